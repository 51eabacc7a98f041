/*
 * Binding-variable id table with one id, _all, set to 0.
 */
package com.tencent.mlvb.demo;

public class BR {
    public static final int _all = 0;
}
