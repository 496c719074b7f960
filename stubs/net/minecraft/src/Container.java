// Stand-in for the Minecraft host class, written for this mod's build and tests.
package net.minecraft.src;

import java.util.ArrayList;
import java.util.List;

public abstract class Container {
	public List<Slot> inventorySlots = new ArrayList<>();

	protected void addSlot(Slot slot) {
		slot.slotNumber = inventorySlots.size();
		inventorySlots.add(slot);
	}

	public abstract boolean isUsableByPlayer(EntityPlayer player);

	/**
	 * A click on a slot with the player's mouse-held stack: button 0 moves whole stacks, button 1
	 * half a stack out or one item in; unlike kinds swap. The slot takes only what isItemValid
	 * accepts, up to min(getSlotStackLimit(), the item's stack size). Shift-clicks move nothing here.
	 * Returns the slot's stack as it was before the click.
	 */
	public ItemStack slotClick(int slotNumber, int button, boolean shift, EntityPlayer player) {
		// Out-of-range slots and shift-clicks change nothing here; in the game, slot -999 drops
		// the held stack and a shift-click moves the slot's stack into the other inventory.
		if (slotNumber < 0 || slotNumber >= inventorySlots.size() || shift)
			return null;
		Slot slot = inventorySlots.get(slotNumber);
		InventoryPlayer inventory = player.inventory;
		ItemStack inSlot = slot.getStack(), held = inventory.getItemStack();
		ItemStack before = inSlot == null ? null : new ItemStack(inSlot.itemID, inSlot.stackSize, inSlot.getItemDamage());
		if (inSlot == null) {
			if (held != null && slot.isItemValid(held)) {
				int amount = Math.min(button == 0 ? held.stackSize : 1, limit(slot, held));
				if (amount > 0)
					slot.putStack(held.splitStack(amount));
			}
		} else if (held == null) {
			inventory.setItemStack(slot.decrStackSize(button == 0 ? inSlot.stackSize : (inSlot.stackSize + 1) / 2));
			if (slot.getStack() != null && slot.getStack().stackSize == 0)
				slot.putStack(null);
		} else if (slot.isItemValid(held)) {
			if (sameKind(held, inSlot)) {
				int amount = Math.min(button == 0 ? held.stackSize : 1, limit(slot, inSlot) - inSlot.stackSize);
				if (amount > 0) {
					held.splitStack(amount);
					inSlot.stackSize += amount;
					slot.putStack(inSlot);
				}
			} else if (held.stackSize <= limit(slot, held)) {
				slot.putStack(held);
				inventory.setItemStack(inSlot);
			}
		} else if (sameKind(held, inSlot) && held.stackSize + inSlot.stackSize <= held.getMaxStackSize()) {
			// The slot refuses the held kind, but its own stack can join the held one.
			ItemStack taken = slot.decrStackSize(inSlot.stackSize);
			held.stackSize += taken == null ? 0 : taken.stackSize;
		}
		held = inventory.getItemStack();
		if (held != null && held.stackSize <= 0)
			inventory.setItemStack(null);
		return before;
	}

	private static int limit(Slot slot, ItemStack stack) {
		return Math.min(slot.getSlotStackLimit(), stack.getMaxStackSize());
	}

	private static boolean sameKind(ItemStack a, ItemStack b) {
		return a.itemID == b.itemID && a.getItemDamage() == b.getItemDamage();
	}
}
