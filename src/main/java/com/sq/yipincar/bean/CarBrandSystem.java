package com.sq.yipincar.bean;

/**
 * Result of api/carSearch. Its one caller parses it and reads nothing.
 */
public class CarBrandSystem {
}
