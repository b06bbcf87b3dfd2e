/*
 * Plays matches through the key and frame driver in Phone. The tests cover loading, level select,
 * the briefing, shots, wickets, boundaries, winning, losing and pausing. CricketScreen's private
 * fields are read and written by reflection. Some tests preset a field such as target or wickets
 * so that one ball decides the case under test. Page ids are checked as the game moves between
 * them: 0 loading, 1 level select, 2 briefing, 3 play, 4 pause, 5 win, 6 loss, 8 game over, 13
 * boundary and 15 new-game confirm.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(OnPhone.class)
public class MatchTest
{
	private static int[] results() throws Exception
	{
		// Holds one entry per ball: the runs scored, 0 for a dot, or -2 for a wicket.
		return (int[])Phone.of(GameCanvas.gameScreen, "deliveryResults");
	}

	/** Whether the game asked for the clip: with no sound device here, it is marked unplayable. */
	private static boolean clipAskedFor(int clip) throws Exception
	{
		return ((Object[])Phone.of(MainMenu.Sound, "players"))[clip] != null || ((boolean[])Phone.of(MainMenu.Sound, "unplayable"))[clip];
	}

	private static int stumpState() throws Exception
	{
		// A non-zero state means the near stumps are shown knocked over.
		return ((ImageSprite)Phone.of(GameCanvas.gameScreen, "nearStump")).getState();
	}

	/** Plays good shots until one scores at least the runs asked, leaving two of level 1's 18 balls. */
	private static int scoringShot(int minimum) throws Exception
	{
		for (int i = 0; i < 16; i++)
		{
			// Each call plays one full-power shot that avoids the danger angle and returns that
			// ball's index.
			int ball = Phone.shot(false);
			if (results()[ball] >= minimum)
				return ball;
		}
		fail("no shot scored " + minimum);
		return -1;
	}

	@Test
	public void startLoadsOneStepAFrameAnimatesTheBarThenOpensLevelSelect() throws Exception
	{
		Phone.start();
		Phone.toMainMenu(Phone.RIGHT_SOFT);
		Phone.open(0);
		assertEquals(1, GameCanvas.screenId);
		CricketScreen game = GameCanvas.gameScreen;
		assertEquals(0, game.pageId);
		// Loading runs one step per frame. After 5 frames the bowler frames exist but the time bar
		// does not; 12 more frames load the time bar and mark the game suspendable.
		Phone.frames(5);
		assertNotNull(CricketScreen.bowlerFrames[10]);
		assertNull(CricketScreen.timeBarImage);
		Phone.frames(12);
		assertNotNull(CricketScreen.timeBarImage);
		assertTrue(GameCanvas.suspendable);
		// 40 is only a starting value above zero. The check that follows needs the animated bar to
		// have moved above the screen's top edge before level select opens.
		int lowestBar = 40;
		for (int i = 0; i < 200 && game.pageId == 0; i++)
		{
			Phone.frames(1);
			lowestBar = Math.min(lowestBar, ((Integer)Phone.get(CricketScreen.class, "loadingBarY")).intValue());
		}
		assertTrue(lowestBar < 0);
		assertEquals(1, game.pageId);
	}

	@Test
	public void levelSelectMovesWithinTheUnlockedLevelsAndBackReturnsToTheMenu() throws Exception
	{
		HighScoreTable saved = new HighScoreTable("Template");
		// A stored count of 2 unlocks two levels, so level select starts on level 2 and DOWN
		// cannot move past it.
		saved.count = 2;
		saved.save();
		Phone.start();
		Phone.toMainMenu(Phone.RIGHT_SOFT);
		Phone.open(0);
		Phone.untilPageIsNot(0, 200);
		CricketScreen game = GameCanvas.gameScreen;
		assertEquals(2, game.level);
		Phone.press(Phone.DOWN);
		assertEquals(2, game.level);
		Phone.press(Phone.UP);
		// UP and '2' both move up a level; '8' moves down again before FIRE opens the briefing for
		// level 2.
		Phone.press('2');
		assertEquals(1, game.level);
		Phone.press('8');
		Phone.press(Phone.FIRE);
		assertEquals(2, game.pageId);
		assertEquals(2, game.level);
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(1, game.pageId);
		// Back from level select leaves the game screen; one more frame is needed before screenId
		// switches to the menu.
		Phone.press(Phone.RIGHT_SOFT);
		Phone.frames(1);
		assertEquals(0, GameCanvas.screenId);
		assertEquals(Phone.MAIN_MENU, Phone.screen());
	}

	@Test
	public void briefingDrawsATargetFromTheLevelsRangeAndFireStartsPlay() throws Exception
	{
		Phone.start();
		Phone.toMainMenu(Phone.RIGHT_SOFT);
		Phone.open(0);
		Phone.untilPageIsNot(0, 200);
		Phone.press(Phone.FIRE);
		CricketScreen game = GameCanvas.gameScreen;
		assertEquals(2, game.pageId);
		int target = Phone.game("target");
		// Level 1 draws a target from 35 to 39 and sets up 18 balls.
		assertTrue(target >= 35 && target <= 39);
		assertEquals(18, results().length);
		// '5' works as fire and starts play.
		Phone.press('5');
		assertEquals(3, game.pageId);
	}

	@Test
	public void aShotFliesAndItsDistanceGivesTheRuns() throws Exception
	{
		Phone.start();
		Phone.toPlay(Phone.RIGHT_SOFT);
		int ball = scoringShot(1);
		int distance = Phone.game("distance");
		// Runs follow the ball's distance, as in RulesTest. A distance of 2199 gives 1 + 1600 /
		// 1600 = 2. The total equals this ball's result because scoringShot stops at the first
		// ball that scores, so earlier balls added nothing.
		assertEquals(1 + (distance - 599) / 1600, results()[ball]);
		assertEquals(results()[ball], Phone.game("runs"));
		assertEquals(ball + 1, Phone.game("deliveryIndex"));
	}

	@Test
	public void aRunOutBarOrAShotOnTheDangerDotCostsAWicketKnocksTheStumpsAndPlaysTheClip() throws Exception
	{
		Phone.start();
		Phone.toPlay(Phone.LEFT_SOFT);
		// With no key pressed, the power bar runs out on the first ball. That records -2, costs a
		// wicket and knocks the stumps.
		for (int i = 0; i < 2000 && Phone.game("deliveryIndex") == 0; i++)
			Phone.frames(1);
		assertEquals(-2, results()[0]);
		assertEquals(1, Phone.game("wickets"));
		assertTrue(stumpState() != 0);
		assertTrue(clipAskedFor(1));
		// After 100 frames the stumps are standing again, state 0. A shot fired on the danger
		// angle is then also a wicket.
		Phone.frames(100);
		assertEquals(0, stumpState());
		int ball = Phone.shot(true);
		assertEquals(-2, results()[ball]);
		assertEquals(2, Phone.game("wickets"));
	}

	@Test
	public void fourOrMoreShowsTheBoundaryPageAndPlaysTheRunsClip() throws Exception
	{
		Phone.start();
		Phone.toPlay(Phone.LEFT_SOFT);
		// A target of 1000 cannot be reached, so the innings keeps going and the boundary page can
		// be seen.
		Phone.setGame("target", 1000);
		int ball = scoringShot(4);
		assertTrue(((Boolean)Phone.of(GameCanvas.gameScreen, "showingResult")).booleanValue());
		assertTrue(clipAskedFor(2));
		// A ball of four or more sets showingResult and asks for clip 2. Play then passes to the
		// boundary page 13 and back to 3 with the next ball ready.
		Phone.untilPageIsNot(3, 200);
		assertEquals(13, GameCanvas.gameScreen.pageId);
		Phone.untilPageIsNot(13, 100);
		assertEquals(3, GameCanvas.gameScreen.pageId);
		assertEquals(ball + 1, Phone.game("deliveryIndex"));
	}

	@Test
	public void reachingTheTargetWinsWithTheScoreAndBriefsTheNextLevel() throws Exception
	{
		Phone.start();
		Phone.toPlay(Phone.RIGHT_SOFT);
		// A target of 1 means the first scoring ball wins the level.
		Phone.setGame("target", 1);
		scoringShot(1);
		Phone.untilPageIsNot(3, 200);
		Phone.untilPageIsNot(13, 100);
		CricketScreen game = GameCanvas.gameScreen;
		assertEquals(5, game.pageId);
		// The win score is 100 per run, plus 100 per unused ball of level 1's 18, minus 100 per
		// wicket. For example, 1 run off the first ball with no wicket gives 100 + 17 × 100 =
		// 1800.
		int expected = Phone.game("runs") * 100 + (18 - Phone.game("deliveryIndex")) * 100 - Phone.game("wickets") * 100;
		assertEquals(expected, Phone.game("score"));
		Phone.press(Phone.FIRE);
		// Winning also raises the stored unlock count to 2, and FIRE goes straight to the level 2
		// briefing.
		assertEquals(2, game.level);
		assertEquals(2, game.pageId);
		assertEquals(2, MainMenu.highScores.count);
	}

	@Test
	public void winningTheLastLevelEndsOnTheGameOverPageAndChecksTheHighScore() throws Exception
	{
		Phone.start();
		Phone.toPlay(Phone.RIGHT_SOFT);
		CricketScreen game = GameCanvas.gameScreen;
		// Setting the level to 3 directly makes this win the last level's.
		game.level = 3;
		Phone.setGame("target", 1);
		scoringShot(1);
		Phone.untilPageIsNot(3, 200);
		Phone.untilPageIsNot(13, 100);
		Phone.press(Phone.FIRE);
		assertEquals(8, game.pageId);
		assertEquals(Phone.ENTER_NAME, Phone.screen());
		// Game over checks the score against the table and opens name entry. FIRE saves the name,
		// and a frame later the menu is active with needsReset set.
		Phone.press(Phone.FIRE);
		Phone.frames(1);
		assertEquals(0, GameCanvas.screenId);
		assertTrue(CricketScreen.needsReset);
	}

	@Test
	public void threeWicketsLoseYesReplaysFromLoadingNoEndsTheGameAndNewGameBriefsAgain() throws Exception
	{
		Phone.start();
		Phone.toPlay(Phone.RIGHT_SOFT);
		CricketScreen game = GameCanvas.gameScreen;
		// With two wickets preset, the next run-out ball is the third. It loses with a score of
		// runs × 100 − 300 and no bonus for unused balls.
		Phone.setGame("wickets", 2);
		Phone.untilPageIsNot(3, 2000);
		assertEquals(6, game.pageId);
		assertEquals(Phone.game("runs") * 100 - 300, Phone.game("score"));
		// Yes on the loss page replays from the loading page.
		Phone.press(Phone.LEFT_SOFT);
		assertEquals(0, game.pageId);
		Phone.untilPageIsNot(0, 200);
		Phone.press(Phone.FIRE);
		Phone.press(Phone.FIRE);
		Phone.setGame("wickets", 2);
		Phone.untilPageIsNot(3, 2000);
		// No on the loss page ends the game and sets needsReset. START then goes straight to level
		// select, and FIRE clears the flag.
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(Phone.MAIN_MENU, Phone.screen());
		Phone.frames(1);
		assertEquals(0, GameCanvas.screenId);
		assertTrue(CricketScreen.needsReset);
		Phone.open(0);
		assertEquals(1, game.pageId);
		Phone.press(Phone.FIRE);
		assertEquals(2, game.pageId);
		assertFalse(CricketScreen.needsReset);
	}

	@Test
	public void oversUsedUpLose() throws Exception
	{
		Phone.start();
		Phone.toPlay(Phone.RIGHT_SOFT);
		// With the last ball and over preset, the next ball is left to run out. It costs one
		// wicket and moves the over to 3, which ends the innings as a loss.
		Phone.setGame("deliveryIndex", 17);
		Phone.setGame("overIndex", 2);
		Phone.untilPageIsNot(3, 2000);
		assertEquals(6, GameCanvas.gameScreen.pageId);
		assertEquals(3, Phone.game("overIndex"));
		assertEquals(1, Phone.game("wickets"));
	}

	@Test
	public void pauseResumesConfirmsANewGameLeavesToTheMenuAndHidingPauses() throws Exception
	{
		Phone.start();
		CricketScreen game = Phone.toPlay(Phone.RIGHT_SOFT);
		// The right soft key pauses; FIRE on the first pause item resumes play.
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(4, game.pageId);
		Phone.press(Phone.FIRE);
		assertEquals(3, game.pageId);
		Phone.frames(30);
		Phone.press(Phone.RIGHT_SOFT);
		// DOWN then FIRE opens the new-game confirm page 15, and its back key returns to pause.
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		assertEquals(15, game.pageId);
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(4, game.pageId);
		// The next item leaves to the menu without setting needsReset, so START resumes the same
		// play page.
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		Phone.frames(1);
		assertEquals(0, GameCanvas.screenId);
		assertFalse(CricketScreen.needsReset);
		Phone.open(0);
		assertEquals(1, GameCanvas.screenId);
		assertEquals(3, game.pageId);
		// Hiding the MIDlet pauses the game. Confirming a new game from there goes back to loading
		// with needsReset set.
		Phone.midlet.pauseApp();
		assertEquals(4, game.pageId);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		Phone.press(Phone.LEFT_SOFT);
		assertEquals(0, game.pageId);
		assertTrue(CricketScreen.needsReset);
	}
}
