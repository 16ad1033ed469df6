package com.ellalor.game.paigow_poker.define;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ellalor.game.paigow_poker.view.Card;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Hands compared as Single_PaiGow and the two-player screens compare them (1: first hand wins, 2: second). */
@RunWith(RobolectricTestRunner.class)
public class RuleStudTest {

	/**
	 * Card needs a Context, so the Robolectric application is used.
	 */
	final Context ctx = RuntimeEnvironment.getApplication();

	/** Cards as value * 10 + suit (ace 1, suits 1-4, the 26-card game has suits 3 and 4), joker 0. */
	Card[] cards(int... codes) {
		// Every code gets a new Card, so equal codes in two hands are still separate objects.
		Card[] cards = new Card[codes.length];
		for (int i = 0; i < codes.length; i++) {
			cards[i] = new Card(ctx);
			// Integer division splits the code, e.g. 132 gives value 13 and suit 2, 11 gives an
			// ace of suit 1, and 0 gives the joker (0, 0).
			cards[i].setValue(codes[i] / 10);
			cards[i].setSub(codes[i] % 10);
		}
		return cards;
	}

	int compare5(int[] first, int[] second) {
		// The result is 1 if the first hand wins and 2 if the second wins.
		return RuleStud.Compare5Cards(ctx, cards(first), cards(second));
	}

	@Test
	public void jokerStraightsCountTheAceWhereItPlays() {
		// joker A K Q J is an ace-high straight, above 9 to K
		assertEquals(1, compare5(new int[] {0, 11, 132, 121, 112}, new int[] {93, 104, 111, 122, 131}));
		// joker 10 J Q K of mixed suits is a straight, above 8 to Q
		assertEquals(1, compare5(new int[] {0, 101, 112, 121, 132}, new int[] {83, 94, 103, 114, 123}));
		// joker A 2 3 4 is five-high: 2 to 6 beats it, as a straight flush and as a straight
		// (the straight flush follows higher straights, so a top left from them would show)
		assertEquals(2, compare5(new int[] {0, 11, 21, 31, 41}, new int[] {23, 33, 43, 53, 63}));
		// The same cards as above, but with mixed suits, so both hands are plain straights.
		assertEquals(2, compare5(new int[] {0, 11, 22, 31, 42}, new int[] {23, 34, 43, 54, 63}));
		// joker A 2 3 4 of one suit is a straight flush, above a straight
		assertEquals(1, compare5(new int[] {0, 11, 21, 31, 41}, new int[] {23, 34, 43, 54, 63}));
	}

	@Test
	public void handsTiedOnTheirTopCardsOrTopPairAreSettledBelowIt() {
		// K Q 9 5 3 beats K J 9 5 3 whatever the kings' suits
		assertEquals(1, compare5(new int[] {133, 123, 93, 53, 34}, new int[] {134, 114, 94, 54, 33}));
		// queens and threes beat jacks and tens with an ace beside them
		assertEquals(1, compare5(new int[] {123, 124, 33, 34, 133}, new int[] {113, 114, 103, 104, 13}));
		// the same two pairs, one hand's laid out crosswise: the kicker decides, not the nines' suits
		assertEquals(1, compare5(new int[] {92, 51, 91, 52, 131}, new int[] {93, 94, 53, 54, 121}));
		// two-card hands sharing a five: A 5 beats K 5; sharing a king: K 5 beats K 3
		assertEquals(2, RuleStud.Compare2Cards(ctx, cards(133, 53), cards(14, 54)));
		// The kings tie, so the second card decides: 5 beats 3.
		assertEquals(1, RuleStud.Compare2Cards(ctx, cards(133, 53), cards(134, 34)));
	}

	@Test
	public void jokerFullHouseAndFourAcesRankByTheirCards() {
		// kings and fives with the joker are kings full, above threes full
		assertEquals(1, compare5(new int[] {131, 132, 51, 52, 0}, new int[] {31, 32, 33, 21, 22}));
		// four aces beat three kings with the joker
		assertEquals(1, compare5(new int[] {11, 12, 13, 14, 21}, new int[] {131, 132, 133, 0, 31}));
	}
}
