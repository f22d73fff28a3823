/*
 * Tests the login screen through login(), which fills phone and password and presses login. A
 * correct phone and password store the server's token and close the screen. Empty or malformed
 * fields are refused before any request, and a wrong password leaves no token.
 */
package com.sq.yipincar.ui.activity;

import static com.sq.yipincar.Backend.click;
import static com.sq.yipincar.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sq.yipincar.Backend;
import com.sq.yipincar.R;
import com.sq.yipincar.utils.UserHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public Backend backend = new Backend();

    private LoginActivity login(String phone, String password) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        type(activity, R.id.user, phone);
        type(activity, R.id.password, password);
        click(activity, R.id.login);
        return activity;
    }

    @Test
    public void phoneLoginStoresTheUserAndCloses() {
        LoginActivity activity = login("13800000000", "123456");

        Backend.waitForToast("登录成功");
        // The stored token must equal the api_token the server holds for this phone.
        assertEquals(Store.userByPhone("13800000000").get("api_token"), UserHelper.getToken());
        assertTrue(UserHelper.isLogin());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void checksTheFieldsBeforeSending() {
        login("", "123456");
        // Each toast is read right after the click with no wait, so the checks run on the screen
        // in this order: empty phone, a phone too short, then an empty password.
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());

        login("1380000", "123456");
        assertEquals("请输入合理的手机号码！", ShadowToast.getTextOfLatestToast());

        login("13800000000", "");
        assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
        // getToken gives an empty string while no one is signed in.
        assertEquals("", UserHelper.getToken());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        LoginActivity activity = login("13800000000", "654321");

        Backend.waitForToast("手机号或密码错误");
        assertEquals("", UserHelper.getToken());
        // After a refusal the screen stays open so the user can try again.
        assertFalse(activity.isFinishing());
    }
}
