// Stand-in for the Minecraft host class, written for this mod's build and tests.
// Instead of filling a GL vertex buffer it records each vertex so a test can read what was drawn.
package net.minecraft.src;

import java.util.ArrayList;
import java.util.List;

public class Tessellator {
	/** One recorded vertex: position, texture coordinate, the colour and normal current when it was added. */
	public record Vertex(double x, double y, double z, double u, double v, float r, float g, float b, float nx, float ny, float nz) {
	}

	public static final Tessellator instance = new Tessellator();

	/** Every vertex added since the last reset, in order (4 per quad). */
	public final List<Vertex> vertices = new ArrayList<>();
	/** Vertices in the batches that draw() has finished since the last reset. */
	public int vertexCount;
	/** Number of finished batches since the last reset. */
	public int drawCount;
	/** True between startDrawingQuads() and draw(). */
	public boolean isDrawing;
	private int batchStart;
	private float red = 1.0F, green = 1.0F, blue = 1.0F;
	private float normalX, normalY, normalZ;

	public void startDrawingQuads() {
		if (isDrawing)
			throw new IllegalStateException("Already tesselating!");
		isDrawing = true;
		batchStart = vertices.size();
		red = green = blue = 1.0F;
		normalX = normalY = normalZ = 0.0F;
	}

	public void draw() {
		if (!isDrawing)
			throw new IllegalStateException("Not tesselating!");
		int added = vertices.size() - batchStart;
		// The game's draw has no such check, while this stub throws when a batch is not a whole
		// number of quads.
		if (added % 4 != 0)
			throw new IllegalStateException("A quad batch ended with " + added + " vertices");
		isDrawing = false;
		// The game's vertexCount restarts with each batch, while this one adds up until reset.
		vertexCount += added;
		drawCount++;
	}

	public void setNormal(float x, float y, float z) {
		normalX = x;
		normalY = y;
		normalZ = z;
	}

	public void setColorOpaque_F(float r, float g, float b) {
		red = r;
		green = g;
		blue = b;
	}

	public void addVertexWithUV(double x, double y, double z, double u, double v) {
		vertices.add(new Vertex(x, y, z, u, v, red, green, blue, normalX, normalY, normalZ));
	}

	/** Glue for tests: forgets every recorded vertex and count and ends any open batch. */
	public void reset() {
		vertices.clear();
		vertexCount = 0;
		drawCount = 0;
		isDrawing = false;
		batchStart = 0;
		red = green = blue = 1.0F;
		normalX = normalY = normalZ = 0.0F;
	}
}
