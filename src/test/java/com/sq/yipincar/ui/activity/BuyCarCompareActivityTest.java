/*
 * Tests the car comparison list. Three car types are first saved through the real ApiService, so
 * the screen loads all three. The first test toggles selection and checks the 选中/总数 counter and
 * the minimum of two for comparing. It also checks the comma-joined ids sent to the detail screen,
 * plus delete, add and clear against the Store. The second test taps two deletes so fast that the
 * first answer is still unread. Both tapped cars must go.
 */
package com.sq.yipincar.ui.activity;

import static com.sq.yipincar.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sq.yipincar.Backend;
import com.sq.yipincar.R;
import com.sq.yipincar.net.ApiService;
import com.sq.yipincar.net.RetrofitFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class BuyCarCompareActivityTest {
    @Rule
    public Backend backend = new Backend();

    private static View row(BuyCarCompareActivity activity, int position) {
        RecyclerView rows = activity.findViewById(R.id.rv_sort);
        // With no item animator, removed rows vanish at once, so child indexes match the list
        // right after a change.
        rows.setItemAnimator(null);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1500);
        return rows.getChildAt(position);
    }

    private static void tap(View view) {
        view.performClick();
        // Idling runs the click's follow-up work before the test checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String counter(BuyCarCompareActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_car_num)).getText().toString();
    }

    /** Signs in, puts three car types into the comparison and opens it with all three shown. */
    private static BuyCarCompareActivity openWithThree(String token) {
        // blockingFirst makes each save finish before the next one and before the screen opens, so
        // the first load sees all three.
        for (int id : new int[]{1021, 1022, 2011}) {
            Map<String, Object> map = new HashMap<>();
            map.put("api_token", token);
            map.put("type_id", id);
            RetrofitFactory.create(ApiService.class).saveCompare(map).blockingFirst();
        }
        Intent intent = new Intent().putExtra("title", "车型对比");
        BuyCarCompareActivity activity = Robolectric.buildActivity(BuyCarCompareActivity.class, intent).setup().get();
        Backend.waitUntil(() -> activity.carList.size() == 3);
        return activity;
    }

    @Test
    public void selectsComparesDeletesAndClears() {
        String token = Backend.login();
        BuyCarCompareActivity activity = openWithThree(token);
        // The counter reads selected over total; all three start selected, so 3/3.
        assertEquals("车型对比（3/3）", counter(activity));
        assertEquals("奥迪Q5L2024款 40 TFSI 时尚动感型", ((TextView) row(activity, 0).findViewById(R.id.tv_title)).getText().toString());

        tap(row(activity, 0));
        tap(row(activity, 1).findViewById(R.id.iv_selected));
        // Tapping row 0 and row 1's check mark deselects two, leaving 1 of 3.
        assertEquals("车型对比（1/3）", counter(activity));
        click(activity, R.id.fl_compare);
        assertEquals("最少选择两款车型！", ShadowToast.getTextOfLatestToast());
        // With fewer than two selected, only a toast shows and no screen starts.
        assertNull(shadowOf(activity).getNextStartedActivity());

        tap(row(activity, 1));
        click(activity, R.id.fl_compare);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyCarCompareDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Reselecting row 1 leaves 1022 and 2011 selected, joined with a comma.
        assertEquals("1022,2011", detail.getStringExtra("type_id"));

        tap(row(activity, 0).findViewById(R.id.iv_delete));
        Backend.waitUntil(() -> activity.carList.size() == 2);
        // Deleting row 0 (1021) leaves 1022 and 2011 in the Store, and the counter drops to 2/2.
        assertEquals(Arrays.asList(1022, 2011), Store.compare(token));
        assertEquals("车型对比（2/2）", counter(activity));

        click(activity, R.id.tv_add);
        assertEquals("add", shadowOf(activity).getNextStartedActivity().getStringExtra("add"));
        click(activity, R.id.tv_clear);
        // Clear empties the local list at once; the Store empties later, so the test waits for it.
        assertEquals(0, activity.carList.size());
        Backend.waitUntil(() -> Store.compare(token).isEmpty());
    }

    @Test
    public void twoQuickDeletesRemoveTheTwoTappedCars() throws InterruptedException {
        String token = Backend.login();
        BuyCarCompareActivity activity = openWithThree(token);
        // After row 0 (1021) is tapped, the test waits until the server has removed it. It does
        // not idle the main looper, so the answer stays unapplied, and row 1 still shows 1022 when
        // it is tapped.
        row(activity, 0).findViewById(R.id.iv_delete).performClick();
        // the first answer waits on the main thread, unread, while the second row is tapped
        while (Store.compare(token).size() == 3) {
            Thread.sleep(10);
        }
        row(activity, 1).findViewById(R.id.iv_delete).performClick();
        Backend.waitUntil(() -> activity.carList.size() == 1);
        // Only 2011 remains, locally and in the Store, so neither delete removed the wrong car.
        assertEquals(2011, activity.carList.get(0).getType_id());
        assertEquals(Arrays.asList(2011), Store.compare(token));
    }
}
