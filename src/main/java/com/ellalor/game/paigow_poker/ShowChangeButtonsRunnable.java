/*
 * Shows the card-change controls once no card is moving. While IsMoving() is true, it re-posts
 * Single_PaiGow.runnableShowChangeBtn after 500 ms. After that, it brings changeBtn and
 * changeOKBtn to the front and shows them, and hides the betting buttons. It also empties both
 * money labels and gives each of the seven cards a CardSelectClickListener, so the player can
 * start swapping.
 */
package com.ellalor.game.paigow_poker;

import android.view.View;

class ShowChangeButtonsRunnable implements Runnable {

	@Override
	public void run() {
		if (Single_PaiGow.IsMoving()) {
			Single_PaiGow.handler.postDelayed(Single_PaiGow.runnableShowChangeBtn, 500);
		} 
		else {
			Single_PaiGow.parent.removeView(Single_PaiGow.changeBtn);
			Single_PaiGow.parent.addView(Single_PaiGow.changeBtn);
			Single_PaiGow.parent.removeView(Single_PaiGow.changeOKBtn);
			Single_PaiGow.parent.addView(Single_PaiGow.changeOKBtn); 
			
			Single_PaiGow.changeBtn.setVisibility(View.VISIBLE);
			Single_PaiGow.changeOKBtn.setVisibility(View.VISIBLE);
			//and then hide the betting buttons
			Single_PaiGow.bet1chipBtn.setVisibility(View.INVISIBLE);
			Single_PaiGow.bet2chipsBtn.setVisibility(View.INVISIBLE);
			Single_PaiGow.betFoldBtn.setVisibility(View.INVISIBLE);
			Single_PaiGow.betCallBtn.setVisibility(View.INVISIBLE);
			Single_PaiGow.betRaiseBtn.setVisibility(View.INVISIBLE);

			Single_PaiGow.useMoneyTv1.setText(Single_PaiGow.emptyString);
			Single_PaiGow.useMoneyTv2.setText(Single_PaiGow.emptyString);

			for (int i = 0; i < 7; i++) {
				Single_PaiGow.mPlayer[0].getCard()[i].setOnClickListener(new CardSelectClickListener(this));
			}
		}
	}

}
