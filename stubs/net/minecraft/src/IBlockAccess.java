// Stand-in for the Minecraft Beta 1.7.3 host class, written for this mod's build and tests.
package net.minecraft.src;

public interface IBlockAccess {
	int getBlockId(int x, int y, int z);

	int getBlockMetadata(int x, int y, int z);

	TileEntity getBlockTileEntity(int x, int y, int z);

	boolean isBlockNormalCube(int x, int y, int z);

	boolean isBlockOpaqueCube(int x, int y, int z);

	/** Brightness 0.05..1 of the light level at this position. */
	float getLightBrightness(int x, int y, int z);
}
