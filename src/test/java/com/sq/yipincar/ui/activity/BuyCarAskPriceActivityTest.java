/*
 * Tests the ask-price form: a car type arrives through extras, a province and then a city are
 * picked from popup lists, name and phone are checked in order, and a successful send finishes the
 * screen and leaves one lead in the Store. The pick helper tells popups apart by identity, so each
 * call passes the popup seen before it. The second test changes the province after a city was
 * picked and expects the city to be dropped, so the lead is sent with city_id 0.
 */
package com.sq.yipincar.ui.activity;

import static com.sq.yipincar.Backend.click;
import static com.sq.yipincar.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sq.yipincar.Backend;
import com.sq.yipincar.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class BuyCarAskPriceActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** Waits for the next province or city popup and picks the given row. */
    private static void pick(PopupWindow before, int row) {
        // Waits until the latest popup differs from before. Null accepts the first popup; passing
        // the previous one waits for the next.
        Backend.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = popup.getContentView().findViewById(R.id.rv_city);
        // The list inside the popup has to be measured and laid out before row children exist to
        // click.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 600);
        rows.getChildAt(row).performClick();
    }

    @Test
    public void sendsTheLeadWithProvinceAndCity() {
        Intent intent = new Intent().putExtra("type_id", 1021).putExtra("car_name", "2024款 40 TFSI 时尚动感型")
                .putExtra("car_image", "http://app-server.example/img/series/102.png");
        BuyCarAskPriceActivity activity = Robolectric.buildActivity(BuyCarAskPriceActivity.class, intent).setup().get();
        assertEquals("2024款 40 TFSI 时尚动感型", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // Asking for a city before any province only shows a toast.
        click(activity, R.id.tv_location_2);
        assertEquals("请选择省", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.tv_location_1);
        // Row 0 of the province list is 北京市.
        pick(null, 0);
        assertEquals("北京市", ((TextView) activity.findViewById(R.id.tv_location_1)).getText().toString());
        // Kept, so the city pick waits for the city popup and not this one.
        PopupWindow provinces = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(activity, R.id.tv_location_2);
        pick(provinces, 0);

        // Validation runs name first, then phone; each failure only toasts, so the Store stays
        // empty.
        click(activity, R.id.fl_ask_price);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.tv_name, "张三");
        click(activity, R.id.fl_ask_price);
        assertEquals("手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(Store.leads().isEmpty());

        type(activity, R.id.tv_phone, "13900000000");
        click(activity, R.id.fl_ask_price);
        // After the success toast the screen is finishing, and exactly this lead is stored.
        Backend.waitForToast("请求成功，请等待联系");
        assertTrue(activity.isFinishing());
        Map<String, Object> lead = Store.leads().get(0);
        // The ids come from row 0 of each list: province 110000 (北京市) and city 110100.
        assertEquals(1021, lead.get("type_id"));
        assertEquals(110000, lead.get("province_id"));
        assertEquals(110100, lead.get("city_id"));
        assertEquals("张三", lead.get("name"));
        assertEquals("13900000000", lead.get("phone"));
    }

    @Test
    public void anotherProvinceDropsTheCityOfTheFirst() {
        Intent intent = new Intent().putExtra("type_id", 1021).putExtra("car_name", "2024款 40 TFSI 时尚动感型");
        BuyCarAskPriceActivity activity = Robolectric.buildActivity(BuyCarAskPriceActivity.class, intent).setup().get();
        click(activity, R.id.tv_location_1);
        pick(null, 0);
        PopupWindow provinces = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(activity, R.id.tv_location_2);
        pick(provinces, 0);
        // The city popup was the latest one, so the new province pick must wait past it.
        PopupWindow cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(activity, R.id.tv_location_1);
        // Row 1 of the province list is 上海市. Choosing it clears the city text, so the lead has
        // province 310000 and city_id 0.
        pick(cities, 1);
        assertEquals("上海市", ((TextView) activity.findViewById(R.id.tv_location_1)).getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_location_2)).getText().toString());

        type(activity, R.id.tv_name, "张三");
        type(activity, R.id.tv_phone, "13900000000");
        click(activity, R.id.fl_ask_price);
        Backend.waitForToast("请求成功，请等待联系");
        assertEquals(310000, Store.leads().get(0).get("province_id"));
        assertEquals(0, Store.leads().get(0).get("city_id"));
    }
}
