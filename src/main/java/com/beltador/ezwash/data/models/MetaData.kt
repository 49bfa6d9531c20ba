/*
 * Paging counts for a list; only current_page can be reassigned, and per_page is text.
 */
package com.beltador.ezwash.data.models

class MetaData(
    val total:Int,
    val count: Int,
    val per_page: String,
    var current_page:Int,
    val total_pages:Int
)
