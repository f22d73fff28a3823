/*
 * Holds the experts and articles lists; both getters return the stored lists, null when the
 * response lacks them.
 */
package com.sq.yipincar.bean;

import java.util.List;

/**
 * The 大咖谈 page from api/bigShot: experts and their articles.
 */
public class BigCoffee {

    private List<BigBean> big;
    private List<TypeDetail> article;

    public List<BigBean> getBig() {
        return big;
    }

    public List<TypeDetail> getArticle() {
        return article;
    }

    /**
     * Read-only: no setters, so a row changes only by parsing a new response.
     */
    public static class BigBean {

        private int id;
        private String img;
        private String name;
        private String desc;

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }
    }
}
