/*
 * Checks that block 51 is the mod's fire and what it burns, by lighting it on the stone floor
 * beside one block and ticking a fresh world whose random generator is seeded, so each run ticks
 * the same way.
 */
package unnamed;

import static org.junit.Assert.*;

import net.minecraft.src.*;
import org.junit.Test;

public class FireTest
{
	private static final int FIRE = 51, TICKS = 4000;

	/** Fire lit on the stone floor beside the block id:meta; whether that block is gone within TICKS ticks. */
	private static boolean burnsAway(int id, int meta)
	{
		World world = Host.world();
		// A fixed seed makes the fire's random spread repeat on every run.
		world.rand.setSeed(1L);
		world.setBlockAndMetadataWithNotify(1, 64, 0, id, meta);
		world.setBlockWithNotify(0, 64, 0, FIRE);
		assertEquals(FIRE, world.getBlockId(0, 64, 0));
		for (int tick = 0; tick < TICKS; tick++)
		{
			world.tick();
			// Any change of ID counts as burned away, whether to air or to fire.
			if (world.getBlockId(1, 64, 0) != id)
				return true;
		}
		return false;
	}

	// The mod's fire burns plank stairs and vanilla planks away, never cobblestone stairs, and dies alone on stone.
	@Test
	public void fireBurnsPlankStairsAndPlanksButNotCobblestoneStairs()
	{
		assertTrue(Block.blocksList[FIRE] instanceof BetterBlockFire);
		assertTrue(burnsAway(Block.stairCompactPlanks.blockID, 0));
		assertFalse(burnsAway(Block.stairCompactCobblestone.blockID, 0));
		assertTrue(burnsAway(Block.planks.blockID, 0));
		World world = Host.world();
		world.rand.setSeed(1L);
		world.setBlockWithNotify(0, 64, 0, FIRE);
		// Lone fire on stone is ticked until it goes out or TICKS run out, and must end as air.
		for (int tick = 0; tick < TICKS && world.getBlockId(0, 64, 0) == FIRE; tick++)
			world.tick();
		assertEquals(0, world.getBlockId(0, 64, 0));
	}

	// Stairs burn by the block their subtype imitates: iron stairs on the plank stairs' ID do not, log stairs on a new ID do.
	@Test
	public void stairsBurnByTheirSubtypeNotTheirId()
	{
		// 2 << 2 is metadata 8, subtype 2 stored above the two low bits, set once on the plank
		// stairs' ID and once on StairsMoreID2.
		assertFalse(burnsAway(Block.stairCompactPlanks.blockID, 2 << 2));
		assertTrue(burnsAway(BetterBlockStairs.StairsMoreID2, 2 << 2));
	}
}
