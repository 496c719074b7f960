/*
 * Adds gates, trapdoors and two-cell hidden doors in seven materials. Each material is one block
 * ID, and the item damage picks the shape: 0 gate, 1 trapdoor, 2 door. SetupConfig and LoadConfig
 * fill the ID fields, and Init then builds, names, registers and adds recipes for each enabled
 * block. A placed cell does not store its shape: determineType infers it from metadata bit 8 and
 * the same-ID cell above or below, and bounds, support, activation, redstone, drops and rendering
 * all switch on that result. Door state is read from the surrounding walls, while gates and
 * trapdoors keep an open bit, and the nextDropDoor flag carries state from onBlockRemoval to the
 * next drop.
 */
package unnamed;
import net.minecraft.src.*;

import java.util.Random;

public class BetterBlockHidden extends BetterBlockSubType {
	/**
	 * Render model ID returned by getRenderType; Init replaces it with one obtained from
	 * ModLoader, so the default only survives when AddNewBlocks is off.
	 */
	public static int				modelID					= 7;
	/**
	 * Block IDs for the seven materials. LoadConfig may replace them, a zero makes Init skip that
	 * material, and Init writes back the ID the built block reports.
	 */
	public static int				HiddenWoodID			= 121;
	public static int				HiddenIronID			= 122;
	public static int				HiddenStoneID			= 123;
	public static int				HiddenCobbleID			= 124;
	public static int				HiddenBrickID			= 125;
	public static int				HiddenSandstoneID		= 126;
	public static int				HiddenMossCobbleID		= 127;

	/**
	 * Registers each ID key under the "cNew Blocks" section, using the field's current value as
	 * the default text, so the defaults written are whatever the fields hold at call time.
	 */
	public static final void SetupConfig() {
		mod_BetterBlocks.SetupConfig("cNew Blocks", "doorHiddenWoodID", Integer.toString(HiddenWoodID), "BlockID for Wooden hidden door and trapdoor. Set to zero to disable.");
		mod_BetterBlocks.SetupConfig("cNew Blocks", "doorHiddenIronID", Integer.toString(HiddenIronID), "BlockID for Iron hidden door and trapdoor. Set to zero to disable.");
		mod_BetterBlocks.SetupConfig("cNew Blocks", "doorHiddenStoneID", Integer.toString(HiddenStoneID), "BlockID for Stone hidden door, trapdoor, and gate. Set to zero to disable.");
		mod_BetterBlocks.SetupConfig("cNew Blocks", "doorHiddenCobbleID", Integer.toString(HiddenCobbleID), "BlockID for Cobblestone hidden door, trapdoor, and gate. Set to zero to disable.");
		mod_BetterBlocks.SetupConfig("cNew Blocks", "doorHiddenBrickID", Integer.toString(HiddenBrickID), "BlockID for Brick hidden door, trapdoor, and gate. Set to zero to disable.");
		mod_BetterBlocks.SetupConfig("cNew Blocks", "doorHiddenSandstoneID", Integer.toString(HiddenSandstoneID), "BlockID for Sandstone hidden door, trapdoor, and gate. Set to zero to disable.");
		mod_BetterBlocks.SetupConfig("cNew Blocks", "doorHiddenMossCobbleID", Integer.toString(HiddenMossCobbleID), "BlockID for Mossy Cobblestone hidden door, trapdoor, and gate. Set to zero to disable.");
	}

	/**
	 * Reads each key back through GetBlockID, passing the current field value as the fallback, so
	 * a missing key keeps the default from the field declarations.
	 */
	public static final void LoadConfig() {
		HiddenWoodID = mod_BetterBlocks.GetBlockID("cNew Blocks", "doorHiddenWoodID", HiddenWoodID);
		HiddenIronID = mod_BetterBlocks.GetBlockID("cNew Blocks", "doorHiddenIronID", HiddenIronID);
		HiddenStoneID = mod_BetterBlocks.GetBlockID("cNew Blocks", "doorHiddenStoneID", HiddenStoneID);
		HiddenCobbleID = mod_BetterBlocks.GetBlockID("cNew Blocks", "doorHiddenCobbleID", HiddenCobbleID);
		HiddenBrickID = mod_BetterBlocks.GetBlockID("cNew Blocks", "doorHiddenBrickID", HiddenBrickID);
		HiddenSandstoneID = mod_BetterBlocks.GetBlockID("cNew Blocks", "doorHiddenSandstoneID", HiddenSandstoneID);
		HiddenMossCobbleID = mod_BetterBlocks.GetBlockID("cNew Blocks", "doorHiddenMossCobbleID", HiddenMossCobbleID);
	}

	/**
	 * Does nothing unless AddNewBlocks is set. Each material runs the same steps: construct, name,
	 * register, optionally change the stack size, name the three subtypes and add recipes, all
	 * guarded by a non-zero ID.
	 */
	public static final void Init(mod_BetterBlocks mod) {
		if (mod_BetterBlocks.AddNewBlocks) {
			modelID = ModLoader.getUniqueBlockModelID(mod, true);

			if (HiddenWoodID != 0) {
				int type = 0;
				// The first argument is the material row (0 here) that indexes BlockBase and
				// BlockNames; every material passes the planks texture index as the base texture.
				Block temp = new BetterBlockHidden(0, HiddenWoodID, Block.planks.blockIndexInTexture, Material.wood);
				// setBlockName returns the block, so the field picks up the ID the constructed
				// block actually holds.
				HiddenWoodID = temp.setBlockName("doorHiddenWood").blockID;
				// Registration comes before the itemsList lookup below, which reads the item made
				// for this ID; without it that slot may not be filled.
				ModLoader.RegisterBlock(temp, BetterItemSubType.class);
				if (mod_BetterBlocks.StackSizePlacable != 0)
					Item.itemsList[HiddenWoodID].setMaxStackSize(mod_BetterBlocks.StackSizePlacable);
				// Names damage 0, 1 and 2 in row order, so the name columns must stay aligned with
				// DAMAGE_GATE, DAMAGE_TRAPDOOR and DAMAGE_HIDDENDOOR.
				for (int i = 0; i < BlockNames[0].length; i++)
					ModLoader.AddName(new ItemStack(HiddenWoodID, 1, i), BlockNames[0][i]);

				// One plank plus one vanilla wooden door gives one hidden door; the next line does
				// the same for trapdoors with a trapdoor of damage 0.
				ModLoader.AddShapelessRecipe(new ItemStack(HiddenWoodID, 1, DAMAGE_HIDDENDOOR), new Object[] { new ItemStack(Block.planks, 1), Item.doorWood });
				ModLoader.AddShapelessRecipe(new ItemStack(HiddenWoodID, 1, DAMAGE_TRAPDOOR), new Object[] { new ItemStack(Block.planks, 1), new ItemStack(Block.trapdoor, 1, 0) });
				// One hidden door splits into two trapdoors; the reverse recipe further down joins
				// two trapdoors back into one door, so counts stay even either way.
				ModLoader.AddShapelessRecipe(new ItemStack(HiddenWoodID, 2, DAMAGE_TRAPDOOR), new Object[] { new ItemStack(HiddenWoodID, 1, DAMAGE_HIDDENDOOR) });
				// Two fence items of damage 0 make one gate; each material below uses its own
				// fence damage value for the same recipe.
				ModLoader.AddShapelessRecipe(new ItemStack(HiddenWoodID, 1, DAMAGE_GATE), new Object[] { new ItemStack(Block.fence, 1, 0), new ItemStack(Block.fence, 1, 0) });
				// Only the wooden material gets the trapdoor-to-door recipe, and only when
				// AddReverseRecpies is on.
				if (mod_BetterBlocks.AddReverseRecpies)
					ModLoader.AddShapelessRecipe(new ItemStack(HiddenWoodID, 1, DAMAGE_HIDDENDOOR), new Object[] { new ItemStack(HiddenWoodID, 1, DAMAGE_TRAPDOOR), new ItemStack(HiddenWoodID, 1, DAMAGE_TRAPDOOR) });
			}
			if (HiddenIronID != 0) {
				int type = 1;
				// Row 1 with iron material; canUse becomes false, so these shapes ignore clicks
				// and move only by redstone.
				Block temp = new BetterBlockHidden(1, HiddenIronID, Block.planks.blockIndexInTexture, Material.iron);
				HiddenIronID = temp.setBlockName("doorHiddenIron").blockID;
				ModLoader.RegisterBlock(temp, BetterItemSubType.class);
				if (mod_BetterBlocks.StackSizePlacable != 0)
					Item.itemsList[HiddenIronID].setMaxStackSize(mod_BetterBlocks.StackSizePlacable);
				for (int i = 0; i < BlockNames[1].length; i++)
					ModLoader.AddName(new ItemStack(HiddenIronID, 1, i), BlockNames[1][i]);
				
				ModLoader.AddShapelessRecipe(new ItemStack(HiddenIronID, 1, DAMAGE_HIDDENDOOR), new Object[] { new ItemStack(Item.ingotIron, 1), Item.doorSteel });
				ModLoader.AddShapelessRecipe(new ItemStack(HiddenIronID, 1, DAMAGE_TRAPDOOR), new Object[] { new ItemStack(Item.ingotIron, 1), new ItemStack(Block.trapdoor, 1, 1) });
				// Six iron blocks in a two-wide, three-tall grid give nine doors; the three-wide,
				// two-tall grid below gives eighteen trapdoors, twice the door count, matching the
				// one-door-to-two-trapdoors split.
				ModLoader.AddRecipe(new ItemStack(HiddenIronID, 9, DAMAGE_HIDDENDOOR), new Object[] { "##", "##", "##", '#', Block.ironBlock });
				ModLoader.AddRecipe(new ItemStack(HiddenIronID, 18, DAMAGE_TRAPDOOR), new Object[] { "###", "###", '#', Block.ironBlock });
				ModLoader.AddShapelessRecipe(new ItemStack(HiddenIronID, 2, DAMAGE_TRAPDOOR), new Object[] { new ItemStack(HiddenIronID, 1, DAMAGE_HIDDENDOOR) });
				ModLoader.AddShapelessRecipe(new ItemStack(HiddenIronID, 1, DAMAGE_GATE), new Object[] { new ItemStack(Block.fence, 1, 7), new ItemStack(Block.fence, 1, 7) });
			}
			if (HiddenStoneID != 0) {
				int type = 2;
				Block temp = new BetterBlockHidden(2, HiddenStoneID, Block.planks.blockIndexInTexture, Material.rock);
				HiddenStoneID = temp.setBlockName("doorHiddenStone").blockID;
				ModLoader.RegisterBlock(temp, BetterItemSubType.class);
				if (mod_BetterBlocks.StackSizePlacable != 0)
					Item.itemsList[HiddenStoneID].setMaxStackSize(mod_BetterBlocks.StackSizePlacable);
				for (int i = 0; i < BlockNames[2].length; i++)
					ModLoader.AddName(new ItemStack(HiddenStoneID, 1, i), BlockNames[2][i]);
				
				// Six stone in a two-wide, three-tall grid make one door, and six in a three-wide,
				// two-tall grid make two trapdoors; the cobblestone, sandstone and mossy rows
				// follow the same pattern.
				ModLoader.AddRecipe(new ItemStack(HiddenStoneID, 1, DAMAGE_HIDDENDOOR), new Object[] { "##", "##", "##", '#', Block.stone });
				ModLoader.AddRecipe(new ItemStack(HiddenStoneID, 2, DAMAGE_TRAPDOOR), new Object[] { "###", "###", '#', Block.stone });
				ModLoader.AddShapelessRecipe(new ItemStack(HiddenStoneID, 2, DAMAGE_TRAPDOOR), new Object[] { new ItemStack(HiddenStoneID, 1, DAMAGE_HIDDENDOOR) });
				ModLoader.AddShapelessRecipe(new ItemStack(HiddenStoneID, 1, DAMAGE_GATE), new Object[] { new ItemStack(Block.fence, 1, 2), new ItemStack(Block.fence, 1, 2) });
			}
			if (HiddenCobbleID != 0) {
				int type = 3;
				Block temp = new BetterBlockHidden(3, HiddenCobbleID, Block.planks.blockIndexInTexture, Material.rock);
				HiddenCobbleID = temp.setBlockName("doorHiddenCobble").blockID;
				ModLoader.RegisterBlock(temp, BetterItemSubType.class);
				if (mod_BetterBlocks.StackSizePlacable != 0)
					Item.itemsList[HiddenCobbleID].setMaxStackSize(mod_BetterBlocks.StackSizePlacable);
				for (int i = 0; i < BlockNames[3].length; i++)
					ModLoader.AddName(new ItemStack(HiddenCobbleID, 1, i), BlockNames[3][i]);
				
				ModLoader.AddRecipe(new ItemStack(HiddenCobbleID, 1, DAMAGE_HIDDENDOOR), new Object[] { "##", "##", "##", '#', Block.cobblestone });
				ModLoader.AddRecipe(new ItemStack(HiddenCobbleID, 2, DAMAGE_TRAPDOOR), new Object[] { "###", "###", '#', Block.cobblestone });
				ModLoader.AddShapelessRecipe(new ItemStack(HiddenCobbleID, 2, DAMAGE_TRAPDOOR), new Object[] { new ItemStack(HiddenCobbleID, 1, DAMAGE_HIDDENDOOR) });
				ModLoader.AddShapelessRecipe(new ItemStack(HiddenCobbleID, 1, DAMAGE_GATE), new Object[] { new ItemStack(Block.fence, 1, 3), new ItemStack(Block.fence, 1, 3) });
			}
			if (HiddenBrickID != 0) {
				int type = 4;
				Block temp = new BetterBlockHidden(4, HiddenBrickID, Block.planks.blockIndexInTexture, Material.rock);
				HiddenBrickID = temp.setBlockName("doorHiddenBrick").blockID;
				ModLoader.RegisterBlock(temp, BetterItemSubType.class);
				if (mod_BetterBlocks.StackSizePlacable != 0)
					Item.itemsList[HiddenBrickID].setMaxStackSize(mod_BetterBlocks.StackSizePlacable);
				for (int i = 0; i < BlockNames[4].length; i++)
					ModLoader.AddName(new ItemStack(HiddenBrickID, 1, i), BlockNames[4][i]);
				
				// Brick items give the base counts (one door, two trapdoors); the two recipes
				// after use brick blocks and give four times as many (four doors, eight
				// trapdoors).
				ModLoader.AddRecipe(new ItemStack(HiddenBrickID, 1, DAMAGE_HIDDENDOOR), new Object[] { "##", "##", "##", '#', Item.brick });
				ModLoader.AddRecipe(new ItemStack(HiddenBrickID, 2, DAMAGE_TRAPDOOR), new Object[] { "###", "###", '#', Item.brick });
				ModLoader.AddRecipe(new ItemStack(HiddenBrickID, 4, DAMAGE_HIDDENDOOR), new Object[] { "##", "##", "##", '#', Block.brick });
				ModLoader.AddRecipe(new ItemStack(HiddenBrickID, 8, DAMAGE_TRAPDOOR), new Object[] { "###", "###", '#', Block.brick });
				ModLoader.AddShapelessRecipe(new ItemStack(HiddenBrickID, 2, DAMAGE_TRAPDOOR), new Object[] { new ItemStack(HiddenBrickID, 2, DAMAGE_HIDDENDOOR) });
				ModLoader.AddShapelessRecipe(new ItemStack(HiddenBrickID, 1, DAMAGE_GATE), new Object[] { new ItemStack(Block.fence, 1, 11), new ItemStack(Block.fence, 1, 11) });
			}
			if (HiddenSandstoneID != 0) {
				int type = 5;
				Block temp = new BetterBlockHidden(5, HiddenSandstoneID, Block.planks.blockIndexInTexture, Material.rock);
				HiddenSandstoneID = temp.setBlockName("doorHiddenSandstone").blockID;
				ModLoader.RegisterBlock(temp, BetterItemSubType.class);
				if (mod_BetterBlocks.StackSizePlacable != 0)
					Item.itemsList[HiddenSandstoneID].setMaxStackSize(mod_BetterBlocks.StackSizePlacable);
				for (int i = 0; i < BlockNames[5].length; i++)
					ModLoader.AddName(new ItemStack(HiddenSandstoneID, 1, i), BlockNames[5][i]);
				
				ModLoader.AddRecipe(new ItemStack(HiddenSandstoneID, 1, DAMAGE_HIDDENDOOR), new Object[] { "##", "##", "##", '#', Block.sandstone });
				ModLoader.AddRecipe(new ItemStack(HiddenSandstoneID, 2, DAMAGE_TRAPDOOR), new Object[] { "###", "###", '#', Block.sandstone });
				ModLoader.AddShapelessRecipe(new ItemStack(HiddenSandstoneID, 2, DAMAGE_TRAPDOOR), new Object[] { new ItemStack(HiddenSandstoneID, 2, DAMAGE_HIDDENDOOR) });
				ModLoader.AddShapelessRecipe(new ItemStack(HiddenSandstoneID, 1, DAMAGE_GATE), new Object[] { new ItemStack(Block.fence, 1, 1), new ItemStack(Block.fence, 1, 1) });
			}
			if (HiddenMossCobbleID != 0) {
				int type = 6;
				Block temp = new BetterBlockHidden(6, HiddenMossCobbleID, Block.planks.blockIndexInTexture, Material.rock);
				HiddenMossCobbleID = temp.setBlockName("doorHiddenMossCobble").blockID;
				ModLoader.RegisterBlock(temp, BetterItemSubType.class);
				if (mod_BetterBlocks.StackSizePlacable != 0)
					Item.itemsList[HiddenMossCobbleID].setMaxStackSize(mod_BetterBlocks.StackSizePlacable);
				for (int i = 0; i < BlockNames[6].length; i++)
					ModLoader.AddName(new ItemStack(HiddenMossCobbleID, 1, i), BlockNames[6][i]);
				
				ModLoader.AddRecipe(new ItemStack(HiddenMossCobbleID, 1, DAMAGE_HIDDENDOOR), new Object[] { "##", "##", "##", '#', Block.cobblestoneMossy });
				ModLoader.AddRecipe(new ItemStack(HiddenMossCobbleID, 2, DAMAGE_TRAPDOOR), new Object[] { "###", "###", '#', Block.cobblestoneMossy });
				ModLoader.AddShapelessRecipe(new ItemStack(HiddenMossCobbleID, 2, DAMAGE_TRAPDOOR), new Object[] { new ItemStack(HiddenMossCobbleID, 2, DAMAGE_HIDDENDOOR) });
				ModLoader.AddShapelessRecipe(new ItemStack(HiddenMossCobbleID, 1, DAMAGE_GATE), new Object[] { new ItemStack(Block.fence, 1, 12), new ItemStack(Block.fence, 1, 12) });
			}
		}
	}

	/**
	 * Hook called with the mod instance; it has no work to do for these blocks.
	 */
	public static final void ModsLoaded(mod_BetterBlocks mod) {

	}

	/**
	 * Set by onBlockRemoval when a door half goes and read once by dropBlockAsItemWithChance; it
	 * lives on the single block instance per material, so it is shared by every cell of that ID.
	 */
	private boolean							nextDropDoor			= false;

	/**
	 * True only for wood material; onBlockActivated returns at once when false, so iron, stone and
	 * the other rock materials respond only to redstone.
	 */
	private final boolean					canUse;
	/**
	 * Material row from 0 to 6, indexing BlockBase and BlockNames; several methods declare a local
	 * named type for the inferred shape that shadows this field.
	 */
	private final int						type;

	// IMPLEMENTATION CONSTANTS

	/** Hidden Door: The first half of the door. (Standing on the ground.) */
	public static final int					TYPE_HIDDENDOOR_LOWER	= 0;
	/** Hidden Door: The second half of the door. (Standing above the ground.) */
	public static final int					TYPE_HIDDENDOOR_UPPER	= 1;
	/** Trapdoor sprite */
	public static final int					TYPE_TRAPDOOR			= 2;
	/** Gate sprite */
	public static final int					TYPE_GATE				= 3;

	/** Unknown door state */
	public static final int					STATE_UNKNOWN			= -1;
	/** Closed door specifier */
	public static final int					STATE_CLOSED			= 0;
	/** Opened door specifier */
	public static final int					STATE_OPENED			= 1;
	/** Toggle door state */
	public static final int					STATE_INVERT			= 2;

	/** Hidden Doors: Hinge on NE corner */
	public static final int					HIDDENDOOR_HINGE_NE		= 0x0;
	/** Hidden Doors: Hinge on SE corner */
	public static final int					HIDDENDOOR_HINGE_SE		= 0x1;
	/** Hidden Doors: Hinge on SW corner */
	public static final int					HIDDENDOOR_HINGE_SW		= 0x2;
	/** Hidden Doors: Hinge on NW corner */
	public static final int					HIDDENDOOR_HINGE_NW		= 0x3;

	/** Hidden Doors: Bottom face is facing north */
	public static final int					HIDDENDOOR_FACE_NORTH	= 0x0;
	/** Hidden Doors: Bottom face is facing east */
	public static final int					HIDDENDOOR_FACE_EAST	= 0x1;
	/** Hidden Doors: Bottom face is facing south */
	public static final int					HIDDENDOOR_FACE_SOUTH	= 0x2;
	/** Hidden Doors: Bottom face is facing west */
	public static final int					HIDDENDOOR_FACE_WEST	= 0x3;

	/** Hidden Doors: Set if the block is the top half of the door */
	public static final int					HIDDENDOOR_FLAG_TOP		= 0x8;
	/** Hidden Doors: Set if the door is currently swung open */
	public static final int					HIDDENDOOR_FLAG_SWING	= 0x4;

	/** Bitmask for hidden doors */
	public static final int					HIDDENDOOR_MASK			= 0x3 | HIDDENDOOR_FLAG_SWING;

	/**
	 * Closed doors use the same two bits for face and hinge, so these evaluate to 0, 1, 2 and 3;
	 * the west value also comes to 3, since 1 | 3 is 3.
	 */
	public static final int					HIDDENDOOR_NORTH_NE		= HIDDENDOOR_FACE_NORTH | HIDDENDOOR_HINGE_NE;
	public static final int					HIDDENDOOR_EAST_SE		= HIDDENDOOR_FACE_EAST | HIDDENDOOR_HINGE_SE;
	public static final int					HIDDENDOOR_SOUTH_SW		= HIDDENDOOR_FACE_SOUTH | HIDDENDOOR_HINGE_SW;
	public static final int					HIDDENDOOR_WEST_NW		= HIDDENDOOR_FACE_EAST | HIDDENDOOR_HINGE_NW;

	/**
	 * Swung values 4 to 7 keep the hinge bits and add the swing bit; getDoorFacing turns the face
	 * one step, so 4 reads as (4 + 1) & 3 = 1, east.
	 */
	public static final int					HIDDENDOOR_EAST_NE		= HIDDENDOOR_NORTH_NE | HIDDENDOOR_FLAG_SWING;
	public static final int					HIDDENDOOR_SOUTH_SE		= HIDDENDOOR_EAST_SE | HIDDENDOOR_FLAG_SWING;
	public static final int					HIDDENDOOR_WEST_SW		= HIDDENDOOR_SOUTH_SW | HIDDENDOOR_FLAG_SWING;
	public static final int					HIDDENDOOR_NORTH_NW		= HIDDENDOOR_WEST_NW | HIDDENDOOR_FLAG_SWING;

	/** Gates: Mask for block facing */
	public static final int					META_GATE_MASK_FACE		= 0x3;
	/** Gates: Set to use NS-EW maps */
	public static final int					META_GATE_NS			= 0x0;
	/** Gates: Set to use EW-NS maps */
	public static final int					META_GATE_EW			= 0x1;

	/** Gates: Set if the gate is open */
	public static final int					META_GATE_FLAG_OPEN		= 0x4;

	/** Trapdoor: Set on every trapdoor block */
	public static final int					META_TRAPDOOR_FLAG		= 0x8;
	/** Trapdoor: Set if the door is swung open */
	public static final int					META_TRAPDOOR_FLAG_OPEN	= 0x4;
	/** Trapdoor: Mask for hinge side */
	public static final int					META_TRAPDOOR_MASK_HINGE= 0x3;

	/** Trapdoor: Hinge is on the north side */
	public static final int					META_TRAPDOOR_NORTH		= 0x0;
	/** Trapdoor: Hinge is on the east side */
	public static final int					META_TRAPDOOR_EAST		= 0x1;
	/** Trapdoor: Hinge is on the south side */
	public static final int					META_TRAPDOOR_SOUTH		= 0x2;
	/** Trapdoor: Hinge is on the west side */
	public static final int					META_TRAPDOOR_WEST		= 0x3;

	/** Inventory Damage Value for Gates */
	public static final int					DAMAGE_GATE				= 0;
	/** Inventory Damage Value for Trapdoors */
	public static final int					DAMAGE_TRAPDOOR			= 1;
	/** Inventory Damage Value for Hidden Doors */
	public static final int					DAMAGE_HIDDENDOOR		= 2;

	/**
	 * Private, so only Init creates instances. The material decides both canUse and the step
	 * sound, with wood as the fallback sound for any material other than iron and rock.
	 */
	private BetterBlockHidden(int type, int blockID, int blockIndexInTexture, Material material) {
		super(blockID, blockIndexInTexture, material);
		canUse = material == Material.wood;
		this.type = type;
		setHardness(1.6666666f);
		setResistance(15.0f);
		if (material == Material.iron)
			setStepSound(soundMetalFootstep);
		else if (material == Material.rock)
			setStepSound(soundStoneFootstep);
		else
			setStepSound(soundWoodFootstep);
		disableStats();
	}

	/**
	 * All three shapes are thinner than a full cell, so the block reports itself as not opaque and
	 * neighbours keep drawing their faces next to it.
	 */
	@Override
	public final boolean isOpaqueCube() {
		return false;
	}

	/**
	 * Reports no drops through the count path; the dropBlockAsItemWithChance override spawns its
	 * single item directly and never reads this count.
	 */
	@Override
	public final int quantityDropped(int meta, Random random) {
		return 0;
	}

	/**
	 * subTypeID is the item damage, so only 0, 1 and 2 index a name; any other value runs past the
	 * three-column row.
	 */
	@Override
	public final String getProperName(int subTypeID) {
		return BlockNames[type][subTypeID];
	}

	/**
	 * Both overloads return the material's base block whatever the subtype or position, so every
	 * shape of one ID copies the same base block.
	 */
	@Override
	protected final Block basedOn(int subTypeID) {
		return BlockBase[type];
	}

	@Override
	protected final Block basedOn(IBlockAccess blockAccess, int x, int y, int z) {
		return BlockBase[type];
	}

	/**
	 * An open gate returns null and has no collision at all; a closed gate gets a full-cell box
	 * 1.5 tall, reaching half a block above its own cell.
	 */
	@Override
	public final AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z) {
		int meta = world.getBlockMetadata(x, y, z);
		int id = determineType(world, x, y, z, meta);
		if (id == TYPE_GATE) {
			if ((meta & META_GATE_FLAG_OPEN) == META_GATE_FLAG_OPEN)
				return null;
			return AxisAlignedBB.getBoundingBox(x, y, z, x + 1, y + 1.5F, z + 1);
		}
		// Block bounds are fields on the one shared instance, so they are set for this cell first;
		// the base call then builds the box from those bounds.
		setBlockBoundsBasedOnState(world, x, y, z);
		return super.getCollisionBoundingBox(world, x, y, z);
	}

	@Override
	public final void setBlockBoundsBasedOnState(IBlockAccess blockAccess, int x, int y, int z) {
		int meta = blockAccess.getBlockMetadata(x, y, z);
		// This local is the inferred shape (0 to 3), not the material row held in the field of the
		// same name.
		int type = determineType(blockAccess, x, y, z, meta);
		float f;
		switch (type) {
			case TYPE_HIDDENDOOR_LOWER:
			case TYPE_HIDDENDOOR_UPPER:
				// Doors are 3/16 thick; facing 2, for example, gives minX = 1 - 0.1875 = 0.8125, a
				// slab against the high-x side of the cell.
				f = 0.1875f;
				// getDoorFacing returns only 0 to 3 and every value has a case, so the default
				// return is never reached.
				switch (getDoorFacing(meta)) {
					default:
						return;
					case 0:
						setBlockBounds(0.0f, 0.0f, 0.0f, f, 1.0f, 1.0f);
						return;
					case 1:
						setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, f);
						return;
					case 2:
						setBlockBounds(1.0f - f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
						return;
					case 3:
						setBlockBounds(0.0f, 0.0f, 1.0f - f, 1.0f, 1.0f, 1.0f);
						return;
				}
			case TYPE_TRAPDOOR:
				// Trapdoors are 1/8 thick. Open ones stand against the hinge side given by the low
				// two bits, and closed ones lie in the top eighth, from y 0.875 to 1.
				f = 0.125f;
				if ((meta & META_TRAPDOOR_FLAG_OPEN) == META_TRAPDOOR_FLAG_OPEN) {
					switch (meta & META_TRAPDOOR_MASK_HINGE) {
						default:
							setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
							return;
						case META_TRAPDOOR_NORTH:
							setBlockBounds(0.0f, 0.0f, 0.0f, f, 1.0f, 1.0f);
							return;
						case META_TRAPDOOR_EAST:
							setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, f);
							return;
						case META_TRAPDOOR_SOUTH:
							setBlockBounds(1.0f - f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
							return;
						case META_TRAPDOOR_WEST:
							setBlockBounds(0.0f, 0.0f, 1.0f - f, 1.0f, 1.0f, 1.0f);
							return;
					}
				}
				setBlockBounds(0.0f, 1.0f - f, 0.0f, 1.0f, 1.0f, 1.0f);
				return;
			case TYPE_GATE:
				// Gates are a 1/4-thick slab centred in the cell: value 0 runs along x with z from
				// 0.375 to 0.625, and value 1 runs along z. Face values 2 and 3 return without
				// setting bounds.
				f = 0.125f;
				switch (meta & META_GATE_MASK_FACE) {
					default:
						return;
					case META_GATE_NS:
						setBlockBounds(0.0f, 0.0f, 0.5f - f, 1.0f, 1.0f, 0.5f + f);
						return;
					case META_GATE_EW:
						setBlockBounds(0.5f - f, 0.0f, 0.0f, 0.5f + f, 1.0f, 1.0f);
						return;
				}
			default:
				// determineType returns only the four handled shapes, so this throw marks a broken
				// invariant rather than a normal case.
				throw mod_BetterBlocks.BadArg("type", type);
		}
	}

	@Override
	public final MovingObjectPosition collisionRayTrace(World world, int x, int y, int z, Vec3 start, Vec3 end) {
		// The ray test uses the shared bounds, so they are set for this cell first; otherwise the
		// ray would hit whatever shape was measured last.
		setBlockBoundsBasedOnState(world, x, y, z);
		return super.collisionRayTrace(world, x, y, z, start, end);
	}

	@Override
	protected final boolean hasSupport(IBlockAccess blockAccess, int x, int y, int z) {
		int meta = blockAccess.getBlockMetadata(x, y, z);
		int type = determineType(blockAccess, x, y, z, meta);
		switch (type) {
			case TYPE_HIDDENDOOR_UPPER:
				// the upper half is checked from the position of the lower half
				--y;
			case TYPE_HIDDENDOOR_LOWER:
				// Side numbers follow the engine's face order: 0 bottom, 1 top, 2 and 3 the low
				// and high z faces, 4 and 5 the low and high x faces. Here it is the top face of
				// the block under the lower half.
				if (isBlockSideSolid(blockAccess, x, y - 1, z, 1))
					return true;
				// Otherwise the two walls beside the hinge corner must hold the door, tested at
				// both door heights on the face that points back at the door. For HINGE_NE that is
				// x - 1 on side 5 or z - 1 on side 3.
				switch (getDoorHingeCorner(meta)) {
					case HIDDENDOOR_HINGE_NE:
						if (isBlockSideSolid(blockAccess, x - 1, y, z, 5))
							return true;
						if (isBlockSideSolid(blockAccess, x - 1, y + 1, z, 5))
							return true;
						if (isBlockSideSolid(blockAccess, x, y, z - 1, 3))
							return true;
						if (isBlockSideSolid(blockAccess, x, y + 1, z - 1, 3))
							return true;
						break;
					case HIDDENDOOR_HINGE_SE:
						if (isBlockSideSolid(blockAccess, x + 1, y, z, 4))
							return true;
						if (isBlockSideSolid(blockAccess, x + 1, y + 1, z, 4))
							return true;
						if (isBlockSideSolid(blockAccess, x, y, z - 1, 3))
							return true;
						if (isBlockSideSolid(blockAccess, x, y + 1, z - 1, 3))
							return true;
						break;
					case HIDDENDOOR_HINGE_SW:
						if (isBlockSideSolid(blockAccess, x + 1, y, z, 4))
							return true;
						if (isBlockSideSolid(blockAccess, x + 1, y + 1, z, 4))
							return true;
						if (isBlockSideSolid(blockAccess, x, y, z + 1, 2))
							return true;
						if (isBlockSideSolid(blockAccess, x, y + 1, z + 1, 2))
							return true;
						break;
					case HIDDENDOOR_HINGE_NW:
						if (isBlockSideSolid(blockAccess, x - 1, y, z, 5))
							return true;
						if (isBlockSideSolid(blockAccess, x - 1, y + 1, z, 5))
							return true;
						if (isBlockSideSolid(blockAccess, x, y, z + 1, 2))
							return true;
						if (isBlockSideSolid(blockAccess, x, y + 1, z + 1, 2))
							return true;
						break;
				}
				return false;
			case TYPE_TRAPDOOR:
				// A trapdoor is held by the solid bottom face of the block above, the solid top
				// face of the block below (as placement allows), or by one of three side
				// neighbours chosen by its hinge side.
				if (isBlockSideSolid(blockAccess, x, y + 1, z, 0) || isBlockSideSolid(blockAccess, x, y - 1, z, 1))
					return true;

				// Each hinge value accepts one of three side walls; for north, that is the high-z
				// face at z - 1, the low-z face at z + 1 or the high-x face at x - 1.
				switch (meta & META_TRAPDOOR_MASK_HINGE) {
					case META_TRAPDOOR_NORTH:
						if (isBlockSideSolid(blockAccess, x, y, z - 1, 3))
							return true;
						if (isBlockSideSolid(blockAccess, x, y, z + 1, 2))
							return true;
						if (isBlockSideSolid(blockAccess, x - 1, y, z, 5))
							return true;
						break;
					case META_TRAPDOOR_EAST:
						if (isBlockSideSolid(blockAccess, x - 1, y, z, 5))
							return true;
						if (isBlockSideSolid(blockAccess, x + 1, y, z, 4))
							return true;
						if (isBlockSideSolid(blockAccess, x, y, z - 1, 3))
							return true;
						break;
					case META_TRAPDOOR_SOUTH:
						if (isBlockSideSolid(blockAccess, x, y, z - 1, 3))
							return true;
						if (isBlockSideSolid(blockAccess, x, y, z + 1, 2))
							return true;
						if (isBlockSideSolid(blockAccess, x + 1, y, z, 4))
							return true;
						break;
					case META_TRAPDOOR_WEST:
						if (isBlockSideSolid(blockAccess, x - 1, y, z, 5))
							return true;
						if (isBlockSideSolid(blockAccess, x + 1, y, z, 4))
							return true;
						if (isBlockSideSolid(blockAccess, x, y, z + 1, 2))
							return true;
						break;
				}
				return false;
			case TYPE_GATE:
				// A gate rests on a solid top face or on a fence below; failing those, it rests on
				// the two ends of its run, which are solid faces or fences.
				if (isBlockSideSolid(blockAccess, x, y - 1, z, 1))
					return true;
				if (blockAccess.getBlockId(x, y - 1, z) == Block.fence.blockID)
					return true;

				switch (meta & META_GATE_MASK_FACE) {
					// Value 0 runs along x, so the ends are the cells at x - 1 and x + 1; value 1
					// runs along z and checks z - 1 and z + 1.
					case META_GATE_NS:
						if (isBlockSideSolid(blockAccess, x - 1, y, z, 5))
							return true;
						if (isBlockSideSolid(blockAccess, x + 1, y, z, 4))
							return true;
						if (blockAccess.getBlockId(x - 1, y, z) == Block.fence.blockID)
							return true;
						if (blockAccess.getBlockId(x + 1, y, z) == Block.fence.blockID)
							return true;
						break;
					case META_GATE_EW:
						if (isBlockSideSolid(blockAccess, x, y, z - 1, 3))
							return true;
						if (isBlockSideSolid(blockAccess, x, y, z + 1, 2))
							return true;
						if (blockAccess.getBlockId(x, y, z - 1) == Block.fence.blockID)
							return true;
						if (blockAccess.getBlockId(x, y, z + 1) == Block.fence.blockID)
							return true;
						break;
				}
				return false;
			default:
				throw mod_BetterBlocks.BadArg("type", type);
		}
	}

	@Override
	public final boolean canPlaceBlockAt(World world, int x, int y, int z) {
		int blockID = world.getBlockId(x, y, z);
		if (blockID == 0 || Block.blocksList[blockID].blockMaterial.getIsGroundCover())
			return true;
		return false;
	}

	/**
	 * Removes the other half of a hidden door, if any.
	 */
	public final void onBlockRemoval(World world, int x, int y, int z) {
		// The shape is inferred from the cell and its neighbours at the time of the call; removing
		// one door half clears the other.
		switch (determineType(world, x, y, z)) {
			case TYPE_HIDDENDOOR_LOWER:
				world.setBlockWithNotify(x, y + 1, z, 0);
				// Once one half is cleared, determineType can no longer see the pair, and the
				// surviving cell would read as a gate or a trapdoor. This flag forces the next
				// drop of an already removed block to be a hidden door instead. It lives on the
				// shared block instance, so removing a gate or a trapdoor clears it.
				nextDropDoor = true;
				break;
			case TYPE_HIDDENDOOR_UPPER:
				world.setBlockWithNotify(x, y - 1, z, 0);
				nextDropDoor = true;
				break;
			default:
				nextDropDoor = false;
		}
	}

	@Override
	public final void onNeighborBlockChange(World world, int x, int y, int z, int blockID) {
		// Air has no blocksList entry, so cause is null for a removed neighbour and the power
		// branch is skipped.
		Block cause = Block.blocksList[blockID];
		int meta = world.getBlockMetadata(x, y, z);
		int type = determineType(world, x, y, z, meta);
		if (!hasSupport(world, x, y, z)) {
			// The cell is cleared before dropping, so onBlockRemoval can set nextDropDoor for a
			// door half before the drop below reads it, and the drop then yields one door item.
			world.setBlockWithNotify(x, y, z, 0);
			dropBlockAsItem(world, x, y, z, meta);
			return;
		}
		// Gates and trapdoors take power at their own cell. A door is moved to its lower half and
		// opens when either half is powered, so a lever beside only the upper half still opens it.
		if (cause != null && cause.canProvidePower()) {
			int state;
			switch (type) {
				case TYPE_HIDDENDOOR_LOWER:
					break;
				case TYPE_HIDDENDOOR_UPPER:
					--y;
					break;
				case TYPE_GATE:
					state = world.isBlockIndirectlyPowered(x, y, z) ? STATE_OPENED : STATE_CLOSED;
					setGateState(world, x, y, z, meta, state);
					return;
				case TYPE_TRAPDOOR:
					state = world.isBlockIndirectlyPowered(x, y, z) ? STATE_OPENED : STATE_CLOSED;
					setTrapdoorState(world, x, y, z, meta, state);
					return;
				default:
					throw mod_BetterBlocks.BadArg("type", type);
			}
			// setDoorState writes y and y + 1, so y must be the lower half here, which the UPPER
			// case arranged by stepping down.
			state = world.isBlockIndirectlyPowered(x, y, z) || world.isBlockIndirectlyPowered(x, y + 1, z) ? STATE_OPENED : STATE_CLOSED;
			setDoorState(world, x, y, z, meta, state);
		}
	}

	@Override
	public final void dropBlockAsItemWithChance(World world, int x, int y, int z, int blockMetadata, float droprate) {
		if (world.multiplayerWorld)
			return;
		// droprate acts as a chance: with 0.5, about half of calls return here without dropping.
		if (world.rand.nextFloat() > droprate)
			return;

		int id, meta;
		// The flag is set by onBlockRemoval and cleared here, so only one drop is redirected. A
		// block still in place (an explosion drops before it removes) reads its own type.
		if (nextDropDoor && world.getBlockId(x, y, z) != blockID) {
			id = blockID;
			meta = DAMAGE_HIDDENDOOR;
			nextDropDoor = false;
		} else {
			// With the cell still present or the flag clear, the shape comes from the given
			// metadata and the neighbours. Breaking one door half this way also clears the other
			// half, so a door gives one item and not two.
			int type = determineType(world, x, y, z, blockMetadata);
			switch (type) {
				case TYPE_HIDDENDOOR_LOWER:
					id = blockID;
					meta = DAMAGE_HIDDENDOOR;
					world.setBlockWithNotify(x, y + 1, z, 0);
					break;
				case TYPE_HIDDENDOOR_UPPER:
					id = blockID;
					meta = DAMAGE_HIDDENDOOR;
					world.setBlockWithNotify(x, y - 1, z, 0);
					break;
				case TYPE_TRAPDOOR:
					id = blockID;
					meta = DAMAGE_TRAPDOOR;
					break;
				case TYPE_GATE:
					id = blockID;
					meta = DAMAGE_GATE;
					break;
				// determineType returns only the four shapes, so this branch does not run; it
				// drops a door and clears the cell above.
				default:
					id = blockID;
					meta = DAMAGE_HIDDENDOOR;
					world.setBlockWithNotify(x, y + 1, z, 0);
					break;
			}
		}
		// Each axis gets a random offset from 0.15 to 0.85 inside the cell, so the item spawns
		// away from the cell edges.
		double offX = x + (world.rand.nextFloat() * 0.7F + 0.15000000596046448D);
		double offY = y + (world.rand.nextFloat() * 0.7F + 0.15000000596046448D);
		double offZ = z + (world.rand.nextFloat() * 0.7F + 0.15000000596046448D);
		EntityItem entity = new EntityItem(world, offX, offY, offZ, new ItemStack(id, 1, meta));
		// The item cannot be picked up for 10 ticks after it spawns.
		entity.delayBeforeCanPickup = 10;
		world.spawnEntityInWorld(entity);
	}

	@Override
	public final boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player) {
		// Returns true when canUse is false, so the click counts as handled without moving
		// anything.
		if (!canUse)
			return true;

		int type = determineType(world, x, y, z);
		switch (type) {
			case TYPE_HIDDENDOOR_LOWER:
				setDoorState(world, x, y, z, world.getBlockMetadata(x, y, z), STATE_INVERT);
				return true;
			case TYPE_HIDDENDOOR_UPPER:
				// The upper half forwards to the lower half's position and metadata, since
				// setDoorState expects the lower half and rewrites both cells from it.
				setDoorState(world, x, y - 1, z, world.getBlockMetadata(x, y - 1, z), STATE_INVERT);
				return true;
			case TYPE_TRAPDOOR:
				setTrapdoorState(world, x, y, z, world.getBlockMetadata(x, y, z), STATE_INVERT);
				return true;
			case TYPE_GATE:
				setGateState(world, x, y, z, world.getBlockMetadata(x, y, z), STATE_INVERT);
				return true;
			default:
				throw mod_BetterBlocks.BadArg("type", type);
		}
	}

	@Override
	public void onBlockClicked(World world, int x, int y, int z, EntityPlayer player) {
		onBlockActivated(world, x, y, z, player);
	}

	@Override
	public boolean onPlacedByItem(int id, int meta, EntityPlayer player, World world, int x, int y, int z, int sideHit) {
		// Turns yaw into a quarter, with edges at 45 degrees: yaw 180 gives floor(2 - 0.5) = 1,
		// and yaw 0 gives floor(-0.5) = -1, which & 3 turns into 3. The mask also keeps negative
		// and large yaws within 0 to 3.
		int direction = MathHelper.floor_double((player.rotationYaw * 4.0F) / 360.0F - 0.5D) & 3;
		switch (meta) {
			case DAMAGE_GATE:
				return onPlaceGateAt(world, x, y, z, direction);
			case DAMAGE_TRAPDOOR:
				return onPlaceTrapdoorAt(world, x, y, z, direction);
			case DAMAGE_HIDDENDOOR:
				// On a block's bottom face, the cell above the target is the clicked block, so the
				// door moves down one to use the target cell and the one under it.
				if (sideHit == 0)
					--y;
				return onPlaceDoorAt(world, x, y, z, direction);
			default:
				return false;
		}
	}

	@Override
	public final boolean renderAsNormalBlock() {
		return false;
	}

	@Override
	public final int getRenderType() {
		return modelID;
	}

	/**
	 * Renders hidden doors, trapdoors and gates in the world
	 */
	public static final boolean render(RenderBlocks renderer, IBlockAccess blockAccess, int x, int y, int z, Block block) {
		// Assumes block is an instance of this class; the cast fails for any other block passed
		// in.
		BetterBlockHidden door = (BetterBlockHidden) block;
		int meta = blockAccess.getBlockMetadata(x, y, z);
		int type = door.determineType(blockAccess, x, y, z, meta);
		switch (type) {
			case TYPE_HIDDENDOOR_LOWER:
			case TYPE_HIDDENDOOR_UPPER:
				// Doors set their bounds from the cell's state before drawing; trapdoors draw with
				// whatever bounds the shared instance holds at the time.
				block.setBlockBoundsBasedOnState(blockAccess, x, y, z);
				renderStandardBlock(renderer, block, blockAccess, x, y, z);
				return true;
			case TYPE_TRAPDOOR:
				renderStandardBlock(renderer, block, blockAccess, x, y, z);
				return true;
			case TYPE_GATE:
				// Posts are 1/8 long along the run and 1/4 deep, centred at 0.5; bars are 3/16
				// tall and 1/8 deep. For value 0 the first post spans x 0.875 to 1 and z 0.375 to
				// 0.625.
				float poleWidth = 0.125f;
				float poleDepth = 0.25f;
				float poleHalfDepth = 0.125F;
				float barHeight = 0.1875f;
				float barDepth = 0.125F;
				float barHalfDepth = 0.0625F;
				float bar1OffsetY = 0.375f;
				float bar2OffsetY = 0.75f;
				switch (meta & 3) {
					case BetterBlockHidden.META_GATE_NS:
						block.setBlockBounds(1.0f - poleWidth, 0.0f, 0.5f - poleHalfDepth, 1, 1, 0.5f + poleHalfDepth);
						renderStandardBlock(renderer, block, blockAccess, x, y, z);
						block.setBlockBounds(0.0f, 0.0f, 0.5f - poleHalfDepth, poleWidth, 1, 0.5f + poleHalfDepth);
						renderStandardBlock(renderer, block, blockAccess, x, y, z);
						// Only a closed gate gets its two bars, from y 0.375 to 0.5625 and from
						// 0.75 to 0.9375; an open gate draws just the posts. Face values 2 and 3
						// draw nothing and return false.
						if ((meta & BetterBlockHidden.META_GATE_FLAG_OPEN) != BetterBlockHidden.META_GATE_FLAG_OPEN) {
							block.setBlockBounds(poleWidth, bar1OffsetY, 0.5f - barHalfDepth, 1.0f - poleWidth, bar1OffsetY + barHeight, 0.5f + barHalfDepth);
							renderStandardBlock(renderer, block, blockAccess, x, y, z);
							block.setBlockBounds(poleWidth, bar2OffsetY, 0.5f - barHalfDepth, 1.0f - poleWidth, bar2OffsetY + barHeight, 0.5f + barHalfDepth);
							renderStandardBlock(renderer, block, blockAccess, x, y, z);
						}
						return true;
					case BetterBlockHidden.META_GATE_EW:
						block.setBlockBounds(0.5f - poleHalfDepth, 0.0f, 1.0f - poleWidth, 0.5f + poleHalfDepth, 1.0f, 1.0f);
						renderStandardBlock(renderer, block, blockAccess, x, y, z);
						block.setBlockBounds(0.5f - poleHalfDepth, 0.0f, 0.0f, 0.5f + poleHalfDepth, 1.0f, poleWidth);
						renderStandardBlock(renderer, block, blockAccess, x, y, z);
						if ((meta & BetterBlockHidden.META_GATE_FLAG_OPEN) != BetterBlockHidden.META_GATE_FLAG_OPEN) {
							block.setBlockBounds(0.5f - barHalfDepth, bar1OffsetY, poleWidth, 0.5f + barHalfDepth, bar1OffsetY + barHeight, 1.0f - poleWidth);
							renderStandardBlock(renderer, block, blockAccess, x, y, z);
							block.setBlockBounds(0.5f - barHalfDepth, bar2OffsetY, poleWidth, 0.5f + barHalfDepth, bar2OffsetY + barHeight, 1.0f - poleWidth);
							renderStandardBlock(renderer, block, blockAccess, x, y, z);
						}
						return true;
				}
				return false;
			default:
				return false;
		}
	}

	/**
	 * Draws the item for damage 0 to 2 by setting the shared bounds and drawing each piece; other
	 * damage values draw nothing.
	 */
	public static final void renderInv(RenderBlocks renderer, Block block, int damage) {
		if (damage == DAMAGE_TRAPDOOR) {
			float width = 0.125f;
			// Sets shared texture flags before drawing the closed trapdoor slab.
			RenderTextureRotate = 60;
			RenderTextureFlipX = 18;
			RenderTextureFlipY = 55;
			block.setBlockBounds(0.0f, 1.0f - width, 0.0f, 1.0f, 1.0f, 1.0f);
			renderBlockOnInventory(renderer, block, 8);
		}
		else if (damage == DAMAGE_GATE) {
			// The gate item always uses the value 1 layout with both bars, as a closed gate, using
			// the same sizes as in the world.
			float poleWidth = 0.125f;
			float poleDepth = 0.25f;
			float poleHalfDepth = 0.125F;
			float barHeight = 0.1875f;
			float barDepth = 0.125F;
			float barHalfDepth = 0.0625F;
			float bar1OffsetY = 0.375f;
			float bar2OffsetY = 0.75f;
			block.setBlockBounds(0.5f - poleHalfDepth, 0.0f, 1.0f - poleWidth, 0.5f + poleHalfDepth, 1.0f, 1.0f);
			renderBlockOnInventory(renderer, block, 0);
			block.setBlockBounds(0.5f - poleHalfDepth, 0.0f, 0.0f, 0.5f + poleHalfDepth, 1.0f, poleWidth);
			renderBlockOnInventory(renderer, block, 0);
			block.setBlockBounds(0.5f - barHalfDepth, bar1OffsetY, poleWidth, 0.5f + barHalfDepth, bar1OffsetY + barHeight, 1.0f - poleWidth);
			renderBlockOnInventory(renderer, block, 0);
			block.setBlockBounds(0.5f - barHalfDepth, bar2OffsetY, poleWidth, 0.5f + barHalfDepth, bar2OffsetY + barHeight, 1.0f - poleWidth);
			renderBlockOnInventory(renderer, block, 0);
		}
		else if (damage == DAMAGE_HIDDENDOOR) {
			// The door item is a panel 1/8 thick centred in x, from 0.4375 to 0.5625, rather than
			// the 3/16 slab used in the world.
			float width = 0.125f / 2;
			block.setBlockBounds(0.5F - width, 0.0f, 0.0f, 0.5F + width, 1.0f, 1.0f);
			renderBlockOnInventory(renderer, block, 8);
		}
	}

	/**
	 * A closed door faces its low two bits; a swung door faces one step further. For example meta
	 * 7 gives (7 + 1) & 3 = 0, and the top flag never reaches these bits.
	 */
	private final int getDoorFacing(int meta) {
		if ((meta & HIDDENDOOR_FLAG_SWING) == 0)
			return meta & 0x3;
		return (meta + 1) & 0x3;
	}

	/**
	 * Determines which corner the hinge(s) are from the block's metadata
	 */
	private final int getDoorHingeCorner(int meta) {
		// Swinging leaves the low two bits alone, so the hinge corner stays fixed while
		// getDoorFacing turns the face.
		return (meta & 0x3);
	}

	/**
	 * Tells whether a door with this hinge can meet another door across the given side; each
	 * corner accepts two sides from 2 to 5, for example NE accepts 2 and 4. getDoorState uses it
	 * to settle state from neighbouring doors.
	 */
	private final boolean canDoorSealSide(int blockMetadata, int side) {
		switch (getDoorHingeCorner(blockMetadata)) {
			case HIDDENDOOR_HINGE_NE:
				switch (side) {
					case 2:
					case 4:
						return true;
				}
				return false;
			case HIDDENDOOR_HINGE_SE:
				switch (side) {
					case 2:
					case 5:
						return true;
				}
				return false;
			case HIDDENDOOR_HINGE_SW:
				switch (side) {
					case 3:
					case 5:
						return true;
				}
				return false;
			case HIDDENDOOR_HINGE_NW:
				switch (side) {
					case 3:
					case 4:
						return true;
				}
				return false;
		}
		return false;
	}

	/**
	 * Works out whether the door at the lower-half position is closed or open from the walls
	 * around it; the metadata is masked to its low three bits, so the top flag is ignored.
	 */
	private int getDoorState(World world, int x, int y, int z, int blockMetadata) {
		// x1/z1: hinge side, x2/z2: opposite side, x3/z3: front, x4/z4: back
		int sideFront, sideHinge, x1, z1, x2, z2, x3, z3, x4, z4;
		boolean leftHinged = true;
		// Each pair of cases shares its layout: the swung value drops through with leftHinged
		// false, which swaps the hinge and opposite cells. NORTH_NE, for example, has the hinge
		// wall at z - 1 and the front wall at x - 1.
		switch (blockMetadata & HIDDENDOOR_MASK) {
			case HIDDENDOOR_NORTH_NW:
				leftHinged = false;
			case HIDDENDOOR_NORTH_NE:
				x1 = x;
				x2 = x;
				if (leftHinged) {
					sideHinge = 2;
					z1 = z - 1;
					z2 = z + 1;
				} else {
					sideHinge = 3;
					z1 = z + 1;
					z2 = z - 1;
				}
				sideFront = 4;
				x3 = x - 1;
				z3 = z;
				x4 = x + 1;
				z4 = z;
				break;
			case HIDDENDOOR_EAST_NE:
				leftHinged = false;
			case HIDDENDOOR_EAST_SE:
				z1 = z;
				z2 = z;
				if (leftHinged) {
					sideHinge = 5;
					x1 = x + 1;
					x2 = x - 1;
				} else {
					sideHinge = 4;
					x1 = x - 1;
					x2 = x + 1;
				}
				sideFront = 2;
				x3 = x;
				z3 = z - 1;
				x4 = x;
				z4 = z + 1;
				break;
			case HIDDENDOOR_SOUTH_SE:
				leftHinged = false;
			case HIDDENDOOR_SOUTH_SW:
				x1 = x;
				x2 = x;
				if (leftHinged) {
					sideHinge = 3;
					z1 = z + 1;
					z2 = z - 1;
				} else {
					sideHinge = 2;
					z1 = z - 1;
					z2 = z + 1;
				}
				sideFront = 5;
				x3 = x + 1;
				z3 = z;
				x4 = x - 1;
				z4 = z;
				break;
			case HIDDENDOOR_WEST_SW:
				leftHinged = false;
			case HIDDENDOOR_WEST_NW:
				z1 = z;
				z2 = z;
				if (leftHinged) {
					sideHinge = 4;
					x1 = x - 1;
					x2 = x + 1;
				} else {
					sideHinge = 5;
					x1 = x + 1;
					x2 = x - 1;
				}
				sideFront = 3;
				x3 = x;
				z3 = z + 1;
				x4 = x;
				z4 = z - 1;
				break;
			default:
				throw mod_BetterBlocks.BadArg("metadata", blockMetadata);
		}
		// Each wall is tested at both door heights on the face returned by invertSide for that
		// side number.
		boolean hingeLower = isBlockSideSolid(world, x1, y, z1, invertSide(sideHinge));
		boolean hingeUpper = isBlockSideSolid(world, x1, y + 1, z1, invertSide(sideHinge));
		boolean frontLower = isBlockSideSolid(world, x3, y, z3, invertSide(sideFront));
		boolean frontUpper = isBlockSideSolid(world, x3, y + 1, z3, invertSide(sideFront));
		boolean hingeSolid = hingeLower && hingeUpper;
		boolean frontSolid = frontLower && frontUpper;
		// Checks run from strongest to weakest clue. A full wall on one side only decides first,
		// then one wall block on one side only, then neighbouring doors across, then partial walls
		// against a full wall, and last doors in the hinge or front cell. For example, two solid
		// blocks on the hinge side and nothing in front give STATE_CLOSED.
		if (frontSolid && !hingeSolid)
			return STATE_OPENED;
		if (hingeSolid && !frontSolid)
			return STATE_CLOSED;
		if ((frontLower || frontUpper) && !hingeSolid)
			return STATE_OPENED;
		if ((hingeLower || hingeUpper) && !frontSolid)
			return STATE_CLOSED;
		if (isLowerDoor(world, x2, y, z2) && canDoorSealSide(blockMetadata, sideFront))
			return STATE_CLOSED;
		if (isLowerDoor(world, x4, y, z4) && canDoorSealSide(blockMetadata, sideHinge))
			return STATE_OPENED;
		if ((frontLower || frontUpper) && hingeSolid)
			return STATE_OPENED;
		if ((hingeLower || hingeUpper) && frontSolid)
			return STATE_CLOSED;
		if (isLowerDoor(world, x1, y, z1) && canDoorSealSide(blockMetadata, sideFront))
			return STATE_CLOSED;
		if (isLowerDoor(world, x3, y, z3) && canDoorSealSide(blockMetadata, sideHinge))
			return STATE_OPENED;
		return STATE_UNKNOWN;
	}

	private void setDoorState(World world, int x, int y, int z, int blockMetadata, int newState) {
		// When the state cannot be read and the door is not swung, an open or toggle request still
		// goes ahead, but a close request does nothing. STATE_INVERT never equals a read state, so
		// it always toggles.
		int curState = getDoorState(world, x, y, z, blockMetadata);
		// With no walls to read it from, a door swung by an earlier request counts as open.
		if (curState == STATE_UNKNOWN && (blockMetadata & HIDDENDOOR_FLAG_SWING) == HIDDENDOOR_FLAG_SWING)
			curState = STATE_OPENED;
		if (curState == STATE_UNKNOWN && newState == STATE_CLOSED)
			return;
		if (curState == newState)
			return;

		// An invert request opens a door that is not open.
		if (newState == STATE_OPENED || (newState == STATE_INVERT && curState != STATE_OPENED))
			world.playSoundEffect(x + 0.5D, y + 0.5D, z + 0.5D, "random.door_open", 1.0F, world.rand.nextFloat() * 0.1F + 0.9F);
		else
			world.playSoundEffect(x + 0.5D, y + 0.5D, z + 0.5D, "random.door_close", 1.0F, world.rand.nextFloat() * 0.1F + 0.9F);
		// Both halves take the lower half's metadata with the swing bit flipped, so they keep the
		// same hinge; meta 0 becomes 4 below and 12 above.
		world.setBlockMetadata(x, y, z, (blockMetadata ^ HIDDENDOOR_FLAG_SWING) & ~HIDDENDOOR_FLAG_TOP);
		world.setBlockMetadata(x, y + 1, z, (blockMetadata ^ HIDDENDOOR_FLAG_SWING) | HIDDENDOOR_FLAG_TOP);
		// The metadata writes above send no updates, so both cells are updated here by hand and
		// the two-cell range is marked for redraw.
		world.notifyBlockOfNeighborChange(x, y, z, world.getBlockId(x, y, z));
		world.notifyBlockOfNeighborChange(x, y + 1, z, world.getBlockId(x, y + 1, z));
		world.markBlockRangeForRenderUpdate(x, y, z, x, y + 1, z);
	}

	/**
	 * Reads only the open bit of the metadata passed in; the world and position arguments are not
	 * used.
	 */
	private boolean isGateOpen(World world, int x, int y, int z, int blockMetadata) {
		return (blockMetadata & META_GATE_FLAG_OPEN) == META_GATE_FLAG_OPEN;
	}

	private void setGateState(World world, int x, int y, int z, int blockMetadata, int newState) {
		// A request for the current state returns at once, while STATE_INVERT always toggles. The
		// sound follows the state before the change.
		boolean openState = isGateOpen(world, x, y, z, blockMetadata);
		if (newState != STATE_INVERT && openState == (newState == STATE_OPENED))
			return;
		if (!openState)
			world.playSoundEffect(x + 0.5D, y + 0.5D, z + 0.5D, "random.door_open", 1.0F, world.rand.nextFloat() * 0.1F + 0.9F);
		else
			world.playSoundEffect(x + 0.5D, y + 0.5D, z + 0.5D, "random.door_close", 1.0F, world.rand.nextFloat() * 0.1F + 0.9F);
		// Flipping with XOR only changes the open bit, so the facing bits and the bits above stay
		// as they were.
		world.setBlockMetadataWithNotify(x, y, z, blockMetadata ^ META_GATE_FLAG_OPEN);
		world.markBlockRangeForRenderUpdate(x, y, z, x, y, z);
	}

	/**
	 * Reads only the open bit of the metadata passed in, like isGateOpen.
	 */
	private boolean isTrapdoorOpen(World world, int x, int y, int z, int blockMetadata) {
		return (blockMetadata & META_TRAPDOOR_FLAG_OPEN) == META_TRAPDOOR_FLAG_OPEN;
	}

	private void setTrapdoorState(World world, int x, int y, int z, int blockMetadata, int newState) {
		// Same rule as setGateState: only a change of state or an invert request does anything,
		// and the XOR keeps the hinge bits and the trapdoor flag.
		boolean openState = isTrapdoorOpen(world, x, y, z, blockMetadata);
		if (newState != STATE_INVERT && openState == (newState == STATE_OPENED))
			return;
		if (!openState)
			world.playSoundEffect(x + 0.5D, y + 0.5D, z + 0.5D, "random.door_open", 1.0F, world.rand.nextFloat() * 0.1F + 0.9F);
		else
			world.playSoundEffect(x + 0.5D, y + 0.5D, z + 0.5D, "random.door_close", 1.0F, world.rand.nextFloat() * 0.1F + 0.9F);
		world.setBlockMetadataWithNotify(x, y, z, blockMetadata ^ META_TRAPDOOR_FLAG_OPEN);
		world.markBlockRangeForRenderUpdate(x, y, z, x, y, z);
	}

	/**
	 * Determines and returns the sprite (like type) of the block
	 */
	public final int determineType(IBlockAccess blockAccess, int x, int y, int z, int meta) {
		// Bit 8 marks upper door halves and every trapdoor. A flagged cell above a same-ID cell
		// without the flag is an upper half, and otherwise a trapdoor. An unflagged cell below a
		// flagged same-ID cell is a lower half, and otherwise a gate. The place routines refuse
		// stacks that would break this reading.
		if ((meta & 8) == HIDDENDOOR_FLAG_TOP) {
			int otherID = blockAccess.getBlockId(x, y - 1, z);
			int otherMeta = blockAccess.getBlockMetadata(x, y - 1, z);
			return (blockID == otherID && (otherMeta & HIDDENDOOR_FLAG_TOP) != HIDDENDOOR_FLAG_TOP) ? TYPE_HIDDENDOOR_UPPER : TYPE_TRAPDOOR;
		}
		else {
			int otherID = blockAccess.getBlockId(x, y + 1, z);
			int otherMeta = blockAccess.getBlockMetadata(x, y + 1, z);
			return (blockID == otherID && (otherMeta & HIDDENDOOR_FLAG_TOP) == HIDDENDOOR_FLAG_TOP) ? TYPE_HIDDENDOOR_LOWER : TYPE_GATE;
		}
	}

	/**
	 * Convenience overload that reads the cell's own metadata first.
	 */
	public final int determineType(IBlockAccess blockAccess, int x, int y, int z) {
		return determineType(blockAccess, x, y, z, blockAccess.getBlockMetadata(x, y, z));
	}

	private final boolean onPlaceDoorAt(World world, int x, int y, int z, int direction) {
		// -1 means no hinge has been chosen yet; both cells are written only once a value from 0
		// to 7 is set.
		int blockMetadata = -1;
		// Rejects y of 127 or more so the upper half at y + 1 is at most 127, and needs both cells
		// free.
		if (y >= 127 || !canPlaceBlockAt(world, x, y, z) || !canPlaceBlockAt(world, x, y + 1, z))
			return false;
		boolean supportBelow = isBlockSideSolid(world, x, y - 1, z, 1);
		int offX = 0, offZ = 0;
		boolean hinge0ok1, hinge0ok2, hinge1ok1, hinge1ok2;
		int hinge0, hinge1;
		// For each direction, hinge0 is a closed value and hinge1 a swung value with the other
		// hinge, each with a wall test at both heights. off points to the cell where a pairing
		// door would stand; for direction 1, hinge0 is 3, hinge1 is 6 and offX is 1.
		switch (direction) {
			case 0:
				hinge0 = 2;
				hinge0ok1 = isBlockSideSolid(world, x, y, z + 1, 2);
				hinge0ok2 = isBlockSideSolid(world, x, y + 1, z + 1, 2);
				hinge1 = 5;
				hinge1ok1 = isBlockSideSolid(world, x, y, z - 1, 3);
				hinge1ok2 = isBlockSideSolid(world, x, y + 1, z - 1, 3);
				offZ = -1;
				break;
			case 1:
				hinge0 = 3;
				hinge0ok1 = isBlockSideSolid(world, x - 1, y, z, 5);
				hinge0ok2 = isBlockSideSolid(world, x - 1, y + 1, z, 5);
				hinge1 = 6;
				hinge1ok1 = isBlockSideSolid(world, x + 1, y, z, 4);
				hinge1ok2 = isBlockSideSolid(world, x + 1, y + 1, z, 4);
				offX = 1;
				break;
			case 2:
				hinge0 = 0;
				hinge0ok1 = isBlockSideSolid(world, x, y, z - 1, 3);
				hinge0ok2 = isBlockSideSolid(world, x, y + 1, z - 1, 3);
				hinge1 = 7;
				hinge1ok1 = isBlockSideSolid(world, x, y, z + 1, 2);
				hinge1ok2 = isBlockSideSolid(world, x, y + 1, z + 1, 2);
				offZ = 1;
				break;
			case 3:
				hinge0 = 1;
				hinge0ok1 = isBlockSideSolid(world, x + 1, y, z, 4);
				hinge0ok2 = isBlockSideSolid(world, x + 1, y + 1, z, 4);
				hinge1 = 4;
				hinge1ok1 = isBlockSideSolid(world, x - 1, y, z, 5);
				hinge1ok2 = isBlockSideSolid(world, x - 1, y + 1, z, 5);
				offX = -1;
				break;
			default:
				throw mod_BetterBlocks.BadArg("directionXZ", direction);
		}
		// A door on the +off side holding hinge1 makes this one take hinge0, mirroring it into a
		// pair. A door on the -off side holding hinge0 makes this one take hinge1. Either needs
		// one hinge wall or floor support.
		if (isLowerDoor(world, x + offX, y, z + offZ)) {
			int doorMeta = world.getBlockMetadata(x + offX, y, z + offZ);
			if (doorMeta == hinge1) {
				if (!hinge0ok1 && !hinge0ok2 && !supportBelow)
					return false;
				blockMetadata = hinge0;
			}
		}
		if (blockMetadata == -1 && isLowerDoor(world, x - offX, y, z - offZ)) {
			int doorMeta = world.getBlockMetadata(x - offX, y, z - offZ);
			if (doorMeta == hinge0) {
				if (!hinge1ok1 && !hinge1ok2 && !supportBelow)
					return false;
				blockMetadata = hinge1;
			}
		}
		// With no door to pair with, the order is: full hinge0 wall, full hinge1 wall, part of
		// either, then the floor alone as hinge0. For direction 1 with only x + 1 solid at both
		// heights, the result is 6, and the upper half gets 14.
		if (blockMetadata == -1) {
			if (hinge0ok1 && hinge0ok2)
				blockMetadata = hinge0;
			else if (hinge1ok1 && hinge1ok2)
				blockMetadata = hinge1;
			else if (hinge0ok1 || hinge0ok2)
				blockMetadata = hinge0;
			else if (hinge1ok1 || hinge1ok2)
				blockMetadata = hinge1;
			else if (!supportBelow)
				return false;
			else
				blockMetadata = hinge0;
		}
		if (blockMetadata == -1)
			return false;
		world.setBlockAndMetadata(x, y, z, blockID, blockMetadata);
		world.setBlockAndMetadata(x, y + 1, z, blockID, blockMetadata | HIDDENDOOR_FLAG_TOP);
		return true;
	}

	/**
	 * Places the gate without checking support; the next neighbour change breaks it if hasSupport
	 * finds nothing.
	 */
	private final boolean onPlaceGateAt(World world, int x, int y, int z, int direction) {
		int metadata = -1;
		if (!canPlaceBlockAt(world, x, y, z))
			return false;
		// A gate under a same-ID trapdoor would make that trapdoor read as an upper door half in
		// determineType, so that stack is refused.
		if (world.getBlockId(x, y + 1, z) == blockID && (world.getBlockMetadata(x, y + 1, z) & BetterBlockHidden.META_TRAPDOOR_FLAG) == BetterBlockHidden.META_TRAPDOOR_FLAG)
			return false;
		// Facing north or south gives value 1, running along z, and east or west gives value 0,
		// running along x, so the gate crosses the player's view.
		switch (direction) {
			case BetterBlockHidden.HIDDENDOOR_FACE_NORTH:
			case BetterBlockHidden.HIDDENDOOR_FACE_SOUTH:
				metadata = BetterBlockHidden.META_GATE_EW;
				break;
			case BetterBlockHidden.HIDDENDOOR_FACE_EAST:
			case BetterBlockHidden.HIDDENDOOR_FACE_WEST:
				metadata = BetterBlockHidden.META_GATE_NS;
				break;
			default:
				throw mod_BetterBlocks.BadArg("directionXZ", direction);
		}
		if (metadata == -1)
			return false;
		world.setBlockAndMetadata(x, y, z, blockID, metadata);
		return true;
	}

	private final boolean onPlaceTrapdoorAt(World world, int x, int y, int z, int direction) {
		int metadata = -1;
		if (!canPlaceBlockAt(world, x, y, z))
			return false;
		// A trapdoor over a same-ID cell without the trapdoor flag, such as a gate, would read as
		// an upper door half in determineType, so that stack is refused.
		if (world.getBlockId(x, y - 1, z) == blockID && (world.getBlockMetadata(x, y - 1, z) & BetterBlockHidden.META_TRAPDOOR_FLAG) != BetterBlockHidden.META_TRAPDOOR_FLAG)
			return false;
		// Each direction gives one hinge value and needs a floor top face or the side wall for
		// that hinge; direction 3 also accepts the top face of the block at z + 1 one level down.
		switch (direction) {
			case 0:
				if (isBlockSideSolid(world, x, y - 1, z, 1) || isBlockSideSolid(world, x - 1, y, z, 5))
					metadata = META_TRAPDOOR_NORTH;
				break;
			case 1:
				if (isBlockSideSolid(world, x, y - 1, z, 1) || isBlockSideSolid(world, x, y, z - 1, 3))
					metadata = META_TRAPDOOR_EAST;
				break;
			case 2:
				if (isBlockSideSolid(world, x, y - 1, z, 1) || isBlockSideSolid(world, x + 1, y, z, 4))
					metadata = META_TRAPDOOR_SOUTH;
				break;
			case 3:
				if (isBlockSideSolid(world, x, y - 1, z, 1) || isBlockSideSolid(world, x, y, z + 1, 2) || isBlockSideSolid(world, x, y - 1, z + 1, 1))
					metadata = META_TRAPDOOR_WEST;
				break;
			default:
				throw mod_BetterBlocks.BadArg("directionXZ", direction);
		}
		if (metadata == -1)
			return false;
		// The trapdoor flag is always set, and it is what determineType reads as bit 8.
		world.setBlockAndMetadata(x, y, z, blockID, metadata | META_TRAPDOOR_FLAG);
		return true;
	}

	/**
	 * Base blocks in material row order 0 to 6, matching the row numbers Init passes to the
	 * constructor.
	 */
	private static final Block[]			BlockBase				= { Block.planks, Block.ironBlock, Block.stone, Block.cobblestone, Block.brick, Block.sandstone, Block.cobblestoneMossy };
	/**
	 * One row per material and one column per item damage: gate, trapdoor, hidden door.
	 */
	private static final String[][]			BlockNames				= { { "Wooden Gate", "Wooden Trapdoor", "Hidden Wooden Door" },
			{ "Iron Gate", "Iron Trapdoor", "Hidden Iron Door" }, { "Stone Gate", "Stone Trapdoor", "Hidden Stone Door" },
			{ "Cobblestone Gate", "Cobblestone Trapdoor", "Hidden Cobblestone Door" },
			{ "Brick Gate", "Brick Trapdoor", "Hidden Brick Door" },
			{ "Sandstone Gate", "Sandstone Trapdoor", "Hidden Sandstone Door" },
			{ "Moss Gate", "Moss Trapdoor", "Hidden Moss Door" } };

}
