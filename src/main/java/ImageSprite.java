/*
 * Draws a stump at a position. State 0 shows the image given at construction, and states 1 and 2
 * play a short stump animation that stops on its last image. tick only counts time in state 0.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageSprite
{
	private CricketScreen owner;
	private int x,y;
	private int state;
	private int timer = 0;
	private Image image;
	private byte frameIndex;
	private static int instances = 0;
	
	ImageSprite(CricketScreen o, Image i)
	{
		owner = o;
		image = i;
		state = 0;
	}
	
	public final void setPosition(int x1, int y1)
	{
		x = x1;
		y = y1;
	}
	
	public final int getState()
	{
		return state;
	}
	
	public final int getX()
	{
		return x;
	}
	
	public final int getY()
	{
		return y;
	}
	
	protected final void render(Graphics graphics)
	{
		graphics.setClip(0,0,320,240);
		switch (state)
		{
		case 0:
			graphics.drawImage(image, x, y, 36);
		    break;
		case 1:
		case 2:
			// frameIndex rises to 3 and stays there, so frameIndex/2 shows image 0 on the first
			// call and image 1 from then on. setState does not reset it, so the animation plays
			// only once per sprite.
			if (frameIndex < 3)
				frameIndex++;
			graphics.drawImage(CricketScreen.stumpFrames[frameIndex/2], x, y, 36);
			break;
		}
		graphics.setClip(0,0,320,240);
	}
	
	protected final void tick()
	{
		switch (state)
		{
		case 0:
			timer++;
			break;
		case 1:
			break;
		}
	}
	
	protected final void setState(int s)
	{
		// Values outside 0-2 are ignored.
		switch(s)
		{
		case 0: 
			state = 0;
			break;
		case 1:
			state = 1;
			break;
		case 2:
			state = 2;
			break; 
		}
	}
}
