// Stand-in for JsPlayer's OnVideoControlListener (not served): the player's control buttons.
package com.jia.jsplayer.listener;

public interface OnVideoControlListener {
    void onBack();

    void onRetry(int currTime);

    void onStartPlay();

    void onFullScreen();
}
