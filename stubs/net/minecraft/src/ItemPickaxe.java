// Stand-in for the Minecraft Beta 1.7.3 host class, written for this mod's build and tests.
package net.minecraft.src;

public class ItemPickaxe extends ItemTool {
	/**
	 * The game also lists iron, gold and lapis ore, here and in canHarvestBlock; this stub does
	 * not.
	 */
	private static final Block[] blocksEffectiveAgainst = {
		Block.cobblestone, Block.stairDouble, Block.stairSingle, Block.stone, Block.sandstone,
		Block.cobblestoneMossy, Block.ironBlock, Block.oreCoal, Block.blockGold, Block.diamondOre,
		Block.blockDiamond, Block.ice, Block.netherrack, Block.blockLapis
	};

	public ItemPickaxe(int id, EnumToolMaterial material) {
		super(id, 2, material, blocksEffectiveAgainst);
	}

	/** Obsidian needs diamond; diamond, gold and redstone need iron; iron and lapis need stone; other rock and metal any pickaxe. */
	@Override
	public boolean canHarvestBlock(Block block) {
		int level = toolMaterial.getHarvestLevel();
		if (block == Block.obsidian) {
			return level == 3;
		}
		if (block == Block.blockDiamond || block == Block.diamondOre || block == Block.blockGold
				|| block == Block.redstoneOre || block == Block.oreRedstoneGlowing) {
			return level >= 2;
		}
		if (block == Block.ironBlock || block == Block.blockLapis) {
			return level >= 1;
		}
		return block.blockMaterial == Material.rock || block.blockMaterial == Material.iron;
	}
}
