/*
 * Connects a PreRecordedDetailActivity to its layout. The constructor looks up each bound view by
 * id in source, checks its type and assigns it to the matching activity field; unbind reverses
 * that. Every lookup is required, so a layout that lacks any of these ids, or holds the wrong view
 * type, fails at bind time with an exception naming the field. The ids are the layout's own, such
 * as textView48 for recommendedTitleText2, so renaming a field or id means editing both here and
 * the @BindView annotation.
 */
package com.valtatix.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.longtailvideo.jwplayer.JWPlayerView;

public class PreRecordedDetailActivity_ViewBinding implements Unbinder {
  private PreRecordedDetailActivity target;

  public PreRecordedDetailActivity_ViewBinding(PreRecordedDetailActivity target, View source) {
    // target is stored before the lookups so that unbind can later reach the same activity.
    this.target = target;

    // mCoordinatorLayout is the view whose fitsSystemWindows the activity toggles on fullscreen
    // changes.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recommendedTitleText2 = Utils.findRequiredViewAsType(source, R.id.textView48, "field 'recommendedTitleText2'", TextView.class);
    target.recommendedTitleText1 = Utils.findRequiredViewAsType(source, R.id.textView45, "field 'recommendedTitleText1'", TextView.class);
    target.dividerTextView = Utils.findRequiredViewAsType(source, R.id.textView41, "field 'dividerTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.textView12, "field 'titleTextView'", TextView.class);
    target.costTextView = Utils.findRequiredViewAsType(source, R.id.textView13, "field 'costTextView'", TextView.class);
    target.ratingTextView = Utils.findRequiredViewAsType(source, R.id.textView16, "field 'ratingTextView'", TextView.class);
    target.tagsTextView = Utils.findRequiredViewAsType(source, R.id.textView14, "field 'tagsTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.textView56, "field 'descriptionTextView'", TextView.class);
    target.premiumTextView = Utils.findRequiredViewAsType(source, R.id.textView15, "field 'premiumTextView'", TextView.class);
    target.videoPlayerPlaceholder = Utils.findRequiredViewAsType(source, R.id.videoPlayerPlaceholder, "field 'videoPlayerPlaceholder'", ImageView.class);
    target.videoPlayImage = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'videoPlayImage'", ImageView.class);
    target.videoPlayText = Utils.findRequiredViewAsType(source, R.id.textView17, "field 'videoPlayText'", TextView.class);
    target.starringTextView = Utils.findRequiredViewAsType(source, R.id.textView61, "field 'starringTextView'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // playerView must be a JWPlayerView, since the activity calls player methods such as load,
    // play and setFullscreen on it directly.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'playerView'", JWPlayerView.class);
    target.gradient = Utils.findRequiredViewAsType(source, R.id.imageView8, "field 'gradient'", ImageView.class);
    target.playerLayout = Utils.findRequiredViewAsType(source, R.id.playerLayout, "field 'playerLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    PreRecordedDetailActivity target = this.target;
    // A second unbind() finds target null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views; any activity method that touches a bound field after
    // this point, such as the player lifecycle calls, would meet null.
    target.mCoordinatorLayout = null;
    target.recyclerView = null;
    target.recommendedTitleText2 = null;
    target.recommendedTitleText1 = null;
    target.dividerTextView = null;
    target.titleTextView = null;
    target.costTextView = null;
    target.ratingTextView = null;
    target.tagsTextView = null;
    target.descriptionTextView = null;
    target.premiumTextView = null;
    target.videoPlayerPlaceholder = null;
    target.videoPlayImage = null;
    target.videoPlayText = null;
    target.starringTextView = null;
    target.toolbarTitle = null;
    target.playerView = null;
    target.gradient = null;
    target.playerLayout = null;
  }
}
