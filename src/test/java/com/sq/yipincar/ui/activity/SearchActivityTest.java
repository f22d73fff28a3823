/*
 * Drives SearchActivity under Robolectric with the Backend rule. Each test opens the screen with a
 * "from" extra and waits for the hot-word layout to fill. It then runs a search and taps the first
 * result row. A search from "home" must lead to a video detail; one from "buycar" must lead to a
 * car series named after the hot word.
 */
package com.sq.yipincar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sq.yipincar.Backend;
import com.sq.yipincar.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public Backend backend = new Backend();

    private static SearchActivity open(String from) {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("from", from)).setup().get();
        // Waiting for exactly eight hot-word views keeps the tests from typing or tapping before
        // the hot words have arrived, so this helper relies on the server returning eight words.
        Backend.waitUntil(() -> ((ViewGroup) activity.findViewById(R.id.fl_hot)).getChildCount() == 8);
        return activity;
    }

    private static Intent openFirstResult(SearchActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_search);
        // Results arrive asynchronously, so the tap waits for at least one laid-out row.
        // getChildAt(0) is the first visible row. getNextStartedActivity returns null if the tap
        // started nothing, which makes the callers' getComponent call fail.
        Backend.waitUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeSearchFindsArticlesAndOpensThem() {
        SearchActivity activity = open("home");
        // The keyword is typed first and the search button is clicked after it, so the search runs
        // on this text.
        Backend.type(activity, R.id.et_search, "野马");
        Backend.click(activity, R.id.tv_search);

        Intent next = openFirstResult(activity);
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        // The result row passes its article id as an int extra; 0 is the default, so a missing
        // extra fails here.
        assertEquals(5, next.getIntExtra("id", 0));
    }

    @Test
    public void buyCarSearchFromAHotWordOpensTheSeries() {
        SearchActivity activity = open("buycar");
        TextView word = (TextView) ((ViewGroup) activity.findViewById(R.id.fl_hot)).getChildAt(0);
        // Tapping a hot word runs the search with that word, with no typing needed.
        word.performClick();

        Intent next = openFirstResult(activity);
        assertEquals(BuyCarSeriesActivity.class.getName(), next.getComponent().getClassName());
        // The series screen is titled with the tapped word.
        assertEquals(word.getText().toString(), next.getStringExtra("title"));
    }
}
