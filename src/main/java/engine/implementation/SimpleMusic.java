package engine.implementation;

import engine.interfaces.Music;

import java.net.URL;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;

/**
 * Loads a single music sequence from file.
 */
public final class SimpleMusic implements Music
{
	/**
	 * Holds the loaded MIDI sequence.
	 */
	private Sequence sequence;

	/**
	 * Constructs a music object with a given file.
	 * 
	 * @param filename
	 *            The name of the music file to load.
	 */
	public SimpleMusic(String filename)
	{
		load(filename);
	}

	/**
	 * Loads music from file.
	 * 
	 * If music fails to load, an error is printed and the sequence is left
	 * unchanged.
	 * 
	 * @param filename
	 *            The name of the music file to load.
	 */
	public void load(String filename)
	{
		try
		{
			System.out.println("Loading music: " + filename);
			URL url = getClass().getResource("/music/" + filename);
			sequence = MidiSystem.getSequence(url);
		}
		catch(Exception e)
		{
			System.err.println("Could not load music: " + filename);
		}
	}

	/**
	 * @return The MIDI sequence for this music.
	 */
	public Sequence getSequence()
	{
		return sequence;
	}
}
