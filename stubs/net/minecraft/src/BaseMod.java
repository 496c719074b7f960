// Stand-in for the ModLoader host class, written for this mod's build and tests.
package net.minecraft.src;

public abstract class BaseMod {
	public abstract String Version();

	/** Called by ModLoader once every mod has been constructed. */
	public void ModsLoaded() {
	}

	/** Draws a block whose render type is a model ID this mod allocated; true when something was drawn. */
	public boolean RenderWorldBlock(RenderBlocks renderer, IBlockAccess access, int x, int y, int z, Block block, int modelID) {
		return false;
	}

	/** Draws the inventory icon of a block whose render type is a model ID this mod allocated. */
	public void RenderInvBlock(RenderBlocks renderer, Block block, int metadata, int modelID) {
	}

	@Override
	public String toString() {
		return getClass().getName() + " " + Version();
	}
}
