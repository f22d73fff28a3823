/*
 * Hosts HomeFragment to check its channel tab bar, built from the server's channel list. It also
 * checks the hot-list and search entry points and reordering channels in the edit popup through
 * the fragment's item-touch callback. tabs reads the tab titles in bar order. The last test sets
 * port 1 as the HTTP proxy so the channel load fails.
 */
package com.sq.yipincar.ui.fragment;

import static com.sq.yipincar.ui.fragment.TabHost.clickStarts;
import static com.sq.yipincar.ui.fragment.TabHost.host;
import static com.sq.yipincar.ui.fragment.TabHost.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sq.yipincar.Backend;
import com.sq.yipincar.R;
import com.sq.yipincar.ui.activity.HotRankActivity;
import com.sq.yipincar.ui.activity.SearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Rule
    public Backend backend = new Backend();

    private static List<String> tabs(HomeFragment home) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < home.tlMain.getTabCount(); i++) names.add(home.tlMain.getTabAt(i).getText().toString());
        return names;
    }

    @Test
    public void channelBarDropsTheServersRecommendAndReordersByDrag() {
        HomeFragment home = host(new HomeFragment());
        // The bar starts with fewer than two tabs, so more than one means the server's channels
        // have arrived.
        Backend.waitUntil(() -> home.tlMain.getTabCount() > 1);
        // the server sends its own "推荐" (id 1) first: only the local one (id -1) stays
        assertEquals(List.of("推荐", "一品汇", "视频", "新车", "导购", "评测"), tabs(home));
        // The kept recommend entry is the local one with id -1.
        assertEquals(-1, home.types.get(0).getId());

        Intent hot = clickStarts(home, home.tvHotList);
        assertEquals(HotRankActivity.class.getName(), hot.getComponent().getClassName());
        Intent search = clickStarts(home, home.flSearch);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("home", search.getStringExtra("from"));

        home.ivEdit.performClick();
        // The edit button opens a PopupWindow whose content holds the channel grid.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView grid = popup.findViewById(R.id.rv_tab);
        // row scrolls to and lays out position 5, so the holders for positions 0, 2 and 3 exist.
        row(grid, 5);
        RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder video = grid.findViewHolderForAdapterPosition(2);
        RecyclerView.ViewHolder news = grid.findViewHolderForAdapterPosition(3);
        // onMove refuses to move the first tab, so recommend stays at the front.
        assertFalse(home.tabTouchCallback.onMove(grid, first, video));
        // Moving position 2 onto 3 swaps 视频 and 新车 in the bar and in childFragments, so page 2 now
        // carries 新车's arguments.
        assertTrue(home.tabTouchCallback.onMove(grid, video, news));
        assertEquals(List.of("推荐", "一品汇", "新车", "视频", "导购", "评测"), tabs(home));
        assertEquals("新车", home.childFragments.get(2).getArguments().getString("title"));
    }

    @Test
    public void aFailedChannelLoadSaysSo() {
        // With the proxy at port 1, the channel request fails.
        System.setProperty("http.proxyPort", "1"); // nothing listens there
        host(new HomeFragment());
        // The fragment reports the failed load with this toast.
        Backend.waitForToast("加载失败");
    }
}
