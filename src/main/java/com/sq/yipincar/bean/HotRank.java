/*
 * Holds three ranking lists whose rows are each a MultiItemEntity, so one multi-type list adapter
 * can render them. Besides the server fields, every row keeps rank and itemViewType, both 0 until
 * a setter is called, and its collect or focus flag has a setter so that row can change in place.
 */
package com.sq.yipincar.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * The rankings from api/hotList. rank and itemViewType are set on the client.
 */
public class HotRank {

    /**
     * All three lists are returned as stored and are null when the response lacks them.
     */
    private List<CarListBean> carList;
    private List<UserListBean> userList;
    private List<ArticleListBean> articleList;

    public List<CarListBean> getCarList() {
        return carList;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public List<ArticleListBean> getArticleList() {
        return articleList;
    }

    /**
     * A ranked series; getItemType returns whatever setItemViewType stored, 0 until then.
     */
    public static class CarListBean implements MultiItemEntity {

        private int system_id;
        private String system_name;
        private String img;
        private String level_name;
        private String lead_price;
        private String point;
        private int is_collect;
        /**
         * Not from the server: stays 0 until setRank is called.
         */
        private int rank;
        private int itemViewType;

        public int getSystem_id() {
            return system_id;
        }

        public String getSystem_name() {
            return system_name;
        }

        public String getImg() {
            return img;
        }

        public String getLevel_name() {
            return level_name;
        }

        public String getLead_price() {
            return lead_price;
        }

        public String getPoint() {
            return point;
        }

        public int getIs_collect() {
            return is_collect;
        }

        /**
         * Overwrites the server's value locally; nothing is sent anywhere from here.
         */
        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setItemViewType(int itemViewType) {
            this.itemViewType = itemViewType;
        }

        /**
         * The adapter picks a layout from this value, so if setItemViewType is skipped, all rows
         * share type 0 and get the same layout.
         */
        @Override
        public int getItemType() {
            return itemViewType;
        }
    }

    /**
     * A ranked user with three icon fields and a point string; only is_focuse, rank and
     * itemViewType can change after parsing.
     */
    public static class UserListBean implements MultiItemEntity {

        private int id;
        private int type;
        private String name;
        private String aboutself;
        private String weixin_icon;
        private String qq_icon;
        private String weibo_icon;
        private String point;
        private int is_focuse;
        private int rank;
        private int itemViewType;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getAboutself() {
            return aboutself;
        }

        public String getWeixin_icon() {
            return weixin_icon;
        }

        public String getQq_icon() {
            return qq_icon;
        }

        public String getWeibo_icon() {
            return weibo_icon;
        }

        public String getPoint() {
            return point;
        }

        public int getIs_focuse() {
            return is_focuse;
        }

        /**
         * Changes only this row's copy of the flag.
         */
        public void setIs_focuse(int is_focuse) {
            this.is_focuse = is_focuse;
        }

        public int getRank() {
            return rank;
        }

        /**
         * rank is any int the caller gives, with no check for order or duplicates across rows.
         */
        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setItemViewType(int itemViewType) {
            this.itemViewType = itemViewType;
        }

        /**
         * Same rule as CarListBean: the value set by setItemViewType, else 0.
         */
        @Override
        public int getItemType() {
            return itemViewType;
        }
    }

    /**
     * A ranked article; like the other rows it keeps rank and itemViewType beside the server
     * fields.
     */
    public static class ArticleListBean implements MultiItemEntity {

        private int id;
        private String title;
        private String name;
        private String point;
        private int see_num;
        private int is_collect;
        private int rank;
        private int itemViewType;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getPoint() {
            return point;
        }

        public int getSee_num() {
            return see_num;
        }

        public int getIs_collect() {
            return is_collect;
        }

        /**
         * Local change of the flag, as in CarListBean.
         */
        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setItemViewType(int itemViewType) {
            this.itemViewType = itemViewType;
        }

        /**
         * Returns 0 until setItemViewType is called; the adapter reads it as a layout key.
         */
        @Override
        public int getItemType() {
            return itemViewType;
        }
    }
}
