// Stand-in for JsPlayer's IVideoInfo (not served): what a JsPlayer plays.
package com.jia.jsplayer.video;

public interface IVideoInfo {
    String getVideoTitle();

    String getVideoPath();
}
