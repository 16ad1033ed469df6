/*
 * Holds a player's name, chip account and hand, sizing the hand from the game mode in PPoker at
 * construction: seven slots for seven-card stud or pai gow, five otherwise. The mode must be set
 * before a Player is created, because the array is never resized afterwards.
 */
package com.ellalor.game.paigow_poker.define;

import com.ellalor.game.paigow_poker.PPoker;
import com.ellalor.game.paigow_poker.view.Card;

public class Player {
	private String _name;
	private int _account;
	private Card mCard[];
	int temp=0;

	public Player(String name,int acc){
		
		_name=name;
		_account=acc;
		if(PPoker.StudType == Define.STUD_TYPE_7CARDS || PPoker.CardType == Define.CARD_TYPE_PAIGOW )
			mCard=new Card[7];
		else
			mCard=new Card[5];
	}
	public Player(){
		_name="";
		if(PPoker.StudType == Define.STUD_TYPE_7CARDS || PPoker.CardType == Define.CARD_TYPE_PAIGOW )
			mCard=new Card[7];
		else
			mCard=new Card[5];
	}

	/**
	 * Copies as many cards as the hand holds, so c needs at least that many entries; temp counts
	 * copies across all calls.
	 */
	public void setValueCard(Card [] c){
			for(int i=0;i<mCard.length;i++){
				mCard[i]=c[i];
				temp++;
			}
	}
	
	public void setCard(int i,Card c){
		mCard[i]=c;
	}
	/**
	 * Returns the internal array itself, so writes through it change this hand.
	 */
	public Card[] getCard(){
		return mCard;
	}
	
	public String getName() {
		return _name;
	}

	public void setName(String name) {
		this._name = name;
	}

	public int getAccount() {
		return _account;
	}

	public void setAccount(int account) {
		this._account = account;
	}

}
