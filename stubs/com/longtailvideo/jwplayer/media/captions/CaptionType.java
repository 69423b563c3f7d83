/* Stand-in for the JW Player SDK (served by no registry): the kinds of caption tracks */
package com.longtailvideo.jwplayer.media.captions;

public enum CaptionType {
    CAPTIONS
}
