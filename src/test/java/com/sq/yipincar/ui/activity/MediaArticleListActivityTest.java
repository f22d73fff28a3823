/*
 * Tests the all-accounts list and the media and user article pages. open starts a page with int id
 * and type extras and waits until tv_title shows the expected name. A signed-in follow is checked
 * in Store, and a follow without a login opens the login screen.
 */
package com.sq.yipincar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.sq.yipincar.Backend;
import com.sq.yipincar.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class MediaArticleListActivityTest {
    @Rule
    public Backend backend = new Backend();

    private static MediaArticleListActivity open(int id, int type, String name) {
        MediaArticleListActivity activity = Robolectric.buildActivity(MediaArticleListActivity.class,
                new Intent().putExtra("id", id).putExtra("type", type)).setup().get();
        Backend.waitUntil(() -> name.equals(text(activity, R.id.tv_title)));
        return activity;
    }

    private static String text(MediaArticleListActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void allAccountsOpenTheMediaPage() {
        MediaAllActivity activity = Robolectric.buildActivity(MediaAllActivity.class).setup().get();
        // The list holds exactly three accounts; row 0 opens account 5 as type 2.
        Backend.waitUntil(() -> Rows.count(activity, R.id.rv_article) == 3);

        Intent next = Rows.opens(activity, R.id.rv_article, 0, MediaArticleListActivity.class);
        assertEquals(5, next.getIntExtra("id", 0));
        assertEquals(2, next.getIntExtra("type", 0));
    }

    @Test
    public void mediaAndUserPagesLoadAndFollow() {
        String token = Backend.login();
        MediaArticleListActivity media = open(5, 2, "车讯速递");
        assertTrue(Rows.count(media, R.id.rv_article) > 0);
        // The article count label must match the number of rows loaded.
        assertEquals("发稿量：" + Rows.count(media, R.id.rv_article), text(media, R.id.tv_article_num));
        assertEquals("粉丝数：500", text(media, R.id.tv_fan_num));

        Backend.click(media, R.id.fl_follow);
        // The label changes only after the server answers, and Store then lists account 5 as
        // followed.
        Backend.waitUntil(() -> "已关注".equals(text(media, R.id.tv_collect)));
        assertEquals(5, (int) Store.follows(token).get(0));

        // A type 3 user page, id 8, still shows the follow prompt, since only account 5 was
        // followed.
        MediaArticleListActivity user = open(8, 3, "编辑小李");
        assertEquals("+ 关注", text(user, R.id.tv_collect));
    }

    @Test
    public void followingWithoutLoginOpensLogin() {
        MediaArticleListActivity activity = open(6, 2, "新能源观察");

        // With no user signed in, the follow button only opens the login screen.
        Backend.click(activity, R.id.fl_follow);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
