/*
 * Exposes one permission name as a compile-time string constant inside a nested class.
 */
package com.beltador.ezwash;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "com.beltador.ezwash.permission.C2D_MESSAGE";
    }
}
