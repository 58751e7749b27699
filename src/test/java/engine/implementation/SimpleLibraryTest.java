/*
 * Checks that the library loads each image once and caches it by name, splits it into tiles, loads
 * sounds and music, and that unloading or reloading replaces a cached image. The reload checks
 * rewrite a PNG in the classpath image folder and expect the same split to be kept.
 */
package engine.implementation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import engine.interfaces.Image;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class SimpleLibraryTest {

	private final SimpleLibrary library = new SimpleLibrary();

	@Test
	void loadsOnceCachesSplitsAndUnloads() {
		// Split into 32 by 32 tiles the mask gives 22 frames, and tile 21 is the last.
		Image mask = library.getImage("terrain_mask_4.png", 32, 32);
		assertSame(mask, library.getImage("terrain_mask_4.png", 32, 32));
		assertEquals(22, mask.getFrameCount());
		assertEquals(32, mask.getTile(21, 0).getWidth());
		assertEquals(1, library.getImage("character/idle-left.png", 64).getFrameCount());
		assertNotNull(((SimpleSound) library.getSound("character/land.wav")).getClip());
		assertNotNull(((SimpleMusic) library.getMusic("background.mid")).getSequence());

		library.unloadImage("terrain_mask_4.png");
		// After unload the same name yields a new Image object.
		assertNotSame(mask, library.getImage("terrain_mask_4.png"));
	}

	@Test
	void reloadServesTheChangedFileWithTheSameSplit() throws Exception {
		// Both reloadImage and reloadAll must keep the split of 32 given at first load: a 64 by 32
		// image then gives 2 frames.
		check(name -> library.reloadImage(name));
		check(name -> library.reloadAll());
	}

	private void check(Consumer<String> reload) throws Exception {
		File file = new File(new File(getClass().getResource("/").toURI()), "image/reload.png");
		write(file, 0xFFFF0000);
		assertEquals(0xFFFF0000, pixel(library.getImage("reload.png", 32)));
		write(file, 0xFF0000FF);
		reload.accept("reload.png");
		Image reloaded = library.getImage("reload.png", 32);
		assertEquals(0xFF0000FF, pixel(reloaded));
		assertEquals(2, reloaded.getFrameCount());
		// Clearing the cache makes the second check's first getImage read the red file fresh.
		library.unloadAll();
	}

	private static void write(File file, int argb) throws Exception {
		BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_ARGB);
		for (int x = 0; x < 64; x++) for (int y = 0; y < 32; y++) image.setRGB(x, y, argb);
		ImageIO.write(image, "png", file);
	}

	private static int pixel(Image image) {
		// Frame 1 is the right-hand 32-pixel tile; the file is one solid colour, so any pixel
		// shows it.
		return ((SimpleImage) image.getFrame(1)).getImage().getRGB(0, 0);
	}
}
