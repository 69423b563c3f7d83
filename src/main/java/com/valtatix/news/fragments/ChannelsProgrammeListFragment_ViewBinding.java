package com.valtatix.news.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.valtatix.news.R;

public class ChannelsProgrammeListFragment_ViewBinding implements Unbinder {
  private ChannelsProgrammeListFragment target;

  public ChannelsProgrammeListFragment_ViewBinding(ChannelsProgrammeListFragment target,
      View source) {
    this.target = target;

    target.programmesRecyclerView = b_2.a(source, R.id.recyclerView, "field 'programmesRecyclerView'", RecyclerView.class);
    target.progressLayout = b_2.a(source, R.id.progressLayout, "field 'progressLayout'");
    target.noProgramsTextView = b_2.a(source, R.id.textView62, "field 'noProgramsTextView'", TextView.class);
  }
}
