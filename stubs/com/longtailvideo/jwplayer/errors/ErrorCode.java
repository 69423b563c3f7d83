/* Stand-in for the JW Player SDK (served by no registry): the error codes reported with an error */
package com.longtailvideo.jwplayer.errors;

public enum ErrorCode {
    unknown,
    badConnection
}
