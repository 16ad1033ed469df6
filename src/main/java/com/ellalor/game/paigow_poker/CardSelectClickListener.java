/*
 * Lets the player swap the on-screen places of two of their seven cards, once
 * ShowChangeButtonsRunnable attaches it to each card. The first tap marks a card, and the second
 * tap either unmarks it or swaps the two. The pending pick is kept in the static
 * Single_PaiGow.mPickCard1, which CardSwapClickListener also uses.
 */
package com.ellalor.game.paigow_poker;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.ellalor.game.paigow_poker.view.Card;

class CardSelectClickListener implements OnClickListener {

	CardSelectClickListener(ShowChangeButtonsRunnable outer) {
		this.outer = outer;
	}

	final ShowChangeButtonsRunnable outer;
	@Override
	public void onClick(View v) {
		
		// Taps count only when isGetAllCards is set, isCardsChanged is not, and IsMoving() reports
		// no motion, so a new swap cannot start while cards are still animating.
		if(Single_PaiGow.isGetAllCards && !Single_PaiGow.isCardsChanged && !Single_PaiGow.IsMoving()){
		Card mOnClickCard = (Card)v;
		Log.d("test", "runnableTouchCard val " + mOnClickCard.getValue());
		if(Single_PaiGow.mPickCard1 == null){
			Single_PaiGow.mPickCard1 = mOnClickCard;
			mOnClickCard.renderCard(Color.BLUE, 3, true);
		}
		else {
			// Cards match by value and sub, so tapping the marked card again clears the pick and
			// its highlight.
			if(Single_PaiGow.mPickCard1.getValue() == mOnClickCard.getValue() && Single_PaiGow.mPickCard1.getSub() == mOnClickCard.getSub()){
				Single_PaiGow.mPickCard1 = null;
				mOnClickCard.renderCard(Color.BLUE, 3, false);
			}
			else {
				mOnClickCard.renderCard(Color.BLUE, 3, true);
				Single_PaiGow.mPickCard2 = mOnClickCard;
				Single_PaiGow.parent.removeView(Single_PaiGow.mPickCard1);
				Single_PaiGow.parent.removeView(Single_PaiGow.mPickCard2);
				Single_PaiGow.parent.addView(Single_PaiGow.mPickCard1);
				Single_PaiGow.parent.addView(Single_PaiGow.mPickCard2);
				Single_PaiGow.mPickCard1.moveCardByAnimation(Single_PaiGow.mPickCard1.getX(), Single_PaiGow.mPickCard1.getY(), Single_PaiGow.mPickCard2.getX(), Single_PaiGow.mPickCard2.getY());
				Single_PaiGow.mPickCard2.moveCardByAnimation(Single_PaiGow.mPickCard2.getX(), Single_PaiGow.mPickCard2.getY(), Single_PaiGow.mPickCard1.getX(), Single_PaiGow.mPickCard1.getY());
				Single_PaiGow.mPickCard1.renderCard(Color.BLUE, 3, false);
				Single_PaiGow.mPickCard2.renderCard(Color.BLUE, 3, false);
								
				// Both picks are cleared so that the next tap starts a fresh pair.
				Single_PaiGow.mPickCard1 = null;
				Single_PaiGow.mPickCard2 = null;
			}
		}
		}
	}//onclick end
	 
}
