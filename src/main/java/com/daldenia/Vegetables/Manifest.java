/*
 * Holds the app's JPush message permission name as a string constant.
 */
package com.daldenia.Vegetables;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.daldenia.Vegetables.permission.JPUSH_MESSAGE";
    }
}
