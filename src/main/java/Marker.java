/*
 * Draws an animated figure from parrotFrames at a position; state 1 also draws a ball image beside
 * it. At construction only z equal to 0 sets anything: timer becomes 12, while other z values
 * leave timer at 0. resetX puts the figure back at x 160.
 */
import javax.microedition.lcdui.Graphics;

public final class Marker
{
	private CricketScreen owner;
	private int x,y;
	private int state;
	public static int instances=0;
	private byte animIndex;
	int timer;
	
	Marker(CricketScreen o, int z)
	{
		owner = o;
		if (z==0)
			{
				state = 0;
				timer = 12;
			}
	}
	
	protected final void render(Graphics graphics)
	{
		graphics.setClip(0,0,320,240);
		switch (state)
		{
		default:
			// animIndex alternates 0 and 1, but animIndex/2 is always 0, so this branch always
			// shows the first image.
			animIndex++;if (animIndex > 1) animIndex = 0;
			graphics.drawImage(CricketScreen.parrotFrames[animIndex/2],x, y, 33);
			break;
		case 1:
			animIndex++;
			if (animIndex > 1) animIndex = 0;
			byte frame = animIndex;
			// The ball is anchored by its bottom-right corner at (x+53, y-5) and drawn first, so
			// the figure is painted over it.
			graphics.drawImage(CricketScreen.ballFrames[0],x+53,y-5, 40); 
			// frame alternates 0 and 1 on every call, flipping between the first two images.
			graphics.drawImage(CricketScreen.parrotFrames[frame],x,y,33);
			break;
		}
		

		graphics.setClip(0,0,320,240);
		
	}
	
	public final void setPosition(int x1, int y1)
	{
		x = x1;
		y = y1;
	}
	
	public final void resetX(int c)
	{
		// The argument is ignored; x is always set to 160.
		x = 160;
	}
	
	public final int getX()
	{
		return x;
	}
	
	public final int getY()
	{
		return y;
	}
	
	protected final void setState(int s)
	{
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
