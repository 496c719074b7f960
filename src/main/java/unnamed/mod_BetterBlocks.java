/*
 * Loads, checks and writes back the BetterBlocks settings, then applies block and item changes to
 * the game's global tables. When the class initializes, the listed block classes and this class
 * register sections and defaults into shared maps. Values from a properties file in the game's
 * mods directory then overwrite those defaults, and each LoadConfig parses them into static
 * fields. The file is rewritten if any entry was missing or rejected. The constructor and
 * ModsLoaded forward to each block class, after which ModsLoaded adjusts stack sizes, replaces
 * pickaxes and axes, and retunes hardness and resistance; the render hooks dispatch drawing by
 * model ID.
 */
package unnamed;
import net.minecraft.src.*;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.logging.Level;

import net.minecraft.client.Minecraft;
import net.minecraft.src.IRecipe;

public class mod_BetterBlocks extends BaseMod
{
	// mod info
	static final int Major = 3;
	/**
	 * Together with Major, forms the tag "v3.7" that ModVersion returns and every log line and
	 * built exception message carries.
	 */
	static final int Minor = 7;

	// property stuffs
	private static boolean UpdateConfig = false;
	//section[property]=value
	private static TreeMap<String, TreeMap<String, String> > Config = new TreeMap<String, TreeMap<String, String> >();
	//section=description
	private static TreeMap<String, String> SectionDescription = new TreeMap<String, String>();
	//section[property]=description
	private static TreeMap<String, TreeMap<String, String> > ConfigDescription = new TreeMap<String, TreeMap<String, String> >();

	// configuration parameters
	//section=aGeneral[]
	public static boolean AddReverseRecpies = true;
	/**
	 * The initial values of these fields are the defaults: SetupConfig writes them into Config as
	 * strings, and LoadConfig falls back to them when a value is rejected.
	 */
	public static boolean AddNewBlocks = true;
	public static boolean FixBlockHardness = true;
	public static boolean FixBlockResistance = true;
	//section=bBetter Items[]
	public static boolean UseBetterPickaxes = true;
	public static boolean UseBetterAxes = true;
	public static boolean BetterInteraction = false;
	public static boolean Debugging = false;
	//section=aGeneral[]
	public static int StackSizeFood = 8;
	/**
	 * LoadConfig limits each stack size to 0 to 64; zero makes ModsLoaded leave that group's
	 * existing sizes untouched.
	 */
	public static int StackSizeVehicle = 4;
	public static int StackSizePlacable = 16;

	/**
	 * Field initializers above run before this block, so the maps and default fields already exist
	 * when the setup calls read them.
	 */
	static
	{
		// register configuration options and their defaults
		SetupConfig();
		// SetupConfig in this class replaces the three maps, so it must run before these calls, or
		// anything they registered would be discarded.
		BetterBlockFence.SetupConfig();
		BetterBlockSlab.SetupConfig();
		BetterBlockStairs.SetupConfig();
		BetterBlockTorch.SetupConfig();
		BetterBlockDoor.SetupConfig();
		BetterBlockHidden.SetupConfig();
		BetterBlockHatch.SetupConfig();
		BetterBlockLog.SetupConfig();
		BetterBlockBookshelf.SetupConfig();
		BetterBlockLadder.SetupConfig();
		BetterBlockBridge.SetupConfig();
		BetterBlockFire.SetupConfig();

		// read the properties file
		boolean logMissingProperties = true;
		// The mods folder under the game directory is created if absent; if creation fails,
		// isDirectory below is false and every value keeps its default.
		File configFile = new File(Minecraft.getMinecraftDir().getAbsoluteFile(), "mods");
		if (!configFile.exists())
		{
			configFile.mkdir();
		}
		if (configFile.isDirectory())
		{
			configFile = new File(configFile, ModName() + ".props");
			Properties props = new Properties();
			// try-with-resources closes the reader even when load fails partway.
			try (FileReader reader = new FileReader(configFile))
			{
				props.load(reader);
			}
			catch (FileNotFoundException e)
			{
				// A missing file means every property will be absent, so the per-property messages
				// are suppressed and the whole file is written from defaults.
				UpdateConfig = true;
				logMissingProperties = false;
				Log(Level.FINER, "properties file not found: " + configFile.getAbsolutePath());
			}
			catch (IOException e)
			{
				UpdateConfig = true;
				logMissingProperties = false;
				Log(Level.SEVERE, "error reading properties, using defaults");
			}
			if (!UpdateConfig)
			{
				Log(Level.FINER, "properties file found: " + configFile.getAbsolutePath());
			}
			// Properties are looked up by property name alone, not by section, so a name used in
			// two sections would receive the same file value.
			for (TreeMap<String, String> section : Config.values())
			{
				for (Map.Entry<String, String> entry : section.entrySet())
				{
					String configName = entry.getKey();
					if (!props.containsKey(configName))
					{
						if (logMissingProperties)
						{
							Log(Level.FINE, "property(" + configName + ") missing using default(" + entry.getValue() + ")");
						}
						UpdateConfig = true;
						continue;
					}
					// Values are stored as raw strings here; range and format checks happen later
					// in the Get methods.
					entry.setValue(props.getProperty(configName));
				}
			}
		}
		else
		{
			Log(Level.SEVERE, "path '" + configFile + "' is not a directory, using default configuration values");
		}

		// apply configuration values
		LoadConfig();
		// These loaders run after the file values are merged; GetInt may still set UpdateConfig
		// when it rejects a value, so the write-back check has to come after all of them.
		BetterBlockFence.LoadConfig();
		BetterBlockSlab.LoadConfig();
		BetterBlockStairs.LoadConfig();
		BetterBlockTorch.LoadConfig();
		BetterBlockDoor.LoadConfig();
		BetterBlockHidden.LoadConfig();
		BetterBlockHatch.LoadConfig();
		BetterBlockLog.LoadConfig();
		BetterBlockBookshelf.LoadConfig();
		BetterBlockLadder.LoadConfig();
		BetterBlockBridge.LoadConfig();
		BetterBlockFire.LoadConfig();

		// write back the properties file when options were missing or invalid
		if (UpdateConfig)
		{
			try
			{
				Log(Level.FINE, "updating properties file: " + configFile.getAbsolutePath());
				// PrintWriter truncates the existing file, and its FileNotFoundException is caught
				// as an IOException below.
				PrintWriter out = new PrintWriter(configFile);
				for (Map.Entry<String, TreeMap<String, String> > section : Config.entrySet())
				{
					// The first character of each section key is a sort prefix: Config is a
					// TreeMap, so "aGeneral" sorts before "bBetter Items" and is printed as
					// "General".
					String sectionName = section.getKey().substring(1);
					out.println();
					out.println("##### " + sectionName);
					out.println("### " + SectionDescription.get(section.getKey()));
					for (Map.Entry<String, String> entry : section.getValue().entrySet())
					{
						String configName = entry.getKey();
						// Entries with a description get a "# " line above them and a blank line
						// after; entries registered with a null description are printed as a bare
						// name=value line.
						if (ConfigDescription.get(section.getKey()).get(entry.getKey()) != null)
						{
							out.println("# " + ConfigDescription.get(section.getKey()).get(entry.getKey()));
							out.println(configName + "=" + entry.getValue());
							out.println();
							continue;
						}
						out.println(configName + "=" + entry.getValue());
					}
				}
				// Output reflects Config after loading, so values that GetInt replaced with
				// defaults are written in their corrected form.
				out.close();
			}
			catch (IOException e)
			{
				Log(Level.SEVERE, "error writing properties: " + e.toString());
			}
		}
	}

	// utility methods
	public static final String ModName() {return "BetterBlocks"; }
	public static final String ModVersion() {return "v"+Major+"."+Minor; }

	// identification
	@Override
	public final String toString() { return ModName()+" "+ModVersion(); }
	/**
	 * Returns the same "v3.7" string as ModVersion.
	 */
	public final String Version() { return ModVersion(); }

	// logging
	public static final void Log(Level level, java.lang.String log) {
		// Prefixes every message with the mod name and version, for example "[BetterBlocks v3.7]
		// ...".
		ModLoader.getLogger().log(level, "["+ModName()+" "+ModVersion()+"] "+log);
	}
	/**
	 * Builds, but does not throw, an instance of the given exception class through its single
	 * String constructor, with the tagged message; the caller throws the result. Reflection
	 * failures are turned into IllegalArgumentException.
	 */
	public static final <T> T Fail(Class<T> ex, java.lang.String message) {
		try {
			// The class must declare a public constructor taking one String, otherwise
			// NoSuchMethodException is raised and reported as a missing constructor.
			java.lang.reflect.Constructor cons = ex.getConstructor(String.class);
			return (T) cons.newInstance("["+ModName()+" "+ModVersion()+"] "+message);
		} catch(java.lang.reflect.InvocationTargetException e) {
			throw new IllegalArgumentException("["+ModName()+" "+ModVersion()+"] Unknown Class");
		} catch(java.lang.IllegalAccessException e) {
			throw new IllegalArgumentException("["+ModName()+" "+ModVersion()+"] Cannot Access: "+ex.getName());
		} catch(java.lang.InstantiationException e) {
			throw new IllegalArgumentException("["+ModName()+" "+ModVersion()+"] Cannot Instantiate: "+ex.getName());
		} catch(java.lang.NoSuchMethodException e) {
			throw new IllegalArgumentException("["+ModName()+" "+ModVersion()+"] Missing Constructor: "+ex.getName());
		}
	}
	/**
	 * Returns the exception for the caller to throw, for example invalid blockID(-1).
	 */
	public static final <T> IllegalArgumentException BadArg(java.lang.String name, T value) {
		return new IllegalArgumentException("["+ModName()+" "+ModVersion()+"] invalid " + name + "(" + value + ")");
	}

	// configuration
	public static final void SetupSection(java.lang.String sectionName, java.lang.String description)
	{
		// Declaring a section again replaces all three of its maps, discarding properties already
		// registered under it.
		SectionDescription.put(sectionName, description);
		Config.put(sectionName, new TreeMap<String, String>());
		ConfigDescription.put(sectionName, new TreeMap<String, String>());
	}
	public static final void SetupConfig(java.lang.String sectionName,
										 java.lang.String configName,
										 java.lang.String defaultValue,
										 java.lang.String description)
	{
		// The section must be set up first; otherwise Config.get returns null and put throws
		// NullPointerException. Registering the same name twice keeps the last default and
		// description.
		Config.get(sectionName).put(configName, defaultValue);
		ConfigDescription.get(sectionName).put(configName, description);
	}
	/**
	 * Parses a property and accepts it only within min to max inclusive; every rejection returns
	 * def, and a rejected value also triggers the file rewrite.
	 */
	private static final int GetInt(java.lang.String sectionName,
									java.lang.String name,
									int min,
									int max,
									int def)
	{
		// An unknown section or unregistered property is a setup error rather than a user error,
		// so it is logged but does not mark the file for rewriting.
		if (!Config.containsKey(sectionName))
		{
			Log(Level.SEVERE, "INTERNAL ERROR: unknown sectionName(" + sectionName + ")");
			return def;
		}
		java.lang.String prop = Config.get(sectionName).get(name);
		if (prop == null)
		{
			Log(Level.SEVERE, "INTERNAL ERROR: property '" + name + "' is not properly integrated, using default(" + def + ")");
			return def;
		}
		try
		{
			int value = Integer.parseInt(prop);
			if ((value >= min) && (value <= max))
			{
				return value;
			}
			// Example: stackSizeFood=100 with range 0 to 64 and default 8 returns 8, stores "8" in
			// Config and marks the file for rewriting.
			UpdateConfig = true;
			Log(Level.WARNING, "property '" +name + "'("+value+") was out of range("+min+" to "+max+"), using default(" + def + ")");
			Config.get(sectionName).put(name, Integer.toString(def));
			return def;
		}
		catch (NumberFormatException e)
		{
			UpdateConfig = true;
			Log(Level.WARNING, "property '" + name + "' was invalid using default(" + def + ")");
			// Non-numeric text such as "ten" is likewise replaced by the default in Config, so the
			// rewritten file holds a valid number.
			Config.get(sectionName).put(name, Integer.toString(def));
			return def;
		}
	}
	public static final int GetBlockID(java.lang.String sectionName, java.lang.String name, int defaultValue)
	{
		// Any index of Block.blocksList is accepted, from 0 to its length minus one.
		return GetInt(sectionName, name, 0, Block.blocksList.length - 1, defaultValue);
	}
	public static final int GetItemID(java.lang.String sectionName, java.lang.String name, int defaultValue)
	{
		// The bound is the item table length less the block table length, matching the offset form
		// of IDs that the replacement tools in ModsLoaded are constructed with.
		return GetInt(sectionName, name, 0, Item.itemsList.length - Block.blocksList.length, defaultValue);
	}
	/**
	 * Same lookup and error handling as GetInt, but for true or false values, with no range check.
	 */
	public static final boolean GetBoolean(java.lang.String sectionName, java.lang.String name, boolean defaultValue)
	{
		if (!Config.containsKey(sectionName))
		{
			Log(Level.SEVERE, "INTERNAL ERROR: unknown sectionName(" + sectionName + ")");
			return defaultValue;
		}
		java.lang.String prop = Config.get(sectionName).get(name);
		if (prop == null)
		{
			Log(Level.SEVERE, "INTERNAL ERROR: property '" + name + "' is not properly integrated, using default(" + defaultValue + ")");
			return defaultValue;
		}
		try
		{
			// Boolean.parseBoolean yields true only for "true" in any letter case; any other text,
			// such as "yes", yields false.
			return Boolean.parseBoolean(prop);
		}
		catch (NumberFormatException e)
		{
			UpdateConfig = true;
			Log(Level.WARNING, "property '" + name + "' was invalid using default(" + defaultValue + ")");
			return defaultValue;
		}
	}
	public static final void SetupConfig()
	{
		// Starts from empty maps, so calling this again drops every section and property
		// registered by the other classes.
		Config = new TreeMap<String, TreeMap<String, String> >();
		SectionDescription = new TreeMap<String, String>();
		ConfigDescription = new TreeMap<String, TreeMap<String, String> >();

		SetupSection("aGeneral", "Configuration options that affect all of BetterBlocks or Minecraft.");
		SetupConfig("aGeneral", "recipeAddReverse", Boolean.toString(AddReverseRecpies),
					"Allow all blocks added by BetterBlocks to be unmade. Set to false to disable reverse recipes.");
		SetupConfig("aGeneral", "addNewBlocks", Boolean.toString(AddNewBlocks),
					"Allow BetterBlocks to add new blocks (see section More Blocks to set IDs).");
		SetupConfig("aGeneral", "fixBlockHardness", Boolean.toString(FixBlockHardness),
					"Fixes the hardness (of mining) of various blocks to more sensable values.");
		SetupConfig("aGeneral", "fixBlockResistance", Boolean.toString(FixBlockResistance),
					"Fixes the resistance (to explosions) of various blocks to more sensable values.");
		SetupConfig("aGeneral", "stackSizeFood", Integer.toString(StackSizeFood),
					"Sets the stack size for foods (port, bread, apples, etc.) Set to zero to leave defaults.");
		SetupConfig("aGeneral", "stackSizeVehicle", Integer.toString(StackSizeVehicle),
					"Sets the stack size for vehicles (boat, minecarts, saddle) Set to zero to leave defaults.");
		SetupConfig("aGeneral", "stackSizePlacable", Integer.toString(StackSizePlacable),
					"Sets the stack size for placables (door, sign, bed) Set to zero to leave defaults.");

		// Sections declared with no properties still get a header in the written file; entries in
		// them come from other classes.
		SetupSection("bBetter Blocks", "Configuration options that allow selectively disabling modifications to existing blocks.");

		SetupSection("bBetter Items", "Configuration options that allow selectively disabling modifications to existing items.");
		// A null description makes the written file show this entry without a comment line.
		SetupConfig("bBetter Items", "useBetterPickaxes", Boolean.toString(UseBetterPickaxes), null);
		SetupConfig("bBetter Items", "useBetterAxes", Boolean.toString(UseBetterAxes), null);
		SetupConfig("bBetter Items", "betterInteraction", Boolean.toString(BetterInteraction), null);
		SetupConfig("bBetter Items", "debugging", Boolean.toString(Debugging), null);

		SetupSection("cMore Blocks", "Configuration options that control the Block ID's of supplemental blocks (ignored unless addNewBlocks is 'true').");

		SetupSection("cNew Blocks", "Configuration options that control the Block ID's of new blocks (ignored unless addNewBlocks is 'true').");
	}
	public static final void LoadConfig()
	{
		// Each field is passed as its own default, so a rejected or missing entry leaves the field
		// unchanged.
		AddReverseRecpies = GetBoolean("aGeneral", "recipeAddReverse", AddReverseRecpies);
		AddNewBlocks = GetBoolean("aGeneral", "addNewBlocks", AddNewBlocks);
		FixBlockHardness = GetBoolean("aGeneral", "fixBlockHardness", FixBlockHardness);
		FixBlockResistance = GetBoolean("aGeneral", "fixBlockResistance", FixBlockResistance);

		UseBetterPickaxes = GetBoolean("bBetter Items", "useBetterPickaxes", UseBetterPickaxes);
		UseBetterAxes = GetBoolean("bBetter Items", "useBetterAxes", UseBetterAxes);
		BetterInteraction = GetBoolean("bBetter Items", "betterInteraction", BetterInteraction);
		Debugging = GetBoolean("bBetter Items", "debugging", Debugging);

		// Zero is inside the allowed range because it means leave the vanilla stack sizes
		// unchanged.
		StackSizeFood = GetInt("aGeneral", "stackSizeFood", 0, 64, StackSizeFood);
		StackSizeVehicle = GetInt("aGeneral", "stackSizeVehicle", 0, 64, StackSizeVehicle);
		StackSizePlacable = GetInt("aGeneral", "stackSizePlacable", 0, 64, StackSizePlacable);
	}

	/**
	 * The block model ID is assigned before the Init calls run, and RenderWorldBlock compares
	 * against it later.
	 */
	public mod_BetterBlocks()
	{
		// render type
		BetterBlock.blockModelID = ModLoader.getUniqueBlockModelID(this, true);

		// initialize blocks and items
		BetterBlockFence.Init(this);
		BetterBlockSlab.Init(this);
		BetterBlockStairs.Init(this);
		BetterBlockTorch.Init(this);
		BetterBlockDoor.Init(this);
		BetterBlockHidden.Init(this);
		BetterBlockHatch.Init(this);
		BetterBlockLog.Init(this);
		BetterBlockBookshelf.Init(this);
		BetterBlockLadder.Init(this);
		BetterBlockBridge.Init(this);
		BetterBlockFire.Init(this);
	}
	/**
	 * Runs the per-class hooks first, then scans the whole item table to adjust stack sizes and
	 * swap tools.
	 */
	public void ModsLoaded()
	{
		// initialize blocks and items
		BetterBlockFence.ModsLoaded(this);
		BetterBlockSlab.ModsLoaded(this);
		BetterBlockStairs.ModsLoaded(this);
		BetterBlockTorch.ModsLoaded(this);
		BetterBlockDoor.ModsLoaded(this);
		BetterBlockHidden.ModsLoaded(this);
		BetterBlockHatch.ModsLoaded(this);
		BetterBlockLog.ModsLoaded(this);
		BetterBlockBookshelf.ModsLoaded(this);
		BetterBlockLadder.ModsLoaded(this);
		BetterBlockBridge.ModsLoaded(this);
		BetterBlockFire.ModsLoaded(this);

		// fix item stack sizes
		for (int i = 0; i < Item.itemsList.length; i++)
		{
			Item item = Item.itemsList[i];
			// The item table has empty slots, which are skipped.
			if (item == null) continue;

			// Each group is controlled separately; a zero size for a group skips only that group.
			if ((StackSizeFood != 0) && (item instanceof ItemFood))// edible
				item.setMaxStackSize(StackSizeFood);
			if ((StackSizeVehicle != 0) && ((item instanceof ItemBoat) ||// boat
											(item instanceof ItemMinecart) ||// cart
											(item instanceof ItemSaddle)))
				item.setMaxStackSize(StackSizeVehicle);
			if ((StackSizePlacable != 0) && ((item instanceof ItemDoor) ||// door
											 (item instanceof ItemSign) ||// sign
											 (item instanceof ItemBed)))// bed
				item.setMaxStackSize(StackSizePlacable);

			// Exact class comparison leaves subclasses alone, including replacement tools that may
			// extend ItemPickaxe, so they are not replaced again.
			if (UseBetterPickaxes && (item.getClass() == ItemPickaxe.class))
			{
				// The slot is cleared first so the replacement can be created under the same ID.
				RemoveItem(item);
				// The constructor gets the ID less the block table length, keeping the original
				// item's slot; the name loses its "item." prefix, so "item.pickaxeIron" becomes
				// "pickaxeIron" before setItemName applies it again.
				new BetterItemPickaxe(item.itemID-Block.blocksList.length, ((ItemPickaxe)item).toolMaterial)
				.setIconIndex(item.getIconIndex(new ItemStack(item)))
				.setItemName(item.getItemName().split("item.", 2)[1]);
			}
			if (UseBetterAxes && (item.getClass() == ItemAxe.class))
			{
				RemoveItem(item);
				new BetterItemAxe(item.itemID-Block.blocksList.length, ((ItemAxe)item).toolMaterial)
				.setIconIndex(item.getIconIndex(new ItemStack(item)))
				.setItemName(item.getItemName().split("item.", 2)[1]);
			}
		}

		// fix vanilla stuff
		if (FixBlockHardness)
		{
			// Hardness governs mining time; these values apply whether or not the better tools are
			// enabled.
			Block.dirt.setHardness(0.6F);
			Block.gravel.setHardness(1.0F);
			Block.cobblestone.setHardness(2.5F);
			Block.sandstone.setHardness(3.0F);
			Block.obsidian.setHardness(4.0F);
			Block.diamondOre.setHardness(5.0F);
			Block.grass.setHardness(1.0F);
			Block.planks.setHardness(1.5F);
			Block.chest.setHardness(1.5F);
			// These overrides are applied only when the matching replacement tool is disabled.
			if (!UseBetterAxes)
			{
				Block.wood.setHardness(2.0F);
				Block.glass.setHardness(1.0F);
				Block.leaves.setHardness(1.5F);
				Block.planks.setHardness(1.5F);
			}
			if (!UseBetterPickaxes)
			{
				Block.bedrock.setHardness(5.0F);
				Block.brick.setHardness(1.5F);
				Block.bookshelf.setHardness(1.5F);
				Block.workbench.setHardness(1.5F);
				Block.chest.setHardness(1.5F);
				Block.redstoneOre.setHardness(2.5F);
				Block.furnace.setHardness(2.5F);
				Block.furnaceBurning.setHardness(2.5F);
			}
		}
		if (FixBlockResistance)
		{
			// Resistance governs how blocks withstand explosions.
			Block.tnt.setResistance(15.0F);
			Block.cobblestone.setResistance(15.0F);
			Block.sandstone.setResistance(15.0F);
			Block.obsidian.setResistance(20.0F);
			Block.diamondOre.setResistance(30.0F);
			Block.bedrock.setResistance(95.0F);
			Block.brick.setResistance(15.0F);
			Block.leaves.setResistance(13.0F);
			Block.grass.setResistance(5.0F);
		}
	}

	// rendering hooks
	public final boolean RenderWorldBlock(RenderBlocks render, IBlockAccess access, int x, int y, int z, Block block, int modelID)
	{
		// Only blocks implementing IBetterBlock are drawn here; any other block, or an unmatched
		// model ID, returns false.
		if (block instanceof IBetterBlock)
		{
			if (modelID == BetterBlock.blockModelID)
			{
				// Bounds are taken from the block's state at this position before the standard
				// renderer reads them.
				block.setBlockBoundsBasedOnState(access, x, y, z);
				return BetterBlock.renderStandardBlock(render, block, access, x, y, z);
			}
			else if (modelID == BetterBlockStairs.modelID)
				return BetterBlockStairs.render(render, access, x, y, z, block);
			else if (modelID == BetterBlockTorch.modelID)
				return BetterBlockTorch.render(render, access, x, y, z, block);
			else if (modelID == BetterBlockFence.modelID)
				return BetterBlockFence.render(render, access, x, y, z, block);
			else if (modelID == BetterBlockHidden.modelID)
				return BetterBlockHidden.render(render, access, x, y, z, block);
			else if (modelID == BetterBlockLadder.modelID)
				return BetterBlockLadder.render(render, access, x, y, z, block);
		}
		return false;
	}
	/**
	 * Draws the inventory icon; the item's damage value is mapped to icon metadata by the block
	 * itself.
	 */
	public void RenderInvBlock(RenderBlocks render, Block block, int damage, int modelID) {
		if (block instanceof IBetterBlock)
		{
			IBetterBlock bblock = (IBetterBlock)block;
			if (modelID == BetterBlock.blockModelID)
			{
				block.setBlockBoundsForItemRender();
				BetterBlock.renderBlockOnInventory(render, block, bblock.getIconMetadata(damage));
			}
			// Independent ifs rather than else-if, so a model ID equal to more than one constant
			// would draw more than once.
			if (modelID == BetterBlockStairs.modelID)
				BetterBlockStairs.renderInv(render, block, bblock.getIconMetadata(damage));
			if (modelID == BetterBlockFence.modelID)
				BetterBlockFence.renderInv(render, block, bblock.getIconMetadata(damage));
			if (modelID == BetterBlockHidden.modelID)
				BetterBlockHidden.renderInv(render, block, bblock.getIconMetadata(damage));
			if (modelID == BetterBlockLadder.modelID)
				BetterBlockLadder.renderInv(render, block, bblock.getIconMetadata(damage));
		}
	}

	// forgeries
	public static final void RemoveRecipe(ItemStack stackRemove) {
		// The recipe list is read reflectively from CraftingManager through its field name "b" or,
		// failing that, "recipes".
		List<IRecipe> recipes = getPrivateValue(CraftingManager.class, CraftingManager.getInstance(), "b" ,"recipes");
		for (int i = 0; i < recipes.size(); i++)
		{
			ItemStack stackCurrent = recipes.get(i).getRecipeOutput();
			// A recipe matches on both item ID and damage value, so variants with a different
			// damage are kept.
			if ((stackCurrent.itemID == stackRemove.itemID) &&
				(stackCurrent.getItemDamage() == stackRemove.getItemDamage()))
			{
				// Only the first match is removed, and returning at once avoids indexing into the
				// list after it has shifted.
				recipes.remove(i);
				return;
			}
		}
	}
	/**
	 * Tries the first field name, then the second; if neither exists, throws an IllegalAccessError
	 * built by Fail. The unchecked cast means a wrong T fails only where the caller uses the
	 * value.
	 */
	public static final <T> T getPrivateValue(Class cls, Object ins, String obf, String deobf) {
		try {
			return (T)ModLoader.getPrivateValue(cls, ins, obf);
		} catch(NoSuchFieldException x) {
			try {
				return (T)ModLoader.getPrivateValue(cls, ins, deobf);
			} catch(NoSuchFieldException e) {
				throw Fail(IllegalAccessError.class, e.getMessage());
			} catch(ClassCastException e) {
				throw Fail(IllegalAccessError.class, e.getMessage());
			}
		}
	}
	public static final void RemoveBlock(Block block)
	{
		// Block items share their block's ID, so the item at the same index is removed as well.
		Block.blocksList[block.blockID] = null;
		if (Item.itemsList[block.blockID] != null) RemoveItem(Item.itemsList[block.blockID]);
	}
	public static final void RemoveItem(Item item)
	{
		// Only the global table slot is cleared; existing references to the item object are not
		// affected.
		Item.itemsList[item.itemID] = null;
	}
}
