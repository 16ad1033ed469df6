/*
 * Runs the client seat of a two-player Pai Gow poker table on Android. It parses the deal string
 * handed over in the launching Intent, deals and animates cards and chips, drives the betting
 * buttons, and exchanges short text messages with the host through PPoker. Nearly all state is
 * static and shared by the Runnables, which pass control to one another by setting a selector
 * (noticeTvFlag1, letBetFlag) and posting the next step on the single static handler. Many steps
 * re-post themselves every 200 or 500 ms until IsMoving reports that nothing is animating. A hand
 * runs as follows: ante, two cards each, a betting exchange opened by the higher second card, then
 * the remaining cards and seat 0 arranging them into a two-card and a five-card hand. A second
 * exchange follows, then compare2Hands settles the pot, and CompleteGame either deals again or
 * ends the activity.
 */
package com.ellalor.game.paigow_poker.client;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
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

import com.ellalor.game.paigow_poker.PPoker;
import com.ellalor.game.paigow_poker.R;
import com.ellalor.game.paigow_poker.define.CardImage;
import com.ellalor.game.paigow_poker.define.Define;
import com.ellalor.game.paigow_poker.define.Player;
import com.ellalor.game.paigow_poker.define.RuleStud;
import com.ellalor.game.paigow_poker.define.SoundManager;
import com.ellalor.game.paigow_poker.view.Card;
import com.ellalor.game.paigow_poker.view.Icon;
import com.ellalor.game.paigow_poker.view.MyButton;
import com.ellalor.game.paigow_poker.view.MyTitle;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ClientActivity_PaiGow extends Activity {
  public static String TAG = "ClientActivity";
  /**
   * Default preferences; after every settled hand both balances are written here, seat 0 under
   * "PLAYER_ACCOUNT" and seat 1 under "account_computer".
   */
  public static SharedPreferences sharePrefs;
  public static MyTitle[] mPlayerName = new MyTitle[2];
  public static MyTitle[] mViewAcc = new MyTitle[2];
  public static SharedPreferences.Editor editor;
  /**
   * newgame1 is this seat's end-of-hand choice and newgame2 the other seat's: -1 undecided, 1
   * leave, 2 play again, as read by CompleteGame. useMoney1/2 hold each seat's stake in the
   * current exchange and are zeroed once it is called; totaluseMoney1/2 are each seat's whole
   * stake in the pot for the hand, ante included.
   */
  public static int newgame1, newgame2, useMoney1 = 0, useMoney2 = 0,
  totaluseMoney1 = 0,  totaluseMoney2 = 0;
  /**
   * CountSend counts calls to the no-argument sendToServerBluetooth and selects which handshake
   * message it builds; gameTurn is sent as the first field of every bet message.
   */
  public static int CountSend = 0,CountReceive = 0, gameTurn = 0;
  /**
   * Sent in the second handshake message; -1 stands for no card chosen.
   */
  public static int chosenCardNumberToShow = -1;
  /**
   * Several of these share a screen position (bet1chip with call, bet2chips with raise and new
   * game), so the control methods show them only in separate groups.
   */
  public static MyButton bet1chipBtn, bet2chipsBtn, betFoldBtn, betCallBtn, betRaiseBtn,
  newGameBtn, exitGameBtn;
  /**
   * Wide banner button shown with changeOKBtn while seat 0 arranges its seven cards.
   */
  static MyButton changeBtn;
  /**
   * Confirms the arrangement; see its click handler in createButtons.
   */
  static Button changeOKBtn;
  public static RelativeLayout parent;
  private static String letBetString, letChoose, letFollow, waitOpponet,
  waitToCompare, winString, loseString, drawString, goOutString,
  waitToConnect, checkString, emptyString, thinking, waiting;
  private static String moneyUnit, bet1chip, bet2chips, gainTwo;
  static String hand0String, hand1String, hand2String, hand3String,
  hand4String, hand5String, hand6String, hand7String, hand8String, handViolate;

  /**
   * Hand-rank texts for seat 0 (bottom) and seat 1 (top), filled by showHandsNotice and cleared by
   * resetGame.
   */
  private static TextView noticeTvHand1, noticeTvHand2;

  /**
   * timeDraw is the delay in ms between dealt cards and between exitGame polls; mAccount is seat
   * 0's starting balance, which onCreate forces to 50.
   */
  private static int timeDraw = 200, mAccount;
  public static Context mContext;
  private static Icon ViewMoney1, ViewMoney2, refereeI;
  /**
   * Every chip Icon thrown this hand, in throw order. takeMoney1/2 split it by index on a draw,
   * IsMoving checks it, and resetGame removes each chip from the layout before clearing it.
   */
  private static List<Icon> mListCoin = new ArrayList<Icon>();
  private static Point player1IconCoord = new Point(); // toa do cua player 1
  private static Point player2IconCoord = new Point(); // toa do cua player 2
  
  private static Point refereeIconCoord = new Point();// toa do cua referee
  /**
   * Seven table slots per seat, built by initCoords: indices 0-1 form the two-card row and 2-6 the
   * five-card row. Seat 0's hands are read back by matching each card's coordinates to these
   * points exactly.
   */
  public static List<Point> player1Coords = new ArrayList<Point>();
  public static List<Point> player2Coords = new ArrayList<Point>();
                                                           
  /**
   * Only index 0, the deck point every dealt card flies from, is read. initCoords appends a point
   * on each call and only onDestroy clears the list, so index 0 stays the first point computed.
   */
  private static List<Point> cardCoords = new ArrayList<Point>();
  private static String mName;
  /**
   * screenHeight is reduced in onCreate by the reserved top strip, so every layout value below
   * uses the reduced play height.
   */
  private static float screenWidth = 0.0f, screenHeight = 0.0f;
  public static TextView noticeTv1, noticeTv2;
  static TextView useMoneyTv1, useMoneyTv2;
  private Icon player1I, player2I;
  private static int distanceW = 8;                                  // Dinh khoang cach giua cac cot icon hinh tren bang
 
  /**
   * mPlayer[0] is this device's seat and mPlayer[1] the opponent; both are created by the first
   * initAllCards only.
   */
  public static Player[] mPlayer = new Player[2];
  /**
   * Deck in deal order as parsed from the server string. Dealing takes index 0, 1, 2 and so on,
   * with odd indices going face up to seat 0 and even ones face down to seat 1. Only indices 0-51
   * are added to the layout.
   */
  private static Card[] allCards = new Card[53];
  private static boolean flagComplete = false;
  public static boolean flagExitGame = false;
  public static Handler handler = new Handler();
  /**
   * Index of the deck card being dealt. countRunnable / 2 is the slot it fills in its seat.
   * initFirstCards leaves it at 3, and getAllCards pre-increments it up to 13.
   */
  public static int countRunnable = 0;
  public static String sendData = "";
  private static float centerTableY = 0.0f;                

  public static int dealCardNumber = 0;      // so luong bai da chia ra
  /**
   * Selector for setNoticeText1: 1 seat 0 to bet, 2 waiting for the opponent, 3 respond to a bet,
   * 4 clear, 5 wait then compare, 6 win, 7 lose, 8 left, 9 waiting to connect, 10 check, 11 draw.
   */
  public static int noticeTvFlag1 = 0;
  public static int noticeTvFlag2 = 0;
  public static int noticeTvFlag3 = 0;
  /**
   * Raw init string. initAllCards empties it after parsing, and resetGame deals a new hand only
   * when it is longer than 100 characters.
   */
  public static String dataString = null;
  /**
   * Tells setOpenCardForPlayer2 which of seat 1's first two cards to turn up; -1 turns none.
   */
  public static int player2showCardNum = -1;
  /**
   * Set by either seat folding. The winner then gets the whole pot instead of pot minus 2, and the
   * opponent's cards stay face down.
   */
  public static boolean isFOLD = false;
  /**
   * Set once the first exchange's opener has been decided. Later letBet calls then use whoBetFirst
   * to give the other seat the opening.
   */
  public static boolean betStarted = false;

  /**
   * Set by rivalRAISE, which hides the raise button in seat 0's response. The bet buttons clear
   * isRAISEd, and resetGame clears both.
   */
  public static int RAISECount = 0;
  public static boolean isRAISEd = false;
  // kiem tra xem chuong trinh moi start
  public static boolean isNewGame = false;
  /**
   * True once the first betting exchange has been called; a call after that goes straight to the
   * comparison.
   */
  public static boolean isFirstBet = false;
  // kiem tra xem thang nao cuoc` truoc
  public static int whoBetFirst = 0;

  static boolean isCardsChanged = false;
  static boolean isGetAllCards = false;
  static Card mPickCard1 = null;
  static Card mPickCard2 = null;
  /**
   * Makes takeMoney1 and takeMoney2 each collect half of mListCoin instead of all of it.
   */
  static boolean isDraw = false;
  /**
   * Set by compare2Hands when seat 0's five-card hand fails to beat its two-card hand;
   * showHandsNotice then shows the violation text.
   */
  static boolean mIsViolateRule = false;

  /**
   * k and n are the choose-k-of-n parameters for identifyCombinations, and count is the next row
   * it writes. result receives rnblCompare's outcome.
   */
  static int k, n, result, count;
  /**
   * x[0] stays 0 as the base for position 1, and x[1..k] hold the current 1-based choice, so k can
   * be at most 6.
   */
  static int[] x = new int[7];
  /**
   * 21 rows is C(7,5), every way to take five of seven cards. The rows are declared without
   * arrays, so each needs an int array of at least k entries before createCombination writes it.
   */
  static int[][] combination5Cards = new int[21][];

  /**
   * Re-polls every 500 ms until no seat 0 card or chip is moving, then shows the change and OK
   * buttons so seat 0 can arrange its seven cards. flagComplete is raised when some chip in
   * mListCoin is not shown. ShowChangeButtonTask's run() is invoked directly, on the handler's
   * thread.
   */
  public static Runnable runnableShowChangeBtn = new Runnable() {
    @Override
    public void run() {
      if (IsMoving()) {
        handler.postDelayed(runnableShowChangeBtn, 500);
      } else {
        changeBtn.setVisibility(View.VISIBLE);
        changeOKBtn.setVisibility(View.VISIBLE);
        int p = 0;
        for (int i = 0; i < mListCoin.size(); i++) {
          if (mListCoin.get(i).isShown())
            p++;
        }
        if (p != mListCoin.size()) {
          flagComplete = true;
        }
        new ShowChangeButtonTask().run();
      }
    }
  };

  /**
   * Deals deck cards 0-3, one every timeDraw ms. Index 0 goes face down to seat 1 slot 0, 1 face
   * up to seat 0 slot 0, 2 to seat 1 slot 1 and 3 to seat 0 slot 1. Only seat 0's dealt cards
   * count toward dealCardNumber.
   */
  static Runnable initFirstCards = new Runnable() {
    public void run() {
      if ((countRunnable % 2) == 1) {
        allCards[countRunnable].openCard();
        allCards[countRunnable].moveCardByAnimation(cardCoords.get(0).x,
                                                    cardCoords.get(0).y,
                                                    player1Coords.get(countRunnable / 2).x,
                                                    player1Coords.get(countRunnable / 2).y);
        mPlayer[0].getCard()[countRunnable / 2] = allCards[countRunnable];
        mPlayer[0].getCard()[countRunnable / 2].setPositionOnTable(countRunnable / 2);
        dealCardNumber++;
      } else {
        allCards[countRunnable].closeCard();
        allCards[countRunnable].moveCardByAnimation(cardCoords.get(0).x,
                                                    cardCoords.get(0).y,
                                                    player2Coords.get(countRunnable / 2).x,
                                                    player2Coords.get(countRunnable / 2).y,
                                                    Define.CardWidth,
                                                    Define.CardHeight);
        mPlayer[1].getCard()[countRunnable / 2] = allCards[countRunnable];
        mPlayer[1].getCard()[countRunnable / 2].setPositionOnTable(countRunnable / 2);
      }
      countRunnable++;
      // Pinning countRunnable at 3 makes countRunnable / 2 equal 1, so letBet compares the slot-1
      // cards. It also makes getAllCards, which pre-increments, continue at deck index 4.
      if (countRunnable >= 4) {
        countRunnable = 3;
        letBetFlag = 0;
        Handler betHandler = new Handler();
        betHandler.post(letBet);
      } else
        handler.postDelayed(initFirstCards, timeDraw);
    }
  };
  /**
   * Drives the status texts and the end of a hand. Cases 5, 6, 7 and 11 re-post themselves every
   * 200 ms while IsMoving is true, so settlement waits until every seat 0 card and chip has
   * stopped. Case 5 runs compare2Hands and moves to 11, 6 or 7 for a result of 0, 1 or 2.
   */
  public static Runnable setNoticeText1 = new Runnable() {
    public void run() {
      switch (noticeTvFlag1) {
        case 1:
          noticeTv1.setText("");
          noticeTv2.setText(waiting + "");
          break;
        case 2:
          noticeTv1.setText(waitOpponet);
          noticeTv2.setText(thinking + "");
          break;
        case 3:
          noticeTv1.setText(letFollow);
          // Shows the amount the opponent just put in, e.g. 2 followed by moneyUnit after
          // rivalBet2chips.
          noticeTv2.setText(useMoney2 + moneyUnit);
          break;
        case 4:
          noticeTv1.setText(emptyString);
          noticeTv2.setText("");
          break;
        case 5:
          noticeTv1.setText(waitToCompare);
          if (IsMoving()) {
            noticeTvFlag1 = 5;
            handler.postDelayed(setNoticeText1, 200);
          } else {
            // This local result shadows the static field of the same name.
            int result = compare2Hands();
            showHandsNotice();
            Log.d(TAG, "client case 5");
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
              default:
                break;
            }
          }
          break;
        // Win
        case 6:
          if (IsMoving()) {
            noticeTvFlag1 = 6;
            handler.postDelayed(setNoticeText1, 200);
          } else {
            Log.d(TAG, "client case 6");
            // After a fold the opponent's cards stay face down.
            if (isFOLD == false) {
              for (int i = 0; i < 7; i++)
                mPlayer[1].getCard()[i].openCard();

            }

            flagComplete = true;
            noticeTv1.setText(winString);
            noticeTv2.setText(emptyString);
            useMoneyTv1.setText(emptyString);
            useMoneyTv2.setText(emptyString);
            // The winner takes both totals, less 2 on a showdown. Example: totals 4 and 4 give
            // seat 0 +6, while after a rival fold totals 3 and 1 give +4.
            if (!isFOLD)
              mPlayer[0].setAccount(mPlayer[0].getAccount() + (totaluseMoney1 + totaluseMoney2) - 2);
            else
              mPlayer[0].setAccount(mPlayer[0].getAccount() + (totaluseMoney1 + totaluseMoney2));
            mViewAcc[0].setValue(mPlayer[0].getAccount() + moneyUnit);
            // Both balances are saved so they outlast the activity.
            sharePrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
            editor = sharePrefs.edit();
            editor.putInt("PLAYER_ACCOUNT", mPlayer[0].getAccount());
            editor.putInt("account_computer", mPlayer[1].getAccount());
            editor.commit();
            // takeMoney1 pulls every chip to seat 0's purse and then shows New game.
            handler.post(takeMoney1);
          }
          break;
        // Lose
        case 7:
          if (IsMoving()) {
            noticeTvFlag1 = 7;
            handler.postDelayed(setNoticeText1, 200);
          } else {
            Log.d(TAG, "client case 7");
            if (isFOLD == false) {
              for (int i = 0; i < 7; i++)
                mPlayer[1].getCard()[i].openCard();
            }
            flagComplete = true;
            noticeTv1.setText(loseString);
            noticeTv2.setText(emptyString);
            useMoneyTv1.setText(emptyString);
            useMoneyTv2.setText(emptyString);
            // Same payout rule as a win, credited to seat 1: pot minus 2 on a showdown, the whole
            // pot after seat 0 folds.
            if (isFOLD == false)
              mPlayer[1].setAccount(mPlayer[1].getAccount() + (totaluseMoney1 + totaluseMoney2) - 2);
            else
              mPlayer[1].setAccount(mPlayer[1].getAccount() + (totaluseMoney1 + totaluseMoney2));
            mViewAcc[1].setValue(mPlayer[1].getAccount() + moneyUnit);
            sharePrefs = PreferenceManager
                                          .getDefaultSharedPreferences(mContext);
            editor = sharePrefs.edit();
            editor.putInt("PLAYER_ACCOUNT", mPlayer[0].getAccount());
            editor.putInt("account_computer", mPlayer[1].getAccount());
            editor.commit();
            handler.post(takeMoney2);
          }
          break;
        // Nguoi choi tu thoat` khoi` game
        case 8:
          // Reached from CompleteGame's leave branch; New game is hidden because the session is
          // ending.
          noticeTv1.setText(goOutString);
          newGameBtn.setVisibility(View.INVISIBLE);
          break;
        case 9:
          noticeTv1.setText(waitToConnect);
          break;

        case 10:
          noticeTv1.setText(checkString);
          break;
        // Tinh diem neu hoa
        case 11:
          if (IsMoving()) {
            noticeTvFlag1 = 11;
            handler.postDelayed(setNoticeText1, 200);
          } else {
            Log.d(TAG, "client case 11");
            // Case 11 is reached only from the comparison in case 5, so the opponent's cards are
            // always turned up here.
            for (int i = 0; i < 7; i++)
              mPlayer[1].getCard()[i].openCard();
            flagComplete = true;
            noticeTv1.setText(drawString);
            noticeTv2.setText(emptyString);
            useMoneyTv1.setText(emptyString);
            useMoneyTv2.setText(emptyString);
            // Each seat gets half the pot by integer division; totals 4 and 3 give each 7 / 2 = 3.
            mPlayer[0].setAccount(mPlayer[0].getAccount() + (totaluseMoney1 + totaluseMoney2) / 2);
            mPlayer[1].setAccount(mPlayer[1].getAccount() + (totaluseMoney1 + totaluseMoney2) / 2);
            mViewAcc[0].setValue(mPlayer[0].getAccount() + moneyUnit);
            mViewAcc[1].setValue(mPlayer[1].getAccount() + moneyUnit);
            sharePrefs = PreferenceManager
                                          .getDefaultSharedPreferences(mContext);
            editor = sharePrefs.edit();
            editor.putInt("PLAYER_ACCOUNT", mPlayer[0].getAccount());
            editor.putInt("account_computer", mPlayer[1].getAccount());
            editor.commit();
            // isDraw makes takeMoney1 collect the first half of mListCoin and takeMoney2 the rest.
            isDraw = true;
            handler.post(takeMoney1);
            handler.post(takeMoney2);
          }
          break;
      }
    }
  };
  /**
   * Acts on both seats' end-of-hand choices. Any 1 ends the session: exitGame() raises
   * flagExitGame, which the polling exitGame Runnable turns into finish(). Two positive values
   * that are not 1 start a fresh hand through resetGame. While neither is 1 and one is still -1,
   * nothing happens.
   */
  public static Runnable CompleteGame = new Runnable() {
    public void run() {
      if (newgame1 == 1 || newgame2 == 1) {
        exitGame();
        noticeTvFlag1 = 8;
        handler.post(setNoticeText1);
      } else if (newgame1 > 0 && newgame2 > 0) {
        noticeTvFlag1 = 9;
        handler.post(setNoticeText1);
        resetGame();
        setAllInvisible();

      }

    }
  };

  // phan' set player^` 2 mo cai bai^` hay^` khong
  public static Runnable setOpenCardForPlayer2 = new Runnable() {
    public void run() {
      // With 0, seat 1's slot 0 and 1 cards swap places on screen and in the array, then the new
      // slot-1 card is turned up; with 1 the slot-1 card is just turned up; any other value does
      // nothing.
      if (player2showCardNum == 0) {
        mPlayer[1].getCard()[0].moveCardByAnimation(player2Coords.get(0).x,
                                                    player2Coords.get(0).y,
                                                    player2Coords.get(1).x,
                                                    player2Coords.get(1).y);
        mPlayer[1].getCard()[1].moveCardByAnimation(player2Coords.get(1).x,
                                                    player2Coords.get(1).y,
                                                    player2Coords.get(0).x,
                                                    player2Coords.get(0).y);
        // The array swap mirrors the animation so slot indices keep matching screen positions.
        Card temp = mPlayer[1].getCard()[0];
        mPlayer[1].getCard()[0] = mPlayer[1].getCard()[1];
        mPlayer[1].getCard()[1] = temp;
        mPlayer[1].getCard()[0].setPositionOnTable(0);
        mPlayer[1].getCard()[1].setPositionOnTable(1);
        mPlayer[1].getCard()[1].openCard();
      }

      else if (player2showCardNum == 1) {
        mPlayer[1].getCard()[1].openCard();

      }
    }
  };
  /**
   * 0 means a seat is to open an exchange; 1 means the opponent has bet and seat 0 must respond.
   */
  public static int letBetFlag = 0;
  /**
   * Opens or continues a betting exchange. On the first call of a hand it compares both seats'
   * slot-1 cards with aces counted as 14; on equal rank, the lower sub acts first. Example: a seat
   * 0 king (13) against a seat 1 ace (1 becomes 14) lets the opponent open, while equal nines with
   * subs 1 and 3 let seat 0 open.
   */
  public static Runnable letBet = new Runnable() {
    public void run() {
      switch (letBetFlag) {
        case 0:
          if (!betStarted) {
            gameTurn++;

            int vl1 = mPlayer[0].getCard()[countRunnable / 2].getValue();
            int vl2 = mPlayer[1].getCard()[countRunnable / 2].getValue();
            if (vl1 == 1)
              vl1 = 14;
            if (vl2 == 1)
              vl2 = 14;
            // Equal rank with equal sub matches neither branch, so betStarted stays false and
            // neither seat is prompted.
            if (vl1 >= vl2 && (vl1 != vl2 || mPlayer[0].getCard()[countRunnable / 2].getSub() < mPlayer[1].getCard()[countRunnable / 2].getSub())) {
              noticeTvFlag1 = 1;
              handler.post(setNoticeText1);
              controlBetButton(true);
              whoBetFirst = 0;
              betStarted = true;
            } else if (vl1 <= vl2 && (vl1 != vl2 || mPlayer[0].getCard()[countRunnable / 2].getSub() > mPlayer[1].getCard()[countRunnable / 2].getSub())) {
              noticeTvFlag1 = 2;
              handler.post(setNoticeText1);
              whoBetFirst = 1;
              betStarted = true;
            }
          } else {
            // In a later exchange the seat that waited before opens: whoBetFirst 1 means the
            // opponent opened last time, so seat 0 bets now.
            if (whoBetFirst == 1) {
              noticeTvFlag1 = 1;
              handler.post(setNoticeText1);
              controlBetButton(true);
            } else {
              noticeTvFlag1 = 2;
              handler.post(setNoticeText1);
            }
          }
          break;
        // Follows a rival bet or raise; seat 0 may call, fold or, when allowed, raise.
        case 1:
          noticeTvFlag1 = 3;
          handler.post(setNoticeText1);
          controlFollowButton(true);
          break;
        default:
          break;
      }
    }
  };

 
  /**
   * Throws useMoney1 coins (at least one, even for 0) from seat 0's purse to a random spot within
   * 50 by 40 px of the seat 0 pot area. Every coin is kept in mListCoin for collection later.
   */
  static Runnable betMoney1 = new Runnable() {
    public void run() {
      // A stake of 0 still throws one chip, so every call of this Runnable is animated.
      int chics = useMoney1;
      if (chics == 0)
        chics = 1;
      SoundManager.playSound(6, 1);
      Random r = new Random();
      Icon[] coins = new Icon[chics];
      int x = (int) ViewMoney1.getX();
      int y = (int) ViewMoney1.getY();
      // Chips are first created on the purse icon so each flight starts there.
      for (int i = 0; i < chics; i++) {
        coins[i] = new Icon(mContext, x, y, 3);
        mListCoin.add(coins[i]);
      }
      for (int i = 0; i < chics; i++) {
        parent.addView(coins[i]);
      }
      for (int i = 0; i < chics; i++) {
        // x lies in slot 6's column plus 0-49 px; y starts one CardHeight above screenHeight - 1.5
        // CardHeight - 1.5 CardYToSide, plus 0-39 px.
        x = (int) (Define.CardXToSide + Define.CardWidth * 4 + distanceW * 4) + r.nextInt(50);
        y = (int) (screenHeight - 3 * Define.CardHeight / 2 - 3f * Define.CardYToSide / 2) - Define.CardHeight
            + r.nextInt(40);
        coins[i].moveCoinByAnimation(coins[i].getX(), coins[i].getY(), x, y);
      }
    }
  };

  /**
   * Mirror of betMoney1 for seat 1. It throws useMoney2 chips (at least one) from the top purse to
   * a spot in slot 6's column, 0-49 px to the right and 0-49 px below a line one CardHeight under
   * the top pot line.
   */
  static Runnable betMoney2 = new Runnable() {
    public void run() {
      int chics = useMoney2;
      if (chics == 0)
        chics = 1;
      SoundManager.playSound(6, 1);
      Random r = new Random();
      Icon[] coins = new Icon[chics];
      int x = (int) ViewMoney2.getX();
      int y = (int) ViewMoney2.getY();
      for (int i = 0; i < chics; i++) {
        coins[i] = new Icon(mContext, x, y, 3);
        mListCoin.add(coins[i]);
      }
      for (int i = 0; i < chics; i++) {
        parent.addView(coins[i]);
      }
      for (int i = 0; i < chics; i++) {
        x = (int) (Define.CardXToSide + Define.CardWidth * 4 + distanceW * 4) + r.nextInt(50);
        y = (int) (Define.CardYToSide + Define.CardHeight / 2 + Define.CardYToSide / 2) + Define.CardHeight
            + r.nextInt(50);
        coins[i].moveCoinByAnimation(coins[i].getX(), coins[i].getY(), x, y);
      }
    }
  };
  /**
   * Flies chips to seat 1's purse: all of them after a seat 1 win, or on a draw from index size /
   * 2 onward. With 7 chips on a draw it takes indices 3-6 and leaves 0-2 to takeMoney1. Either way
   * New game is shown afterwards.
   */
  static Runnable takeMoney2 = new Runnable() {
    public void run() {
      SoundManager.playSound(7, 1);
      int j = 0;
      if (isDraw) {
        j = mListCoin.size() / 2;
      }
      for (int i = j; i < mListCoin.size(); i++) {
        // Brought to front so the flying chips are drawn above the cards.
        mListCoin.get(i).bringToFront();
        mListCoin.get(i).moveCoinByAnimation(mListCoin.get(i).getX(),
                                             mListCoin.get(i).getY(),
                                             ViewMoney2.getX(),
                                             ViewMoney2.getY());

      }
      controlGameButton(true);
    }
  };
  /**
   * Counterpart for seat 0: all chips, or on a draw only the indices below size / 2.
   */
  static Runnable takeMoney1 = new Runnable() {
    public void run() {
      SoundManager.playSound(7, 1);
      int j = mListCoin.size();
      if (isDraw) {
        j = mListCoin.size() / 2;
      }
      for (int i = 0; i < j; i++) {
        mListCoin.get(i).bringToFront();
        mListCoin.get(i).moveCoinByAnimation(mListCoin.get(i).getX(),
                                             mListCoin.get(i).getY(),
                                             ViewMoney1.getX(),
                                             ViewMoney1.getY());
      }
      controlGameButton(true);
    }
  };

  /**
   * Opponent calls
   */
  public static Runnable rivalCALL = new Runnable() {
    public void run() {
      Log.d(TAG, "Follow");
      isFirstBet = true;
      betStarted = true;
      // The opponent pays the gap between the stakes. Example: seat 0 raised to 4 against 2, so 2
      // comes off seat 1's balance and is added to totaluseMoney2.
      int acc = mPlayer[1].getAccount() - (useMoney1 - useMoney2);
      mPlayer[1].setAccount(acc);
      mViewAcc[1].setValue(acc + moneyUnit);
      // useMoney2 briefly holds the amount paid so noticeTv2 can show it.
      useMoney2 = useMoney1 - useMoney2;
      totaluseMoney2 += useMoney2;
      useMoneyTv2.setText(totaluseMoney2 + moneyUnit);
      noticeTv2.setText(useMoney2 + moneyUnit);
      // Both stakes are cleared here. betMoney2 runs after this method returns and so reads
      // useMoney2 as 0.
      useMoney1 = 0;
      useMoney2 = 0;

      handler.post(betMoney2);
    }
  };
  /**
   * Opponent folds
   */
  public static Runnable rivalFOLD = new Runnable() {
    public void run() {
      Log.d(TAG, "Stop");

      isFOLD = true;
      useMoney1 = 0;
      useMoney2 = 0;
      // win
      gameTurn = 6;
      // An opponent fold wins the pot for seat 0 through case 6, which pays the whole pot because
      // isFOLD is set.
      noticeTvFlag1 = 6;
      handler.post(setNoticeText1);

    }
  };
  /**
   * Counts cards dealt by getAllCards; changeOKBtn resets it.
   */
  static int countGetNext = 0;
  /**
   * Deals deck cards 4-13 after the first exchange, one every timeDraw ms. countRunnable is
   * pre-incremented from 3; odd indices go face up to seat 0 and even ones face down to seat 1,
   * each into slot countRunnable / 2 (2-6).
   */
  public static Runnable getAllCards = new Runnable() {
    public void run() {
      isGetAllCards = true;
      countRunnable++;
      if ((countRunnable % 2) == 1) {
        allCards[countRunnable].openCard();
        allCards[countRunnable].moveCardByAnimation(cardCoords.get(0).x,
                                        cardCoords.get(0).y,
                                        player1Coords.get(countRunnable / 2).x,
                                        player1Coords.get(countRunnable / 2).y);
        mPlayer[0].getCard()[countRunnable / 2] = allCards[countRunnable];
        mPlayer[0].getCard()[countRunnable / 2].setPositionOnTable(countRunnable / 2);

      } else {
        allCards[countRunnable].closeCard();
        allCards[countRunnable].moveCardByAnimation(cardCoords.get(0).x,
                                        cardCoords.get(0).y,
                                        player2Coords.get(countRunnable / 2).x,
                                        player2Coords.get(countRunnable / 2).y);
        mPlayer[1].getCard()[countRunnable / 2] = allCards[countRunnable];
      }

      countGetNext++;
      // Index 13 is the last card: seat 0 then holds deck cards 1, 3, ..., 13 and seat 1 holds 0,
      // 2, ..., 12, after which the arrangement step begins.
      if (countRunnable == 13) {
        handler.post(runnableShowChangeBtn);
      } else
        handler.postDelayed(getAllCards, timeDraw);
    }
  };

  /**
   * Opponent bets two chips
   */
  public static Runnable rivalBet2chips = new Runnable() {
    public void run() {
      Log.d(TAG, "rivalBet2chips");
      // The opponent's opening stake is 2 and is paid at once; letBet case 1 then offers seat 0
      // call, fold or raise against it.
      useMoney2 = 2;
      totaluseMoney2 += useMoney2;
      useMoneyTv2.setText(totaluseMoney2 + moneyUnit);
      int acc = mPlayer[1].getAccount() - useMoney2;
      mPlayer[1].setAccount(acc);
      mViewAcc[1].setValue(acc + moneyUnit);

      letBetFlag = 1;
      handler.post(letBet);
      handler.post(betMoney2);
    }
  };
  /**
   * Opponent bets one chip
   */
  public static Runnable rivalBet1chip = new Runnable() {
    public void run() {
      Log.d(TAG, "rivalBet1chip");
      // Same as rivalBet2chips with a stake of 1.
      useMoney2 = 1;
      totaluseMoney2 += useMoney2;
      useMoneyTv2.setText(totaluseMoney2 + moneyUnit);
      int acc = mPlayer[1].getAccount() - useMoney2;
      mPlayer[1].setAccount(acc);
      mViewAcc[1].setValue(acc + moneyUnit);
      letBetFlag = 1;
      handler.post(letBet);

      handler.post(betMoney2);
    }
  };

  /**
   * Opponent raises
   */
  public static Runnable rivalRAISE = new Runnable() {
    public void run() {
      Log.d(TAG, "GainTwo");
      RAISECount++;
      // isRAISEd hides the raise button in seat 0's reply, leaving call or fold.
      isRAISEd = true;
      betStarted = true;
      Log.d(TAG, "GainTwo");
      int acc;
      // The raise puts the opponent's stake at twice seat 0's. With useMoney1 = 1 and useMoney2 =
      // 0, seat 1 pays 2 and useMoney2 becomes 2, so a call then costs seat 0 2 - 1 = 1.
      totaluseMoney2 += useMoney1 * 2 - useMoney2;
      useMoneyTv2.setText(totaluseMoney2 + moneyUnit);
      acc = mPlayer[1].getAccount() - (useMoney1 * 2 - useMoney2);
      mPlayer[1].setAccount(acc);
      mViewAcc[1].setValue(acc + moneyUnit);
      useMoney2 = useMoney1 * 2;
      letBetFlag = 1;
      handler.post(letBet);
      handler.post(betMoney2);
    }
  };
  /**
   * Polls every 500 ms until nothing is moving, then stores compare2Hands' outcome in the static
   * result.
   */
  static Runnable rnblCompare = new Runnable() {
    public void run() {
      if (IsMoving())
        handler.postDelayed(rnblCompare, 500);
      else
        result = compare2Hands();

    }
  };

  /**
   * Set to 1 only by the leave dialog's OK and read when that dialog is dismissed.
   */
  private int flagExit = 0;

  /**
   * Resets the round counters and raises flagExitGame. The instance Runnable of the same name,
   * polling since initResource, then calls finish().
   */
  public static void exitGame() {

    useMoney1 = 0;
    useMoney2 = 0;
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

  }

  /**
   * Clears every per-hand flag, the stakes and both slot lists. It removes the chips, the 52 shown
   * cards and the referee icon, then deals a new hand if a fresh init string is present.
   */
  public static void resetGame() {
    mIsViolateRule = false;
    noticeTvHand1.setText("");
    noticeTvHand2.setText("");

    isDraw = false;
    mPickCard1 = null;
    mPickCard2 = null;
    isGetAllCards = false;
    isCardsChanged = false;
    isFirstBet = false;
    isNewGame = true;

    RAISECount = 0;
    isRAISEd = false;
    betStarted = false;
    noticeTv1.setText("");
    noticeTv2.setText("");
    useMoney1 = 0;
    useMoney2 = 0;
    gameTurn = 0;
    countRunnable = 0;
    CountReceive = 0;
    CountSend = 0;
    dealCardNumber = 0;
    chosenCardNumberToShow = -1;
    player2showCardNum = -1;
    noticeTvFlag1 = 0;
    letBetFlag = 0;
    newgame1 = -1;
    newgame2 = -1;
    flagComplete = false;
    flagExitGame = false;
    controlGameButton(false);
    // The slot lists are cleared because initAllCards calls initCoords, which appends seven fresh
    // points per seat.
    player1Coords.clear();
    player2Coords.clear();
    for (int i = 0; i < mListCoin.size(); i++) {
      parent.removeView(mListCoin.get(i));
    }
    mListCoin.clear();
    for (int i = 0; i < 52; i++) {
      parent.removeView(allCards[i]);
    }
    parent.removeView(refereeI);

    // A new deal needs a full init string. Re-parsing with isNewGame true keeps both Player
    // objects and their balances. sendToServerBluetooth sends the name and balance message again
    // because CountSend was reset to 0. Without such a string the table stays cleared.
    if (dataString.length() > 100) {
      initAllCards(dataString);
      sendToServerBluetooth();
      for (int i = 0; i < 52; i++) {
        parent.addView(allCards[i]);
      }
      parent.addView(refereeI);
      initFirstTwoCard();
    }
    isFOLD = false;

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
   * Shows the opening choices only as far as both balances allow: 2 chips needs at least 2 on each
   * side, and 1 chip at least 1. If either balance is 0 or below, call and fold are shown with the
   * check notice; e.g. seat 1 at 0 leaves seat 0 only call or fold.
   */
  private static void controlBetButton(boolean isShow) {
    if (isShow) {
      bet1chipBtn.setVisibility(View.VISIBLE);
      bet2chipsBtn.setVisibility(View.VISIBLE);
      betFoldBtn.setVisibility(View.VISIBLE);
      if (mPlayer[0].getAccount() < 2 || mPlayer[1].getAccount() < 2) {
        bet2chipsBtn.setVisibility(View.INVISIBLE);
      }
      if (mPlayer[0].getAccount() < 1 || mPlayer[1].getAccount() < 1) {
        bet1chipBtn.setVisibility(View.INVISIBLE);
      }
      if (mPlayer[0].getAccount() <= 0 || mPlayer[1].getAccount() <= 0) {
        betCallBtn.setVisibility(View.VISIBLE);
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

  private static void controlCheckButton(boolean isShow) {
    if (isShow) {
      betFoldBtn.setVisibility(View.VISIBLE);
    } else {
      betFoldBtn.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Hides everything first, so showing the end-of-hand control never leaves a bet button visible;
   * only New game is turned on.
   */
  private static void controlGameButton(boolean isShow) {
    setAllInvisible();
    if (isShow) {
      newGameBtn.setVisibility(View.VISIBLE);
    } else {
      newGameBtn.setVisibility(View.INVISIBLE);
      exitGameBtn.setVisibility(View.INVISIBLE);
    }

  }

  /**
   * Raise doubles the opponent's stake, so it needs no rival raise this exchange and both balances
   * of at least useMoney2 * 2; e.g. useMoney2 = 2 needs 4 on each side.
   */
  private static void controlFollowButton(boolean isShow) {

    if (isShow) {
      betFoldBtn.setVisibility(View.VISIBLE);
      betCallBtn.setVisibility(View.VISIBLE);
      if (!isRAISEd)
        betRaiseBtn.setVisibility(View.VISIBLE);
      if (mPlayer[0].getAccount() < useMoney2 * 2 || mPlayer[1].getAccount() < useMoney2 * 2) {
        betRaiseBtn.setVisibility(View.INVISIBLE);
      }
      if (mPlayer[0].getAccount() > 0) {
        mPlayer[1].getAccount();
      }
    } else {
      betFoldBtn.setVisibility(View.INVISIBLE);
      betCallBtn.setVisibility(View.INVISIBLE);
      betRaiseBtn.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Back opens the leave confirmation instead of closing the activity; other keys get the default
   * handling.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean result = true;
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      Dialog d = createDialog(1);
      d.show();
    } else
      result = super.onKeyDown(keyCode, event);
    return result;
  }

  /**
   * Polls flagExitGame every timeDraw ms and closes the activity once it is set, first removing
   * its own pending posts.
   */
  public Runnable exitGame = new Runnable() {
    public void run() {
      if (flagExitGame) {
        handler.removeCallbacks(exitGame);
        finish();
      } else
        handler.postDelayed(exitGame, timeDraw);
    }
  };

  private Dialog dialog;

  /**
   * Builds a centered, untitled dialog. Index 0 tells seat 0 it cannot afford another hand, and
   * dismissing it by any means sends n_1 and leaves. Index 1 asks whether to leave, and only OK
   * (flagExit = 1) leads to n_1. Other indices give an empty dialog.
   */
  private Dialog createDialog(int index) {
    dialog = new Dialog(this, R.style.Theme_CustomDialog);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    android.view.WindowManager.LayoutParams WMLP = dialog.getWindow()
                                                         .getAttributes();
    dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
    WMLP.x = 0;
    WMLP.y = 0;
    dialog.getWindow().setAttributes(WMLP);
    RelativeLayout liLayout = new RelativeLayout(this);

    dialog.setContentView(liLayout);

    LayoutParams lptv1;
    TextView title;
    float textWidth;
    int x1, y1, x2, y2;
    MyButton Ok, Cancle, Ok2;
    title = new TextView(mContext);
    title.setTextSize(14);
    title.setTextColor(Color.RED);
    Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mTextPaint.setTextSize(14);

    switch (index) {

      case 0:
        title.setText(getResources().getString(R.string.alert2));
        textWidth = mTextPaint.measureText(getResources().getString(R.string.alert2));
        lptv1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        x1 = (int) (screenWidth / 2 - textWidth / 2);
        // ascent is negative and descent positive, so the margin is shifted by half their sum;
        // with ascent -13 and descent 3 the title's top sits 5 px below the midpoint.
        y1 = (int) (screenHeight / 2 - (mTextPaint.getFontMetrics().ascent + mTextPaint.getFontMetrics().descent) / 2);
        lptv1.leftMargin = x1;
        lptv1.topMargin = y1;
        title.setLayoutParams(lptv1);
        liLayout.addView(title);
        x2 = (int) (screenWidth / 2 - Define.ButtonWidth / 2);
        y2 = (int) (screenHeight / 2 + Define.ButtonHeight);
        Ok2 = new MyButton(mContext,
                           x2,
                           y2,
                           Define.ButtonHeight,
                           Define.ButtonWidth,
                           getResources().getString(R.string.OkString));
        liLayout.addView(Ok2);

        Ok2.setOnClickListener(new OnClickListener() {
          public void onClick(View v) {
            dialog.dismiss();
          }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
          @Override
          public void onDismiss(DialogInterface dialog) {
            newgame1 = 1;
            sendToServer_NewGameBluetooth(newgame1);
            handler.post(CompleteGame);

          }
        });
        break;

      case 1:
        title.setText(getResources().getString(R.string.alert1));
        textWidth = mTextPaint.measureText(getResources().getString(R.string.alert1));

        lptv1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
                                 LayoutParams.WRAP_CONTENT);
        x1 = (int) (screenWidth / 2 - textWidth / 2);
        y1 = (int) (screenHeight / 2 - (mTextPaint.getFontMetrics().ascent + mTextPaint.getFontMetrics().descent) / 2);
        lptv1.leftMargin = x1;
        lptv1.topMargin = y1;
        title.setLayoutParams(lptv1);

        liLayout.addView(title);
        x1 = (int) (screenWidth / 2 - textWidth / 2);
        y1 = (int) (screenHeight / 2 + Define.ButtonHeight);
        Ok = new MyButton(mContext,
                          x1,
                          y1,
                          Define.ButtonHeight,
                          Define.ButtonWidth,
                          getResources().getString(R.string.OkString));
        // OK starts at the title's left edge and Cancel at its right edge, so the pair spans the
        // text width.
        x1 = (int) (screenWidth / 2 + textWidth / 2);
        Cancle = new MyButton(mContext,
                              x1,
                              y1,
                              Define.ButtonHeight,
                              Define.ButtonWidth,
                              getResources().getString(R.string.CancleString));
        liLayout.addView(Ok);
        liLayout.addView(Cancle);
        // Reset each time the dialog is built, so an earlier OK does not carry over.
        flagExit = 0;

        Ok.setOnClickListener(new OnClickListener() {
          public void onClick(View v) {

            flagExit = 1;
            dialog.dismiss();
          }
        });
        Cancle.setOnClickListener(new OnClickListener() {
          public void onClick(View v) {
            dialog.dismiss();
          }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
          @Override
          public void onDismiss(DialogInterface dialog) {
            if (flagExit == 1) {
              newgame1 = 1;
              sendToServer_NewGameBluetooth(newgame1);
              handler.post(CompleteGame);
            }
          }
        });
        break;

      default:

        break;
    }
    return dialog;

  }

  /**
   * Cancels the exit poll, zeroes the shared counters and stakes, clears the chip and coordinate
   * lists (cardCoords included) and closes the Bluetooth link through PPoker.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    handler.removeCallbacks(exitGame);
    CountSend = 0;
    CountReceive = 0;
    countRunnable = 0;
    useMoney1 = 0;
    useMoney2 = 0;
    gameTurn = 0;
    dataString = null;
    flagComplete = false;
    mListCoin.clear();
    player1Coords.clear();
    player2Coords.clear();
    cardCoords.clear();
    PPoker.closeBluetooth();

  }

  @Override
  protected void onResume() {

    SoundManager.getInstance();
    SoundManager.initSounds(this);
    SoundManager.loadSounds();
    super.onResume();
    // onPause reset it, and PPoker reads the server's lines only as CardType 3
    PPoker.CardType = Define.CARD_TYPE_PAIGOW;
  }

  /**
   * Puts PPoker's game-type selectors back to their defaults while this screen is not in front.
   */
  @Override
  protected void onPause() {
    super.onPause();
    PPoker.StudType = Define.STUD_TYPE_5CARDS;
    PPoker.DrawType = Define.DRAW_TYPE_21CARDS;
    PPoker.HoldemType = 0;
    PPoker.PaiGowType = Define.PAIGOW_TYPE_53CARD;
    PPoker.CardType = 0;

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    Log.d("ClientActivity_PaiGow", "onCreate");
    super.onCreate(savedInstanceState);
    setContentView(R.layout.game_view_paigow);
    
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
    getWindow().setAttributes(lp);
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                              WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // The saved balance is read, then replaced by 50 and written back, so seat 0 starts every
    // launch with 50.
    sharePrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    mName = sharePrefs.getString("PLAYER_NAME", "");
    mAccount = sharePrefs.getInt("PLAYER_ACCOUNT", 0);
    mAccount = 50;
    SharedPreferences.Editor editor = sharePrefs.edit();
    editor.putInt("PLAYER_ACCOUNT", mAccount);
    editor.commit();
    initString();
    mListCoin.clear();
    Display display = getWindow().getWindowManager().getDefaultDisplay();
    screenWidth = display.getWidth();
    screenHeight = display.getHeight();

    // A strip of 70/800 of the height is kept out of the play area: an 800 px screen gives
    // distance 70 and a play height of 730, and ScaleY is taken from that reduced height.
    distance = (int) (70.0f * screenHeight / 800);
    screenHeight -= distance;

    float ScaleY = screenHeight / 800;
    flagComplete = false;
    flagExitGame = false;

    centerTableY = screenHeight / 2;

    mContext = this;
    parent = (RelativeLayout) findViewById(R.id.id_frame);
    // Define's *Fix sizes are laid out for a 480 by 800 reference; with screenWidth 720, CardWidth
    // becomes 1.5 times CardWidthFix.
    Define.CardWidth = (int) (Define.CardWidthFix * screenWidth / 480);
    Define.CardHeight = (int) (Define.CardHeightFix * ScaleY);
    Define.playerIconWidth = Define.playerIconWidthFix * ScaleY;
    Define.playerIconHeight = Define.playerIconHeightFix * screenWidth / 480;
    Define.refereeIconWidth = Define.refereeIconWidthFix * ScaleY;
    Define.refereeIconHeight = Define.refereeIconHeightFix * screenWidth / 480;
    Define.coinWidth = Define.coinWidthFix * ScaleY;
    Define.coinHeight = Define.coinHeightFix * screenWidth / 480;
    Define.ButtonWidth = Define.ButtonWidthFix * ScaleY;
    Define.ButtonHeight = Define.ButtonHeightFix * screenWidth / 480;
    Define.coinDisH = Define.coinDisHFix * ScaleY;
    Define.coinDisW = Define.coinDisWFix * screenWidth / 480;
    Define.noticeTextSize = Define.noticeTextSizeFix * screenHeight / 480;
    Define.CardXToSide = Define.CardXToSideFix * screenWidth / 480;

    Define.ButtonDisX = Define.ButtonDisXFix * screenWidth / 480;
    Define.ButtonDisY = Define.ButtonDisYFix * ScaleY;
    isNewGame = false;
    isFirstBet = false;
    countRunnable = 0;

    // STRING_INIT carries the deal and the opponent's name and balance; without it the activity
    // closes at once.
    Intent intent = getIntent();
    if (intent != null) {
      dataString = intent.getStringExtra("STRING_INIT");
      // initAllCards has to run before initResource because it creates the players, account
      // titles, slot coordinates and allCards that initResource adds to the layout.
      if (dataString != null) {
        initAllCards(dataString);
        sendToServerBluetooth();
        CardImage.loadImage(this);
        dealCardNumber = 0;
        chosenCardNumberToShow = -1;
        player2showCardNum = -1;
        noticeTvFlag1 = 0;
        letBetFlag = 0;
        countRunnable = 0;
        useMoney1 = 0;
        useMoney2 = 0;

        newgame1 = -1;
        newgame2 = -1;

        SoundManager.getInstance();
        SoundManager.initSounds(this);
        SoundManager.loadSounds();

        betStarted = false;
        initResource();

        isFOLD = false;

        isCardsChanged = false;
        isGetAllCards = false;
        mPickCard1 = null;
        mPickCard2 = null;
        isDraw = false;
        mIsViolateRule = false;
      } else {
        Log.e(TAG, "Chuoi Null");
        finish();
      }
    } else
      finish();
  }

  /**
   * Builds the table views once per activity: account titles, chip purses, bet and pot texts,
   * hand-rank texts, the card views, the player and referee icons and the buttons. It then starts
   * the first hand and the exitGame poll.
   */
  @SuppressWarnings("deprecation")
  public void initResource() {
    handler.post(exitGame);

    Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mTextPaint.setTextSize(14);
    mTextPaint.setColor(Color.BLACK);
    mTextPaint.setFakeBoldText(true);// ve chu~ dam
    parent.addView(mViewAcc[0]);
    parent.addView(mViewAcc[1]);

    // ViewMoney1/2 are created again further down; that second pair is the one added to the layout
    // and read by the chip Runnables as flight origins and targets.
    ViewMoney2 = new Icon(mContext,
                          (screenWidth - Define.coinDisW - Define.coinWidth),
                          Define.coinDisH,
                          8);
    ViewMoney1 = new Icon(mContext,
                          (screenWidth - Define.coinDisW - Define.coinWidth),
                          (screenHeight - Define.coinDisH - Define.coinHeight),
                          8);
    noticeTv1 = new TextView(this);
    noticeTv2 = new TextView(this);
    noticeTv1.setTextSize(14);
    noticeTv2.setTextSize(14);
    useMoneyTv1 = new TextView(this);
    useMoneyTv1.setTextSize(14);
    useMoneyTv1.setTextColor(Color.RED);
    useMoneyTv2 = new TextView(this);
    useMoneyTv2.setTextSize(14);
    useMoneyTv2.setTextColor(Color.RED);
    RelativeLayout.LayoutParams lpUseMoney1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                                                                              LayoutParams.WRAP_CONTENT);
    // Pot texts sit in slot 3's column, seat 0's just below the referee icon band and seat 1's 20
    // px above it.
    int y3 = (int) ((screenHeight - Define.refereeIconHeight) / 2 + Define.refereeIconHeight);
    int x3 = (int) (Define.CardXToSide + Define.CardWidth * 3 + distanceW * 3);
    lpUseMoney1.leftMargin = x3;
    lpUseMoney1.topMargin = y3;
    useMoneyTv1.setLayoutParams(lpUseMoney1);
    parent.addView(useMoneyTv1);

    RelativeLayout.LayoutParams lpUseMoney2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                                                                              LayoutParams.WRAP_CONTENT);
    int y4 = (int) ((screenHeight - Define.refereeIconHeight) / 2 - 20);
    int x4 = (int) (Define.CardXToSide + Define.CardWidth * 3 + distanceW * 3);
    lpUseMoney2.leftMargin = x4;
    lpUseMoney2.topMargin = y4;
    useMoneyTv2.setLayoutParams(lpUseMoney2);
    parent.addView(useMoneyTv2);

    RelativeLayout.LayoutParams lptv3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                                                                        LayoutParams.WRAP_CONTENT);
    int y5 = (int) (refereeIconCoord.y + Define.refereeIconHeight / 2 - Define.TitleHeight / 2);
    int x5 = (int) (screenWidth * 3 / 4 - 30);
    lptv3.leftMargin = x5;
    lptv3.topMargin = y5;

    RelativeLayout.LayoutParams lptv2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                                                                        LayoutParams.WRAP_CONTENT);
    int y2 = (int) (Define.CardYToSide);
    int x2 = (int) (Define.playerDisToSide * 2 + Define.playerIconWidth);
    lptv2.leftMargin = x2;
    lptv2.topMargin = y2;

    RelativeLayout.LayoutParams lptv1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                                                                        LayoutParams.WRAP_CONTENT);
    // Status text for seat 0 sits in slot 2's column, above seat 0's two-card row.
    int y1 = (int) (screenHeight - 3 * Define.CardHeight / 2 - Define.CardYToSide - Define.noticeTextSize - 1f * Define.CardYToSide / 2);
    int x1 = (int) (Define.CardXToSide + Define.CardWidth * 2 + distanceW * 2);
    lptv1.leftMargin = x1;
    lptv1.topMargin = y1;
    lptv1.rightMargin = (int) (screenWidth - 2f * Define.coinWidth);

    noticeTv1.setTextColor(Color.RED);
    noticeTv2.setTextColor(Color.RED);
    noticeTv1.setLayoutParams(lptv1);
    parent.addView(noticeTv1);
    noticeTv2.setLayoutParams(lptv2);
    parent.addView(noticeTv2);
    // show hand state to player^` 1
    noticeTvHand1 = new TextView(this);
    noticeTvHand2 = new TextView(this);
    noticeTvHand1.setTextSize(14);
    noticeTvHand2.setTextSize(14);
   
    noticeTvHand1.setTextColor(Color.BLUE);
    noticeTvHand2.setTextColor(Color.BLUE);

    int x6 = (int) Define.CardXToSide;
    int y6 = (int) (screenHeight - Define.coinDisH - Define.TitleHeight - 30);

    RelativeLayout.LayoutParams lptv4 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                                                                        LayoutParams.WRAP_CONTENT);

    lptv4.leftMargin = x6;
    lptv4.topMargin = y6;

    noticeTvHand1.setLayoutParams(lptv4);
    parent.addView(noticeTvHand1);

    // textview for hand2;
    int x7 = (int) Define.CardXToSide;
    // Seat 1's hand-rank text sits just below seat 1's icon, so initCoords must already have run.
    int y7 = (int) (player2IconCoord.y + Define.playerIconHeight + 3);
    RelativeLayout.LayoutParams lptv5 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                                                                        LayoutParams.WRAP_CONTENT);

    lptv5.leftMargin = x7;
    lptv5.topMargin = y7;
    noticeTvHand2.setLayoutParams(lptv5);
    parent.addView(noticeTvHand2);

    // Cards are added before the icons and buttons, so those draw on top of the cards.
    for (int i = 0; i < 52; i++) {
      parent.addView(allCards[i]);
    }

    player1I = new Icon(mContext, player1IconCoord.x, player1IconCoord.y, 10);
    player2I = new Icon(mContext, player2IconCoord.x, player2IconCoord.y, 1);
    refereeI = new Icon(mContext, refereeIconCoord.x, refereeIconCoord.y, 0);

    parent.addView(refereeI);
    parent.addView(player2I);
    parent.addView(player1I);

    ViewMoney2 = new Icon(mContext,
                          (screenWidth - Define.coinDisW - Define.coinWidth),
                          Define.coinDisH,
                          8);
    ViewMoney1 = new Icon(mContext,
                          (screenWidth - Define.coinDisW - Define.coinWidth),
                          (screenHeight - Define.coinDisH - Define.coinHeight),
                          8);
    parent.addView(ViewMoney1);
    parent.addView(ViewMoney2);
    createButtons();

    initFirstTwoCard();

  }

  /**
   * Creates all buttons hidden in one row near the bottom, in three columns: left at w/2 - 1.5B -
   * gap, middle at w/2 - B/2, right at w/2 + B/2 + gap, where B is ButtonWidth and gap is
   * ButtonDisX. Every handler except New game and Leave ignores taps while IsMoving is true.
   */
  private void createButtons() {
    Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mTextPaint.setTextSize(14);
    float textWidth = mTextPaint.measureText(mPlayer[0].getAccount() + moneyUnit);
    int i1 = (int) (screenWidth / 2 - 2 * Define.ButtonWidth - 30 - (Define.coinWidth + Define.coinDisW + textWidth + 2) / 2);
    int y = (int) (screenHeight - Define.ButtonDisY - Define.ButtonHeight);

    bet1chipBtn = new MyButton(mContext,
                               screenWidth / 2 - 3 * Define.ButtonWidth / 2 - Define.ButtonDisX,
                               y,
                               Define.ButtonHeight,
                               Define.ButtonWidth,
                               getResources().getString(R.string.bet1chip));
    bet2chipsBtn = new MyButton(mContext,
                                screenWidth / 2 - Define.ButtonWidth / 2,
                                y,
                                Define.ButtonHeight,
                                Define.ButtonWidth,
                                getResources().getString(R.string.bet2chips));
    betFoldBtn = new MyButton(mContext,
                              screenWidth / 2 + Define.ButtonWidth / 2 + Define.ButtonDisX,
                              y,
                              Define.ButtonHeight,
                              Define.ButtonWidth,
                              getResources().getString(R.string.betStop));
    betCallBtn = new MyButton(mContext,
                              screenWidth / 2 - 3 * Define.ButtonWidth / 2 - Define.ButtonDisX,
                              y,
                              Define.ButtonHeight,
                              Define.ButtonWidth,
                              getResources().getString(R.string.betFollow));
    betRaiseBtn = new MyButton(mContext,
                               screenWidth / 2 - Define.ButtonWidth / 2,
                               y,
                               Define.ButtonHeight,
                               Define.ButtonWidth,
                               getResources().getString(R.string.betGainTwo));
    newGameBtn = new MyButton(mContext,
                              screenWidth / 2 - Define.ButtonWidth / 2,
                              y,
                              Define.ButtonHeight,
                              Define.ButtonWidth,
                              getResources().getString(R.string.NewGame));
    exitGameBtn = new MyButton(mContext,
                               screenWidth / 2 + 10,
                               y,
                               Define.ButtonHeight,
                               Define.ButtonWidth,
                               getResources().getString(R.string.GoOut));
    // The change banner spans screenWidth - 10 across the referee band.
    changeBtn = new MyButton(mContext,
                             5,
                             refereeIconCoord.y - 10,
                             Define.refereeIconHeight + 20,
                             screenWidth - 10,
                             getResources().getString(R.string.changeBtn));

    int x = (int) (Define.CardXToSide + Define.CardWidth * 2 + distanceW * 2);

    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (Define.ButtonWidth),
                                                                         (int) (Define.ButtonHeight + 10));

    params.setMargins(x,
                      (int) (-10 + (refereeIconCoord.y + Define.refereeIconHeight + player1IconCoord.y - Define.CardHeight - 5) / 2
                             - Define.coinHeight / 2
                             + Define.coinHeight / 2 - Define.ButtonHeight) + 10,
                      (int) (x + Define.ButtonWidth),
                      (int) (centerTableY + Define.ButtonHeight / 2 + 30 + (int) Define.ButtonHeight));
    // A plain Button sized ButtonWidth by ButtonHeight + 10 in slot 2's column.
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
    setAllInvisible();
    // Opening stake of 1: paid at once from seat 0, sent as gameTurn_Bet1chip, after which the
    // seat waits for the opponent's reply.
    bet1chipBtn.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {

        // Taps during a card or chip animation are ignored, so stakes never change mid-throw.
        if (!IsMoving()) {
          isRAISEd = false;
          useMoney1 = 1;
          totaluseMoney1 += useMoney1;
          useMoneyTv1.setText(totaluseMoney1 + moneyUnit);
          int acc = mPlayer[0].getAccount() - useMoney1;
          mPlayer[0].setAccount(acc);
          mViewAcc[0].setValue(acc + moneyUnit);
          sendToServerBluetooth(gameTurn, Define.Bet1chip);
          setAllInvisible();
          noticeTvFlag1 = 2;
          handler.post(setNoticeText1);
          handler.post(betMoney1);
        }

      }
    });
    bet2chipsBtn.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        Log.d(TAG, "betTwoTimes");

        if (!IsMoving()) {
          isRAISEd = false;
          useMoney1 = 2;
          totaluseMoney1 += useMoney1;
          useMoneyTv1.setText(totaluseMoney1 + moneyUnit);
          int acc = mPlayer[0].getAccount() - useMoney1;
          mPlayer[0].setAccount(acc);
          mViewAcc[0].setValue(acc + moneyUnit);
          sendToServerBluetooth(gameTurn, Define.Bet2chips);
          setAllInvisible();
          noticeTvFlag1 = 2;
          handler.post(setNoticeText1);
          handler.post(betMoney1);

        }
      }
    });
    // Confirms seat 0's arrangement. It restores the status, pot texts and chips and starts the
    // second exchange through letBet; betStarted is already true, so whoBetFirst decides who
    // opens. It also sends the seven cards in slot order.
    changeOKBtn.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!IsMoving()) {
          Log.d("Single", "changeBtn onClick");
          isCardsChanged = true;
          changeBtn.setVisibility(View.INVISIBLE);
          changeOKBtn.setVisibility(View.INVISIBLE);
          noticeTv1.setVisibility(View.VISIBLE);
          useMoneyTv1.setVisibility(View.VISIBLE);
          useMoneyTv2.setVisibility(View.VISIBLE);
          for (int i = 0; i < mListCoin.size(); i++)
            mListCoin.get(i).setVisibility(View.VISIBLE);
          countGetNext = 0;

          flagComplete = true;
          letBetFlag = 0;
          handler.post(letBet);
          sendToServer_ReplaceCards();
        }

      }
    });
    // Folding loses through case 7; with isFOLD set the opponent gains the whole pot and seat 0
    // does not see the opponent's cards.
    betFoldBtn.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!IsMoving()) {
          isFOLD = true;
          isRAISEd = false;
          useMoney1 = 0;
          useMoney2 = 0;
          // lose
          sendToServerBluetooth(gameTurn, Define.FOLD);
          setAllInvisible();
          noticeTvFlag1 = 7;
          handler.post(setNoticeText1);
        }
      }
    });

    betCallBtn.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {

        if (!IsMoving()) {
          // Seat 0 pays the gap useMoney2 - useMoney1: facing a 2-chip bet with nothing in it pays
          // 2; after its own 1 was raised to 2 it pays 1.
          mPlayer[0].setAccount(mPlayer[0].getAccount() - (useMoney2 - useMoney1));
          mViewAcc[0].setValue(mPlayer[0].getAccount() + moneyUnit);
          totaluseMoney1 += (useMoney2 - useMoney1);
          useMoneyTv1.setText(totaluseMoney1 + moneyUnit);

          sendToServerBluetooth(gameTurn, Define.CALL);
          setAllInvisible();
          useMoney1 = 0;
          useMoney2 = 0;
          // In the first exchange the remaining cards are dealt, unless deck index 13 has already
          // been reached; otherwise, and in any later exchange, play moves to the comparison.
          if (!isFirstBet) {
            betStarted = true;
            isRAISEd = false;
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
      }
    });
    betRaiseBtn.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!IsMoving()) {
          betStarted = true;
          // Seat 0 pays useMoney2 * 2 - useMoney1; with useMoney2 = 2 and useMoney1 = 0 it pays 4,
          // and useMoney1 becomes 4 for the opponent's call.
          mPlayer[0].setAccount(mPlayer[0].getAccount() - (useMoney2 * 2 - useMoney1));
          mViewAcc[0].setValue(mPlayer[0].getAccount() + moneyUnit);
          useMoney1 = useMoney2 * 2 - useMoney1;
          totaluseMoney1 += useMoney1;
          useMoneyTv1.setText(totaluseMoney1 + moneyUnit);
          sendToServerBluetooth(gameTurn, Define.RAISE);
          setAllInvisible();
          noticeTvFlag1 = 2;
          handler.post(setNoticeText1);
          handler.post(betMoney1);
        }
      }
    });
    // If the opponent has under 2, a toast is shown and the session ends locally without sending
    // n_1. If seat 0 has under 2, dialog 0 explains and leaves when dismissed. Otherwise n_2 is
    // sent and CompleteGame waits for the other seat's choice.
    newGameBtn.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        noticeTv1.setText("");
        noticeTv2.setText("");
        SoundManager.playSound(4, 1);
        newGameBtn.setVisibility(View.INVISIBLE);
        if (mPlayer[1].getAccount() < 2) {
          Toast.makeText(mContext, getResources().getString(R.string.opponentNotEnoughMoney), Toast.LENGTH_LONG)
               .show();
          newgame1 = 1;
          handler.post(CompleteGame);
        } else if (mPlayer[0].getAccount() < 2) {
          dialog = createDialog(0);
          dialog.show();
        } else {
          newgame1 = 2;
          sendToServer_NewGameBluetooth(newgame1);
          handler.post(CompleteGame);
          return;
        }

      }
    });
    // Leaving sends n_1 and lets CompleteGame end the session.
    exitGameBtn.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        SoundManager.playSound(4, 1);
        newgame1 = 1;
        sendToServer_NewGameBluetooth(newgame1);
        handler.post(CompleteGame);
        return;
      }
    });
  }

  /**
   * All seven slots of seat 0 and the coins are checked for running animations.
   */
  static boolean IsMoving() {
    for (int i = 0; i < 7; i++) {
      // Empty slots are skipped, so this also works before seat 0's seven cards are dealt.
      if (mPlayer[0].getCard()[i] != null)
        if (mPlayer[0].getCard()[i].getMov_Status())
          return true;
    }
    for (int i = 0; i < mListCoin.size(); i++)
      if (mListCoin.get(i).getStatus())
        return true;
    return false;
  }

  
  /**
   * Parses the server's init string: a one-digit StudType, one skipped character, and a run of
   * ".NN" card values ending just before the first 's'. Next come two more skipped characters, a
   * run of ".NN" subs up to the next '_', four skipped characters, the opponent's name up to the
   * next '_', three skipped characters and the opponent's balance. A missing separator leaves t at
   * -1, and substring then throws.
   */
  private static void initAllCards(String rLine) {
    Log.d(TAG, "initAllCards() rLine " + rLine);
    PPoker.StudType = Integer.parseInt((String) rLine.subSequence(0, 1));
    Log.d(TAG, "initAllCards() PPoker.StudType " + PPoker.StudType);
    rLine = rLine.substring(2);
    int t = -1;
    String valueStamp, subStamp, nameStamp;
    int accStamp;
    for (int i = 0; i < rLine.length() - 1; i++) {
      if (rLine.charAt(i) == 's') {
        t = i;
        break;
      }
    }
    valueStamp = rLine.substring(0, t);
    rLine = rLine.substring(t + 3);
    t = -1;
    for (int i = 0; i < rLine.length() - 1; i++) {
      if (rLine.charAt(i) == '_') {
        t = i;
        break;
      }
    }
    subStamp = rLine.substring(0, t);
    rLine = rLine.substring(t + 5);
    t = -1;
    for (int i = 0; i < rLine.length() - 1; i++) {
      if (rLine.charAt(i) == '_') {
        t = i;
        break;
      }
    }
    nameStamp = rLine.substring(0, t);
    accStamp = Integer.parseInt(rLine.substring(t + 4));
    // Players and account titles are made only on the first parse; later parses from resetGame
    // keep them and their balances and ignore the name and balance in the string.
    if (!isNewGame) {
      mPlayer[1] = new Player(nameStamp, accStamp);
      mPlayer[0] = new Player(mName, mAccount);

      // account title of player 2
      mViewAcc[1] = new MyTitle(mContext,
                                screenWidth - Define.coinDisW - Define.coinWidth - 20,
                                Define.coinDisH + 40,
                                Define.TitleHeight,
                                Define.subButtonWidth,
                                mPlayer[1].getAccount() + moneyUnit);
      // account title of player 1
      mViewAcc[0] = new MyTitle(mContext,
                                screenWidth - Define.coinDisW - Define.coinWidth - 20,
                                screenHeight - Define.coinDisH - Define.TitleHeight - 30,
                                Define.TitleHeight,
                                Define.subButtonWidth,
                                mPlayer[0].getAccount() + moneyUnit);

      mViewAcc[1].setValue(mPlayer[1].getAccount() + moneyUnit);
    }

    // Each '.' must be followed by two digits: ".07.13" gives 7 and 13. At most 53 values fit, and
    // missing ones stay 0.
    int Value[] = new int[53], Sub[] = new int[53], count, count1;
    count = 0;
    for (int i = 0; i < valueStamp.length(); i++) {
      if (valueStamp.charAt(i) == '.') {
        Value[count] = Integer.parseInt(valueStamp.substring(i + 1, i + 3));
        count++;
      }
    }
    count1 = 0;
    for (int i = 0; i < subStamp.length(); i++) {
      if (subStamp.charAt(i) == '.') {
        Sub[count1] = Integer.parseInt(subStamp.substring(i + 1, i + 3));
        count1++;
      }
    }
    // initCoords runs here so the deck point exists before the cards are placed on it.
    initCoords();
    for (int i = 0; i < 53; i++) {
      allCards[i] = new Card(mContext,
                             cardCoords.get(0).x,
                             cardCoords.get(0).y,
                             Define.CardHeight,
                             Define.CardWidth,
                             Value[i],
                             Sub[i],
                             false,
                             false);
    }

    // Emptied once parsed, so resetGame deals again only after a new string is stored.
    dataString = "";
  }

  /**
   * Handshake sender. The first call after a reset sends "1" + name + "_acc" + balance, so a
   * balance of 50 ends in "_acc50". The second sends "2." + chosenCardNumberToShow, e.g. "2.-1".
   * Later calls send an empty string, and send errors are only logged.
   */
  private static void sendToServerBluetooth() {
    CountSend++;
    sendData = "";
    switch (CountSend) {
      case 1:
        gameTurn = 1;
        sendData += 1;

        sendData += mPlayer[0].getName();
        sendData += ("_acc" + mPlayer[0].getAccount());
        break;
      case 2:
        gameTurn = 2;
        sendData += 2;
        sendData += ("." + chosenCardNumberToShow);
        break;
    }
    try {
      PPoker.sendMessageClient(sendData);

    } catch (Exception e) {
      Log.e("server ACTIVITY", "Send Error", e);
    }
  }

  /**
   * n_1 means leave and n_2 play again, matching newgame1's codes.
   */
  private void sendToServer_NewGameBluetooth(int choice) {
    sendData = "n_" + choice;
    try {
      PPoker.sendMessageClient(sendData);
    } catch (Exception e) {
      Log.e("server ACTIVITY", "Send Error", e);
    }
  }

  /**
   * Sends seat 0's arrangement as "r_" followed by seven value_sub pairs in slot order, two-card
   * row first: a king of sub 2 then a nine of sub 3 begin "r_13_2_9_3_". Cards are found by exact
   * coordinates, so this needs them at rest; a slot with no card on it leaves hand[i] null.
   */
  private void sendToServer_ReplaceCards() {
    Card hand[] = new Card[7];
    for (int i = 0; i < 7; i++) {
      for (int j = 0; j < 7; j++) {
        if (mPlayer[0].getCard()[j].getX() == player1Coords.get(i).x
            && mPlayer[0].getCard()[j].getY() == player1Coords.get(i).y) {
          hand[i] = mPlayer[0].getCard()[j];
          Log.d("test", "checking case5");
          break;
        }
      }
    }
    sendData = "r_";
    for (int i = 0; i < 6; i++) {

      sendData += hand[i].getValue() + "_" + hand[i].getSub() + "_";
    }
    sendData += hand[6].getValue() + "_" + hand[6].getSub();
    try {
      PPoker.sendMessageClient(sendData);
      Log.d("server ACTIVITY", "sendMessageClient " + sendData);

    } catch (Exception e) {
      Log.e("server ACTIVITY", "Send Error", e);
    }
  }

  /**
   * Bet messages are gameTurn and the action code joined by "_", e.g. turn 1 with Define.FOLD.
   */
  private void sendToServerBluetooth(int countTurn, int type) {
    Log.d(TAG, "sendToServerBluetooth()");
    sendData = countTurn + "_" + type;
    try {
      PPoker.sendMessageClient(sendData);
      Log.d(TAG, "sendToServerBluetooth() sendData " + sendData);
    } catch (Exception e) {
      Log.e("server ACTIVITY", "Send Error", e);
    }
  }

  /**
   * Takes an ante of 1 from each seat, starts both pot totals from it and throws the coins before
   * dealing.
   */
  public static void initFirstTwoCard() {
    totaluseMoney1 = 0;
    totaluseMoney2 = 0;
    mPlayer[0].setAccount(mPlayer[0].getAccount() - 1);
    mPlayer[1].setAccount(mPlayer[1].getAccount() - 1);
    mViewAcc[0].setValue(mPlayer[0].getAccount() + moneyUnit);
    mViewAcc[1].setValue(mPlayer[1].getAccount() + moneyUnit);
    // The stakes are 0 after a reset, so each total restarts at the 1-unit ante.
    totaluseMoney1 += (useMoney1 + 1);
    totaluseMoney2 += (useMoney2 + 1);
    useMoneyTv1.setText(totaluseMoney1 + moneyUnit);
    useMoneyTv2.setText(totaluseMoney2 + moneyUnit);
    // The chip throws are posted before the deal, so they run first on the handler.
    handler.post(betMoney2);
    handler.post(betMoney1);
    handler.post(initFirstCards);
  }

  /**
   * Height of the reserved top strip, computed in onCreate.
   */
  int distance = 0;

  /**
   * Computes the icon points, the deck point and seven card slots per seat from the scaled Define
   * sizes, appending to the lists. Seat 0's two-card row sits above its five-card row and seat 1's
   * below its own, so both two-card rows face the table center. distanceW, the gap between card
   * columns, is 12/480 of the width, e.g. 18 px at 720.
   */
  public static void initCoords() {
    distanceW = (int) (12.0f * screenWidth / 480);
    int x, y;
    // toa do player 1
    x = (int) Define.playerDisToSide;
    y = (int) (screenHeight - Define.playerIconHeight - Define.playerDisToSide);
    player1IconCoord = new Point(x, y);
    // toa do player 2
    x = (int) (Define.playerDisToSide);
    y = (int) (Define.playerDisToSide);
    player2IconCoord = new Point(x, y);
    // toa do referee
    x = (int) (screenWidth * -40f / 480);
    // The referee's x is -40/480 of the width, e.g. -60 px at 720, so the icon starts left of the
    // screen edge.
    y = (int) ((screenHeight - Define.refereeIconHeight) / 2);
    refereeIconCoord = new Point(x, y);
    // toa do vi tri bat dau quay`
    x = (int) ((screenWidth * (-40f) / 480) + Define.CardWidth / 5
               + Define.refereeIconWidth - Define.CardWidth);
    // The deck point is vertically centered on the play height.
    y = (int) (screenHeight - Define.CardHeight) / 2;
    cardCoords.add(new Point(x, y));
    // toa do cho' quan bai cua~ 2 player
    // toa do player 1 hang 2
    y = (int) (screenHeight - Define.CardHeight * 2 - Define.coinDisH - Define.TitleHeight - 35);
    // Slot columns step by CardWidth + distanceW from CardXToSide, the same for both seats, so
    // slot i of each seat is in the same column.
    x = (int) Define.CardXToSide;
    player1Coords.add(new Point(x, y));
    y = (int) (screenHeight - Define.CardHeight * 2 - Define.coinDisH - Define.TitleHeight - 35);
    x = (int) (Define.CardXToSide + Define.CardWidth + distanceW);
    player1Coords.add(new Point(x, y));
    // toa do player 1 hang 1
    y = (int) (screenHeight - Define.CardHeight - Define.coinDisH - Define.TitleHeight - 30);
    x = (int) Define.CardXToSide;
    player1Coords.add(new Point(x, y));
    x = (int) (Define.CardXToSide + Define.CardWidth + distanceW);
    player1Coords.add(new Point(x, y));
    x = (int) (Define.CardXToSide + Define.CardWidth * 2 + distanceW * 2);
    player1Coords.add(new Point(x, y));
    x = (int) (Define.CardXToSide + Define.CardWidth * 3 + distanceW * 3);
    player1Coords.add(new Point(x, y));
    x = (int) (Define.CardXToSide + Define.CardWidth * 4 + distanceW * 4);
    player1Coords.add(new Point(x, y));
    // toa do player 2 hang 1
    y = (int) (Define.coinDisH + Define.CardHeight + Define.TitleHeight / 2 + 50);
    x = (int) (Define.CardXToSide);
    player2Coords.add(new Point(x, y));
    y = (int) (Define.coinDisH + Define.CardHeight + Define.TitleHeight / 2 + 50);
    x = (int) (Define.CardXToSide + Define.CardWidth + distanceW);
    player2Coords.add(new Point(x, y));
    // toa do player 2 hang 2
    y = (int) (Define.coinDisH + Define.TitleHeight / 2 + 45);
    x = (int) (Define.CardXToSide);
    player2Coords.add(new Point(x, y));
    x = (int) (Define.CardXToSide + Define.CardWidth + distanceW);
    player2Coords.add(new Point(x, y));
    x = (int) (Define.CardXToSide + Define.CardWidth * 2 + distanceW * 2);
    player2Coords.add(new Point(x, y));
    x = (int) (Define.CardXToSide + Define.CardWidth * 3 + distanceW * 3);
    player2Coords.add(new Point(x, y));
    x = (int) (Define.CardXToSide + Define.CardWidth * 4 + distanceW * 4);
    player2Coords.add(new Point(x, y));
  }

  /**
   * Tao Combination
   */
  static void createCombination() {
    // Copies the current choice x[1..k] into row count as 0-based indices and advances count; x =
    // 1,2,3,4,5 gives {0,1,2,3,4}.
    Log.d("Single", "Xuatnghiem");
    for (int i = 1; i <= k; i++) {
      combination5Cards[count][i - 1] = x[i] - 1;
      Log.d("Single", "Single " + combination5Cards[count][i - 1]);
    }
    count++;
  }

  /**
   * Tao` den de quy de tao Combination
   */
  static void identifyCombinations(int i) {
    // Fills position i with every value above x[i-1] that still leaves room for the k - i later
    // positions (upper bound n - k + i), storing a row when i reaches k. Called with i = 1, count
    // = 0 and x[0] = 0, it lists all C(n, k) increasing choices; n = 7, k = 5 gives 21 rows, the
    // last 3..7 stored as {2,...,6}.
    for (int j = x[i - 1] + 1; j <= n - k + i; j++) {
      x[i] = j;
      if (i == k)
        createCombination();
      else
        identifyCombinations(i + 1);
    }
  }

  /**
   * Settles the hand: 0 draw, 1 seat 0 wins, 2 seat 0 loses. Seat 0's cards are read by table
   * position (slots 0-1 two-card, 2-6 five-card) and seat 1's by array index. A seat must win both
   * hands to win, and split results draw. A RuleStud return of 2 is taken as the second argument
   * winning.
   */
  public static int compare2Hands() {
    int i;
    Card[] cards1 = new Card[5];
    cards1[0] = new Card(mContext);
    // Matching is on exact coordinates, so a card still in flight matches no slot and cards1[0]
    // keeps its default values; callers wait for IsMoving first.
    for (i = 0; i < 7; i++) {
      if (mPlayer[0].getCard()[i].getX() == player1Coords.get(0).x
          && mPlayer[0].getCard()[i].getY() == player1Coords.get(0).y) {
        cards1[0].setValue(mPlayer[0].getCard()[i].getValue());
        cards1[0].setSub(mPlayer[0].getCard()[i].getSub());
        Log.d("test", "checking case1");
        break;
      }
    }
    cards1[1] = new Card(mContext);
    for (i = 0; i < 7; i++) {
      if (mPlayer[0].getCard()[i].getX() == player1Coords.get(1).x
          && mPlayer[0].getCard()[i].getY() == player1Coords.get(1).y) {
        cards1[1].setValue(mPlayer[0].getCard()[i].getValue());
        cards1[1].setSub(mPlayer[0].getCard()[i].getSub());
        Log.d("test", "checking case2");
        break;
      }
    }
    // The two-card hand is padded with three negative-valued filler cards of no suit (sub -1) so it
    // can be ranked by the five-card comparison, its two cards alone making no flush.
    cards1[2] = new Card(mContext);
    cards1[2].setValue(-2);
    cards1[2].setSub(-1);
    cards1[3] = new Card(mContext);
    cards1[3].setValue(-4);
    cards1[3].setSub(-1);
    cards1[4] = new Card(mContext);
    cards1[4].setValue(-6);
    cards1[4].setSub(-1);

    Card[] cards2 = new Card[5];
    cards2[0] = new Card(mContext);
    cards2[0].setValue(mPlayer[1].getCard()[0].getValue());
    cards2[0].setSub(mPlayer[1].getCard()[0].getSub());
    cards2[1] = new Card(mContext);
    cards2[1].setValue(mPlayer[1].getCard()[1].getValue());
    cards2[1].setSub(mPlayer[1].getCard()[1].getSub());
    // padded as cards1, so the opponent's arrangement is checked for a foul too
    cards2[2] = cards1[2];
    cards2[3] = cards1[3];
    cards2[4] = cards1[4];

    Card[] hand1 = new Card[5];
    Card[] hand2 = new Card[5];
    // Each seat 0 card is placed into hand1 by the five-card slot it sits on, so hand1 follows
    // slot order, not deal order.
    for (i = 0; i < 7; i++) {
      for (int j = 2; j < 7; j++) {
        if (mPlayer[0].getCard()[i].getX() == player1Coords.get(j).x
            && mPlayer[0].getCard()[i].getY() == player1Coords.get(j).y) {
          hand1[j - 2] = mPlayer[0].getCard()[i];
          Log.d("test", "checking case5");
        }
      }
    }
    for (i = 0; i < 5; i++) {
      hand2[i] = mPlayer[1].getCard()[i + 2];
      Log.d("test", "checking case6");
    }
    int result;
    Log.d("test", "checking " + cards1[0].getValue());
    Log.d("test", "checking " + cards1[1].getValue());
    Log.d("test", "checking case7");
    // If the five-card hand does not beat the padded two-card hand, seat 0 loses outright and the
    // hand is marked as violating the rule; the opponent's foul loses the same way, and two draw.
    boolean rivalFoul = RuleStud.Compare5Cards(mContext, hand2, cards2) == 2;
    if (RuleStud.Compare5Cards(mContext, hand1, cards1) == 2) {
      Log.d("test", "come here");
      Log.d("test", "checking case8");
      mIsViolateRule = true;
      result = rivalFoul ? 0 : 2;
    } else if (rivalFoul) {
      result = 1;
    } else if (RuleStud.Compare5Cards(mContext, hand1, hand2) == 2
               && RuleStud.Compare2Cards(mContext, cards1, cards2) == 2) {
      Log.d("test", "checking case9");
      Log.d("test", "checking case10");
      result = 2;
    } else if (RuleStud.Compare5Cards(mContext, hand1, hand2) == 1
               && RuleStud.Compare2Cards(mContext, cards1, cards2) == 1) {
      Log.d("test", "checking case11");
      result = 1;
    } else {
      // Split results draw, and this is the only outcome that lowers flagComplete.
      Log.d("test", "checking case12");
      result = 0;
      flagComplete = false;
    }

    return result;
  }

  /**
   * Copies the opponent's seven cards from an underscore-separated list of value and sub pairs
   * into seat 1's slots 0-6; "13_2_9_3_..." puts value 13, sub 2 in slot 0. Data starting with "n"
   * is ignored. At least 14 numeric fields are needed, otherwise parsing or indexing throws.
   */
  public static void updateRivalCards(String data) {
    Log.d("ClientActivity_PaiGow", "updateRivalCards data " + data);
    if (!data.substring(0, 1).equals("n")) {
      String[] pairs = data.split("_");
      for (int i = 0; i < 14; i = i + 2) {
        mPlayer[1].getCard()[i / 2].setValue(Integer.parseInt(pairs[i]));
        mPlayer[1].getCard()[i / 2].setSub(Integer.parseInt(pairs[i + 1]));
      }
    }
  }

  /**
   * Sets fixed values by array index. Seat 1 gets 13 and 9 in slots 0-1 and 10, 9, 12, 11, 13 in
   * slots 2-6, a nine-to-king run; seat 0 gets 7 and 13, then 5, 10, 5, 5, 5, four fives.
   */
  private static void createTestData() {
    mPlayer[1].getCard()[0].setValue(13);
    mPlayer[1].getCard()[0].setSub(2);
    mPlayer[1].getCard()[6].setValue(13);
    mPlayer[1].getCard()[6].setSub(4);
    mPlayer[1].getCard()[1].setValue(9);
    mPlayer[1].getCard()[1].setSub(3);
    mPlayer[1].getCard()[4].setValue(12);
    mPlayer[1].getCard()[4].setSub(1);
    mPlayer[1].getCard()[5].setValue(11);
    mPlayer[1].getCard()[5].setSub(3);
    mPlayer[1].getCard()[2].setValue(10);
    mPlayer[1].getCard()[2].setSub(4);
    mPlayer[1].getCard()[3].setValue(9);
    mPlayer[1].getCard()[3].setSub(3);

    mPlayer[0].getCard()[0].setValue(7);
    mPlayer[0].getCard()[0].setSub(2);
    mPlayer[0].getCard()[1].setValue(13);
    mPlayer[0].getCard()[1].setSub(4);
    mPlayer[0].getCard()[6].setValue(5);
    mPlayer[0].getCard()[6].setSub(3);
    mPlayer[0].getCard()[4].setValue(5);
    mPlayer[0].getCard()[4].setSub(2);
    mPlayer[0].getCard()[5].setValue(5);
    mPlayer[0].getCard()[5].setSub(1);
    mPlayer[0].getCard()[2].setValue(5);
    mPlayer[0].getCard()[2].setSub(4);
    mPlayer[0].getCard()[3].setValue(10);
    mPlayer[0].getCard()[3].setSub(2);
  }

  /**
   * Caches localized strings in statics so the static Runnables can use them; onCreate calls this
   * before any view shows text.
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
    thinking = getResources().getString(R.string.thinking);
    waiting = getResources().getString(R.string.waiting);
    gainTwo = getResources().getString(R.string.gaintwo);
    bet1chip = getResources().getString(R.string.bet1chip);
    bet2chips = getResources().getString(R.string.bet2chips);
    moneyUnit = getResources().getString(R.string.moneyUnit);

    hand0String = getResources().getString(R.string.hand0);
    hand1String = getResources().getString(R.string.hand1);
    hand2String = getResources().getString(R.string.hand2);
    hand3String = getResources().getString(R.string.hand3);
    hand4String = getResources().getString(R.string.hand4);
    hand5String = getResources().getString(R.string.hand5);
    hand6String = getResources().getString(R.string.hand6);
    hand7String = getResources().getString(R.string.hand7);
    hand8String = getResources().getString(R.string.hand8);

    handViolate = getResources().getString(R.string.handViolate);
  }

  /**
   * Names both hands from RuleStud.score1 and score2 as they stand after compare2Hands; scores
   * outside 0-8 leave the text unchanged. On a seat 0 foul only seat 0's line changes, to the
   * violation text.
   */
  private static void showHandsNotice() {
    if (mIsViolateRule) {
      noticeTvHand1.setText(handViolate);
    } else {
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
      }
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
      }
    }
  }
}
