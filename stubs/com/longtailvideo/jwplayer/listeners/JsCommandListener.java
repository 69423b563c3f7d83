/* Stand-in for the JW Player SDK (served by no registry): a marker for JavaScript command receivers */
package com.longtailvideo.jwplayer.listeners;

public interface JsCommandListener {
}
