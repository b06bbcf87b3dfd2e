/*
 * Stand-in for the outside game engine's sound manager (package game.engine.core.sound), with only
 * the members the game calls. Clips are played through MMAPI; where no sound device or player can
 * be had, the failure is printed and the game goes on.
 */
package game.engine.core.sound;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class SoundManager
{
	public boolean enabled;
	/** 0..100 */
	public int volume;

	private String[] names;
	private String[] types;
	private Player[] players;
	private boolean[] unplayable;
	private Player current;

	public SoundManager(String[] names, String[] types)
	{
		this.names = names;
		this.types = types;
		players = new Player[names.length];
		unplayable = new boolean[names.length];
	}

	/** Starts clip n, unless it is already playing or has failed once. */
	public void play(int n)
	{
		if (unplayable[n])
			return;
		try
		{
			if (players[n] != null && players[n].getState() == Player.STARTED)
				return;
			stop();
			if (players[n] == null)
			{
				InputStream in = getClass().getResourceAsStream(names[n]);
				players[n] = Manager.createPlayer(in, types[n]);
				players[n].realize();
				players[n].prefetch();
			}
			current = players[n];
			updateVolume();
			current.start();
		}
		catch (Exception e)
		{
			unplayable[n] = true;
			System.out.println("Sound " + names[n] + " not played: " + e);
		}
	}

	public void stop()
	{
		try
		{
			if (current != null && current.getState() == Player.STARTED)
				current.stop();
		}
		catch (Exception e)
		{
			System.out.println("Sound not stopped: " + e);
		}
	}

	/** Hands the volume to the clip in use. */
	public void updateVolume()
	{
		if (current == null)
			return;
		VolumeControl control = (VolumeControl)current.getControl("VolumeControl");
		if (control != null)
			control.setLevel(volume);
	}
}
