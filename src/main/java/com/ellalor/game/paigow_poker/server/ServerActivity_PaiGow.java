/*
 * Runs the host side of a two-device pai gow poker table. It builds and shuffles the deck, sends
 * it to the other device through PPoker.sendMessageServer, then takes the ante, deals, takes bets,
 * lets the local player set a two-card and a five-card hand, compares both hands and pays out.
 * Nearly all state lives in static fields. Most steps are Runnables posted to one shared handler,
 * and noticeTvFlag1 and letBetFlag pick the step. Steps that depend on the table re-post
 * themselves until IsMoving() reports that no card or coin is animating, and balances are saved to
 * the default SharedPreferences after each payout.
 */
package com.ellalor.game.paigow_poker.server;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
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

/**
 * Most fields are static so that the runnables and static helpers such as resetGame() can reach
 * the views and state without an instance; because static values outlive the activity, onDestroy()
 * and exitGame() set them back.
 */
public class ServerActivity_PaiGow extends Activity
{
    /**
     * Chip stacks: ViewMoney1 sits at the bottom for player 0 and ViewMoney2 at the top for the
     * rival. The betMoney runnables fly coins out of them and the takeMoney runnables fly coins
     * back to them.
     */
    static Icon ViewMoney1;
    static Icon ViewMoney2;
    static MyButton bet1chipBtn;
    static MyButton bet2chipsBtn;
    static MyButton betCallBtn;
    static MyButton betFoldBtn;
    static MyButton betRaiseBtn;
    static MyButton changeBtn;
    static Button changeOKBtn;
    private static MyButton exitGameBtn;
    private static MyButton newGameBtn;
    public static TextView noticeTv1;
    public static TextView noticeTv2;
    private static TextView noticeTvHand1;
    private static TextView noticeTvHand2;
    static TextView useMoneyTv1;
    static TextView useMoneyTv2;
    static RelativeLayout parent;
    /**
     * Deck size, 53 or 26, set once in onCreate; it bounds the shuffle, the first deck packet and
     * the card views added to the layout.
     */
    static int numOfCards;
    static int mySelectedIdx;
    static int rivalSelectedIdx;

    /**
     * Texts loaded from resources by initString(), which has to run before any view shows
     * moneyUnit or a notice.
     */
    static String letChoose;
    static String letBetString;
    static String waitOpponet;
    static String letFollow;
    static String waitToCompare;
    static String winString;
    static String loseString;
    static String drawString;
    static String hand0String;
    static String hand1String;
    static String hand2String;
    static String hand3String;
    static String hand4String;
    static String hand5String;
    static String hand6String;
    static String hand7String;
    static String hand8String;
    
    static String handViolate;
    static String goOutString;
    static String waitToConnect;
    static String checkString;
    static String emptyString;
    private static String waiting;
    private static String gainTwo;
    static String bet1chip;
    static String bet2chips;
    static String moneyUnit;
    public static String TAG = "ServerActivity";
    public static SharedPreferences sharePrefs;
    public static SharedPreferences.Editor editor;
    /**
     * Index 0 is the local player at the bottom of the screen and index 1 the rival at the top;
     * every money and card step uses this order.
     */
    public static Player[] mPlayer = new Player[2];
    public static MyTitle[] mViewAcc = new MyTitle[2];
    /**
     * useMoney1 and useMoney2 hold the latest bet of player 0 and of the rival in the running
     * exchange, and call and raise amounts are worked out from them. totaluseMoney1 and
     * totaluseMoney2 are each side's stake in the pot for the round, including the ante.
     */
    public static int useMoney1 = 0, useMoney2 = 0;
    public static int totaluseMoney1 = 0, totaluseMoney2 = 0;
    /**
     * CountSend counts calls to sendToClientBluetooth() without arguments and picks the packet
     * that call sends; resetGame() and exitGame() set it back to 0, so the next round sends the
     * full deck again.
     */
    public static int CountSend = 0, CountReceive = 0;
    /**
     * Sent as the first field of every bet message, "<gameTurn>_<type>".
     */
    public static int gameTurn = 0;
    /**
     * Delay in milliseconds between dealt cards and between checks of the exit flag and of the
     * ante condition.
     */
    private static int timeDraw = 200;
    /**
     * Horizontal gap between card slots; initCoords() overwrites it with 12 * screenWidth / 480.
     */
    private static int distanceW = 8;
    /**
     * Every coin placed on the table this round: IsMoving() waits for them, the takeMoney
     * runnables collect them and resetGame() removes them from the layout.
     */
    private static List<Icon> mListCoin = new ArrayList<Icon>();
    /**
     * Seven slot points per player, filled by initCoords(). Slots 0 and 1 hold the two-card hand
     * and slots 2 to 6 the five-card hand, and player 0's hands are read back by matching a card's
     * position to these points. cardCoords holds only the deck position, at index 0.
     */
    private static List<Point> player1Coords = new ArrayList<Point>();
    private static List<Point> player2Coords = new ArrayList<Point>();
    private static List<Point> cardCoords = new ArrayList<Point>();
    private static float screenWidth = 0, screenHeight = 0;
    /**
     * Sized for the 53-card deck; with 26 cards only the first 26 entries are filled and used.
     */
    private static Card[] allCards = new Card[53];
    private static Random rnd = new Random();
    private static boolean flagComplete = false;
    public static boolean flagExitGame = false;
    public static boolean flagInitFinish = false;
    /**
     * Every runnable is posted here, so they run one after another in post order on the handler's
     * thread.
     */
    public static Handler handler = new Handler();
    /**
     * Index in allCards of the card being dealt. Even values go to player 0 and odd values to the
     * rival, into slot countRunnable / 2.
     */
    public static int countRunnable = 0;
    private static String sendData = "";
    public static int dealCardNumber = 0;
    public static int chosenCardNumberToShow = -1;
    /**
     * noticeTvFlag1 selects what setNoticeText1 does next; setting it and then posting
     * setNoticeText1 is how the game moves from one state to the next.
     */
    public static int noticeTvFlag1 = 0, noticeTvFlag2 = 0, noticeTvFlag3 = 0;
    /**
     * Each side's answer after a round: 1 leaves, 2 plays again, -1 means no answer yet. newgame1
     * is the local player's answer, and CompleteGame reads both.
     */
    public static int newgame1 = -1, newgame2 = -1;
    /**
     * Read by setOpenCardForPlayer2 to pick which of the rival's first two cards to reveal.
     */
    public static int player2showCardNum = -1;

    /**
     * isFOLD changes the payout: no 2 is taken off and the rival's cards stay closed. isRAISEd
     * hides the local raise button after the rival raised. isFirstBet marks that a call settled
     * the first betting round, so the next call goes to the comparison. whoBetFirst is 0 when
     * player 0 opened the first round and 1 when the rival did.
     */
    public static boolean isFOLD = false;
    public static boolean betStarted = false;
    public static int RAISECount = 0;
    public static boolean isRAISEd = false;
    public static boolean isFirstBet = false;
    public static int whoBetFirst = 0;
    private static float centerTableY = 0;

    /**
     * Checks every 500 ms until nothing animates, then stores the comparison in result.
     */
    static Runnable rnblCompare = new Runnable() {
        public void run() {
            if (IsMoving()) {
                handler.postDelayed(rnblCompare, 500);
            } else {
                result = compare2Hands();
            }
        }
    };
    private Dialog dialog;
    private Icon player1I;
    private Icon player2I;
    private static Icon refereeI;
    private Point player1IconCoord = new Point();
    private Point player2IconCoord = new Point();
    private Point refereeIconCoord = new Point();
    /**
     * Set to 1 only by the OK button of the leave dialog, and read when that dialog is dismissed.
     */
    private int flagExit = 0;

    /**
     * Set in onCreate; the static runnables use it to create cards, coins and preference access.
     */
    private static Context mContext;

    // closes the activity once exitGame() has set flagExitGame
    public Runnable exitGame = new Runnable() {
        public void run() {
            if (flagExitGame) {
                handler.removeCallbacks(exitGame);
                finish();
            } else
                handler.postDelayed(exitGame, timeDraw);
        }
    };
    /**
     * 70 pixels per 800 of screen height, taken off the usable height in onCreate.
     */
    int distance = 0;

    /**
     * Must run before initResource(), which writes moneyUnit into the balance titles.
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
     * Static fields survive the activity within the process, so counters and lists are set back
     * here. The coordinate lists must be emptied because initCoords() only appends; without this,
     * a later launch would read the old points at indices 0 to 6. The exit poll is removed from
     * the shared handler as well.
     */
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(exitGame);

        CountSend = 0;
        CountReceive = 0;
        countRunnable = 0;
        useMoney1 = 0;
        useMoney2 = 0;
        gameTurn = 0;
        flagComplete = false;
        flagInitFinish = false;
        mListCoin.clear();
        player1Coords.clear();
        player2Coords.clear();
        cardCoords.clear();

        // Closes the Bluetooth link held by PPoker when the table goes away.
        PPoker.closeBluetooth();

    }

    @Override
    protected void onResume() {
        // Sounds are set up on each resume as well as in onCreate.
        SoundManager.getInstance();
        SoundManager.initSounds(this);
        SoundManager.loadSounds();
        super.onResume();
    }

    /**
     * Called when Activity is about to lose focus
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Puts the shared PPoker type fields back to their defaults whenever the activity leaves
        // the foreground, including PaiGowType back to the 53-card value.
        PPoker.StudType = Define.STUD_TYPE_5CARDS;
        PPoker.DrawType = Define.DRAW_TYPE_21CARDS;
        PPoker.HoldemType = 0;
        PPoker.PaiGowType = Define.PAIGOW_TYPE_53CARD;
        PPoker.CardType = 0;
    }

    /**
     * Runs in this order: strings, screen metrics, players, slot coordinates, card images, and
     * then initResource(), which needs all of them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_view_paigow);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        getWindow().setAttributes(lp);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        sharePrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The saved account is read and then replaced by 50 and written back, so player 0 starts
        // every session with 50 chips; the rival starts from Player's no-argument constructor.
        String name = sharePrefs.getString("PLAYER_NAME", "");
        int acc = sharePrefs.getInt("PLAYER_ACCOUNT", 0);
        acc = 50;
        SharedPreferences.Editor editor = sharePrefs.edit();
        editor.putInt("PLAYER_ACCOUNT", acc);
        editor.commit();

        this.initString();
        mListCoin.clear();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        // Sizes scale from a 480 by 800 reference. On a 960 by 1600 screen, distance is 70 * 1600
        // / 800 = 140, the usable height becomes 1460, and ScaleY = 1460 / 800 = 1.825 because it
        // is computed after the subtraction; sizes using screenWidth / 480 scale by 2.
        this.distance = (int) (70 * screenHeight / 800);
        this.screenHeight = screenHeight - this.distance;
        float ScaleY = screenHeight / 800;

        // Round state is set back here as well as in resetGame(), since the static values may
        // still hold an earlier activity's game.
        flagExitGame = false;
        flagComplete = false;
        PPoker.CardType = Define.CARD_TYPE_PAIGOW;
        mPlayer[0] = new Player(name, acc);
        mPlayer[1] = new Player();
        centerTableY = screenHeight / 2;
        this.mContext = this;
        parent = (RelativeLayout) findViewById(R.id.id_frame);
        // Each size is its fixed value times a scale factor: card width uses screenWidth / 480 and
        // card height uses ScaleY.
        Define.CardWidth = (int) (Define.CardWidthFix * screenWidth / 480);
        Define.CardHeight = (int) (Define.CardHeightFix * (ScaleY));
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
        Define.noticeTextSize = Define.noticeTextSizeFix * screenHeight
                / 480;
        Define.CardXToSide = Define.CardXToSideFix * screenWidth / 480;
        Define.ButtonDisX = Define.ButtonDisXFix * screenWidth / 480;
        Define.ButtonDisY = Define.ButtonDisYFix * ScaleY;

        // Must come after the sizes above, because slot positions are computed from CardWidth,
        // CardHeight and the other scaled values.
        initCoords();

        // Card images are loaded before initResource() creates the card views.
        CardImage.loadImage(this);
        countRunnable = 0;
        dealCardNumber = 0;
        chosenCardNumberToShow = -1;
        player2showCardNum = -1;
        noticeTvFlag1 = 0;
        letBetFlag = 0;
        newgame1 = -1;
        newgame2 = -1;
        useMoney1 = 0;
        useMoney2 = 0;
        SoundManager.getInstance();
        SoundManager.initSounds(this);
        SoundManager.loadSounds();

        this.betStarted = false;
        this.isFirstBet = false;

        // The deck size is decided once here; resetGame() reuses numOfCards when it builds the
        // next deck.
        if (PPoker.PaiGowType == Define.PAIGOW_TYPE_53CARD) {
            numOfCards = 53;
        } else
            numOfCards = 26;

        this.initResource();

        this.isFOLD = false;

        this.isCardsChanged = false;
        this.isGetAllCards = false;
        this.mPickCard1 = null;
        this.mPickCard2 = null;

        isDraw = false;
        mIsViolateRule = false;
    }

    /**
     * Builds the views in drawing order (balances, texts, cards, icons, buttons), shuffles and
     * sends the deck, and finally starts the round through initFirstTwoCards(). The exit poll is
     * posted first, so exitGame() can close the activity at any later point.
     */
    public void initResource() {

        handler.post(exitGame);

        Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(14);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setFakeBoldText(true);

        mTextPaint.measureText(mPlayer[1].getAccount()
                + moneyUnit);
        mTextPaint.measureText(mPlayer[0].getAccount()
                + moneyUnit);
        // Create Title to show rest money

        mViewAcc[1] = new MyTitle(mContext, screenWidth
                - Define.coinDisW - Define.coinWidth - 20,
                Define.coinDisH + 40, Define.TitleHeight, Define.subButtonWidth,
                mPlayer[1].getAccount() + moneyUnit);
        // Player 0's balance title sits near the bottom-right chip stack; the one created just
        // above sits near the top-right stack for the rival.
        mViewAcc[0] = new MyTitle(mContext, screenWidth
                - Define.coinDisW - Define.coinWidth - 20,
                screenHeight - Define.coinDisH - Define.TitleHeight
                        - 30, Define.TitleHeight,
                Define.subButtonWidth, mPlayer[0].getAccount() + moneyUnit);
        parent.addView(mViewAcc[0]);
        parent.addView(mViewAcc[1]);

        noticeTv1 = new TextView(this);
        noticeTv2 = new TextView(this);

        noticeTv1.setTextSize(14);
        noticeTv2.setTextSize(14);
        //
        useMoneyTv1 = new TextView(this);
        useMoneyTv1.setTextSize(14);
        useMoneyTv1.setTextColor(Color.RED);
        useMoneyTv2 = new TextView(this);
        useMoneyTv2.setTextSize(14);
        useMoneyTv2.setTextColor(Color.RED);

        // Player 0's pot text goes just under the vertical middle of the table, at the fourth card
        // column; the rival's goes in the same column, 20 pixels above the middle.
        RelativeLayout.LayoutParams lpUseMoney1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int y3 = (int) ((screenHeight - Define.refereeIconHeight) / 2
                + Define.refereeIconHeight);
        int x3 = (int) (Define.CardXToSide + Define.CardWidth * 3 + distanceW
                * 3);
        lpUseMoney1.leftMargin = x3;
        lpUseMoney1.topMargin = y3;
        useMoneyTv1.setLayoutParams(lpUseMoney1);
        parent.addView(useMoneyTv1);

        RelativeLayout.LayoutParams lpUseMoney2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int y4 = (int) ((screenHeight - Define.refereeIconHeight) / 2 - 20);
        int x4 = (int) (Define.CardXToSide + Define.CardWidth * 3 + distanceW
                * 3);
        lpUseMoney2.leftMargin = x4;
        lpUseMoney2.topMargin = y4;
        useMoneyTv2.setLayoutParams(lpUseMoney2);
        parent.addView(useMoneyTv2);

        RelativeLayout.LayoutParams lptv3 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int y5 = (int) (refereeIconCoord.y + Define.refereeIconHeight
                / 2 - Define.TitleHeight / 2);
        int x5 = (int) (screenWidth * 3 / 4 - 30);
        lptv3.leftMargin = x5;
        lptv3.topMargin = y5;

        RelativeLayout.LayoutParams lptv2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int y2 = (int) (Define.CardYToSide);
        int x2 = (int) (Define.playerDisToSide * 2 + Define.playerIconWidth);
        lptv2.leftMargin = x2;
        lptv2.topMargin = y2;

        // noticeTv1 sits above player 0's cards at the third card column; noticeTv2 sits at the
        // top, beside the rival's icon.
        RelativeLayout.LayoutParams lptv1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int y1 = (int) (screenHeight - Define.CardHeight * 3 / 2
                - Define.CardYToSide - Define.noticeTextSize - Define.CardYToSide
                / 2);
        int x1 = (int) (Define.CardXToSide + Define.CardWidth * 2 + distanceW
                * 2);
        lptv1.leftMargin = x1;
        lptv1.topMargin = y1;
        lptv1.rightMargin = (int) (screenWidth - Define.coinWidth * 2);
        noticeTv1.setTextColor(Color.RED);
        noticeTv2.setTextColor(Color.RED);
        noticeTv1.setLayoutParams(lptv1);
        parent.addView(noticeTv1);
        noticeTv2.setLayoutParams(lptv2);
        parent.addView(noticeTv2);

        // Hand-name labels filled by showHandsNotice(): player 0's above its balance title, the
        // rival's just under the rival icon.
        noticeTvHand1 = new TextView(this);
        noticeTvHand2 = new TextView(this);
        noticeTvHand1.setTextSize(14);
        noticeTvHand2.setTextSize(14);
        noticeTvHand1.setTextColor(Color.BLUE);
        noticeTvHand2.setTextColor(Color.BLUE);

        int x6 = (int) (Define.CardXToSide);
        int y6 = (int) (screenHeight - Define.coinDisH - Define.TitleHeight - 30);
        lptv1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lptv1.leftMargin = x6;
        lptv1.topMargin = y6;
        noticeTvHand1.setLayoutParams(lptv1);
        parent.addView(noticeTvHand1);

        int x7 = (int) (Define.CardXToSide);
        int y7 = (int) (player2IconCoord.y + Define.playerIconHeight + 3);
        lptv3 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lptv3.leftMargin = x7;
        lptv3.topMargin = y7;
        noticeTvHand2.setLayoutParams(lptv3);
        parent.addView(noticeTvHand2);


        if (PPoker.PaiGowType == Define.PAIGOW_TYPE_53CARD)
            initAll53Cards();
        else
            initAll26Cards();
        // The deck is shuffled before it is added to the layout and sent, so the client receives
        // the order the host deals from.
        mixCards();

        // Children are drawn in the order they are added, so cards cover the text views added
        // before them, and the icons and buttons added later cover the cards.
        for (int i = 0; i < numOfCards; i++) {
            parent.addView(allCards[i]);
        }

        // First call, so CountSend becomes 1 and the whole deck goes out with the host's name and
        // balance.
        this.sendToClientBluetooth();

        player1I = new Icon(mContext, player1IconCoord.x, player1IconCoord.y,
                1);
        player2I = new Icon(mContext, player2IconCoord.x, player2IconCoord.y,
                10);
        refereeI = new Icon(mContext, refereeIconCoord.x, refereeIconCoord.y,
                0);

        parent.addView(refereeI);

        parent.addView(player2I);
        parent.addView(player1I);
        ViewMoney2 = new Icon(mContext, this.screenWidth - Define.coinDisW - Define.coinWidth,
                Define.coinDisH, 8);
        ViewMoney1 = new Icon(mContext, this.screenWidth - Define.coinDisW - Define.coinWidth,
                screenHeight - Define.coinDisH - Define.coinHeight,
                8);
        parent.addView(ViewMoney1);
        parent.addView(ViewMoney2);
        // The buttons must exist before initFirstTwoCards() starts the runnables that show and
        // hide them.
        this.createButton();
        this.initFirstTwoCards();
    }

    /**
     * Several buttons share one spot, and visibility picks the one shown: bet 1 chip and call on
     * the left; bet 2 chips, raise and new game in the middle; fold on the right. With screen
     * width w, button width b and gap d, the left x is w/2 - 3b/2 - d, the middle w/2 - b/2 and
     * the right w/2 + b/2 + d.
     */
    private void createButton() {
        Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(14);
        float widthAccount0 = mTextPaint.measureText(mPlayer[0].getAccount()
                + moneyUnit);

        int i1 = (int) ((screenWidth / 2 - 2 * (Define.ButtonWidth) - 30 - (Define.coinWidth
                + Define.coinDisW + widthAccount0 + 2) / 2));
        int y = (int) (screenHeight - Define.ButtonDisY - Define.ButtonHeight);

        this.bet1chipBtn = new MyButton(mContext,
                screenWidth / 2 - 3 * Define.ButtonWidth / 2
                        - Define.ButtonDisX, y, Define.ButtonHeight,
                Define.ButtonWidth, getResources().getString(R.string.bet1chip));
        this.bet2chipsBtn = new MyButton(mContext, screenWidth / 2
                - Define.ButtonWidth / 2, y, Define.ButtonHeight,
                Define.ButtonWidth, getResources().getString(R.string.bet2chips));
        this.betFoldBtn = new MyButton(mContext, screenWidth / 2
                + Define.ButtonWidth / 2 + Define.ButtonDisX, y,
                Define.ButtonHeight, Define.ButtonWidth, getResources()
                .getString(R.string.betStop));
        this.betCallBtn = new MyButton(mContext,
                screenWidth / 2 - 3 * Define.ButtonWidth / 2
                        - Define.ButtonDisX, y, Define.ButtonHeight,
                Define.ButtonWidth, getResources().getString(R.string.betFollow));
        this.betRaiseBtn = new MyButton(mContext, screenWidth / 2
                - Define.ButtonWidth / 2, y, Define.ButtonHeight,
                Define.ButtonWidth, getResources().getString(R.string.betGainTwo));
        this.newGameBtn = new MyButton(mContext, screenWidth / 2
                - Define.ButtonWidth / 2, y, Define.ButtonHeight,
                Define.ButtonWidth, getResources().getString(R.string.NewGame));
        this.exitGameBtn = new MyButton(mContext, screenWidth / 2 + 10, y,
                Define.ButtonHeight, Define.ButtonWidth, getResources()
                .getString(R.string.GoOut));

        // changeBtn stretches across the screen around the referee icon while the hand is being
        // arranged; changeOKBtn, a plain Button, confirms the arrangement.
        this.changeBtn = new MyButton(mContext, 5, refereeIconCoord.y - 10,
                Define.refereeIconHeight + 20, screenWidth - 10, getResources()
                .getString(R.string.changeBtn));
        int x = (int) (Define.CardXToSide + Define.CardWidth * 2 + distanceW
                * 2);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) Define.ButtonWidth,
                (int) (Define.ButtonHeight + 10));
        params.setMargins(
                x,
                (int) (-10 + (refereeIconCoord.y + Define.refereeIconHeight
                        + player1IconCoord.y - Define.CardHeight - 5) / 2 - Define.coinHeight
                        / 2 + Define.coinHeight / 2 - Define.ButtonHeight) + 10,
                (int) (x + Define.ButtonWidth), (int) (centerTableY
                + Define.ButtonHeight / 2 + 30 + (int) Define.ButtonHeight));

        changeOKBtn = new Button(mContext);
        changeOKBtn.setLayoutParams(params);
        changeOKBtn.setText(getResources().getString(R.string.OkString));
        changeOKBtn.setTextSize((float) (Define.ButtonHeight / 3.5));

        parent.addView(this.bet1chipBtn);
        parent.addView(this.bet2chipsBtn);
        parent.addView(this.betFoldBtn);
        parent.addView(this.betCallBtn);
        parent.addView(this.betRaiseBtn);
        parent.addView(this.newGameBtn);
        parent.addView(this.exitGameBtn);
        parent.addView(this.changeBtn);
        parent.addView(this.changeOKBtn);
        // Every button starts hidden; letBet and the payout runnables show the ones needed.
        setAllInvisible();
        // listeners for every button
        bet1chipBtn.setOnClickListener(new View.OnClickListener() {
            // Each bet handler ignores taps while a card or coin is moving. It charges player 0,
            // updates the pot text and balance title, sends "<gameTurn>_<type>" to the rival and
            // then waits in notice state 2. A 1-chip bet with 50 in the account leaves 49 and adds
            // 1 to totaluseMoney1.
            public void onClick(View v) {
                Log.d(TAG, "betFirst");
                if (!IsMoving()) {
                    isRAISEd = false;
                    useMoney1 = 1;
                    totaluseMoney1 += useMoney1;
                    useMoneyTv1.setText(totaluseMoney1 + moneyUnit);
                    int acc = mPlayer[0].getAccount() - useMoney1;
                    mPlayer[0].setAccount(acc);
                    mViewAcc[0].setValue(acc + moneyUnit);
                    sendToClientBluetooth(gameTurn, Define.Bet1chip);
                    setAllInvisible();
                    noticeTvFlag1 = 2;
                    handler.post(setNoticeText1);
                    handler.post(betMoney1);
                }
            }
        });

        // Same as the 1-chip bet with 2: 50 in the account leaves 48 and totaluseMoney1 grows by
        // 2.
        bet2chipsBtn.setOnClickListener(new View.OnClickListener() {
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
                    sendToClientBluetooth(gameTurn, Define.Bet2chips);
                    setAllInvisible();
                    noticeTvFlag1 = 2;
                    handler.post(setNoticeText1);
                    handler.post(betMoney1);
                }
            }
        });
        // Folding sends FOLD and goes straight to notice state 7, the losing payout. Because
        // isFOLD is set, the rival gets the whole pot and its cards stay face down.
        betFoldBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.d(TAG, "betStop");
                if (!IsMoving()) {
                    isRAISEd = false;
                    isFOLD = true;
                    useMoney1 = 0;
                    useMoney2 = 0;
                    sendToClientBluetooth(gameTurn, Define.FOLD);
                    setAllInvisible();
                    noticeTvFlag1 = 7;
                    handler.post(setNoticeText1);
                }
            }
        });
        // Confirms the arranged hand. It shows the pot again, starts the second betting round with
        // letBetFlag 0 and sends the final slot order to the rival. letBet takes its second-round
        // branch because betStarted was set during the first round.
        changeOKBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!IsMoving()) {
                    Log.d("Single", "changeBtn onClick");
                    isCardsChanged = true;
                    useMoneyTv1.setVisibility(View.VISIBLE);
                    useMoneyTv2.setVisibility(View.VISIBLE);
                    changeBtn.setVisibility(View.INVISIBLE);
                    changeOKBtn.setVisibility(View.INVISIBLE);
                    for (int i = 0; i < mListCoin.size(); i++) {
                        mListCoin.get(i).setVisibility(View.VISIBLE);
                    }
                    countGetNext = 0;
                    flagComplete = true;
                    letBetFlag = 0;
                    handler.post(letBet);
                    sendToClient_ReplaceCards();
                }
            }
        });
        // Calling pays the gap to the rival's last bet: with useMoney1 = 1 and useMoney2 = 2,
        // player 0 pays 1 more. In the first round (isFirstBet false) a call deals the remaining
        // cards while countRunnable is below 13. Otherwise it moves to notice state 5, the
        // showdown.
        betCallBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!IsMoving()) {
                    mPlayer[0].setAccount(mPlayer[0].getAccount()
                            - (useMoney2 - useMoney1));
                    mViewAcc[0].setValue(mPlayer[0].getAccount() + moneyUnit);
                    useMoney1 = useMoney2 - useMoney1;
                    totaluseMoney1 += useMoney1;
                    useMoneyTv1.setText(totaluseMoney1 + moneyUnit);
                    sendToClientBluetooth(gameTurn, Define.CALL);
                    setAllInvisible();
                    useMoney1 = 0;
                    useMoney2 = 0;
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
                        ;
                        isFirstBet = true;
                    } else {
                        noticeTvFlag1 = 5;
                        handler.post(setNoticeText1);
                    }
                }
            }
        });
        // Raising to twice the rival's bet costs useMoney2 * 2 - useMoney1. If the rival bet 2 and
        // player 0 had put in 1, player 0 pays 3 and useMoney1 becomes 4.
        betRaiseBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.d(TAG, "betGainTwo");
                if (!IsMoving()) {
                    RAISECount += 1;
                    betStarted = true;
                    totaluseMoney1 += useMoney2 * 2 - useMoney1;
                    useMoneyTv1.setText(totaluseMoney1 + moneyUnit);
                    int acc = mPlayer[0].getAccount()
                            - (useMoney2 * 2 - useMoney1);
                    mPlayer[0].setAccount(acc);
                    mViewAcc[0].setValue(acc + moneyUnit);
                    useMoney1 = useMoney2 * 2;
                    sendToClientBluetooth(gameTurn, Define.RAISE);
                    setAllInvisible();
                    noticeTvFlag1 = 4;
                    handler.post(setNoticeText1);
                    handler.post(betMoney1);
                }
            }
        });

        // Another round needs at least 2 chips on each side. If the rival is short, the game ends
        // locally with newgame1 = 1 and no packet is sent. If player 0 is short, the dialog ends
        // the game and tells the rival. Otherwise "n_2" is sent, and CompleteGame resets only once
        // newgame2 is also positive.
        newGameBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SoundManager.playSound(4, 1.0f);
                newGameBtn.setVisibility(View.INVISIBLE);
                if (mPlayer[1].getAccount() < 2) {
                    Toast.makeText(
                            mContext,
                            ServerActivity_PaiGow.this.getResources()
                                    .getString(
                                            R.string.opponentNotEnoughMoney),
                            Toast.LENGTH_LONG).show();
                    newgame1 = 1;
                    handler.post(CompleteGame);
                } else if (mPlayer[0].getAccount() < 2) {
                    dialog = createDialog(0);
                    dialog.show();
                } else {
                    newgame1 = 2;
                    sendToClient_NewGameBluetooth(newgame1);
                    handler.post(CompleteGame);
                }
            }
        });
        // Leaving sends "n_1"; CompleteGame then calls exitGame(), which lets the exit poll finish
        // the activity.
        exitGameBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SoundManager.playSound(4, 1.0f);
                newgame1 = 1;
                sendToClient_NewGameBluetooth(newgame1);
                handler.post(CompleteGame);
            }
        });
    }

    /**
     * Sets the round counters back and sets flagExitGame; the exitGame runnable sees the flag
     * within timeDraw ms and finishes the activity.
     */
    public static void exitGame() {
        useMoney1 = 0;
        useMoney2 = 0;
        flagInitFinish = false;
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
        flagExitGame = true;
    }

    /**
     * Clears the round state, removes this round's coins and cards, builds and shuffles a new
     * deck, sends it and deals again. The referee icon is removed and added back after the cards,
     * so it stays drawn above the deck pile.
     */
    public static void resetGame() {
        noticeTvHand1.setText("");
        noticeTvHand2.setText("");

        mIsViolateRule = false;
        isDraw = false;
        mPickCard1 = null;
        mPickCard2 = null;
        isCardsChanged = false;
        isGetAllCards = false;
        isFirstBet = false;
        RAISECount = 0;
        isRAISEd = false;
        betStarted = false;
        noticeTv1.setText("");
        noticeTv2.setText("");
        useMoney1 = 0;
        useMoney2 = 0;
        flagInitFinish = false;
        gameTurn = 0;
        countRunnable = 0;
        CountReceive = 0;
        // With CountSend at 0, the coming sendToClientBluetooth() call sends the full deck packet
        // again.
        CountSend = 0;
        dealCardNumber = 0;
        chosenCardNumberToShow = -1;
        player2showCardNum = -1;
        noticeTvFlag1 = 0;
        letBetFlag = 0;
        newgame1 = -1;
        newgame2 = -1;
        flagComplete = false;
        controlGameButton(false);
        int i;
        for (i = 0; i < mListCoin.size(); i++) {
            parent.removeView(mListCoin.get(i));
        }
        mListCoin.clear();
        for (i = 0; i < numOfCards; i++) {
            parent.removeView(allCards[i]);
        }
        parent.removeView(refereeI);
        // the deck onCreate chose: onPause resets PPoker.PaiGowType
        if (numOfCards == 53)
            initAll53Cards();
        else
            initAll26Cards();

        mixCards();
        sendToClientBluetooth();
        for (i = 0; i < numOfCards; i++) {
            parent.addView(allCards[i]);
        }
        parent.addView(refereeI);
        initFirstTwoCards();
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
     * With true, only the new-game button is visible, because setAllInvisible() has already hidden
     * the exit button.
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

    private static void controlCheckButton(boolean isShow) {
        if (isShow) {
            betFoldBtn.setVisibility(View.VISIBLE);
        } else {
            betFoldBtn.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Hides each bet that either side cannot cover. With 1 chip on one side, only the 1-chip bet
     * and fold stay. If a side has none, call and fold are shown, and notice state 10 leaves the
     * texts as they are.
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

    /**
     * Raising is offered only if the rival has not just raised and both balances cover twice the
     * rival's bet: with useMoney2 = 2, each side needs at least 4.
     */
    private static void controlFollowButton(boolean isShow) {
        if (isShow) {
            betFoldBtn.setVisibility(View.VISIBLE);
            betCallBtn.setVisibility(View.VISIBLE);
            if (!isRAISEd) {
                betRaiseBtn.setVisibility(View.VISIBLE);
            }
            if (mPlayer[0].getAccount() < useMoney2 * 2
                    || mPlayer[1].getAccount() < useMoney2 * 2) {
                betRaiseBtn.setVisibility(View.INVISIBLE);
            }

            if (mPlayer[0].getAccount() > 0 && mPlayer[1].getAccount() > 0) {
                ;
            }
        } else {
            betFoldBtn.setVisibility(View.INVISIBLE);
            betCallBtn.setVisibility(View.INVISIBLE);
            betRaiseBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds a dialog centred on screen: index 0 says the money ran out, index 1 asks whether to
     * leave. The action runs in the dismiss listener, so for index 0 any dismissal ends the game,
     * and for index 1 only a dismissal after OK set flagExit to 1.
     */
    private Dialog createDialog(int index) {
        dialog = new Dialog(this, R.style.Theme_CustomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams WMLP = dialog.getWindow().getAttributes();
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WMLP.x = 0;
        WMLP.y = 0;
        dialog.getWindow().setAttributes(WMLP);

        RelativeLayout liLayout = new RelativeLayout(this);
        dialog.setContentView(liLayout);

        TextView title = new TextView(mContext);
        title.setTextSize(14);
        title.setTextColor(Color.RED);
        Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(14);
        String text1;
        float textWidth;
        int x, y;
        RelativeLayout.LayoutParams lptv1;
        MyButton Ok, Cancle, Ok2;

        switch (index) {

            case 0: // not enough money, game over
                text1 = getResources().getString(R.string.alert2);
                title.setText(text1);
                textWidth = mTextPaint.measureText(text1);
                lptv1 = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The text is centred by measuring it with a size-14 paint and moving left by half
                // its width; the vertical offset subtracts half of ascent plus descent.
                x = (int) (screenWidth / 2 - textWidth / 2);
                y = (int) (screenHeight / 2 - (mTextPaint.getFontMetrics().ascent + mTextPaint
                        .getFontMetrics().descent) / 2);
                lptv1.leftMargin = x;
                lptv1.topMargin = y;
                title.setLayoutParams(lptv1);
                liLayout.addView(title);
                x = (int) (screenWidth / 2 - Define.ButtonWidth / 2);
                y = (int) (screenHeight / 2 + Define.ButtonHeight);
                Ok2 = new MyButton(mContext, x, y, Define.ButtonHeight,
                        Define.ButtonWidth, getResources()
                        .getString(R.string.OkString));
                liLayout.addView(Ok2);
                Ok2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialog) {
                        newgame1 = 1;
                        sendToClient_NewGameBluetooth(newgame1);
                        handler.post(CompleteGame);
                    }
                });
                break;
            case 1: // confirm leaving the game
                text1 = getResources().getString(R.string.alert1);
                title.setText(text1);
                textWidth = mTextPaint.measureText(text1);
                lptv1 = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                x = (int) (screenWidth / 2 - textWidth / 2);
                y = (int) (screenHeight / 2 - (mTextPaint.getFontMetrics().ascent + mTextPaint
                        .getFontMetrics().descent) / 2);
                lptv1.leftMargin = x;
                lptv1.topMargin = y;
                title.setLayoutParams(lptv1);
                liLayout.addView(title);
                x = (int) (screenWidth / 2 - textWidth / 2);
                y = (int) (screenHeight / 2 + Define.ButtonHeight);

                Ok = new MyButton(mContext, x, y, Define.ButtonHeight,
                        Define.ButtonWidth, getResources()
                        .getString(R.string.OkString));
                x = (int) (screenWidth / 2 + textWidth / 2);
                Cancle = new MyButton(mContext, x, y, Define.ButtonHeight,
                        Define.ButtonWidth, getResources().getString(
                        R.string.CancleString));

                liLayout.addView(Ok);
                liLayout.addView(Cancle);

                // Cleared each time the leave dialog is built, so only an OK press in this dialog
                // leads to leaving.
                flagExit = 0;

                Ok.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        flagExit = 1;
                        dialog.dismiss();
                    }
                });
                Cancle.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialog) {
                        if (flagExit == 1) {
                            newgame1 = 1;
                            sendToClient_NewGameBluetooth(newgame1);
                            handler.post(CompleteGame);
                        }
                    }
                });
                break;

        }

        return dialog;
    }

    /**
     * All seven card slots of player 0 and all coins are checked; player 1's cards are not tested
     * for motion.
     */
    static boolean IsMoving() {
        for (int i = 0; i < 7; i++) {
            if (mPlayer[0].getCard()[i] != null
                    && mPlayer[0].getCard()[i].getMov_Status()) {
                return true;
            }
        }
        // Coins count as moving too, so the comparison and the payouts wait for chip animations.
        for (int i = 0; i < mListCoin.size(); i++) {
            if (mListCoin.get(i).getStatus()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The back key opens the leave confirmation instead of closing the activity; returning true
     * consumes the key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Dialog d = createDialog(1);
            d.show();
        } else
            return super.onKeyDown(keyCode, event);
        return true;
    }

    // creates the 52 cards plus the joker, all placed on the deck position
    private static void initAll53Cards() {
        int cnt = 0;
        for (int i = 0; i < 13; i++)
            for (int j = 0; j < 4; j++) {
                // The loops store a card at index 4 * (value - 1) + (sub - 1), so value 13 with
                // sub 4 lands at 51, and the extra card with value 0 and sub 0 takes index 52.
                allCards[cnt] = new Card(mContext, cardCoords.get(0).x,
                        cardCoords.get(0).y, Define.CardHeight,
                        Define.CardWidth, i + 1, j + 1, false, false);
                cnt++;
            }
        allCards[52] = new Card(mContext, cardCoords.get(0).x,
                cardCoords.get(0).y, Define.CardHeight,
                Define.CardWidth, 0, 0, false, false);
    }

    /**
     * Keeps only subs 3 and 4 of each of the 13 values, 26 cards stored at index 2 * (value - 1) +
     * (sub - 3); value 13 with sub 4 lands at 25.
     */
    private static void initAll26Cards() {
        int cnt = 0;
        for (int i = 0; i < 13; i++)
            for (int j = 2; j < 4; j++) {
                allCards[cnt] = new Card(mContext, cardCoords.get(0).x,
                        cardCoords.get(0).y, Define.CardHeight,
                        Define.CardWidth, i + 1, j + 1, false, false);
                cnt++;
            }
    }

    /**
     * The ante and then the deal run only after flagInitFinish is set (the rival's player has
     * arrived) and poll every timeDraw ms until then, so an unset flag keeps the ante from being
     * taken and the first bet from reading an empty rival account.
     */
    public static Runnable initAcc = new Runnable() {// each player antes 1 at the start of a round
        public void run() {
            if (flagInitFinish == true) {
                mPlayer[0].setAccount(mPlayer[0].getAccount() - 1);
                mPlayer[1].setAccount(mPlayer[1].getAccount() - 1);
                mViewAcc[0].setValue(mPlayer[0].getAccount() + moneyUnit);
                mViewAcc[1].setValue(mPlayer[1].getAccount() + moneyUnit);

                // useMoney1 and useMoney2 are 0 when the ante runs after initFirstTwoCards(), so
                // each total becomes 1.
                totaluseMoney1 += useMoney1 + 1;
                totaluseMoney2 += useMoney2 + 1;
                useMoneyTv1.setText(totaluseMoney1 + moneyUnit);
                useMoneyTv2.setText(totaluseMoney2 + moneyUnit);
                // Dealing starts only after the ante has been taken.
                handler.post(initFirstCards);
            } else
                handler.postDelayed(initAcc, timeDraw);
        }
    };

    // shuffle the deck
    private static void mixCards() {
        // Fisher-Yates: each position is swapped with a uniformly chosen index at or before it;
        // only the first numOfCards entries are shuffled.
        for (int cnt = 0; cnt < numOfCards; cnt++) {
            Card tmp = allCards[cnt];
            // nextInt(cnt + 1) picks from 0 to cnt: at cnt = 0 the card swaps with itself, and at
            // cnt = 10 any of the first 11 positions can be chosen.
            int tmp_num = rnd.nextInt(cnt + 1);
            allCards[cnt] = allCards[tmp_num];
            allCards[tmp_num] = tmp;
        }
    }

    /**
     * The first packet is "T3_<StudType>_1", then ".vv" for each card value padded to two digits
     * (7 gives ".07", 12 gives ".12"), then "sub" and ".0s" for each suit, then
     * "_name<name>_acc<balance>". The second packet is "T3_<StudType>_2.<chosenCardNumberToShow>".
     * Later calls send only the "T3_<StudType>_" prefix.
     */
    private static void sendToClientBluetooth() {
        CountSend++;
        sendData = "T3_" + PPoker.StudType + "_";
        // the packet depends on how many times this has been called
        switch (CountSend) {
            case 1:
                gameTurn = 1;
                sendData += (1);
                for (int i = 0; i < numOfCards; i++) {
                    if (allCards[i].getValue() > 9) {
                        sendData += ("." + String.valueOf(allCards[i]
                                .getValue()));
                    } else
                        sendData += (".0" + String.valueOf(allCards[i]
                                .getValue()));

                }
                sendData += ("sub");
                for (int i = 0; i < numOfCards; i++) {

                    sendData += (".0" + String.valueOf(allCards[i].getSub()));
                }
                sendData += ("_name" + mPlayer[0].getName());
                sendData += ("_acc" + mPlayer[0].getAccount());

                break;
            case 2:
                gameTurn = 2;
                sendData += (2);
                sendData += ("." + chosenCardNumberToShow);
                break;
        }
        try {
            PPoker.sendMessageServer(sendData);
        } catch (Exception e) {
            Log.e("server ACTIVITY", "Send Error", e);
        }
    }

    /**
     * Sends "n_<choice>": 1 to leave and 2 to play again, the same codes CompleteGame reads.
     */
    private void sendToClient_NewGameBluetooth(int choice) {
        sendData = "n_" + choice;
        try {
            PPoker.sendMessageServer(sendData);
        } catch (Exception e) {
            Log.e("server ACTIVITY", "Send Error", e);
        }
    }

    /**
     * Rebuilds player 0's arrangement by matching each card's position to the slot points, so the
     * order is what is on screen, not the deal order. It sends "r_" followed by seven value_sub
     * pairs in slot order, such as "r_13_2_9_3_...". The changeOKBtn handler's IsMoving() check
     * means no card is mid-animation when this runs.
     */
    private void sendToClient_ReplaceCards() {
        Card[] hand = new Card[7];

        for (int i = 0; i < 7; i++) {
            for (int j = 0; j < 7; j++) {
                if (mPlayer[0].getCard()[j].getX() == player1Coords.get(i).x
                        && mPlayer[0].getCard()[j].getY() == player1Coords
                        .get(i).y) {
                    hand[i] = mPlayer[0].getCard()[j];
                    Log.d("test", "checking case5");
                    break;
                }
            }
        }
        sendData = "r_";
        for (int i = 0; i < 6; i++) {
            sendData += hand[i].getValue() + "_" + hand[i].getSub()
                    + "_";
        }
        sendData += (hand[6].getValue() + "_" + hand[6].getSub());

        try {
            PPoker.sendMessageServer(sendData);
            Log.d("server ACTIVITY", "sendMessageServer " + sendData);
        } catch (Exception e) {
            Log.e("server ACTIVITY", "Send Error", e);
        }
    }

    /**
     * Bet message "<countTurn>_<type>", where type is one of the Define bet codes.
     */
    private void sendToClientBluetooth(int countTurn, int type) {
        Log.d(TAG, "sendToClientBluetooth()");
        sendData = countTurn + "_" + type;
        try {
            PPoker.sendMessageServer(sendData);
            Log.d(TAG, "sendToClientBluetooth() sendData " + sendData);
        } catch (Exception e) {
            Log.e("server ACTIVITY", "Send Error", e);
        }
    }

    /**
     * Puts one coin per side on the table, because each betMoney runnable draws one coin when its
     * bet is 0. Then it posts initAcc, which waits for the rival before taking the ante and
     * dealing.
     */
    private static void initFirstTwoCards() {
        // each round's pot starts from the ante
        totaluseMoney1 = 0;
        totaluseMoney2 = 0;
        handler.post(betMoney2);
        handler.post(betMoney1);
        handler.post(initAcc);
    }

    /**
     * Points are appended, so this must run once per activity, after onDestroy() has emptied the
     * lists. Player 0's two-card slots 0 and 1 form a row above its five-card row (slots 2 to 6).
     * The rival's layout is mirrored at the top, with its two-card row under its five-card row.
     * Five-card x positions step by CardWidth + distanceW: with CardXToSide 10, CardWidth 60 and
     * distanceW 12 they are 10, 82, 154, 226 and 298.
     */
    public void initCoords() {

        int x, y;
        distanceW = (int) (12 * screenWidth / 480);

        // player icons
        x = (int) Define.playerDisToSide;
        y = (int) (screenHeight - Define.playerIconHeight - Define.playerDisToSide);
        player1IconCoord = new Point(x, y);
        y = (int) Define.playerDisToSide;
        player2IconCoord = new Point(x, y);

        // referee icon
        x = (int) (screenWidth * -40 / 480);
        // The referee icon starts 40/480 of the screen width left of the edge, so part of it is
        // off screen; the deck position below is set over it.
        y = (int) ((screenHeight - Define.refereeIconHeight) / 2);
        refereeIconCoord = new Point(x, y);

        // deck position
        x = (int) (screenWidth * -40 / 480 + Define.CardWidth / 5
                + Define.refereeIconWidth - Define.CardWidth);
        y = (int) (screenHeight - Define.CardHeight) / 2;
        cardCoords.add(new Point(x, y));

        // card positions of player 0
        y = (int) (screenHeight - Define.CardHeight * 2 - Define.coinDisH
                - Define.TitleHeight - 35);
        x = (int) (Define.CardXToSide);
        player1Coords.add(new Point(x, y));
        y = (int) (screenHeight - Define.CardHeight * 2 - Define.coinDisH
                - Define.TitleHeight - 35);
        x = (int) (Define.CardXToSide + Define.CardWidth + distanceW);
        player1Coords.add(new Point(x, y));
        y = (int) (screenHeight - Define.CardHeight - Define.coinDisH
                - Define.TitleHeight - 30);
        x = (int) (Define.CardXToSide);
        player1Coords.add(new Point(x, y));
        x = (int) (Define.CardXToSide + Define.CardWidth + distanceW);
        player1Coords.add(new Point(x, y));
        x = (int) (Define.CardXToSide + Define.CardWidth * 2 + distanceW * 2);
        player1Coords.add(new Point(x, y));
        x = (int) (Define.CardXToSide + Define.CardWidth * 3 + distanceW * 3);
        player1Coords.add(new Point(x, y));
        x = (int) (Define.CardXToSide + Define.CardWidth * 4 + distanceW * 4);
        player1Coords.add(new Point(x, y));

        // card positions of player 1
        y = (int) (Define.coinDisH + Define.CardHeight + Define.TitleHeight
                / 2.0f + 50.0f);
        x = (int) (Define.CardXToSide);
        player2Coords.add(new Point(x, y));
        y = (int) (Define.coinDisH + Define.CardHeight + Define.TitleHeight
                / 2.0f + 50.0f);
        x = (int) (Define.CardXToSide + Define.CardWidth + distanceW);
        player2Coords.add(new Point(x, y));
        y = (int) (Define.coinDisH + Define.TitleHeight / 2.0f
                + 45.0f);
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
     * State for the k-of-n combination helper: x[1..k] holds the current choice, and count is the
     * next row of combination5Cards to fill.
     */
    static int n, k;
    static int[] x = new int[7];
    static int[][] combination5Cards = new int[21][];
    static int count = 0;

    /**
     * Copies x[1..k] into row count as zero-based indices, then moves count to the next row.
     */
    static void createCombination() {
        Log.d("Single", "Xuatnghiem");
        for (int i = 1; i <= k; i++) {
            combination5Cards[count][i - 1] = x[i] - 1;
            Log.d("Single", "Single " + combination5Cards[count][i - 1]);
        }
        count++;
    }

    /**
     * Tries each value for x[i] that keeps the choice increasing and leaves room for the rest,
     * from x[i-1] + 1 up to n - k + i. x[0] is 0 from array initialisation, so a call with i = 1
     * starts the first element at 1. With n = 7 and k = 5 the first element runs from 1 to 3, and
     * 21 choices are produced in all.
     */
    static void identifyCombinations(int i) {
        for (int j = x[i - 1] + 1; j <= n - k + i; j++) {
            x[i] = j;
            if (i == k) {
                createCombination();
            } else {
                identifyCombinations(i + 1);
            }
        }
    }

    /**
     * Reads player 0's hands from slot positions (slots 0-1 two-card, 2-6 five-card) and the
     * rival's from array order, as written by updateRivalCards(). Player 0 wins only if both of
     * its hands beat the rival's and loses only if both lose; a split gives 0.
     */
    public static int compare2Hands() {
        int winner;

        Card[] cards1 = new Card[5];
        cards1[0] = new Card(mContext);
        // The two-card cards are fresh copies holding only value and sub, so the padding below can
        // be mixed in without touching the cards on the table.
        for (int i = 0; i < 7; i++) {
            if (mPlayer[0].getCard()[i].getX() == player1Coords.get(0).x
                    && mPlayer[0].getCard()[i].getY() == player1Coords.get(0).y) {
                cards1[0].setValue(mPlayer[0].getCard()[i].getValue());
                cards1[0].setSub(mPlayer[0].getCard()[i].getSub());
                Log.d("test", "checking case1");
                break;
            }
        }
        cards1[1] = new Card(mContext);
        for (int i = 0; i < 7; i++) {
            if (mPlayer[0].getCard()[i].getX() == player1Coords.get(1).x
                    && mPlayer[0].getCard()[i].getY() == player1Coords.get(1).y) {
                cards1[1].setValue(mPlayer[0].getCard()[i].getValue());
                cards1[1].setSub(mPlayer[0].getCard()[i].getSub());
                Log.d("test", "checking case2");
                break;
            }
        }

        // These placeholder cards with negative values and no suit (sub -1) are only used as a
        // comparison baseline for the rule check below, so a suited two-card hand makes no flush;
        // they never reach the table.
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
        // The rival's two-card hand is its array slots 0 and 1; its five-card hand, below, is
        // slots 2 to 6.
        cards2[0].setValue(mPlayer[1].getCard()[0].getValue());
        cards2[0].setSub(mPlayer[1].getCard()[0].getSub());
        cards2[1] = new Card(mContext);
        cards2[1].setValue(mPlayer[1].getCard()[1].getValue());
        cards2[1].setSub(mPlayer[1].getCard()[1].getSub());
        // padded as cards1, so the rival's arrangement is checked for a foul too
        cards2[2] = cards1[2];
        cards2[3] = cards1[3];
        cards2[4] = cards1[4];
        Card[] hand1 = new Card[5];
        Card[] hand2 = new Card[5];
        for (int i = 0; i < 7; i++) {
            for (int j = 2; j < 7; j++) {
                if (mPlayer[0].getCard()[i].getX() == player1Coords.get(j).x
                        && mPlayer[0].getCard()[i].getY() == player1Coords
                        .get(j).y) {
                    hand1[j - 2] = mPlayer[0].getCard()[i];
                    Log.d("test", "checking case5");
                }
            }
        }
        for (int i = 0; i < 5; i++) {
            hand2[i] = mPlayer[1].getCard()[i + 2];
            Log.d("test", "checking case6");
        }

        Log.d("test", "checking " + cards1[0].getValue());
        Log.d("test", "checking " + cards1[1].getValue());
        Log.d("test", "checking case7");

        // 2: player 0 loses, 1: player 0 wins, 0: no clear winner; a foul loses, two fouls draw
        boolean rivalFoul = RuleStud.Compare5Cards(mContext, hand2, cards2) == 2;
        // Compare5Cards returning 2 here means the padded two-card hand beats the five-card hand,
        // which counts as a foul.
        if (RuleStud.Compare5Cards(mContext, hand1, cards1) == 2) {
            Log.d("test", "come here");
            Log.d("test", "checking case8");
            mIsViolateRule = true;
            winner = rivalFoul ? 0 : 2;
        } else if (rivalFoul) {
            winner = 1;
        } else {
            Log.d("test", "checking case9");
            if (RuleStud.Compare5Cards(mContext, hand1, hand2) == 2
                    && RuleStud.Compare2Cards(mContext, cards1, cards2) == 2) {
                Log.d("test", "checking case10");
                winner = 2;
            } else {
                if (RuleStud.Compare5Cards(mContext, hand1, hand2) == 1
                        && RuleStud.Compare2Cards(mContext, cards1, cards2) == 1) {
                    Log.d("test", "checking case11");
                    winner = 1;
                } else {
                    Log.d("test", "checking case12");
                    // A split result clears flagComplete; notice state 11 sets it again when the
                    // draw is paid.
                    flagComplete = false;
                    winner = 0;
                }
            }
        }

        return winner;
    }

    /**
     * Data beginning with "n" is ignored. Otherwise the first 14 fields split on "_" are seven
     * value/sub pairs, written in order into the rival's card slots 0 to 6. For "13_2_9_3_...",
     * slot 0 becomes value 13 with sub 2 and slot 1 value 9 with sub 3.
     */
    public static void updateRivalCards(String data) {
        Log.d("ClientActivity_PaiGow", "updateRivalCards data " + data);

        if (data.substring(0, 1).equals("n")) {
            // do nothing
        } else {
            String[] pairs = data.split("_");
            for (int i = 0; i < 14; i += 2) {
                mPlayer[1].getCard()[i / 2]
                        .setValue(Integer.parseInt(pairs[i]));
                mPlayer[1].getCard()[i / 2].setSub(Integer
                        .parseInt(pairs[i + 1]));
            }
        }
    }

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
     * Shows hand names for RuleStud.score1 (player 0) and score2 (rival): values 0 to 8 pick hand0
     * to hand8, and any other value leaves the label unchanged. A foul by player 0 shows only the
     * foul text and leaves the rival's label untouched.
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
                default:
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
                default:
                    break;
            }
        }
    }


    /**
     * Draws useMoney2 coins, or one when it is 0, at the rival's stack. Each coin flies to a
     * random spot within 50 pixels near the fifth card column in the rival's half. The coins join
     * mListCoin, so IsMoving() waits for them and the takeMoney runnables can collect them. The
     * count is read when the runnable runs, not when it is posted.
     */
    static Runnable betMoney2 = new Runnable() {
        public void run() {
            int chics = useMoney2;
            if (chics == 0)
                chics = 1;
            SoundManager.playSound(6, 1.0f);
            Random r = new Random();
            Icon[] coins = new Icon[chics];
            int x = (int) ViewMoney2.getX();
            int y = (int) ViewMoney2.getY();
            for (int i = 0; i < chics; i++) {
                coins[i] = new Icon(mContext, x, y, 3);
                mListCoin.add(coins[i]);
            }
            for (int i = 0; i < chics; i++)
                parent.addView(coins[i]);
            for (int i = 0; i < chics; i++) {
                x = (int) (Define.CardXToSide + Define.CardWidth * 4
                        + distanceW * 4) + r.nextInt(50);
                y = (int) (Define.CardYToSide + Define.CardHeight / 2
                        + Define.CardYToSide / 2.0f) + Define.CardHeight + r.nextInt(50);
                coins[i].moveCoinByAnimation(coins[i].getX(), coins[i].getY(), x, y);
            }
        }
    };
    /**
     * Same for player 0: coins start at ViewMoney1 and land in player 0's half of the table, with
     * 40 pixels of vertical spread.
     */
    static Runnable betMoney1 = new Runnable() {
        public void run() {
            int chics = useMoney1;
            if (chics == 0)
                chics = 1;
            SoundManager.playSound(6, 1.0f);
            Random r = new Random();
            Icon[] coins = new Icon[chics];
            int x = (int) ViewMoney1.getX();
            int y = (int) ViewMoney1.getY();
            for (int i = 0; i < chics; i++) {
                coins[i] = new Icon(mContext, x, y, 3);
                mListCoin.add(coins[i]);
            }
            for (int i = 0; i < chics; i++)
                parent.addView(coins[i]);
            for (int i = 0; i < chics; i++) {
                x = (int) (Define.CardXToSide + Define.CardWidth * 4
                        + distanceW * 4) + r.nextInt(50);
                y = (int) (screenHeight - Define.CardHeight * 3 / 2
                        - Define.CardYToSide * 3.0f / 2.0f) - Define.CardHeight + r.nextInt(40);
                coins[i].moveCoinByAnimation(coins[i].getX(), coins[i].getY(), x, y);
            }
        }
    };

    /**
     * Flies coins back to the rival's stack: all of them, or on a draw only the second half. With
     * 7 coins on a draw, takeMoney1 takes indices 0 to 2 and this runnable indices 3 to 6. Both
     * runnables end by offering the new-game button.
     */
    static Runnable takeMoney2 = new Runnable() {
        public void run() {
            SoundManager.playSound(7, 1.0f);
            int start = 0;
            if (isDraw)
                start = mListCoin.size() / 2;
            for (int i = start; i < mListCoin.size(); i++) {
                // Brought to the front so the coins stay visible over the cards while they fly
                // back.
                mListCoin.get(i).bringToFront();
                mListCoin.get(i).moveCoinByAnimation(
                        mListCoin.get(i).getX(), mListCoin.get(i).getY(),
                        ViewMoney2.getX(), ViewMoney2.getY());
            }
            controlGameButton(true);
        }
    };
    /**
     * Takes every coin to player 0's stack, or on a draw the first size / 2 of them, rounded down.
     */
    static Runnable takeMoney1 = new Runnable() {
        public void run() {
            SoundManager.playSound(7, 1.0f);
            int dest = mListCoin.size();
            if (isDraw)
                dest = dest / 2;
            for (int i = 0; i < dest; i++) {
                mListCoin.get(i).bringToFront();
                mListCoin.get(i).moveCoinByAnimation(
                        mListCoin.get(i).getX(), mListCoin.get(i).getY(),
                        ViewMoney1.getX(), ViewMoney1.getY());
            }
            controlGameButton(true);
        }
    };
    /**
     * Dispatches on noticeTvFlag1: 1 when player 0 has the bet buttons, 2 waiting for the rival, 3
     * answer the rival's bet, 4 clear the texts, 5 compare, 6 win, 7 lose, 8 left the game, 9 the
     * connect-wait text, 0 and 10 nothing, 11 draw. States 5, 6, 7 and 11 re-post themselves every
     * 200 ms until IsMoving() is false, and write the flag again first because another step may
     * have changed it meanwhile.
     */
    public static Runnable setNoticeText1 = new Runnable() {
        public void run() {
            int result;
            switch (noticeTvFlag1) {

                case 0:
                    break;
                case 1:
                    noticeTv1.setText("");
                    noticeTv2.setText("" + waiting);
                    break;
                case 2:
                    noticeTv1.setText(waitOpponet);
                    noticeTv2.setText("" + waiting);
                    break;
                case 3:
                    noticeTv1.setText(letFollow);
                    // Shows the rival's last bet so player 0 sees what a call answers.
                    noticeTv2.setText(useMoney2 + moneyUnit);
                    break;
                case 4:

                    noticeTv1.setText(emptyString);
                    noticeTv2.setText("");
                    break;
                case 5: {
                    noticeTv1.setText(waitToCompare);

                    if (IsMoving()) {
                        noticeTvFlag1 = 5;
                        handler.postDelayed(setNoticeText1, 200);
                    } else {
                        Log.d(TAG, "server case 5");
                        result = compare2Hands();
                        showHandsNotice();
                        // Maps the compare2Hands() result 0, 1 or 2 to draw (11), win (6) or lose
                        // (7).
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
                    }

                    break;
                }
                case 9: // INIT
                    noticeTv1.setText(waitToConnect);
                    break;

                case 8: // OUT GAME
                    noticeTv1.setText(goOutString);
                    newGameBtn.setVisibility(View.INVISIBLE);
                    break;
                case 10: // CHECK ACC
                    break;
                case 11: { // DRAW GAME

                    if (IsMoving()) {
                        noticeTvFlag1 = 11;
                        handler.postDelayed(setNoticeText1, 200);
                    } else {
                        Log.d(TAG, "server case 11");
                        for (int i = 0; i < 7; i++) {
                            mPlayer[1].getCard()[i].openCard();
                        }
                        ;
                        flagComplete = true;
                        noticeTv1.setText(drawString);
                        noticeTv2.setText(emptyString);

                        useMoneyTv1.setText(emptyString);
                        useMoneyTv2.setText(emptyString);

                        // On a draw each side gets half the pot, rounded down: with 3 chips from
                        // each side in the pot, each balance gains 3.
                        mPlayer[0].setAccount(mPlayer[0].getAccount()
                                + (totaluseMoney1 + totaluseMoney2) / 2);
                        mPlayer[1].setAccount(mPlayer[1].getAccount()
                                + (totaluseMoney1 + totaluseMoney2) / 2);
                        mViewAcc[0].setValue(mPlayer[0].getAccount() + moneyUnit);
                        mViewAcc[1].setValue(mPlayer[1].getAccount() + moneyUnit);

                        // Both balances are saved under the same two keys after every payout.
                        sharePrefs = PreferenceManager
                                .getDefaultSharedPreferences(mContext);
                        editor = sharePrefs.edit();
                        editor.putInt("PLAYER_ACCOUNT",
                                mPlayer[0].getAccount());
                        editor.putInt("account_computer",
                                mPlayer[1].getAccount());
                        editor.commit();
                        // isDraw makes takeMoney1 and takeMoney2 each collect half of the coins.
                        isDraw = true;
                        handler.post(takeMoney1);
                        handler.post(takeMoney2);

                    }

                    break;
                }
                case 6: { // WIN

                    if (IsMoving()) {
                        noticeTvFlag1 = 6;
                        handler.postDelayed(setNoticeText1, 200);
                    } else {
                        Log.d(TAG, "server case 6");
                        if (!isFOLD) {
                            for (int i = 0; i < 7; i++) {
                                mPlayer[1].getCard()[i].openCard();
                            }
                            ;
                        }
                        flagComplete = true;
                        noticeTv1.setText(winString);
                        noticeTv2.setText(emptyString);

                        useMoneyTv1.setText(emptyString);
                        useMoneyTv2.setText(emptyString);
                        // At a showdown the winner gets the pot less 2; after a fold, the whole
                        // pot. With 3 chips staked by each side, player 0 gains 4 at a showdown
                        // and 6 when the rival folded. Only the winner's balance changes, since
                        // each stake was taken when it was bet.
                        if (!isFOLD) {
                            mPlayer[0].setAccount(mPlayer[0]
                                    .getAccount()
                                    + (totaluseMoney1 + totaluseMoney2)
                                    - 2);
                        } else {
                            mPlayer[0].setAccount(mPlayer[0]
                                    .getAccount()
                                    + (totaluseMoney1 + totaluseMoney2));
                        }

                        mViewAcc[0].setValue(mPlayer[0].getAccount() + moneyUnit);
                        sharePrefs = PreferenceManager
                                .getDefaultSharedPreferences(mContext);
                        editor = sharePrefs.edit();
                        editor.putInt("PLAYER_ACCOUNT",
                                mPlayer[0].getAccount());
                        editor.putInt("account_computer",
                                mPlayer[1].getAccount());
                        editor.commit();
                        handler.post(takeMoney1);
                    }
                    break;
                }
                case 7: { // LOSE

                    if (IsMoving()) {
                        noticeTvFlag1 = 7;
                        handler.postDelayed(setNoticeText1, 200);
                    } else {
                        Log.d(TAG, "server case 7");

                        // The rival's cards are revealed only at a showdown, and the rival is paid
                        // by the same rule as a win for player 0.
                        if (!isFOLD) {
                            for (int i = 0; i < 7; i++)
                                mPlayer[1].getCard()[i].openCard();
                        }
                        flagComplete = true;
                        noticeTv1.setText(loseString);
                        noticeTv2.setText(emptyString);
                        useMoneyTv1.setText(emptyString);
                        useMoneyTv2.setText(emptyString);
                        if (!isFOLD) {
                            mPlayer[1].setAccount(mPlayer[1]
                                    .getAccount()
                                    + (totaluseMoney1 + totaluseMoney2)
                                    - 2);
                        } else {
                            mPlayer[1].setAccount(mPlayer[1]
                                    .getAccount()
                                    + (totaluseMoney1 + totaluseMoney2));
                        }
                        mViewAcc[1].setValue(mPlayer[1].getAccount() + moneyUnit);

                        sharePrefs = PreferenceManager
                                .getDefaultSharedPreferences(mContext);
                        editor = sharePrefs.edit();
                        editor.putInt("PLAYER_ACCOUNT",
                                mPlayer[0].getAccount());
                        editor.putInt("account_computer",
                                mPlayer[1].getAccount());
                        editor.commit();
                        handler.post(takeMoney2);

                    }
                    break;
                }
            }
        }
    };

    /**
     * A 1 from either side ends the game. A new round needs both answers positive, and while one
     * answer is still -1 the runnable does nothing.
     */
    public static Runnable CompleteGame = new Runnable() {
        public void run() {
            if (newgame1 == 1 || newgame2 == 1) {
                exitGame();
                // exitGame() sets noticeTvFlag1 to 0, so state 8 has to be set after it.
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

    /**
     * 0 asks letBet to decide who opens; 1 means the rival just bet and player 0 must answer.
     */
    public static int letBetFlag = 0;

    /**
     * In the first round (betStarted false), the card in slot countRunnable / 2 decides who opens.
     * countRunnable is 3 after the opening deal, so slot 1 is compared. An ace (1) counts as 14,
     * and on equal values the lower sub opens. Ace against king means player 0 opens; 9 with sub 2
     * against 9 with sub 3 also means player 0 opens. Once betStarted is set, the side that did
     * not open first opens.
     */
    public static Runnable letBet = new Runnable() {
        public void run() {
            switch (letBetFlag) {
                case 0: {

                    if (!betStarted) {
                        // the player with the higher first card bets first
                        gameTurn++;
                        int vl1 = mPlayer[0].getCard()[countRunnable / 2]
                                .getValue();
                        int vl2 = mPlayer[1].getCard()[countRunnable / 2]
                                .getValue();
                        if (vl1 == 1)
                            vl1 = 14;
                        if (vl2 == 1)
                            vl2 = 14;
                        if (vl1 > vl2 || vl1 == vl2
                                && mPlayer[0].getCard()[countRunnable / 2].getSub() < mPlayer[1].getCard()[countRunnable / 2].getSub()) {
                            noticeTvFlag1 = 1;
                            handler.post(setNoticeText1);
                            controlBetButton(true);
                            whoBetFirst = 0;
                            betStarted = true;
                        }

                        else if (vl1 < vl2 || vl1 == vl2
                                && mPlayer[0].getCard()[countRunnable / 2].getSub() > mPlayer[1].getCard()[countRunnable / 2].getSub()) {
                            noticeTvFlag1 = 2;
                            handler.post(setNoticeText1);

                            whoBetFirst = 1;
                            betStarted = true;

                        }
                    } else {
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
                }
                case 1: {
                    noticeTvFlag1 = 3;
                    handler.post(setNoticeText1);
                    controlFollowButton(true);
                    break;
                }
            }
        }
    };
    /**
     * Counts cards dealt by getAllCards; the changeOKBtn handler sets it back to 0.
     */
    static int countGetNext = 0;
    /**
     * Deals the rest of the hands, one card per timeDraw. countRunnable is raised before use and
     * runs 4 to 13, so even steps put face-up cards in player 0's slots 2 to 6 and odd steps put
     * face-down cards in the rival's. After card 13, the rival's slot 6, dealing stops and the
     * arrange buttons appear, so deck indices 0 to 13 are used per round.
     */
    public static Runnable getAllCards = new Runnable() {
        public void run() {
            isGetAllCards = true;
            countRunnable++;
            if (countRunnable % 2 == 0) {
                allCards[countRunnable].openCard();
                allCards[countRunnable].moveCardByAnimation(
                        cardCoords.get(0).x,
                        cardCoords.get(0).y,
                        player1Coords.get(countRunnable / 2).x,
                        player1Coords.get(countRunnable / 2).y);
                // The dealt card object itself goes into player 0's array, which IsMoving() checks
                // while it flies.
                mPlayer[0].getCard()[countRunnable / 2] = allCards[countRunnable];
                mPlayer[0].getCard()[countRunnable / 2]
                        .setPositionOnTable(countRunnable / 2);
            } else {
                allCards[countRunnable].closeCard();
                allCards[countRunnable].moveCardByAnimation(
                        cardCoords.get(0).x,
                        cardCoords.get(0).y,
                        player2Coords.get(countRunnable / 2).x,
                        player2Coords.get(countRunnable / 2).y);
                mPlayer[1].getCard()[countRunnable / 2] = allCards[countRunnable];
            }

            countGetNext++;
            if (countRunnable == 13) {
                handler.post(runnableShowChangeBtn);
            } else {
                handler.postDelayed(getAllCards, timeDraw);
            }
        }
    };

    /**
     * For 0, the rival's first two cards swap places both on screen and in the array, and both are
     * opened. For 1, only card 1 is opened. Any other value does nothing.
     */
    public static Runnable setOpenCardForPlayer2 = new Runnable() {
        public void run() {

            if (player2showCardNum == 0) {
                mPlayer[1].getCard()[0].moveCardByAnimation(
                        player2Coords.get(0).x, player2Coords.get(0).y,
                        player2Coords.get(1).x, player2Coords.get(1).y);
                mPlayer[1].getCard()[1].moveCardByAnimation(
                        player2Coords.get(1).x, player2Coords.get(1).y,
                        player2Coords.get(0).x, player2Coords.get(0).y);
                Card temp = mPlayer[1].getCard()[0];
                temp.openCard();
                mPlayer[1].getCard()[0] = mPlayer[1].getCard()[1];
                mPlayer[1].getCard()[1] = temp;
                mPlayer[1].getCard()[0].setPositionOnTable(0);
                mPlayer[1].getCard()[1].setPositionOnTable(1);
                mPlayer[1].getCard()[1].openCard();
            } else if (player2showCardNum == 1) {
                mPlayer[1].getCard()[1].openCard();
            }

        }
    };

    /**
     * Deals deck cards 0 to 3 alternately, one per timeDraw: player 0's face up into slots 0 and
     * 1, the rival's face down. countRunnable is then set back to 3 because getAllCards raises it
     * before use and must start at card 4.
     */
    static Runnable initFirstCards = new Runnable() {
        public void run() {

            if (countRunnable % 2 == 0) {
                allCards[countRunnable].openCard();
                allCards[countRunnable].moveCardByAnimation(
                        cardCoords.get(0).x,
                        cardCoords.get(0).y,
                        player1Coords.get(countRunnable / 2).x,
                        player1Coords.get(countRunnable / 2).y);
                mPlayer[0].getCard()[countRunnable / 2] = allCards[countRunnable];
                mPlayer[0].getCard()[countRunnable / 2]
                        .setPositionOnTable(countRunnable / 2);
                dealCardNumber++;
            } else {
                allCards[countRunnable].closeCard();
                allCards[countRunnable].moveCardByAnimation(
                        cardCoords.get(0).x,
                        cardCoords.get(0).y,
                        player2Coords.get(countRunnable / 2).x,
                        player2Coords.get(countRunnable / 2).y,
                        Define.CardWidth, Define.CardHeight);
                mPlayer[1].setCard(countRunnable / 2,
                        allCards[countRunnable]);
                mPlayer[1].getCard()[countRunnable / 2]
                        .setPositionOnTable(countRunnable / 2);
            }
            countRunnable++;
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
     * Applies the rival's 1-chip opening bet. It charges the rival, updates its pot text and
     * title, and sets letBetFlag 1 so letBet offers player 0 call, raise or fold.
     */
    public static Runnable rivalBet1chip = new Runnable() {
        public void run() {
            Log.d(TAG, "FirstBet");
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
     * Same as rivalBet1chip for a 2-chip opening: the rival's balance drops by 2 and player 0 must
     * answer a bet of 2.
     */
    public static Runnable rivalBet2chips = new Runnable() {
        public void run() {
            Log.d(TAG, "SecondBet");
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
     * The rival gave up, so player 0 wins through notice state 6 with isFOLD set: the whole pot is
     * paid and the rival's cards stay closed.
     */
    public static Runnable rivalFOLD = new Runnable() {
        public void run() {
            Log.d(TAG, "Stop");
            isFOLD = true;
            useMoney1 = 0;
            useMoney2 = 0;
            gameTurn = 6;
            noticeTvFlag1 = 6;
            handler.post(setNoticeText1);

        }
    };
    /**
     * The rival pays the gap to player 0's bet: if player 0 bet 2 and the rival had 0 in, it pays
     * 2. Both bets then return to 0, and isFirstBet and betStarted mark the exchange as settled.
     */
    public static Runnable rivalCALL = new Runnable() {
        public void run() {
            Log.d(TAG, "Follow");
            isFirstBet = true;

            betStarted = true;
            int acc = mPlayer[1].getAccount() - (useMoney1 - useMoney2);
            mPlayer[1].setAccount(acc);
            mViewAcc[1].setValue(acc + moneyUnit);
            useMoney2 = useMoney1 - useMoney2;
            totaluseMoney2 += useMoney2;
            useMoneyTv2.setText(totaluseMoney2 + moneyUnit);
            noticeTv2.setText(useMoney2 + moneyUnit);
            useMoney1 = 0;
            useMoney2 = 0;
            handler.post(betMoney2);
        }
    };
    /**
     * The rival pays useMoney1 * 2 - useMoney2: after player 0 bet 2 with the rival at 0, it pays
     * 4 and useMoney2 becomes 4. isRAISEd hides player 0's raise button, which leaves call or
     * fold.
     */
    public static Runnable rivalRAISE = new Runnable() {
        public void run() {
            Log.d(TAG, "GainTwo");
            RAISECount++;
            isRAISEd = true;
            betStarted = true;
            Log.d(TAG, "GainTwo");
            totaluseMoney2 += useMoney1 * 2 - useMoney2;
            useMoneyTv2.setText(totaluseMoney2 + moneyUnit);
            int acc = mPlayer[1].getAccount() - (useMoney1 * 2 - useMoney2);
            mPlayer[1].setAccount(acc);
            mViewAcc[1].setValue(acc + moneyUnit);
            useMoney2 = useMoney1 * 2;
            letBetFlag = 1;
            handler.post(letBet);
            handler.post(betMoney2);

        }
    };

    // shows the buttons for arranging the hand and hides the bets meanwhile
    public static Runnable runnableShowChangeBtn = new Runnable() {
        public void run() {
            // Notice state 9 shows the connect-wait text while the arrange buttons are up. Coins
            // and pot texts are hidden until the changeOKBtn handler shows them again.
            noticeTvFlag1 = 9;
            handler.post(setNoticeText1);
            changeOKBtn.setVisibility(View.VISIBLE);
            changeBtn.setVisibility(View.VISIBLE);
            useMoneyTv1.setVisibility(View.INVISIBLE);
            useMoneyTv2.setVisibility(View.INVISIBLE);
            for (int i = 0; i < mListCoin.size(); i++) {
                mListCoin.get(i).setVisibility(View.INVISIBLE);
            }
            new ShowChangeButtonRunnable().run();
        }
    };

    /**
     * isGetAllCards is set by getAllCards and isCardsChanged by the confirm button; resetGame()
     * clears both along with the picked cards.
     */
    static boolean isGetAllCards = false;
    static boolean isCardsChanged = false;
    static Card mPickCard1 = null;
    static Card mPickCard2 = null;
    /**
     * Holds the last comparison made by rnblCompare.
     */
    static int result;
    /**
     * isDraw tells the takeMoney runnables to split the coins; mIsViolateRule is set when player
     * 0's arrangement fouls and is read by showHandsNotice().
     */
    static boolean isDraw = false;
    static boolean mIsViolateRule = false;
}
