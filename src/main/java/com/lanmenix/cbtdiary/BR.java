/*
 * Holds a data-binding id table whose only entry, _all, is 0.
 */
package com.lanmenix.cbtdiary;

@SuppressWarnings("deprecation")
public class BR {
    public static final int _all = 0;
}
