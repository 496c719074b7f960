// Stand-in for the Minecraft Beta 1.7.3 host class, written for this mod's build and tests.
package net.minecraft.src;

public class InventoryPlayer implements IInventory {
	public ItemStack[] mainInventory = new ItemStack[36];
	/** Hotbar slot in use, 0-8. */
	public int currentItem;
	public EntityPlayer player;
	/** The stack carried by the mouse in an open container screen. */
	private ItemStack itemStack;

	public InventoryPlayer(EntityPlayer player) {
		this.player = player;
	}

	public ItemStack getCurrentItem() {
		return currentItem >= 0 && currentItem < 9 ? mainInventory[currentItem] : null;
	}

	/** Merges into matching stacks, then fills empty slots; true when all of the stack was stored. */
	public boolean addItemStackToInventory(ItemStack stack) {
		if (stack == null || stack.stackSize <= 0) {
			return false;
		}
		int limit = Math.min(stack.getMaxStackSize(), getInventoryStackLimit());
		for (ItemStack slot : mainInventory) {
			if (slot != null && slot.itemID == stack.itemID && slot.getItemDamage() == stack.getItemDamage() && slot.stackSize < limit) {
				int moved = Math.min(limit - slot.stackSize, stack.stackSize);
				slot.stackSize += moved;
				stack.stackSize -= moved;
				if (stack.stackSize == 0) {
					return true;
				}
			}
		}
		for (int i = 0; i < mainInventory.length && stack.stackSize > 0; i++) {
			if (mainInventory[i] == null) {
				mainInventory[i] = stack.splitStack(Math.min(limit, stack.stackSize));
			}
		}
		return stack.stackSize == 0;
	}

	public ItemStack getItemStack() {
		return itemStack;
	}

	public void setItemStack(ItemStack stack) {
		itemStack = stack;
	}

	public float getStrVsBlock(Block block) {
		ItemStack held = getCurrentItem();
		return held != null ? held.getStrVsBlock(block) : 1.0F;
	}

	public boolean canHarvestBlock(Block block) {
		if (block.blockMaterial.isHarvestable()) {
			return true;
		}
		ItemStack held = getCurrentItem();
		return held != null && held.canHarvestBlock(block);
	}

	/**
	 * Only the 36 main slots; the game's player inventory adds four armor slots to this count.
	 */
	public int getSizeInventory() {
		return mainInventory.length;
	}

	public ItemStack getStackInSlot(int slot) {
		return mainInventory[slot];
	}

	public ItemStack decrStackSize(int slot, int count) {
		ItemStack stack = mainInventory[slot];
		if (stack == null) {
			return null;
		}
		if (stack.stackSize <= count) {
			mainInventory[slot] = null;
			return stack;
		}
		return stack.splitStack(count);
	}

	public void setInventorySlotContents(int slot, ItemStack stack) {
		mainInventory[slot] = stack;
	}

	public String getName() {
		return "Inventory";
	}

	public int getInventoryStackLimit() {
		return 64;
	}

	public void onInventoryChanged() {
	}

	public boolean isUseableByPlayer(EntityPlayer other) {
		// The game also refuses once the owning player is dead.
		return other.getDistanceSq(player.posX, player.posY, player.posZ) <= 64.0D;
	}
}
