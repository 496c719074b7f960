package unnamed;
import net.minecraft.src.*;

public class BetterItemPickaxe extends ItemPickaxe {

	private static Block secondaryEffectiveAgainst[] = { 
		Block.redstoneOre,
		Block.oreRedstoneGlowing,
		Block.obsidian,
		Block.brick,
		Block.stairCompactCobblestone,
		Block.dispenser,
		Block.furnaceBurning,
		Block.furnace };
	
	/**
	 * The constructor overwrites this with material.getEfficiencyOnProperMaterial().
	 */
	private float efficiencyOnProperMaterial = 4F;

	//Constructor - BetterItemPickaxe - same as the base pickaxe...
	public BetterItemPickaxe(int id, EnumToolMaterial material) 
	{
		super(id, material);
		efficiencyOnProperMaterial = material.getEfficiencyOnProperMaterial();
	}

	/**
	 * Listed blocks are matched by block ID and get the material's efficiency. All others
	 * use the base pickaxe rule.
	 */
	@Override
	public float getStrVsBlock(ItemStack itemStack, Block block)
	{
		for (Block b:secondaryEffectiveAgainst)
			if (b.blockID == block.blockID)
				return efficiencyOnProperMaterial;
		return super.getStrVsBlock(itemStack, block);
	}

}
