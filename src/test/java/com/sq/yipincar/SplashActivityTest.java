/*
 * Covers SplashActivity's two start paths, chosen by the isFrist preference. On a first start, a
 * four-page guide ends in MainActivity and marks the guide as seen. On later starts, the server
 * supplies an ad with a five-second countdown, and tapping the ad opens a screen chosen by its
 * type. next reduces each started intent to its class name, to its action when it names no
 * component, or to null when nothing was started.
 */
package com.sq.yipincar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sq.yipincar.bean.StartPage;
import com.sq.yipincar.ui.activity.ArticleDetailActivity;
import com.sq.yipincar.ui.activity.VideoDetailActivity;
import com.sq.yipincar.utils.SharedPreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public Backend backend = new Backend();

    private static String next(ShadowActivity shadow) {
        Intent intent = shadow.getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    /**
     * Gson's fromJson reads leniently, so keys without quotes and single-quoted strings are
     * accepted.
     */
    private static StartPage ad(String json) {
        return new Gson().fromJson(json, StartPage.class);
    }

    @Test
    public void firstStartShowsTheGuideOnceAndItsLastPageOpensMain() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        RecyclerView pages = splash.findViewById(R.id.recycler);
        assertEquals(4, pages.getAdapter().getItemCount());
        ShadowActivity shadow = shadowOf(splash);
        // Only the tap on the last page, index 3, starts MainActivity; the earlier taps start
        // nothing.
        for (int i = 0; i < 4; i++) {
            pages.scrollToPosition(i);
            // Lets the scroll lay out the page, so findViewByPosition can find it.
            shadowOf(Looper.getMainLooper()).idle();
            pages.getLayoutManager().findViewByPosition(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i == 3 ? MainActivity.class.getName() : null, next(shadow));
        }
        assertTrue(splash.isFinishing());
        // The stored value makes the next start skip the guide, which shows as the recycler being
        // gone.
        assertEquals("no", SharedPreferenceUtils.getString("isFrist", ""));

        SplashActivity later = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(View.GONE, later.findViewById(R.id.recycler).getVisibility());
    }

    @Test
    public void laterStartCountsTheAdDownToMain() {
        // Marks the guide as seen so the ad path runs.
        SharedPreferenceUtils.putString("isFrist", "no");
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        TextView skip = splash.findViewById(R.id.tv_to);
        // fl_to becomes visible once the ad answer has arrived.
        Backend.waitUntil(() -> splash.findViewById(R.id.fl_to).getVisibility() == View.VISIBLE);
        assertEquals("5秒跳转", skip.getText().toString());
        // Each virtual second lowers the label by one from 5. Nothing starts until after the fifth
        // second, when the label reads 0 and MainActivity starts.
        for (int left = 4; left >= 0; left--) {
            assertNull(shadowOf(splash).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(left + "秒跳转", skip.getText().toString());
        }
        assertEquals(MainActivity.class.getName(), next(shadowOf(splash)));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adTapsOpenByType() {
        SharedPreferenceUtils.putString("isFrist", "no");
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // startPage is filled from the server's answer and is then replaced by hand to try each ad
        // type.
        Backend.waitUntil(() -> splash.startPage != null);
        ShadowActivity shadow = shadowOf(splash);

        // the stand-in's ad is a video (type 4): the detail opens over MainActivity
        int video = splash.startPage.getId();
        // click also runs the main looper, so whatever the tap posts has run before the checks.
        Backend.click(splash, R.id.iv_g);
        Intent detail = shadow.getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(video, detail.getIntExtra("id", 0));
        assertEquals(MainActivity.class.getName(), next(shadow));

        splash.startPage = ad("{id:7,type:3}");
        Backend.click(splash, R.id.iv_g);
        assertEquals(ArticleDetailActivity.class.getName(), next(shadow));
        // Type 3 opens the article detail and then MainActivity.
        assertEquals(MainActivity.class.getName(), next(shadow));

        splash.startPage = ad("{type:2,url:''}");
        Backend.click(splash, R.id.iv_g);
        assertNull(next(shadow));
        splash.startPage = ad("{type:2,url:'http://ads.example/page.html'}");
        Backend.click(splash, R.id.iv_g);
        Intent browser = shadow.getNextStartedActivity();
        // A type 2 ad with a url opens it through an ACTION_VIEW intent and then starts
        // MainActivity.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://ads.example/page.html", browser.getDataString());
        assertEquals(MainActivity.class.getName(), next(shadow));
        // an ad of no openable type still enters the app
        splash.startPage = ad("{type:1}");
        Backend.click(splash, R.id.iv_g);
        assertEquals(MainActivity.class.getName(), next(shadow));

        // The countdown label also leads straight to MainActivity when tapped.
        Backend.click(splash, R.id.tv_to);
        assertEquals(MainActivity.class.getName(), next(shadow));
    }
}
