/*
 * Checks the high-score path end to end: multi-tap name entry, saving to the record store, the
 * score submission round trip, and the table's ranking and shifting rules. Each test starts a
 * fresh phone with Phone.start and passes the sound prompt with the right soft key. It then drives
 * MainMenu through keys and frames and reads its private fields by reflection. The submission test
 * runs a desktop ScoreServer and points the system property score.url at it, so ScoreSubmitter's
 * request reaches that server.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;

import server.ScoreServer;

@RunWith(OnPhone.class)
public class HighScoreTest
{
	private static String typed() throws Exception
	{
		// The name being typed is read from the menu's buffer, so each check sees the letter a key
		// press has just added or changed.
		return Phone.get(MainMenu.class, "sbPlayerName").toString();
	}

	@Test
	public void aNewHighScoreTakesAMultiTapNameAndKeepsItInTheStore() throws Exception
	{
		Phone.start();
		Phone.toMainMenu(Phone.RIGHT_SOFT);
		GameCanvas.menuScreen.checkHighScore(500);
		assertEquals(Phone.ENTER_NAME, Phone.screen());
		// Two presses of '4' cycle g to h inside one letter; the 21 idle frames then commit it, so
		// the next '4' starts a new letter, g.
		Phone.press('4');
		Phone.press('4');
		assertEquals("h", typed());
		Phone.frames(21);
		Phone.press('4');
		// A different key commits the pending letter at once, so '4', '2', '6' give g, a, m with
		// no pause between them.
		Phone.press('2');
		Phone.press('6');
		assertEquals("hgam", typed());
		// '*' deletes the last letter, and the next key types a fresh one.
		Phone.press('*');
		assertEquals("hga", typed());
		Phone.press('6');
		assertEquals("hgam", typed());
		Phone.press('*');
		// After '*' drops the m, the keys 0, 2, 4, 6 and 8, pressed once each, give the first mark
		// of each key: "0agmt". This makes "hga0agmt".
		for (int key = '0'; key <= '9'; key += 2)
			Phone.press(key);
		String name = typed();
		assertEquals("hga0agmt", name);
		Phone.press(Phone.FIRE);
		assertEquals(Phone.HIGH_SCORE, Phone.screen());
		assertEquals(name, MainMenu.highScores.names[0]);
		assertEquals(500, MainMenu.highScores.scores[0]);
		// The new 500 takes the first slot and pushes the former leader, "WE", down to the second.
		assertEquals("WE", MainMenu.highScores.names[1]);

		// A second start rebuilds every static, so the name and score can only come back from the
		// record store.
		Phone.start();
		Phone.toMainMenu(Phone.RIGHT_SOFT);
		assertEquals(name, MainMenu.highScores.names[0]);
		assertEquals(500, MainMenu.highScores.scores[0]);
	}

	@Test
	public void cancelOrAScoreThatBeatsNoEntryGoesToTheMenu() throws Exception
	{
		Phone.start();
		Phone.toMainMenu(Phone.RIGHT_SOFT);
		// A score of 0 beats no entry and leaves the menu where it was. A score of 10 opens name
		// entry, which shows that the default table holds zero scores.
		GameCanvas.menuScreen.checkHighScore(0);
		assertEquals(Phone.MAIN_MENU, Phone.screen());
		GameCanvas.menuScreen.checkHighScore(10);
		Phone.press('0');
		Phone.press('*');
		Phone.press('0');
		assertEquals("0", typed());
		// The right soft key cancels the entry, so the table's top score is still 0.
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(Phone.MAIN_MENU, Phone.screen());
		assertEquals(0, MainMenu.highScores.scores[0]);
	}

	@Test
	public void topScoresBackAfterANewNameLeadsToSubmitWhoseOkSendsItToTheServer() throws Exception
	{
		ScoreServer server = new ScoreServer();
		// Port 0 lets the server take any free port. The URL built from it is what ScoreSubmitter
		// reads.
		System.setProperty("score.url", "http://localhost:" + server.start(0) + "/scores");
		try
		{
			Phone.start();
			Phone.toMainMenu(Phone.RIGHT_SOFT);
			GameCanvas.menuScreen.checkHighScore(4200);
			Phone.press('8');
			Phone.press('6');
			Phone.press(Phone.LEFT_SOFT);
			Phone.press(Phone.RIGHT_SOFT);
			assertEquals(Phone.SUBMIT_SCORE, Phone.screen());
			// OK on the submit screen starts the ScoreSubmitter thread and returns to the menu
			// before the reply arrives.
			Phone.press(Phone.LEFT_SOFT);
			assertEquals(Phone.MAIN_MENU, Phone.screen());
			String[] names = (String[])Phone.get(MainMenu.class, "strHighScoreNames");
			// Polls for up to about five seconds, 100 waits of 50 ms, until the reply replaces the
			// "empty" placeholder in the shared names array.
			for (int i = 0; i < 100 && names[0].equals("empty"); i++)
				Thread.sleep(50);
			assertEquals("tm", names[0]);
			assertEquals("4200", ((String[])Phone.get(MainMenu.class, "strHighScores"))[0]);

			Phone.open(4);
			Phone.press(Phone.RIGHT_SOFT);
			assertEquals(Phone.MAIN_MENU, Phone.screen());
		}
		finally
		{
			// Stops the server even when an assertion fails, so the port is not left open.
			server.stop();
		}
	}

	@Test
	public void checkHighScoreFindsTheFirstBeatenEntryAndAddScoreShiftsTheRestDown() throws Exception
	{
		HighScoreTable saved = new HighScoreTable("Template");
		saved.scores = new int[] { 900, 700, 500, 300, 100 };
		saved.save();
		Phone.start();
		Phone.toMainMenu(Phone.RIGHT_SOFT);
		// Equalling the last entry, 100, is not enough; 101 beats it and lands at index 4. 600
		// first beats 500, at index 2.
		GameCanvas.menuScreen.checkHighScore(100);
		assertEquals(Phone.MAIN_MENU, Phone.screen());
		GameCanvas.menuScreen.checkHighScore(101);
		assertEquals(4, Phone.get(MainMenu.class, "iPlayerPosition"));
		GameCanvas.menuScreen.checkHighScore(600);
		assertEquals(2, Phone.get(MainMenu.class, "iPlayerPosition"));

		// Inserting at 2 moves 500 and 300 down one slot and drops 100. The name list shows that
		// the defaults held SAM and SANDY in slots 2 and 3.
		MainMenu.highScores.addScore(2, 600, "NEW");
		assertArrayEquals(new int[] { 900, 700, 600, 500, 300 }, MainMenu.highScores.scores);
		assertArrayEquals(new String[] { "TONY", "JULIE", "NEW", "SAM", "SANDY" }, MainMenu.highScores.names);
		// Adding at the last index overwrites that slot with no shift. Reloading the table shows
		// that addScore also saved it.
		MainMenu.highScores.addScore(4, 400, "LAST");
		assertEquals("LAST", MainMenu.highScores.names[4]);
		HighScoreTable stored = new HighScoreTable("Template");
		stored.load();
		assertArrayEquals(new int[] { 900, 700, 600, 500, 400 }, stored.scores);
	}

	@Test
	public void parseHighScoresFillsTheSlotsAndNullMeansNone() throws Exception
	{
		// The arrays are fetched before the calls, so the checks pass only if parseHighScores
		// writes into the same arrays rather than replacing them.
		String[] names = (String[])Phone.get(MainMenu.class, "strHighScoreNames");
		String[] scores = (String[])Phone.get(MainMenu.class, "strHighScores");
		// Two name~~score pairs fill slots 0 and 1, and slot 2 keeps its "empty" placeholder.
		MainMenu.parseHighScores("ann~~50~~bob~~40~~");
		assertEquals("bob", names[1]);
		assertEquals("40", scores[1]);
		assertEquals("empty", names[2]);
		// The literal text null, for a name or a score, shows as "empty" or "--".
		MainMenu.parseHighScores("null~~null");
		assertEquals("empty", names[0]);
		assertEquals("--", scores[0]);
	}
}
