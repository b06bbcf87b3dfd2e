/*
 * Checks the main menu: the sound prompt, the intro, pointer movement, the paged text screens,
 * text wrapping, the sound settings, the top-score screen, exit, and the stored settings record.
 * Each test starts a fresh phone whose record store is empty. Where a test needs stored values, it
 * first saves them through a HighScoreTable named "Template", the record the game reads at start.
 * Screens are identified by MainMenu's current-screen id through the constants in Phone.
 */
import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(OnPhone.class)
public class MenuTest
{
	@Test
	public void rightSoftKeyTurnsSoundOffAndIntroReadsLevelFromStore() throws Exception
	{
		HighScoreTable saved = new HighScoreTable("Template");
		saved.count = 2;
		saved.save();
		Phone.start();
		// Declining sound at the first prompt turns it off and sets the volume to 0. The 37 intro
		// frames reach press-start, by which point the level has been read from the store's count.
		Phone.press(Phone.RIGHT_SOFT);
		assertFalse(MainMenu.Sound.enabled);
		assertEquals(0, MainMenu.Sound.volume);
		Phone.frames(37);
		assertEquals(Phone.PRESS_START, Phone.screen());
		assertEquals(2, MainMenu.level);
	}

	@Test
	public void pointerWrapsAtBothEndsAndFireOpensItsItem() throws Exception
	{
		Phone.start();
		Phone.toMainMenu(Phone.LEFT_SOFT);
		Phone.select(0);
		// The menu has seven items, 0 to 6. UP from the first wraps to the last, and '8' from the
		// last wraps back to 0.
		Phone.press(Phone.UP);
		assertEquals(6, Phone.get(MainMenu.class, "iSelectedMenuItem"));
		Phone.press('8');
		assertEquals(0, Phone.get(MainMenu.class, "iSelectedMenuItem"));
		Phone.press(Phone.DOWN);
		// '5' works as fire and opens item 1, the story.
		Phone.press('5');
		assertEquals(Phone.STORY, Phone.screen());
	}

	@Test
	public void textScreensPageSixLinesUpToTheLastPageAndBack() throws Exception
	{
		Phone.start();
		Phone.toMainMenu(Phone.LEFT_SOFT);
		int[] items = { 1, 2, 5 };
		int[] screens = { Phone.STORY, Phone.INSTRUCTIONS, Phone.CREDITS };
		for (int i = 0; i < items.length; i++)
		{
			Phone.open(items[i]);
			assertEquals(screens[i], Phone.screen());
			// Each page holds six lines, so the last page is (lines − 1) / 6; for example, 13
			// lines give page 2.
			int lastPage = (((Vector)Phone.get(MainMenu.class, "vecText")).size() - 1) / 6;
			assertTrue(lastPage > 0);
			// Pressing down twice more than there are pages, alternating DOWN and '8', shows that
			// scrolling stops at the last page.
			for (int page = 0; page < lastPage + 2; page++)
				Phone.press(page % 2 == 0 ? Phone.DOWN : '8');
			assertEquals(lastPage, Phone.get(MainMenu.class, "iScrollPos"));
			// '2' moves back exactly one page.
			Phone.press('2');
			assertEquals(lastPage - 1, Phone.get(MainMenu.class, "iScrollPos"));
			Phone.press(Phone.RIGHT_SOFT);
			assertEquals(Phone.MAIN_MENU, Phone.screen());
		}
	}

	@Test
	public void wrapTextBreaksAtMarksAndByWidth() throws Exception
	{
		java.lang.reflect.Method wrap = MainMenu.class.getDeclaredMethod("wrapText", new Class[] { String.class, int.class });
		wrap.setAccessible(true);
		// A '^' forces a line break and is itself dropped, so the first line keeps its trailing
		// space.
		Vector lines = (Vector)wrap.invoke(null, new Object[] { "AB ^CD EF", new Integer(200) });
		assertEquals("AB ", lines.elementAt(0));
		assertEquals("CD EF", lines.elementAt(1));
		lines = (Vector)wrap.invoke(null, new Object[] { "ONE TWO THREE FOUR FIVE SIX", new Integer(60) });
		StringBuffer joined = new StringBuffer();
		// Face 0, style 0, size 8 are MIDP's system, plain and small font, which the test uses to
		// measure each line's width.
		javax.microedition.lcdui.Font font = javax.microedition.lcdui.Font.getFont(0, 0, 8);
		for (int i = 0; i < lines.size(); i++)
		{
			// Every trimmed line must measure under 50 pixels for a wrap width of 60.
			assertTrue(lines.elementAt(i) + " too wide", font.stringWidth(((String)lines.elementAt(i)).trim()) < 50);
			joined.append(lines.elementAt(i));
		}
		assertTrue(lines.size() > 2);
		// Joining the lines gives back the input exactly, so wrapping loses no characters, spaces
		// included.
		assertEquals("ONE TWO THREE FOUR FIVE SIX", joined.toString());
	}

	@Test
	public void soundSettingsStepTheVolumeAndToggleMute() throws Exception
	{
		Phone.start();
		Phone.toMainMenu(Phone.LEFT_SOFT);
		Phone.open(3);
		assertEquals(Phone.OPTIONS, Phone.screen());
		// RIGHT and LEFT step the volume by 10, and the volume never goes above 100.
		Phone.press(Phone.RIGHT);
		assertEquals(100, MainMenu.Sound.volume);
		Phone.press(Phone.LEFT);
		assertEquals(90, MainMenu.Sound.volume);
		// Ten presses of '4' take the volume from 90 to 0. Reaching 0 also turns sound off.
		for (int i = 0; i < 10; i++)
			Phone.press('4');
		assertFalse(MainMenu.Sound.enabled);
		assertEquals(0, MainMenu.Sound.volume);
		Phone.press(Phone.RIGHT);
		// Raising the volume from 0 turns sound back on; two steps give 20.
		Phone.press('6');
		assertTrue(MainMenu.Sound.enabled);
		assertEquals(20, MainMenu.Sound.volume);
		Phone.press(Phone.DOWN);
		assertEquals(1, GameCanvas.iSoundRow);
		// FIRE on the second row toggles mute. After unmuting, the volume is 10.
		Phone.press(Phone.FIRE);
		assertFalse(MainMenu.Sound.enabled);
		Phone.press(Phone.FIRE);
		assertTrue(MainMenu.Sound.enabled);
		assertEquals(10, MainMenu.Sound.volume);
		Phone.press(Phone.UP);
		assertEquals(0, GameCanvas.iSoundRow);
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(Phone.MAIN_MENU, Phone.screen());
	}

	@Test
	public void topScoreShowsTheStoredTable() throws Exception
	{
		HighScoreTable saved = new HighScoreTable("Template");
		saved.names = new String[] { "ANN", "BOB", "CAT", "DAN", "EVE" };
		saved.scores = new int[] { 900, 700, 500, 300, 100 };
		// The table's count is set to 1 only to give a valid stored record; the screen under test
		// shows the names and scores.
		saved.count = 1;
		saved.save();
		Phone.start();
		Phone.toMainMenu(Phone.LEFT_SOFT);
		Phone.open(4);
		assertEquals(Phone.HIGH_SCORE, Phone.screen());
		assertEquals("CAT", MainMenu.highScores.names[2]);
		assertEquals(500, MainMenu.highScores.scores[2]);
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(Phone.MAIN_MENU, Phone.screen());
	}

	@Test
	public void exitSavesLevelAndSoundFlagAndTheNextStartReadsThemBack() throws Exception
	{
		Phone.start();
		Phone.toMainMenu(Phone.LEFT_SOFT);
		Phone.open(6);
		assertEquals(Phone.EXIT, Phone.screen());
		// The right soft key on the exit screen cancels and returns to the menu.
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(Phone.MAIN_MENU, Phone.screen());
		Phone.open(6);
		// A suspendable game at level 3 is installed by hand, so exiting has a level to save.
		GameCanvas.suspendable = true;
		GameCanvas.gameScreen = new CricketScreen(Phone.canvas);
		GameCanvas.gameScreen.level = 3;
		Phone.press(Phone.LEFT_SOFT);
		// MicroEmulator's MIDlet keeps a private destroyed flag, which the test reads to confirm
		// that the left soft key ended the application.
		java.lang.reflect.Field destroyed = MIDlet.class.getDeclaredField("destroyed");
		destroyed.setAccessible(true);
		assertTrue(destroyed.getBoolean(Phone.midlet));

		HighScoreTable stored = new HighScoreTable("Template");
		stored.load();
		// Exit saved the game's level as the count and the sound flag, which is on because the
		// prompt was answered with the left soft key. The next start reads level 3 back.
		assertEquals(3, stored.count);
		assertTrue(stored.enabled);
		Phone.start();
		Phone.toMainMenu(Phone.RIGHT_SOFT);
		assertEquals(3, MainMenu.level);
	}

	@Test
	public void tableSaveAndLoadRoundTripAndEmptyStoreDefaults() throws Exception
	{
		try
		{
			// Deleting the store may fail when it does not exist yet; either way the test begins
			// with no "Round" store.
			javax.microedition.rms.RecordStore.deleteRecordStore("Round");
		}
		catch (Exception none)
		{
		}
		HighScoreTable empty = new HighScoreTable("Round");
		// Loading from an empty store leaves the default table, whose first name is "WE".
		empty.load();
		assertEquals("WE", empty.names[0]);
		HighScoreTable table = new HighScoreTable("Round");
		table.names = new String[] { "A", "B", "C", "D", "E" };
		table.scores = new int[] { 5, 4, 3, 2, 1 };
		table.count = 3;
		table.enabled = true;
		table.save();
		HighScoreTable read = new HighScoreTable("Round");
		read.load();
		assertArrayEquals(table.names, read.names);
		assertArrayEquals(table.scores, read.scores);
		assertEquals(3, read.count);
		assertTrue(read.enabled);
	}
}
