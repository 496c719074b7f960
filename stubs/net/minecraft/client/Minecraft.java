// Stand-in for the Minecraft host class, written for this mod's build and tests.
// main() is the start: what the game does at launch (game dir, blocks and items, ModLoader), then a report.
package net.minecraft.client;

import java.io.File;
import java.util.List;
import net.minecraft.src.BaseMod;
import net.minecraft.src.Block;
import net.minecraft.src.EntityPlayer;
import net.minecraft.src.FontRenderer;
import net.minecraft.src.GuiScreen;
import net.minecraft.src.Item;
import net.minecraft.src.ItemStack;
import net.minecraft.src.ModLoader;
import net.minecraft.src.MovingObjectPosition;
import net.minecraft.src.RenderEngine;
import net.minecraft.src.World;

public class Minecraft {
	private static final Minecraft instance = new Minecraft();
	private static File minecraftDir;
	/** Glue: the "smooth lighting" video setting. */
	public static boolean ambientOcclusion;

	public World theWorld;
	public EntityPlayer thePlayer;
	public MovingObjectPosition objectMouseOver;
	public RenderEngine renderEngine = new RenderEngine();
	public FontRenderer fontRenderer = new FontRenderer();
	public GuiScreen currentScreen;

	private Minecraft() {
	}

	/** Glue: the one game instance. */
	public static Minecraft getInstance() {
		return instance;
	}

	/** Glue: sets the game directory (as the start's argument does). */
	public static void setMinecraftDir(File dir) {
		minecraftDir = dir;
	}

	/**
	 * The game directory, created when missing: the one set by setMinecraftDir, else the system
	 * property minecraft.dir, else minecraft-standin in the temp directory; never the player's own.
	 */
	public static File getMinecraftDir() {
		File dir = minecraftDir;
		if (dir == null && System.getProperty("minecraft.dir") != null)
			dir = new File(System.getProperty("minecraft.dir"));
		if (dir == null)
			dir = new File(System.getProperty("java.io.tmpdir"), "minecraft-standin");
		if (!dir.exists() && !dir.mkdirs())
			throw new IllegalStateException("The game directory could not be created: " + dir);
		return dir;
	}

	public static boolean isAmbientOcclusionEnabled() {
		return ambientOcclusion;
	}

	/** Closes the current screen and shows this one (null = none) at 427x240. */
	public void displayGuiScreen(GuiScreen screen) {
		// The game sizes a screen from its window and GUI scale, and it turns null into the main
		// menu when no world is loaded. Here the size is fixed, and null always means no screen.
		if (currentScreen != null)
			currentScreen.onGuiClosed();
		currentScreen = screen;
		if (screen != null)
			screen.setWorldAndResolution(this, 427, 240);
	}

	public static void main(String[] args) {
		if (args.length != 1) {
			System.err.println("usage: java -cp <classes> net.minecraft.client.Minecraft <game dir>");
			return;
		}
		setMinecraftDir(new File(args[0]).getAbsoluteFile());
		File dir = getMinecraftDir();
		// The blocks first, as their items are made from them.
		Block[] blocksBefore = Block.blocksList.clone();
		Item[] itemsBefore = Item.itemsList.clone();
		ModLoader.init();

		System.out.println("Game directory: " + dir);
		List<BaseMod> mods = ModLoader.getLoadedMods();
		System.out.println("Mods loaded: " + mods.size());
		for (BaseMod mod : mods)
			System.out.println("  " + mod + " (version " + mod.Version() + ", " + mod.getClass().getName() + ")");

		List<Block> blocks = ModLoader.getRegisteredBlocks();
		System.out.println("Blocks registered: " + blocks.size());
		for (Block block : blocks) {
			Block old = blocksBefore[block.blockID];
			Item item = Item.itemsList[block.blockID];
			System.out.println("  " + block.blockID + " " + nameOf(block) + " [" + block.getClass().getSimpleName()
					+ (item == null ? ", no item" : ", item " + item.getClass().getSimpleName()) + "]"
					+ (old == null ? " new" : old == block ? "" : " replaces " + old.getClass().getSimpleName()));
		}

		System.out.println("Items added, replaced or removed (IDs from 256):");
		for (int id = Block.blocksList.length; id < Item.itemsList.length; id++) {
			Item now = Item.itemsList[id], old = itemsBefore[id];
			if (now == old)
				continue;
			if (now == null)
				System.out.println("  " + id + " removed " + old.getClass().getSimpleName() + " " + old.getItemName());
			else
				System.out.println("  " + id + " " + nameOf(now) + " [" + now.getClass().getSimpleName() + "]"
						+ (old == null ? " new" : " replaces " + old.getClass().getSimpleName()));
		}

		List<ItemStack> outputs = ModLoader.getRecipeOutputs();
		System.out.println("Recipes added: " + outputs.size());
		for (ItemStack out : outputs)
			System.out.println("  " + out.stackSize + " x " + out.itemID + ":" + out.getItemDamage() + " " + nameOf(out));

		File[] configs = new File(dir, "mods").listFiles((d, name) -> name.endsWith(".props"));
		System.out.println("Config files:");
		if (configs != null)
			for (File config : configs)
				System.out.println("  " + config);
	}

	/** The name given through ModLoader (a block by its item at damage 0), else the name key. */
	private static String nameOf(Object thing) {
		try {
			if (thing instanceof Block block && Item.itemsList[block.blockID] != null) {
				String byItem = ModLoader.getName(new ItemStack(block, 1, 0));
				if (byItem != null)
					return byItem;
			}
			String name = ModLoader.getName(thing);
			if (name != null)
				return name;
			return thing instanceof Block block ? block.getBlockName() : thing instanceof Item item ? item.getItemName() : ((ItemStack) thing).getItemName();
		} catch (RuntimeException e) {
			return "(no name: " + e + ")";
		}
	}
}
