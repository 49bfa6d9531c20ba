/*
 * Shared keys: the preferences file name and the entry holding the serialized user.
 */
@file:JvmName("PrefStoreKt")

package com.beltador.ezwash.data

const val SHARED_PREF = "shared_pref"
const val USER = "user"
