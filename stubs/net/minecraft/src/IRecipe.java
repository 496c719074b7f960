// Stand-in for the Minecraft host interface, written for this mod's build and tests.
package net.minecraft.src;

public interface IRecipe {
	boolean matches(InventoryCrafting grid);

	ItemStack getCraftingResult(InventoryCrafting grid);

	int getRecipeSize();

	ItemStack getRecipeOutput();
}
