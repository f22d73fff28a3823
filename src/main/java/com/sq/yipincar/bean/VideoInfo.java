package com.sq.yipincar.bean;

import com.jia.jsplayer.video.IVideoInfo;

/**
 * A video for the JsPlayer: its title and its path.
 */
public class VideoInfo implements IVideoInfo {

    private String title;
    private String path;

    public VideoInfo(String title, String path) {
        this.title = title;
        this.path = path;
    }

    @Override
    public String getVideoTitle() {
        return title;
    }

    @Override
    public String getVideoPath() {
        return path;
    }
}
