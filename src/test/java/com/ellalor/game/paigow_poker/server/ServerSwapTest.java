/*
 * Drives the server-side Pai Gow screen through a two-card swap under Robolectric. It marks the
 * client as joined, posts getAllCards and overwrites both hands with fixed cards so that both are
 * fouls. It then swaps two cards by clicks and confirms. It checks that clicks made during the
 * move animation are ignored and that the mended hand wins. Shared screen state is reached through
 * the activity's statics.
 */
package com.ellalor.game.paigow_poker.server;

import static com.ellalor.game.paigow_poker.server.ServerActivity_PaiGow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.ellalor.game.paigow_poker.view.Card;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ServerSwapTest {

	static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void swappingTwoCardsMendsAFoulHand() {
		ActivityController<?> screen = Robolectric.buildActivity(ServerActivity_PaiGow.class).setup();
		// Without this flag the deal waits for the client's join message.
		flagInitFinish = true; // as the client's "1<name>_acc<account>" does
		idle(3);
		handler.post(getAllCards); // as the first call does
		idle(5);
		assertEquals(View.VISIBLE, changeOKBtn.getVisibility());
		// the shuffled hand made 9 9 | 5 5 7 J 3 and the rival's 4 4 | 10 8 6 2 3, as it sends it: two fouls
		Card[] mine = mPlayer[0].getCard();
		// Pairs of value and suit, written over the shuffled hand so the result no longer depends
		// on the deck.
		int[] hand = { 9, 1, 9, 2, 5, 3, 5, 4, 7, 1, 11, 2, 3, 3 };
		for (int i = 0; i < 7; i++) {
			mine[i].setValue(hand[2 * i]);
			mine[i].setSub(hand[2 * i + 1]);
		}
		// Underscore-separated value and suit pairs, in the form the rival sends them.
		updateRivalCards("4_2_4_1_10_4_8_3_6_1_2_3_3_1");
		assertEquals(0, compare2Hands());
		assertTrue(mIsViolateRule);
		// Reset by hand so that the final assertFalse reflects only the comparison made after the
		// swap.
		mIsViolateRule = false;

		// Positions are taken before the clicks because a swap exchanges the two cards' places.
		float x1 = mine[1].getX(), y1 = mine[1].getY(), x2 = mine[2].getX(), y2 = mine[2].getY(), x5 = mine[5].getX();
		mine[4].performClick();
		mine[4].performClick(); // picked twice: deselected
		mine[1].performClick();
		mine[2].performClick();
		mine[5].performClick(); // ignored while the two cards move
		mine[1].performClick();
		// Two seconds lets the move animation finish before positions are read.
		idle(2);
		assertTrue(mine[1].getX() == x2 && mine[1].getY() == y2 && mine[2].getX() == x1 && mine[2].getY() == y1);
		assertTrue(mine[5].getX() == x5);
		mine[5].performClick();
		mine[6].performClick();
		changeOKBtn.performClick(); // ignored while the two cards move
		assertEquals(View.VISIBLE, changeOKBtn.getVisibility());
		idle(2);
		changeOKBtn.performClick();
		assertEquals(View.INVISIBLE, changeBtn.getVisibility());
		assertEquals(View.INVISIBLE, changeOKBtn.getVisibility());

		// 9 5 | J 9 7 5 3 beats the rival's foul
		assertEquals(1, compare2Hands());
		assertFalse(mIsViolateRule);
		screen.pause().stop().destroy();
	}
}
