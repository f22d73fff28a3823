/*
 * Tests three screens that share the rv_collect list: collections, comments and viewing history.
 * open signs in, replays earlier API requests with the token through Rows.call, opens the screen
 * and waits for an exact row count. Each test then checks a row's text and the screen and extras
 * that the row opens.
 */
package com.sq.yipincar.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.sq.yipincar.Backend;
import com.sq.yipincar.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My collections, my comments and my history: rows from what earlier requests did, opened by collect type. */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** Signs in, sends the earlier requests with the token, then opens the screen and waits for its rows. */
    private static <T extends Activity> T open(Class<T> screen, int rows, String... earlier) throws Exception {
        String token = Backend.login();
        for (String request : earlier) {
            // The token is appended with &, so each earlier request must already carry a query
            // string.
            Rows.call(request + "&api_token=" + token);
        }
        T activity = Robolectric.buildActivity(screen).setup().get();
        // The count must match exactly, so extra or missing rows keep the wait going.
        Backend.waitUntil(() -> Rows.count(activity, R.id.rv_collect) == rows);
        return activity;
    }

    private static String text(Activity activity, int position, int id) {
        return ((TextView) Rows.row(activity, R.id.rv_collect, position).findViewById(id)).getText().toString();
    }

    @Test
    public void collectionsOpenByArticleAndCarType() throws Exception {
        CollectActivity activity = open(CollectActivity.class, 2,
                "api/addCollect?type=4&article_id=6011", "api/addCollect?type=1&article_id=2");

        // Rows come back in reverse of the request order: row 0 is the second request's article 2,
        // and row 1 is the first request's 6011.
        assertEquals("比亚迪汉EV续航实测，冬季表现如何", text(activity, 0, R.id.title));
        Intent article = Rows.opens(activity, R.id.rv_collect, 0, ArticleDetailActivity.class);
        assertEquals(2, article.getIntExtra("id", 0));
        Intent type = Rows.opens(activity, R.id.rv_collect, 1, BuyCarSeriesTwoActivity.class);
        // A car-type row passes its id as a string, while an article row passes an int.
        assertEquals("6011", type.getStringExtra("id"));
    }

    @Test
    public void commentsShowTheTextAndOpenTheVideo() throws Exception {
        // One comment is sent yet three rows are expected, so the server already holds two others.
        // The new one is row 0, with its URL-encoded text decoded.
        CommentActivity activity = open(CommentActivity.class, 3, "api/addComment?type=1&article_id=5&comment=%E5%A5%BD%E5%BF%AB");

        assertEquals("好快", text(activity, 0, R.id.des));
        Intent video = Rows.opens(activity, R.id.rv_collect, 0, VideoDetailActivity.class);
        assertEquals(5, video.getIntExtra("id", 0));
    }

    @Test
    public void historyOpensACarTypeByItsIdAsText() throws Exception {
        // Fetching the article and car-type details records them in the history. Row 0 is the
        // later car type, opened with id "2031" and type "2".
        LookHistoryActivity activity = open(LookHistoryActivity.class, 2, "api/articleInfo?article_id=1", "api/carTypeInfo?type_id=2031");

        Intent type = Rows.opens(activity, R.id.rv_collect, 0, BuyCarSeriesTwoActivity.class);
        assertEquals("2031", type.getStringExtra("id"));
        assertEquals("2", type.getStringExtra("type"));
    }
}
