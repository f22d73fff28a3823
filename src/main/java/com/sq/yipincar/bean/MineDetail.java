package com.sq.yipincar.bean;

/**
 * Holds the item types of my collect and comment lists.
 */
public class MineDetail {

    public static class CollectBean {

        private String img;
        private String name;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }
    }

    public static class CommentBean {

        private String comment;

        public String getComment() {
            return comment;
        }
    }
}
