/*
 * Read-only car type behind an image; only getLead_price maps null to "", while the name and
 * picture pass null through.
 */
package com.sq.yipincar.bean;

/**
 * The car type an image belongs to, from api/singleImage.
 */
public class CarImageDetail {

    private int type_id;
    private String name;
    private String lead_price;
    private String pic;

    public int getType_id() {
        return type_id;
    }

    public String getName() {
        return name;
    }

    public String getLead_price() {
        return lead_price == null ? "" : lead_price;
    }

    public String getPic() {
        return pic;
    }
}
