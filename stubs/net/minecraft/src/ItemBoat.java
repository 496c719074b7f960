// Stand-in for the Minecraft Beta 1.7.3 host class, written for this mod's build and tests.
package net.minecraft.src;

/**
 * Spawns no boat when used, unlike the game's ItemBoat.
 */
public class ItemBoat extends Item {
	public ItemBoat(int id) {
		super(id);
		maxStackSize = 1;
	}
}
