/*
 * Stand-in for the outside fixed-point library the game was built with (package fixedpoint). It
 * holds only the members the game calls: a 16.16 fixed-point number whose trigonometry is handed
 * on to CLDC 1.1's Math.
 */
package fixedpoint;

public final class FixedNum
{
	private static final double ONE = 65536.0;
	private final long raw;

	public FixedNum(int value)
	{
		raw = (long)value << 16;
	}

	private FixedNum(double value)
	{
		raw = (long)(value * ONE);
	}

	private double toDouble()
	{
		return raw / ONE;
	}

	public static FixedNum toRadians(FixedNum degrees)
	{
		return new FixedNum(Math.toRadians(degrees.toDouble()));
	}

	public static FixedNum cos(FixedNum radians)
	{
		return new FixedNum(Math.cos(radians.toDouble()));
	}

	public static FixedNum sin(FixedNum radians)
	{
		return new FixedNum(Math.sin(radians.toDouble()));
	}

	public FixedNum multiply(int factor)
	{
		return new FixedNum(toDouble() * factor);
	}

	/** The integer part, cut toward zero. */
	public long toLong()
	{
		return raw / (long)ONE;
	}

	/** The integer part, as toLong. */
	public long value()
	{
		return toLong();
	}
}
