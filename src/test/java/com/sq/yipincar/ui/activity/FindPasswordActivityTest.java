/*
 * Tests the password reset: request a code, submit it with a new password from a new form, see the
 * screen close, then log in with that password. A second test shows a password mismatch caught
 * before any request and a wrong code refused by the server.
 */
package com.sq.yipincar.ui.activity;

import static com.sq.yipincar.Backend.click;
import static com.sq.yipincar.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sq.yipincar.Backend;
import com.sq.yipincar.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {
    private static final String PHONE = "13800000000";

    @Rule
    public Backend backend = new Backend();

    /**
     * Each call opens a new screen and fills phone, code, password and repeat, so a test can
     * submit several forms in turn.
     */
    private static FindPasswordActivity resetForm(String code, String password, String again) {
        FindPasswordActivity activity = Robolectric.setupActivity(FindPasswordActivity.class);
        type(activity, R.id.phone, PHONE);
        type(activity, R.id.phone_code, code);
        type(activity, R.id.password, password);
        type(activity, R.id.password1, again);
        return activity;
    }

    @Test
    public void resetsThePasswordWithTheSentCode() {
        FindPasswordActivity activity = Robolectric.setupActivity(FindPasswordActivity.class);
        type(activity, R.id.phone, PHONE);
        click(activity, R.id.get_phone_code);
        Backend.waitForToast("验证码已发送，请查看");

        // A new form is used instead of the one that asked for the code; the server ties the code
        // to the phone, and Store returns it.
        activity = resetForm(Store.smsCode(PHONE), "newpass1", "newpass1");
        click(activity, R.id.register);
        Backend.waitForToast("设置密码成功");
        assertTrue(activity.isFinishing());

        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.user, PHONE);
        type(login, R.id.password, "newpass1");
        click(login, R.id.login);
        Backend.waitForToast("登录成功");
    }

    @Test
    public void refusesDifferentPasswordsAndAWrongCode() {
        FindPasswordActivity activity = resetForm("123456", "newpass1", "newpass2");
        click(activity, R.id.register);
        // The toast is read at once with no wait, so the mismatch is caught on the screen before
        // any request is sent.
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());

        // No code was requested in this test, so the server refuses it and the screen stays open.
        activity = resetForm("000000", "newpass1", "newpass1");
        click(activity, R.id.register);
        Backend.waitForToast("设置密码失败");
        assertFalse(activity.isFinishing());
    }
}
