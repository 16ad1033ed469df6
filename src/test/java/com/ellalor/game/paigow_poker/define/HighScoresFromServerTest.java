/*
 * Exercises the Ranking screen and its HighScoresFromServer tabs under Robolectric. One test
 * checks each tab's title and the list URL it loads, and how the next, previous and home buttons
 * change it. The other posts a game score through a local ScoreServerStub that the JVM uses as its
 * HTTP proxy. It checks the fields the server received and the toast shown once the server is
 * gone. tearDown clears the proxy properties and stops the server so no later test routes requests
 * to a dead proxy.
 */
package com.ellalor.game.paigow_poker.define;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.ellalor.game.paigow_poker.R;
import com.ellalor.game.paigow_poker.stubs.ScoreServerStub;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HighScoresFromServerTest {
	private static final String LIST = "http://scores.example/game/poker/top_high_score?_start=";
	private ScoreServerStub server;

	@After
	public void tearDown() {
		// The proxy settings are JVM-wide system properties, so they outlive this test unless
		// cleared here.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		// Null in the first test, which starts no server.
		if (server != null) server.stop();
	}

	// Robolectric's TabHost keeps the tabs' intents but starts no activity: start each as Ranking does.
	private HighScoresFromServer tab(Ranking ranking, String tag) {
		// Two shadows are needed: the TabHost's shadow yields the TabSpec, and the TabSpec's
		// shadow yields the content intent.
		Intent intent = shadowOf(shadowOf(ranking.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		ActivityController<HighScoresFromServer> controller = Robolectric.buildActivity(HighScoresFromServer.class, intent);
		// Set before setup so getParent() in the tab returns this Ranking, as for a tab the
		// TabHost started itself.
		shadowOf(controller.get()).setParent(ranking);
		return controller.setup().get();
	}

	private HighScoresFromServer chipTab(Intent intent) {
		// Each call builds a new Ranking, so each call raises its own score dialog.
		return tab(Robolectric.buildActivity(Ranking.class, intent).setup().get(), "Chip Ranking");
	}

	private static String title(HighScoresFromServer tab) {
		return ((TextView) tab.findViewById(R.id.ranking_title)).getText().toString();
	}

	private static String url(HighScoresFromServer tab) {
		return shadowOf((WebView) tab.findViewById(R.id.web_view_high_score)).getLastLoadedUrl();
	}

	@Test
	public void menuRankingShowsBothListsPagesThemAndCloses() {
		// As PPoker's Ranking button starts it: a dialog is asked for but no score comes.
		Ranking ranking = Robolectric.buildActivity(Ranking.class,
				new Intent(RuntimeEnvironment.getApplication(), Ranking.class).putExtra("show_dialog", true)).setup().get();
		HighScoresFromServer chips = tab(ranking, "Chip Ranking");
		assertEquals(ranking.getString(R.string.top_high_score), title(chips));
		assertEquals(LIST + "0&_number=10", url(chips));
		// A dialog flag with no score extra leads to no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		chips.findViewById(R.id.button_next).performClick();
		assertEquals(LIST + "10&_number=10", url(chips));
		// Two presses back from start 10 still give 0, so the start stops at zero rather than
		// reaching -10.
		chips.findViewById(R.id.button_previous).performClick();
		chips.findViewById(R.id.button_previous).performClick();
		assertEquals(LIST + "0&_number=10", url(chips));

		HighScoresFromServer visits = tab(ranking, "Last Visit");
		assertEquals(ranking.getString(R.string.top_last_visit), title(visits));
		assertEquals(LIST + "0&_number=10&_last_visit=true", url(visits));
		visits.findViewById(R.id.button_next).performClick();
		assertEquals(LIST + "10&_number=10&_last_visit=true", url(visits));

		visits.findViewById(R.id.button_home).performClick();
		// Home finishes the parent Ranking, not only the tab activity.
		assertTrue(ranking.isFinishing());
	}

	@Test
	public void gameScoreIsSentEncryptedAndAFailedSendIsShown() throws Exception {
		// Port 0 lets the OS pick a free port, read back through port().
		server = new ScoreServerStub(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		// AsyncTasks run inline on the calling thread, so the POST completes within the click;
		// idling the looper then delivers its result.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// As Single_PaiGow's New Game starts it when the CPU is broke.
		Intent fromGame = new Intent(RuntimeEnvironment.getApplication(), Ranking.class)
				.putExtra("score", 120).putExtra("user_name", "Ann").putExtra("show_dialog", true);

		chipTab(fromGame);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(ask).getMessage().toString().contains("120"));
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, server.scores.size());
		Map<String, String> sent = server.scores.get(0);
		assertEquals("Ann", sent.get(Const.USER_NAME));
		// The expected cipher is rebuilt from the public key the app sent with the score, so the
		// check does not depend on which key was chosen.
		assertEquals(Utils.encryptionScore("120", sent.get(Const.PUBLIC_KEY_NAME), Const.PRIVATE_KEY), sent.get(Const.HIGH_SCORE));
		assertEquals(Const.DEVICE_ANDROID, sent.get(Const.DEVICE));
		assertNull(ShadowToast.getLatestToast());

		// With the proxy stopped the connection fails, so this second send must end in the failure
		// toast and leave the stored list at one entry.
		server.stop();
		chipTab(fromGame);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.internet_connection_fail), ShadowToast.getTextOfLatestToast());
		assertEquals(1, server.scores.size());
	}
}
