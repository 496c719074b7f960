/*
 * Checks what loading the mod changes in the shared block and item tables: vanilla blocks and
 * items replaced by the mod's classes at their own IDs, new blocks at IDs 113 to 128, stack
 * limits, tool classes and block strengths. Most checks compare a static vanilla field, which
 * keeps the object built before loading, against the entry now in Block.blocksList or
 * Item.itemsList at the same ID. One check needs the mod loaded with another config, so it writes
 * a props file into a temporary game directory, runs StackLimits on it through Host.run and
 * compares the printed text.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraft.src.*;
import org.junit.Test;

public class LoadTest
{
	// Each vanilla block the mod improves is the mod's class at the same ID, named through ModLoader or by the vanilla name key
	@Test
	public void vanillaBlocksReplacedAtTheirIds()
	{
		// Each row holds the vanilla block, the class expected at its ID, and the name for damage
		// 0, or null where only the name key must match the vanilla one.
		Object[][] replaced = {
			{Block.fence, BetterBlockFence.class, "Plank Fence"},
			{Block.stairCompactPlanks, BetterBlockStairs.class, "Plank Stairs"},
			{Block.stairCompactCobblestone, BetterBlockStairs.class, "Cobble Stairs"},
			{Block.torchWood, BetterBlockTorch.class, "Torch"},
			{Block.torchRedstoneIdle, BetterBlockRedstoneTorch.class, "Redstone Torch"},
			{Block.torchRedstoneActive, BetterBlockRedstoneTorch.class, "Redstone Torch"},
			{Block.doorWood, BetterBlockDoor.class, null},
			{Block.doorSteel, BetterBlockDoor.class, null},
			{Block.trapdoor, BetterBlockHatch.class, "Wooden Hatch"},
			{Block.wood, BetterBlockLog.class, "Spruce Log"},
			{Block.bookshelf, BetterBlockBookshelf.class, "Plank Bookshelf"},
			{Block.ladder, BetterBlockLadder.class, "Plank Ladder"},
			{Block.fire, BetterBlockFire.class, null}};
		for (Object[] row : replaced)
		{
			Block vanilla = (Block)row[0], now = Block.blocksList[vanilla.blockID];
			// The vanilla name key is the failure message, so a failure shows which row broke.
			assertEquals(vanilla.getBlockName(), row[1], now.getClass());
			if (row[2] != null)
				assertEquals(row[2], ModLoader.getName(new ItemStack(now, 1, 0)));
			else
				assertEquals(vanilla.getBlockName(), now.getBlockName());
		}
		// the door items too, under the vanilla items' IDs, names and icons
		for (Item vanilla : new Item[] {Item.doorWood, Item.doorSteel})
		{
			Item now = Item.itemsList[vanilla.itemID];
			// The door items must now be the mod's placer item, yet keep the vanilla name key and
			// icon.
			assertTrue(vanilla.getItemName(), now instanceof BetterItemPlacer);
			assertEquals(vanilla.getItemName(), now.getItemName());
			assertEquals(vanilla.getIconIndex(new ItemStack(vanilla)), now.getIconIndex(new ItemStack(now)));
		}
	}

	// The new blocks stand at their default IDs with names; a new block's recipe and its reverse recipe craft
	@Test
	public void newBlocksAtTheirDefaultIds()
	{
		for (int id = 113; id <= 128; id++)
		{
			// IDs 113 and 114 are slabs, 115 to 120 stairs, 121 to 127 hidden blocks and 128 the
			// bridge; for example 115 is the obsidian stairs checked below.
			Class<?> expected = id <= 114 ? BetterBlockSlab.class : id <= 120 ? BetterBlockStairs.class
				: id <= 127 ? BetterBlockHidden.class : BetterBlockBridge.class;
			assertEquals("block " + id, expected, Block.blocksList[id].getClass());
			assertNotNull("name of " + id, ModLoader.getName(new ItemStack(id, 1, 0)));
		}
		assertEquals("Obsidian Stairs", ModLoader.getName(new ItemStack(115, 1, 0)));
		assertEquals("Bridge", ModLoader.getName(new ItemStack(128, 1, 0)));
		ItemStack o = new ItemStack(Block.obsidian);
		// Six obsidian in a staircase shape give four stairs of ID 115, damage 0. Id, damage and
		// count go into one string, so a failure shows all three.
		ItemStack stairs = Host.craft(new ItemStack[] {o, null, null}, new ItemStack[] {o, o, null}, new ItemStack[] {o, o, o});
		assertEquals("115:0 x4", stairs.itemID + ":" + stairs.getItemDamage() + " x" + stairs.stackSize);
		ItemStack back = Host.craft(new ItemStack[] {new ItemStack(115, 1, 0)});
		assertEquals(Block.obsidian.blockID + ":0 x1", back.itemID + ":" + back.getItemDamage() + " x" + back.stackSize);
	}

	// Stack sizes changed; pickaxes and axes replaced by the better ones with the same ID, material, icon and name; strengths fixed
	@Test
	public void itemsAndBlockStrengthsChangedAtLoad() throws Exception
	{
		assertEquals(8, Item.porkRaw.getItemStackLimit());
		assertEquals(4, Item.boat.getItemStackLimit());
		assertEquals(16, Item.sign.getItemStackLimit());
		assertEquals(16, Item.itemsList[Item.doorWood.itemID].getItemStackLimit());
		for (Item vanilla : new Item[] {Item.pickaxeWood, Item.pickaxeStone, Item.pickaxeSteel, Item.pickaxeGold, Item.pickaxeDiamond,
			Item.axeWood, Item.axeStone, Item.axeSteel, Item.axeGold, Item.axeDiamond})
		{
			Item now = Item.itemsList[vanilla.itemID];
			// The vanilla object's own class decides whether the pickaxe or the axe replacement is
			// expected.
			assertEquals(vanilla.getItemName(), vanilla instanceof ItemPickaxe ? BetterItemPickaxe.class : BetterItemAxe.class, now.getClass());
			// assertSame requires the very same material object, not an equal one.
			assertSame(((ItemTool)vanilla).toolMaterial, ((ItemTool)now).toolMaterial);
			assertEquals(vanilla.getIconIndex(new ItemStack(vanilla)), now.getIconIndex(new ItemStack(now)));
			assertEquals(vanilla.getItemName(), now.getItemName());
		}
		assertEquals(4.0F, Block.obsidian.blockHardness, 0);
		assertEquals(20.0F, Block.obsidian.blockResistance, 0);
		assertEquals(2.5F, Block.cobblestone.blockHardness, 0);
		// stackSizePlacable=0 leaves the door items and the hidden door items their own size
		File dir = Files.createTempDirectory("bb-stack").toFile();
		new File(dir, "mods").mkdirs();
		Files.write(new File(dir, "mods/BetterBlocks.props").toPath(), "stackSizePlacable=0\n".getBytes(StandardCharsets.UTF_8));
		// With the default config the wooden door item stacks to 16, as checked above; with
		// stackSizePlacable=0 both door items and the hidden wood item report 64. trim drops
		// whitespace around the printed text.
		assertEquals("64 64 64", Host.run(StackLimits.class, dir).trim());
	}

	/** Loads the mod on the game dir as the start does, then prints the stack limits of the door items and the hidden wood item. */
	public static class StackLimits
	{
		public static void main(String[] args)
		{
			// The game directory must be set before ModLoader.init, so the init reads
			// mods/BetterBlocks.props from under it.
			Minecraft.setMinecraftDir(new File(args[0]));
			ModLoader.init();
			// Prints the three limits on one line, with single spaces and no newline, which is the
			// format the test compares.
			System.out.print(Item.itemsList[324].getItemStackLimit() + " " + Item.itemsList[330].getItemStackLimit()
				+ " " + Item.itemsList[BetterBlockHidden.HiddenWoodID].getItemStackLimit());
		}
	}

	// The better tools dig the blocks they name at the material's speed, also when the mod replaced the block at that ID
	@Test
	public void betterToolsDigTheirBlocksAtTheMaterialSpeed()
	{
		EntityPlayer player = Host.player(Host.world(), 0);
		// The tool goes in slot 0. 6.0 is the strength expected from the iron pickaxe both on
		// vanilla obsidian and on the cobblestone stairs the mod replaced.
		player.inventory.mainInventory[0] = new ItemStack(Item.itemsList[Item.pickaxeSteel.itemID]);
		assertEquals(6.0F, player.getCurrentPlayerStrVsBlock(Block.blocksList[Block.obsidian.blockID]), 0);
		assertEquals(6.0F, player.getCurrentPlayerStrVsBlock(Block.blocksList[Block.stairCompactCobblestone.blockID]), 0);
		player.inventory.mainInventory[0] = new ItemStack(Item.itemsList[Item.axeSteel.itemID]);
		// The iron axe must also reach 6.0, on the vanilla workbench and on the replaced fence.
		assertEquals(6.0F, player.getCurrentPlayerStrVsBlock(Block.blocksList[Block.workbench.blockID]), 0);
		assertEquals(6.0F, player.getCurrentPlayerStrVsBlock(Block.blocksList[Block.fence.blockID]), 0);
	}
}
