/*
 * Drives placements and breaks through Host's player actions against a fresh World and asserts the
 * block IDs and metadata left behind. Host.use clicks one face of a cell with a stack and reports
 * whether anything was placed. Faces follow the game's numbering: 0 down, 1 up, 2 toward -z, 3
 * toward +z, 4 toward -x, 5 toward +x, so the new block lands in the cell beyond the clicked face.
 * As the assertions trace, torch metadata names the holder: 1 at -x, 2 at +x, 3 at -z, 5 the block
 * below. Each test builds its own world, so no state passes between tests.
 */
package unnamed;

import static org.junit.Assert.*;

import net.minecraft.src.*;
import org.junit.Test;

public class TorchTest
{
	/**
	 * Block IDs as Block declares them: torchWood 50, torchRedstoneIdle 75, torchRedstoneActive
	 * 76.
	 */
	private static final int TORCH = 50, IDLE = 75, ACTIVE = 76;

	private static ItemStack torch()
	{
		return new ItemStack(Block.torchWood);
	}

	private static ItemStack redstoneTorch()
	{
		return new ItemStack(Block.torchRedstoneActive);
	}

	// Torches take the clicked face of a floor, wall, fence, glass, slab or stairs side, and drop when it goes.
	@Test
	public void torchesAttachToTheClickedHolderAndDropWithIt()
	{
		World world = Host.world();
		EntityPlayer player = Host.player(world, 0);
		world.setBlockWithNotify(2, 64, 0, Block.stone.blockID);
		assertTrue(Host.use(player, torch(), 1, 63, 0, 1));
		// Clicking the top (side 1) of y 63 puts the torch at y 64, standing on that block, which
		// gives metadata 5.
		assertEquals(5, world.getBlockMetadata(1, 64, 0));
		world.setBlockWithNotify(1, 64, 0, 0);
		// Side 4 is the -x face of the stone at x 2, so the torch goes to x 1 with its holder at
		// +x, which gives metadata 2.
		assertTrue(Host.use(player, torch(), 2, 64, 0, 4));
		assertEquals(2, world.getBlockMetadata(1, 64, 0));
		world.setBlockWithNotify(-3, 64, 0, Block.fence.blockID);
		world.setBlockWithNotify(4, 64, -4, Block.glass.blockID);
		world.setBlockWithNotify(4, 64, 4, Block.stairSingle.blockID);
		world.setBlockWithNotify(-4, 64, -4, Block.stairCompactPlanks.blockID);
		assertTrue(Host.use(player, torch(), -3, 64, 0, 5));
		assertTrue(Host.use(player, torch(), 4, 64, -4, 3));
		assertTrue(Host.use(player, torch(), 4, 64, 4, 1));
		assertTrue(Host.use(player, torch(), -4, 64, -4, 3));
		// Side 5 of the fence at x -3 gives x -2 held from -x (1). Side 3 of the glass gives z -3
		// held from -z (3). The slab's top gives a standing torch at y 65 (5). The stairs' side 3
		// works like the glass.
		assertEquals(1, world.getBlockMetadata(-2, 64, 0));
		assertEquals(3, world.getBlockMetadata(4, 64, -3));
		assertEquals(5, world.getBlockMetadata(4, 65, 4));
		assertEquals(3, world.getBlockMetadata(-4, 64, -3));
		// The stairs' top cannot hold a torch, and no neighbour of the cell above can either, so
		// the use fails and the cell stays air.
		assertFalse(Host.use(player, torch(), -4, 64, -4, 1));
		assertEquals(0, world.getBlockId(-4, 65, -4));
		// Removing the holder at x 2 takes the metadata-2 torch at x 1 with it, as exactly one
		// torch item.
		world.setBlockWithNotify(2, 64, 0, 0);
		assertEquals(0, world.getBlockId(1, 64, 0));
		assertEquals(1, Host.drops(world).size());
		assertEquals(TORCH, Host.drops(world).get(0).itemID);
	}

	// A clicked face that cannot hold a torch leaves it on a face that can; with none it is not placed.
	@Test
	public void torchFallsBackToAnotherHolderOrIsRefused()
	{
		World world = Host.world();
		EntityPlayer player = Host.player(world, 0);
		world.setBlockWithNotify(0, 64, 0, Block.stairCompactPlanks.blockID);
		world.setBlockWithNotify(1, 65, 0, Block.stone.blockID);
		// The stairs' top is refused, so the torch in the cell above leans on the stone at x 1
		// instead, its +x holder, which gives metadata 2.
		assertTrue(Host.use(player, torch(), 0, 64, 0, 1));
		assertEquals(TORCH, world.getBlockId(0, 65, 0));
		assertEquals(2, world.getBlockMetadata(0, 65, 0));
		ItemStack stack = torch();
		// Nothing around (5,71,5) can hold the torch, so the use fails and the stack keeps its
		// single item.
		assertFalse(Host.use(player, stack, 5, 70, 5, 1));
		assertEquals(0, world.getBlockId(5, 71, 5));
		assertEquals(1, stack.stackSize);
	}

	// The box and the flame sit on the holder's real face: a slab's top, a lone fence post's side.
	@Test
	public void torchBoxAndFlameFollowTheHolderBounds()
	{
		final double[] flame = new double[2];
		// Keeps only the last flame particle's x and y, so flame holds whatever randomDisplayTick
		// spawned most recently.
		World world = new World()
		{
			@Override
			public void spawnParticle(String name, double x, double y, double z, double mx, double my, double mz)
			{
				if (name.equals("flame"))
				{
					flame[0] = x;
					flame[1] = y;
				}
			}
		};
		Block torch = Block.blocksList[TORCH];
		world.setBlockWithNotify(0, 63, 0, Block.stairSingle.blockID);
		world.setBlockWithNotify(0, 64, 0, TORCH);
		// Set directly, with no click, the torch still finds the slab below and takes metadata 5.
		assertEquals(5, world.getBlockMetadata(0, 64, 0));
		MovingObjectPosition hit = world.rayTraceBlocks(new Vec3(0.5D, 66.0D, 0.5D), new Vec3(0.5D, 63.9D, 0.5D));
		assertEquals(64, hit.blockY);
		// The slab's top is at 63.5, so the 0.6-high torch box is lowered half a block to
		// 63.5-64.1, and the downward ray enters it at 64.1.
		assertEquals(64.1D, hit.hitVec.yCoord, 1.0E-4D);
		torch.randomDisplayTick(world, 0, 64, 0, world.rand);
		// The floor flame is lowered by the same half block, which puts it at 64.2.
		assertEquals(64.2D, flame[1], 1.0E-4D);
		world.setBlockWithNotify(3, 64, 0, Block.fence.blockID);
		world.setBlockAndMetadataWithNotify(4, 64, 0, TORCH, 1);
		torch.randomDisplayTick(world, 4, 64, 0, world.rand);
		// The flame moves 0.375 toward the fence, the gap between the lone post's side and the
		// cell edge: 4.0 + 0.5 - 0.27 - 0.375 = 3.855.
		assertEquals(4.0D + 0.5D - 0.27D - 0.375D, flame[0], 1.0E-4D);
		assertEquals(64.92D, flame[1], 1.0E-4D);
	}

	// A torch on a block's side powers the hatch beside it, idles while its holder is powered, and comes back.
	@Test
	public void redstoneTorchPowersAndIdlesWhileItsHolderIsPowered()
	{
		World world = Host.world();
		EntityPlayer player = Host.player(world, 270);
		world.setBlockWithNotify(0, 65, 0, Block.stone.blockID);
		world.setBlockWithNotify(3, 65, 0, Block.stone.blockID);
		assertTrue(Host.use(player, new ItemStack(Block.trapdoor, 1, 1), 3, 65, 0, 4));
		// Clicking side 4 of the stone at x 3 hangs the trapdoor at x 2 with metadata 8.
		assertEquals(8, world.getBlockMetadata(2, 65, 0));
		assertTrue(Host.use(player, redstoneTorch(), 0, 65, 0, 5));
		assertEquals(ACTIVE, world.getBlockId(1, 65, 0));
		// The active torch at x 1 powers its +x side, which is the trapdoor's cell, and the
		// trapdoor's metadata gains 4: 8 becomes 12.
		assertEquals(12, world.getBlockMetadata(2, 65, 0));
		// This second torch stands under the holder at (0,65,0) and powers it strongly through its
		// top.
		assertTrue(Host.use(player, redstoneTorch(), 0, 63, 0, 1));
		// The holder is powered now, but the wall torch changes only after the two world ticks
		// below.
		assertEquals(ACTIVE, world.getBlockId(1, 65, 0));
		world.tick();
		world.tick();
		assertEquals(IDLE, world.getBlockId(1, 65, 0));
		// The idle torch keeps its attachment metadata 1 and gives no power, so the trapdoor drops
		// back to 8.
		assertEquals(1, world.getBlockMetadata(1, 65, 0));
		assertEquals(8, world.getBlockMetadata(2, 65, 0));
		// Digging the lower torch unpowers the holder, so after the same two ticks the torch is
		// active again and the hatch reopens.
		Host.dig(player, 0, 64, 0);
		world.tick();
		world.tick();
		assertEquals(ACTIVE, world.getBlockId(1, 65, 0));
		assertEquals(12, world.getBlockMetadata(2, 65, 0));
	}

	// A torch placed on an already powered block idles at its tick; an idle torch broken drops the active torch.
	@Test
	public void redstoneTorchOnAPoweredBlockIdlesAndDropsTheActiveItem()
	{
		World world = Host.world();
		EntityPlayer player = Host.player(world, 0);
		assertTrue(Host.use(player, redstoneTorch(), 0, 63, 0, 1));
		world.setBlockWithNotify(0, 65, 0, Block.stone.blockID);
		// The stone placed above the first torch is powered strongly from below, so this torch on
		// its +z side (metadata 3) must go idle.
		assertTrue(Host.use(player, redstoneTorch(), 0, 65, 0, 3));
		assertEquals(3, world.getBlockMetadata(0, 65, 1));
		world.tick();
		world.tick();
		assertEquals(IDLE, world.getBlockId(0, 65, 1));
		// The broken idle torch drops the active torch's item, ID 76, not 75.
		Host.dig(player, 0, 65, 1);
		assertEquals(1, Host.drops(world).size());
		assertEquals(ACTIVE, Host.drops(world).get(0).itemID);
	}
}
