/*
 * Drives the bridge block end to end in a test world. Each test places a bridge at 0,64,0 from the
 * floor, fills slots directly or through the GUI, and powers it with a redstone torch at 1,64,0,
 * removing that cell to cut the power. Slot i places its block i + 1 cells out along the facing,
 * and losing power takes back what was placed. MC is the shared client instance, so a screen or
 * mouse-over set in one test remains until changed.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.src.*;
import org.junit.Test;

public class BridgeTest
{
	private static final Minecraft MC = Minecraft.getInstance();

	/** Places a bridge at 0,64,0 from the floor; yaw 0 faces it to z-1. */
	private static Block place(EntityPlayer player, ItemStack stack)
	{
		// Face 1 of the floor cell 0,63,0 puts the bridge in the cell above; the block is then
		// looked up by the configured ID.
		assertTrue(Host.use(player, stack, 0, 63, 0, 1));
		return Block.blocksList[BetterBlockBridge.ConfigBlockID];
	}

	private static BetterTileEntityBridge tile(World world)
	{
		return (BetterTileEntityBridge)world.getBlockTileEntity(0, 64, 0);
	}

	/** A redstone torch on the floor beside the bridge. */
	private static void power(EntityPlayer player)
	{
		// Used on top of 1,63,0, the torch stands at 1,64,0 beside the bridge, the cell unpower
		// clears.
		assertTrue(Host.use(player, new ItemStack(Block.torchRedstoneActive), 1, 63, 0, 1));
	}

	private static void unpower(World world)
	{
		world.setBlockWithNotify(1, 64, 0, 0);
	}

	private static int total(World world, int id)
	{
		int count = 0;
		// Adds the sizes of all dropped stacks with that item ID, however many separate drops
		// there are.
		for (ItemStack stack : Host.drops(world))
			count += stack.itemID == id ? stack.stackSize : 0;
		return count;
	}

	private static void click(BetterGuiBridge gui, int x, int y)
	{
		// Offsets are relative to the GUI's top-left corner; button 0 is a left click.
		gui.mouseClicked(gui.guiLeft + x, gui.guiTop + y, 0);
	}

	/** The texture row of the Destructive checkbox as last drawn. */
	private static int checkbox(BetterGuiBridge gui)
	{
		// Drawing first refreshes drawnRects. The last rectangle at the checkbox position wins,
		// and -1 means none was drawn there.
		gui.drawScreen(0, 0, 0);
		int v = -1;
		for (int[] rect : gui.drawnRects)
			if (rect[0] == gui.guiLeft + 27 && rect[1] == gui.guiTop + 17)
				v = rect[3];
		return v;
	}

	// Cobblestone put in slot 0 through the GUI goes one block out along the yaw facing under power, back when it goes.
	@Test
	public void extendsAndRetractsSlotBlock()
	{
		World world = Host.world();
		EntityPlayer player = Host.player(world, 0);
		Block bridge = place(player, new ItemStack(BetterBlockBridge.ConfigBlockID, 1, 0));
		// Metadata 2 is the z-1 facing that yaw 0 gives.
		assertEquals(2, world.getBlockMetadata(0, 64, 0));
		assertEquals(24, bridge.getIcon(world, 0, 64, 0, 2));
		assertEquals(22, bridge.getIcon(world, 0, 64, 0, 3));
		assertTrue(bridge.onBlockActivated(world, 0, 64, 0, player));
		BetterGuiBridge gui = (BetterGuiBridge)MC.currentScreen;
		player.inventory.setItemStack(new ItemStack(Block.cobblestone));
		// 12, 40 falls inside slot 0, so the cobblestone held on the mouse moves into it.
		click(gui, 12, 40);
		assertNull(player.inventory.getItemStack());
		MC.displayGuiScreen(null);
		power(player);
		// Slot 0 places one cell out, at z -1, and slots 1 to 8 are empty, so nothing appears at z
		// -2.
		assertEquals(Block.cobblestone.blockID, world.getBlockId(0, 64, -1));
		assertEquals(23, bridge.getIcon(world, 0, 64, 0, 3));
		assertEquals(0, world.getBlockId(0, 64, -2));
		unpower(world);
		assertEquals(0, world.getBlockId(0, 64, -1));
		assertEquals(Block.cobblestone.blockID, tile(world).getStackInSlot(0).itemID);
		assertEquals(1, tile(world).getStackInSlot(0).stackSize);
		assertEquals(2, world.getBlockMetadata(0, 64, 0));
	}

	// A click turns the bridge to the clicked side (here up: slot 2 lands 3 above); extended, it refuses clicks and its GUI.
	@Test
	public void clickTurnsItButNotWhileExtended()
	{
		World world = Host.world();
		EntityPlayer player = Host.player(world, 0);
		Block bridge = place(player, new ItemStack(BetterBlockBridge.ConfigBlockID, 1, 0));
		tile(world).setInventorySlotContents(2, new ItemStack(Block.cobblestone));
		// onBlockClicked reads the clicked side from the mouse-over, here side 1, the top.
		MC.objectMouseOver = new MovingObjectPosition(0, 64, 0, 1, null);
		bridge.onBlockClicked(world, 0, 64, 0, player);
		assertEquals(1, world.getBlockMetadata(0, 64, 0));
		power(player);
		// Slot 2 places three cells out, so facing up from y 64 it lands at y 67.
		assertEquals(Block.cobblestone.blockID, world.getBlockId(0, 67, 0));
		MC.objectMouseOver = new MovingObjectPosition(0, 64, 0, 4, null);
		bridge.onBlockClicked(world, 0, 64, 0, player);
		assertTrue(bridge.onBlockActivated(world, 0, 64, 0, player));
		assertNull(MC.currentScreen);
		// Each refusal sends the player one chat message; the metadata reads 9 while extended.
		assertEquals(2, player.chatMessages.size());
		assertEquals(9, world.getBlockMetadata(0, 64, 0));
		unpower(world);
		assertEquals(0, world.getBlockId(0, 67, 0));
	}

	// The GUI draws its labels, its checkbox flips destructive both ways, slot 9 takes one stone but no torch, closing re-renders.
	@Test
	public void guiCheckboxAndAppearanceSlot()
	{
		World world = Host.world();
		EntityPlayer player = Host.player(world, 0);
		Block bridge = place(player, new ItemStack(BetterBlockBridge.ConfigBlockID, 1, 0));
		BetterTileEntityBridge tile = tile(world);
		bridge.onBlockActivated(world, 0, 64, 0, player);
		BetterGuiBridge gui = (BetterGuiBridge)MC.currentScreen;
		MC.fontRenderer.drawnStrings.clear();
		// The checkbox is drawn from texture row 11 before the first click and from row 1 after
		// it, so destructive starts out true.
		assertEquals(11, checkbox(gui));
		assertTrue(MC.fontRenderer.drawnStrings.containsAll(Arrays.asList("Bridge", "Inventory", "Destructive")));
		// 31, 21 lies inside the checkbox drawn at 27, 17.
		click(gui, 31, 21);
		assertFalse(tile.destructive);
		assertEquals(1, checkbox(gui));
		click(gui, 31, 21);
		assertTrue(tile.destructive);
		player.inventory.setItemStack(new ItemStack(Block.torchWood));
		// 160, 22 lies inside the appearance slot at 152, 14.
		click(gui, 160, 22);
		assertNull(tile.getStackInSlot(9));
		player.inventory.setItemStack(new ItemStack(Block.stone, 5));
		click(gui, 160, 22);
		// Only one of the five stones goes in, and the bridge's side 2 then shows the stone
		// texture.
		assertEquals(1, tile.getStackInSlot(9).stackSize);
		assertEquals(Block.stone.blockIndexInTexture, bridge.getIcon(world, 0, 64, 0, 2));
		world.renderUpdates.clear();
		MC.displayGuiScreen(null);
		// Closing the screen marks only the bridge's own cell for re-rendering.
		assertArrayEquals(new int[] {0, 64, 0, 0, 64, 0}, world.renderUpdates.get(0));
		// The four stones still on the mouse go back into the inventory, as any container screen does.
		assertNull(player.inventory.getItemStack());
		assertEquals(4, player.inventory.mainInventory[0].stackSize);
	}

	// Soft blocks are replaced; a hard block stays unless destructive, an unbreakable one always.
	@Test
	public void blockedSoftAndDestructive()
	{
		World world = Host.world();
		EntityPlayer player = Host.player(world, 0);
		place(player, new ItemStack(BetterBlockBridge.ConfigBlockID, 1, 0));
		BetterTileEntityBridge tile = tile(world);
		tile.destructive = false;
		// Slots 0 to 2 target z -1, -2 and -3.
		for (int slot = 0; slot < 3; slot++)
			tile.setInventorySlotContents(slot, new ItemStack(Block.cobblestone));
		world.setBlockId(0, 64, -1, Block.snow.blockID);
		world.setBlockId(0, 64, -2, Block.stone.blockID);
		power(player);
		// The snow at z -1 is replaced, but the stone at z -2 is not, so slot 1 keeps its
		// cobblestone.
		assertEquals(Block.cobblestone.blockID, world.getBlockId(0, 64, -1));
		assertEquals(Block.stone.blockID, world.getBlockId(0, 64, -2));
		unpower(world);
		assertEquals(0, world.getBlockId(0, 64, -1));
		assertEquals(Block.stone.blockID, world.getBlockId(0, 64, -2));
		assertEquals(1, tile.getStackInSlot(1).stackSize);
		tile.destructive = true;
		world.setBlockId(0, 64, -3, Block.bedrock.blockID);
		power(player);
		// With destructive on, the stone gives way but the bedrock at z -3 stays, and one
		// cobblestone ends up among the drops.
		assertEquals(Block.cobblestone.blockID, world.getBlockId(0, 64, -2));
		assertEquals(Block.bedrock.blockID, world.getBlockId(0, 64, -3));
		assertEquals(1, total(world, Block.cobblestone.blockID));
	}

	// Retracting takes back what it placed (a double wool slab whole); a block mined meanwhile costs its slot one item.
	@Test
	public void retractTakesBackOnlyWhatItPlaced()
	{
		World world = Host.world();
		EntityPlayer player = Host.player(world, 0);
		place(player, new ItemStack(BetterBlockBridge.ConfigBlockID, 1, 0));
		BetterTileEntityBridge tile = tile(world);
		int slab = BetterBlockSlab.SlabDoubleWoolID;
		tile.setInventorySlotContents(0, new ItemStack(Block.cobblestone));
		// A colour 14 double wool slab, which exists as an item because BetterBlockSlab registers
		// it with one.
		tile.setInventorySlotContents(1, new ItemStack(slab, 1, 14));
		power(player);
		assertEquals(slab, world.getBlockId(0, 64, -2));
		assertEquals(14, world.getBlockMetadata(0, 64, -2));
		Host.dig(player, 0, 64, -1);
		unpower(world);
		// The block at z -1 was dug before retraction, so slot 0 gets nothing back.
		assertNull(tile.getStackInSlot(0));
		assertEquals(0, world.getBlockId(0, 64, -2));
		assertEquals(slab, tile.getStackInSlot(1).itemID);
		assertEquals(14, tile.getStackInSlot(1).getItemDamage());
		assertEquals(1, tile.getStackInSlot(1).stackSize);
	}

	// The crafted bridge saves and loads slots, destructive and what it placed; removed while extended it retracts and ejects all.
	@Test
	public void recipeNbtAndRemoval()
	{
		ItemStack iron = new ItemStack(Item.ingotIron);
		ItemStack crafted = Host.craft(new ItemStack[] {iron, iron, iron},
			new ItemStack[] {iron, new ItemStack(Block.dispenser), new ItemStack(Item.diamond)},
			new ItemStack[] {iron, iron, iron});
		assertEquals(BetterBlockBridge.ConfigBlockID, crafted.itemID);
		World world = Host.world();
		EntityPlayer player = Host.player(world, 0);
		place(player, crafted);
		tile(world).setInventorySlotContents(0, new ItemStack(Block.cobblestone, 5));
		tile(world).setInventorySlotContents(9, new ItemStack(Block.stone));
		tile(world).destructive = false;
		// Slot 0 holds 5, so one goes out to z -1 and four remain.
		power(player);
		NBTTagCompound tag = new NBTTagCompound();
		tile(world).writeToNBT(tag);
		// The copy loaded from NBT replaces the live tile entity, so the retraction below depends
		// on what it read back.
		BetterTileEntityBridge loaded = (BetterTileEntityBridge)TileEntity.createAndLoadEntity(tag);
		assertFalse(loaded.destructive);
		assertEquals(5, loaded.getStackInSlot(0).stackSize);
		assertEquals(Block.stone.blockID, loaded.getStackInSlot(9).itemID);
		world.setBlockTileEntity(0, 64, 0, loaded);
		unpower(world);
		assertEquals(0, world.getBlockId(0, 64, -1));
		// The retracted block returns to slot 0, bringing it back to 5.
		assertEquals(5, loaded.getStackInSlot(0).stackSize);
		power(player);
		// Digging while extended takes the placed block back and ejects everything: 5 cobblestone,
		// the stone from slot 9 and the bridge itself.
		Host.dig(player, 0, 64, 0);
		assertEquals(0, world.getBlockId(0, 64, -1));
		assertEquals(5, total(world, Block.cobblestone.blockID));
		assertEquals(1, total(world, Block.stone.blockID));
		assertEquals(1, total(world, BetterBlockBridge.ConfigBlockID));
	}

	// With BetterInteraction on, a held tool does not turn the bridge and a held block does not open its GUI.
	@Test
	public void betterInteractionHeldItems()
	{
		// BetterInteraction is static, so it is restored in finally to leave other tests
		// unaffected.
		boolean was = mod_BetterBlocks.BetterInteraction;
		mod_BetterBlocks.BetterInteraction = true;
		try
		{
			World world = Host.world();
			EntityPlayer player = Host.player(world, 0);
			Block bridge = place(player, new ItemStack(BetterBlockBridge.ConfigBlockID, 1, 0));
			player.inventory.mainInventory[0] = new ItemStack(Item.pickaxeSteel);
			MC.objectMouseOver = new MovingObjectPosition(0, 64, 0, 1, null);
			bridge.onBlockClicked(world, 0, 64, 0, player);
			// A held pickaxe keeps facing 2 despite the click on the top face, yet activation
			// still opens the GUI.
			assertEquals(2, world.getBlockMetadata(0, 64, 0));
			assertTrue(bridge.onBlockActivated(world, 0, 64, 0, player));
			MC.displayGuiScreen(null);
			player.inventory.mainInventory[0] = new ItemStack(Block.cobblestone);
			assertFalse(bridge.onBlockActivated(world, 0, 64, 0, player));
			assertNull(MC.currentScreen);
			player.inventory.mainInventory[0] = null;
			bridge.onBlockClicked(world, 0, 64, 0, player);
			// With an empty hand the same click turns the bridge to face up, metadata 1.
			assertEquals(1, world.getBlockMetadata(0, 64, 0));
		}
		finally
		{
			mod_BetterBlocks.BetterInteraction = was;
		}
	}
}
