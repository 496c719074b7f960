// Stand-in for the Minecraft Beta 1.7.3 host class, written for this mod's build and tests.
package net.minecraft.src;

/**
 * Block hits only; the game's also has entity hits.
 */
public class MovingObjectPosition {
	public int blockX, blockY, blockZ;
	public int sideHit;
	public Vec3 hitVec;

	public MovingObjectPosition(int x, int y, int z, int side, Vec3 hitVec) {
		blockX = x;
		blockY = y;
		blockZ = z;
		sideHit = side;
		this.hitVec = hitVec;
	}
}
