// Stand-in for the Minecraft Beta 1.7.3 host class, written for this mod's build and tests.
package net.minecraft.src;

public class AxisAlignedBB {
	public double minX, minY, minZ, maxX, maxY, maxZ;

	private AxisAlignedBB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		this.minX = minX;
		this.minY = minY;
		this.minZ = minZ;
		this.maxX = maxX;
		this.maxY = maxY;
		this.maxZ = maxZ;
	}

	public static AxisAlignedBB getBoundingBox(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		return new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);
	}

	/** The game recycles these from a pool; here each call makes a new box. */
	public static AxisAlignedBB getBoundingBoxFromPool(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		return new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);
	}

	/** True when the two boxes overlap with a volume (touching faces do not count). */
	public boolean intersectsWith(AxisAlignedBB other) {
		return other.maxX > minX && other.minX < maxX
			&& other.maxY > minY && other.minY < maxY
			&& other.maxZ > minZ && other.minZ < maxZ;
	}
}
