/*
 * Checks that StringUtils.isPhone accepts eleven-digit numbers starting 13 and 19, and rejects a
 * number starting 12, ten or twelve digits, a letter and the empty string.
 */
package com.sq.yipincar.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void isPhoneAcceptsMainlandMobileNumbersOnly() {
        assertTrue(StringUtils.isPhone("13800138000"));
        assertTrue(StringUtils.isPhone("19912345678"));

        assertFalse(StringUtils.isPhone("12800138000"));
        assertFalse(StringUtils.isPhone("1380013800"));
        assertFalse(StringUtils.isPhone("138001380001"));
        assertFalse(StringUtils.isPhone("1380013800a"));
        assertFalse(StringUtils.isPhone(""));
    }
}
