/*
 * Full-screen tab activity that reads show_dialog, score and user_name from its launching intent
 * and hosts two tabs, each running HighScoresFromServer with those same extras. The tabs differ
 * only in the last_visit flag: false for the cup tab, true for the calendar tab.
 */
package com.ellalor.game.paigow_poker.define;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.ellalor.game.paigow_poker.R;

public class Ranking extends TabActivity {
	
	TabHost tabHost;
	private int score = 0;
	private boolean showDialog = false;
	private String user_name = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.ranking);
		
		// This local variable shadows the tabHost field, which this method leaves unassigned.
		TabHost tabHost = getTabHost();
		Intent i = getIntent();
		showDialog = i.getBooleanExtra("show_dialog", false);
		score = i.getIntExtra("score", 0);
		// getStringExtra yields null when no user_name extra was sent, replacing the empty
		// default.
		user_name = i.getStringExtra("user_name");

		
		// The indicator has an empty label and only an icon, so the tag string is not shown to the
		// user.
		TabSpec spec1 = tabHost.newTabSpec("Chip Ranking");
		spec1.setIndicator("", this.getResources().getDrawable(R.drawable.cup));
		Intent intent1 = new Intent(this, HighScoresFromServer.class);
		intent1.putExtra("last_visit", false); 
		intent1.putExtra("user_name", user_name);
		intent1.putExtra("score", score);
		intent1.putExtra("show_dialog", showDialog);
		spec1.setContent(intent1);
		
		TabSpec spec2 = tabHost.newTabSpec("Last Visit");
		spec2.setIndicator("", this.getResources().getDrawable(R.drawable.calendar));
		Intent intent2 = new Intent(this, HighScoresFromServer.class);
		intent2.putExtra("last_visit", true);
		intent2.putExtra("user_name", user_name);
		intent2.putExtra("score", score);
		intent2.putExtra("show_dialog", showDialog);
		spec2.setContent(intent2);
		
		// Tabs appear in the order added, so the chip ranking tab comes first and is selected
		// initially.
		tabHost.addTab(spec1);
		tabHost.addTab(spec2);
	}
}
