/*
 * Binds SplashActivity's views by id and routes clicks on the ad image and the countdown label to
 * its onViewClicked. The constructor looks up each required view, assigns it to the activity's
 * field and keeps the two clickable views so that unbind can detach their listeners. unbind then
 * nulls every field and listener, and a second call throws IllegalStateException.
 */
package com.sq.yipincar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sq.yipincar.widget.RoundShadowLayout;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View ivGBoundView;

  private View tvToBoundView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Searches from the window's decor view, so this has to run after setContentView has inflated
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_g, "field 'ivG' and method 'onViewClicked'");
    target.ivG = Utils.castView(view, R.id.iv_g, "field 'ivG'", ImageView.class);
    ivGBoundView = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to, "field 'tvTo' and method 'onViewClicked'");
    target.tvTo = Utils.castView(view, R.id.tv_to, "field 'tvTo'", TextView.class);
    tvToBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.flG = Utils.findRequiredViewAsType(source, R.id.fl_g, "field 'flG'", FrameLayout.class);
    target.flTo = Utils.findRequiredViewAsType(source, R.id.fl_to, "field 'flTo'", RoundShadowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // target is nulled right after this check, which is what makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.ivG = null;
    target.tvTo = null;
    target.flG = null;
    target.flTo = null;

    ivGBoundView.setOnClickListener(null);
    ivGBoundView = null;
    tvToBoundView.setOnClickListener(null);
    tvToBoundView = null;
  }
}
