/*
 * Shows one season's episodes or matches in a grid and plays the selected one inline in a JW
 * Player view. newInstance packs the episode list and titles into arguments, and onCreateView
 * reads them back and sorts the list with Episode.EPISODE_COMPARATOR. onCreateView then makes the
 * first episode current and starts playing it at once. Tapping a grid card calls back through
 * EpisodeAdapter.OnEpisodeClickListener, which sets the current episode, reloads the player and
 * updates the title text. The lifecycle methods play, pause and stop the player, and a rotation
 * switches fullscreen to match the new orientation.
 */
package com.valtatix.news.fragments;

import android.app.ActionBar;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.R;
import com.valtatix.news.model.Episode;
import com.valtatix.news.util.player.KeepScreenOnListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.events.listeners.player.OnFullscreenListener;
import com.longtailvideo.jwplayer.events.listeners.player.OnPlayListener;
import com.longtailvideo.jwplayer.events.FullscreenEvent;
import com.longtailvideo.jwplayer.events.PlayEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import dm.audiostreamer.AudioStreamingManager;

public class SportsEpisodeFragment extends Fragment {

    /**
     * Replaced by the list from the arguments when they exist; with no arguments it stays empty,
     * and nothing is selected or played.
     */
    List<Episode> episodes = new ArrayList<>();
    String type, seriesTitle, seasonTitle;
    /**
     * The episode the player and placeholder image show; null until onCreateView finds at least
     * one episode.
     */
    Episode currentEpisode;
    @BindView(R.id.recycler_view_episodes) RecyclerView recycler_view_episodes;
    @BindView(R.id.textView63) TextView listTitle;
    @BindView(R.id.tv_watch_now) TextView txtWatchNow;
    @BindView(R.id.iv_play_video) ImageView imgPlayVideo;
    @BindView(R.id.player_and_img_layout) ConstraintLayout playerImageLayout;
    @BindView(R.id.playerLayout) ConstraintLayout playerLayout;
    @BindView(R.id.videoPlayerPlaceholder) ImageView videoPlayerPlaceholder;
    @BindView(R.id.coordinator_layout) ConstraintLayout mCoordinatorLayout;
    @BindView(R.id.playerView) JWPlayerView playerView;
    @BindView(R.id.tv_text) TextView tvText;
    @BindView(R.id.tv_text_two) TextView tvTextTwo;

    public SportsEpisodeFragment() {

    }

    /**
     * Packs the arguments under the keys that onCreateView(...) reads back. The list is cast to Serializable,
     * so the caller must pass a serializable List implementation such as ArrayList, or the cast
     * throws.
     */
    public static SportsEpisodeFragment newInstance(String type, List<Episode> episodeData,
                                                    String seriesTitle, String seasonTitle) {
        Bundle args = new Bundle();
        args.putSerializable("episodes", (Serializable) episodeData);
        args.putString("type", type);
        args.putString("seriesTitle", seriesTitle);
        args.putString("seasonTitle", seasonTitle);
        SportsEpisodeFragment fragment = new SportsEpisodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Ties fullscreen to orientation: portrait leaves fullscreen and landscape enters it. The
     * inner checks skip the call when the player is already in the wanted state, and any other
     * orientation value changes nothing.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (playerView.getFullscreen()) {
                playerView.setFullscreen(false, true);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!playerView.getFullscreen()) {
                playerView.setFullscreen(true, true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes playback each time the fragment returns to the foreground, pairing with the
        // pause in onPause.
        playerView.play();
    }

    @Override
    public void onPause() {
        super.onPause();
        playerView.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        playerView.stop();
    }

    /**
     * Swaps between the still-image layout and the player layout. Showing the player loads the
     * current episode, so currentEpisode must be set first. Hiding stops playback before the image
     * layout returns, and the player layout goes GONE so it takes no space.
     */
    private void togglePlayer(boolean visible) {
        if (visible) {
            playerImageLayout.setVisibility(View.INVISIBLE);
            playerLayout.setVisibility(View.VISIBLE);
            setupPlayer(getCurrentEpisode());
        } else {
            playerView.stop();
            playerImageLayout.setVisibility(View.VISIBLE);
            playerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Registers fullscreen, keep-screen-on and play listeners on the player, then loads the
     * episode's CDN URL as a one-item playlist and starts playback.
     */
    private void setupPlayer(Episode episode) {
        // Keep the action bar and system-window fitting in step with the player's fullscreen state
        playerView.addOnFullscreenListener(new OnFullscreenListener() {
            @Override public void onFullscreen(FullscreenEvent fullscreenEvent) {
                // When the action bar is null, only the system-window fitting below changes.
                ActionBar actionBar = getActivity().getActionBar();
                if (actionBar != null) {
                    if (fullscreenEvent.getFullscreen()) {
                        actionBar.hide();
                        mCoordinatorLayout.setFitsSystemWindows(false);
                    } else {
                        actionBar.show();
                        mCoordinatorLayout.setFitsSystemWindows(true);
                    }
                }
                // Runs whether or not an action bar exists, so the layout fits system windows
                // exactly when the player is not fullscreen.
                mCoordinatorLayout.setFitsSystemWindows(!fullscreenEvent.getFullscreen());
            }
        });
        // Constructed with the player view and the activity window; no reference to it is kept
        // here.
        new KeepScreenOnListener(playerView, getActivity().getWindow());
        playerView.addOnPlayListener(new OnPlayListener() {
            @Override public void onPlay(PlayEvent playEvent) {
                // Starting video playback stops the audio streaming manager, so audio and video
                // don't play at the same time.
                AudioStreamingManager.getInstance(getActivity()).onStop();
            }
        });

        // The playlist item carries only the episode's CDN URL; no title or image is set on it.
        PlaylistItem playlistItem = new PlaylistItem.Builder()
                .file(episode.getCdnUrl())
                .build();
        playerView.load(playlistItem);
        playerView.play();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sports_episodes, container, false);
        // Binding must happen before anything below touches the annotated view fields.
        ButterKnife.bind(this, view);

        // Two-column grid for the episode cards.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recycler_view_episodes.setLayoutManager(gridLayoutManager);

        if (getArguments() != null) {
            // The unchecked cast relies on newInstance having stored a List<Episode>. The sort
            // reorders that list in place, and the adapter below receives the same list, so grid
            // position 0 is the first episode by EPISODE_COMPARATOR.
            episodes = (List<Episode>) getArguments().getSerializable("episodes");
            type = getArguments().getString("type");
            seriesTitle = getArguments().getString("seriesTitle");
            seasonTitle = getArguments().getString("seasonTitle");
            Collections.sort(episodes, Episode.EPISODE_COMPARATOR);
        }

        // Type "SPORTS" swaps the list heading to the matches string; any other type, including
        // null, keeps the layout's heading.
        if("SPORTS".equals(type)){
            listTitle.setText(getString(R.string.matches));
        }

        // With at least one episode, the first sorted one becomes current, and its image, heading
        // and title are shown. For example, titles "Premier" and "Week 3" give "Premier - Week 3",
        // and a null title prints as "null".
        if (episodes.size() > 0) {
            setCurrentEpisode(episodes.get(0));
            Log.e("episode","episode_list");
            tvText.setText(seriesTitle +" - "+seasonTitle);
            tvTextTwo.setText(episodes.get(0).getTitle());
        }


        // The adapter shares this fragment's list and starts with position 0 highlighted, matching
        // the episode made current above.
        final EpisodeAdapter episodeAdapter = new EpisodeAdapter(getActivity(), type, episodes);
        recycler_view_episodes.setAdapter(episodeAdapter);
        episodeAdapter.setOnEpisodeClickListener(new EpisodeAdapter.OnEpisodeClickListener() {
            @Override
            public void onEpisodeSelected(Episode episode) {

                // The current episode must be set before togglePlayer(true), because that call
                // loads it into the player.
                setCurrentEpisode(episode);
                togglePlayer(true);
                tvTextTwo.setText(episode.getTitle());

            }
        });

        // With no episode there is nothing to play.
        if (getCurrentEpisode() != null) {
            togglePlayer(true);
        }
        return view;
    }

    public Episode getCurrentEpisode() {
        return currentEpisode;
    }

    /**
     * Stores the episode and loads its image into the placeholder with Glide; a null episode
     * throws on getImage.
     */
    public void setCurrentEpisode(Episode currentEpisode) {
        this.currentEpisode = currentEpisode;
        Glide.with(this)
                .load(currentEpisode.getImage())
                .into(videoPlayerPlaceholder);
    }

    /**
     * Binds each episode to a card with a thumbnail and title, and tracks one selected index. The
     * selected card's background is white and every other card's is transparent.
     */
    public static class EpisodeAdapter extends RecyclerView.Adapter {
        /**
         * Both start at 0, so the first card is highlighted before any tap.
         */
        private int selectedIndex = 0, previousIndex = 0;
        List<Episode> episodes;
        private Context context;
        private OnEpisodeClickListener listener;
        String type;

        public EpisodeAdapter(Context context, String type, List<Episode> episodes) {
            this.context = context;
            this.episodes = episodes;
            this.type = type;
        }

        @Override
        public int getItemCount() {
            return episodes.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createEpisodeViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindEpisode((EpisodeViewHolder) holder, position);
        }

        public void setOnEpisodeClickListener(OnEpisodeClickListener listener) {
            this.listener = listener;
        }

        /**
         * The click handler captures the position of this binding. On tap it saves the old index,
         * records the new one, tells the listener, and then rebinds both cards so only the tapped
         * one stays white. For example, tapping position 3 while 1 is selected redraws 3 white and
         * 1 transparent. With no listener set, taps change nothing.
         */
        public void bindEpisode(final EpisodeViewHolder holder, final int position) {

            if (selectedIndex == position)
                holder.cardView.setCardBackgroundColor(Color.WHITE);
            else
                holder.cardView.setCardBackgroundColor(Color.TRANSPARENT);

            final RequestOptions thumbnailOptions = new RequestOptions();
            // The banner placeholder shows while the thumbnail loads.
            thumbnailOptions.placeholder(R.drawable.banner_placeholder);

            Glide.
                    with(context).
                    applyDefaultRequestOptions(thumbnailOptions).
                    load(episodes.get(position).getImage()).
                    into(holder.thumbnail);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        previousIndex = selectedIndex;
                        selectedIndex = position;
                        listener.onEpisodeSelected(episodes.get(position));
                        notifyItemChanged(position);
                        notifyItemChanged(previousIndex);
                    }
                }
            });

            String episodeName = context.getString(R.string.episode_name);
            if("SPORTS".equals(type)){
                episodeName = context.getString(R.string.match_name);
            }
            holder.titleText.setText(episodes.get(position).getTitle());

        }

        /**
         * Inflates the card layout without attaching it, since the RecyclerView attaches item
         * views itself.
         */
        public EpisodeViewHolder createEpisodeViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_program_tv_series, parent, false);
            return new EpisodeViewHolder(view);
        }

        class EpisodeViewHolder extends RecyclerView.ViewHolder {
            private TextView titleText;
            private CardView cardView;
            private ConstraintLayout layout;
            private ImageView thumbnail;

            EpisodeViewHolder(View itemView) {
                super(itemView);
                cardView = itemView.findViewById(R.id.cardView);
                thumbnail = itemView.findViewById(R.id.imageView);
                titleText = itemView.findViewById(R.id.textView64);
                layout = itemView.findViewById(R.id.constraintLayout);
            }
        }

        public interface OnEpisodeClickListener {
            void onEpisodeSelected(Episode episode);
        }

    }

}
