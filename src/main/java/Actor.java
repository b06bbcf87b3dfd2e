/*
 * Draws and advances a ball sprite driven by an integer state that the owning screen sets through
 * setState. update reads the owner's bowler timer to move from state 1 to state 4. render picks
 * ball images by state and counts frames itself for the bounce (state 3) and the three-image spin
 * (state 4). Because render advances the frame counter, animation speed follows the number of
 * render calls.
 */
import javax.microedition.lcdui.Graphics;

public final class Actor
{
	private CricketScreen owner;
	private int x,y;
	private int state;
	/**
	 * Set when the state-3 bounce has run its eight frames; within this class only render sets it,
	 * and nothing here clears it.
	 */
	boolean done;
	
	int timer = 0;
	private int frame;
	private static int instances = 0;
	
	Actor(CricketScreen o)
	{
		owner = o;
		state = 0;
		setPosition(120,272);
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
		case 1:
			break;
		case 2:
			graphics.drawImage(CricketScreen.ballFrames[0], x, y, 36);
			break;
		case 3:
			if (owner.scored && !owner.bowled && !done)
			{
				// frame counts render calls, and frame/2 picks bounce images 0 to 3 for frames 1
				// to 7 (frame 5 gives image 2); frame 8 ends the bounce on image 3.
				frame++;
				if (frame >= 8)
				{
					done = true;
					frame = 0;
					graphics.drawImage(CricketScreen.ballBounceFrames[3],x,y,36);
				}
				else
					graphics.drawImage(CricketScreen.ballBounceFrames[frame/2],x,y,36);
			}
			else
				graphics.drawImage(CricketScreen.ballFrames[0], x, y, 36);
			break;
		case 4:
			// Frames 1-3 show image 0, 4-6 image 1 and 7-9 image 2; frame 10 resets to 0 and shows
			// image 0, so one spin lasts ten render calls.
			frame++;
			if (frame < 4)
			{
				graphics.drawImage(CricketScreen.ballFrames[0], x, y, 36);
			}	
			else if (frame < 7)
			{
				graphics.drawImage(CricketScreen.ballFrames[1], x, y, 36);
			}	
			else if (frame < 10)
			{
				graphics.drawImage(CricketScreen.ballFrames[2], x, y, 36);
			}
			else if (frame >= 10)
			{
				frame = 0;
				graphics.drawImage(CricketScreen.ballFrames[0], x, y, 36);
			}
			break;
		case 5:
			graphics.drawImage(CricketScreen.ballFrames[0], x, y, 36);
			break;
		}
		graphics.setClip(0,0,320,240);
	}
	
	protected final void update()
	{
		switch (state)
		{
		case 0:
			break;
		case 1:
			// State 1 moves to 4 once the bowler timer passes 7.
			if (owner.bowler.timer > 7)
				setState(4);
			break;
		case 2:
			break;
		case 3:
			break;
		case 4:
			break;
		case 5:
			// State 5 only counts ticks here; nothing in this class reads timer.
			timer++;
			break;
		}
	}
	
	protected final void setState(int s)
	{
		// Values outside 0-5 are ignored and leave the state unchanged.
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
		case 4:
			state = 4;
			break;
		case 5:
			state = 5;
			break;
		}
	}

}
