// Stand-in for the Minecraft Beta 1.7.3 host class, written for this mod's build and tests.
package net.minecraft.src;

public abstract class EntityLiving extends Entity {
	public EntityLiving(World world) {
		super(world);
	}
}
