// Stand-in for the Minecraft Beta 1.7.3 host class, written for this mod's build and tests.
package net.minecraft.src;

/**
 * Unlike the game's Material, this stub has no air material and marks nothing as burning, where
 * the game lets wood, leaves, cloth and TNT catch fire.
 */
public class Material {
	public static final Material grassMaterial = new Material(true);
	public static final Material ground = new Material(true);
	public static final Material wood = new Material(true);
	public static final Material rock = new Material(true).needsTool();
	public static final Material iron = new Material(true).needsTool();
	static final Material water = new Material(false).liquid();
	static final Material lava = new Material(false).liquid();
	static final Material leaves = new Material(true).translucent();
	static final Material plants = new Material(false);
	public static final Material cloth = new Material(true);
	static final Material fire = new Material(false).replaceable();
	public static final Material sand = new Material(true);
	public static final Material circuits = new Material(false);
	static final Material glass = new Material(true).translucent();
	static final Material tnt = new Material(true);
	static final Material ice = new Material(true).translucent();
	public static final Material snow = new Material(false).replaceable().groundCover().needsTool();
	static final Material craftedSnow = new Material(true).needsTool();
	static final Material clay = new Material(true);

	private final boolean solid;
	private boolean liquid, translucent, replaceable, groundCover, toolNeeded;

	private Material(boolean solid) {
		this.solid = solid;
	}

	private Material liquid() {
		liquid = true;
		replaceable = true;
		return this;
	}

	private Material translucent() {
		translucent = true;
		return this;
	}

	private Material replaceable() {
		replaceable = true;
		return this;
	}

	private Material groundCover() {
		groundCover = true;
		return this;
	}

	private Material needsTool() {
		toolNeeded = true;
		return this;
	}

	public boolean getIsGroundCover() {
		return groundCover;
	}

	/** Solid and light-blocking: not a liquid, not see-through. */
	public boolean isOpaque() {
		return solid && !translucent;
	}

	boolean isSolid() {
		return solid;
	}

	boolean getIsLiquid() {
		return liquid;
	}

	/** Placing a block here overwrites it (liquids, fire, snow layers). */
	boolean isReplaceable() {
		return replaceable;
	}

	/** Any hand can harvest it; false means the current item must be able to. */
	boolean isHarvestable() {
		return !toolNeeded;
	}
}
