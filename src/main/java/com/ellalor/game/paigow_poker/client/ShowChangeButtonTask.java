/*
 * Brings up the card-exchange controls once no card is animating, hides the betting controls and
 * makes the local player's seven cards tappable for swapping. The views, flags and two pick slots
 * it uses are static state of ClientActivity_PaiGow. One tap selects a card, a tap on the same
 * card deselects it, and a tap on another card swaps the pair by animation.
 */
package com.ellalor.game.paigow_poker.client;

import static com.ellalor.game.paigow_poker.client.ClientActivity_PaiGow.*;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.ellalor.game.paigow_poker.view.Card;

class ShowChangeButtonTask implements Runnable {

	@Override
	public void run() {
		// While any card is still moving, retry after 500 ms by posting runnableShowChangeBtn, so
		// the controls appear only after animations settle.
		if (IsMoving()) {
			
			handler.postDelayed(runnableShowChangeBtn, 500);
		} else {
			
			// Removing and re-adding a view puts it last among the parent's children, so it is
			// drawn above the cards.
			parent.removeView(changeBtn);
			parent.addView(changeBtn);
			parent.removeView(changeOKBtn);
			parent.addView(changeOKBtn);
			changeBtn.setVisibility(View.VISIBLE);
			changeOKBtn.setVisibility(View.VISIBLE);
			bet1chipBtn.setVisibility(View.INVISIBLE);
			bet2chipsBtn.setVisibility(View.INVISIBLE);
			betFoldBtn.setVisibility(View.INVISIBLE);
			betCallBtn.setVisibility(View.INVISIBLE);
			betRaiseBtn.setVisibility(View.INVISIBLE);
			useMoneyTv1.setVisibility(View.INVISIBLE);
			useMoneyTv2.setVisibility(View.INVISIBLE);
			noticeTv1.setVisibility(View.INVISIBLE);

			// Indexes 0 to 6, so mPlayer[0] must hold at least seven cards.
			for (int i = 0; i < 7; i++) {
				mPlayer[0].getCard()[i].setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Swapping is only possible after all cards are dealt and before
								// the change is committed, and not while cards are moving.
								if (isGetAllCards == true && isCardsChanged == false && !IsMoving()) {

									Card pickedCard = (Card) v;
									Log.d("test", "runnableTouchCard val " + pickedCard.getValue());

									if (mPickCard1 == null) {

										mPickCard1 = pickedCard;
										mPickCard1.renderCard(Color.BLUE, 3f, true);
									} else if (mPickCard1.getValue() == pickedCard.getValue() && mPickCard1.getSub() == pickedCard.getSub()) {

										// Same value and sub means the selected card was tapped
										// again, so the selection is cleared.
										mPickCard1 = null;
										pickedCard.renderCard(Color.BLUE, 3f, false);

									} else {
										// Second card picked: swap the two cards

										pickedCard.renderCard(Color.BLUE, 3f, true);
										mPickCard2 = pickedCard;

										// Re-adding both cards raises them above the rest of the
										// table while they slide.
										parent.removeView(mPickCard1);
										parent.removeView(mPickCard2);
										parent.addView(mPickCard1);
										parent.addView(mPickCard2);

										// Each card slides from its own position to the other's.
										mPickCard1.moveCardByAnimation(mPickCard1.getX(), mPickCard1.getY(), mPickCard2.getX(), mPickCard2.getY());
										mPickCard2.moveCardByAnimation(mPickCard2.getX(), mPickCard2.getY(), mPickCard1.getX(), mPickCard1.getY());

										mPickCard1.renderCard(Color.BLUE, 3f, false);
										mPickCard2.renderCard(Color.BLUE, 3f, false);

										// Clearing both slots makes the next tap start a new
										// selection.
										mPickCard1 = null;
										mPickCard2 = null;
									}
								}
							}
						});

			}
		}
	}
}
