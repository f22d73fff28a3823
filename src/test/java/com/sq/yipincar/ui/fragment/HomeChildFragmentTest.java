/*
 * Covers the HomeChildFragment channel pages; channel builds each one with a title and an id
 * argument and hosts it through TabHost. The recommend page (id -1) shows a banner and rows that
 * open series, subject and video screens. The 一品汇 page (id 2) shows a big card and a media row
 * that sends a guest to login and, once logged in, follows through Store. The video page plays
 * inline before opening details, and another channel opens plain articles. Row positions depend on
 * the Backend's data for each channel id.
 */
package com.sq.yipincar.ui.fragment;

import static com.sq.yipincar.ui.fragment.TabHost.clickStarts;
import static com.sq.yipincar.ui.fragment.TabHost.host;
import static com.sq.yipincar.ui.fragment.TabHost.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sq.yipincar.Backend;
import com.sq.yipincar.R;
import com.sq.yipincar.ui.activity.ArticleDetailActivity;
import com.sq.yipincar.ui.activity.BuyCarSeriesActivity;
import com.sq.yipincar.ui.activity.LoginActivity;
import com.sq.yipincar.ui.activity.MediaAllActivity;
import com.sq.yipincar.ui.activity.MediaArticleListActivity;
import com.sq.yipincar.ui.activity.SubjectActivity;
import com.sq.yipincar.ui.activity.VideoDetailActivity;
import com.sq.yipincar.utils.UserHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class HomeChildFragmentTest {
    @Rule
    public Backend backend = new Backend();

    /** A channel page with the arguments MenuInfoPageAdapter gives it. */
    private static HomeChildFragment channel(String title, int id) {
        HomeChildFragment page = new HomeChildFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("id", id);
        page.setArguments(args);
        // The arguments are set before host, so they are in place when the fragment is created.
        return host(page);
    }

    /**
     * Only the target class is compared; extras are checked by the callers.
     */
    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void recommendShowsTheBannerAndOpensRows() {
        // Id -1 is the local recommend channel that HomeFragment keeps at the front of its bar.
        HomeChildFragment page = channel("推荐", -1);
        // The wait also requires the refresh spinner to stop, so detailList is complete before it
        // is read.
        Backend.waitUntil(() -> page.bannerList.size() > 0 && !page.refresh.isRefreshing());
        assertTrue(page.detailList.get(0).isRecommend());

        Intent banner = clickStarts(page, row((RecyclerView) page.bannerView.getChildAt(0), 0));
        assertOpens(ArticleDetailActivity.class, banner);
        assertEquals(1, banner.getIntExtra("id", 0));

        // Row 1's car-type tag opens the series. The tag shows the series title behind a "#", so
        // "#X" must give the title "X".
        View first = row(page.rvCar, 1);
        TextView series = first.findViewById(R.id.tv_car_type);
        Intent seriesIntent = clickStarts(page, series);
        assertOpens(BuyCarSeriesActivity.class, seriesIntent);
        assertEquals(series.getText().toString(), "#" + seriesIntent.getStringExtra("title"));
        assertEquals("101", seriesIntent.getStringExtra("car_system_id"));

        // Row 2's sign tag opens its subject with the string id "1", the form SubjectActivity
        // takes.
        Intent subject = clickStarts(page, row(page.rvCar, 2).findViewById(R.id.tv_car_sign));
        assertOpens(SubjectActivity.class, subject);
        assertEquals("新能源专题", subject.getStringExtra("title"));
        assertEquals("1", subject.getStringExtra("id"));

        // Row 5 is a video item, so it opens the video detail rather than the article screen.
        Intent video = clickStarts(page, row(page.rvCar, 5));
        assertOpens(VideoDetailActivity.class, video);
        assertEquals(5, video.getIntExtra("id", 0));
    }

    @Test
    public void yipinShowsMediaFollowsThemAndOpensTheBigCard() {
        HomeChildFragment page = channel("一品汇", 2);
        // The big card's title stays empty until the load finishes, so its length is the signal to
        // wait on.
        Backend.waitUntil(() -> page.titleText.length() > 0);
        assertEquals(View.VISIBLE, page.topLayout.getVisibility());
        assertEquals("全新奥迪A4L上市，外观内饰全面升级", page.titleText.getText().toString());
        // The post time is shown as month-day.
        assertEquals("05-20", page.postTimeText.getText().toString());

        View media = row(page.topRecycler, 0);
        assertEquals("车讯速递", ((TextView) media.findViewById(R.id.tv_title)).getText().toString());
        // A guest tapping follow is sent to LoginActivity and nothing is followed.
        assertOpens(LoginActivity.class, clickStarts(page, media.findViewById(R.id.fl_is_follow)));

        Backend.login();
        // With a token present, the same tap follows media 5.
        media.findViewById(R.id.fl_is_follow).performClick();
        Backend.waitForToast("关注成功");
        assertTrue(Store.follows(UserHelper.getToken()).contains(5));
        // The idle lets the adapter rebind, so the row fetched again shows "已关注".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已关注", ((TextView) row(page.topRecycler, 0).findViewById(R.id.tv_is_follow)).getText().toString());

        Intent mediaPage = clickStarts(page, row(page.topRecycler, 0));
        assertOpens(MediaArticleListActivity.class, mediaPage);
        assertEquals(5, mediaPage.getIntExtra("id", 0));
        // The media page receives the media id and the channel id 2 as its type.
        assertEquals(2, mediaPage.getIntExtra("type", 0));
        assertOpens(MediaAllActivity.class, clickStarts(page, page.seeAllText));
        // The big card opens article 1.
        Intent card = clickStarts(page, page.previewImage);
        assertOpens(ArticleDetailActivity.class, card);
        assertEquals(1, card.getIntExtra("id", 0));
        // the big card's article is not repeated in the list below it
        assertEquals(2, page.detailList.get(0).getId());
    }

    @Test
    public void videoChannelPlaysInlineAndOtherChannelsOpenArticles() {
        // There is no waitUntil here, so row must already find row 0 loaded.
        HomeChildFragment video = channel("视频", 3);
        View first = row(video.rvCar, 0);
        // Play marks the item as playing and shows the inline player, and row is called again to
        // read the rebound view.
        first.findViewById(R.id.iv_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(video.detailList.get(0).isPlayVideo());
        assertEquals(View.VISIBLE, row(video.rvCar, 0).findViewById(R.id.gsy_video).getVisibility());
        // Tapping the row itself still opens the detail for video 5.
        Intent detail = clickStarts(video, row(video.rvCar, 0));
        assertOpens(VideoDetailActivity.class, detail);
        assertEquals(5, detail.getIntExtra("id", 0));

        // Rows of channel 4 open ArticleDetailActivity, here for article 1.
        HomeChildFragment news = channel("新车", 4);
        Intent article = clickStarts(news, row(news.rvCar, 0));
        assertOpens(ArticleDetailActivity.class, article);
        assertEquals(1, article.getIntExtra("id", 0));
    }
}
