/*
 * Drives the feedback screen against the test backend and checks what reaches the server Store.
 * The first test saves a stored user through UserHelper, fills in content and phone, adds a
 * gallery image, submits, and waits for the screen to finish before it reads the last feedback
 * entry. The second test opens the screen with a title extra and no saved user. There, submitting
 * must open login and leave the Store's feedback empty.
 */
package com.sq.yipincar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sq.yipincar.Backend;
import com.sq.yipincar.R;
import com.sq.yipincar.bean.UserInfo;
import com.sq.yipincar.utils.UserHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class AddFeedBackActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void sendsTheFeedbackWithAnUploadedImage() throws Exception {
        Map<String, Object> user = Store.userByPhone("13800000000");
        // Round-trips the Store's user map through Gson to build a UserInfo, so the saved user has
        // the same fields as the server record.
        UserHelper.save(new Gson().fromJson(new Gson().toJson(user), UserInfo.class));
        AddFeedBackActivity activity = Robolectric.setupActivity(AddFeedBackActivity.class);
        assertEquals("意见反馈", ((TextView) activity.findViewById(R.id.tb_title)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_content)).setText("希望增加更多车型");
        // The content text has 8 characters, so the counter reads 8 against the 200 limit.
        assertEquals("8/200", ((TextView) activity.findViewById(R.id.tv_content_num)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000000");
        RecyclerView images = activity.findViewById(R.id.rv_img);
        // Robolectric does not lay out views by itself; measuring and laying out the list creates
        // its children, so child 0, the add-image tile, can be clicked.
        images.measure(0, 0);
        images.layout(0, 0, 1080, 1000);
        images.getChildAt(0).performClick();
        Backend.pickFromGallery(activity);
        // One picked image plus the add tile makes two items.
        Backend.waitUntil(() -> images.getAdapter().getItemCount() == 2);

        activity.findViewById(R.id.tb_right_edit).performClick();
        // The screen finishes only after the submit completes, so the Store is read after that
        // point.
        Backend.waitUntil(activity::isFinishing);

        List<Map<String, Object>> feedback = Store.feedback();
        Map<String, Object> sent = feedback.get(feedback.size() - 1);
        assertEquals("希望增加更多车型", sent.get("content"));
        assertEquals("13800000000", sent.get("phone"));
        // The image must be an uploaded http URL, not a local path; the failure message shows the
        // actual value.
        assertTrue(String.valueOf(sent.get("img")), String.valueOf(sent.get("img")).startsWith("http"));
    }

    @Test
    public void rateUsTitleAndLoginFirst() {
        Intent intent = new Intent().putExtra("title", "评价我们");
        AddFeedBackActivity activity = Robolectric.buildActivity(AddFeedBackActivity.class, intent).setup().get();
        assertEquals("评价我们", ((TextView) activity.findViewById(R.id.tb_title)).getText().toString());

        activity.findViewById(R.id.tb_right_edit).performClick();
        // Drains the main looper, so the click's work runs before the started activity is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The login redirect happens before anything is sent.
        assertTrue(Store.feedback().isEmpty());
    }
}
