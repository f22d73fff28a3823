/*
 * Holds one entry with a system id and name, image, lead price and count. getSystem_name and
 * getLead_price turn null into "", so those two never return null, while getImg can.
 */
package com.sq.yipincar.bean;

public class CarNewEnergy {

    private int system_id;
    private String system_name;
    private String img;
    private String lead_price;
    private int count;

    public int getSystem_id() {
        return system_id;
    }

    public void setSystem_id(int system_id) {
        this.system_id = system_id;
    }

    public String getSystem_name() {
        return system_name ==null ? "" : system_name;
    }

    public void setSystem_name(String system_name) {
        this.system_name = system_name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLead_price() {
        return lead_price ==null ? "" : lead_price;
    }

    public void setLead_price(String lead_price) {
        this.lead_price = lead_price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
