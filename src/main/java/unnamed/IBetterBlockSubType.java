/*
 * Extends IBetterBlock with names per metadata and a mapping from item damage to block metadata.
 */
package unnamed;

import net.minecraft.src.*;

public interface IBetterBlockSubType extends IBetterBlock {
	
	String getProperName( int metadata );
	
	int getMetadataFromItemDamage( int itemDamage );
	
	@Override
	boolean onPlacedByItem(int itemDamage, int side, EntityPlayer player, World world, int x, int y, int z, int metadata);
	
}
