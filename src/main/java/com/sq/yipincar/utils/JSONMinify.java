package com.sq.yipincar.utils;

/**
 * 优化JSON字符串
 * 去除字符串之外的空白字符以及行注释和块注释，字符串内容保持不变.
 */
public class JSONMinify {
    public static String minify(String str) {
        StringBuilder json = new StringBuilder();
        boolean lastEqual = false;
        boolean lastEqual2 = false;
        boolean lastEqual3 = false;
        char c = 'x';
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            // This is the current character plus the next one when one exists, and it is used to
            // spot comment markers and escape pairs.
            String s = str.substring(i, Math.min(i + 2, str.length()));
            if (lastEqual) {
                if (ch == c) {
                    json.append(ch);
                    lastEqual = false;
                } else if (ch == '\\') {
                    // The backslash and the character after it are copied together and the index
                    // skips past both, so an escaped quote such as \" does not end the string.
                    json.append(s);
                    i++;
                } else {
                    json.append(ch);
                }
                continue;
            } else if (lastEqual2) {
                if (ch == '\r' || ch == '\n') {
                    lastEqual2 = false;
                }
                continue;
            } else if (lastEqual3) {
                if (s.equals("*/")) {
                    lastEqual3 = false;
                    i++;
                }
            } else if (s.equals("/*")) {
                lastEqual3 = true;
                i++;
            } else if (s.equals("//")) {
                lastEqual2 = true;
                i++;
            } else if (ch == '"' || ch == '\'') {
                json.append(ch);
                // c remembers which quote opened the string, so only the same kind closes it. For
                // example, it's inside "..." stays intact.
                c = ch;
                lastEqual = true;
            } else {
                if (!Character.isWhitespace(ch)) {//空格忽略的前提将在字符串中
                    json.append(ch);
                }
            }
        }

        return json.toString();
    }
}
