// Stand-in for the Minecraft host class, written for this mod's build and tests.
// Matches when the grid holds exactly these ingredients, in any cells.
package net.minecraft.src;

import java.util.ArrayList;
import java.util.List;

public class ShapelessRecipes implements IRecipe {
	private final ItemStack output;
	/** Damage -1 = any damage. */
	private final List<ItemStack> ingredients;

	public ShapelessRecipes(ItemStack output, List<ItemStack> ingredients) {
		// The game keeps the given list as it is, while this stub copies it and throws for no
		// ingredients or more than nine.
		if (ingredients.isEmpty() || ingredients.size() > 9)
			throw new IllegalArgumentException("a shapeless recipe needs 1 to 9 ingredients, got " + ingredients.size());
		this.output = output;
		this.ingredients = List.copyOf(ingredients);
	}

	@Override
	public boolean matches(InventoryCrafting grid) {
		List<ItemStack> missing = new ArrayList<>(ingredients);
		for (int slot = 0; slot < grid.getSizeInventory(); slot++) {
			ItemStack found = grid.getStackInSlot(slot);
			if (found == null)
				continue;
			ItemStack match = null;
			for (ItemStack wanted : missing)
				if (wanted.itemID == found.itemID && (wanted.getItemDamage() == -1 || wanted.getItemDamage() == found.getItemDamage())) {
					match = wanted;
					break;
				}
			if (match == null)
				return false;
			missing.remove(match);
		}
		return missing.isEmpty();
	}

	@Override
	public ItemStack getCraftingResult(InventoryCrafting grid) {
		return new ItemStack(output.itemID, output.stackSize, output.getItemDamage());
	}

	@Override
	public int getRecipeSize() {
		return ingredients.size();
	}

	@Override
	public ItemStack getRecipeOutput() {
		return output;
	}
}
