/*
 * Gives each of the human player's seven cards a new CardSwapClickListener.
 */
package com.ellalor.game.paigow_poker;

class EnableCardClicksRunnable implements Runnable {

	@Override
	public void run() {
		for (int i = 0; i < 7; i++) {
			Single_PaiGow.mPlayer[0].getCard()[i].setOnClickListener(new CardSwapClickListener(this));
		}
	}
}
