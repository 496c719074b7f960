// Stand-in for the Minecraft host class, written for this mod's build and tests.
package net.minecraft.src;

import org.lwjgl.opengl.GL11;

public abstract class GuiContainer extends GuiScreen {
	protected int xSize = 176, ySize = 166;
	public int guiLeft, guiTop;
	public Container inventorySlots;

	public GuiContainer(Container container) {
		this.inventorySlots = container;
	}

	@Override
	public void initGui() {
		super.initGui();
		guiLeft = (width - xSize) / 2;
		guiTop = (height - ySize) / 2;
	}

	/** Background, then the slots' block items and the foreground, both relative to the GUI's corner. */
	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		drawGuiContainerBackgroundLayer(partialTicks);
		GL11.glTranslatef(guiLeft, guiTop, 0.0F);
		RenderBlocks itemRenderer = new RenderBlocks(mc.theWorld);
		for (Slot slot : inventorySlots.inventorySlots) {
			ItemStack stack = slot.getStack();
			if (stack == null || stack.itemID >= Block.blocksList.length || Block.blocksList[stack.itemID] == null)
				continue;
			Block block = Block.blocksList[stack.itemID];
			int type = block.getRenderType();
			// Other shapes show as flat item sprites, which the stand-in does not draw.
			if (type == 0 || type >= 1000 && ModLoader.RenderBlockIsItemFull3D(type)) {
				GL11.glTranslatef(slot.xDisplayPosition + 8, slot.yDisplayPosition + 8, 0.0F);
				itemRenderer.renderBlockOnInventory(block, stack.getItemDamage(), 1.0F);
				GL11.glTranslatef(-(slot.xDisplayPosition + 8), -(slot.yDisplayPosition + 8), 0.0F);
			}
		}
		drawGuiContainerForegroundLayer();
		GL11.glTranslatef(-guiLeft, -guiTop, 0.0F);
		super.drawScreen(mouseX, mouseY, partialTicks);
	}

	protected abstract void drawGuiContainerBackgroundLayer(float partialTicks);

	protected void drawGuiContainerForegroundLayer() {
	}

	/** A left or right click on a slot's 18x18 square clicks that slot for the player. */
	@Override
	protected void mouseClicked(int x, int y, int button) {
		super.mouseClicked(x, y, button);
		if (button != 0 && button != 1)
			return;
		for (Slot slot : inventorySlots.inventorySlots) {
			int left = guiLeft + slot.xDisplayPosition, top = guiTop + slot.yDisplayPosition;
			if (x >= left - 1 && x < left + 17 && y >= top - 1 && y < top + 17) {
				// Shift is always false here; the game reads it from the keyboard, and there a
				// click outside the window drops the held stack.
				inventorySlots.slotClick(slot.slotNumber, button, false, mc.thePlayer);
				return;
			}
		}
	}

	/** The stack held on the mouse goes back into the player's inventory as far as it fits. */
	@Override
	public void onGuiClosed() {
		// The game drops the held stack into the world on closing rather than storing it back.
		if (mc == null || mc.thePlayer == null)
			return;
		InventoryPlayer inventory = mc.thePlayer.inventory;
		ItemStack held = inventory.getItemStack();
		if (held != null) {
			inventory.addItemStackToInventory(held);
			inventory.setItemStack(held.stackSize > 0 ? held : null);
		}
	}
}
