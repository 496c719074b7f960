/*
 * Sets up the game once per JVM in a temporary game dir and gives the tests in-process steps: a
 * fresh floored world and a player, both registered on the game instance, item use, digging with
 * drops, and crafting. start and run instead launch Minecraft's main class in a child JVM on a
 * given dir, so each launch reads and writes its config file anew and prints output the tests can
 * search.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.src.*;

/**
 * Test helper: plays the host's part as the game does. The mod is loaded once per test JVM through
 * the stand-in ModLoader, in a temporary game dir; each test takes a fresh world and player.
 */
final class Host
{
	static final File GAME_DIR;

	/**
	 * Runs when a test first touches Host; the IOException is rethrown, so either the final field
	 * is assigned or the class fails to load.
	 */
	static
	{
		try
		{
			GAME_DIR = Files.createTempDirectory("bb-game").toFile();
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
		Minecraft.setMinecraftDir(GAME_DIR);
		ModLoader.init();
	}

	private Host() {}

	/** A fresh world that the game instance now shows, with a floor of stone at y 63. */
	static World world()
	{
		World world = new World();
		// A 17 by 17 stone floor from -8 to 8 at y 63, set with setBlockId so no neighbours are
		// notified.
		for (int x = -8; x <= 8; x++)
			for (int z = -8; z <= 8; z++)
				world.setBlockId(x, 63, z, Block.stone.blockID);
		// Code that reads the world or screen from the game instance sees this world with no
		// screen open.
		Minecraft.getInstance().theWorld = world;
		Minecraft.getInstance().currentScreen = null;
		return world;
	}

	/** A player in that world facing the given yaw, holding nothing. */
	static EntityPlayer player(World world, float yaw)
	{
		EntityPlayer player = new EntityPlayer(world);
		player.rotationYaw = yaw;
		// Also registered as the game's player, replacing any earlier test's player.
		Minecraft.getInstance().thePlayer = player;
		return player;
	}

	/** A right click with the stack on the given side of the block at x, y, z. */
	static boolean use(EntityPlayer player, ItemStack stack, int x, int y, int z, int side)
	{
		return stack.useItem(player, player.worldObj, x, y, z, side);
	}

	/** The player breaks the block: it is removed, then harvested for its drops. */
	static void dig(EntityPlayer player, int x, int y, int z)
	{
		World world = player.worldObj;
		int id = world.getBlockId(x, y, z);
		int meta = world.getBlockMetadata(x, y, z);
		// ID and metadata are read before removal, since the cell reads air afterwards; the
		// harvest gets the saved metadata, so the drop keeps its subtype.
		world.setBlockWithNotify(x, y, z, 0);
		Block.blocksList[id].harvestBlock(world, player, x, y, z, meta);
	}

	/** The item stacks the world dropped so far. */
	static List<ItemStack> drops(World world)
	{
		List<ItemStack> stacks = new ArrayList<ItemStack>();
		// Every item entity counts, in list order; nothing is cleared, so drops add up over one
		// world.
		for (Entity entity : world.loadedEntityList)
			if (entity instanceof EntityItem)
				stacks.add(((EntityItem)entity).item);
		return stacks;
	}

	/** The crafting result of a grid given as up to three rows of three stacks (null = empty). */
	static ItemStack craft(ItemStack[]... rows)
	{
		InventoryCrafting grid = new InventoryCrafting();
		for (int row = 0; row < rows.length; row++)
			for (int column = 0; column < rows[row].length; column++)
				grid.setInventorySlotContents(row * 3 + column, rows[row][column]);
		return CraftingManager.getInstance().findMatchingRecipe(grid);
	}

	/** Runs the start (Minecraft.main) on the game dir in a new JVM, as a launch does; returns its output. */
	static String start(File gameDir) throws IOException, InterruptedException
	{
		return run(Minecraft.class, gameDir);
	}

	/** Runs the main class on the game dir in a new JVM; returns its output. */
	static String run(Class<?> main, File gameDir) throws IOException, InterruptedException
	{
		ProcessBuilder builder = new ProcessBuilder(
			new File(System.getProperty("java.home"), "bin/java").getPath(),
			"-cp", System.getProperty("java.class.path"),
			main.getName(), gameDir.getPath());
		// Errors are merged into the output, so warnings printed there can be searched.
		builder.redirectErrorStream(true);
		Process process = builder.start();
		// The output is read to the end before waitFor, so a full pipe cannot stall the child.
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// A non-zero exit fails with the child's output attached.
		if (process.waitFor() != 0)
			throw new IllegalStateException(main.getName() + " failed:\n" + output);
		return output;
	}
}
