package com.sq.yipincar.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Mainland mobile numbers: 11 digits, starting with 13 to 19.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to "MM-dd". Null gives "", and text that does not parse comes back
     * unchanged.
     */
    public static String dateStringToMMDD(String dateString) {
        if (dateString == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateString);
            return new SimpleDateFormat("MM-dd").format(date);
        } catch (ParseException e) {
            return dateString;
        }
    }
}
