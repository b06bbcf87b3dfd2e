/*
 * Starts the game under the OnPhone runner, then presses keys and steps frames in order, checking
 * after each step the current screen, sound settings, loaded fonts and ground image, and the
 * high-score count.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(OnPhone.class)
public class StartTest
{
	@Test
	public void soundPromptLeadsThroughIntroToMainMenu() throws Exception
	{
		Phone.start();
		assertEquals(14, Phone.get(MainMenu.class, "iCurrentScreen"));
		// The left soft key answers the first prompt; after it, sound must be enabled with volume
		// 100.
		Phone.press(Phone.LEFT_SOFT);
		assertEquals(0, Phone.get(MainMenu.class, "iCurrentScreen"));
		assertTrue(MainMenu.Sound.enabled);
		assertEquals(100, MainMenu.Sound.volume);
		Phone.frames(37);
		assertEquals(Phone.PRESS_START, Phone.screen());
		assertNotNull(MainMenu.fonts[0]);
		assertNotNull(MainMenu.fonts[2]);
		assertNotNull(CricketScreen.groundImage);
		assertEquals(1, MainMenu.highScores.count);
		Phone.press(Phone.FIRE);
		assertEquals(Phone.MAIN_MENU, Phone.screen());
		Phone.frames(2);
	}
}
