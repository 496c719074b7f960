/*
 * Places logs through Host.use and reads back how the replacement log at ID 17 stores both wood
 * type and lying axis in one metadata value: the low two bits hold the type, and the bits above
 * hold the axis taken from the clicked face. Textures per side show which faces are the ends.
 * Digging checks that the drop keeps the type and that nearby leaves get flagged for decay.
 */
package unnamed;

import static org.junit.Assert.*;

import net.minecraft.src.*;
import org.junit.Test;

public class LogTest
{
	// A birch log placed on a wall's side lies along that axis, shows birch bark and end grain, drops birch.
	@Test
	public void birchLogOnSideLiesAlongClickedAxis()
	{
		World world = Host.world();
		EntityPlayer player = Host.player(world, 0);
		world.setBlockId(0, 64, 0, Block.stone.blockID);
		ItemStack stack = new ItemStack(Block.wood, 2, 2);
		// Face 5 is +X, so the log lies along x: the x faces 4 and 5 show the end tile, and sides
		// 0 to 3 show the other tile.
		assertTrue(Host.use(player, stack, 0, 64, 0, 5));
		Block log = Block.blocksList[17];
		assertTrue(log instanceof BetterBlockLog);
		assertEquals(17, world.getBlockId(1, 64, 0));
		assertEquals(1, stack.stackSize);
		int meta = world.getBlockMetadata(1, 64, 0);
		assertEquals(2, meta & 3);
		assertEquals(21, log.getBlockTextureFromSideAndMetadata(4, meta));
		assertEquals(21, log.getBlockTextureFromSideAndMetadata(5, meta));
		for (int side = 0; side < 4; side++)
			assertEquals(117, log.getBlockTextureFromSideAndMetadata(side, meta));
		assertEquals("Birch Log", ModLoader.getName(new ItemStack(17, 1, 2)));
		Host.dig(player, 1, 64, 0);
		assertEquals(1, Host.drops(world).size());
		assertEquals(2, Host.drops(world).get(0).getItemDamage());
		assertEquals(17, Host.drops(world).get(0).itemID);
	}

	// The facing bits follow the clicked axis (top: upright, z face: along z) and the type bits stay.
	@Test
	public void facingFollowsEachAxisAndKeepsType()
	{
		World world = Host.world();
		// Both placements use yaw 90 yet lie on different axes, so the clicked face, not the
		// player's facing, picks the axis.
		EntityPlayer player = Host.player(world, 90);
		Block log = Block.blocksList[17];
		assertTrue(Host.use(player, new ItemStack(Block.wood, 1, 1), 0, 63, 0, 1));
		int upright = world.getBlockMetadata(0, 64, 0);
		assertEquals(1, upright & 3);
		assertEquals(21, log.getBlockTextureFromSideAndMetadata(1, upright));
		assertEquals(21, log.getBlockTextureFromSideAndMetadata(0, upright));
		assertEquals(116, log.getBlockTextureFromSideAndMetadata(2, upright));
		assertEquals(116, log.getBlockTextureFromSideAndMetadata(5, upright));
		assertTrue(Host.use(player, new ItemStack(Block.wood, 1, 0), 0, 64, 0, 2));
		// Face 2 of (0, 64, 0) puts this log at z -1; its z faces 2 and 3 then show the end tile.
		int alongZ = world.getBlockMetadata(0, 64, -1);
		assertEquals(0, alongZ & 3);
		// Only the axis bits differ between the two logs; the type bits come from each stack's
		// damage.
		assertNotEquals(upright >> 2, alongZ >> 2);
		assertEquals(21, log.getBlockTextureFromSideAndMetadata(2, alongZ));
		assertEquals(21, log.getBlockTextureFromSideAndMetadata(3, alongZ));
		assertEquals(20, log.getBlockTextureFromSideAndMetadata(1, alongZ));
		assertEquals(20, log.getBlockTextureFromSideAndMetadata(4, alongZ));
	}

	// Removing a log flags leaves within 4 blocks for decay (bit 8, kind kept), not those further off.
	@Test
	public void removalFlagsNearbyLeavesForDecay()
	{
		World world = Host.world();
		EntityPlayer player = Host.player(world, 0);
		assertTrue(Host.use(player, new ItemStack(Block.wood, 1, 0), 0, 63, 0, 1));
		// Leaves stand 4 blocks above, 4 off on both x and z, and 5 off on z; only the first two
		// are within 4 on every axis.
		world.setBlockAndMetadata(0, 68, 0, Block.leaves.blockID, 2);
		world.setBlockAndMetadata(4, 64, -4, Block.leaves.blockID, 1);
		world.setBlockAndMetadata(0, 64, 5, Block.leaves.blockID, 0);
		Host.dig(player, 0, 64, 0);
		// The flag ORs in 8: kind 2 becomes 10, kind 1 becomes 9, and the block stays leaves.
		assertEquals(10, world.getBlockMetadata(0, 68, 0));
		assertEquals(9, world.getBlockMetadata(4, 64, -4));
		assertEquals(0, world.getBlockMetadata(0, 64, 5));
		assertEquals(Block.leaves.blockID, world.getBlockId(0, 68, 0));
	}
}
