/*
 * Holds the details of one car model: its price, level, collect flag, picture count, and the text
 * and image used for sharing. Most string getters return "" for null, but getType_name,
 * getOther_config and getShare_picture return the raw value. getShare_content falls back to a
 * fixed promotional sentence instead.
 */
package com.sq.yipincar.bean;

public class CarModel {
    private String lead_price;
    private int type_id;
    private String type_name;
    /**
     * Stored as an int flag, not a boolean; the class gives no meaning to particular values.
     */
    private int is_collect;
    private String level_name;

    private String other_config;
    private String share_title;
    private String share_content;
    private String share_picture;

    private int pic_count;

    private String system_name;

    public String getShare_title() {
        return share_title ==null ? "" : share_title;
    }

    public String getSystem_name() {
        return system_name ==null ? "" : system_name;
    }

    public void setSystem_name(String system_name) {
        this.system_name = system_name;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        // A missing share text is replaced by the same fixed sentence that CarSystem uses, so this
        // getter never returns null.
        return share_content ==null ? "这里有更具公信力的调查报道、更具品质感的视频大片、更具参考性的选车宝典！" : share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_picture() {
        return share_picture;
    }

    public void setShare_picture(String share_picture) {
        this.share_picture = share_picture;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getLevel_name() {
        return level_name ==null ? "" : level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getLead_price() {
        return lead_price ==null ? "" : lead_price;
    }

    public void setLead_price(String lead_price) {
        this.lead_price = lead_price;
    }


    public String getOther_config() {
        return other_config;
    }

    public void setOther_config(String other_config) {
        this.other_config = other_config;
    }


    public int getPic_count() {
        return pic_count;
    }

    public void setPic_count(int pic_count) {
        this.pic_count = pic_count;
    }
}
