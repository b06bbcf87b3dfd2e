/*
 * Computes a ball's path from a base point. setTarget stores an angle in targetX and a speed in
 * targetY, updateVelocity turns them into x and y velocities with fixed-point trigonometry, and
 * step moves along the curve one time step per call. Call setBase, setTarget and updateVelocity
 * before stepping. setBase does not reset time.
 */
import fixedpoint.FixedNum;

public final class Projectile
{
    public int targetX, targetY;
    public int velocityX;
    private int velocityY;
    public int time;
    
    // coordinates
    public int x, y;
    private int baseX, baseY;
    
    // set base coordinates
    
    public final void setBase(int bx, int by) 
    {
    	baseX = bx;baseY = by; 
    	x = baseX;y = baseY;
    }
    
    // set target coordinates
    
    public final void setTarget(int tx, int ty)
    {
    	targetX = tx; targetY = ty;
    }
    
    // advance one time step along the trajectory
    
    public final void step() 
    {
        x = baseX + velocityX * time;
        // y adds half of (vy·t + t²), a constant pull toward larger y; with vy = -10 and t = 4,
        // (-40 + 16) >> 1 = -12. The shift rounds toward negative infinity.
        y = baseY + ((velocityY * time + time * time) >> 1);
        time++;
    }
    
    // initial velocity
    
    public final void updateVelocity() 
    {
        // targetX goes through FixedNum.toRadians as the angle and targetY serves as the speed;
        // the sine term is negated so it has the opposite sign to the y offset.
        FixedNum angle = new FixedNum(targetX);
        FixedNum radians = FixedNum.toRadians(angle);
        FixedNum cos = FixedNum.cos(radians), sin = FixedNum.sin(radians);
        velocityX = (int)cos.multiply(targetY).toLong();
        velocityY = -(int)sin.multiply(targetY).toLong();
    }
}
