/*
 * Exercises third-party sign-in through LoginActivity and the BindPhoneActivity it opens for a
 * result. System properties set before each test supply the account data a QQ sign-in yields, and
 * they are cleared after it so no test sees another's account. The first test takes an unbound QQ
 * account through phone binding, reading the SMS code from the server Store. It checks what
 * UserHelper then holds and signs in again to show that a bound account skips binding. The second
 * test checks the binding form's input rules and shows that a wrong code creates no user and
 * leaves no token.
 */
package com.sq.yipincar.ui.activity;

import static com.sq.yipincar.Backend.click;
import static com.sq.yipincar.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sq.yipincar.Backend;
import com.sq.yipincar.R;
import com.sq.yipincar.utils.UserHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** QQ / WeChat / Weibo sign-in (LoginActivity) and the phone binding it leads to (BindPhoneActivity). */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {
    /**
     * One phone number is used for both tests; Store finds the SMS code and the created user by
     * it.
     */
    private static final String PHONE = "13912345678";

    @Rule
    public Backend backend = new Backend();

    @Before
    public void signedInToQq() {
        // The access token and name set here must come back as the bind intent's token and name
        // extras.
        System.setProperty("umeng.account.uid", "qq-uid-1");
        System.setProperty("umeng.account.name", "QQ网友");
        System.setProperty("umeng.account.iconurl", "http://qzapp.example/avatar.png");
        System.setProperty("umeng.account.accessToken", "qq-access-token");
        System.setProperty("umeng.account.gender", "男");
    }

    @After
    public void signOut() {
        // Every key set in signedInToQq is cleared, so the next test starts with no signed-in
        // account.
        for (String key : new String[]{"uid", "name", "iconurl", "accessToken", "gender"}) {
            System.clearProperty("umeng.account." + key);
        }
    }

    @Test
    public void anUnboundAccountIsBoundToAPhoneThenSignsInDirectly() {
        // setupActivity runs create, start and resume, so the QQ button's listener is live before
        // the click.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.qq);
        // The sign-in answers asynchronously. Peeking does not consume the intent, so
        // getNextStartedActivityForResult on the next line still returns it.
        Backend.waitUntil(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult bind = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(BindPhoneActivity.class.getName(), bind.intent.getComponent().getClassName());
        // The type extra is "1" for this QQ account, matching the login type 1 checked after
        // binding; the WeChat case below sends "2".
        assertEquals("1", bind.intent.getStringExtra("type"));
        assertEquals("qq-access-token", bind.intent.getStringExtra("token"));
        assertEquals("QQ网友", bind.intent.getStringExtra("name"));

        // Robolectric does not launch started activities, so the binding screen is built by hand
        // from the captured intent.
        BindPhoneActivity binding = Robolectric.buildActivity(BindPhoneActivity.class, bind.intent).setup().get();
        type(binding, R.id.phone, PHONE);
        click(binding, R.id.get_phone_code);
        Backend.waitForToast("验证码已发送，请查看");
        // The code is the one the server stored for this phone after the send request, which is
        // why the toast wait must come first.
        type(binding, R.id.phone_code, Store.smsCode(PHONE));
        click(binding, R.id.register);
        Backend.waitForToast("登录成功");

        // A successful bind finishes with RESULT_OK and stores the api_token that Store created
        // for the phone as the user's token.
        assertTrue(binding.isFinishing());
        Intent result = shadowOf(binding).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(binding).getResultCode());
        assertEquals(Store.userByPhone(PHONE).get("api_token"), UserHelper.getToken());
        assertEquals(1, UserHelper.getUserInfo().getLogin_type());
        // LoginActivity finishes only once this result is delivered to it.
        shadowOf(login).receiveResult(bind.intent, Activity.RESULT_OK, result);
        assertTrue(login.isFinishing());

        // Clearing toasts stops the next wait from being met by the earlier "登录成功".
        ShadowToast.reset();
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        click(again, R.id.qq);
        Backend.waitForToast("登录成功");
        assertTrue(again.isFinishing());
        // The account is now bound, so it signs in at once and no BindPhoneActivity is started.
        assertEquals(null, shadowOf(again).getNextStartedActivityForResult());
    }

    @Test
    public void bindingChecksThePhoneAndTheCode() {
        Intent intent = new Intent().putExtra("type", "2").putExtra("token", "wx-token")
                .putExtra("img", "").putExtra("name", "微信网友").putExtra("gender", "女");
        BindPhoneActivity binding = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();

        // An empty phone is rejected first and an empty code next. Both toasts appear without any
        // wait, so these checks need no network.
        click(binding, R.id.register);
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
        type(binding, R.id.phone, PHONE);
        click(binding, R.id.register);
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());

        // With both fields filled, the request reaches the server, which rejects this code. The
        // screen stays open, no user exists for the phone, and the stored token is the empty
        // string.
        type(binding, R.id.phone_code, "000000");
        click(binding, R.id.register);
        Backend.waitForToast("验证码错误或已过期");
        assertFalse(binding.isFinishing());
        assertEquals(null, Store.userByPhone(PHONE));
        assertEquals("", UserHelper.getToken());
    }
}
