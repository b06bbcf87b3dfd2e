/*
 * Runs the game loop on a full-screen canvas. A thread requests a repaint about every 60 ms, and
 * each paint folds key input into bit masks, updates the current screen (menu or game, chosen by
 * screenId) and then draws it. Key callbacks turn key codes into one bit each through keyToAction
 * and collect presses and releases until the next paint. Screens read the input through the static
 * fields iKeys, iKeysState and iKey. exitApp saves the high scores before destroying the MIDlet.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas implements Runnable
{
	private Thread thread;
	/**
	 * Presses and releases seen since the last paint, as keyToAction bits; paint clears both.
	 */
	private int pendingPressed = 0;
	private int pendingReleased = 0;
	static int iKeys = 0;
	static int iKeysState = 0;
	private static int lastAction;
	public static int iKey;
	static int screenId=0; // 0-Main Menu, 1-Game
	protected static MainMenu menuScreen;
	protected static CricketScreen gameScreen;
    private static MainMidlet midlet;
    static boolean suspendable;
    static byte status;
    static int iSoundRow; // sound settings row: 0 volume, 1 mute
	
	public GameCanvas(MainMidlet m)
	{
		setFullScreenMode(true);
		midlet = m;
		menuScreen = new MainMenu(this);
		thread = new Thread(this);
		thread.start();
	}
	
	public final void showNotify()
	{
	}
	
	public final void hideNotify()
	{
		// Hiding moves the game from page 3 to page 4 only when suspendable is set, so gameScreen
		// must already exist once suspendable is true.
		if (suspendable && gameScreen.pageId == 3)
		gameScreen.pageId = 4;
	}

	public final void paint(Graphics graphics)
	{
		// Key events from the event thread collect in the pending masks and are folded in once per
		// paint. So iKeys holds only keys pressed since the last frame, and iKeysState stays
		// set until release.
		iKeys=pendingPressed; iKeysState|=pendingPressed;
		// A key pressed and released within one frame still shows in iKeys for that frame, but its
		// release clears it from iKeysState in the same paint.
		iKeysState=iKeysState&(~pendingReleased); pendingPressed=0;
		pendingReleased=0;
		
		
		// The update switch runs before the draw switch and screenId is read again, so a screen
		// change made during update is drawn in the same paint.
		switch (screenId)
		{
		case 1:
			gameScreen.update();
			// iKey and lastAction are cleared after each update, so a key press is seen by only
			// one update.
			lastAction = 0;
			iKey = 0;
			break;
		case 0:
			menuScreen.update();
			lastAction = 0;
			iKey = 0;
			break;
		}
		
		switch(screenId)
		{
		case 0:
			menuScreen.paint(graphics);
			break;
		case 1:
			gameScreen.drawPage(graphics);
			break;
		}
	}
	
	public final void run() 
	{
	 // The loop keeps running while thread still refers to the running thread.
	 while(Thread.currentThread() == thread)
	 {
		 try
		 {
			 // repaint only queues a paint and returns, so the measured time is short and the
			 // sleep fills most of the 60 ms.
			 long time = System.currentTimeMillis();
			 repaint();
			 time = System.currentTimeMillis() - time;
			 if (time < 60)
				 Thread.sleep(60 - time); // one frame every 60 ms
		 }
		 catch (Exception exception) 
		 {
			 // An exception is logged and the loop goes on with the next frame.
			 System.out.println("Exception in thread run");
		 }
	 }
	}
	
	public static void exitApp()
	{
		// first save the preferences
		MainMenu.highScores.save();

		midlet.destroyApp(true);
    	midlet.notifyDestroyed();
	}
	
	 protected final void keyPressed(int keyCode)
	 {
	 	 // Only positive codes, the character keys, are kept in iKey. Negative game-key codes
	 	 // still map to actions.
	 	 if (keyCode>0)
	 	 {
	 	 	iKey = keyCode;
	 	 }
	 	 pendingPressed|=keyToAction(keyCode);
	 	 lastAction = (keyToAction(keyCode));
	 }
	 
	 protected final void keyReleased(int keyCode)
	 {
	 	 int action = keyToAction(keyCode);
	 	 pendingReleased|=action;
	 }
	 
	 /**
	  * Each mapped key gets its own bit, so held keys combine into one mask: keys 5 and 6 together
	  * give 0x20 | 0x40 = 0x60. Unmapped codes map to 0 and change nothing.
	  */
	 private static int keyToAction(int keyCode)
    {
        switch (keyCode)
        {
        case Canvas.KEY_NUM0:
            return 0x00001;
        case Canvas.KEY_NUM1:
            return 0x00002;
        case Canvas.KEY_NUM2:
            return 0x00004;
        case Canvas.KEY_NUM3:
            return 0x00008;
        case Canvas.KEY_NUM4:
            return 0x00010;
        case Canvas.KEY_NUM5:
            return 0x00020;
        case Canvas.KEY_NUM6:
            return 0x00040;
        case Canvas.KEY_NUM7:
            return 0x00080;
        case Canvas.KEY_NUM8:
            return 0x00100;
        case Canvas.KEY_NUM9:
            return 0x00200;
        case -1:
        	return 0x00400;
        case -2:
        	return 0x00800;
        case -3:
        	return 0x01000;
        case -4:
        	return 0x02000;
        case -5:
        	return 0x04000;
        case -6:
        	return 0x08000;
        case -7:
        	return 0x10000;
        case -8:
        	return 0x20000;
        case Canvas.KEY_STAR:
        	return 0x40000;
        case Canvas.KEY_POUND:
        	return 0x80000;
        }
        return 0;
    }

}
