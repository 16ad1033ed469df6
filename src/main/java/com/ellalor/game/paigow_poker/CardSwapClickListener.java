/*
 * Runs the same two-tap pick and swap as CardSelectClickListener, once EnableCardClicksRunnable
 * attaches it, and also records where each picked card sits in the human player's seven-card
 * array. The index, value and sub of the first pick go to Single_PaiGow.mIdx1, mVal1 and mSub1.
 * Those of the second pick go to mIdx2, mVal2 and mSub2. Unlike the select listener, it does not
 * check IsMoving().
 */
package com.ellalor.game.paigow_poker;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.ellalor.game.paigow_poker.view.Card;

class CardSwapClickListener implements OnClickListener {
	CardSwapClickListener(EnableCardClicksRunnable outer) {
		this.outer = outer;
	}

	final EnableCardClicksRunnable outer;

	@Override
	public void onClick(View v) {
		if (Single_PaiGow.isGetAllCards && !Single_PaiGow.isCardsChanged) {
			Card mOnClickCard = (Card) v;
			Log.d("test", "runnableTouchCard val " + mOnClickCard.getValue());
			if (Single_PaiGow.mPickCard1 == null) {
				Single_PaiGow.mPickCard1 = mOnClickCard;
				mOnClickCard.renderCard(Color.BLUE, 3, true);
				// Finds the tapped card in mPlayer[0]'s array by value and sub. The scan does not
				// stop at a match, so if two entries matched, the later index would win. For
				// example, tapping the card stored at index 4 sets mIdx1 to 4.
				for (int i = 0; i < 7; i++) {
					if (Single_PaiGow.mPlayer[0].getCard()[i].getValue() == mOnClickCard
							.getValue()
							&& Single_PaiGow.mPlayer[0].getCard()[i].getSub() == mOnClickCard
									.getSub()) {
						Single_PaiGow.mIdx1 = i;
						Single_PaiGow.mVal1 = mOnClickCard.getValue();
						Single_PaiGow.mSub1 = mOnClickCard.getSub();
						Log.d("test", "runnableTouchCard which " + i);
					}
				}
			} else {
				if (Single_PaiGow.mPickCard1.getValue() == mOnClickCard.getValue()
						&& Single_PaiGow.mPickCard1.getSub() == mOnClickCard
								.getSub()) {
					// Tapping the marked card again unmarks it, while mIdx1, mVal1 and mSub1 keep
					// their values until the next first pick.
					Single_PaiGow.mPickCard1 = null;
					mOnClickCard.renderCard(Color.BLUE, 3, false);
				} else {
					mOnClickCard.renderCard(Color.BLUE, 3, true);
					Single_PaiGow.mPickCard2 = mOnClickCard;

					for (int i = 0; i < 7; i++) {
						if (Single_PaiGow.mPlayer[0].getCard()[i].getValue() == mOnClickCard.getValue()
								&& Single_PaiGow.mPlayer[0].getCard()[i].getSub() == mOnClickCard.getSub()) {
							Single_PaiGow.mIdx2 = i;
							Log.d("test", "runnableTouchCard which " + i);
						}
					}
					// remember the second card, bring both picked cards to the front and swap their positions
					Single_PaiGow.mVal2 = mOnClickCard.getValue();
					Single_PaiGow.mSub2 = mOnClickCard.getSub();
					Single_PaiGow.parent.removeView(Single_PaiGow.mPickCard1);
					Single_PaiGow.parent.removeView(Single_PaiGow.mPickCard2);
					Single_PaiGow.parent.addView(Single_PaiGow.mPickCard1);
					Single_PaiGow.parent.addView(Single_PaiGow.mPickCard2);
					Single_PaiGow.mPickCard1.moveCardByAnimation(Single_PaiGow.mPickCard1.getX(), Single_PaiGow.mPickCard1
							.getY(), Single_PaiGow.mPickCard2.getX(), Single_PaiGow.mPickCard2.getY());
					Single_PaiGow.mPickCard2.moveCardByAnimation(Single_PaiGow.mPickCard2.getX(), Single_PaiGow.mPickCard2
							.getY(), Single_PaiGow.mPickCard1.getX(), Single_PaiGow.mPickCard1.getY());
					Single_PaiGow.mPickCard1.renderCard(Color.BLUE, 3, false);
					Single_PaiGow.mPickCard2.renderCard(Color.BLUE, 3, false);

					// Clearing both picks lets the next tap start a new pair, while the recorded
					// indexes, values and subs stay set.
					Single_PaiGow.mPickCard1 = null;
					Single_PaiGow.mPickCard2 = null;
				}
			}
		}
	}// onclick end

}
