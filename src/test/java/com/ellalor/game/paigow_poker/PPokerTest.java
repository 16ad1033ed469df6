/*
 * Drives PPoker under Robolectric through the default SharedPreferences and the menu's views.
 * prefs reads and writes the player's keys, startRegistered stores a registered player before it
 * builds the activity, and tap and menuButton reach and press the buttons; other test classes
 * reuse these helpers. Each test builds its own activity and checks what PPoker starts, the stored
 * player or the dialog shown.
 */
package com.ellalor.game.paigow_poker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.ellalor.game.paigow_poker.define.Ranking;
import com.ellalor.game.paigow_poker.view.MenuView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The start: first run through RegisterPlayer, the menu's buttons, and the help dialog. */
@RunWith(RobolectricTestRunner.class)
public class PPokerTest {

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** Starts PPoker as a registered player, as the launcher does. */
	static PPoker startRegistered() {
		// commit writes at once, so the values are stored before PPoker is created; PLAYER_NEW set
		// to false skips registration.
		prefs().edit().putBoolean("PLAYER_NEW", false).putString("PLAYER_NAME", "Ann")
				.putInt("PLAYER_ACCOUNT", 50).commit();
		return Robolectric.buildActivity(PPoker.class).setup().get();
	}

	/** Presses and releases a menu button as a finger does. */
	static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		// Down, then up, at the same instant and at point (1, 1) inside the view, counts as one
		// tap; menu buttons 0 to 3 are pressed this way, while the help button below uses
		// performClick.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	static MenuView menuButton(Activity a, int index) {
		ViewGroup parent = (ViewGroup) a.findViewById(android.R.id.content);
		// The content frame's first child is the menu layout, and its children 0 to 4 are cast to
		// MenuView, so any change in that order breaks the cast.
		ViewGroup root = (ViewGroup) parent.getChildAt(0);
		return (MenuView) root.getChildAt(index);
	}

	@Test
	public void firstRunRegistersThePlayer() {
		PPoker poker = Robolectric.buildActivity(PPoker.class).setup().get();
		ShadowActivity.IntentForResult next = shadowOf(poker).getNextStartedActivityForResult();
		assertEquals(RegisterPlayer.class.getName(), next.intent.getComponent().getClassName());

		RegisterPlayer register = Robolectric.buildActivity(RegisterPlayer.class, next.intent).setup().get();
		// An empty name shows the alert4 toast and keeps the screen open.
		register.findViewById(R.id.btn_ok).performClick();
		assertEquals(register.getString(R.string.alert4), ShadowToast.getTextOfLatestToast());
		assertFalse(register.isFinishing());

		((EditText) register.findViewById(R.id.name_player)).setText("Ann");
		register.findViewById(R.id.btn_ok).performClick();
		assertTrue(register.isFinishing());
		// The result is passed back by hand, because Robolectric does not deliver it between the
		// two activities.
		shadowOf(poker).receiveResult(next.intent, shadowOf(register).getResultCode(),
				shadowOf(register).getResultIntent());
		assertEquals("Ann", prefs().getString("PLAYER_NAME", null));
		assertEquals(50, prefs().getInt("PLAYER_ACCOUNT", 0));
		assertFalse(prefs().getBoolean("PLAYER_NEW", true));
		assertFalse(poker.isFinishing());

		// Cancel on a new first run closes the app.
		prefs().edit().clear().commit();
		PPoker again = Robolectric.buildActivity(PPoker.class).setup().get();
		next = shadowOf(again).getNextStartedActivityForResult();
		RegisterPlayer cancelled = Robolectric.buildActivity(RegisterPlayer.class, next.intent).setup().get();
		cancelled.findViewById(R.id.btn_Cancle).performClick();
		// Cancel sends no intent, so null is passed as the data.
		shadowOf(again).receiveResult(next.intent, shadowOf(cancelled).getResultCode(), null);
		assertTrue(again.isFinishing());
	}

	@Test
	public void menuButtonsOpenTheGamesAndRankingAndExit() {
		PPoker poker = startRegistered();
		assertNotNull(menuButton(poker, 4));

		tap(menuButton(poker, 0));
		Intent game = shadowOf(poker).getNextStartedActivity();
		assertEquals(Single_PaiGow.class.getName(), game.getComponent().getClassName());
		// PaiGowType is static: button 0 sets it to 1 and button 1 sets it to 0, and the value
		// stays after the test.
		assertEquals(1, PPoker.PaiGowType);

		tap(menuButton(poker, 1));
		assertEquals(Single_PaiGow.class.getName(), shadowOf(poker).getNextStartedActivity().getComponent().getClassName());
		assertEquals(0, PPoker.PaiGowType);

		tap(menuButton(poker, 2));
		Intent ranking = shadowOf(poker).getNextStartedActivity();
		assertEquals(Ranking.class.getName(), ranking.getComponent().getClassName());
		assertTrue(ranking.getBooleanExtra("show_dialog", false));

		tap(menuButton(poker, 3));
		assertTrue(poker.isFinishing());
	}

	@Test
	public void helpButtonShowsTheRulesPageAndBackClosesIt() throws Exception {
		PPoker poker = startRegistered();
		menuButton(poker, 4).performClick();
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		WebView page = (WebView) help.findViewById(R.id.webview);
		String url = shadowOf(page).getLastLoadedUrl();
		assertEquals("file:///android_asset/game_rule/help_paigow_en.html", url);
		// Opening the asset, with its path taken relative to the assets folder, throws IOException
		// and fails the test if the page is not packaged.
		poker.getAssets().open(url.substring("file:///android_asset/".length())).close();

		help.findViewById(R.id.back).performClick();
		// Runs whatever is posted on the main looper within the next second, before the dialog is
		// checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(help.isShowing());
	}
}
