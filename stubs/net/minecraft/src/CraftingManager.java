// Stand-in for the Minecraft host class, written for this mod's build and tests.
// Holds the recipe list, starting with the Beta 1.7.3 recipes the mod removes or builds on.
package net.minecraft.src;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CraftingManager {
	private static final CraftingManager instance = new CraftingManager();
	private List<IRecipe> recipes = new ArrayList<>();

	public static CraftingManager getInstance() {
		return instance;
	}

	/**
	 * Only these recipes exist here, kept in the order added; the game registers its full set and
	 * then sorts the list, which can change which recipe findMatchingRecipe meets first.
	 */
	private CraftingManager() {
		// the blocks the mod replaces, with their vanilla shapes
		addRecipe(new ItemStack(Block.fence, 2), "###", "###", '#', Item.stick);
		addRecipe(new ItemStack(Block.stairCompactPlanks, 4), "#  ", "## ", "###", '#', Block.planks);
		addRecipe(new ItemStack(Block.stairCompactCobblestone, 4), "#  ", "## ", "###", '#', Block.cobblestone);
		addRecipe(new ItemStack(Block.trapdoor, 2), "###", "###", '#', Block.planks);
		addRecipe(new ItemStack(Block.ladder, 2), "# #", "###", "# #", '#', Item.stick);
		addRecipe(new ItemStack(Block.bookshelf), "###", "XXX", "###", '#', Block.planks, 'X', Item.book);
		addRecipe(new ItemStack(Item.doorWood), "##", "##", "##", '#', Block.planks);
		addRecipe(new ItemStack(Item.doorSteel), "##", "##", "##", '#', Item.ingotIron);
		addRecipe(new ItemStack(Block.torchWood, 4), "X", "#", 'X', Item.coal, '#', Item.stick);
		addRecipe(new ItemStack(Block.torchRedstoneActive), "X", "#", 'X', Item.redstone, '#', Item.stick);
		// a few ordinary ones
		addRecipe(new ItemStack(Block.planks, 4), "#", '#', Block.wood);
		addRecipe(new ItemStack(Item.stick, 4), "#", "#", '#', Block.planks);
		addRecipe(new ItemStack(Block.workbench), "##", "##", '#', Block.planks);
		addRecipe(new ItemStack(Block.chest), "###", "# #", "###", '#', Block.planks);
		addRecipe(new ItemStack(Block.furnace), "###", "# #", "###", '#', Block.cobblestone);
		addRecipe(new ItemStack(Block.stairSingle, 3, 0), "###", '#', Block.stone);
		addRecipe(new ItemStack(Block.stairSingle, 3, 1), "###", '#', Block.sandstone);
		addRecipe(new ItemStack(Block.stairSingle, 3, 2), "###", '#', Block.planks);
		addRecipe(new ItemStack(Block.stairSingle, 3, 3), "###", '#', Block.cobblestone);
		addRecipe(new ItemStack(Block.ironBlock), "###", "###", "###", '#', Item.ingotIron);
		addRecipe(new ItemStack(Item.ingotIron, 9), "#", '#', Block.ironBlock);
	}

	/** Rows as Strings (or one String[]), then pairs of Character and Item, Block (any damage) or ItemStack; ' ' is empty. */
	public void addRecipe(ItemStack output, Object... args) {
		List<String> rows = new ArrayList<>();
		int i = 0;
		if (args.length > 0 && args[0] instanceof String[] given) {
			rows.addAll(List.of(given));
			i = 1;
		} else {
			while (i < args.length && args[i] instanceof String row) {
				rows.add(row);
				i++;
			}
		}
		Map<Character, ItemStack> keys = new HashMap<>();
		for (; i < args.length; i += 2) {
			if (!(args[i] instanceof Character key) || i + 1 >= args.length)
				throw new IllegalArgumentException("recipe for " + describe(output) + ": expected a key character and its ingredient at argument " + i);
			keys.put(key, ingredient(args[i + 1], output));
		}
		if (rows.isEmpty())
			throw new IllegalArgumentException("recipe for " + describe(output) + " has no pattern");
		int width = rows.get(0).length(), height = rows.size();
		ItemStack[] pattern = new ItemStack[width * height];
		for (int row = 0; row < height; row++) {
			String line = rows.get(row);
			// Uneven rows and undefined keys throw here; the game's addRecipe accepts both,
			// leaving an undefined key's cell empty.
			if (line.length() != width)
				throw new IllegalArgumentException("recipe for " + describe(output) + " has rows of different lengths");
			for (int column = 0; column < width; column++) {
				char c = line.charAt(column);
				if (c == ' ')
					continue;
				if (!keys.containsKey(c))
					throw new IllegalArgumentException("recipe for " + describe(output) + " uses the undefined key '" + c + "'");
				pattern[column + row * width] = keys.get(c);
			}
		}
		recipes.add(new ShapedRecipes(width, height, pattern, output));
	}

	/** Ingredients as Item, Block (any damage) or ItemStack. */
	public void addShapelessRecipe(ItemStack output, Object... args) {
		List<ItemStack> ingredients = new ArrayList<>();
		for (Object arg : args)
			ingredients.add(ingredient(arg, output));
		recipes.add(new ShapelessRecipes(output, ingredients));
	}

	/** The result of the first recipe the grid matches, or null. */
	public ItemStack findMatchingRecipe(InventoryCrafting grid) {
		for (IRecipe recipe : recipes)
			if (recipe.matches(grid))
				return recipe.getCraftingResult(grid);
		return null;
	}

	private static ItemStack ingredient(Object arg, ItemStack output) {
		if (arg instanceof ItemStack stack)
			return new ItemStack(stack.itemID, 1, stack.getItemDamage());
		if (arg instanceof Item item)
			return new ItemStack(item, 1, 0);
		if (arg instanceof Block block)
			return new ItemStack(block, 1, -1);
		throw new IllegalArgumentException("recipe for " + describe(output) + ": " + arg + " is not an Item, Block or ItemStack");
	}

	private static String describe(ItemStack stack) {
		return stack == null ? "null" : stack.itemID + ":" + stack.getItemDamage();
	}
}
