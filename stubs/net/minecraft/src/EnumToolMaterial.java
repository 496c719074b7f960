// Stand-in for the Minecraft Beta 1.7.3 host class, written for this mod's build and tests.
package net.minecraft.src;

public enum EnumToolMaterial {
	WOOD(0, 59, 2.0F, 0),
	STONE(1, 131, 4.0F, 1),
	IRON(2, 250, 6.0F, 2),
	EMDIAMOND(3, 1561, 8.0F, 3),
	GOLD(0, 32, 12.0F, 0);

	private final int harvestLevel;
	private final int maxUses;
	private final float efficiency;
	private final int damage;

	EnumToolMaterial(int harvestLevel, int maxUses, float efficiency, int damage) {
		this.harvestLevel = harvestLevel;
		this.maxUses = maxUses;
		this.efficiency = efficiency;
		this.damage = damage;
	}

	public int getHarvestLevel() {
		return harvestLevel;
	}

	public int getMaxUses() {
		return maxUses;
	}

	public float getEfficiencyOnProperMaterial() {
		return efficiency;
	}

	public int getDamageVsEntity() {
		return damage;
	}
}
