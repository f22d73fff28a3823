/*
 * Robolectric tests of UserHelper's login state. A user saved from JSON makes getToken return its
 * api_token and getUserInfo return its id. SharedPreferenceUtils.clear empties the token again.
 * isLogin also needs a non-zero id, so a stored user with id 0 counts as logged out even with a
 * token.
 */
package com.sq.yipincar.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.sq.yipincar.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserHelperTest {

    @Test
    public void tokenIsEmptyUntilAUserIsSavedAndAgainAfterLogout() {
        // Robolectric gives each test a fresh application, so no user is stored yet.
        assertEquals("", UserHelper.getToken());
        assertFalse(UserHelper.isLogin());

        UserInfo user = new Gson().fromJson("{\"id\":7,\"api_token\":\"abc\",\"role_id\":1}", UserInfo.class);
        UserHelper.save(user);

        assertEquals("abc", UserHelper.getToken());
        assertEquals(7, UserHelper.getUserInfo().getId());
        assertTrue(UserHelper.isLogin());

        SharedPreferenceUtils.clear();

        assertEquals("", UserHelper.getToken());
        assertFalse(UserHelper.isLogin());
    }

    @Test
    public void aStoredUserWithIdZeroIsNotLoggedIn() {
        UserHelper.save(new Gson().fromJson("{\"id\":0,\"api_token\":\"t\"}", UserInfo.class));

        assertFalse(UserHelper.isLogin());
    }
}
