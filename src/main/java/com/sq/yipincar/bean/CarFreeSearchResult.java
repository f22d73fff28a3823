package com.sq.yipincar.bean;

import java.util.List;

/**
 * One series that matches the free-choice filters; carlist holds its matching car types.
 */
public class CarFreeSearchResult {

    private int serialid;
    private String serialname;
    private String guideprice;
    private String seriallogo;
    private List<Object> carlist;

    public int getSerialid() {
        return serialid;
    }

    public String getSerialname() {
        return serialname;
    }

    public String getGuideprice() {
        return guideprice == null ? "" : guideprice;
    }

    public String getSeriallogo() {
        return seriallogo;
    }

    public List<Object> getCarlist() {
        return carlist;
    }
}
