/*
 * Declares an empty public class with no fields or methods.
 */
package com.sq.yipincar.adapter;

public class T {
}
