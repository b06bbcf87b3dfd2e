/*
 * Animates the bowler's run-up and delivery as a phase machine. update moves phases on timers:
 * phases 0 and 7 go to 2 after 11 ticks, phase 2 goes to 3 after two 12-tick loops, and phase 3
 * goes to 4 once render has pushed frame to 10. So phase 3 only progresses while render is being
 * called. In phases 4 to 6 render switches to another image set once the owner's far stump has
 * risen to y of -100 or above.
 */
import javax.microedition.lcdui.Graphics;

public final class Bowler
{
	private CricketScreen owner;
	private int x,y;
	boolean active;
	int frame;
	int phase;
	
	int timer=0;
	private static int instances=0;
	
	Bowler(CricketScreen o)
	{
		owner = o;
		// Phase 7 waits 11 ticks like phase 0 before the run-up starts.
		phase = 7;
	}
	
	public final void setPosition(int x1, int y1)
	{
		x = x1;
		y = y1;
	}
	
	protected final void render(Graphics graphics)
	{
		System.out.println("Value of Bowler X" + x);
		
		graphics.setClip(0,0,320,240);

		switch (phase)
		{
		case 2:
			// update resets timer as soon as it passes 11, so render sees 0 to 11 here and timer/3
			// picks images 0 to 3.
			graphics.drawImage(CricketScreen.bowlerFrames[timer/3],x,y,36);
			break;
		case 3:
			// frame climbs to 10 and stops, so 4+frame/3 picks images 4 to 7; from frame 9 on,
			// image 8 is drawn on top of it.
			if (frame < 10 )
				frame++;	
			graphics.drawImage(CricketScreen.bowlerFrames[4+frame/3], x, y, 36);
			if (frame>=9)
				graphics.drawImage(CricketScreen.bowlerFrames[8],x,y,36);
			break;
		case 4:			
			
			if (owner.farStump.getY()<=-100)
			{
				graphics.drawImage(CricketScreen.dholuFrames[1], x, y, 36);
			}
			else
				graphics.drawImage(CricketScreen.bowlerFrames[9], x, y, 36);
				
			break;
		case 5:
		case 6:		
			if (frame < 3 )
				frame++;
			
			if (owner.farStump.getY()<=-100)
			{
				graphics.drawImage(CricketScreen.dholuFrames[0], x, y, 36);
			}
			else
				graphics.drawImage(CricketScreen.bowlerFrames[10], x, y, 36); 
			break;
		case 7:
			graphics.drawImage(CricketScreen.bowlerFrames[0], x, y, 36);
			break;
		default:
			graphics.drawImage(CricketScreen.bowlerFrames[0], x, y, 36);
			break;
		}
		
		graphics.setClip(0,0,320,240);
	}
	
	public final int getPhase()
	{
		return phase;
	}
	
	/**
	 * Returns the same image index that render uses in phase 3.
	 */
	public final int getFrameIndex()
	{
		return (4+frame/3);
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
		switch (phase)
		{
		case 0:
			timer++;
			if (timer > 10)
			{
				setPhase(2);
				timer = 0;
			}
			break;
		case 1:
			break;
		case 2:
			timer++;
			// In phase 2, frame counts loops: the first 12-tick pass sets it to 1, the second
			// switches to phase 3 and resets frame so phase 3 starts from its first image.
			if (timer > 11 && frame==0)
			{
				timer = 0;
				frame=1;
			}
			else if (timer > 11 && frame ==1)
			{
				setPhase(3);
				timer = 0;
				frame=0;
			}
			break;
		case 3:
			// Phase 3 waits for render to lift frame to 10; frame is reset before phase 4.
			if(frame>=10)
			{
				frame = 0;
				setPhase(4);
			}
			break;
		case 4:
			break;
		case 5:
			timer++;
			break;
		case 6:
			timer++;
			break;
		case 7:
			timer++;
			if (timer > 10)
			{
				setPhase(2);
				timer = 0;
			}
			break;
		}
	}
	
	protected final void setPhase(int p)
	{
		// Values outside 0-7 are ignored.
		switch(p)
		{
		case 0:
			phase = 0;
			break;
		case 1:
			phase = 1;
			break;
		case 2:
			phase = 2;
			break;
		case 3:
			phase = 3;
			break;
		case 4:
			phase = 4;
			break;
		case 5:
			phase = 5;
			break;
		case 6:
			phase = 6;
			break;
		case 7:
			phase = 7;
			break;
		}
	}
                     
}
