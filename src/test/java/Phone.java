import java.lang.reflect.Field;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Starts the MIDlet in a test run by OnPhone, stops the canvas's own frame thread, and then drives
 * GameCanvas by hand: each frame is one paint, which updates then draws the current screen; keys
 * go through keyPressed and keyReleased. Private state is read by reflection.
 */
final class Phone
{
	/**
	 * Key codes passed to keyPressed. The screen ids are MainMenu.iCurrentScreen values.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;
	static final int PRESS_START = 1, MAIN_MENU = 2, INSTRUCTIONS = 3, STORY = 4, OPTIONS = 5, HIGH_SCORE = 6, CREDITS = 7,
			EXIT = 8, ENTER_NAME = 11, SUBMIT_SCORE = 12;
	static MainMidlet midlet;
	static GameCanvas canvas;
	static Image screenImage;
	static Graphics g;

	static void start() throws Exception
	{
		midlet = new MainMidlet();
		// Constructing MainMidlet sets MainMenu.screen.
		canvas = (GameCanvas)get(MainMenu.class, "screen");
		Field thread = field(GameCanvas.class, "thread");
		Thread frames = (Thread)thread.get(canvas);
		// The field is cleared before the join. After the join, only the test paints frames.
		thread.set(canvas, null);
		frames.join();
		// A 320 x 240 image stands in for the display, and pixel reads from it.
		screenImage = Image.createImage(320, 240);
		g = screenImage.getGraphics();
	}

	static void frames(int n)
	{
		for (int i = 0; i < n; i++)
			canvas.paint(g);
	}

	/** One frame with the key down, then its release. */
	static void press(int keyCode)
	{
		// The key is held down for exactly one frame.
		canvas.keyPressed(keyCode);
		frames(1);
		canvas.keyReleased(keyCode);
	}

	/** From the sound prompt through the intro and press-start screen to the main menu. */
	static void toMainMenu(int soundKey)
	{
		press(soundKey);
		// The intro takes 37 frames before press-start.
		frames(37);
		press(FIRE);
	}

	static int screen() throws Exception
	{
		return ((Integer)get(MainMenu.class, "iCurrentScreen")).intValue();
	}

	/** Moves the main menu's pointer down to the item. */
	static void select(int item) throws Exception
	{
		// Seven items, so seven presses reach any of them.
		for (int i = 0; i < 7 && ((Integer)get(MainMenu.class, "iSelectedMenuItem")).intValue() != item; i++)
			press(DOWN);
	}

	static void open(int item) throws Exception
	{
		select(item);
		press(FIRE);
	}

	/** From the sound prompt through START, loading, level select and the briefing to play. */
	static CricketScreen toPlay(int soundKey) throws Exception
	{
		toMainMenu(soundKey);
		open(0);
		// Loading is given up to 200 frames. Then fire picks the level, and fire again leaves the
		// briefing.
		for (int i = 0; i < 200 && GameCanvas.gameScreen.pageId == 0; i++)
			frames(1);
		press(FIRE);
		press(FIRE);
		return GameCanvas.gameScreen;
	}

	/**
	 * Waits for the aiming board to open and presses fire at full power, on the danger angle or
	 * else on a swing of 25 to 45 degrees off both danger angles, then runs the frames until the
	 * ball is recorded. Returns the ball's index.
	 */
	static int shot(boolean onDanger) throws Exception
	{
		int ball = game("deliveryIndex");
		for (int i = 0; i < 2000; i++)
		{
			int swing = Math.abs(game("swingX"));
			boolean danger = swing == game("shotStartA") || (GameCanvas.gameScreen.level >= 3 && swing == game("shotStartB"));
			// Ready once the board is filled and stopped and the swing is at full power, swingY =
			// ±100.
			if (game("powerFill") > 0 && game("panelVelocity") == 0 && Math.abs(game("swingY")) == 100
					&& (onDanger ? danger : !danger && swing >= 25 && swing <= 45))
				break;
			frames(1);
		}
		press(FIRE);
		// Waits up to 2000 frames for deliveryIndex to move past this ball.
		for (int i = 0; i < 2000 && game("deliveryIndex") == ball; i++)
			frames(1);
		return ball;
	}

	/** Runs frames while the game stays on the page, up to the limit. */
	static void untilPageIsNot(int page, int limit)
	{
		for (int i = 0; i < limit && GameCanvas.gameScreen.pageId == page; i++)
			frames(1);
	}

	static int game(String name) throws Exception
	{
		return ((Integer)field(CricketScreen.class, name).get(GameCanvas.gameScreen)).intValue();
	}

	static void setGame(String name, int value) throws Exception
	{
		field(CricketScreen.class, name).setInt(GameCanvas.gameScreen, value);
	}

	static Object of(Object owner, String name) throws Exception
	{
		return field(owner.getClass(), name).get(owner);
	}

	static void setOf(Object owner, String name, Object value) throws Exception
	{
		field(owner.getClass(), name).set(owner, value);
	}

	static int pixel(int x, int y)
	{
		int[] rgb = new int[1];
		screenImage.getRGB(rgb, 0, 1, x, y, 1, 1);
		// The alpha byte is masked off.
		return rgb[0] & 0xffffff;
	}

	static Object get(Class owner, String name) throws Exception
	{
		return field(owner, name).get(null);
	}

	private static Field field(Class owner, String name) throws Exception
	{
		Field f = owner.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
