/*
 * Caches images, sounds and music in three maps keyed by filename, creating a SimpleImage,
 * SimpleSound or SimpleMusic on the first request for a name and returning that same object on
 * every later request. Reload methods call load on the cached object in place, so callers keep the
 * reference they already hold, while unload methods only drop the map entry so the next get builds
 * a fresh object.
 */
package engine.implementation;

import engine.interfaces.Image;
import engine.interfaces.Library;
import engine.interfaces.Music;
import engine.interfaces.Sound;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementation of Library.
 *
 */
public final class SimpleLibrary implements Library {

	/**
	 * Every map holds only objects this class created, which is what lets the reload methods cast
	 * entries to the Simple types.
	 */
	private Map<String, Image> image;
	private Map<String, Sound> sound;
	private Map<String, Music> music;
	
	/**
	 * Creates a new, empty Library.
	 */
	public SimpleLibrary() {
		image = new HashMap<String, Image>();
		sound = new HashMap<String, Sound>();
		music = new HashMap<String, Music>();
	}
	
	@Override
	public Image getImage(String filename) {
		if(image.containsKey(filename)) {
			return image.get(filename);
		} else {
			Image newImage = new SimpleImage(filename);
			
			image.put(filename, newImage);
			
			return newImage;
		}
	}
	
	/**
	 * The cache key is just the filename, so if "a" was first requested with getImage("a") and
	 * later with getImage("a", 32), the 32 is ignored and the earlier image is returned.
	 */
	@Override
	public Image getImage(String filename, int frameWidth) {
		if(image.containsKey(filename)) {
			return image.get(filename);
		} else {
			Image newImage = new SimpleImage(filename, frameWidth);
			
			image.put(filename, newImage);
			
			return newImage;
		}
	}
	
	@Override
	public Image getImage(String filename, int tileWidth, int tileHeight) {
		if(image.containsKey(filename)) {
			return image.get(filename);
		} else {
			Image newImage = new SimpleImage(filename, tileWidth, tileHeight);
			
			image.put(filename, newImage);
			
			return newImage;
		}
	}
	
	@Override
	public Sound getSound(String filename) {
		if(sound.containsKey(filename)) {
			return sound.get(filename);
		} else {
			Sound newSound = new SimpleSound(filename);
			
			sound.put(filename, newSound);
			
			return newSound;
		}
	}
	
	@Override
	public Music getMusic(String filename) {
		if(music.containsKey(filename)) {
			return music.get(filename);
		} else {
			Music newMusic = new SimpleMusic(filename);
			
			music.put(filename, newMusic);
			
			return newMusic;
		}
	}

	/**
	 * Names never requested, or already unloaded, are skipped rather than loaded.
	 */
	@Override
	public void reloadImage(String filename) {
		if(image.containsKey(filename)) {
			((SimpleImage) image.get(filename)).load(filename);
		}
	}

	@Override
	public void reloadSound(String filename) {
		if(sound.containsKey(filename)) {
			((SimpleSound) sound.get(filename)).load(filename);
		}
	}

	@Override
	public void reloadMusic(String filename) {
		if(music.containsKey(filename)) {
			((SimpleMusic) music.get(filename)).load(filename);
		}
	}

	/**
	 * Iterating keySet directly works because reloading never adds or removes map entries.
	 */
	@Override
	public void reloadAll() {
		for(String filename : image.keySet()) {
			reloadImage(filename);
		}
		for(String filename : sound.keySet()) {
			reloadSound(filename);
		}
		for(String filename : music.keySet()) {
			reloadMusic(filename);
		}
	}

	/**
	 * The removed object itself is not touched, and a later getImage for this name builds a new
	 * instance.
	 */
	@Override
	public void unloadImage(String filename) {
		image.remove(filename);
	}

	@Override
	public void unloadSound(String filename) {
		sound.remove(filename);
	}

	@Override
	public void unloadMusic(String filename) {
		music.remove(filename);
	}

	@Override
	public void unloadAll() {
		image.clear();
		sound.clear();
		music.clear();
	}

}
