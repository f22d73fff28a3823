/*
 * Tests the series configuration table and shares its reading helpers with the compare detail
 * test. The cell helper lays out a list wide enough to create every child, and firstValues reads
 * row 0 of each column list. The test loads series 102, toggles the switch to hide rows that are
 * the same in every column and back, and closes a column.
 */
package com.sq.yipincar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sq.yipincar.Backend;
import com.sq.yipincar.R;
import com.sq.yipincar.bean.CarModelConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BuyCarConfigDetailActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** The text of every cell of a list of rows laid out on screen, or of a row's first cell. */
    static String cell(RecyclerView list, int row, int id) {
        // A 3000-wide layout makes every column exist as a child, not just those that fit a phone
        // width.
        list.measure(0, 0);
        list.layout(0, 0, 3000, 2000);
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** The first value of each column of the table. */
    static List<String> firstValues(Activity activity) {
        RecyclerView columns = activity.findViewById(R.id.recycler_content_list);
        // With no animator, a closed column is gone from the children at once.
        columns.setItemAnimator(null);
        columns.measure(0, 0);
        columns.layout(0, 0, 3000, 2000);
        List<String> values = new ArrayList<>();
        for (int i = 0; i < columns.getChildCount(); i++) {
            values.add(cell((RecyclerView) columns.getChildAt(i), 0, R.id.tv_title));
        }
        return values;
    }

    static List<String> names(List<CarModelConfig.ConfigBean> rows) {
        List<String> names = new ArrayList<>();
        // Row names, so the test can check which rows the filter kept.
        for (CarModelConfig.ConfigBean row : rows) names.add(row.getName());
        return names;
    }

    @Test
    public void showsTheSeriesTableHidesIdenticalRowsAndClosesAColumn() {
        Intent intent = new Intent().putExtra("system_id", "102").putExtra("title", "奥迪Q5L");
        BuyCarConfigDetailActivity activity = Robolectric.buildActivity(BuyCarConfigDetailActivity.class, intent).setup().get();
        // Series 102 has two car types, so two content columns.
        Backend.waitUntil(() -> activity.contentRows.size() == 2);
        assertEquals("2023款 45 TFSI 豪华动感型", cell(activity.findViewById(R.id.recycler_header_list), 1, R.id.tv_title));
        assertEquals("厂商", cell(activity.findViewById(R.id.recycler_left_list), 1, R.id.tv_title));
        int all = activity.configList.size();

        // Turning the switch off hides rows that are the same in both columns: 厂商 goes and 厂商指导价
        // stays. Each column's row count follows configList.
        activity.switchButton.toggle(false);
        assertFalse(names(activity.configList).contains("厂商"));
        assertTrue(names(activity.configList).contains("厂商指导价"));
        assertEquals(activity.configList.size(), activity.contentRows.get(1).size());
        activity.switchButton.toggle(false);
        // Toggling again brings back every row.
        assertEquals(all, activity.configList.size());

        List<String> prices = firstValues(activity);
        RecyclerView header = activity.findViewById(R.id.recycler_header_list);
        header.getChildAt(0).findViewById(R.id.iv_close).performClick();
        assertEquals(1, activity.compareList.size());
        // After closing column 0, the table shows only the old column 1's first value.
        assertEquals(prices.subList(1, 2), firstValues(activity));
    }
}
