/*
 * Pairs one page header with its article list; the articles reuse TypeDetail, the same row type
 * the feed lists show. In the header, is_focuse is the only field with a setter, so the follow
 * flag is the one value the client can change after parsing, while the image, name, description,
 * count and fan number stay as received.
 */
package com.sq.yipincar.bean;

import java.util.List;

/**
 * A media or author page from api/oneTopList and api/UserFocuseInfo.
 */
public class MediaOne {

    private UserBean user;
    private List<TypeDetail> article;

    public UserBean getUser() {
        return user;
    }

    public List<TypeDetail> getArticle() {
        return article;
    }

    public static class UserBean {

        private String img;
        private String name;
        private String desc;
        private int count;
        private int fan_num;
        private int is_focuse;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public int getCount() {
            return count;
        }

        public int getFan_num() {
            return fan_num;
        }

        public int getIs_focuse() {
            return is_focuse;
        }

        public void setIs_focuse(int is_focuse) {
            this.is_focuse = is_focuse;
        }
    }
}
