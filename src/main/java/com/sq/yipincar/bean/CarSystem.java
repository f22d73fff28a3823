/*
 * Bundles the data for one car system: share text and picture, a SystemBean with prices, collect
 * flag and image counts, a TypeBean that splits its types into onsell and stopsell lists, and an
 * untyped comment list. The share and type text getters turn null into "", and getShare_content
 * falls back to the same fixed sentence as CarModel; nested objects and lists may be null. The
 * engine_param field accepts either of two JSON keys, and each OnsellBean carries its own
 * isCompare flag.
 */
package com.sq.yipincar.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarSystem {

    private String share_title;
    private String share_content;
    private String share_picture;
    private SystemBean system;
    private TypeBean type;
    /**
     * Elements are typed only as Object, so code reading them must inspect or cast each one; this
     * class never looks inside.
     */
    private List<Object> comment;

    public String getShare_title() {
        return share_title ==null ? "" : share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        // Never returns null: an unset share_content yields the fixed promotional sentence.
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

    public SystemBean getSystem() {
        return system;
    }

    public void setSystem(SystemBean system) {
        this.system = system;
    }

    public TypeBean getType() {
        return type;
    }

    public void setType(TypeBean type) {
        this.type = type;
    }

    public List<Object> getComment() {
        return comment;
    }

    public void setComment(List<Object> comment) {
        this.comment = comment;
    }

    /**
     * Series-level data. getImg and getLead_price return "" for null, but getSystem_name and
     * getLevel_name do not. waiguan, neishi and guantu are separate ints next to pic_count, and
     * nothing here ties them together.
     */
    public static class SystemBean {

        private int system_id;
        private String system_name;
        private String img;
        private String level_name;
        private String lead_price;
        private int pic_count;
        private int waiguan;
        private int neishi;

        private int guantu;
        private int is_collect;

        public int getSystem_id() {
            return system_id;
        }

        public void setSystem_id(int system_id) {
            this.system_id = system_id;
        }

        public String getSystem_name() {
            return system_name;
        }

        public void setSystem_name(String system_name) {
            this.system_name = system_name;
        }

        public String getImg() {
            return img ==null ? "" :img;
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
            return lead_price ==null ? "" : lead_price;
        }

        public void setLead_price(String lead_price) {
            this.lead_price = lead_price;
        }

        public int getPic_count() {
            return pic_count;
        }

        public void setPic_count(int pic_count) {
            this.pic_count = pic_count;
        }

        public int getWaiguan() {
            return waiguan;
        }

        public void setWaiguan(int waiguan) {
            this.waiguan = waiguan;
        }

        public int getNeishi() {
            return neishi;
        }

        public void setNeishi(int neishi) {
            this.neishi = neishi;
        }

        public int getGuantu() {
            return guantu;
        }

        public void setGuantu(int guantu) {
            this.guantu = guantu;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }
    }

    public static class TypeBean {
        private List<OnsellBean> onsell;
        /**
         * Stopped types reuse OnsellBean, so both lists share one row type and one isCompare flag
         * per row.
         */
        private List<OnsellBean> stopsell;

        public List<OnsellBean> getOnsell() {
            return onsell;
        }

        public void setOnsell(List<OnsellBean> onsell) {
            this.onsell = onsell;
        }

        public List<OnsellBean> getStopsell() {
            return stopsell;
        }

        public void setStopsell(List<OnsellBean> stopsell) {
            this.stopsell = stopsell;
        }

        /**
         * Every string getter in this row returns "" for null, so a row can be bound without null
         * checks.
         */
        public static class OnsellBean {

            private int type_id;
            private String type_name;
            private String price;
            /**
             * Gson fills this field from either an "engine_param" or an "engine" key; for
             * {"engine":"1.5T"}, getEngine_param returns "1.5T". Gson writes the key back as
             * "engine_param".
             */
            @SerializedName(value = "engine_param",alternate = "engine")
            private String engine_param;
            /**
             * Has no annotation, so it stays false unless setCompare is called or the data
             * contains a matching isCompare key.
             */
            private boolean isCompare;

            public String getEngine_param() {
                return engine_param ==null ? "" : engine_param;
            }

            public void setEngine_param(String engine_param) {
                this.engine_param = engine_param;
            }

            public boolean isCompare() {
                return isCompare;
            }

            public void setCompare(boolean compare) {
                isCompare = compare;
            }

            public int getType_id() {
                return type_id;
            }

            public void setType_id(int type_id) {
                this.type_id = type_id;
            }

            public String getType_name() {
                return type_name ==null ? "" : type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public String getPrice() {
                return price ==null ? "" : price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
