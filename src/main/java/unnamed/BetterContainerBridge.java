/*
 * Lays out the bridge screen's slots in container order: the bridge's nine placing slots, its
 * appearance slot, the player's three main rows, then the hotbar. Positions are pixels from the
 * GUI's top-left corner, 18 apart, so slot 0 spans 8 to 24 across and 36 to 52 down.
 */
package unnamed;

import net.minecraft.src.*;

/**
 * The bridge's GUI slots: the nine blocks it places (slots 0-8) and the block it looks like
 * (slot 9) above the "Inventory" label, then the player's inventory and hotbar below it.
 */
public class BetterContainerBridge extends Container
{
	private BetterTileEntityBridge bridge;

	//Constructor - BetterContainerBridge
	public BetterContainerBridge(InventoryPlayer playerInventory, BetterTileEntityBridge bridge)
	{
		this.bridge = bridge;
		
		// Slot i holds what the bridge places i + 1 blocks out, left to right.
		for (int slot = 0; slot < 9; slot++)
			addSlot(new Slot(bridge, slot, 8 + slot * 18, 36));
		
		// Right of the Destructive checkbox, which sits at 27, 17.
		addSlot(new BetterSlotAppearance(bridge, 9, 152, 14));
		
		// Below the "Inventory" label at y 60; the hotbar is player slots 0-8.
		for (int row = 0; row < 3; row++)
			for (int column = 0; column < 9; column++)
				addSlot(new Slot(playerInventory, 9 + row * 9 + column, 8 + column * 18, 72 + row * 18));
		for (int column = 0; column < 9; column++)
			addSlot(new Slot(playerInventory, column, 8 + column * 18, 130));
	}

	//isUsableByPlayer
	@Override
	public final boolean isUsableByPlayer(EntityPlayer player)
	{
		return this.bridge.isUseableByPlayer(player);
	}
}
