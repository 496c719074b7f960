// Stand-in for the ModLoader host class, written for this mod's build and tests.
// It finds mod_* classes on the class path, loads them and serves their calls into the game.
package net.minecraft.src;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Logger;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;

public final class ModLoader {
	private static final Logger logger = Logger.getLogger("ModLoader");
	private static final List<BaseMod> mods = new ArrayList<>();
	private static final Map<Integer, BaseMod> blockModels = new HashMap<>();
	private static final Set<Integer> fullBlockModels = new HashSet<>();
	private static int nextBlockModelID = 1000;
	/** Name keys ("tile.x.name", "item.y.name", localization keys) to the names given. */
	private static final Map<String, String> names = new HashMap<>();
	private static final List<Block> registeredBlocks = new ArrayList<>();
	private static final List<ItemStack> recipeOutputs = new ArrayList<>();
	private static boolean loaded;

	private ModLoader() {
	}

	/**
	 * Glue: what the game does at launch. Loads every class named mod_* found in the class path's
	 * directories and jars, constructs each (a BaseMod), then calls ModsLoaded() on each. Runs once.
	 */
	public static synchronized void init() {
		if (loaded)
			return;
		loaded = true;
		// The game's ModLoader also loads mods from the mods folder beside the game; this stub
		// finds mod_ classes only through the class path and the manifests of its jars.
		for (String className : findModClasses()) {
			try {
				Class<?> cls = Class.forName(className, true, ModLoader.class.getClassLoader());
				if (!BaseMod.class.isAssignableFrom(cls) || Modifier.isAbstract(cls.getModifiers())) {
					logger.fine("Not a mod: " + className);
					continue;
				}
				BaseMod mod = (BaseMod) cls.getDeclaredConstructor().newInstance();
				mods.add(mod);
				logger.fine("Mod loaded: " + mod);
			} catch (InvocationTargetException e) {
				throw new IllegalStateException("constructing " + className + " failed", e.getCause());
			} catch (ReflectiveOperationException | LinkageError e) {
				throw new IllegalStateException("loading " + className + " failed", e);
			}
		}
		for (BaseMod mod : mods)
			mod.ModsLoaded();
	}

	/** Glue: the mods init() loaded, in load order. */
	public static List<BaseMod> getLoadedMods() {
		return Collections.unmodifiableList(mods);
	}

	/** Glue: the blocks given to RegisterBlock, in order. */
	public static List<Block> getRegisteredBlocks() {
		return Collections.unmodifiableList(registeredBlocks);
	}

	/** Glue: the outputs of the recipes given to AddRecipe and AddShapelessRecipe, in order. */
	public static List<ItemStack> getRecipeOutputs() {
		return Collections.unmodifiableList(recipeOutputs);
	}

	/**
	 * Glue: the name given by AddName for a Block, Item or ItemStack (looked up by its name key), or
	 * by AddLocalization for a String key; null when none was given.
	 */
	public static String getName(Object thing) {
		return names.get(thing instanceof String key ? key : nameKey(thing));
	}

	private static Set<String> findModClasses() {
		Set<String> found = new TreeSet<>();
		Set<File> seen = new HashSet<>();
		for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator))
			if (!entry.isEmpty())
				scan(new File(entry).getAbsoluteFile(), found, seen);
		return found;
	}

	private static void scan(File place, Set<String> found, Set<File> seen) {
		if (!seen.add(place) || !place.exists())
			return;
		try {
			if (place.isDirectory()) {
				Path root = place.toPath();
				try (Stream<Path> files = Files.walk(root)) {
					files.filter(p -> isModClass(p.getFileName().toString())).forEach(p -> found.add(className(root.relativize(p).toString().replace(File.separatorChar, '/'))));
				}
				return;
			}
			try (JarFile jar = new JarFile(place)) {
				for (JarEntry entry : Collections.list(jar.entries())) {
					String name = entry.getName();
					if (isModClass(name.substring(name.lastIndexOf('/') + 1)))
						found.add(className(name));
				}
				// A launcher jar may carry the real class path in its manifest.
				String classPath = jar.getManifest() == null ? null : jar.getManifest().getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
				if (classPath != null)
					for (String ref : classPath.trim().split("\\s+"))
						if (!ref.isEmpty())
							scan(ref.startsWith("file:") ? new File(java.net.URI.create(ref)) : new File(place.getParentFile(), ref), found, seen);
			}
		} catch (IOException e) {
			logger.warning("Cannot search " + place + " for mods: " + e);
		}
	}

	private static boolean isModClass(String fileName) {
		return fileName.startsWith("mod_") && fileName.endsWith(".class") && fileName.indexOf('$') < 0;
	}

	private static String className(String path) {
		return path.substring(0, path.length() - ".class".length()).replace('/', '.');
	}

	public static int getUniqueBlockModelID(BaseMod mod, boolean full3DItem) {
		int id = nextBlockModelID++;
		blockModels.put(id, mod);
		if (full3DItem)
			fullBlockModels.add(id);
		return id;
	}

	/** Hands a block of a model ID to the mod that allocated it; false when none did or it drew nothing. */
	public static boolean RenderWorldBlock(RenderBlocks renderer, IBlockAccess access, int x, int y, int z, Block block, int modelID) {
		BaseMod mod = blockModels.get(modelID);
		return mod != null && mod.RenderWorldBlock(renderer, access, x, y, z, block, modelID);
	}

	public static void RenderInvBlock(RenderBlocks renderer, Block block, int metadata, int modelID) {
		BaseMod mod = blockModels.get(modelID);
		if (mod != null)
			mod.RenderInvBlock(renderer, block, metadata, modelID);
	}

	/** True when the model ID was allocated to be drawn as a 3D block in inventories. */
	public static boolean RenderBlockIsItemFull3D(int modelID) {
		return fullBlockModels.contains(modelID);
	}

	public static Logger getLogger() {
		return logger;
	}

	/** The value of the field declared by cls with that name, private or not. */
	public static Object getPrivateValue(Class cls, Object instance, String field) throws NoSuchFieldException {
		Field f = cls.getDeclaredField(field);
		f.setAccessible(true);
		try {
			return f.get(instance);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException("cannot read " + cls.getName() + "." + field, e);
		}
	}

	public static void RegisterBlock(Block block) {
		RegisterBlock(block, null);
	}

	/** Gives the block its item, an itemClass (ItemBlock when null) built with blockID - 256, replacing any item at that ID. */
	public static void RegisterBlock(Block block, Class<? extends ItemBlock> itemClass) {
		Class<? extends ItemBlock> cls = itemClass == null ? ItemBlock.class : itemClass;
		int id = block.blockID;
		Item.itemsList[id] = null;
		Item item;
		try {
			item = cls.getConstructor(int.class).newInstance(id - 256);
		} catch (InvocationTargetException e) {
			throw new IllegalStateException("constructing " + cls.getName() + " for block " + id + " failed", e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(cls.getName() + " needs a public constructor taking an int", e);
		}
		if (Item.itemsList[id] != item)
			throw new IllegalStateException(cls.getName() + " for block " + id + " did not take item slot " + id);
		registeredBlocks.add(block);
	}

	public static void AddName(Object thing, String name) {
		names.put(nameKey(thing), name);
	}

	public static void AddLocalization(String key, String value) {
		names.put(key, value);
	}

	private static String nameKey(Object thing) {
		String key;
		if (thing instanceof Block block)
			key = block.getBlockName();
		else if (thing instanceof Item item)
			key = item.getItemName();
		else if (thing instanceof ItemStack stack)
			key = stack.getItemName();
		else
			throw new IllegalArgumentException("a name is given to a Block, Item or ItemStack, not " + thing);
		if (key == null)
			throw new IllegalArgumentException(thing + " has no name key (no setBlockName/setItemName)");
		return key + ".name";
	}

	public static void AddRecipe(ItemStack output, Object... recipe) {
		CraftingManager.getInstance().addRecipe(output, recipe);
		recipeOutputs.add(output);
	}

	public static void AddShapelessRecipe(ItemStack output, Object... ingredients) {
		CraftingManager.getInstance().addShapelessRecipe(output, ingredients);
		recipeOutputs.add(output);
	}

	public static void RegisterTileEntity(Class<? extends TileEntity> cls, String id) {
		TileEntity.addMapping(cls, id);
	}

	public static Minecraft getMinecraftInstance() {
		return Minecraft.getInstance();
	}

	/** Shows the screen when the player is the local one (who becomes it if there is none yet). */
	public static void OpenGUI(EntityPlayer player, GuiScreen screen) {
		Minecraft mc = Minecraft.getInstance();
		// The game's OpenGUI only compares the player with the current one; giving thePlayer a
		// player when it has none is this stub's own.
		if (mc.thePlayer == null)
			mc.thePlayer = player;
		if (player == mc.thePlayer)
			mc.displayGuiScreen(screen);
	}
}
