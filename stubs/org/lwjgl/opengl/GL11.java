// Stand-in for the LWJGL OpenGL 1.1 binding, written for this mod's build and tests.
// There is no GL context here: each call is recorded so a test can read what it was told.
package org.lwjgl.opengl;

import java.util.ArrayList;
import java.util.List;

public final class GL11 {
	/** Every call in order, e.g. "glTranslatef(-0.5, -0.5, -0.5)". Tests may clear it. */
	public static final List<String> calls = new ArrayList<>();

	private GL11() {
	}

	public static void glTranslatef(float x, float y, float z) {
		calls.add("glTranslatef(" + x + ", " + y + ", " + z + ")");
	}

	public static void glColor4f(float r, float g, float b, float a) {
		calls.add("glColor4f(" + r + ", " + g + ", " + b + ", " + a + ")");
	}
}
