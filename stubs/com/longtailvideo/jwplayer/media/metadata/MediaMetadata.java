/* Stand-in for the JW Player SDK (served by no registry): the metadata of the playing media */
package com.longtailvideo.jwplayer.media.metadata;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.ArrayList;
import java.util.List;

/**
 * The media's metadata, as JSON in its toString.
 */
public class MediaMetadata {
    private final JSONObject values;
    private final List<Id3Frame> id3Frames;

    MediaMetadata(JSONObject values, List<Id3Frame> id3Frames) {
        this.values = values;
        this.id3Frames = id3Frames;
    }

    /**
     * The values set, with the ID3 frames as strings under "id3".
     */
    @Override
    public String toString() {
        JSONArray frames = new JSONArray();
        for (Id3Frame frame : id3Frames) {
            frames.put(frame.toString());
        }
        try {
            return new JSONObject(values.toString()).put("id3", frames).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Builder {
        private final JSONObject values;
        private List<Id3Frame> id3Frames = new ArrayList<>();

        public Builder() {
            values = new JSONObject();
        }

        public Builder(MediaMetadata metadata) {
            try {
                values = new JSONObject(metadata.values.toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            id3Frames = metadata.id3Frames;
        }

        private Builder put(String key, Object value) {
            try {
                values.put(key, value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return this;
        }

        public Builder setId3Frames(List<Id3Frame> frames) {
            id3Frames = frames;
            return this;
        }

        public Builder setVideoBitrate(int bitrate) {
            return put("videoBitrate", bitrate);
        }

        public Builder setFrameRate(float frameRate) {
            return put("frameRate", (double) frameRate);
        }

        public Builder setHeight(int height) {
            return put("height", height);
        }

        public Builder setWidth(int width) {
            return put("width", width);
        }

        public Builder setVideoLabel(String label) {
            return put("videoLabel", label);
        }

        public Builder setVideoMimeType(String mimeType) {
            return put("videoMimeType", mimeType);
        }

        public Builder setChannelCount(int channelCount) {
            return put("channelCount", channelCount);
        }

        public Builder setSampleRate(int sampleRate) {
            return put("sampleRate", sampleRate);
        }

        public Builder setAudioBitrate(int bitrate) {
            return put("audioBitrate", bitrate);
        }

        public Builder setLanguage(String language) {
            return put("language", language);
        }

        public Builder setAudioMimeType(String mimeType) {
            return put("audioMimeType", mimeType);
        }

        public MediaMetadata build() {
            return new MediaMetadata(values, id3Frames);
        }
    }
}
