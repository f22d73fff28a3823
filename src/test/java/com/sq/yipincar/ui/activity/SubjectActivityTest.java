/*
 * Opens SubjectActivity with a title and a string id, waits for its three articles, and checks
 * that the toolbar shows the passed title. It then taps the second row and expects
 * VideoDetailActivity for article 8.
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
public class SubjectActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void listsTheSubjectsArticlesAndOpensThem() {
        // The id extra is a String here, not an int.
        Intent intent = new Intent().putExtra("title", "SUV导购").putExtra("id", "2");
        SubjectActivity activity = Robolectric.buildActivity(SubjectActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_collect);
        // Items load asynchronously; the wait ends only when the adapter holds exactly three.
        Backend.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("SUV导购", ((TextView) activity.findViewById(R.id.tb_title)).getText().toString());

        // getChildAt(1) is the second laid-out row, which is adapter position 1 while the list is
        // unscrolled.
        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(8, next.getIntExtra("id", 0));
    }
}
