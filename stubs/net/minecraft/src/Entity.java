// Stand-in for the Minecraft Beta 1.7.3 host class, written for this mod's build and tests.
package net.minecraft.src;

public abstract class Entity {
	public World worldObj;
	public double posX, posY, posZ;
	public double motionX, motionY, motionZ;
	public float rotationYaw;

	public Entity(World world) {
		worldObj = world;
	}

	public double getDistanceSq(double x, double y, double z) {
		double dx = posX - x, dy = posY - y, dz = posZ - z;
		return dx * dx + dy * dy + dz * dz;
	}
}
