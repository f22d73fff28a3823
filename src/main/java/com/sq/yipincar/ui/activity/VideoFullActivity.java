/*
 * Plays one video full screen. onCreate installs the control listener, hands the player a
 * VideoInfo built from the "title" and "url" extras and starts playback at once; onStop and
 * onDestroy pass the lifecycle on to the player. Both the back control and leaving full screen
 * close the activity.
 */
package com.sq.yipincar.ui.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jia.jsplayer.listener.OnVideoControlListener;
import com.jia.jsplayer.video.JsPlayer;
import com.sq.yipincar.R;
import com.sq.yipincar.base.BaseActivity;
import com.sq.yipincar.bean.VideoInfo;

/**
 * Full-screen player that VideoDetailActivity opens with the video's "url" and "title": it plays
 * at once, and the player's back control leaves.
 */
public class VideoFullActivity extends BaseActivity {

    @BindView(R.id.player)
    JsPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_full);
        ButterKnife.bind(this);

        // The listener is set before startPlay so the first callbacks already reach it.
        player.setOnVideoControlListener(new OnVideoControlListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onRetry(int currTime) {
                player.startPlay();
            }

            @Override
            public void onStartPlay() {
                player.startPlay();
            }

            // Since this screen exists only to be full screen, the full-screen toggle closes it
            // just as back does.
            @Override
            public void onFullScreen() {
                finish();
            }
        });
        player.setPath(new VideoInfo(getIntent().getStringExtra("title"), getIntent().getStringExtra("url")));
        player.startPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        player.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.onDestroy();
    }
}
