/*
 * Connects HomeFragment's view fields to views in the inflated layout and sends clicks on three of
 * them to the fragment's onViewClicked. The constructor looks each view up by id and casts it to
 * the field's type. For each clickable view it also keeps the view here and attaches a debounced
 * listener. unbind undoes all of this and can run only once; a second call throws.
 */
package com.sq.yipincar.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sq.yipincar.widget.RoundShadowLayout;
import com.sq.yipincar.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The three clickable views are also held here so unbind can still reach them to remove
   * listeners after it has nulled the fragment's own fields.
   */
  private View view_iv_edit;

  private View view_fl_search;

  private View view_tv_hot_list;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment fragment, View source) {
    this.target = fragment;

    View view;
    // Each lookup throws if the id is absent from source or the view has the wrong type; the
    // quoted text only names the field in that error.
    fragment.tlMain = Utils.findRequiredViewAsType(source, R.id.tl_main, "field 'tlMain'", TabLayout.class);
    fragment.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", ViewPager.class);
    // The view is found once into the shared local, then cast into the field, stored for unbind
    // and given a listener that passes the clicked view to the fragment.
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    fragment.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    view_iv_edit = view;
    // A click here blocks further debounced clicks until a posted re-enable runs, so a fast double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    fragment.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
    fragment.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", View.class);
    view = Utils.findRequiredView(source, R.id.fl_search, "field 'flSearch' and method 'onViewClicked'");
    fragment.flSearch = Utils.castView(view, R.id.fl_search, "field 'flSearch'", RoundShadowLayout.class);
    view_fl_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    fragment.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    fragment.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hot_list, "field 'tvHotList' and method 'onViewClicked'");
    fragment.tvHotList = Utils.castView(view, R.id.tv_hot_list, "field 'tvHotList'", TextView.class);
    view_tv_hot_list = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target first makes a repeat call fail here instead of dereferencing the view_
    // fields, which are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlMain = null;
    target.vpMain = null;
    target.ivEdit = null;
    target.rlTab = null;
    target.line = null;
    target.flSearch = null;
    target.ivSearch = null;
    target.tvSearch = null;
    target.tvHotList = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so these views
    // no longer keep it reachable.
    view_iv_edit.setOnClickListener(null);
    view_iv_edit = null;
    view_fl_search.setOnClickListener(null);
    view_fl_search = null;
    view_tv_hot_list.setOnClickListener(null);
    view_tv_hot_list = null;
  }
}
