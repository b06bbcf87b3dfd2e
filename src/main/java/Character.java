/*
 * Draws a character whose image set depends on the owner's level: level 1, level 2, or level 3 and
 * above, with nothing drawn below level 1. A state number selects the pose. update handles timed
 * changes: state 0 goes straight to 1, state 3 returns to 5 after six ticks, state 4 goes to 2
 * after 24 ticks, and state 2 only counts. render advances animFrame itself in states 1 to 3, so
 * both methods must run each frame for the animation to play. State 4, state 5 and unknown states
 * draw the default pose.
 */
import javax.microedition.lcdui.Graphics;

public final class Character
{
	private CricketScreen owner;
	private int x,y;
	int animFrame;
	private int state;
	private static int instances=0;
	
	int timer = 0;
	
	Character(CricketScreen o)
	{
		owner = o;
		// State 5 is left alone by update and drawn as the default pose by render.
		state = 5;
	}
	
	protected final void render(Graphics graphics)
	{
		graphics.setClip(0,0,320,240);
		switch(state)
		{
		case 0:
			// Each branch draws the same image slot from one of three sets; a level under 1
			// matches none of them, and nothing is drawn.
			if (owner.level == 1)
			graphics.drawImage(CricketScreen.rajuRunFrames[0], x, y, 33);
			else if (owner.level == 2)
			graphics.drawImage(CricketScreen.rajuBowlFrames[1], x, y, 33);
			else if (owner.level >=3)
				graphics.drawImage(CricketScreen.rajuIdleFrames[1], x, y, 33);
			break;
		case 1:
			animFrame++;
			// Shows image 1 on eleven of every twelve calls and image 0 on each twelfth, when
			// animFrame is 12, 24 and so on.
			if (animFrame % 12 !=0)
			{
				if (owner.level == 1)
				graphics.drawImage(CricketScreen.rajuRunFrames[1], x, y, 33);
				else if (owner.level == 2)
				graphics.drawImage(CricketScreen.rajuBowlFrames[1], x, y, 33);
				else if (owner.level >=3)
					graphics.drawImage(CricketScreen.rajuIdleFrames[1], x, y, 33); 
			}
			else
			{	
				if (owner.level == 1)
				graphics.drawImage(CricketScreen.rajuRunFrames[0], x, y, 33);
				else if (owner.level == 2)
				graphics.drawImage(CricketScreen.rajuBowlFrames[0], x, y, 33);
				else if (owner.level >=3)
					graphics.drawImage(CricketScreen.rajuIdleFrames[0], x, y, 33);
			}
			break;
		case 2:
			animFrame++;
			// animFrame wraps after 9, so animFrame/6 is 0 for 0-5 and 1 for 6-9, giving images 5
			// and 6.
			if (animFrame > 9 )
				animFrame = 0;
			if (owner.level == 1)
			graphics.drawImage(CricketScreen.rajuRunFrames[5+animFrame/6], x, y, 33);
			else if (owner.level == 2)
			graphics.drawImage(CricketScreen.rajuBowlFrames[5+animFrame/6], x, y, 33);
			else if (owner.level >=3)
				graphics.drawImage(CricketScreen.rajuIdleFrames[5+animFrame/6], x, y, 33);
			break;
		case 3:
			// Shows images 2, 3 and 4 for two calls each; levels 2 and up use slot 3 again for the
			// last pair. Once animFrame reaches 6 nothing is drawn until the state changes.
			// setState does not reset animFrame, so this pose starts from whatever value the
			// previous state left.
			if (animFrame <2)
			{
				if (owner.level == 1)
				graphics.drawImage(CricketScreen.rajuRunFrames[2], x, y, 33);
				else if (owner.level == 2)
				graphics.drawImage(CricketScreen.rajuBowlFrames[2], x, y, 33);
				else if (owner.level >=3)
					graphics.drawImage(CricketScreen.rajuIdleFrames[2], x, y, 33);
				animFrame++;
			}
			else if (animFrame < 4)
			{
				if (owner.level == 1)
				graphics.drawImage(CricketScreen.rajuRunFrames[3], x, y, 33);
				else if (owner.level == 2)
				graphics.drawImage(CricketScreen.rajuBowlFrames[3], x, y, 33);
				else if (owner.level >=3)
					graphics.drawImage(CricketScreen.rajuIdleFrames[3], x, y, 33);
				animFrame++; 
			}
			else if (animFrame < 6)
			{
				if (owner.level == 1)
				graphics.drawImage(CricketScreen.rajuRunFrames[4], x, y, 33);
				else if (owner.level == 2)
				graphics.drawImage(CricketScreen.rajuBowlFrames[3], x, y, 33);
				else if (owner.level >=3)
					graphics.drawImage(CricketScreen.rajuIdleFrames[3], x, y, 33);       
				animFrame++;
			}			
			break;
		default:
			if (owner.level == 1)
			graphics.drawImage(CricketScreen.rajuRunFrames[0], x, y, 33);
			else if (owner.level == 2)
			graphics.drawImage(CricketScreen.rajuBowlFrames[1], x, y, 33);
			else if (owner.level >=3)
				graphics.drawImage(CricketScreen.rajuIdleFrames[1], x, y, 33);          
			break;
		
		}
		
		graphics.setClip(0,0,320,240);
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
	
	public final int getY()
	{
		return y;
	}
	
	protected final void update()
	{
		switch (state)
		{
		case 0:
			setState(1);
			break;
		case 1:
			break;
		case 2:
			timer++;
			break;
		case 3:
			timer++;
			// State 3 lasts six ticks, then returns to 5 with timer cleared.
			if (timer>=6)
			{
				setState(5);
				timer = 0;
			}
			break;
		case 4:
			timer++;
			// Waits 24 ticks (timer 1 to 24) before switching to state 2 and restarting timer.
			if (timer>23)
			{
				setState(2);
				timer = 0;
			}
			break;
		}
	}
	
	protected final void setState(int s)
	{
		// Values outside 0-5 are ignored.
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
