/* Stand-in for the JW Player SDK (served by no registry): one caption track */
package com.longtailvideo.jwplayer.media.captions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.ArrayList;
import java.util.List;

public class Caption {
    private String file;
    private String label;
    private CaptionType kind = CaptionType.CAPTIONS;
    private boolean isDefault;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setKind(CaptionType kind) {
        this.kind = kind;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * A JSON array of {file, label, default}; anything else gives null.
     */
    public static List<Caption> listFromJson(String json) {
        try {
            JSONArray array = new JSONArray(json);
            List<Caption> captions = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                Caption caption = new Caption();
                caption.file = object.optString("file", null);
                caption.label = object.optString("label", null);
                caption.isDefault = object.optBoolean("default");
                captions.add(caption);
            }
            return captions;
        } catch (JSONException e) {
            return null;
        }
    }
}
