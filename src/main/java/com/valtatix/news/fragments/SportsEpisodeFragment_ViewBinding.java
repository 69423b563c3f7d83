/*
 * Looks up each view of the episode screen by id, assigns it to the matching field of
 * SportsEpisodeFragment, and clears those fields again on unbind. Utils.findRequiredViewAsType
 * throws when a view is missing or has the wrong type, naming the field in its message, so the
 * layout must contain every id listed here.
 */
package com.valtatix.news.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtatix.news.R;
import com.longtailvideo.jwplayer.JWPlayerView;

public class SportsEpisodeFragment_ViewBinding implements Unbinder {
    private SportsEpisodeFragment target;

    public SportsEpisodeFragment_ViewBinding(SportsEpisodeFragment target, View source) {
        this.target = target;

        target.recycler_view_episodes = Utils.findRequiredViewAsType(source,
                R.id.recycler_view_episodes, "field 'recycler_view_episodes'", RecyclerView.class);
        target.listTitle = Utils.findRequiredViewAsType(source,
                R.id.textView63, "field 'listTitle'", TextView.class);
        target.txtWatchNow = Utils.findRequiredViewAsType(source,
                R.id.tv_watch_now, "field 'txtWatchNow'", TextView.class);
        target.imgPlayVideo = Utils.findRequiredViewAsType(source,
                R.id.iv_play_video, "field 'imgPlayVideo'", ImageView.class);
        target.playerImageLayout = Utils.findRequiredViewAsType(source,
                R.id.player_and_img_layout, "field 'playerImageLayout'", ConstraintLayout.class);
        target.playerLayout = Utils.findRequiredViewAsType(source,
                R.id.playerLayout, "field 'playerLayout'", ConstraintLayout.class);
        target.videoPlayerPlaceholder = Utils.findRequiredViewAsType(source,
                R.id.videoPlayerPlaceholder, "field 'videoPlayerPlaceholder'", ImageView.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source,
                R.id.coordinator_layout, "field 'mCoordinatorLayout'", ConstraintLayout.class);
        target.playerView = Utils.findRequiredViewAsType(source,
                R.id.playerView, "field 'playerView'", JWPlayerView.class);
        target.tvText = Utils.findRequiredViewAsType(source,
                R.id.tv_text, "field 'tvText'", TextView.class);
        target.tvTextTwo = Utils.findRequiredViewAsType(source,
                R.id.tv_text_two, "field 'tvTextTwo'", TextView.class);
    }

    /**
     * Clears the stored target first, so a second call throws IllegalStateException. Afterwards
     * every bound view field of the fragment is null, so no fragment code that touches those views
     * may run after this.
     */
    @Override
    public void unbind() {
        SportsEpisodeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
