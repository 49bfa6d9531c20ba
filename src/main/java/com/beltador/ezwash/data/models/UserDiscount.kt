/*
 * Groups an id, amount spent, discount earned and the related Offer.
 */
package com.beltador.ezwash.data.models

class UserDiscount(val id: Int, val amount_spent: Int, val discount_earned: Int, val offer: Offer)
