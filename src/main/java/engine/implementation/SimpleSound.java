package engine.implementation;

import engine.interfaces.Sound;

import java.net.URL;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

/**
 * Loads a single sound clip from file.
 */
public final class SimpleSound implements Sound
{
	/**
	 * Holds the loaded sound clip.
	 */
	private Clip clip;

	/**
	 * Constructs a sound object with a given file.
	 * 
	 * @param filename
	 *            The name of the sound file to load.
	 */
	public SimpleSound(String filename)
	{
		load(filename);
	}

	/**
	 * Loads a sound from file into an opened clip.
	 * 
	 * If the sound fails to load, an error is printed and the clip is left
	 * unchanged.
	 * 
	 * @param filename
	 *            The name of the sound file to load.
	 */
	public void load(String filename)
	{
		try
		{
			System.out.println("Loading sound: " + filename);
			URL url = getClass().getResource("/sound/" + filename);
			// The new clip is opened fully before the old one is closed, so a failed load leaves
			// the previous clip in place.
			Clip newClip = AudioSystem.getClip();
			// The stream is closed once the clip has read it. The clip keeps its own copy of the
			// data.
			try (AudioInputStream stream = AudioSystem.getAudioInputStream(url))
			{
				newClip.open(stream);
			}
			if (clip != null)
				clip.close();
			clip = newClip;
		}
		catch(Exception e)
		{
			System.err.println("Could not load sound: " + filename);
		}
	}

	/**
	 * @return The clip for this sound.
	 */
	public Clip getClip()
	{
		return clip;
	}
}
