package com.sq.yipincar.bean;

/**
 * A province or city from api/getProvince and api/getCity.
 */
public class City {

    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
