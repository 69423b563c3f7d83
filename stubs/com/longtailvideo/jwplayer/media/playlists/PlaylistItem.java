/* Stand-in for the JW Player SDK (served by no registry): one item of a playlist */
package com.longtailvideo.jwplayer.media.playlists;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.ArrayList;
import java.util.List;

/**
 * One playable item: its file. Read from a JW-style feed, where the file may also stand
 * as the first of the item's sources.
 */
public class PlaylistItem {
    private final String file;

    PlaylistItem(String file) {
        this.file = file;
    }

    public String getFile() {
        return file;
    }

    public static PlaylistItem fromJson(JSONObject object) {
        String file = object.optString("file", null);
        JSONArray sources = object.optJSONArray("sources");
        if (file == null && sources != null && sources.length() > 0) {
            file = sources.optJSONObject(0).optString("file", null);
        }
        return new PlaylistItem(file);
    }

    /**
     * A JSON array of items; anything else reads as an empty list.
     */
    public static List<PlaylistItem> listFromJson(String json) {
        List<PlaylistItem> items = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                items.add(fromJson(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            items.clear();
        }
        return items;
    }

    public static class Builder {
        private String file;

        public Builder file(String file) {
            this.file = file;
            return this;
        }

        public PlaylistItem build() {
            return new PlaylistItem(file);
        }
    }
}
