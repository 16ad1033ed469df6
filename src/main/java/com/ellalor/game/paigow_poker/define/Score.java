/*
 * Numeric poker hand ranks from no pair (0) to five of a kind (10), ordered so a stronger hand has
 * the larger value and ranks compare as integers.
 */
package com.ellalor.game.paigow_poker.define;

public class Score {
	public static final int NoPair=0;
	public static final int OnePair=1;
	public static final int TwoPairs=2;
	public static final int ThreeOfAKind=3;
	public static final int Straight=4;
	public static final int Flush=5;
	public static final int FullHouse=6;
	public static final int FourOfAKind=7;
	public static final int StraightFlush=8;
	public static final int RoyalStraightFlush=9;
	public static final int FiveOfAKind=10;
		

}
