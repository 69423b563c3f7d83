package com.valtatix.news.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.valtatix.news.R;
import com.longtailvideo.jwplayer.JWPlayerView;

public class SportsEpisodeFragment_ViewBinding implements Unbinder {
    private SportsEpisodeFragment target;

    public SportsEpisodeFragment_ViewBinding(SportsEpisodeFragment target, View source) {
        this.target = target;

        target.recycler_view_episodes = b_2.a(source,
                R.id.recycler_view_episodes, "field 'recycler_view_episodes'", RecyclerView.class);
        target.listTitle = b_2.a(source,
                R.id.textView63, "field 'listTitle'", TextView.class);
        target.txtWatchNow = b_2.a(source,
                R.id.tv_watch_now, "field 'txtWatchNow'", TextView.class);
        target.imgPlayVideo = b_2.a(source,
                R.id.iv_play_video, "field 'imgPlayVideo'", ImageView.class);
        target.playerImageLayout = b_2.a(source,
                R.id.player_and_img_layout, "field 'playerImageLayout'", ConstraintLayout.class);
        target.playerLayout = b_2.a(source,
                R.id.playerLayout, "field 'playerLayout'", ConstraintLayout.class);
        target.videoPlayerPlaceholder = b_2.a(source,
                R.id.videoPlayerPlaceholder, "field 'videoPlayerPlaceholder'", ImageView.class);
        target.mCoordinatorLayout = b_2.a(source,
                R.id.coordinator_layout, "field 'mCoordinatorLayout'", ConstraintLayout.class);
        target.playerView = b_2.a(source,
                R.id.playerView, "field 'playerView'", JWPlayerView.class);
        target.tvText = b_2.a(source,
                R.id.tv_text, "field 'tvText'", TextView.class);
        target.tvTextTwo = b_2.a(source,
                R.id.tv_text_two, "field 'tvTextTwo'", TextView.class);
    }

    @Override
    public void unbind() {
        SportsEpisodeFragment target = this.target;
        // A second unbind throws, because target is cleared before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this every bound view field is null, so fragment code must not touch them until
        // views are bound again.
        target.recycler_view_episodes = null;
        target.listTitle = null;
        target.txtWatchNow = null;
        target.imgPlayVideo = null;
        target.playerImageLayout = null;
        target.playerLayout = null;
        target.videoPlayerPlaceholder = null;
        target.mCoordinatorLayout = null;
        target.playerView = null;
        target.tvText = null;
        target.tvTextTwo = null;
    }
}
