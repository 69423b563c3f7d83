/* Stand-in for the JW Player SDK (served by no registry): what the player core reports about its source */
package com.longtailvideo.jwplayer.listeners;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.text.Cue;
import java.util.List;

public interface ProviderListener {
    void onTimelineChanged(Timeline timeline, Object manifest);

    void onPlaybackParametersChanged(PlaybackParameters playbackParameters);

    void onCues(List<Cue> cues);
}
