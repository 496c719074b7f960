/*
 * Checks that items with subtypes carry a name for each subtype, and that placing them through the
 * block's own placement spends one item only when the block really goes down. Each placement uses
 * a fresh world and player from Host and asserts both the block placed and the stack size left, so
 * a refused placement must leave the count untouched.
 */
package unnamed;

import static org.junit.Assert.*;

import net.minecraft.src.*;
import org.junit.Test;

public class ItemsTest
{
	// A subtype item is named per subtype (its stack's name key and the name given through ModLoader)
	@Test
	public void subtypeItemsAreNamedPerSubtype()
	{
		// Damage 0 and damage 2 of the same stairs ID must give different name keys, so the name
		// cannot come from the block ID alone.
		ItemStack plank = new ItemStack(Block.stairCompactPlanks.blockID, 1, 0), iron = new ItemStack(Block.stairCompactPlanks.blockID, 1, 2);
		assertNotEquals(plank.getItemName(), iron.getItemName());
		assertEquals("Plank Stairs", ModLoader.getName(plank));
		assertEquals("Iron Stairs", ModLoader.getName(iron));
		assertEquals("Wooden Trapdoor", ModLoader.getName(new ItemStack(BetterBlockHidden.HiddenWoodID, 1, 1)));
		assertEquals("Red Wool Slab", ModLoader.getName(new ItemStack(BetterBlockSlab.SlabWoolID, 1, 14)));
	}

	// Placing through the block's onPlacedByItem uses one item only when the block accepts it (subtype item and placer)
	@Test
	public void placementUsesAnItemOnlyWhenTheBlockAccepts()
	{
		World world = Host.world();
		EntityPlayer player = Host.player(world, 0);
		ItemStack stairs = new ItemStack(Block.stairCompactPlanks.blockID, 3, 2);
		assertTrue(Host.use(player, stairs, 0, 63, 0, 1));
		assertEquals(Block.stairCompactPlanks.blockID, world.getBlockId(0, 64, 0));
		// The subtype sits above the two low bits: damage 2 is stored as metadata 8 to 11, and the
		// shift by 2 gives back 2.
		assertEquals(2, world.getBlockMetadata(0, 64, 0) >> 2);
		assertEquals(2, stairs.stackSize);
		// The same click again targets the cell at y 64, which is now taken, so it is refused and
		// the count stays 2.
		assertFalse(Host.use(player, stairs, 0, 63, 0, 1));
		assertEquals(2, stairs.stackSize);
		// a door needs two free blocks: under a block it is refused and the stack stays
		ItemStack door = new ItemStack(Item.itemsList[Item.doorWood.itemID], 2);
		world.setBlockId(2, 65, 0, Block.stone.blockID);
		assertFalse(Host.use(player, door, 2, 63, 0, 1));
		assertEquals(0, world.getBlockId(2, 64, 0));
		assertEquals(2, door.stackSize);
		assertTrue(Host.use(player, door, 4, 63, 0, 1));
		// Here the door fills y 64 and y 65; at x 2 the stone at y 65 held that upper cell, so
		// that door was refused.
		assertEquals(Block.doorWood.blockID, world.getBlockId(4, 65, 0));
		assertEquals(1, door.stackSize);
		// on a snow layer both place into the snow's cell
		world.setBlockId(6, 64, 0, Block.snow.blockID);
		world.setBlockId(8, 64, 0, Block.snow.blockID);
		// Clicking the top of the snow puts the stairs into y 64, the snow's own cell, and not
		// above it at y 65.
		assertTrue(Host.use(player, stairs, 6, 64, 0, 1));
		assertEquals(Block.stairCompactPlanks.blockID, world.getBlockId(6, 64, 0));
		assertTrue(Host.use(player, door, 8, 64, 0, 1));
		assertEquals(Block.doorWood.blockID, world.getBlockId(8, 64, 0));
	}
}
