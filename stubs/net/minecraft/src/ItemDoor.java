// Stand-in for the Minecraft Beta 1.7.3 host class, written for this mod's build and tests.
package net.minecraft.src;

public class ItemDoor extends Item {
	private final Material doorMaterial;

	public ItemDoor(int id, Material material) {
		super(id);
		doorMaterial = material;
		maxStackSize = 1;
	}

	/** Clicking the top of a block places both halves above it, facing away from the player; the top half has bit 8. */
	@Override
	public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side) {
		if (side != 1) {
			return false;
		}
		y++;
		int id = doorMaterial == Material.wood ? Block.doorWood.blockID : Block.doorSteel.blockID;
		Block door = Block.blocksList[id];
		if (door == null || y >= 127 || !world.isBlockNormalCube(x, y - 1, z)
				|| !door.canPlaceBlockAt(world, x, y, z) || !door.canPlaceBlockAt(world, x, y + 1, z)) {
			return false;
		}
		// The game mirrors the door (facing turned, bit 4 set) beside doors or solid blocks; this
		// stub never does.
		int facing = MathHelper.floor_double((player.rotationYaw + 180.0F) * 4.0F / 360.0F - 0.5D) & 3;
		world.setBlockAndMetadataWithNotify(x, y, z, id, facing);
		world.setBlockAndMetadataWithNotify(x, y + 1, z, id, facing | 8);
		stack.stackSize--;
		return true;
	}
}
