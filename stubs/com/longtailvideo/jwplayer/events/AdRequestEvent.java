/* Stand-in for the JW Player SDK (served by no registry): an event that carries no data here */
package com.longtailvideo.jwplayer.events;

public class AdRequestEvent {
}
