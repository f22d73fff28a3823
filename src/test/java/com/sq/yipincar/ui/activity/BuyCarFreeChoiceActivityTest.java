/*
 * Tests the free filter screen. It opens with all 35 seed car types counted, picks the SUV level,
 * and expects a count of 10. One test checks that the result tap starts the result list with a URL
 * built from LIST plus the level filter. The other checks that reset zeroes the count and returns
 * the URL to bare LIST.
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

@RunWith(RobolectricTestRunner.class)
public class BuyCarFreeChoiceActivityTest {
    /**
     * The base list URL; chosen filters are expected as query parameters appended to it.
     */
    private static final String LIST = "http://api.auto.ifeng.com/api/third/condSelectCarInfo.do?appkey=YOUR_APP_KEY";

    @Rule
    public Backend backend = new Backend();

    private static String result(BuyCarFreeChoiceActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_result)).getText().toString();
    }

    /** Opens the screen, waits for the count of all 35 seed car types, then picks the SUV level. */
    private static BuyCarFreeChoiceActivity openAndPickSuv() {
        BuyCarFreeChoiceActivity activity = Robolectric.buildActivity(BuyCarFreeChoiceActivity.class,
                new Intent().putExtra("title", "自由筛选")).setup().get();
        Backend.waitUntil(() -> result(activity).equals("共35款车符合您的要求"));
        // Row 7 of the level list is the SUV choice the counts below rely on.
        Rows.tap(activity, R.id.rv_car_size, 7, 0);
        Backend.waitUntil(() -> result(activity).equals("共10款车符合您的要求"));
        return activity;
    }

    @Test
    public void countsTheChosenLevelAndOpensTheResultList() {
        BuyCarFreeChoiceActivity activity = openAndPickSuv();

        Backend.click(activity, R.id.tv_result);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyCarSelectedResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("自由选车", next.getStringExtra("what"));
        // The URL must start with LIST followed by &level=SUV; the message shows the actual URL.
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").startsWith(LIST + "&level=SUV"));
    }

    @Test
    public void resetClearsEveryChoiceWithoutAsking() {
        BuyCarFreeChoiceActivity activity = openAndPickSuv();

        Backend.click(activity, R.id.ll_reset);
        // Reset clears every choice, so the count reads 0 and no confirmation step runs.
        assertEquals("共0款车符合您的要求", result(activity));
        Backend.click(activity, R.id.tv_result);
        // With no choice left, the URL is exactly LIST.
        assertEquals(LIST, shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }
}
