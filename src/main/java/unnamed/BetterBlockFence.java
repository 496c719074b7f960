/*
 * Replaces the wooden fence block with one whose metadata, 0 to 14, picks one of fifteen base
 * blocks for its texture, name, drops and crafting recipes, and draws it with its own model.
 * Static flags hold the fence options: SetupConfig declares them with their current values as
 * defaults, LoadConfig reads them back, and Init and ModsLoaded act on UseBetterFences, so they
 * see the loaded value only if LoadConfig ran first. ConnectsTo decides, one horizontal side at a
 * time, whether a fence joins its neighbour. Both the selection bounds and the world rendering use
 * it, so shape and picture agree.
 */
package unnamed;
import net.minecraft.src.*;

import java.util.Random;

public class BetterBlockFence extends BetterBlockSubType
{
	/**
	 * Render type returned by getRenderType. It keeps 11 unless Init replaces it with an ID
	 * allocated through ModLoader.
	 */
	public static int modelID = 11;
	
	/**
	 * Options read by ConnectsTo on every call, so a change to one affects the shape of every
	 * fence the next time bounds or rendering are computed.
	 */
	public static boolean UseBetterFences = true;
	public static boolean ConnectSolidBlocks = true;
	public static boolean ConnectSameMaterial = true;
	public static boolean ConnectSoilBlocks = false;
	public static boolean ConnectDifferentFence = false;
	
	/**
	 * Each call passes section, key, default value as text, and a description. The master switch
	 * passes null as its description and lives in a separate section from the connection options.
	 */
	public static final void SetupConfig()
	{
		// Setup configuration categories.
		mod_BetterBlocks.SetupConfig("bBetter Blocks", 	"useBetterFences", 			Boolean.toString(UseBetterFences),			null);
		mod_BetterBlocks.SetupSection("dBetter Fences", "Setting all of the folowing to 'false' will make them work as they do in regular Minecraft.");
		mod_BetterBlocks.SetupConfig("dBetter Fences", 	"fenceConnectSolidBlocks", 	Boolean.toString(ConnectSolidBlocks),		"Fences will connect to any other solid block (ANY Fence -> Stone, etc.)");
		mod_BetterBlocks.SetupConfig("dBetter Fences", 	"fenceConnectSameMaterial", Boolean.toString(ConnectSameMaterial),		"Fences will connect to solid blocks of the same material (Brick Fence -> Brick Block, etc.)");
		mod_BetterBlocks.SetupConfig("dBetter Fences", 	"fenceConnectSoilBlocks", 	Boolean.toString(ConnectSoilBlocks),		"Fences will connect to any kind of soil (dirt, grass, gravel, sand, farmland.)");
		mod_BetterBlocks.SetupConfig("dBetter Fences", 	"fenceConnectDifferentFence",	Boolean.toString(ConnectDifferentFence),	"Fences will connect to other fences of a different type (Brick Fence -> Gold Fence, etc.)");

	}
	
	/**
	 * Each current field value is passed as the fallback. A key that is missing therefore leaves
	 * the field unchanged.
	 */
	public static final void LoadConfig()
	{
		UseBetterFences = mod_BetterBlocks.GetBoolean("bBetter Blocks", "useBetterFences", UseBetterFences);
		ConnectSolidBlocks = mod_BetterBlocks.GetBoolean("dBetter Fences", "fenceConnectSolidBlocks", ConnectSolidBlocks);
		ConnectSameMaterial = mod_BetterBlocks.GetBoolean("dBetter Fences", "fenceConnectSameMaterial", ConnectSameMaterial);
		ConnectSoilBlocks = mod_BetterBlocks.GetBoolean("dBetter Fences", "fenceConnectSoilBlocks", ConnectSoilBlocks);
		ConnectDifferentFence = mod_BetterBlocks.GetBoolean("dBetter Fences", "fenceConnectDifferentFence", ConnectDifferentFence);
	}
	
	/**
	 * When better fences are off, modelID keeps its default and no ID is allocated.
	 */
	public static final void Init(mod_BetterBlocks mod)
	{
		// Allocate required unique ID numbers.
		if (UseBetterFences)
			modelID = ModLoader.getUniqueBlockModelID(mod, true);
	}
	
	public static final void ModsLoaded(mod_BetterBlocks mod)
	{
		// Only with better fences enabled is the block swapped. Otherwise just the optional stick
		// recipe is added.
		if (UseBetterFences)
		{
			// Remove old recipe.
			final int blockID = Block.fence.blockID;
			// Removes the recipe giving two plain fences so the stick recipe below, with the same
			// output, is the only one left.
			mod_BetterBlocks.RemoveRecipe(new ItemStack(Block.fence,2,0));
			
			// Replace the old, boring block.
			mod_BetterBlocks.RemoveBlock(Block.fence);
			// The replacement takes the old fence's block ID, which is why blockID was captured
			// before removal and reused in every ItemStack below.
			ModLoader.RegisterBlock(new BetterBlockFence(Block.fence), BetterItemSubType.class);
			
			// Set names for fence types.
			for (int i = 0; i < BlockNames.length; i++)
				ModLoader.AddName(new ItemStack(blockID,1,i), BlockNames[i]);

			// Log Fences
			ModLoader.AddRecipe(new ItemStack(blockID,4,4), new Object[] { "###", " # ", '#', new ItemStack(Block.wood,1,BlockBaseMeta[4]) });
			// Each log fence uses wood with the metadata stored in BlockBaseMeta. For example,
			// metadata 5 takes wood metadata 1, so each log type gets its own fence.
			ModLoader.AddRecipe(new ItemStack(blockID,4,5), new Object[] { "###", " # ", '#', new ItemStack(Block.wood,1,BlockBaseMeta[5]) });
			ModLoader.AddRecipe(new ItemStack(blockID,4,6), new Object[] { "###", " # ", '#', new ItemStack(Block.wood,1,BlockBaseMeta[6]) });
			
			// Plank Fence
			ModLoader.AddRecipe(new ItemStack(blockID,2,0), new Object[] { "###", " # ", '#', Item.stick });
			// The "###"/" # " pattern uses four items. Planks yield four fences, while sticks
			// yield only two.
			ModLoader.AddRecipe(new ItemStack(blockID,4,0), new Object[] { "###", " # ", '#', Block.planks });
			
			if (mod_BetterBlocks.AddReverseRecpies)
			{
					// Reverse recipes turn one fence back into one base item. One plank fence
					// gives two sticks, matching the two fences four sticks made.
					ModLoader.AddRecipe(new ItemStack(Block.wood,1,BlockBaseMeta[4]), new Object[] { "#", '#', new ItemStack(blockID, 1, 4)	});
					ModLoader.AddRecipe(new ItemStack(Block.wood,1,BlockBaseMeta[5]), new Object[] { "#", '#', new ItemStack(blockID, 1, 5)	});
					ModLoader.AddRecipe(new ItemStack(Block.wood,1,BlockBaseMeta[6]), new Object[] { "#", '#', new ItemStack(blockID, 1, 6)	});
					ModLoader.AddRecipe(new ItemStack(Item.stick,2), new Object[] { "#", '#', new ItemStack(blockID, 1, 0)	});
			}
			
			// Metal fences.
			ModLoader.AddRecipe(new ItemStack(blockID,4,7), new Object[] { "###", " # ", '#', Item.ingotIron });
			// Metal and gem fences cost one ingot or gem each, four for four.
			ModLoader.AddRecipe(new ItemStack(blockID,4,8), new Object[] { "###", " # ", '#', Item.ingotGold });
			ModLoader.AddRecipe(new ItemStack(blockID,4,9), new Object[] { "###", " # ", '#', Item.diamond });
			
			ModLoader.AddRecipe(new ItemStack(blockID,4,11), new Object[] { "###", " # ", '#', Item.brick });
			ModLoader.AddRecipe(new ItemStack(blockID,4,10), new Object[] { "###", " # ", '#', new ItemStack(Item.dyePowder,1,4) });
			
			// A storage block holds nine items, so four blocks give 36 fences, the same rate as
			// the ingot recipes above.
			ModLoader.AddRecipe(new ItemStack(blockID,36,7), new Object[] { "###", " # ", '#', ironBlock });
			ModLoader.AddRecipe(new ItemStack(blockID,36,8), new Object[] { "###", " # ", '#', blockGold });
			ModLoader.AddRecipe(new ItemStack(blockID,36,9), new Object[] { "###", " # ", '#', blockDiamond });
			
			// Only the brick-block recipe yields 16 rather than 36.
			ModLoader.AddRecipe(new ItemStack(blockID,16,11), new Object[] { "###", " # ", '#', brick });
			ModLoader.AddRecipe(new ItemStack(blockID,36,10), new Object[] { "###", " # ", '#', blockLapis });
			
			if (mod_BetterBlocks.AddReverseRecpies)
			{
				ModLoader.AddRecipe(new ItemStack(Item.ingotIron,	1), new Object[] { "#", '#', new ItemStack(blockID, 1, 7) });
				ModLoader.AddRecipe(new ItemStack(Item.ingotGold,	1), new Object[] { "#", '#', new ItemStack(blockID, 1, 8) });
				ModLoader.AddRecipe(new ItemStack(Item.diamond,	1), new Object[] { "#", '#', new ItemStack(blockID, 1, 9) });
				ModLoader.AddRecipe(new ItemStack(Item.brick,	1), new Object[] { "#", '#', new ItemStack(blockID, 1, 11) });
				ModLoader.AddRecipe(new ItemStack(Item.dyePowder,	1,4), new Object[] { "#", '#', new ItemStack(blockID, 1, 10) });
			}
			
			// Stone-type fences
			ModLoader.AddRecipe(new ItemStack(Block.fence.blockID,4,1), new Object[] { "###", " # ", '#', sandstone	});
			// Stone-type fences use the base block itself, four blocks for four fences.
			ModLoader.AddRecipe(new ItemStack(Block.fence.blockID,4,2), new Object[] { "###", " # ", '#', stone	});
			ModLoader.AddRecipe(new ItemStack(Block.fence.blockID,4,3), new Object[] { "###", " # ", '#', cobblestone	});
			ModLoader.AddRecipe(new ItemStack(Block.fence.blockID,4,12), new Object[] { "###", " # ", '#', cobblestoneMossy	});
			ModLoader.AddRecipe(new ItemStack(Block.fence.blockID,4,13), new Object[] { "###", " # ", '#', obsidian	});
			ModLoader.AddRecipe(new ItemStack(Block.fence.blockID,4,14), new Object[] { "###", " # ", '#', netherrack	});
			
			if (mod_BetterBlocks.AddReverseRecpies)
			{
				// Each stone-type fence reverses to one of its base blocks.
				ModLoader.AddRecipe(new ItemStack(sandstone,1), new Object[] { "#", '#', new ItemStack(Block.fence.blockID, 1, 1) });
				ModLoader.AddRecipe(new ItemStack(stone,1), new Object[] { "#", '#', new ItemStack(Block.fence.blockID, 1, 2) });
				ModLoader.AddRecipe(new ItemStack(cobblestoneMossy,1), new Object[] { "#", '#', new ItemStack(Block.fence.blockID, 1, 12) });
				ModLoader.AddRecipe(new ItemStack(cobblestone,1), new Object[] { "#", '#', new ItemStack(Block.fence.blockID, 1, 3) });
				ModLoader.AddRecipe(new ItemStack(obsidian,1), new Object[] { "#", '#', new ItemStack(Block.fence.blockID, 1, 13) });
				ModLoader.AddRecipe(new ItemStack(netherrack,1), new Object[] { "#", '#', new ItemStack(Block.fence.blockID, 1, 14) });
			}
			
			
		} else if (mod_BetterBlocks.AddReverseRecpies)
		{
			// Allow reverse recipe to main wooden fence block.
			ModLoader.AddRecipe(new ItemStack(Item.stick,3), new Object[] { "#", '#', new ItemStack(Block.fence,1)	});
		}
	}
	
	/**
	 * All fence types share Material.wood, the wooden step sound and the hardness and resistance
	 * set here, whatever their base block. The name keeps the text after the first "tile.", and a
	 * name without that prefix makes split return one element, so the index throws.
	 */
	private BetterBlockFence(Block basedOn)
	{
		super(basedOn.blockID,basedOn.blockIndexInTexture,Material.wood);
		setHardness(0.6666667F);
		setResistance(13.333333F);
		// For example, a name such as "tile.fence" becomes "fence".
		setBlockName(basedOn.getBlockName().split("tile.",2)[1]);
		setStepSound(soundWoodFootstep);
	}
	
	@Override
	public final int idDropped(int metadata, Random random)
	{
		// Metadata whose base block is Block.blockSnow drops Item.snowball. Every other type drops this block.
		return BlockBase[metadata].blockID == Block.blockSnow.blockID ? Item.snowball.itemID : blockID;
	}
	
	@Override
	public final boolean isOpaqueCube()
	{
		return false;
	}
	
	@Override
	public final int damageDropped(int metadata)
	{
		// Types based on Block.blockSnow report metadata 0. The rest keep their own metadata.
		return BlockBase[metadata].blockID == Block.blockSnow.blockID ? 0 : metadata;
	}
	
	@Override
	public final String getProperName(int damage)
	{
		return BlockNames[damage];
	}
	
	@Override
	protected final Block basedOn(int metadata)
	{
		// Gives the base block for a metadata value. The subtype class uses it instead of this
		// fence's own properties.
		return BlockBase[metadata];
	}
	
	@Override
	public final boolean canSupportAttachment(IBlockAccess access, int x, int y, int z, int side){
		// Every side of every fence type reports that attachments are supported.
		return true;
	}
	
	@Override
	public final AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z)
	{
		// The collision box always fills the whole cell and stands 1.5 high, whatever the
		// connections. This is wider than the post-and-arm bounds used for selection.
		return AxisAlignedBB.getBoundingBoxFromPool(x,y,z,x+1,y+1.5,z+1);
	}
	
	@Override
	public final void setBlockBoundsBasedOnState(IBlockAccess access, int x, int y, int z)
	{
		// Side numbers are 2 = -Z, 3 = +Z, 4 = -X and 5 = +X, as set out in ConnectsTo.
		boolean conXneg = ConnectsTo(access,x,y,z,4);
		boolean conXpos = ConnectsTo(access,x,y,z,5);
		boolean conZneg = ConnectsTo(access,x,y,z,2);
		boolean conZpos = ConnectsTo(access,x,y,z,3);
		// The 0.375 to 0.625 post grows to the cell edge on each connected side. For example, a
		// fence joined only to -X gets bounds x 0 to 0.625 and z 0.375 to 0.625.
		setBlockBounds(conXneg ? 0f : 0.375f, 0f, conZneg ? 0f : 0.375f, conXpos ? 1f : 0.625f, 1f, conZpos ? 1f : 0.625f);
	}
	
	public final boolean renderAsNormalBlock(){
		return false;
	}
	
	@Override
	public final int getRenderType()
	{
		return modelID;
	}
	
	@Override
	public final int getBlockTextureFromSideAndMetadata(int side, int metadata)
	{
		// Delegates to the base block with the stored base metadata. For example, metadata 6 draws
		// wood with metadata 2.
		return BlockBase[metadata].getBlockTextureFromSideAndMetadata(side, BlockBaseMeta[metadata]);
	}

	public static final boolean render(RenderBlocks render, IBlockAccess access, int x, int y, int z, Block block)
	{
		// Post 0.25 wide. Bars 0.1875 high and 0.125 deep, so each bar spans 0.4375 to 0.5625
		// across the post, with bottoms at 0.375 and 0.75.
		final float postDiameter = 0.25f;
		final float postRadius = postDiameter * 0.5f;
		final float barHeight = postDiameter * 0.75f;
		final float barDepth = postRadius;
		final float barHalfDepth = barDepth * 0.5f;
		final float bar1OffsetY = 0.375f;
		final float bar2OffsetY = 0.75f;

		// Begin and finish bracket every renderMultiBlock call, and each call draws whatever
		// bounds were last set on the shared block.
		renderMultiBlockBegin(access, block, x, y, z);
		
		// Render main post.
		block.setBlockBounds(0.5f - postRadius, 0f, 0.5f - postRadius, 0.5f + postRadius, 1f, 0.5f + postRadius);
		renderMultiBlock(render, block, access, x, y, z);
		
		// Render lower and upper crossbars on each connected axis.
		boolean conXneg = ConnectsTo(access,x,y,z,4);
		boolean conXpos = ConnectsTo(access,x,y,z,5);
		boolean conZneg = ConnectsTo(access,x,y,z,2);
		boolean conZpos = ConnectsTo(access,x,y,z,3);
		
		// One bar spans the whole axis when either side connects. Its ends are cut back only on
		// the sides that do not connect.
		final boolean conX = conXneg || conXpos;
		final boolean conZ = conZneg || conZpos;
		
		if (conX)
		{
			// bar1OffsetY doubles as a horizontal offset because 0.375 is also the post's edge.
			// With only -X connected, x1 = 0 and x2 = 0.375, so the bar meets the post. With only
			// +X connected, it runs 0.625 to 1.
			final float x1 = conXneg ? 0f : 1f - bar1OffsetY;
			final float x2 = conXpos ? 1f : 0f + bar1OffsetY;
			
			// Lower crossbar.
			RenderSideMask = 0x3 << 4;
			block.setBlockBounds(x1, bar1OffsetY, 0.5f - barHalfDepth, x2, bar1OffsetY + barHeight, 0.5f + barHalfDepth);
			renderMultiBlock(render, block, access, x, y, z);
			
			// Upper crossbar.
			RenderSideMask = 0x3 << 4;
			block.setBlockBounds(x1, bar2OffsetY, 0.5f - barHalfDepth, x2, bar2OffsetY + barHeight, 0.5f + barHalfDepth);
			renderMultiBlock(render, block, access, x, y, z);
		}
		
		if (conZ)
		{
			final float z1 = conZneg ? 0f : 1f - bar1OffsetY;
			final float z2 = conZpos ? 1f : 0f + bar1OffsetY;
			
			// Lower crossbar.
			RenderSideMask = 0x3 << 2;
			block.setBlockBounds(0.5f - barHalfDepth, bar1OffsetY, z1, 0.5f + barHalfDepth, bar1OffsetY + barHeight, z2);
			renderMultiBlock(render, block, access, x, y, z);
			
			// Upper crossbar.
			RenderSideMask = 0x3 << 2;
			block.setBlockBounds(0.5f - barHalfDepth, bar2OffsetY, z1, 0.5f + barHalfDepth, bar2OffsetY + barHeight, z2);
			renderMultiBlock(render, block, access, x, y, z);
		}
		
		// Finish and return.
		return renderMultiBlockFinish();
	}
	
	/**
	 * The inventory icon draws two posts, at z 0 to 0.25 and 0.75 to 1, joined by two bars that
	 * run the full length of z, with the same bar sizes as the world model.
	 */
	public static final void renderInv(RenderBlocks render,	Block block, int damage)
	{
		final float postDiameter = 0.25f;
		final float postRadius = postDiameter * 0.5f;
		final float barHeight = postDiameter * 0.75f;
		final float barDepth = postRadius;
		final float barHalfDepth = barDepth * 0.5f;
		final float bar1OffsetY = 0.375f;
		final float bar2OffsetY = 0.75f;
		
		block.setBlockBounds(0.5f - postRadius, 0f, 0f, 0.5f + postRadius, 1f, postDiameter);
		renderBlockOnInventory(render, block, damage);
		
		block.setBlockBounds(0.5f - postRadius, 0f, 1f - postDiameter, 0.5f + postRadius, 1f, 1f);
		renderBlockOnInventory(render, block, damage);
		
		block.setBlockBounds(0.5f - barHalfDepth, bar1OffsetY, 0f, 0.5f + barHalfDepth, bar1OffsetY + barHeight, 1f);
		renderBlockOnInventory(render, block, damage);
			
		block.setBlockBounds(0.5f - barHalfDepth, bar2OffsetY, 0f, 0.5f + barHalfDepth, bar2OffsetY + barHeight, 1f);
		renderBlockOnInventory(render, block, damage);
	}
	
	/**
	 * Sides 0 and 1, the vertical ones, always count as connected. Each horizontal side maps to a
	 * neighbour offset and to nextSide, the neighbour's face turned toward this fence. Any other
	 * value throws.
	 */
	private static final boolean ConnectsTo(IBlockAccess access,int x,int y,int z, int thisSide)
	{
        int xOff = 0;
        int zOff = 0;
        int nextSide;
        
        switch(thisSide)
        {
        	case 0: return true;
        	case 1: return true;
        	case 2:
        		zOff = -1;
        		nextSide = 3;
        		break;
        	case 3:
        		zOff = 1;
        		nextSide = 2;
        		break;
        	case 4:
        		xOff = -1;
        		nextSide = 5;
        		break;
        	case 5:
        		xOff = 1;
        		nextSide = 4;
        		break;
        	default:
        		throw new IllegalArgumentException(mod_BetterBlocks.ModName() + " INTERNAL ERROR: bad side");
        }
        
        // The look-up assumes this position holds a fence. Its texture is used below as this
        // fence's material.
        final Block thisBlock = Block.blocksList[access.getBlockId(x,y,z)];
        final int thisMetadata = access.getBlockMetadata(x,y,z);
        final Block nextBlock = Block.blocksList[access.getBlockId(x + xOff,y,z + zOff)];
        final int nextMetadata = access.getBlockMetadata(x + xOff,y,z + zOff);
        
        // An empty or unknown neighbour id gives a null entry and never connects.
        if (nextBlock == null) return false;
        
        // Connect to compatible fence? Test for compatible fence.
        if (nextBlock instanceof BetterBlockFence)
        	return thisMetadata == nextMetadata ? true : ConnectDifferentFence;
        
        // Fence gates connect only along the axis the gate is facing.
        if (isGate(access, x + xOff, y, z + zOff))
        {
        	// Only the low two bits of the gate's metadata are tested. Value 0 joins fences to its
        	// -X or +X, and value 1 joins fences to its -Z or +Z. For example, a fence west of a
        	// gate with value 0 uses side 5, so nextSide is 4 and it connects. Values 2 and 3
        	// never connect.
        	switch(nextMetadata & 3)
        	{
        		case 0:
        			if (nextSide == 4 || nextSide == 5)
        				return true;
        			break;
        		case 1:
        			if (nextSide == 2 || nextSide == 3)
        				return true;
        			break;
        	}
        	return false;
        }
        
        // Connect to solid or non-solid material blocks? Test for solidness.
        if (!isBlockSideSolid(access, x + xOff, y, z + zOff, nextSide))
        	return false;
        
        // Check against configuration options.
        if (ConnectSolidBlocks)
        {
        	// With solid blocks allowed, soil is still refused unless ConnectSoilBlocks is set. A
        	// texture match with ConnectSameMaterial off also refuses.
        	if (!ConnectSoilBlocks)
        	{
        		// Soil-type materials.
        		Material material = nextBlock.blockMaterial;
		        if (material == Material.ground	|| material == Material.sand	|| material == Material.snow	|| material == Material.grassMaterial)
		        	return false;
        	}
        	
        	// "Same material" means the same texture index on the two facing sides. For example, a
        	// stone fence shows stone's texture, so it matches a stone block.
        	if (!ConnectSameMaterial && thisBlock.getBlockTextureFromSideAndMetadata(thisSide, thisMetadata) == nextBlock.getBlockTextureFromSideAndMetadata(nextSide, nextMetadata))
        		return false;
        	
        	return true;
        }
        
        // With ConnectSolidBlocks off, a solid neighbour still connects if it is soil and soil is
        // allowed, or if its facing texture matches and ConnectSameMaterial is set.
        if (ConnectSoilBlocks)
        {
        	// Soil-type materials.
        	Material material = nextBlock.blockMaterial;
	        if (material == Material.ground	|| material == Material.sand	|| material == Material.snow	|| material == Material.grassMaterial)
	        	return true;
        }
        
        if (ConnectSameMaterial && thisBlock.getBlockTextureFromSideAndMetadata(thisSide, thisMetadata) == nextBlock.getBlockTextureFromSideAndMetadata(nextSide, nextMetadata))
        	return true;
        
        return false;
	}
	
	/**
	 * BlockBase, BlockBaseMeta and BlockNames are parallel arrays indexed by fence metadata,
	 * matching the META_ constants. All three must keep 15 entries in the same order. Metadata
	 * above 14 throws in getProperName, basedOn and getBlockTextureFromSideAndMetadata.
	 */
	private static final Block[] BlockBase = { Block.planks, Block.sandstone, Block.stone, Block.cobblestone, Block.wood, Block.wood,
											Block.wood, Block.ironBlock, Block.blockGold, Block.blockDiamond, Block.blockLapis, Block.brick,
											Block.cobblestoneMossy, Block.obsidian, Block.netherrack	};
	/**
	 * Base block metadata for each fence type. Only the three log fences, indexes 4 to 6, use
	 * values other than 0.
	 */
	private static final int[] BlockBaseMeta = { 0, 0, 0, 0, 0, 1,
													2, 0, 0, 0, 0, 0,
													0	, 0, 0	};
	
	/**
	 * Display names, one per metadata. ModsLoaded registers each name with ModLoader, and
	 * getProperName returns it by index.
	 */
	public static final String[] BlockNames = {
		"Plank Fence",
		"Sandstone Fence",
		"Stone Fence",
		"Cobble Fence",
		"Spruce Fence",
		"Pine Fence",
		"Birch Fence",
		"Iron Fence",
		"Gold Fence",
		"Diamond Fence",
		"Lapis Fence",
		"Brick Fence",
		"Moss Fence",
		"Obsidian Fence",
		"Netherrack Fence"
	};
	
	/**
	 * Each value equals the index into the three parallel arrays and the metadata used in the
	 * recipes in ModsLoaded.
	 */
	public static final int
		META_PLANKS			= 0,
		META_SANDSTONE		= 1,
		META_CARVED			= 2,
		META_COBBLE			= 3,
		META_LOG_SPRUCE		= 4,
		META_LOG_PINE		= 5,
		META_LOG_BIRCH		= 6,
		META_IRON			= 7,
		META_GOLD			= 8,
		META_DIAMOND		= 9,
		META_LAPIS			= 10,
		META_BRICK			= 11,
		META_MOSSCOBBLE		= 12,
		META_OBSIDIAN		= 13,
		META_NETHERRACK		= 14;
}
