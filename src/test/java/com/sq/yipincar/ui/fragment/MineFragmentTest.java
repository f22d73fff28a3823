/*
 * Robolectric tests of MineFragment, the mine tab, hosted in a bare AppCompatActivity. Each test
 * may first log in through the Backend rule and then calls show() to attach the fragment and run
 * pending main-thread work. It then taps views and checks which activity the fragment started and
 * with which extras, or checks toasts, dialogs, popups and the clipboard. The helpers open, opened
 * and setting all read the shared host field, so they work only after show(), and every new show()
 * replaces host with a fresh activity. The tests cover the logged-out state, a logged-in user with
 * one follow, the settings rows, the avatar upload, and logout into a tourist account.
 */
package com.sq.yipincar.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sq.yipincar.Backend;
import com.sq.yipincar.R;
import com.sq.yipincar.net.ApiService;
import com.sq.yipincar.net.RetrofitFactory;
import com.sq.yipincar.ui.activity.AddFeedBackActivity;
import com.sq.yipincar.ui.activity.CollectActivity;
import com.sq.yipincar.ui.activity.CommentActivity;
import com.sq.yipincar.ui.activity.FindPasswordActivity;
import com.sq.yipincar.ui.activity.LoginActivity;
import com.sq.yipincar.ui.activity.LookHistoryActivity;
import com.sq.yipincar.ui.activity.MediaArticleListActivity;
import com.sq.yipincar.ui.activity.RegisterActivity;
import com.sq.yipincar.ui.activity.WebViewActivity;
import com.sq.yipincar.utils.UserHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The mine tab in a plain activity, as MainActivity's pager shows it. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Rule
    public Backend backend = new Backend();

    private AppCompatActivity host;

    private AppCompatActivity show() {
        host = Robolectric.setupActivity(AppCompatActivity.class);
        // commitNow attaches the fragment synchronously, so its views can be found as soon as show
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** Taps a view and returns the class the screen opened (waiting for a server answer if any). */
    private Intent open(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // peekNextStartedActivity looks without consuming, so the next line still gets the intent;
        // getNextStartedActivity consumes it, so a later open never sees an older intent.
        Backend.waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    private String opened(int id) {
        // getComponent is null for an intent without an explicit class, so only pass views that
        // start a named activity.
        return open(host.findViewById(id)).getComponent().getClassName();
    }

    private View setting(int position) {
        // getChildAt counts laid-out children, not adapter positions, so it matches a row's
        // position only while the list sits at its top.
        return ((RecyclerView) host.findViewById(R.id.rv_yipin)).getChildAt(position);
    }

    @Test
    public void loggedOutShowsLoginAndSendsEveryEntryToLogin() {
        show();
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_thrid).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.logout).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.tv_nickname).getVisibility());

        assertEquals(FindPasswordActivity.class.getName(), opened(R.id.tv_forget_password));
        Intent register = open(host.findViewById(R.id.tv_register));
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("mine", register.getStringExtra("from"));
        // While logged out, every one of these entries, the avatar included, must lead to
        // LoginActivity.
        for (int id : new int[]{R.id.tv_login, R.id.iv_avatar, R.id.rl_follow, R.id.rl_collect, R.id.rl_comment,
                R.id.rl_look_history, R.id.rl_add_yipin, R.id.tv_add_yipin_des}) {
            assertEquals(LoginActivity.class.getName(), opened(id));
        }
        // Row 1 is the feedback row; theSettingsList shows it opening AddFeedBackActivity once a
        // user is logged in.
        assertEquals(LoginActivity.class.getName(), open(setting(1)).getComponent().getClassName());
    }

    @Test
    public void aUserSeesTheirNameFollowsAndEntries() {
        Backend.login();
        // The follow of user_id 5 with type 2 is sent through the real ApiService before show(),
        // and blockingFirst waits for its answer, so the fragment loads a list with exactly this
        // one entry.
        Map<String, Object> follow = new HashMap<>();
        follow.put("api_token", UserHelper.getToken());
        follow.put("user_id", 5);
        follow.put("type", 2);
        RetrofitFactory.create(ApiService.class).addFocuse(follow).blockingFirst();
        show();

        assertEquals("车友小张", ((TextView) host.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals(View.VISIBLE, host.findViewById(R.id.logout).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.tv_login).getVisibility());
        RecyclerView follows = host.findViewById(R.id.rv_follow);
        // The follow list fills after a request, so the test waits until it has exactly one row.
        Backend.waitUntil(() -> follows.getChildCount() == 1);
        Intent media = open(follows.getChildAt(0));
        assertEquals(MediaArticleListActivity.class.getName(), media.getComponent().getClassName());
        // The row passes the followed id and type on unchanged: 5 and 2, as sent above.
        assertEquals(5, media.getIntExtra("id", 0));
        assertEquals(2, media.getIntExtra("type", 0));

        assertEquals(CollectActivity.class.getName(), opened(R.id.rl_collect));
        assertEquals(CommentActivity.class.getName(), opened(R.id.rl_comment));
        assertEquals(LookHistoryActivity.class.getName(), opened(R.id.rl_look_history));
        // Web entries are checked only by the end of their url, so the server part of the url is
        // not fixed by the test.
        assertTrue(open(host.findViewById(R.id.rl_add_yipin)).getStringExtra("url").endsWith("pages/join.html"));
        assertTrue(open(host.findViewById(R.id.tv_add_yipin_des)).getStringExtra("url").endsWith("pages/howjoin.html"));
    }

    @Test
    public void theSettingsList() {
        Backend.login();
        show();
        // Titles of rows 0 to 5 in order; the clicks below rely on these positions.
        String[] titles = {"推荐朋友", "意见反馈", "清除缓存", "评价我们", "使用条款", "关于我们"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) setting(i).findViewById(R.id.tv_title)).getText().toString());
        }

        setting(0).performClick();
        // The recommend row opens a popup window instead of an activity, so the popup is read from
        // the application's shadow.
        View share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        share.findViewById(R.id.iv_link).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://app.carnews.example/share/share.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        assertEquals(AddFeedBackActivity.class.getName(), open(setting(1)).getComponent().getClassName());
        // The clear-cache row shows a dialog, which is dismissed before the next row is tapped.
        setting(2).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // Only the title extra of this row is checked, not the class it opens.
        assertEquals("评价我们", open(setting(3)).getStringExtra("title"));
        Intent terms = open(setting(4));
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertTrue(terms.getStringExtra("url").endsWith("pages/terms.html"));
        assertTrue(open(setting(5)).getStringExtra("url").endsWith("pages/about.html"));
    }

    @Test
    public void aUserUploadsAnAvatar() throws Exception {
        Backend.login();
        show();
        ImageView avatar = host.findViewById(R.id.iv_avatar);
        Backend.click(host, R.id.iv_avatar);
        Backend.pickFromGallery(host);
        // The upload counts as done once the avatar has a drawable that was not created from
        // ic_defualt_4; a null drawable keeps the wait going.
        Backend.waitUntil(() -> avatar.getDrawable() != null
                && shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.ic_defualt_4);
    }

    @Test
    public void logoutTurnsTheUserIntoATourist() {
        Backend.login();
        String token = UserHelper.getToken();
        show();
        Backend.click(host, R.id.logout);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, host.findViewById(R.id.logout).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.tv_login).getVisibility());
        // The wait ends when a token is present again, and the next line shows it differs from the
        // logged-in one.
        Backend.waitUntil(() -> !UserHelper.getToken().isEmpty());
        assertNotEquals(token, UserHelper.getToken());
        assertEquals(5, UserHelper.getUserInfo().getRole_id());

        // the tourist sees the login buttons, may open collections but not comments
        show();
        // The second show() builds a new activity and fragment, so they read the tourist state
        // from the start: collections open for a tourist, but comments still lead to login.
        assertEquals(View.VISIBLE, host.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.tv_nickname).getVisibility());
        assertEquals(CollectActivity.class.getName(), opened(R.id.rl_collect));
        assertEquals(LoginActivity.class.getName(), opened(R.id.rl_comment));
    }
}
