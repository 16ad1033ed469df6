package com.ellalor.game.paigow_poker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ellalor.game.paigow_poker.bluetooth.DeviceListActivity;
import com.ellalor.game.paigow_poker.client.ClientActivity_PaiGow;
import com.ellalor.game.paigow_poker.define.Player;
import com.ellalor.game.paigow_poker.server.ServerActivity_PaiGow;
import com.ellalor.game.paigow_poker.view.Card;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * Two players over Robolectric's Bluetooth: PPoker creates the game and a second PPoker joins it, or
 * the test plays the joining phone with the messages its code sends.
 */
@RunWith(RobolectricTestRunner.class)
public class TwoPlayerTest {
	final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
	final BluetoothDevice host = adapter.getRemoteDevice("00:11:22:33:44:55");
	final BluetoothDevice guest = adapter.getRemoteDevice("66:77:88:99:AA:BB");
	PPoker server;
	BluetoothSocket serverSide, clientSide;
	final List<String> sent = new ArrayList<String>(); // what the server wrote, when the test is the client
	final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

	@Before
	public void setUp() {
		PPoker.closeBluetooth(); // services that other tests left behind
		shadowOf(adapter).setEnabled(true);
		shadowOf(host).setName("Host");
		shadowOf(guest).setName("Guest");
		PPokerTest.prefs().edit().putBoolean("PLAYER_NEW", false).putString("PLAYER_NAME", "Ann")
				.putInt("PLAYER_ACCOUNT", 50).commit();
	}

	@After
	public void tearDown() {
		for (ActivityController<?> screen : opened) screen.pause().stop().destroy();
	}

	<T extends Activity> T open(Class<T> screen, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		// Newest first, so tearDown closes screens in the reverse of their opening order and
		// opened.get(0) is the screen just opened.
		opened.add(0, controller);
		return controller.get();
	}

	static void longPress(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		// The up's event time lies one long-press timeout after the down's; the looper is not
		// advanced between the two events.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + ViewConfiguration.getLongPressTimeout(), MotionEvent.ACTION_UP, 1, 1, 0));
	}

	static void play(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** Lets the services' threads take what was written and the main looper handle what they read. */
	void deliver() throws Exception {
		// Stops after 5 passes in a row with nothing unread, or after 500 passes (at least 5 s of
		// sleeps) if the sockets never go quiet.
		for (int i = 0, quiet = 0; quiet < 5 && i < 500; i++) {
			// Flushing the feeder makes the written bytes readable by the service's reader thread.
			shadowOf(serverSide).getInputStreamFeeder().flush();
			if (clientSide != null) {
				shadowOf(clientSide).getInputStreamFeeder().flush();
			} else {
				// The server's frames in its sink are a 4-byte big-endian length, then that many
				// bytes; "2_5" is 00 00 00 03 followed by three bytes.
				DataInputStream in = new DataInputStream(shadowOf(serverSide).getOutputStreamSink());
				while (in.available() > 0) {
					byte[] message = new byte[in.readInt()];
					in.readFully(message);
					sent.add(new String(message));
				}
			}
			// The sleep gives the services' threads time to read before the main looper handles
			// what they posted.
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
			// A pass counts as quiet only when neither socket still has input waiting.
			boolean unread = serverSide.getInputStream().available() > 0
					|| clientSide != null && clientSide.getInputStream().available() > 0;
			quiet = unread ? 0 : quiet + 1;
		}
	}

	/** The client's message, framed as its BluetoothService writes it. */
	void send(String message) throws Exception {
		DataOutputStream out = new DataOutputStream(shadowOf(serverSide).getInputStreamFeeder());
		// writeBytes keeps only the low byte of each char, so length() is the byte count for ASCII
		// messages; "1Bob_acc40" goes out as 10, then 10 bytes.
		out.writeInt(message.length());
		out.writeBytes(message);
		deliver();
	}

	static View button(Class<?> screen, String name) {
		// The game buttons are static fields on the screen classes, not looked up by id.
		return ReflectionHelpers.getStaticField(screen, name);
	}

	static String cards(Card[] hand) {
		StringBuilder b = new StringBuilder();
		// Empty slots are skipped; a hand reads like "11/3 8/4", value then sub.
		for (Card c : hand) if (c != null) b.append(c.getValue()).append('/').append(c.getSub()).append(' ');
		return b.toString().trim();
	}

	static String accounts(Player[] p) {
		// Each screen keeps its own player in slot 0, so the server's and client's strings read
		// mirrored.
		return p[0].getAccount() + " " + p[1].getAccount();
	}

	/**
	 * The server's Random, so that each seed keeps its deals: each shuffle gets the deck order
	 * that new Random(seed) made when every card was swapped with any card of the deck, as the
	 * Fisher-Yates picks (an index at or before each card) that make that order.
	 */
	static class SeededDeals extends Random {
		final Random seeded;
		int[] picks = new int[0];
		int next;

		SeededDeals(long seed) {
			seeded = new Random(seed);
		}

		@Override
		public int nextInt(int bound) {
			// A new order is drawn once the previous one's picks are used up, i.e. every size
			// calls.
			if (next == picks.length) {
				// Read when each shuffle starts, so a 26-card game gets 26 picks.
				int size = ReflectionHelpers.getStaticField(ServerActivity_PaiGow.class, "numOfCards");
				List<Integer> deck = new ArrayList<Integer>();
				for (int i = 0; i < size; i++) deck.add(i);
				// Each position swapped with any index of the whole deck, as new Random(seed)
				// would order it.
				for (int i = 0; i < size; i++) Collections.swap(deck, i, seeded.nextInt(size));
				picks = new int[size];
				// From the last card down, positions above i already hold their own values, so
				// value i sits at an index at or before i. For order [2,0,1]: i=2 finds index 0
				// giving [1,0,2], i=1 finds index 0, i=0 finds 0; picks are [0,0,0].
				for (int i = size - 1; i >= 0; i--) {
					picks[i] = deck.indexOf(i);
					Collections.swap(deck, i, picks[i]);
				}
				next = 0;
			}
			// The bound is not consulted; swapping i with picks[i] for i rising from 0 on a sorted
			// deck rebuilds the order ([0,1,2] → [1,0,2] → [2,0,1]).
			return picks[next++];
		}
	}

	/**
	 * PPoker creates the game: a long press on the 2-player button, create; the discoverable
	 * request comes back with Bluetooth on, and the guest connects.
	 */
	void createGame(long seed, boolean bluetoothOn) throws Exception {
		// Bluetooth's state at Create decides whether the server listens before the discoverable
		// request returns.
		shadowOf(adapter).setEnabled(bluetoothOn);
		server = open(PPoker.class, null);
		longPress(PPokerTest.menuButton(server, 1));
		ShadowDialog.getLatestDialog().findViewById(R.id.create).performClick();
		Intent discoverable = shadowOf(server).getNextStartedActivityForResult().intent;
		assertEquals(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE, discoverable.getAction());
		// With Bluetooth off, nothing listens until the request has turned it on.
		assertEquals(bluetoothOn, ReflectionHelpers.getStaticField(PPoker.class, "mBluetoothServer") != null);
		shadowOf(adapter).setEnabled(true);
		// For a discoverable request the result code is the discoverable duration in seconds, so
		// 300 stands for the user accepting.
		shadowOf(server).receiveResult(discoverable, 300, null);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		BluetoothServerSocket listening = ReflectionHelpers.getField(
				ReflectionHelpers.getStaticField(PPoker.class, "mBluetoothServer"), "mServerSocket");
		// The returned socket is the server's end of the guest's connection.
		serverSide = shadowOf(listening).deviceConnected(guest);
		// Set after the connection and before the game screen deals, so each seed gives the same
		// deals.
		ReflectionHelpers.setStaticField(ServerActivity_PaiGow.class, "rnd", new SeededDeals(seed));
	}

	/** Starts the game screen that PPoker asked for, as Android would. */
	<T extends Activity> T start(PPoker from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return open(screen, intent);
	}

	/** The game's back key and OK in its leave dialog. */
	static void leave(Activity game) {
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// OK is taken as the second child of the content's first child; a different dialog layout
		// would move it.
		ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();
	}

	@Test
	public void theCreatorAndTheJoinerPlayARound() throws Exception {
		createGame(1, true);
		// The joiner: the same long press, join, the host picked in DeviceListActivity.
		shadowOf(adapter).setBondedDevices(Collections.singleton(host));
		PPoker client = open(PPoker.class, null);
		longPress(PPokerTest.menuButton(client, 1));
		ShadowDialog.getLatestDialog().findViewById(R.id.join).performClick();
		DeviceListActivity list = start(client, DeviceListActivity.class);
		shadowOf((ListView) list.findViewById(R.id.paired_devices)).performItemClick(0);
		shadowOf(client).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		// Each phone's socket writes into the other's.
		clientSide = host.createRfcommSocketToServiceRecord(UUID.randomUUID());
		shadowOf(serverSide).setOutputStream(shadowOf(clientSide).getInputStreamFeeder());
		shadowOf(clientSide).setOutputStream(shadowOf(serverSide).getInputStreamFeeder());
		deliver();
		assertEquals("Guest", PPoker.serverStatus.getText().toString());
		assertEquals("Host", PPoker.clientStatus.getText().toString());

		// The server deals; the client's screen shows it and sends its player; both ante.
		ServerActivity_PaiGow serverGame = start(server, ServerActivity_PaiGow.class);
		deliver();
		// Changed after the server screen read "Ann", so the client screen, opened next, plays as
		// "Bob" from the same preferences.
		PPokerTest.prefs().edit().putString("PLAYER_NAME", "Bob").commit();
		ClientActivity_PaiGow clientGame = start(client, ClientActivity_PaiGow.class);
		ActivityController<?> clientScreen = opened.get(0);
		deliver();
		play(3);
		Card[] s0 = ServerActivity_PaiGow.mPlayer[0].getCard(), c0 = ClientActivity_PaiGow.mPlayer[0].getCard();
		assertEquals("Bob", ServerActivity_PaiGow.mPlayer[1].getName());
		assertEquals("Ann", ClientActivity_PaiGow.mPlayer[1].getName());
		// Slot 1 on the client is the server's hand; the 8 characters compared are its first two
		// cards.
		assertEquals("11/3 8/4", cards(ClientActivity_PaiGow.mPlayer[1].getCard()).substring(0, 8));
		assertEquals("13/4 7/2", cards(c0).substring(0, 8));
		assertTrue(c0[0].getocStatus() && c0[1].getocStatus());
		// Each side has paid a 1-chip ante out of 50.
		assertEquals("49 49", accounts(ServerActivity_PaiGow.mPlayer));
		assertEquals("49 49", accounts(ClientActivity_PaiGow.mPlayer));
		// A one-character line is no command on either side; the client's screen, paused and
		// resumed, still reads the server.
		PPoker.sendMessageServer("x");
		PPoker.sendMessageClient("x");
		deliver();
		// A pause and resume must not cut the client screen off from the server's messages.
		clientScreen.pause().resume();

		// The server's 8 beats the client's 7: the server bets, the client raises, the server calls.
		button(ServerActivity_PaiGow.class, "bet1chipBtn").performClick();
		deliver();
		play(1);
		ClientActivity_PaiGow.betRaiseBtn.performClick();
		deliver();
		play(1);
		button(ServerActivity_PaiGow.class, "betCallBtn").performClick();
		deliver();
		play(6);
		// Bet, raise and call cost each side 2 more: 49 − 2 = 47.
		assertEquals("47 47", accounts(ServerActivity_PaiGow.mPlayer));
		assertEquals("47 47", accounts(ClientActivity_PaiGow.mPlayer));

		// Both arrange and confirm: J 7 | 10 2 2 A 8 and K 5 | 6 J 7 6 A.
		s0[1].performClick();
		s0[6].performClick();
		c0[1].performClick();
		c0[4].performClick();
		play(1);
		button(ServerActivity_PaiGow.class, "changeOKBtn").performClick();
		button(ClientActivity_PaiGow.class, "changeOKBtn").performClick();
		deliver();
		play(1);
		assertEquals("13/4 5/2 6/2 11/2 7/2 6/4 1/3", cards(ServerActivity_PaiGow.mPlayer[1].getCard()));
		assertEquals("11/3 7/4 10/1 2/2 2/4 1/1 8/4", cards(ClientActivity_PaiGow.mPlayer[1].getCard()));

		// Now the client bets, the server raises, the client calls; both compare.
		ClientActivity_PaiGow.bet1chipBtn.performClick();
		deliver();
		play(1);
		button(ServerActivity_PaiGow.class, "betRaiseBtn").performClick();
		deliver();
		play(1);
		ClientActivity_PaiGow.betCallBtn.performClick();
		deliver();
		play(5);
		assertEquals(serverGame.getString(R.string.loseString), ServerActivity_PaiGow.noticeTv1.getText().toString());
		assertEquals(clientGame.getString(R.string.winString), ClientActivity_PaiGow.noticeTv1.getText().toString());
		// The loser pays 2 more; winner and loser show up swapped on the two screens.
		assertEquals("45 53", accounts(ServerActivity_PaiGow.mPlayer));
		assertEquals("53 45", accounts(ClientActivity_PaiGow.mPlayer));

		// n_2 both ways starts a second round on both, with a new deal and a new ante.
		button(ServerActivity_PaiGow.class, "newGameBtn").performClick();
		deliver();
		ClientActivity_PaiGow.newGameBtn.performClick();
		deliver();
		deliver();
		play(3);
		// c0, taken in the first round, is expected to show the new deal, so the card array must
		// be refilled rather than replaced.
		assertEquals("6/1 13/1", cards(ServerActivity_PaiGow.mPlayer[1].getCard()).substring(0, 8));
		assertEquals("6/1 13/1", cards(c0).substring(0, 8));
		// The second round's ante takes 1 from each side: 45 → 44 and 53 → 52.
		assertEquals("44 52", accounts(ServerActivity_PaiGow.mPlayer));
		assertEquals("52 44", accounts(ClientActivity_PaiGow.mPlayer));
		assertEquals("1 1", ServerActivity_PaiGow.totaluseMoney1 + " " + ServerActivity_PaiGow.totaluseMoney2);
		assertEquals("1 1", ClientActivity_PaiGow.totaluseMoney1 + " " + ClientActivity_PaiGow.totaluseMoney2);

		// The server's ace bets, the client calls. The client keeps 6 K of clubs | J J 10 K 6 as
		// dealt: two clubs under a pair, no foul. The server plays 6 3 | 10 9 5 5 A, lower in both.
		button(ServerActivity_PaiGow.class, "bet1chipBtn").performClick();
		deliver();
		play(1);
		ClientActivity_PaiGow.betCallBtn.performClick();
		deliver();
		play(6);
		s0[0].performClick();
		s0[2].performClick();
		play(1);
		s0[1].performClick();
		s0[6].performClick();
		play(1);
		button(ServerActivity_PaiGow.class, "changeOKBtn").performClick();
		button(ClientActivity_PaiGow.class, "changeOKBtn").performClick();
		deliver();
		play(1);
		assertEquals("6/1 13/1 11/3 11/2 10/4 13/3 6/4", cards(ServerActivity_PaiGow.mPlayer[1].getCard()));
		assertEquals("6/3 3/3 10/2 9/1 5/3 5/1 1/3", cards(ClientActivity_PaiGow.mPlayer[1].getCard()));
		ClientActivity_PaiGow.bet1chipBtn.performClick();
		deliver();
		play(1);
		button(ServerActivity_PaiGow.class, "betCallBtn").performClick();
		deliver();
		play(5);
		assertEquals(serverGame.getString(R.string.loseString), ServerActivity_PaiGow.noticeTv1.getText().toString());
		assertEquals(clientGame.getString(R.string.winString), ClientActivity_PaiGow.noticeTv1.getText().toString());
		assertEquals("42 54", accounts(ServerActivity_PaiGow.mPlayer));
		assertEquals("54 42", accounts(ClientActivity_PaiGow.mPlayer));

		// n_1 closes both game screens.
		leave(serverGame);
		deliver();
		play(1);
		// n_1 from the server is expected to close the client's screen as well.
		assertTrue(serverGame.isFinishing());
		assertTrue(clientGame.isFinishing());
	}

	@Test
	public void theServerReadsEachClientMessage() throws Exception {
		createGame(5, false); // Bluetooth off at Create: the server listens once it is on
		deliver();
		ServerActivity_PaiGow game = start(server, ServerActivity_PaiGow.class);
		deliver();
		Card[] mine = ServerActivity_PaiGow.mPlayer[0].getCard();
		send("1Bob_acc40"); // the client's player: the ante and the deal wait for it
		play(3);
		assertEquals("Bob", ServerActivity_PaiGow.mPlayer[1].getName());
		// Both antes come in only once the client's player has arrived: 50 → 49 and 40 → 39.
		assertEquals("49 39", accounts(ServerActivity_PaiGow.mPlayer));

		send("2_1"); // the client's 7 beats the server's 5, so it bets first
		play(1);
		assertEquals("49 37", accounts(ServerActivity_PaiGow.mPlayer));
		button(ServerActivity_PaiGow.class, "betRaiseBtn").performClick();
		deliver();
		send("2_4"); // the first call deals the rest
		play(6);
		assertEquals("45 35", accounts(ServerActivity_PaiGow.mPlayer));
		assertEquals("11/4 5/4 7/2 6/1 11/3 12/3 10/3", cards(mine));
		button(ServerActivity_PaiGow.class, "changeOKBtn").performClick();
		// After "r" come value and sub pairs for all 7 cards: 1_1 1_2 8_4 … 11_2 become "1/1 1/2
		// 8/4 … 11/2".
		send("r_1_1_1_2_8_4_7_1_6_3_3_1_11_2");
		assertEquals("1/1 1/2 8/4 7/1 6/3 3/1 11/2", cards(ServerActivity_PaiGow.mPlayer[1].getCard()));

		play(1);
		button(ServerActivity_PaiGow.class, "bet1chipBtn").performClick();
		deliver();
		send("2_5");
		play(1);
		assertEquals("44 33", accounts(ServerActivity_PaiGow.mPlayer));
		// The server may only call after the client's 2_5.
		assertEquals(View.INVISIBLE, button(ServerActivity_PaiGow.class, "betRaiseBtn").getVisibility());
		button(ServerActivity_PaiGow.class, "betCallBtn").performClick();
		deliver();
		play(5);
		// J 5 | Q J 10 7 6 against the client's foul A A | 8 7 6 3 J: the server wins
		assertEquals(game.getString(R.string.winString), ServerActivity_PaiGow.noticeTv1.getText().toString());
		assertEquals("55 33", accounts(ServerActivity_PaiGow.mPlayer));

		send("n_2");
		button(ServerActivity_PaiGow.class, "newGameBtn").performClick();
		deliver();
		send("1Bob_acc33");
		play(3);
		assertEquals("54 32", accounts(ServerActivity_PaiGow.mPlayer));
		send("2_0");
		play(1);
		button(ServerActivity_PaiGow.class, "betRaiseBtn").performClick();
		deliver();
		send("2_3"); // the fold gives the server the whole pot
		play(3);
		assertEquals(game.getString(R.string.winString), ServerActivity_PaiGow.noticeTv1.getText().toString());
		assertEquals("57 31", accounts(ServerActivity_PaiGow.mPlayer));

		send("n_1"); // the client left
		play(1);
		assertTrue(game.isFinishing());
		// Each deal carries the server player's account before the ante: 50 on the first, 55 after
		// the first round's win.
		assertTrue(sent.get(0).startsWith("T3_0_1.") && sent.get(0).endsWith("_nameAnn_acc50"));
		assertTrue(sent.get(6).startsWith("T3_0_1.") && sent.get(6).endsWith("_nameAnn_acc55"));
		// The deals hold random cards, so they are replaced for the exact comparison of everything
		// written.
		sent.set(0, "deal");
		sent.set(6, "deal");
		assertEquals("[deal, 2_5, r_11_4_5_4_7_2_6_1_11_3_12_3_10_3, 2_0, 2_4, n_2, deal, 2_5]", sent.toString());
	}

	@Test
	public void aPausedTwentySixCardGameDealsTwentySixCardsAgain() throws Exception {
		PPoker.PaiGowType = 1; // as the Computer button leaves it
		createGame(5, true);
		deliver();
		start(server, ServerActivity_PaiGow.class);
		ActivityController<?> screen = opened.get(0);
		deliver();
		send("1Bob_acc40");
		play(3);
		screen.pause().resume(); // onPause sets PPoker.PaiGowType back to 0
		button(ServerActivity_PaiGow.class, "betFoldBtn").performClick(); // the server bets first, and folds
		deliver();
		play(3);
		send("n_2");
		button(ServerActivity_PaiGow.class, "newGameBtn").performClick();
		deliver();
		// Each deal has 26 two-digit values after "." and then 26 subs, each 03 or 04.
		assertEquals(4, sent.size());
		// both deals: the 26 cards of suits 3 and 4
		for (String deal : new String[] { sent.get(0), sent.get(3) })
			assertTrue(deal, deal.matches("T3_0_1(\\.\\d\\d){26}sub(\\.0[34]){26}_nameAnn_acc\\d+"));
	}
}
