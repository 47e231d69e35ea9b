/*
 * Shows a how-to-play video in an embedded YouTube player once the device has network access, and
 * otherwise asks the user to open the settings. onCreate checks connectivity and, only when
 * online, builds the listener that cues the video. onStart checks again each time the screen
 * becomes visible and either shows the dialog or initializes the player view with that listener,
 * so the video is loaded from the success callback. A banner ad is requested on creation.
 */
package com.syrorex.know.it.all;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class HowToPlay extends YouTubeBaseActivity {

    AdView mAdView;

    TextView lbl;
    YouTubePlayerView yv;
    YouTubePlayer.OnInitializedListener initializedListener;
    /**
     * Kept so that onStart can tell whether a dialog is already on screen. It stays null while no
     * offline state has been detected.
     */
    AlertDialog networkDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_play);


        mAdView = findViewById(R.id.adView);
        // Create an ad request. Check logcat output for the hashed device ID to
        // get test ads on a physical device.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("A98CBBBFBB654108286A2EDF3B9776B5")
                .build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);

        yv = findViewById(R.id.yv);

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network means no network at all. isConnectedOrConnecting also counts a
        // connection that is still being set up as online.
        boolean network_connected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        if (!network_connected) {
            networkDialog = onDetectNetworkState();
            networkDialog.show();
        } else
            initializedListener = new YouTubePlayer.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                    // cueVideo loads the video so the user can start it, without playing it
                    // automatically.
                    youTubePlayer.cueVideo("xd2byPBElig");
                }

                @Override
                public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

                }
            };

    }

    /**
     * Builds the dialog but does not show it; callers call show(). Both buttons finish this
     * activity, so after visiting the settings the user must open this screen again for the checks
     * to run.
     */
    public AlertDialog onDetectNetworkState() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Would you like to turn on the internet").setTitle("This App requires Internet access").setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).setPositiveButton("\u039f\u03ba", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                finish();
            }
        });

        return builder.create();
    }


    @Override
    protected void onStart() {
        super.onStart();
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean network_connected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        // The check is repeated here so it runs each time the activity becomes visible, not only
        // on creation, but shows no second dialog while the one from onCreate is still up.
        if (!network_connected) {
            if (networkDialog == null || !networkDialog.isShowing()) {
                networkDialog = onDetectNetworkState();
                networkDialog.show();
            }
        } else
            yv.initialize("YOUR_YOUTUBE_API_KEY", initializedListener);
    }
}
