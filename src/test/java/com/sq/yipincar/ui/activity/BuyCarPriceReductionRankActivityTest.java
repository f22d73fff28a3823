/*
 * Tests the price-drop ranking. Location and storage permissions are granted before each test, and
 * the amap.city property is cleared after it. One test sets amap.city to 上海 and expects a ranked
 * list for that city whose first row opens the series screen. The other leaves it unset, expects a
 * location failure toast, an empty list with the 北京 tip, and a refresh that has stopped.
 */
package com.sq.yipincar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sq.yipincar.Backend;
import com.sq.yipincar.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BuyCarPriceReductionRankActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void grant() {
        // Granted ahead, so the screen goes straight on without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void noCity() {
        // Cleared, so a city set by one test does not carry into the next.
        System.clearProperty("amap.city");
    }

    private static BuyCarPriceReductionRankActivity open() {
        BuyCarPriceReductionRankActivity activity = Robolectric.buildActivity(BuyCarPriceReductionRankActivity.class,
                new Intent().putExtra("title", "降价榜")).setup().get();
        // Advances the main looper 600 ms, so work the screen posts with a delay during startup
        // has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return activity;
    }

    @Test
    public void ranksTheLocatedCityAndOpensTheCarTypeById() {
        // Set before opening, so the screen's location step sees 上海.
        System.setProperty("amap.city", "上海");
        BuyCarPriceReductionRankActivity activity = open();
        Backend.waitUntil(() -> Rows.count(activity, R.id.rv_sort) > 0);
        assertEquals("[上海] 本周最高降幅车型排行榜", ((TextView) activity.findViewById(R.id.tv_tip)).getText().toString());

        // Row 0 must open BuyCarSeriesTwoActivity with id "1032" and type "2" as strings.
        Intent next = Rows.opens(activity, R.id.rv_sort, 0, BuyCarSeriesTwoActivity.class);
        assertEquals("1032", next.getStringExtra("id"));
        assertEquals("2", next.getStringExtra("type"));
    }

    @Test
    public void aLocationFailureToastsAndSendsNothing() throws InterruptedException {
        BuyCarPriceReductionRankActivity activity = open();
        // No city is set, so location fails and only a toast appears.
        Backend.waitForToast("定位失败");
        // Waits and then idles, so any late answer would already be applied before the list is
        // checked as empty.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, Rows.count(activity, R.id.rv_sort));
        // With no location, the tip keeps 北京.
        assertEquals("[北京] 本周最高降幅车型排行榜", ((TextView) activity.findViewById(R.id.tv_tip)).getText().toString());
        // the refresh ends, so the next resume can start another
        assertFalse(activity.refresh.isRefreshing());
    }
}
