/*
 * Declares an empty public class with no fields or methods.
 */
package com.tencent.mlvb.demo;

public class DataBindingTriggerClass { }
