/*
 * Decides which of two five-card hands wins. Compare copies each hand into the static arrays stam1
 * and stam2, ranks both with Score, and returns 1 when the first ranks higher or 2 when the second
 * does. When the ranks match, a category-specific tie-break decides, and it can also yield 0 for a
 * tie. Ranking is built from small tests: MotDoi on two cards is the base equality check, and the
 * three-, four- and five-card predicates combine it to recognise exact pairs, two pairs, trips,
 * full houses, quads, straights and flushes. Tie-breaks zero the cards of the made group on
 * copies, then CompareSortedValues sorts by value with aces as 14 and falls back to getSub checks
 * chosen by static flags that Compare sets just before the call.
 */
package com.ellalor.game.paigow_poker.define;

import android.content.Context;
import android.util.Log;

import com.ellalor.game.paigow_poker.view.Card;

import java.util.Random;

/**
 * Holds only static members, so it is used without instances and every call shares the same
 * fields; helpers that read stam1, stam2 or the flags give meaningful results only after Compare
 * has filled them.
 */
public class RuleHoldem {

    /**
     * Category flags read by CompareSortedValues to pick which getSub positions break a full value
     * tie; getMax also reads isStraight. Compare clears all of them on entry and then sets at most
     * one.
     */
    private static boolean is1Pairs, is2Pairs, isStraight, isFullHouse, isFourOfAKind;
    /**
     * Top value of each straight as worked out by getMax, with a 10-to-ace straight stored as 14;
     * CompareProgess reads them right after getMax sets them.
     */
    private static int max1, max2;
    /**
     * Context handed to every Card built in this class; it is set by Compare, so the card-building
     * helpers depend on a prior Compare call.
     */
    private static Context mContext;
    /**
     * Private copies of the two hands under comparison; helpers taking a type argument read stam1
     * when it is 1 and stam2 for any other value.
     */
    private static Card[] stam1, stam2;
    /**
     * coupleValue1 and coupleValue2 hold the cards last picked by findPairmax and keep them
     * between its calls.
     */
    static Card spareCard, coupleValue1, coupleValue2;
    private static Random randomSource;

    /**
     * Ranks from the latest Compare call, still readable after it returns.
     */
    public static int score1, score2;
    private static String TAG = "Rule";

    /**
     * Shared counters: findPairmax resets and uses cnt, and isEqual uses temp and puts it back to
     * 0 before returning.
     */
    static int cnt, temp = 0;

    /**
     * Returns 1 when mPlayer1 wins, 2 when mPlayer2 wins and 0 when the chosen tie-break finds
     * nothing to separate them. Only the first five cards of each array are read, and each must be
     * non-null because their values are copied at once. Neither input is changed, since every
     * later step works on copies.
     */
    public static int Compare(Context context, Card mPlayer1[], Card mPlayer2[]) {
        randomSource = new Random();
        mContext = context;
        // The flags are static, so clearing them first matters: a flag left over from an earlier
        // comparison would change how CompareSortedValues breaks ties in this one.
        is1Pairs = false;
        is2Pairs = false;
        isStraight = false;
        isFullHouse = false;
        isFourOfAKind = false;
        int result = 0;

        // Copies are made field by field, so later zeroing and sorting never touch the caller's
        // Card objects.
        stam1 = new Card[5];
        stam2 = new Card[5];


        for (int i = 0; i < 5; i++) {
            stam1[i] = new Card(mContext);
            stam1[i].setValue(mPlayer1[i].getValue());
            stam1[i].setSub(mPlayer1[i].getSub());

            stam2[i] = new Card(mContext);
            stam2[i].setValue(mPlayer2[i].getValue());
            stam2[i].setSub(mPlayer2[i].getSub());
        }

        score1 = Score(stam1[0], stam1[1], stam1[2], stam1[3], stam1[4]);
        score2 = Score(stam2[0], stam2[1], stam2[2], stam2[3], stam2[4]);
        Log.d(TAG, "score1: " + score1);
        Log.d(TAG, "score2: " + score2);


        // A higher category wins outright without looking at any card; for example, a flush scored
        // 5 against a straight scored 4 returns 1 for the flush side.
        if (score1 > score2)
            return 1;
        else if (score1 < score2)
            return 2;
        else
            switch (score1) {
                // With no pair, both hands are compared value by value from the highest, aces as
                // 14. Because no flag is set, a full value tie is then settled by getSub position
                // by position.
                case Score.NoPair:
                    result = CompareSortedValues(stam1, stam2);
                    break;
                case Score.OnePair:
                    // Set before CompareSortedValues runs, so its getSub fallback checks the two
                    // zeroed pair cards at indices 3 and 4 first and then the kickers from the
                    // top.
                    is1Pairs = true;
                    Card st1 = new Card(mContext), st2 = new Card(mContext);
                    // removeCouple returns one card of the pair, so aceHigh of it is the pair's
                    // rank. For example, a pair of aces scores 14 and beats a pair of kings at 13.
                    st1 = removeCouple(1);
                    st2 = removeCouple(2);
                    if (aceHigh(st1) > aceHigh(st2))
                        return 1;
                    else if (aceHigh(st1) < aceHigh(st2))
                        return 2;
                    else {
                        // Equal pairs: each hand is copied, its aces are raised to 14, and every
                        // card of the pair's rank is set to 0, so the kickers decide.
                        Card[] p1 = new Card[5];
                        Card[] p2 = new Card[5];
                        for (int i = 0; i < 5; i++) {
                            p1[i] = new Card(mContext);
                            p1[i].setValue(stam1[i].getValue());
                            p1[i].setSub(stam1[i].getSub());

                            // Ace is promoted to 14 here, so the check against the pair value also
                            // reads the pair with an ace as 14.
                            if (p1[i].getValue() == 1)
                                p1[i].setValue(14);
                            // CompareSortedValues leaves 0 as it is, so after its descending sort
                            // the two zeroed pair cards end up in the last two slots.
                            if (p1[i].getValue() == aceHigh(st1))
                                p1[i].setValue(0);

                            p2[i] = new Card(mContext);
                            p2[i].setValue(stam2[i].getValue());
                            p2[i].setSub(stam2[i].getSub());

                            if (p2[i].getValue() == 1)
                                p2[i].setValue(14);
                            if (p2[i].getValue() == aceHigh(st2))
                                p2[i].setValue(0);
                        }
                        // Example: 8 8 K 6 3 against 8 8 K 5 4 sorts to 13 6 3 0 0 and 13 5 4 0 0,
                        // so index 1 finds 6 over 5 and returns 1.
                        return CompareSortedValues(p1, p2);
                    }
                case Score.TwoPairs:
                    // compareTwoPairs sets is2Pairs itself and returns 0, 1 or 2 with the same
                    // meaning as CompareSortedValues.
                    result = compareTwoPairs();
                    break;
                case Score.ThreeOfAKind:
                    Log.d("conror", "compare ThreeOfAKind");
                    // getTamCo yields a card of the three, so the first check compares the two
                    // triples' ranks with aces high.
                    st1 = getTamCo(1);
                    st2 = getTamCo(2);
                    if (aceHigh(st1) > aceHigh(st2))
                        return 1;
                    else if (aceHigh(st1) < aceHigh(st2))
                        return 2;
                    else {
                        // Triples of equal rank: the three cards are zeroed on copies so the two
                        // kickers decide. No flag is set, so a full tie ends in the
                        // position-by-position getSub check.
                        Card[] p1 = new Card[5];
                        Card[] p2 = new Card[5];
                        for (int i = 0; i < 5; i++) {
                            p1[i] = new Card(mContext);
                            p1[i].setValue(stam1[i].getValue());
                            p1[i].setSub(stam1[i].getSub());

                            if (p1[i].getValue() == 1)
                                p1[i].setValue(14);
                            if (p1[i].getValue() == aceHigh(st1))
                                p1[i].setValue(0);

                            p2[i] = new Card(mContext);
                            p2[i].setValue(stam2[i].getValue());
                            p2[i].setSub(stam2[i].getSub());

                            if (p2[i].getValue() == 1)
                                p2[i].setValue(14);
                            if (p2[i].getValue() == aceHigh(st2))
                                p2[i].setValue(0);
                        }
                        // Example: Q Q Q 9 3 against Q Q Q 9 2 sorts to 9 3 0 0 0 and 9 2 0 0 0
                        // and returns 1 at index 1.
                        return CompareSortedValues(p1, p2);
                    }
                case Score.Straight:
                    isStraight = true;
                    // When either hand holds a value-0 card (hasJoker gives its index), the
                    // straights are compared as plain sorted values. Otherwise they are compared
                    // by their top card, where a 10-to-ace run counts as 14.
                    if (hasJoker(stam1) > -1 || hasJoker(stam2) > -1)
                        result = CompareSortedValues(stam1, stam2);
                    else
                        result = CompareProgess();

                    break;
                case Score.Flush:
                    Log.d("conror", "compare Flush");
                    // Flushes compare all five values from the top, aces as 14, then getSub
                    // position by position.
                    result = CompareSortedValues(stam1, stam2);
                    break;
                case Score.FullHouse:
                    // isFullHouse makes the getSub fallback look at indices 3 and 4, which after
                    // zeroing hold two cards of the three.
                    isFullHouse = true;
                    Log.d("conror", "compare FullHouse");
                    // getCuLu returns a card of the three, so full houses are first ranked by
                    // their triple; for example, 9 9 9 2 2 beats 8 8 8 A A because 9 is above 8.
                    st1 = getCuLu(1);
                    st2 = getCuLu(2);
                    if (aceHigh(st1) > aceHigh(st2))
                        return 1;
                    else if (aceHigh(st1) < aceHigh(st2))
                        return 2;
                    else {
                        Card[] p1 = new Card[5];
                        Card[] p2 = new Card[5];
                        for (int i = 0; i < 5; i++) {
                            p1[i] = new Card(mContext);
                            p1[i].setValue(stam1[i].getValue());
                            p1[i].setSub(stam1[i].getSub());

                            if (p1[i].getValue() == 1)
                                p1[i].setValue(14);
                            // Only the triple's rank is zeroed, so the pair stays on top of the
                            // sorted copy and decides next.
                            if (p1[i].getValue() == aceHigh(st1))
                                p1[i].setValue(0);

                            p2[i] = new Card(mContext);
                            p2[i].setValue(stam2[i].getValue());
                            p2[i].setSub(stam2[i].getSub());

                            if (p2[i].getValue() == 1)
                                p2[i].setValue(14);
                            if (p2[i].getValue() == aceHigh(st2))
                                p2[i].setValue(0);
                        }
                        // Example: 9 9 9 2 2 against 9 9 9 A A sorts to 2 2 0 0 0 and 14 14 0 0 0
                        // and returns 2 at index 0.
                        return CompareSortedValues(p1, p2);
                    }
                case Score.FourOfAKind:
                    // isFourOfAKind makes the getSub fallback look only at index 4, which holds
                    // one of the four zeroed cards.
                    isFourOfAKind = true;
                    Log.d("conror", "compare FourOfAKind");
                    // getTuQuy returns a card of the four, so the fours' ranks decide unless they
                    // are equal. In that case the lone kicker sorts to index 0 and is compared
                    // first.
                    st1 = getTuQuy(1);
                    st2 = getTuQuy(2);
                    if (aceHigh(st1) > aceHigh(st2))
                        return 1;
                    else if (aceHigh(st1) < aceHigh(st2))
                        return 2;
                    else {
                        Card[] p1 = new Card[5];
                        Card[] p2 = new Card[5];
                        for (int i = 0; i < 5; i++) {
                            p1[i] = new Card(mContext);
                            p1[i].setValue(stam1[i].getValue());
                            p1[i].setSub(stam1[i].getSub());

                            if (p1[i].getValue() == 1)
                                p1[i].setValue(14);
                            if (p1[i].getValue() == aceHigh(st1))
                                p1[i].setValue(0);

                            p2[i] = new Card(mContext);
                            p2[i].setValue(stam2[i].getValue());
                            p2[i].setSub(stam2[i].getSub());

                            if (p2[i].getValue() == 1)
                                p2[i].setValue(14);
                            if (p2[i].getValue() == aceHigh(st2))
                                p2[i].setValue(0);
                        }
                        // Example: 7 7 7 7 K against 7 7 7 7 Q gives 13 0 0 0 0 and 12 0 0 0 0 and
                        // returns 1 at index 0.
                        return CompareSortedValues(p1, p2);
                    }
                case Score.StraightFlush:
                    // isStraight must be set before CompareProgess, so that getMax lifts a
                    // 10-to-ace straight flush to 14.
                    isStraight = true;
                    Log.d("conror", "compare StraightFlush");
                    result = CompareProgess();
                    break;
                default:
                    // Any equal score without a case of its own is reported as a tie.
                    Log.d("conror", "compare result: due");
                    result = 0;
                    break;
            }
        return result;
    }

    /**
     * Counts every pair of positions, one from each hand, whose values match, and is true only
     * when that count is exactly 8. temp is reset to 0 on both paths, so the next call starts from
     * zero.
     */
    private static boolean isEqual(Card[] player1, Card[] player2) {
        boolean result = false;
        for (int i = 0; i < 5; i++)
            for (int j = 0; j < 5; j++)
                if (player1[i].getValue() == player2[j].getValue())
                    temp++;
        if (temp == 8) {
            temp = 0;
            result = true;
        } else
            temp = 0;
        return result;
    }

    /**
     * Returns the index of the first card with value 0, or -1 when there is none. Compare uses it
     * to route straights holding such a card to the sorted-value comparison.
     */
    public static int hasJoker(Card[] player) {
        for (int i = 0; i < 5; i++)
            if (player[i].getValue() == 0)
                return i;
        return -1;
    }

    /**
     * The card's value with an ace (1) counted as 14, for ranking pairs, trips and quads.
     */
    private static int aceHigh(Card card) {
        return card.getValue() == 1 ? 14 : card.getValue();
    }


    /**
     * Breaks a tie between two-pair hands. On copies, the single card of each hand is shifted
     * below every pair value, so CompareSortedValues ranks high pair, low pair and kicker in that
     * order.
     */
    private static int compareTwoPairs() {
        is2Pairs = true;
        Log.d("conror", "compare TwoPairs");
        Card[] p1 = new Card[5];
        Card[] p2 = new Card[5];
        for (int i = 0; i < 5; i++) {
            p1[i] = new Card(mContext);
            p1[i].setValue(stam1[i].getValue());
            p1[i].setSub(stam1[i].getSub());

            p2[i] = new Card(mContext);
            p2[i].setValue(stam2[i].getValue());
            p2[i].setSub(stam2[i].getSub());
        }

        // A card is the single one when its value occurs once in the hand, counting itself, so cnt
        // ends at 1. Exactly two pairs leave one such card, and this loop finds its index.
        int cnt = 0, idxOfSingle = -1;

        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++)
                if (p1[i].getValue() == p1[j].getValue())
                    cnt++;
            if (cnt == 1) {
                idxOfSingle = i;
                break;
            } else
                cnt = 0;
        }

        // Push the single card below every pair value so the pairs sort first
        if (p1[idxOfSingle].getValue() == 1)
            p1[idxOfSingle].setValue(14);
        // Example: a single king (13) becomes -2 and a single ace (14) becomes -1. Kickers keep
        // their order among themselves, stay below 2, and can never be 1, so the ace promotion in
        // CompareSortedValues affects only the pair cards.
        p1[idxOfSingle].setValue(p1[idxOfSingle].getValue() - 15);
        cnt = 0;
        idxOfSingle = -1;

        // Same search for the second hand; cnt and idxOfSingle were reset just above so the first
        // hand's result does not leak in.
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++)
                if (p2[i].getValue() == p2[j].getValue())
                    cnt++;
            if (cnt == 1) {
                idxOfSingle = i;
                break;
            } else
                cnt = 0;
        }

        if (p2[idxOfSingle].getValue() == 1)
            p2[idxOfSingle].setValue(14);
        p2[idxOfSingle].setValue(p2[idxOfSingle].getValue() - 15);

        // Example: K K 5 5 9 against K K 5 5 A sorts to 13 13 5 5 -6 and 13 13 5 5 -1; the first
        // four match and index 4 returns 2. With is2Pairs set, a full value tie is settled by
        // getSub of the singles at index 4.
        return CompareSortedValues(p1, p2);

    }

    /**
     * Judges order with CompareCard. The first loop moves extreme past the leading positions of
     * stam1 where some card in st gets 0 from CompareCard. The second loop then moves extreme to
     * any card CompareCard ranks above it, but only while no st card gets 0 against the current
     * extreme.
     */
    private static Card getHighCard1(Card... st) {
        int extreme = 0, check = 0;
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < st.length; j++)
                if (CompareCard(stam1[i], st[j]) == 0)
                    check++;
            if (check > 0) {
                extreme = i + 1;
                check = 0;
                continue;
            } else
                break;
        }
        check = 0;
        for (int i = 0; i < stam1.length; i++) {
            for (int j = 0; j < st.length; j++)
                if (CompareCard(st[j], stam1[extreme]) == 0)
                    check++;
            if (check == 0) {
                if (CompareCard(stam1[i], stam1[extreme]) == 1) {
                    extreme = i;
                }
            } else
                check = 0;
        }
        return stam1[extreme];
    }

    /**
     * Same search as getHighCard1, run over stam2.
     */
    private static Card getHighCard2(Card... st) {
        int extreme = 0, check = 0;
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < st.length; j++)
                if (CompareCard(stam2[i], st[j]) == 0)
                    check++;
            if (check > 0) {
                extreme = i + 1;
                check = 0;
                continue;
            } else
                break;
        }
        check = 0;
        for (int i = 0; i < stam2.length; i++) {
            for (int j = 0; j < st.length; j++)
                if (CompareCard(st[j], stam2[extreme]) == 0)
                    check++;
            if (check == 0) {
                if (CompareCard(stam2[i], stam2[extreme]) == 1) {
                    extreme = i;
                }
            } else
                check = 0;
        }
        return stam2[extreme];
    }

    /**
     * Each test drops one index and checks whether the other four, with the freshly made card as a
     * fifth, still make four of a kind; the first failing test returns the dropped card. With the
     * odd card at index 4, the first test passes and the second returns stam[3], provided the
     * fresh card does not share their value. With the odd card anywhere else, stam[4] is returned
     * at once, so the result belongs to the four.
     */
    private static Card getTuQuy(int type) {
        Card card = new Card(mContext);
        if (type == 1) {
            if (!TuQuy(stam1[0], stam1[1], stam1[2], stam1[3], card))
                card = stam1[4];
            else if (!TuQuy(stam1[0], stam1[1], stam1[2], stam1[4], card))
                card = stam1[3];
            else if (!TuQuy(stam1[0], stam1[1], stam1[3], stam1[4], card))
                card = stam1[2];
            else if (!TuQuy(stam1[0], stam1[2], stam1[3], stam1[4], card))
                card = stam1[1];
            else if (!TuQuy(stam1[1], stam1[2], stam1[3], stam1[4], card))
                card = stam1[0];
        } else {
            if (!TuQuy(stam2[0], stam2[1], stam2[2], stam2[3], card))
                card = stam2[4];
            else if (!TuQuy(stam2[0], stam2[1], stam2[2], stam2[4], card))
                card = stam2[3];
            else if (!TuQuy(stam2[0], stam2[1], stam2[3], stam2[4], card))
                card = stam2[2];
            else if (!TuQuy(stam2[0], stam2[2], stam2[3], stam2[4], card))
                card = stam2[1];
            else if (!TuQuy(stam2[1], stam2[2], stam2[3], stam2[4], card))
                card = stam2[0];
        }
        return card;
    }


    /**
     * Returns a card of the three in a full house. Each test drops one index and asks HaiDoi
     * whether the other four are two different pairs, which happens only when a triple card was
     * dropped. Example: 7 7 7 4 4 fails with index 4 or 3 dropped (7 7 7 4) and succeeds with
     * index 2 dropped, returning a 7.
     */
    private static Card getCuLu(int type) {
        Card card = new Card(mContext);
        if (type == 1) {
            if (HaiDoi(stam1[0], stam1[1], stam1[2], stam1[3]))
                card = stam1[4];
            else if (HaiDoi(stam1[0], stam1[1], stam1[2], stam1[4]))
                card = stam1[3];
            else if (HaiDoi(stam1[0], stam1[1], stam1[3], stam1[4]))
                card = stam1[2];
            else if (HaiDoi(stam1[0], stam1[2], stam1[3], stam1[4]))
                card = stam1[1];
            else if (HaiDoi(stam1[1], stam1[2], stam1[3], stam1[4]))
                card = stam1[0];
        } else {
            if (HaiDoi(stam2[0], stam2[1], stam2[2], stam2[3]))
                card = stam2[4];
            else if (HaiDoi(stam2[0], stam2[1], stam2[2], stam2[4]))
                card = stam2[3];
            else if (HaiDoi(stam2[0], stam2[1], stam2[3], stam2[4]))
                card = stam2[2];
            else if (HaiDoi(stam2[0], stam2[2], stam2[3], stam2[4]))
                card = stam2[1];
            else if (HaiDoi(stam2[1], stam2[2], stam2[3], stam2[4]))
                card = stam2[0];
        }
        return card;
    }


    /**
     * Returns a card of the three in a three-of-a-kind. Each test drops one index and asks MotDoi
     * whether the other four plus the fresh card hold exactly one pair, which happens when a
     * triple card was dropped and the fresh card matches none. Example: Q Q Q 9 3 fails with index
     * 4 and 3 dropped, then returns the Q at index 2.
     */
    private static Card getTamCo(int type) {
        Card card = new Card(mContext);
        if (type == 1) {
            if (MotDoi(stam1[0], stam1[1], stam1[2], stam1[3], card))
                card = stam1[4];
            else if (MotDoi(stam1[0], stam1[1], stam1[2], stam1[4], card))
                card = stam1[3];
            else if (MotDoi(stam1[0], stam1[1], stam1[3], stam1[4], card))
                card = stam1[2];
            else if (MotDoi(stam1[0], stam1[2], stam1[3], stam1[4], card))
                card = stam1[1];
            else if (MotDoi(stam1[1], stam1[2], stam1[3], stam1[4], card))
                card = stam1[0];
        } else {
            if (MotDoi(stam2[0], stam2[1], stam2[2], stam2[3], card))
                card = stam2[4];
            else if (MotDoi(stam2[0], stam2[1], stam2[2], stam2[4], card))
                card = stam2[3];
            else if (MotDoi(stam2[0], stam2[1], stam2[3], stam2[4], card))
                card = stam2[2];
            else if (MotDoi(stam2[0], stam2[2], stam2[3], stam2[4], card))
                card = stam2[1];
            else if (MotDoi(stam2[1], stam2[2], stam2[3], stam2[4], card))
                card = stam2[0];
        }
        return card;
    }

    /**
     * Returns a card of the pair in a one-pair hand, stopping at the first dropped index where the
     * other four plus the fresh card do not hold exactly one pair. Example: 5 J 5 8 2 still has a
     * pair with index 4 or 3 dropped; dropping index 2 leaves 5 J 8 2, so the 5 at index 2 is
     * returned.
     */
    private static Card removeCouple(int type) {
        Card card = new Card(mContext);
        if (type == 1) {
            if (!MotDoi(stam1[0], stam1[1], stam1[2], stam1[3], card))
                card = stam1[4];
            else if (!MotDoi(stam1[0], stam1[1], stam1[2], stam1[4], card))
                card = stam1[3];
            else if (!MotDoi(stam1[0], stam1[1], stam1[3], stam1[4], card))
                card = stam1[2];
            else if (!MotDoi(stam1[0], stam1[2], stam1[3], stam1[4], card))
                card = stam1[1];
            else if (!MotDoi(stam1[1], stam1[2], stam1[3], stam1[4], card))
                card = stam1[0];
        } else {
            if (!MotDoi(stam2[0], stam2[1], stam2[2], stam2[3], card))
                card = stam2[4];
            else if (!MotDoi(stam2[0], stam2[1], stam2[2], stam2[4], card))
                card = stam2[3];
            else if (!MotDoi(stam2[0], stam2[1], stam2[3], stam2[4], card))
                card = stam2[2];
            else if (!MotDoi(stam2[0], stam2[2], stam2[3], stam2[4], card))
                card = stam2[1];
            else if (!MotDoi(stam2[1], stam2[2], stam2[3], stam2[4], card))
                card = stam2[0];
        }
        return card;
    }


    /**
     * Orders two cards and returns only 1 or 2. Different values are compared with aces as 14, so
     * an ace against a king is 14 against 13 and returns 1. Equal values go to the larger getSub,
     * and a full tie gives 2.
     */
    private static int CompareCard(Card st1, Card st2) {
        if (st1.getValue() == st2.getValue()) {
            if (st1.getSub() <= st2.getSub())
                return 2;
            else
                return 1;
        } else {
            int vl1 = st1.getValue(), vl2 = st2.getValue();
            if (vl1 == 1)
                vl1 = 14;
            if (vl2 == 1)
                vl2 = 14;
            if (vl1 <= vl2)
                return 2;
            else
                return 1;
        }
    }

    /**
     * Public copy of CompareCard with the same rules; CompareProgess uses it on the top cards of
     * two straights with the same top.
     */
    public static int compare2Cards(Card st1, Card st2) {
        if (st1.getValue() == st2.getValue()) {
            if (st1.getSub() <= st2.getSub())
                return 2;
            else
                return 1;
        } else {
            int vl1 = st1.getValue(), vl2 = st2.getValue();
            if (vl1 == 1)
                vl1 = 14;
            if (vl2 == 1)
                vl2 = 14;
            if (vl1 <= vl2)
                return 2;
            else
                return 1;
        }
    }

    /**
     * Compares two straights or two straight flushes by their highest card and always returns 1 or
     * 2. getMax fills max1 and max2 and the higher top wins; for example, a 9-high straight
     * against 10-to-ace is 9 against 14 and returns 2. Equal tops are settled by the top cards
     * themselves.
     */
    private static int CompareProgess() {
        getMax();
        if (max1 <= max2) {
            if (max1 < max2)
                return 2;
            else {
                Log.d("conror", "max1 = max2");
                // Aces are stored as 1, so a top of 14 has to become 1 again before the hands are
                // searched for that card.
                if (max1 == 14 || max2 == 14) {
                    max1 = 1;
                    max2 = 1;
                }
                Card st1 = new Card(mContext);
                Card st2 = new Card(mContext);
                // Takes the first card holding the top value; a straight has five distinct values,
                // so only one card matches.
                for (int i = 0; i < 5; i++)
                    if (stam1[i].getValue() == max1) {
                        st1 = stam1[i];
                        Log.e("Card max of straight st1=", st1.getValue() + "");
                        break;
                    }
                for (int i = 0; i < 5; i++)
                    if (stam2[i].getValue() == max2) {
                        st2 = stam2[i];
                        Log.e("Card max of straight st2=", st2.getValue() + "");
                        break;
                    }
                if (compare2Cards(st1, st2) != 0)
                    return compare2Cards(st1, st2);
                else {
                    Log.e("Card sub max of straight st1=", st1.getSub() + "");
                    Log.e("Card sub max of straight st2=", st2.getSub() + "");
                    if (st1.getSub() <= st2.getSub())
                        return 2;
                    else
                        return 1;
                }
            }
        } else
            return 1;
    }

    /**
     * Sets max1 and max2 from raw values. Only when isStraight is set does a hand with an ace (min
     * 1) and a king (max 13) become 14-high, as in 10 J Q K A. The wheel A 2 3 4 5 keeps its max
     * of 5.
     */
    private static void getMax() {
        int min = min(stam1[0].getValue(), stam1[1].getValue(),
                stam1[2].getValue(), stam1[3].getValue(), stam1[4].getValue());
        max1 = max(stam1[0].getValue(), stam1[1].getValue(),
                stam1[2].getValue(), stam1[3].getValue(), stam1[4].getValue());
        if (min == 1 && isStraight)
            if (max1 == 13)
                max1 = 14;
        min = min(stam2[0].getValue(), stam2[1].getValue(),
                stam2[2].getValue(), stam2[3].getValue(), stam2[4].getValue());
        max2 = max(stam2[0].getValue(), stam2[1].getValue(),
                stam2[2].getValue(), stam2[3].getValue(), stam2[4].getValue());
        if (min == 1 && isStraight)
            if (max2 == 13)
                max2 = 14;
    }

    // Hand rank: -1 missing card, 0 high card, 1 pair, 2 two pairs, 3 three of a kind,
    // 4 straight, 5 flush, 6 full house, 7 four of a kind, 8 straight flush
    private static int Score(Card mCard1, Card mCard2, Card mCard3, Card mCard4, Card mCard5) {
        if (mCard1 == null || mCard2 == null || mCard3 == null || mCard4 == null || mCard5 == null)
            return -1;
        // The pair-family tests each accept one exact shape, so their order does not change the
        // result. ThungPhaSanh must run before Thung, because Thung does not reject a same-getSub
        // 10-J-Q-K-A run.
        if (MotDoi(mCard1, mCard2, mCard3, mCard4, mCard5))
            return Score.OnePair;
        if (HaiDoi(mCard1, mCard2, mCard3, mCard4, mCard5))
            return Score.TwoPairs;
        else if (TamCo(mCard1, mCard2, mCard3, mCard4, mCard5))
            return Score.ThreeOfAKind;
        else if (CuLu(mCard1, mCard2, mCard3, mCard4, mCard5))
            return Score.FullHouse;
        else if (TuQuy(mCard1, mCard2, mCard3, mCard4, mCard5))
            return Score.FourOfAKind;
        else if (ThungPhaSanh(mCard1, mCard2, mCard3, mCard4, mCard5))
            return Score.StraightFlush;
        else if (Sanh(mCard1, mCard2, mCard3, mCard4, mCard5))
            return Score.Straight;
        else if (Thung(mCard1, mCard2, mCard3, mCard4, mCard5))
            return Score.Flush;
        else
            return Score.NoPair;
    }

    /**
     * True when all five cards share getSub and their values are distinct and form a run, either
     * low-to-high or the 10-to-ace run.
     */
    private static boolean ThungPhaSanh(Card mCard1, Card mCard2, Card mCard3,
                                        Card mCard4, Card mCard5) {
        if (mCard1.getSub() == mCard2.getSub()
                && mCard1.getSub() == mCard3.getSub()
                && mCard1.getSub() == mCard4.getSub()
                && mCard1.getSub() == mCard5.getSub()) {
            int a = mCard1.getValue(), b = mCard2.getValue(), c = mCard3
                    .getValue(), d = mCard4.getValue(), e = mCard5.getValue();
            if (a == b || a == c || a == d || a == e || b == c || b == d
                    || b == e || c == d || c == e || d == e)
                return false;
            else {
                int min = min(a, b, c, d, e);
                // Five distinct values with minimum m sum to at least 5m+10, reaching it only for
                // m to m+4, so the sum proves a run; for example, 6 to 10 sums to 40 = 30+10. Sum
                // 47 with an ace as 1 leaves 46 for four distinct values up to 13, which only 10
                // 11 12 13 give.
                if (min * 5 + 1 + 2 + 3 + 4 == a + b + c + d + e
                        || (min == 1 && a + b + c + d + e == 47))
                    return true;
                else
                    return false;
            }
        } else
            return false;
    }

    /**
     * True for a run of five distinct values. It first rules out every other category, including
     * both flush tests, so a straight flush is never reported here.
     */
    private static boolean Sanh(Card mCard1, Card mCard2, Card mCard3,
                                Card mCard4, Card mCard5) {
        if (!TuQuy(mCard1, mCard2, mCard3, mCard4, mCard5)
                && !TamCo(mCard1, mCard2, mCard3, mCard4, mCard5)
                && !CuLu(mCard1, mCard2, mCard3, mCard4, mCard5)
                && !MotDoi(mCard1, mCard2, mCard3, mCard4, mCard5)
                && !HaiDoi(mCard1, mCard2, mCard3, mCard4, mCard5)
                && !Thung(mCard1, mCard2, mCard3, mCard4, mCard5)
                && !ThungPhaSanh(mCard1, mCard2, mCard3, mCard4, mCard5)) {
            int a, b, c, d, e;
            a = mCard1.getValue();
            b = mCard2.getValue();
            c = mCard3.getValue();
            d = mCard4.getValue();
            e = mCard5.getValue();
            if (a == b || a == c || a == d || a == e || b == c || b == d
                    || b == e || c == d || c == e || d == e)
                return false;
            else {
                int min = min(a, b, c, d, e);
                // Minimum 1 with sum 47 is the 10-to-ace run (1+10+11+12+13); the wheel 1 2 3 4 5
                // passes the general check because 5+10 = 15.
                if (min == 1 && a + b + c + d + e == 47)
                    return true;
                else
                    return min * 5 + 1 + 2 + 3 + 4 == a + b + c + d + e;
            }
        }
        return false;
    }

    private static int min(int v1, int v2, int v3, int v4, int v5) {
        return Math.min(Math.min(Math.min(Math.min(v1, v2), v3), v4), v5);
    }

    private static int max(int v1, int v2, int v3, int v4, int v5) {
        return Math.max(Math.max(Math.max(Math.max(v1, v2), v3), v4), v5);
    }

    /**
     * True when some three cards are equal and the first of them also equals one of the other two,
     * so four cards share a value. For example, 4 4 K 4 4 matches at cards 1, 2 and 4 with card 5.
     * A full house fails because its pair differs from its three.
     */
    private static boolean TuQuy(Card mCard1, Card mCard2, Card mCard3,
                                 Card mCard4, Card mCard5) {
        if ((TamCo(mCard1, mCard2, mCard3) && (MotDoi(mCard1, mCard4) || MotDoi(
                mCard1, mCard5)))
                || (TamCo(mCard1, mCard2, mCard4) && (MotDoi(mCard1, mCard3) || MotDoi(
                mCard1, mCard5)))
                || (TamCo(mCard1, mCard2, mCard5) && (MotDoi(mCard1, mCard3) || MotDoi(
                mCard1, mCard4)))
                || (TamCo(mCard1, mCard3, mCard4) && (MotDoi(mCard1, mCard2) || MotDoi(
                mCard1, mCard5)))
                || (TamCo(mCard1, mCard3, mCard5) && (MotDoi(mCard1, mCard2) || MotDoi(
                mCard1, mCard4)))
                || (TamCo(mCard1, mCard4, mCard5) && (MotDoi(mCard1, mCard2) || MotDoi(
                mCard1, mCard3)))
                || (TamCo(mCard2, mCard3, mCard4) && (MotDoi(mCard2, mCard1) || MotDoi(
                mCard2, mCard5)))
                || (TamCo(mCard2, mCard3, mCard5) && (MotDoi(mCard2, mCard1) || MotDoi(
                mCard2, mCard4)))
                || (TamCo(mCard2, mCard4, mCard5) && (MotDoi(mCard2, mCard1) || MotDoi(
                mCard2, mCard3)))
                || (TamCo(mCard3, mCard4, mCard5) && (MotDoi(mCard3, mCard1) || MotDoi(
                mCard3, mCard2))))
            return true;
        else
            return false;
    }

    /**
     * True when all five share getSub and have distinct values that do not form a min*5+10 run.
     * The 10-to-ace run still passes, so callers must test ThungPhaSanh first, as Score does.
     */
    private static boolean Thung(Card mCard1, Card mCard2, Card mCard3,
                                 Card mCard4, Card mCard5) {
        if (mCard1.getSub() == mCard2.getSub()
                && mCard1.getSub() == mCard3.getSub()
                && mCard1.getSub() == mCard4.getSub()
                && mCard1.getSub() == mCard5.getSub()) {
            int a, b, c, d, e;
            a = mCard1.getValue();
            b = mCard2.getValue();
            c = mCard3.getValue();
            d = mCard4.getValue();
            e = mCard5.getValue();
            if (a == b || a == c || a == d || a == e || b == c || b == d
                    || b == e || c == d || c == e || d == e)
                return false;
            else {
                int min = min(a, b, c, d, e);
                return min * 5 + 1 + 2 + 3 + 4 != a + b + c + d + e;
            }
        } else
            return false;
    }

    /**
     * The five-card TamCo, which accepts only trips with two unmatched extras, must fail; then the
     * first triple found decides, and the result is true only if the two cards outside it pair.
     * Example: 9 9 9 9 K has its first triple at cards 1 to 3, leaving 9 and K unpaired, and the
     * else-if chain stops there, so it returns false.
     */
    private static boolean CuLu(Card mCard1, Card mCard2, Card mCard3,
                                Card mCard4, Card mCard5) {
        if (!TamCo(mCard1, mCard2, mCard3, mCard4, mCard5)) {
            if (TamCo(mCard1, mCard2, mCard3)) {
                if (MotDoi(mCard4, mCard5))
                    return true;
            } else if (TamCo(mCard1, mCard2, mCard4)) {
                if (MotDoi(mCard3, mCard5))
                    return true;
            } else if (TamCo(mCard1, mCard2, mCard5)) {
                if (MotDoi(mCard3, mCard4))
                    return true;
            } else if (TamCo(mCard1, mCard3, mCard4)) {
                if (MotDoi(mCard2, mCard5))
                    return true;
            } else if (TamCo(mCard1, mCard3, mCard5)) {
                if (MotDoi(mCard2, mCard4))
                    return true;
            } else if (TamCo(mCard1, mCard4, mCard5)) {
                if (MotDoi(mCard2, mCard3))
                    return true;
            } else if (TamCo(mCard2, mCard3, mCard4)) {
                if (MotDoi(mCard1, mCard5))
                    return true;
            } else if (TamCo(mCard2, mCard3, mCard5)) {
                if (MotDoi(mCard1, mCard4))
                    return true;
            } else if (TamCo(mCard2, mCard4, mCard5)) {
                if (MotDoi(mCard1, mCard3))
                    return true;
            } else if (TamCo(mCard3, mCard4, mCard5)) {
                if (MotDoi(mCard1, mCard2))
                    return true;
            }
        }
        return false;
    }

    /**
     * Exactly three of a kind: the first triple found decides. The hand is rejected if either
     * other card equals the triple (four of a kind) or the two equal each other (full house).
     */
    private static boolean TamCo(Card mCard1, Card mCard2, Card mCard3,
                                 Card mCard4, Card mCard5) {
        if (TamCo(mCard1, mCard2, mCard3)) {
            if (MotDoi(mCard1, mCard4) || MotDoi(mCard1, mCard5)
                    || MotDoi(mCard4, mCard5))
                return false;
            else
                return true;
        } else if (TamCo(mCard1, mCard2, mCard4)) {
            if (MotDoi(mCard1, mCard3) || MotDoi(mCard1, mCard5)
                    || MotDoi(mCard3, mCard5))
                return false;
            else
                return true;
        } else if (TamCo(mCard1, mCard2, mCard5)) {
            if (MotDoi(mCard1, mCard3) || MotDoi(mCard1, mCard4)
                    || MotDoi(mCard3, mCard4))
                return false;
            else
                return true;
        } else if (TamCo(mCard1, mCard3, mCard4)) {
            if (MotDoi(mCard1, mCard2) || MotDoi(mCard1, mCard5)
                    || MotDoi(mCard2, mCard5))
                return false;
            else
                return true;
        } else if (TamCo(mCard1, mCard3, mCard5)) {
            if (MotDoi(mCard1, mCard2) || MotDoi(mCard1, mCard4)
                    || MotDoi(mCard2, mCard4))
                return false;
            else
                return true;
        } else if (TamCo(mCard1, mCard4, mCard5)) {
            if (MotDoi(mCard1, mCard2) || MotDoi(mCard1, mCard3)
                    || MotDoi(mCard2, mCard3))
                return false;
            else
                return true;
        } else if (TamCo(mCard2, mCard3, mCard4)) {
            if (MotDoi(mCard2, mCard1) || MotDoi(mCard2, mCard5)
                    || MotDoi(mCard1, mCard5))
                return false;
            else
                return true;
        } else if (TamCo(mCard2, mCard3, mCard5)) {
            if (MotDoi(mCard2, mCard1) || MotDoi(mCard2, mCard4)
                    || MotDoi(mCard1, mCard4))
                return false;
            else
                return true;
        } else if (TamCo(mCard2, mCard4, mCard5)) {
            if (MotDoi(mCard2, mCard1) || MotDoi(mCard2, mCard3)
                    || MotDoi(mCard1, mCard3))
                return false;
            else
                return true;
        } else if (TamCo(mCard3, mCard4, mCard5)) {
            if (MotDoi(mCard3, mCard1) || MotDoi(mCard3, mCard2)
                    || MotDoi(mCard1, mCard2))
                return false;
            else
                return true;
        } else
            return false;
    }

    /**
     * True when all three values are equal and non-zero, through the pairwise MotDoi.
     */
    private static boolean TamCo(Card mCard1, Card mCard2, Card mCard3) {
        return MotDoi(mCard1, mCard2) && MotDoi(mCard1, mCard3)
                && MotDoi(mCard2, mCard3);
    }

    /**
     * Exactly two pairs: the first group of four that forms two different pairs decides, and the
     * fifth card must match none of them. This rejects a full house, because its fifth card always
     * repeats one pair.
     */
    private static boolean HaiDoi(Card mCard1, Card mCard2, Card mCard3,
                                  Card mCard4, Card mCard5) {
        if (HaiDoi(mCard1, mCard2, mCard3, mCard4)) {
            if (MotDoi(mCard5, mCard1) || MotDoi(mCard5, mCard2)
                    || MotDoi(mCard5, mCard3) || MotDoi(mCard5, mCard4))
                return false;
            else
                return true;
        } else if (HaiDoi(mCard1, mCard2, mCard3, mCard5)) {
            if (MotDoi(mCard4, mCard1) || MotDoi(mCard4, mCard2)
                    || MotDoi(mCard4, mCard3) || MotDoi(mCard4, mCard5))
                return false;
            else
                return true;
        } else if (HaiDoi(mCard1, mCard3, mCard4, mCard5)) {
            if (MotDoi(mCard2, mCard1) || MotDoi(mCard2, mCard3)
                    || MotDoi(mCard2, mCard4) || MotDoi(mCard2, mCard5))
                return false;
            else
                return true;
        } else if (HaiDoi(mCard1, mCard2, mCard4, mCard5)) {
            if (MotDoi(mCard3, mCard1) || MotDoi(mCard3, mCard2)
                    || MotDoi(mCard3, mCard4) || MotDoi(mCard3, mCard5))
                return false;
            else
                return true;
        } else if (HaiDoi(mCard2, mCard3, mCard4, mCard5)) {
            if (MotDoi(mCard1, mCard2) || MotDoi(mCard1, mCard3)
                    || MotDoi(mCard1, mCard4) || MotDoi(mCard1, mCard5))
                return false;
            else
                return true;
        } else
            return false;
    }

    /**
     * Four cards as two pairs of different values. Each pairing is tried, and a found pair with
     * any third equal card returns false at once, so three or four equal cards never count.
     * Example: 3 8 3 8 skips (1,2), then passes at (1,3) with (2,4).
     */
    private static boolean HaiDoi(Card mCard1, Card mCard2, Card mCard3,
                                  Card mCard4) {
        if (MotDoi(mCard1, mCard2)) {
            if (MotDoi(mCard1, mCard3) || MotDoi(mCard2, mCard3)
                    || MotDoi(mCard1, mCard4) || MotDoi(mCard2, mCard4))
                return false;
            else if (MotDoi(mCard3, mCard4))
                return true;
        }
        if (MotDoi(mCard1, mCard3)) {
            if (MotDoi(mCard1, mCard2) || MotDoi(mCard3, mCard2)
                    || MotDoi(mCard1, mCard4) || MotDoi(mCard3, mCard4))
                return false;
            else if (MotDoi(mCard2, mCard4))
                return true;
        }
        if (MotDoi(mCard1, mCard4)) {
            if (MotDoi(mCard1, mCard2) || MotDoi(mCard4, mCard2)
                    || MotDoi(mCard1, mCard3) || MotDoi(mCard4, mCard3))
                return false;
            else if (MotDoi(mCard2, mCard3))
                return true;
        }
        if (MotDoi(mCard2, mCard3)) {
            if (MotDoi(mCard2, mCard1) || MotDoi(mCard3, mCard1)
                    || MotDoi(mCard2, mCard4) || MotDoi(mCard3, mCard4))
                return false;
            else if (MotDoi(mCard1, mCard4))
                return true;
        }
        if (MotDoi(mCard2, mCard4)) {
            if (MotDoi(mCard2, mCard1) || MotDoi(mCard4, mCard1)
                    || MotDoi(mCard2, mCard3) || MotDoi(mCard4, mCard3))
                return false;
            else if (MotDoi(mCard1, mCard3))
                return true;
        }
        if (MotDoi(mCard3, mCard4)) {
            if (MotDoi(mCard3, mCard1) || MotDoi(mCard4, mCard1)
                    || MotDoi(mCard3, mCard2) || MotDoi(mCard4, mCard2))
                return false;
            else if (MotDoi(mCard1, mCard2))
                return true;
        }
        return false;
    }

    /**
     * Exactly one pair: the first equal pairing found is accepted only if none of the other nine
     * pairings match. Two pairs, trips, full houses, quads and a hand with no equal pairing all
     * return false.
     */
    private static boolean MotDoi(Card mCard1, Card mCard2, Card mCard3,
                                  Card mCard4, Card mCard5) {
        if (MotDoi(mCard1, mCard2)) {
            if (MotDoi(mCard1, mCard3) || MotDoi(mCard1, mCard4)
                    || MotDoi(mCard1, mCard5) || MotDoi(mCard2, mCard3)
                    || MotDoi(mCard2, mCard4) || MotDoi(mCard2, mCard5)
                    || MotDoi(mCard3, mCard4) || MotDoi(mCard3, mCard5)
                    || MotDoi(mCard4, mCard5))
                return false;
        } else if (MotDoi(mCard1, mCard3)) {
            if (MotDoi(mCard1, mCard2) || MotDoi(mCard1, mCard4)
                    || MotDoi(mCard1, mCard5) || MotDoi(mCard2, mCard3)
                    || MotDoi(mCard2, mCard4) || MotDoi(mCard2, mCard5)
                    || MotDoi(mCard3, mCard4) || MotDoi(mCard3, mCard5)
                    || MotDoi(mCard4, mCard5))
                return false;
        } else if (MotDoi(mCard1, mCard4)) {
            if (MotDoi(mCard1, mCard3) || MotDoi(mCard1, mCard2)
                    || MotDoi(mCard1, mCard5) || MotDoi(mCard2, mCard3)
                    || MotDoi(mCard2, mCard4) || MotDoi(mCard2, mCard5)
                    || MotDoi(mCard3, mCard4) || MotDoi(mCard3, mCard5)
                    || MotDoi(mCard4, mCard5))
                return false;
        } else if (MotDoi(mCard1, mCard5)) {
            if (MotDoi(mCard1, mCard3) || MotDoi(mCard1, mCard4)
                    || MotDoi(mCard1, mCard2) || MotDoi(mCard2, mCard3)
                    || MotDoi(mCard2, mCard4) || MotDoi(mCard2, mCard5)
                    || MotDoi(mCard3, mCard4) || MotDoi(mCard3, mCard5)
                    || MotDoi(mCard4, mCard5))
                return false;
        } else if (MotDoi(mCard2, mCard3)) {
            if (MotDoi(mCard1, mCard3) || MotDoi(mCard1, mCard4)
                    || MotDoi(mCard1, mCard5) || MotDoi(mCard1, mCard2)
                    || MotDoi(mCard2, mCard4) || MotDoi(mCard2, mCard5)
                    || MotDoi(mCard3, mCard4) || MotDoi(mCard3, mCard5)
                    || MotDoi(mCard4, mCard5))
                return false;
        } else if (MotDoi(mCard2, mCard4)) {
            if (MotDoi(mCard1, mCard3) || MotDoi(mCard1, mCard4)
                    || MotDoi(mCard1, mCard5) || MotDoi(mCard2, mCard3)
                    || MotDoi(mCard1, mCard2) || MotDoi(mCard2, mCard5)
                    || MotDoi(mCard3, mCard4) || MotDoi(mCard3, mCard5)
                    || MotDoi(mCard4, mCard5))
                return false;
        } else if (MotDoi(mCard2, mCard5)) {
            if (MotDoi(mCard1, mCard3) || MotDoi(mCard1, mCard4)
                    || MotDoi(mCard1, mCard5) || MotDoi(mCard2, mCard3)
                    || MotDoi(mCard2, mCard4) || MotDoi(mCard1, mCard2)
                    || MotDoi(mCard3, mCard4) || MotDoi(mCard3, mCard5)
                    || MotDoi(mCard4, mCard5))
                return false;
        } else if (MotDoi(mCard3, mCard4)) {
            if (MotDoi(mCard1, mCard3) || MotDoi(mCard1, mCard4)
                    || MotDoi(mCard1, mCard5) || MotDoi(mCard2, mCard3)
                    || MotDoi(mCard2, mCard4) || MotDoi(mCard2, mCard5)
                    || MotDoi(mCard1, mCard2) || MotDoi(mCard3, mCard5)
                    || MotDoi(mCard4, mCard5))
                return false;
        } else if (MotDoi(mCard3, mCard5)) {
            if (MotDoi(mCard1, mCard3) || MotDoi(mCard1, mCard4)
                    || MotDoi(mCard1, mCard5) || MotDoi(mCard2, mCard3)
                    || MotDoi(mCard2, mCard4) || MotDoi(mCard2, mCard5)
                    || MotDoi(mCard3, mCard4) || MotDoi(mCard1, mCard2)
                    || MotDoi(mCard4, mCard5))
                return false;
        } else if (MotDoi(mCard4, mCard5)) {
            if (MotDoi(mCard1, mCard3) || MotDoi(mCard1, mCard4)
                    || MotDoi(mCard1, mCard5) || MotDoi(mCard2, mCard3)
                    || MotDoi(mCard2, mCard4) || MotDoi(mCard2, mCard5)
                    || MotDoi(mCard3, mCard4) || MotDoi(mCard3, mCard5)
                    || MotDoi(mCard1, mCard2))
                return false;
        } else
            return false;
        return true;
    }

    /**
     * Two cards match when their values are equal and neither is 0, so a value-0 card never forms
     * a pair and every pattern test built on this ignores it.
     */
    private static boolean MotDoi(Card mCard1, Card mCard2) {
        return mCard1.getValue() != 0 && mCard2.getValue() != 0
                && mCard1.getValue() == mCard2.getValue();
    }


    /**
     * Returns 1, 2 or 0 for player1 winning, player2 winning or a tie. It works on copies with
     * aces as 14, sorts each from high to low and compares values position by position. Only when
     * every value matches does it fall back to getSub, in an order picked by the static flags.
     */
    private static int CompareSortedValues(Card[] player1, Card[] player2) {
        Log.d("conror", "CompareSortedValues");
        int num = player1.length;
        Card[] p1 = new Card[num];
        Card[] p2 = new Card[num];

        for (int i = 0; i < num; i++) {
            p1[i] = new Card(mContext);
            p1[i].setValue(player1[i].getValue());
            p1[i].setSub(player1[i].getSub());
            if (p1[i].getValue() == 1)
                p1[i].setValue(14);

            p2[i] = new Card(mContext);
            p2[i].setValue(player2[i].getValue());
            p2[i].setSub(player2[i].getSub());
            if (p2[i].getValue() == 1)
                p2[i].setValue(14);
        }

        // Each pass leaves the largest remaining value at index i. swap exchanges the contents of
        // Card objects rather than array slots, which is why the inputs were copied first.
        for (int i = 0; i < num - 1; i++) {
            for (int j = i + 1; j < num; j++) {
                if (p1[i].getValue() < p1[j].getValue())
                    swap(p1[i], p1[j]);
                if (p2[i].getValue() < p2[j].getValue())
                    swap(p2[i], p2[j]);
            }
        }

        // Example: 14 9 7 5 2 against 14 9 7 4 3 matches at indices 0 to 2 and returns 1 at index
        // 3.
        for (int i = 0; i < num; i++)
            if (p1[i].getValue() > p2[i].getValue())
                return 1;
            else if (p1[i].getValue() < p2[i].getValue())
                return 2;

        // One pair: the zeroed pair cards sit at indices 3 and 4, so their getSub values are
        // compared first, then the kickers from the top. A larger getSub wins at the first
        // difference.
        if (is1Pairs) {
            if (p1[3].getSub() <= p2[3].getSub()) {
                if (p1[3].getSub() < p2[3].getSub())
                    return 2;
                else if (p1[4].getSub() <= p2[4].getSub()) {
                    if (p1[4].getSub() < p2[4].getSub())
                        return 2;
                    else if (p1[0].getSub() <= p2[0].getSub()) {
                        if (p1[0].getSub() < p2[0].getSub())
                            return 2;
                        else if (p1[1].getSub() <= p2[1].getSub()) {
                            if (p1[1].getSub() < p2[1].getSub())
                                return 2;
                            else if (p1[2].getSub() <= p2[2].getSub()) {
                                if (p1[2].getSub() < p2[2].getSub())
                                    return 2;
                                else return 0;
                            } else
                                return 1;
                        } else
                            return 1;
                    } else
                        return 1;
                } else
                    return 1;
            } else
                return 1;
        } else if (is2Pairs || isFourOfAKind) {
            // Two pairs keep the single card at index 4; four of a kind keeps one of the four
            // zeroed cards there.
            if (p1[4].getSub() <= p2[4].getSub()) {
                if (p1[4].getSub() < p2[4].getSub())
                    return 2;
                else return 0;
            } else
                return 1;
        } else if (isFullHouse) {
            // Full house: indices 3 and 4 hold two of the three zeroed triple cards.
            if (p1[3].getSub() <= p2[3].getSub()) {
                if (p1[3].getSub() < p2[3].getSub())
                    return 2;
                else if (p1[4].getSub() <= p2[4].getSub()) {
                    if (p1[4].getSub() < p2[4].getSub())
                        return 2;
                    else return 0;
                } else
                    return 1;
            } else
                return 1;
        } else {
            // Used for high card, flush, three of a kind and straights holding a value-0 card:
            // getSub is compared at every position, from the highest value down.
            for (int i = 0; i < num; i++) {
                if (p1[i].getSub() > p2[i].getSub())
                    return 1;
                else if (p1[i].getSub() < p2[i].getSub())
                    return 2;
            }
            return 0;
        }
    }

    /**
     * Exchanges value and getSub between two Card objects through a temporary copy, so callers
     * holding either reference see the swapped contents.
     */
    private static void swap(Card c1, Card c2) {
        Card tmpCard = new Card(mContext);
        tmpCard.setValue(c1.getValue());
        tmpCard.setSub(c1.getSub());

        c1.setValue(c2.getValue());
        c1.setSub(c2.getSub());

        c2.setValue(tmpCard.getValue());
        c2.setSub(tmpCard.getSub());
    }


    /**
     * Visits every ordered pair of positions, so each match of equal value and different getSub is
     * seen twice. cnt counts matches and wraps from 3 to 0. Each time it reaches 1 or 2,
     * coupleValue1 or coupleValue2 takes the card with the larger getSub; at 0 nothing is stored.
     * Example: pairs at 0-1 and 2-3 give cnt 1 and 2 for the first pair, 0 at (2,3), then 1 at
     * (3,2), so coupleValue1 ends as the second pair.
     */
    public static Card findPairmax(Card temp[]) {
        cnt = 0;
        for (int i = 0; i < 5; i++)
            for (int j = 0; j < 5; j++) {
                if (temp[i].getValue() == temp[j].getValue() && temp[i].getSub() != temp[j].getSub()) {
                    cnt++;
                    if (cnt > 2)
                        cnt = 0;
                    System.out.println("cnt=" + cnt);
                    if (cnt == 1) {
                        if (temp[i].getSub() > temp[j].getSub()) {
                            coupleValue1 = temp[i];
                            Log.e("i11=", i + "");
                            Log.e("j11=", j + "");
                        } else {
                            coupleValue1 = temp[j];
                            Log.e("j12=", j + "");
                            Log.e("i12=", i + "");
                        }
                        Log.e("find Pair max", "couple1value=" + coupleValue1.getValue());
                        Log.e("find Pair max", "couple1sub=" + coupleValue1.getSub());
                    }
                    if (cnt == 2) {
                        if (temp[i].getSub() > temp[j].getSub()) {
                            coupleValue2 = temp[i];
                            Log.e("i21=", i + "");
                            Log.e("j21=", j + "");
                        } else {
                            coupleValue2 = temp[j];
                            Log.e("j22=", j + "");
                            Log.e("i22=", i + "");
                        }
                        Log.e("find Pair max", "couple2value=" + coupleValue2.getValue());
                        Log.e("find Pair max", "couple2sub=" + coupleValue2.getSub());
                    }
                }
            }
        // Returns the card with the larger raw value, where an ace counts as 1; on equal values
        // coupleValue2 is returned. When no match updates them, both fields keep whatever earlier
        // calls stored.
        return coupleValue1.getValue() > coupleValue2.getValue() ? coupleValue1 : coupleValue2;
    }


}
