/*
 * Tests the image gallery of series 102 and the single-image viewer. gallery() opens the gallery
 * as the series screen does and waits for the first tab's label to show its count. The first test
 * switches kinds through the static carList and opens an image by position. The second test calls
 * gallery() only for what it loads: the viewer gets no image list in its intent yet shows 4 of 4,
 * so it depends on the gallery having loaded first.
 */
package com.sq.yipincar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sq.yipincar.Backend;
import com.sq.yipincar.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuyCarSeriesMoreImgActivityTest {
    @Rule
    public Backend backend = new Backend();

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The series gallery as the series screen opens it, on its first tab once loaded. */
    private static BuyCarSeriesMoreImgActivity gallery() {
        Intent intent = new Intent().putExtra("title", "奥迪Q5L").putExtra("id", "102").putExtra("type", "1");
        BuyCarSeriesMoreImgActivity activity = Robolectric.buildActivity(BuyCarSeriesMoreImgActivity.class, intent).setup().get();
        // Tab labels read kind name and image count, so this label appears only after the images
        // have loaded.
        Backend.waitUntil(() -> text(activity, R.id.tv_1).equals("外观(4)"));
        return activity;
    }

    @Test
    public void listsTheImagesOfEachKindAndOpensOne() {
        BuyCarSeriesMoreImgActivity activity = gallery();
        assertEquals("内饰(2)", text(activity, R.id.tv_2));
        // carList is static and holds the current tab's images: four on the first tab, replaced by
        // two images of type 3 after tv_3.
        assertEquals(4, BuyCarSeriesMoreImgActivity.carList.size());
        Backend.click(activity, R.id.tv_3);
        assertEquals(2, BuyCarSeriesMoreImgActivity.carList.size());
        assertEquals(3, BuyCarSeriesMoreImgActivity.carList.get(0).getType());

        RecyclerView grid = activity.findViewById(R.id.rv_img);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 2000);
        // The grid must be laid out before its cells exist. The second cell opens the viewer with
        // number 1, its zero-based position.
        grid.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyCarSeriesMoreImgDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("number", -1));
        assertEquals("奥迪Q5L", detail.getStringExtra("title"));
    }

    @Test
    public void viewerShowsTheChosenImagesCarAndAsksItsPrice() {
        gallery();
        Intent intent = new Intent().putExtra("title", "奥迪Q5L").putExtra("number", 3);
        BuyCarSeriesMoreImgDetailActivity activity = Robolectric.buildActivity(BuyCarSeriesMoreImgDetailActivity.class, intent).setup().get();
        // number 3 is a zero-based index among four images and is shown one-based as 4/4, before
        // the detail request finishes.
        assertEquals("4/4", text(activity, R.id.tv_img_number));
        // imageDetail is null until the detail request returns, and the title, price and ask-price
        // data come from it.
        Backend.waitUntil(() -> activity.imageDetail != null);
        assertEquals("奥迪Q5L 2023款 45 TFSI 豪华动感型", text(activity, R.id.tv_title));
        assertEquals("指导价：48.68万", text(activity, R.id.tv_price));

        Backend.click(activity, R.id.fl_ask_price);
        Intent ask = shadowOf(activity).getNextStartedActivity();
        // Ask price sends the type id of the car in the image, 1022, and not the series id 102.
        assertEquals(1022, ask.getIntExtra("type_id", 0));
        assertEquals("奥迪Q5L 2023款 45 TFSI 豪华动感型", ask.getStringExtra("car_name"));
        assertEquals(activity.imageDetail.getPic(), ask.getStringExtra("car_image"));
    }
}
