package unnamed;

import net.minecraft.src.*;

/**
 * Hooks shared by the mod's blocks; side arguments use the numbering below.
 */
public interface IBetterBlock {
	
	// Constants
	final int SIDE_BOTTOM = 0;
	final int SIDE_TOP = 1;
	final int SIDE_EAST = 2;
	final int SIDE_WEST = 3;
	final int SIDE_NORTH = 4;
	final int SIDE_SOUTH = 5;
	/**
	 * Axis-named aliases of the same six values, e.g. SIDE_Yneg equals SIDE_BOTTOM.
	 */
	final int SIDE_Yneg = 0;
	final int SIDE_Ypos = 1;
	final int SIDE_Zneg = 2;
	final int SIDE_Zpos = 3;
	final int SIDE_Xneg = 4;
	final int SIDE_Xpos = 5;
	
	/**
	 * Returns true if the given side of the block at the given coordinates is solid.
	 */
	boolean isSolidSide( IBlockAccess world, int xCoord, int yCoord, int zCoord, int side );
	
	/**
	 * Returns true if the given block can support another block placed on it's face.
	 */
	boolean canSupportAttachment( IBlockAccess world, int xCoord, int yCoord, int zCoord, int side );
	
	float getExplosionResistance( IBlockAccess world, int xCoord, int yCoord, int zCoord, Entity entity );
	
	int getChanceToEncourageFire( IBlockAccess world, int xCoord, int yCoord, int zCoord );
	
	int getAbilityToCatchFire( IBlockAccess world, int xCoord, int yCoord, int zCoord );
	
	/**
	 * Used to look up an icon index.
	 */
	int getIconMetadata( int metadata );
	
	boolean onPlacedByItem(int itemDamage, int side, EntityPlayer player, World world, int x, int y, int z, int metadata);
}
