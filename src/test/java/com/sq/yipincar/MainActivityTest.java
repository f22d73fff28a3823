/*
 * Drives MainActivity against the local server that the Backend rule starts. It covers the tourist
 * login and expiry check at start, tab switching, the intent extras that choose a tab, re-tapping
 * a tab to scroll back to the top, and the two-press back exit. The last two tests point the proxy
 * at port 1 so that no server reply arrives. Taps and back presses are spaced with real sleeps.
 */
package com.sq.yipincar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.view.KeyEvent;

import com.sq.bottomnavigation.BottomNavigation;
import com.sq.yipincar.bean.StickyEvent;
import com.sq.yipincar.ui.activity.LoginActivity;
import com.sq.yipincar.utils.UserHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * MainActivity is created without being laid out, except for the re-tap test: its pager then
 * builds no tab pages, so these tests see the shell alone.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Starts the server before each test and clears both proxy properties afterwards, including
     * the port that the last two tests overwrite.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Keeps only the most recent StickyEvent posted while it is registered.
     */
    public static class Events {
        StickyEvent last;

        @Subscribe
        public void on(StickyEvent event) {
            last = event;
        }
    }

    private static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).create().start().resume().get();
    }

    /** The app times taps and back presses with the wall clock. */
    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void tap(BottomNavigation navigation, int item) {
        // Each click comes at least 310 ms after the call begins, so consecutive taps are always
        // more than 310 ms apart.
        pause(310);
        navigation.getItem(item).performClick();
    }

    @Test
    public void startLogsInATouristAndTheExpiryCheckEndsTheApp() {
        // A second screen is opened before main, so the test can check that the expiry check
        // finishes it too.
        LoginActivity other = Robolectric.setupActivity(LoginActivity.class);
        MainActivity main = start(new Intent());

        // Once the expiry toast has shown, both activities must be finishing.
        Backend.waitForToast("服务器过期，请续费");
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
        // The login answer may arrive after the toast, so the saved token is awaited on its own
        // before the user's role id is checked for 5.
        Backend.waitUntil(() -> !UserHelper.getToken().isEmpty());
        assertEquals(5, UserHelper.getUserInfo().getRole_id());
    }

    @Test
    public void fourTabsAndTheFragmentExtras() {
        MainActivity main = start(new Intent());
        BottomNavigation navigation = main.findViewById(R.id.bottom_navigation);
        String[] titles = {"资讯", "公信力", "买车", "我的"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], navigation.getItem(i).getTitle().getText().toString());
        }
        assertEquals(0, main.viewPager.getCurrentItem());
        tap(navigation, 3);
        assertEquals(3, main.viewPager.getCurrentItem());
        // A second tap on the current tab keeps it current.
        tap(navigation, 3);
        assertEquals(3, main.viewPager.getCurrentItem());
        tap(navigation, 1);
        assertEquals(1, main.viewPager.getCurrentItem());

        // The fragment extra picks both the pager page and the navigation item at start.
        MainActivity mine = start(new Intent().putExtra("fragment", "mineFragment"));
        assertEquals(3, mine.viewPager.getCurrentItem());
        assertEquals(3, ((BottomNavigation) mine.findViewById(R.id.bottom_navigation)).getCurrentSelectedItem());

        // Registered only around this start, so events.last holds what this start posted.
        Events events = new Events();
        EventBus.getDefault().register(events);
        MainActivity buyCar = start(new Intent().putExtra("fragment", "buyCarFragment").putExtra("add", "1"));
        EventBus.getDefault().unregister(events);
        assertEquals(2, buyCar.viewPager.getCurrentItem());
        assertTrue(events.last.isToTop());
    }

    @Test
    public void reTapScrollsTheTabToTheTop() {
        // No answer reaches the app here, so the expiry check cannot end it first.
        System.setProperty("http.proxyPort", "1");
        // setup() also makes the activity visible, so the pager builds its pages here and the
        // scroll view can be found.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        BottomNavigation navigation = main.findViewById(R.id.bottom_navigation);
        tap(navigation, 3);
        // Lets the page switch posted by the tap finish before the scroll view is looked up.
        shadowOf(getMainLooper()).idle();
        NestedScrollView scroll = main.findViewById(R.id.scrollView);
        scroll.scrollTo(0, 200);
        assertTrue(scroll.getScrollY() > 0);
        tap(navigation, 3);
        // Runs a second of looper time so a scroll posted or animated by the re-tap can complete
        // before the check.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, scroll.getScrollY());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        // No answer reaches the app here, so the expiry check cannot end it first.
        System.setProperty("http.proxyPort", "1");
        MainActivity main = start(new Intent());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // The first press shows the exit prompt toast and does not finish the activity.
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // 2.1 s is past the two-second window, so the next press counts as a first press again and
        // shows a second toast.
        pause(2100);
        main.dispatchKeyEvent(back);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        // Pressed again at once, within the window: no new toast, and the activity finishes.
        main.dispatchKeyEvent(back);
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(main.isFinishing());
    }
}
