/*
 * Checks crafting, placing, textures, torch attachment and drops of bookshelf block 47 through the
 * Host helpers. These craft from three grid rows, place a stack by using it on a given face of a
 * block, and dig.
 */
package unnamed;

import static org.junit.Assert.*;

import net.minecraft.src.*;
import org.junit.Test;

public class BookshelfTest
{
	/**
	 * The same stack three times, filling one crafting row.
	 */
	private static ItemStack[] row(ItemStack stack)
	{
		return new ItemStack[] {stack, stack, stack};
	}

	// Birch shelves crafted from birch logs face the player's yaw: books toward them, birch on the sides, torches only there.
	@Test
	public void birchShelfFacesYawAndHoldsTorchesOnlyBesideBooks()
	{
		ItemStack birch = new ItemStack(Block.wood, 1, 2);
		ItemStack crafted = Host.craft(row(birch), row(new ItemStack(Item.book)), row(birch));
		assertEquals(47, crafted.itemID);
		assertEquals(3, crafted.stackSize);
		assertEquals("Birch Bookshelf", ModLoader.getName(crafted));
		World world = Host.world();
		EntityPlayer player = Host.player(world, 90);
		// Two uses on top faces stack shelves at y 64 and 65; the upper one is inspected below.
		assertTrue(Host.use(player, crafted, 0, 63, 0, 1));
		assertTrue(Host.use(player, crafted, 0, 64, 0, 1));
		assertEquals(1, crafted.stackSize);
		Block shelf = Block.blocksList[47];
		int meta = world.getBlockMetadata(0, 65, 0);
		// The two x faces share one texture, which differs from the z face and the top.
		assertEquals(35, shelf.getBlockTextureFromSideAndMetadata(4, meta));
		assertEquals(35, shelf.getBlockTextureFromSideAndMetadata(5, meta));
		assertEquals(117, shelf.getBlockTextureFromSideAndMetadata(2, meta));
		assertEquals(21, shelf.getBlockTextureFromSideAndMetadata(1, meta));
		ItemStack torches = new ItemStack(Block.torchWood, 2);
		// Side 4 aims at -1,65,0, a face that refuses torches, so nothing is placed and the stack
		// stays at 2.
		assertFalse(Host.use(player, torches, 0, 65, 0, 4));
		assertEquals(0, world.getBlockId(-1, 65, 0));
		assertEquals(2, torches.stackSize);
		assertTrue(Host.use(player, torches, 0, 65, 0, 2));
		assertEquals(50, world.getBlockId(0, 65, -1));
		// Digging the shelf also removes the torch it held, and the shelf drops with damage 3.
		Host.dig(player, 0, 65, 0);
		assertEquals(0, world.getBlockId(0, 65, -1));
		boolean shelfDropped = false;
		for (ItemStack drop : Host.drops(world))
			shelfDropped |= drop.itemID == 47 && drop.getItemDamage() == 3;
		assertTrue(shelfDropped);
	}

	// Yaw 0 turns the books to the z faces; the plain plank shelf keeps the vanilla recipe and planks look.
	@Test
	public void plankShelfFacingAndRecipes()
	{
		ItemStack planks = new ItemStack(Block.planks);
		ItemStack crafted = Host.craft(row(planks), row(new ItemStack(Item.book)), row(planks));
		assertEquals(47, crafted.itemID);
		assertEquals(0, crafted.getItemDamage());
		// Logs of metadata 0 craft damage 1, unlike the damage 0 crafted from planks.
		ItemStack spruce = Host.craft(row(new ItemStack(Block.wood, 1, 0)), row(new ItemStack(Item.book)), row(new ItemStack(Block.wood, 1, 0)));
		assertEquals(1, spruce.getItemDamage());
		World world = Host.world();
		EntityPlayer player = Host.player(world, 0);
		assertTrue(Host.use(player, crafted, 0, 63, 0, 1));
		Block shelf = Block.blocksList[47];
		int meta = world.getBlockMetadata(0, 64, 0);
		assertEquals(35, shelf.getBlockTextureFromSideAndMetadata(2, meta));
		assertEquals(4, shelf.getBlockTextureFromSideAndMetadata(5, meta));
		assertEquals(4, shelf.getBlockTextureFromSideAndMetadata(0, meta));
		// With yaw 0, attachment is allowed on side 4 and on the top but refused on side 3.
		assertTrue(BetterBlock.canBlockSupportAttachment(world, 0, 64, 0, 4));
		assertFalse(BetterBlock.canBlockSupportAttachment(world, 0, 64, 0, 3));
		assertTrue(BetterBlock.canBlockSupportAttachment(world, 0, 64, 0, 1));
		assertEquals(0, shelf.damageDropped(meta));
	}
}
