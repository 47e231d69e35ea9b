/*
 * Runs a two-player turn timer: each player has a 20-second clock shown on their own button, and
 * only one clock runs at a time. The first tap on either button starts that button's clock. After
 * that, tapping player 1's button hands the turn to player 2 and the reverse, and each clock
 * resumes from its saved remaining time. When a clock reaches zero, the game-over panel names the
 * other player as the winner. The challenge button freezes both clocks and, on a second tap,
 * returns to the category list. The clocks are cancelled on pause and stop and restarted on resume
 * according to the stopped flags.
 */
package com.syrorex.know.it.all;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorex.know.it.all.analytics.MyApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PlayActivity extends AppCompatActivity implements View.OnClickListener{

    TextView tvCatName;
    TextView tvWhoWins;
    Button btPlay1,btPlay2,btChallenge;
    LinearLayout llGameOver;
    View vChallButt;
    AdView mAdView;

    String currdate = new SimpleDateFormat("yyyyMMdd").format(new Date());

    CountDownTimer countDownTimerPlay1,countDownTimerPlay2;

    /**
     * Remaining milliseconds for each player, 20000 at the start. onTick writes them back, so a
     * new timer for that player continues from where the last one was cancelled rather than from
     * 20 seconds.
     */
    private long time1 = 20000l,time2 = 20000l;

    /**
     * isStarted stays false until the first button tap. The stopped flags record which clock
     * should be running, and both the turn handoff and onResume test them.
     */
    private boolean isStarted = false,isPlay1Stopped = true,isPlay2Stopped = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);

        mAdView = findViewById(R.id.adView);
        // Create an ad request. Check logcat output for the hashed device ID to
        // get test ads on a physical device.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("A98CBBBFBB654108286A2EDF3B9776B5")
                .build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);



        String CatName = getIntent().getStringExtra("CategoryName");

        tvCatName = findViewById(R.id.tvCategoryName);
        tvCatName.setText(CatName);

        tvWhoWins = findViewById(R.id.tvWhoWins);
        btPlay1 = findViewById(R.id.btPlayer1);
        btPlay2 = findViewById(R.id.btPlayer2);
        btChallenge = findViewById(R.id.btChallenge);
        llGameOver = findViewById(R.id.llGameOver);
        vChallButt = findViewById(R.id.viewChallengeButton);


        btPlay1.setOnClickListener(this);
        btPlay2.setOnClickListener(this);

        llGameOver.setOnClickListener(this);
        btChallenge.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        MyApplication.getInstance().trackEvent("Screen Click", "Screen Click", "Track Event");
        switch(v.getId()){
            case R.id.btPlayer1:
                if(isStarted) {
                    // Acts only when player 2's clock is not already running, so repeated taps on
                    // this button do not restart player 2's clock.
                    if(isPlay2Stopped) {
                        startCountDownTimerForPlayer2();
                        isPlay2Stopped = false;
                        // Cancelling leaves time1 at its last tick, which is where player 1
                        // resumes on their next turn.
                        if (countDownTimerPlay1 != null) {
                            countDownTimerPlay1.cancel();
                            isPlay1Stopped = true;
                        }
                    }

                }
                else {
                    // Both buttons show the full 20 seconds at the start, because the idle
                    // player's button only updates once their own clock ticks.
                    btPlay1.setText("20");
                    btPlay2.setText("20");
                    startCountDownTimerForPlayer1();
                    isPlay1Stopped = false;
                    isStarted = true;
                }
                break;

            case R.id.btPlayer2:
                if(isStarted) {
                    if(isPlay1Stopped) {
                        startCountDownTimerForPlayer1();
                        isPlay1Stopped = false;
                        if (countDownTimerPlay2 != null) {
                            countDownTimerPlay2.cancel();
                            isPlay2Stopped = true;
                        }
                    }


                }
                else {
                    btPlay2.setText("20");
                    btPlay1.setText("20");
                    isPlay2Stopped = false;
                    startCountDownTimerForPlayer2();
                    isStarted = true;

                }
                break;

            case R.id.llGameOver:
                // CLEAR_TOP brings back the CategoryActivity already in the task and closes the
                // screens above it; finish also closes this one.
                Intent i = new Intent(this,CategoryActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
                break;

            case R.id.btChallenge:
                // The button label doubles as the game state: "Challenge" means the game is live,
                // and "End" means both clocks are frozen and the next tap leaves. onResume reads
                // the same label.
                if(btChallenge.getText().toString().equals("Challenge")) {
                    if(countDownTimerPlay1 != null)
                    countDownTimerPlay1.cancel();
                    if(countDownTimerPlay2 !=null)
                    countDownTimerPlay2.cancel();

                    // The stopped flags are left as they are; the changed label alone keeps
                    // onResume from restarting either clock.
                    btChallenge.setText("End");
                    vChallButt.setVisibility(View.VISIBLE);
                }
                else {
                    Intent i1 = new Intent(this,CategoryActivity.class);
                    i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i1);
                    finish();
                }
                break;
        }
    }

    private void startCountDownTimerForPlayer1(){
        // The 10 ms tick keeps the tenths digit current. For example, 12345 ms remaining displays
        // as "12:3": 12345/1000 gives 12, and 345/100 gives 3.
        countDownTimerPlay1 =  new CountDownTimer(time1,10){
            public void onTick(long millisUntilFinished) {
                time1 = millisUntilFinished;
                btPlay1.setText(millisUntilFinished/1000 + ":"+millisUntilFinished % 1000/100);
            }

            // Player 1's clock running out means player 2 wins. Once the panel is visible,
            // onResume no longer restarts any clock.
            public void onFinish() {
                tvWhoWins.setText("Player 2 Wins");
                llGameOver.setVisibility(View.VISIBLE);

            }
        }.start();
    }

    private void startCountDownTimerForPlayer2(){
        countDownTimerPlay2 =  new CountDownTimer(time2,10){
            public void onTick(long millisUntilFinished) {
                time2 = millisUntilFinished;
                btPlay2.setText(millisUntilFinished/1000 + ":"+millisUntilFinished % 1000/100);
            }

            public void onFinish() {
                tvWhoWins.setText("Player 1 Wins");
                llGameOver.setVisibility(View.VISIBLE);

            }
        }.start();
    }

    @Override
    protected void onPause() {
        // Only the timers are cancelled; the stopped flags stay as they were, so onResume knows
        // which clock to restart.
        super.onPause();

        if(countDownTimerPlay1 != null)
            countDownTimerPlay1.cancel();
        if(countDownTimerPlay2!= null)
            countDownTimerPlay2.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The clock whose flag says it runs starts again, unless the game is over or challenged.
        if(llGameOver.getVisibility() != View.VISIBLE && btChallenge.getText().toString().equals("Challenge")) {
            if(!isPlay1Stopped)
                startCountDownTimerForPlayer1();
            if(!isPlay2Stopped)
                startCountDownTimerForPlayer2();
        }
    }

    @Override
    protected void onStop() {
        // The timers are cancelled here as well as in onPause, and only onResume starts them
        // again.
        super.onStop();

        if(countDownTimerPlay1 != null)
            countDownTimerPlay1.cancel();
        if(countDownTimerPlay2!= null)
            countDownTimerPlay2.cancel();
    }
}
