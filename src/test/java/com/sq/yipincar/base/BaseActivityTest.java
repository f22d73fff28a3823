/*
 * Checks that an activity built on BaseActivity applies the stored font size step at startup: step
 * 2 under the key font_size_scale must give a configuration font scale of 1.2.
 */
package com.sq.yipincar.base;

import static org.junit.Assert.assertEquals;

import com.sq.yipincar.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * An empty subclass, so Robolectric can start BaseActivity's own setup with no extra screen
     * behaviour.
     */
    public static class Screen extends BaseActivity {
    }

    @Test
    public void fontScaleFollowsTheStoredStep() {
        SharedPreferenceUtils.putInt("font_size_scale", 2);

        Screen screen = Robolectric.setupActivity(Screen.class);

        assertEquals(1.2f, screen.getResources().getConfiguration().fontScale, 0.001f);
    }
}
