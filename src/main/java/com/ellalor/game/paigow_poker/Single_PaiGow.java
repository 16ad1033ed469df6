package com.ellalor.game.paigow_poker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.ellalor.game.paigow_poker.define.CardImage;
import com.ellalor.game.paigow_poker.define.Define;
import com.ellalor.game.paigow_poker.define.Player;
import com.ellalor.game.paigow_poker.define.Ranking;
import com.ellalor.game.paigow_poker.define.RuleStud;
import com.ellalor.game.paigow_poker.define.SoundManager;
import com.ellalor.game.paigow_poker.view.Card;
import com.ellalor.game.paigow_poker.view.Icon;
import com.ellalor.game.paigow_poker.view.MyButton;
import com.ellalor.game.paigow_poker.view.MyTitle;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Single_PaiGow extends Activity {
	private static final int FINISH = 0;
	/**
	 * Display texts that initString loads from string resources; they are static so the static
	 * runnables and listeners can put them on views, and they stay null until initString has run
	 * in onCreate.
	 */
	private static String waiting;
	private static String follow;
	private static String gainTwo;
	private static String check;
	static String bet1chip;
	static String bet2chips;
	static String moneyUnit;
	static String emtymoney;
	static String cpuemtymoney;
	static String cpuFold;
	static String waitcardchange;
	static String hand0String;
	static String hand1String;
	static String hand2String;
	static String hand3String;
	static String hand4String;
	static String hand5String;
	static String hand6String;
	static String hand7String;
	static String hand8String;
	static String hand9String;
	static String hand10String;
	static String hand11String;
	static String handViolate;
	static String letChoose;
	static String letBetString;
	static String waitOpponet;
	static String letFollow;
	static String waitToCompare;
	static String winString;
	static String loseString;
	static String drawString;
	static String goOutString;
	static String waitToConnect;
	static String checkString;
	static String emptyString;
	/**
	 * The dialog createDialog builds, rebuilt on every back press; it is kept in a field so each
	 * button listener inside it can dismiss it.
	 */
	private static Dialog dialog;
	
	/**
	 * Set to this activity in onCreate; the static runnables use it to create cards, coins and
	 * views and to open the default SharedPreferences.
	 */
	private static Context mContext;
	/**
	 * Set only in the draw branch of setNoticeText1, where it makes takeMoney1 and takeMoney2 each
	 * move half of mListCoin; resetGame and onPause clear it.
	 */
	static boolean isDraw ;
	/**
	 * Layout with id id_frame; every card, coin, label and button of the game is added to it
	 * directly, so later additions draw over earlier ones.
	 */
	static RelativeLayout parent;
	/**
	 * Set by compare2Hands when the user's two-card hand outranks their own five-card hand;
	 * showHandsNotice then shows handViolate for the user, and the round is scored as a loss.
	 */
	static boolean mIsViolateRule = false;
	/**
	 * Horizontal gap between card columns; initCoords resets it to 12 px per 480 px of screen
	 * width before the deal and the coin animations read it.
	 */
	private static float distanceW = 8.0F;
	/**
	 * 1 when that side's two-card hand is a pair or holds the value-0 card, else 0; compare2Hands
	 * sets score 1 for the user and score 2 for the CPU, and showHandsNoticeLowHand shows both.
	 */
	public static int lowHandScore1 = 0;
	public static int lowHandScore2 = 0;
	static Card mPickCard1 = null;
	static Card mPickCard2 = null;
	static int mIdx1, mVal1, mSub1, mIdx2, mVal2, mSub2;
	
	/**
	 * True once takeMoney1 or takeMoney2 has sent the pot to the winner; letBet then hides the
	 * follow buttons. This field is separate from Activity.finish(), which ends the activity.
	 */
	private static boolean finish = false;
	/**
	 * Base delay in milliseconds: one deal step per timeDraw, letBet runs timeDraw * 5 = 1000 ms
	 * after a CPU bet, and the exitGame runnable polls at this rate.
	 */
	private static int timeDraw = 200;
	/**
	 * Index 0 is the user and index 1 the CPU. Each has seven card slots from getCard(); for the
	 * CPU, evaluateCpuHand puts the two-card hand in slots 0-1 and the five-card hand in slots
	 * 2-6.
	 */
	public static Player[] mPlayer = new Player[2];
	public static MyTitle[] mPlayerName = new MyTitle[2];
	/**
	 * Account labels: index 0 near the bottom for the user, index 1 near the top for the CPU.
	 * Every account change in this class is echoed to them by an explicit setValue.
	 */
	public static MyTitle[] mViewAcc = new MyTitle[2];
	private static Point player1IconCoord = new Point();
	private static Point player2IconCoord = new Point();
	private static Point refereeIconCoord = new Point();
	/**
	 * Every coin icon the betMoney runnables create, in the order they ran; takeMoney1 and
	 * takeMoney2 move them to the winner, IsMoving polls them, and resetGame and onPause take them
	 * off the layout.
	 */
	private static List<Icon> mListCoin = new ArrayList<Icon>();
	/**
	 * Seven table points for the user's cards: indices 0-1 are the upper row of two, 2-6 the lower
	 * row of five. compare2Hands decides which hand a card belongs to by matching a card's
	 * position to these exact points.
	 */
	private static List<Point> player1Coords = new ArrayList<Point>();
	/**
	 * Seven table points for the CPU's cards: indices 0-1 form the row of two, set below the row
	 * of five at indices 2-6, so both two-card rows face the table center.
	 */
	private static List<Point> player2Coords = new ArrayList<Point>();
	/**
	 * Only index 0 is read: the deck point where every card is built and from which each deal
	 * animation starts.
	 */
	private static List<Point> cardCoords = new ArrayList<Point>();
	/**
	 * onCreate takes the height adHeight reserves off screenHeight, so every vertical position
	 * below is measured within the shortened area.
	 */
	private static float screenWidth = 0, screenHeight = 0;
	
	private Icon player1I, player2I;
	private static Icon refereeI;
	static Icon ViewMoney1, ViewMoney2;
	/**
	 * How many allCards entries a round uses, taken from Define for the deck type; mixCards
	 * shuffles only these and resetGame re-adds only these. initAll53Cards fills 53 entries and
	 * initAll26Cards 26.
	 */
	static int numOfCards;
	/**
	 * The deck after mixCards. Dealing walks it from index 0, even indices going to the user and
	 * odd ones to the CPU, so cards 0-13 make the two seven-card hands.
	 */
	private static Card[] allCards = new Card[53];
	/**
	 * Holds what the user's getCard() returned when runnableTouchCard last ran.
	 */
	public static Card[] cardtemp ;
	private static Random rnd = new Random();
	/**
	 * initFirstTwoCards starts the opening deal only while this is false.
	 */
	private static boolean flagMov = false;
	/**
	 * Set true when a round is settled and when the user confirms an arrangement; compare2Hands
	 * clears it on a draw and resetGame at each new round.
	 */
	private static boolean flagComplete = false;
	/**
	 * Polled by the exitGame runnable every timeDraw; once true, that runnable finishes the
	 * activity.
	 */
	public static boolean flagExitGame = false;
	/**
	 * Shared handler for every game step; runnables posted to it run one at a time in post order,
	 * so no two steps touch the static state at once.
	 */
	public static Handler handler = new Handler();
	/**
	 * Index in allCards of the last card dealt. initFirstCards deals 0-3 and leaves it at 3;
	 * getAllCards raises it first and deals 4-13. The tests countRunnable < 13 decide whether
	 * cards remain to deal or the hands can be compared.
	 */
	private static int countRunnable = 0;
	/**
	 * Chips each side has put in during the current betting exchange (useMoney1 the user,
	 * useMoney2 the CPU); a completed call clears both to 0.
	 */
	public static int useMoney1 = 0, useMoney2 = 0;
	/**
	 * Chips each side has put in the pot this round, ante included; settlement in setNoticeText1
	 * pays out from these totals.
	 */
	public static int totaluseMoney1 = 0, totaluseMoney2 = 0;
	private static float centerTableY = 0;
	public static int CountSend = 0;
	public static int CountReceive = 0;
	/**
	 * Round counter: resetGame adds 1 for each new round, and letBet lets the user open the
	 * betting on odd values and the CPU on even ones, so the opener alternates. exitGame and
	 * onDestroy set it to 0.
	 */
	public static int gameTurn = 1;
	public static int dealCardNumber = 0;
	public static int chosenCardNumberToShow = -1;
	/**
	 * Step codes. noticeTvFlag1 picks setNoticeText1's case: 1 clears the notice, 2 waitOpponet
	 * and the CPU's turn, 3 letFollow, 4 follow, 5 compare, 6 win, 7 lose, 8 goOut, 9
	 * waitToConnect, 10 checkString and the CPU's turn, 11 draw. noticeTvFlag2 is 1 when
	 * setNoticeText2 should make the CPU act.
	 */
	public static int noticeTvFlag1 = 0, noticeTvFlag2 = 0, noticeTvFlag3 = 0;
	/**
	 * Request read by CompleteGame: 1 leaves the game, 2 starts a new round, -1 means none;
	 * resetGame puts it back to -1.
	 */
	public static int newgame1 = -1;
	private static TextView noticeTv1, noticeTv2;
	private static TextView noticeTvHand1, noticeTvHand1A;
	private static TextView noticeTvHand2,noticeTvHand2A;
	public static SharedPreferences sharePrefs;
	public static SharedPreferences.Editor editor;
	/**
	 * Plain Button, not a MyButton, that the user presses once the seven cards are arranged.
	 */
	static Button changeOKBtn;
	/**
	 * Set to 1 by the back-key dialog's OK button so the shared dismiss listener knows to forfeit;
	 * createDialog resets it to 0 each time.
	 */
	private static int flagExit = 0;
	/**
	 * Set when either side folds. Settlement then skips revealing the CPU's cards and keeps back 1
	 * chip from the pot instead of 2.
	 */
	private static boolean isFold = false;
	/**
	 * Last results of choosecpuA, choosecpuB and choosecpuC: 3 fold, 4 bet one or call, 5 bet two
	 * or raise.
	 */
	static int choo = 0;
	static int choo2 = 0;
	static int choo3 = 0;
	static TextView useMoneyTv1, useMoneyTv2;
	static MyButton bet1chipBtn, bet2chipsBtn, betFoldBtn,
			betCallBtn, betRaiseBtn, changeBtn;
	private static MyButton newGameBtn, exitGameBtn;
	/**
	 * isRaised is true after the user raises, so the CPU answers only by calling; iscpuRaised is
	 * true after the CPU doubles, so controlFollowButton hides the user's raise button.
	 */
	public static boolean isRaised = false;
	public static boolean iscpuRaised = false;
	public static boolean betStarted = false;
	/**
	 * Set by the user's call that ends the first exchange; while false a call deals the remaining
	 * cards, afterwards a call goes straight to the comparison.
	 */
	public static boolean isFirstBet = false;
	public static boolean isOkchange = false;
	/**
	 * 0 when the user opened the betting this round, 1 when the CPU did; only letBet writes it.
	 */
	public static int whoBetFirst = 0;
	static boolean isCardsChanged = false;
	static boolean isGetAllCards = false;
	/**
	 * Animates the user's bet as coins flying from the user's money icon to random spots in a 50 x
	 * 40 px box at the fifth card column, below the table center. It reads useMoney1 when it runs,
	 * not when posted: useMoney1 = 2 gives two coins. Each coin is appended to mListCoin so
	 * takeMoney and IsMoving can find it.
	 */
	static Runnable betMoney1 = new Runnable() {

		@Override
		public void run() {
			int chics = useMoney1;
			// The ante from initFirstTwoCards is posted with useMoney1 at 0, so at least one coin
			// is always drawn.
			if (chics <= 0) {
				chics = 1;
			}
			SoundManager.playSound(6, 1);
			final Icon[] coins;
			Random r = new Random();
			coins = new Icon[chics];
			int x = (int) ViewMoney1.getX();
			int y = (int) ViewMoney1.getY();
			for (int i = 0; i < chics; i++) {
				coins[i] = new Icon(mContext, x, y, 3);
				mListCoin.add(coins[i]);
			}
			// All coins are added to the layout before any of them starts moving.
			for (int i = 0; i < chics; i++)
				parent.addView(coins[i]);
			for (int i = 0; i < chics; i++) {
				// Target x is the fifth column's left edge plus 0-49 px; target y is one card
				// height above the spot 1.5 card heights and 1.5 CardYToSide up from the bottom,
				// plus 0-39 px.
				x = (int) (Define.CardXToSide + Define.CardWidth * 4 + 4 * distanceW)
						+ r.nextInt(50);
				y = (int) (screenHeight - Define.CardHeight * 3 / 2
						- Define.CardYToSide * 3 / 2) - Define.CardHeight
						+ r.nextInt(40);
				coins[i].moveCoinByAnimation(coins[i].getX(), coins[i].getY(),
						x, y);
			}
		}
	};
	/**
	 * Mirror of betMoney1 for the CPU: useMoney2 coins, or one when it is 0, go from the CPU's
	 * money icon to random spots in a 50 x 50 px box above the table center and are appended to
	 * mListCoin.
	 */
	static Runnable betMoney2 = new Runnable() {

		@Override
		public void run() {
			int chics = useMoney2;
			if (chics == 0) {
				chics = 1;
			}
			SoundManager.playSound(6, 1);
			Random r = new Random();
			final Icon[] coins;
			coins = new Icon[chics];
			final int x = (int) ViewMoney2.getX();
			final int y = (int) ViewMoney2.getY();
			for (int i = 0; i < chics; i++) {
				coins[i] = new Icon(mContext, x, y, 3);
				mListCoin.add(coins[i]);
			}
			for (int i = 0; i < chics; i++)
				parent.addView(coins[i]);
			for (int i = 0; i < chics; i++) {
				int i_X = (int) (Define.CardXToSide + Define.CardWidth * 4 + 4
						* distanceW)
						+ r.nextInt(50);
				int i_Y = (int) (Define.CardYToSide + Define.CardHeight / 2
						+ Define.CardYToSide / 2) + Define.CardHeight
						+ r.nextInt(50);
				coins[i].moveCoinByAnimation(coins[i].getX(), coins[i].getY(),
						i_X, i_Y);
			}

		}
	};
	/**
	 * Sends the pot to the CPU: each coin from start to the end of mListCoin is brought to the
	 * front and moved onto the CPU's money icon. On a draw start is half the list, so with 6 coins
	 * indices 3-5 go to the CPU while takeMoney1 takes 0-2. It then marks the round finished and
	 * shows New Game or Exit.
	 */
	static Runnable takeMoney2 = new Runnable() {

		@Override
		public void run() {

			SoundManager.playSound(7, 1);
			int start = 0;
			if (isDraw)
				start = mListCoin.size() / 2;
			for (int i = start; i < mListCoin.size(); i++) {
				mListCoin.get(i).bringToFront();
				mListCoin.get(i).moveCoinByAnimation(mListCoin.get(i).getX(),
						mListCoin.get(i).getY(), ViewMoney2.getX(),
						ViewMoney2.getY());
			}
			finish = true;
			controlGameButton(true);
		}
	};

	/**
	 * Sends the pot to the user: coins 0 up to dest move onto the user's money icon, dest being
	 * the whole list or, on a draw, half of it rounded down, so with 7 coins 3 come here and 4 go
	 * to the CPU.
	 */
	static Runnable takeMoney1 = new Runnable() {

		@Override
		public void run() {

			SoundManager.playSound(7, 1);
			int dest = mListCoin.size();
			if (isDraw)
				dest = dest / 2;
			for (int i = 0; i < dest; i++) {
				mListCoin.get(i).bringToFront();
				mListCoin.get(i).moveCoinByAnimation(mListCoin.get(i).getX(),
						mListCoin.get(i).getY(), ViewMoney1.getX(),
						ViewMoney1.getY());
			}
			finish = true;
			controlGameButton(true);
		}
	};
	/**
	 * The CPU's turn. It waits for card and coin animations by reposting itself every 200 ms, then
	 * acts only when noticeTvFlag2 is 1. Its answers continue through setNoticeText1 (fold, deal,
	 * compare) or through letBet (ask the user to follow).
	 */
	public static Runnable setNoticeText2 = new Runnable() {

		@Override
		public void run() {
			if (IsMoving()) {
				handler.postDelayed(setNoticeText2, 200);
				return;
			}
			// With 2 chips or fewer the CPU folds outright: both bets are cleared and
			// setNoticeText1 case 6 pays the user.
			if (mPlayer[1].getAccount() <= 2) {
				Log.d("Single_Stud", "choose fold");
				isFold = true;
				useMoney1 = 0;
				useMoney2 = 0;
				noticeTvFlag1 = 6;
				handler.post(setNoticeText1);
				return;
			}
			switch (noticeTvFlag2) {
			case 0:
				Log.d("Single_Stud", "choose 18");
				break;
			case 1:
				if (mPlayer[1].getAccount() > 0) {
					// The CPU's first two cards decide: 3 fold, 4 bet or call one step, 5 bet two
					// or raise.
					int choose=choosecpuA();
					// The user has not bet in this exchange, so the CPU opens: 1 chip for choice
					// 4, 2 chips for choice 5 when it has at least 2, otherwise 1.
					if (Single_PaiGow.useMoney1 == 0) {
						Log.d("Single_Stud", "choose 0");
						switch (choose) { 
						case 3:
							Log.d("Single_Stud", "choose fold");
							isFold = true;
							useMoney1 = 0;
							useMoney2 = 0;
							noticeTvFlag1 = 6;
							handler.post(setNoticeText1);
							return;
						case 4:
							Log.d("Single_Stud", "choose 1");
							useMoney2 = 1;
							handler.post(betMoney2);
							break;
						case 5:
							Log.d("Single_Stud", "choose 2");
							if (mPlayer[1].getAccount() >= 2) {
								Log.d("Single_Stud", "choose 3");
								useMoney2 = 2;
								handler.post(betMoney2);
							} else {
								Log.d("Single_Stud", "choose 4");
								useMoney2 = 1;
								handler.post(betMoney2);
							}
							
							break;
						}
						// The label is set from the account before the deduction on the next
						// statement, so both show the same figure. letBetFlag 1 then makes letBet,
						// posted 1000 ms later, ask the user to follow.
						noticeTv1.setText(waitOpponet);
						mViewAcc[1].setValue(mPlayer[1].getAccount()
								- useMoney2 + moneyUnit);
						mPlayer[1].setAccount(mPlayer[1]
								.getAccount() - useMoney2);
						totaluseMoney2 += useMoney2;
						useMoneyTv2.setText(totaluseMoney2 + moneyUnit);
						letBetFlag = 1;
						handler.postDelayed(letBet, timeDraw * 5);
						break;
					} else if (useMoney1 > useMoney2) {
						// The user has bet more than the CPU, so the CPU answers; the 53-card deck
						// uses policy B and the other deck policy C.
						if(PPoker.PaiGowType==Define.PAIGOW_TYPE_53CARD)
							{
							choose=choosecpuB();
							}
						else
							{
							choose=choosecpuC();
							}
						Log.d("Single_Stud", "choose 5");
						Log.d("choose", "choose " + choose);
						switch (choose) {
						case 3:
							Log.d("Single_Stud", "choose fold");
							isFold = true;
							useMoney1 = 0;
							useMoney2 = 0;
							noticeTvFlag1 = 6;
							handler.post(setNoticeText1);
							break;
						case 4:
							Log.d("Single_Stud", "choose 6");
							// Call: the CPU pays the difference between the two bets, e.g. user 2
							// against CPU 0 costs the CPU 2 and adds 2 to its total, and the
							// exchange is then cleared.
							mPlayer[1].setAccount(
									mPlayer[1].getAccount()
											- (useMoney1 - useMoney2));
								mViewAcc[1].setValue(mPlayer[1].getAccount()
										+ moneyUnit);
							useMoney2 = useMoney1 - useMoney2;
							totaluseMoney2 += useMoney2;
							useMoneyTv2.setText(totaluseMoney2 + moneyUnit);
							noticeTv2.setText("");
							useMoney1 = 0;
							useMoney2 = 0;
							handler.post(betMoney2);
							// After a call in the first exchange the remaining cards are dealt
							// while any are left; otherwise, or in a later exchange,
							// setNoticeText1 case 5 compares the hands.
							if (!isFirstBet) {
								Log.d("Single_Stud", "choose 7");
								betStarted = true;
								if (countRunnable < 13) {
									Log.d("Single_Stud", "choose 8");
									handler.post(getAllCards);

								} else {
									Log.d("Single_Stud", "choose 9");
									noticeTvFlag1 = 5;
									handler.post(setNoticeText1);
								}
							} else {
								noticeTvFlag1 = 5;
								handler.post(setNoticeText1);
							}
							break;
						case 5:
							// If the user has already raised, the CPU does not raise again but
							// calls as in case 4, also showing the follow notice before the deal.
							if (isRaised) {
								Log.d("Single_Stud", "choose 6 israised = true");
								mPlayer[1].setAccount(
										mPlayer[1].getAccount()
												- (useMoney1 - useMoney2));
								mViewAcc[1].setValue(mPlayer[1].getAccount()
										+ moneyUnit);
								useMoney2 = useMoney1 - useMoney2;
								totaluseMoney2 += useMoney2;
								useMoneyTv2.setText(totaluseMoney2 + moneyUnit);
								useMoney1 = 0;
								useMoney2 = 0;
								handler.post(betMoney2);
								if (!isFirstBet) {
									Log.d("Single_Stud", "choose 7 isFirstbet=false");
									betStarted = true;
									if (countRunnable < 13) {
										Log.d("Single_Stud", "choose 8 Countrunnable<13");
										noticeTvFlag1 = 4;
										handler.post(setNoticeText1);
										handler.post(getAllCards);
									} else {
										Log.d("Single_Stud", "choose 9 coundRunnable>13");
										noticeTvFlag1 = 5;
										handler.post(setNoticeText1);
									}
								} else {
									noticeTvFlag1 = 5;
									handler.post(setNoticeText1);
								}

							} else {
								Log.d("Single_Stud", "choose 10 isRaised=false");
								if (!isRaised) {
									Log.d("Single_Stud", "choose 11 isRaised=false");
									// Raise, when the CPU can pay twice the gap: it pays
									// (useMoney1 - useMoney2) * 2 and its bet becomes useMoney1 *
									// 2 - useMoney2. With the user at 2 and the CPU at 0 it pays 4
									// and bets 4, and letBet, with betting under way, offers the
									// user fold, call for 2 more, or nothing else since
									// iscpuRaised hides raise.
									if (mPlayer[1].getAccount() >= (useMoney1 - useMoney2) * 2) {
										Log.d("Single_Stud", "choose 12 Acount Cpu is < 2*usemoney-usemoney2");
										iscpuRaised = true;
										
										mPlayer[1].setAccount(mPlayer[1].getAccount()- (useMoney1 - useMoney2) * 2);
										mViewAcc[1].setValue(mPlayer[1].getAccount()+ moneyUnit);
										useMoney2 = useMoney1 * 2 - useMoney2;
										totaluseMoney2 += useMoney2;
										useMoneyTv2.setText(totaluseMoney2 + moneyUnit);
										letBetFlag = 0;
										handler.post(betMoney2);
										handler.postDelayed(letBet, timeDraw * 5);
									} else {
										// Too few chips to raise, so the CPU just calls the
										// difference.
										Log.d("Single_Stud", "choose 13Acount Cpu is > 2*usemoney-usemoney2");
										mPlayer[1].setAccount(mPlayer[1].getAccount()- (useMoney1 - useMoney2));
										mViewAcc[1].setValue(mPlayer[1].getAccount()+ moneyUnit);
										useMoney2 = useMoney1 - useMoney2;
										totaluseMoney2 += useMoney2;
										useMoneyTv2.setText(totaluseMoney2 + moneyUnit);
										handler.post(betMoney2);
										useMoney1 = 0;
										useMoney2 = 0;
									}
								} else {
									Log.d("Single_Stud", "choose 14 isRaised=true");
									mPlayer[1].setAccount(mPlayer[1].getAccount()- (useMoney1 - useMoney2));
									mViewAcc[1].setValue(mPlayer[1].getAccount()+ moneyUnit);
									useMoney2 = useMoney1;
									totaluseMoney2 += useMoney2;
									useMoneyTv2.setText(totaluseMoney2 + moneyUnit);
									handler.post(betMoney2);
									useMoney1 = 0;
									useMoney2 = 0;
								}
								betStarted = true;

							}
							break;

						}

					}

				} else {
					
					Log.d("Single_Stud", "choose 15 Account CPu<0");
					useMoney2 = useMoney1;
					totaluseMoney2 += useMoney2;
					useMoneyTv2.setText(totaluseMoney2 + moneyUnit);
					mViewAcc[1].setValue(mPlayer[1].getAccount()
							- useMoney2 + moneyUnit);
					mPlayer[1].setAccount(mPlayer[1]
							.getAccount()
							- useMoney2);
					useMoney1 = 0;
					useMoney2 = 0;
					if (countRunnable < 13) {
						Log.d("Single_Stud", "choose 16");
						noticeTvFlag1 = 4;
						handler.post(setNoticeText1);
						handler.post(getAllCards);
					} else {
						Log.d("Single_Stud", "choose 17");
						noticeTvFlag1 = 5;
						handler.post(setNoticeText1);
					}

				}

				break;
			default:
				break;
			}

		}
	};
	/**
	 * Shows the notice for the step in noticeTvFlag1 and moves the round on: cases 2 and 10 hand
	 * the turn to the CPU through setNoticeText2, case 5 compares the hands, and cases 6, 7 and 11
	 * settle the pot. Each case that needs still cards and coins reposts itself every 200 ms until
	 * IsMoving is false, setting the flag again so the retry stays on the same step.
	 */
	public static Runnable setNoticeText1 = new Runnable() {

		@Override
		public void run() {
			switch (noticeTvFlag1) {
			// The notice is cleared and setNoticeText2 runs with noticeTvFlag2 0, so the CPU does
			// nothing and the user's bet buttons decide the next step.
			case 1:
				noticeTv1.setText("");
				noticeTvFlag2 = 0;
				handler.post(setNoticeText2);

				break;
			case 2:
				noticeTv1.setText(waitOpponet);
				noticeTvFlag2 = 1;
				handler.post(setNoticeText2);
				break;
			case 3:
				noticeTv1.setText(letFollow);
				break;
			case 10:
				noticeTv1.setText(checkString);
				noticeTvFlag2 = 1;
				handler.post(setNoticeText2);
				break;
			case 4:
				noticeTv1.setText(follow+"");
				break;
			case 5:
				noticeTv1.setText(waitToCompare);
				if (IsMoving()) {
					noticeTvFlag1 = 5;
					handler.postDelayed(setNoticeText1, 200);
					break;
				}
				// compare2Hands sets lowHandScore1/2 and mIsViolateRule, which the two notice
				// methods read, so they run after it. Results map 0 to the draw case 11, 1 to the
				// win case 6 and 2 to the loss case 7, each after another 200 ms.
				int result = compare2Hands();
				showHandsNoticeLowHand();
				showHandsNotice();
				switch (result) {
				case 0:
					noticeTvFlag1 = 11;
					handler.postDelayed(setNoticeText1, 200);
					break;
				case 1:
					noticeTvFlag1 = 6;
					handler.postDelayed(setNoticeText1, 200);
					break;
				case 2:
					noticeTvFlag1 = 7;
					handler.postDelayed(setNoticeText1, 200);
					break;

				}
				break;
			case 6:
				// User wins. Unless the CPU folded, its seven cards are revealed first.
				if (IsMoving()) {
					noticeTvFlag1 = 6;
					handler.postDelayed(setNoticeText1, 200);
					break;
				}
				Log.d("test", "result win");
				if (isFold == false) {
					// Shows the CPU's seven cards face up as new views at the CPU positions.
					for (int i = 0; i < 7; i++) {
						// An ace still held as 14 is drawn with value 1.
						mShownCards[i] = new Card(
								mContext,
								player2Coords.get(i).x,
								player2Coords.get(i).y,
								Define.CardHeight,
								Define.CardWidth,
								(mPlayer[1].getCard()[i].getValue()) == 14 ? 1
										: mPlayer[1].getCard()[i].getValue(),
								mPlayer[1].getCard()[i].getSub(), true, false);
						parent.addView(mShownCards[i]);
						mPlayer[1].getCard()[i].openCard();
						Log.d("test",
								"test11 " + mPlayer[1].getCard()[i].getValue());
					}
				} else
					noticeTv2.setText(Single_PaiGow.cpuFold);

				flagComplete = true;
				noticeTv1.setText(winString);
				useMoneyTv1.setText(emptyString);
				useMoneyTv2.setText(emptyString);
				// The user receives both pot totals less 2 chips after a showdown, or less 1 after
				// a CPU fold, and the CPU loses one more chip. Example: totals 3 and 3 return 3 +
				// 3 - 2 = 4 to the user and take 1 more from the CPU.
				if (!isFold) {
				mPlayer[0].setAccount(mPlayer[0].getAccount()
						+ totaluseMoney1 + totaluseMoney2 - 2);
				}
				else
				{
				mPlayer[0].setAccount(mPlayer[0].getAccount()
				+ totaluseMoney1 + totaluseMoney2 - 1);	
				}
				mViewAcc[0].setValue(mPlayer[0].getAccount() + moneyUnit);
				mPlayer[1].setAccount(mPlayer[1].getAccount()
						- 1);
				mViewAcc[1].setValue(mPlayer[1].getAccount()
						+ moneyUnit);
				// Both accounts are committed at once so they outlast the activity; onCreate reads
				// the same keys.
				sharePrefs = PreferenceManager
						.getDefaultSharedPreferences(mContext);
				editor = sharePrefs.edit();
				editor.putInt("PLAYER_ACCOUNT", mPlayer[0].getAccount());
				editor.putInt("account_computer", mPlayer[1].getAccount());
				editor.commit();
				handler.post(takeMoney1);

				break;

			case 7:
				if (IsMoving()) {
					noticeTvFlag1 = 7;
					handler.postDelayed(setNoticeText1, 200);
					break;
				}
				Log.d("test", "result lose");
				if (isFold == false) {
					mShownCards = new Card[7];
					for (int i = 0; i < 7; i++) {
						mShownCards[i] = new Card(
								mContext,
								player2Coords.get(i).x,
								player2Coords.get(i).y,
								Define.CardHeight,
								Define.CardWidth,
								(mPlayer[1].getCard()[i].getValue()) == 14 ? 1
										: mPlayer[1].getCard()[i].getValue(),
								mPlayer[1].getCard()[i].getSub(), true, false);
						parent.addView(mShownCards[i]);
						mPlayer[1].getCard()[i].openCard();
						Log.d("test",
								"test11 " + mPlayer[1].getCard()[i].getValue());
					}
				}

				flagComplete = true;
				noticeTv1.setText(loseString);
				noticeTv2.setText(emptyString);
				useMoneyTv1.setText(emptyString);
				useMoneyTv2.setText(emptyString);
				// Mirror of case 6 for the CPU: it receives both totals less 2, or less 1 after
				// the user folded, and the user pays one more chip.
				if (!isFold) {
					mPlayer[1].setAccount(mPlayer[1].getAccount()
							+ totaluseMoney1 + totaluseMoney2 - 2);
				} else
					mPlayer[1].setAccount(mPlayer[1].getAccount()
							+ totaluseMoney1 + totaluseMoney2 - 1);
				mViewAcc[1].setValue(mPlayer[1].getAccount()
						+ moneyUnit);
				mPlayer[0].setAccount(mPlayer[0].getAccount()
						- 1);
				mViewAcc[0].setValue(mPlayer[0].getAccount() + moneyUnit);
				sharePrefs = PreferenceManager
						.getDefaultSharedPreferences(mContext);
				editor = sharePrefs.edit();
				editor.putInt("PLAYER_ACCOUNT", mPlayer[0].getAccount());
				editor.putInt("account_computer", mPlayer[1].getAccount());
				editor.commit();
				handler.post(takeMoney2);

				break;
			// Leaving: only the goOut notice is shown and New Game stays hidden.
			case 8:

				noticeTv1.setText(goOutString);
				newGameBtn.setVisibility(View.INVISIBLE);

				break;

			case 9:
				noticeTv1.setText(waitToConnect);
				break;

			// Draw: both hands are revealed, each side gets its own total back less 1 (totals 3
			// and 5 return 2 and 4), and isDraw makes the two take runnables split the coins.
			// Nothing is written to preferences here; CompleteGame saves both accounts on the next
			// New Game or Exit.
			case 11:
				if (IsMoving()) {
					noticeTvFlag1 = 11;
					handler.postDelayed(setNoticeText1, 200);
					break;
				}
				Log.d("test", "result draw");
				mShownCards = new Card[7];
				for (int i = 0; i < 7; i++) {
					mShownCards[i] = new Card(
							mContext,
							player2Coords.get(i).x,
							player2Coords.get(i).y,
							Define.CardHeight,
							Define.CardWidth,
							(mPlayer[1].getCard()[i].getValue()) == 14 ? 1
									: mPlayer[1].getCard()[i].getValue(),
							mPlayer[1].getCard()[i].getSub(), true, false);
					parent.addView(mShownCards[i]);
					mPlayer[1].getCard()[i].openCard();
					Log.d("test","test11 " + mPlayer[1].getCard()[i].getValue());
				}

				flagComplete = true;
				noticeTv1.setText(drawString);
				noticeTv2.setText(emptyString);
				useMoneyTv1.setText(emptyString);
				useMoneyTv2.setText(emptyString);
				mPlayer[0].setAccount(mPlayer[0].getAccount()
						+ totaluseMoney1 - 1);
				mPlayer[1].setAccount(mPlayer[1].getAccount()
						+ totaluseMoney2 - 1);
				
				mViewAcc[0].setValue(mPlayer[0].getAccount() + moneyUnit);
				mViewAcc[1].setValue(mPlayer[1].getAccount() + moneyUnit);
				isDraw=true;
				handler.post(takeMoney1);
				handler.post(takeMoney2);

				break;

			default:
				break;
			}
		}
	};

	/**
	 * Deals the rest of the hands one card per timeDraw: countRunnable is raised first, then an
	 * even index goes opened to the user and an odd one closed to the CPU, both into slot
	 * countRunnable / 2. Starting from 3 this deals cards 4-13 into slots 2-6 of each side; at 13
	 * it stops and posts runnableShowChangeBtn.
	 */
	public static Runnable getAllCards = new Runnable() {

		@Override
		public void run() {

			isGetAllCards = true;
			countRunnable = countRunnable + 1;
			// Example: countRunnable 6 sends allCards[6] opened to the user's slot 3; 7 sends
			// allCards[7] closed to the CPU's slot 3.
			if (countRunnable % 2 == 0) {
				allCards[countRunnable].openCard();
				allCards[countRunnable].moveCardByAnimation(cardCoords.get(0).x,
						cardCoords.get(0).y,
						player1Coords.get(countRunnable / 2).x,
						player1Coords.get(countRunnable / 2).y);
				mPlayer[0].getCard()[countRunnable / 2] = allCards[countRunnable];
				mPlayer[0].getCard()[countRunnable / 2]
						.setPositionOnTable(countRunnable / 2);
			} else {
				allCards[countRunnable].closeCard();
				allCards[countRunnable].moveCardByAnimation(cardCoords.get(0).x,
						cardCoords.get(0).y,
						player2Coords.get(countRunnable / 2).x,
						player2Coords.get(countRunnable / 2).y);
				mPlayer[1].getCard()[countRunnable / 2] = allCards[countRunnable];
				mPlayer[1].getCard()[countRunnable / 2]
						.setPositionOnTable(countRunnable / 2);

			}
			countGetNext++;
			if (countRunnable == 13) {
				noticeTv1.setText(waitcardchange);
				handler.post(runnableShowChangeBtn);
			} else {
				handler.postDelayed(getAllCards, timeDraw);

			}

		}
	};

	/**
	 * Counts cards dealt by getAllCards; the change OK button resets it to 0.
	 */
	static int countGetNext = 0;

	
	public static int player2showCardNum = -1;

	/**
	 * Saves both accounts, then acts on newgame1: 1 resets the state through exitGame(), which
	 * sets flagExitGame so the polling exitGame runnable finishes the activity, and shows the
	 * leaving notice; 2 shows the waiting notice and deals a new round through resetGame.
	 */
	public static Runnable CompleteGame = new Runnable() {

		@Override
		public void run() {
			sharePrefs = PreferenceManager
					.getDefaultSharedPreferences(mContext);
			editor = sharePrefs.edit();
			editor.putInt("account_computer", mPlayer[1].getAccount());
			editor.putInt("PLAYER_ACCOUNT", mPlayer[0].getAccount());
			editor.commit();
			if (newgame1 == 1) {

				// exitGame() here is the static method; the polled Runnable field with the same
				// name is a different member.
				exitGame();
				noticeTvFlag1 = 8;
				handler.post(setNoticeText1);
			} else if (newgame1 > 0) {
				noticeTvFlag1 = 9;
				handler.post(setNoticeText1);
				resetGame();
				setAllInvisible();
			}

		}
	};
	/**
	 * Waits in 500 ms steps until nothing is moving, then stores compare2Hands' result in result.
	 */
	static Runnable rnblCompare = new Runnable() {

		@Override
		public void run() {
			if (IsMoving()) {
				handler.postDelayed(rnblCompare, 500);
			} else
				result = compare2Hands();
		}
	};
	/**
	 * 0 makes letBet start or continue a betting exchange, 1 makes it ask the user to follow a CPU
	 * bet.
	 */
	public static int letBetFlag = 0;
	static int result;
	/**
	 * Starts or continues a betting exchange from letBetFlag, betStarted and gameTurn by showing
	 * the right buttons and choosing the next notice step.
	 */
	public static Runnable letBet = new Runnable() {

		@Override
		public void run() {
			switch (letBetFlag) {
			case 0:
				// First exchange of the round: on odd turns the user opens with the bet buttons,
				// on even turns noticeTvFlag1 2 lets the CPU open.
				if (!betStarted) {
					if (gameTurn % 2 != 0) {
						noticeTvFlag1 = 1;
						handler.post(setNoticeText1);
						controlBetButton(true);
						whoBetFirst = 0;
						betStarted = true;

					} else {
						noticeTvFlag1 = 2;
						handler.post(setNoticeText1);
						
						whoBetFirst = 1;
						betStarted = true;
					}
				} else {
					if (!betStarted) {
						Log.e("come here", "come here!");
						controlBetButton(true);
						noticeTvFlag1 = 1;
						handler.post(setNoticeText1);

					} else {
						// Betting is under way: the user gets fold, call and raise while case 2
						// lets the CPU act. After the change OK button both bets are 0, so the CPU
						// opens the second exchange with a bet of its own.
						Log.e("aaaa", "aaaaa");
						controlFollowButton(true);
						noticeTvFlag1 = 2;
						handler.post(setNoticeText1);
					}
				}
				break;
			case 1:
				// The CPU has bet: the follow notice is shown, and the follow buttons appear
				// unless the round is already settled.
				noticeTvFlag1 = 3;
				handler.post(setNoticeText1);
				Log.e("bbbbb", "bbbbb");
				if (finish) {
					controlFollowButton(false);
				} else
					controlFollowButton(true);
				break;
			}
		}
	};

	/**
	 * Stores the user's card array in cardtemp, repeating every 200 ms while anything moves, so
	 * the last read happens after the animations end.
	 */
	public static Runnable runnableTouchCard = new Runnable() {
		@Override
		public void run() {
			cardtemp = mPlayer[0].getCard();
			if (IsMoving())
				handler.postDelayed(runnableTouchCard, 200);

		}

	};

	/**
	 * Posted by getAllCards once the fourteenth card is dealt.
	 */
	public static Runnable runnableShowChangeBtn = new ShowChangeButtonsRunnable();

	/**
	 * Opening deal, one card per timeDraw: allCards[0] and [2] go opened to the user's slots 0 and
	 * 1, while [1] and [3] go to the CPU's slots 0 and 1 through setCard, animated with an
	 * explicit width and height and never opened.
	 */
	static Runnable initFirstCards = new Runnable() {
		@Override
		public void run() {
			if (countRunnable % 2 == 0) {
				allCards[countRunnable].openCard();
				allCards[countRunnable].moveCardByAnimation(cardCoords.get(0).x,
						cardCoords.get(0).y,
						player1Coords.get(countRunnable / 2).x,
						player1Coords.get(countRunnable / 2).y);
				mPlayer[0].getCard()[countRunnable / 2] = allCards[countRunnable];
				mPlayer[0].getCard()[countRunnable / 2]
						.setPositionOnTable(countRunnable / 2);
				dealCardNumber++;
			} else {
				allCards[countRunnable].moveCardByAnimation(cardCoords.get(0).x,
						cardCoords.get(0).y,
						player2Coords.get(countRunnable / 2).x,
						player2Coords.get(countRunnable / 2).y,
						Define.CardWidth, Define.CardHeight);
				mPlayer[1].setCard(countRunnable / 2,allCards[countRunnable]);
				mPlayer[1].getCard()[countRunnable / 2]
						.setPositionOnTable(countRunnable / 2);
			}
			// After the fourth card countRunnable is 4; it is set back to 3 so getAllCards, which
			// increments before dealing, continues with card 4. Betting then starts through letBet
			// with letBetFlag 0.
			countRunnable = countRunnable + 1;

			if (countRunnable >= 4) {
				countRunnable = 3;
				letBetFlag = 0;
				Handler betHandler = new Handler();
				betHandler.post(letBet);

			} else {
				handler.postDelayed(initFirstCards, timeDraw);
			}

		}
	};

	/**
	 * True when the CPU's first two cards have the same value, the only pair the choosecpu methods
	 * test.
	 */
	public static Boolean ispair() {
		if (mPlayer[1].getCard()[0].getValue() == mPlayer[1].getCard()[1].getValue())
			return true;
		else
			return false;
	}

	/**
	 * Opening choice from the CPU's first two cards. Aces are raised to 14 for the test so they
	 * count as high, then put back to 1 for the rest of the code. Two cards both below 8 and not a
	 * pair fold (3), e.g. 5 and 7; anything else, e.g. ace and 3, is left to policy A.
	 */
	public static int choosecpuA() {
		if (mPlayer[1].getCard()[0].getValue() == 1)
			mPlayer[1].getCard()[0].setValue(14);
		if (mPlayer[1].getCard()[1].getValue() == 1)
			mPlayer[1].getCard()[1].setValue(14);
		if ((mPlayer[1].getCard()[0].getValue() < 8
				&& mPlayer[1].getCard()[1].getValue() < 8 && ispair() == false))
			choo = 3;
		else
			choo = cpuTactics_PolicyA();
		if (mPlayer[1].getCard()[0].getValue() == 14)
			mPlayer[1].getCard()[0].setValue(1);
		if (mPlayer[1].getCard()[1].getValue() == 14)
			mPlayer[1].getCard()[1].setValue(1);
		return choo;
	}

	/**
	 * Same hand test as choosecpuA; a hand worth playing is left to policy B, used for the 53-card
	 * deck.
	 */
	public static int choosecpuB() {
		if (mPlayer[1].getCard()[0].getValue() == 1)
			mPlayer[1].getCard()[0].setValue(14);
		if (mPlayer[1].getCard()[1].getValue() == 1)
			mPlayer[1].getCard()[1].setValue(14);
		if ((mPlayer[1].getCard()[0].getValue() < 8
				&& mPlayer[1].getCard()[1].getValue() < 8 && ispair() == false))
			choo2 = 3;
		else
			choo2 = cpuTactics_PolicyB();
		if (mPlayer[1].getCard()[0].getValue() == 14)
			mPlayer[1].getCard()[0].setValue(1);
		if (mPlayer[1].getCard()[1].getValue() == 14)
			mPlayer[1].getCard()[1].setValue(1);
		return choo2;

	}

	/**
	 * Same hand test again, with policy C for the other deck type.
	 */
	public static int choosecpuC() {
		if (mPlayer[1].getCard()[0].getValue() == 1)
			mPlayer[1].getCard()[0].setValue(14);
		if (mPlayer[1].getCard()[1].getValue() == 1)
			mPlayer[1].getCard()[1].setValue(14);
		if ((mPlayer[1].getCard()[0].getValue() < 8
				&& mPlayer[1].getCard()[1].getValue() < 8 && ispair() == false))
			choo3 = 3;
		else
			choo3= cpuTactics_PolicyC();
		
		if (mPlayer[1].getCard()[0].getValue() == 14)
			mPlayer[1].getCard()[0].setValue(1);
		if (mPlayer[1].getCard()[1].getValue() == 14)
			mPlayer[1].getCard()[1].setValue(1);
		return choo3;

	}

	@Override
	protected void onResume() {
		// Sounds are set up again on every resume, before the rest of the resume work.
		SoundManager.getInstance();
		SoundManager.initSounds(this);
		SoundManager.loadSounds();
		super.onResume();
		// onPause ended the round and cleared the coordinates, so coming back deals a new one as
		// New Game does, and restarts the exit poll.
		if (player1Coords.isEmpty()) {
			resetGame();
			setAllInvisible();
			handler.post(exitGame);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The round's pending deals, bets and notices end with it.
		handler.removeCallbacksAndMessages(null);
		// These resets mirror resetGame, but the cards, revealed CPU cards and referee stay in the
		// layout; onResume takes the emptied player coordinate lists as the sign to rebuild. Since
		// this and resetGame each add 1 to gameTurn, a pause keeps its parity, so the side that
		// opened the interrupted round opens again.
		Log.d("Single_PaiGow", "resetGame()");
		finish = false;
		mIsViolateRule=false;
		lowHandScore1 = 0;
		lowHandScore2=0;
		noticeTvHand1A.setText("");
		noticeTvHand2A.setText("");
		noticeTvHand1.setText("");
		noticeTvHand2.setText("");
		isDraw =false;
		mPickCard1 = null;
		mPickCard2 = null;
		isGetAllCards = false;
		isCardsChanged = false;
		isFirstBet = false;
		noticeTv1.setText("");
		betStarted = false;
		isRaised = false;
		iscpuRaised = false;
		useMoney1 = 0;
		useMoney2 = 0;
		totaluseMoney1 = 0;
		totaluseMoney2 = 0;
		gameTurn++;
		countRunnable = 0;
		CountReceive = 0;
		CountSend = 0;
		dealCardNumber = 0;
		chosenCardNumberToShow = -1;
		player2showCardNum = -1;
		noticeTvFlag1= 0;
		letBetFlag = 0;
		newgame1 = -1;
		flagComplete =false;
		player1Coords.clear();
		player2Coords.clear();
		for (int i = 0;i < mListCoin.size(); i++) {
			parent.removeView(mListCoin.get(i));
		}
		mListCoin.clear();
		isFold = false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Sets up the window, accounts, screen scaling, views and the first deal. Order matters:
		// strings before views, since labels append moneyUnit; Define sizes before initCoords;
		// coordinates before initResource, which places the views and starts dealing.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_view_paigow);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		getWindow().setAttributes(lp);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		sharePrefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		String name = sharePrefs.getString("PLAYER_NAME", "");
		adHeight = 70;
		PPoker.CardType=Define.CARD_TYPE_PAIGOW;
		// numOfCards follows the deck type chosen elsewhere in PPoker.PaiGowType.
		if (PPoker.PaiGowType == Define.PAIGOW_TYPE_53CARD)
			numOfCards = Define.numCard53;
		else
			numOfCards = Define.numCard26;
		// The stored balance is read but replaced by Define.InitAccount and saved, so every launch
		// starts the user from that amount; the <= 0 branch below, which also lowers the stored
		// level, runs only if InitAccount is not positive.
		int acc_player = sharePrefs.getInt("PLAYER_ACCOUNT", 0);
		acc_player = Define.InitAccount;// mặc định tài khoản ng chơi khi khởi động game
		SharedPreferences.Editor editor = sharePrefs.edit();
		editor.putInt("PLAYER_ACCOUNT", acc_player);
		editor.commit();
		if (acc_player <= 0) {
			acc_player = Define.InitAccount;
			editor = sharePrefs.edit();
			editor.putInt("PLAYER_ACCOUNT", acc_player);
			int lv = sharePrefs.getInt("level", 0);
			if (lv > 0)
				editor.putInt("level", (lv - 1));
			editor.commit();
		}
		// The same for the CPU: its account starts at InitAccount, and the branch that raises the
		// stored level runs only if InitAccount is 0.
		int acc_computer = sharePrefs.getInt("account_computer", 0);
		acc_computer = Define.InitAccount;// mặc định tài khoản cpu khi khởi động level 0
		SharedPreferences.Editor editor1 = sharePrefs.edit();
		editor1.putInt("account_computer", acc_computer);
		editor1.commit();
		if (acc_computer == 0) {
			acc_computer = Define.InitAccount;
			editor = sharePrefs.edit();
			int lv = sharePrefs.getInt("level", 0);
			editor.putInt("level", (lv + 1));
			editor.putInt("account_computer", acc_computer);
			editor.commit();
		}

		// The CPU's display name carries the stored level, read after both branches above may have
		// changed it.
		String name_computer = "CPU Level "
				+ sharePrefs.getInt("level", 0);
		if (sharePrefs.getInt("level", 0) == 0) {
			editor = sharePrefs.edit();
			editor.putInt("level", 0);
			editor.commit();
		}
		initString();
		mListCoin.clear();
		// get screen
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		// adHeight is 70 on an 800 px design height and scales with the screen: a 1280 px screen
		// gives distance 112, leaving 1168 px and ScaleY 1.46.
		distance = (int) (adHeight * screenHeight / 800.0F);
		screenHeight = screenHeight - distance;
		float ScaleY = screenHeight / 800.0F;
		flagExitGame = false;
		flagComplete = false;
		mPlayer[0] = new Player(name, acc_player);
		mPlayer[1] = new Player(name_computer,
				acc_computer);
		centerTableY = screenHeight / 2;
		mContext = this;
		parent = (RelativeLayout) findViewById(R.id.id_frame);
		// Each fixed size in Define is scaled either by screenWidth / 480 or by ScaleY; on a 720
		// px wide screen a width-scaled value grows by 1.5.
		Define.CardWidth = (int) (Define.CardWidthFix * screenWidth / 480.0F);
		Define.CardHeight = (int) (Define.CardHeightFix * ScaleY);
		Define.playerIconWidth = Define.playerIconWidthFix * ScaleY;
		Define.playerIconHeight = Define.playerIconHeightFix * screenWidth
				/ 480.0F;
		Define.refereeIconWidth = Define.refereeIconWidthFix * ScaleY;
		Define.refereeIconHeight = (Define.refereeIconHeightFix * screenWidth / 480.0F);
		Define.coinWidth = Define.coinWidthFix * ScaleY;
		Define.coinHeight = (Define.coinHeightFix * screenWidth / 480.0F);
		Define.ButtonWidth = (Define.ButtonWidthFix * ScaleY);
		Define.ButtonHeight = (Define.ButtonHeightFix * screenWidth / 480.0F);
		Define.coinDisH = Define.coinDisHFix * ScaleY;
		Define.coinDisW = Define.coinDisWFix * screenWidth / 480.0F;
		Define.noticeTextSize = (Define.noticeTextSizeFix * screenHeight / 480.0F);
		Define.CardXToSide = (Define.CardXToSideFix * screenWidth / 480.0F);
		Define.ButtonDisX = (Define.ButtonDisXFix * screenWidth / 480.0F);
		Define.ButtonDisY = Define.ButtonDisYFix * ScaleY;
		// initCoords needs the scaled card and icon sizes set just above.
		initCoords();
		CardImage.loadImage(this);
		dealCardNumber = 0;
		chosenCardNumberToShow = -1;
		player2showCardNum = -1;
		noticeTvFlag1 = 0;
		letBetFlag = 0;
		isRaised = false;
		SoundManager.getInstance();
		SoundManager.initSounds(this);
		SoundManager.loadSounds();
		initResource();
		isFold = false;
		isCardsChanged = false;
		isGetAllCards = false;
		mPickCard1 = null;
		mPickCard2 = null;
		isDraw =false;
		noticeTvHand1.setText("");
		noticeTvHand2.setText("");
		// The seven sortedCards objects are made once; createSortedCards only overwrites their
		// values and suits, so they must exist before the first compare.
		for (int i = 0; i < 7; i++) {
			sortedCards[i] = new Card(mContext);
		}
		mIsViolateRule = false;

	}

	/**
	 * True when any network reported as WIFI or MOBILE is connected, checked over
	 * getAllNetworkInfo.
	 */
	private boolean haveNetworkConnection() {
		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] netInfo = cm.getAllNetworkInfo();
		for (NetworkInfo ni : netInfo) {
			if (ni.getTypeName().equalsIgnoreCase("WIFI"))
				if (ni.isConnected())
					haveConnectedWifi = true;
			if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
				if (ni.isConnected())
					haveConnectedMobile = true;
		}
		return haveConnectedWifi || haveConnectedMobile;
	}

	/**
	 * Builds the table: money icons and account labels, notice and pot labels, the shuffled deck,
	 * player and referee icons and the buttons, then antes and starts the deal through
	 * initFirstTwoCards. The exitGame poll is posted first so it runs from the start.
	 */
	public void initResource() {
		handler.post(exitGame);
		Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mTextPaint.setTextSize(14);
		mTextPaint.setColor(Color.BLACK);
		mTextPaint.setFakeBoldText(true);
		// The CPU's account label sits 40 px lower than its money icon at the top right; the
		// user's sits 30 px plus a label height above the bottom edge area.
		mViewAcc[1] = new MyTitle(mContext, screenWidth - Define.coinDisW
				- Define.coinWidth - 20, Define.coinDisH + 40,
				Define.TitleHeight, Define.subButtonWidth,
				mPlayer[1].getAccount() + moneyUnit);
		mViewAcc[0] = new MyTitle(mContext, screenWidth - Define.coinDisW
				- Define.coinWidth - 20, screenHeight - Define.coinDisH
				- Define.TitleHeight - 30, Define.TitleHeight,
				Define.subButtonWidth, mPlayer[0].getAccount() + moneyUnit);
		// The money icons: the CPU's at the top right, the user's at the bottom right; coins fly
		// from and back to them.
		ViewMoney2 = new Icon(mContext, screenWidth - Define.coinDisW
				- Define.coinWidth, Define.coinDisH, 8);
		ViewMoney1 = new Icon(mContext, screenWidth - Define.coinDisW
				- Define.coinWidth, screenHeight - Define.coinDisH
				- Define.coinHeight, 8);
		parent.addView(mViewAcc[0]);
		parent.addView(mViewAcc[1]);
		parent.addView(ViewMoney1);
		parent.addView(ViewMoney2);
		noticeTv1 = new TextView(this);
		noticeTv2 = new TextView(this);
		noticeTvHand1 = new TextView(this);
		noticeTvHand2 = new TextView(this);
		noticeTv1.setTextSize(14);
		noticeTv2.setTextSize(14);
		noticeTvHand1.setTextSize(14);
		noticeTvHand2.setTextSize(14);
		noticeTvHand1.setTextColor(Color.BLUE);
		noticeTvHand2.setTextColor(Color.BLUE);
		useMoneyTv1 = new TextView(this);
		useMoneyTv1.setTextSize(14);
		useMoneyTv1.setTextColor(Color.RED);
		useMoneyTv2 = new TextView(this);
		useMoneyTv2.setTextSize(14);
		useMoneyTv2.setTextColor(Color.RED);
		LayoutParams lpUseMoney1 = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Pot labels sit at the fourth card column, the user's just below the referee icon and the
		// CPU's 20 px above its top.
		int y3 = (int) ((screenHeight - Define.refereeIconHeight) / 2
				+ Define.refereeIconHeight);
		int x3 = (int) (Define.CardXToSide + Define.CardWidth * 3 + 3 * distanceW);
		lpUseMoney1.leftMargin = x3;
		lpUseMoney1.topMargin = y3;
		useMoneyTv1.setLayoutParams(lpUseMoney1);
		parent.addView(useMoneyTv1);
		LayoutParams lpUseMoney2 = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		int y4 = (int) ((screenHeight - Define.refereeIconHeight) / 2 - 20);
		int x4 = (int) (Define.CardXToSide + Define.CardWidth * 3 + 3 * distanceW);
		lpUseMoney2.leftMargin = x4;
		lpUseMoney2.topMargin = y4;
		useMoneyTv2.setLayoutParams(lpUseMoney2);
		parent.addView(useMoneyTv2);
		RelativeLayout.LayoutParams lptv3 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		int y5 = (int) (refereeIconCoord.y+ Define.refereeIconHeight  / 2 - Define.TitleHeight/2);
		int x5 = (int) (screenWidth*3 / 4-30);
		lptv3.leftMargin = x5;
		lptv3.topMargin = y5;
		LayoutParams lptv2 = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		int y2 = (int) (Define.CardYToSide + Define.CardHeight / 2
				+ Define.CardYToSide / 2 + Define.CardHeight + 10);
		int x2 = (int) (Define.CardXToSide + Define.CardWidth * 2 + 2* distanceW);
		lptv2.leftMargin = x2;
		lptv2.topMargin = y2;
		RelativeLayout.LayoutParams lptv1 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		int y1 = (int) (screenHeight- Define.CardHeight * 3 / 2- Define.CardYToSide- Define.noticeTextSize- Define.CardYToSide / 2);
		int x1 = (int) (Define.CardXToSide + Define.CardWidth * 2 + 2 * distanceW);
		lptv1.leftMargin = x1;
		lptv1.topMargin = y1;
		lptv1.rightMargin = (int) (screenWidth - 2 * Define.coinWidth);
		noticeTv1.setTextColor(Color.RED);
		noticeTv2.setTextColor(Color.RED);
		noticeTv1.setLayoutParams(lptv1);
		parent.addView(noticeTv1);
		noticeTv2.setLayoutParams(lptv2);
		parent.addView(noticeTv2);
		int x6=(int) Define.CardXToSide;
		int y6=(int) (screenHeight- Define.coinDisH- Define.TitleHeight-30);
		RelativeLayout.LayoutParams lptv4 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lptv4.leftMargin = x6;
		lptv4.topMargin = y6;
		noticeTvHand1.setLayoutParams(lptv4);
		parent.addView(noticeTvHand1);
		int x7=(int) Define.CardXToSide;
		int y7=(int) (player2IconCoord.y+ Define.playerIconHeight+3);
		RelativeLayout.LayoutParams lptv5 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lptv5.leftMargin = x7;
		lptv5.topMargin = y7;
		noticeTvHand2.setLayoutParams(lptv5);
		parent.addView(noticeTvHand2);

		// The deck is built for the chosen type, shuffled, then added in shuffled order so later
		// cards draw above earlier ones.
		if (PPoker.PaiGowType == Define.PAIGOW_TYPE_53CARD)
			initAll53Cards();
		else
			initAll26Cards();
		mixCards();
		for (int i = 0; i < numOfCards; i++) {
			parent.addView(allCards[i]);
		}

		player1I = new Icon(mContext, player1IconCoord.x, player1IconCoord.y,
				1);
		player2I = new Icon(mContext, player2IconCoord.x, player2IconCoord.y,
				2);
		refereeI = new Icon(mContext, refereeIconCoord.x, refereeIconCoord.y,
				0);
		parent.addView(refereeI);
		parent.addView(player2I);
		parent.addView(player1I);
		createButton();
		// initFirstTwoCards only posts runnables, so the low-hand labels created after it exist
		// before any of those run.
		initFirstTwoCards();
		noticeTvHand1A = new TextView(this);
		noticeTvHand2A = new TextView(this);
		noticeTvHand1A.setTextSize(14);
		noticeTvHand2A.setTextSize(14);
		noticeTvHand1A.setTextColor(Color.BLUE);
		noticeTvHand2A.setTextColor(Color.BLUE);
		int x10=(int) Define.CardXToSide;
		int y10=(int) (screenHeight/2-Define.CardHeight/2- Define.CardHeight/2+5);
		RelativeLayout.LayoutParams lptv10 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lptv10.leftMargin = x10;
		lptv10.topMargin = y10;
		noticeTvHand1A.setLayoutParams(lptv10);
		parent.addView(noticeTvHand1A);
		int x11=(int) Define.CardXToSide;
		int y11=(int) (screenHeight/2+Define.CardHeight/2);
		RelativeLayout.LayoutParams lptv11 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lptv11.leftMargin = x11;
		lptv11.topMargin = y11;
		noticeTvHand2A.setLayoutParams(lptv11);
		parent.addView(noticeTvHand2A);

	}

	/**
	 * Loads all display strings from resources; must run before any label that appends moneyUnit
	 * is built.
	 */
	void initString() {
		letChoose = getResources().getString(R.string.choose_open_card_ntc);
		letBetString = getResources().getString(R.string.letBetString);
		waitOpponet = getResources().getString(R.string.waitOpponet);
		letFollow = getResources().getString(R.string.letFollow);
		waitToCompare = getResources().getString(R.string.waitToCompare);
		winString = getResources().getString(R.string.winString);
		loseString = getResources().getString(R.string.loseString);
		drawString = getResources().getString(R.string.drawString);
		goOutString = getResources().getString(R.string.goOutString);
		waitToConnect = getResources().getString(R.string.waitToConnect);
		checkString = getResources().getString(R.string.checkString);
		emptyString = getResources().getString(R.string.emptyString);
		waiting = getResources().getString(R.string.waiting);
		follow = getResources().getString(R.string.follow);
		gainTwo = getResources().getString(R.string.gaintwo);
		check = getResources().getString(R.string.check);
		bet1chip = getResources().getString(R.string.bet1chip);
		bet2chips = getResources().getString(R.string.bet2chips);
		moneyUnit = getResources().getString(R.string.moneyUnit);
		emtymoney = getResources().getString(R.string.emtyMoneyString);
		cpuemtymoney = getResources().getString(R.string.CPUemtyMoneyString);
		cpuFold = getResources().getString(R.string.cpuFold);
		waitcardchange=getResources().getString(R.string.sortCards);
		hand0String = getResources().getString(R.string.hand0);
		hand1String = getResources().getString(R.string.hand1);
		hand2String = getResources().getString(R.string.hand2);
		hand3String = getResources().getString(R.string.hand3);
		hand4String = getResources().getString(R.string.hand4);
		hand5String = getResources().getString(R.string.hand5);
		hand6String = getResources().getString(R.string.hand6);
		hand7String = getResources().getString(R.string.hand7);
		hand8String = getResources().getString(R.string.hand8);
		hand9String = getResources().getString(R.string.hand9);
		hand10String = getResources().getString(R.string.hand10);
		handViolate = getResources().getString(R.string.handViolate);
	}

	private void createButton() {
		// Creates every button on one row near the bottom. Bet and follow buttons share places
		// (bet 1 with call, bet 2 with raise and New Game) and only one set is shown at a time;
		// changeBtn spans the width at the referee's row and changeOKBtn sits at the third card
		// column.
		Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mTextPaint.setTextSize(14);
		float textWidth = mTextPaint.measureText(mPlayer[0].getAccount()
				+ moneyUnit);
		int bet1chipX = (int) (screenWidth / 2 - Define.ButtonWidth * 2 - 30 - (Define.coinWidth
				+ Define.coinDisW + textWidth + 2) / 2);
		int y = (int) (screenHeight - Define.ButtonDisY - Define.ButtonHeight);
		bet1chipBtn = new MyButton(mContext,
				screenWidth / 2 - Define.ButtonWidth * 3 / 2 - Define.ButtonDisX,
				y, Define.ButtonHeight, Define.ButtonWidth,
				getResources().getString(R.string.bet1chip));
		bet2chipsBtn = new MyButton(mContext,
				screenWidth / 2 - Define.ButtonWidth / 2, y,
				Define.ButtonHeight, Define.ButtonWidth,
				getResources().getString(R.string.bet2chips));
		betFoldBtn = new MyButton(mContext, screenWidth / 2
				+ Define.ButtonWidth / 2 + Define.ButtonDisX, y,
				Define.ButtonHeight, Define.ButtonWidth,
				getResources().getString(R.string.betStop));
		betCallBtn = new MyButton(mContext, screenWidth / 2
				- Define.ButtonWidth * 3 / 2 - Define.ButtonDisX, y,
				Define.ButtonHeight, Define.ButtonWidth,
				getResources().getString(R.string.betFollow));
		betRaiseBtn = new MyButton(mContext, screenWidth / 2
				- Define.ButtonWidth / 2, y, Define.ButtonHeight,
				Define.ButtonWidth, getResources().getString(R.string.betGainTwo));
		newGameBtn = new MyButton(mContext,
				screenWidth / 2 - Define.ButtonWidth / 2, y,
				Define.ButtonHeight, Define.ButtonWidth,
				getResources().getString(R.string.NewGame));
		exitGameBtn = new MyButton(mContext, screenWidth / 2 + 10, y,
				Define.ButtonHeight, Define.ButtonWidth,
				getResources().getString(R.string.GoOut));

		changeBtn = new MyButton(mContext,5,
				refereeIconCoord.y-10,
				Define.refereeIconHeight+20, screenWidth-10,
				getResources().getString(R.string.changeBtn));
		int x = (int) (Define.CardXToSide + Define.CardWidth * 2 + 2* distanceW);
		LayoutParams params = new LayoutParams((int) Define.ButtonWidth,
				(int) (Define.ButtonHeight + 10));
		params.setMargins(
				x,
				(int) (-10 + (refereeIconCoord.y
						+ Define.refereeIconHeight
						+ player1IconCoord.y- Define.CardHeight
						-5)
						/ 2 - Define.coinHeight / 2 + Define.coinHeight / 2 - Define.ButtonHeight),
				(int) (x + Define.ButtonWidth),
				(int) (centerTableY + Define.ButtonHeight / 2 + 30 + ((int) Define.ButtonHeight)));
		changeOKBtn = new Button(mContext);
		changeOKBtn.setLayoutParams(params);
		changeOKBtn.setText(getResources().getString(R.string.OkString));
		changeOKBtn.setTextSize((float) (Define.ButtonHeight / 3.5));

		parent.addView(bet1chipBtn);
		parent.addView(bet2chipsBtn);
		parent.addView(betFoldBtn);
		parent.addView(betCallBtn);
		parent.addView(betRaiseBtn);
		parent.addView(newGameBtn);
		parent.addView(exitGameBtn);
		parent.addView(changeBtn);
		parent.addView(changeOKBtn);

		// All buttons start hidden; letBet and the control methods show the ones each step allows.
		setAllInvisible();
		/**
		 * On click event Start
		 */
		bet1chipBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Every game action is ignored while a card or coin is still moving.
				if (IsMoving())
					return;
				isRaised = false;
				useMoney1 = 1;
				totaluseMoney1 += useMoney1;
				useMoneyTv1.setText(totaluseMoney1+"" + moneyUnit);
				// The label is set from the account before the deduction below so both show the
				// new figure; noticeTvFlag1 2 then hands the turn to the CPU.
				mViewAcc[0].setValue(mPlayer[0].getAccount()
						- useMoney1 + moneyUnit);
				mPlayer[0].setAccount(mPlayer[0].getAccount()
						- useMoney1);
				setAllInvisible();
				noticeTvFlag1 = 2;
				handler.post(setNoticeText1);
				handler.post(betMoney1);
			}
		});

		// Same as the one-chip button with a bet of 2.
		bet2chipsBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (IsMoving())
					return;
				isRaised = false;
				useMoney1 = 2;
				totaluseMoney1 += useMoney1;
				useMoneyTv1.setText(totaluseMoney1+"" + moneyUnit);
				mViewAcc[0].setValue(mPlayer[0].getAccount()
						- useMoney1 + moneyUnit);
				mPlayer[0].setAccount(mPlayer[0].getAccount()
						- useMoney1);
				setAllInvisible();
				noticeTvFlag1 = 2;
				handler.post(setNoticeText1);
				handler.post(betMoney1);
			}
		});

		// Fold: the user's bets stay in the pot and case 7 settles it as a loss, where the CPU
		// receives both totals less 1 instead of less 2.
		betFoldBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (IsMoving())
					return;
				isRaised = false;
				isFold = true;
				SoundManager.playSound(4, 1);
				useMoney2 = 0;
				setAllInvisible();
				noticeTvFlag1 = 7;
				handler.post(setNoticeText1);

			}
		});

		// Confirms the user's arrangement: the change buttons go, every coin is shown again, and
		// letBet starts the second betting exchange.
		changeOKBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (IsMoving())
					return;
				Log.d("Single", "changeBtn onClick");

				isCardsChanged = true;
				changeBtn.setVisibility(View.INVISIBLE);
				changeOKBtn.setVisibility(View.INVISIBLE);
				for (int i = 0; i < mListCoin.size(); i++) {
					mListCoin.get(i).setVisibility(View.VISIBLE);
				}
				countGetNext = 0;
				flagComplete = true;
				letBetFlag = 0;
				handler.post(letBet);
				useMoneyTv1.setText(totaluseMoney1
						+ moneyUnit);
				useMoneyTv2.setText(totaluseMoney2
						+ moneyUnit);

			}
		});

		// Call: pays the gap up to the CPU's bet, e.g. 2 more when the CPU raised to 4 over the
		// user's 2, then clears the exchange. The first time in a round it deals the remaining
		// cards if any are left and sets isFirstBet; after that it goes to the comparison.
		betCallBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (IsMoving())
					return;
				mPlayer[0].setAccount(mPlayer[0].getAccount()
						- (useMoney2 - useMoney1));

				mViewAcc[0].setValue(mPlayer[0].getAccount()
						+ moneyUnit);
				useMoney1 = useMoney2 - useMoney1;
				totaluseMoney1 += useMoney1;
				useMoneyTv1.setText(totaluseMoney1
						+ moneyUnit);
				setAllInvisible();
				useMoney1 = 0;
				useMoney2 = 0;
				
				
				if (!isFirstBet) {
					betStarted = true;
					isRaised = false;
					handler.post(betMoney1);
					if (countRunnable < 13) {
						noticeTvFlag1 = 4;
						handler.post(setNoticeText1);
						handler.post(getAllCards);
					} else {
						noticeTvFlag1 = 5;
						handler.post(setNoticeText1);
					}
					isFirstBet = true;
					
				} else {
					noticeTvFlag1 = 5;
					handler.post(setNoticeText1);
				}
			}
		});

		// Raise: the user's bet becomes twice the CPU's, paying the gap. With the CPU at 2 and the
		// user at 0 the user pays 4; the CPU then sees isRaised and only calls.
		betRaiseBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (IsMoving())
					return;
				betStarted = true;
				isRaised = true;
				mPlayer[0].setAccount(mPlayer[0].getAccount()
						- (useMoney2*2 - useMoney1));
				mViewAcc[0].setValue(mPlayer[0].getAccount()
						+ moneyUnit);
				useMoney1 = useMoney2 * 2 - useMoney1;
				totaluseMoney1 += useMoney1;
				useMoneyTv1.setText(totaluseMoney1
						+ moneyUnit);
				setAllInvisible();
				noticeTvFlag1 = 2;
				handler.post(setNoticeText1);
				handler.post(betMoney1);
			}
		});

		// New Game checks both balances: a CPU below 8 chips opens the Ranking activity with the
		// stored score and name, whose return ends this activity in onActivityResult; a user below
		// 8 ends the activity at once. Otherwise CompleteGame deals a new round.
		newGameBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				SoundManager.playSound(4, 1);
				newGameBtn.setVisibility(View.INVISIBLE);
				if (mPlayer[1].getAccount() < 8) {
					Toast.makeText(mContext, cpuemtymoney, 500).show();
					SharedPreferences sharePrefsranking =PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
					Intent intentranking = new Intent(mContext.getApplicationContext(),Ranking.class);
					intentranking.putExtra("score", sharePrefsranking.getInt("PLAYER_ACCOUNT", 0));
					intentranking.putExtra("user_name",sharePrefsranking.getString("PLAYER_NAME", ""));
					Log.e("show_dialog", "score: " + sharePrefsranking.getInt("PLAYER_ACCOUNT", 0));
					intentranking.putExtra("show_dialog", true);
					((Activity)mContext).startActivityForResult(intentranking, 0);
					return;
				}
				if (mPlayer[0].getAccount() < 8) {
					Toast.makeText(mContext, emtymoney, 500).show();
					flagExitGame = true;
					handler.post(exitGame);
					finish();
					return;
				}
				
				newgame1 = 2;
				handler.post(CompleteGame);

			}
		});

		// Exit asks CompleteGame to reset the state and end the activity.
		exitGameBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SoundManager.playSound(4, 1);
				newgame1 = 1;
				handler.post(CompleteGame);
			}
		});

	
	
	}
	/**
	 * Request code 0 is the Ranking activity opened by New Game; whatever its result code,
	 * returning from it ends this activity.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==0)
			{
				flagExitGame = true;
				handler.post(exitGame);
				finish();
			}
		
	}
	/**
	 * Clears the betting counters and the coin list and sets flagExitGame, which the polling
	 * exitGame runnable turns into finishing the activity. gameTurn goes to 0, so a following
	 * resetGame makes it 1.
	 */
	public static void exitGame() {
		useMoney1 = 0;
		useMoney2 = 0;
		totaluseMoney1 = 0;
		totaluseMoney2 = 0;
		gameTurn = 0;
		countRunnable = 0;
		CountReceive = 0;
		CountSend = 0;
		dealCardNumber = 0;
		chosenCardNumberToShow = -1;
		player2showCardNum = -1;
		noticeTvFlag1 = 0;
		letBetFlag = 0;
		flagExitGame = true;
		isFold = false;
		isRaised = false;
		isFirstBet = false;
		betStarted = false;
		
		mListCoin.clear();
		
	}

	/**
	 * Starts a new round on the same views: clears every per-round flag and counter, removes
	 * coins, deck and revealed CPU cards, rebuilds coordinates and deck, then antes and deals
	 * again.
	 */
	public static void resetGame() {
		iscpuRaised=false;
		Log.d("Single_PaiGow", "resetGame()");
		finish = false;
		mIsViolateRule=false;
		lowHandScore1 = 0;
		lowHandScore2=0;
		noticeTvHand1A.setText("");
		noticeTvHand2A.setText("");
		noticeTvHand1.setText("");
		noticeTvHand2.setText("");
		isDraw =false;
		mPickCard1 = null;
		mPickCard2 = null;
		isGetAllCards = false;
		isCardsChanged = false;
		isFirstBet = false;
		noticeTv1.setText(emptyString);
		noticeTv2.setText(emptyString);
		betStarted = false;
		isRaised = false;
		useMoney1 = 0;
		useMoney2 = 0;
		totaluseMoney1 = 0;
		totaluseMoney2 = 0;
		gameTurn++;
		countRunnable = 0;
		CountReceive = 0;
		CountSend = 0;
		dealCardNumber = 0;
		chosenCardNumberToShow = -1;
		player2showCardNum = -1;
		noticeTvFlag1= 0;
		letBetFlag = 0;
		newgame1 = -1;
		flagComplete =false;
		// initCoords below appends to these lists, so they are emptied first.
		player1Coords.clear();
		player2Coords.clear();
		for (int i = 0;i < mListCoin.size(); i++) {
			parent.removeView(mListCoin.get(i));
		}
		mListCoin.clear();
		for (int i = 0; i < numOfCards; i++) {
			parent.removeView(allCards[i]);
		}
		for (int i = 0; i < 7; i++)
		{
			if (mShownCards[i] != null)
				parent.removeView(mShownCards[i]);

		}
		// The referee icon is removed and added again after the new deck so it stays drawn above
		// the cards.
		parent.removeView(refereeI);
		initCoords();
		if (PPoker.PaiGowType == Define.PAIGOW_TYPE_53CARD)
			initAll53Cards();
		else
			initAll26Cards();
		mixCards();
		for (int i = 0; i < numOfCards; i++) {

			parent.addView(allCards[i]);
		}
		parent.addView(refereeI);
		initFirstTwoCards();
		isFold = false;
	}
	private static void setAllInvisible() {
		bet1chipBtn.setVisibility(View.INVISIBLE);
		bet2chipsBtn.setVisibility(View.INVISIBLE);
		betFoldBtn.setVisibility(View.INVISIBLE);
		betCallBtn.setVisibility(View.INVISIBLE);
		betRaiseBtn.setVisibility(View.INVISIBLE);
		newGameBtn.setVisibility(View.INVISIBLE);
		exitGameBtn.setVisibility(View.INVISIBLE);
		changeBtn.setVisibility(View.INVISIBLE);
		changeOKBtn.setVisibility(View.INVISIBLE);

	}

	/**
	 * Hides everything, then shows New Game, or Exit instead when the user has no chips left.
	 */
	private static void controlGameButton(boolean isShow) {
		setAllInvisible();
		if (isShow) {
			newGameBtn.setVisibility(View.VISIBLE);
			if (mPlayer[0].getAccount() <= 0) {
				newGameBtn.setVisibility(View.INVISIBLE);
				exitGameBtn.setVisibility(View.VISIBLE);
			}
		} else {
			newGameBtn.setVisibility(View.INVISIBLE);
			exitGameBtn.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Returns 0 or 1 with equal chance.
	 */
	private static int controlBetComputer() {
		return rnd.nextInt(2);
	}

	/**
	 * Shows the opening bet buttons the user can afford: 2 chips needs at least 2, 1 chip at least
	 * 1. With 0 or less only fold remains, and case 10 shows the check notice and lets the CPU
	 * act.
	 */
	private static void controlBetButton(boolean isShow) {
		if (isShow) {
			Log.e("kjashdkfjhkajsdhf", "kasjdhfkjhaskdf");
			bet1chipBtn.setVisibility(View.VISIBLE);
			bet2chipsBtn.setVisibility(View.VISIBLE);
			betFoldBtn.setVisibility(View.VISIBLE);
			if (mPlayer[0].getAccount() < 2) {
				bet2chipsBtn.setVisibility(View.INVISIBLE);
			}
			if (mPlayer[0].getAccount() < 1) {
				bet1chipBtn.setVisibility(View.INVISIBLE);
			}
			if (mPlayer[0].getAccount() <= 0) {
				betCallBtn.setVisibility(View.INVISIBLE);
				betRaiseBtn.setVisibility(View.INVISIBLE);
				betFoldBtn.setVisibility(View.VISIBLE);
				noticeTvFlag1 = 10;
				handler.post(setNoticeText1);
			}
		} else {
			bet1chipBtn.setVisibility(View.INVISIBLE);
			bet2chipsBtn.setVisibility(View.INVISIBLE);
			betFoldBtn.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Shows fold, call and raise, hiding raise after a CPU raise or when the user has less than
	 * twice the CPU's bet, and hiding call when the user cannot cover the gap. Example: 3 chips
	 * against a CPU bet of 2 hides raise (needs 4) and keeps call (needs 2).
	 */
	private static void controlFollowButton(boolean isShow) {
		if (isShow) {
			betFoldBtn.setVisibility(View.VISIBLE);
			betCallBtn.setVisibility(View.VISIBLE);
			betRaiseBtn.setVisibility(View.VISIBLE);
			if (iscpuRaised)
				betRaiseBtn.setVisibility(View.INVISIBLE);
			if (mPlayer[0].getAccount() < useMoney2 * 2) {
				betRaiseBtn.setVisibility(View.INVISIBLE);
			}
			if (mPlayer[0].getAccount() < useMoney2 - useMoney1) {
				betCallBtn.setVisibility(View.INVISIBLE);
			}
		} else {
			betFoldBtn.setVisibility(View.INVISIBLE);
			betCallBtn.setVisibility(View.INVISIBLE);
			betRaiseBtn.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Height in px that onCreate takes off screenHeight, scaled from adHeight.
	 */
	float distance = 0;

	/**
	 * Builds a centered dialog without a title: index 0 shows alert2 with one OK button and leaves
	 * the game when dismissed; index 1 is the back-key prompt with OK and Cancel.
	 */
	private Dialog createDialog(final int index) {
		dialog = new Dialog(this, R.style.Theme_CustomDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams WMLP = dialog.getWindow().getAttributes();
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		WMLP.x = 0;
		WMLP.y = 0;
		dialog.getWindow().setAttributes(WMLP);
		RelativeLayout liLayout = new RelativeLayout(mContext);
		dialog.setContentView(liLayout);
		TextView title = new TextView(mContext);
		title.setTextSize(14);
		title.setTextColor(Color.RED);
		Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mTextPaint.setTextSize(14);
		switch (index) {
		case 0:
			title.setText(getResources().getString(R.string.alert2));
			float textWidth = mTextPaint.measureText(getResources().getString(
					R.string.alert2));
			RelativeLayout.LayoutParams lptv1 = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			int x1 = (int) (screenWidth / 2 - textWidth / 2);
			int y1 = (int) (screenHeight / 2 - (mTextPaint.getFontMetrics().ascent + mTextPaint
					.getFontMetrics().descent) / 2);
			lptv1.leftMargin = x1;
			lptv1.topMargin = y1;
			title.setLayoutParams(lptv1);
			liLayout.addView(title);
			int x2 = (int) (screenWidth / 2 - Define.ButtonWidth / 2);
			int y2 = (int) (screenHeight / 2 + Define.ButtonHeight);
			MyButton Ok2 = new MyButton(mContext, x2, y2, Define.ButtonHeight,
					Define.ButtonWidth, getResources().getString(R.string.OkString));
			liLayout.addView(Ok2);
			Ok2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					newgame1 = 1;
					SoundManager.playSound(4, 1);
					handler.post(CompleteGame);
				}
			});
			break;
		case 1:
			title.setText(getResources().getString(R.string.alert1));
			textWidth = mTextPaint.measureText(getResources().getString(R.string.alert1));
			lptv1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			x1 = (int) (screenWidth / 2 - textWidth / 2);
			y1 = (int) (screenHeight / 2 - (mTextPaint.getFontMetrics().ascent + mTextPaint
					.getFontMetrics().descent) / 2);
			lptv1.leftMargin = x1;
			lptv1.topMargin = y1;
			title.setLayoutParams(lptv1);
			liLayout.addView(title);
			int x = (int) (screenWidth / 2 - textWidth / 2);
			int y = (int) (screenHeight / 2 + Define.ButtonHeight);
			MyButton Ok = new MyButton(mContext, x, y, Define.ButtonHeight,
					Define.ButtonWidth, getResources().getString(R.string.OkString));

			x = (int) (screenWidth / 2 + textWidth / 2);
			MyButton Cancle = new MyButton(mContext, x, y, Define.ButtonHeight,
					Define.ButtonWidth, getResources().getString(R.string.CancleString));
			liLayout.addView(Ok);
			liLayout.addView(Cancle);
			// Both buttons dismiss the dialog, so the shared dismiss listener tells them apart by
			// flagExit, reset here for each new dialog.
			flagExit = 0;
			Ok.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					flagExit = 1;
					dialog.dismiss();
				}
			});

			Cancle.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					SoundManager.playSound(4, 1);
					// OK forfeits: both pot totals go to the CPU and CompleteGame leaves the game.
					if (flagExit == 1) {
						mPlayer[1].setAccount(mPlayer[1].getAccount()
								+ totaluseMoney1 + totaluseMoney2);

						newgame1 = 1;
						handler.post(CompleteGame);
					}

				}
			});
			break;
		}

		return dialog;
	}

	/**
	 * True while any dealt user card or any coin is animating; user slots the deal has not reached
	 * yet are null and skipped. The CPU's cards are not checked.
	 */
	static boolean IsMoving() {
		for (int i = 0; i < 7; ++i)
		{
			Log.d("Single_PaiGow", "IsMoving i " + i);
			if (mPlayer[0].getCard()[i] == null)
				continue;
			if (mPlayer[0].getCard()[i].getMov_Status() == true)
			{
				Log.e("IsMoving", "getCard");
				return true;
			}
		}
		for (int i = 0; i < mListCoin.size(); i++)
			if (mListCoin.get(i).getStatus() == true) {
				Log.e("IsMoving", "mListCoin: " + mListCoin.size() + "i: " + i);
				return true;
			}

		return false;
	}

	/**
	 * Back never leaves directly: it opens the confirmation dialog and consumes the key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Dialog d = createDialog(1);
			d.show();
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}

		return consumed;
	}

	/**
	 * Builds 52 cards, values 1-13 in each of suits 1-4, all at the deck point, plus a 53rd card
	 * with value 0 and suit 0 at index 52.
	 */
	private static void initAll53Cards() {
		int cnt = 0;
		for (int i = 0; i < 13; ++i) {
			for (int j = 0; j < 4; ++j) {
				allCards[cnt] = new Card(mContext, cardCoords.get(0).x,
						cardCoords.get(0).y, Define.CardHeight,
						Define.CardWidth, i + 1, j + 1,
						false, false);
				++cnt;
			}
		}
		allCards[52] = new Card(mContext,
				cardCoords.get(0).x, cardCoords.get(0).y, Define.CardHeight,
				Define.CardWidth, 0, 0, false,
				false);
	}

	/**
	 * Builds 26 cards, values 1-13 in suits 3 and 4 only, at allCards indices 0-25.
	 */
	private static void initAll26Cards() {
		int cnt = 0;
		for (int i = 0; i < 13; ++i) {
			for (int j = 2; j < 4; ++j) {
				allCards[cnt] = new Card(mContext, cardCoords.get(0).x,
						cardCoords.get(0).y, Define.CardHeight,
						Define.CardWidth, i + 1, j + 1,
						false, false);
				++cnt;
			}
		}
	}

	/**
	 * Shuffles by swapping each position from 0 to numOfCards - 1 with a random position anywhere
	 * in that range.
	 */
	private static void mixCards() {
		for (int cnt = 0; cnt < numOfCards; ++cnt) {

			Card tmp = allCards[cnt];
			int tmp_num = rnd.nextInt(numOfCards);
			allCards[cnt] = allCards[tmp_num];
			allCards[tmp_num] = tmp;

		}

	}

	/**
	 * Antes one chip from each side, drawing a coin for each, then starts the opening deal. The
	 * totals grow by useMoney + 1, which leaves them at 1 after a reset since both bets are 0.
	 */
	private static void initFirstTwoCards() {
		mPlayer[0].setAccount(mPlayer[0].getAccount()
				- 1);
		mPlayer[1].setAccount(mPlayer[1].getAccount()
				- 1);

		mViewAcc[0].setValue(mPlayer[0].getAccount() + moneyUnit);
		mViewAcc[1].setValue(mPlayer[1].getAccount() + moneyUnit);
		totaluseMoney1 += useMoney1 + 1;
		totaluseMoney2 += useMoney2 + 1;
		useMoneyTv1.setText(totaluseMoney1+"" + moneyUnit);
		useMoneyTv2.setText(totaluseMoney2+"" + moneyUnit);
		handler.post(betMoney2);
		handler.post(betMoney1);
		if (flagMov == false) {
			handler.post(initFirstCards);

		}

	}

	/**
	 * Lays out the table from the scaled Define sizes: icons at the left edge, the referee at
	 * mid-height, the deck point beside it, and two rows per player whose columns step by
	 * CardWidth + distanceW. At 480 px wide distanceW is 12, so the third column starts at
	 * CardXToSide + 2 * CardWidth + 24.
	 */
	public static void initCoords() {
		Log.d("Single", "initCoords() CardType" + PPoker.StudType);

		distanceW = 12.0F * screenWidth
				/ 480.0F;

		int x = 0, y = 0;
		y = (int) (screenHeight - Define.playerIconHeight - Define.playerDisToSide);

		player1IconCoord = new Point(x, y);
		y = (int) (Define.playerDisToSide);

		player2IconCoord = new Point(x, y);

		// The referee's x is -40 px per 480 px of width, so part of its icon lies past the left
		// edge.
		x = (int) (screenWidth * -40 / 480.0F);
		y = (int) ((screenHeight - Define.refereeIconHeight) / 2);
		refereeIconCoord = new Point(x, y);

		x = (int) (screenWidth * -40 / 480.0F + Define.CardWidth / 5 + Define.refereeIconWidth - Define.CardWidth);
		y = (int) (screenHeight - Define.CardHeight) / 2;
		cardCoords.add(new Point(x, y));
		// The user's two-card row is one card height plus 5 px above the five-card row.
		y = (int) (screenHeight - Define.CardHeight * 2 - Define.coinDisH
				- Define.TitleHeight - 35);
		x = (int) (Define.CardXToSide);
		player1Coords.add(new Point(x, y));
		y = (int) (screenHeight - Define.CardHeight * 2 - Define.coinDisH
				- Define.TitleHeight - 35);
		x = (int) (Define.CardXToSide + Define.CardWidth + distanceW);
		player1Coords.add(new Point(x, y));
		y = (int) (screenHeight - Define.CardHeight  - Define.coinDisH
				- Define.TitleHeight - 30);
		x = (int) (Define.CardXToSide);
		player1Coords.add(new Point(x, y));
		x = (int) (Define.CardXToSide + Define.CardWidth + distanceW);
		player1Coords.add(new Point(x, y));
		x = (int) (Define.CardXToSide + Define.CardWidth * 2 + 2 * distanceW);
		player1Coords.add(new Point(x, y));
		x = (int) (Define.CardXToSide + Define.CardWidth * 3 + 3 * distanceW);
		player1Coords.add(new Point(x, y));
		x = (int) (Define.CardXToSide + Define.CardWidth * 4 + 4 * distanceW);
		player1Coords.add(new Point(x, y));
		// The CPU's two-card row is one card height plus 5 px below its five-card row.
		y= (int) (Define.coinDisH + Define.CardHeight + Define.TitleHeight / 2
				+ 50);
		x = (int) (Define.CardXToSide);
		player2Coords.add(new Point(x, y));
		y = (int) (Define.coinDisH + Define.CardHeight + Define.TitleHeight / 2
				+ 50);
		x = (int) (Define.CardXToSide + Define.CardWidth + distanceW);
		player2Coords.add(new Point(x, y));
		y = (int) (Define.coinDisH +  Define.TitleHeight / 2
				+ 45);
		x = (int) (Define.CardXToSide);
		player2Coords.add(new Point(x, y));
		x = (int) (Define.CardXToSide + Define.CardWidth + distanceW);
		player2Coords.add(new Point(x, y));
		x = (int) (Define.CardXToSide + Define.CardWidth * 2 + 2 * distanceW);
		player2Coords.add(new Point(x, y));
		x = (int) (Define.CardXToSide + Define.CardWidth * 3 + 3 * distanceW);
		player2Coords.add(new Point(x, y));
		x = (int) (Define.CardXToSide + Define.CardWidth * 4 + 4 * distanceW);
		player2Coords.add(new Point(x, y));

	}

	@Override
	protected void onDestroy() {
		// The game state is static and outlives this activity, so counters and lists are cleared
		// here for the next launch; cardCoords is emptied too, and initCoords refills it.
		super.onDestroy();
		CountSend = 0;
		CountReceive = 0;
		countRunnable = 0;
		useMoney1 = 0;
		useMoney2 = 0;
		gameTurn = 0;
		flagComplete = false;
		flagExit = 0;
		mListCoin.clear();
		player1Coords.clear();
		player2Coords.clear();
		cardCoords.clear();

	}

	/**
	 * Arranges the CPU's hand, then scores the round: 2 when the user's two-card hand beats their
	 * own five-card hand, otherwise 1 when the user wins both hands, 2 when the CPU wins both, and
	 * 0 for any split. The code reads RuleStud results as 1 for the first argument winning and 2
	 * for the second.
	 */
	public static int compare2Hands() {
		// tiến hành đánh giá lại quân bài
		evaluateCpuHand();
		Card[] cards1 = new Card[5], cards2 = new Card[2];
		cards1[0] = new Card(mContext);
		// The user's two-card hand is whichever cards sit exactly on player1Coords points 0 and 1;
		// their value and suit are copied into fresh Card objects.
		for (int i = 0; i < 7; ++i) {
			if (mPlayer[0].getCard()[i].getX() == player1Coords.get(0).x
					&& mPlayer[0].getCard()[i].getY() == player1Coords
							.get(0).y) {
				cards1[0].setValue(mPlayer[0].getCard()[i]
						.getValue());
				cards1[0].setSub(mPlayer[0].getCard()[i].getSub());
				Log.d("test", "checking case1");
				break;
			}
		}
		cards1[1] = new Card(mContext);
		for (int i = 0; i < 7; ++i) {
			if (mPlayer[0].getCard()[i].getX() == player1Coords.get(1).x
					&& mPlayer[0].getCard()[i].getY() == player1Coords
							.get(1).y) {
				cards1[1].setValue(mPlayer[0].getCard()[i]
						.getValue());
				cards1[1].setSub(mPlayer[0].getCard()[i].getSub());
				Log.d("test", "checking case2");
				break;
			}
		}

		int val10 = mPlayer[0].getCard()[0].getValue();
		int val11 = mPlayer[0].getCard()[1].getValue();
		cards1[2] = new Card(mContext);
		// Slots 2-4 get values -2, -4 and -6, which no dealt card has, so the two cards fill a
		// five-card array that can be compared with the high hand.
		cards1[2].setValue(-2);
		cards1[2].setSub(-1);
		cards1[3] = new Card(mContext);
		cards1[3].setValue(-4);
		cards1[3].setSub(-1);
		cards1[4] = new Card(mContext);
		cards1[4].setValue(-6);
		cards1[4].setSub(-1);

		cards2[0] = new Card(mContext);
		cards2[0].setValue(mPlayer[1].getCard()[0].getValue());
		cards2[0].setSub(mPlayer[1].getCard()[0].getSub());
		cards2[1] = new Card(mContext);
		cards2[1].setValue(mPlayer[1].getCard()[1].getValue());
		cards2[1].setSub(mPlayer[1].getCard()[1].getSub());

		Card[] hand1 = new Card[5], hand2 = new Card[5];
		// The five-card hand follows points 2-6 in order; an entry stays null if no card sits
		// exactly on its point.
		for (int i = 0; i < 7; ++i) {
			for (int j = 2; j < 7; ++j) {
				if (mPlayer[0].getCard()[i].getX() == player1Coords
						.get(j).x
						&& mPlayer[0].getCard()[i].getY() == player1Coords
								.get(j).y) {
					hand1[j - 2] = mPlayer[0].getCard()[i];
					Log.d("test", "checking case5");
				}
			}
		}
		// The CPU's high hand is read from slots 2-6, just set by evaluateCpuHand.
		for (int i = 0; i < 5; ++i) {
			hand2[i] = mPlayer[1].getCard()[i + 2];
			Log.d("test", "checking case6");
		}
		Log.d("test", "checking " + cards1[0].getValue());
		Log.d("test", "checking " + cards1[1].getValue());
		Log.d("test", "checking case7");
		RuleStud.Compare5Cards(mContext, hand1, cards1);
		
		int result=0;
		// Example: a pair of 9s, or any two cards including the value-0 card, scores 1; two
		// different cards score 0.
		if ((cards1[0].getValue() == cards1[1].getValue())|| (cards1[0].getValue() == 0) || (cards1[1].getValue() == 0)) 
			lowHandScore1 = 1;
		else 
			lowHandScore1 = 0;
		if ((cards2[0].getValue() == cards2[1].getValue())|| (cards2[0].getValue() == 0) || (cards2[1].getValue() == 0)) 
			lowHandScore2 = 1;
		else 
			lowHandScore2 = 0;
		
		// The user's own split is checked first; a return of 2 makes the round a loss whatever the
		// CPU holds.
		if (RuleStud.Compare5Cards(mContext, hand1, cards1)== 2)	{
			Log.d("test", "checking case8");
			mIsViolateRule = true;
			result = 2;
			System.out.println("lowhand1="+lowHandScore1);
			System.out.println("lowhand2="+lowHandScore2);
			Log.e("lowhand1=",""+lowHandScore1);
			Log.e("lowhand2=",""+lowHandScore2);
		}
		else {
			Log.d("test", "checking case9");
			// Example: the user's five cards beat the CPU's (1) but the two-card hand loses (2),
			// so the round is a draw, 0.
			if ((RuleStud.Compare5Cards(mContext, hand1, hand2) == 2) && (RuleStud.Compare2Cards(mContext, cards1, cards2) == 2)){ 
				Log.d("test", "checking case10");
				result = 2;
			}
			else if ((RuleStud.Compare5Cards(mContext, hand1, hand2) == 1) && (RuleStud.Compare2Cards(mContext, cards1, cards2) == 1)) {
				Log.d("test", "checking case11");
				result = 1;
			}
			else  {
				Log.d("test", "checking case12");
				flagComplete = false;
				result = 0;
			}
		}
		return result;
	}

	public static void handleStraightFlush(int idx) {

	}

	/**
	 * Splits four of a kind found at sortedCards[idx..idx+3], sorted high to low with aces as 14,
	 * into the CPU's slots; the three other cards are listed in remainingIdx in sorted order. The
	 * slots end up holding the sortedCards objects themselves.
	 */
	public static void handle4OfAKind(int idx) {

		int cnt = 0;
		int start = 2;
		int[] remainingIdx = { -1, -1, -1 };
		// First pass: the four matching cards go to slots 2-5 and the others are remembered.
		for (int i = 0; i < 7; ++i) {
			if (sortedCards[i].getValue() == sortedCards[idx].getValue()) {
				mPlayer[1].getCard()[start] = sortedCards[i];
				++start;
			} else {
				remainingIdx[cnt] = i;
				++cnt;
			}
		}

		int jokerIdx = -1;
		for (int i = 0; i < 3; ++i) {
			if (sortedCards[remainingIdx[i]].getValue() == 0) {
				jokerIdx = remainingIdx[i];
				break;
			}
		}

		// With the value-0 card, which sorts last at index 6, the two-card hand is one quad card
		// with it, and the five-card hand the other three quad cards with the two other leftovers.
		if (jokerIdx != -1) {
			mPlayer[1].getCard()[0] = sortedCards[idx];
			mPlayer[1].getCard()[1] = sortedCards[6];
			mPlayer[1].getCard()[2] = sortedCards[idx + 1];
			mPlayer[1].getCard()[3] = sortedCards[idx + 2];
			mPlayer[1].getCard()[4] = sortedCards[idx + 3];
			int run = 5;
			for (int i = 0; i < 3; ++i) {
				if (remainingIdx[i] != jokerIdx) {
					mPlayer[1].getCard()[run] = (sortedCards[remainingIdx[i]]);
					++run;
				}
			}
			return;
		}

		// A pair among the leftovers takes the two-card hand, the odd card fills slot 6 and the
		// quad stays together.
		if (sortedCards[remainingIdx[1]].getValue() == sortedCards[remainingIdx[0]]
				.getValue()) {
			mPlayer[1].getCard()[0] = sortedCards[remainingIdx[1]];
			mPlayer[1].getCard()[1] = sortedCards[remainingIdx[0]];
			mPlayer[1].getCard()[6] = sortedCards[remainingIdx[2]];
		} else if (sortedCards[remainingIdx[1]].getValue() == sortedCards[remainingIdx[2]]
				.getValue()) {
			mPlayer[1].getCard()[0] = sortedCards[remainingIdx[1]];
			mPlayer[1].getCard()[1] = sortedCards[remainingIdx[2]];
			mPlayer[1].getCard()[6] = sortedCards[remainingIdx[0]];
		} else {

			// Quads below 9 stay together with the two highest leftovers in front: 7777 K 9 3
			// gives K 9 | 7777 3.
			if (sortedCards[idx].getValue() < 9) {
				mPlayer[1].getCard()[0] = sortedCards[remainingIdx[0]];
				mPlayer[1].getCard()[1] = sortedCards[remainingIdx[1]];
				mPlayer[1].getCard()[6] = sortedCards[remainingIdx[2]];
			} else if (sortedCards[idx].getValue() == 14) {
				// Four aces are split: two in front, two behind with the three leftovers.
				mPlayer[1].getCard()[0] = sortedCards[idx];
				mPlayer[1].getCard()[1] = sortedCards[idx + 1];
				mPlayer[1].getCard()[2] = sortedCards[idx + 2];
				mPlayer[1].getCard()[3] = sortedCards[idx + 3];
				mPlayer[1].getCard()[4] = sortedCards[remainingIdx[0]];
				mPlayer[1].getCard()[5] = sortedCards[remainingIdx[1]];
				mPlayer[1].getCard()[6] = sortedCards[remainingIdx[2]];
			} else if (sortedCards[remainingIdx[0]].getValue() == 14) {
				// An ace among the leftovers goes in front with the next card and the quad stays:
				// JJJJ A 8 4 gives A 8 | JJJJ 4.
				mPlayer[1].getCard()[0] = sortedCards[remainingIdx[0]];
				mPlayer[1].getCard()[1] = sortedCards[remainingIdx[1]];
				mPlayer[1].getCard()[6] = sortedCards[remainingIdx[2]];
			} else {
				// Quads from 9 to king with no ace beside them are split two and two: JJJJ K 8 4
				// gives J J | J J K 8 4.
				mPlayer[1].getCard()[0] = sortedCards[idx];
				mPlayer[1].getCard()[1] = sortedCards[idx + 1];
				mPlayer[1].getCard()[2] = sortedCards[idx + 2];
				mPlayer[1].getCard()[3] = sortedCards[idx + 3];
				mPlayer[1].getCard()[4] = sortedCards[remainingIdx[0]];
				mPlayer[1].getCard()[5] = sortedCards[remainingIdx[1]];
				mPlayer[1].getCard()[6] = sortedCards[remainingIdx[2]];
			}
		}
	}

	/**
	 * idx[0] is the first index of the three of a kind and idx[1] of the pair. The pair goes in
	 * front, the three behind with the two other cards: K K K 7 7 5 3 gives 7 7 | K K K 5 3.
	 */
	public static void handleFullHouse(int[] idx) {

		int cnt = 0;
		Card[] restCard = new Card[2];
		// Collects the two cards outside the full house, in sorted order.
		for (int i = 0; i < 7; ++i) {
			if (i != idx[0] && i != idx[0] + 1 && i != idx[0] + 2
					&& i != idx[1] && i != idx[1] + 1 && cnt < 2) {
				restCard[cnt] = sortedCards[i];
				++cnt;
			}
		}
		mPlayer[1].getCard()[0] = sortedCards[idx[1]];
		mPlayer[1].getCard()[1] = sortedCards[idx[1] + 1];
		mPlayer[1].getCard()[2] = sortedCards[idx[0]];
		mPlayer[1].getCard()[3] = sortedCards[idx[0] + 1];
		mPlayer[1].getCard()[4] = sortedCards[idx[0] + 2];
		mPlayer[1].getCard()[5] = restCard[0];
		mPlayer[1].getCard()[6] = restCard[1];

	}

	/**
	 * Places the CPU's flush, the five sortedCards indices in idx, in slots 2-6 and two other
	 * cards in front, unless the hand also holds two pairs both 10 or higher, in which case the
	 * pairs decide the split as in evaluateCpuHand's two-pair case.
	 */
	public static void handleFlush(int[] idx) {

		int[] ret2Pairs = is2Pair(sortedCards);
		// kiem tra co 2 doi hay khong
		if (ret2Pairs[0] == -1) {
			Log.d("test", "handleFlush not 2 pairs");
			int cnt = 0;

			// No two pairs: flush behind, the two other cards in sorted order in front.
			for (int i = 0; i < 5; ++i) {
				mPlayer[1].getCard()[i + 2] = sortedCards[idx[i]];
				Log.d("handleFlush", "handleFlush " + (i + 2) + " "
						+ sortedCards[idx[i]].getValue());
			}
			for (int i = 0; i < 7; ++i) {
				boolean flag = false;
				for (int j = 0; j < 5; ++j) {
					if (i == idx[j])
						flag = true;
				}
				if (!flag && cnt < 2) {
					mPlayer[1].getCard()[cnt] = sortedCards[i];
					Log.d("handleFlush",
							"handleFlush " + i + " "
									+ sortedCards[i].getValue());
					++cnt;
				}
			}
		} else {
			Log.d("test", "handleFlush 2 pairs");

			int cnt = 0;
			// The empty if branch lets two pairs both 10 or higher fall through to the split
			// below; any lower pair keeps the flush and returns.
			if (sortedCards[ret2Pairs[0]].getValue() >= 10
					&& sortedCards[ret2Pairs[1]].getValue() >= 10) ;
			else {
				Log.d("Single_PaiGow", "handleFlush is2Pair case 1");
				cnt = 0;

				for (int i = 0; i < 5; ++i) {
					mPlayer[1].getCard()[i + 2] = sortedCards[idx[i]];
					Log.d("handleFlush", "handleFlush " + (i + 2) + " "
							+ sortedCards[idx[i]].getValue());
				}
				for (int i = 0; i < 7; ++i) {
					boolean flag = false;
					for (int j = 0; j < 5; ++j) {
						if (i == idx[j])
							flag = true;
					}
					if (!flag && cnt < 2) {
						mPlayer[1].getCard()[cnt] = sortedCards[i];
						Log.d("handleFlush",
								"handleFlush " + i + " "
										+ sortedCards[i].getValue());
						++cnt;
					}
				}
				return;
			}
			int start = 2;
			if (!(sortedCards[ret2Pairs[0]].getValue() < 10 || sortedCards[ret2Pairs[1]]
					.getValue() < 10)) {

				// No ace on top: the lower pair goes in front and every other card behind,
				// breaking the flush.
				if (sortedCards[ret2Pairs[0]].getValue() >= 10
						&& sortedCards[ret2Pairs[1]].getValue() >= 10
						&& sortedCards[0].getValue() != 14) {
					Log.d("Single_PaiGow", "handleFlush is2Pair case 2");
					start = 2;
					int lowIdx = ret2Pairs[1];
					for (int i = 0; i < 7; ++i) {
						if (sortedCards[i].getValue() == sortedCards[lowIdx]
								.getValue() && cnt < 2) {
							mPlayer[1].getCard()[cnt] = sortedCards[i];
							++cnt;
						} else {
							mPlayer[1].getCard()[start] = sortedCards[i];
							++start;
						}
					}
				} else if (sortedCards[ret2Pairs[0]].getValue() >= 10
						&& sortedCards[ret2Pairs[1]].getValue() >= 10
						&& sortedCards[0].getValue() == 14) {
					// Ace on top: if the high pair is not aces, the two highest single cards (the
					// ace first) go in front and both pairs behind; if it is aces, the lower pair
					// goes in front instead.
					Log.d("Single_PaiGow", "handleFlush is2Pair case 3");
					cnt = 0;

					start = 2;
					if (sortedCards[ret2Pairs[0]].getValue() != 14) {
						for (int i = 0; i < 7; ++i) {
							if (sortedCards[i].getValue() != sortedCards[ret2Pairs[0]]
									.getValue()
									&& sortedCards[i].getValue() != sortedCards[ret2Pairs[1]]
											.getValue() && cnt < 2) {
								mPlayer[1].getCard()[cnt] = sortedCards[i];
								++cnt;
							} else {
								mPlayer[1].getCard()[start] = sortedCards[i];
								++start;
							}
						}
					} else {
						int lowIdx = ret2Pairs[1];
						for (int i = 0; i < 7; ++i) {
							if (sortedCards[i].getValue() == sortedCards[lowIdx]
									.getValue() && cnt < 2) {
								mPlayer[1].getCard()[cnt] = sortedCards[i];
								++cnt;
							} else {
								mPlayer[1].getCard()[start] = sortedCards[i];
								++start;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Copies the CPU's cards into sortedCards, finds the best category from four of a kind down to
	 * no pair, and lets that branch put the two-card hand in slots 0-1 and the five-card hand in
	 * slots 2-6. The tests run strongest first, so each later test can assume the earlier ones
	 * failed.
	 */
	public static void evaluateCpuHand() {

		createSortedCards(mPlayer[1].getCard());
		for (int i = 0; i < 7; ++i) {
			Log.d("test", "evaluateCpuHand sortedCards"
					+ sortedCards[i].getValue());
		}
		int retStraightFlush = isStraightFlush(sortedCards);
		if (retStraightFlush > -1) {
			Log.d("Single_PaiGow", "evaluate cpu isStraightFlush");
			handleStraightFlush(retStraightFlush);
		} else {
			int ret4OfAKind = is4OfAKind(sortedCards);
			if (ret4OfAKind > -1) {
				Log.d("Single_PaiGow", "evaluate cpu is4OfAKind");
				handle4OfAKind(ret4OfAKind);
			} else {
				int[] retFullHouse = isFullHouse(sortedCards);
				if (retFullHouse[0] > -1) {
					Log.d("Single_PaiGow", "evaluate cpu isFullHouse");
					handleFullHouse(retFullHouse);
				} else {
					int[] retFlush = isFlush(sortedCards);
					if (retFlush[0] > -1) {
						Log.d("Single_PaiGow", "evaluate cpu isFlush");
						handleFlush(retFlush);
					} else {
						int[] retStraight = isStraight(sortedCards);
						if (retStraight[0] > -1) {
							Log.d("Single_PaiGow", "evaluate cpu isStraight");
							int cnt, start;
							// A straight stays behind with the two other cards in front, unless
							// two pairs both 10 or higher are present, which split as in the
							// two-pair case.
							int[] ret2Pairs = is2Pair(sortedCards);

							// kiem tra co 2 doi hay khong
							if (ret2Pairs[0] == -1) {
								Log.d("Single_PaiGow",
										"evaluate cpu isStraight & not is2Pair");
								cnt = 0;
								start = 2;
								for (int i = 0; i < 7; ++i) {
									boolean flag = false;
									for (int j = 0; j < 5; ++j) {
										Log.d("Single_PaiGow",
												"evaluate cpu isStraight & not is2Pair sortedCards "
														+ sortedCards[retStraight[j]]
																.getValue());
										if (i == retStraight[j]) {
											mPlayer[1].getCard()[start] = sortedCards[i];
											Log.d("Single_PaiGow",
													"evaluate cpu isStraight & not is2Pair i "
															+ i
															+ " val "
															+ mPlayer[1]
																	.getCard()[start]
																	.getValue());
											++start;
											flag = true;
											break;
										}
									}
									if (!flag) {
										mPlayer[1].getCard()[cnt] = sortedCards[i];
										++cnt;
									}
								}
							} else {
								Log.d("Single_PaiGow",
										"evaluate cpu isStraight & is2Pair");
								cnt = 0;
								start = 2;
								// Two pairs both 10 or higher break the straight and split as in
								// the two-pair case below.
								if (sortedCards[ret2Pairs[0]].getValue() >= 10
										&& sortedCards[ret2Pairs[1]]
												.getValue() >= 10) {

									if (sortedCards[ret2Pairs[0]].getValue() >= 10
											&& sortedCards[ret2Pairs[1]]
													.getValue() >= 10
											&& sortedCards[0].getValue() != 14) {
										Log.d("Single_PaiGow",
												"evaluate cpu is2Pair case 2");
										start = 2;
										int lowIdx = ret2Pairs[1];
										for (int i = 0; i < 7; ++i) {
											if (sortedCards[i].getValue() == sortedCards[lowIdx]
													.getValue() && cnt < 2) {
												mPlayer[1].getCard()[cnt] = sortedCards[i];
												++cnt;
											} else {
												mPlayer[1].getCard()[start] = sortedCards[i];
												++start;
											}
										}
									} else if (sortedCards[ret2Pairs[0]]
											.getValue() >= 10
											&& sortedCards[ret2Pairs[1]]
													.getValue() >= 10
											&& sortedCards[0].getValue() == 14) {
										Log.d("Single_PaiGow",
												"evaluate cpu is2Pair case 3");
										cnt = 0;

										start = 2;
										if (sortedCards[ret2Pairs[0]]
												.getValue() != 14) {
											for (int i = 0; i < 7; ++i) {
												if (sortedCards[i]
														.getValue() != sortedCards[ret2Pairs[0]]
														.getValue()
														&& sortedCards[i]
																.getValue() != sortedCards[ret2Pairs[1]]
																.getValue()
														&& cnt < 2) {
													mPlayer[1].getCard()[cnt] = sortedCards[i];
													++cnt;
												} else {
													mPlayer[1].getCard()[start] = sortedCards[i];
													++start;
												}
											}
										} else {
											int lowIdx = ret2Pairs[1];
											for (int i = 0; i < 7; ++i) {
												if (sortedCards[i].getValue() == sortedCards[lowIdx]
														.getValue() && cnt < 2) {
													mPlayer[1].getCard()[cnt] = sortedCards[i];
													++cnt;
												} else {
													mPlayer[1].getCard()[start] = sortedCards[i];
													++start;
												}
											}
										}
									}
								} else {
									// Otherwise the straight is kept behind and the two other
									// cards go in front.
									Log.d("Single_PaiGow",
											"evaluate cpu isStraight & not is2Pair case 1");
									for (int i = 0; i < 7; ++i) {
										boolean flag = false;
										for (int j = 0; j < 5; ++j) {
											if (i == retStraight[j]) {
												mPlayer[1].getCard()[start] = sortedCards[i];
												Log.d("Single_PaiGow",
														"evaluate cpu isStraight & is2Pair i "
																+ i
																+ " "
																+ sortedCards[i]
																		.getValue());
												++start;
												flag = true;
												break;
											}
										}
										if (!flag) {
											mPlayer[1].getCard()[cnt] = sortedCards[i];
											++cnt;
										}
									}
								}
							}
						} else {
							// Three of a kind other than aces: the two highest other cards go in
							// front, the three and the rest behind, so 8 8 8 K Q 5 2 gives K Q | 8
							// 8 8 5 2.
							int ret3OfAKind = is3OfAKind(sortedCards);
							if (ret3OfAKind > -1) {
								Log.d("Single_PaiGow",
										"evaluate cpu is3OfAKind");
								int cnt, start;
								cnt = 0;
								start = 2;
								if (sortedCards[ret3OfAKind].getValue() != 14) {
									for (int i = 0; i < 7; ++i) {
										if (sortedCards[i].getValue() != sortedCards[ret3OfAKind]
												.getValue() && cnt < 2) {
											mPlayer[1].getCard()[cnt] = sortedCards[i];
											++cnt;
										} else {
											mPlayer[1].getCard()[start] = sortedCards[i];
											++start;
										}
									}
								} else {
									// Three aces sit at indices 0-2, so one ace goes in front with
									// the card at index 3 and the rest behind: A A A K 9 5 2 gives
									// A K | A A 9 5 2. maxA starts at the first ace and moves by
									// the suit comparisons below.
									int maxA = ret3OfAKind;
									if (sortedCards[maxA].getSub() < sortedCards[maxA + 1]
											.getSub())
										maxA = ret3OfAKind + 1;
									if (sortedCards[maxA].getSub() < sortedCards[maxA + 2]
											.getSub())
										maxA = ret3OfAKind + 2;
									mPlayer[1].getCard()[0] = sortedCards[maxA];
									mPlayer[1].getCard()[1] = sortedCards[ret3OfAKind + 3];
									for (int i = 0; i < 7; ++i) {
										if (i != maxA && i != 3) {
											mPlayer[1].getCard()[start] = sortedCards[i];
											++start;
										}
									}
								}
							} else {
								int[] ret3Pairs = is3Pair(sortedCards);
								if (ret3Pairs[0] > -1) {
									Log.d("Single_PaiGow",
											"evaluate cpu is3Pair "
													+ ret3Pairs[0]);
									// Three pairs: the highest pair goes in front and the rest
									// behind, so Q Q 8 8 5 5 3 gives Q Q | 8 8 5 5 3.
									int maxIdx = ret3Pairs[0], s = 2;
									mPlayer[1].getCard()[0] = sortedCards[maxIdx];
									mPlayer[1].getCard()[1] = sortedCards[maxIdx + 1];
									for (int i = 0; i < 7; ++i) {
										if (i == maxIdx || i == maxIdx + 1)
											continue;
										mPlayer[1].getCard()[s] = sortedCards[i];
										++s;
									}
								} else {
									int[] ret2Pairs = is2Pair(sortedCards);
									if (ret2Pairs[0] > -1) {
										Log.d("Single_PaiGow",
												"evaluate cpu is2Pair");
										int cnt = 0;

										int start = 2;
										// Two pairs both 10 or higher are split, the lower pair
										// going in front unless an ace single can take that place.
										if (sortedCards[ret2Pairs[0]]
												.getValue() >= 10
												&& sortedCards[ret2Pairs[1]]
														.getValue() >= 10) {
											if (sortedCards[ret2Pairs[0]]
													.getValue() >= 10
													&& sortedCards[ret2Pairs[1]]
															.getValue() >= 10
													&& sortedCards[0]
															.getValue() != 14) {
												Log.d("Single_PaiGow",
														"evaluate cpu is2Pair case 2");
												start = 2;
												int lowIdx = ret2Pairs[1];
												for (int i = 0; i < 7; ++i) {
													if (sortedCards[i]
															.getValue() == sortedCards[lowIdx]
															.getValue()
															&& cnt < 2) {
														mPlayer[1].getCard()[cnt] = sortedCards[i];
														++cnt;
													} else {
														mPlayer[1].getCard()[start] = sortedCards[i];
														++start;
													}
												}
											} else if (sortedCards[ret2Pairs[0]]
													.getValue() >= 10
													&& sortedCards[ret2Pairs[1]]
															.getValue() >= 10
													&& sortedCards[0]
															.getValue() == 14) {
												Log.d("Single_PaiGow",
														"evaluate cpu is2Pair case 3");
												cnt = 0;

												start = 2;
												if (sortedCards[ret2Pairs[0]]
														.getValue() != 14) {
													for (int i = 0; i < 7; ++i) {
														if (sortedCards[i]
																.getValue() != sortedCards[ret2Pairs[0]]
																.getValue()
																&& sortedCards[i]
																		.getValue() != sortedCards[ret2Pairs[1]]
																		.getValue()
																&& cnt < 2) {
															mPlayer[1].getCard()[cnt] = sortedCards[i];
															++cnt;
														} else {
															mPlayer[1].getCard()[start] = sortedCards[i];
															++start;
														}
													}
												} else {
													int lowIdx = ret2Pairs[1];
													for (int i = 0; i < 7; ++i) {
														if (sortedCards[i]
																.getValue() == sortedCards[lowIdx]
																.getValue()
																&& cnt < 2) {
															mPlayer[1].getCard()[cnt] = sortedCards[i];
															++cnt;
														} else {
															mPlayer[1].getCard()[start] = sortedCards[i];
															++start;
														}
													}
												}
											}
										} else {
											// A pair below 10: both pairs stay behind and the two
											// highest singles go in front, so K 9 9 7 4 4 2 gives
											// K 7 | 9 9 4 4 2.
											Log.d("Single_PaiGow",
													"evaluate cpu is2Pair case 1");
											for (int i = 0; i < 7; ++i) {
												if (sortedCards[i].getValue() != sortedCards[ret2Pairs[0]]
														.getValue()
														&& sortedCards[i]
																.getValue() != sortedCards[ret2Pairs[1]]
																.getValue()
														&& cnt < 2) {
													mPlayer[1].getCard()[cnt] = sortedCards[i];
													++cnt;
												} else {
													mPlayer[1].getCard()[start] = sortedCards[i];
													++start;
												}
											}
										}
									} else {
										int ret1Pair = is1Pair(sortedCards);
										if (ret1Pair > -1) {
											Log.d("Single_PaiGow",
													"evaluate cpu is1Pair");
											int cnt = 0;

											int start = 2;
											// One pair: the two highest other cards go in front,
											// so A J 8 8 5 3 2 gives A J | 8 8 5 3 2.
											for (int i = 0; i < 7; ++i) {
												if (sortedCards[i].getValue() != sortedCards[ret1Pair]
														.getValue()
														&& cnt < 2) {
													mPlayer[1].getCard()[cnt] = sortedCards[i];
													++cnt;
												} else {
													mPlayer[1].getCard()[start] = sortedCards[i];
													++start;
												}
											}
										} else {
											boolean isNoPair = isNoPair(sortedCards);
											if (isNoPair) {
												Log.d("Single_PaiGow",
														"evaluate cpu isNoPair");
												// No pair: the second and third highest go in front
												// and the highest stays behind, so A K 9 7 5 4 2
												// gives K 9 | A 7 5 4 2.
												mPlayer[1].getCard()[0] = sortedCards[1];
												mPlayer[1].getCard()[1] = sortedCards[2];
												mPlayer[1].getCard()[2] = sortedCards[0];
												for (int i = 3; i < 7; ++i) {
													mPlayer[1].getCard()[i] = sortedCards[i];
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Every slot gets its table index set so that later position lookups match the new layout,
		// and aces go back to 1, as RuleStud and the player's cards count them.
		for (int i = 0; i < 7; ++i) {
			mPlayer[1].getCard()[i].setPositionOnTable(i);
			if (mPlayer[1].getCard()[i].getValue() == 14)
				mPlayer[1].getCard()[i].setValue(1);
		}
	}

	/**
	 * Scratch copy of the CPU's hand, sorted high to low with aces as 14; created in onCreate and
	 * rewritten by createSortedCards.
	 */
	static Card[] sortedCards = new Card[7];
	/**
	 * Views placed over the CPU's card points to reveal its hand at settlement; resetGame removes
	 * them.
	 */
	static Card[] mShownCards = new Card[7];

	/**
	 * Copies value and suit of each of the seven cards into sortedCards, turning aces into 14,
	 * then orders them high to low by value, swapping each pair j < k found out of order. Suits
	 * play no part in the order.
	 */
	private static void createSortedCards(Card[] cards) {
		Log.d("conror", "CompareSortedValues");
		int i, j, k;
		int num = cards.length;

		for (i = 0; i < 7; ++i) {
			sortedCards[i].setValue(cards[i].getValue());
			sortedCards[i].setSub(cards[i].getSub());
			if (sortedCards[i].getValue() == 1)
				sortedCards[i].setValue(14);
		}

		for (j = 0; j < num - 1; ++j) {
			for (k = j + 1; k < num; ++k) {
				if (sortedCards[j].getValue() < sortedCards[k].getValue())
					swap(sortedCards[j], sortedCards[k]);
			}
		}
	}

	/**
	 * Swaps value and suit between two Card objects and leaves the objects in place, so
	 * sortedCards keeps its own seven instances.
	 */
	private static void swap(Card c1, Card c2) {
		Card tmpCard = new Card(mContext);
		tmpCard.setValue(c1.getValue());
		tmpCard.setSub(c1.getSub());
		c1.setValue(c2.getValue());
		c1.setSub(c2.getSub());
		c2.setValue(tmpCard.getValue());
		c2.setSub(tmpCard.getSub());
	}

	/**
	 * Returns true for any hand; it is the last test in evaluateCpuHand.
	 */
	private static boolean isNoPair(Card[] cards) {
		return true;
	}

	/**
	 * Index of the first card whose value appears exactly twice, or -1.
	 */
	private static int is1Pair(Card[] cards) {
		for (int i = 0; i < 7; ++i) {
			int cnt = 0;
			for (int j = 0; j < 7; ++j) {
				if (cards[i].getValue() == cards[j].getValue())
					++cnt;
			}
			if (cnt == 2)
				return i;
		}
		return -1;
	}

	/**
	 * Indices of the first two values seen exactly twice, in sorted order, so ret[0] is the higher
	 * pair; ret[0] is -1 when fewer than two are found. K K 9 9 5 5 2 gives {0, 2}.
	 */
	private static int[] is2Pair(Card[] cards) {
		int[] ret = { -1, -1 };
		int idx = 0;

		for (int i = 0; i < 7; ++i) {
			int cnt = 0;
			for (int j = 0; j < 7; ++j) {
				if (cards[i].getValue() == cards[j].getValue())
					++cnt;
			}
			if (cnt == 2) {
				ret[idx] = i;
				++idx;
				if (idx == 2)
					break;
				// Skips the pair's second card, which sits right after it in sorted order.
				++i;
			}

		}
		if (idx < 2)
			ret[0] = -1;

		return ret;
	}

	/**
	 * Like is2Pair but for three pairs; ret[0] is -1 unless all three are found.
	 */
	private static int[] is3Pair(Card[] cards) {
		int[] ret = { -1, -1, -1 };
		int idx = 0;

		for (int i = 0; i < 7; ++i) {

			Log.d("test", "evaluate is3Pair i " + i);
			int cnt = 0;
			for (int j = 0; j < 7; ++j) {
				if (cards[i].getValue() == cards[j].getValue())
					++cnt;
			}
			if (cnt == 2) {
				Log.d("test", "evaluate is3Pair " + idx);
				ret[idx] = i;
				++idx;
				if (idx == 3)
					break;
				++i;
			}

		}

		if (idx < 3)
			ret[0] = -1;

		return ret;
	}

	/**
	 * Index of the first card whose value appears exactly three times, or -1.
	 */
	private static int is3OfAKind(Card[] cards) {
		for (int i = 0; i < 7; ++i) {
			int cnt = 0;
			for (int j = 0; j < 7; ++j) {
				if (cards[i].getValue() == cards[j].getValue())
					++cnt;
			}
			if (cnt == 3)
				return i;
		}
		return -1;
	}

	/**
	 * Finds a straight in the sorted hand and returns its five indices with the lowest card in
	 * ret[4], or ret[0] = -1. With an ace on top it tries ace-2-3-4-5 first and then scans from
	 * the low end; without one it only scans from the low end.
	 */
	private static int[] isStraight(Card[] cards) {
		int[] ret = { -1, -1, -1, -1, -1 };
		if (cards[0].getValue() == 14) {
			Log.d("test", "evaluate has ace ");
			ret[0] = 0;
			int cnt, min, run;
			cnt = 4;
			// look for 2, 3, 4, 5 to complete a straight with the ace as one
			min = 1;
			// The ace is the wheel's low card; 2, 3, 4 and 5 are collected from the lowest end
			// upward into ret[3] down to ret[0].
			ret[4] = 0;
			boolean flag = false;
			run = 6;
			int idx = 3;
			for (; run >= 0; --run) {
				if (cards[run].getValue() == min + 1) {
					++min;

					ret[idx] = run;
					Log.d("test", "evaluate idx " + idx + "ret[idx]"
							+ ret[idx]);
					--idx;
				}
				if (idx == -1) {
					Log.d("test", "evaluate found");
					// A wheel sets the ace's value in sortedCards to 1 before returning.
					cards[0].setValue(1);
					return ret;
				}
			}

			// General scan from index 6 upward: the first non-ace card sets min, equal values are
			// skipped, a value one higher extends the run, any other value restarts it. A 9 8 7 6
			// 5 2 restarts at 5 and completes 5 to 9 when cnt reaches 0.
			cnt = 4;
			min = 2;
			flag = false;
			run = 6;
			ret[4] = 6;
			while (run >= 0) {

				// Aces are skipped only until min is set; afterwards an ace can extend a run
				// ending at king.
				if (cards[run].getValue() == 14 || flag) ;
				else {
					min = cards[run].getValue();
					Log.d("test", "evaluate set min " + min);
					flag = true;
					ret[cnt] = run;
					--run;
					continue;
				}

				if (min == cards[run].getValue()) {
					Log.d("test", "evaluate ignore ");
				} else if (min == cards[run].getValue() - 1) {
					++min;
					--cnt;

					ret[cnt] = run;
					Log.d("test", "evaluate cnt " + cnt + " min++ " + min);

				} else {
					min = cards[run].getValue();
					Log.d("test", "evaluate reset min " + min);
					ret[4] = run;
					cnt = 4;
				}
				if (cnt == 0)
					return ret;
				--run;
			}

			// No straight: ret[0] had been set to 0 for the wheel attempt and is cleared.
			ret[0] = -1;
		} else {
			// No ace: the same scan; the value-0 card, sorted last, only starts a run that the
			// next card restarts, since no card has value 1 here.
			Log.d("tesg", "normal");
			int run = 6;
			int cnt = 4;
			ret[4] = 6;
			int min = 2;

			boolean flag = false;
			while (run >= 0) {
				Log.d("test", "evaluate min " + min + " run " + run);
				if (!flag) {
					min = cards[run].getValue();
					Log.d("test", "evaluate set min " + min);
					flag = true;
					ret[cnt] = run;
					--run;
					continue;
				}

				if (min == cards[run].getValue()) {
					Log.d("test", "evaluate ignore ");
				} else if (min == cards[run].getValue() - 1) {
					++min;
					--cnt;

					ret[cnt] = run;
					Log.d("test", "evaluate cnt " + cnt + " min++ " + min
							+ " ret " + run);

				} else {
					min = cards[run].getValue();
					Log.d("test", "evaluate reset min " + min + " run " + run);
					ret[4] = run;
					cnt = 4;
				}
				if (cnt == 0)
					break;
				--run;
			}
		}
		return ret;
	}

	/**
	 * Looks for five cards sharing a suit: for each card it collects indices with the same suit,
	 * stopping at five, so a six-card suit yields its five highest. ret[0] is -1 when no suit
	 * reaches five.
	 */
	private static int[] isFlush(Card[] cards) {
		int[] ret = { -1, -1, -1, -1, -1 };
		int cnt = 0;
		for (int i = 0; i < 7; ++i) {
			cnt = 0;
			int idx = 0;
			for (int j = 0; j < 7; ++j) {
				if (cards[i].getSub() == cards[j].getSub()) {
					ret[idx] = j;
					++idx;
					++cnt;
					if (idx == 5)
						break;
				}
			}
			if (cnt == 5)
				break;
		}

		if (cnt < 5)
			ret[0] = -1;
		return ret;
	}

	/**
	 * Returns {three-of-a-kind index, first index of another value seen exactly twice}, or {-1,
	 * -1}.
	 */
	private static int[] isFullHouse(Card[] cards) {
		int[] ret = { -1, -1 };
		int ret3OfAKind = is3OfAKind(cards);
		if (ret3OfAKind != -1) {

			for (int i = 0; i < 7; ++i) {
				int cnt = 0;
				for (int j = 0; j < 7; ++j) {
					if (cards[i].getValue() == cards[j].getValue()
							&& cards[i].getValue() != cards[ret3OfAKind]
									.getValue())
						++cnt;
				}
				if (cnt == 2) {
					ret[0] = ret3OfAKind;
					ret[1] = i;
					return ret;
				}
			}
		}
		return ret;
	}

	/**
	 * Index of the first card whose value appears four times, or -1.
	 */
	private static int is4OfAKind(Card[] cards) {
		for (int i = 0; i < 7; ++i) {
			int cnt = 0;
			for (int j = 0; j < 7; ++j) {
				if (cards[i].getValue() == cards[j].getValue())
					++cnt;
			}
			if (cnt == 4)
				return i;
		}
		return -1;
	}

	private static int isStraightFlush(Card[] cards) {

		return -1;
	}

	/**
	 * Writes a fixed deal into both players' slots: the CPU gets 8, 9, 2, 2, 4, 5, 6 and the user
	 * 6, 5, 2, 2, jack, 10, ace.
	 */
	private static void createTestData() {
		mPlayer[1].getCard()[0].setValue(8);
		mPlayer[1].getCard()[0].setSub(3);
		mPlayer[1].getCard()[1].setValue(9);
		mPlayer[1].getCard()[1].setSub(1);
		mPlayer[1].getCard()[2].setValue(2);
		mPlayer[1].getCard()[2].setSub(3);
		mPlayer[1].getCard()[3].setValue(2);
		mPlayer[1].getCard()[3].setSub(1);
		mPlayer[1].getCard()[4].setValue(4);
		mPlayer[1].getCard()[4].setSub(3);
		mPlayer[1].getCard()[5].setValue(5);
		mPlayer[1].getCard()[5].setSub(1);
		mPlayer[1].getCard()[6].setValue(6);
		mPlayer[1].getCard()[6].setSub(1);

		mPlayer[0].getCard()[0].setValue(6);
		mPlayer[0].getCard()[0].setSub(2);
		mPlayer[0].getCard()[1].setValue(5);
		mPlayer[0].getCard()[1].setSub(4);
		mPlayer[0].getCard()[2].setValue(2);
		mPlayer[0].getCard()[2].setSub(2);
		mPlayer[0].getCard()[3].setValue(2);
		mPlayer[0].getCard()[3].setSub(4);
		mPlayer[0].getCard()[4].setValue(11); 
		mPlayer[0].getCard()[4].setSub(2);
		mPlayer[0].getCard()[5].setValue(10);
		mPlayer[0].getCard()[5].setSub(2);
		mPlayer[0].getCard()[6].setValue(1);
		mPlayer[0].getCard()[6].setSub(4);
	}   

	/**
	 * Shows hand names from RuleStud.score1 for the user (bottom label) and score2 for the CPU
	 * (top label), 0-10 each; any other score leaves the label as it was. A rule violation shows
	 * handViolate for the user and leaves the CPU's label unchanged.
	 */
	private static void showHandsNotice() {
		if (mIsViolateRule) {
			noticeTvHand1.setText(handViolate);
		} else {
			Log.d("Score1=",RuleStud.score1+"");
			switch (RuleStud.score1) {
			case 0:
				noticeTvHand1.setText(hand0String);
				break;
			case 1:
				noticeTvHand1.setText(hand1String);
				break;
			case 2:
				noticeTvHand1.setText(hand2String);
				break;
			case 3:
				noticeTvHand1.setText(hand3String);
				break;
			case 4:
				noticeTvHand1.setText(hand4String);
				break;
			case 5:
				noticeTvHand1.setText(hand5String);
				break;
			case 6:
				noticeTvHand1.setText(hand6String);
				break;
			case 7:
				noticeTvHand1.setText(hand7String);
				break;
			case 8:
				noticeTvHand1.setText(hand8String);
				break;
			case 9:
				noticeTvHand1.setText(hand9String);
				break;
			case 10:
				noticeTvHand1.setText(hand10String);
				break;
			}
			Log.e("Score 2=",RuleStud.score2+"");
			switch (RuleStud.score2) {
			case 0:
				noticeTvHand2.setText(hand0String);
				break;
			case 1:
				noticeTvHand2.setText(hand1String);
				break;
			case 2:
				noticeTvHand2.setText(hand2String);
				break;
			case 3:
				noticeTvHand2.setText(hand3String);
				break;
			case 4:
				noticeTvHand2.setText(hand4String);
				break;
			case 5:
				noticeTvHand2.setText(hand5String);
				break;
			case 6:
				noticeTvHand2.setText(hand6String);
				break;
			case 7:
				noticeTvHand2.setText(hand7String);
				break;
			case 8:
				noticeTvHand2.setText(hand8String);
				break;
			case 9:
				noticeTvHand2.setText(hand9String);
				break;
			case 10:
				noticeTvHand2.setText(hand10String);
				break;
			}
		}
	}
	/**
	 * Shows the two-card marks: the user's lowHandScore1 goes to the label below the table center
	 * and the CPU's lowHandScore2 to the one above it, using hand0String for 0 and hand1String for
	 * 1.
	 */
	private static void showHandsNoticeLowHand() {
		switch (lowHandScore1) {
		case 0:
			noticeTvHand2A.setText(hand0String);
			Log.d("is lowhand 1:",""+lowHandScore1);
			break;
		case 1:
			noticeTvHand2A.setText(hand1String);
			Log.d("is lowhand 1:",""+lowHandScore1);
			break;
			
		}
		switch (lowHandScore2) {
		case 0:
			noticeTvHand1A.setText(hand0String);
			Log.d("is lowhand 2:",""+lowHandScore2);
			break;
		case 1:
			noticeTvHand1A.setText(hand1String);
			Log.d("is lowhand 2:",""+lowHandScore2);
			break;
			
		}
	}
	
	/**
	 * Returns 4 or 5 from a draw r in 0-99 and RuleStud.score2: for score 0, 5 when r is 0 or at
	 * least 55 (46 in 100); for 1-9 an even split; and 4 for any other score.
	 */
	private static int cpuTactics_PolicyA() {
		int ret = 4, r = rnd.nextInt(100);
		switch (RuleStud.score2) {
		case 0:
			ret = (r <= 0 || r >= 55) ? 5: 4;
			break;
		case 1:
			ret = (r < 50) ? 4 : 5;
			break;
		case 2:
			ret = (r < 50) ? 4 : 5;
			break;
		case 3:
			ret = (r < 50) ? 4 : 5;
			break;
		case 4:
			ret = (r < 50) ? 4 : 5;
			break;
		case 5:
			ret = (r < 50) ? 4 : 5;
			break;
		case 6:
			ret = (r < 50) ? 4 : 5;
			break;
		case 7:
			ret = (r < 50) ? 4 : 5;
			break;
		case 8:
			ret = (r < 50) ? 4 : 5;
			break;
		case 9:
			ret = (r < 50) ? 4 : 5;
			break;

		}
		return ret;
	}
	/**
	 * Like policy A with 5 less often on low scores: 41 in 100 for score 0 (r 0 or 60 up), 46 in
	 * 100 for score 1 (r 0 or 55 up), an even split for 2-9.
	 */
	private static int cpuTactics_PolicyB() {
		int ret = 4, r = rnd.nextInt(100);
		switch (RuleStud.score2) {
		case 0:
			ret = (r <= 0 || r >= 60) ? 5: 4;
			break;
		case 1:
			ret = (r <= 0 || r >= 55) ? 5: 4;
			break;
		case 2:
			ret = (r < 50) ? 4 : 5;
			break;
		case 3:
			ret = (r < 50) ? 4 : 5;
			break;
		case 4:
			ret = (r < 50) ? 4 : 5;
			break;
		case 5:
			ret = (r < 50) ? 4 : 5;
			break;
		case 6:
			ret = (r < 50) ? 4 : 5;
			break;
		case 7:
			ret = (r < 50) ? 4 : 5;
			break;
		case 8:
			ret = (r < 50) ? 4 : 5;
			break;
		case 9:
			ret = (r < 50) ? 4 : 5;
			break;

		}
		return ret;
	}
	/**
	 * Policy C: 5 for score 0 on r 0 or 65 up (36 in 100) and for score 1 on r 0 or 60 up (41 in
	 * 100); score 2 folds on r below 10, gives 5 on 55 up and 4 otherwise; 3-9 split evenly.
	 */
	private static int cpuTactics_PolicyC() {
		int ret = 4, r = rnd.nextInt(100);
		switch (RuleStud.score2) {
		case 0:
			ret = (r <= 0 || r >= 65) ? 5: 4;
			break;
		case 1:
			ret = (r <= 0 || r >= 60) ? 5: 4;
			break;
		case 2:
			ret = (r < 10) ? 3: ((r <10 || r >=55) ? 5 : 4);
			break;
		case 3:
			ret = (r < 50) ? 4 : 5;
			break;
		case 4:
			ret = (r < 50) ? 4 : 5;
			break;
		case 5:
			ret = (r < 50) ? 4 : 5;
			break;
		case 6:
			ret = (r < 50) ? 4 : 5;
			break;
		case 7:
			ret = (r < 50) ? 4 : 5;
			break;
		case 8:
			ret = (r < 50) ? 4 : 5;
			break;
		case 9:
			ret = (r < 50) ? 4 : 5;
			break;

		}
		return ret;
	}

	private static int cpuTactics_52Cards_PolicyD() {
		
		// Starts from 3 (fold): scores 0-3 fold on r below 40, 30, 20 and 10 and split the rest
		// between 4 and 5 at 70, 65, 60 and 55; scores 4-9 split evenly; any other score folds.
		int ret = 3, r = rnd.nextInt(100);

		switch (RuleStud.score2) {
		case 0:
			if (r >= 40) {
				ret = (r >= 40 && r < 70) ? 4 : 5;
			}
			break;
		case 1:
			if (r >= 30) {
				ret = (r >= 30 && r < 65) ? 4 : 5;
			}
			break;
		case 2:
			if (r >= 20) {
				ret = (r >= 20 && r < 60) ? 4 : 5;
			}
			break;

		case 3:
			if (r >= 10) {
				ret = (r >= 10 && r < 55) ? 4 : 5;
			}
			break;

		case 4:
			ret = r < 50 ? 4 : 5;
			break;
		case 5:
			ret = r < 50 ? 4 : 5;
			break;
		case 6:
			ret = r < 50 ? 4 : 5;
			break;
		case 7:
			ret = r < 50 ? 4 : 5;
			break;
		case 8:
			ret = r < 50 ? 4 : 5;
			break;
		case 9:
			ret = r < 50 ? 4 : 5;
			break;

		}
		return ret;
	}

	/**
	 * Reserved height on an 800 px design height; onCreate sets it to 70 and scales it into
	 * distance.
	 */
	static float adHeight = 0;

	/**
	 * Returns 1 for an even draw from 0-9 and 0 for an odd one, each half the time, storing it in
	 * dem.
	 */
	public static int makerandom() {
		int temp = rnd.nextInt(10);
		if (temp % 2 == 0) {
			return dem = 1;
		} else if (temp % 2 != 0) {
			return dem = 0;
		} else if (temp == 0) {
			return dem = 2;
		}
		return dem;
	}

	/**
	 * Polls flagExitGame every timeDraw and finishes this activity once it is set. It is an
	 * instance field, unlike the static method exitGame(), and is posted from initResource,
	 * onResume, the New Game button and onActivityResult.
	 */
	public Runnable exitGame = new Runnable() {
		@Override
		public void run() {
			if (flagExitGame) 
			{
				// Drops any other pending copies of this poll before finishing.
				handler.removeCallbacks(exitGame);
				finish();
			} 
			else {
				handler.postDelayed(exitGame, timeDraw);
			}
		}
	};

	/**
	 * Last value returned by makerandom.
	 */
	static int dem = 0;

}
