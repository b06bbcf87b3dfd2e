import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MainMidlet extends MIDlet {
    
	private GameCanvas view;
	
    public MainMidlet()
    {
    	// The canvas is built and shown here in the constructor, so startApp has nothing to do.
    	// The canvas also starts its own frame thread.
    	view = new GameCanvas(this);
    	Display.getDisplay(this).setCurrent(view);
    }

    public void startApp() {
    }

    public void pauseApp() {
    	// The host pauses the MIDlet when it is hidden; the canvas pauses play then.
    	view.hideNotify();
    }

    /**
     * Saves the high score table on every destroy, whether or not the exit is unconditional.
     */
    public void destroyApp(boolean unconditional) {
    	// first save the preferences
    	MainMenu.highScores.save();
    }
}
