// Stand-in for the Minecraft Beta 1.7.3 host class, written for this mod's build and tests.
package net.minecraft.src;

public class ItemAxe extends ItemTool {
	private static final Block[] blocksEffectiveAgainst = {Block.planks, Block.bookshelf, Block.wood, Block.chest};

	public ItemAxe(int id, EnumToolMaterial material) {
		super(id, 3, material, blocksEffectiveAgainst);
	}
}
