package unnamed;
import net.minecraft.src.*;

public class BetterItemAxe extends ItemAxe 
{
	private static Block secondaryEffectiveAgainst[] = { 
		Block.workbench,
		Block.jukebox,
		Block.fence,
		Block.stairCompactPlanks,
		Block.signPost,
		Block.signWall,
		Block.trapdoor };
	
	/**
	 * The constructor overwrites this with material.getEfficiencyOnProperMaterial().
	 */
	private float efficiencyOnProperMaterial = 4F;

	//Constructor - BetterItemAxe - same as the base axe...
	public BetterItemAxe(int id, EnumToolMaterial material) 
	{
		super(id, material);
		efficiencyOnProperMaterial = material.getEfficiencyOnProperMaterial();
	}

	/**
	 * Listed blocks are matched by block ID and get the material's efficiency. All others
	 * use the base axe rule.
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
