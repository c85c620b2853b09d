/*
 * Exposes the FLASHLIGHT permission string as Manifest.permission.FLASHLIGHT.
 */
package com.CalvoVik.barbear;

public final class Manifest { 
    public static final class permission { 
        public static final String FLASHLIGHT="android.permission.FLASHLIGHT"; 
    } 
}
