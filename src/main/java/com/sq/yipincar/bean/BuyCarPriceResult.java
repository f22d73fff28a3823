/*
 * Holds one car price result with plain accessors; only the system name and lead price getters
 * turn null into an empty string, so getImg and getLevel_name can still return null.
 */
package com.sq.yipincar.bean;

public class BuyCarPriceResult{

    private String system_name;
    private String lead_price;
    private String level_name;
    private int count;
    private int id;
    private String img;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getLead_price() {
        // Returns "" rather than null when the field was never set.
        return lead_price == null ? "" : lead_price;
    }

    public void setLead_price(String lead_price) {
        this.lead_price = lead_price;
    }

    public String getSystem_name() {
        return system_name == null ? "" : system_name;
    }

    public void setSystem_name(String system_name) {
        this.system_name = system_name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
