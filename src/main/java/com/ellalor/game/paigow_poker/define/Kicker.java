/*
 * Assigns each card one int code: 0 is Joker and every other card is NUM_OF_SUB times a rank index
 * plus its suit constant, so codes run 1 to 52. The rank index is 0 for a 2 up to 12 for an ace,
 * and suits go 1 club to 4 spade. Ordering codes numerically sorts by rank first, then by suit
 * within a rank.
 */
package com.ellalor.game.paigow_poker.define;

public class Kicker {
	
	// from 0 to 52
	public static final int Joker = 0;
	/**
	 * Decoding reverses the packing: the rank index is (code - 1) / 4 and the suit is (code - 1) %
	 * 4 + 1; for HQ = 4 * 10 + 3 = 43, 42 / 4 gives 10 and 42 % 4 + 1 gives 3, heart.
	 */
	public static final int	C2  = Define.NUM_OF_SUB * 0 + Define.club;
	public static final int D2  = Define.NUM_OF_SUB * 0 + Define.diamond;
	public static final int H2  = Define.NUM_OF_SUB * 0 + Define.heart;
	public static final int S2  = Define.NUM_OF_SUB * 0 + Define.spade;
	/**
	 * Threes start at 5, one rank step of 4 above C2 at 1.
	 */
	public static final int C3  = Define.NUM_OF_SUB * 1 + Define.club;
	public static final int D3  = Define.NUM_OF_SUB * 1 + Define.diamond;
	public static final int H3  = Define.NUM_OF_SUB * 1 + Define.heart;
	public static final int S3  = Define.NUM_OF_SUB * 1 + Define.spade;
	public static final int C4  = Define.NUM_OF_SUB * 2 + Define.club;
	public static final int D4  = Define.NUM_OF_SUB * 2 + Define.diamond;
	public static final int H4  = Define.NUM_OF_SUB * 2 + Define.heart;
	public static final int S4  = Define.NUM_OF_SUB * 2 + Define.spade;
	public static final int C5  = Define.NUM_OF_SUB * 3 + Define.club;
	public static final int D5  = Define.NUM_OF_SUB * 3 + Define.diamond;
	public static final int H5  = Define.NUM_OF_SUB * 3 + Define.heart;
	public static final int S5  = Define.NUM_OF_SUB * 3 + Define.spade;
	public static final int C6  = Define.NUM_OF_SUB * 4 + Define.club;
	public static final int D6  = Define.NUM_OF_SUB * 4 + Define.diamond;
	public static final int H6  = Define.NUM_OF_SUB * 4 + Define.heart;
	public static final int S6  = Define.NUM_OF_SUB * 4 + Define.spade;
	public static final int C7  = Define.NUM_OF_SUB * 5 + Define.club;
	public static final int D7  = Define.NUM_OF_SUB * 5 + Define.diamond;
	public static final int H7  = Define.NUM_OF_SUB * 5 + Define.heart;
	public static final int S7  = Define.NUM_OF_SUB * 5 + Define.spade;
	public static final int C8  = Define.NUM_OF_SUB * 6 + Define.club;
	public static final int D8  = Define.NUM_OF_SUB * 6 + Define.diamond;
	public static final int H8  = Define.NUM_OF_SUB * 6 + Define.heart;
	public static final int S8  = Define.NUM_OF_SUB * 6 + Define.spade;
	public static final int C9  = Define.NUM_OF_SUB * 7 + Define.club;
	public static final int D9  = Define.NUM_OF_SUB * 7 + Define.diamond;
	public static final int H9  = Define.NUM_OF_SUB * 7 + Define.heart;
	public static final int S9  = Define.NUM_OF_SUB * 7 + Define.spade;
	/**
	 * Tens use rank index 8, giving codes 33 to 36, right after the nines at 29 to 32.
	 */
	public static final int C10 = Define.NUM_OF_SUB * 8 + Define.club;
	public static final int D10 = Define.NUM_OF_SUB * 8 + Define.diamond;
	public static final int H10 = Define.NUM_OF_SUB * 8 + Define.heart;
	public static final int S10 = Define.NUM_OF_SUB * 8 + Define.spade;
	public static final int CJ  = Define.NUM_OF_SUB * 9 + Define.club;
	public static final int DJ  = Define.NUM_OF_SUB * 9 + Define.diamond;
	public static final int HJ  = Define.NUM_OF_SUB * 9 + Define.heart;
	public static final int SJ  = Define.NUM_OF_SUB * 9 + Define.spade;
	public static final int CQ  = Define.NUM_OF_SUB * 10 + Define.club;
	public static final int DQ  = Define.NUM_OF_SUB * 10 + Define.diamond;
	public static final int HQ  = Define.NUM_OF_SUB * 10 + Define.heart;
	public static final int SQ  = Define.NUM_OF_SUB * 10 + Define.spade;
	public static final int CK  = Define.NUM_OF_SUB * 11 + Define.club;
	public static final int DK  = Define.NUM_OF_SUB * 11 + Define.diamond;
	public static final int HK  = Define.NUM_OF_SUB * 11 + Define.heart;
	public static final int SK  = Define.NUM_OF_SUB * 11 + Define.spade;
	/**
	 * The aces use rank index 12 and take the top codes 49 to 52, SA being the highest.
	 */
	public static final int CA  = Define.NUM_OF_SUB * 12 + Define.club;
	public static final int DA  = Define.NUM_OF_SUB * 12 + Define.diamond;
	public static final int HA	= Define.NUM_OF_SUB * 12 + Define.heart;
	public static final int SA  = Define.NUM_OF_SUB * 12 + Define.spade;
}
