/*
 * Checks the replacement stairs through their collision boxes: facing taken from the player's yaw,
 * turning upside down under a block whose bottom is solid, and corner shapes beside other stairs;
 * it also checks subtype textures, recipes and drops. The boxes come back with the bottom part
 * first and the raised part after, and each test reads them by index, so the order of the boxes is
 * part of what is tested. Stairs are placed on the top face at y 63, so they always land at y 64.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.List;

import net.minecraft.src.*;
import org.junit.Test;

public class StairsTest
{
	/** The collision boxes of the cell, as an entity inside it meets them. */
	private static List<AxisAlignedBB> boxes(World world, int x, int y, int z)
	{
		return world.getCollidingBoundingBoxes(null, AxisAlignedBB.getBoundingBox(x, y, z, x + 1, y + 1, z + 1));
	}

	/** Places stairs of the stack on the floor at x, z with the player facing yaw. */
	private static void place(World world, ItemStack stack, float yaw, int x, int z)
	{
		// Each placement makes a new player, so each stairs can face its own yaw.
		assertTrue(Host.use(Host.player(world, yaw), stack, x, 63, z, 1));
	}

	private static void assertBox(AxisAlignedBB box, double minX, double minY, double minZ, double maxX, double maxY, double maxZ)
	{
		// All six bounds are compared as one array within 1e-6, so a failure shows the whole box.
		assertArrayEquals(new double[] {minX, minY, minZ, maxX, maxY, maxZ}, new double[] {box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ}, 1e-6);
	}

	// Crafted brick stairs face the player's way (yaw 90 rises toward -X), look like brick and drop brick stairs.
	@Test
	public void brickStairsPlacedFacingThePlayer()
	{
		ItemStack b = new ItemStack(Item.brick);
		// Six bricks in a staircase shape give four stairs of ID 67, damage 3.
		ItemStack stairs = Host.craft(new ItemStack[] {b, null, null}, new ItemStack[] {b, b, null}, new ItemStack[] {b, b, b});
		assertEquals(67, stairs.itemID);
		assertEquals(3, stairs.getItemDamage());
		assertEquals(4, stairs.stackSize);
		assertEquals("Brick Stairs", ModLoader.getName(stairs));
		World world = Host.world();
		place(world, stairs, 90, 0, 0);
		assertEquals(3, stairs.stackSize);
		assertEquals(67, world.getBlockId(0, 64, 0));
		int meta = world.getBlockMetadata(0, 64, 0);
		assertEquals(Block.brick.blockIndexInTexture, Block.blocksList[67].getBlockTextureFromSideAndMetadata(2, meta));
		List<AxisAlignedBB> boxes = boxes(world, 0, 64, 0);
		assertEquals(2, boxes.size());
		// The bottom box fills the whole lower half, and the top box takes x 0 to 0.5, so with yaw
		// 90 the step rises on -X.
		assertBox(boxes.get(0), 0, 64, 0, 1, 64.5, 1);
		assertBox(boxes.get(1), 0, 64.5, 0, 0.5, 65, 1);
		Host.dig(Host.player(world, 0), 0, 64, 0);
		assertEquals(1, Host.drops(world).size());
		assertEquals(67, Host.drops(world).get(0).itemID);
		assertEquals(3, Host.drops(world).get(0).getItemDamage());
	}

	// The other yaw quarters (0 = +Z, 180 = -Z, -90 = +X) set the rising side, and facing keeps the subtype bits.
	@Test
	public void yawQuartersAndSubtypeBits()
	{
		World world = Host.world();
		place(world, new ItemStack(Block.stairCompactPlanks, 1, 2), 0, 0, 0);
		place(world, new ItemStack(Block.stairCompactPlanks, 1, 2), 180, 2, 0);
		place(world, new ItemStack(Block.stairCompactPlanks, 1, 2), -90, 4, 0);
		// Each raised box shows the rising side: yaw 0 gives z 0.5 to 1 (+Z), yaw 180 gives z 0 to
		// 0.5 (-Z), and yaw -90 gives x 4.5 to 5 (+X).
		assertBox(boxes(world, 0, 64, 0).get(1), 0, 64.5, 0.5, 1, 65, 1);
		assertBox(boxes(world, 2, 64, 0).get(1), 2, 64.5, 0, 3, 65, 0.5);
		assertBox(boxes(world, 4, 64, 0).get(1), 4.5, 64.5, 0, 5, 65, 1);
		for (int x = 0; x <= 4; x += 2)
			assertEquals(Block.ironBlock.blockIndexInTexture, Block.blocksList[53].getBlockTextureFromSideAndMetadata(1, world.getBlockMetadata(x, 64, 0)));
	}

	// Under a block solid below (stone, a wool slab) the stairs turn upside down; under a fence they do not, and they turn back when the stone goes; above stairs when stairsInvertAboveStairs is set.
	@Test
	public void upsideDownUnderSolidBottom()
	{
		World world = Host.world();
		EntityPlayer player = Host.player(world, 90);
		world.setBlockId(0, 65, 0, Block.stone.blockID);
		// Clicking the top of the empty cell (2, 64, 0) puts a bottom slab at y 65, right over the
		// stairs placed below; the fence goes to (4, 65, 0) the same way.
		assertTrue(Host.use(player, new ItemStack(BetterBlockSlab.SlabWoolID, 1, 0), 2, 64, 0, 1));
		assertTrue(Host.use(player, new ItemStack(Block.fence), 4, 64, 0, 1));
		for (int x = 0; x <= 4; x += 2)
			place(world, new ItemStack(Block.stairCompactCobblestone), 90, x, 0);
		for (int x = 0; x <= 2; x += 2)
		{
			// Upside down, the full box is the upper half and the step hangs below on the -X half.
			assertBox(boxes(world, x, 64, 0).get(0), x, 64.5, 0, x + 1, 65, 1);
			assertBox(boxes(world, x, 64, 0).get(1), x, 64, 0, x + 0.5, 64.5, 1);
		}
		// Under the fence the first box is still the lower half, so these stairs did not turn
		// over.
		assertBox(boxes(world, 4, 64, 0).get(0), 4, 64, 0, 5, 64.5, 1);
		// With notify, the neighbour update reaches the stairs below, and they turn back right
		// side up.
		world.setBlockWithNotify(0, 65, 0, 0);
		assertBox(boxes(world, 0, 64, 0).get(0), 0, 64, 0, 1, 64.5, 1);
		// with stairsInvertAboveStairs on, stairs set on top of stairs turn over
		BetterBlockStairs.InvertAboveStairs = true;
		try
		{
			assertTrue(Host.use(player, new ItemStack(Block.stairCompactCobblestone), 0, 64, 0, 1));
			// Stairs put on top of the stairs at (0, 64, 0) land at y 65, with the full box in the
			// upper half.
			assertBox(boxes(world, 0, 65, 0).get(0), 0, 65.5, 0, 1, 66, 1);
		}
		finally
		{
			BetterBlockStairs.InvertAboveStairs = false;
		}
	}

	// A neighbour stair turned across makes an interior corner (three boxes) behind it and an exterior corner (a quarter step) in front.
	@Test
	public void cornersWithNeighbouringStairs()
	{
		World world = Host.world();
		place(world, new ItemStack(Block.stairCompactCobblestone), -90, 0, 0);
		place(world, new ItemStack(Block.stairCompactCobblestone), 0, -1, 0);
		// Stairs rising +X at x 0, with stairs rising +Z at x -1, give three boxes: the lower
		// half, the +X half, and a quarter at x 0 to 0.5, z 0.5 to 1.
		List<AxisAlignedBB> inner = boxes(world, 0, 64, 0);
		assertEquals(3, inner.size());
		assertBox(inner.get(1), 0.5, 64.5, 0, 1, 65, 1);
		assertBox(inner.get(2), 0, 64.5, 0.5, 0.5, 65, 1);
		place(world, new ItemStack(Block.stairCompactCobblestone), -90, 4, 0);
		place(world, new ItemStack(Block.stairCompactCobblestone), 0, 5, 0);
		// The same pair with the neighbour at x 5 leaves only a quarter raised, x 4.5 to 5, z 0.5
		// to 1.
		List<AxisAlignedBB> outer = boxes(world, 4, 64, 0);
		assertEquals(2, outer.size());
		assertBox(outer.get(1), 4.5, 64.5, 0.5, 5, 65, 1);
	}

	// Recipes for wool stairs and their reverse; snow stairs drop a snowball, not themselves.
	@Test
	public void woolRecipesAndSnowDrops()
	{
		ItemStack w = new ItemStack(Block.cloth, 1, 5);
		ItemStack stairs = Host.craft(new ItemStack[] {w, null, null}, new ItemStack[] {w, w, null}, new ItemStack[] {w, w, w});
		// Colour 5 lands on the second wool-stairs ID as subtype 1, and the reverse recipe gives
		// colour 5 back.
		assertEquals(BetterBlockStairs.StairsWoolID2, stairs.itemID);
		assertEquals(1, stairs.getItemDamage());
		assertEquals("Light Green Wool Stairs", ModLoader.getName(stairs));
		ItemStack wool = Host.craft(new ItemStack[] {new ItemStack(stairs.itemID, 1, 1)});
		assertEquals(Block.cloth.blockID, wool.itemID);
		assertEquals(5, wool.getItemDamage());
		ItemStack planks = new ItemStack(Block.planks);
		// Planks still craft the plank stairs at ID 53.
		assertEquals(53, Host.craft(new ItemStack[] {planks, null, null}, new ItemStack[] {planks, planks, null}, new ItemStack[] {planks, planks, planks}).itemID);
		World world = Host.world();
		place(world, new ItemStack(BetterBlockStairs.StairsMoreID1, 1, 1), 0, 0, 0);
		Host.dig(Host.player(world, 0), 0, 64, 0);
		// Subtype 1 of StairsMoreID1 are the snow stairs; they drop a plain snowball of damage 0.
		assertEquals(Item.snowball.itemID, Host.drops(world).get(0).itemID);
		assertEquals(0, Host.drops(world).get(0).getItemDamage());
	}
}
