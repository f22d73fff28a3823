/*
 * Tests the series screen for series 102: its header price and size, the on-sale and stopped-sale
 * type pages, the buttons on a type row, the toolbar buttons, collecting with and without a login,
 * and the add mode. Server state is read back through Store by login token. Backend.login must
 * come before open so that the loaded series and the row actions carry that user, as the collect
 * test shows: is_collect is 0 on the first signed-in open and 1 after collecting.
 */
package com.sq.yipincar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sq.yipincar.Backend;
import com.sq.yipincar.R;
import com.sq.yipincar.ui.fragment.BuyCarSeriesFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class BuyCarSeriesActivityTest {
    @Rule
    public Backend backend = new Backend();

    private BuyCarSeriesActivity open(String... extras) {
        Intent intent = new Intent().putExtra("title", "奥迪Q5L").putExtra("car_system_id", "102");
        // Extras are read as key, value pairs, so the count must be even; an odd count reads past
        // the end of the array.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        BuyCarSeriesActivity activity = Robolectric.buildActivity(BuyCarSeriesActivity.class, intent).setup().get();
        // carSystem stays null until the series has loaded, so every caller can read the header
        // and pages right away.
        Backend.waitUntil(() -> activity.carSystem != null);
        return activity;
    }

    /** The page's rows, laid out so their buttons can be clicked. */
    static RecyclerView rows(BuyCarSeriesFragment page) {
        RecyclerView rv = (RecyclerView) page.getView();
        // Without a measure and layout pass the RecyclerView creates no child views and getChildAt
        // returns null. The 1080 by 2000 box is large enough for the first row.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        return rv;
    }

    @Test
    public void showsTheSeriesAndItsTypesAndTogglesCompare() {
        String token = Backend.login();
        BuyCarSeriesActivity activity = open();
        assertEquals("指导价：39.68万", ((TextView) activity.findViewById(R.id.tv_car_price)).getText().toString());
        assertEquals("SUV", ((TextView) activity.findViewById(R.id.tv_car_size)).getText().toString());
        // Page 1 is the stopped-sale tab. Each page's fragment holds its own type list: 1021 first
        // on sale, 1022 first stopped.
        assertEquals("停售", activity.pagerAdapter.getPageTitle(1));
        BuyCarSeriesFragment onSale = activity.pagerAdapter.getFragment(0);
        assertEquals(1021, onSale.getCarList().get(0).getType_id());
        assertEquals(1022, activity.pagerAdapter.getFragment(1).getCarList().get(0).getType_id());

        RecyclerView rv = rows(onSale);
        rv.getChildAt(0).findViewById(R.id.fl_compare).performClick();
        Backend.waitForToast("添加对比成功");
        assertEquals(1021, (int) Store.compare(token).get(0));
        // The same button toggles: the first click adds 1021 to the user's compare list on the
        // server, and the second removes it, leaving the list empty.
        rv.getChildAt(0).findViewById(R.id.fl_compare).performClick();
        Backend.waitForToast("删除对比成功");
        assertTrue(Store.compare(token).isEmpty());

        rv.getChildAt(0).findViewById(R.id.fl_reserve_price).performClick();
        // getNextStartedActivity pops the latest started intent, so each button's intent must be
        // read before the next click.
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(1021, ask.getIntExtra("type_id", 0));
        rv.getChildAt(0).findViewById(R.id.fl_calculator).performClick();
        assertEquals("https://iauto.ifeng.com/ecar/index.php?c=calculator",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        // A tap on the row itself opens the type detail with the type id as a string, while the
        // ask-price intent above carries it as an int.
        rv.getChildAt(0).performClick();
        Intent type = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyCarSeriesTwoActivity.class.getName(), type.getComponent().getClassName());
        assertEquals("1021", type.getStringExtra("id"));

        Backend.click(activity, R.id.ll_config);
        assertEquals("102", shadowOf(activity).getNextStartedActivity().getStringExtra("system_id"));
        Backend.click(activity, R.id.iv_preview);
        // The preview opens with type "1" for a series; the type screen in another test passes
        // "2".
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("type"));
        Backend.click(activity, R.id.iv_pk);
        assertEquals(BuyCarCompareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void collectNeedsALoginThenIsKeptAndRecorded() {
        BuyCarSeriesActivity activity = open();
        Backend.click(activity, R.id.tb_right_icon2);
        // With no user signed in, collecting does nothing but open the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        String token = Backend.login();
        // Reopened after the login so that the series loads for this user.
        activity = open();
        assertEquals(0, activity.carSystem.getSystem().getIs_collect());
        Backend.click(activity, R.id.tb_right_icon2);
        Backend.waitForToast("收藏成功");
        // The server stores a collect as a number and the series id joined by a colon.
        assertTrue(Store.collects(token).contains("3:102"));
        // A fresh open reads is_collect 1, so the collect is kept on the server and not only shown
        // on screen.
        assertEquals(1, open().carSystem.getSystem().getIs_collect());
    }

    @Test
    public void addModeRowTapTogglesCompare() {
        String token = Backend.login();
        BuyCarSeriesActivity activity = open("add", "add");
        // In add mode a tap on the row toggles compare instead of opening the type detail.
        rows(activity.pagerAdapter.getFragment(0)).getChildAt(0).performClick();
        Backend.waitForToast("添加对比成功");
        assertEquals(1021, (int) Store.compare(token).get(0));
        // Runs whatever the tap left queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
