package com.google.android.youtube.player;

/** Stand-in for the video player library's failure reasons: the stand-in player never fails. */
public enum YouTubeInitializationResult {
}
