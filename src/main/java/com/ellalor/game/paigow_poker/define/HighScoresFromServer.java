package com.ellalor.game.paigow_poker.define;

import android.app.Activity;

// SKELETON: replaced by the real activity (issue 3).
public class HighScoresFromServer extends Activity {
}
