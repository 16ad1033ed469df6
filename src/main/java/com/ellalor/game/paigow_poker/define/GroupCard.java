/*
 * Holds five Card references; getCard returns the internal array itself, so edits through it
 * change this group.
 */
package com.ellalor.game.paigow_poker.define;

import com.ellalor.game.paigow_poker.view.Card;

public class GroupCard {
  
  public Card[] mCard = new Card[5];
  
  public GroupCard(){
 }
  
  /**
   * Copies the first five references, so NewCard needs length five or more, else an
   * ArrayIndexOutOfBoundsException is thrown.
   */
  public void setValueCard(Card[] NewCard){
    for(int i=0;i<5;i++)
        mCard[i]=NewCard[i];
       
  }
  
  public void setCard(int i,Card mNewCard){    
    mCard[i]=mNewCard;
  } 
  
  public Card[] getCard(){
    return mCard;
  }
  
}
