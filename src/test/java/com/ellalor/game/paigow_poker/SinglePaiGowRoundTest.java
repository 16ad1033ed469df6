package com.ellalor.game.paigow_poker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellalor.game.paigow_poker.define.Ranking;
import com.ellalor.game.paigow_poker.view.Icon;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/** Rounds of the single-player game against the CPU, played on the real buttons. */
@RunWith(RobolectricTestRunner.class)
public class SinglePaiGowRoundTest {

	/**
	 * The game's Random: a shuffle puts the given cards (value * 10 + suit, joker 0) on top of
	 * the deck, player and CPU alternately as the deal takes them, and every other draw keeps the
	 * deck's order; the CPU's rolls are all 30, which makes it bet or call one chip, unless the
	 * test sets another (60 makes it bet 2 or raise).
	 */
	static class Deck extends Random {
		/**
		 * One entry per shuffle, used in order. Shuffles past the last entry keep the deck's
		 * order.
		 */
		final List<int[]> deals = new ArrayList<>();
		int[] swaps;
		int calls;
		int roll = 30;

		Deck deal(int... playerThenCpu) {
			// Cards are interleaved as the deal takes them: player card 1, CPU card 1, player card
			// 2 and so on. So playerThenCpu[0] and [7] are the top two.
			int[] top = new int[14];
			for (int k = 0; k < 7; k++) {
				top[2 * k] = playerThenCpu[k];
				top[2 * k + 1] = playerThenCpu[k + 7];
			}
			deals.add(top);
			return this;
		}

		@Override
		public int nextInt(int bound) {
			// 100 is the CPU's roll; any other bound is a shuffle of that many cards.
			if (bound == 100)
				return roll;
			// calls counts shuffle draws only. A multiple of bound starts the next shuffle, which
			// assumes each shuffle draws exactly bound times.
			if (calls % bound == 0) {
				int[] top = deals.isEmpty() ? new int[0] : deals.remove(0);
				List<Integer> cards = new ArrayList<>();
				for (int k = 0; k < bound; k++)
					cards.add(bound == 53 ? (k == 52 ? 0 : (k / 4 + 1) * 10 + k % 4 + 1) : (k / 2 + 1) * 10 + k % 2 + 3);
				swaps = new int[bound];
				for (int k = 0; k < bound; k++) {
					// indexOf finds where the wanted card lies now, and the swap brings it to slot
					// k. So the top cards must be in this deck and each named once; the rest stay
					// where the swaps leave them.
					swaps[k] = k < top.length ? cards.indexOf(top[k]) : k;
					Collections.swap(cards, k, swaps[k]);
				}
			}
			return swaps[calls++ % bound];
		}
	}

	ActivityController<Single_PaiGow> game;

	/** Starts the game as PPoker's menu button 0 (PaiGowType 1) or 1 (PaiGowType 0) does. */
	Single_PaiGow start(int paiGowType, int gameTurn, Deck deck) throws Exception {
		Field rnd = Single_PaiGow.class.getDeclaredField("rnd");
		rnd.setAccessible(true);
		rnd.set(null, deck);
		// Odd turns let the player open; even turns let the CPU open.
		Single_PaiGow.gameTurn = gameTurn;
		PPoker.PaiGowType = paiGowType;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Single_PaiGow.class)
				.putExtra("Kind_Of_Game", PPoker.HoldemType);
		game = Robolectric.buildActivity(Single_PaiGow.class, intent).setup();
		// Time for the opening bets and the deal.
		run(3000);
		return game.get();
	}

	@After
	public void leaveTheGame() {
		// Tests that already left the game are not torn down twice.
		if (game != null && !game.get().isDestroyed())
			game.pause().stop().destroy();
	}

	static void run(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static Object get(String name) throws Exception {
		Field f = Single_PaiGow.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(null);
	}

	static View view(String name) throws Exception {
		return (View) get(name);
	}

	static String text(String name) throws Exception {
		return ((TextView) view(name)).getText().toString();
	}

	/** Clicks a button the player can see, then lets the game answer. */
	static void click(View button, long ms) {
		// A hidden button fails the test instead of being clicked.
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		run(ms);
	}

	static void assertAccounts(int player, int cpu) {
		assertEquals(player, Single_PaiGow.mPlayer[0].getAccount());
		assertEquals(cpu, Single_PaiGow.mPlayer[1].getAccount());
	}

	/** The player bets 1 chip, the CPU calls, the rest is dealt, OK, the CPU bets 1, the player calls. */
	static void playToTheComparison() throws Exception {
		click(Single_PaiGow.bet1chipBtn, 6000);
		click(Single_PaiGow.changeOKBtn, 3000);
		click(Single_PaiGow.betCallBtn, 6000);
	}

	/** Back, then OK in the exit dialog, leaves the game. */
	static void exitByBackKey(Activity a) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Child 1 of the exit dialog's layout is its OK button.
		ViewGroup exitDialog = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
				.findViewById(android.R.id.content)).getChildAt(0);
		exitDialog.getChildAt(1).performClick();
		run(1000);
		assertTrue(a.isFinishing());
	}

	@Test
	public void roundsInBothGamesRunToNewGameASecondDealAndExit() throws Exception {
		for (int type = 1; type >= 0; type--) {
			Single_PaiGow a = start(type, 1, new Deck());
			// Here the type 0 game is opened with the 2-chip bet and type 1 with 1 chip.
			click(type == 1 ? Single_PaiGow.bet1chipBtn : Single_PaiGow.bet2chipsBtn, 6000);
			click(Single_PaiGow.changeOKBtn, 3000);
			assertEquals(Single_PaiGow.letFollow, text("noticeTv1"));
			click(Single_PaiGow.betRaiseBtn, 6000);
			// The unshuffled deals: 26 cards give the player A-2 and a 3-7 straight flush against
			// the CPU's 3-2 and flush; 53 cards give both A-A and 2-2-3-3-4, the CPU ahead on suits.
			assertEquals(type == 1 ? Single_PaiGow.winString : Single_PaiGow.loseString, text("noticeTv1"));
			if (type == 1)
				assertAccounts(52, 45);
			else
				assertAccounts(44, 53);

			click(view("newGameBtn"), 4000);
			assertEquals(Single_PaiGow.letFollow, text("noticeTv1"));
			// In the second round the CPU opens and the player calls, then folds after arranging.
			click(Single_PaiGow.betCallBtn, 6000);
			click(Single_PaiGow.changeOKBtn, 3000);
			click(Single_PaiGow.betFoldBtn, 3000);
			assertEquals(Single_PaiGow.loseString, text("noticeTv1"));

			exitByBackKey(a);
			game.pause().stop().destroy();
		}
	}

	@Test
	public void cpuFoldingAtItsOpeningLeavesTheWinShown() throws Exception {
		// The CPU opens (even turn) holding 2 and 5: both below 8, so it folds.
		start(1, 0, new Deck().deal(13, 133, 123, 113, 103, 93, 83, 24, 53, 34, 44, 64, 74, 94));
		assertEquals(Single_PaiGow.winString, text("noticeTv1"));
		assertEquals(Single_PaiGow.cpuFold, text("noticeTv2"));
		assertAccounts(50, 48);
		assertEquals(View.VISIBLE, view("newGameBtn").getVisibility());
	}

	@Test
	public void newGameWithTheCpuUnder8ChipsOpensRankingAndDealsNothing() throws Exception {
		Single_PaiGow a = start(1, 0, new Deck().deal(13, 133, 123, 113, 103, 93, 83, 24, 53, 34, 44, 64, 74, 94));
		// This is below the 8 chips a new game needs.
		Single_PaiGow.mPlayer[1].setAccount(7);
		click(view("newGameBtn"), 0);
		Intent ranking = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Ranking.class.getName(), ranking.getComponent().getClassName());
		run(1000);
		// The game stays paused while Ranking is up, and still nothing is dealt after 3 more
		// seconds.
		game.pause();
		run(3000);
		assertAccounts(50, 7);
		// Ranking's OK ends the game.
		shadowOf(a).receiveResult(ranking, Activity.RESULT_OK, null);
		run(500);
		assertTrue(a.isFinishing());
	}

	@Test
	public void cpuRoyalFlushIsLabelledRoyal() throws Exception {
		// Player: 2-3 low, 4-8 straight flush high. CPU: A-K-Q-J-10 of one suit high, 3-2 low.
		start(1, 1, new Deck().deal(23, 33, 43, 53, 63, 73, 83, 13, 133, 123, 113, 103, 24, 34));
		playToTheComparison();
		assertEquals(Single_PaiGow.hand9String, text("noticeTvHand2"));
		assertEquals(Single_PaiGow.hand8String, text("noticeTvHand1"));
		assertEquals(Single_PaiGow.loseString, text("noticeTv1"));
		assertAccounts(46, 51);
	}

	@Test
	public void aceKingBeatsTheCpusAceQueenBesideItsAceLowStraight() throws Exception {
		// Player: A-K low, 2-6 straight high. CPU: A A Q 2 3 4 5, set as A-Q low and A-5 high.
		start(0, 1, new Deck().deal(11, 131, 21, 31, 41, 51, 62, 12, 122, 13, 22, 33, 42, 53));
		playToTheComparison();
		assertEquals(Single_PaiGow.winString, text("noticeTv1"));
		assertEquals(Single_PaiGow.hand4String, text("noticeTvHand2"));
		assertAccounts(51, 46);
	}

	@Test
	public void jokerInTheLowHandPairsWithoutFoulingAPairHigh() throws Exception {
		// Player: joker-5 low (a pair of fives) under 9-9-K-7-2; the CPU has no pair.
		start(0, 1, new Deck().deal(0, 51, 91, 92, 131, 71, 21, 123, 104, 83, 64, 43, 34, 24));
		playToTheComparison();
		assertEquals(Single_PaiGow.winString, text("noticeTv1"));
		assertEquals(Single_PaiGow.hand1String, text("noticeTvHand1"));
		assertEquals(Single_PaiGow.hand0String, text("noticeTvHand2"));
		assertAccounts(51, 46);
	}

	@Test
	public void aCpuRaiseInOneGameLeavesTheNextGameItsRaiseButton() throws Exception {
		// The player opens with 1 chip and the CPU, holding K-K, raises: no re-raise is offered.
		int[] kings = {23, 33, 43, 53, 63, 73, 83, 133, 134, 13, 14, 24, 34, 44};
		Deck deck = new Deck().deal(kings);
		// Rolls of 60 make the CPU raise the player's opening chip.
		deck.roll = 60;
		Single_PaiGow a = start(1, 1, deck);
		click(Single_PaiGow.bet1chipBtn, 6000);
		assertEquals(View.VISIBLE, Single_PaiGow.betCallBtn.getVisibility());
		assertEquals(View.INVISIBLE, Single_PaiGow.betRaiseBtn.getVisibility());
		exitByBackKey(a);
		game.pause().stop().destroy();

		// The next game: the CPU opens with 1 chip, and the player may raise it.
		start(1, 0, new Deck().deal(kings));
		assertEquals(Single_PaiGow.letFollow, text("noticeTv1"));
		assertEquals(View.VISIBLE, Single_PaiGow.betRaiseBtn.getVisibility());
	}

	/** The icons and coins on the table. */
	static int icons() {
		int n = 0;
		for (int i = 0; i < Single_PaiGow.parent.getChildCount(); i++)
			if (Single_PaiGow.parent.getChildAt(i) instanceof Icon)
				n++;
		return n;
	}

	/** Home, a while away, and back to a new round: only its ante coins lie on the table. */
	void home(int iconsOfANewRound) {
		// The game is stopped and left in the background; restart() and resume() bring it back.
		game.pause().stop();
		run(3000);
		game.restart().resume();
		run(3000);
		assertEquals(iconsOfANewRound, icons());
	}

	@Test
	public void homeDuringTheDealOrTheArrangingThenBackDealsANewRoundThatPlaysOut() throws Exception {
		Single_PaiGow a = start(1, 1, new Deck());
		int icons = icons();
		click(Single_PaiGow.bet1chipBtn, 0);
		// Runs one task at a time until countRunnable reaches 8, so home is pressed in the middle
		// of the deal.
		while ((Integer) get("countRunnable") < 8)
			shadowOf(Looper.getMainLooper()).runOneTask();
		home(icons);
		click(Single_PaiGow.bet1chipBtn, 6000);
		// This time home is pressed while the player is arranging.
		assertEquals(View.VISIBLE, Single_PaiGow.changeOKBtn.getVisibility());
		home(icons);
		// Back from home the round starts again, so the OK button stays hidden until the new deal
		// ends.
		assertEquals(View.INVISIBLE, Single_PaiGow.changeOKBtn.getVisibility());
		playToTheComparison();
		assertEquals(Single_PaiGow.winString, text("noticeTv1"));
		exitByBackKey(a);
	}
}
