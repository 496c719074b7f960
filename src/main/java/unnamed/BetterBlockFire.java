/*
 * Replaces the vanilla fire block, when the config allows, with one that ticks every 40 ticks,
 * ages through its metadata, burns away its six neighbours and spreads into nearby air. Every burn
 * rate comes from getChanceToEncourageFire and getAbilityToCatchFire. These ask an IBetterBlock at
 * its own position and otherwise read the two static tables by block ID, the same tables
 * BetterBlockSubType reads for the vanilla block it imitates. SetupConfig and LoadConfig set
 * UseBetterFire, which ModsLoaded reads before swapping the block in. Each tick queues the next,
 * so the chain started in onBlockAdded runs until the fire is removed.
 */
package unnamed;

import java.util.Random;

import net.minecraft.src.*;

/**
 * Fire that burns like the vanilla one, but asks an IBetterBlock for its own chance to encourage
 * fire and ability to catch fire at its position. Other blocks use the vanilla rates by block ID.
 * The metadata is the fire's age, 0 to 15.
 */
public class BetterBlockFire extends Block
{
	/**
	 * Read here only by ModsLoaded, after LoadConfig has had its chance to change it.
	 */
	public static boolean UseBetterFire = true;

	// Vanilla rates by block ID: how readily a block lights the air beside it, and how readily it
	// burns away.
	public static final int[] chanceToEncourageFire = new int[Block.blocksList.length];
	/**
	 * Both tables are indexed by block ID and sized to the block list, so every ID has an entry.
	 * IDs not set below, air among them, stay 0 and count as not burnable unless the block is an
	 * IBetterBlock.
	 */
	public static final int[] abilityToCatchFire = new int[Block.blocksList.length];

	/**
	 * Static initializers run in textual order, so the two arrays must be declared above this
	 * block for it to fill them.
	 */
	static
	{
		// The first number is the chance to encourage fire and the second the ability to catch
		// fire; leaves, for example, get 30 and 60.
		setBurnRate(Block.planks, 5, 20);
		setBurnRate(Block.fence, 5, 20);
		setBurnRate(Block.stairCompactPlanks, 5, 20);
		setBurnRate(Block.wood, 5, 5);
		setBurnRate(Block.leaves, 30, 60);
		setBurnRate(Block.bookshelf, 30, 20);
		setBurnRate(Block.tnt, 15, 100);
		setBurnRate(Block.cloth, 30, 60);
	}

	public static final void SetupConfig()
	{
		mod_BetterBlocks.SetupConfig("bBetter Blocks", "useBetterFire", Boolean.toString(UseBetterFire), null);
	}

	public static final void LoadConfig()
	{
		UseBetterFire = mod_BetterBlocks.GetBoolean("bBetter Blocks", "useBetterFire", UseBetterFire);
	}

	public static final void Init(mod_BetterBlocks mod)
	{
	}

	public static final void ModsLoaded(mod_BetterBlocks mod)
	{
		if (UseBetterFire)
		{
			// The vanilla fire is unregistered first so that the replacement can take its ID.
			mod_BetterBlocks.RemoveBlock(Block.fire);
			// The new block takes its ID, texture index and material from the old fire instance
			// still read from Block.fire.
			ModLoader.RegisterBlock(new BetterBlockFire(Block.fire).setBlockName("fire"));
		}
	}

	private BetterBlockFire(Block basedOn)
	{
		super(basedOn.blockID, basedOn.blockIndexInTexture, basedOn.blockMaterial);
		setTickOnLoad(true);
		setHardness(0.0F);
		setLightValue(1.0F);
	}

	@Override
	public final AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z)
	{
		return null;
	}

	@Override
	public final boolean isOpaqueCube()
	{
		return false;
	}

	@Override
	public final boolean renderAsNormalBlock()
	{
		return false;
	}

	@Override
	public final int getRenderType()
	{
		// The vanilla fire model.
		return 3;
	}

	@Override
	public final int quantityDropped(int metadata, Random random)
	{
		return 0;
	}

	@Override
	public final int tickRate()
	{
		return 40;
	}

	@Override
	public final boolean canPlaceBlockAt(World world, int x, int y, int z)
	{
		// The same test runs on placement, on every neighbour change and at the start of each
		// tick, so fire stays only over an opaque full block or next to something that encourages
		// fire.
		return isBlockNormalCube(world, x, y - 1, z) || canNeighborBurn(world, x, y, z);
	}

	@Override
	public final void onBlockAdded(World world, int x, int y, int z)
	{
		// Only this call starts the tick chain; from then on updateTick requeues itself.
		if (!canPlaceBlockAt(world, x, y, z))
			world.setBlockWithNotify(x, y, z, 0);
		else
			world.scheduleBlockUpdate(x, y, z, blockID, tickRate());
	}

	@Override
	public final void onNeighborBlockChange(World world, int x, int y, int z, int neighborBlockID)
	{
		if (!canPlaceBlockAt(world, x, y, z))
			world.setBlockWithNotify(x, y, z, 0);
	}

	@Override
	public final void updateTick(World world, int x, int y, int z, Random random)
	{
		// Fire on netherrack never goes out.
		boolean eternal = world.getBlockId(x, y - 1, z) == Block.netherrack.blockID;
		if (!canPlaceBlockAt(world, x, y, z))
		{
			world.setBlockWithNotify(x, y, z, 0);
			return;
		}

		// Ages by one a third of the time, up to 15.
		int age = world.getBlockMetadata(x, y, z);
		// nextInt(3) / 2 yields 0, 0 or 1, so one roll in three adds 1. Age never passes 15
		// because it is only raised from 14 or less.
		if (age < 15)
			world.setBlockMetadata(x, y, z, age + random.nextInt(3) / 2);
		// Queued before the early returns below, so a fire that survives this tick always has its
		// next one pending.
		world.scheduleBlockUpdate(x, y, z, blockID, tickRate());

		// Nothing burnable beside it: it dies at once off a solid floor, or once older than 3.
		if (!eternal && !canNeighborBurn(world, x, y, z))
		{
			// age is the value read before this tick's increment, so a fire on a solid floor with
			// nothing burnable around lasts until its age passes 3.
			if (!isBlockNormalCube(world, x, y - 1, z) || age > 3)
				world.setBlockWithNotify(x, y, z, 0);
			return;
		}
		// Fully aged over a floor that does not burn, it may go out.
		if (!eternal && getChanceToEncourageFire(world, x, y - 1, z) <= 0 && age == 15 && random.nextInt(4) == 0)
		{
			// The roll is nextInt(4) == 0, a 1 in 4 chance each tick once age is 15, skipped for
			// eternal fire.
			world.setBlockWithNotify(x, y, z, 0);
			return;
		}

		// Burns its six neighbours, those below and above a little less readily.
		tryToCatchBlockOnFire(world, x + 1, y, z, 300, random, age);
		// The difficulty is the bound of the roll in tryToCatchBlockOnFire. With ability 60
		// (leaves, wool), a side neighbour burns when nextInt(300) < 60, 1 in 5; above or below
		// the bound is 250, 6 in 25.
		tryToCatchBlockOnFire(world, x - 1, y, z, 300, random, age);
		tryToCatchBlockOnFire(world, x, y - 1, z, 250, random, age);
		tryToCatchBlockOnFire(world, x, y + 1, z, 250, random, age);
		tryToCatchBlockOnFire(world, x, y, z - 1, 300, random, age);
		tryToCatchBlockOnFire(world, x, y, z + 1, 300, random, age);

		// Spreads to air cells in a 3x3 area from one below to four above, harder the higher.
		for (int sX = x - 1; sX <= x + 1; sX++)
		{
			for (int sZ = z - 1; sZ <= z + 1; sZ++)
			{
				for (int sY = y - 1; sY <= y + 4; sY++)
				{
					if (sX == x && sY == y && sZ == z)
						continue;

					int difficulty = 100;
					// The cell below and the rows at y and y + 1 use 100; each row higher adds
					// 100, so y + 4 uses 400.
					if (sY > y + 1)
						difficulty += (sY - (y + 1)) * 100;

					// Zero for any cell that is not air or has no burnable neighbour, so only air
					// next to fuel can catch.
					int encouragement = getChanceOfNeighborsEncouragingFire(world, sX, sY, sZ);
					if (encouragement <= 0)
						continue;

					// Integer division favours young fire. Beside leaves (30) at age 0, (30 + 40)
					// / 30 = 2, so a cell at difficulty 100 lights when nextInt(100) <= 2, 3 in
					// 100; at age 15, 70 / 45 = 1, 2 in 100. A result of 0 skips the roll.
					int chance = (encouragement + 40) / (age + 30);
					if (chance > 0 && random.nextInt(difficulty) <= chance)
					{
						// nextInt(5) / 4 is 1 only for a roll of 4, so the new fire is one older
						// with chance 1 in 5, then capped at 15.
						int newAge = age + random.nextInt(5) / 4;
						world.setBlockAndMetadataWithNotify(sX, sY, sZ, blockID, newAge > 15 ? 15 : newAge);
					}
				}
			}
		}
	}

	//-------------------------
	//
	//	Private Methods
	//
	//-------------------------

	private static final void setBurnRate(Block block, int encourage, int catchFire)
	{
		// A later call for the same block overwrites an earlier one.
		chanceToEncourageFire[block.blockID] = encourage;
		abilityToCatchFire[block.blockID] = catchFire;
	}

	// An IBetterBlock answers for its position; other blocks by the vanilla rates of their ID.
	private static final int getChanceToEncourageFire(IBlockAccess access, int x, int y, int z)
	{
		int id = access.getBlockId(x, y, z);
		Block block = Block.blocksList[id];
		// The IBetterBlock gets the position so that its answer can depend on the metadata there,
		// as BetterBlockSubType's does.
		if (block instanceof IBetterBlock)
			return ((IBetterBlock)block).getChanceToEncourageFire(access, x, y, z);
		return chanceToEncourageFire[id];
	}

	private static final int getAbilityToCatchFire(IBlockAccess access, int x, int y, int z)
	{
		int id = access.getBlockId(x, y, z);
		Block block = Block.blocksList[id];
		if (block instanceof IBetterBlock)
			return ((IBetterBlock)block).getAbilityToCatchFire(access, x, y, z);
		return abilityToCatchFire[id];
	}

	// An opaque full block, as the vanilla fire's floor must be.
	private static final boolean isBlockNormalCube(IBlockAccess access, int x, int y, int z)
	{
		Block block = Block.blocksList[access.getBlockId(x, y, z)];
		// An empty cell has no entry in blocksList, hence the null check.
		return block != null && block.isOpaqueCube() && block.renderAsNormalBlock();
	}

	// True when any of the six neighbours can burn.
	private static final boolean canNeighborBurn(IBlockAccess access, int x, int y, int z)
	{
		return getChanceToEncourageFire(access, x + 1, y, z) > 0
			|| getChanceToEncourageFire(access, x - 1, y, z) > 0
			|| getChanceToEncourageFire(access, x, y - 1, z) > 0
			|| getChanceToEncourageFire(access, x, y + 1, z) > 0
			|| getChanceToEncourageFire(access, x, y, z - 1) > 0
			|| getChanceToEncourageFire(access, x, y, z + 1) > 0;
	}

	// The highest chance to encourage fire among the six neighbours of an air cell, 0 otherwise.
	private static final int getChanceOfNeighborsEncouragingFire(IBlockAccess access, int x, int y, int z)
	{
		// Only air can take new fire, so any occupied cell, another fire included, scores 0.
		if (access.getBlockId(x, y, z) != 0)
			return 0;

		int chance = getChanceToEncourageFire(access, x + 1, y, z);
		chance = Math.max(chance, getChanceToEncourageFire(access, x - 1, y, z));
		chance = Math.max(chance, getChanceToEncourageFire(access, x, y - 1, z));
		chance = Math.max(chance, getChanceToEncourageFire(access, x, y + 1, z));
		chance = Math.max(chance, getChanceToEncourageFire(access, x, y, z - 1));
		return Math.max(chance, getChanceToEncourageFire(access, x, y, z + 1));
	}

	// By its ability to catch fire, the block burns away: it becomes fire a little older than this
	// one (more often from young fire), or is simply gone.
	private final void tryToCatchBlockOnFire(World world, int x, int y, int z, int difficulty, Random random, int age)
	{
		// Example with TNT (ability 100) at difficulty 300: the block burns when nextInt(300) <
		// 100, 1 in 3. It then becomes fire when nextInt(age + 10) < 5, 5 in 10 at age 0 but 5 in
		// 25 at age 15; otherwise it becomes air.
		if (random.nextInt(difficulty) < getAbilityToCatchFire(world, x, y, z))
		{
			if (random.nextInt(age + 10) < 5)
			{
				int newAge = age + random.nextInt(5) / 4;
				world.setBlockAndMetadataWithNotify(x, y, z, blockID, newAge > 15 ? 15 : newAge);
			}
			else
			{
				world.setBlockWithNotify(x, y, z, 0);
			}
		}
	}
}
