/*
 * Binds a MoviesSeeAllActivity's view fields by looking each id up in a source view. The
 * constructor does all the work, and unbind only drops the stored activity reference, so the view
 * fields stay set.
 */
package com.valtatix.news;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MoviesSeeAllActivity_ViewBinding implements Unbinder {
  private MoviesSeeAllActivity target;

  public MoviesSeeAllActivity_ViewBinding(MoviesSeeAllActivity target, View source) {
    this.target = target;

    // The progress layout is bound as a plain View, so no type check is made on it, unlike the
    // three fields below.
    target.progressBar = Utils.findRequiredView(source, R.id.progressLayout, "field 'progressBar'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    target = null;
  }

}
