/*
 * Binds MainActivity's three views for ButterKnife. The constructor looks each id up in the source
 * view (the window's decor view by default) and assigns it to the activity's package-visible
 * field. unbind clears those fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.sq.yipincar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sq.bottomnavigation.BottomNavigation;
import com.sq.yipincar.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup is required: the id must exist in source's hierarchy, and the view must have the
    // given class.
    target.llFragmemt = Utils.findRequiredViewAsType(source, R.id.ll_fragmemt, "field 'llFragmemt'", FrameLayout.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", BottomNavigation.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, which is how a repeated unbind is
    // detected by the check above.
    this.target = null;

    target.llFragmemt = null;
    target.bottomNavigation = null;
    target.viewPager = null;
  }
}
