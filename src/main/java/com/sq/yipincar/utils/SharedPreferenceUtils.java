/*
 * Static wrappers over one private SharedPreferences file, named by XML_NME and fetched again from
 * the application context on every call. Each write opens an editor, applies a single change and
 * commits synchronously, so the calling thread waits until the change is saved.
 */
package com.sq.yipincar.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sq.yipincar.MyApplication;

public class SharedPreferenceUtils {

    private static final String XML_NME = "yipincar";

    public static void putString(String key, String value) {
        SharedPreferences preferences = MyApplication.getContext().getSharedPreferences(XML_NME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void putInt(String key, int value) {
        SharedPreferences preferences = MyApplication.getContext().getSharedPreferences(XML_NME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static String getString(String key, String defValue) {
        SharedPreferences preferences = MyApplication.getContext().getSharedPreferences(XML_NME, Context.MODE_PRIVATE);
        // Returns defValue when the key is absent, and throws ClassCastException if the key holds
        // a value of another type.
        return preferences.getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        SharedPreferences preferences = MyApplication.getContext().getSharedPreferences(XML_NME, Context.MODE_PRIVATE);
        return preferences.getInt(key, defValue);
    }

    public static void remove(String key) {
        SharedPreferences preferences = MyApplication.getContext().getSharedPreferences(XML_NME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        // Only this key is dropped, and the other entries in the file are kept.
        editor.commit();
    }

    public static void clear() {
        SharedPreferences preferences = MyApplication.getContext().getSharedPreferences(XML_NME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        // Wipes every key in this file, including the user JSON stored by UserHelper.
        editor.commit();
    }

}
