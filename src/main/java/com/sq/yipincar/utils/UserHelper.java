/*
 * Stores the logged-in user as JSON under the USER_INFO preference key, using Gson to write it and
 * read it back. Login state and the token are both derived by re-reading and parsing that stored
 * JSON on every call.
 */
package com.sq.yipincar.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sq.yipincar.bean.UserInfo;

import java.lang.reflect.Type;

public class UserHelper {

    /**
     * 保存用户信息
     */
    public static void save(UserInfo userInfo) {
        String json = new Gson().toJson(userInfo);
        SharedPreferenceUtils.putString("USER_INFO", json);
    }

    /**
     * 清除用户信息
     */
    public static void remove() {
        SharedPreferenceUtils.remove("USER_INFO");
    }

    /**
     * 获取用户信息，如果用户未登录则返回一个空的UserInfo对象，
     */
    public static UserInfo getUserInfo() {
        String userDto = SharedPreferenceUtils.getString("USER_INFO", "");
        // An empty stored value means nothing was saved, so this returns a fresh UserInfo instead
        // of null.
        if (userDto.equals(""))
            return new UserInfo();
        Type user = new TypeToken<UserInfo>() {
        }.getType();
        return new Gson().fromJson(userDto, user);
    }

    /**
     * 判断用户是否登录
     */
    public static boolean isLogin() {
        String userDto = SharedPreferenceUtils.getString("USER_INFO", "");
        if (userDto.equals(""))
            return false;
        Type user = new TypeToken<UserInfo>() {
        }.getType();
        UserInfo userInfo = new Gson().fromJson(userDto, user);
        // A saved user whose id is 0 still counts as logged out.
        if (userInfo.getId() == 0)
            return false;
        return true;
    }

    public static String getToken() {
        UserInfo userInfo = getUserInfo();
        // When nobody is saved, this comes from an empty UserInfo, so the token is whatever that
        // object holds by default.
        return userInfo.getApi_token();
    }
}
