/*
 * Runs the game's main menu and the setup of two-player games over Bluetooth. onCreate registers a
 * first-time player through shared preferences and builds the menu: two single-player buttons with
 * different decks, ranking, exit, a help button, and a long press that opens the multiplayer
 * dialog. In a two-player game the host starts a listening BluetoothService and becomes
 * discoverable, while the joining side enables Bluetooth, picks a device and connects. Text that
 * either service reads reaches one of two handlers, which parse short commands into static fields
 * and post runnables of ClientActivity_PaiGow or ServerActivity_PaiGow. The adapter, services,
 * dialog and context are static, so checkBluetoothDevice must fill mBluetoothAdapter before the
 * Bluetooth steps that read it, and closeBluetooth resets the services.
 */
package com.ellalor.game.paigow_poker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellalor.game.paigow_poker.bluetooth.BluetoothService;
import com.ellalor.game.paigow_poker.bluetooth.DeviceListActivity;
import com.ellalor.game.paigow_poker.client.ClientActivity_PaiGow;
import com.ellalor.game.paigow_poker.define.Define;
import com.ellalor.game.paigow_poker.define.Ranking;
import com.ellalor.game.paigow_poker.define.SoundManager;
import com.ellalor.game.paigow_poker.server.ServerActivity_PaiGow;
import com.ellalor.game.paigow_poker.view.MenuView;
import com.ellalor.game.paigow_poker.view.MyMainButtonView;

import java.util.Locale;

/**
 * Most state is static so the game activities and the static send methods can reach it without a
 * reference to this activity; mContext and dialog point at whatever last set them.
 */
public class PPoker extends Activity {
	// Debugging
	private static final String  TAG = "PPoker";

	// Message types sent from the BluetoothService Handler
	public static final int MESSAGE_STATE_CHANGE = 1;
	public static final int MESSAGE_READ = 2;
	public static final int MESSAGE_WRITE = 3;
	public static final int MESSAGE_DEVICE_NAME = 4;
	public static final int MESSAGE_TOAST = 5;

	/**
	 * The client handler clears this when a game should end; nothing here sets it to true.
	 */
	public static boolean connected = false;


	// constant values for connect device activity

	private static final int REQUEST_CONNECT_DEVICE_SECURE 	= 3;
	private static final int REQUEST_ENABLE_BT_CLIENT 		= 4;
	private static final int GAME_START_CLIENT_ACTIVITY 	= 5;
	private static final int GAME_START_SERVER_ACTIVITY 	= 6;
	private static final int REQUEST_DISCOVERABLE 	        = 7;
	private static final int registerPlayer  				= 0;

	// constant values for type of PaiGow
	public static int StudType = 	   			Define.STUD_TYPE_5CARDS;
	public static int DrawType =        Define.DRAW_TYPE_21CARDS;
	public static int HoldemType =      0;
	/**
	 * The menu overwrites this before each single-player start: 26-card for the first button,
	 * 53-card for the second.
	 */
	public static int PaiGowType =      Define.PAIGOW_TYPE_53CARD;
	public static int PlayType =        Define.PLAY_TYPE_SINGLE;
	public static boolean IS_DRAW_POKER=false;
	public static boolean IS_PAIGOW_POKER = false;

	public static float width;
	public static float height;
	public static Context mContext;
	public static Dialog dialog;
	private static BluetoothAdapter mBluetoothAdapter 	= null;
	private static BluetoothService mBluetoothServer  	= null;
	private static BluetoothService mBluetoothClient  	= null;
	/**
	 * Both roles share this buffer: the setup that ran last made the current one, and both send
	 * methods clear it after a write.
	 */
	private static StringBuffer mOutStringBuffer;
	private AudioManager audioManager;

	private MyMainButtonView[] mainButton = 		new MyMainButtonView[24];
	float[] mainButtonCoordX = 	new float[21];
	float[] mainButtonCoordY = 	new float[21];
	float[] soundHelpCoordX  =	new float[2];
	float[] soundHelpCoordY  =	new float[2];
	float[] subButtonCoordX = 	new float[21];
	float[] subButtonCoordY = 	new float[21];

	private RelativeLayout parent = 			null;

	/**
	 * Set from the digit after 'T' in a prefixed line and kept across messages, so a later
	 * unprefixed line is handled under the last type announced; it starts at 0.
	 */
	public static int CardType = 0;

	Typeface font;
	private String playerName = 		"";
	private int playerAccount = 		0;
	private  SharedPreferences sharePrefs;
	/**
	 * Game runnables are posted here instead of being run inside the Bluetooth handlers, so they
	 * run afterwards, in the order they were posted.
	 */
	public static Handler handler = new Handler();
	// Name of the connected device
	private String mConnectedDeviceName = null;
	/**
	 * Created only by createDialog; the server handler writes serverStatus without a check, so the
	 * create dialog must exist before the server service reports a state.
	 */
	public static TextView serverStatus;
	public static TextView clientStatus;
	/**
	 * True only while the join dialog is open; the client handler checks it before using
	 * clientStatus and ignores every read while it is false.
	 */
	private boolean flagClientDialog = false;
	// The Handler that gets information back from the BluetoothService
	private final Handler mHandlerClient = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MESSAGE_STATE_CHANGE:
				Log.i(TAG, "MESSAGE_STATE_CHANGE: " + msg.arg1);
				switch (msg.arg1) {
				case BluetoothService.STATE_CONNECTED:
					if (flagClientDialog)
						setStatusClient(mConnectedDeviceName);
					break;
				case BluetoothService.STATE_CONNECTING:
					if (flagClientDialog)
						setStatusClient(R.string.title_connecting);
					break;
				case BluetoothService.STATE_LISTEN:
				case BluetoothService.STATE_NONE:
					if (flagClientDialog)
						setStatusClient(R.string.title_not_connected);
					break;
				}
				break;
			case MESSAGE_READ:
				if (flagClientDialog) {
					byte[] readBuf = (byte[]) msg.obj;
					// construct a string from the valid bytes in the buffer
					String rLine = new String(readBuf, 0, msg.arg1);
					Log.d(TAG, TAG + ": MESSAGE_READ " + "client " + rLine);
					// len is measured before any T prefix is removed, so the length tests below
					// count those three characters: a prefixed line of 101 characters passes len >
					// 100 with 98 left.
					int len = rLine.length();
					// The prefix test needs at least three characters; "T2_abc" sets CardType to 2
					// and leaves "abc".
					if ( len > 2 && (rLine.substring(0, 3).equals("T0_") ||
							rLine.substring(0, 3).equals("T1_") || rLine.substring(0, 3).equals("T2_") ||
							rLine.substring(0, 3).equals("T3_"))  )
					{
						CardType = Integer.parseInt(rLine.substring(1, 2));
						rLine = rLine.substring(3);
					}
					// Only Pai Gow lines are acted on; lines of other card types are read and
					// dropped.
					if (CardType == Define.CARD_TYPE_PAIGOW)
					{
						Log.e(TAG,"CardType = " +CardType);

						ClientActivity_PaiGow.CountReceive++;
						Log.d(TAG,"rLine from server "+rLine);

						// A long line carries a full game setup: the first one starts the client
						// game with it as STRING_INIT, and that game's return comes back as
						// GAME_START_CLIENT_ACTIVITY; later ones replace dataString and reset the
						// running game.
						if(len > 100){

							if (ClientActivity_PaiGow.dataString == null || (ClientActivity_PaiGow.dataString).equals(null))
							{
								IS_DRAW_POKER = false;
								Intent intent = new Intent(mContext, ClientActivity_PaiGow.class);
								intent.putExtra("STRING_INIT", rLine);
								startActivityForResult(intent, GAME_START_CLIENT_ACTIVITY);
							}
							else{
								ClientActivity_PaiGow.dataString = rLine;
								ClientActivity_PaiGow.resetGame();
							}

						}
						else if (rLine.length() > 1) {
							// Short commands are told apart by their first two characters; a line
							// shorter than two characters after the prefix is no command.
							if (len > 2 && rLine.substring(0, 2).equals("r_") ){
								ClientActivity_PaiGow.updateRivalCards(rLine.substring(2));

							} else if (rLine.substring(0, 2).equals("2."))
							{
								try {
									ClientActivity_PaiGow.player2showCardNum = Integer.parseInt(rLine.substring(2));
									// The open-card and betting runnables are posted only once
									// this player has chosen a card, meaning
									// chosenCardNumberToShow is not negative; letBetFlag is reset
									// to 0 before letBet is posted.
									if (ClientActivity_PaiGow.chosenCardNumberToShow >= 0) {
										handler.post(ClientActivity_PaiGow.setOpenCardForPlayer2);
										ClientActivity_PaiGow.letBetFlag = 0;
										handler.post(ClientActivity_PaiGow.letBet);
									}
								} catch (Exception e) {
									connected = false;
									ClientActivity_PaiGow.flagExitGame = true;
									// This break leaves the outer switch, so nothing else in the
									// message is handled.
									break;
								}

							}
							else if (rLine.substring(0, 2).equals("2_") ||rLine.substring(0, 2).equals("3_")
									||rLine.substring(0, 2).equals("4_") ||rLine.substring(0, 2).equals("5_")
									||rLine.substring(0, 2).equals("6_"))
							{
								// The number after the underscore picks the rival's action from
								// the Define codes, and an unknown code does nothing; the digit
								// before it matters only for telling "6_" apart on a call.
								int type = Integer.parseInt(rLine.substring(2));
								switch(type) {
									case Define.Bet1chip:
										handler.post(ClientActivity_PaiGow.rivalBet1chip);
										break;
									case Define.Bet2chips:
										handler.post(ClientActivity_PaiGow.rivalBet2chips);
										break;
									case Define.FOLD:
										handler.post(ClientActivity_PaiGow.rivalFOLD);
										break;

									case Define.CALL:
										Log.d(TAG, "count card " + ClientActivity_PaiGow.countRunnable);
										// Except after "6_", the remaining cards are fetched while
										// countRunnable is under 9 or once the first bet is over;
										// a "6_" call, or a first-bet call at 9 or more, sets
										// notice 5 instead. rivalCALL is posted in every case.
										if(!rLine.substring(0, 2).equals("6_") && ClientActivity_PaiGow.countRunnable < 9)
										{
											handler.post(ClientActivity_PaiGow.getAllCards);
										}
										else if(!rLine.substring(0, 2).equals("6_") && !ClientActivity_PaiGow.isFirstBet)
										{
											handler.post(ClientActivity_PaiGow.getAllCards);
										}else {
											ClientActivity_PaiGow.noticeTvFlag1 = 5;
											handler.post(ClientActivity_PaiGow.setNoticeText1);

										}
										handler.post(ClientActivity_PaiGow.rivalCALL);
										break;
									case Define.RAISE:
										handler.post(ClientActivity_PaiGow.rivalRAISE);
										break;
								}
							}
							else if (rLine.substring(0, 2).equals("n_"))
							{
								//receive new game commands
								Log.d(TAG, "New game");
								ClientActivity_PaiGow.newgame2 = Integer.parseInt(rLine.substring(2));
								handler.post(ClientActivity_PaiGow.CompleteGame);
								// A value of 1 marks the game for exit after CompleteGame has been
								// posted.
								if (ClientActivity_PaiGow.newgame2 == 1) {
									connected = false;
									ClientActivity_PaiGow.flagExitGame = true;
									break;
								}
								if (rLine.equals("bye")) {
									connected = false;
									ClientActivity_PaiGow.flagExitGame = true;
								}
							}
						}
					}
				}
				break;
			case MESSAGE_DEVICE_NAME:
				// save the connected device's name
				mConnectedDeviceName = msg.getData().getString(DEVICE_NAME);
				Toast.makeText(getApplicationContext(), "Connected to "
						+ mConnectedDeviceName, Toast.LENGTH_SHORT).show();
				break;
			case MESSAGE_TOAST:
				// A toast from the service also closes the open static dialog; when that is the
				// join dialog, its dismiss listener shuts Bluetooth down too.
				Toast.makeText(getApplicationContext(), msg.getData().getString(TOAST),
						Toast.LENGTH_SHORT).show();
				if(dialog != null && dialog.isShowing()){
					dialog.dismiss();
				}
				break;
			}
		}
	};
	// The Handler that gets the server's BluetoothService information; reads go to the server game
	private final Handler mHandlerServer = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MESSAGE_STATE_CHANGE:
				switch (msg.arg1) {
				case BluetoothService.STATE_CONNECTED:
					// A connection opens the server game at once; its return arrives as
					// GAME_START_SERVER_ACTIVITY and closes the create dialog.
					serverStatus.setText(mConnectedDeviceName);
					startActivityForResult(new Intent(mContext, ServerActivity_PaiGow.class), GAME_START_SERVER_ACTIVITY);
					break;
				case BluetoothService.STATE_CONNECTING:
					serverStatus.setText(R.string.title_connecting);
					break;
				case BluetoothService.STATE_LISTEN:
				case BluetoothService.STATE_NONE:
					serverStatus.setText(R.string.title_not_connected);
					break;
				}
				break;
			case MESSAGE_READ:
				String rLine = new String((byte[]) msg.obj, 0, msg.arg1);
				Log.d(TAG, TAG + ": MESSAGE_READ " + "server " + rLine);
				// No T prefix or card type is checked here. The tests run in this order, so a line
				// starting with "r_" or "n_" is never read as an account line.
				if (rLine.startsWith("r_")) {
					ServerActivity_PaiGow.updateRivalCards(rLine.substring(2));
				} else if (rLine.startsWith("n_")) {
					// 1 means the rival left; CompleteGame then ends the game
					ServerActivity_PaiGow.newgame2 = Integer.parseInt(rLine.substring(2));
					handler.post(ServerActivity_PaiGow.CompleteGame);
				} else if (rLine.contains("_acc")) {
					// "1<name>_acc<account>": the rival's player, which the ante waits for
					int acc = rLine.lastIndexOf("_acc");
					// For "1xy_acc500", acc is 3, so the name is "xy" and the account is 500.
					ServerActivity_PaiGow.mPlayer[1].setName(rLine.substring(1, acc));
					ServerActivity_PaiGow.mPlayer[1].setAccount(Integer.parseInt(rLine.substring(acc + 4)));
					ServerActivity_PaiGow.flagInitFinish = true;
				} else if (rLine.length() > 1) {
					// "<turn>_<type>" bets, read as mHandlerClient reads them
					switch (Integer.parseInt(rLine.substring(2))) {
					case Define.Bet1chip:
						handler.post(ServerActivity_PaiGow.rivalBet1chip);
						break;
					case Define.Bet2chips:
						handler.post(ServerActivity_PaiGow.rivalBet2chips);
						break;
					case Define.FOLD:
						handler.post(ServerActivity_PaiGow.rivalFOLD);
						break;
					case Define.CALL:
						// Here a call fetches the cards while countRunnable is under 9 or after
						// the first bet, with no "6_" exception as on the client.
						if (ServerActivity_PaiGow.countRunnable < 9 || !ServerActivity_PaiGow.isFirstBet) {
							handler.post(ServerActivity_PaiGow.getAllCards);
						} else {
							ServerActivity_PaiGow.noticeTvFlag1 = 5;
							handler.post(ServerActivity_PaiGow.setNoticeText1);
						}
						handler.post(ServerActivity_PaiGow.rivalCALL);
						break;
					case Define.RAISE:
						handler.post(ServerActivity_PaiGow.rivalRAISE);
						break;
					}
				}
				break;
			case MESSAGE_DEVICE_NAME:
			case MESSAGE_TOAST:
				// Runs the client handler's code directly, on this thread, so the name and toast
				// handling exists once.
				mHandlerClient.handleMessage(msg);
				break;
			}
		}
	};


	// Key names received from the BluetoothService Handler
	public static final String DEVICE_NAME = "device_name";
	public static final String TOAST = "toast";

	MenuView[] mMainButton = new MenuView[4];
	/**
	 * Builds the shared static dialog; index 0 is the create dialog, which shows the server status;
	 * index 1 is the join dialog, which shows the client status and shuts Bluetooth down when
	 * dismissed.
	 */
	public Dialog createDialog(Context ctx, int index) {

		// Replaces the static dialog, so later dismiss calls from the handlers and
		// onActivityResult act on this one.
		dialog = new Dialog(ctx, R.style.Theme_CustomDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams WMLP = dialog.getWindow().getAttributes();
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		// With centre gravity, x moves the window 10 pixels away from its centred position.
		WMLP.x = 10;   //x position
		WMLP.y = 0;   //y position
		dialog.getWindow().setAttributes(WMLP);

		RelativeLayout liLayout = new RelativeLayout(ctx);
		dialog.setContentView(liLayout);

		switch(index)
		{
			case 0:
				serverStatus = new TextView(ctx);
				liLayout.addView(serverStatus);
				serverStatus.setText(getString(R.string.not_connected));
				break;
			case 1:
				// Any path that dismisses this dialog, such as a service toast or the client game
				// returning, ends the Bluetooth session.
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						flagClientDialog = false;
						closeBluetooth();
					}
				});
				flagClientDialog = true;
				clientStatus = new TextView(ctx);
				liLayout.addView(clientStatus);
				clientStatus.setText(getString(R.string.not_connected));
				break;
			default:
				break;
		}
		return dialog;
	}

	/**
	 * Only rule 4 loads a page; any other value shows the layout with an empty web view. The
	 * default locale's country picks the page: Japan gets the Japanese file, every other country
	 * the English one.
	 */
	private Dialog createDialogHelp(int rule) {
		// open dialog help
		Dialog dialog = new Dialog(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.game_rule);
		String country = Locale.getDefault().getCountry();
		WebView wv = (WebView) dialog.findViewById(R.id.webview);
		DisplayMetrics localDisplayMetrics = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
		int height = localDisplayMetrics.heightPixels;

		RelativeLayout.LayoutParams layoutWebView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutWebView.setMargins(0, 0, 0, 0);
		// A screen 800 pixels high gives a 696-pixel web view, a 66-pixel back button and text
		// size 33.
		layoutWebView.height =  height * 87 / 100;

		wv.setLayoutParams(layoutWebView);
		wv.getSettings().setJavaScriptEnabled(true);
		wv.getSettings().setSupportZoom(true);
		wv.getSettings().setBuiltInZoomControls(true);
		wv.getSettings().setUseWideViewPort(true);
		wv.getSettings().setLoadWithOverviewMode(true);
		if(rule == 4)
		{
			Log.d(TAG, "rule: " + rule);
			if (country.equalsIgnoreCase((Locale.JAPAN.getCountry())) ){
				wv.loadUrl("file:///android_asset/game_rule/help_paigow_ja.html");
			}else wv.loadUrl("file:///android_asset/game_rule/help_paigow_en.html");

		}

		Button buttonBack = (Button)dialog.findViewById(R.id.back);
		buttonBack.setTypeface(font);
		
		int backHeight = height / 12;
		buttonBack.setHeight(backHeight);
		buttonBack.setTextSize( height / 24);
		buttonBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// blink the back button, then close the dialog
				CountDownTimer countDownTimerYes = new CountDownTimer(500, 125) {

					@Override
					public void onTick(long millisUntilFinished) {
						if (buttonBack.getText().toString() == "") {
							buttonBack.setText(getResources().getString(R.string.back));
						} else {
							buttonBack.setText("");
						}
					}

					@Override
					public void onFinish() {
						buttonBack.setText(getResources().getString(R.string.back));
						System.gc();
						dialog.dismiss();
					}
				};
				countDownTimerYes.start();
			}
		});
		return dialog;
	}

	/**
	 * Also stores the default adapter in the static field that the later Bluetooth steps read. It
	 * returns false, after a toast, when the device has no Bluetooth.
	 */
	public static boolean checkBluetoothDevice() {
		boolean isEnable = true;
		// If the adapter is null, then Bluetooth is not supported
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (mBluetoothAdapter == null) {
			Toast.makeText(mContext, mContext.getString(R.string.bt_not_available), 
					Toast.LENGTH_LONG).show();
			Log.e(TAG, "checkBluetoothDevice = false ");

			isEnable = false;
		}
		return isEnable;
	}
	/**
	 * With Bluetooth off, the enable request's result runs setupChatClient and opens the device
	 * list from onActivityResult. With it on, the client service is created here if missing and
	 * the list opens at once. Either way the chosen device returns as
	 * REQUEST_CONNECT_DEVICE_SECURE.
	 */
	private void enableDeviceClient()
	{	

		// If BT is not on, request that it be enabled.
		// setup() will then be called during onActivityResult
		if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
			try{
				Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
				startActivityForResult(enableIntent, REQUEST_ENABLE_BT_CLIENT);
			}
			catch(Exception e){
				Log.e("ALEX","enableDeviceClient",e);
				// If the enable screen cannot start, the join dialog is closed, which also shuts
				// Bluetooth down.
				if( dialog != null && dialog.isShowing() ) {
					dialog.dismiss();
				}
			}

			// Initialize the BluetoothChatService to perform bluetooth connections
		} else {
			if (mBluetoothClient == null) setupChatClient();

			Intent clientIntent = new Intent(mContext, DeviceListActivity.class);
			startActivityForResult(clientIntent, REQUEST_CONNECT_DEVICE_SECURE);

		}
	}

	/**
	 * Each call builds a new server service on mHandlerServer and starts it listening. The
	 * discoverable result checks for null first; the create button calls this whenever Bluetooth
	 * is on.
	 */
	private void setupChatServer() {
		Log.d(TAG, "setupChatServer()");

		// Initialize the BluetoothService to wait for the client, and start listening
		mBluetoothServer = new BluetoothService(this, mHandlerServer);
		mBluetoothServer.start();

		// Initialize the buffer for outgoing messages
		mOutStringBuffer = new StringBuffer("");
	}
	/**
	 * Unlike the server, the client service is not started here; connectDeviceClient later calls
	 * connect on it, and onResume starts it only when it is in STATE_NONE.
	 */
	private void setupChatClient() {
		Log.d(TAG, "setupChatClient()");

		// Initialize the BluetoothChatService to perform bluetooth connections
		mBluetoothClient = new BluetoothService(this, mHandlerClient);

		// Initialize the buffer for outgoing messages
		mOutStringBuffer = new StringBuffer("");
	}

	/**
	 * Asks for 300 seconds of visibility only when the device is not already connectable and
	 * discoverable. mContext must be an Activity, as the cast needs, and the answer returns to
	 * onActivityResult as REQUEST_DISCOVERABLE.
	 */
	public static void ensureDiscoverable() {
		Log.d(TAG, "ensure discoverable");

		if (mBluetoothAdapter != null && mBluetoothAdapter.getScanMode() !=
				BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
			try{
				Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
				discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
				((Activity) mContext).startActivityForResult(discoverableIntent, REQUEST_DISCOVERABLE);
			}
			catch(Exception e){
				Log.e(TAG,"ensureDiscoverable()",e);
				if( dialog != null && dialog.isShowing() ) {
					dialog.dismiss();
				}
			}

		}
	}

	/**
	 * Needs setupChatClient to have run, or getState is called on null. When there is no link it
	 * shows a toast and sends nothing, and an empty message is dropped without a toast.
	 */
	public static void sendMessageClient(String message) {
		// Check that we're actually connected before trying anything
		if (mBluetoothClient.getState() != BluetoothService.STATE_CONNECTED) {
			Toast.makeText(mContext, R.string.not_connected, Toast.LENGTH_SHORT).show();
			return;
		}

		// Check that there's actually something to send
		if (message.length() > 0) {
			// Get the message bytes and tell the BluetoothService to write
			byte[] send = message.getBytes();
			mBluetoothClient.write(send);

			// Reset out string buffer to zero
			mOutStringBuffer.setLength(0);
		}
	}

	/**
	 * Needs setupChatServer to have run first; with no server service, getState on null throws.
	 */
	public static void sendMessageServer(String message) {
		// Check that we're actually connected before trying anything
		if (mBluetoothServer.getState() != BluetoothService.STATE_CONNECTED) {
			Toast.makeText(mContext, R.string.not_connected, Toast.LENGTH_SHORT).show();
			return;
		}

		// Check that there's actually something to send
		if (message.length() > 0) {
			// Get the message bytes and tell the BluetoothService to write
			mBluetoothServer.write(message.getBytes());

			// Reset out string buffer to zero
			mOutStringBuffer.setLength(0);
		}
	}

	/**
	 * clientStatus exists only after createDialog(1); the client handler calls these only while
	 * flagClientDialog is true.
	 */
	private final void setStatusClient(int resId) {

		clientStatus.setText(getString(resId));
	}

	private final void setStatusClient(CharSequence subTitle) {

		clientStatus.setText(subTitle);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case registerPlayer:
				// Cancelling registration closes the menu because no player exists yet. On success
				// the account starts at Define.InitAccount, and PLAYER_NEW is cleared so onCreate
				// skips registration from then on.
				if (resultCode == Activity.RESULT_OK) {
					playerName = data.getStringExtra("PLAYER_NAME");
					playerAccount = Define.InitAccount;
					// create formal infomation
					sharePrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
					Editor editor = sharePrefs.edit();
					editor.putBoolean("PLAYER_NEW", false);
					editor.putString("PLAYER_NAME", playerName);
					editor.putInt("PLAYER_ACCOUNT", playerAccount);
					editor.commit();
				} else {
					finish();
				}
				break;
			case REQUEST_CONNECT_DEVICE_SECURE:
				// When DeviceListActivity returns with a device to connect
				if (resultCode == Activity.RESULT_OK) {
					// Every connection made from here asks for a secure link.
					connectDeviceClient(data, true);
				} else {
					Toast.makeText(this, R.string.bt_not_enabled_leaving, Toast.LENGTH_SHORT).show();
					if(dialog.isShowing())
						dialog.dismiss();
				}

				break;
			case REQUEST_ENABLE_BT_CLIENT:
				// When the request to enable Bluetooth returns

				if (resultCode == Activity.RESULT_OK) {
					// Bluetooth is now enabled, so set up a chat session
					setupChatClient();


					Intent clientIntent = new Intent(mContext, DeviceListActivity.class);
					startActivityForResult(clientIntent, REQUEST_CONNECT_DEVICE_SECURE);

				} else {
					// User did not enable Bluetooth or an error occured
					Log.d(TAG, "BT not enabled");
					Toast.makeText(this, R.string.bt_not_enabled_leaving, Toast.LENGTH_SHORT).show();
					if( dialog.isShowing() ) {
						dialog.dismiss();
					}
				}
				break;
			case GAME_START_CLIENT_ACTIVITY:
				// A returning game closes the status dialog; for the join dialog this also closes
				// Bluetooth through its dismiss listener.
				if(  dialog.isShowing() ) {
					dialog.dismiss();
				}
				break;
			case GAME_START_SERVER_ACTIVITY:
				if(  dialog.isShowing() ) {
					dialog.dismiss();
				}
				break;
			case REQUEST_DISCOVERABLE:
				// The create button has set up the server already unless Bluetooth was off.
				if (mBluetoothAdapter.isEnabled()) {
					// Initialize the BluetoothChatService to perform bluetooth connections
					if (mBluetoothServer == null) setupChatServer();

				}
				else
				{
					// User did not enable Bluetooth or an error occured
					Toast.makeText(this, R.string.bt_not_enabled_leaving, Toast.LENGTH_SHORT).show();
					if(dialog.isShowing())
						dialog.dismiss();
				}

				break;
		}
	}

	/**
	 * Needs the adapter from checkBluetoothDevice and a client service from a setup, as the join
	 * path gives; the device list returns the address under EXTRA_DEVICE_ADDRESS.
	 */
	private void connectDeviceClient(Intent data, boolean secure) {  
		Log.d(TAG, "connectDeviceClient");

		// Get the device MAC address
		String address = data.getExtras().getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);

		// Get the BluetoothDevice object
		BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);

		// Attempt to connect to the device
		mBluetoothClient.connect(device, secure);
	}

	@Override
	protected void onResume() {
		// Also runs right after onCreate, so on first launch the sounds load twice. Reading the
		// preferences again picks up values stored while the menu was in the background, such as
		// by registration, and services that fell back to STATE_NONE are started again.
		super.onResume();
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		SoundManager.getInstance();
		SoundManager.initSounds(this);
		SoundManager.loadSounds();

		// Set register player information
		sharePrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		playerName = sharePrefs.getString("PLAYER_NAME", "");
		playerAccount = sharePrefs.getInt("PLAYER_ACCOUNT", 0);
		if (mBluetoothServer != null) {
			if (mBluetoothServer.getState() == BluetoothService.STATE_NONE) {
				// Start the Bluetooth services
				mBluetoothServer.start();
			} 

		}

		if (mBluetoothClient != null) {
			if (mBluetoothClient.getState() == BluetoothService.STATE_NONE) {
				// Start the Bluetooth services
				mBluetoothClient.start();
			} 
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		Display display = getWindow().getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();

		Bitmap tmpBm =	BitmapFactory.decodeResource(this.getResources(),R.drawable.menu_computer);
		// The scale rates compare the decoded menu_computer bitmap with a 383 by 127 base: a
		// bitmap decoded at 766 by 254 gives 2.0 for both. Only its size is needed, so it is
		// recycled at once.
		Define.autoScaleRateWidth  = (float)tmpBm.getWidth() / 383.0F;
		Define.autoScaleRateHeight = (float)tmpBm.getHeight() / 127.0F;
		tmpBm.recycle();

		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		SoundManager.getInstance();
		SoundManager.initSounds(this);
		SoundManager.loadSounds();
		// Set register player information
		sharePrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// PLAYER_NEW defaults to true, so a first launch with empty preferences goes to
		// registration, whose result comes back under registerPlayer.
		boolean isNoUser = sharePrefs.getBoolean("PLAYER_NEW", true);
		if (isNoUser) {
			Intent i = new Intent(getApplicationContext(), RegisterPlayer.class);
			startActivityForResult(i, registerPlayer);
		} else {
			playerName = sharePrefs.getString("PLAYER_NAME", "");
			playerAccount = sharePrefs.getInt("PLAYER_ACCOUNT", 0);

		}
		// Set before init, which builds the help view with mContext, and before any static
		// Bluetooth method shows a toast with it or casts it to Activity.
		mContext = this;

		parent = new RelativeLayout(this);
		parent.setBackgroundResource(R.drawable.menu_background);
		init();
		setContentView(parent);

		IS_DRAW_POKER = false;


	}


	private void init() {
		// Positions scale a 480 by 800 base: on a 960 by 1600 screen, wDistance is 400, 280, 340,
		// 400 and the four rows sit at 600, 780, 960 and 1140.
		final float[] wDistance = {200 * width / 480, 140 * width / 480, 170 * width / 480, 200 * width / 480};
		for(int i = 0; i < 4; i++)
		{
			final int index = i;
			final float hDistance = 300 * height / 800 + i * 90 * height / 800;
			mMainButton[i] = new MenuView(this, index, wDistance[i], hDistance, true);
			parent.addView(mMainButton[i]);
			// Returns true for every event, so the views never run their own click handling; only
			// ACTION_UP acts, and afterwards the pressed look is cleared.
			mMainButton[i].setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					MenuView myBtn;
					myBtn = (MenuView) v;
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							myBtn.setClick(true);
							break;

						case MotionEvent.ACTION_MOVE:
							myBtn.setClick(true);
							break;

						case MotionEvent.ACTION_UP:
							switch(index) {
								case 0:
									PlayType = Define.PLAY_TYPE_SINGLE;
									for(int i = 0; i < 4; i++)
									{

									}
									Intent intent = new Intent(getApplicationContext(), Single_PaiGow.class);
									intent.putExtra("Kind_Of_Game", HoldemType);
									PaiGowType = Define.PAIGOW_TYPE_26CARD;
									startActivity(intent);
									break;
								case 1:
									// A long press opens the two-player dialog instead.
									if (event.getEventTime() - event.getDownTime() >= ViewConfiguration.getLongPressTimeout()) {
										showDialog(0);
										break;
									}
									Intent intent2 = new Intent(getApplicationContext(), Single_PaiGow.class);
									intent2.putExtra("Kind_Of_Game", HoldemType);
									PaiGowType = Define.PAIGOW_TYPE_53CARD;
									startActivity(intent2);
									break;

								case 2:
									SharedPreferences sharePrefsranking = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
									Intent intentranking = new Intent(getApplicationContext(), Ranking.class);
									Log.e("show_dialog", "score: "+sharePrefsranking.getInt("PLAYER_ACCOUNT", 0));
									intentranking.putExtra("show_dialog", true);
									PPoker.this.startActivity(intentranking);
									break;

								case 3:
									finish();
									break;
							}
							myBtn.setClick(false);
					}
					return true;
				}
			});

		}

		Display display = getWindowManager().getDefaultDisplay();
		Log.e("height=", display.getHeight() + "");
		Log.e("width=", display.getWidth() + "");

		// The help button sits one tenth of the screen height in from the right and bottom edges:
		// 480 by 800 gives (400, 720).
		final MenuView tmpView = new MenuView(mContext, 4, display.getWidth() - display.getHeight()/10, display.getHeight() - display.getHeight()/10, true);
		parent.addView(tmpView);
		tmpView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				createDialogHelp(4).show();
			}
		});
	}
	// open dialog request internet connection
	private void internetConnectionFailDialog() {
		// Replaces the static dialog with a notice whose OK button closes it.
		dialog = new Dialog(this);
		this.dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.internet_connection_fail);
		dialog.show();
		Button buttonOK = (Button)dialog.findViewById(R.id.button_ok);
		buttonOK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
	}

	// check internet connection
	private boolean checkInternetConnection() {
		// Returns true when any network reported as WIFI or MOBILE is connected; other types are
		// ignored.
		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;

		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo[]  netInfo = cm.getAllNetworkInfo();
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

	// method dialog ranking
	private  Dialog dialogRanking()
	{
		// Starts the Ranking activity at once and returns a dialog with no content, placed at 700,
		// 1200.
		Dialog dialogran=new Dialog(mContext);
		dialogran.getWindow();
		dialogran.requestWindowFeature(Window.FEATURE_NO_TITLE);

		WindowManager.LayoutParams WMLP= dialogran.getWindow().getAttributes();
		 WMLP.x = 700;   //x position
		  WMLP.y = 1200;   //y position
		 dialogran.getWindow().setAttributes(WMLP);
		SharedPreferences sharePrefsranking = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		Intent intentranking = new Intent(getApplicationContext(), Ranking.class);
		Log.e("show_dialog", "score: "+sharePrefsranking.getInt("PLAYER_ACCOUNT", 0));
		intentranking.putExtra("show_dialog", true);
		startActivity(intentranking);

		return dialogran;
	}

	/**
	 * Nulling both services lets the next create or join build new ones, since the setup paths
	 * test for null; then the Bluetooth radio itself is turned off.
	 */
	public static void closeBluetooth() {
		if (mBluetoothServer != null) {
			mBluetoothServer.stop();
			mBluetoothServer = null;
		}
		if (mBluetoothClient != null) {
			mBluetoothClient.stop();
			mBluetoothClient = null;
		}
		if(mBluetoothAdapter!=null)
		{
			mBluetoothAdapter.disable();
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Stop the Bluetooth services
		closeBluetooth();
		Log.e(TAG, "--- ON DESTROY ---");
	}

	private CharSequence[ ]  items = {"Set as Ringtone", "Set as Alarm" };
	AlertDialog alertDialog = null;
	@Override
	protected Dialog onCreateDialog(int id) {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.multiplayer_dialog, (ViewGroup) findViewById(R.id.layout_root));

		Button button = (Button)layout.findViewById(R.id.create);
		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				for( int i = 0; i < 3; i++ ){
					if (mainButton[i] != null) {
						parent.removeView(mainButton[i]);
						mainButton[i] = null;
					}
				}
				// Wait for a client: the server listens and the device is made discoverable. With
				// Bluetooth off, the server is set up when the discoverable request turns it on.
				PPoker.this.createDialog(PPoker.this, 0).show();
				// On a device without Bluetooth only the toast appears, and the create dialog
				// stays open.
				if (checkBluetoothDevice()) {
					if (mBluetoothAdapter.isEnabled()) setupChatServer();
					ensureDiscoverable();
				}
				alertDialog.dismiss();

			}
		});

		Button button1 = (Button)layout.findViewById(R.id.join);
		button1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// With fewer than 2 chips, a join tap only refills the account to
				// Define.InitAccount and saves it; the player must tap join again to connect.
				if(playerAccount <2){
					playerAccount = Define.InitAccount;
					Editor editor = sharePrefs.edit();
					editor.putInt("PLAYER_ACCOUNT", playerAccount );
					editor.commit();

				}
				else
				{

					PPoker.this.createDialog(PPoker.this,1).show();
					if(checkBluetoothDevice()){
						PPoker.this.enableDeviceClient();
					}
				}
				alertDialog.dismiss();
			}
		});

		Button button2 = (Button)layout.findViewById(R.id.back);
		button2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

		Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.multi_player);
		builder.setView(layout);
		alertDialog = builder.create();

		return alertDialog;
	}


}
