// Stand-in for the Minecraft host class, written for this mod's build and tests.
// Drawing is recorded instead of sent to GL.
package net.minecraft.src;

import java.util.ArrayList;
import java.util.List;

public class Gui {
	/** Each drawTexturedModalRect call as {x, y, u, v, width, height}. */
	public final List<int[]> drawnRects = new ArrayList<>();

	public void drawTexturedModalRect(int x, int y, int u, int v, int width, int height) {
		drawnRects.add(new int[] {x, y, u, v, width, height});
	}
}
