/*
 * Binds the full-screen activity's only view, the JsPlayer, into its player field, and clears that
 * field again on unbind(). The one-argument constructor searches the window decor view, so the
 * layout must be inflated first.
 */
package com.sq.yipincar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jia.jsplayer.video.JsPlayer;
import com.sq.yipincar.R;

public class VideoFullActivity_ViewBinding implements Unbinder {
  private VideoFullActivity target;

  @UiThread
  public VideoFullActivity_ViewBinding(VideoFullActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoFullActivity_ViewBinding(VideoFullActivity target, View source) {
    this.target = target;

    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", JsPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFullActivity target = this.target;
    // A second unbind() call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.player = null;
  }
}
