/*
 * Compares two players' poker hands, Compare5Cards for five cards and Compare2Cards for two,
 * returning 1 when the first hand wins, 2 when the second does, and 0 for some five-card ties.
 * Compare5Cards copies both hands into the static arrays stam1 and stam2, scores each with score,
 * and on an equal category runs a category-specific tie-break whose helpers read those arrays and
 * static fields such as max1, max2 and is2Straight. A value of 0 marks a joker; an ace is 1,
 * raised to 14 where it must rank high, sometimes on the card itself. Helpers reading stam1, stam2
 * or mContext need Compare5Cards to have run first.
 */
package com.ellalor.game.paigow_poker.define;

import android.content.Context;
import android.util.Log;

import com.ellalor.game.paigow_poker.view.Card;

import java.util.Random;

/**
 *
 * @brief 5カードポーカールール <br>
 *
 */
public class RuleStud {

    /**
     * Context handed to Compare5Cards and reused by every helper here that constructs a new Card,
     * so those helpers expect Compare5Cards to have stored it first.
     */
    private static Context mContext;

    /** デバッグ用タグ */
    private static String TAG = "Rule";

    /** カード配列（プレイヤー） */
    private static Card[] stam1 = new Card[5];

    /** カード配列（CPU） */
    private static Card[] stam2 = new Card[5];

    static Card a;

    /**
     * Results of findPairmax (coupleValue1, coupleValue2) and getCardMaxinOnePair (atemp). They
     * refer to cards inside the array that was passed in, not copies, and coupleValue1 and
     * coupleValue2 are not cleared between calls.
     */
    static Card coupleValue1, coupleValue2, atemp;
    /**
     * １ペアがあるかどうか
     */
    private static boolean is1Pairs = false;

    /**
     * Set when both hands are two pair and cleared at the start of every Compare5Cards;
     * CompareSortedValues reads it only in the branch after its comparison loop.
     */
    private static boolean is2Pairs = false;

    /** ストレート、ストレートフラッシュ同士を比較している場合、trueになる */
    private static boolean is2Straight = false;

    /** ストレートフラッシュ同士の比較でジョーカーが有る場合、trueになる */
    private static boolean is2FlushJoker = false;

    /** ロイヤルストレートフラッシュがあるかどうか */
    public static int isRoyal = 0;

    /** ストレートの場合の最大カードの数字(1の強いのは14で扱う) */
    public static int max1, max2;

    /** 各プレイヤーの手札の得点 */
    public static int score1, score2;

    /**
     * Match counter for findPairmax, zeroed at the start of each call. compareTwoPairs and
     * getCardMaxinOnePair declare a local cnt that hides this field.
     */
    static int cnt = 0;

    /** isEqual で使う一致数のカウンタ */
    static int temp = 0;

    /** 乱数 */
    public static Random ran;

    /**
     * ツーペアの単独カードを最下位にして2人の手を比較する
     */
    private static int compareTwoPairs() {
        // Compare5Cards clears this flag on entry; setting it here marks the comparison as two
        // pair for CompareSortedValues.
        RuleStud.is2Pairs = true;
        Log.d("conror", "compare TwoPairs");
        // Working copies, so the kicker rewrite below changes neither stam1 nor stam2, which other
        // tie-break code reads.
        Card p1[] = new Card[5];
        Card p2[] = new Card[5];
        for (int i = 0; i < 5; i++) {
            p1[i] = new Card(mContext);
            p1[i].setValue(stam1[i].getValue());
            p1[i].setSub(stam1[i].getSub());
            p2[i] = new Card(mContext);
            p2[i].setValue(stam2[i].getValue());
            p2[i].setSub(stam2[i].getSub());
        }

        // Finds the kicker, the first card whose value appears once. The j loop also meets i
        // itself, so a paired card counts 2 and the kicker 1. The hand needs such a card, or index
        // stays -1 for the lines that follow.
        int index = -1, cnt = 0;
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                if (p1[i].getValue() == p1[j].getValue())
                    cnt++;
            }
            if (cnt == 1) {
                index = i;
                break;
            } else
                cnt = 0;
        }

        // An ace kicker becomes 14 before the shift, so it still outranks any other kicker
        // afterwards.
        if (p1[index].getValue() == 1)
            p1[index].setValue(14);

        // Worked example: a king kicker becomes 13 - 15 = -2 and a three becomes -12, so 9,9,4,4,K
        // and 9,9,4,4,3 sort to 9,9,4,4,-2 and 9,9,4,4,-12 and are separated only at the last
        // position; an ace kicker ends at -1, the highest kicker value.
        p1[index].setValue(p1[index].getValue() - 15); // the single card ranks below every paired card

        // Both are reset because the first search breaks out with cnt still at 1 and index
        // pointing into the first hand.
        cnt = 0;
        index = -1;
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                if (p2[i].getValue() == p2[j].getValue())
                    cnt++;
            }
            if (cnt == 1) {
                index = i;
                break;
            } else
                cnt = 0;
        }

        if (p2[index].getValue() == 1)
            p2[index].setValue(14);

        p2[index].setValue(p2[index].getValue() - 15); // the single card ranks below every paired card

        // CompareSortedValues sorts each copy high to low, so the higher pair, then the lower
        // pair, then the kicker decide; paired aces are still 1 here and count as 14 there.
        return CompareSortedValues(p1, p2);
    }

    //Find the higher-suited card of the pair
    public static Card getCardMaxinOnePair(Card cardget[]) {
        // The result is kept in the static atemp and is the higher-suited card of a value shared
        // by two different suits; a joker hand with no real pair pairs its highest card. Its value
        // is rewritten to 14 on the array's own Card when it is an ace.
        int cnt = 0;
        // atemp is static, so it is cleared first; otherwise a card from an earlier hand could be
        // returned.
        atemp = null;
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                // Each unordered pair is met twice, as (i, j) and (j, i), and cnt runs 1 and then
                // back to 0, so atemp is set on the first meeting only. Example: two sevens with
                // suits 2 and 0 set atemp to the suit-2 seven at the first meeting, and the second
                // meeting only resets cnt.
                if (cardget[i].getValue() == cardget[j].getValue()) {
                    if (cardget[i].getSub() != cardget[j].getSub()) {
                        cnt++;
                        if (cnt > 1)
                            cnt = 0;
                        if (cnt == 1)
                            if (cardget[i].getSub() > cardget[j].getSub())
                                atemp = cardget[i];
                            else
                                atemp = cardget[j];
                    }
                }
            }
        }
        // compare2Cards counts an ace as 14 and a joker as 0, so this fallback picks the highest
        // real card, and the higher suit among equal values.
        if (atemp == null)
            for (int i = 0; i < 5; i++)
                if (atemp == null || compare2Cards(cardget[i], atemp) == 1)
                    atemp = cardget[i];
        // convert 1 to 14 to be a Max one
        if (atemp.getValue() == 1)
            atemp.setValue(14);

        // From Compare5Cards the array is stam1 or stam2, so an ace rewritten to 14 stays that way
        // for the rest of that comparison.
        return atemp;
    }

    /**
     * ２人の手を評価して考えられる強い手で比較する
     * 
     * @param context 親Activityのコンテキスト
     * @param player1Cards プレイヤーの手札の配列
     * @param player2Cards CPUの手札の配列
     * @return int 1: stam1が強い手 2: stam2が強い手 0: 引き分け
     */
    public static int Compare5Cards(Context context, Card player1Cards[], Card player2Cards[]) {
        ran = new Random();
        // Stored for the helpers below that construct Cards; they all read this static field.
        mContext = context;
        int result = 1;

        // These static flags steer getMax and CompareSortedValues, so they are cleared for each
        // comparison; is1Pairs is not cleared here and is only ever set to true.
        RuleStud.is2Pairs = false;
        RuleStud.is2Straight = false;
        RuleStud.is2FlushJoker = false;

        // Both hands are copied into fresh Cards, so later rewrites in the call (an ace set to 14,
        // values set to 0) land on stam1 and stam2 and never on the caller's cards.
        for (int i = 0; i < 5; i++) {
            stam1[i] = new Card(mContext);
            stam1[i].setValue(player1Cards[i].getValue());
            Log.e("Card1[" + i + "]=", "" + player1Cards[i].getValue());
            stam1[i].setSub(player1Cards[i].getSub());
            Log.d(TAG, "compare stam1 val " + stam1[i].getValue() + " sub " + stam1[i].getSub());

            stam2[i] = new Card(mContext);
            stam2[i].setValue(player2Cards[i].getValue());
            Log.e("Card2[" + i + "]=", "" + player2Cards[i].getValue());
            stam2[i].setSub(player2Cards[i].getSub());
            Log.d(TAG, "compare stam2 val " + stam2[i].getValue() + " sub " + stam2[i].getSub());
        }
        // score may rewrite an ace in stam1 or stam2 to 14 for a joker hand, and every tie-break
        // below sees that value. Both scores stay in the public fields score1 and score2 after the
        // call.
        score1 = score(stam1);
        score2 = score(stam2);
        Log.e("Scorein1=", "" + score1);
        Log.e("Scorein2=", "" + score2);
        Log.d(TAG, "score1: " + score1);
        Log.d(TAG, "score2: " + score2);
        // A higher category number wins outright; only equal categories reach the switch.
        if (score1 > score2) {
            result = 1;
        } else if (score1 < score2) {
            result = 2;
        } else {
            // スコアが同じ場合
            switch (score1) {
                case Score.NoPair:
                    // Both hands are sorted high to low with aces as 14 and compared card by card,
                    // e.g. A,9,7,4,2 beats K,Q,J,9,8 at the first card; identical values fall to
                    // the top card's suit.
                    result = CompareSortedValues(stam1, stam2);
                    break;
                case Score.OnePair:
                    Log.d(TAG, "Compare2cards: one-one");
                    RuleStud.is1Pairs = true;
                    Card st1 = new Card(mContext);
                    Card st2 = new Card(mContext);

                    st1 = getCardMaxinOnePair(stam1);
                    st2 = getCardMaxinOnePair(stam2);

                    Log.e(TAG, "Compare2cards: one-one st1 value:" + st1.getValue());
                    Log.e(TAG, "Compare2cards: one-one st2 value:" + st2.getValue());
                    Log.e(TAG, "Compare2cards: one-one st1 sub:" + st1.getSub());
                    Log.e(TAG, "Compare2cards: one-one st2 sub:" + st2.getSub());
                    // Only the pair card decides: its value with aces as 14, then its suit, and
                    // equal suits give 2; the other three cards are not read. Example: a pair of
                    // aces (getCardMaxinOnePair returns 14) beats a pair of kings, 14 > 13.
                    int vl1 = st1.getValue(), vl2 = st2.getValue();
                    if (vl1 == 1)
                        vl1 = 14;

                    if (vl2 == 1)
                        vl2 = 14;

                    if (vl1 > vl2)
                        result = 1;
                    else if (vl1 < vl2)
                        result = 2;
                    else if (st1.getSub() > st2.getSub())
                        result = 1;
                    else
                        result = 2;
                    break;
                case Score.TwoPairs:
                    RuleStud.is2Pairs = true;
                    Log.d("conror", "compare TwoPairs");
                    // Copies, because findPairmax rewrites aces to 14 on the cards it is given,
                    // and compareTwoPairs copies stam1 and stam2 again for its own pass.
                    Card p1[] = new Card[5];
                    Card p2[] = new Card[5];
                    for (int i = 0; i < 5; i++) {
                        p1[i] = new Card(mContext);
                        p1[i].setValue(stam1[i].getValue());
                        p1[i].setSub(stam1[i].getSub());
                        p2[i] = new Card(mContext);
                        p2[i].setValue(stam2[i].getValue());
                        p2[i].setSub(stam2[i].getSub());
                    }
                    // isEqual returns true when exactly 8 value matches occur, as for two-pair
                    // hands whose pairs match while the kickers differ. Example: 3,3,7,7,9 vs
                    // 3,3,7,7,K gives 4+4 = 8, and so does 9,9,4,4,3 vs 9,9,3,3,4.
                    if (isEqual(p1, p2)) {
                        Log.e("isEqual:", "" + isEqual(p1, p2));
                        Card a = new Card(mContext);
                        a = findPairmax(p1);
                        Log.e("couple1 value=", "" + a.getValue());
                        Card b = new Card(mContext);
                        b = findPairmax(p2);
                        Log.e("couple2 value=", "" + b.getValue());
                        // findPairmax returns a card of the higher-valued pair with aces as 14, so
                        // the higher top pair wins here.
                        if (a.getValue() > b.getValue())
                            result = 1;
                        else if (a.getValue() < b.getValue())
                            result = 2;
                        else {
                            // The same top pair: the lower pair, then the kicker, decide.
                            result = compareTwoPairs();
                        }
                    } else {
                        // Different pair ranks, or identical hands (9 matches), go to compareTwoPairs,
                        // which ranks both pairs above the kicker.
                        result = compareTwoPairs();
                    }
                    break;
                case Score.ThreeOfAKind:
                    // ジョーカー入りのスリーカードはペアの数字で相手のスリーカードと比べる
                    Log.d("conror", "compare ThreeOfAKind");
                    // A joker hand reaches this category as a pair plus the joker, so its pair
                    // value is set against the other hand's real triple, aces as 14, and the real
                    // triple takes a tie. Example: 8,8,joker against 8,8,8 gives 8 vs 8 and result
                    // 2. The local temp hides the static counter used by isEqual.
                    if (RuleStud.hasJoker(stam1) > -1) {
                        int temp = onePair(stam1[0], stam1[1], stam1[2], stam1[3], stam1[4]);
                        if (temp == 1)
                            temp = 14;
                        int temp2 = threeOfAkind(stam2[0], stam2[1], stam2[2], stam2[3], stam2[4]);
                        if (temp2 == 1)
                            temp2 = 14;
                        if (temp > temp2) {
                            result = 1;
                        } else {
                            result = 2;
                        }
                    } else if (RuleStud.hasJoker(stam2) > -1) {
                        // Mirror of the branch above with the hands exchanged, so the results are
                        // reversed.
                        int temp = onePair(stam2[0], stam2[1], stam2[2], stam2[3], stam2[4]);
                        if (temp == 1)
                            temp = 14;
                        int temp2 = threeOfAkind(stam1[0], stam1[1], stam1[2], stam1[3], stam1[4]);
                        if (temp2 == 1)
                            temp2 = 14;
                        if (temp > temp2) {
                            result = 2;
                        } else {
                            result = 1;
                        }
                    } else {
                        // Neither hand has a joker: a card of each triple is compared by value
                        // with aces as 14, then by suit.
                        st1 = getThreeOfAKind1();
                        st2 = getThreeOfAKind2();

                        result = compare2Cards(st1, st2);
                    }
                    break;
                case Score.Straight:
                    RuleStud.is2Straight = true;
                    // Joker straights are compared by sorted values, after getMax has found which
                    // one is five-high and keeps its ace at 1. Joker-free ones compare their top
                    // card through compareFurther.
                    if (RuleStud.hasJoker(stam1) > -1 || RuleStud.hasJoker(stam2) > -1) {
                        // ジョーカーが有る場合は数字の並びで比べる
                        getMax();
                        result = CompareSortedValues(stam1, stam2);
                    } else {
                        result = compareFurther();
                    }
                    break;
                case Score.Flush:
                    Log.d("conror", "compare Flush");
                    // Flushes compare like high cards: sorted high to low with aces as 14, the
                    // first differing value wins, e.g. K,J,8,5,3 beats K,J,7,6,4 at the third
                    // card.
                    result = CompareSortedValues(stam1, stam2);
                    break;
                case Score.FullHouse:
                    Log.d("conror", "compare FullHouse");
                    // Each call returns a card of its hand's triple, so compare2Cards ranks the
                    // triples by value with aces as 14, then by suit.
                    st1 = getFullHouse1();
                    st2 = getFullHouse2();

                    result = compare2Cards(st1, st2);
                    break;
                case Score.FourOfAKind:
                    Log.d("conror", "compare FourOfAKind");
                    // fourOfAKind gives the value held by exactly four cards and threeOfAkind by
                    // exactly three; a joker four of a kind is a triple plus the joker, so it
                    // shows up in three1 or three2 while its four value is 0.
                    int four1 = fourOfAKind(stam1[0], stam1[1], stam1[2], stam1[3], stam1[4]);
                    int four2 = fourOfAKind(stam2[0], stam2[1], stam2[2], stam2[3], stam2[4]);
                    int three1 = threeOfAkind(stam1[0], stam1[1], stam1[2], stam1[3], stam1[4]);
                    int three2 = threeOfAkind(stam2[0], stam2[1], stam2[2], stam2[3], stam2[4]);
                    if (four1 == 1)
                        four1 = 14;
                    if (four2 == 1)
                        four2 = 14;
                    if (three1 == 1)
                        three1 = 14;
                    if (three2 == 1)
                        three2 = 14;
                    // A genuine four of a kind against a joker-made one is decided by value alone,
                    // ace high. A tie goes to the joker-made hand.
                    if (four1 > 0) {
                        if (three2 > 0 && hasJoker(stam2) > -1) { // 本物のフォーカードとジョーカー入りのフォーカードを数字で比べる
                            if (four1 > three2) {
                                result = 1;
                            } else {
                                result = 2;
                            }
                            break;
                        }
                    } else if (four2 > 0) {
                        if (three1 > 0 && hasJoker(stam1) > -1) {
                            if (four2 > three1) {
                                result = 2;
                            } else {
                                result = 1;
                            }
                            break;
                        }
                    }
                    // Reached when the mixed cases above do not apply; for a real four, each
                    // getter returns a card of the quad, compared by value with aces as 14, then
                    // by suit.
                    st1 = getFourOfAKind1();
                    st2 = getFourOfAKind2();
                    result = compare2Cards(st1, st2);
                    break;
                case Score.StraightFlush:
                    // Same route as Straight; is2FlushJoker records that a joker was involved and
                    // is read only by CompareSortedValues.
                    RuleStud.is2Straight = true;
                    Log.d("conror", "compare StraightFlush");
                    if (RuleStud.hasJoker(stam1) > -1 || RuleStud.hasJoker(stam2) > -1) {
                        RuleStud.is2FlushJoker = true;
                        getMax();
                        result = CompareSortedValues(stam1, stam2);
                    } else {
                        result = compareFurther();
                    }
                    break;
                default:
                    // Equal categories without a case above, such as two royal straight flushes or
                    // two FiveOfAKind scores, end as 0.
                    Log.d("conror", "compare result: due");
                    result = 0;
            }
        }

        return result;
    }

    /**
     * カード配列から最大となるカードを取得する
     * 
     * @param st 除外するカード配列
     * @return Card 取得したカード
     */
    public static Card getHighCard1(Card... st) {
        // The first pass finds the first card of stam1 that equals none of the excluded cards. The
        // second pass moves to any higher card that is not excluded; compare2Cards returns 0 only
        // for the same value and suit.
        int highPosition = 0, check = 0;
        // Needs at least one card of stam1 that matches no excluded card; the first loop stops
        // there, and highPosition would run to 5 otherwise.
        for (; highPosition < 5; highPosition++) {
            check = 0;
            for (int j = 0; j < st.length; j++) {
                if (compare2Cards(stam1[highPosition], st[j]) == 0) {
                    check++;
                }
            }
            if (check > 0) {
                check = 0;
            } else {
                break;
            }
        }

        check = 0;
        // Example: stam1 = 9,9,joker,5,5 with the joker excluded starts at the first 9, and this
        // pass keeps whichever 9 has the higher suit, since compare2Cards settles equal values on
        // suit.
        for (int i = 0; i < stam1.length; i++) {
            for (int j = 0; j < st.length; j++) {
                if (compare2Cards(st[j], stam1[i]) == 0) {
                    check++;
                }
            }
            if (check == 0) {
                if (compare2Cards(stam1[i], stam1[highPosition]) == 1) {
                    highPosition = i;
                }
            } else {
                check = 0;
            }
        }
        return stam1[highPosition];
    }

    /**
     * Same two passes as getHighCard1, run over stam2.
     */
    public static Card getHighCard2(Card... st) {
        int highPosition = 0, check = 0;
        for (; highPosition < 5; highPosition++) {
            check = 0;
            for (int j = 0; j < st.length; j++) {
                if (compare2Cards(stam2[highPosition], st[j]) == 0) {
                    check++;
                }
            }
            if (check > 0) {
                check = 0;
            } else {
                break;
            }
        }

        check = 0;
        for (int i = 0; i < stam2.length; i++) {
            for (int j = 0; j < st.length; j++) {
                if (compare2Cards(st[j], stam2[i]) == 0) {
                    check++;
                }
            }
            if (check == 0) {
                if (compare2Cards(stam2[i], stam2[highPosition]) == 1) {
                    highPosition = i;
                }
            } else {
                check = 0;
            }
        }
        return stam2[highPosition];
    }

    /**
     * フォーカード同士の比較に使うカードを取得する
     * 
     * @return Card 取得したカード
     */
    public static Card getFourOfAKind1() {
        // Leaves out one card at a time, from the last, and passes the other four plus c to
        // fourOfAKind; the first omission that leaves no four returns the omitted card. Example:
        // for X,X,X,X,k, leaving out k still shows four Xs, so the next step leaves out stam1[3],
        // an X, and returns it.
        Card c = new Card(mContext);
        if ((RuleStud.fourOfAKind(stam1[0], stam1[1], stam1[2], stam1[3], c)) == 0) {
            c = stam1[4];
        } else if ((RuleStud.fourOfAKind(stam1[0], stam1[1], stam1[2], stam1[4], c)) == 0) {
            c = stam1[3];
        } else if ((RuleStud.fourOfAKind(stam1[0], stam1[1], stam1[3], stam1[4], c)) == 0) {
            c = stam1[2];
        } else if ((RuleStud.fourOfAKind(stam1[0], stam1[2], stam1[3], stam1[4], c)) == 0) {
            c = stam1[1];
        } else if ((RuleStud.fourOfAKind(stam1[1], stam1[2], stam1[3], stam1[4], c)) == 0) {
            c = stam1[0];
        }
        return c;
    }

    /**
     * Same search as getFourOfAKind1, over stam2.
     */
    public static Card getFourOfAKind2() {
        Card c = new Card(mContext);
        if ((RuleStud.fourOfAKind(stam2[0], stam2[1], stam2[2], stam2[3], c)) == 0) {
            c = stam2[4];
        } else if ((RuleStud.fourOfAKind(stam2[0], stam2[1], stam2[2], stam2[4], c)) == 0) {
            c = stam2[3];
        } else if ((RuleStud.fourOfAKind(stam2[0], stam2[1], stam2[3], stam2[4], c)) == 0) {
            c = stam2[2];
        } else if ((RuleStud.fourOfAKind(stam2[0], stam2[2], stam2[3], stam2[4], c)) == 0) {
            c = stam2[1];
        } else if ((RuleStud.fourOfAKind(stam2[1], stam2[2], stam2[3], stam2[4], c)) == 0) {
            c = stam2[0];
        }
        return c;
    }

    /**
     * フルハウス同士の比較に使うカードを取得する
     * 
     * @return Card 取得したカード
     */
    public static Card getFullHouse1() {
        Card c = new Card(mContext);
        // When leaving one card out leaves two pairs, the omitted card belongs to the triple.
        // Example: for 5,5,5,9,9, omitting one 5 leaves 5,5,9,9 and returns that 5. A joker left
        // out makes the higher pair the triple, so that pair's highest card is returned.
        if (RuleStud.twoPairs(stam1[0], stam1[1], stam1[2], stam1[3])) {
            c = stam1[4];
        } else if (RuleStud.twoPairs(stam1[0], stam1[1], stam1[2], stam1[4])) {
            c = stam1[3];
        } else if (RuleStud.twoPairs(stam1[0], stam1[1], stam1[3], stam1[4])) {
            c = stam1[2];
        } else if (RuleStud.twoPairs(stam1[0], stam1[2], stam1[3], stam1[4])) {
            c = stam1[1];
        } else if (RuleStud.twoPairs(stam1[1], stam1[2], stam1[3], stam1[4])) {
            c = stam1[0];
        }
        // The check catches c holding a left-out joker, and also a fresh c whose value is 0;
        // getHighCard1 then returns the highest stam1 card that does not share both value and suit
        // with c.
        if (c.getValue() == 0)
            c = getHighCard1(c);
        return c;
    }

    /**
     * Same search as getFullHouse1, over stam2, with getHighCard2 as the fallback.
     */
    public static Card getFullHouse2() {
        Card c = new Card(mContext);
        if (RuleStud.twoPairs(stam2[0], stam2[1], stam2[2], stam2[3])) {
            c = stam2[4];
        } else if (RuleStud.twoPairs(stam2[0], stam2[1], stam2[2], stam2[4])) {
            c = stam2[3];
        } else if (RuleStud.twoPairs(stam2[0], stam2[1], stam2[3], stam2[4])) {
            c = stam2[2];
        } else if (RuleStud.twoPairs(stam2[0], stam2[2], stam2[3], stam2[4])) {
            c = stam2[1];
        } else if (RuleStud.twoPairs(stam2[1], stam2[2], stam2[3], stam2[4])) {
            c = stam2[0];
        }
        if (c.getValue() == 0)
            c = getHighCard2(c);
        return c;
    }

    /**
     * スリーカード同士の比較に使うカードを取得する
     * 
     * @return Card 取得したカード
     */
    public static Card getThreeOfAKind1() {
        Card c = new Card(mContext);
        // Leaves out one card at a time, from the last, and asks onePair whether the other four
        // plus c hold a pair; the first omission that does returns the omitted card. Example:
        // X,X,X,a,b first leaves X,X,X,a and X,X,X,b, which onePair rejects as counts of 3, then
        // leaving out stam1[2] gives X,X,a,b and returns that X.
        int temp = (RuleStud.onePair(stam1[0], stam1[1], stam1[2], stam1[3], c));
        if (temp > 0) {
            c = stam1[4];
        } else if ((temp = RuleStud.onePair(stam1[0], stam1[1], stam1[2], stam1[4], c)) > 0) {
            c = stam1[3];
        } else if ((temp = RuleStud.onePair(stam1[0], stam1[1], stam1[3], stam1[4], c)) > 0) {
            c = stam1[2];
        } else if ((temp = RuleStud.onePair(stam1[0], stam1[2], stam1[3], stam1[4], c)) > 0) {
            c = stam1[1];
        } else if ((temp = RuleStud.onePair(stam1[1], stam1[2], stam1[3], stam1[4], c)) > 0) {
            c = stam1[0];
        }
        return c;
    }

    /**
     * Same search as getThreeOfAKind1, over stam2.
     */
    public static Card getThreeOfAKind2() {
        Card c = new Card(mContext);
        int temp = (RuleStud.onePair(stam2[0], stam2[1], stam2[2], stam2[3], c));
        if (temp > 0) {
            c = stam2[4];
        } else if ((temp = RuleStud.onePair(stam2[0], stam2[1], stam2[2], stam2[4], c)) > 0) {
            c = stam2[3];
        } else if ((temp = RuleStud.onePair(stam2[0], stam2[1], stam2[3], stam2[4], c)) > 0) {
            c = stam2[2];
        } else if ((temp = RuleStud.onePair(stam2[0], stam2[2], stam2[3], stam2[4], c)) > 0) {
            c = stam2[1];
        } else if ((temp = RuleStud.onePair(stam2[1], stam2[2], stam2[3], stam2[4], c)) > 0) {
            c = stam2[0];
        }
        return c;
    }

    /**
     * Finds, trying omissions from the last card, the first card whose removal leaves four cards
     * that are not two pairs, zeroes every stam1 card of that value, then lets removeCouple1 pick
     * from what is left. Unlike the getters above, it changes stam1 itself.
     */
    public static Card remove2Couple1() {
        Card c1 = new Card(mContext);
        Card c2 = new Card(mContext);
        int kq;
        if ((RuleStud.twoPairs(stam1[0], stam1[1], stam1[2], stam1[3])) == false) {
            c1 = stam1[4];
        } else if ((RuleStud.twoPairs(stam1[0], stam1[1], stam1[2], stam1[4])) == false) {
            c1 = stam1[3];
        } else if ((RuleStud.twoPairs(stam1[0], stam1[1], stam1[3], stam1[4])) == false) {
            c1 = stam1[2];
        } else if ((RuleStud.twoPairs(stam1[0], stam1[2], stam1[3], stam1[4])) == false) {
            c1 = stam1[1];
        } else if ((RuleStud.twoPairs(stam1[1], stam1[2], stam1[3], stam1[4])) == false) {
            c1 = stam1[0];
        }
        // c1 refers to a card inside stam1, so once the loop reaches it, c1's own value becomes 0
        // as well and later iterations compare against 0.
        for (int i = 0; i < 5; i++) {
            if (stam1[i].getValue() == c1.getValue()) {
                stam1[i].setValue(0);
            }
        }
        // The zeroed cards now read as jokers, so removeCouple1 takes its joker path.
        c2 = removeCouple1();
        // c1 is kept only when compare2Cards ranks it above c2; a tie or a loss returns c2.
        kq = compare2Cards(c1, c2);
        if (kq != 1)
            c1 = c2;
        return c1;
    }

    /**
     * Same as remove2Couple1, over stam2 and removeCouple2.
     */
    public static Card remove2Couple2() {
        Card c1 = new Card(mContext);
        Card c2 = new Card(mContext);
        int kq;
        if ((RuleStud.twoPairs(stam2[0], stam2[1], stam2[2], stam2[3])) == false) {
            c1 = stam2[4];
        } else if ((RuleStud.twoPairs(stam2[0], stam2[1], stam2[2], stam2[4])) == false) {
            c1 = stam2[3];
        } else if ((RuleStud.twoPairs(stam2[0], stam2[1], stam2[3], stam2[4])) == false) {
            c1 = stam2[2];
        } else if ((RuleStud.twoPairs(stam2[0], stam2[2], stam2[3], stam2[4])) == false) {
            c1 = stam2[1];
        } else if ((RuleStud.twoPairs(stam2[1], stam2[2], stam2[3], stam2[4])) == false) {
            c1 = stam2[0];
        }
        for (int i = 0; i < 5; i++) {
            if (stam2[i].getValue() == c1.getValue()) {
                stam2[i].setValue(0);
            }
        }
        c2 = removeCouple2();
        kq = compare2Cards(c1, c2);
        if (kq != 1)
            c1 = c2;
        return c1;
    }

    public static Card removeCouple1() {
        Card c = new Card(mContext);
        // With a value-0 card present, returns the highest-valued other card; otherwise returns
        // the first card, trying omissions from the last, whose removal leaves no pair.
        int joker = -1;
        // max starts at 1, so an ace (value 1) is never picked, and index stays 0 when no other
        // card is above 1.
        int max = 1;
        int index = 0;
        for (int i = 0; i < 5; i++) {
            if (stam1[i].getValue() == 0) {
                joker = i;
                break;
            }
        }
        if (joker != -1) {
            for (int i = 0; i < 5; i++) {
                if (i != joker) {
                    if (stam1[i].getValue() > max) {
                        max = stam1[i].getValue();
                        index = i;
                    }
                }
            }
            c = stam1[index];
            return c;
        }
        // Example: for X,X,a,b,d, leaving out d, b or a still leaves the X pair, so leaving out
        // stam1[1] is the first to break it and that X is returned.
        if ((RuleStud.onePair(stam1[0], stam1[1], stam1[2], stam1[3], c)) == 0) {
            c = stam1[4];
        } else if ((RuleStud.onePair(stam1[0], stam1[1], stam1[2], stam1[4], c)) == 0) {
            c = stam1[3];
        } else if ((RuleStud.onePair(stam1[0], stam1[1], stam1[3], stam1[4], c)) == 0) {
            c = stam1[2];
        } else if ((RuleStud.onePair(stam1[0], stam1[2], stam1[3], stam1[4], c)) == 0) {
            c = stam1[1];
        } else if ((RuleStud.onePair(stam1[1], stam1[2], stam1[3], stam1[4], c)) == 0) {
            c = stam1[0];
        }
        return c;
    }

    /**
     * Same as removeCouple1, over stam2.
     */
    public static Card removeCouple2() {
        Card c = new Card(mContext);
        int joker = -1;
        int max = 1;
        int index = 0;
        for (int i = 0; i < 5; i++) {
            if (stam2[i].getValue() == 0) {
                joker = i;
                break;
            }
        }
        if (joker != -1) {
            for (int i = 0; i < 5; i++) {
                if (i != joker) {
                    if (stam2[i].getValue() > max) {
                        max = stam2[i].getValue();
                        index = i;
                    }
                }
            }
            c = stam2[index];
            return c;
        }
        if ((RuleStud.onePair(stam2[0], stam2[1], stam2[2], stam2[3], c)) == 0) {
            c = stam2[4];
        } else if ((RuleStud.onePair(stam2[0], stam2[1], stam2[2], stam2[4], c)) == 0) {
            c = stam2[3];
        } else if ((RuleStud.onePair(stam2[0], stam2[1], stam2[3], stam2[4], c)) == 0) {
            c = stam2[2];
        } else if ((RuleStud.onePair(stam2[0], stam2[2], stam2[3], stam2[4], c)) == 0) {
            c = stam2[1];
        } else if ((RuleStud.onePair(stam2[1], stam2[2], stam2[3], stam2[4], c)) == 0) {
            c = stam2[0];
        }
        return c;
    }

    /**
     * Returns 1 or 2 for the higher card, aces as 14 and a joker (0) lowest; equal values go to
     * the higher suit, and 0 comes only for the same value and suit. Example: ace against king is
     * 14 vs 13, giving 1. A card already rewritten to 14 against one still at 1 takes the else
     * branch as 14 vs 14 and gives 2 with no suit check.
     */
    public static int compare2Cards(Card st1, Card st2) {
        int result = 0;
        if (st1.getValue() == st2.getValue()) {
            if (st1.getSub() > st2.getSub()) {
                result = 1;
            } else if (st1.getSub() < st2.getSub()) {
                result = 2;
            }
        } else {
            int vl1 = st1.getValue();
            int vl2 = st2.getValue();
            if (vl1 == 1)
                vl1 = 14;

            if (vl2 == 1)
                vl2 = 14;

            if (vl1 > vl2)
                result = 1;
            else
                result = 2;
        }
        return result;
    }

    //Compare between 2 possible max hands in 2 pairs
    public static Card findPairmax(Card temp[]) {
        // cnt counts matching pairs of different suits, each pair met once (j after i). The first
        // match sets coupleValue1, the second sets coupleValue2, each as the higher-suited card of
        // its pair.
        // Aces are rewritten to 14 on the array's own card.
        cnt = 0;
        // Each unordered pair is visited once since j starts after i; for a two-pair hand the two
        // matches fill coupleValue1 and then coupleValue2, and the return reads both, so the
        // method expects such a hand.
        for (int i = 0; i < 5; i++) {
            for (int j = i + 1; j < 5; j++) {
                if (temp[i].getValue() == temp[j].getValue()) {
                    if (temp[i].getSub() != temp[j].getSub()) {
                        cnt++;
                        // A third match wraps cnt to 0, and neither field is written for it.
                        if (cnt > 2)
                            cnt = 0;
                        System.out.println("cnt=" + cnt);

                        if (cnt == 1) {
                            if (temp[i].getSub() > temp[j].getSub()) {
                                coupleValue1 = temp[i];
                                Log.e("i11=", "" + i);
                                Log.e("j11=", "" + j);
                            } else {
                                coupleValue1 = temp[j];
                                Log.e("j12=", "" + j);
                                Log.e("i12=", "" + i);
                            }
                            Log.e("find Pair max", "couple1value=" + coupleValue1.getValue());
                            Log.e("find Pair max", "couple1sub=" + coupleValue1.getSub());

                            // convert 1 to 14 to be a Max one
                            if (coupleValue1.getValue() == 1)
                                coupleValue1.setValue(14);
                        }

                        if (cnt == 2) {
                            if (temp[i].getSub() > temp[j].getSub()) {
                                coupleValue2 = temp[i];
                                Log.e("i21=", "" + i);
                                Log.e("j21=", "" + j);
                            } else {
                                coupleValue2 = temp[j];
                                Log.e("j22=", "" + j);
                                Log.e("i22=", "" + i);
                            }
                            Log.e("find Pair max", "couple2value=" + coupleValue2.getValue());
                            Log.e("find Pair max", "couple2sub=" + coupleValue2.getSub());

                            // convert 1 to 14 to be a Max one
                            if (coupleValue2.getValue() == 1)
                                coupleValue2.setValue(14);
                        }
                    }
                }
            }
        }

        // Aces are already 14 here; equal values return coupleValue2. Example: pairs of 9 and 4
        // return the 9.
        if (coupleValue1.getValue() > coupleValue2.getValue())
            return coupleValue1;
        else
            return coupleValue2;
    }

    public static int compareFurther() {
        int result = 1;
        // getMax sets max1 and max2 to each straight's top card, 14 for 10 through ace; the higher
        // top wins.
        getMax();
        if (RuleStud.max1 > RuleStud.max2)
            result = 1;
        else if (RuleStud.max1 < RuleStud.max2)
            result = 2;
        else {
            Log.d("conror", "max1 = max2");
            // Cards store an ace as 1, so a shared top of 14 is mapped back to 1 to find the ace
            // in each hand.
            if (RuleStud.max1 == 14 || RuleStud.max2 == 14) {
                RuleStud.max1 = 1;
                RuleStud.max2 = 1;
            }

            Card st1 = new Card(mContext);
            Card st2 = new Card(mContext);
            // Picks the first card of each hand holding the shared top value, to compare them by
            // suit.
            for (int i = 0; i < 5; i++) {
                if (stam1[i].getValue() == RuleStud.max1) {
                    st1 = stam1[i];
                    Log.e("Card max of straight st1=", "" + st1.getValue());
                    break;
                }
            }

            for (int i = 0; i < 5; i++) {
                if (stam2[i].getValue() == RuleStud.max2) {
                    st2 = stam2[i];
                    Log.e("Card max of straight st2=", "" + st2.getValue());
                    break;
                }
            }

            // compare2Cards returns 0 only for the same value and suit, so the suit test below is
            // equal too and ends at 2.
            if (compare2Cards(st1, st2) == 0) {
                Log.e("Card sub max of straight st1=", "" + st1.getSub());
                Log.e("Card sub max of straight st2=", "" + st2.getSub());

                if (st1.getSub() > st2.getSub())
                    result = 1;
                else if (st1.getSub() < st2.getSub())
                    result = 2;
                else
                    result = 2; // luck CPU
            } else
                result = compare2Cards(st1, st2);
        }
        return result;
    }

    /**
     * ストレートとなった場合のカードの最大数を計算する
     */
    public static void getMax() {
        // max1 is the largest stored value; with an ace present (min 1), is2Straight set and a
        // king on top, the straight is 10 through ace and max1 becomes 14. Example: 1,10,11,12,13
        // gives 14, while 1,2,3,4,5 keeps 5.
        int min1 = RuleStud.min(stam1[0].getValue(), stam1[1].getValue(), stam1[2].getValue(), stam1[3].getValue(),
                stam1[4].getValue());
        RuleStud.max1 = RuleStud.max(stam1[0].getValue(), stam1[1].getValue(), stam1[2].getValue(),
                stam1[3].getValue(), stam1[4].getValue());
        if (min1 == 1 && RuleStud.is2Straight && RuleStud.max1 == 13) {
            RuleStud.max1 = 14;
        }

        // Same rule for stam2, stored in max2.
        int min2 = RuleStud.min(stam2[0].getValue(), stam2[1].getValue(), stam2[2].getValue(), stam2[3].getValue(),
                stam2[4].getValue());
        RuleStud.max2 = RuleStud.max(stam2[0].getValue(), stam2[1].getValue(), stam2[2].getValue(),
                stam2[3].getValue(), stam2[4].getValue());
        if (min2 == 1 && RuleStud.is2Straight && RuleStud.max2 == 13) {
            RuleStud.max2 = 14;
        }
    }

    /**
     * カードのスコアを求める
     * 
     * @param cards 5枚のカード
     * @return 5枚のカードの得点。<br>
     *         0: ノーペア, 1: ワンペア, 2: ツーペア, 3: スリーカード, 4: ストレート, 5: フラッシュ,
     *         6: フルハウス, 7: フォーカード, 8: ストレートフラッシュ, 9: ロイヤルストレートフラッシュ,
     *         10: ジョーカー入りのフォーカード, -1: カードが揃っていない
     */
    public static int score(Card[] cards) {
        int score = -1;
        // Any null slot leaves the score at -1.
        if (cards[0] != null && cards[1] != null && cards[2] != null && cards[3] != null && cards[4] != null) {
            // Categories are tried from full house downward; a lone joker matches nothing in the
            // counting helpers, so each hit is re-checked for a joker, which lifts the hand one
            // step.
            int arrFullHouse[] = RuleStud.fullHouse(cards[0], cards[1], cards[2], cards[3], cards[4]);
            if (arrFullHouse[0] > 0) {
                Log.d(TAG, "Score FullHouse");
                score = Score.FullHouse;
            } else if (RuleStud.twoPairs(cards[0], cards[1], cards[2], cards[3], cards[4])[0] > 0) {
                // Two pairs plus a joker make a full house.
                if (hasJoker(cards) > -1) {
                    Log.d(TAG, "Score FullHouse joker");
                    score = Score.FullHouse;
                } else {
                    Log.d(TAG, "Score TwoPairs");
                    score = Score.TwoPairs;
                }
            } else if (RuleStud.onePair(cards[0], cards[1], cards[2], cards[3], cards[4]) > 0) {
                // A pair plus a joker counts as three of a kind.
                if (hasJoker(cards) > -1) {
                    Log.d(TAG, "Score ThreeOfAKind joker");
                    score = Score.ThreeOfAKind;
                } else {
                    Log.d(TAG, "Score OnePair");
                    score = Score.OnePair;
                }
            } else if (RuleStud.threeOfAkind(cards[0], cards[1], cards[2], cards[3], cards[4]) > 0) {
                // A triple plus a joker counts as four of a kind.
                if (hasJoker(cards) > -1) {
                    Log.d(TAG, "Score FourOfAKind joker");
                    score = Score.FourOfAKind;
                } else {
                    Log.d(TAG, "Score ThreeOfAKind");
                    score = Score.ThreeOfAKind;
                }
            } else if (RuleStud.fourOfAKind(cards[0], cards[1], cards[2], cards[3], cards[4]) > 0) {
                // Four matching cards plus a joker score as FiveOfAKind.
                if (hasJoker(cards) > -1) {
                    Log.d(TAG, "Score fourOfAKind joker");
                    score = Score.FiveOfAKind;
                } else {
                    Log.d(TAG, "Score FourOfAKind");
                    score = Score.FourOfAKind;
                }
            } else if (RuleStud.royalStraightFlush(cards[0], cards[1], cards[2], cards[3], cards[4])) {
                Log.d(TAG, "Score RoyalStraightFlush");
                score = Score.RoyalStraightFlush;
            } else if (RuleStud.straightFlush(cards[0], cards[1], cards[2], cards[3], cards[4])) {
                Log.d(TAG, "Score StraightFlush");
                score = Score.StraightFlush;
            } else if (RuleStud.straight(cards[0], cards[1], cards[2], cards[3], cards[4])) {
                Log.d(TAG, "Score Straight");
                score = Score.Straight;
            } else if (RuleStud.flush(cards[0], cards[1], cards[2], cards[3], cards[4])) {
                Log.d(TAG, "Score Flush");
                score = Score.Flush;
            } else {
                Log.e(TAG, "la1 = " + cards[0].getValue() + ",la2=" + cards[1].getValue() + ",la3="
                        + cards[2].getValue() + ",la4=" + cards[3].getValue() + ",la5=" + cards[4].getValue());
                // Reached when no earlier test matched; a joker may still complete a straight or
                // flush from the four real cards, while a hand without one is NoPair.
                int joker = hasJoker(cards);
                Log.e(TAG, "joker = " + joker);
                if (joker > -1) {
                    // Range of the real cards only; these locals hide the static max1 that getMax
                    // sets.
                    int max1 = 1;
                    int min1 = 13;
                    for (int i = 0; i < 5; i++) {
                        if (cards[i].getValue() != 0 && cards[i].getValue() < min1)
                            min1 = cards[i].getValue();
                    }
                    for (int j = 0; j < 5; j++) {
                        if (cards[j].getValue() != 0 && cards[j].getValue() > max1)
                            max1 = cards[j].getValue();
                    }
                    Log.e(TAG, "max1 = " + max1 + " , min1 = " + min1);
                    boolean isF = true, isS = false, isR = false;
                    // With an ace and a card above 5, only an ace-high run can work, so the ace is
                    // moved to 14 on the card itself, which changes stam1 or stam2 when called
                    // from Compare5Cards.
                    if (min1 == 1) {
                        if (max1 > 5) {
                            // One side convert from 1 to 14 to join the straight
                            for (int i = 0; i < 5; i++) {
                                if (cards[i].getValue() == 1) {
                                    cards[i].setValue(14);
                                    break;
                                }
                            }

                            // Rescanned with min1 starting above 14 so the rewritten ace is seen.
                            // Example: A,J,Q,K plus joker gives min 11 and max 14, a gap of 3;
                            // A,7,8,9 gives a gap of 7 and no straight.
                            min1 = 15;
                            max1 = 1;
                            for (int i = 0; i < 5; i++) {
                                if (cards[i].getValue() != 0 && cards[i].getValue() < min1)
                                    min1 = cards[i].getValue();
                            }
                            for (int j = 0; j < 5; j++) {
                                if (cards[j].getValue() != 0 && cards[j].getValue() > max1)
                                    max1 = cards[j].getValue();
                            }
                            // With the ace at 14, only the royal run is left; it is also a straight.
                            isR = isS = max1 - min1 < 5;
                        } else {
                            // The real cards are distinct (no pair was found) and all within A to
                            // 5, so the joker fills the missing rank, e.g. A,2,4,5.
                            isS = true;
                        }
                    } else {
                        // Four distinct values spanning less than 5 leave one gap or an end for
                        // the joker, e.g. 6,7,9,10 (span 4) becomes 6 to 10; with min 10 the run
                        // can only be 10 to ace.
                        if (max1 - min1 < 5 && min1 >= 10)
                            // Royal straight
                            isR = isS = true;
                        else if (max1 - min1 < 5) // normal straight
                            isS = true;
                    }

                    // Compares every real card with the first real card: for each i, the first j
                    // that is not the joker either matches i's suit (isF true) or not (isF false
                    // and stop); the joker's own row changes nothing.
                    for (int i = 0; i < 5; i++) {
                        for (int j = 0; j < 5; j++) {
                            if (i != joker && j != joker && cards[i].getSub() != cards[j].getSub()) {
                                isF = false;
                                break;
                            } else if (i != joker && j != joker && cards[i].getSub() == cards[j].getSub()) {
                                isF = true;
                                break;
                            }
                        }
                        if (!isF)
                            break;
                    }

                    // Checked from the strongest; a joker hand that completes nothing still counts
                    // as one pair.
                    if (isR && isF) {
                        Log.d(TAG, "Score RoyalStraightFlush");
                        score = Score.RoyalStraightFlush;
                    } else if (isF && isS) {
                        Log.d(TAG, "Score StraightFlush");
                        score = Score.StraightFlush;
                    } else if (isF) {
                        Log.d(TAG, "Score Flush");
                        score = Score.Flush;
                    } else if (isS) {
                        Log.d(TAG, "Score Straight");
                        score = Score.Straight;
                    } else {
                        Log.d(TAG, "Score OnePair");
                        score = Score.OnePair;
                    }
                } else {
                    Log.d(TAG, "Score NoPair");
                    score = Score.NoPair;
                }
            }
        }
        return score;
    }

    /**
     * 5枚のカードがストレートフラッシュかどうかを調べる
     * 
     * @param mCard1 比較するカード
     * @param mCard2 比較するカード
     * @param mCard3 比較するカード
     * @param mCard4 比較するカード
     * @param mCard5 比較するカード
     * @return true：5枚のカードがストレートフラッシュの場合<br>
     *         false：5枚のカードがストレートフラッシュでない場合
     */
    private static boolean straightFlush(Card mCard1, Card mCard2, Card mCard3, Card mCard4, Card mCard5) {
        boolean result = false;

        if (mCard1.getSub() == mCard2.getSub() && mCard1.getSub() == mCard3.getSub()
                && mCard1.getSub() == mCard4.getSub() && mCard1.getSub() == mCard5.getSub()) {

            int la1 = mCard1.getValue();
            int la2 = mCard2.getValue();
            int la3 = mCard3.getValue();
            int la4 = mCard4.getValue();
            int la5 = mCard5.getValue();
            // A repeated value cannot be part of a run; this also rejects five equal cards.
            if (la1 == la2 || la1 == la3 || la1 == la4 || la1 == la5 || la2 == la3
                    || la2 == la4 || la2 == la5 || la3 == la4 || la3 == la5 || la4 == la5) {

                result = false;
            } else {
                int a1 = min(la1, la2, la3, la4, la5);

                int sum = la1 + la2 + la3 + la4 + la5;

                // Five distinct values at or above the minimum m add up to at least 5m + 10,
                // reached only by the run m to m+4, so equality proves a run; the second test is
                // the ace-high run, 1 + 13 + 12 + 11 + 10 = 47. Example: 4,5,6,7,8 sums to 30 =
                // 5*4 + 10.
                if ((a1 * 5 + 1 + 2 + 3 + 4 == sum)
                        || (a1 == 1 && (la1 + la2 + la3 + la4 + la5 == 1 + 13 + 12 + 11 + 10))) {
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * 5枚のカードがロイヤルストレートフラッシュかどうかを調べる
     * 
     * @param mCard1 比較するカード
     * @param mCard2 比較するカード
     * @param mCard3 比較するカード
     * @param mCard4 比較するカード
     * @param mCard5 比較するカード
     * @return true：5枚のカードがロイヤルストレートフラッシュの場合<br>
     *         false：5枚のカードがロイヤルストレートフラッシュでない場合
     */
    private static boolean royalStraightFlush(Card mCard1, Card mCard2, Card mCard3, Card mCard4, Card mCard5) {
        boolean result = false;

        if (straightFlush(mCard1, mCard2, mCard3, mCard4, mCard5)) {
            // A straight flush with minimum 1 and maximum 13 can only be A,10,J,Q,K, since the A
            // to 5 run tops out at 5.
            int ma1 = min(mCard1.getValue(), mCard2.getValue(), mCard3.getValue(), mCard4.getValue(),
                    mCard5.getValue());
            int ma2 = max(mCard1.getValue(), mCard2.getValue(), mCard3.getValue(), mCard4.getValue(),
                    mCard5.getValue());

            if (ma1 <= 1 && ma2 == 13) {
                result = true;
            }
        }

        return result;
    }

    /**
     * 5枚のカードのストレートを調べる
     * 
     * @param mCard1 比較するカード
     * @param mCard2 比較するカード
     * @param mCard3 比較するカード
     * @param mCard4 比較するカード
     * @param mCard5 比較するカード
     * @return true：5枚のカードがストレートの場合<br>
     *         false：5枚のカードがストレートでない場合
     */
    private static boolean straight(Card mCard1, Card mCard2, Card mCard3, Card mCard4, Card mCard5) {
        boolean result = false;
        // Each nested test must fail before the run test, so true comes only for a straight that
        // is none of the listed categories.
        if (fourOfAKind(mCard1, mCard2, mCard3, mCard4, mCard5) <= 0) {
            if (threeOfAkind(mCard1, mCard2, mCard3, mCard4, mCard5) <= 0) {
                int arrFullHouse[] = RuleStud.fullHouse(mCard1, mCard2, mCard3, mCard4, mCard5);
                if (arrFullHouse[0] <= 0) {
                    if (onePair(mCard1, mCard2, mCard3, mCard4, mCard5) <= 0) {
                        int arrTwoPairs[] = RuleStud.twoPairs(mCard1, mCard2, mCard3, mCard4, mCard5);
                        if (arrTwoPairs[0] <= 0) {
                            if (!flush(mCard1, mCard2, mCard3, mCard4, mCard5)) {
                                if (!royalStraightFlush(mCard1, mCard2, mCard3, mCard4, mCard5)) {
                                    if (!straightFlush(mCard1, mCard2, mCard3, mCard4, mCard5)) {
                                        int la1 = mCard1.getValue();
                                        int la2 = mCard2.getValue();
                                        int la3 = mCard3.getValue();
                                        int la4 = mCard4.getValue();
                                        int la5 = mCard5.getValue();
                                        // Distinct values are required for the sum test below to
                                        // prove a run.
                                        if (la1 == la2 || la1 == la3 || la1 == la4 || la1 == la5 || la2 == la3
                                                || la2 == la4 || la2 == la5 || la3 == la4 || la3 == la5
                                                || la4 == la5) {
                                            result = false;
                                        } else {
                                            int a1 = min(la1, la2, la3, la4, la5);
                                            int sum = la1 + la2 + la3 + la4 + la5;
                                            // This is the ace-high case, 1+10+11+12+13 = 47. The
                                            // min*5+10 test below covers the ace-low run 1..5 (sum
                                            // 15). A joker (0) with A-4 is left to score's joker
                                            // check, which also sees its flush.
                                            if (a1 == 1 && (la1 + la2 + la3 + la4 + la5 == 1 + 13 + 12 + 11 + 10)) {
                                                result = true;
                                            } else if (a1 > 0 && (a1 * 5 + 1 + 2 + 3 + 4 == sum)) {
                                                result = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * 5枚のカードの最小値を求める
     * 
     * @param a1 比較するカード
     * @param a2 比較するカード
     * @param a3 比較するカード
     * @param a4 比較するカード
     * @param a5 比較するカード
     * @return 5枚のカードの中から最小のカード
     */
    private static int min(int a1, int a2, int a3, int a4, int a5) {
        int min = a1;
        if (a2 < min) {
            min = a2;
        }
        if (a3 < min) {
            min = a3;
        }
        if (a4 < min) {
            min = a4;
        }
        if (a5 < min) {
            min = a5;
        }
        return min;
    }

    /**
     * 5枚のカードの最大値を求める
     * 
     * @param a1 比較するカード
     * @param a2 比較するカード
     * @param a3 比較するカード
     * @param a4 比較するカード
     * @param a5 比較するカード
     * @return 5枚のカードの中から最大のカード
     */
    private static int max(int a1, int a2, int a3, int a4, int a5) {
        int max = a1;
        if (a2 > max) {
            max = a2;
        }
        if (a3 > max) {
            max = a3;
        }
        if (a4 > max) {
            max = a4;
        }
        if (a5 > max) {
            max = a5;
        }
        return max;
    }

    /**
     * 5枚のカード中に同じ数字4枚とジョーカーがあるかどうかを調べる
     * 
     * @param mCard1 比較するカード
     * @param mCard2 比較するカード
     * @param mCard3 比較するカード
     * @param mCard4 比較するカード
     * @param mCard5 比較するカード
     * @return その数字、無い場合は0
     */
    private static int fiveOfAKind(Card mCard1, Card mCard2, Card mCard3, Card mCard4, Card mCard5) {
        int result = 0;
        Card tmp[] = { mCard1, mCard2, mCard3, mCard4, mCard5 };
        // For each card, counts the cards of its value and notes whether any card in the hand is a
        // joker; the first value held by exactly four cards alongside a joker is returned.
        // Example: 7,7,0,7,7 returns 7 at i = 0.
        for (int i = 0; i < 5; i++) {
            int cnt = 0;
            boolean isJoker = false;
            for (int j = 0; j < 5; j++) {
                if (tmp[i].getValue() == tmp[j].getValue()) {
                    cnt++;
                }
                if (tmp[j].getValue() == 0) {
                    isJoker = true;
                }
            }
            if (cnt == 4 && isJoker) {
                result = tmp[i].getValue();
                break;
            }
        }
        return result;
    }

    /**
     * 5枚のカード中に同じ数字が4枚あるかどうかを調べる
     * 
     * @param mCard1 比較するカード
     * @param mCard2 比較するカード
     * @param mCard3 比較するカード
     * @param mCard4 比較するカード
     * @param mCard5 比較するカード
     * @return その数字、無い場合は0
     */
    private static int fourOfAKind(Card mCard1, Card mCard2, Card mCard3, Card mCard4, Card mCard5) {
        int result = 0;
        Card tmp[] = { mCard1, mCard2, mCard3, mCard4, mCard5 };
        // Returns the first value held by exactly four cards; a lone joker counts 1. Example:
        // 5,K,5,5,5 returns 5 at i = 0, and 0 means no four.
        for (int i = 0; i < 5; i++) {
            int cnt = 0;
            for (int j = 0; j < 5; j++) {
                if (tmp[i].getValue() == tmp[j].getValue()) {
                    cnt++;
                }
            }
            if (cnt == 4) {
                result = tmp[i].getValue();
                break;
            }
        }
        return result;
    }

    /**
     * 5枚のカードがフラッシュかどうかを調べる
     * 
     * @param mCard1 比較するカード
     * @param mCard2 比較するカード
     * @param mCard3 比較するカード
     * @param mCard4 比較するカード
     * @param mCard5 比較するカード
     * @return true：5枚のカードがフラッシュの場合<br>
     *         false：5枚のカードがフラッシュでない場合
     */
    private static boolean flush(Card mCard1, Card mCard2, Card mCard3, Card mCard4, Card mCard5) {
        boolean result = false;

        if (mCard1.getSub() == mCard2.getSub() && mCard1.getSub() == mCard3.getSub()
                && mCard1.getSub() == mCard4.getSub() && mCard1.getSub() == mCard5.getSub()) {

            // 5枚が全て同じカードということが考えられるので、数字の一致のチェックを行う
            int la1 = mCard1.getValue();
            int la2 = mCard2.getValue();
            int la3 = mCard3.getValue();
            int la4 = mCard4.getValue();
            int la5 = mCard5.getValue();
            if (la1 == la2 || la1 == la3 || la1 == la4 || la1 == la5 || la2 == la3
                    || la2 == la4 || la2 == la5 || la3 == la4 || la3 == la5 || la4 == la5) {

                result = false;
            } else {
                int a1 = min(la1, la2, la3, la4, la5);

                int sum = la1 + la2 + la3 + la4 + la5;
                // A five-card run of one suit is a straight flush, so it is rejected here. The
                // ace-high run 1,10,11,12,13 sums to 47, not 15, so it passes as a flush; score
                // tests royalStraightFlush before flush.
                if (a1 * 5 + 1 + 2 + 3 + 4 == sum) {

                    result = false;
                } else {

                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * 5枚のカードがフルハウスかどうかを調べる
     * 
     * @param mCard1 比較するカード
     * @param mCard2 比較するカード
     * @param mCard3 比較するカード
     * @param mCard4 比較するカード
     * @param mCard5 比較するカード
     * @return int[0]: スリーカードの数字、int[1]：ペアの数字（フルハウスでない場合は0）
     */
    private static int[] fullHouse(Card mCard1, Card mCard2, Card mCard3, Card mCard4, Card mCard5) {
        // Stays {0, 0} when there is no triple or no pair beside it.
        int values[] = new int[2];

        Card tmp[] = { mCard1, mCard2, mCard3, mCard4, mCard5 };
        int ba = threeOfAkind(mCard1, mCard2, mCard3, mCard4, mCard5);
        if (ba > 0) {
            // スリーカードが確定した時点において残り２枚もチェック
            for (int i = 0; i < 4; i++) {
                int cnt = 0;
                for (int j = 0; j < 5; j++) {
                    if (tmp[i].getValue() == ba) {
                        continue;
                    }
                    if (tmp[i].getValue() == tmp[j].getValue()) {
                        cnt++;
                    }
                }
                if (cnt == 2) {
                    values[0] = ba;
                    values[1] = tmp[i].getValue();
                    break;
                }
            }
        }
        return values;
    }

    /**
     * 5枚のカード中に同じ数字が3枚あるかどうかを調べる
     * 
     * @param mCard1 比較するカード
     * @param mCard2 比較するカード
     * @param mCard3 比較するカード
     * @param mCard4 比較するカード
     * @param mCard5 比較するカード
     * @return その数字、無い場合は0
     */
    private static int threeOfAkind(Card mCard1, Card mCard2, Card mCard3, Card mCard4, Card mCard5) {
        int result = 0;

        Card tmp[] = { mCard1, mCard2, mCard3, mCard4, mCard5 };

        // cnt[i] counts the cards sharing card i's value, itself included; the first count of
        // exactly 3 returns that value. Example: 7,2,7,7,K counts 3,1,3,3,1 and returns 7; four
        // alike count 4 and give 0.
        int[] cnt = new int[5];
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                if (tmp[i].getValue() == tmp[j].getValue()) {
                    cnt[i]++;
                }
            }
        }
        for (int k = 0; k < 5; k++) {
            if (cnt[k] == 3) {
                result = tmp[k].getValue();
                Log.d(TAG, "compare threeOfAkind value " + result);
                return result;
            }
        }
        Log.d(TAG, "compare threeOfAkind value 0");
        return result;
    }

    /**
     * 　3枚のカードが全て同じ数字かどうかを調べる
     * 
     * @param mCard1 比較するカード
     * @param mCard2 比較するカード
     * @param mCard3 比較するカード
     * @return true：3枚とも同じ数字の場合 false：そうでない場合
     */
    private static boolean threeOfAKind(Card mCard1, Card mCard2, Card mCard3) {
        boolean result = false;
        // Built on the two-card onePair, so a joker never completes the three.
        if (onePair(mCard1, mCard2) && onePair(mCard1, mCard3) && onePair(mCard2, mCard3)) {
            result = true;
        }
        return result;
    }

    /**
     * 　5枚のカード中にペアが2つあるかどうかを調べる<br>
     * 
     * @param mCard1 比較するカード
     * @param mCard2 比較するカード
     * @param mCard3 比較するカード
     * @param mCard4 比較するカード
     * @param mCard5 比較するカード
     * @return int[0], int[1]: 大きい方のペアの数（ツーペアでない場合は0）
     */
    private static int[] twoPairs(Card mCard1, Card mCard2, Card mCard3, Card mCard4, Card mCard5) {
        int values[] = new int[2];

        int ba1 = 0, ba2 = 0;
        Card tmp[] = { mCard1, mCard2, mCard3, mCard4, mCard5 };
        // Counts matches for card i unless its value is already ba1 (continue on every j) or ba2
        // (break), so each pair is recorded once; a joker (0) hits ba1 or ba2 while they are 0 and
        // otherwise counts only itself. Example: 9,4,9,3,4 records ba1 = 9 at i = 0 and ba2 = 4 at
        // i = 1.
        for (int i = 0; i < 5; i++) {
            int cnt = 0;
            for (int j = 0; j < 5; j++) {
                if (tmp[i].getValue() == ba1) {
                    continue;
                }
                if (tmp[i].getValue() == ba2) {
                    break;
                }
                if (tmp[i].getValue() == tmp[j].getValue()) {
                    cnt++;
                }
            }
            if (cnt == 2 && ba1 == 0) {
                ba1 = tmp[i].getValue();
            } else if (cnt == 2 && ba1 != 0) {
                ba2 = tmp[i].getValue();
            }
        }

        // Both slots get the larger pair, e.g. pairs 9 and 4 give {9, 9}; an ace pair is 1 here
        // and counts as the smaller.
        if (ba1 > 0 && ba2 > 0) {
            values[0] = ba1 > ba2 ? ba1 : ba2;
            values[1] = ba2 > ba1 ? ba2 : ba1;
        }
        return values;
    }

    /**
     * 4枚のカード中にペアが2つあるかどうかを調べる<br>
     * 
     * @param mCard1 比較するカード
     * @param mCard2 比較するカード
     * @param mCard3 比較するカード
     * @param mCard4 比較するカード
     * @return true：4枚のカード中にペアが2つある場合<br>
     *         false：4枚のカード中にペアが2つない場合
     */
    private static boolean twoPairs(Card mCard1, Card mCard2, Card mCard3, Card mCard4) {
        boolean result = false;

        // Tries the six ways to split four cards into two pairs: a split whose first pair shares a
        // value with either other card gives false, as with three or four alike, otherwise a
        // matching second pair gives true. Later splits can overwrite earlier ones. Example:
        // X,X,Y,Y is true; X,X,X,Y hits a cross match in every split that pairs two Xs.
        if ((onePair(mCard1, mCard2))) {
            if (onePair(mCard1, mCard3) || onePair(mCard2, mCard3) ||
                    onePair(mCard1, mCard4) || onePair(mCard2, mCard4)) {
                result = false;
            } else if (onePair(mCard3, mCard4)) {
                result = true;
            }
        }

        if ((onePair(mCard1, mCard3))) {
            if (onePair(mCard1, mCard2) || onePair(mCard3, mCard2) ||
                    onePair(mCard1, mCard4) || onePair(mCard3, mCard4)) {
                result = false;
            } else if (onePair(mCard2, mCard4)) {
                result = true;
            }
        }

        if ((onePair(mCard1, mCard4))) {
            if (onePair(mCard1, mCard2) || onePair(mCard4, mCard2) ||
                    onePair(mCard1, mCard3) || onePair(mCard4, mCard3)) {
                result = false;
            } else if (onePair(mCard2, mCard3)) {
                result = true;
            }
        }

        if ((onePair(mCard2, mCard3))) {
            if (onePair(mCard2, mCard1) || onePair(mCard3, mCard1) ||
                    onePair(mCard2, mCard4) || onePair(mCard3, mCard4)) {
                result = false;
            } else if (onePair(mCard1, mCard4)) {
                result = true;
            }
        }

        if ((onePair(mCard2, mCard4))) {
            if (onePair(mCard2, mCard1) || onePair(mCard4, mCard1) ||
                    onePair(mCard2, mCard3) || onePair(mCard4, mCard3)) {
                result = false;
            } else if (onePair(mCard1, mCard3)) {
                result = true;
            }
        }

        if ((onePair(mCard3, mCard4))) {
            if (onePair(mCard3, mCard1) || onePair(mCard4, mCard1) ||
                    onePair(mCard3, mCard2) || onePair(mCard4, mCard2)) {
                result = false;
            } else if (onePair(mCard1, mCard2)) {
                result = true;
            }
        }

        return result;
    }

    /**
     * 　5枚のカード中にペアが1つあるかどうかを調べる<br>
     * 
     * @param mCard1 比較するカード
     * @param mCard2 比較するカード
     * @param mCard3 比較するカード
     * @param mCard4 比較するカード
     * @param mCard5 比較するカード
     * @return ペアの数字、無い場合は0
     */
    private static int onePair(Card mCard1, Card mCard2, Card mCard3, Card mCard4, Card mCard5) {
        int result = 0;

        // フルハウスもツーペアも無いことを確認した上でワンペア調査
        if (fullHouse(mCard1, mCard2, mCard3, mCard4, mCard5)[0] <= 0) {
            if (twoPairs(mCard1, mCard2, mCard3, mCard4, mCard5)[0] <= 0) {
                Card tmp[] = { mCard1, mCard2, mCard3, mCard4, mCard5 };
                int[] cnt = new int[5];
                for (int i = 0; i < 5; i++) {
                    for (int j = 0; j < 5; j++) {
                        if (tmp[i].getValue() == tmp[j].getValue()) {
                            cnt[i]++;
                        }
                    }
                }
                // Returns the value of the first card whose count is exactly 2; a triple counts 3
                // and is skipped, and a lone joker counts 1. Example: 4,K,4,7,2 returns 4.
                for (int k = 0; k < 5; k++) {
                    if (cnt[k] == 2) {
                        result = k;
                        Log.e(TAG, "compare onePair value " + result);
                        result = tmp[k].getValue();
                        return result;
                    }
                }
                Log.d(TAG, "compare onePair value 0");
            }
        }
        return result;
    }

    /**
     * 　2枚のカードがペアであるかどうかを調べる<br>
     * 
     * @param mCard1 比較するカード
     * @param mCard2 比較するカード
     * @return true：2枚のカードがペアである場合<br>
     *         false：2枚のカードがペアでない場合
     */
    private static boolean onePair(Card mCard1, Card mCard2) {
        boolean result = false;

        // A joker (0) never makes a pair, not even with another 0.
        if (mCard1.getValue() != 0 && mCard2.getValue() != 0 && mCard1.getValue() == mCard2.getValue()) {
            result = true;
        }

        return result;
    }

    /**
     * 2人の手札で数字が一致する組み合わせの数が8かどうかをチェックする。
     * 
     * @param player1 プレイヤーカード5枚の構造
     * @param player2 CPUカード5枚の構造
     * @return true: 一致数が8の場合、false: それ以外の場合
     */
    private static boolean isEqual(Card player1[], Card player2[]) {
        boolean result = false;

        // Counts every cross-hand pair of equal values into the static temp; both branches below
        // reset it so the next call starts at 0.
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                if (player1[i].getValue() == player2[j].getValue()) {
                    RuleStud.temp++;
                }
            }
        }

        if (RuleStud.temp == 8) {
            RuleStud.temp = 0;
            result = true;
        } else {
            RuleStud.temp = 0;
        }

        return result;
    }

    /**
     * 引数のカード配列を降順にし、大きい方が勝ちになる<br>
     * 
     * @param player1 プレイヤーカード配列（５枚構成）
     * @param player2 CPUカード配列（５枚構成）
     * @return int 1: player1の手が強い 2: player2の手が強い
     */
    private static int CompareSortedValues(Card player1[], Card player2[]) {
        Log.d("conror", "CompareSortedValues");
        // The copies count aces as 14 before sorting, so the caller's arrays are left untouched.
        // Between straights, a hand whose top getMax found at 5 or less keeps its ace at 1.
        int num = player1.length;
        // Starts as a first-hand win, which stands when every value ties and the first hand's top
        // card has the higher suit.
        int result = 1;
        Card p1[] = new Card[num];
        Card p2[] = new Card[num];
        for (int i = 0; i < num; i++) {
            p1[i] = new Card(mContext);
            p1[i].setValue(player1[i].getValue());
            p1[i].setSub(player1[i].getSub());
            // Example: in a joker straight tie where max1 is 4 (A,2,3,4 and joker), the ace stays
            // 1 and sorts below the 2.
            if (p1[i].getValue() == 1 && !(RuleStud.is2Straight && RuleStud.max1 <= 5)) // convert A to highest A
                p1[i].setValue(14);

            p2[i] = new Card(mContext);
            p2[i].setValue(player2[i].getValue());
            p2[i].setSub(player2[i].getSub());
            if (p2[i].getValue() == 1 && !(RuleStud.is2Straight && RuleStud.max2 <= 5)) // convert A to highest A
                p2[i].setValue(14);
        }

        // Exchange sort into descending value order; swap moves values and suits between the
        // copies, so each slot keeps its Card object.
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

        // The first position where the values differ decides. Example: K,9,7,4,2 against K,9,6,5,3
        // is settled at position 2, 7 > 6, giving 1.
        for (int i = 0; i < num; i++) {
            if (p1[i].getValue() > p2[i].getValue()) {
                result = 1;
                return result;
            } else if (p1[i].getValue() < p2[i].getValue()) {
                result = 2;
                return result;
            } else if (i == num - 1) {
                // 数字が全て同じ場合は先頭カードのスートで決める（同じ場合は2の勝ち）
                if (p1[0].getSub() <= p2[0].getSub()) {
                    result = 2;
                }
                return result;
            }
        }

        // カードが無い場合のみここに来る
        if (RuleStud.is2FlushJoker || RuleStud.is2Straight) {
            if (p1[0].getValue() == p2[0].getValue()) {
                if (p1[0].getSub() <= p2[0].getSub()) {
                    result = 2;
                }
            } else if (p1[0].getValue() <= p2[0].getValue()) {
                result = 2;
            }
        } else {
            Log.d(TAG, "all values are each pair equal");
            if (RuleStud.is2Pairs) {
                if (p1[4].getSub() <= p2[4].getSub()) {
                    result = 2;
                }
            } else if (RuleStud.is1Pairs) {
                if (p1[3].getSub() != Define.spade && p1[4].getSub() != Define.spade) {
                    result = 2;
                }
            } else {
                result = 2;
            }
        }

        return result;
    }

    // compare the suits of the second cards first
    private static int comparesubfirst(Card player1[], Card player2[]) {
        // Compares the suits of the cards at index 1 before any values, and only on equal suits
        // falls back to CompareSortedValues.
        Card temp1 = player1[1];
        Card temp2 = player2[1];
        int result = 0;

        if (temp1.getSub() > temp2.getSub())
            result = 1;
        else if (temp1.getSub() < temp2.getSub())
            result = 2;
        else
            result = CompareSortedValues(player1, player2);

        return result;
    }

    private static void swap(Card c1, Card c2) {
        // Exchanges contents rather than references, so the slots keep their objects and anything
        // holding those Cards sees the swapped values; in Compare2Cards this reorders the caller's
        // own cards.
        Card tmpCard = new Card(mContext);
        tmpCard.setValue(c1.getValue());
        tmpCard.setSub(c1.getSub());
        c1.setValue(c2.getValue());
        c1.setSub(c2.getSub());
        c2.setValue(tmpCard.getValue());
        c2.setSub(tmpCard.getSub());
    }

    public static int hasJoker(Card cards[]) {
        // Index of the first value-0 card among the first five, or -1; callers test for > -1.
        int result = -1;
        for (int i = 0; i < 5; i++) {
            if (cards[i].getValue() == 0) {
                result = i;
                break;
            }
        }
        return result;
    }

    public static Card getmaxtwocard(Card card1, Card card2) {
        Card result;
        // Compares raw values, so an ace (1) ranks low here, and equal values return card2.
        if (card1.getValue() > card2.getValue()) {
            result = card1;
            return result;
        } else {

            result = card2;
            return result;
        }
    }

    //Compare 2 cards
    public static int Compare2Cards(Context context, Card player1Cards[], Card player2Cards[]) {
        // Two-card hands: a pair beats two singles, equal pairs are settled by a spade in the
        // first hand, and singles compare by the higher card. Aces count 14 and a joker copies its
        // partner's value.
        int result = 0;
        Log.d("conror", "Compare2Cards " + player2Cards[0].getValue() + " " + player2Cards[1].getValue());
        int vl11, vl12, vl21, vl22;
        vl11 = player1Cards[0].getValue();
        vl12 = player1Cards[1].getValue();
        vl21 = player2Cards[0].getValue();
        vl22 = player2Cards[1].getValue();
        // Aces count as 14 for the ordering check below.
        if (vl11 == 1)
            vl11 = 14;
        if (vl12 == 1)
            vl12 = 14;
        if (vl21 == 1)
            vl21 = 14;
        if (vl22 == 1)
            vl22 = 14;

        // put the higher card first on each side
        if (vl11 < vl12) {
            // swap reorders the caller's own cards, so after the call each array holds its higher
            // card, aces high, at index 0. Example: 5,K becomes K,5.
            swap(player1Cards[0], player1Cards[1]);
        }

        if (vl21 < vl22) {
            swap(player2Cards[0], player2Cards[1]);
        }

        // Re-read after the swaps, since the cards moved, and map aces to 14 again.
        vl11 = player1Cards[0].getValue();
        vl12 = player1Cards[1].getValue();
        vl21 = player2Cards[0].getValue();
        vl22 = player2Cards[1].getValue();

        if (vl11 == 1)
            vl11 = 14;
        if (vl12 == 1)
            vl12 = 14;
        if (vl21 == 1)
            vl21 = 14;
        if (vl22 == 1)
            vl22 = 14;

        //Trigger Joker to judge max Pairs
        if (vl11 == 0) {
            // A joker copies the other card's value and forms a pair; after the swap, a joker
            // beside a real card sits at index 1. Example: Q and joker become Q,Q.
            vl11 = vl12;
            Log.d("joker", "joker conror");
        } else if (vl12 == 0) {
            vl12 = vl11;
            Log.d("joker", "joker conror");
        }
        if (vl21 == 0) {
            vl21 = vl22;
            Log.d("joker", "joker conror");
        } else if (vl22 == 0) {
            vl22 = vl21;
            Log.d("joker", "joker conror");
        }

        // Compare two hands: a pair beats two single cards
        if (vl11 == vl12) {
            // Pair against pair goes by pair value; a first-hand pair against two singles wins for
            // the first hand.
            if (vl21 == vl22)// de 1 xet xem 2 doi cua 2 phia.
            {
                if (vl11 == vl21)//xet quan bai dc tri gia cao nhat tung phia
                {
                    // Equal pairs: the first hand wins if either of its cards is a spade,
                    // otherwise the second hand wins.
                    if (player1Cards[0].getSub() == Define.spade || player1Cards[1].getSub() == Define.spade)
                        result = 1;
                    else
                        result = 2;
                } else if (vl11 > vl21)
                    result = 1;
                else
                    result = 2;
            } else
                result = 1;
        } else {
            // Both singles: the first hand wins when its higher card beats both of the second
            // hand's cards, shared values go to the block below, and anything else gives 2, as
            // does a pair on the second side only. Example: K,5 against Q,J gives 1, since 13 >
            // 12.
            if (vl21 != vl22) {
                if (vl11 > vl21 && vl11 > vl22)
                    result = 1;
                else if (vl12 > vl21 && vl12 > vl22)
                    result = 1;
                else if (vl11 == vl21 || vl11 == vl22 || vl12 == vl21 || vl12 == vl22) {
                    // The top cards (ace as 14), then the second cards, decide. Equal values are
                    // settled on the suit of the higher card. Equal suits go to player 2.
                    if (vl11 < vl21 || vl12 < vl22) {
                        result = 2;
                    } else if (vl12 > vl22) {
                        result = 1;
                    } else if (getmaxtwocard(player1Cards[0], player1Cards[1]).getValue() >
                            getmaxtwocard(player2Cards[0], player2Cards[1]).getValue()) {
                        result = 1;
                    } else if (getmaxtwocard(player1Cards[0], player1Cards[1]).getValue() ==
                            getmaxtwocard(player2Cards[0], player2Cards[1]).getValue()) {
                        if (getmaxtwocard(player1Cards[0], player1Cards[1]).getSub() >
                                getmaxtwocard(player2Cards[0], player2Cards[1]).getSub()) {
                            result = 1;
                        } else {
                            result = 2;
                        }
                    } else {
                        result = 2;
                    }
                } else {
                    result = 2;
                }
            } else
                result = 2;
        }

        return result;
    }
}
