/*
 * Tests registration: sending a code and its 60-second countdown, uploading an avatar from the
 * gallery, and a successful sign-up that closes the screen without logging in. A second test
 * checks the field order, then shows that a code never sent registers no one.
 */
package com.sq.yipincar.ui.activity;

import static com.sq.yipincar.Backend.click;
import static com.sq.yipincar.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.sq.yipincar.Backend;
import com.sq.yipincar.R;
import com.sq.yipincar.utils.UserHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private static final String PHONE = "13711112222";

    @Rule
    public Backend backend = new Backend();

    @Test
    public void registersWithAnUploadedAvatar() throws Exception {
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        TextView sendCode = activity.findViewById(R.id.get_phone_code);
        type(activity, R.id.phone, PHONE);
        click(activity, R.id.get_phone_code);
        Backend.waitForToast("验证码已发送，请查看");
        // After a send the button shows the countdown and ignores taps.
        assertEquals("60s", sendCode.getText().toString());
        assertFalse(sendCode.isClickable());
        // Moving the paused main looper 61 seconds ahead runs the whole countdown, so the button
        // returns to its resend text and takes taps again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新发送", sendCode.getText().toString());
        assertTrue(sendCode.isClickable());

        click(activity, R.id.iv_header);
        // Backend.pickFromGallery answers the picker that iv_header opened; the upload toast means
        // the image reached the server.
        Backend.pickFromGallery(activity);
        Backend.waitForToast("上传成功");

        // The code is taken from Store, which keeps the code sent to this phone.
        type(activity, R.id.phone_code, Store.smsCode(PHONE));
        type(activity, R.id.password, "secret1");
        type(activity, R.id.name, "新车主");
        click(activity, R.id.register);
        Backend.waitForToast("注册成功");

        assertTrue(activity.isFinishing());
        assertEquals("新车主", Store.userByPhone(PHONE).get("name"));
        String avatar = (String) Store.userByPhone(PHONE).get("img");
        // The avatar must be an http address other than the default avatar path. Passing the value
        // as the message shows it if the check fails.
        assertTrue(avatar, avatar.startsWith("http") && !avatar.endsWith("avatar/avatar.png"));
        // Registering does not sign the user in, so no token is stored.
        assertEquals("", UserHelper.getToken());
    }

    @Test
    public void checksEveryFieldBeforeRegistering() {
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        // Each click stops at the first empty or invalid field, in the order phone, phone format,
        // code, password and name. The toasts appear at once because nothing is sent.
        click(activity, R.id.register);
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.phone, "1371111");
        click(activity, R.id.register);
        assertEquals("请输入合理的手机号码！", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.phone, PHONE);
        click(activity, R.id.register);
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.phone_code, "123456");
        click(activity, R.id.register);
        assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.password, "secret1");
        click(activity, R.id.register);
        assertEquals("请输入名称！", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.name, "新车主");
        click(activity, R.id.register);
        // With every field filled the request is sent, and the wait ends when the server's answer
        // replaces the name prompt.
        Backend.waitUntil(() -> !"请输入名称！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // No code was requested in this test, so 123456 is refused: the screen stays open and the
        // server has no user for the phone.
        assertNull(Store.userByPhone(PHONE));
    }
}
