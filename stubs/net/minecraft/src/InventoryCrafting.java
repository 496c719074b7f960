// Stand-in for the Minecraft host class, written for this mod's build and tests.
// The 3x3 crafting grid; slot = column + row * 3.
package net.minecraft.src;

public class InventoryCrafting {
	private final ItemStack[] stacks = new ItemStack[9];

	public int getSizeInventory() {
		return stacks.length;
	}

	public ItemStack getStackInSlot(int slot) {
		return slot >= 0 && slot < stacks.length ? stacks[slot] : null;
	}

	/**
	 * Unlike the game's grid, tells no container to recompute its result.
	 */
	public void setInventorySlotContents(int slot, ItemStack stack) {
		stacks[slot] = stack;
	}

	/** The stack at column, row; null outside the grid. */
	public ItemStack getStackInRowAndColumn(int column, int row) {
		return column >= 0 && column < 3 && row >= 0 && row < 3 ? stacks[column + row * 3] : null;
	}
}
