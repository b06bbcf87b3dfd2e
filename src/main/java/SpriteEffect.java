/*
 * Draws one of three images at a position chosen by state: states 0 and 1 show two bull images,
 * state 2 shows grass. State 1 counts its render calls, and update returns it to state 0 after 16.
 * State 3 draws nothing and becomes state 2 on the next update.
 */
import javax.microedition.lcdui.Graphics;

public final class SpriteEffect
{
	private CricketScreen owner;
	private int x,y;
	private int state;
	private int counter=0;
	private int frameIndex=0;
	private static int instances = 0;
	
	SpriteEffect(CricketScreen o)
	{
		owner = o;
	}
	
	protected final void render(Graphics graphics)
	{
		graphics.setClip(0,0,320,240);
		
		switch (state)
		{
		case 0:
			graphics.drawImage(CricketScreen.bullImage, x, y, 36);
			break;
		case 1:
			graphics.drawImage(CricketScreen.bullAltImage, x, y, 36);
			// counter only rises during render, so state 1 lasts 16 render calls before update
			// sends it back to 0.
			counter++;
			break;
		case 2:
			graphics.drawImage(CricketScreen.grassImage, x, y, 36);
			break;
		}
		graphics.setClip(0,0,320,240);
	}
	
	public final void setPosition(int x1, int y1)
	{
		x = x1;
		y = y1;
	}
	
	public final int getX()
	{
		return x;
	}
	
	public final int getY()
	{
		return y;
	}
	
	protected final void update()
	{
		switch (state)
		{
		case 0: 
			// frameIndex only counts here; nothing in this class draws with it.
			frameIndex++;
			break;
		case 1:
			if (counter > 15)
			{
				setState(0);
				counter = 0;
			}
			break;
		case 2:
			break;
		case 3:
			setState(2);
			break;
		}
	}
	
	protected final void setState(int s)
	{
		// Values outside 0-3 are ignored.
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
		case 3:
			state = 3;
			break;
		}
	}

}
