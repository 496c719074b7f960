// Stand-in for the Minecraft host class, written for this mod's build and tests.
package net.minecraft.src;

public class Slot {
	private final IInventory inventory;
	private final int slotIndex;
	public int xDisplayPosition, yDisplayPosition;
	/** Position in the container's slot list, set by Container.addSlot. */
	public int slotNumber;

	public Slot(IInventory inventory, int index, int x, int y) {
		this.inventory = inventory;
		this.slotIndex = index;
		this.xDisplayPosition = x;
		this.yDisplayPosition = y;
	}

	public ItemStack getStack() {
		return inventory.getStackInSlot(slotIndex);
	}

	public void putStack(ItemStack stack) {
		inventory.setInventorySlotContents(slotIndex, stack);
		inventory.onInventoryChanged();
	}

	public ItemStack decrStackSize(int amount) {
		return inventory.decrStackSize(slotIndex, amount);
	}

	public int getSlotStackLimit() {
		return inventory.getInventoryStackLimit();
	}

	public boolean isItemValid(ItemStack stack) {
		return true;
	}
}
