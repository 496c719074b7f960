/*
 * Exercises the ladder at ID 65: crafting it from sticks, iron, stone or gold into subtypes 0 to
 * 3, hanging it on the clicked wall face, continuing it up and down, refusing a taken cell, and
 * what it drops and crafts back into. Wall face and material share one metadata value, so the
 * tests read back metadata, collision box and texture together to show neither is lost. Placements
 * go through Host.use with the usual face numbers: 0 bottom, 1 top, 2 to 5 the -Z, +Z, -X and +X
 * faces.
 */
package unnamed;

import static org.junit.Assert.*;

import net.minecraft.src.*;
import org.junit.Test;

public class LadderTest
{
	/**
	 * Builds the H-shaped 3x3 grid: the left and right columns are full and the middle row is a
	 * rung, with the same stack in all seven slots.
	 */
	private static ItemStack[][] ladderGrid(ItemStack stack)
	{
		return new ItemStack[][] {{stack, null, stack}, {stack, stack, stack}, {stack, null, stack}};
	}

	private static AxisAlignedBB box(World world, int x, int y, int z)
	{
		// Reads the box from whatever block is registered at 65, so it measures the mod's
		// replacement.
		return Block.blocksList[65].getCollisionBoundingBox(world, x, y, z);
	}

	// An iron ladder crafted from ingots hangs on the clicked wall face, flush with it, looks iron and drops iron.
	@Test
	public void ironLadderHangsOnClickedWall()
	{
		ItemStack ladders = Host.craft(ladderGrid(new ItemStack(Item.ingotIron)));
		assertEquals(65, ladders.itemID);
		assertEquals(1, ladders.getItemDamage());
		assertEquals(6, ladders.stackSize);
		assertEquals("Iron Ladder", ModLoader.getName(ladders));
		World world = Host.world();
		EntityPlayer player = Host.player(world, 0);
		world.setBlockId(0, 64, 0, Block.stone.blockID);
		// Face 5 is the +X side of the stone at x 0, so the ladder lands at x 1 and its box runs
		// from 1.0 to 1.0 + 3/16, flat against the stone.
		assertTrue(Host.use(player, ladders, 0, 64, 0, 5));
		assertEquals(5, ladders.stackSize);
		assertEquals(65, world.getBlockId(1, 64, 0));
		AxisAlignedBB box = box(world, 1, 64, 0);
		assertEquals(1.0, box.minX, 1e-6);
		assertEquals(1.0 + 3 / 16.0, box.maxX, 1e-6);
		assertEquals(0.0, box.minZ, 1e-6);
		assertEquals(1.0, box.maxZ, 1e-6);
		int meta = world.getBlockMetadata(1, 64, 0);
		// The texture is looked up only from side and metadata, so the metadata alone must carry
		// the iron material.
		assertEquals(Block.ironBlock.blockIndexInTexture, Block.blocksList[65].getBlockTextureFromSideAndMetadata(2, meta));
		Host.dig(player, 1, 64, 0);
		assertEquals(65, Host.drops(world).get(0).itemID);
		assertEquals(1, Host.drops(world).get(0).getItemDamage());
	}

	// Each wall face gives its own flush side; a gold ladder on the x- face packs to metadata 0 and still reads gold.
	@Test
	public void wallFacesAndMaterialPacking()
	{
		World world = Host.world();
		EntityPlayer player = Host.player(world, 0);
		world.setBlockId(0, 64, 0, Block.stone.blockID);
		assertTrue(Host.use(player, new ItemStack(Block.ladder, 1, 3), 0, 64, 0, 4));
		// Gold on the -X face packs to 0, yet the texture check below still yields gold, so the
		// material is not just the low damage bits.
		assertEquals(0, world.getBlockMetadata(-1, 64, 0));
		assertEquals(-3 / 16.0, box(world, -1, 64, 0).minX, 1e-6);
		assertEquals(Block.blockGold.blockIndexInTexture, Block.blocksList[65].getBlockTextureFromSideAndMetadata(1, 0));
		assertTrue(Host.use(player, new ItemStack(Block.ladder, 1, 2), 0, 64, 0, 2));
		// Face 2 of the stone gives the cell at z -1 with z from -3/16 to 0; face 3 below gives z
		// 1 with z from 1 to 1 + 3/16.
		assertEquals(-3 / 16.0, box(world, 0, 64, -1).minZ, 1e-6);
		assertEquals(0.0, box(world, 0, 64, -1).maxZ, 1e-6);
		assertTrue(Host.use(player, new ItemStack(Block.ladder, 1, 0), 0, 64, 0, 3));
		assertEquals(1.0, box(world, 0, 64, 1).minZ, 1e-6);
		assertEquals(1 + 3 / 16.0, box(world, 0, 64, 1).maxZ, 1e-6);
		Host.dig(player, -1, 64, 0);
		Host.dig(player, 0, 64, -1);
		Host.dig(player, 0, 64, 1);
		// Drops come back in dig order and keep the placed subtype: gold 3, stone 2, plank 0.
		assertEquals(3, Host.drops(world).get(0).getItemDamage());
		assertEquals(2, Host.drops(world).get(1).getItemDamage());
		assertEquals(0, Host.drops(world).get(2).getItemDamage());
	}

	// Clicking a ladder's top or bottom continues it on the same wall, whatever the yaw; a floor click takes the wall faced.
	@Test
	public void ladderContinuesAlongItsWall()
	{
		World world = Host.world();
		EntityPlayer player = Host.player(world, 0);
		world.setBlockId(0, 64, 0, Block.stone.blockID);
		world.setBlockId(0, 65, 0, Block.stone.blockID);
		world.setBlockId(0, 66, 0, Block.stone.blockID);
		ItemStack ladders = new ItemStack(Block.ladder, 3, 0);
		assertTrue(Host.use(player, ladders, 0, 65, 0, 5));
		int meta = world.getBlockMetadata(1, 65, 0);
		// Clicking the top (1) and then the bottom (0) of the ladder at y 65 puts new ladders at y
		// 66 and y 64 on the same wall, which the equal metadata shows; three uses empty the stack
		// of three.
		assertTrue(Host.use(player, ladders, 1, 65, 0, 1));
		assertTrue(Host.use(player, ladders, 1, 65, 0, 0));
		assertEquals(meta, world.getBlockMetadata(1, 66, 0));
		assertEquals(meta, world.getBlockMetadata(1, 64, 0));
		assertEquals(0, ladders.stackSize);
		world.setBlockId(3, 64, 4, Block.stone.blockID);
		// A floor click: with yaw 0 the player faces +Z, where the stone stands at z 4, so the
		// ladder lies against it from z 3 + 13/16 to 4.
		assertTrue(Host.use(player, new ItemStack(Block.ladder), 3, 63, 3, 1));
		assertEquals(1.0 - 3 / 16.0, box(world, 3, 64, 3).minZ - 3, 1e-6);
	}

	// A refused placement (the cell beside the wall holds a torch) places nothing and keeps the stack.
	@Test
	public void refusedPlacementKeepsStack()
	{
		World world = Host.world();
		EntityPlayer player = Host.player(world, 0);
		world.setBlockId(0, 65, 0, Block.stone.blockID);
		assertTrue(Host.use(player, new ItemStack(Block.torchWood), 0, 65, 0, 5));
		ItemStack ladders = new ItemStack(Block.ladder, 2, 1);
		// Face 5 of the stone targets (1, 65, 0), which still holds the torch placed above, so the
		// use fails.
		assertFalse(Host.use(player, ladders, 0, 65, 0, 5));
		assertEquals(50, world.getBlockId(1, 65, 0));
		assertEquals(2, ladders.stackSize);
	}

	// Metal and stone recipes give six of their kind; reverse recipes give back the raw item or sticks.
	@Test
	public void recipes()
	{
		ItemStack stone = Host.craft(ladderGrid(new ItemStack(Block.stone)));
		assertEquals(2, stone.getItemDamage());
		assertEquals(6, stone.stackSize);
		assertEquals(3, Host.craft(ladderGrid(new ItemStack(Item.ingotGold))).getItemDamage());
		ItemStack plank = Host.craft(ladderGrid(new ItemStack(Item.stick)));
		assertEquals(65, plank.itemID);
		assertEquals(0, plank.getItemDamage());
		// A one-slot grid is a single-item recipe: one iron ladder gives one ingot, and one plank
		// ladder gives three sticks.
		ItemStack iron = Host.craft(new ItemStack[] {new ItemStack(Block.ladder, 1, 1)});
		assertEquals(Item.ingotIron.itemID, iron.itemID);
		assertEquals(1, iron.stackSize);
		ItemStack sticks = Host.craft(new ItemStack[] {new ItemStack(Block.ladder, 1, 0)});
		assertEquals(Item.stick.itemID, sticks.itemID);
		assertEquals(3, sticks.stackSize);
	}
}
