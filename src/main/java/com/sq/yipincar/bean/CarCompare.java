package com.sq.yipincar.bean;

/**
 * One car type of a config table or comparison; other_config holds CarModelConfig as a JSON string.
 */
public class CarCompare {

    private String type_name;
    private String price;
    private String other_config;

    public String getType_name() {
        return type_name;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public String getOther_config() {
        return other_config;
    }
}
