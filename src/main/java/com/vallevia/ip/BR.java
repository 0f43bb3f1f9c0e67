/*
 * Declares the binding id _all, with value 0, as BR's only constant.
 */
package com.vallevia.ip;

public class BR {
    public static final int _all = 0;
}
