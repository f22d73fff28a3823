/*
 * Robolectric tests for the selected-result screen in its new-energy, budget, brand and
 * free-choice modes, each picked by the intent extras, run against the Backend test server. Each
 * test opens the screen through open, waits with waitForNames until the loaded list shows an
 * expected order of names, and clicks a sort or tab control. It then waits for the new order and
 * checks that the first row of rv_sort opens the series screen with the expected series id.
 */
package com.sq.yipincar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sq.yipincar.Backend;
import com.sq.yipincar.R;
import com.sq.yipincar.bean.CarFreeSearchResult;
import com.sq.yipincar.bean.CarNewEnergy;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class BuyCarSelectedResultActivityTest {
    /**
     * Backend is a JUnit rule on an instance field, so each test method gets its own instance
     * wrapped around it.
     */
    @Rule
    public Backend backend = new Backend();

    /** Starts the screen and lets its delayed first load run. */
    private static BuyCarSelectedResultActivity open(Intent intent) {
        BuyCarSelectedResultActivity activity = Robolectric.buildActivity(BuyCarSelectedResultActivity.class, intent).setup().get();
        // The main looper is paused under Robolectric, so a delayed post runs only when its clock
        // moves. Advancing it 500 ms lets the first load start; a shorter step leaves the list
        // empty and the expected names never appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    private static <T> void waitForNames(Supplier<List<T>> list, Function<T, String> name, String... names) {
        // The names are mapped in list order and compared with List.equals, so the count and order
        // must match exactly. A missing, extra or reordered row keeps Backend.waitUntil polling.
        Backend.waitUntil(() -> list.get().stream().map(name).collect(Collectors.toList()).equals(Arrays.asList(names)));
    }

    private static void assertOpensSeries(BuyCarSelectedResultActivity activity, String id) {
        // Taps row 0 of rv_sort and gets back the intent that row started, checked against
        // BuyCarSeriesActivity. The series id travels as a string extra.
        Intent next = Rows.opens(activity, R.id.rv_sort, 0, BuyCarSeriesActivity.class);
        assertEquals(id, next.getStringExtra("car_system_id"));
    }

    @Test
    public void newEnergyTabsFlipThePriceOrder() {
        BuyCarSelectedResultActivity a = open(new Intent().putExtra("title", "新能源车"));
        waitForNames(() -> a.newEnergyList, CarNewEnergy::getSystem_name, "宏光MINIEV", "秦PLUS", "汉", "Model 3", "奥迪A8L");

        Backend.click(a, R.id.tv_car1);
        // After tv_car1 the same five series come back in exactly the reverse order.
        waitForNames(() -> a.newEnergyList, CarNewEnergy::getSystem_name, "奥迪A8L", "Model 3", "汉", "秦PLUS", "宏光MINIEV");
        Backend.click(a, R.id.tv_car2);
        // tv_car2 swaps in a different set of three series, and the first of them opens series
        // 203.
        waitForNames(() -> a.newEnergyList, CarNewEnergy::getSystem_name, "宋PLUS", "CR-V", "Model Y");
        assertOpensSeries(a, "203");
    }

    @Test
    public void budgetAndBrandModesListTheirSeries() {
        // Budget mode takes minValue 10 and maxValue 20 as int extras and lists six series; the
        // first opens series 201.
        BuyCarSelectedResultActivity a = open(new Intent().putExtra("title", "符合条件的车型")
                .putExtra("what", "按预算选车").putExtra("minValue", 10).putExtra("maxValue", 20));
        waitForNames(() -> a.priceList, s -> s.getSystem_name(), "秦PLUS", "Polo", "思域", "宋PLUS", "宋MAX", "CR-V");
        assertOpensSeries(a, "201");

        // A second screen in brand mode with int brand_id 2 lists four series.
        BuyCarSelectedResultActivity b = open(new Intent().putExtra("title", "品牌选车").putExtra("what", "品牌选车").putExtra("brand_id", 2));
        waitForNames(() -> b.brandList, s -> s.getSystem_name(), "秦PLUS", "汉", "宋PLUS", "宋MAX");
    }

    @Test
    public void freeChoiceListSortsByPrice() {
        // Free-choice mode loads from the request address passed in the url extra.
        BuyCarSelectedResultActivity a = open(new Intent().putExtra("title", "符合条件的车型").putExtra("what", "自由选车")
                .putExtra("url", "http://api.auto.ifeng.com/api/third/condSelectCarInfo.do?appkey=YOUR_APP_KEY&level=SUV,"));
        waitForNames(() -> a.freeList, CarFreeSearchResult::getSerialname, "奥迪Q5L", "宋PLUS", "CR-V", "途观L", "Model Y");

        Backend.click(a, R.id.tv_price_sort);
        // The first tv_price_sort click gives one order; the second gives its exact reverse, after
        // which row 0 opens series 102.
        waitForNames(() -> a.freeList, CarFreeSearchResult::getSerialname, "宋PLUS", "CR-V", "途观L", "Model Y", "奥迪Q5L");
        Backend.click(a, R.id.tv_price_sort);
        waitForNames(() -> a.freeList, CarFreeSearchResult::getSerialname, "奥迪Q5L", "Model Y", "途观L", "CR-V", "宋PLUS");
        assertOpensSeries(a, "102");
    }
}
