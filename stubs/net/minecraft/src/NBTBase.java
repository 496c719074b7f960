// Stand-in for the Minecraft Beta 1.7.3 host class, written for this mod's build and tests.
package net.minecraft.src;

public abstract class NBTBase {
	/** The tag type number: 9 for a list, 10 for a compound. */
	public abstract byte getType();
}
