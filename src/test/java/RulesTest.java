/*
 * Tests the match rules directly: runs from distance, the win and loss scores at later levels, the
 * hat-trick panel, polygon overlap and projectile flight. Private CricketScreen methods are called
 * by reflection, and private fields are set through Phone so that each case starts from known
 * values. Most cases need a started phone, because CricketScreen draws on the canvas and the
 * menu's state; the projectile test needs none.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The rules the match rests on: runs, the end of an innings, the result panel, collisions, flight. */
@RunWith(OnPhone.class)
public class RulesTest
{
	private static Object call(Object owner, String name, Class[] types, Object[] args) throws Exception
	{
		// Looks the method up on CricketScreen with the exact parameter types given, then invokes
		// it on the owner, or statically when the owner is null.
		Method m = CricketScreen.class.getDeclaredMethod(name, types);
		m.setAccessible(true);
		return m.invoke(owner, args);
	}

	/**
	 * Sets the ball's distance and the bowled and scored flags, records the ball, and returns the
	 * entry stored at that ball's index.
	 */
	private static int record(CricketScreen game, int distance, boolean bowled, boolean scored) throws Exception
	{
		Phone.setGame("distance", distance);
		Phone.setOf(game, "bowled", Boolean.valueOf(bowled));
		Phone.setOf(game, "scored", Boolean.valueOf(scored));
		int ball = Phone.game("deliveryIndex");
		call(game, "recordDelivery", new Class[0], new Object[0]);
		return ((int[])Phone.of(game, "deliveryResults"))[ball];
	}

	@Test
	public void runsComeFromDistanceFrom800AndShorterBallsAreDotsOrWickets() throws Exception
	{
		Phone.start();
		Phone.toMainMenu(Phone.RIGHT_SOFT);
		CricketScreen game = GameCanvas.gameScreen = new CricketScreen(Phone.canvas);
		call(game, "resetDeliveries", new Class[0], new Object[0]);
		// From 800 up, runs are 1 + (distance − 599) / 1600, and bowled makes no difference. 800
		// and 2198 give 1, 2199 gives 2, and 5399 gives 1 + 4800 / 1600 = 4.
		assertEquals(1, record(game, 800, true, false));
		assertEquals(1, record(game, 2198, false, false));
		assertEquals(2, record(game, 2199, false, false));
				assertEquals(4, record(game, 5399, false, true));
		// A four shows the result panel and holds it for 60 frames.
		assertTrue(((Boolean)Phone.of(game, "showingResult")).booleanValue());
		assertEquals(60, Phone.game("pauseFrames"));
		// Below 800, only a scored ball that was not bowled is a dot, 0; every other combination
		// is a wicket, -2.
		assertEquals(0, record(game, 799, false, true));
		assertEquals(-2, record(game, 799, true, true));
		assertEquals(-2, record(game, 799, false, false));
		// The three balls under 800 add no runs, so the total is 1 + 1 + 2 + 4 = 8 over seven
		// balls.
		assertEquals(1 + 1 + 2 + 4, Phone.game("runs"));
		assertEquals(7, Phone.game("deliveryIndex"));
	}

	@Test
	public void laterLevelsCountTheirOwnOversForTheWinScoreAndTheLoss() throws Exception
	{
		Phone.start();
		CricketScreen game = Phone.toPlay(Phone.RIGHT_SOFT);
		game.level = 3;
		Phone.setGame("runs", 50);
		Phone.setGame("target", 45);
		Phone.setGame("deliveryIndex", 5);
		// Level 3 has 24 balls, so with 50 runs, 5 balls used and 1 wicket, the win score is 5000
		// + 19 × 100 − 100 = 6800.
		Phone.setGame("wickets", 1);
		((Character)Phone.of(game, "batsman")).timer = 100;
		// A single frame after the batsman's timer is set is enough for the game to reach the end
		// of the innings.
		Phone.frames(1);
		assertEquals(5, game.pageId);
		assertEquals(5000 + (24 - 5) * 100 - 100, Phone.game("score"));

		game.level = 2;
		game.pageId = 3;
		Phone.setGame("score", 0);
		Phone.setGame("runs", 20);
		Phone.setGame("deliveryIndex", 18);
		// On level 2, 18 balls and over 2 end the innings as a loss. The loss score has no ball
		// bonus, so 20 runs and the wicket still counted give 2000 − 100.
		Phone.setGame("overIndex", 2);
		((Character)Phone.of(game, "batsman")).timer = 100;
		Phone.frames(1);
		assertEquals(6, game.pageId);
		assertEquals(2000 - 100, Phone.game("score"));
	}

	/** Plays out a ball with the bar run out: is a fourth line drawn on its result panel? */
	private static boolean fourthPanelLineDrawn() throws Exception
	{
		int ball = Phone.game("deliveryIndex");
		for (int i = 0; i < 2000 && Phone.game("deliveryIndex") == ball; i++)
			Phone.frames(1);
		// Waits up to 60 frames for the result panel's velocity to read -1.
		for (int i = 0; i < 60 && Phone.game("panelVelocity") != -1; i++)
			Phone.frames(1);
		int row = Phone.game("panelY") + 20 + 10 + 48 + 6;
		// Compares every pixel along the row the test reads as the panel's fourth line with the
		// row's first pixel. Any difference means text was drawn there.
		for (int x = 62; x < 258; x++)
			if (Phone.pixel(x, row) != Phone.pixel(62, row))
				return true;
		return false;
	}

	@Test
	public void theHatTrickPanelShowsOnTheThirdWicketInARowOnly() throws Exception
	{
		Phone.start();
		Phone.toPlay(Phone.RIGHT_SOFT);
		// Each ball is left to run out, so every ball is a wicket. Only the third in a row draws
		// the fourth line.
		assertFalse(fourthPanelLineDrawn());
		assertFalse(fourthPanelLineDrawn());
		assertTrue(fourthPanelLineDrawn());
	}

	@Test
	public void polygonsOverlapOnlyWhenNoEdgeOfEitherSeparatesThem() throws Exception
	{
		Method overlap = CricketScreen.class.getDeclaredMethod("polygonsOverlap", new Class[] { int[].class, int[].class, int[].class, int[].class });
		overlap.setAccessible(true);
		int[] squareX = { 0, 10, 10, 0 }, squareY = { 0, 0, 10, 10 };
		// Against the 10 × 10 square: an overlap, edges touching at x = 10 (which counts as
		// overlap), and a gap at x = 11. Then come two diamonds. The first lies clear only because
		// its edge x + y = 21 passes beyond the corner (10, 10), where x + y = 20, so the edges of
		// both polygons must be tested. The second touches the square at (10, 3).
		Object[][] cases = {
			{ new int[] { 5, 15, 15, 5 }, new int[] { 5, 5, 15, 15 }, Boolean.TRUE },
			{ new int[] { 10, 20, 20, 10 }, new int[] { 0, 0, 10, 10 }, Boolean.TRUE },
			{ new int[] { 11, 20, 20, 11 }, new int[] { 0, 0, 10, 10 }, Boolean.FALSE },
			{ new int[] { 14, 21, 14, 7 }, new int[] { 7, 14, 21, 14 }, Boolean.FALSE },
			{ new int[] { 10, 17, 10, 3 }, new int[] { 3, 10, 17, 10 }, Boolean.TRUE },
		};
		for (int i = 0; i < cases.length; i++)
			assertEquals("case " + i, cases[i][2], overlap.invoke(null, new Object[] { squareX, squareY, cases[i][0], cases[i][1] }));
	}

	@Test
	public void projectileStepsAlongItsAngleAndSpeedWithGravity() throws Exception
	{
		Projectile ball = new Projectile();
		ball.setBase(100, 200);
		ball.setTarget(45, 20);
		ball.updateVelocity();
		// Speed 20 at 45 degrees gives 20 × cos 45° ≈ 14.1, kept as 14.
		assertEquals(14, ball.velocityX);
		// The first step leaves the ball at its base. After that x grows by 14 each step, while y
		// rises by 7, 5, 5 and then 3 as gravity slows the climb.
		int[][] expected = { { 100, 200 }, { 114, 193 }, { 128, 188 }, { 142, 183 }, { 156, 180 } };
		for (int t = 0; t < expected.length; t++)
		{
			ball.step();
			assertEquals("x at " + t, expected[t][0], ball.x);
			assertEquals("y at " + t, expected[t][1], ball.y);
		}
	}
}
