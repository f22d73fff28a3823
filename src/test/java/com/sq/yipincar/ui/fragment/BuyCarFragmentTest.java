/*
 * Hosts BuyCarFragment through TabHost with the Backend rule and drives its widgets directly
 * through the fragment's fields. The first test waits for brands, hot brands, the see-all list and
 * the ad. It then checks each entry point's intent: the banner ad, the four tool tiles, a see-all
 * row, the budget slider dragged by synthetic touches, and search. The second test covers the A–Z
 * index overlay and the right-hand drawer that lists a brand's series, refilled for a second
 * brand. Each touch dispatches one MotionEvent and idles the main looper, so posted work has run
 * before the next check.
 */
package com.sq.yipincar.ui.fragment;

import static com.sq.yipincar.ui.fragment.TabHost.clickStarts;
import static com.sq.yipincar.ui.fragment.TabHost.host;
import static com.sq.yipincar.ui.fragment.TabHost.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.sq.yipincar.Backend;
import com.sq.yipincar.R;
import com.sq.yipincar.ui.activity.ArticleDetailActivity;
import com.sq.yipincar.ui.activity.BuyCarCompareActivity;
import com.sq.yipincar.ui.activity.BuyCarFreeChoiceActivity;
import com.sq.yipincar.ui.activity.BuyCarPriceReductionRankActivity;
import com.sq.yipincar.ui.activity.BuyCarSelectedResultActivity;
import com.sq.yipincar.ui.activity.BuyCarSeriesActivity;
import com.sq.yipincar.ui.activity.SearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BuyCarFragmentTest {
    @Rule
    public Backend backend = new Backend();

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buyCarTabListsAndOpensItsScreens() {
        BuyCarFragment tab = host(new BuyCarFragment());
        // The wait covers every list and the ad's visibility, not just one of them, so no later
        // read races a load that is still running.
        Backend.waitUntil(() -> tab.brandList.size() > 0 && tab.hotList.size() > 0 && tab.allSeeList.size() > 0
                && tab.llAd.getVisibility() == View.VISIBLE);
        List<String> letters = new ArrayList<>();
        tab.brandList.forEach(b -> letters.add(b.getFirst()));
        // There is one first letter per brand, in server order; "B" appears twice, so brandList
        // holds brands, not letter groups.
        assertEquals(List.of("A", "B", "B", "D", "F", "T", "W"), letters);

        // The banner's first child is a RecyclerView; its row 0 is the ad, which opens article 6.
        Intent ad = clickStarts(tab, row((RecyclerView) tab.bannerAd.getChildAt(0), 0));
        assertEquals(ArticleDetailActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals(6, ad.getIntExtra("id", 0));

        Class<?>[] tiles = {BuyCarCompareActivity.class, BuyCarSelectedResultActivity.class,
                BuyCarPriceReductionRankActivity.class, BuyCarFreeChoiceActivity.class};
        // tiles follows tabList order: tile i must open tiles[i] with that tile's title.
        for (int i = 0; i < 4; i++) {
            Intent tile = clickStarts(tab, row(tab.rvTab, i));
            assertEquals(tiles[i].getName(), tile.getComponent().getClassName());
            assertEquals(tab.tabList.get(i).getTitle(), tile.getStringExtra("title"));
        }

        Intent look = clickStarts(tab, row(tab.rvAllSee, 0));
        assertEquals("自由选车", look.getStringExtra("what"));
        // A see-all row opens the free-choice query with its level name appended as guideprice.
        assertTrue(look.getStringExtra("url").endsWith("&guideprice=" + tab.allSeeList.get(0).getLevel_name()));

        // drag the low thumb of the budget slider to 20万
        View pointer = tab.meaPointView.findViewById(R.id.pointer_view);
        // iv_point1 is the low thumb; the high thumb is left alone, so the maximum stays at 100.
        View low = pointer.findViewById(R.id.iv_point1);
        // Pixels per slider unit are the track width minus one thumb, split into 100. For example,
        // a 520-px pointer view with a 20-px thumb gives (520 − 20) / 100 = 5 px per unit.
        float perUnit = (pointer.getWidth() - low.getWidth()) / 100f;
        // The finger goes down at the low thumb's centre at the left edge, on its vertical middle.
        touch(pointer, MotionEvent.ACTION_DOWN, low.getWidth() / 2f, low.getY() + low.getHeight() / 2f);
        // The finger moves to 20.5 units along, which the test expects to read as 20. At 5 px per
        // unit, that is x = 102.5.
        touch(pointer, MotionEvent.ACTION_MOVE, 20.5f * perUnit, low.getY() + low.getHeight() / 2f);
        touch(pointer, MotionEvent.ACTION_UP, 20.5f * perUnit, low.getY() + low.getHeight() / 2f);
        Intent budget = clickStarts(tab, tab.flPriceResult);
        assertEquals("按预算选车", budget.getStringExtra("what"));
        // The -1 defaults make a missing extra fail instead of matching.
        assertEquals(20, budget.getIntExtra("minValue", -1));
        assertEquals(100, budget.getIntExtra("maxValue", -1));

        Intent search = clickStarts(tab, tab.flSearch);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The from extra tells SearchActivity which kind of search to run.
        assertEquals("buycar", search.getStringExtra("from"));
    }

    @Test
    public void brandsOpenTheDrawerWithTheirSeries() {
        BuyCarFragment tab = host(new BuyCarFragment());
        Backend.waitUntil(() -> tab.brandList.size() > 0 && tab.hotList.size() > 0);

        // the A–Z bar shows the touched letter while held
        int cell = tab.indexview.getHeight() / tab.indexview.getWordList().length;
        // Each letter gets an equal cell of the bar's height, and the touch lands in the middle of
        // cell 19, the twentieth letter. For example, 520 px and 26 letters give a 20-px cell and
        // y = 390.
        touch(tab.indexview, MotionEvent.ACTION_DOWN, 5, cell * 19 + cell / 2f);
        assertEquals(View.VISIBLE, tab.indexTitle.getVisibility());
        assertEquals("T", tab.indexTitle.getText().toString());
        // Releasing the touch hides the overlay again.
        touch(tab.indexview, MotionEvent.ACTION_UP, 5, cell * 19 + cell / 2f);
        assertEquals(View.GONE, tab.indexTitle.getVisibility());

        // Tapping the first hot brand loads its series and opens the right-hand drawer.
        row(tab.rvHot, 0).performClick();
        Backend.waitUntil(() -> tab.systemList.size() > 0);
        // Advancing the looper by one second runs the drawer's timed slide callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tab.drawerLayout.computeScroll(); // the slide settles on draw, which nothing runs here
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab.drawerLayout.isDrawerOpen(Gravity.RIGHT));
        assertEquals("比亚迪", tab.tvTitle.getText().toString());
        // The drawer now shows the first hot brand's title and its four series.
        assertEquals(4, tab.systemList.size());
        Intent series = clickStarts(tab, row(tab.rvRight, 0));
        assertEquals(BuyCarSeriesActivity.class.getName(), series.getComponent().getClassName());
        assertEquals("秦PLUS", series.getStringExtra("title"));
        // The series id is passed as a String.
        assertEquals("201", series.getStringExtra("car_system_id"));

        // Row 5 of rvPp is the sixth brand, the "T" in the letter list above. Tapping it refills
        // the drawer's title and series list.
        row(tab.rvPp, 5).performClick();
        Backend.waitUntil(() -> "特斯拉".equals(tab.tvTitle.getText().toString()) && tab.systemList.size() == 2);
    }
}
