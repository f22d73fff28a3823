package com.sq.yipincar.bean;

/**
 * One row of the price-reduction ranking; cid is a car type id.
 */
public class CarPriceReduct {

    private String cid;
    private String c_name;
    private String price;
    private String img;

    public String getCid() {
        return cid;
    }

    public String getC_name() {
        return c_name == null ? "" : c_name;
    }

    public String getPrice() {
        return price;
    }

    public String getImg() {
        return img;
    }
}
