/*
 * Holds the logged-in user's profile, session token and linked social account names. getApi_token
 * never returns null, so callers can compare the token with equals without a null check. Only
 * role_id and isTourist can be written after parsing, and isTourist has a setter but no getter in
 * this class.
 */
package com.sq.yipincar.bean;

/**
 * The logged-in user; id 0 means nobody. role_id 5 is a tourist.
 */
public class UserInfo {

    private int id;
    private String api_token;
    private int role_id;
    private int isTourist;
    private int login_type;
    private String img;
    private String name;
    private String weixin_name;
    private String qq_name;
    private String weibo_name;

    public int getId() {
        return id;
    }

    public String getApi_token() {
        return api_token == null ? "" : api_token;
    }

    public int getRole_id() {
        return role_id;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }

    public void setIsTourist(int isTourist) {
        this.isTourist = isTourist;
    }

    public int getLogin_type() {
        return login_type;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getWeixin_name() {
        return weixin_name;
    }

    public String getQq_name() {
        return qq_name;
    }

    public String getWeibo_name() {
        return weibo_name;
    }
}
