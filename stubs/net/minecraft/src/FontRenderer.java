// Stand-in for the Minecraft host class, written for this mod's build and tests.
// Text is recorded instead of drawn.
package net.minecraft.src;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
	/** Every string drawn, in order. */
	public final List<String> drawnStrings = new ArrayList<>();

	public void drawString(String text, int x, int y, int color) {
		if (text == null)
			throw new NullPointerException("drawString(null) at " + x + "," + y);
		drawnStrings.add(text);
	}
}
