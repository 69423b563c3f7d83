/* Stand-in for the JW Player SDK (served by no registry): a marker for ad event receivers */
package com.longtailvideo.jwplayer.listeners;

public interface AdEventListener {
}
