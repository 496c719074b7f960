/*
 * Exercises doors, gates, trapdoors and hatches: it places them with item stacks through Host,
 * toggles them by hand with onBlockActivated or with redstone torches placed and dug beside them,
 * and reads back IDs, metadata, drops, crafting results and rendered vertices. Every test starts
 * from a fresh Host world with a stone floor at y 63, so using side 1 of a floor cell puts the
 * block at y 64. Across the assertions, an open block reads 4 more than its shut metadata (2 to 6,
 * 1 to 5, 8 to 12, 11 to 15), and a door's upper half reads its lower half's metadata with 8
 * added.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Arrays;

import net.minecraft.src.*;
import org.junit.Test;

public class DoorTest
{
	/**
	 * Block IDs compared against world.getBlockId; the hatch ID is also what a Block.trapdoor
	 * stack places.
	 */
	private static final int WOOD_DOOR = 64, IRON_DOOR = 71, HATCH = 96;

	private static ItemStack woodDoor()
	{
		// Item.itemsList is indexed by item ID; 324 is also the ID the first test expects back
		// when a wood door is dug.
		return new ItemStack(Item.itemsList[324]);
	}

	private static ItemStack ironDoor()
	{
		return new ItemStack(Item.itemsList[330]);
	}

	private static ItemStack hidden(int id, int damage)
	{
		// The damage picks what the hidden item places: 0 a gate, 1 a trapdoor, 2 a two-high door,
		// as the placement assertions show.
		return new ItemStack(id, 1, damage);
	}

	private static ItemStack redstoneTorch()
	{
		return new ItemStack(Block.torchRedstoneActive);
	}

	/** Walls two high at z -1 and 1 beside the doorway x, 64, 0. */
	private static void doorway(World world, int x)
	{
		// Stone at both heights on each side of the cell x, 64, 0, so a door there stands between
		// walls.
		for (int y = 64; y <= 65; y++)
		{
			world.setBlockWithNotify(x, y, -1, Block.stone.blockID);
			world.setBlockWithNotify(x, y, 1, Block.stone.blockID);
		}
	}

	private static void assertDoor(World world, int x, int id, int meta)
	{
		assertEquals(id, world.getBlockId(x, 64, 0));
		assertEquals(id, world.getBlockId(x, 65, 0));
		assertEquals(meta, world.getBlockMetadata(x, 64, 0));
		// Example: a lower half reading 2 needs an upper half reading 10.
		assertEquals(meta | 8, world.getBlockMetadata(x, 65, 0));
	}

	// The door item places both halves; wood opens and shuts by hand, iron only by power; breaking a half removes the door.
	@Test
	public void doorsArePlacedInTwoHalvesAndOpenByHandOrPower()
	{
		World world = Host.world();
		EntityPlayer player = Host.player(world, 90);
		doorway(world, 0);
		doorway(world, 3);
		ItemStack wood = woodDoor();
		// Side 1 is the top face of the floor block, so the door lands at y 64 with its top at 65,
		// and the single item is used up.
		assertTrue(Host.use(player, wood, 0, 63, 0, 1));
		assertEquals(0, wood.stackSize);
		assertDoor(world, 0, WOOD_DOOR, 2);
		Block door = Block.blocksList[WOOD_DOOR];
		// Clicking the lower half opens both halves and clicking the upper half shuts them, so
		// either half toggles the whole door.
		door.onBlockActivated(world, 0, 64, 0, player);
		assertDoor(world, 0, WOOD_DOOR, 6);
		door.onBlockActivated(world, 0, 65, 0, player);
		assertDoor(world, 0, WOOD_DOOR, 2);
		assertTrue(Host.use(player, ironDoor(), 3, 63, 0, 1));
		Block.blocksList[IRON_DOOR].onBlockActivated(world, 3, 64, 0, player);
		assertDoor(world, 3, IRON_DOOR, 2);
		// The torch lands at 4, 64, 0, right beside the iron door's lower half, and opens it.
		assertTrue(Host.use(player, redstoneTorch(), 4, 63, 0, 1));
		assertDoor(world, 3, IRON_DOOR, 6);
		// Digging only the upper half removes both halves and yields one drop, not one per half.
		Host.dig(player, 0, 65, 0);
		assertEquals(0, world.getBlockId(0, 64, 0));
		assertEquals(0, world.getBlockId(0, 65, 0));
		assertEquals(1, Host.drops(world).size());
		assertEquals(324, Host.drops(world).get(0).itemID);
	}

	// A door beside a door mirrors its hinge; a door on a slab is refused; a door losing its floor drops once.
	@Test
	public void doorsPairNeedSupportAndDropOnce()
	{
		World world = Host.world();
		EntityPlayer player = Host.player(world, 90);
		assertTrue(Host.use(player, woodDoor(), 0, 63, 0, 1));
		assertTrue(Host.use(player, woodDoor(), 0, 63, -1, 1));
		assertEquals(2, world.getBlockMetadata(0, 64, 0));
		// The second door, beside the first at z -1, reads 5 rather than the 2 of a lone door at
		// the same yaw.
		assertEquals(5, world.getBlockMetadata(0, 64, -1));
		world.setBlockWithNotify(3, 64, 0, Block.stairSingle.blockID);
		ItemStack stack = woodDoor();
		// A slab is not accepted as a floor, so the door is refused and the stack keeps its item.
		assertFalse(Host.use(player, stack, 3, 64, 0, 1));
		assertEquals(1, stack.stackSize);
		assertEquals(0, world.getBlockId(3, 65, 0));
		// Removing the floor under the first door takes both its halves, leaves the neighbour
		// standing on its own floor, and drops one item.
		world.setBlockWithNotify(0, 63, 0, 0);
		assertEquals(0, world.getBlockId(0, 64, 0));
		assertEquals(0, world.getBlockId(0, 65, 0));
		assertEquals(WOOD_DOOR, world.getBlockId(0, 64, -1));
		assertEquals(1, Host.drops(world).size());
	}

	// An iron door and a stone gate opened by a torch beside them shut when the torch is broken.
	@Test
	public void poweredDoorsShutWhenTheTorchIsBroken()
	{
		World world = Host.world();
		EntityPlayer player = Host.player(world, 90);
		doorway(world, 0);
		assertTrue(Host.use(player, ironDoor(), 0, 63, 0, 1));
		assertTrue(Host.use(player, hidden(BetterBlockHidden.HiddenStoneID, 0), 4, 63, 0, 1));
		assertTrue(Host.use(player, redstoneTorch(), 1, 63, 0, 1));
		assertTrue(Host.use(player, redstoneTorch(), 5, 63, 0, 1));
		assertDoor(world, 0, IRON_DOOR, 6);
		assertEquals(5, world.getBlockMetadata(4, 64, 0));
		// Host.dig removes each torch with notification, so both blocks lose their power.
		Host.dig(player, 1, 64, 0);
		Host.dig(player, 5, 64, 0);
		assertEquals("iron door", 2, world.getBlockMetadata(0, 64, 0));
		assertEquals("stone gate", 1, world.getBlockMetadata(4, 64, 0));
		// a torch hung on the wall two cells from the top half powers neither half: the door stays shut
		assertTrue(Host.use(player, redstoneTorch(), 0, 65, -1, 2));
		assertEquals(2, world.getBlockMetadata(0, 64, 0));
	}

	// The damage places a gate, trapdoor or hidden door; wood opens by hand, stone only by power; each drops its item; recipes.
	@Test
	public void hiddenBlocksArePlacedByDamageAndOpenByHandOrPower()
	{
		World world = Host.world();
		EntityPlayer player = Host.player(world, 90);
		int wood = BetterBlockHidden.HiddenWoodID, stone = BetterBlockHidden.HiddenStoneID;
		// Damages 0, 1 and 2 go to x 0, 2 and 4.
		for (int damage = 0; damage < 3; damage++)
			assertTrue(Host.use(player, hidden(wood, damage), damage * 2, 63, 0, 1));
		assertEquals(1, world.getBlockMetadata(0, 64, 0));
		assertEquals(8, world.getBlockMetadata(2, 64, 0));
		assertDoor(world, 4, wood, 2);
		for (int x = 0; x <= 4; x += 2)
			Block.blocksList[wood].onBlockActivated(world, x, 64, 0, player);
		assertEquals(5, world.getBlockMetadata(0, 64, 0));
		assertEquals(12, world.getBlockMetadata(2, 64, 0));
		assertDoor(world, 4, wood, 6);
		Host.dig(player, 0, 64, 0);
		Host.dig(player, 2, 64, 0);
		Host.dig(player, 4, 65, 0);
		assertEquals(0, world.getBlockId(4, 64, 0));
		assertEquals(3, Host.drops(world).size());
		// Drops come back in dig order, each carrying the damage of the item that placed it.
		for (int damage = 0; damage < 3; damage++)
		{
			assertEquals(wood, Host.drops(world).get(damage).itemID);
			assertEquals(damage, Host.drops(world).get(damage).getItemDamage());
		}
		assertTrue(Host.use(player, hidden(stone, 0), 0, 63, 3, 1));
		// The stone gate ignores the hand click and stays at 1; only the torch at -1, 64, 3 opens
		// it.
		Block.blocksList[stone].onBlockActivated(world, 0, 64, 3, player);
		assertEquals(1, world.getBlockMetadata(0, 64, 3));
		assertTrue(Host.use(player, redstoneTorch(), -1, 63, 3, 1));
		assertEquals(5, world.getBlockMetadata(0, 64, 3));
		// One row of planks then a wood door crafts the hidden wood door, damage 2.
		ItemStack made = Host.craft(new ItemStack[] {new ItemStack(Block.planks), new ItemStack(Item.doorWood)});
		assertEquals(wood, made.itemID);
		assertEquals(2, made.getItemDamage());
		ItemStack[] row = {new ItemStack(Block.stone), new ItemStack(Block.stone)};
		// Three rows of two stone craft the hidden stone door.
		made = Host.craft(row, row, row);
		assertEquals(stone, made.itemID);
		assertEquals(2, made.getItemDamage());
	}

	// A door standing free on the floor, opened by a torch, stays open when a second torch is set beside it.
	@Test
	public void freeStandingDoorsStayOpenUnderPower()
	{
		World world = Host.world();
		EntityPlayer player = Host.player(world, 90);
		assertTrue(Host.use(player, ironDoor(), 0, 63, 0, 1));
		assertTrue(Host.use(player, hidden(BetterBlockHidden.HiddenStoneID, 2), 4, 63, 0, 1));
		assertTrue(Host.use(player, redstoneTorch(), 1, 63, 0, 1));
		assertTrue(Host.use(player, redstoneTorch(), 5, 63, 0, 1));
		assertDoor(world, 0, IRON_DOOR, 6);
		assertDoor(world, 4, BetterBlockHidden.HiddenStoneID, 6);
		// The second torches at -1, 64, 0 and 3, 64, 0 add more power; the doors must not toggle
		// back, so they still read 6.
		assertTrue(Host.use(player, redstoneTorch(), -1, 63, 0, 1));
		assertTrue(Host.use(player, redstoneTorch(), 3, 63, 0, 1));
		assertDoor(world, 0, IRON_DOOR, 6);
		assertDoor(world, 4, BetterBlockHidden.HiddenStoneID, 6);
	}

	// A hidden door cleared without a drop leaves the next gate broken dropping a gate.
	@Test
	public void gateDropsAGateAfterADoorWentWithoutADrop()
	{
		World world = Host.world();
		EntityPlayer player = Host.player(world, 90);
		int wood = BetterBlockHidden.HiddenWoodID;
		assertTrue(Host.use(player, hidden(wood, 2), 0, 63, 0, 1));
		// setBlockWithNotify runs no harvest, so nothing drops, yet the upper half goes as well.
		world.setBlockWithNotify(0, 64, 0, 0);
		assertEquals(0, world.getBlockId(0, 65, 0));
		assertTrue(Host.use(player, hidden(wood, 0), 2, 63, 0, 1));
		// The gate's one drop must carry DAMAGE_GATE, not the door damage of the hidden block
		// cleared before it.
		Host.dig(player, 2, 64, 0);
		assertEquals(1, Host.drops(world).size());
		assertEquals(BetterBlockHidden.DAMAGE_GATE, Host.drops(world).get(0).getItemDamage());
	}

	// A trapdoor or a hatch set on top of a lone pillar stays when the pillar changes.
	@Test
	public void trapdoorsOnAPillarStayWhenItChanges()
	{
		World world = Host.world();
		EntityPlayer player = Host.player(world, 90);
		// setBlockId sets the pillars without notifying; with the floor at y 63 they stand alone
		// in the air.
		world.setBlockId(0, 70, 0, Block.stone.blockID);
		world.setBlockId(3, 70, 0, Block.stone.blockID);
		assertTrue(Host.use(player, hidden(BetterBlockHidden.HiddenWoodID, 1), 0, 70, 0, 1));
		assertTrue(Host.use(player, new ItemStack(Block.trapdoor, 1, 0), 3, 70, 0, 1));
		// Notifies the pillars' neighbours, the cells above included, as a change of the pillar
		// would.
		world.notifyBlocksOfNeighborChange(0, 70, 0, Block.stone.blockID);
		world.notifyBlocksOfNeighborChange(3, 70, 0, Block.stone.blockID);
		assertEquals(BetterBlockHidden.HiddenWoodID, world.getBlockId(0, 71, 0));
		assertEquals(HATCH, world.getBlockId(3, 71, 0));
	}

	// A hidden stone door draws every face with the stone texture, not the planks one it was built with.
	@Test
	public void hiddenStoneDoorDrawsWithTheStoneTexture()
	{
		World world = Host.world();
		EntityPlayer player = Host.player(world, 90);
		int stone = BetterBlockHidden.HiddenStoneID;
		assertTrue(Host.use(player, hidden(stone, 2), 0, 63, 0, 1));
		// Tessellator.instance is shared, so it is cleared before drawing to collect only this
		// block's vertices, and again at the end so later tests start empty.
		Tessellator.instance.reset();
		assertTrue(new RenderBlocks(world).renderBlockByRenderType(Block.blocksList[stone], 0, 64, 0));
		assertFalse(Tessellator.instance.vertices.isEmpty());
		for (Tessellator.Vertex vertex : Tessellator.instance.vertices)
		{
			// Each vertex must fall in the tile spanning u 16 to 32 and v 0 to 16 of a 256-unit
			// texture atlas.
			assertTrue(vertex.u() >= 16 / 256.0D && vertex.u() <= 32 / 256.0D);
			assertTrue(vertex.v() >= 0.0D && vertex.v() <= 16 / 256.0D);
		}
		Tessellator.instance.reset();
	}

	// A trapdoor is refused on top of a gate, and a gate under a trapdoor, as either pair would read as a door.
	@Test
	public void hiddenBlocksRefuseStacksThatWouldReadAsADoor()
	{
		World world = Host.world();
		EntityPlayer player = Host.player(world, 90);
		int wood = BetterBlockHidden.HiddenWoodID;
		assertTrue(Host.use(player, hidden(wood, 0), 0, 63, 0, 1));
		ItemStack trapdoor = hidden(wood, 1);
		assertFalse(Host.use(player, trapdoor, 0, 64, 0, 1));
		assertEquals(1, trapdoor.stackSize);
		assertEquals(0, world.getBlockId(0, 65, 0));
		world.setBlockWithNotify(2, 65, 0, Block.stone.blockID);
		// Side 5 of the stone at 2, 65, 0 puts the trapdoor at 3, 65, 0, hanging off the wall with
		// metadata 8; a gate at 3, 64, 0 would then sit right under it.
		assertTrue(Host.use(player, trapdoor, 2, 65, 0, 5));
		assertEquals(8, world.getBlockMetadata(3, 65, 0));
		assertFalse(Host.use(player, hidden(wood, 0), 3, 63, 0, 1));
		assertEquals(0, world.getBlockId(3, 64, 0));
	}

	// The hinge comes from yaw; wood opens and shuts by hand, iron opens with a torch beside it and shuts when it is broken; recipe.
	@Test
	public void hatchesOpenByHandOrByATorchBesideThem()
	{
		World world = Host.world();
		EntityPlayer player = Host.player(world, 90);
		Block hatch = Block.blocksList[HATCH];
		assertTrue(Host.use(player, new ItemStack(Block.trapdoor, 1, 0), 0, 63, 0, 1));
		assertEquals(2, world.getBlockMetadata(0, 64, 0));
		// world.sounds records the names of played sounds; clearing it keeps only those of the two
		// clicks.
		world.sounds.clear();
		hatch.onBlockActivated(world, 0, 64, 0, player);
		assertEquals(6, world.getBlockMetadata(0, 64, 0));
		hatch.onBlockActivated(world, 0, 64, 0, player);
		assertEquals(2, world.getBlockMetadata(0, 64, 0));
		assertEquals(Arrays.asList("random.door_open", "random.door_close"), world.sounds);
		player.rotationYaw = 0;
		assertTrue(Host.use(player, new ItemStack(Block.trapdoor, 1, 1), 3, 63, 0, 1));
		// At yaw 0 an iron hatch (damage 1) reads 11, and a hand click leaves it unchanged.
		assertEquals(11, world.getBlockMetadata(3, 64, 0));
		hatch.onBlockActivated(world, 3, 64, 0, player);
		assertEquals(11, world.getBlockMetadata(3, 64, 0));
		ItemStack[] ingots = {new ItemStack(Item.ingotIron), new ItemStack(Item.ingotIron), new ItemStack(Item.ingotIron)};
		ItemStack made = Host.craft(ingots, ingots);
		assertEquals(HATCH, made.itemID);
		assertEquals(1, made.getItemDamage());
		assertEquals(2, made.stackSize);
		// The torch lands at 4, 64, 0, beside the iron hatch, which opens to 15; digging the torch
		// shuts it again.
		assertTrue(Host.use(player, redstoneTorch(), 4, 63, 0, 1));
		assertEquals(15, world.getBlockMetadata(3, 64, 0));
		Host.dig(player, 4, 64, 0);
		assertEquals(11, world.getBlockMetadata(3, 64, 0));
	}

	// Off the floor a hatch needs a wall on its hinge side, so beside a wall it is placed only facing it.
	@Test
	public void hatchNeedsAWallOnItsHingeSide()
	{
		World world = Host.world();
		EntityPlayer player = Host.player(world, 90);
		world.setBlockWithNotify(3, 65, 0, Block.stone.blockID);
		ItemStack stack = new ItemStack(Block.trapdoor, 1, 0);
		// Side 4 targets 2, 65, 0 in the air beside the stone; at yaw 90 the hatch is refused and
		// nothing is set.
		assertFalse(Host.use(player, stack, 3, 65, 0, 4));
		assertEquals(0, world.getBlockId(2, 65, 0));
		player.rotationYaw = 270;
		// At yaw 270 it is placed with metadata 0 and the stack is used up.
		assertTrue(Host.use(player, stack, 3, 65, 0, 4));
		assertEquals(HATCH, world.getBlockId(2, 65, 0));
		assertEquals(0, world.getBlockMetadata(2, 65, 0));
		assertEquals(0, stack.stackSize);
		// a torch on the floor keeps its cell: the hatch is refused there
		assertTrue(Host.use(player, new ItemStack(Block.torchWood), 0, 63, 0, 1));
		stack = new ItemStack(Block.trapdoor, 1, 0);
		// The cell above the floor already holds the torch, so the hatch is refused rather than
		// replacing it.
		assertFalse(Host.use(player, stack, 0, 63, 0, 1));
		assertEquals(Block.torchWood.blockID, world.getBlockId(0, 64, 0));
		assertEquals(1, stack.stackSize);
	}
}
