/*
 * Links a MovieDetailActivity to the views of its layout. The constructor finds each view by id
 * inside the given root, checks its type and writes it into the matching field of the activity;
 * unbind() sets all those fields back to null. No click listeners are attached here, so this
 * object keeps only the activity reference. unbind() is meant to follow the constructor once, and
 * a second call throws because the reference is already cleared.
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

public class MovieDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); the null check in unbind() relies on this to reject
   * a repeated call.
   */
  private MovieDetailActivity target;

  public MovieDetailActivity_ViewBinding(MovieDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of another type, fails at once with the
    // quoted field description, so the activity never runs with a null view field from this
    // binding.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.textView12, "field 'titleTextView'", TextView.class);
    target.PriceInC = Utils.findRequiredViewAsType(source, R.id.textView107, "field 'PriceInC'", TextView.class);
    target.costTextView = Utils.findRequiredViewAsType(source, R.id.textView13, "field 'costTextView'", TextView.class);
    target.ratingTextView = Utils.findRequiredViewAsType(source, R.id.textView16, "field 'ratingTextView'", TextView.class);
    target.tagsTextView = Utils.findRequiredViewAsType(source, R.id.textView14, "field 'tagsTextView'", TextView.class);
    target.premiumTextView = Utils.findRequiredViewAsType(source, R.id.textView15, "field 'premiumTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.textView56, "field 'descriptionTextView'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.recommendedTitleText2 = Utils.findRequiredViewAsType(source, R.id.textView48, "field 'recommendedTitleText2'", TextView.class);
    target.recommendedTitleText1 = Utils.findRequiredViewAsType(source, R.id.textView45, "field 'recommendedTitleText1'", TextView.class);
    target.dividerTextView = Utils.findRequiredViewAsType(source, R.id.textView41, "field 'dividerTextView'", TextView.class);
    // progressBar and playerLayout are declared as plain View, so they are looked up without a
    // type cast. The activity only changes their visibility.
    target.progressBar = Utils.findRequiredView(source, R.id.progressLayout, "field 'progressBar'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.videoPlayerPlaceholder = Utils.findRequiredViewAsType(source, R.id.videoPlayerPlaceholder, "field 'videoPlayerPlaceholder'", ImageView.class);
    target.videoPlayImage = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'videoPlayImage'", ImageView.class);
    target.videoPlayText = Utils.findRequiredViewAsType(source, R.id.textView17, "field 'videoPlayText'", TextView.class);
    target.starringTextView = Utils.findRequiredViewAsType(source, R.id.textView61, "field 'starringTextView'", TextView.class);
    target.gradientImageView = Utils.findRequiredViewAsType(source, R.id.imageView8, "field 'gradientImageView'", ImageView.class);
    target.playerLayout = Utils.findRequiredView(source, R.id.playerLayout, "field 'playerLayout'");
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'playerView'", JWPlayerView.class);
  }

  @Override
  public void unbind() {
    // The reference is copied into a local before the field is cleared, so the remaining steps can
    // still reach the activity.
    MovieDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer points to the views, so they can be
    // released along with the layout.
    target.titleTextView = null;
    target.PriceInC = null;
    target.costTextView = null;
    target.ratingTextView = null;
    target.tagsTextView = null;
    target.premiumTextView = null;
    target.descriptionTextView = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.recommendedTitleText2 = null;
    target.recommendedTitleText1 = null;
    target.dividerTextView = null;
    target.progressBar = null;
    target.recyclerView = null;
    target.videoPlayerPlaceholder = null;
    target.videoPlayImage = null;
    target.videoPlayText = null;
    target.starringTextView = null;
    target.gradientImageView = null;
    target.playerLayout = null;
    target.mCoordinatorLayout = null;
    target.playerView = null;
  }
}
