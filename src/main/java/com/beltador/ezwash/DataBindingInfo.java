/*
 * Declares an empty public class; the annotation suppresses unused-symbol warnings.
 */
package com.beltador.ezwash;

@SuppressWarnings("unused")
public class DataBindingInfo {

}
