// Stand-in for the Minecraft Beta 1.7.3 host class, written for this mod's build and tests.
package net.minecraft.src;

public class ItemBlock extends Item {
	/** The block this item places: id + 256 of the Item(id) numbering. */
	public int blockID;

	public ItemBlock(int id) {
		super(id);
		blockID = id + 256;
		Block block = Block.blocksList[blockID];
		// The game's ItemBlock reads the block without this null check.
		if (block != null) {
			iconIndex = block.getBlockTextureFromSide(2);
		}
	}

	@Override
	public String getItemName() {
		return Block.blocksList[blockID].getBlockName();
	}

	/** Items with subtypes place their damage as metadata (wool colours, log kinds, slab kinds). */
	@Override
	public int getMetadata(int damage) {
		return getHasSubtypes() ? damage : 0;
	}

	@Override
	public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side) {
		if (world.getBlockId(x, y, z) == Block.snow.blockID) {
			side = 0;
		} else {
			switch (side) {
				case 0 -> y--;
				case 1 -> y++;
				case 2 -> z--;
				case 3 -> z++;
				case 4 -> x--;
				case 5 -> x++;
			}
		}
		Block block = Block.blocksList[blockID];
		if (stack.stackSize == 0 || block == null) {
			return false;
		}
		if (y == 127 && block.blockMaterial.isSolid()) {
			return false;
		}
		if (!world.canPlaceBlockOnSide(blockID, x, y, z, false, side)) {
			return false;
		}
		if (world.setBlockAndMetadataWithNotify(x, y, z, blockID, getMetadata(stack.getItemDamage()))) {
			block.onBlockPlaced(world, x, y, z, side);
			block.onBlockPlacedBy(world, x, y, z, player);
			StepSound sound = block.stepSound;
			world.playSoundEffect(x + 0.5D, y + 0.5D, z + 0.5D, sound.getPlaceSound(), (sound.getVolume() + 1.0F) / 2.0F, sound.getPitch() * 0.8F);
			stack.stackSize--;
		}
		return true;
	}
}
