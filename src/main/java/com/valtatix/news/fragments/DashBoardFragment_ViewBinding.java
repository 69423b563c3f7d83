/*
 * Finds the eight views that DashBoardFragment declares with @BindView in its inflated layout and
 * assigns them to the fragment's fields; unbind reverses this by nulling each one.
 */
package com.valtatix.news.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtatix.news.R;
import com.google.android.material.tabs.TabLayout;

public class DashBoardFragment_ViewBinding implements Unbinder {
  private DashBoardFragment target;

  /**
   * Every view is required: a missing id, or a view of another class, makes the matching lookup
   * throw, so the fragment's layout must contain all eight ids. The order of the lookups has no
   * effect, since each one writes a separate field.
   */
  public DashBoardFragment_ViewBinding(DashBoardFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.adViewPager = Utils.findRequiredViewAsType(source, R.id.adViewPager, "field 'adViewPager'", ViewPager.class);
    target.categoriesList = Utils.findRequiredViewAsType(source, R.id.categoriesList, "field 'categoriesList'", RecyclerView.class);
    target.middleAdTitle = Utils.findRequiredViewAsType(source, R.id.textView24, "field 'middleAdTitle'", TextView.class);
    target.middleAdImageView = Utils.findRequiredViewAsType(source, R.id.imageView9, "field 'middleAdImageView'", ImageView.class);
    target.adScrollIndicatorTab = Utils.findRequiredViewAsType(source, R.id.adScrollIndicatorTab, "field 'adScrollIndicatorTab'", TabLayout.class);
    target.placeholderBanner = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'placeholderBanner'", ImageView.class);
    target.topImageView = Utils.findRequiredViewAsType(source, R.id.imageView17, "field 'topImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashBoardFragment target = this.target;
    // The target reference is cleared before the fields, so the binding can be unbound only once;
    // a second call throws IllegalStateException. Afterwards the fragment's view fields stay null
    // until a new binding is made.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.adViewPager = null;
    target.categoriesList = null;
    target.middleAdTitle = null;
    target.middleAdImageView = null;
    target.adScrollIndicatorTab = null;
    target.placeholderBanner = null;
    target.topImageView = null;
  }
}
