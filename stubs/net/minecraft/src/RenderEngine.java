// Stand-in for the Minecraft host class, written for this mod's build and tests.
// Textures are read from the class path as the game reads them; GL texture names are handed out in order.
package net.minecraft.src;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;

public class RenderEngine {
	private final Map<String, Integer> textures = new HashMap<>();
	private int nextTextureId = 1;
	/** The texture id last bound, 0 before any. */
	public int boundTexture;

	/** Loads the image at path from the class path once and returns its id; a missing or unreadable image is an error. */
	public int getTexture(String path) {
		Integer known = textures.get(path);
		if (known != null)
			return known;
		try (InputStream in = RenderEngine.class.getResourceAsStream(path)) {
			if (in == null)
				throw new IllegalStateException("texture not found on the class path: " + path);
			BufferedImage image = ImageIO.read(in);
			if (image == null)
				throw new IllegalStateException("texture is not a readable image: " + path);
		} catch (IOException e) {
			throw new IllegalStateException("texture could not be read: " + path, e);
		}
		int id = nextTextureId++;
		textures.put(path, id);
		return id;
	}

	/**
	 * The game binds the id through GL, while this stub only stores it and throws for an id that
	 * getTexture never returned.
	 */
	public void bindTexture(int id) {
		if (id <= 0 || !textures.containsValue(id))
			throw new IllegalArgumentException("no texture was loaded with id " + id);
		boundTexture = id;
	}
}
