// Stand-in for the Minecraft host class, written for this mod's build and tests.
// A width x height pattern that matches anywhere in the 3x3 grid, as drawn or mirrored left to right.
package net.minecraft.src;

public class ShapedRecipes implements IRecipe {
	private final int width, height;
	/** Row by row; null = empty cell; damage -1 = any damage. */
	private final ItemStack[] pattern;
	private final ItemStack output;

	public ShapedRecipes(int width, int height, ItemStack[] pattern, ItemStack output) {
		// The game's constructor takes any sizes, while this stub throws for sizes outside 1 to 3
		// or a pattern of the wrong length.
		if (width < 1 || width > 3 || height < 1 || height > 3 || pattern.length != width * height)
			throw new IllegalArgumentException("a " + width + "x" + height + " pattern needs 1 to 3 columns and rows, got " + pattern.length + " cells");
		this.width = width;
		this.height = height;
		this.pattern = pattern;
		this.output = output;
	}

	@Override
	public boolean matches(InventoryCrafting grid) {
		for (int left = 0; left <= 3 - width; left++)
			for (int top = 0; top <= 3 - height; top++)
				if (matchesAt(grid, left, top, false) || matchesAt(grid, left, top, true))
					return true;
		return false;
	}

	private boolean matchesAt(InventoryCrafting grid, int left, int top, boolean mirrored) {
		for (int column = 0; column < 3; column++) {
			for (int row = 0; row < 3; row++) {
				int px = column - left, py = row - top;
				ItemStack wanted = null;
				if (px >= 0 && py >= 0 && px < width && py < height)
					wanted = pattern[(mirrored ? width - 1 - px : px) + py * width];
				ItemStack found = grid.getStackInRowAndColumn(column, row);
				if (wanted == null || found == null) {
					if (wanted != found)
						return false;
				} else if (wanted.itemID != found.itemID || wanted.getItemDamage() != -1 && wanted.getItemDamage() != found.getItemDamage()) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public ItemStack getCraftingResult(InventoryCrafting grid) {
		return new ItemStack(output.itemID, output.stackSize, output.getItemDamage());
	}

	@Override
	public int getRecipeSize() {
		return width * height;
	}

	@Override
	public ItemStack getRecipeOutput() {
		return output;
	}
}
