package com.ellalor.game.paigow_poker.client;

import static com.ellalor.game.paigow_poker.client.ClientActivity_PaiGow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ellalor.game.paigow_poker.PPoker;
import com.ellalor.game.paigow_poker.view.Card;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ClientSwapTest {

	/**
	 * The server's deal line as the client screen gets it (after "T3_"): the first 14 cards
	 * alternate server, client; the rest of the deck and the joker follow.
	 */
	public static String deal(int[][] first14) {
		// Values go first, each as two digits, then a "sub" list of suits in the same order, e.g.
		// {4,2} gives ".04" and ".02".
		StringBuilder v = new StringBuilder("0_1"), s = new StringBuilder("sub");
		boolean[] used = new boolean[53];
		for (int[] c : first14) {
			// Slot index is (value - 1) * 4 + suit - 1 for 0-51, e.g. {4,2} is 13, and suit 0
			// (joker) is 52.
			used[c[1] == 0 ? 52 : (c[0] - 1) * 4 + c[1] - 1] = true;
			v.append(String.format(".%02d", c[0]));
			s.append(".0" + c[1]);
		}
		for (int i = 0; i < 53; i++) {
			if (!used[i]) {
				// This reverses the index, e.g. 13 gives value 13 / 4 + 1 = 4 and suit 13 % 4 + 1
				// = 2; 52 gives the joker's 0.
				v.append(String.format(".%02d", i == 52 ? 0 : i / 4 + 1));
				s.append(".0" + (i == 52 ? 0 : i % 4 + 1));
			}
		}
		return v + s.toString() + "_nameBob_acc50";
	}

	static void idle(int seconds) {
		// Runs the main-looper tasks that fall due within the given time, so the screen's delayed
		// steps happen without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void swappingTwoCardsMendsAFoulHand() {
		// client 9 9 | 5 5 7 J 3 and server 4 4 | 10 8 6 2 3: two fouls
		String line = deal(new int[][] { { 4, 2 }, { 9, 1 }, { 4, 1 }, { 9, 2 }, { 10, 4 }, { 5, 3 },
				{ 8, 3 }, { 5, 4 }, { 6, 1 }, { 7, 1 }, { 2, 3 }, { 11, 2 }, { 3, 1 }, { 3, 3 } });
		PPoker.CardType = 3; // as mHandlerClient reads it from "T3_"
		ActivityController<?> screen = Robolectric.buildActivity(ClientActivity_PaiGow.class,
				new Intent().putExtra("STRING_INIT", line)).setup();
		idle(3);
		handler.post(getAllCards); // as the first call does
		idle(5);
		assertEquals(View.VISIBLE, changeOKBtn.getVisibility());
		assertEquals(0, compare2Hands());
		assertTrue(mIsViolateRule);
		// The flag is static and outlives the check, so it is cleared here; otherwise the later
		// assertFalse would not test the swap.
		mIsViolateRule = false;

		// Slots 0-1 are the two-card hand and 2-6 the five-card one, so swapping 1 and 2 trades a
		// 9 for a 5: 9 5 | 9 5 7 J 3.
		Card[] mine = mPlayer[0].getCard();
		mine[4].performClick();
		mine[4].performClick(); // picked twice: deselected
		mine[1].performClick();
		mine[2].performClick();
		mine[5].performClick(); // ignored while the two cards move
		mine[1].performClick();
		idle(2);
		assertEquals(player1Coords.get(2).x, (int) mine[1].getX());
		assertEquals(player1Coords.get(1).x, (int) mine[2].getX());
		assertEquals(player1Coords.get(5).x, (int) mine[5].getX());
		// Both cards are in the five-card hand, so this swap leaves both hands' ranks unchanged.
		mine[5].performClick();
		mine[6].performClick();
		changeOKBtn.performClick(); // ignored while the two cards move
		assertEquals(View.VISIBLE, changeOKBtn.getVisibility());
		idle(2);
		changeOKBtn.performClick();
		assertEquals(View.INVISIBLE, changeBtn.getVisibility());
		assertEquals(View.INVISIBLE, changeOKBtn.getVisibility());

		// 9 5 | J 9 7 5 3 beats the server's foul
		assertEquals(1, compare2Hands());
		assertFalse(mIsViolateRule);
		screen.pause().stop().destroy();
	}
}
