/*
 * Holds the app version string, set once in a static initializer.
 */
package com.telmerel.magazine.utils;

public class Version {
    public static String version;

    static {
        version = "3.6.2";
    }
}
