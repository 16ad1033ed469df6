package com.ellalor.game.paigow_poker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ellalor.game.paigow_poker.view.Card;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Random;

/** Arranging the seven cards against the CPU: swaps, deselect, the joker, OK, and the hand compared. */
@RunWith(RobolectricTestRunner.class)
public class SinglePaiGowArrangeTest {

	static ActivityController<Single_PaiGow> controller;
	static Single_PaiGow game;

	/** Leaving the game pauses it, which resets the round's statics for the next game. */
	@After
	public void leave() {
		controller.pause().stop().destroy();
	}

	static void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Opens the game from the menu and bets (1 chip, or call) until the deal's last card is in. */
	static Card[] dealFromMenu(int button) throws Exception {
		// The CPU's rolls all come out 99: it bets or raises and never folds on a roll.
		Field rnd = Single_PaiGow.class.getDeclaredField("rnd");
		rnd.setAccessible(true);
		rnd.set(null, new Random() {
			@Override
			public int nextInt(int bound) {
				// Every draw returns its highest value, so the deal's shuffles are fixed as well.
				return bound - 1;
			}
		});
		PPoker poker = PPokerTest.startRegistered();
		PPokerTest.tap(PPokerTest.menuButton(poker, button));
		controller = Robolectric.buildActivity(Single_PaiGow.class, shadowOf(poker).getNextStartedActivity()).setup();
		game = controller.get();
		// At most 60 steps of 500 ms. The loop ends once the arranging OK button shows.
		for (int i = 0; i < 60 && Single_PaiGow.changeOKBtn.getVisibility() != View.VISIBLE; i++) {
			idle(500);
			if (Single_PaiGow.bet1chipBtn.getVisibility() == View.VISIBLE)
				Single_PaiGow.bet1chipBtn.performClick();
			else if (Single_PaiGow.betCallBtn.getVisibility() == View.VISIBLE)
				Single_PaiGow.betCallBtn.performClick();
		}
		assertEquals(View.VISIBLE, Single_PaiGow.changeBtn.getVisibility());
		assertEquals(View.INVISIBLE, Single_PaiGow.bet1chipBtn.getVisibility());
		// These are the player's own Card objects; deal() changes them in place.
		return Single_PaiGow.mPlayer[0].getCard();
	}

	/** Gives the player's seven dealt cards these values and subs (slots 0-1 low, 2-6 high). */
	static void deal(Card[] hand, int... vs) {
		for (int i = 0; i < 7; i++) {
			// vs holds pairs of value and sub: 8, 3 is an eight with sub 3, and value 0 is the
			// joker.
			hand[i].setValue(vs[2 * i]);
			hand[i].setSub(vs[2 * i + 1]);
		}
	}

	static void assertAt(Card c, float x, float y) {
		// Positions must match exactly, since a swap lands each card on the other's spot.
		assertEquals(x, c.getX(), 0);
		assertEquals(y, c.getY(), 0);
	}

	static boolean shows(int string) {
		String text = game.getString(string);
		// True when any TextView on the table shows that string.
		for (int i = 0; i < Single_PaiGow.parent.getChildCount(); i++) {
			View v = Single_PaiGow.parent.getChildAt(i);
			if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
				return true;
		}
		return false;
	}

	/** OK, then the CPU bets and the player calls: the hands are compared as they lie. */
	static void okAndCompare() {
		Single_PaiGow.changeOKBtn.performClick();
		assertEquals(View.INVISIBLE, Single_PaiGow.changeBtn.getVisibility());
		assertEquals(View.INVISIBLE, Single_PaiGow.changeOKBtn.getVisibility());
		// Time for the CPU to bet before the player calls.
		idle(3000);
		Single_PaiGow.betCallBtn.performClick();
		idle(3000);
		assertTrue(shows(R.string.winString) || shows(R.string.loseString) || shows(R.string.drawString));
		// The hands were not judged to break the rule.
		assertFalse(Single_PaiGow.mIsViolateRule);
	}

	@Test
	public void swapsTwoCardsAndAFoulDealIsPlayedAsArranged() throws Exception {
		Card[] hand = dealFromMenu(0);
		// Dealt as a foul: a pair of eights low over a king-high five.
		deal(hand, 8, 3, 8, 4, 2, 4, 3, 4, 9, 3, 11, 3, 13, 4);
		Card eight = hand[0], two = hand[2], three = hand[3], nine = hand[4];
		float ex = eight.getX(), ey = eight.getY(), tx = two.getX(), ty = two.getY();
		float x3 = three.getX(), y3 = three.getY();

		eight.performClick();
		two.performClick();
		// Taps while the two cards still move are ignored.
		three.performClick();
		eight.performClick();
		// Time for both cards to finish moving.
		idle(2000);
		assertAt(eight, tx, ty);
		assertAt(two, ex, ey);
		assertAt(three, x3, y3);

		// A second tap on the same card deselects it and clears the pick.
		nine.performClick();
		assertTrue(nine.getIsRender());
		nine.performClick();
		assertFalse(nine.getIsRender());
		assertNull(Single_PaiGow.mPickCard1);

		// Low 8-2 under a king-high five: legal.
		okAndCompare();
	}

	@Test
	public void theJokerCanBePickedAndSwapped() throws Exception {
		Card[] hand = dealFromMenu(1);
		// Dealt as a foul: the joker with a king low, no pair in the five.
		deal(hand, 0, 0, 13, 1, 2, 2, 5, 4, 7, 2, 9, 4, 11, 2);
		Card joker = hand[0], two = hand[2];
		float jx = joker.getX(), jy = joker.getY(), tx = two.getX(), ty = two.getY();

		joker.performClick();
		assertTrue(joker.getIsRender());
		// Draws the picked joker once, so its selected look is rendered.
		joker.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
		two.performClick();
		idle(2000);
		assertAt(joker, tx, ty);
		assertAt(two, jx, jy);

		okAndCompare();
	}
}
