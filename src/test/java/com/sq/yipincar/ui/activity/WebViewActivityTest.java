/*
 * Starts WebViewActivity with a url extra and checks, through the shadow WebView, that this url
 * was loaded and that JavaScript is on. No Backend rule is needed, since the shadow only records
 * the loaded url.
 */
package com.sq.yipincar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.sq.yipincar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsTheUrlItIsGiven() {
        Intent intent = new Intent().putExtra("url", "http://app-server.example/pages/about.html");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.web_view);
        // getLastLoadedUrl returns the argument of the last loadUrl call.
        assertEquals("http://app-server.example/pages/about.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals(true, webView.getSettings().getJavaScriptEnabled());
    }
}
