/*
 * Starts the game in a child JVM on a fresh temporary game dir, then checks the properties file it
 * writes and the block and recipe listings it prints. The helpers read the file with line endings
 * normalized, rewrite single keys between starts, cut the text into "##### name" sections and look
 * for whole lines. Each start reads the file the previous start left behind, so the order of set
 * and start calls decides what each start sees.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class ConfigTest
{
	// The first start writes mods/BetterBlocks.props with every option of every part under its section and descriptions
	@Test
	public void firstLoadWritesEveryOptionUnderItsSection() throws Exception
	{
		File dir = Files.createTempDirectory("bb-config").toFile();
		// The first start's output must name the props file, and the file must exist afterwards.
		String out = Host.start(dir);
		File props = new File(dir, "mods/BetterBlocks.props");
		assertTrue(out, out.contains(props.getName()) && props.isFile());
		String text = read(props);
		String general = section(text, "General");
		assertTrue(general, general.startsWith("### Configuration options that affect all of BetterBlocks or Minecraft.\n"));
		// An entry ending in a newline checks the description line and the key line together, in
		// that order.
		has(general, "# Allow BetterBlocks to add new blocks (see section More Blocks to set IDs).\naddNewBlocks=true\n",
			"recipeAddReverse=true", "fixBlockHardness=true", "fixBlockResistance=true",
			"stackSizeFood=8", "stackSizeVehicle=4", "stackSizePlacable=16");
		has(section(text, "Better Blocks"), "useBetterFences=true", "useBetterStairs=true", "useBetterTorches=true",
			"useBetterRedstoneTorches=true", "useBetterDoors=true", "useBetterHatches=true", "useBetterLogs=true",
			"useBetterBookshelves=true", "useBetterLadder=true", "useBetterFire=true");
		has(section(text, "Better Items"), "useBetterPickaxes=true", "useBetterAxes=true", "betterInteraction=false", "debugging=false");
		has(section(text, "More Blocks"), "# BlockID for Wool slabs of all colours. Set to zero to disable.\nslabWoolID=113\n",
			"slabDoubleWoolID=114", "stairsMoreID1=115", "stairsMoreID2=116", "stairsWoolID1=117", "stairsWoolID2=118",
			"stairsWoolID3=119", "stairsWoolID4=120");
		has(section(text, "New Blocks"), "doorHiddenWoodID=121", "doorHiddenIronID=122", "doorHiddenStoneID=123",
			"doorHiddenCobbleID=124", "doorHiddenBrickID=125", "doorHiddenSandstoneID=126", "doorHiddenMossCobbleID=127",
			"bridgeBlockID=128");
		has(section(text, "Better Fences"), "fenceConnectSolidBlocks=true", "fenceConnectSameMaterial=true",
			"fenceConnectSoilBlocks=false", "fenceConnectDifferentFence=false");
		has(section(text, "Better Stairs"), "stairsInvertBelowSolid=true", "stairsInvertAboveStairs=false",
			"stairsFormCorners=true", "stairsStoneLikeHalfBlock=false");
	}

	// Out-of-range and non-numeric values fall back to the default with a warning and are rewritten; changes apply on the next start
	@Test
	public void badValuesFallBackAndChangesApplyOnTheNextLoad() throws Exception
	{
		File dir = Files.createTempDirectory("bb-config").toFile();
		Host.start(dir);
		File props = new File(dir, "mods/BetterBlocks.props");
		set(props, "stackSizeFood", "99");
		set(props, "stackSizeVehicle", "four");
		set(props, "useBetterStairs", "false");
		set(props, "stairsWoolID1", "0");
		// The second start on the same dir reads the edited file; its output carries both the
		// warnings and the registered blocks.
		String out = Host.start(dir);
		assertTrue(out, out.contains("WARNING") && out.contains("property 'stackSizeFood'(99) was out of range(0 to 64), using default(8)"));
		assertTrue(out, out.contains("property 'stackSizeVehicle' was invalid using default(4)"));
		// The invalid values were written back as their defaults, while the valid edits survive
		// unchanged.
		has(read(props), "stackSizeFood=8", "stackSizeVehicle=4", "useBetterStairs=false", "stairsWoolID1=0");
		String blocks = blocks(out);
		// the vanilla stairs stay at 53 and 67, the first wool stairs are left out, the rest loads
		assertFalse(blocks, blocks.contains("\n  53 ") || blocks.contains("\n  67 ") || blocks.contains("\n  117 "));
		// Block 118 still loads, so a zero on stairsWoolID1 drops only that one ID and leaves the
		// other wool stairs in place.
		assertTrue(blocks, blocks.contains("\n  118 ") && blocks.contains("\n  85 "));
		set(props, "addNewBlocks", "false");
		blocks = blocks(Host.start(dir));
		// With addNewBlocks=false no entry marked "] new" appears, yet block 85 is still
		// registered.
		assertFalse(blocks, blocks.contains("] new"));
		assertTrue(blocks, blocks.contains("\n  85 "));
	}

	// recipeAddReverse=false leaves out the reverse recipes of the new blocks (back into their material)
	@Test
	public void reverseRecipesFollowRecipeAddReverse() throws Exception
	{
		File dir = Files.createTempDirectory("bb-config").toFile();
		new File(dir, "mods").mkdirs();
		// Only this key is on disk before the first start, yet the recipe check below still finds
		// stairs on IDs 115 and 118, the defaults the first test expects.
		Files.write(new File(dir, "mods/BetterBlocks.props").toPath(), "recipeAddReverse=false\n".getBytes(StandardCharsets.UTF_8));
		String out = Host.start(dir);
		// Everything from the "Recipes added:" marker onward; if the marker were missing, indexOf
		// would give -1 and substring would throw.
		String recipes = out.substring(out.indexOf("Recipes added:"));
		assertTrue(recipes, recipes.contains("\n  4 x 115:0 Obsidian Stairs") && recipes.contains("\n  4 x 118:0 Yellow Wool Stairs"));
		assertFalse(recipes, recipes.contains("\n  1 x 49:0 "));
	}

	private static String read(File file) throws Exception
	{
		// CRLF becomes LF so the "\n"-based searches work whatever line separator the start wrote.
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("\r\n", "\n");
	}

	/** Rewrites the line key=... of the config file. */
	private static void set(File props, String key, String value) throws Exception
	{
		String text = read(props);
		// The key must begin a line that is not the first, since the search needs a newline before
		// it; a missing key fails here instead of leaving the file silently unchanged.
		assertTrue(key, text.contains("\n" + key + "="));
		// (?m) makes ^ and $ match at every line, so only the key=value line is replaced and its
		// description line stays.
		Files.write(props.toPath(), text.replaceAll("(?m)^" + key + "=.*$", key + "=" + value).getBytes(StandardCharsets.UTF_8));
	}

	/** The text of one "##### name" section, up to the next section. */
	private static String section(String text, String name)
	{
		int start = text.indexOf("\n##### " + name + "\n");
		assertTrue("section " + name + " in\n" + text, start >= 0);
		// Skips the header: "\n##### " is 7 characters, plus the name, plus its newline, e.g. 15
		// for "General", so the result begins at the section's first line.
		start += name.length() + 8;
		int end = text.indexOf("\n##### ", start);
		// Ends just after the newline before the next header, so the section's last line still
		// ends in "\n"; the last section runs to the end of the text.
		return text.substring(start, end < 0 ? text.length() : end + 1);
	}

	private static void has(String text, String... lines)
	{
		// Framing both text and line with newlines keeps "stackSizeFood=8" from matching inside
		// "stackSizeFood=80" or a longer key, while the first and last lines of a section still
		// match.
		for (String line : lines)
			assertTrue(line + " in\n" + text, ("\n" + text + "\n").contains("\n" + line + (line.endsWith("\n") ? "" : "\n")));
	}

	/** The start's listing of the blocks the mod registered. */
	private static String blocks(String out)
	{
		// Both markers must be in the output, in this order, or substring throws.
		return out.substring(out.indexOf("Blocks registered:"), out.indexOf("Items added"));
	}
}
