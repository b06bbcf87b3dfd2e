/*
 * Stand-in for the outside game engine's bitmap font (package game.engine.core.font), with only
 * the members the game calls. Each glyph is a cell of one font image: its index in content picks
 * its x, y, width and height there.
 */
package game.engine.core.font;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont
{
	private Image image;
	private byte spaceWidth;
	private byte[] content;
	private byte[] height;
	private byte[] width;
	private int[] positionsX;
	private int[] positionsY;
	private byte charSpacing;
	private int screenWidth;
	private int screenHeight;

	public BitmapFont(String name, byte lineSpace, byte nrSpace, byte[] content, byte[] height, byte[] width,
			int[] positionsX, int[] positionsY, byte baseline, byte rowAfter, int screenWidth, int screenHeight)
	{
		try
		{
			image = Image.createImage(name);
		}
		catch (Exception e)
		{
			System.out.println("Font image " + name + " not loaded: " + e);
		}
		this.spaceWidth = nrSpace;
		this.content = content;
		this.height = height;
		this.width = width;
		this.positionsX = positionsX;
		this.positionsY = positionsY;
		this.charSpacing = rowAfter;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
	}

	private int indexOf(char c)
	{
		for (int i = 0; i < content.length; i++)
			if (content[i] == (byte)c)
				return i;
		return -1;
	}

	private int stringWidth(String s)
	{
		int w = 0;
		for (int i = 0; i < s.length(); i++)
		{
			int glyph = indexOf(s.charAt(i));
			w += glyph < 0 ? spaceWidth : width[glyph] + charSpacing;
		}
		return w;
	}

	private int lineHeight()
	{
		int h = 0;
		for (int i = 0; i < content.length && i < height.length; i++)
			if (height[i] > h)
				h = height[i];
		return h;
	}

	/**
	 * Draws s at x, y by the anchor's LEFT/HCENTER/RIGHT and TOP/BOTTOM. Characters the font does
	 * not hold advance as a space. With resetClip the clip is set back to the whole screen.
	 */
	public void drawString(Graphics g, String s, int x, int y, int anchor, boolean resetClip)
	{
		if ((anchor & Graphics.HCENTER) != 0)
			x -= stringWidth(s) / 2;
		else if ((anchor & Graphics.RIGHT) != 0)
			x -= stringWidth(s);
		if ((anchor & Graphics.BOTTOM) != 0)
			y -= lineHeight();
		for (int i = 0; i < s.length(); i++)
		{
			int glyph = indexOf(s.charAt(i));
			if (glyph < 0)
			{
				x += spaceWidth;
				continue;
			}
			g.setClip(x, y, width[glyph], height[glyph]);
			g.drawImage(image, x - positionsX[glyph], y - positionsY[glyph], Graphics.TOP | Graphics.LEFT);
			x += width[glyph] + charSpacing;
		}
		if (resetClip)
			g.setClip(0, 0, screenWidth, screenHeight);
	}
}
