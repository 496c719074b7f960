// Stand-in for the Minecraft Beta 1.7.3 host class, written for this mod's build and tests.
package net.minecraft.src;

public class EntityItem extends Entity {
	public ItemStack item;
	public int delayBeforeCanPickup;

	/**
	 * The game's constructor also sets a random spin and toss; here both stay zero.
	 */
	public EntityItem(World world, double x, double y, double z, ItemStack item) {
		super(world);
		posX = x;
		posY = y;
		posZ = z;
		this.item = item;
	}
}
