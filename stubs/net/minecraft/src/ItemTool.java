// Stand-in for the Minecraft Beta 1.7.3 host class, written for this mod's build and tests.
package net.minecraft.src;

/**
 * Tools here never wear, while the game's ItemTool damages the stack per entity hit and per block
 * broken.
 */
public class ItemTool extends Item {
	public EnumToolMaterial toolMaterial;
	private final Block[] blocksEffectiveAgainst;
	private final float efficiencyOnProperMaterial;
	private final int damageVsEntity;

	protected ItemTool(int id, int damage, EnumToolMaterial material, Block[] effective) {
		super(id);
		toolMaterial = material;
		blocksEffectiveAgainst = effective;
		efficiencyOnProperMaterial = material.getEfficiencyOnProperMaterial();
		damageVsEntity = damage + material.getDamageVsEntity();
		maxStackSize = 1;
		setMaxDamage(material.getMaxUses());
	}

	@Override
	public float getStrVsBlock(ItemStack stack, Block block) {
		for (Block effective : blocksEffectiveAgainst) {
			if (effective == block) {
				return efficiencyOnProperMaterial;
			}
		}
		return 1.0F;
	}

	public int getDamageVsEntity() {
		return damageVsEntity;
	}
}
