/*
 * Checks the fence block with ID 85: its crafting recipes and subtypes, the bounds and collision
 * box it takes from its neighbours, its texture and its drops. Crafted stacks are placed through
 * Host on the stone floor, and the shape is read back with setBlockBoundsBasedOnState for one cell
 * at y 64.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.List;

import net.minecraft.src.*;
import org.junit.Test;

public class FenceTest
{
	/**
	 * An empty crafting row, used to fill out three-row grids.
	 */
	private static final ItemStack[] NONE = {null, null, null};

	private static ItemStack fenceOf(ItemStack s)
	{
		// The new shape: a full row of the material over one in the middle, with the third row
		// empty.
		return Host.craft(new ItemStack[] {s, s, s}, new ItemStack[] {null, s, null}, NONE);
	}

	/** The fence's bounds as the host reads them for its cell: {minX, minZ, maxX, maxZ}. */
	private static double[] bounds(World world, int x, int z)
	{
		Block fence = Block.blocksList[85];
		// The shared block object holds the bounds, so they are read right after being set for
		// this cell.
		fence.setBlockBoundsBasedOnState(world, x, 64, z);
		return new double[] {fence.minX, fence.minZ, fence.maxX, fence.maxZ};
	}

	// Stone fences crafted in the new shape join each other, collide 1.5 high and drop their subtype.
	@Test
	public void stoneFencesJoinAndCollideHigh()
	{
		ItemStack fences = fenceOf(new ItemStack(Block.stone));
		assertEquals(85, fences.itemID);
		assertEquals(2, fences.getItemDamage());
		assertEquals(4, fences.stackSize);
		assertEquals("Stone Fence", ModLoader.getName(fences));
		World world = Host.world();
		EntityPlayer player = Host.player(world, 0);
		assertTrue(Host.use(player, fences, 0, 63, 0, 1));
		// The same stack places both fences, so it drops from 4 to 2.
		assertTrue(Host.use(player, fences, 1, 63, 0, 1));
		assertEquals(2, fences.stackSize);
		// The fence at x 0 reaches maxX 1 toward its neighbour and the one at x 1 reaches minX 0
		// toward it; z stays at the post's 0.375 to 0.625.
		assertArrayEquals(new double[] {0.375, 0.375, 1, 0.625}, bounds(world, 0, 0), 1e-6);
		assertArrayEquals(new double[] {0, 0.375, 0.625, 0.625}, bounds(world, 1, 0), 1e-6);
		assertEquals(Block.stone.blockIndexInTexture, Block.blocksList[85].getBlockTextureFromSideAndMetadata(2, world.getBlockMetadata(0, 64, 0)));
		// A thin box just above y 65 hits one collision box whose top is at 65.5, so a fence on y
		// 64 collides 1.5 blocks high.
		List<AxisAlignedBB> above = world.getCollidingBoundingBoxes(null, AxisAlignedBB.getBoundingBox(0.2, 65.2, 0.2, 0.8, 65.4, 0.8));
		assertEquals(1, above.size());
		assertEquals(65.5, above.get(0).maxY, 1e-6);
		// Host.dig harvests with the saved metadata, so the drop keeps subtype 2.
		Host.dig(player, 0, 64, 0);
		assertEquals(85, Host.drops(world).get(0).itemID);
		assertEquals(2, Host.drops(world).get(0).getItemDamage());
	}

	// The vanilla two-row stick recipe is gone; sticks in the new shape make plank fences, and metal fences have recipes and reverse ones.
	@Test
	public void recipesReplaceTheVanillaOne()
	{
		ItemStack s = new ItemStack(Item.stick);
		// Two full rows of sticks no longer match any recipe, so findMatchingRecipe gives null.
		assertNull(Host.craft(new ItemStack[] {s, s, s}, new ItemStack[] {s, s, s}, NONE));
		ItemStack plank = fenceOf(s);
		assertEquals(85, plank.itemID);
		assertEquals(0, plank.getItemDamage());
		assertEquals(2, plank.stackSize);
		ItemStack gold = fenceOf(new ItemStack(Item.ingotGold));
		assertEquals(8, gold.getItemDamage());
		assertEquals("Gold Fence", ModLoader.getName(gold));
		// A single gold fence alone in the grid crafts back into a gold ingot.
		assertEquals(Item.ingotGold.itemID, Host.craft(new ItemStack[] {new ItemStack(85, 1, 8)}).itemID);
	}

	// A fence joins solid sides (stone, glass, the high side of stairs) and gates along their span, not soil, other fence kinds, slabs or a stair's low side.
	@Test
	public void connectionRules()
	{
		World world = Host.world();
		EntityPlayer player = Host.player(world, 0);
		// Stone fences at z -4, 0 and 4, each given its own neighbours.
		for (int z = -4; z <= 4; z += 4)
			assertTrue(Host.use(player, new ItemStack(85, 1, 2), 0, 63, z, 1));
		world.setBlockId(-1, 64, 0, Block.stone.blockID);
		world.setBlockId(0, 64, -1, Block.dirt.blockID);
		// At z 0: stone at -x, dirt at -z, a plank fence at +z, and a stone gate at +x placed at
		// yaw 180.
		assertTrue(Host.use(player, new ItemStack(85, 1, 0), 0, 63, 1, 1));
		assertTrue(Host.use(Host.player(world, 180), new ItemStack(BetterBlockHidden.HiddenStoneID, 1, 0), 1, 63, 0, 1));
		// x runs 0 to 1 while z stays narrow: the stone and the gate join, the dirt and the plank
		// fence do not.
		assertArrayEquals(new double[] {0, 0.375, 1, 0.625}, bounds(world, 0, 0), 1e-6);
		// a gate turned across, glass, a wool slab, stairs rising toward the fence and away from it
		assertTrue(Host.use(Host.player(world, 90), new ItemStack(BetterBlockHidden.HiddenStoneID, 1, 0), 1, 63, 4, 1));
		world.setBlockId(-1, 64, 4, Block.glass.blockID);
		assertTrue(Host.use(player, new ItemStack(BetterBlockSlab.SlabWoolID, 1, 0), 0, 63, 5, 1));
		// At z 4 only the glass side joins: neither the gate placed at yaw 90 nor the wool slab at
		// +z does.
		assertArrayEquals(new double[] {0, 0.375, 0.625, 0.625}, bounds(world, 0, 4), 1e-6);
		assertTrue(Host.use(Host.player(world, 90), new ItemStack(Block.stairCompactCobblestone), 1, 63, -4, 1));
		assertTrue(Host.use(Host.player(world, 90), new ItemStack(Block.stairCompactCobblestone), -1, 63, -4, 1));
		// At z -4 both stairs share one yaw, so they face the fence oppositely and only the +x one
		// joins, giving maxX 1.
		assertArrayEquals(new double[] {0.375, 0.375, 1, 0.625}, bounds(world, 0, -4), 1e-6);
	}
}
