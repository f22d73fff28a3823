/*
 * Covers the article detail screen end to end against the test backend. A signed-in user follows,
 * likes, collects, comments, replies, likes a comment and shares a link. The test then reloads the
 * same article to check what the server kept, and finally opens a recommended article. The static
 * helpers open, send and row are package-visible and take view ids as parameters. A second test
 * checks that comment and collect lead to login with no user, and also for a saved user with
 * role_id 5.
 */
package com.sq.yipincar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sq.yipincar.Backend;
import com.sq.yipincar.R;
import com.sq.yipincar.bean.UserInfo;
import com.sq.yipincar.utils.UserHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** Starts the screen with the caller's extra and waits for the article. */
    static <T extends Activity> T open(Class<T> type, int id, int titleId) {
        // The id extra picks the article. A non-empty title is the sign that the answer has been
        // bound; the title view id is a parameter so any activity type can be opened this way.
        T activity = Robolectric.buildActivity(type, new Intent().putExtra("id", id)).setup().get();
        Backend.waitUntil(() -> ((TextView) activity.findViewById(titleId)).length() > 0);
        return activity;
    }

    /** Writes text into the open comment popup and sends it. */
    static void send(String text) {
        // The comment box is a popup window, so its views are reached through the application's
        // latest popup, not through the activity.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_comment)).setText(text);
        popup.findViewById(R.id.tv_send).performClick();
    }

    /**
     * Returns the view with id view inside child number child of RecyclerView list. Only rows that
     * are already laid out exist as children, so a higher index gives a NullPointerException.
     */
    static View row(Activity activity, int list, int child, int view) {
        return ((RecyclerView) activity.findViewById(list)).getChildAt(child).findViewById(view);
    }

    @Test
    public void readsFollowsLikesCollectsCommentsRepliesAndShares() {
        // The returned token is used later to query the Store's collects for this user.
        String token = Backend.login();
        ArticleDetailActivity activity = open(ArticleDetailActivity.class, 1, R.id.tv_article_title);
        assertEquals("全新奥迪A4L上市，外观内饰全面升级", ((TextView) activity.findViewById(R.id.tv_article_title)).getText().toString());
        assertEquals("外观比老款大气多了", ((TextView) row(activity, R.id.rv_comment, 0, R.id.tv_comment)).getText().toString());

        Backend.click(activity, R.id.tv_follow);
        Backend.waitForToast("关注成功");
        Backend.click(activity, R.id.iv_article_prase);
        Backend.waitForToast("点赞成功");
        // The like count must read 36 once the like succeeds, and it reads 36 again after the
        // reload below.
        assertEquals("36", ((TextView) activity.findViewById(R.id.tv_article_prase_num)).getText().toString());
        Backend.click(activity, R.id.iv_collect);
        Backend.waitForToast("收藏成功");
        // The Store records this collect as the entry "1:1" under the user's token.
        assertTrue(Store.collects(token).contains("1:1"));

        Backend.click(activity, R.id.iv_comment);
        send("值得一看");
        // The new comment makes two items. Idling lets the list rebind, so the new comment shows
        // in row 0.
        Backend.waitUntil(() -> ((RecyclerView) activity.findViewById(R.id.rv_comment)).getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("值得一看", ((TextView) row(activity, R.id.rv_comment, 0, R.id.tv_comment)).getText().toString());

        // The new comment moved the seeded comment from row 0 to row 1, so the reply goes to the
        // seeded comment.
        row(activity, R.id.rv_comment, 1, R.id.tv_reply).performClick();
        send("同感");
        // The reply container becomes visible only once the reply has been added.
        Backend.waitUntil(() -> row(activity, R.id.rv_comment, 1, R.id.fl_reply).getVisibility() == View.VISIBLE);
        row(activity, R.id.rv_comment, 1, R.id.tv_prase).performClick();
        Backend.waitForToast("评论点赞成功");

        // What the server now answers for this article.
        ArticleDetailActivity again = open(ArticleDetailActivity.class, 1, R.id.tv_article_title);
        // A fresh load shows that the follow, the like count and the reply were kept by the
        // server.
        assertEquals("已关注", ((TextView) again.findViewById(R.id.tv_follow)).getText().toString());
        assertEquals("36", ((TextView) again.findViewById(R.id.tv_article_prase_num)).getText().toString());
        assertEquals("同感", ((TextView) ((RecyclerView) row(again, R.id.rv_comment, 1, R.id.rv_reply)).getChildAt(0)
                .findViewById(R.id.tv_comment)).getText().toString());

        Backend.click(again, R.id.iv_share);
        // The share popup's link button copies the share URL to the clipboard.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_link).performClick();
        Backend.waitForToast("复制成功");
        ClipboardManager clipboard = (ClipboardManager) again.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied URL carries the logged-in token and the article id 1.
        assertEquals("http://app.example/share/article.html?api_token=111122223333&article_id=1",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        ((RecyclerView) again.findViewById(R.id.rv_recommend)).getChildAt(0).performClick();
        // Tapping the first recommended article reopens this screen with id 2.
        Intent related = shadowOf(again).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), related.getComponent().getClassName());
        assertEquals(2, related.getIntExtra("id", 0));
    }

    @Test
    public void commentAndCollectNeedLoginAndTouristsCannotComment() {
        // No user is saved here, so both comment and collect must route to login.
        ArticleDetailActivity activity = open(ArticleDetailActivity.class, 2, R.id.tv_article_title);
        Backend.click(activity, R.id.iv_comment);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Backend.click(activity, R.id.iv_collect);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A saved user with role_id 5 and a non-empty token still gets login when tapping the
        // comment box.
        UserHelper.save(new Gson().fromJson("{\"id\":9,\"api_token\":\"tourist\",\"role_id\":5}", UserInfo.class));
        Backend.click(activity, R.id.et_comment);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
