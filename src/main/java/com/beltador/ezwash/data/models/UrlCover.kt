package com.beltador.ezwash.data.models

/**
 * Plain holder for a single url string that may not be null.
 */
class UrlCover(val url: String)
