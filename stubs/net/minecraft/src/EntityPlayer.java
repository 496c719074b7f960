// Stand-in for the Minecraft Beta 1.7.3 host class, written for this mod's build and tests.
package net.minecraft.src;

import java.util.ArrayList;
import java.util.List;

public class EntityPlayer extends EntityLiving {
	public InventoryPlayer inventory = new InventoryPlayer(this);
	/** Every message given to addChatMessage, oldest first. */
	public final List<String> chatMessages = new ArrayList<>();

	public EntityPlayer(World world) {
		super(world);
	}

	public void addChatMessage(String message) {
		chatMessages.add(message);
	}

	public boolean canHarvestBlock(Block block) {
		return inventory.canHarvestBlock(block);
	}

	/**
	 * The game also divides this by five underwater or airborne.
	 */
	public float getCurrentPlayerStrVsBlock(Block block) {
		return inventory.getStrVsBlock(block);
	}
}
