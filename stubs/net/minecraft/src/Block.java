// Stand-in for the Minecraft Beta 1.7.3 host class, written for this mod's build and tests.
package net.minecraft.src;

import java.util.ArrayList;
import java.util.Random;

public class Block {
	public static final StepSound soundWoodFootstep = new StepSound("wood", 1.0F, 1.0F);
	static final StepSound soundGravelFootstep = new StepSound("gravel", 1.0F, 1.0F);
	static final StepSound soundGrassFootstep = new StepSound("grass", 1.0F, 1.0F);
	public static final StepSound soundStoneFootstep = new StepSound("stone", 1.0F, 1.0F);
	public static final StepSound soundMetalFootstep = new StepSound("stone", 1.0F, 1.5F);
	public static final StepSound soundClothFootstep = new StepSound("cloth", 1.0F, 1.0F);

	public static final Block[] blocksList = new Block[256];
	public static final boolean[] opaqueCubeLookup = new boolean[256];
	public static final int[] lightValue = new int[256];

	public static final Block stone = new Block(1, 1, Material.rock).setHardness(1.5F).setResistance(10.0F).setStepSound(soundStoneFootstep).setBlockName("stone").drops(4, 1);
	public static final Block grass = new Block(2, 3, Material.grassMaterial).setHardness(0.6F).setStepSound(soundGrassFootstep).setBlockName("grass").drops(3, 1);
	public static final Block dirt = new Block(3, 2, Material.ground).setHardness(0.5F).setStepSound(soundGravelFootstep).setBlockName("dirt");
	public static final Block cobblestone = new Block(4, 16, Material.rock).setHardness(2.0F).setResistance(10.0F).setStepSound(soundStoneFootstep).setBlockName("stonebrick");
	public static final Block planks = new Block(5, 4, Material.wood).setHardness(2.0F).setResistance(5.0F).setStepSound(soundWoodFootstep).setBlockName("wood");
	public static final Block bedrock = new Block(7, 17, Material.rock).setHardness(-1.0F).setResistance(6000000.0F).setStepSound(soundStoneFootstep).setBlockName("bedrock").disableStats();
	public static final Block waterMoving = new Block(8, 205, Material.water).setHardness(100.0F).setBlockName("water").shape(false, false, false).drops(0, 0);
	public static final Block waterStill = new Block(9, 205, Material.water).setHardness(100.0F).setBlockName("water").shape(false, false, false).drops(0, 0);
	public static final Block lavaMoving = new Block(10, 237, Material.lava).setHardness(100.0F).setLightValue(1.0F).setBlockName("lava").shape(false, false, false).drops(0, 0);
	public static final Block lavaStill = new Block(11, 237, Material.lava).setHardness(100.0F).setLightValue(1.0F).setBlockName("lava").shape(false, false, false).drops(0, 0);
	public static final Block gravel = new Block(13, 19, Material.sand).setHardness(0.6F).setStepSound(soundGravelFootstep).setBlockName("gravel");
	public static final Block oreCoal = new Block(16, 34, Material.rock).setHardness(3.0F).setResistance(5.0F).setStepSound(soundStoneFootstep).setBlockName("oreCoal").drops(263, 1);
	public static final Block wood = new Block(17, 20, Material.wood).setHardness(2.0F).setStepSound(soundWoodFootstep).setBlockName("log").withSubtypes();
	/**
	 * Drops nothing here, whereas the game's leaves drop a sapling one time in twenty.
	 */
	public static final Block leaves = new Block(18, 52, Material.leaves).setHardness(0.2F).setStepSound(soundGrassFootstep).setBlockName("leaves").shape(false, true, true).drops(0, 0);
	public static final Block glass = new Block(20, 49, Material.glass).setHardness(0.3F).setStepSound(soundStoneFootstep).setBlockName("glass").shape(false, true, true).drops(0, 0);
	public static final Block blockLapis = new Block(22, 144, Material.rock).setHardness(3.0F).setResistance(5.0F).setStepSound(soundStoneFootstep).setBlockName("blockLapis");
	public static final Block dispenser = new Block(23, 45, Material.rock).setHardness(3.5F).setStepSound(soundStoneFootstep).setBlockName("dispenser");
	public static final Block sandstone = new Block(24, 192, Material.rock).setHardness(0.8F).setStepSound(soundStoneFootstep).setBlockName("sandStone");
	public static final Block cloth = new Block(35, 64, Material.cloth).setHardness(0.8F).setStepSound(soundClothFootstep).setBlockName("cloth").withSubtypes();
	public static final Block blockGold = new Block(41, 23, Material.iron).setHardness(3.0F).setResistance(10.0F).setStepSound(soundMetalFootstep).setBlockName("blockGold");
	public static final Block ironBlock = new Block(42, 22, Material.iron).setHardness(5.0F).setResistance(10.0F).setStepSound(soundMetalFootstep).setBlockName("blockIron");
	public static final Block stairDouble = new Block(43, 6, Material.rock).setHardness(2.0F).setResistance(10.0F).setStepSound(soundStoneFootstep).setBlockName("stoneSlab").withSubtypes().drops(44, 2);
	public static final Block stairSingle = new Block(44, 6, Material.rock).setHardness(2.0F).setResistance(10.0F).setStepSound(soundStoneFootstep).setBlockName("stoneSlab").withSubtypes().shape(false, false, true).bounds(1.0F, 0.5F, 1.0F);
	public static final Block brick = new Block(45, 7, Material.rock).setHardness(2.0F).setResistance(10.0F).setStepSound(soundStoneFootstep).setBlockName("brick");
	public static final Block tnt = new Block(46, 8, Material.tnt).setHardness(0.0F).setStepSound(soundGrassFootstep).setBlockName("tnt");
	public static final Block bookshelf = new Block(47, 35, Material.wood).setHardness(1.5F).setStepSound(soundWoodFootstep).setBlockName("bookshelf").drops(0, 0);
	public static final Block cobblestoneMossy = new Block(48, 36, Material.rock).setHardness(2.0F).setResistance(10.0F).setStepSound(soundStoneFootstep).setBlockName("stoneMoss");
	public static final Block obsidian = new Block(49, 37, Material.rock).setHardness(10.0F).setResistance(2000.0F).setStepSound(soundStoneFootstep).setBlockName("obsidian");
	/**
	 * A plain Block here, unlike the game's BlockTorch. It takes any free cell with no holder and
	 * sets no facing metadata when placed. It keeps this standing box whatever its metadata, draws
	 * with render type 0 where the game's is 2, and spawns no smoke or flame.
	 */
	public static final Block torchWood = new Block(50, 80, Material.circuits).setHardness(0.0F).setLightValue(0.9375F).setStepSound(soundWoodFootstep).setBlockName("torch").shape(false, false, false).bounds(0.2F, 0.6F, 0.2F);
	public static final Block fire = new Block(51, 31, Material.fire).setHardness(0.0F).setLightValue(1.0F).setStepSound(soundWoodFootstep).setBlockName("fire").disableStats().shape(false, false, false).drops(0, 0);
	public static final Block stairCompactPlanks = new BlockStairs(53, planks).setBlockName("stairsWood");
	public static final Block chest = new Block(54, 26, Material.wood).setHardness(2.5F).setStepSound(soundWoodFootstep).setBlockName("chest");
	/**
	 * Unlike the game's wire, this plain Block never carries or gives power.
	 */
	public static final Block redstoneWire = new Block(55, 164, Material.circuits).setHardness(0.0F).setStepSound(soundStoneFootstep).setBlockName("redstoneDust").disableStats().shape(false, false, false).bounds(1.0F, 0.0625F, 1.0F).drops(331, 1);
	public static final Block diamondOre = new Block(56, 50, Material.rock).setHardness(3.0F).setResistance(5.0F).setStepSound(soundStoneFootstep).setBlockName("oreDiamond").drops(264, 1);
	public static final Block blockDiamond = new Block(57, 24, Material.iron).setHardness(5.0F).setResistance(10.0F).setStepSound(soundMetalFootstep).setBlockName("blockDiamond");
	public static final Block workbench = new Block(58, 59, Material.wood).setHardness(2.5F).setStepSound(soundWoodFootstep).setBlockName("workbench");
	/**
	 * Always drops one wheat here, whereas the game's crops drop wheat only when fully grown, plus
	 * seeds.
	 */
	public static final Block crops = new Block(59, 88, Material.plants).setHardness(0.0F).setStepSound(soundGrassFootstep).setBlockName("crops").disableStats().shape(false, false, false).bounds(1.0F, 0.25F, 1.0F).drops(295, 1);
	public static final Block tilledField = new Block(60, 87, Material.ground).setHardness(0.6F).setStepSound(soundGravelFootstep).setBlockName("farmland").shape(false, false, true).bounds(1.0F, 0.9375F, 1.0F).drops(3, 1);
	public static final Block furnace = new Block(61, 45, Material.rock).setHardness(3.5F).setStepSound(soundStoneFootstep).setBlockName("furnace");
	public static final Block furnaceBurning = new Block(62, 45, Material.rock).setHardness(3.5F).setLightValue(0.875F).setStepSound(soundStoneFootstep).setBlockName("furnace").drops(61, 1);
	public static final Block signPost = new Block(63, 4, Material.wood).setHardness(1.0F).setStepSound(soundWoodFootstep).setBlockName("sign").disableStats().shape(false, false, false).bounds(0.5F, 1.0F, 0.5F).drops(323, 1);
	public static final Block doorWood = new Block(64, 97, Material.wood).setHardness(3.0F).setStepSound(soundWoodFootstep).setBlockName("doorWood").disableStats().shape(false, false, true).drops(324, 1);
	public static final Block ladder = new Block(65, 83, Material.circuits).setHardness(0.4F).setStepSound(soundWoodFootstep).setBlockName("ladder").shape(false, false, true);
	public static final Block stairCompactCobblestone = new BlockStairs(67, cobblestone).setBlockName("stairsStone");
	public static final Block signWall = new Block(68, 4, Material.wood).setHardness(1.0F).setStepSound(soundWoodFootstep).setBlockName("sign").disableStats().shape(false, false, false).drops(323, 1);
	public static final Block doorSteel = new Block(71, 98, Material.iron).setHardness(5.0F).setStepSound(soundMetalFootstep).setBlockName("doorIron").disableStats().shape(false, false, true).drops(330, 1);
	/**
	 * Always drops four dust here, whereas the game's ore drops four or five.
	 */
	public static final Block redstoneOre = new Block(73, 51, Material.rock).setHardness(3.0F).setResistance(5.0F).setStepSound(soundStoneFootstep).setBlockName("oreRedstone").drops(331, 4);
	public static final Block oreRedstoneGlowing = new Block(74, 51, Material.rock).setHardness(3.0F).setResistance(5.0F).setLightValue(0.625F).setStepSound(soundStoneFootstep).setBlockName("oreRedstone").drops(331, 4);
	/**
	 * Gives no power, like the game's idle torch, but unlike that torch it never relights on a
	 * tick when its holder loses power.
	 */
	public static final Block torchRedstoneIdle = new Block(75, 115, Material.circuits).setHardness(0.0F).setStepSound(soundWoodFootstep).setBlockName("notGate").shape(false, false, false).bounds(0.2F, 0.6F, 0.2F).drops(76, 1);
	public static final Block torchRedstoneActive = new ActiveRedstoneTorch(76, 99).setHardness(0.0F).setLightValue(0.5F).setStepSound(soundWoodFootstep).setBlockName("notGate").shape(false, false, false).bounds(0.2F, 0.6F, 0.2F);
	public static final Block snow = new Block(78, 66, Material.snow).setHardness(0.1F).setStepSound(soundClothFootstep).setBlockName("snow").shape(false, false, false).bounds(1.0F, 0.125F, 1.0F).drops(332, 1);
	public static final Block ice = new Block(79, 67, Material.ice).setHardness(0.5F).setStepSound(soundStoneFootstep).setBlockName("ice").shape(false, true, true).drops(0, 0);
	public static final Block blockSnow = new Block(80, 66, Material.craftedSnow).setHardness(0.2F).setStepSound(soundClothFootstep).setBlockName("snow").drops(332, 4);
	public static final Block blockClay = new Block(82, 72, Material.clay).setHardness(0.6F).setStepSound(soundGravelFootstep).setBlockName("clay");
	public static final Block reed = new Block(83, 73, Material.plants).setHardness(0.0F).setStepSound(soundGrassFootstep).setBlockName("reeds").disableStats().shape(false, false, false).bounds(0.75F, 1.0F, 0.75F).drops(338, 1);
	public static final Block jukebox = new Block(84, 74, Material.wood).setHardness(2.0F).setResistance(10.0F).setStepSound(soundStoneFootstep).setBlockName("jukebox");
	/**
	 * A full cube here that collides only up to the cell top and can go on any free cell. The
	 * game's fence collides 1.5 blocks high and needs a solid block or another fence below it.
	 */
	public static final Block fence = new Block(85, 4, Material.wood).setHardness(2.0F).setResistance(5.0F).setStepSound(soundWoodFootstep).setBlockName("fence").shape(false, false, true);
	public static final Block netherrack = new Block(87, 103, Material.rock).setHardness(0.4F).setStepSound(soundStoneFootstep).setBlockName("hellrock");
	public static final Block glowStone = new Block(89, 105, Material.glass).setHardness(0.3F).setLightValue(1.0F).setStepSound(soundStoneFootstep).setBlockName("lightgem");
	public static final Block redstoneRepeaterIdle = new Block(93, 131, Material.circuits).setHardness(0.0F).setStepSound(soundWoodFootstep).setBlockName("diode").disableStats().shape(false, false, true).bounds(1.0F, 0.125F, 1.0F).drops(356, 1);
	public static final Block redstoneRepeaterActive = new Block(94, 147, Material.circuits).setHardness(0.0F).setLightValue(0.625F).setStepSound(soundWoodFootstep).setBlockName("diode").disableStats().shape(false, false, true).bounds(1.0F, 0.125F, 1.0F).drops(356, 1);
	/**
	 * The box is fixed to the bottom of the cell here. The game's trapdoor takes its box from its
	 * metadata and stands against its wall when open.
	 */
	public static final Block trapdoor = new Block(96, 84, Material.wood).setHardness(3.0F).setStepSound(soundWoodFootstep).setBlockName("trapdoor").disableStats().shape(false, false, true).bounds(1.0F, 0.1875F, 1.0F);

	static {
		// Every block gets its item only now, once all block statics exist: creating an item starts Item's statics.
		for (int id = 1; id < 256; id++) {
			if (blocksList[id] != null && Item.itemsList[id] == null) {
				Item item = new ItemBlock(id - 256);
				item.setHasSubtypes(blocksList[id].subtypes);
			}
		}
	}

	public final int blockID;
	public int blockIndexInTexture;
	public final Material blockMaterial;
	public StepSound stepSound = soundStoneFootstep;
	public float blockHardness;
	public float blockResistance;
	public double minX, minY, minZ, maxX, maxY, maxZ;
	private String blockName;
	private boolean opaque = true;
	private boolean normal = true;
	private boolean collides = true;
	private boolean subtypes;
	private boolean tickOnLoad;
	private boolean enableStats = true;
	private int droppedId;
	private int droppedCount = 1;

	/** Takes a free id; an id still held by another block is refused. */
	protected Block(int id, Material material) {
		if (blocksList[id] != null) {
			throw new IllegalArgumentException("Block id " + id + " is already taken by " + blocksList[id].getClass().getName());
		}
		blockID = id;
		blockMaterial = material;
		droppedId = id;
		setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
		blocksList[id] = this;
		opaqueCubeLookup[id] = isOpaqueCube();
	}

	protected Block(int id, int textureIndex, Material material) {
		this(id, material);
		blockIndexInTexture = textureIndex;
	}

	// Set-up of the plain vanilla blocks above.

	private Block shape(boolean opaque, boolean normal, boolean collides) {
		this.opaque = opaque;
		this.normal = normal;
		this.collides = collides;
		opaqueCubeLookup[blockID] = isOpaqueCube();
		return this;
	}

	/** Bounds centred on x and z, standing on the floor. */
	private Block bounds(float width, float height, float depth) {
		setBlockBounds(0.5F - width / 2, 0.0F, 0.5F - depth / 2, 0.5F + width / 2, height, 0.5F + depth / 2);
		return this;
	}

	private Block drops(int id, int count) {
		droppedId = id;
		droppedCount = count;
		return this;
	}

	private Block withSubtypes() {
		subtypes = true;
		return this;
	}

	// Properties.

	public Block setHardness(float hardness) {
		// The game's setHardness also lifts the resistance to at least five times the hardness;
		// this one stores only the hardness.
		blockHardness = hardness;
		return this;
	}

	public Block setResistance(float resistance) {
		// The game stores three times the value given, on top of the lift from setHardness. Stored
		// as given here, stone's explosion resistance is 10 / 5 = 2, where the game's is 30 / 5 =
		// 6.
		blockResistance = resistance;
		return this;
	}

	public Block setStepSound(StepSound sound) {
		stepSound = sound;
		return this;
	}

	public Block setLightValue(float light) {
		lightValue[blockID] = (int) (15.0F * light);
		return this;
	}

	public Block setTickOnLoad(boolean tick) {
		tickOnLoad = tick;
		return this;
	}

	public Block disableStats() {
		enableStats = false;
		return this;
	}

	public Block setBlockName(String name) {
		blockName = "tile." + name;
		return this;
	}

	public String getBlockName() {
		return blockName;
	}

	public int tickRate() {
		return 10;
	}

	// Shape and rendering.

	public void setBlockBounds(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
		this.minX = minX;
		this.minY = minY;
		this.minZ = minZ;
		this.maxX = maxX;
		this.maxY = maxY;
		this.maxZ = maxZ;
	}

	public void setBlockBoundsBasedOnState(IBlockAccess access, int x, int y, int z) {
	}

	public void setBlockBoundsForItemRender() {
	}

	public boolean isOpaqueCube() {
		return opaque;
	}

	public boolean renderAsNormalBlock() {
		return normal;
	}

	public int getRenderType() {
		return 0;
	}

	public int getBlockTextureFromSideAndMetadata(int side, int meta) {
		return blockIndexInTexture;
	}

	public int getBlockTextureFromSide(int side) {
		return getBlockTextureFromSideAndMetadata(side, 0);
	}

	public int getIcon(IBlockAccess access, int x, int y, int z, int side) {
		return getBlockTextureFromSideAndMetadata(side, access.getBlockMetadata(x, y, z));
	}

	public int colorMultiplier(IBlockAccess access, int x, int y, int z) {
		return 0xFFFFFF;
	}

	/** The brightness at x,y,z, never below the light this block gives off itself. */
	public float getAmbientOcclusionLightValue(IBlockAccess access, int x, int y, int z) {
		return Math.max(access.getLightBrightness(x, y, z), World.brightness(lightValue[blockID]));
	}

	/** x,y,z is the neighbour on that side: a face inset from the cell always shows, otherwise only next to a non-opaque cube. */
	public boolean shouldSideBeRendered(IBlockAccess access, int x, int y, int z, int side) {
		switch (side) {
			case 0: if (minY > 0.0D) return true; break;
			case 1: if (maxY < 1.0D) return true; break;
			case 2: if (minZ > 0.0D) return true; break;
			case 3: if (maxZ < 1.0D) return true; break;
			case 4: if (minX > 0.0D) return true; break;
			case 5: if (maxX < 1.0D) return true; break;
		}
		return !access.isBlockOpaqueCube(x, y, z);
	}

	// Strength.

	public float getExplosionResistance(Entity entity) {
		return blockResistance / 5.0F;
	}

	/** Dig progress per tick for this player: 0 when unbreakable, slow without the right tool. */
	public float blockStrength(EntityPlayer player) {
		if (blockHardness < 0.0F) {
			return 0.0F;
		}
		if (!player.canHarvestBlock(this)) {
			return 1.0F / blockHardness / 100.0F;
		}
		return player.getCurrentPlayerStrVsBlock(this) / blockHardness / 30.0F;
	}

	// Placement and world events.

	/** Free when the spot is air or a block that placing overwrites (liquid, fire, snow layer). */
	public boolean canPlaceBlockAt(World world, int x, int y, int z) {
		Block there = blocksList[world.getBlockId(x, y, z)];
		return there == null || there.blockMaterial.isReplaceable();
	}

	public boolean canPlaceBlockOnSide(World world, int x, int y, int z, int side) {
		return canPlaceBlockAt(world, x, y, z);
	}

	public void onBlockPlaced(World world, int x, int y, int z, int side) {
	}

	public void onBlockPlacedBy(World world, int x, int y, int z, EntityLiving entity) {
	}

	public void onBlockAdded(World world, int x, int y, int z) {
	}

	public void onBlockRemoval(World world, int x, int y, int z) {
	}

	public void onNeighborBlockChange(World world, int x, int y, int z, int id) {
	}

	public void onBlockClicked(World world, int x, int y, int z, EntityPlayer player) {
	}

	public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player) {
		return false;
	}

	public void updateTick(World world, int x, int y, int z, Random random) {
	}

	public void randomDisplayTick(World world, int x, int y, int z, Random random) {
	}

	// Power.

	public boolean canProvidePower() {
		return false;
	}

	/** Weak power this block gives its neighbour on that side. */
	public boolean isPoweringTo(IBlockAccess access, int x, int y, int z, int side) {
		return false;
	}

	/** Strong power: it passes on through the solid block it reaches. */
	public boolean isIndirectlyPoweringTo(World world, int x, int y, int z, int side) {
		return false;
	}

	// Drops.

	public final void dropBlockAsItem(World world, int x, int y, int z, int meta) {
		dropBlockAsItemWithChance(world, x, y, z, meta, 1.0F);
	}

	/** Each of quantityDropped items survives with the given chance and is spawned in the cell as an EntityItem. */
	public void dropBlockAsItemWithChance(World world, int x, int y, int z, int meta, float chance) {
		if (world.multiplayerWorld) {
			return;
		}
		int count = quantityDropped(meta, world.rand);
		for (int i = 0; i < count; i++) {
			if (world.rand.nextFloat() > chance) {
				continue;
			}
			int id = idDropped(meta, world.rand);
			if (id > 0) {
				double dx = world.rand.nextFloat() * 0.7F + 0.15F;
				double dy = world.rand.nextFloat() * 0.7F + 0.15F;
				double dz = world.rand.nextFloat() * 0.7F + 0.15F;
				EntityItem item = new EntityItem(world, x + dx, y + dy, z + dz, new ItemStack(id, 1, damageDropped(meta)));
				item.delayBeforeCanPickup = 10;
				world.spawnEntityInWorld(item);
			}
		}
	}

	/** A player broke the block by hand or tool. */
	public void harvestBlock(World world, EntityPlayer player, int x, int y, int z, int meta) {
		dropBlockAsItem(world, x, y, z, meta);
	}

	public int idDropped(int meta, Random random) {
		return droppedId;
	}

	public int quantityDropped(int meta, Random random) {
		return droppedCount;
	}

	public int damageDropped(int meta) {
		return subtypes ? meta : 0;
	}

	// Boxes and ray traces.

	public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z) {
		return collides ? AxisAlignedBB.getBoundingBoxFromPool(x + minX, y + minY, z + minZ, x + maxX, y + maxY, z + maxZ) : null;
	}

	public AxisAlignedBB getSelectedBoundingBox(World world, int x, int y, int z) {
		return AxisAlignedBB.getBoundingBoxFromPool(x + minX, y + minY, z + minZ, x + maxX, y + maxY, z + maxZ);
	}

	/** Adds this block's collision box to the list when it meets the given box. */
	public void getCollidingBoundingBoxes(World world, int x, int y, int z, AxisAlignedBB box, ArrayList<AxisAlignedBB> list) {
		AxisAlignedBB own = getCollisionBoundingBox(world, x, y, z);
		if (own != null && box.intersectsWith(own)) {
			list.add(own);
		}
	}

	/** Where the segment start-end first meets this block's bounds, with the face it enters by; null if it misses. */
	public MovingObjectPosition collisionRayTrace(World world, int x, int y, int z, Vec3 start, Vec3 end) {
		setBlockBoundsBasedOnState(world, x, y, z);
		double[] low = {x + minX, y + minY, z + minZ};
		double[] high = {x + maxX, y + maxY, z + maxZ};
		double[] from = {start.xCoord, start.yCoord, start.zCoord};
		double[] step = {end.xCoord - start.xCoord, end.yCoord - start.yCoord, end.zCoord - start.zCoord};
		int[] faces = {4, 5, 0, 1, 2, 3};
		double best = Double.MAX_VALUE;
		int side = -1;
		for (int axis = 0; axis < 3; axis++) {
			if (step[axis] == 0.0D) {
				continue;
			}
			for (int far = 0; far < 2; far++) {
				double t = ((far == 0 ? low[axis] : high[axis]) - from[axis]) / step[axis];
				if (t < 0.0D || t > 1.0D || t >= best) {
					continue;
				}
				boolean inside = true;
				for (int other = 0; other < 3; other++) {
					double p = from[other] + step[other] * t;
					if (other != axis && (p < low[other] || p > high[other])) {
						inside = false;
					}
				}
				if (inside) {
					best = t;
					side = faces[axis * 2 + far];
				}
			}
		}
		if (side < 0) {
			return null;
		}
		Vec3 hit = new Vec3(from[0] + step[0] * best, from[1] + step[1] * best, from[2] + step[2] * best);
		return new MovingObjectPosition(x, y, z, side, hit);
	}

	/** The vanilla power source: it powers every side but its holder's (metadata 1-5 as the torch's attachment), and the block above it strongly. */
	private static class ActiveRedstoneTorch extends Block {
		ActiveRedstoneTorch(int id, int textureIndex) {
			super(id, textureIndex, Material.circuits);
		}

		@Override
		public boolean canProvidePower() {
			return true;
		}

		@Override
		public boolean isPoweringTo(IBlockAccess access, int x, int y, int z, int side) {
			return side != 6 - (access.getBlockMetadata(x, y, z) & 7);
		}

		@Override
		public boolean isIndirectlyPoweringTo(World world, int x, int y, int z, int side) {
			return side == 0 && isPoweringTo(world, x, y, z, side);
		}
	}
}
