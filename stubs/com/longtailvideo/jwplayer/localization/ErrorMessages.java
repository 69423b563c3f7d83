/* Stand-in for the JW Player SDK (served by no registry): the localized error messages */
package com.longtailvideo.jwplayer.localization;

import android.content.Context;

public class ErrorMessages {
    private final Context context;

    public ErrorMessages(Context context) {
        this.context = context;
    }

    public String getString(int resource) {
        return context.getString(resource);
    }
}
