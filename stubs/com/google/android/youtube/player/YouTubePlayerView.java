package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the video player library's view: there is no video service here. initialize hands
 * the listener a player that plays nothing and keeps the id of the video cued.
 */
public class YouTubePlayerView extends View implements YouTubePlayer.Provider {

    private String cuedVideoId;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // Always succeeds at once and ignores the key; the library's view can report failure.
        listener.onInitializationSuccess(this, videoId -> cuedVideoId = videoId, false);
    }

    public String getCuedVideoId() {
        return cuedVideoId;
    }
}
