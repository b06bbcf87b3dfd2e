/**
 * Holds a fixed start point (-60, 272), speed 1, a score counter and a shared limit of 15.
 */
public final class Config
{
	private int startX,startY;
	private int speed;
	boolean enabled;
	private static int instances=0;
	
	int score = 0;
	public static int limit=15;
	
	Config(CricketScreen o)
	{
		startX = -60;
		startY = 272;speed = 1;
	}
	
	public final int getSpeed()
	{
		return speed;
	}
                     
}
