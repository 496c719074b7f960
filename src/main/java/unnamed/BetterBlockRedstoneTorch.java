/*
 * Redstone torch built on BetterBlockTorch's attachment, shape and drawing, used as two block
 * instances: the active one, which gives power and light, and the idle one. A neighbour change
 * queues a tick two ticks later. updateTick then finds the holder from the metadata through
 * holderSide and the OFFSET tables, checks whether it is powered, and swaps in the other instance
 * while keeping the metadata. Because the metadata survives the swap, the new instance's
 * onBlockAdded skips choosing a side. The active one notifies the neighbours of its neighbours
 * whenever it appears or is removed.
 */
package unnamed;

import java.util.Random;

import net.minecraft.src.*;

/**
 * Redstone torch that attaches, is shaped and is drawn like BetterBlockTorch. The active one
 * powers every neighbour except its holder; while the holder is powered the torch turns into the
 * idle one, which powers nothing, and back when that power goes.
 */
public class BetterBlockRedstoneTorch extends BetterBlockTorch
{
	// Side from the torch towards its holder, by metadata 1 to 5 (0 down, 2 z-1, 3 z+1, 4 x-1,
	// 5 x+1). Metadata 0 has no holder yet.
	private final static int[] HOLDER_SIDE = {-1, 4, 5, 2, 3, 0};
	/**
	 * Offsets by side 0 to 5: down, up, z-1, z+1, x-1, x+1, the side numbering HOLDER_SIDE uses.
	 */
	private final static int[] OFFSET_X = {0, 0, 0, 0, -1, 1};
	private final static int[] OFFSET_Y = {-1, 1, 0, 0, 0, 0};
	private final static int[] OFFSET_Z = {0, 0, -1, 1, 0, 0};

	/**
	 * Fixed per instance; a change of state swaps in the other block instance instead of changing
	 * this flag.
	 */
	private final boolean active;

	//Constructor - BetterBlockRedstoneTorch
	public BetterBlockRedstoneTorch(boolean active, int ID, int TextureID)
	{
		super(ID, TextureID);
		this.active = active;
		
		// Replaces the full torch light set by BetterBlockTorch.
		setLightValue(active ? 0.5F : 0.0F);
	}

	//tickRate
	@Override
	public final int tickRate()
	{
		// The delay between a neighbour change and the power check in updateTick.
		return 2;
	}

	//canProvidePower
	@Override
	public final boolean canProvidePower()
	{
		return true;
	}

	//isPoweringTo - every side but the one its holder asks from.
	@Override
	public final boolean isPoweringTo(IBlockAccess access, int x, int y, int z, int side)
	{
		if (!this.active)
			return false;
		
		// The holder asks from the opposite of the side the torch sees it on (0-1, 2-3, 4-5).
		int holderSide = holderSide(access.getBlockMetadata(x, y, z));
		// With no holder, every side gets power. Example: metadata 1 gives holder side 4 (x-1), so
		// a query from side 5 is refused and all others are powered.
		return holderSide < 0 || side != (holderSide ^ 1);
	}

	//isIndirectlyPoweringTo - powers through the block above it only.
	@Override
	public final boolean isIndirectlyPoweringTo(World world, int x, int y, int z, int side)
	{
		return side == 0 && this.isPoweringTo(world, x, y, z, side);
	}

	//onBlockAdded
	@Override
	public final void onBlockAdded(World world, int x, int y, int z)
	{
		// Only a new torch chooses its side; one switched between active and idle keeps its
		// metadata.
		if (world.getBlockMetadata(x, y, z) == 0)
			super.onBlockAdded(world, x, y, z);
		
		// An idle torch gives no power, so only the active one needs to wake the blocks around it.
		if (this.active)
			this.notifyAround(world, x, y, z);
	}

	//onBlockRemoval
	@Override
	public final void onBlockRemoval(World world, int x, int y, int z)
	{
		// The world tells the direct neighbours of the removal with ID 0, which a hatch or door
		// ignores, so they are told again as by a power source.
		if (this.active)
		{
			// Both passes use this torch's ID: first the direct neighbours, then the neighbours of
			// each neighbour.
			world.notifyBlocksOfNeighborChange(x, y, z, this.blockID);
			this.notifyAround(world, x, y, z);
		}
	}

	//onNeighborBlockChange - the holder's power is checked on the scheduled tick.
	@Override
	public final void onNeighborBlockChange(World world, int x, int y, int z, int neighborBlockID)
	{
		super.onNeighborBlockChange(world, x, y, z, neighborBlockID);
		
		// Nothing to schedule when the torch was dropped for losing its holder.
		if (world.getBlockId(x, y, z) == this.blockID)
			world.scheduleBlockUpdate(x, y, z, this.blockID, this.tickRate());
	}

	//updateTick - switch to idle while the holder is powered, back to active once it is not.
	@Override
	public final void updateTick(World world, int x, int y, int z, Random random)
	{
		super.updateTick(world, x, y, z, random);
		if (world.getBlockId(x, y, z) != this.blockID)
			return;
		
		int metadata = world.getBlockMetadata(x, y, z);
		int side = holderSide(metadata);
		// A torch with no holder (metadata 0) counts as unpowered.
		boolean holderPowered = side >= 0 && world.isBlockIndirectlyProvidingPowerTo(x + OFFSET_X[side], y + OFFSET_Y[side], z + OFFSET_Z[side], side);
		
		// Equal flags mean the state is wrong. An active torch whose holder becomes powered is
		// replaced by torchRedstoneIdle, and that idle one swaps back once the power is gone.
		if (this.active == holderPowered)
		{
			int id = this.active ? Block.torchRedstoneIdle.blockID : Block.torchRedstoneActive.blockID;
			// Keeping the metadata keeps the holder and makes the new instance's onBlockAdded skip
			// choosing a side.
			world.setBlockAndMetadataWithNotify(x, y, z, id, metadata);
		}
	}

	//idDropped - both torches drop the active one.
	@Override
	public final int idDropped(int metadata, Random random)
	{
		return Block.torchRedstoneActive.blockID;
	}

	//randomDisplayTick - reddust at the flame position of BetterBlockTorch, shifted by the holder.
	@Override
	public final void randomDisplayTick(World world, int x, int y, int z, Random random)
	{
		// Idle torches and unattached ones spawn no particles.
		int side = holderSide(world.getBlockMetadata(x, y, z));
		if (!this.active || side < 0)
			return;
		
		double dX = x + 0.5D + (random.nextFloat() - 0.5F) * 0.2D;
		double dY = y + 0.7D + (random.nextFloat() - 0.5F) * 0.2D;
		double dZ = z + 0.5D + (random.nextFloat() - 0.5F) * 0.2D;
		
		// Wall torches lean 0.27 towards the wall and 0.22 up.
		if (side != 0)
		{
			// The literals are 0.27F and 0.22F widened to double.
			dX += OFFSET_X[side] * 0.27000001072883606D;
			dY += 0.2199999988079071D;
			dZ += OFFSET_Z[side] * 0.27000001072883606D;
		}
		
		// Moved on by the gap between the holder's face and the cell edge.
		int hX = x + OFFSET_X[side];
		int hY = y + OFFSET_Y[side];
		int hZ = z + OFFSET_Z[side];
		Block holder = Block.blocksList[world.getBlockId(hX, hY, hZ)];
		// setBlockBoundsBasedOnState first makes min and max describe the holder at that position.
		// For a floor torch on a bottom slab with maxY 0.5, dY drops by 0.5 so the particles sit
		// above the slab top.
		if (holder != null)
		{
			holder.setBlockBoundsBasedOnState(world, hX, hY, hZ);
			switch (side)
			{
			case 0: dY -= 1 - holder.maxY; break;
			case 2: dZ -= 1 - holder.maxZ; break;
			case 3: dZ += holder.minZ; break;
			case 4: dX -= 1 - holder.maxX; break;
			case 5: dX += holder.minX; break;
			}
		}
		world.spawnParticle("reddust", dX, dY, dZ, 0.0D, 0.0D, 0.0D);
	}

	//-------------------------
	//
	//	Private Methods
	//
	//-------------------------

	//The side towards the holder for metadata 1 to 5, -1 for any other metadata.
	private final static int holderSide(int metadata)
	{
		// Any metadata outside META_ATTACHED_NORTH to META_ATTACHED_BOTTOM, 0 included, gives -1,
		// so callers check for a negative side before indexing the OFFSET tables.
		return metadata >= META_ATTACHED_NORTH && metadata <= META_ATTACHED_BOTTOM ? HOLDER_SIDE[metadata] : -1;
	}

	//Notifies the neighbours of every neighbour, so blocks powered through a neighbour react too.
	private final void notifyAround(World world, int x, int y, int z)
	{
		// Each neighbour's six neighbours are told, covering cells up to two steps away, the
		// torch's own cell included.
		for (int side = 0; side < 6; side++)
			world.notifyBlocksOfNeighborChange(x + OFFSET_X[side], y + OFFSET_Y[side], z + OFFSET_Z[side], this.blockID);
	}
}
