/*
 * Covers wool slabs: crafting six from a row of three wool, stacking two of one colour into the
 * double-slab block, what the double breaks into, and crafting wool back. The subtype is the wool
 * colour, from 0 white to 15 black, kept as damage on items and as metadata in the world for both
 * slab IDs.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.List;

import net.minecraft.src.*;
import org.junit.Test;

public class SlabTest
{
	private static final int SLAB = BetterBlockSlab.SlabWoolID;
	private static final int DOUBLE = BetterBlockSlab.SlabDoubleWoolID;

	// Three white wool make six white slabs; one on another makes the double slab, which breaks into two slabs; two slabs make wool back.
	@Test
	public void whiteSlabsStackIntoDoubleSlab()
	{
		ItemStack w = new ItemStack(Block.cloth, 1, 0);
		ItemStack slabs = Host.craft(new ItemStack[] {w, w, w});
		assertEquals(SLAB, slabs.itemID);
		assertEquals(0, slabs.getItemDamage());
		assertEquals(6, slabs.stackSize);
		assertEquals("White Wool Slab", ModLoader.getName(slabs));
		World world = Host.world();
		EntityPlayer player = Host.player(world, 0);
		assertTrue(Host.use(player, slabs, 0, 63, 0, 1));
		// A single slab fills the bottom half, so the one box inside the cell tops out at 64.5.
		List<AxisAlignedBB> boxes = world.getCollidingBoundingBoxes(null, AxisAlignedBB.getBoundingBox(0, 64, 0, 1, 65, 1));
		assertEquals(64.5, boxes.get(0).maxY, 1e-6);
		// Clicking the slab's top merges into the same cell instead of placing at y 65, and the
		// stack drops from 6 to 4.
		assertTrue(Host.use(player, slabs, 0, 64, 0, 1));
		assertEquals(4, slabs.stackSize);
		assertEquals(DOUBLE, world.getBlockId(0, 64, 0));
		assertEquals(0, world.getBlockMetadata(0, 64, 0));
		assertEquals(0, world.getBlockId(0, 65, 0));
		assertTrue(Block.opaqueCubeLookup[DOUBLE]);
		Host.dig(player, 0, 64, 0);
		assertEquals(2, Host.drops(world).size());
		for (ItemStack drop : Host.drops(world))
		{
			assertEquals(SLAB, drop.itemID);
			assertEquals(0, drop.getItemDamage());
		}
		ItemStack s = new ItemStack(SLAB, 1, 0);
		// Two slabs in a column, one in each row, give back one wool.
		ItemStack wool = Host.craft(new ItemStack[] {s}, new ItemStack[] {s});
		assertEquals(Block.cloth.blockID, wool.itemID);
		assertEquals(0, wool.getItemDamage());
	}

	// Another colour stacks as a separate slab; a slab placed beside a block into the cell above a same-coloured slab joins it; black is the sixteenth colour.
	@Test
	public void coloursMergeOnlyWithTheirOwn()
	{
		World world = Host.world();
		EntityPlayer player = Host.player(world, 0);
		assertTrue(Host.use(player, new ItemStack(SLAB, 1, 0), 0, 63, 0, 1));
		// Colour 1 on a colour 0 slab does not merge; it goes into the cell above as a slab of its
		// own.
		assertTrue(Host.use(player, new ItemStack(SLAB, 1, 1), 0, 64, 0, 1));
		assertEquals(SLAB, world.getBlockId(0, 64, 0));
		assertEquals(0, world.getBlockMetadata(0, 64, 0));
		assertEquals(SLAB, world.getBlockId(0, 65, 0));
		assertEquals(1, world.getBlockMetadata(0, 65, 0));
		ItemStack b = new ItemStack(Block.cloth, 1, 15);
		ItemStack black = Host.craft(new ItemStack[] {b, b, b});
		assertEquals(15, black.getItemDamage());
		assertEquals("Black Wool Slab", ModLoader.getName(black));
		world.setBlockId(3, 65, 0, Block.stone.blockID);
		assertTrue(Host.use(player, black, 4, 63, 0, 1));
		// Face 5 of the stone at (3, 65, 0) targets (4, 65, 0), the cell over the black slab, so
		// the two join into a double at y 64 and y 65 stays empty.
		assertTrue(Host.use(player, black, 3, 65, 0, 5));
		assertEquals(DOUBLE, world.getBlockId(4, 64, 0));
		assertEquals(15, world.getBlockMetadata(4, 64, 0));
		assertEquals(0, world.getBlockId(4, 65, 0));
		assertEquals("Double Black Wool Slab", ModLoader.getName(new ItemStack(DOUBLE, 1, 15)));
	}
}
