/*
 * Tests the expert detail screen. A stored user is saved, the screen opens expert 1, and the
 * follow button toggles between 关注 and 已关注 while the Store's follow set for the user's token gains
 * and then loses id 1. A second test opens expert 2 with no user and expects the follow tap to
 * open login.
 */
package com.sq.yipincar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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

import java.util.Map;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class BigCoffeeDetailActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * A non-empty title is the sign that the expert's details have loaded.
     */
    private static BigCoffeeDetailActivity open(int id) {
        Intent intent = new Intent().putExtra("id", id);
        BigCoffeeDetailActivity activity = Robolectric.buildActivity(BigCoffeeDetailActivity.class, intent).setup().get();
        Backend.waitUntil(() -> ((TextView) activity.findViewById(R.id.tv_title)).length() > 0);
        return activity;
    }

    @Test
    public void showsTheExpertAndFollowsAndUnfollows() {
        Map<String, Object> user = Store.userByPhone("13800000000");
        UserHelper.save(new Gson().fromJson(new Gson().toJson(user), UserInfo.class));
        // The token is read back after saving, so the Store can be queried for this user's
        // follows.
        String token = UserHelper.getToken();
        BigCoffeeDetailActivity activity = open(1);
        TextView follow = activity.findViewById(R.id.tv_follow);
        assertEquals("车评人老陈", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("关注", follow.getText().toString());

        follow.performClick();
        // The label flips only after the server answers, so the test waits for it and does not
        // check at once.
        Backend.waitUntil(() -> "已关注".equals(follow.getText().toString()));
        assertTrue(Store.follows(token).contains(1));

        // Drains main-thread work left from the first follow before the second click, so the
        // unfollow starts from the settled followed state.
        shadowOf(Looper.getMainLooper()).idle();
        follow.performClick();
        Backend.waitUntil(() -> "关注".equals(follow.getText().toString()));
        assertFalse(Store.follows(token).contains(1));
    }

    @Test
    public void followingWithoutLoginOpensLogin() {
        // No user is saved in this test, so following must route to login.
        BigCoffeeDetailActivity activity = open(2);

        activity.findViewById(R.id.tv_follow).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
