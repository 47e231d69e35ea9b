package com.google.android.youtube.player;

/** Stand-in for the video player library's player: there is no video service here. */
public interface YouTubePlayer {

    /**
     * The only method here; the library's player also plays videos.
     */
    void cueVideo(String videoId);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
