// Stand-in for the Minecraft Beta 1.7.3 host class, written for this mod's build and tests.
package net.minecraft.src;

/**
 * Places no sign when used, unlike the game's ItemSign.
 */
public class ItemSign extends Item {
	public ItemSign(int id) {
		super(id);
		maxStackSize = 1;
	}
}
