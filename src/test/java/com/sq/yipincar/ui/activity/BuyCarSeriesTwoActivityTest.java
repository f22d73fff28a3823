/*
 * Tests the car-type screen for type 1021: its titles, price, first config row, ask-price and
 * image buttons, and collecting. load() drives each load and is used again after pause and resume
 * to check that the collect came back from the server.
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

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class BuyCarSeriesTwoActivityTest {
    @Rule
    public Backend backend = new Backend();

    private static void load(BuyCarSeriesTwoActivity activity) {
        // Clearing carModel first makes the wait see a new load and not the one already on screen.
        activity.carModel = null;
        // The load is posted with a delay, so the paused main looper's clock is moved 600 ms
        // before polling for the response.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Backend.waitUntil(() -> activity.carModel != null);
    }

    @Test
    public void showsTheTypeWithItsConfigAndCollectsIt() {
        String token = Backend.login();
        Intent intent = new Intent().putExtra("title", "2024款 40 TFSI 时尚动感型").putExtra("id", "1021")
                .putExtra("type", "2").putExtra("img", "");
        ActivityController<BuyCarSeriesTwoActivity> controller = Robolectric.buildActivity(BuyCarSeriesTwoActivity.class, intent).setup();
        BuyCarSeriesTwoActivity activity = controller.get();
        load(activity);

        // The toolbar shows the series name from the server, while the title extra, the type name,
        // appears in tv_car_name.
        assertEquals("奥迪Q5L", ((TextView) activity.findViewById(R.id.tb_title)).getText().toString());
        assertEquals("2024款 40 TFSI 时尚动感型", ((TextView) activity.findViewById(R.id.tv_car_name)).getText().toString());
        assertEquals("指导价：39.68万", ((TextView) activity.findViewById(R.id.tv_car_price)).getText().toString());
        RecyclerView config = activity.findViewById(R.id.rv_config);
        config.measure(0, 0);
        // The taller 5000 box makes room for the config rows; only row 0, the guide price, is
        // checked.
        config.layout(0, 0, 1080, 5000);
        assertEquals("厂商指导价", ((TextView) config.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("39.68万元", ((TextView) config.getChildAt(0).findViewById(R.id.tv_detail)).getText().toString());

        Backend.click(activity, R.id.fl_config);
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(1021, ask.getIntExtra("type_id", 0));
        Backend.click(activity, R.id.iv_preview);
        // Preview passes the type id and type "2" as strings, which the gallery reads as its id
        // and type extras.
        Intent images = shadowOf(activity).getNextStartedActivity();
        assertEquals("1021", images.getStringExtra("id"));
        assertEquals("2", images.getStringExtra("type"));

        assertEquals(0, activity.carModel.getIs_collect());
        Backend.click(activity, R.id.tb_right_icon2);
        Backend.waitForToast("收藏成功");
        assertTrue(Store.collects(token).contains("4:1021"));
        // Pausing and resuming makes the screen load again; load then waits for the new carModel,
        // whose is_collect reads 1.
        controller.pause().resume();
        load(activity);
        assertEquals(1, activity.carModel.getIs_collect());
    }
}
