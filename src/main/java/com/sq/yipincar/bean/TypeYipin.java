/*
 * Holds the channel payload as one list of media accounts and one list of TypeDetail rows. An
 * account's id, avatar and name are read-only; is_focuse is its only field with a setter, so the
 * follow state can be changed on the client without parsing the page again.
 */
package com.sq.yipincar.bean;

import java.util.List;

/**
 * The 一品汇 channel from api/oneTopIndex: media accounts and their rows.
 */
public class TypeYipin {

    private List<UserBean> user;
    private List<TypeDetail> typeDetailList;

    public List<UserBean> getUser() {
        return user;
    }

    public List<TypeDetail> getTypeDetailList() {
        return typeDetailList;
    }

    public static class UserBean {

        private int id;
        private String img;
        private String name;
        private int is_focuse;

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public int getIs_focuse() {
            return is_focuse;
        }

        public void setIs_focuse(int is_focuse) {
            this.is_focuse = is_focuse;
        }
    }
}
