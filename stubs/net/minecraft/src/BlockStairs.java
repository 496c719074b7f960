// Stand-in for the Minecraft Beta 1.7.3 host class, written for this mod's build and tests.
package net.minecraft.src;

import java.util.ArrayList;

/** Stairs made of a model block: a lower slab and a raised half; metadata 0-3 puts the raised half at +x, -x, +z, -z. */
public class BlockStairs extends Block {
	/**
	 * The game's stairs keep the model block and pass it textures, clicks and explosions; this
	 * stub only copies a few of its values.
	 */
	protected BlockStairs(int id, Block model) {
		super(id, model.blockIndexInTexture, model.blockMaterial);
		setHardness(model.blockHardness);
		setResistance(model.blockResistance);
		setStepSound(model.stepSound);
	}

	@Override
	public boolean isOpaqueCube() {
		return false;
	}

	@Override
	public boolean renderAsNormalBlock() {
		return false;
	}

	@Override
	public void getCollidingBoundingBoxes(World world, int x, int y, int z, AxisAlignedBB box, ArrayList<AxisAlignedBB> list) {
		setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
		super.getCollidingBoundingBoxes(world, x, y, z, box, list);
		switch (world.getBlockMetadata(x, y, z) & 3) {
			case 0 -> setBlockBounds(0.5F, 0.5F, 0.0F, 1.0F, 1.0F, 1.0F);
			case 1 -> setBlockBounds(0.0F, 0.5F, 0.0F, 0.5F, 1.0F, 1.0F);
			case 2 -> setBlockBounds(0.0F, 0.5F, 0.5F, 1.0F, 1.0F, 1.0F);
			default -> setBlockBounds(0.0F, 0.5F, 0.0F, 1.0F, 1.0F, 0.5F);
		}
		super.getCollidingBoundingBoxes(world, x, y, z, box, list);
		setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
	}

	/** The stairs rise away from the player. */
	@Override
	public void onBlockPlacedBy(World world, int x, int y, int z, EntityLiving entity) {
		int facing = MathHelper.floor_double(entity.rotationYaw * 4.0F / 360.0F + 0.5D) & 3;
		int[] metaForFacing = {2, 1, 3, 0};
		world.setBlockMetadataWithNotify(x, y, z, metaForFacing[facing]);
	}
}
