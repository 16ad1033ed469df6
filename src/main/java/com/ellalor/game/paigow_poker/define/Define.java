/*
 * Central table of layout sizes, colors and integer and string codes shared across the game. Most
 * sizes come as a ...Fix base beside a working copy, and since every size field is public static
 * and non-final, any code can rewrite them at run time. Integer codes are unique only within their
 * own group: several groups reuse 0, 1 and 2, so a value must be compared only with constants of
 * the same group.
 */
package com.ellalor.game.paigow_poker.define;

import android.graphics.Color;

public class Define {

	/**
	 * Both rates start at 1.0, so any size multiplied by them is unchanged until they are set.
	 */
	public static float autoScaleRateWidth = 1.0f;
	public static float autoScaleRateHeight = 1.0f;

	// Layout Setting
	public static float mainBannerWidthFix = 480f;
    public static float mainBannerHeightFix = 90f;
    public static float mainBannerWidth = 480f;	
	public static float mainBannerHeight = 90f;
	public static float mainButtonWidthFix = 187f;
	public static float mainButtonHeightFix = 176f;
	public static float mainButtonWidth = 187f;
	public static float mainButtonHeight = 176f;
	public static float TitleHeight = 40f;
	public static float TitleHeightFix = 40f;
	public static float subButtonWidthFix = 182f;
	public static float subButtonHeightFix = 65f;
	public static float subButtonWidth = 182f;
	public static float subButtonHeight = 65f;
	public static float subMidButtonWidthFix = 126f;
	public static float subMidButtonWidth = 126f;
	public static float subButtonToSide = -10f;
	public static float Banner_text_distance1 = 127f;
	public static float Banner_text_distance2 = 292f;
	public static float mainButtonDis = 44f;
	public static float mainButtonDisFix = 44f;
	public static float mainBannerAndButtonDis = 128f;
	public static float mainBannerAndButtonDisFix = 128f;
	public static float playerDisToSide = 10f;
	public static float refereeDisToSide = 30f;	
	public static float CardDisToSide =60f;
	public static float CardYToSide = 60f;
	public static float CardXToSide = 50f;
	public static float CardXToSideFix = 50f;
	public static float playerIconHeightFix = 60;
	public static float playerIconWidthFix = 60;
	public static float playerIconHeight = 60;
	public static float playerIconWidth = 60;  
	public static float scoreIconHeightFix = 20;
	public static float scoreIconWidthFix = 20;
	public static float scoreIconHeight = 20;
	public static float scoreIconWidth = 20;   
	public static float refereeIconHeightFix = 100f;
	public static float refereeIconWidthFix = 156f;
	public static float refereeIconHeight = 100f;
	public static float refereeIconWidth = 156f;
    public static float CardMountainDis = 460f;
    public static float CardMountainDisFix = 460f;
    public static float PlayerCard0_Dis = 130f;
    public static float PlayerCard0_DisFix = 130f;
    public static float PlayerCard1_Dis = 650f;
    public static float PlayerCard1_DisFix = 650f;
    public static float coinHeightFix = 30;
	public static float coinWidthFix = 30;    
	public static float coinHeight = 30;
	public static float coinWidth = 30;
    public static float ButtonHeightFix = 45;
	public static float ButtonWidthFix = 100f;    
	public static float ButtonHeight = 45;
	/**
	 * Starts at 120 while ButtonWidthFix is 100, so this working copy does not begin equal to its
	 * base.
	 */
	public static float ButtonWidth = 120f;
	public static float ButtonDisYFix = 30;
	public static float ButtonDisY = 30f;
	public static float ButtonDisXFix = 8;
	public static float ButtonDisX = 8f;
	public static int CardHeightFix = 98;
	public static int CardWidthFix = 66;
	public static int CardHeight = 98;
	public static int CardWidth = 66;
	public static float noticeTextSize = 18;	
	public static float noticeTextSizeFix = 18;
	/**
	 * Alpha 180 of 255 makes the green button fill partly see-through.
	 */
	public static final int colorOfButton = Color.argb(180, 64, 120, 22); 
	public static float coinDisWFix = 30f;
	public static float coinDisHFix = 40;	
	public static float coinDisH = 40;
	public static float coinDisW = 30f;
	/**
	 * Alpha 200 of 255 over an orange tone, slightly more opaque than the button color.
	 */
	public static final int colorOfRender = Color.argb(200, 255, 142, 30);
	public static float BetDisYFix = 260;
	public static float BetDisY = 260;
	public static float UseMoney1DisXFix = 300f;
	/**
	 * Starts at 230 against a base of 300, another pair whose working value begins apart from its
	 * Fix.
	 */
	public static float UseMoney1DisX = 230f;
	public static float CardDisY = 100;
	public static float CardDisYFix = 100;
	public static float CardYToSideFix = 60;

	public static final float widthOfRender=5f;
	// Bet Chip
	public static final int Bet1chip = 0;
	
	// QuitGame
	public static final int QuitGame = 1;
	
	// PAIGOW
	public static final int PLAY_TYPE_2PLAYER = 1;
	/**
	 * PLAY_TYPE_26CARD and PLAY_TYPE_53CARD equal the deck sizes, while PAIGOW_TYPE_26CARD and
	 * PAIGOW_TYPE_53CARD below are plain indices 1 and 0.
	 */
	public static final int PLAY_TYPE_SINGLE = 0;
	public static final int PLAY_TYPE_26CARD = 26;
	public static final int PLAY_TYPE_53CARD = 53;

	// STUD
	public static int STUD_TYPE_5CARDS = 0;
	/**
	 * The two stud codes are not final, so they can be reassigned, unlike the draw and pai gow
	 * codes.
	 */
	public static int STUD_TYPE_7CARDS = 1;
	
	// DRAW
	public static final int DRAW_TYPE_52CARDS = 0;
	public static final int DRAW_TYPE_21CARDS = 1;
	
	// PAIGOW deck
	public static final int PAIGOW_TYPE_53CARD = 0;
	public static final int PAIGOW_TYPE_26CARD = 1;
	
	// Number of card
	public static final int NUM_OF_52CARDS = 52;
	public static final int NUM_OF_21CARDS = 21;
	
    // View type:
    public static final int CARD_TYPE_FREESTYLE = 0;
    public static final int CARD_TYPE_COMPLETESTYLE = 1;
    public static final int CARD_TYPE_HOLDEM = 2;
    /**
     * Stud and draw reuse 0 and 1 from freestyle and complete style, so a card type value alone
     * does not tell these apart.
     */
    public static final int CARD_TYPE_STUD = 0;
    public static final int CARD_TYPE_DRAW = 1;
    public static final int CARD_TYPE_PAIGOW = 3;
    
	// Game
	public static final int Bet2chips = 1;
	public static final int AllBet = 2;
	/**
	 * Ante, FirstBet and Bet2chips all equal 1, and Continued equals AllBet at 2.
	 */
	public static final int Ante = 1;
	public static final int FirstBet = 1;
	public static final int Continued = 2;
	public static final int CALL = 4;
	public static final int RAISE = 5;
	/**
	 * FOLD through Change run 3 to 7 without gaps: fold 3, call 4, raise 5, check 6, change 7.
	 */
	public static final int FOLD = 3;
	public static final int Change = 7;
	public static final int Check = 6;
	public static final int Win = 1;
	public static final int Lose = 2;
	public static final boolean open = true;
	public static final boolean close = false;
	
	/**
	 * Referee, the three player codes, chip, money5 through money5000 and Score take distinct
	 * values 0 to 11, while Due shares 0 with Referee.
	 */
	public static final int Referee = 0;
	public static final int Player1_MrWill = 1;
	public static final int Player2_Virus = 2;
	public static final int Score = 11;
	public static final int chip = 3;
	public static final int Due = 0;
	public static final int InitAccount = 50;
	public static final int Player2_MissMay = 10;
	
	// Button
	public static final int NUM_OF_SUB_BUTTON = 3;
	public static final int NUM_OF_RAISE = 3;
	public static final int money5  = 4;
	public static final int money25 = 5;
	public static final int money100 = 6;
	public static final int money500 = 7;
	public static final int money1000 = 8;
	public static final int money5000 = 9;
	public static final int buttonDis = 30;
	
	// Kind of Game Pref Key
	
	public static final String KIND_OF_GAME = "Kind_Of_Game";
		
	public static final int HAND_ME = 0;
	public static final int HAND_RIVAL = 1;
	
	public static final int NUM_OF_MAIN_BUTTON = 24;
	public static final int NUM_OF_BANNER = 1;

	// SuB View of main layout
	public static final int NUM_OF_SUB_VIEW = 2;
	
	// Card
	public static final int NUM_OF_SUB = 4;
	public static final int NUM_OF_EACH_SUB = 13;
	/**
	 * Suits run 1 to 4 in the order club, diamond, heart, spade; CardImage indexes suit columns as
	 * suit - 1, and Kicker adds them to a multiple of NUM_OF_SUB.
	 */
	public static final int club = 1;
	public static final int diamond = 2;
	public static final int heart = 3;
	public static final int spade = 4;	
	/**
	 * numCard53 equals the 53 codes Kicker defines: 0 for Joker and 1 to 52.
	 */
	public static final int numCard = 52;
	public static final int numCard26 = 26;
	public static final int numCard53 = 53;
	public static final int offset = 10;
	
	public static final int NUM_OF_EACH_SUB_52CARDS = 13;
	/**
	 * Five rows, because CardImage loads only ranks 1 and 10 to 13 for the 21-card draw deck.
	 */
	public static final int NUM_OF_EACH_SUB_21CARDS = 5;
		
	// Poker Hand

	public static final int LEVIES2 = 1;
	public static final int LEVIES = 2;
	public static final int OMAHA = 1;
	public static final int TEXAS = 0;
	
	// Find Hand
	public static final int CLIENT_TEXAS = 2;
	public static final int CLIENT_OMAHA = 3;
	public static final int SEVER_TEXAS = 4;
	public static final int SEVER_OMAHA = 5;
	
	// Mode of Game
	
	public static final String ACCOUNT_SINGLE = "account_single";
	public static final String ACCOUNT_COMPUTER = "account_computer";
	
	// level
	public static final String LEVEL = "level";
	
	// Bet Flag On/Off
	
	public static final boolean BET_TURN_PLAYER = true;
	public static final boolean BET_TURN_CPU = true;

	// Player Profile 
	public static final String NEW_PLAYER = "PLAYER_NEW";
	public static final String PLAYERACCOUNT = "PLAYER_ACCOUNT";
	public static final String PLAYERNAME = "PLAYER_NAME";	
	public static final String VALUE_SUB_DILIMITOR = ":";
	
	// Network Setting
	
	public static final int SERVERPORT1 = 8081;
	public static final int SERVERPORT2 = 8080;
	
	// Game Title
	public static final String GAME_TITLE = "PPOKER";
		
	// SERVER URL
	public static final String URL_SERVER = "http://scores-vn.example";
	
	// TURN ON NETWORK
	public static final String TURN_ON_NETWORK_FOR_LVL_CHECKING = "turn_on_network_for_lvl_checking";
	/**
	 * URL_SERVER and TURN_ON_NETWORK_FOR_LVL_CHECKING share names with Const but hold different
	 * values, while LVL_CHECK_SUCCESS matches Const; code that imports both classes statically
	 * must qualify these names.
	 */
	public static final String LVL_CHECK_SUCCESS = "lvl_check_success";
	
	// SHARE PREFERENCE
	
	public static final String PREF_HAND_ME_SELECTED = "pref_hand_me_selected";	
	public static final String PREF_HAND_RIVAL_SELECTED = "pref_hand_rival_selected";	
	public static final String PREF_HAND_RIVAL_OPEN = "pref_hand_rival_open";	
	public static final String PREF_ALL_HANDS_ME = "pref_all_hands_me";	
	public static final String PREF_ALL_HANDS_RIVAL = "pref_all_hands_rival";
	public static final String PREF_HAND_ME_STORE = "pref_hand_me_store";	
	public static final String STRING_INIT = "STRING_INIT";
}
