/*
 * Connects SportsDetailsActivity's view fields to the views with matching ids under a source view,
 * and clears them again on unbind. The constructor looks up each id and assigns the result to the
 * target field. Typed fields use findRequiredViewAsType, and the plain View fields, progressLayout
 * and playerLayout, use findRequiredView. These lookups fail with an exception naming the field if
 * a view is missing or of the wrong type. unbind nulls every field and drops the target, so the
 * binding can be cleared only once. Each id and type here must match the @BindView annotation on
 * the same field in the activity.
 */
package com.valtatix.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.longtailvideo.jwplayer.JWPlayerView;

public class SportsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which is how a repeated unbind is detected.
   */
  private SportsDetailsActivity target;

  /**
   * Every view is resolved here at once, so a layout missing any of these ids fails on binding
   * rather than later, when the view is first used.
   */
  public SportsDetailsActivity_ViewBinding(SportsDetailsActivity target, View source) {
    this.target = target;

    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'playerView'", JWPlayerView.class);
    target.videoPlayerPlaceholder = Utils.findRequiredViewAsType(source, R.id.videoPlayerPlaceholder, "field 'videoPlayerPlaceholder'", ImageView.class);
    target.videoPlayImage = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'videoPlayImage'", ImageView.class);
    target.videoPlayText = Utils.findRequiredViewAsType(source, R.id.textView17, "field 'videoPlayText'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.ratingTextView = Utils.findRequiredViewAsType(source, R.id.textView16, "field 'ratingTextView'", TextView.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.textView41, "field 'divider'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.textView12, "field 'titleTextView'", TextView.class);
    target.recommendedTitleTextView = Utils.findRequiredViewAsType(source, R.id.textView45, "field 'recommendedTitleTextView'", TextView.class);
    target.recommendedTitleLine = Utils.findRequiredViewAsType(source, R.id.textView48, "field 'recommendedTitleLine'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.textView56, "field 'descriptionTextView'", TextView.class);
    target.costTextView = Utils.findRequiredViewAsType(source, R.id.textView13, "field 'costTextView'", TextView.class);
    target.premiumTextView = Utils.findRequiredViewAsType(source, R.id.textView15, "field 'premiumTextView'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // progressLayout is declared as a plain View, so it is looked up without a type check.
    target.progressLayout = Utils.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    target.gradientImageView = Utils.findRequiredViewAsType(source, R.id.imageView8, "field 'gradientImageView'", ImageView.class);
    target.playerLayout = Utils.findRequiredView(source, R.id.playerLayout, "field 'playerLayout'");
    // textView107 is the view the activity uses for the approximate price in the user's currency.
    target.Approximate = Utils.findRequiredViewAsType(source, R.id.textView107, "field 'Approximate'", TextView.class);
  }

  @Override
  public void unbind() {
    SportsDetailsActivity target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the target is already marked as
    // unbound while they are cleared.
    this.target = null;

    target.mCoordinatorLayout = null;
    target.playerView = null;
    target.videoPlayerPlaceholder = null;
    target.videoPlayImage = null;
    target.videoPlayText = null;
    target.toolbarTitle = null;
    target.ratingTextView = null;
    target.divider = null;
    target.titleTextView = null;
    target.recommendedTitleTextView = null;
    target.recommendedTitleLine = null;
    target.descriptionTextView = null;
    target.costTextView = null;
    target.premiumTextView = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.progressLayout = null;
    target.gradientImageView = null;
    target.playerLayout = null;
    target.Approximate = null;
  }
}
