/*
 * Tests the hot ranking screen, with three short rankings in one list, and the screen with one
 * full ranking. Rows are tapped through Rows, collect and follow results are read back from Store
 * by token, and label reads a row's tv_collect text after a tap.
 */
package com.sq.yipincar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sq.yipincar.Backend;
import com.sq.yipincar.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class HotRankActivityTest {
    @Rule
    public Backend backend = new Backend();

    private static String label(android.app.Activity activity, int position) {
        return ((TextView) Rows.row(activity, R.id.rv_hot_rank, position).findViewById(R.id.tv_collect)).getText().toString();
    }

    @Test
    public void showsThreeRankingsAndCollectsFollowsAndOpens() {
        String token = Backend.login();
        // Only create runs here, so that the observer below is registered before any load can
        // notify the adapter.
        ActivityController<HotRankActivity> controller = Robolectric.buildActivity(HotRankActivity.class).create();
        // A one-element array lets the anonymous observer count changes through a captured final
        // local.
        int[] changes = {0};
        ((RecyclerView) controller.get().findViewById(R.id.rv_hot_rank)).getAdapter()
                .registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        changes[0]++;
                    }
                });
        HotRankActivity activity = controller.start().postCreate(null).resume().visible().get();
        // The screen loads twice, directly and through its auto refresh, and each load redraws and
        // expands the list: the taps wait for both, or the later load would replace the rows that
        // they change.
        Backend.waitUntil(() -> changes[0] >= 4);
        // Three headers, each with its five best; the 一品汇 ranking holds the five media accounts and users.
        assertEquals(18, Rows.count(activity, R.id.rv_hot_rank));

        // Row 1 is the first entry under the first header; collecting it changes its label.
        Rows.tap(activity, R.id.rv_hot_rank, 1, R.id.fl_collect);
        Backend.waitUntil(() -> "已收藏".equals(label(activity, 1)));
        // The collect is stored with the prefix "3:".
        assertTrue(Store.collects(token).get(0).startsWith("3:"));
        // Row 7 is the first entry under the header at row 6; on this row the same button follows,
        // and the server records account 5.
        Rows.tap(activity, R.id.rv_hot_rank, 7, R.id.fl_collect);
        Backend.waitUntil(() -> "已关注".equals(label(activity, 7)));
        assertEquals(5, (int) Store.follows(token).get(0));

        Intent user = Rows.opens(activity, R.id.rv_hot_rank, 7, MediaArticleListActivity.class);
        assertEquals(5, user.getIntExtra("id", 0));
        assertEquals(2, user.getIntExtra("type", 0));
        // Tapping a header row opens the full ranking with that ranking's title.
        Intent more = Rows.opens(activity, R.id.rv_hot_rank, 6, HotRankMoreActivity.class);
        assertEquals("一品汇榜单", more.getStringExtra("title"));
    }

    @Test
    public void oneFullRankingCollectsAndOpensItsRows() {
        String token = Backend.login();
        HotRankMoreActivity activity = Robolectric.buildActivity(HotRankMoreActivity.class,
                new Intent().putExtra("title", "新闻榜单")).setup().get();
        // More than five rows means the full list has loaded and not just a top five.
        Backend.waitUntil(() -> Rows.count(activity, R.id.rv_hot_rank) > 5);

        Rows.tap(activity, R.id.rv_hot_rank, 0, R.id.fl_collect);
        Backend.waitForToast("收藏成功");
        Intent article = Rows.opens(activity, R.id.rv_hot_rank, 0, ArticleDetailActivity.class);
        // The stored collect is "1:" plus the article id that the same row opens, so the collect
        // and the tap refer to the same article.
        assertEquals(Store.collects(token).get(0), "1:" + article.getIntExtra("id", 0));
    }
}
