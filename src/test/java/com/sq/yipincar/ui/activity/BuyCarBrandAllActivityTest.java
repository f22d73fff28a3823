/*
 * Tests the brand list screen. The test waits for seven brands, taps 奥迪, waits for its three
 * series in the right-hand list, and taps the second series, which must start the series screen
 * with title and system id. The search button must open search with from=buycar. The two tests
 * differ only in whether an add extra is passed in and must be forwarded to the series screen.
 */
package com.sq.yipincar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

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

@RunWith(RobolectricTestRunner.class)
public class BuyCarBrandAllActivityTest {
    @Rule
    public Backend backend = new Backend();

    private static void tapRow(RecyclerView rows, int position) {
        // Laying out 1080 by 2000 creates the row children so the one at position can be clicked.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        rows.getChildAt(position).performClick();
    }

    /** Opens the screen with the extras given, taps 奥迪 and then its second series. */
    private static Intent pickSeries(Intent intent) {
        BuyCarBrandAllActivity activity = Robolectric.buildActivity(BuyCarBrandAllActivity.class, intent).setup().get();
        // Reads the activity's brands field directly; seven brands means the list has loaded, with
        // 奥迪 first.
        Backend.waitUntil(() -> activity.brands.size() == 7);
        assertEquals("奥迪", activity.brands.get(0).getName());
        tapRow(activity.findViewById(R.id.rv_pp), 0);
        // Three series for 奥迪 means the right-hand list has loaded.
        Backend.waitUntil(() -> activity.systemBeans.size() == 3);
        assertEquals("奥迪", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        tapRow(activity.findViewById(R.id.rv_right), 1);
        Intent series = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyCarSeriesActivity.class.getName(), series.getComponent().getClassName());
        assertEquals("奥迪Q5L", series.getStringExtra("title"));
        // The system id is forwarded as the string "102", not as an int.
        assertEquals("102", series.getStringExtra("car_system_id"));

        Backend.click(activity, R.id.fl_search);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("buycar", search.getStringExtra("from"));
        return series;
    }

    @Test
    public void brandOpensItsSeriesInTheDrawer() {
        // Without an add extra, the series intent carries none either.
        assertNull(pickSeries(new Intent()).getStringExtra("add"));
    }

    @Test
    public void addModeIsPassedToTheSeries() {
        // The add extra passes through to the series screen unchanged.
        assertEquals("add", pickSeries(new Intent().putExtra("add", "add")).getStringExtra("add"));
    }
}
