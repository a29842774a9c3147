/*
 * String helper: a null or zero-length string is empty; a string of spaces is not.
 */
package com.example.myself.jingangshi.utils;

/**
 * 字符串工具
 */
public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
