/*
 * Base for blocks whose metadata picks a block they imitate. basedOn maps a metadata value, or a
 * position, to that block, and the default texture, explosion resistance and both fire rates come
 * from it. Item damage becomes metadata through getMetadataFromItemDamage on placement and becomes
 * damage again through getSubType on dropping. Both are identity by default, so a subclass that
 * stores more than the damage in the metadata has to change both, or a placed block drops
 * something other than what it was placed from.
 */
package unnamed;

import net.minecraft.src.*;

/**
 * A block with subtypes, each imitating another block (basedOn). The item damage selects the
 * subtype, and the block takes its textures, explosion resistance and fire answers from the block
 * it imitates unless a subclass gives its own.
 */
public abstract class BetterBlockSubType extends BetterBlock implements IBetterBlockSubType {

	protected BetterBlockSubType(int blockID, Material material) {
		super(blockID, material);
	}

	protected BetterBlockSubType(int blockID, int textureIndex, Material material) {
		super(blockID, textureIndex, material);
	}

	/**
	 * The block this one imitates for the given block metadata.
	 */
	protected abstract Block basedOn(int metadata);

	/**
	 * The block this one imitates at the given position. By default it is the one for the metadata
	 * stored there.
	 */
	protected Block basedOn(IBlockAccess access, int x, int y, int z) {
		// This default reads only the metadata; the position lets a subclass decide from more.
		return basedOn(access.getBlockMetadata(x, y, z));
	}

	/**
	 * The subtype held in the metadata, which is also the damage of the dropped item. By default
	 * it is the whole metadata.
	 */
	protected int getSubType(int metadata) {
		return metadata;
	}

	@Override
	public int damageDropped(int metadata) {
		return getSubType(metadata);
	}

	@Override
	public int getMetadataFromItemDamage(int damage) {
		// The damage is stored unchanged unless a subclass packs it with other bits.
		return damage;
	}

	@Override
	public boolean onPlacedByItem(int itemID, int damage, EntityPlayer player, World world, int x, int y, int z, int side) {
		// BetterBlock stores the value it is given as the metadata, so the damage is mapped first.
		return super.onPlacedByItem(itemID, getMetadataFromItemDamage(damage), player, world, x, y, z, side);
	}

	@Override
	public int getBlockTextureFromSideAndMetadata(int side, int metadata) {
		// The imitated block's own texture for that side; its metadata is not this block's.
		return basedOn(metadata).getBlockTextureFromSide(side);
	}

	@Override
	public float getExplosionResistance(IBlockAccess access, int x, int y, int z, Entity entity) {
		Block base = basedOn(access, x, y, z);
		if (base instanceof IBetterBlock) {
			// An imitated IBetterBlock is given this block's position, so it reads this block's
			// metadata there, not metadata of its own.
			return ((IBetterBlock)base).getExplosionResistance(access, x, y, z, entity);
		}
		return base.getExplosionResistance(entity);
	}

	@Override
	public int getChanceToEncourageFire(IBlockAccess access, int x, int y, int z) {
		Block base = basedOn(access, x, y, z);
		if (base instanceof IBetterBlock) {
			return ((IBetterBlock)base).getChanceToEncourageFire(access, x, y, z);
		}
		// A vanilla block burns by the vanilla rates of its ID.
		return BetterBlockFire.chanceToEncourageFire[base.blockID];
	}

	@Override
	public int getAbilityToCatchFire(IBlockAccess access, int x, int y, int z) {
		Block base = basedOn(access, x, y, z);
		if (base instanceof IBetterBlock) {
			return ((IBetterBlock)base).getAbilityToCatchFire(access, x, y, z);
		}
		// For a wool slab this is Block.cloth's entry, 60 as set in BetterBlockFire's static
		// block; the chance to encourage fire above resolves the same way, to 30.
		return BetterBlockFire.abilityToCatchFire[base.blockID];
	}
}
