/*
 * Polls every 500 ms through the shared handler until no card is animating, then raises both
 * change buttons, hides the betting buttons and money labels, and installs a click listener on
 * each of the first player's seven cards. All state lives in static fields of
 * ServerActivity_PaiGow. A first click marks a card, clicking the same card clears the mark, and a
 * different second card starts both animating to each other's position.
 */
package com.ellalor.game.paigow_poker.server;

import static com.ellalor.game.paigow_poker.server.ServerActivity_PaiGow.*;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.ellalor.game.paigow_poker.view.Card;

// Shows the change buttons once no card is moving and lets the player swap two picked cards.
class ShowChangeButtonRunnable implements Runnable{

	@Override
	public void run(){
		if(IsMoving()){
			handler.postDelayed(runnableShowChangeBtn, 500);
		} else {
			// Removing then re-adding a view puts it last among the parent's children, so it draws
			// above the cards.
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

			for (int i=0;i<7;i++){

				mPlayer[0].getCard()[i].setOnClickListener(new View.OnClickListener() {
					public void onClick(View v)
					{
						// Clicks are ignored until all cards are dealt, once isCardsChanged is
						// set, or while any card moves.
						if(!isGetAllCards|| isCardsChanged || IsMoving()){
							return;
						}
						Card t = (Card) v;
						Log.d("test", "runnableTouchCard val " + t.getValue());
						// Cards count as the same when value and sub match, not by object
						// identity.
						if(mPickCard1 == null){
							mPickCard1 = t;
							mPickCard1.renderCard(Color.BLUE, 3, true);
						} else if(mPickCard1.getValue() == t.getValue()
								&&mPickCard1.getSub() == t.getSub()) {
							mPickCard1 = null;
							t.renderCard(Color.BLUE, 3, false);
						} else {
							t.renderCard(Color.BLUE, 3, true);
							mPickCard2 = t;
							// Both picked cards are raised above the rest so their crossing
							// animation is drawn on top.
							parent.removeView(mPickCard1);
							parent.removeView(mPickCard2);
							parent.addView(mPickCard1);
							parent.addView(mPickCard2);
							mPickCard1.moveCardByAnimation(mPickCard1.getX(), mPickCard1.getY(),
									mPickCard2.getX(), mPickCard2.getY());
							mPickCard2.moveCardByAnimation(mPickCard2.getX(), mPickCard2.getY(),
									mPickCard1.getX(), mPickCard1.getY());

							mPickCard1.renderCard(Color.BLUE, 3, false);
							mPickCard2.renderCard(Color.BLUE, 3, false);

							mPickCard1 = null;
							mPickCard2 = null;
						}
					}
				});
			}
		}
	}
}
