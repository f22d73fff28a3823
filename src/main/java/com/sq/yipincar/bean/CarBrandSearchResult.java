/*
 * Wraps one list of series rows, returned as stored and null if the response has none.
 */
package com.sq.yipincar.bean;

import java.util.List;

/**
 * The series of one brand from api/brandChooseCar.
 */
public class CarBrandSearchResult {

    private List<SystemBean> system;

    public List<SystemBean> getSystem() {
        return system;
    }

    /**
     * One read-only series row: id, name, price text, level, image and a count.
     */
    public static class SystemBean {

        private int system_id;
        private String system_name;
        private String lead_price;
        private String level_name;
        private String img;
        private int count;

        public int getSystem_id() {
            return system_id;
        }

        public String getSystem_name() {
            return system_name;
        }

        /**
         * Null becomes "", so a missing price can be shown or joined to text without a null check;
         * the other String getters return null as is.
         */
        public String getLead_price() {
            return lead_price == null ? "" : lead_price;
        }

        public String getLevel_name() {
            return level_name;
        }

        public String getImg() {
            return img;
        }

        public int getCount() {
            return count;
        }
    }
}
