/*
 * Draws the mod's block models through RenderBlocks into the shared Tessellator and checks the
 * vertices it records. World models must stay inside their cell, shade with smooth lighting only
 * when ambient occlusion is on, and follow their neighbours; inventory icons must fit the unit
 * cube with the right texture. placed() builds one world with a block of each model, draw()
 * renders a single cell and returns its vertices, and the tests read positions, texture
 * coordinates and the red channel.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.src.*;
import org.junit.Test;

public class RenderTest
{
	// Cells of the bookshelf, brick stairs, torch, stone fence (joined to a second one), ladder, stone gate and wool slab.
	private static final int[][] CELLS = {{0, 64, 0}, {2, 64, 0}, {4, 64, 0}, {6, 64, 0}, {3, 64, 2}, {-2, 64, 0}, {-4, 64, 0}};

	/** The player places one block of each model the mod draws. */
	private static World placed()
	{
		World world = Host.world();
		EntityPlayer player = Host.player(world, 90);
		// This stone is the ladder's wall: face 2 of it, at z 3, puts the ladder at z 2.
		world.setBlockId(3, 64, 3, Block.stone.blockID);
		assertTrue(Host.use(player, new ItemStack(Block.bookshelf), 0, 63, 0, 1));
		assertTrue(Host.use(player, new ItemStack(Block.stairCompactCobblestone, 1, 3), 2, 63, 0, 1));
		assertTrue(Host.use(player, new ItemStack(Block.torchWood), 4, 63, 0, 1));
		// Fences at x 6 and x 7 join each other, so the one at x 6 has a bar toward +X only.
		assertTrue(Host.use(player, new ItemStack(Block.fence, 2, 2), 6, 63, 0, 1));
		assertTrue(Host.use(player, new ItemStack(Block.fence, 1, 2), 7, 63, 0, 1));
		assertTrue(Host.use(player, new ItemStack(Block.ladder), 3, 64, 3, 2));
		assertTrue(Host.use(player, new ItemStack(BetterBlockHidden.HiddenStoneID, 1, BetterBlockHidden.DAMAGE_GATE), -2, 63, 0, 1));
		assertTrue(Host.use(player, new ItemStack(BetterBlockSlab.SlabWoolID, 1, 5), -4, 63, 0, 1));
		return world;
	}

	/** What RenderBlocks draws for the block at the cell, as the chunk renderer asks for it. */
	private static List<Tessellator.Vertex> draw(World world, int[] c)
	{
		Tessellator tessellator = Tessellator.instance;
		// reset clears the vertices of the previous draw, so the list holds this block's vertices
		// only.
		tessellator.reset();
		tessellator.startDrawingQuads();
		Block block = Block.blocksList[world.getBlockId(c[0], c[1], c[2])];
		assertTrue(block instanceof IBetterBlock);
		// a model ID ModLoader handed out, so the drawing goes through RenderWorldBlock
		assertTrue(block.getRenderType() >= 1000);
		assertTrue(new RenderBlocks(world).renderBlockByRenderType(block, c[0], c[1], c[2]));
		// draw ends the batch before the vertices are read.
		tessellator.draw();
		return tessellator.vertices;
	}

	/** True when some quad has corners of different shades, as smooth lighting gives. */
	private static boolean shaded(List<Tessellator.Vertex> vertices)
	{
		for (int i = 0; i < vertices.size(); i++)
			if (vertices.get(i).r() != vertices.get(i - i % 4).r())
				return true;
		return false;
	}

	// Each model is drawn through RenderWorldBlock inside its own cell, flat and with smooth lighting.
	@Test
	public void worldModelsDrawnFlatAndSmooth()
	{
		World world = placed();
		// The flag is global, so its value is saved here and restored in finally, and other tests
		// draw as before.
		boolean smooth = Minecraft.ambientOcclusion;
		try
		{
			for (boolean ao : new boolean[] {false, true})
			{
				Minecraft.ambientOcclusion = ao;
				for (int[] c : CELLS)
				{
					List<Tessellator.Vertex> vertices = draw(world, c);
					assertFalse(vertices.isEmpty());
					for (Tessellator.Vertex v : vertices)
					{
						assertTrue(v.x() >= c[0] - 1e-6 && v.x() <= c[0] + 1 + 1e-6);
						assertTrue(v.y() >= c[1] - 1e-6 && v.y() <= c[1] + 1 + 1e-6);
						assertTrue(v.z() >= c[2] - 1e-6 && v.z() <= c[2] + 1 + 1e-6);
					}
					// the torch is lit by its own flame either way
					if (c != CELLS[2])
						assertEquals(ao, shaded(vertices));
				}
				// the bookshelf alone on the floor: corners of a face at one height share a shade
				List<Tessellator.Vertex> shelf = draw(world, CELLS[0]);
				// With nothing around the bookshelf, occlusion changes only with height, so
				// corners at the same y must share a red value within 1e-6.
				for (int i = 0; i < shelf.size(); i++)
					for (int j = i - i % 4; j < i - i % 4 + 4; j++)
						if (shelf.get(i).y() == shelf.get(j).y())
							assertEquals(shelf.get(i).r(), shelf.get(j).r(), 1e-6F);
				// brick stairs sample only the brick tile (index 7, row 0)
				for (Tessellator.Vertex v : draw(world, CELLS[1]))
					assertTrue(v.u() >= 7 / 16.0 && v.u() <= 8 / 16.0 && v.v() <= 1 / 16.0);
			}
		}
		finally
		{
			Minecraft.ambientOcclusion = smooth;
		}
	}

	// The drawn shape follows the block's neighbours: the stairs' step rises on the top half, or the bottom half under stone; the fence's bars reach only its joined sides, hiding their ends against stone.
	@Test
	public void drawnShapesFollowNeighbours()
	{
		World world = placed();
		for (Tessellator.Vertex v : draw(world, CELLS[1]))
			assertTrue(v.y() <= 64.5 + 1e-6 || v.x() <= 2.5 + 1e-6);
		world.setBlockId(2, 65, 0, Block.stone.blockID);
		// The stone above turns the stairs upside down: the step now hangs from the top, so any
		// vertex below 64.5 must lie in the -X half.
		for (Tessellator.Vertex v : draw(world, CELLS[1]))
			assertTrue(v.y() >= 64.5 - 1e-6 || v.x() <= 2.5 + 1e-6);
		// The bounds start swapped at the cell's edges, so the first vertex sets both of them.
		double minX = 7, maxX = 6;
		for (Tessellator.Vertex v : draw(world, CELLS[3]))
		{
			minX = Math.min(minX, v.x());
			maxX = Math.max(maxX, v.x());
		}
		// With no neighbour at x 5 the post starts at 6.375; the bar toward the fence at x 7
		// reaches the cell's edge at 7.
		assertEquals(6.375, minX, 1e-6);
		assertEquals(7, maxX, 1e-6);
		// joined to stone, the bars reach it, and their ends against it are hidden
		world.setBlockId(5, 64, 0, Block.stone.blockID);
		List<Tessellator.Vertex> fence = draw(world, CELLS[3]);
		assertEquals(6, fence.stream().mapToDouble(Tessellator.Vertex::x).min().getAsDouble(), 1e-6);
		// Walks the list four vertices at a time; no quad may lie wholly in the plane x = 6, where
		// it would face the stone.
		for (int i = 0; i < fence.size(); i += 4)
			assertFalse(fence.subList(i, i + 4).stream().allMatch(v -> v.x() == 6));
	}

	// RenderInvBlock draws the inventory icon of each 3D model in closed batches within the unit cube, in the subtype's texture.
	@Test
	public void inventoryIconsDrawn()
	{
		int[] ids = {Block.bookshelf.blockID, 67, Block.fence.blockID, Block.ladder.blockID, BetterBlockHidden.HiddenStoneID, BetterBlockSlab.SlabWoolID};
		RenderBlocks render = new RenderBlocks(Host.world());
		Tessellator tessellator = Tessellator.instance;
		for (int id : ids)
		{
			tessellator.reset();
			// Draws with metadata 2. isDrawing being false afterwards means every batch that was
			// opened has been drawn.
			render.renderBlockOnInventory(Block.blocksList[id], 2, 1.0F);
			assertFalse(tessellator.isDrawing);
			assertTrue(tessellator.vertexCount > 0);
			for (Tessellator.Vertex v : tessellator.vertices)
				assertTrue(v.x() >= 0 && v.x() <= 1 && v.y() >= 0 && v.y() <= 1 && v.z() >= 0 && v.z() <= 1);
		}
		// brick stairs (damage 3) sample only the brick tile
		tessellator.reset();
		render.renderBlockOnInventory(Block.blocksList[67], 3, 1.0F);
		for (Tessellator.Vertex v : tessellator.vertices)
			assertTrue(v.u() >= 7 / 16.0 && v.u() <= 8 / 16.0 && v.v() <= 1 / 16.0);
	}
}
