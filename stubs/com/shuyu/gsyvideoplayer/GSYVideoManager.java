// Stand-in for GSYVideoPlayer's GSYVideoManager (not served): the one player that is currently playing.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static StandardGSYVideoPlayer current;

    /** Called by a player when it starts or takes over playback. */
    public static void setCurrent(StandardGSYVideoPlayer player) {
        current = player;
    }

    public static StandardGSYVideoPlayer getCurrent() {
        return current;
    }

    public static void onPause() {
        if (current != null) {
            current.onVideoPause();
        }
    }

    public static void onResume() {
        if (current != null) {
            current.onVideoResume();
        }
    }

    public static void releaseAllVideos() {
        StandardGSYVideoPlayer player = current;
        current = null;
        if (player != null) {
            player.release();
        }
    }
}
