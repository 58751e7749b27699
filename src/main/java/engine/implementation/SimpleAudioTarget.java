/*
 * Plays sampled sounds by driving the Clip inside each SimpleSound, and plays one looping MIDI
 * music track through a single Sequencer opened in the constructor. The sound methods cast their
 * argument to SimpleSound, so only that implementation can be passed. If the sequencer cannot be
 * obtained it stays null, and setMusic then only records the chosen music. close releases the
 * sequencer.
 */
package engine.implementation;

import engine.interfaces.AudioTarget;
import engine.interfaces.Music;
import engine.interfaces.Sound;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequencer;
import javax.sound.sampled.Clip;

/**
 * Implementation of AudioTarget.
 *
 */
public class SimpleAudioTarget implements AudioTarget {
	private Music currentMusic;
	private Sequencer sequencer;

	/**
	 * Creates a new audio target to play sounds.
	 */
	public SimpleAudioTarget() {
		try {
			sequencer = MidiSystem.getSequencer();
			// The loop count is set once here, so every sequence that setMusic later loads repeats
			// until it is stopped.
			sequencer.setLoopCount(Sequencer.LOOP_CONTINUOUSLY);
			sequencer.open();
		} catch (Exception ex) {
			System.err.println("Failed to create MIDI sequencer");
			sequencer = null;
		}
	}

	/**
	 * Closes the MIDI sequencer, which ends its music.
	 */
	public void close() {
		if (sequencer != null)
			sequencer.close();
	}

	@Override
	public void playSound(Sound sound) {
		Clip clip = ((SimpleSound) sound).getClip();
		// Stopping and rewinding before start makes a repeated call restart the sound from its
		// beginning instead of letting it play on.
		clip.stop();
		clip.setFramePosition(0);
		clip.start();
	}

	@Override
	public void loopSound(Sound sound) {
		Clip clip = ((SimpleSound) sound).getClip();
		clip.stop();
		clip.setFramePosition(0);
		clip.loop(Clip.LOOP_CONTINUOUSLY);
	}

	@Override
	public void stopSound(Sound sound) {
		((SimpleSound) sound).getClip().stop();

	}

	@Override
	public boolean isPlaying(Sound sound) {
		return ((SimpleSound) sound).getClip().isRunning();
	}

	@Override
	public void setMusic(Music music) {
		// The branches: with no sequencer the value is only stored; null stops playback; a
		// different music object replaces the sequence and starts it at zero. Passing the music
		// already set, or null when none is set, does nothing.
		if (sequencer == null) {
			// Without a sequencer the music is kept but not heard.
			currentMusic = music;
		} else if (music == null && currentMusic != null) {
			sequencer.stop();
			currentMusic = null;
		} else if (currentMusic != music) {
			sequencer.stop();
			try {
				sequencer.setSequence(((SimpleMusic) music).getSequence());
				sequencer.setMicrosecondPosition(0);
				sequencer.start();
			} catch (Exception ex) {
				System.err.println("Could not start music");
			}
			// This runs even when starting failed, so getMusic reports the requested music and a
			// repeat call with the same object will not retry.
			currentMusic = music;
		}
	}

	@Override
	public Music getMusic() {
		return currentMusic;
	}

}
