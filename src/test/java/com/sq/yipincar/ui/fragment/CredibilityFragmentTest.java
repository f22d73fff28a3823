/*
 * Hosts CredibilityFragment, whose pages are CredibilityChildFragment instances kept in
 * childFragments. The first test expands page 0's expert list with see-more and opens an expert
 * and the newest article. It then switches to the second page through its title. The second test
 * scrolls page 0's list to its end and checks that toTop brings row 0 back into view.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sq.yipincar.Backend;
import com.sq.yipincar.R;
import com.sq.yipincar.ui.activity.ArticleDetailActivity;
import com.sq.yipincar.ui.activity.BigCoffeeDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CredibilityFragmentTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void expertsSeeMoreAndTheTwoPages() {
        CredibilityFragment tab = host(new CredibilityFragment());
        // childFragments fills as pages are created, so the wait checks its size before calling
        // get(0).
        Backend.waitUntil(() -> tab.childFragments.size() > 0 && tab.childFragments.get(0).bigCoffees.size() > 0);
        CredibilityChildFragment bigShot = tab.childFragments.get(0);
        assertEquals(3, bigShot.bigCoffees.size());

        // See-more loads one more expert, taking the list from 3 to 4, and then hides itself.
        bigShot.seeMoreLayout.performClick();
        Backend.waitUntil(() -> bigShot.bigCoffees.size() == 4);
        assertEquals(View.GONE, bigShot.seeMoreLayout.getVisibility());
        // Row 3 is the newly added fourth expert, which opens the detail for expert id 4.
        View expert = row(bigShot.bigCoffeeRecycler, 3);
        assertEquals("越野达人阿杰", ((TextView) expert.findViewById(R.id.tv_name)).getText().toString());
        Intent detail = clickStarts(bigShot, expert);
        assertEquals(BigCoffeeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(4, detail.getIntExtra("id", 0));
        // row 0 of the list is the header; the experts' newest article comes next
        Intent article = clickStarts(bigShot, row(bigShot.rvCar, 1));
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(4, article.getIntExtra("id", 0));

        // Tapping the second title moves the ViewPager to page 1, creating and loading the second
        // child; the idle lets the page change run first.
        tab.tvYipin.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Backend.waitUntil(() -> tab.childFragments.size() > 1 && tab.childFragments.get(1).typeDetails.size() > 0);
        assertEquals(1, tab.vpMain.getCurrentItem());
        assertEquals(1, tab.childFragments.get(1).typeDetails.get(0).getId());
    }

    @Test
    public void reTapBringsTheShownListToItsFirstRow() {
        CredibilityFragment tab = host(new CredibilityFragment());
        Backend.waitUntil(() -> tab.childFragments.size() > 0 && tab.childFragments.get(0).typeDetails.size() > 0);
        RecyclerView list = tab.childFragments.get(0).rvCar;
        // row scrolls to the last adapter position, so the first visible row is past 0 before
        // toTop runs.
        row(list, list.getAdapter().getItemCount() - 1);
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        assertTrue(rows.findFirstVisibleItemPosition() > 0);
        // toTop is called directly; it must bring the shown list back to position 0.
        tab.toTop();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rows.findFirstVisibleItemPosition());
    }
}
