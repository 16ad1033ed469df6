package com.ellalor.game.paigow_poker.define;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.ellalor.game.paigow_poker.R;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * One tab of Ranking: the score server's list of chip scores (or of last visits), a page at a time,
 * and on the chip tab the offer to send the score a finished game brought.
 */
public class HighScoresFromServer extends Activity {
	private static final String TAG = "HighScoresFromServer";
	private static final int PAGE_SIZE = 10;

	private WebView webView;
	private boolean lastVisit;
	private int start = 0;
	private int score;
	private String userName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.high_score_from_server);
		Intent i = getIntent();
		// last_visit picks which list this tab shows; user_name and score are what SendScore
		// sends.
		lastVisit = i.getBooleanExtra("last_visit", false);
		userName = i.getStringExtra("user_name");
		score = i.getIntExtra("score", 0);

		((TextView) findViewById(R.id.ranking_title)).setText(lastVisit ? R.string.top_last_visit : R.string.top_high_score);
		webView = (WebView) findViewById(R.id.web_view_high_score);
		loadList();

		findViewById(R.id.button_previous).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Previous never goes before the first row.
				start = Math.max(0, start - PAGE_SIZE);
				loadList();
			}
		});
		findViewById(R.id.button_next).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				start += PAGE_SIZE;
				loadList();
			}
		});
		// Ranking holds this tab: finishing Ranking closes both tabs.
		findViewById(R.id.button_home).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getParent().finish();
			}
		});

		// Both tabs get the score; only the chip tab offers it, so it is asked for once.
		if (i.getBooleanExtra(Const.SHOW_DIALOG, false) && score > 0 && !lastVisit) {
			// A tab's own window token is not valid for a dialog: it is shown on Ranking.
			new AlertDialog.Builder(getParent())
				.setTitle(R.string.up_score)
				.setMessage(getString(R.string.your_score) + score)
				.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The same time string encrypts the score and is sent beside it as the
						// public key.
						String publicKey = Utils.getCurrentTime();
						new SendScore().execute(userName, Utils.encryptionScore(String.valueOf(score), publicKey, Const.PRIVATE_KEY), publicKey);
					}
				})
				.setNegativeButton(R.string.no, null)
				.show();
		}
	}

	private void loadList() {
		// start is the first row and PAGE_SIZE the row count, so start 20 asks for rows 21 to 30.
		// The last-visit flag is appended only on that tab.
		webView.loadUrl(Const.URL_SERVER + Const.TOP_HIGH_SCORE + Const.START + start + Const.AND + Const.NUMBER + PAGE_SIZE
				+ (lastVisit ? Const.AND + Const.LAST_VISIT : ""));
	}

	/** Posts name, encrypted score and public key to the score server; params in that order. */
	private class SendScore extends Utils.LoadData {
		/**
		 * Set on the background thread and read in onPostExecute, which runs after doInBackground
		 * returns.
		 */
		private boolean sent = false;

		@Override
		protected Void doInBackground(String... params) {
			try {
				// The form body follows the params order: name, encrypted score, public key, then
				// the device type. The name and score are URL-encoded; the key is sent as given.
				String body = Const.USER_NAME + "=" + URLEncoder.encode(params[0], "UTF-8")
						+ Const.AND + Const.HIGH_SCORE + "=" + URLEncoder.encode(params[1], "UTF-8")
						+ Const.AND + Const.PUBLIC_KEY_NAME + "=" + params[2]
						+ Const.AND + Const.DEVICE + "=" + Const.DEVICE_ANDROID;
				HttpURLConnection conn = (HttpURLConnection) new URL(Const.URL_SERVER + Const.RECEIVE_SCORE).openConnection();
				conn.setDoOutput(true);
				OutputStream os = conn.getOutputStream();
				os.write(body.getBytes("UTF-8"));
				// The body is closed before getResponseCode(), so the whole request is sent first.
				os.close();
				// Only HTTP 200 counts. Any other code, or an IOException, leaves sent false and
				// shows the toast.
				sent = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
				conn.disconnect();
			} catch (IOException e) {
				Log.e(TAG, "send score: " + e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (sent) {
				// Reloading the page shows the list with the new score.
				loadList();
			} else {
				Toast.makeText(HighScoresFromServer.this, R.string.internet_connection_fail, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
