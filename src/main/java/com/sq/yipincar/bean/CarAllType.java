/*
 * Describes one car type by system name, type name and id, plus an isSelected flag that is false
 * by default.
 */
package com.sq.yipincar.bean;

public class CarAllType {

    private String system_name;
    private String type_name;
    private int type_id;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    private boolean isSelected;

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getSystem_name() {
        return system_name;
    }

    public void setSystem_name(String system_name) {
        this.system_name = system_name;
    }

    public String getType_name() {
        // Only type_name is normalized: null comes back as "", while getSystem_name can return
        // null.
        return type_name == null ? "" : type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
