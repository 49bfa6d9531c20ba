/*
 * Pairs a mutable list of Orders with its paging metadata.
 */
package com.beltador.ezwash.data.models

class OrderCover (val orders: ArrayList<Orders>, val metadata: MetaData)
