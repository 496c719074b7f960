// Stand-in for the Minecraft Beta 1.7.3 host class, written for this mod's build and tests.
package net.minecraft.src;

/**
 * Takes no heal amount and heals no one, unlike the game's ItemFood.
 */
public class ItemFood extends Item {
	public ItemFood(int id) {
		super(id);
		maxStackSize = 1;
	}
}
