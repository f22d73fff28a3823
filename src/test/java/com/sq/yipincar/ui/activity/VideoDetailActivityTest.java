/*
 * Checks VideoDetailActivity against the Backend as a logged-in user. The first test reads the
 * title and play count and collects and follows, confirming both in Store. It then hands the video
 * to VideoFullActivity through the player's full-screen control and closes that screen. The second
 * test seeds comments and replies with direct API calls, then likes one reply from the nested
 * reply list.
 */
package com.sq.yipincar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sq.yipincar.Backend;
import com.sq.yipincar.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void showsTheVideoCollectsFollowsAndOpensFullScreen() {
        // login returns the api token, which is the key Store uses for its collect, follow and
        // like records.
        String token = Backend.login();
        VideoDetailActivity activity = ArticleDetailActivityTest.open(VideoDetailActivity.class, 5, R.id.tv_video_title);
        assertEquals("野马赛道圈速挑战", ((TextView) activity.findViewById(R.id.tv_video_title)).getText().toString());
        assertEquals("3401次播放", ((TextView) activity.findViewById(R.id.tv_video_see_num)).getText().toString());

        Backend.click(activity, R.id.iv_collect);
        Backend.waitForToast("收藏成功");
        // Collecting this video is recorded as the string "2:5", and following records the author
        // id 2.
        assertTrue(Store.collects(token).contains("2:5"));
        Backend.click(activity, R.id.tv_follow);
        Backend.waitForToast("关注成功");
        assertTrue(Store.follows(token).contains(2));

        // The inline player's full-screen control hands the video to VideoFullActivity.
        ((ViewGroup) activity.findViewById(R.id.player)).getChildAt(3).performClick();
        // The started intent carries the video file's address as its url extra.
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://app-server.example/video/5.mp4", full.getStringExtra("url"));
        // The full-screen player shows the title in its first child, and its second child finishes
        // the activity.
        VideoFullActivity player = Robolectric.buildActivity(VideoFullActivity.class, full).setup().get();
        ViewGroup view = player.findViewById(R.id.player);
        assertEquals("野马赛道圈速挑战", ((TextView) view.getChildAt(0)).getText().toString());
        view.getChildAt(1).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void likingAReplyLikesThatReply() throws Exception {
        String token = Backend.login();
        // Two comments on the video (ids 3 and 4), then one reply under each (5 under 3, 6 under 4).
        for (String request : new String[]{"type=1&article_id=5", "type=1&article_id=5", "type=2&article_id=3", "type=2&article_id=4"}) {
            // Order matters: comments 3 and 4 must exist before replies can be added under them.
            // All of this is in place before the screen loads.
            Rows.call("api/addComment?comment=ok&" + request + "&api_token=" + token);
        }
        VideoDetailActivity activity = ArticleDetailActivityTest.open(VideoDetailActivity.class, 5, R.id.tv_video_title);
        // Only the two top-level comments are rows of rv_comment; replies are not counted here.
        Backend.waitUntil(() -> Rows.count(activity, R.id.rv_comment) == 2);
        // One more idle lets the nested reply lists bind before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The newest comment (4) is shown first; its reply is 6.
        RecyclerView replies = (RecyclerView) ArticleDetailActivityTest.row(activity, R.id.rv_comment, 0, R.id.rv_reply);
        // The first reply in that row is 6, so the like must land on reply 6 and not on comment 4.
        replies.getChildAt(0).findViewById(R.id.iv_reply_prase).performClick();
        Backend.waitForToast("评论点赞成功");
        // Store keeps the liked comment ids per token; exactly [6] shows that nothing else was
        // liked.
        assertEquals(Collections.singletonList(6), Store.commentLikes(token));
    }
}
