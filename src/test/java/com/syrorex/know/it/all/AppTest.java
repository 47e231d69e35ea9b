/*
 * Robolectric tests that drive the app's screens end to end: the category menu and its grid, the
 * two-player clock game, the banner request and the how-to-play video screen. Static helpers
 * launch activities through their manifest entries, dispatch synthetic touches at a row's centre,
 * read labels, and advance the main looper's clock so timers fire. Started activities are only
 * recorded, so a test reads the intent and builds the next screen itself. Each test builds its own
 * activities.
 */
package com.syrorex.know.it.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * rows() reads only attached children, so the 800dp height is what lets all nine categories lay
 * out and be compared at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class AppTest {

    /**
     * Compared with the only test device that the banner's request carries.
     */
    static final String AD_TEST_DEVICE = "A98CBBBFBB654108286A2EDF3B9776B5";

    /** Starts the activity as its MAIN/LAUNCHER entry in the manifest starts it. */
    static <T extends Activity> T launch(Class<T> activity) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        // Only activities with a MAIN/LAUNCHER filter are found, so a screen missing from the
        // launcher fails here instead of being started directly.
        for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            if (entry.activityInfo.name.equals(activity.getName())) {
                // setup() runs create, start, post-create, resume and visible, so layout and
                // onResume work are done on return.
                return Robolectric.buildActivity(activity, main.setClassName(pkg, activity.getName())).setup().get();
            }
        }
        throw new AssertionError(activity.getName() + " has no launcher entry");
    }

    /** A down, an optional move by dy and an up, dispatched to the list at the middle of a row. */
    static void touch(RecyclerView rv, int position, float dy) {
        // Throws if the row at that position is not laid out, since the view holder is then null.
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        // The row's bounds are relative to the list, which is the coordinate space that
        // dispatchTouchEvent expects.
        float x = (row.getLeft() + row.getRight()) / 2f, y = (row.getTop() + row.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // With dy 0 only a down and an up are sent; a 150 px move is far past the touch slop, so
        // the detector sees a scroll and no tap.
        if (dy != 0) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        }
        // The up comes at the moved point, so a drag ends away from where it began.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /**
     * Collects labels in layout order; a row scrolled out of view is missed, and a row without
     * tvCategoryName throws.
     */
    static List<String> rows(RecyclerView rv) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(((TextView) rv.getChildAt(i).findViewById(R.id.tvCategoryName)).getText().toString());
        }
        return rows;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Advances the main looper's clock and runs everything due by then; idle(0) runs only what is
     * already due.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Pops the next recorded start, so each call consumes one, and throws when nothing was
     * started.
     */
    static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void categoryMenuListsTheNineCategoriesAndOpensTheTappedOne() {
        CategoryActivity menu = launch(CategoryActivity.class);
        RecyclerView rv = menu.findViewById(R.id.rvCategory);
        assertEquals(List.of("Tv Show Characters", "Movie Characters", "Cartoons", "Continents", "Languages",
                "Animals", "Actors", "Actresses", "Others"), rows(rv));

        // Drops earlier log lines so that index 0 below is the event this tap logs.
        ShadowLog.clear();
        touch(rv, 3, 0);
        Intent sub = shadowOf(menu).getNextStartedActivity();
        assertEquals(SubCategoryActivity.class.getName(), sub.getComponent().getClassName());
        // The list arrives as one comma-joined string, which the grid shows as seven cells.
        assertEquals("Take turns naming the countries or states from these continents", sub.getStringExtra("title"));
        assertEquals("Africa,Asia,North America,South America,Europe,Australia,Antartica", sub.getStringExtra("list"));
        assertEquals("Event: Category Click, Category Click, Track Event",
                ShadowLog.getLogsForTag("MyApplication").get(0).msg);

        // The recorded intent is built into a new activity by hand, since Robolectric only records
        // starts.
        SubCategoryActivity grid = Robolectric.buildActivity(SubCategoryActivity.class, sub).setup().get();
        assertEquals("Take turns naming the countries or states from these continents", text(grid, R.id.tvTitle));
        RecyclerView items = grid.findViewById(R.id.rvSubCategory);
        // With two columns, position 1, Asia, is the right-hand cell of the first row.
        assertEquals(2, ((GridLayoutManager) items.getLayoutManager()).getSpanCount());
        assertEquals(List.of("Africa", "Asia", "North America", "South America", "Europe", "Australia",
                "Antartica"), rows(items));
        touch(items, 1, 0);
        Intent play = shadowOf(grid).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("Asia", play.getStringExtra("CategoryName"));
    }

    @Test
    public void aDragAcrossTheListStartsNothing() {
        CategoryActivity menu = launch(CategoryActivity.class);
        touch(menu.findViewById(R.id.rvCategory), 0, 150);
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void bannerTakesARequestWithTheTestDevice() {
        AdView ad = launch(CategoryActivity.class).findViewById(R.id.adView);
        assertEquals(List.of(AD_TEST_DEVICE), ad.getRequest().getTestDevices());
    }

    /**
     * Builds a game for Asia without starting it; a caller runs setup or keeps the controller to
     * pause and resume.
     */
    static ActivityController<PlayActivity> game() {
        return Robolectric.buildActivity(PlayActivity.class, new Intent().putExtra("CategoryName", "Asia"));
    }

    @Test
    public void clocksTakeTurnsUntilOneRunsOut() {
        PlayActivity a = game().setup().get();
        assertEquals("Asia", text(a, R.id.tvCategoryName));
        View p1 = a.findViewById(R.id.btPlayer1), p2 = a.findViewById(R.id.btPlayer2);
        // The first tap starts the tapper's own clock from 20 seconds, while the other button
        // keeps the plain 20.
        p1.performClick();
        assertEquals("20", text(a, R.id.btPlayer2));
        idle(5000);
        // A running clock reads seconds:tenths, so 20 s minus 5 s shows as 15:0.
        assertEquals("15:0", text(a, R.id.btPlayer1));

        p2.performClick(); // the idle player's tap is ignored
        idle(1000);
        assertEquals("14:0", text(a, R.id.btPlayer1));
        assertEquals("20", text(a, R.id.btPlayer2));

        p1.performClick(); // passes the turn
        idle(2500);
        assertEquals("14:0", text(a, R.id.btPlayer1));
        // Player 2's 20 s minus 2.5 s gives 17:5, while player 1 stays frozen at 14:0.
        assertEquals("17:5", text(a, R.id.btPlayer2));

        p2.performClick(); // player 1's clock resumes from where it stopped
        idle(1000);
        assertEquals("13:0", text(a, R.id.btPlayer1));
        assertEquals(View.GONE, a.findViewById(R.id.llGameOver).getVisibility());
        // Player 1 had 13 s left, so another 13 s empties that clock exactly and the panel names
        // the other player.
        idle(13000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.llGameOver).getVisibility());
        assertEquals("Player 2 Wins", text(a, R.id.tvWhoWins));

        a.findViewById(R.id.llGameOver).performClick();
        assertEquals(CategoryActivity.class.getName(), started(a));
    }

    @Test
    public void playerTwosClockRunningOutLetsPlayerOneWin() {
        PlayActivity a = game().setup().get();
        // Either side can open the game; here player 2's tap starts player 2's clock.
        a.findViewById(R.id.btPlayer2).performClick();
        assertEquals("20", text(a, R.id.btPlayer1));
        // 20 s is all of player 2's time, so player 1 wins.
        idle(20000);
        assertEquals("Player 1 Wins", text(a, R.id.tvWhoWins));
    }

    @Test
    public void leavingTheScreenStopsTheClocksUntilItReturns() {
        ActivityController<PlayActivity> game = game();
        PlayActivity a = game.setup().get();
        a.findViewById(R.id.btPlayer1).performClick();
        idle(1000);
        // 30 s is more than the 19 s left, so an unchanged 19:0 and a hidden panel show that the
        // pause stopped the clock.
        game.pause();
        idle(30000);
        assertEquals("19:0", text(a, R.id.btPlayer1));
        assertEquals(View.GONE, a.findViewById(R.id.llGameOver).getVisibility());

        game.resume(); // the running clock goes on, and its player can pass the turn
        idle(1000);
        assertEquals("18:0", text(a, R.id.btPlayer1));
        // After the pass player 2 runs from 20 down to 19:0, while player 1 holds at 18:0.
        a.findViewById(R.id.btPlayer1).performClick();
        idle(1000);
        assertEquals("18:0", text(a, R.id.btPlayer1));
        assertEquals("19:0", text(a, R.id.btPlayer2));
    }

    @Test
    public void challengeFreezesTheClocksAndEndReturnsToTheMenu() {
        PlayActivity a = game().setup().get();
        TextView challenge = a.findViewById(R.id.btChallenge);
        a.findViewById(R.id.btPlayer1).performClick();
        idle(2000);
        // With 18 s left, the challenge turns the button into End and shows the overlay.
        challenge.performClick();
        assertEquals("End", challenge.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.viewChallengeButton).getVisibility());
        // 30 s would empty a running clock, so 18:0 shows that both clocks stand still.
        idle(30000);
        assertEquals("18:0", text(a, R.id.btPlayer1));

        // A second tap, now on End, starts the menu and finishes the game.
        challenge.performClick();
        assertEquals(CategoryActivity.class.getName(), started(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void howToPlayCuesTheVideoWithANetwork() {
        // The stub player succeeds at once and records what the screen cues, with Robolectric's
        // default network present.
        YouTubePlayerView player = launch(HowToPlay.class).findViewById(R.id.yv);
        assertEquals("xd2byPBElig", player.getCuedVideoId());
    }

    /** Starts HowToPlay with no active network and taps a button of the dialog that it shows. */
    static HowToPlay tapNoNetworkDialog(int button) {
        // A null active network is the offline case, and it must be set before launch for the
        // dialog to appear.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        HowToPlay screen = launch(HowToPlay.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("This App requires Internet access",
                ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(button).performClick();
        // Dialog buttons deliver their click through a handler message, so the listener, with its
        // start and finish, runs only once the looper idles.
        idle(0);
        return screen;
    }

    @Test
    public void howToPlayWithoutANetworkOffersTheSettings() {
        HowToPlay screen = tapNoNetworkDialog(DialogInterface.BUTTON_POSITIVE);
        // Positive opens the system settings and also finishes the screen.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void howToPlayWithoutANetworkCancelClosesTheScreen() {
        HowToPlay screen = tapNoNetworkDialog(DialogInterface.BUTTON_NEGATIVE);
        // Negative starts nothing and only finishes.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.isFinishing());
    }
}
