/*
 * Decides which of two five-card hands ranks higher, returning 1 for the first, 2 for the second
 * and 0 for a tie or identical cards. Compare copies both hands into the shared static arrays
 * stam1 and stam2, classifies each with score, and on equal categories runs a tiebreak for that
 * category that reads and sometimes overwrites the copies. Value 1 is the ace, raised to 14
 * wherever ranks are compared, and 0 is the joker; sub breaks ties numerically. Static flags set
 * in Compare steer CompareSortedValues and getMax, and the public helpers read stam1, stam2 and
 * mContext, so they depend on a prior Compare.
 */
package com.ellalor.game.paigow_poker.define;

import android.content.Context;
import android.util.Log;

import com.ellalor.game.paigow_poker.view.Card;

import java.util.ArrayList;

public class RulePaiGow {
    
    /**
     * Largest raw value of each hand as set by getMax, where an ace-high straight becomes 14;
     * compareFurther reads them and may turn 14 back into 1.
     */
    private static int max1;
    private static int max2;
    /**
     * Mode flags cleared at the start of every Compare and set by the matching case of its switch;
     * CompareSortedValues reads them to choose how to break ties, and getMax reads is2Straight.
     */
    private static boolean is1Pairs = false;
    private static boolean is2Pairs = false;
    private static boolean is2Straight = false;
    private static boolean isFullHouse;
    private static boolean is2Flush;
    private static boolean is2ThreeOfAKind;
    private static String TAG = "Rule";
    /**
     * Working copies of the two hands, refilled with new Card objects on each Compare so tiebreaks
     * can zero or rewrite values without touching the caller's cards. Every call and every public
     * helper shares these same arrays.
     */
    private static Card[] stam1 = new Card[5];
    private static Card[] stam2 = new Card[5];
    /**
     * Assigned by Compare, so helpers that create a Card need Compare to have run first.
     */
    private static Context mContext;
    /**
     * Category codes of the most recently compared hands, as returned by score.
     */
    private static int score1;
    private static int score2;
    
    /**
     * Returns 1 when castCards1 wins, 2 when castCards2 wins and 0 on a tie. Both arrays must hold
     * at least five non-null cards, and only the first five are read. Different categories are
     * settled by the Score codes alone; equal categories go to the switch, one tiebreak per
     * category.
     */
    public static int Compare(Context activityContext, Card[] castCards1, Card[] castCards2) {

        int result = -1;
        // The context is kept in a static field because every helper that creates a Card needs it.
        // It is the application's context, so a finished activity is not kept referenced.
        mContext = activityContext.getApplicationContext();
        // The flags persist from the previous call, so they are cleared before any case can set
        // one; a leftover flag would switch CompareSortedValues into the wrong mode.
        is1Pairs = false;
        is2Pairs = false;
        is2Straight = false;
        isFullHouse = false;
        is2Flush = false;
        is2ThreeOfAKind = false;

        // Value and sub are copied into fresh Cards rather than keeping the caller's references,
        // because later steps set values to 0, give the joker a value and swap card contents.
        for (int i = 0; i < 5; i++) {
            stam1[i] = new Card(mContext);
            stam1[i].setValue(castCards1[i].getValue());
            stam1[i].setSub(castCards1[i].getSub());

            stam2[i] = new Card(mContext);
            stam2[i].setValue(castCards2[i].getValue());
            stam2[i].setSub(castCards2[i].getSub());
        }
        
     // Check if two series the same
        int cnt = 0;
        // Counts cards of hand 1 that have an exact value-and-sub match in hand 2; the break keeps
        // one card of hand 1 from being counted more than once. Five matches means both hands hold
        // the same cards.
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                if (stam1[i].getValue() == stam2[j].getValue() && stam1[i].getSub() == stam2[j].getSub()) {
                    cnt++;
                    break;
                }
            }
        }
        if (cnt == 5) return 0;

        // compare two series.
        score1 = score(stam1);
        score2 = score(stam2);
        Log.d(TAG, "score1: " + score1);
        Log.d(TAG, "score2: " + score2);

        // A higher Score code wins outright; the card values are not looked at when categories
        // differ.
        if (score1 > score2) {
            result = 1;
        } else if (score1 < score2) {
            result = 2;
        } else {
            switch (score1) {
                case Score.NoPair:
                    // All mode flags are false here, so CompareSortedValues compares the five
                    // values from highest down, ace as 14, and on a full tie the sub of each
                    // hand's top card.
                    result = CompareSortedValues(stam1, stam2);
                    break;
                case Score.OnePair:
                    is1Pairs = true;
                    Card c1 = new Card(mContext);
                    Card c2 = new Card(mContext);

                    // Each call returns the card whose absence leaves no pair among the rest,
                    // which in a one-pair hand is a card of the pair, so its value is the pair's
                    // rank; the fresh Cards made above are simply replaced.
                    c1 = removeCouple1();
                    c2 = removeCouple2();
                    int vl1 = c1.getValue();
                    // An ace pair becomes 14 so it beats a king pair, 14 against 13.
                    vl1 = vl1 == 1 ? 14 : vl1;
                    int vl2 = c2.getValue();
                    vl2 = vl2 == 1 ? 14 : vl2;

                    if (vl1 > vl2) {
                        result = 1;
                    } else if (vl1 < vl2) {
                        result = 2;
                    } else {
                        // Equal pairs: copies are made with the pair's cards set to 0, so after
                        // sorting they sit last and the three kickers are compared first. Example:
                        // A,A,9,5,3 becomes 0,0,9,5,3 and sorts to 9,5,3,0,0.
                        Card[] p1 = new Card[5];
                        Card[] p2 = new Card[5];

                        for (int i = 0; i < 5; i++) {
                            p1[i] = new Card(mContext);
                            p1[i].setValue(stam1[i].getValue());
                            p1[i].setSub(stam1[i].getSub());
                            // The ace is raised to 14 before the check against the pair value,
                            // which vl1 also holds with an ace as 14, so a pair of aces is zeroed.
                            if (p1[i].getValue() == 1) {
                                p1[i].setValue(14);
                            }
                            if (p1[i].getValue() == vl1) {
                                p1[i].setValue(0);
                            }

                            p2[i] = new Card(mContext);
                            p2[i].setValue(stam2[i].getValue());
                            p2[i].setSub(stam2[i].getSub());
                            if (p2[i].getValue() == 1) {
                                p2[i].setValue(14);
                            }
                            if (p2[i].getValue() == vl2) {
                                p2[i].setValue(0);
                            }
                        }
                        // With is1Pairs set, kickers are compared by value; on a full value tie,
                        // positions 3 and 4 hold the zeroed pair cards, and hand 1 gets 1 if one
                        // of them is a spade, otherwise 2.
                        result = CompareSortedValues(p1, p2);
                        if (result == 0) {
                            // Only a 0 from the sorted comparison reaches this, and then the subs
                            // of the two pair cards found above decide.
                            if (c1.getSub() > c2.getSub()) {
                                result = 1;
                            } else if (c1.getSub() < c2.getSub()) {
                                result = 2;
                            }
                        }
                    }

                    break;

                case Score.TwoPairs:
                    is2Pairs = true;
                    Log.d("conror", "compare TwoPairs");

                    // cnt still holds the count from the duplicate check, so it is reset before
                    // counting again.
                    cnt = 0;
                    // Copies keep stam1 and stam2 unchanged while the kicker's value is rewritten
                    // below.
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

                    // cnt counts matches including the card itself, so 1 marks the one unpaired
                    // card, the kicker; the loop stops at the first such card.
                    int idxOfSingle = -1;
                    for (int i = 0; i < 5; i++) {
                        for (int j = 0; j < 5; j++) {
                            if (p1[i].getValue() == p1[j].getValue()) {
                                cnt++;
                            }
                        }
                        if (cnt == 1) {
                            idxOfSingle = i;
                            break;
                        } else {
                            cnt = 0;
                        }
                    }
                    // The kicker is mapped to a negative number, ace as 14 first, so it sorts
                    // after both pairs but keeps its order: a king becomes 13 - 15 = -2 and a
                    // queen 12 - 15 = -3, so the king still ranks higher. The high pair, low pair
                    // and then kicker are compared in turn.
                    if (p1[idxOfSingle].getValue() == 1) {
                        p1[idxOfSingle].setValue(14);
                    }
                    p1[idxOfSingle].setValue(p1[idxOfSingle].getValue() - 15);

                    cnt = 0;
                    idxOfSingle = -1;
                    for (int i = 0; i < 5; i++) {
                        for (int j = 0; j < 5; j++) {
                            if (p2[i].getValue() == p2[j].getValue()) {
                                cnt++;
                            }
                        }
                        if (cnt == 1) {
                            idxOfSingle = i;
                            break;
                        } else {
                            cnt = 0;
                        }
                    }
                    if (p2[idxOfSingle].getValue() == 1) {
                        p2[idxOfSingle].setValue(14);
                    }
                    p2[idxOfSingle].setValue(p2[idxOfSingle].getValue() - 15);

                    // With is2Pairs set and every value tied, CompareSortedValues compares the
                    // subs at position 4, which after sorting is the negative kicker.
                    result = CompareSortedValues(p1, p2);
                    break;

                case Score.ThreeOfAKind:
                    int val1 = 0;
                    int val2 = 0;
                    // A joker with a pair takes the pair's value, so it makes the third card.
                    if (hasJoker(stam1) > -1) {
                        // onePair returns the value that occurs exactly twice; the joker's own 0
                        // plays no part in that count, so it copies the pair's value.
                        stam1[hasJoker(stam1)].setValue(onePair(stam1[0], stam1[1], stam1[2], stam1[3], stam1[4]));
                    }
                    if (hasJoker(stam2) > -1) {
                        stam2[hasJoker(stam2)].setValue(onePair(stam2[0], stam2[1], stam2[2], stam2[3], stam2[4]));
                    }
                    // Finds the value that occurs exactly three times.
                    for (int i = 0; i < 5; i++) {
                        int cnt1 = 0;
                        for (int j = 0; j < 5; j++) {
                            if (stam1[i].getValue() == stam1[j].getValue()) {
                                cnt1++;
                            }
                        }
                        if (cnt1 == 3) {
                            val1 = stam1[i].getValue();
                            break;
                        }
                    }
                    for (int i = 0; i < 5; i++) {
                        int cnt2 = 0;
                        for (int j = 0; j < 5; j++) {
                            if (stam2[i].getValue() == stam2[j].getValue()) {
                                cnt2++;
                            }
                        }
                        if (cnt2 == 3) {
                            val2 = stam2[i].getValue();
                            break;
                        }
                    }

                    // Ace trips become 14 before the ranks are compared.
                    val1 = val1 == 1 ? 14 : val1;
                    val2 = val2 == 1 ? 14 : val2;

                    if (val1 > val2) {
                        result = 1;
                    } else if (val1 < val2) {
                        result = 2;
                    } else {
                        // Equal trips: the trip cards are set to 0 in stam1 and stam2 themselves,
                        // comparing against the ace already raised so that ace trips, raw value 1,
                        // are caught; from here on the working copies no longer hold the original
                        // values.
                        for (int i = 0; i < 5; i++) {
                            int vl11 = stam1[i].getValue();
                            int vl22 = stam2[i].getValue();
                            vl11 = vl11 == 1 ? 14 : vl11;
                            vl22 = vl22 == 1 ? 14 : vl22;
                            if (vl11 == val1) {
                                stam1[i].setValue(0);
                            }
                            if (vl22 == val2) {
                                stam2[i].setValue(0);
                            }
                        }

                        // is2ThreeOfAKind makes CompareSortedValues look only at the first two
                        // sorted cards, which are the kickers because the zeroed trips sort last;
                        // values first, then subs.
                        is2ThreeOfAKind = true;
                        result = CompareSortedValues(stam1, stam2);
                        if (result == 0) {
                            // Last resort: the highest sub among each hand's zeroed trip cards
                            // decides, counting from a floor of 1.
                            int maxSub1 = 1;
                            int maxSub2 = 1;
                            for (int i = 0; i < 5; i++) {
                                if (stam1[i].getValue() == 0) {
                                    if (maxSub1 < stam1[i].getSub()) {
                                        maxSub1 = stam1[i].getSub();
                                    }
                                }

                                if (stam2[i].getValue() == 0) {
                                    if (maxSub2 < stam2[i].getSub()) {
                                        maxSub2 = stam2[i].getSub();
                                    }
                                }
                            }

                            if (maxSub1 > maxSub2) {
                                result = 1;
                            } else if (maxSub1 < maxSub2) {
                                result = 2;
                            }
                        }
                    }

                    break;

                // compareFurther compares the top ranks and then the cards' subs; only when it
                // reports a tie are the sorted values and subs compared with is2Straight set.
                case Score.Straight:
                    is2Straight = true;
                    result = compareFurther();
                    if (result == 0) {
                        result = CompareSortedValues(stam1, stam2);
                    }
                    break;
                case Score.Flush:
                    Log.d("conror", "compare Flush");

                    is2Flush = true;
                    // With is2Flush set, all five sorted values are compared, ace as 14, and then
                    // the subs in that same order.
                    result = CompareSortedValues(stam1, stam2);
                    break;
                case Score.FullHouse:
                    // vl1 and vl2 come from the OnePair case, whose scope the whole switch shares,
                    // so they are reset here.
                    vl1 = 0;
                    vl2 = 0;
                    int pair1 = 0;
                    int pair2 = 0;
                    // A joker with two pairs takes the value of the higher pair, the highest other
                    // card with an ace as 14, so that pair makes the three of a kind.
                    int joker1 = hasJoker(stam1);
                    int joker2 = hasJoker(stam2);
                    // The joker's value changes while the loop runs, so each card is measured
                    // against what it has taken so far, and a card of equal value wins only with a
                    // higher sub. Example: 9,9,4,4 and a joker; the first 9 beats 0, the joker
                    // becomes 9, and the 4s no longer beat it, leaving three 9s and two 4s.
                    for (int i = 0; i < 5; i++) {
                        if (joker1 > -1 && compare2Cards(stam1[i], stam1[joker1]) == 1) {
                            stam1[joker1].setValue(stam1[i].getValue());
                        }
                        if (joker2 > -1 && compare2Cards(stam2[i], stam2[joker2]) == 1) {
                            stam2[joker2].setValue(stam2[i].getValue());
                        }
                    }
                    
                    // value of the three of a kind
                    for (int i = 0; i < 5; i++) {
                        int cnt1 = 0;
                        for (int j = 0; j < 5; j++) {
                            if (stam1[i].getValue() == stam1[j].getValue()) {
                                cnt1++;
                            }
                        }
                        if (cnt1 == 3) {
                            vl1 = stam1[i].getValue();
                            break;
                        }
                    }
                    for (int i = 0; i < 5; i++) {
                        int cnt2 = 0;
                        for (int j = 0; j < 5; j++) {
                            if (stam2[i].getValue() == stam2[j].getValue()) {
                                cnt2++;
                            }
                        }
                        if (cnt2 == 3) {
                            vl2 = stam2[i].getValue();
                            break;
                        }
                    }

                    // Ace trips become 14 before the comparison.
                    vl1 = vl1 == 1 ? 14 : vl1;
                    vl2 = vl2 == 1 ? 14 : vl2;
                    // The break leaves the switch and result is returned after it.
                    if (vl1 > vl2) {
                        result = 1;
                        break;
                    } else if (vl1 < vl2) {
                        result = 2;
                        break;
                    } else {
                        // three of a kind equal, compare the pairs
                        for (int i = 0; i < 5; i++) {
                            int cnt1 = 0;
                            for (int j = 0; j < 5; j++) {
                                if (stam1[i].getValue() == stam1[j].getValue()) {
                                    cnt1++;
                                }
                            }
                            if (cnt1 == 2) {
                                pair1 = stam1[i].getValue();
                                break;
                            }
                        }
                        for (int i = 0; i < 5; i++) {
                            int cnt2 = 0;
                            for (int j = 0; j < 5; j++) {
                                if (stam2[i].getValue() == stam2[j].getValue()) {
                                    cnt2++;
                                }
                            }
                            if (cnt2 == 2) {
                                pair2 = stam2[i].getValue();
                                break;
                            }
                        }
                        // Ace pairs become 14 before the comparison.
                        pair1 = pair1 == 1 ? 14 : pair1;
                        pair2 = pair2 == 1 ? 14 : pair2;
                        if (pair1 > pair2) {
                            result = 1;
                            break;
                        } else if (pair1 < pair2) {
                            result = 2;
                            break;
                        }
                        // Equal trips and equal pairs return 0 directly from Compare.
                        return 0;
                    }

                case Score.FourOfAKind:
                    Log.d("conror", "compare FourOfAKind");
                    Card big1 = null;
                    Card big2 = null;

                    int vl11, vl22;
                    Card single1 = null, single2 = null;
                    // big1 and big2 end as the last card at index i that matches a later card. In
                    // four of a kind that is one of the four; a hand scored here through three of
                    // a kind plus a joker yields one of the three, as the joker's 0 matches no
                    // other card.
                    for (int i = 0; i < 4; i++) {
                        for (int j = i + 1; j < 5; j++) {
                            if (stam1[i].getValue() == stam1[j].getValue()) {
                                big1 = stam1[i];
                            }
                            if (stam2[i].getValue() == stam2[j].getValue()) {
                                big2 = stam2[i];
                            }
                        }
                    }
                    // Ace quads count as 14.
                    vl11 = big1.getValue();
                    vl11 = vl11 == 1 ? 14 : vl11;
                    vl22 = big2.getValue();
                    vl22 = vl22 == 1 ? 14 : vl22;
                    if (vl11 > vl22) {
                        result = 1;
                        break;
                    }
                    if (vl11 < vl22) {
                        result = 2;
                        break;
                    }
                    // single1 and single2 become the last card whose value differs from the group,
                    // and compare2Cards ranks them by value, ace high, then by sub.
                    for (int i = 0; i < 5; i++) {
                        if (stam1[i].getValue() != big1.getValue()) {
                            single1 = stam1[i];
                        }
                        if (stam2[i].getValue() != big2.getValue()) {
                            single2 = stam2[i];
                        }
                    }
                    result = compare2Cards(single1, single2);
                    break;
                case Score.StraightFlush:
                    // No further step follows: a tie from compareFurther stays 0.
                    is2Straight = true;
                    result = compareFurther();
                    break;
                default:
                    // Any other score code is treated as a tie.
                    Log.d("conror", "compare result: due");
                    result = 0;
            }

        }
        return result;
    }

    /**
     * Returns the highest card of stam1, by compare2Cards so ace high and ties settled by sub,
     * that matches no card of st in both value and sub. The first loop moves p to the first
     * allowed card so the scan starts from one. Example: stam1 of 9,10,J,Q,K with the K in st
     * gives the Q.
     */
    public static Card getHighCard1(Card... st) {
        int p = 0;
        int check = 0;
        // skip cards of stam1 that are already in st
        while (p < 5) {
            for (int j = 0; j < st.length; j++) {
                if (compare2Cards(stam1[p], st[j]) == 0) {
                    check++;
                }
            }
            if (check > 0) {
                p++;
            } else {
                break;
            }
            check = 0;
        }

        check = 0;
        for (int i = 0; i < stam1.length; i++) {
            for (int j = 0; j < st.length; j++) {
                // Only a card that is not excluded can become the new best.
                if (compare2Cards(st[j], stam1[i]) == 0) {
                    check++;
                }
            }
            if (check == 0) {
                // A 1 from compare2Cards means stam1[i] beats the current best at p.
                if (compare2Cards(stam1[i], stam1[p]) == 1) {
                    p = i;
                }
            } else {
                check = 0;
            }
        }

        return stam1[p];
    }

    /**
     * Same search as getHighCard1, run over stam2.
     */
    public static Card getHighCard2(Card... st) {
        int p = 0;
        int check = 0;
        // skip cards of stam2 that are already in st
        while (p < 5) {
            for (int j = 0; j < st.length; j++) {
                if (compare2Cards(stam2[p], st[j]) == 0) {
                    check++;
                }
            }
            if (check > 0) {
                p++;
            } else {
                break;
            }
            check = 0;
        }

        check = 0;
        for (int i = 0; i < stam2.length; i++) {
            for (int j = 0; j < st.length; j++) {
                if (compare2Cards(st[j], stam2[i]) == 0) {
                    check++;
                }
            }
            if (check == 0) {
                if (compare2Cards(stam2[i], stam2[p]) == 1) {
                    p = i;
                }
            } else {
                check = 0;
            }
        }

        return stam2[p];
    }

    /**
     * Leaves each card out in turn, from index 4 down, and tests the other four with the fresh
     * Card st as a fifth; the first left-out card whose absence leaves no value four times is
     * returned. In a four-of-a-kind hand that is one of the four; if no test gives 0, st itself
     * comes back.
     */
    public static Card getFourOfAKind1() {
        Card st = new Card(mContext);

        if (fourOfAKind(stam1[0], stam1[1], stam1[2], stam1[3], st) == 0) {
            st = stam1[4];
        } else if (fourOfAKind(stam1[0], stam1[1], stam1[2], stam1[4], st) == 0) {
            st = stam1[3];
        } else if (fourOfAKind(stam1[0], stam1[1], stam1[3], stam1[4], st) == 0) {
            st = stam1[2];
        } else if (fourOfAKind(stam1[0], stam1[2], stam1[3], stam1[4], st) == 0) {
            st = stam1[1];
        } else if (fourOfAKind(stam1[1], stam1[2], stam1[3], stam1[4], st) == 0) {
            st = stam1[0];
        }

        return st;
    }

    /**
     * Same search as getFourOfAKind1, run over stam2.
     */
    public static Card getFourOfAKind2() {
        Card st = new Card(mContext);

        if (fourOfAKind(stam2[0], stam2[1], stam2[2], stam2[3], st) == 0) {
            st = stam2[4];
        } else if (fourOfAKind(stam2[0], stam2[1], stam2[2], stam2[4], st) == 0) {
            st = stam2[3];
        } else if (fourOfAKind(stam2[0], stam2[1], stam2[3], stam2[4], st) == 0) {
            st = stam2[2];
        } else if (fourOfAKind(stam2[0], stam2[2], stam2[3], stam2[4], st) == 0) {
            st = stam2[1];
        } else if (fourOfAKind(stam2[1], stam2[2], stam2[3], stam2[4], st) == 0) {
            st = stam2[0];
        }

        return st;
    }

    /**
     * The four-card twoPairs is true only when the four form two separate pairs, so in a full
     * house the first success comes from leaving out a card of the three. Example: 8,8,8,3,3 fails
     * when index 4 or 3 is left out and succeeds at index 2, returning stam1[2]. With no success
     * the fresh Card is returned.
     */
    public static Card getFullHouse1() {
        Card st = new Card(mContext);
        if (twoPairs(stam1[0], stam1[1], stam1[2], stam1[3])) {
            st = stam1[4];
        } else if (twoPairs(stam1[0], stam1[1], stam1[2], stam1[4])) {
            st = stam1[3];
        } else if (twoPairs(stam1[0], stam1[1], stam1[3], stam1[4])) {
            st = stam1[2];
        } else if (twoPairs(stam1[0], stam1[2], stam1[3], stam1[4])) {
            st = stam1[1];
        } else if (twoPairs(stam1[1], stam1[2], stam1[3], stam1[4])) {
            st = stam1[0];
        }

        return st;
    }

    /**
     * Same search as getFullHouse1, run over stam2.
     */
    public static Card getFullHouse2() {
        Card st = new Card(mContext);
        if (twoPairs(stam2[0], stam2[1], stam2[2], stam2[3])) {
            st = stam2[4];
        } else if (twoPairs(stam2[0], stam2[1], stam2[2], stam2[4])) {
            st = stam2[3];
        } else if (twoPairs(stam2[0], stam2[1], stam2[3], stam2[4])) {
            st = stam2[2];
        } else if (twoPairs(stam2[0], stam2[2], stam2[3], stam2[4])) {
            st = stam2[1];
        } else if (twoPairs(stam2[1], stam2[2], stam2[3], stam2[4])) {
            st = stam2[0];
        }

        return st;
    }

    /**
     * onePair gives a value only when a single value occurs exactly twice; leaving out one card of
     * three equal ones leaves such a pair, so in a three-of-a-kind hand the returned card belongs
     * to the three. The fresh Card st is counted as the fifth card, and is returned when no test
     * succeeds.
     */
    public static Card getThreeOfAKind1() {
        Card st = new Card(mContext);

        if (onePair(stam1[0], stam1[1], stam1[2], stam1[3], st) > 0) {
            st = stam1[4];
        } else if (onePair(stam1[0], stam1[1], stam1[2], stam1[4], st) > 0) {
            st = stam1[3];
        } else if (onePair(stam1[0], stam1[1], stam1[3], stam1[4], st) > 0) {
            st = stam1[2];
        } else if (onePair(stam1[0], stam1[2], stam1[3], stam1[4], st) > 0) {
            st = stam1[1];
        } else if (onePair(stam1[1], stam1[2], stam1[3], stam1[4], st) > 0) {
            st = stam1[0];
        }

        return st;
    }

    /**
     * Same search as getThreeOfAKind1, run over stam2.
     */
    public static Card getThreeOfAKind2() {
        Card st = new Card(mContext);

        if (onePair(stam2[0], stam2[1], stam2[2], stam2[3], st) > 0) {
            st = stam2[4];
        } else if (onePair(stam2[0], stam2[1], stam2[2], stam2[4], st) > 0) {
            st = stam2[3];
        } else if (onePair(stam2[0], stam2[1], stam2[3], stam2[4], st) > 0) {
            st = stam2[2];
        } else if (onePair(stam2[0], stam2[2], stam2[3], stam2[4], st) > 0) {
            st = stam2[1];
        } else if (onePair(stam2[1], stam2[2], stam2[3], stam2[4], st) > 0) {
            st = stam2[0];
        }
        return st;
    }

    /**
     * Picks the first card, from index 4 down, whose absence leaves the other four without two
     * separate pairs, which in a two-pair hand is a paired card. It then zeroes values in stam1,
     * st's own included, so stam1 stays changed for later helpers, and returns the card from
     * removeCouple1 unless compare2Cards ranks st higher.
     */
    public static Card remove2Couple1() {
        Card st = new Card(mContext), st2 = new Card(mContext);
        if (!twoPairs(stam1[0], stam1[1], stam1[2], stam1[3])) {
            st = stam1[4];
        } else if (!twoPairs(stam1[0], stam1[1], stam1[2], stam1[4])) {
            st = stam1[3];
        } else if (!twoPairs(stam1[0], stam1[1], stam1[3], stam1[4])) {
            st = stam1[2];
        } else if (!twoPairs(stam1[0], stam1[2], stam1[3], stam1[4])) {
            st = stam1[1];
        } else if (!twoPairs(stam1[1], stam1[2], stam1[3], stam1[4])) {
            st = stam1[0];
        }
        for (int i = 0; i < 5; i++) {
            if (stam1[i].getValue() == st.getValue()) {
                stam1[i].setValue(0);
            }
        }
        st2 = removeCouple1();
        int kq = compare2Cards(st, st2);
        if (kq != 1) {
            st = st2;
        }

        return st;

    }

    /**
     * Same steps as remove2Couple1, run over stam2 with removeCouple2.
     */
    public static Card remove2Couple2() {
        Card st = new Card(mContext), st2 = new Card(mContext);
        if (!twoPairs(stam2[0], stam2[1], stam2[2], stam2[3])) {
            st = stam2[4];
        } else if (!twoPairs(stam2[0], stam2[1], stam2[2], stam2[4])) {
            st = stam2[3];
        } else if (!twoPairs(stam2[0], stam2[1], stam2[3], stam2[4])) {
            st = stam2[2];
        } else if (!twoPairs(stam2[0], stam2[2], stam2[3], stam2[4])) {
            st = stam2[1];
        } else if (!twoPairs(stam2[1], stam2[2], stam2[3], stam2[4])) {
            st = stam2[0];
        }
        for (int i = 0; i < 5; i++) {
            if (stam2[i].getValue() == st.getValue()) {
                stam2[i].setValue(0);
            }
        }
        st2 = removeCouple2();
        int kq = compare2Cards(st, st2);
        if (kq != 1) {
            st = st2;
        }

        return st;

    }

    /**
     * Returns the first card, from index 4 down, whose absence makes onePair report 0 for the
     * other four plus the fresh st; in a one-pair hand that is one of the paired cards. If no test
     * reports 0, the fresh Card is returned.
     */
    public static Card removeCouple1() {
        Card st = new Card(mContext);

        if (onePair(stam1[0], stam1[1], stam1[2], stam1[3], st) == 0) {
            st = stam1[4];
        } else if (onePair(stam1[0], stam1[1], stam1[2], stam1[4], st) == 0) {
            st = stam1[3];
        } else if (onePair(stam1[0], stam1[1], stam1[3], stam1[4], st) == 0) {
            st = stam1[2];
        } else if (onePair(stam1[0], stam1[2], stam1[3], stam1[4], st) == 0) {
            st = stam1[1];
        } else if (onePair(stam1[1], stam1[2], stam1[3], stam1[4], st) == 0) {
            st = stam1[0];
        }

        return st;
    }

    /**
     * Same search as removeCouple1, run over stam2.
     */
    public static Card removeCouple2() {
        Card st = new Card(mContext);

        if (onePair(stam2[0], stam2[1], stam2[2], stam2[3], st) == 0) {
            st = stam2[4];
        } else if (onePair(stam2[0], stam2[1], stam2[2], stam2[4], st) == 0) {
            st = stam2[3];
        } else if (onePair(stam2[0], stam2[1], stam2[3], stam2[4], st) == 0) {
            st = stam2[2];
        } else if (onePair(stam2[0], stam2[2], stam2[3], stam2[4], st) == 0) {
            st = stam2[1];
        } else if (onePair(stam2[1], stam2[2], stam2[3], stam2[4], st) == 0) {
            st = stam2[0];
        }

        return st;
    }

    /**
     * Returns 1 if st1 ranks higher, 2 if st2 does and 0 if neither. Equal raw values are settled
     * by sub, the higher sub winning; different values are compared with an ace as 14. Example:
     * ace against king is 14 against 13, giving 1; two sevens with subs 3 and 1 also give 1.
     */
    public static int compare2Cards(Card st1, Card st2) {
        if (st1.getValue() == st2.getValue()) {
            if (st1.getSub() > st2.getSub()) {
                return 1;
            } else if (st1.getSub() < st2.getSub()) {
                return 2;
            } else {
                return 0;
            }
        } else {
            int vl1 = st1.getValue();
            int vl2 = st2.getValue();

            vl1 = vl1 == 1 ? 14 : vl1;
            vl2 = vl2 == 1 ? 14 : vl2;

            if (vl1 > vl2) {
                return 1;
            } else if (vl1 < vl2) {
                return 2;
            } else {
                return 0;
            }
        }
    }

    /**
     * Ranks two straights or straight flushes: the top ranks from getMax decide first, then the
     * sub of each hand's top card, then the next highest cards in pairs. Each pass adds the last
     * compared cards to exclusion lists and asks getHighCard1 and getHighCard2 for the best card
     * left.
     */
    public static int compareFurther() {
        getMax();

        if (max1 > max2) {
            return 1;
        } else if (max1 < max2) {
            return 2;
        } else {
            Log.d("conror", "max1 = max2");
            // 14 stands for an ace-high straight; it goes back to raw 1 so the ace can be found
            // among the cards.
            if (max1 == 14) {
                max1 = 1;
                max2 = 1;
            }

            Card st1 = new Card(mContext);
            Card st2 = new Card(mContext);

            for (int i = 0; i < 5; i++) {
                if (stam1[i].getValue() == max1) {
                    st1 = stam1[i];
                    break;
                }
            }
            for (int i = 0; i < 5; i++) {
                if (stam2[i].getValue() == max2) {
                    st2 = stam2[i];
                    break;
                }
            }

            // The top cards share a value here, so compare2Cards decides by their subs.
            if (compare2Cards(st1, st2) != 0) {
                return compare2Cards(st1, st2);
            } else {
                ArrayList<Card> removeCard1 = new ArrayList<Card>(); 
                ArrayList<Card> removeCard2 = new ArrayList<Card>(); 
                
                // The lists grow by one card per pass and are copied into arrays because
                // getHighCard1 and getHighCard2 take varargs.
                for (int i = 0; i < 5; i++) {
                    removeCard1.add(st1);
                    removeCard2.add(st2);
                    
                    Card[] remove1 = new Card[removeCard1.size()];
                    Card[] remove2 = new Card[removeCard2.size()];
                    for (int j = 0; j < removeCard1.size(); j++) {
                        remove1[j] = removeCard1.get(j);
                    }
                    for (int j = 0; j < removeCard2.size(); j++) {
                        remove2[j] = removeCard2.get(j);
                    }
                    
                    st1 = getHighCard1(remove1);
                    st2 = getHighCard2(remove2);
                    
                    if (compare2Cards(st1, st2) != 0) {
                        removeCard1.clear();
                        removeCard2.clear();
                        return compare2Cards(st1, st2);
                    }
                }
                // Every compared pair tied in value and sub.
                removeCard1.clear();
                removeCard2.clear();
                return 0;
                
            }

        }
    }

    /**
     * Sets max1 and max2 to each hand's largest raw value. With is2Straight set, a hand holding
     * both an ace and a king gets 14, so 10-J-Q-K-A beats 9-10-J-Q-K by 14 against 13, while
     * A-2-3-4-5 keeps 5 as its top.
     */
    public static void getMax() {

        int min1, min2;
        min1 = min(stam1[0].getValue(), stam1[1].getValue(), stam1[2].getValue(), stam1[3].getValue(), stam1[4]
                .getValue());
        max1 = max(stam1[0].getValue(), stam1[1].getValue(), stam1[2].getValue(), stam1[3].getValue(), stam1[4]
                .getValue());

        if (min1 == 1 && is2Straight && max1 == 13) {
            max1 = 14;
        }

        min2 = min(stam2[0].getValue(), stam2[1].getValue(), stam2[2].getValue(), stam2[3].getValue(), stam2[4]
                .getValue());
        max2 = max(stam2[0].getValue(), stam2[1].getValue(), stam2[2].getValue(), stam2[3].getValue(), stam2[4]
                .getValue());

        if (min2 == 1 && is2Straight && max2 == 13) {
            max2 = 14;
        }

    }

    /**
     * Classifies five cards into a Score code, or -1 if any entry is null. The tests run in a
     * fixed order and the first match wins: full house, two pairs, one pair, three of a kind, four
     * of a kind, straight flush, straight, flush, then the joker fallback. A joker lifts a pattern
     * one step: two pairs become a full house, one pair three of a kind, and three of a kind four
     * of a kind.
     */
    public static int score(Card[] st) {

        if (st[0] == null || st[1] == null || st[2] == null || st[3] == null || st[4] == null)
            return -1;

        // Each pattern test counts exact multiplicities, so the order does not let one pattern
        // hide another: onePair gives 0 for full houses and two pairs, and threeOfAkind needs
        // exactly three equal values.
        if (fullHouse(st[0], st[1], st[2], st[3], st[4])[0] > 0) {
            Log.d(TAG, "Score FullHouse");
            return Score.FullHouse;
        } else if (twoPairs(st[0], st[1], st[2], st[3], st[4])[0] > 0) {
            // FullHouse with a joker
            if (hasJoker(st) > -1) {
                Log.d(TAG, "Score FullHouse joker");
                return Score.FullHouse;
            }
            Log.d(TAG, "Score TwoPairs");
            return Score.TwoPairs;
        } else if (onePair(st[0], st[1], st[2], st[3], st[4]) > 0) {
            // Three of A Kind with a joker
            if (hasJoker(st) > -1) {
                Log.d(TAG, "Score ThreeOfAKind joker");
                return Score.ThreeOfAKind;
            }
            Log.d(TAG, "Score OnePair");
            return Score.OnePair;
        } else if (threeOfAkind(st[0], st[1], st[2], st[3], st[4]) > 0) {
            // Four of A Kind with a joker
            if (hasJoker(st) > -1) {
                Log.d(TAG, "Score FourOfAKind joker");
                return Score.FourOfAKind;
            }
            Log.d(TAG, "Score ThreeOfAKind");
            return Score.ThreeOfAKind;
        } else if (fourOfAKind(st[0], st[1], st[2], st[3], st[4]) > 0) {
            Log.d(TAG, "Score FourOfAKind");
            return Score.FourOfAKind;
        } else if (straightFlush(st[0], st[1], st[2], st[3], st[4])) {
            Log.d(TAG, "Score StraightFlush");
            return Score.StraightFlush;
        } else if (straight(st[0], st[1], st[2], st[3], st[4])) {
            Log.d(TAG, "Score Straight");
            return Score.Straight;
        } else if (flush(st[0], st[1], st[2], st[3], st[4])) {
            Log.d(TAG, "Score Flush");
            return Score.Flush;
        } else {
            // With a joker and no pattern found, the joker fills a run when the other four ranks
            // span less than five, with the ace low or high. Any two non-joker cards of different
            // sub then mean a straight, and otherwise all suits match and it is a straight flush.
            // Without a run, matching suits make a flush and the rest has no pair.
            if (hasJoker(st) > -1) {
                // low and high treat the ace as 1, lowAce and highAce as 14, and the joker is
                // skipped. Example: joker with 5,6,7,9 gives 9 - 5 = 4, a run; joker with A,K,Q,J
                // gives 13 - 1 = 12 but 14 - 11 = 3, also a run.
                int low = 14, high = 0, lowAce = 14, highAce = 0;
                for (int i = 0; i < 5; i++) {
                    if (st[i].getValue() != 0) {
                        low = Math.min(low, st[i].getValue());
                        high = Math.max(high, st[i].getValue());
                        lowAce = Math.min(lowAce, st[i].getValue() == 1 ? 14 : st[i].getValue());
                        highAce = Math.max(highAce, st[i].getValue() == 1 ? 14 : st[i].getValue());
                    }
                }
                boolean run = high - low < 5 || highAce - lowAce < 5;
                for (int i = 0; i < 5; i++)
                    for (int j = 0; j < 5; j++) {
                        if (st[i].getValue() != 0 && st[j].getValue() != 0 && st[i].getSub() != st[j].getSub()) {
                            Log.d(TAG, run ? "Score Straight joker" : "Score NoPair joker");
                            return run ? Score.Straight : Score.NoPair;
                        }
                    }
                Log.d(TAG, run ? "Score StraightFlush joker" : "Score Flush joker");
                return run ? Score.StraightFlush : Score.Flush;
            }
            Log.d(TAG, "Score NoPair");
            return Score.NoPair;
        }
    }

    /**
     * True when all five subs match, no two values are equal and the values run in sequence. Five
     * distinct values with minimum a1 sum to at least 5 * a1 + 10, reaching it only for a1 through
     * a1 + 4: 3,4,5,6,7 sums to 25, which is 15 + 10. The second test accepts A,10,J,Q,K, whose
     * sum is 47.
     */
    private static boolean straightFlush(Card mCard1, Card mCard2, Card mCard3, Card mCard4, Card mCard5) {
        if (mCard1.getSub() == mCard2.getSub() && mCard1.getSub() == mCard3.getSub() && mCard1.getSub() == mCard4.getSub()
                && mCard1.getSub() == mCard5.getSub()) {
            int value1 = mCard1.getValue();
            int value2 = mCard2.getValue();
            int value3 = mCard3.getValue();
            int value4 = mCard4.getValue();
            int value5 = mCard5.getValue();

            if (value1 == value2 || value1 == value3 || value1 == value4 || value1 == value5 || value2 == value3
                    || value2 == value4 || value2 == value5 || value3 == value4 || value3 == value5 || value4 == value5)
                return false;

            int a1 = min(value1, value2, value3, value4, value5);
            if ((a1 * 5 + 1 + 2 + 3 + 4) == (value1 + value2 + value3 + value4 + value5)
                    || (a1 == 1 && (value1 + value2 + value3 + value4 + value5) == (1 + 13 + 12 + 11 + 10))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rejects every pair pattern and every one-suit hand with distinct values first, so a straight
     * found here never has five equal subs, then applies the same distinct-value and sum tests as
     * straightFlush. A joker counts as 0 in the sum, so a joker with A,2,3,4 gives 0+1+2+3+4 = 10,
     * equal to 5 * 0 + 10, and passes.
     */
    private static boolean straight(Card mCard1, Card mCard2, Card mCard3, Card mCard4, Card mCard5) {
        if (fourOfAKind(mCard1, mCard2, mCard3, mCard4, mCard5) > 0
                || threeOfAkind(mCard1, mCard2, mCard3, mCard4, mCard5) > 0
                || fullHouse(mCard1, mCard2, mCard3, mCard4, mCard5)[0] > 0 || onePair(mCard1, mCard2, mCard3, mCard4, mCard5) > 0
                || (twoPairs(mCard1, mCard2, mCard3, mCard4, mCard5)[0] > 0))
            return false;
        
        if (flush(mCard1, mCard2, mCard3, mCard4, mCard5) || straightFlush(mCard1, mCard2, mCard3, mCard4, mCard5)) {
            return false;
        }
        
        int value1 = mCard1.getValue();
        int value2 = mCard2.getValue();
        int value3 = mCard3.getValue();
        int value4 = mCard4.getValue();
        int value5 = mCard5.getValue();

        if (value1 == value2 || value1 == value3 || value1 == value4 || value1 == value5 || value2 == value3
                || value2 == value4 || value2 == value5 || value3 == value4 || value3 == value5 || value4 == value5)
            return false;
        
        int a1 = min(value1, value2, value3, value4, value5);

        if (a1 == 1 && (value1 + value2 + value3 + value4 + value5) == (1 + 13 + 12 + 11 + 10)) {
            return true;
        } else if ((a1 * 5 + 1 + 2 + 3 + 4) == (value1 + value2 + value3 + value4 + value5))
            return true;

        return false;
    }

    private static int min(int a1, int a2, int a3, int a4, int a5) {

        return Math.min(Math.min(Math.min(Math.min(a1, a2), a3), a4), a5);
    }

    private static int max(int a1, int a2, int a3, int a4, int a5) {

        return Math.max(Math.max(Math.max(Math.max(a1, a2), a3), a4), a5);
    }

    /**
     * Returns the value held by exactly four cards, or 0 when there is none; five equal values
     * also give 0.
     */
    private static int fourOfAKind(Card mCard1, Card mCard2, Card mCard3, Card mCard4, Card mCard5) {

        Card[] st = new Card[5];
        st[0] = mCard1;
        st[1] = mCard2;
        st[2] = mCard3;
        st[3] = mCard4;
        st[4] = mCard5;
        for (int i = 0; i < 5; i++) {
            int cnt = 0;
            for (int j = 0; j < 5; j++) {
                if (st[i].getValue() == st[j].getValue()) {
                    cnt++;
                }
            }
            if (cnt == 4) {
                return st[i].getValue();

            }

        }
        return 0;
    }

    /**
     * True when all subs match, values are distinct and the sum test finds no sequence; a one-suit
     * sequence belongs to straightFlush. A one-suit A,10,J,Q,K fails the sum test, 5 * 1 + 10 = 15
     * against 47, so it passes here too, but score tests straightFlush before flush.
     */
    private static boolean flush(Card mCard1, Card mCard2, Card mCard3, Card mCard4, Card mCard5) {
        if (mCard1.getSub() == mCard2.getSub() && mCard1.getSub() == mCard3.getSub() && mCard1.getSub() == mCard4.getSub()
                && mCard1.getSub() == mCard5.getSub()) {
            int value1 = mCard1.getValue();
            int value2 = mCard2.getValue();
            int value3 = mCard3.getValue();
            int value4 = mCard4.getValue();
            int value5 = mCard5.getValue();

            if (value1 == value2 || value1 == value3 || value1 == value4 || value1 == value5 || value2 == value3
                    || value2 == value4 || value2 == value5 || value3 == value4 || value3 == value5 || value4 == value5)
                return false;

            int a1 = min(value1, value2, value3, value4, value5);
            if ((a1 * 5 + 1 + 2 + 3 + 4) != (value1 + value2 + value3 + value4 + value5)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the trips value and pair value of a full house, or two zeros. Only cards outside the
     * trips are counted, and a count of exactly 2 marks the pair. Example: 4,K,4,K,4 gives a trips
     * value of 4, then i = 1 counts two kings, returning 4 and 13.
     */
    private static int[] fullHouse(Card mCard1, Card mCard2, Card mCard3, Card mCard4, Card mCard5) {

        int[] value = new int[2];
        Card[] st = new Card[5];
        st[0] = mCard1;
        st[1] = mCard2;
        st[2] = mCard3;
        st[3] = mCard4;
        st[4] = mCard5;

        int tamCoValue = threeOfAkind(mCard1, mCard2, mCard3, mCard4, mCard5);

        if (tamCoValue > 0) {
            // Scanning indices 0 to 3 is enough, because at least one card of a pair lies among
            // them.
            for (int i = 0; i < 4; i++) {
                int cnt = 0;
                for (int j = 0; j < 5; j++) {
                    if (st[i].getValue() != tamCoValue) {
                        if (st[i].getValue() == st[j].getValue()) {
                            cnt++;
                        }
                    }
                }
                if (cnt == 2) {

                    value[0] = tamCoValue;
                    value[1] = st[i].getValue();
                    return value;

                }

            }

        }
        return value;
    }

    /**
     * Returns the value held by exactly three cards, or 0; four or five equal values do not count.
     * cnt[i] includes card i itself.
     */
    private static int threeOfAkind(Card mCard1, Card mCard2, Card mCard3, Card mCard4, Card mCard5) {
        Card[] st = new Card[5];
        st[0] = mCard1;
        st[1] = mCard2;
        st[2] = mCard3;
        st[3] = mCard4;
        st[4] = mCard5;
        int[] cnt = new int[5];

        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                if (st[i].getValue() == st[j].getValue()) {

                    cnt[i]++;
                }

            }

        }

        for (int i = 0; i < 5; i++) {
            if (cnt[i] == 3) {
                Log.d(TAG, "compare threeOfAkind value " + st[i].getValue());
                return st[i].getValue();
            }
        }

        Log.d(TAG, "compare threeOfAkind value 0");
        return 0;

    }

    /**
     * True when all three share one value other than 0; the two-card onePair never pairs a 0.
     */
    private static boolean threeOfAKind(Card mCard1, Card mCard2, Card mCard3) {

        return onePair(mCard1, mCard2) && onePair(mCard1, mCard3) && onePair(mCard2, mCard3);
    }

    /**
     * Looks for two different values that each occur exactly twice; a value already recorded is
     * skipped so the second card of a pair is not recorded again. Example: 5,5,9,9,K records 5 at
     * i = 0, skips i = 1 and records 9 at i = 2, so element 0 becomes 9. A full house has only one
     * value occurring twice and yields 0; callers here read only element 0.
     */
    private static int[] twoPairs(Card mCard1, Card mCard2, Card mCard3, Card mCard4, Card mCard5) {
        int[] value = new int[2];
        int coupleValue1 = 0, coupleValue2 = 0;
        Card[] st = new Card[5];
        st[0] = mCard1;
        st[1] = mCard2;
        st[2] = mCard3;
        st[3] = mCard4;
        st[4] = mCard5;
        for (int i = 0; i < 5; i++) {
            int cnt = 0;
            for (int j = 0; j < 5; j++) {
                if (st[i].getValue() != coupleValue1 && st[i].getValue() != coupleValue2) {
                    if (st[i].getValue() == st[j].getValue()) {
                        cnt++;
                    }
                }
            }
            if (cnt == 2 && coupleValue1 == 0) {
                coupleValue1 = st[i].getValue();
            } else if (cnt == 2 && coupleValue1 != 0) {
                coupleValue2 = st[i].getValue();
            }
        }
        // Both pairs must be found, otherwise the array stays at two zeros.
        if (coupleValue1 > 0 && coupleValue2 > 0) {
            value[0] = coupleValue1 > coupleValue2 ? coupleValue1 : coupleValue2;
            value[1] = coupleValue2 > coupleValue1 ? coupleValue2 : coupleValue1;
            return value;
        }
        return value;
    }

    /**
     * True when the four cards form two pairs of different values. Each branch takes one possible
     * pairing and returns false once a third card matches it, so three or four equal cards never
     * pass, and a 0 never pairs. Example: 8,8,3,3 passes in the first branch; 8,8,8,3 returns
     * false there because card 3 matches card 1.
     */
    private static boolean twoPairs(Card mCard1, Card mCard2, Card mCard3, Card mCard4) {

        if (onePair(mCard1, mCard2)) {

            if (onePair(mCard1, mCard3) || onePair(mCard2, mCard3)) {
                return false;
            }
            if (onePair(mCard1, mCard4) || onePair(mCard2, mCard4)) {
                return false;
            }
            if (onePair(mCard3, mCard4)) {
                return true;
            }
        }
        if (onePair(mCard1, mCard3)) {
            if (onePair(mCard1, mCard2) || onePair(mCard3, mCard2)) {
                return false;
            }
            if (onePair(mCard1, mCard4) || onePair(mCard3, mCard4)) {
                return false;
            }
            if (onePair(mCard2, mCard4)) {
                return true;
            }

        }
        if (onePair(mCard1, mCard4)) {
            if (onePair(mCard1, mCard2) || onePair(mCard4, mCard2)) {
                return false;
            }
            if (onePair(mCard1, mCard3) || onePair(mCard4, mCard3)) {
                return false;
            }
            if (onePair(mCard2, mCard3)) {
                return true;
            }

        }
        if (onePair(mCard2, mCard3)) {

            if (onePair(mCard2, mCard1) || onePair(mCard3, mCard1)) {
                return false;
            }
            if (onePair(mCard2, mCard4) || onePair(mCard3, mCard4)) {
                return false;
            }
            if (onePair(mCard1, mCard4)) {
                return true;
            }

        }
        if (onePair(mCard2, mCard4)) {
            if (onePair(mCard2, mCard1) || onePair(mCard4, mCard1)) {
                return false;
            }
            if (onePair(mCard2, mCard3) || onePair(mCard4, mCard3)) {
                return false;
            }
            if (onePair(mCard1, mCard3)) {
                return true;
            }

        }
        if (onePair(mCard3, mCard4)) {
            if (onePair(mCard3, mCard1) || onePair(mCard4, mCard1)) {
                return false;
            }
            if (onePair(mCard3, mCard2) || onePair(mCard4, mCard2)) {
                return false;
            }
            if (onePair(mCard1, mCard2)) {
                return true;
            }

        }

        return false;
    }

    /**
     * Returns the value seen exactly twice when the hand holds one pair, else 0. Full houses and
     * two pairs are ruled out first, and three of a kind with two singles has no count of 2, so it
     * also gives 0.
     */
    private static int onePair(Card mCard1, Card mCard2, Card mCard3, Card mCard4, Card mCard5) {

        if (fullHouse(mCard1, mCard2, mCard3, mCard4, mCard5)[0] > 0
                || twoPairs(mCard1, mCard2, mCard3, mCard4, mCard5)[0] > 0) {
            return 0;
        }

        Card[] st = new Card[5];
        st[0] = mCard1;
        st[1] = mCard2;
        st[2] = mCard3;
        st[3] = mCard4;
        st[4] = mCard5;
        int[] cnt = new int[5];

        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                if (st[i].getValue() == st[j].getValue()) {
                    cnt[i]++;
                }
            }
        }

        for (int i = 0; i < 5; i++) {
            if (cnt[i] == 2) {
                Log.d(TAG, "compare onePair value " + st[i].getValue());
                return st[i].getValue();
            }
        }
        Log.d(TAG, "compare onePair value 0");
        return 0;
    }

    /**
     * True only when both values are equal and not 0, so a joker never forms a pair here.
     */
    private static boolean onePair(Card mCard1, Card mCard2) {

        return mCard1.getValue() == 0 || mCard2.getValue() == 0 ? false
                : mCard1.getValue() == mCard2.getValue() ? true : false;
    }

    /**
     * Compares the two hands' values, sorted high to low, in the mode chosen by the static flags,
     * returning 1, 2 or 0. It works on copies with aces as 14, so the callers' arrays are not
     * reordered; player2 must have at least as many entries as player1.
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
            if (p1[i].getValue() == 1) {
                p1[i].setValue(14);
            }

            p2[i] = new Card(mContext);
            p2[i].setValue(player2[i].getValue());
            p2[i].setSub(player2[i].getSub());
            if (p2[i].getValue() == 1) {
                p2[i].setValue(14);
            }
        }
        // --------------------order----------------------------//

        for (int i = 0; i < num - 1; i++) {
            for (int j = i + 1; j < num; j++) {
                if (p1[i].getValue() < p1[j].getValue()) {
                    swap(p1[i], p1[j]);
                }
                if (p2[i].getValue() < p2[j].getValue()) {
                    swap(p2[i], p2[j]);
                }
            }
        }

        // Three-of-a-kind mode: Compare set the trips to 0, so they sort last and only positions 0
        // and 1, the kickers, are compared, first by value, then by sub.
        if (is2ThreeOfAKind) {
            for (int i = 0; i < 2; i++) {
                int vl1 = p1[i].getValue();
                int vl2 = p2[i].getValue();

                vl1 = vl1 == 1 ? 14 : vl1;
                vl2 = vl2 == 1 ? 14 : vl2;

                if (vl1 > vl2) {
                    return 1;
                } else if (vl1 < vl2) {
                    return 2;
                }
            }

            for (int i = 0; i < 2; i++) {
                if (p1[i].getSub() > p2[i].getSub()) {
                    return 1;
                } else if (p1[i].getSub() < p2[i].getSub()) {
                    return 2;
                }
            }
            return 0;
        } else if (is2Flush || is2Straight) {
            for (int i = 0; i < 5; i++) {
                if (p1[i].getValue() > p2[i].getValue()) {
                    return 1;
                } else if (p1[i].getValue() < p2[i].getValue()) {
                    return 2;
                }
            }

            for (int i = 0; i < 5; i++) {
                if (p1[i].getSub() > p2[i].getSub()) {
                    return 1;
                } else if (p1[i].getSub() < p2[i].getSub()) {
                    return 2;
                }
            }
        } else {
            // Plain mode, used with no flags, one pair or two pairs: values only, and ties go on
            // to the checks below.
            for (int i = 0; i < 5; i++) {
                if (p1[i].getValue() > p2[i].getValue()) {
                    return 1;
                } else if (p1[i].getValue() < p2[i].getValue()) {
                    return 2;
                }
            }
        }

        Log.d(TAG, "all values are each pair equal");
        // Position 4 holds the two-pair kicker, which Compare made negative so it sorts last; its
        // sub decides.
        if (is2Pairs) {
            if (p1[4].getSub() > p2[4].getSub()) {
                return 1;
            } else if (p1[4].getSub() < p2[4].getSub()) {
                return 2;
            } else {
                return 0;
            }
        } else if (is1Pairs) {
            // In one-pair mode positions 3 and 4 hold the zeroed pair cards; a spade in either of
            // hand 1's gives 1, otherwise 2, so this branch never returns 0.
            return (p1[3].getSub() == Define.spade || p1[4].getSub() == Define.spade) ? 1 : 2;
        } else if (num > 0) {
            // suit of the highest card decides
            if (p1[0].getSub() > p2[0].getSub()) {
                return 1;
            } else if (p1[0].getSub() < p2[0].getSub()) {
                return 2;
            } else {
                return 0;
            }
        }

        // Reached only when the arrays are empty.
        return 2;
    }

    /**
     * Swaps value and sub between the two Card objects through a temporary Card; the references
     * stay in their array slots.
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
     * Returns the index of the first card with value 0, the joker, or -1. Only indices 0 to 4 are
     * read, so the array needs at least five entries.
     */
    public static int hasJoker(Card[] cards) {
        for (int i = 0; i < 5; i++) {
            if (cards[i].getValue() == 0) {
                return i;
            }
        }
        return -1;
    }
}
