/*
 * Ranks two five-card poker hands and reports which one wins. Card value 0 is a joker and value 1
 * an ace, which most rules count as 14. Compare copies both hands into the static arrays stam1 and
 * stam2 and classifies each copy with score into a Score constant. When the classes tie, it runs a
 * tie-break for that class, which reads and sometimes rewrites those arrays through helpers such
 * as jokerTakesHighCard, removeCouple1/2 and getFourOfAKind1/2. Helpers that read stam1, stam2,
 * mContext or max1/max2 rely on Compare having set them first. The four boolean flags steer
 * CompareSortedValues to the tie rule for each class, and suits from getSub settle ties that
 * values leave open.
 */
package com.ellalor.game.paigow_poker.define;

import android.content.Context;

import com.ellalor.game.paigow_poker.view.Card;

import java.util.Random;

/**
 * Every member is static, so each Compare call overwrites the arrays, flags and maxima that the
 * public helpers read afterwards.
 */
public class RuleDraw {
	
	private static String TAG = "Rule";
	/**
	 * Scores of the two hands from the latest Compare call, kept after it returns; only equal
	 * scores send Compare into a tie-break.
	 */
	public static int score1, score2;
	/**
	 * Working copies of the two hands, which score, jokerTakesHighCard and remove2Couple1/2 may
	 * rewrite in place.
	 */
	private static Card[] stam1 = new Card[5];
	private static Card[] stam2 = new Card[5];
    /**
     * Cards picked by findPairmax, one per pair; they keep their values from one call to the next.
     */
    static Card coupleValue1;
    static Card coupleValue2;
    static int cnt;
    static Card cardBuffer;
	/**
	 * Tie-rule flags read by CompareSortedValues; Compare clears all four at the start of each
	 * call.
	 */
	private static boolean is1Pairs = false;
	private static boolean is2Pairs = false;
	private static boolean is2Straight = false;
	private static boolean is2FlushJoker = false;
	private static Random ran;
	/**
	 * Context handed to every Card this class builds; Compare sets it.
	 */
	private static Context mContext;
	/**
	 * Top card values found by getMax, where an ace-high straight's top is 14; compareFurther
	 * reads them.
	 */
	private static int max1, max2;
	
	/**
	 * Returns 1 when mPlayer1 wins, 2 when mPlayer2 wins and 0 only for an unrankable score. Both
	 * arrays must hold five non-null cards, since the copy loop reads all five before score runs
	 * its null check. A card value of 0 is treated as a joker and value 1 as an ace.
	 */
	public static int Compare(Context context, Card[] mPlayer1, Card[] mPlayer2)
	{
		// Set first, because every new Card below and in the helpers is built with it.
		mContext = context;
		int kq = 0;
		// The flags are static, so without this reset a previous comparison's tie rule would carry
		// over into this one.
		is1Pairs = false;
		is2Pairs = false;
		is2Straight = false;
		is2FlushJoker = false;
		ran = new Random();
		
		// New Card objects receive each value and suit, so later rewrites of stam1 and stam2 (aces
		// raised to 14, jokers given values, pairs zeroed) change the copies rather than mPlayer1
		// or mPlayer2.
		for(int i=0 ; i<5; i++){
			stam1[i] = new Card(mContext); stam1[i].setValue(mPlayer1[i].getValue());stam1[i].setSub(mPlayer1[i].getSub());
			stam2[i] = new Card(mContext); stam2[i].setValue(mPlayer2[i].getValue());stam2[i].setSub(mPlayer2[i].getSub());
		}
		// For a joker hand, score can also raise an ace to 14 inside stam1 or stam2, and the
		// tie-breaks below see that change.
		score1 = score(stam1);
		score2 = score(stam2);
		android.util.Log.d(TAG, "score1: " + score1);
		android.util.Log.d(TAG, "score2: " + score2);
		
		// The higher Score constant wins outright, so the switch runs only for equal scores.
		if(score1 > score2){
			kq = 1;
		}
		else if(score1 < score2){
			kq = 2;
		}
		else{
			switch (score1) {
    		// With every flag false, CompareSortedValues compares values from high to low and then
    		// the suit of the top card. Example: A,J,8,5,3 against A,J,8,4,2 first differs at the
    		// fourth card, 5 > 4, so player 1 wins.
    		case Score.NoPair:
    			// compare sorted values cards
    			return CompareSortedValues(stam1, stam2);
    		case Score.OnePair:
    			// compare one pair
    			is1Pairs = true;
    			Card couple1 = new Card(mContext);
    			Card couple2 = new Card(mContext);
    			// A joker hand scored as one pair has no other pair: the joker pairs the highest
    			// other card.
    			jokerTakesHighCard();

    			// removeCouple1/2 each return one card of the hand's pair, chosen as the card
    			// whose removal leaves no pair.
    			couple1 = removeCouple1();
    			couple2 = removeCouple2();
    			int value1 = couple1.getValue();
    			if (value1 ==1){
    				value1 =14;
    			}
    			int value2 = couple2.getValue();
    			if (value2 ==1){
    				value2 =14;
    			}

    			// When the pairs tie, the pair cards are set to 0 so that only the kickers decide.
    			// The test uses value1 and value2, which count an ace as 14 like the cards here,
    			// so a pair of aces is zeroed too.
    			if(value1==value2){
    				Card[] st01 = new Card[5];
    				Card[] st02 = new Card[5];
    				for(int i=0 ;i< 5;i++){

    					st01[i] = new Card(mContext);
    					st01[i].setValue(stam1[i].getValue());
    					st01[i].setSub(stam1[i].getSub());
    					if (st01[i].getValue()==1){
    						st01[i].setValue(14);
    					}
    					if (st01[i].getValue()==value1)
    						st01[i].setValue(0);
    					st02[i] = new Card(mContext);
    					st02[i].setValue(stam2[i].getValue());
    					st02[i].setSub(stam2[i].getSub());
    					if (st02[i].getValue()==1){
    						st02[i].setValue(14);
    					}
    					if (st02[i].getValue()==value2)
    						st02[i].setValue(0);
    					}
    				// The zeroed pair cards sort last, so the kickers are compared first; with
    				// is1Pairs set, an exact kicker tie goes by the suits of those last two cards.
    				return CompareSortedValues(st01, st02);
    			}
    			else if(value1>value2)
    			{
    				// Different pair ranks settle it without reading the kickers: a pair of aces
    				// (14) beats a pair of kings (13).
    				return 1;
    			}
    			else
    			{
    				return 2;
    			}
    			
    		case Score.TwoPairs:
    			// compare two pairs
    			is2Pairs = true;
    			android.util.Log.d("conror", "compare TwoPairs");
    			// These copies carry the hands with only the kicker rewritten, so stam1 and stam2
    			// stay as they were scored.
    			Card[] st01 = new Card[5];
				Card[] st02 = new Card[5];
				for(int i=0 ;i< 5;i++){

					st01[i] = new Card(mContext);
					st01[i].setValue(stam1[i].getValue());
					st01[i].setSub(stam1[i].getSub());
					
					
					st02[i] = new Card(mContext);
					st02[i].setValue(stam2[i].getValue());
					st02[i].setSub(stam2[i].getSub());
					// The kicker, the one card no other card matches, drops below both pairs. An
					// ace becomes 14 first, so an ace kicker gives -1 and a king -2.
					int same1 = 0, same2 = 0;
					// same1 counts the cards of hand 1 that share card i's value, card i included,
					// so a count of 1 marks the kicker and 2 marks a pair card.
					for(int j=0 ;j< 5;j++){
						if(stam1[i].getValue() == stam1[j].getValue()) same1++;
						if(stam2[i].getValue() == stam2[j].getValue()) same2++;
					}
					if(same1 == 1) st01[i].setValue((stam1[i].getValue() == 1 ? 14 : stam1[i].getValue()) - 15);
					if(same2 == 1) st02[i].setValue((stam2[i].getValue() == 1 ? 14 : stam2[i].getValue()) - 15);
			
					
					}
				// isEqual counts matching values across the hands. With the kickers below zero, 8
				// means both pair ranks match and the kickers differ: 5,5,9,9,K against 5,5,9,9,Q
				// gives 2·2+2·2 = 8. When it is not 8, the sorted values decide: the higher pair,
				// then the lower pair, then the kicker.
				if(isEqual(st01, st02))
				{
					android.util.Log.e("isEqual:", ""+isEqual(st01, st02));
					Card couplemax1 = new Card(mContext);
					
					// findPairmax reads the copies, where the kicker is negative and cannot match,
					// so only the two real pairs are found.
					couplemax1 = findPairmax(st01);
					android.util.Log.e("couple1 value=", ""+couplemax1.getValue());
					Card couplemax2 = new Card(mContext);
					couplemax2 = findPairmax(st02);
					android.util.Log.e("couple2 value=", ""+couplemax2.getValue());
					if(couplemax1.getValue()>couplemax2.getValue())
					{
		        		kq = 1;
		        	}
		        	else if(couplemax1.getValue()<couplemax2.getValue())
		        	{
		        		kq = 2;
		        	}
		        	else 
	        		{
		        		// The pairs have the same ranks on both sides, so the kicker decides.
		        		return CompareSortedValues(st01, st02);
	        		}
				}
				else{
					// When the pair ranks differ, the sorted comparison counts an ace pair as 14:
					// A,A,3,3,x beats K,K,Q,Q,x because 14 > 13 at the first slot.
					return CompareSortedValues(st01, st02);
					}
    			// Reached only from the couplemax branch after it has set kq to 1 or 2.
    			break;
    		
    		case Score.ThreeOfAKind:
    			// compare three of a kind
    			android.util.Log.d("conror", "compare ThreeOfAKind");
    			// A joker hand scores three of a kind from a pair plus the joker, so its rank is
    			// its pair value, while the other hand's rank comes from real trips. At equal
    			// ranks the hand without the joker wins: joker,8,8 against 8,8,8 gives 8 against
    			// 8, so the result is 2.
    			if (hasJoker(stam1)> -1){
    				value1 = onePair(stam1[0], stam1[1], stam1[2], stam1[3], stam1[4]);
        			if (value1==1){
        				value1=14;
        			}
        			value2 = threeOfAkind(stam2[0], stam2[1], stam2[2], stam2[3], stam2[4]);
        			if (value2==1){
        				value2=14;
        			}
        			if(value1>value2)
    				{
    					return 1;
    				}
    				else
    				{
    					return 2;
    				}
    			}
    			else if (hasJoker(stam2)> -1){
    				value1 = onePair(stam2[0], stam2[1], stam2[2], stam2[3], stam2[4]);
    				if (value1==1){
        				value1=14;
        			}
        			value2 = threeOfAkind(stam1[0], stam1[1], stam1[2], stam1[3], stam1[4]);
        			if (value2==1){
        				value2=14;
        			}
        			if(value1>value2)
    				{
    					return 2;
    				}
    				else
    				{
    					return 1;
    				}
    				
    			}
    			else {
    				// With no joker, both hands hold real trips, and compare2Cards on one trip
    				// card from each ranks them, with an ace counting as 14.
    				Card st1 = getThreeOfAKind1();
    				Card st2 = getThreeOfAKind2();
	        		return compare2Cards(st1,st2);
    			}
    			
    		case Score.Straight:
    			// compare straight
    			is2Straight = true;
    			// check if two cards has joker
    			if(hasJoker(stam1)> -1 || hasJoker(stam2)> -1){
        		// is2Straight is set, so a straight with a joker is ranked by its top card and
        		// then by that card's suit.
        		return CompareSortedValues(stam1, stam2);
    			}
    			else
    			{
    				// compareFurther works on stam1 and stam2 through getMax, which needs
    				// is2Straight set so that it can treat A-10-J-Q-K as topped by 14.
    				return compareFurther();
    			}
    		case Score.Flush:
    			// compare flush
        		android.util.Log.d("conror", "compare Flush");
        		// comparesubfirst ranks the suit of each hand's card at index 1 first, and
        		// compares values only when those suits are equal.
        		return   comparesubfirst(stam1, stam2);
    		case Score.FullHouse:
    			// compare full house
    			android.util.Log.d("conror", "compare FullHouse");
    			// A joker with two pairs takes the higher pair's value, so that pair makes the trip.
    			jokerTakesHighCard();
    			// In a full house, leaving out one of the three matching cards leaves two pairs,
    			// so the returned card carries the trip rank. Example: K,K,K,4,4 against Q,Q,Q,A,A
    			// gives K against Q, so player 1 wins.
    			Card st1 = getFullHouse1();
    			Card st2 = getFullHouse2();
        		return compare2Cards(st1,st2);
    			

    		case Score.FourOfAKind:
    			// compare four of a kind
    			android.util.Log.d("conror", "compare FourOfAKind");
    			// value11 and value21 are real four-of-a-kind ranks, and value31 and value41 are
    			// trip ranks, 0 where absent. A hand scored FourOfAKind holds either four real
    			// cards or three plus the joker.
    			int value11 = fourOfAKind(stam1[0], stam1[1], stam1[2], stam1[3], stam1[4]);
    			int value21 = fourOfAKind(stam2[0], stam2[1], stam2[2], stam2[3], stam2[4]);
    			int value31 = threeOfAkind(stam1[0], stam1[1], stam1[2], stam1[3], stam1[4]);
    			int value41 = threeOfAkind(stam2[0], stam2[1], stam2[2], stam2[3], stam2[4]);
    			// An ace counts as 14, so four aces beat three kings with a joker.
    			if(value11 == 1) value11 = 14;
    			if(value21 == 1) value21 = 14;
    			if(value31 == 1) value31 = 14;
    			if(value41 == 1) value41 = 14;
    			// Only a real four against three plus the joker is settled here, and equal ranks
    			// go to the joker hand. Example: four 8s against three 8s and the joker gives 8
    			// against 8, so the result is 2.
    			if(value11 > 0){
    				if(value41 > 0){
    					if(hasJoker(stam2)> -1){
    						if(value11>value41){
    							return 1;
    						}
    						else{
    							return 2;
    						}
    					}
    				}
    			}
    			else if(value21 > 0){
					if(value31 > 0){
						if(hasJoker(stam1)> -1){
							if(value21>value31){
    							return 2;
    						}
    						else{
    							return 1;
    						}
						}
					}
    			}
    			// All other pairings are ranked by the card that getFourOfAKind1/2 leave out,
    			// compared with compare2Cards.
    			st1 = getFourOfAKind1();
    			st2 = getFourOfAKind2();
        		return compare2Cards(st1,st2);
    			
    		case Score.StraightFlush:
    			// check if two cards has joker
    			is2Straight = true;
    			android.util.Log.d("conror", "compare StraightFlush");	
        		if(hasJoker(stam1)> -1 || hasJoker(stam2)> -1){
	        		// is2FlushJoker sends CompareSortedValues down the same top-card rule that
	        		// is2Straight uses.
	        		is2FlushJoker = true;
	        		return CompareSortedValues(stam1, stam2);
        		}
	        	else {
	        		return compareFurther();
	        	}
        	
    		// Scores with no case above end here.
    		default:
    			// can not compare
        		android.util.Log.d("conror", "compare result: due");	
        		return 0;
    			
    		}
        }
		// On a tie, only the TwoPairs break reaches this return; otherwise kq holds the result of
		// the score comparison.
		return kq;
	}
	
	/**
	 * Reads stam1, so it reports on the hand copied by the latest Compare. The while loop moves
	 * foundPosition past leading cards for which compare2Cards gives 0 against some card of st.
	 * The for loop then moves the pick to any card that compare2Cards ranks above it, testing only
	 * while the pick matches no card of st.
	 */
	public static Card getHighCard1(Card... st){
		int foundPosition = 0;
		int common = 0;
		while(foundPosition < 5){
			for(int j=0; j<st.length; j++){
				if(compare2Cards(stam1[foundPosition], st[j]) == 0)
					common++;
			}
			if(common > 0){
				foundPosition++;
				common = 0;
			}
			else
				break;
		}
		common = 0;
		for(int i=0; i<stam1.length; i++){
			for(int j=0; j<st.length; j++){
				if(compare2Cards(st[j], stam1[foundPosition]) == 0)
					common++;
			}
			if(common == 0){
				if(compare2Cards(stam1[i],stam1[foundPosition]) == 1){
					foundPosition = i;
				}
			}
			else
				common = 0;
		}
		return stam1[foundPosition];
	}
	
	private static boolean isEqual(Card[] player1, Card[] player2)
	{
		boolean check = false;
		// Counts every cross pair (i, j) with equal values, 25 comparisons in all, into the
		// class-level counter temp.
		for(int i=0 ;i< 5;i++){
			for(int j=0 ;j< 5;j++){
				if(player1[i].getValue() == player2[j].getValue())
				{
					temp++;
				}
			}
		}
		// temp is static, so both branches reset it to 0; otherwise the count would carry over
		// into the next call.
		if(temp == 8){
			temp = 0;
			check = true;
		}else{
			temp =0;
		}
		return check;
	}
    
	/**
	 * Walks every pair of cards (j after i) with the same value and different suit, and keeps the
	 * higher-suited card of the first match in coupleValue1 and of the second in coupleValue2, so
	 * for pairs 5,5 and 9,9 in any order each pair gets one pick. cnt wraps back to 0 after 2.
	 * coupleValue1/2 keep their values from earlier calls, and they are null before the first
	 * match ever found.
	 */
	public static Card findPairmax(Card[] temp)  
	{ 
	  cnt = 0; 
	  for(int i=0;i<5;i++){
	   for(int j=i+1;j<5;j++){ 
		  // Two cards of equal value and equal suit are not counted as a pair.
		  if(temp[i].getValue() == temp[j].getValue() && temp[i].getSub() != temp[j].getSub())
	      {
	         cnt++;
	      
	         if(cnt>2){
	          cnt=0;
	         }
	         System.out.println("cnt="+cnt);
	         if(cnt==1){
	        	 if(temp[i].getSub() >temp[j].getSub()){
	        		 coupleValue1 = temp[i];
	        		 android.util.Log.e("i11=", ""+ i);
	        		 android.util.Log.e("j11=", ""+ j);
	        	 }
		        	 else{
		        		 coupleValue1 = temp[j];
		        		 android.util.Log.e("j12=", ""+ j);
		        		 android.util.Log.e("i12=", ""+ i);
		        	 }
	            android.util.Log.e("find Pair max", "couple1value="+ coupleValue1.getValue());
	            android.util.Log.e("find Pair max", "couple1sub="+ coupleValue1.getSub());
	         }
	         if(cnt==2){
	        	 if(temp[i].getSub() >temp[j].getSub()){
	        		 coupleValue2 = temp[i];
	        		 android.util.Log.e("i21=", ""+ i);
	        		 android.util.Log.e("j21=", ""+ j);
	        	 }
		        	 else{
		        		 coupleValue2 = temp[j];
		        		 android.util.Log.e("j22=", ""+ j);
		        		 android.util.Log.e("i22=", ""+ i);
		        	 }
	             android.util.Log.e("find Pair max", "couple2value="+ coupleValue2.getValue());
	             android.util.Log.e("find Pair max", "couple2sub="+ coupleValue2.getSub());
	         }      
	      }
	   }
	  }   

	     // When the two picks have equal values, coupleValue2 is returned.
	     if(coupleValue1.getValue() > coupleValue2.getValue()) 
	      return  coupleValue1; 
	     return coupleValue2; 
 }
	
	private static int comparesubfirst(Card[] player1, Card[] player2){
	// The suit at index 1 stands for the whole hand's suit, because in a flush without a joker all
	// five suits match.
	Card temp1 = player1[1];
	Card temp2 = player2[1];
    // Example: suit number 3 at index 1 for player 1 against 2 for player 2 gives player 1 the win
    // whatever the values; only equal suits reach CompareSortedValues.
    if(temp1.getSub() <= temp2.getSub())
    {
    	
    	if(temp1.getSub() < temp2.getSub())
    	{
    		return 2;
    	}
    	else{
    		return CompareSortedValues(player1, player2);
    	}
    }
    else
    {
    	return 1;
    }
   
}
	
	/**
	 * Same search as getHighCard1, run over stam2.
	 */
	public static Card getHighCard2(Card... st){
		int foundPosition = 0;
		int common = 0;
		while(foundPosition < 5){
			for(int j=0; j<st.length; j++){
				if(compare2Cards(stam2[foundPosition], st[j]) == 0)
					common++;
			}
			if(common > 0){
				foundPosition++;
				common = 0;
			}
			else
				break;
		}
		common = 0;
		for(int i=0; i<stam2.length; i++){
			for(int j=0; j<st.length; j++){
				if(compare2Cards(st[j], stam2[foundPosition]) == 0)
					common++;
			}
			if(common == 0){
				if(compare2Cards(stam2[i],stam2[foundPosition]) == 1){
					foundPosition = i;
				}
			}
			else
				common = 0;
		}
		return stam2[foundPosition];
	}
	
	// tests each four-card subset of player 1 and returns the card left out
	public static Card getFourOfAKind1()
	{
		Card card = new Card(mContext);
		// With four real matching cards, fourOfAKind gives a nonzero result while all four are in
		// the subset. If the fresh card matches none of them, the first test that returns 0 has
		// left out one of the four, so the returned card carries the rank.
		if(fourOfAKind(stam1[0], stam1[1], stam1[2], stam1[3], card) == 0)
		{
			card = stam1[4];
		}
		else if(fourOfAKind(stam1[0], stam1[1], stam1[2], stam1[4], card) == 0){
			card = stam1[3];
		}
		else if(fourOfAKind(stam1[0], stam1[1], stam1[3], stam1[4], card) == 0){
			card = stam1[2];
		}
		else if(fourOfAKind(stam1[0], stam1[2], stam1[3], stam1[4], card) == 0){
			card = stam1[1];
		}
		else if(fourOfAKind(stam1[1], stam1[2], stam1[3], stam1[4], card) == 0){
			card = stam1[0];
		}
		return card;
	}
	
	// tests each four-card subset of player 2 and returns the card left out
	public static Card getFourOfAKind2()
	{
		Card card = new Card(mContext);
		// Same subset test as getFourOfAKind1, run on stam2.
		if(fourOfAKind(stam2[0], stam2[1], stam2[2], stam2[3], card) == 0)
		{
			card = stam2[4];
		}
		else if(fourOfAKind(stam2[0], stam2[1], stam2[2], stam2[4], card) == 0){
			card = stam2[3];
		}
		else if(fourOfAKind(stam2[0], stam2[1], stam2[3], stam2[4], card) == 0){
			card = stam2[2];
		}
		else if(fourOfAKind(stam2[0], stam2[2], stam2[3], stam2[4], card) == 0){
			card = stam2[1];
		}
		else if(fourOfAKind(stam2[1], stam2[2], stam2[3], stam2[4], card) == 0){
			card = stam2[0];
		}
		return card;
	}
	
	// returns the card of player 1 left out of the first four cards that form two pairs
	public static Card getFullHouse1()
	{
		Card card = new Card(mContext);
		// twoPairs on four cards fails while three matching cards remain, so the first test that
		// passes has left out one of the three. A joker still at value 0 forms no pair here, which
		// is why Compare gives it a value first.
		if(twoPairs(stam1[0], stam1[1], stam1[2], stam1[3]))
		{
			card = stam1[4];
		}
		else if(twoPairs(stam1[0], stam1[1], stam1[2], stam1[4])){
			card = stam1[3];
		}
		else if(twoPairs(stam1[0], stam1[1], stam1[3], stam1[4])){
			card = stam1[2];
		}
		else if(twoPairs(stam1[0], stam1[2], stam1[3], stam1[4])){
			card = stam1[1];
		}
		else if(twoPairs(stam1[1], stam1[2], stam1[3], stam1[4])){
			card = stam1[0];
		}
		return card;
	}
	
	// returns the card of player 2 left out of the first four cards that form two pairs
	public static Card getFullHouse2()
	{
		Card card = new Card(mContext);
		// Same subset test as getFullHouse1, run on stam2.
		if(twoPairs(stam2[0], stam2[1], stam2[2], stam2[3]))
		{
			card = stam2[4];
		}
		else if(twoPairs(stam2[0], stam2[1], stam2[2], stam2[4])){
			card = stam2[3];
		}
		else if(twoPairs(stam2[0], stam2[1], stam2[3], stam2[4])){
			card = stam2[2];
		}
		else if(twoPairs(stam2[0], stam2[2], stam2[3], stam2[4])){
			card = stam2[1];
		}
		else if(twoPairs(stam2[1], stam2[2], stam2[3], stam2[4])){
			card = stam2[0];
		}
		return card;
	}
	
	// returns the card of player 1 left out of the first four cards that hold a pair
	public static Card getThreeOfAKind1()
	{
		Card card = new Card(mContext);
		// onePair on five cards finds a value held exactly twice. In a trips hand that holds only
		// once one of the three is left out, provided the fresh card matches none of the four, so
		// the returned card carries the trip rank.
		if(onePair(stam1[0], stam1[1], stam1[2], stam1[3], card) > 0)
		{
			card = stam1[4];
		}
		else if(onePair(stam1[0], stam1[1], stam1[2], stam1[4], card) > 0){
			card = stam1[3];
		}
		else if(onePair(stam1[0], stam1[1], stam1[3], stam1[4], card) > 0){
			card = stam1[2];
		}
		else if(onePair(stam1[0], stam1[2], stam1[3], stam1[4], card) > 0){
			card = stam1[1];
		}
		else if(onePair(stam1[1], stam1[2], stam1[3], stam1[4], card) > 0){
			card = stam1[0];
		}
		return card;
	}
	
	// returns the card of player 2 left out of the first four cards that hold a pair
	public static Card getThreeOfAKind2()
	{
		Card card = new Card(mContext);
		// Same subset test as getThreeOfAKind1, run on stam2.
		if(onePair(stam2[0], stam2[1], stam2[2], stam2[3], card) > 0)
		{
			card = stam2[4];
		}
		else if(onePair(stam2[0], stam2[1], stam2[2], stam2[4], card) > 0){
			card = stam2[3];
		}
		else if(onePair(stam2[0], stam2[1], stam2[3], stam2[4], card) > 0){
			card = stam2[2];
		}
		else if(onePair(stam2[0], stam2[2], stam2[3], stam2[4], card) > 0){
			card = stam2[1];
		}
		else if(onePair(stam2[1], stam2[2], stam2[3], stam2[4], card) > 0){
			card = stam2[0];
		}
		return card;
	}

	public static int score(Card[] cards)
	{
		// -1 marks a hand with a missing card.
		if (cards[0] == null || cards[1] == null
			|| cards[2] ==null || cards[3] == null
			|| cards[4] == null)
		{
			return -1;
		}
		else
		{	
			// The pattern checks run from full house down, and each counting helper sees a single
			// joker (value 0) as a rank that matches nothing else. A joker found after a match
			// lifts the result one class: two pairs become a full house, one pair becomes three of
			// a kind, three of a kind becomes four, and four becomes five.
			int kq = fullHouse(cards[0], cards[1], cards[2], cards[3], cards[4])[0];
            if(kq > 0){
				android.util.Log.d(TAG, "Score FullHouse");	
				return Score.FullHouse;
			}
            
            if (twoPairs(cards[0], cards[1], cards[2], cards[3], cards[4])[0] > 0){
                int index = hasJoker(cards);              
                if(index > -1){
    				android.util.Log.d(TAG, "Score FullHouse joker");	
    				return Score.FullHouse;
    			}
    			else{
    				android.util.Log.d(TAG, "Score TwoPairs");
    				return Score.TwoPairs;
    			}
            }
            else if(onePair(cards[0], cards[1], cards[2], cards[3], cards[4]) > 0){
                int index = hasJoker(cards); 
                if(index > -1){
    				android.util.Log.d(TAG, "Score ThreeOfAKind joker");	
    				return Score.ThreeOfAKind;
    			}
                else{
    				android.util.Log.d(TAG, "Score OnePair");
    				return Score.OnePair;
                }
            }
            else if(threeOfAkind(cards[0], cards[1], cards[2], cards[3], cards[4]) > 0){
            	 int index = hasJoker(cards); 
                 if(index > -1){
     				android.util.Log.d(TAG, "Score FourOfAKind joker");	
     				return Score.FourOfAKind;
     			}
            	 else{
	            	android.util.Log.d(TAG, "Score ThreeOfAKind");
	            	return Score.ThreeOfAKind;
            	 }
            }
            else if(fourOfAKind(cards[0], cards[1], cards[2], cards[3], cards[4]) > 0){
	            	int index = hasJoker(cards);
	                if(index > -1){
	    				android.util.Log.d(TAG, "Score fourOfAKind joker");	
	    				return Score.FiveOfAKind;
	    			}
	    			else{
	    				android.util.Log.d(TAG, "Score FourOfAKind");
	    				return Score.FourOfAKind;
	    		}
            }
			
			// kiem tra royal straight flush
			if(royalStraightFlush(cards[0], cards[1], cards[2], cards[3], cards[4])){
				android.util.Log.d(TAG, "Score RoyalStraightFlush");	
				return Score.RoyalStraightFlush;
			}
			
			// kiem tra straight flush
			if(straightFlush(cards[0], cards[1], cards[2], cards[3], cards[4])){
				android.util.Log.d(TAG, "Score StraightFlush");	
				return Score.StraightFlush;
			}
			
			
			// kiem tra straight
			if(straight(cards[0], cards[1], cards[2], cards[3], cards[4])){
				android.util.Log.d(TAG, "Score Straight");	
				return Score.Straight;
			}
			
			// kiem tra flush
			if(flush(cards[0], cards[1], cards[2], cards[3], cards[4])){
				android.util.Log.d(TAG, "Score Flush");	
				return Score.Flush;
			}

			
			// kiem tra co the joker guet
			android.util.Log.e(TAG, "la1 = " + cards[0].getValue() + ",la2=" + cards[1].getValue() + ",la3=" + cards[2].getValue() + ",la4=" + cards[3].getValue() + ",la5=" + cards[4].getValue());
			// Reached when none of the checks above matched; without a joker, the hand is high
			// card only.
			int indexJoker = hasJoker(cards);
			android.util.Log.e(TAG, "joker = " + indexJoker);
			if(indexJoker > -1){
				
				boolean istraight = false;
				boolean isflush = true;
				boolean isroyaltraightflush = false;
				// min and max skip the joker, and they start at the top and bottom ranks so that
				// real cards replace them. Example: joker,2,5,8,9 gives min 2 and max 9, a spread
				// of 7, so there is no straight.
				int min=13; int max=1;
				for(int i=0; i<5; i++)
				{
					if((cards[i].getValue()!=0) && (cards[i].getValue() < min)) min = cards[i].getValue();
				}
				for(int i=0; i<5; i++)
				{
					if((cards[i].getValue()!=0) && (cards[i].getValue() > max)) max = cards[i].getValue();
					
				}
				android.util.Log.e(TAG, "max1 = " + max + " , min1 = " + min);
				// An ace beside a card above 5 is raised to 14 and min and max are recomputed,
				// while an ace with cards up to 5 stays low and already makes a straight. Example:
				// joker,A,10,J,Q gives min 1 and max 12, so the ace becomes 14, then min 10 and
				// max 14 give a spread of 4: straight and royal.
				if(min == 1)	
				{
					if(max>5)
					{	
						// count the ace high
						for(int i=0; i<5; i++)
						{
							if(cards[i].getValue() == 1)
							{
								// This rewrites the card in the array passed in, so inside Compare
								// the ace stays 14 in stam1 or stam2 for the tie-break.
								cards[i].setValue(14);
								break;
							}
						}
						min = 15; max = 2;
						for(int i=0; i<5; i++)
						{
							if((cards[i].getValue()!=0) && (cards[i].getValue() < min)) min = cards[i].getValue();
						}
						for(int i=0; i<5; i++)
						{
							if((cards[i].getValue()!=0) && (cards[i].getValue() > max)) max = cards[i].getValue();		
						}				

					}
					else{
						istraight=true;
					}
				}	
				
				// A spread under 5 lets the joker fill the single gap or extend one end:
				// joker,9,10,J,K gives 13 - 9 = 4, with the joker standing for Q.
				if((max-min)<5 && min >=10)isroyaltraightflush=true;

				if((max - min)<5)istraight=true;

				// each non-joker card is compared with the first non-joker card
				for(int i=0; i<5; i++)
				{
					for(int j=0; j<5; j++)
					{		
						if( (i != indexJoker) && (j != indexJoker) )
						{
							if(cards[i].getSub()!=cards[j].getSub())
							{
								isflush=false;
								break;
							}
							if(cards[i].getSub()==cards[j].getSub())
							{
								isflush=true;
								break;
							}	
						}
					}
					if(!isflush)break;
				}

				android.util.Log.e("istraight=", "" + istraight);
				android.util.Log.e("isroyaltraightflush=", "" + isroyaltraightflush);
				android.util.Log.e("isflush=", "" + isflush);
				
				
				// Checks run from strongest down, and a joker hand that makes none of them still
				// pairs the joker with a card, so it ends at OnePair rather than NoPair.
				if(isroyaltraightflush && isflush)
				{
					android.util.Log.d (TAG, "Score RoyalStraightFlush");	
					return Score.RoyalStraightFlush;
				}
				if(isflush && istraight)
				{
					android.util.Log.d (TAG, "Score StraightFlush");	
					return Score.StraightFlush;	
				}
				if(isflush)
				{
					android.util.Log.d (TAG, "Score Flush");	
					return Score.Flush;	
				}
				if(istraight){
					android.util.Log.d (TAG, "Score Straight");	
					return Score.Straight;	
				}
				android.util.Log.d (TAG, "Score OnePair");	
				return Score.OnePair;
			}	
					
			else {	
					android.util.Log.d(TAG, "Score NoPair");
					return Score.NoPair;
			}
		}
	}
	
	private static boolean royalStraightFlush(Card mCard1, Card mCard2, Card mCard3, Card mCard4, Card mCard5)
	{
		boolean kq = false;
		// A straight flush with lowest value at most 1 and highest 13 can only be A-10-J-Q-K,
		// since A-2-3-4-5 tops out at 5.
		if(straightFlush(mCard1, mCard2, mCard3, mCard4, mCard5)){
			if(min(mCard1.getValue(), mCard2.getValue(), mCard3.getValue(), mCard4.getValue(), mCard5.getValue()) 
					<= 1){
				if((max(mCard1.getValue(), mCard2.getValue(), mCard3.getValue(), mCard4.getValue(), mCard5.getValue()) == 13)){
					return true;
				}
				else{
					return false;
				}
			}
			else{
				return false;
			}
		}
		else{
			kq = false;
		}
		
		return kq;
	}
	
	private static boolean straightFlush(Card mCard1, Card mCard2, Card mCard3, Card mCard4, Card mCard5)
	{
		boolean kq = false;
		if((mCard1.getSub() == mCard2.getSub()) && (mCard1.getSub() == mCard3.getSub()) && (mCard1.getSub() == mCard4.getSub()) &&
				(mCard1.getSub() == mCard5.getSub()) ){
			int value1, value2, value3, value4, value5;
			
			value1 = mCard1.getValue();
			value2 = mCard2.getValue();
			value3 = mCard3.getValue();
			value4 = mCard4.getValue();
			value5 = mCard5.getValue();

			if(value1 != value2 && value1 != value3 && value1 != value4 && value1 != value5 &&
					value2 != value3 && value2 != value4 && value2 != value5 &&
					value3 != value4 && value3 != value5 &&
					value4 != value5)
			{
				int a1;
			
			  	a1 = min(value1, value2, value3, value4, value5);
			  	
			  	// Five distinct values with lowest a1 sum to at least 5·a1 + 10, and only a
			  	// consecutive run reaches that minimum, so equality proves a straight: 6,7,8,9,10
			  	// sums to 40 = 5·6 + 10.
			  	if(a1*5 + 1 + 2 + 3 + 4 == value1 + value2 + value3 + value4 + value5){
			  		kq = true;	
			  	}
			  	else if(a1 == 1 && (value1 + value2 + value3 + value4 + value5) == (1 + 10 + 11 + 12 + 13 )){
			  		kq = true;
			  	}
			  	else{
			  		kq = false; 
			  	}   	
			}
			else{
				kq = false;
			}
		}
		else{
			kq = false;
		}
		return kq;
	}
	
	private static boolean straight(Card mCard1, Card mCard2, Card mCard3, Card mCard4, Card mCard5)
	{
		boolean kq = false;
		// Any repeated value, any flush and any straight flush rule out a plain straight first, so
		// a true result means an unsuited run.
		if((fourOfAKind(mCard1, mCard2, mCard3, mCard4, mCard5) > 0) || threeOfAkind(mCard1, mCard2, mCard3, mCard4, mCard5) > 0
				|| (fullHouse(mCard1, mCard2, mCard3, mCard4, mCard5)[0] > 0) || onePair(mCard1, mCard2, mCard3, mCard4, mCard5) > 0 
				|| twoPairs(mCard1, mCard2, mCard3, mCard4, mCard5)[0] >0 || flush(mCard1, mCard2, mCard3, mCard4, mCard5) || 
				straightFlush(mCard1, mCard2, mCard3, mCard4, mCard5)){
			kq = false;
		}
		
		else{
			int value1, value2, value3, value4, value5;
			
			value1 = mCard1.getValue();
			value2 = mCard2.getValue();
			value3 = mCard3.getValue();
			value4 = mCard4.getValue();
			value5 = mCard5.getValue();
			if(value1 != value2 && value1 != value3 && value1 != value4 && value1 != value5 &&
					value2 != value3 && value2 != value4 && value2 != value5 &&
					value3 != value4 && value3 != value5 &&
					value4 != value5)
			{
				int a1;
			
			  	a1 = min(value1, value2, value3, value4, value5);
			  	// A-10-J-Q-K is caught by its sum of 47; the next test covers every other run,
			  	// including A-2-3-4-5 with a1 = 1 and sum 15.
			  	if(a1 == 1 && (value1 + value2 + value3 + value4 + value5) == (1 + 10 + 11 + 12 + 13 )){
			  		kq = true;
			  	}
			  	else if(a1*5 + 1 + 2 + 3 + 4 == value1 + value2 + value3 + value4 + value5){
			  		kq = true;	
			  	}
			  	else{
			  		return false; 
			  	}   	
			}
			else{
				return false;
			}
	
		}
		return kq;
	}
	
	private static int min(int a1, int a2, int a3, int a4, int a5) {
	    return Math.min(Math.min(Math.min(Math.min(a1, a2), a3), a4), a5);
	}
	private static int max(int a1, int a2, int a3, int a4, int a5) {
	    return Math.max(Math.max(Math.max(Math.max(a1, a2), a3), a4), a5);
	}
	
	// ham xac dinh co 4 la giong nhau hay khong
	private static int fourOfAKind(Card mCard1, Card mCard2, Card mCard3, Card mCard4, Card mCard5)
	{
		int kq = 0;
		int temp;
		Card[] tmp = new Card[5];
		tmp[0] = mCard1;
		tmp[1] = mCard2;
		tmp[2] = mCard3;
		tmp[3] = mCard4;
		tmp[4] = mCard5;
		for(int i=0 ;i< 5;i++){
			temp =0;
			for(int j=0 ;j< 5;j++){
				if(tmp[i].getValue() == tmp[j].getValue())
				{
					temp++;
				}
			}
			// Each count includes the card itself, so 4 means four cards share the value; with no
			// such value the result stays 0.
			if(temp == 4){
				kq = tmp[i].getValue();
				break;
			}
		}
		
		return kq;	
	}
	
	// ham xac dinh co phai la flush hay khong
	private static boolean flush(Card mCard1, Card mCard2, Card mCard3, Card mCard4, Card mCard5)
	{
		boolean kq = false;
		if((mCard1.getSub() == mCard2.getSub()) && (mCard1.getSub() == mCard3.getSub()) 
				&& (mCard1.getSub() == mCard4.getSub()) &&
				(mCard1.getSub() == mCard5.getSub()) ){
			int value1, value2, value3, value4, value5;
			
			value1 = mCard1.getValue();
			value2 = mCard2.getValue();
			value3 = mCard3.getValue();
			value4 = mCard4.getValue();
			value5 = mCard5.getValue();

			if(value1 != value2 && value1 != value3 && value1 != value4 && value1 != value5 &&
					value2 != value3 && value2 != value4 && value2 != value5 &&
					value3 != value4 && value3 != value5 &&
					value4 != value5)
			{
				int a1;
			
			  	a1 = min(value1, value2, value3, value4, value5);
			  	
			  	// Consecutive suited values are rejected so that a straight flush does not also
			  	// count as a flush; the sum test cannot see A-10-J-Q-K as a run.
			  	if(a1*5 + 1 + 2 + 3 + 4 == value1 + value2 + value3 + value4 + value5){
			  		kq = false;
			  	}
			  	else {
			  		kq = true; 
			  	}   	
			}
			else{
				kq = false;
			}
		}
		else{
			kq = false;
		}
		
		return kq;
	}
	
	// ham khai bao ham xac dinh co phai la full house hay khong
	private static int[] fullHouse(Card mCard1, Card mCard2, Card mCard3, Card mCard4, Card mCard5)
	{
		int temp;
		int[] values = new int[2];
		Card[] tmp = new Card[5];
		tmp[0] = mCard1;
		tmp[1] = mCard2;
		tmp[2] = mCard3;
		tmp[3] = mCard4;
		tmp[4] = mCard5;
		// The result is {trips, pair} values, or {0, 0} when the hand is not a full house.
		int tamCoValue = threeOfAkind(mCard1, mCard2, mCard3, mCard4, mCard5);
		
		if(tamCoValue > 0){
			// lay gia tri 1 bo bai va tim gia tri bai trong 4 la con lai
			for(int i=0 ;i< 4;i++){
				temp =0;
				for(int j=0 ;j< 5;j++){
					// Cards of the trip value are skipped, so a count of exactly 2 marks the pair:
					// in 7,7,7,K,K the K at index 3 counts 2.
					if(tmp[i].getValue() != tamCoValue && tmp[i].getValue() == tmp[j].getValue())
					{
						temp++;
					}
				}
				if(temp == 2){
					values[0] = tamCoValue;
					values[1] = tmp[i].getValue();
					break;
				}
			}
		}
		return values;
		
	}
	
	// ham khai bao ham xac dinh co phai la three of a kind hay khong
		private static int threeOfAkind(Card mCard1, Card mCard2, Card mCard3, Card mCard4, Card mCard5){
			int sameNumber = 0;
			Card[] tmp = new Card[5];
			tmp[0] = mCard1;
			tmp[1] = mCard2;
			tmp[2] = mCard3;
			tmp[3] = mCard4;
			tmp[4] = mCard5;
			int[] couple = new int[5];
			// couple[i] counts card i's value across the whole hand, itself included, so 3 marks
			// trips; a value held four times counts 4 and is not returned.
			for(int i = 0; i< 5; i++){
				for(int j = 0; j< 5; j++){
					if (tmp[i].getValue() == tmp [j].getValue())
					{
						couple[i] += 1;
					}
				}	
			}

			for (int k = 0; k < 5; k++)
			{
				if (couple[k] == 3)
				{
					android.util.Log.d(TAG, "compare threeOfAkind value " + tmp[k].getValue());
					sameNumber = tmp[k].getValue();
					return sameNumber;
				}
			}
			android.util.Log.d(TAG, "compare threeOfAkind value " + sameNumber);
			return sameNumber;
		}
		
		// ham khai bao ham xac dinh co phai la three of a kind hay khong
		private static boolean threeOfAKind(Card mCard1, Card mCard2, Card mCard3){
    	// onePair on two cards rejects value 0, so a joker never completes this triple.
    	boolean kq = false;
    	// check three of a kind
    	if(onePair(mCard1,mCard2) && onePair(mCard1,mCard3) && onePair(mCard2, mCard3)){
    		kq = true;
    	}
    	return kq;
	    }
	
	// ham khai bao ham xac dinh co phai la two pair hay khong
	private static int[] twoPairs(Card mCard1, Card mCard2, Card mCard3, Card mCard4, Card mCard5)
	{
		int couple1 = 0;
		int couple2 = 0;
		int temp;
		int[] values = new int[2];
		Card[] tmp = new Card[5];
		tmp[0] = mCard1;
		tmp[1] = mCard2;
		tmp[2] = mCard3;
		tmp[3] = mCard4;
		tmp[4] = mCard5;

		for(int i=0 ;i< 5;i++){
			temp =0;
			for(int j=0 ;j< 5;j++){
				// Once couple1 is set, cards of that value fail the test and count 0, so a pair's
				// second card cannot be taken again as couple2. Example: 9,4,9,4,K sets couple1 =
				// 9 at index 0 and couple2 = 4 at index 1.
				if(tmp[i].getValue() != couple1 && tmp[i].getValue() != couple2 && tmp[i].getValue() == tmp[j].getValue())
				{
					temp++;
				}
			}
			
			// 0 stands for not found yet, so the first value counted exactly twice fills couple1
			// and the next fills couple2.
			if(temp == 2 && couple1 == 0){
				couple1 = tmp[i].getValue();
			}
			else if(temp == 2 && couple1 != 0){
				couple2 = tmp[i].getValue();
			}
		}
		// In a full house the trip value counts 3 rather than 2, so only the pair is found and the
		// result stays {0, 0}.
		if(couple1 > 0 && couple2 > 0){
			values[0] = ( couple1 > couple2 ? couple1 : couple2);
			values[1] = couple1 > couple2 ? couple1 : couple2;
		}

		return values;
	}
	
	// check xem 4 la co phai la two pair hay khong
	private static boolean twoPairs(Card mCard1, Card mCard2, Card mCard3, Card mCard4)
	{
		// Each of the six ways to pair two cards is tried. A pairing fails when a third card
		// shares its value and succeeds when the other two cards pair: 7,7,K,K passes, while
		// 7,7,7,K fails every test. onePair on two cards ignores value 0, so a joker without a
		// value never pairs.
		boolean kq = false;
		// check xem card1 va cac la khac
		if(onePair(mCard1, mCard2))
		{
			if(onePair(mCard1, mCard3) || onePair(mCard2, mCard3) ||
					onePair(mCard1, mCard4) || onePair(mCard2, mCard4))
			{
				kq = false;
			}
			else if(onePair(mCard3, mCard4))
			{
				kq = true;
			}
		}
		
		//neu check sai thi xac dinh lai la cap khac
		if(onePair(mCard1, mCard3))
		{
			if(onePair(mCard1, mCard2) || onePair(mCard3, mCard2) ||
					onePair(mCard1, mCard4) || onePair(mCard3, mCard4))
			{
				kq = false;
			}
			else if(onePair(mCard2, mCard4))
			{
				kq = true;
			}
		}
		
		//neu check sai thi xac dinh lai la cap khac
		if(onePair(mCard1, mCard4))
		{
			if(onePair(mCard1, mCard2) || onePair(mCard4, mCard2) ||
					onePair(mCard1, mCard3) || onePair(mCard4, mCard3))
			{
				kq = false;
			}
			else if(onePair(mCard2, mCard3))
			{
				kq = true;
			}
		}
		
		//neu van sai thi xac lai la cap khac
		if(onePair(mCard2, mCard3))
		{
			if(onePair(mCard2, mCard1) || onePair(mCard3, mCard1) ||
					onePair(mCard2, mCard4) || onePair(mCard3, mCard4))
			{
				kq = false;
			}
			else if(onePair(mCard1, mCard4))
			{
				kq = true;
			}
		}
		
		//neu van sai thi xac lai la cap khac
		if(onePair(mCard2, mCard4))
		{
			if(onePair(mCard2, mCard1) || onePair(mCard4, mCard1) ||
					onePair(mCard2, mCard3) || onePair(mCard4, mCard3))
			{
				kq = false;
			}
			else if(onePair(mCard1, mCard3))
			{
				kq = true;
			}
		}
		
		//neu van sai thi xac lai la cap khac
		if(onePair(mCard3, mCard4))
		{
			if(onePair(mCard3, mCard1) || onePair(mCard4, mCard1) ||
					onePair(mCard3, mCard2) || onePair(mCard4, mCard2))
			{
				kq = false;
			}
			else if(onePair(mCard1, mCard2))
			{
				kq = true;
			}
		}
		return kq;
	}
	
	// ham xac dinh xem no co phai la cap doi khong ?
	private static int onePair(Card mCard1, Card mCard2, Card mCard3, Card mCard4, Card mCard5)
	{
		int kq = 0;
		// Full houses and two pairs return 0 first, so a positive result means a single value held
		// twice; 7,7,7,K,K gives 0 through the full house test.
		if (fullHouse(mCard1, mCard2, mCard3, mCard4, mCard5)[0] > 0){
			return kq;
		}
		else if(twoPairs(mCard1, mCard2, mCard3, mCard4, mCard5)[0] > 0)
			return kq;
		
		Card[] tmp = new Card[5];
		tmp[0] = mCard1;
		tmp[1] = mCard2;
		tmp[2] = mCard3;
		tmp[3] = mCard4;
		tmp[4] = mCard5;
		int[] couple = new int[5];
		for(int i = 0; i< 5; i++){
			for(int j = 0; j< 5; j++){
				if (tmp[i].getValue() == tmp [j].getValue())
				{
					couple[i] += 1;
				}
			}	
		}
		// The first card counted exactly twice gives the value; a trips hand has no such card and
		// ends at 0.
		for (int k = 0; k < 5; k++)
		{
			if (couple[k] == 2)
			{
				android.util.Log.d(TAG, "compare onePair value " + tmp[k].getValue());
				return tmp[k].getValue();
			}
		}
		android.util.Log.d(TAG, "compare onePair value " + kq);
		return kq;
	    }
	
	
	// check xem 2 laf co phai la 1 cap khong ?
	private static boolean onePair(Card mCard1, Card mCard2)
	{
		boolean kq = false;
		// Value 0 on either side gives false, so jokers never pair.
		if(mCard1.getValue() != 0 && mCard2.getValue() != 0){
			if(mCard1.getValue() == mCard2.getValue())
			{
				kq = true;
			}
			else
			{
				kq = false;
			}
		}
	
		return kq;
	}
	
	// ham so sanh cac con bai da duoc sap xep
	private static int CompareSortedValues(Card[] player1, Card[] player2)
	{
		android.util.Log.d("conror", "CompareSortedValues");
		// copy both players' cards, counting an ace as 14 except at the low end of a straight
		int size = player1.length;
		// The sort below works on these copies, so it neither reorders nor rewrites the caller's
		// cards.
		Card[] p1 = new Card[size];
		Card[] p2 = new Card[size];
		// In a straight the ace is high only beside a king: A-2-3-4-5, or A-2-3-4 with the joker,
		// keeps it at 1 (score has already made a joker straight's high ace 14).
		boolean aceHigh1 = !is2Straight || max(player1[0].getValue(), player1[1].getValue(), player1[2].getValue(), player1[3].getValue(), player1[4].getValue()) == 13;
		boolean aceHigh2 = !is2Straight || max(player2[0].getValue(), player2[1].getValue(), player2[2].getValue(), player2[3].getValue(), player2[4].getValue()) == 13;
		for(int i=0; i<size; i++){
			p1[i] = new Card(mContext);
			p1[i].setValue(player1[i].getValue());
			p1[i].setSub(player1[i].getSub());
			if (p1[i].getValue() == 1 && aceHigh1)
				p1[i].setValue(14);
			p2[i] = new Card(mContext);
			p2[i].setValue(player2[i].getValue());
			p2[i].setSub(player2[i].getSub());	
			if (p2[i].getValue() == 1 && aceHigh2)
				p2[i].setValue(14);
		}
		
		// sort players' cards to get big - small
		for(int i=0; i<(size - 1); i++){
			for(int j=i+1; j<size; j++){
				if(p1[i].getValue() < p1[j].getValue()){
					swap(p1[i], p1[j]);		
				}
				if(p2[i].getValue() < p2[j].getValue()){
					swap(p2[i], p2[j]);		
				}
			}
		}
		// Straights and joker straight flushes are ranked by the top card alone and then by its
		// suit. Example: joker,9,10,J,Q against 8,9,10,J,Q ties at Q, so the suits of the two
		// queens decide.
		if(is2FlushJoker || is2Straight){
			if(p1[0].getValue() == p2[0].getValue()){
				return (p1[0].getSub()> p2[0].getSub() ? 1 : 2);
			}
			else if(p1[0].getValue() > p2[0].getValue()){
				return 1;
			}
			else{
				return 2;
			}
			
		}
		else {
			// The first slot from the top where the values differ decides.
			for(int i=0; i<size; i++){
				if(p1[i].getValue() > p2[i].getValue()){
					return 1;
				}
				else if(p1[i].getValue() < p2[i].getValue()){
					return 2;
				}
			}
			
			// if all values are each pair equal
			// compare by sub
			android.util.Log.d(TAG, "all values are each pair equal");
			// For two pairs the negative kicker sorts last, so an exact tie goes by the kicker's
			// suit.
			if(is2Pairs){
				return (p1[4].getSub() > p2[4].getSub() ? 1 : 2);
			}
			else if(is1Pairs){
				// For one pair the zeroed pair cards fill the last two slots, so player 1 wins
				// when either of them has the suit Define.spade.
				if(p1[3].getSub() == Define.spade || p1[4].getSub() == Define.spade){
					return 1;
				}
				else {
					return 2;
				}
			}
			else if(size > 0){
				// Otherwise the suit of the top card decides, and equal suits give player 2.
				return (p1[0].getSub() > p2[0].getSub() ? 1 : 2);
			}
			return 2;
		}	
	}
	
	/**
	 * Swaps value and suit rather than references, because reassigning the parameters would leave
	 * the array slots unchanged.
	 */
	private static void swap(Card c1, Card c2){
		Card tmpCard = new Card(mContext);
		tmpCard.setValue(c1.getValue());
		tmpCard.setSub(c1.getSub());
		c1.setValue(c2.getValue());
		c1.setSub(c2.getSub());
		c2.setValue(tmpCard.getValue());
		c2.setSub(tmpCard.getSub());
	}
	/**
	 * Counter shared across isEqual's loops; isEqual resets it before returning.
	 */
	static int temp = 0;

	
	public static Card remove2Couple1()
	{
		Card couple1 = new Card(mContext);
		Card couple2 = new Card(mContext);
		int kq;
		// In a two-pair hand, dropping the kicker still leaves two pairs, so the first subset that
		// is not two pairs has left out a pair card, whose value marks one pair.
		if(!twoPairs(stam1[0], stam1[1], stam1[2], stam1[3]))
		{
			couple1 = stam1[4];
		}
		else if(!twoPairs(stam1[0], stam1[1], stam1[2], stam1[4]))
		{
			couple1 = stam1[3];
		}
		else if(!twoPairs(stam1[0], stam1[1], stam1[3], stam1[4]))
		{
			couple1 = stam1[2];
		}
		else if(!twoPairs(stam1[0], stam1[2], stam1[3], stam1[4]))
		{
			couple1 = stam1[1];
		}
		else if(!twoPairs(stam1[1], stam1[2], stam1[3], stam1[4]))
		{
			couple1 = stam1[0];
		}
		// The cards of that pair are set to 0 in stam1 itself, so stam1 stays changed after the
		// call before removeCouple1 is asked for a card of the other pair.
		for(int i = 0; i <5; i++)
		{
			if (stam1[i].getValue() == couple1.getValue())
			{
				stam1[i].setValue(0);
			}
		}
		couple2 = removeCouple1();
		// compare2Cards picks the higher of the two pair cards, with an ace counting as 14.
		kq = compare2Cards(couple1, couple2);
		if(kq == 1)
		{
			return couple1;
		}
		else{
			return couple2;
		}
	}
	
	/**
	 * Same steps as remove2Couple1, zeroing pair cards in stam2.
	 */
	public static Card remove2Couple2()
	{
		Card couple1 = new Card(mContext);
		Card couple2 = new Card(mContext);
		int kq;
		if(!twoPairs(stam2[0], stam2[1], stam2[2], stam2[3]))
		{
			couple1 = stam2[4];
		}
		else if(!twoPairs(stam2[0], stam2[1], stam2[2], stam2[4]))
		{
			couple1 = stam2[3];
		}
		else if(!twoPairs(stam2[0], stam2[1], stam2[3], stam2[4]))
		{
			couple1 = stam2[2];
		}
		else if(!twoPairs(stam2[0], stam2[2], stam2[3], stam2[4]))
		{
			couple1 = stam2[1];
		}
		else if(!twoPairs(stam2[1], stam2[2], stam2[3], stam2[4]))
		{
			couple1 = stam2[0];
		}
		for(int i = 0; i <5; i++)
		{
			if (stam2[i].getValue() == couple1.getValue())
			{
				stam2[i].setValue(0);
			}
		}
		couple2 = removeCouple2();
		kq = compare2Cards(couple1, couple2);
		if(kq == 1)
		{
			return couple1;
		}
		else{
			return couple2;
		}
	}
	
	public static Card removeCouple1()
	{
		Card couple = new Card(mContext);
		// A pair card is one whose removal leaves no pair among the rest. In 7,7,K,9,3, dropping
		// the 3, 9 or K keeps the 7s paired, while dropping a 7 at index 1 leaves none, so that 7
		// is returned. This holds while the fresh card in the fifth slot matches none of the four.
		if( onePair (stam1[0], stam1[1], stam1[2], stam1[3], couple) == 0)
		{
			couple = stam1[4];
		}
		else if( onePair (stam1[0], stam1[1], stam1[2], stam1[4], couple) == 0){
			couple = stam1[3];
		}
		else if( onePair (stam1[0], stam1[1], stam1[3], stam1[4], couple) == 0){
			couple = stam1[2];
		}
		else if( onePair (stam1[0], stam1[2], stam1[3], stam1[4], couple) == 0){
			couple = stam1[1];
		}
		else if( onePair (stam1[1], stam1[2], stam1[3], stam1[4], couple) == 0){
			couple = stam1[0];
		}
		return couple;
	}

	public static Card removeCouple2()
	{
		// Same test as removeCouple1, run on stam2.
		Card couple = new Card(mContext);
		if( onePair (stam2[0], stam2[1], stam2[2], stam2[3], couple) == 0)
		{
			couple = stam2[4];
		}
		else if( onePair (stam2[0], stam2[1], stam2[2], stam2[4], couple) == 0){
			couple = stam2[3];
		}
		else if( onePair (stam2[0], stam2[1], stam2[3], stam2[4], couple) == 0){
			couple = stam2[2];
		}
		else if( onePair (stam2[0], stam2[2], stam2[3], stam2[4], couple) == 0){
			couple = stam2[1];
		}
		else if( onePair (stam2[1], stam2[2], stam2[3], stam2[4], couple) == 0){
			couple = stam2[0];
		}
		return couple;
	}
	
	public static int compare2Cards(Card st1, Card st2)
	{
		// Returns only 1 or 2: equal values go to the higher suit number, and equal suits go to
		// the second card.
		if(st1.getValue() == st2.getValue())
        {
    	     if(st1.getSub() <= st2.getSub())
    		     return 2;
    		 else
    		     return 1;
        }
        else
        {
        	int vl1 = st1.getValue();
        	int vl2 = st2.getValue();
        	// An ace counts as 14 only when the values differ. Example: ace against king gives 14
        	// > 13, so the result is 1.
        	if (vl1 ==1 ){
        		vl1 =14;
        	}
        	if (vl2 ==1 ){
        		vl2 =14;
        	}
        	 if(vl1 <= vl2)
    		     return 2;
    		 else
    		     return 1;
        }
	}
	
	/**
	 * Gives each hand's joker the value of its highest other card, with an ace as 14.
	 */
	private static void jokerTakesHighCard(){
		int joker1 = hasJoker(stam1), joker2 = hasJoker(stam2);
		for(int i=0; i<5; i++){
			// A card of equal value wins compare2Cards only with a higher suit, and then it writes
			// the same value. The scan therefore ends with the joker holding the highest value
			// while keeping its own suit.
			if(joker1 > -1 && compare2Cards(stam1[i], stam1[joker1]) == 1) stam1[joker1].setValue(stam1[i].getValue());
			if(joker2 > -1 && compare2Cards(stam2[i], stam2[joker2]) == 1) stam2[joker2].setValue(stam2[i].getValue());
		}
	}

	public static int hasJoker(Card[] stam){
		// Reads exactly five entries and returns the index of the first card of value 0, or -1
		// when there is none.
		for(int i=0; i<5; i++){
			if(stam[i].getValue() == 0){
				return i;	
			}
		}
		return -1;
	}

	public static int compareFurther()
	{
		// kq starts at 1, which stands when max1 > max2.
		int kq = 1;
		getMax();
		if(max1 <= max2){
			if(max1 < max2)
				return 2;
			else{
				android.util.Log.d("conror", "max1 = max2");
				// An ace top is stored as 1, so when the top is 14 the search below looks for
				// value 1.
				if(max1 == 14 || max2 == 14){
					max1 = 1; max2 = 1;
				}
				Card st1 = new Card(mContext);
				Card st2 = new Card(mContext);
				
				// Each loop takes the first card holding the top value, and compare2Cards then
				// decides by suit because the values are equal. Example: two 9-K straights tie at
				// 13, so the king with the higher suit number wins, and equal suits give 2.
				for(int i=0; i<5; i++){
					if(stam1[i].getValue() == max1){
						st1 = stam1[i];
						android.util.Log.e("Card max of straight st1=", "" + st1.getValue());
						break;
					}
				}
				for(int i=0; i<5; i++){
					if(stam2[i].getValue() == max2){
						st2 = stam2[i];
						android.util.Log.e("Card max of straight st2=", "" + st2.getValue());
						break;
					}
				}
				
				
				if(compare2Cards(st1, st2) != 0)
					return compare2Cards(st1, st2);
				else{
					android.util.Log.e("Card sub max of straight st1=", "" + st1.getSub());
					android.util.Log.e("Card sub max of straight st2=", "" + st2.getSub());
					kq =  st1.getSub() > st2.getSub() ? 1 : 2;
				}
			}
		}
		return kq;
	}
	
	public static void getMax()
	{
		// A lowest value of 1 with a highest of 13 in a straight means A-10-J-Q-K, so the top is
		// lifted to 14 to beat a king-high run such as 9-10-J-Q-K, which stays at 13.
		int min1 = min(stam1[0].getValue(), stam1[1].getValue(), stam1[2].getValue(), stam1[3].getValue(), stam1[4].getValue());
		max1 = max(stam1[0].getValue(), stam1[1].getValue(), stam1[2].getValue(), stam1[3].getValue(), stam1[4].getValue());
		if(min1 == 1 && is2Straight && max1 == 13 )
			max1 = 14;
		int min2 = min(stam2[0].getValue(), stam2[1].getValue(), stam2[2].getValue(), stam2[3].getValue(), stam2[4].getValue());
		max2 = max(stam2[0].getValue(), stam2[1].getValue(), stam2[2].getValue(), stam2[3].getValue(), stam2[4].getValue());
		if(min2 == 1 && is2Straight && max2 == 13 )
			max2 = 14;
	}
}
