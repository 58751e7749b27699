/*
 * Plays, loops and stops a library sound, switches the audio target's music, checks in a separate
 * JVM that music handling works without a MIDI sequencer, and checks that the clock paces frames
 * at 60 per second. Playback runs asynchronously, so the sound checks wait on clip line events and
 * on isPlaying.
 */
package engine.implementation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import engine.interfaces.Music;
import engine.interfaces.Sound;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.sound.sampled.LineEvent;

import org.junit.jupiter.api.Test;

class AudioAndClockTest {

	@Test
	void playsLoopsAndStopsSoundsAndSwitchesMusic() throws Exception {
		SimpleLibrary library = new SimpleLibrary();
		SimpleAudioTarget audio = new SimpleAudioTarget();
		Sound sound = library.getSound("character/land.wav");

		// Line events can come from the sound system's own thread, so the list is synchronized.
		List<LineEvent.Type> events = Collections.synchronizedList(new ArrayList<LineEvent.Type>());
		((SimpleSound) sound).getClip().addLineListener(event -> events.add(event.getType()));

		audio.playSound(sound);
		// A single play yields exactly one START then one STOP, so playSound neither loops nor
		// repeats.
		TestGame.waitFor(() -> events.equals(List.of(LineEvent.Type.START, LineEvent.Type.STOP)));
		audio.loopSound(sound);
		TestGame.waitFor(() -> audio.isPlaying(sound));
		audio.stopSound(sound);
		TestGame.waitFor(() -> !audio.isPlaying(sound));

		Music music = library.getMusic("background.mid");
		// Setting the same music twice keeps that object, a new object for the same file replaces
		// it, and null clears it.
		audio.setMusic(music);
		audio.setMusic(music);
		assertSame(music, audio.getMusic());
		Music other = new SimpleMusic("background.mid");
		audio.setMusic(other);
		assertSame(other, audio.getMusic());
		audio.setMusic(null);
		assertNull(audio.getMusic());
	}

	/** Run in a JVM of its own, without the sound-card stand-in: sets and clears the music. */
	public static class WithoutSoundCard {
		/**
		 * The exit code is 0 only when the music clears, and the printed line shows whether it was
		 * kept.
		 */
		public static void main(String[] args) {
			SimpleAudioTarget audio = new SimpleAudioTarget();
			Music music = new SimpleMusic("background.mid");
			audio.setMusic(music);
			System.out.println("music kept: " + (audio.getMusic() == music));
			audio.setMusic(null);
			System.exit(audio.getMusic() == null ? 0 : 1);
		}
	}

	@Test
	void musicIsKeptWithoutAMidiSequencer() throws Exception {
		ProcessBuilder builder = new ProcessBuilder(
				new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"),
				WithoutSoundCard.class.getName());
		builder.environment().remove("XDG_CONFIG_HOME");
		Process process = builder.redirectErrorStream(true).start();
		// waitFor with a timeout returns false while the child is still running; error output is
		// merged into standard output so it appears in the failure message.
		assertTrue(process.waitFor(60, TimeUnit.SECONDS), "the program did not exit");
		String output = new String(process.getInputStream().readAllBytes());
		assertEquals(0, process.exitValue(), output);
		assertTrue(output.contains("music kept: true"), output);
	}

	@Test
	void countsFramesAtTheTargetRate() {
		SimpleClock clock = new SimpleClock();
		clock.restart();
		long start = System.nanoTime();
		for (int i = 0; i < 10; i++) clock.nextFrame();
		// Ten frames at 60 per second must take at least 10 × 16,666,666 ns, about 0.167 s, so
		// nextFrame has to block to hold the rate.
		assertTrue(System.nanoTime() - start >= 10 * 16666666L);
		assertEquals(10, clock.getFrame());
		// After ten frames the reported rate is 11, and right after restart it is 1.
		assertEquals(11, clock.getCurrentFps());
		assertEquals(60, clock.getTargetFps());
		clock.restart();
		assertEquals(1, clock.getCurrentFps());
	}
}
