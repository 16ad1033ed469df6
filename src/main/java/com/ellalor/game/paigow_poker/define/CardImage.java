/*
 * Decodes every card, icon and chip bitmap into static fields that stay null until loadImage runs
 * with a Context. Card faces go into CardList[row][suit - 1], where the resource name is a suit
 * letter followed by a rank number, such as "h12", looked up in drawable. Draw poker in 21-card
 * mode loads only five ranks; every other mode loads all thirteen.
 */
package com.ellalor.game.paigow_poker.define;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.ellalor.game.paigow_poker.PPoker;
import com.ellalor.game.paigow_poker.R;

public class CardImage {
	public static Bitmap CloseCard, EmptyCard, JokerCard,Player1Icon,Player2Icon,
	Player1Icon_test,Player2Icon_test,Button,refereeIcon
	,Player1MrWillIcon,Player2MissMayIcon,Player2VirusIcon,Score
	,Coin_1,Coin_5,Coin_25,Coin_100,Coin_500,Coin_1000,Coin_5000;
	public static Bitmap[][] CardList;
	
	/**
	 * Each call decodes all bitmaps again and replaces the static references, so call it before
	 * any of them is drawn.
	 */
	public static void loadImage(Context context) {
		
		CloseCard = BitmapFactory.decodeResource(context.getResources(), R.drawable.b1fv);
		JokerCard = BitmapFactory.decodeResource(context.getResources(), R.drawable.joker);
		EmptyCard = BitmapFactory.decodeResource(context.getResources(), R.drawable.emptycard);
		Button =  BitmapFactory.decodeResource(context.getResources(), R.drawable.button);
		refereeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.shuffler);
		Player1MrWillIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.mr_will);
		Player2MissMayIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.miss_may);
		Player2VirusIcon= BitmapFactory.decodeResource(context.getResources(), R.drawable.virus);
		Coin_1=BitmapFactory.decodeResource(context.getResources(), R.drawable.m1);
		Coin_5=BitmapFactory.decodeResource(context.getResources(), R.drawable.m5);
		Coin_25=BitmapFactory.decodeResource(context.getResources(), R.drawable.m25);
		Coin_100=BitmapFactory.decodeResource(context.getResources(), R.drawable.m100);
		Coin_500=BitmapFactory.decodeResource(context.getResources(), R.drawable.m500);
		Coin_1000=BitmapFactory.decodeResource(context.getResources(), R.drawable.m1000);
		Coin_5000=BitmapFactory.decodeResource(context.getResources(), R.drawable.m5000);	
		
		// Picks the grid size: five rows for the 21-card draw deck, thirteen otherwise.
		if (PPoker.IS_DRAW_POKER){
			
			String name = "";
			
			if (PPoker.DrawType==Define.DRAW_TYPE_21CARDS){
				CardList = new Bitmap[Define.NUM_OF_EACH_SUB_21CARDS][Define.NUM_OF_SUB];		
			}else{
				CardList = new Bitmap[Define.NUM_OF_EACH_SUB_52CARDS][Define.NUM_OF_SUB];						
			}
			
			// Walks all thirteen ranks even in 21-card mode; the inner test keeps just ranks 1 and
			// 10 to 13.
			for (int i = 1; i <= Define.NUM_OF_EACH_SUB_52CARDS; i++) {
				
				if (PPoker.DrawType==Define.DRAW_TYPE_21CARDS){
					if (i==1 || i>=10){
						for (int j = 1; j <= Define.NUM_OF_SUB; j++) {
							// Maps suit constants 1 to 4 onto the prefixes c, d, h and s.
							switch (j) {
							case Define.club:
								name = "c" + i;
								break;
							case Define.diamond:
								name = "d" + i;
								break;
							case Define.heart:
								name = "h" + i;
								break;
							case Define.spade:
								name = "s" + i;
								break;
							}
							
							Log.d("conror","outofmemory i "+i+" j "+j);
							if (i>=10){
								// Packs ranks 10 to 13 into rows 1 to 4: for rank 12, 12 - 13 + 4
								// gives row 3.
								CardList[i - Define.NUM_OF_EACH_SUB_52CARDS+4][j - 1] = BitmapFactory.decodeResource(context
										.getResources(), context.getResources().getIdentifier(name,
										"drawable", context.getPackageName()));
							}else{
								// Only rank 1 reaches here in 21-card mode, and it takes row 0.
								CardList[i - 1][j - 1] = BitmapFactory.decodeResource(context
										.getResources(), context.getResources().getIdentifier(name,
										"drawable", context.getPackageName()));
							}							
						}
					}
				}else{
					for (int j = 1; j <= Define.NUM_OF_SUB; j++) {
						switch (j) {
						case Define.club:
							name = "c" + i;
							break;
						case Define.diamond:
							name = "d" + i;
							break;
						case Define.heart:
							name = "h" + i;
							break;
						case Define.spade:
							name = "s" + i;
							break;
						}
						
						
							// Rank i takes row i - 1, so "s13" lands in CardList[12][3].
							CardList[i - 1][j - 1] = BitmapFactory.decodeResource(context
									.getResources(), context.getResources().getIdentifier(name,
									"drawable", context.getPackageName()));
									
					}
				}				
			}			
		}else{

			String name = "";
			// Non-draw games always use the full 13 by 4 grid.
			CardList = new Bitmap[Define.NUM_OF_EACH_SUB_52CARDS][Define.NUM_OF_SUB];

			for (int i = 1; i <= Define.NUM_OF_EACH_SUB_52CARDS; i++) {

				for (int j = 1; j <= Define.NUM_OF_SUB; j++) {
					switch (j) {
					case Define.club:
						name = "c" + i;
						break;
					case Define.diamond:
						name = "d" + i;
						break;
					case Define.heart:
						name = "h" + i;
						break;
					case Define.spade:
						name = "s" + i;
						break;
					}

					CardList[i - 1][j - 1] = BitmapFactory.decodeResource(context
							.getResources(), context.getResources().getIdentifier(name,
							"drawable", context.getPackageName()));
				}
			}
		}
	}		
}
