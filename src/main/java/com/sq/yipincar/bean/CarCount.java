package com.sq.yipincar.bean;

/**
 * Number of cars matching the free-choice filters.
 */
public class CarCount {

    private double carnum;

    public double getCarnum() {
        return carnum;
    }
}
