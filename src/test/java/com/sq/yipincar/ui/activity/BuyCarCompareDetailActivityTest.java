/*
 * Opens the comparison table for two car types given as a comma-joined id extra. It reuses cell
 * and firstValues from BuyCarConfigDetailActivityTest to read the header, the left row names and
 * the first value of each column. Closing the second header column must leave only the first
 * column's value.
 */
package com.sq.yipincar.ui.activity;

import static com.sq.yipincar.ui.activity.BuyCarConfigDetailActivityTest.cell;
import static com.sq.yipincar.ui.activity.BuyCarConfigDetailActivityTest.firstValues;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.sq.yipincar.Backend;
import com.sq.yipincar.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BuyCarCompareDetailActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void comparesTheChosenTypesAndClosesAColumn() {
        Intent intent = new Intent().putExtra("title", "选车").putExtra("type_id", "1021,2011");
        BuyCarCompareDetailActivity activity = Robolectric.buildActivity(BuyCarCompareDetailActivity.class, intent).setup().get();
        // Two ids give two content columns.
        Backend.waitUntil(() -> activity.contentLists.size() == 2);
        RecyclerView header = activity.findViewById(R.id.recycler_header_list);
        assertEquals("秦PLUS 2024款 DM-i 冠军版 55KM 领先型", cell(header, 1, R.id.tv_title));
        // Header 0's price matches the first value of column 0, so headers and columns line up.
        assertEquals("39.68万元", cell(header, 0, R.id.tv_price));
        assertEquals("厂商", cell(activity.findViewById(R.id.recycler_left_list), 1, R.id.tv_title));
        assertEquals(Arrays.asList("39.68万元", "7.98万元"), firstValues(activity));

        header.getChildAt(1).findViewById(R.id.iv_close).performClick();
        // Only the first column, 39.68万元, remains after closing column 1.
        assertEquals(Arrays.asList("39.68万元"), firstValues(activity));
    }
}
