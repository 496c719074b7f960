// Stand-in for the Minecraft host class, written for this mod's build and tests.
// It turns blocks into quads on Tessellator.instance: vanilla shapes plainly, ModLoader models through ModLoader.
package net.minecraft.src;

import org.lwjgl.opengl.GL11;

public class RenderBlocks {
	public IBlockAccess blockAccess;
	/** Texture index used for every face instead of the block's own; -1 = none. Read by the mod through reflection. */
	private int overrideBlockTexture = -1;

	public RenderBlocks(IBlockAccess blockAccess) {
		this.blockAccess = blockAccess;
	}

	/** Draws the block at x,y,z into the open Tessellator batch; true when something was drawn. */
	public boolean renderBlockByRenderType(Block block, int x, int y, int z) {
		int type = block.getRenderType();
		block.setBlockBoundsBasedOnState(blockAccess, x, y, z);
		if (type >= 1000)
			return ModLoader.RenderWorldBlock(this, blockAccess, x, y, z, block, type);
		// The game has its own routine for crossed plants, liquids, doors, stairs, fences, rails
		// and the other types below 1000; here only torches keep their shape.
		if (type == 2) {
			float light = Block.lightValue[block.blockID] > 0 ? 1.0F : block.getAmbientOcclusionLightValue(blockAccess, x, y, z);
			Tessellator.instance.setColorOpaque_F(light, light, light);
			switch (blockAccess.getBlockMetadata(x, y, z)) {
			case 1 -> renderTorchAtAngle(block, x - 0.1D, y + 0.2D, z, -0.4D, 0.0D);
			case 2 -> renderTorchAtAngle(block, x + 0.1D, y + 0.2D, z, 0.4D, 0.0D);
			case 3 -> renderTorchAtAngle(block, x, y + 0.2D, z - 0.1D, 0.0D, -0.4D);
			case 4 -> renderTorchAtAngle(block, x, y + 0.2D, z + 0.1D, 0.0D, 0.4D);
			default -> renderTorchAtAngle(block, x, y, z, 0.0D, 0.0D);
			}
			return true;
		}
		// Every other vanilla shape is drawn as a plain cube within the block's bounds, flat lit.
		int color = block.colorMultiplier(blockAccess, x, y, z);
		float r = (color >> 16 & 255) / 255.0F, g = (color >> 8 & 255) / 255.0F, b = (color & 255) / 255.0F;
		int[][] offsets = {{0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}, {-1, 0, 0}, {1, 0, 0}};
		float[] shade = {0.5F, 1.0F, 0.8F, 0.8F, 0.6F, 0.6F};
		boolean drawn = false;
		for (int side = 0; side < 6; side++) {
			int nx = x + offsets[side][0], ny = y + offsets[side][1], nz = z + offsets[side][2];
			if (!block.shouldSideBeRendered(blockAccess, nx, ny, nz, side))
				continue;
			float light = shade[side] * block.getAmbientOcclusionLightValue(blockAccess, nx, ny, nz);
			Tessellator.instance.setColorOpaque_F(r * light, g * light, b * light);
			int texture = block.getIcon(blockAccess, x, y, z, side);
			switch (side) {
			case 0 -> renderBottomFace(block, x, y, z, texture);
			case 1 -> renderTopFace(block, x, y, z, texture);
			case 2 -> renderEastFace(block, x, y, z, texture);
			case 3 -> renderWestFace(block, x, y, z, texture);
			case 4 -> renderNorthFace(block, x, y, z, texture);
			default -> renderSouthFace(block, x, y, z, texture);
			}
			drawn = true;
		}
		return drawn;
	}

	/** Draws the block's inventory icon at the origin, each face in its own batch. */
	public void renderBlockOnInventory(Block block, int meta, float brightness) {
		int type = block.getRenderType();
		GL11.glColor4f(brightness, brightness, brightness, 1.0F);
		// Every type below 1000 becomes the cube here, whereas the game's inventory renderer draws
		// torches, plants, stairs and fences in their own shapes and tints the cube by
		// getRenderColor.
		if (type >= 1000) {
			ModLoader.RenderInvBlock(this, block, meta, type);
			return;
		}
		block.setBlockBoundsForItemRender();
		Tessellator tessellator = Tessellator.instance;
		float[][] normals = {{0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}, {-1, 0, 0}, {1, 0, 0}};
		GL11.glTranslatef(-0.5F, -0.5F, -0.5F);
		for (int side = 0; side < 6; side++) {
			tessellator.startDrawingQuads();
			tessellator.setNormal(normals[side][0], normals[side][1], normals[side][2]);
			int texture = block.getBlockTextureFromSideAndMetadata(side, meta);
			switch (side) {
			case 0 -> renderBottomFace(block, 0.0D, 0.0D, 0.0D, texture);
			case 1 -> renderTopFace(block, 0.0D, 0.0D, 0.0D, texture);
			case 2 -> renderEastFace(block, 0.0D, 0.0D, 0.0D, texture);
			case 3 -> renderWestFace(block, 0.0D, 0.0D, 0.0D, texture);
			case 4 -> renderNorthFace(block, 0.0D, 0.0D, 0.0D, texture);
			default -> renderSouthFace(block, 0.0D, 0.0D, 0.0D, texture);
			}
			tessellator.draw();
		}
		GL11.glTranslatef(0.5F, 0.5F, 0.5F);
	}

	// The six faces. Texture index t is tile (t & 15, t >> 4) of the 256x256 terrain atlas; each face
	// samples the part of the tile its bounds cover, seen upright from outside; vertices wind counter-clockwise.

	/** Side 0, the plane y = minY, facing down. */
	public void renderBottomFace(Block block, double x, double y, double z, int texture) {
		// The game's face routines pull the maximum U and V in by 0.01 of a pixel, use the whole
		// tile when bounds leave 0..1, and colour each vertex under smooth lighting; these faces
		// do none of that.
		texture = texture(texture);
		double x0 = x + block.minX, x1 = x + block.maxX, z0 = z + block.minZ, z1 = z + block.maxZ, py = y + block.minY;
		double u0 = u(texture, block.minX), u1 = u(texture, block.maxX), v0 = v(texture, block.minZ), v1 = v(texture, block.maxZ);
		Tessellator t = Tessellator.instance;
		t.addVertexWithUV(x0, py, z1, u0, v1);
		t.addVertexWithUV(x0, py, z0, u0, v0);
		t.addVertexWithUV(x1, py, z0, u1, v0);
		t.addVertexWithUV(x1, py, z1, u1, v1);
	}

	/** Side 1, the plane y = maxY, facing up. */
	public void renderTopFace(Block block, double x, double y, double z, int texture) {
		texture = texture(texture);
		double x0 = x + block.minX, x1 = x + block.maxX, z0 = z + block.minZ, z1 = z + block.maxZ, py = y + block.maxY;
		double u0 = u(texture, block.minX), u1 = u(texture, block.maxX), v0 = v(texture, block.minZ), v1 = v(texture, block.maxZ);
		Tessellator t = Tessellator.instance;
		t.addVertexWithUV(x1, py, z1, u1, v1);
		t.addVertexWithUV(x1, py, z0, u1, v0);
		t.addVertexWithUV(x0, py, z0, u0, v0);
		t.addVertexWithUV(x0, py, z1, u0, v1);
	}

	/** Side 2, the plane z = minZ, facing -Z. */
	public void renderEastFace(Block block, double x, double y, double z, int texture) {
		texture = texture(texture);
		double x0 = x + block.minX, x1 = x + block.maxX, y0 = y + block.minY, y1 = y + block.maxY, pz = z + block.minZ;
		double uLeft = u(texture, 1.0D - block.maxX), uRight = u(texture, 1.0D - block.minX);
		double vTop = v(texture, 1.0D - block.maxY), vBottom = v(texture, 1.0D - block.minY);
		Tessellator t = Tessellator.instance;
		t.addVertexWithUV(x0, y1, pz, uRight, vTop);
		t.addVertexWithUV(x1, y1, pz, uLeft, vTop);
		t.addVertexWithUV(x1, y0, pz, uLeft, vBottom);
		t.addVertexWithUV(x0, y0, pz, uRight, vBottom);
	}

	/** Side 3, the plane z = maxZ, facing +Z. */
	public void renderWestFace(Block block, double x, double y, double z, int texture) {
		texture = texture(texture);
		double x0 = x + block.minX, x1 = x + block.maxX, y0 = y + block.minY, y1 = y + block.maxY, pz = z + block.maxZ;
		double uLeft = u(texture, block.minX), uRight = u(texture, block.maxX);
		double vTop = v(texture, 1.0D - block.maxY), vBottom = v(texture, 1.0D - block.minY);
		Tessellator t = Tessellator.instance;
		t.addVertexWithUV(x0, y1, pz, uLeft, vTop);
		t.addVertexWithUV(x0, y0, pz, uLeft, vBottom);
		t.addVertexWithUV(x1, y0, pz, uRight, vBottom);
		t.addVertexWithUV(x1, y1, pz, uRight, vTop);
	}

	/** Side 4, the plane x = minX, facing -X. */
	public void renderNorthFace(Block block, double x, double y, double z, int texture) {
		texture = texture(texture);
		double z0 = z + block.minZ, z1 = z + block.maxZ, y0 = y + block.minY, y1 = y + block.maxY, px = x + block.minX;
		double uLeft = u(texture, block.minZ), uRight = u(texture, block.maxZ);
		double vTop = v(texture, 1.0D - block.maxY), vBottom = v(texture, 1.0D - block.minY);
		Tessellator t = Tessellator.instance;
		t.addVertexWithUV(px, y1, z1, uRight, vTop);
		t.addVertexWithUV(px, y1, z0, uLeft, vTop);
		t.addVertexWithUV(px, y0, z0, uLeft, vBottom);
		t.addVertexWithUV(px, y0, z1, uRight, vBottom);
	}

	/** Side 5, the plane x = maxX, facing +X. */
	public void renderSouthFace(Block block, double x, double y, double z, int texture) {
		texture = texture(texture);
		double z0 = z + block.minZ, z1 = z + block.maxZ, y0 = y + block.minY, y1 = y + block.maxY, px = x + block.maxX;
		double uLeft = u(texture, 1.0D - block.maxZ), uRight = u(texture, 1.0D - block.minZ);
		double vTop = v(texture, 1.0D - block.maxY), vBottom = v(texture, 1.0D - block.minY);
		Tessellator t = Tessellator.instance;
		t.addVertexWithUV(px, y0, z1, uLeft, vBottom);
		t.addVertexWithUV(px, y0, z0, uRight, vBottom);
		t.addVertexWithUV(px, y1, z0, uRight, vTop);
		t.addVertexWithUV(px, y1, z1, uLeft, vTop);
	}

	/**
	 * A torch whose upright tile spans x..x+1 and y..y+1 with its foot moved by dx, dz: four side
	 * quads one pixel off the centre line (the tile is clear outside the stick) and a 2x2 pixel cap
	 * at 10 pixels up, 20 vertices in all.
	 */
	public void renderTorchAtAngle(Block block, double x, double y, double z, double dx, double dz) {
		int texture = texture(block.getBlockTextureFromSide(0));
		double u0 = u(texture, 0.0D), u1 = u(texture, 1.0D), v0 = v(texture, 0.0D), v1 = v(texture, 1.0D);
		double cx = x + 0.5D, cz = z + 0.5D, w = 1.0D / 16.0D, top = y + 1.0D;
		Tessellator t = Tessellator.instance;
		// -X side
		t.addVertexWithUV(cx - w, top, cz + 0.5D, u1, v0);
		t.addVertexWithUV(cx - w, top, cz - 0.5D, u0, v0);
		t.addVertexWithUV(cx - w + dx, y, cz - 0.5D + dz, u0, v1);
		t.addVertexWithUV(cx - w + dx, y, cz + 0.5D + dz, u1, v1);
		// +X side
		t.addVertexWithUV(cx + w + dx, y, cz + 0.5D + dz, u0, v1);
		t.addVertexWithUV(cx + w + dx, y, cz - 0.5D + dz, u1, v1);
		t.addVertexWithUV(cx + w, top, cz - 0.5D, u1, v0);
		t.addVertexWithUV(cx + w, top, cz + 0.5D, u0, v0);
		// -Z side
		t.addVertexWithUV(cx - 0.5D, top, cz - w, u1, v0);
		t.addVertexWithUV(cx + 0.5D, top, cz - w, u0, v0);
		t.addVertexWithUV(cx + 0.5D + dx, y, cz - w + dz, u0, v1);
		t.addVertexWithUV(cx - 0.5D + dx, y, cz - w + dz, u1, v1);
		// +Z side
		t.addVertexWithUV(cx - 0.5D, top, cz + w, u0, v0);
		t.addVertexWithUV(cx - 0.5D + dx, y, cz + w + dz, u0, v1);
		t.addVertexWithUV(cx + 0.5D + dx, y, cz + w + dz, u1, v1);
		t.addVertexWithUV(cx + 0.5D, top, cz + w, u1, v0);
		// the cap, where the stick's centre line has moved 6/16 of the way to the foot
		double capY = y + 10.0D / 16.0D, px = cx + dx * 6.0D / 16.0D, pz = cz + dz * 6.0D / 16.0D;
		double cu0 = u(texture, 7.0D / 16.0D), cu1 = u(texture, 9.0D / 16.0D), cv0 = v(texture, 6.0D / 16.0D), cv1 = v(texture, 8.0D / 16.0D);
		t.addVertexWithUV(px + w, capY, pz + w, cu1, cv1);
		t.addVertexWithUV(px + w, capY, pz - w, cu1, cv0);
		t.addVertexWithUV(px - w, capY, pz - w, cu0, cv0);
		t.addVertexWithUV(px - w, capY, pz + w, cu0, cv1);
	}

	private int texture(int texture) {
		return overrideBlockTexture >= 0 ? overrideBlockTexture : texture;
	}

	/** Atlas U of the point a fraction f across texture's tile. */
	private static double u(int texture, double f) {
		return (((texture & 15) << 4) + f * 16.0D) / 256.0D;
	}

	/** Atlas V of the point a fraction f down texture's tile. */
	private static double v(int texture, double f) {
		return ((texture & 240) + f * 16.0D) / 256.0D;
	}
}
