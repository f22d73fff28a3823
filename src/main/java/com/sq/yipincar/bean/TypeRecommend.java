/*
 * Holds the recommend feed payload as two lists: the banners above and the TypeDetail rows below.
 * Every field is read-only after parsing; each banner keeps an id, an image and its types value.
 */
package com.sq.yipincar.bean;

import java.util.List;

/**
 * The 推荐 feed from api/appIndex: banners and rows.
 */
public class TypeRecommend {

    private List<BannerlistBean> bannerlist;
    private List<TypeDetail> typeDetailList;

    public List<BannerlistBean> getBannerlist() {
        return bannerlist;
    }

    public List<TypeDetail> getTypeDetailList() {
        return typeDetailList;
    }

    public static class BannerlistBean {

        private int id;
        private String img;
        private int types;

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public int getTypes() {
            return types;
        }
    }
}
