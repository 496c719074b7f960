/*
 * Replaces the ladder block with one whose metadata packs a material index (0 to 3) and a wall
 * side into four bits. The config hooks set the enable flag, Init reserves a render model ID and
 * ModsLoaded swaps in the new block with its names and recipes, so Init must run before the block
 * is drawn. Placement picks the wall side from the clicked face, a ladder directly above or below,
 * or the player's yaw. The bounds, the world renderer and the inventory renderer all read that
 * side to place a thin slab, two poles and four rungs.
 */
package unnamed;

import net.minecraft.src.AxisAlignedBB;
import net.minecraft.src.Block;
import net.minecraft.src.EntityPlayer;
import net.minecraft.src.IBlockAccess;
import net.minecraft.src.Item;
import net.minecraft.src.ItemStack;
import net.minecraft.src.Material;
import net.minecraft.src.MathHelper;
import net.minecraft.src.ModLoader;
import net.minecraft.src.RenderBlocks;
import net.minecraft.src.World;

public class BetterBlockLadder extends BetterBlockSubType
{
	// BetterBlocks - Replaces Ladder.
	public static int modelID = 8;

	public static boolean UseBetterLadder = true;

	public static final void SetupConfig()
	{
		mod_BetterBlocks.SetupConfig("bBetter Blocks", "useBetterLadder", Boolean.toString(UseBetterLadder), null);
	}

	public static final void LoadConfig()
	{
		UseBetterLadder = mod_BetterBlocks.GetBoolean("bBetter Blocks", "useBetterLadder", UseBetterLadder);
	}
	
	/**
	 * Only reserves a model ID; when the replacement is disabled, modelID stays as initialised.
	 */
	public static final void Init(mod_BetterBlocks mod)
	{
		if (UseBetterLadder)
			modelID = ModLoader.getUniqueBlockModelID(mod, true);
	}
	
	public static final void ModsLoaded(mod_BetterBlocks mod) 
	{
		if (UseBetterLadder)
		{
			// The vanilla ladder is removed before registering because the replacement reuses its
			// block ID.
			mod_BetterBlocks.RemoveBlock(Block.ladder);
			ModLoader.RegisterBlock(new BetterBlockLadder(Block.ladder), BetterItemSubType.class);
			// Names damage values 0 to 3, one per entry of BlockNames, which shares its index
			// order with BlockBase.
			for (int i = 0; i < BlockNames.length; i++)
				ModLoader.AddName(new ItemStack(Block.ladder.blockID, 1, i), BlockNames[i]);
	             
			// BetterBlocks - Custom ladder recipes
			ModLoader.AddRecipe(new ItemStack(Block.ladder.blockID, 6, 1), new Object[]
			{
				"# #",
				"###",
				"# #",
				Character.valueOf('#'), Item.ingotIron
			});
			ModLoader.AddRecipe(new ItemStack(Block.ladder.blockID, 6, 2), new Object[]
			{
				"# #",
				"###",
				"# #",
				Character.valueOf('#'), Block.stone
			});
			ModLoader.AddRecipe(new ItemStack(Block.ladder.blockID, 6, 3), new Object[]
			{
				"# #",
				"###",
				"# #",
				Character.valueOf('#'), Item.ingotGold
			});
			
			// BetterBlocks - Reverse recipes.
			if (mod_BetterBlocks.AddReverseRecpies)
			{
				// Reverse recipes turn one ladder back into one unit of its material, so six
				// ladders return six of the seven units used.
				ModLoader.AddRecipe(new ItemStack(Item.ingotIron, 1), new Object[]
				{
					"#",
					Character.valueOf('#'), new ItemStack(Block.ladder.blockID, 1, 1)
				});
				ModLoader.AddRecipe(new ItemStack(Block.stone, 1), new Object[]
				{
					"#",
					Character.valueOf('#'), new ItemStack(Block.ladder.blockID, 1, 2)
				});
				ModLoader.AddRecipe(new ItemStack(Item.ingotGold, 1), new Object[]
				{
					"#",
					Character.valueOf('#'), new ItemStack(Block.ladder.blockID, 1, 3)
				});
			}
		}
		
		// BetterBlocks - Reverse recipes.
		if (mod_BetterBlocks.AddReverseRecpies)
		{
			// Added whenever reverse recipes are on, even with the replacement disabled: one
			// ladder of any damage gives three sticks.
			ModLoader.AddRecipe(new ItemStack(Item.stick, 3), new Object[]
            {
                "#", 
                '#', Block.ladder
            });
		}
    }

	private BetterBlockLadder(int blockID, int textureIndex, Material material) 
	{
		super(blockID, textureIndex, material);
	}

	/**
	 * Copies ID, texture, material and step sound from the block it replaces; hardness is 1/3 and
	 * resistance 5.
	 */
	private BetterBlockLadder(Block basedOn) 
	{
		this(basedOn.blockID, basedOn.blockIndexInTexture, basedOn.blockMaterial);
		this.setHardness(50 / 150F);
		this.setResistance(25 / 5F);
		// Keeps the text after the first "tile." in the old name; a name without that prefix
		// leaves no second element to read.
		this.setBlockName(basedOn.getBlockName().split("tile.", 2)[1]);
		
		this.setStepSound(basedOn.stepSound);
	}
	
	@Override
	public boolean isOpaqueCube()
	{
		return false;
	}
	
	@Override
	public String getProperName(int damage)
	{
		// damage must be 0 to 3; other values index outside BlockNames.
		return BlockNames[damage];
	}
	
	@Override
	protected int getSubType(int metadata) 
	{
		// The material index doubles as the item subtype, so subtype 1 is the iron ladder in every
		// table here.
		return getMaterial(metadata);
	}

	@Override
	protected Block basedOn(int metadata) 
	{
		return BlockBase[getMaterial(metadata)];
	}

    /**
     * Returns a bounding box from the pool of bounding boxes (this means this box can change after the pool has been
     * cleared to be reused)
     */
	@Override
    public final AxisAlignedBB getSelectedBoundingBox(World world, int i, int j, int k)
    {
        // Block bounds are fields of the one shared block instance, so they are reset for this
        // position before the box is read.
        this.setBlockBoundsBasedOnState(world, i, j, k);
        return super.getSelectedBoundingBox(world, i, j, k);
    }
	
	/**
     * Uses the selection box as the collision box.
     */
	@Override
    public final AxisAlignedBB getCollisionBoundingBox(World world, int i, int j, int k)
    {
        // Same reset as above, then the selection box is returned as the collision box, so
        // entities collide with the thin slab and not a full cube.
        this.setBlockBoundsBasedOnState(world, i, j, k);
        return super.getSelectedBoundingBox(world, i, j, k);
    }
	
	@Override
    public final void setBlockBoundsBasedOnState(IBlockAccess access, int i, int j, int k)
    {
        int metadata = access.getBlockMetadata(i, j, k);
        // Each case places a 3/16 slab against one face: ATTACH_NORTH spans x 0.8125 to 1,
        // ATTACH_SOUTH x 0 to 0.1875, ATTACH_EAST z 0.8125 to 1, ATTACH_WEST z 0 to 0.1875.
        // getAttach masks with 3, so one case always matches.
        float width = 3 / 16F;
        switch (getAttach(metadata))
        {
            case ATTACH_NORTH:
                this.setBlockBounds(1.0F-width, 0, 0, 1, 1, 1);
                return;

            case ATTACH_SOUTH:
                this.setBlockBounds(0, 0, 0, width, 1, 1);
                return;

            case ATTACH_EAST:
            	this.setBlockBounds(0, 0, 1.0F-width, 1, 1, 1);
            	return;

            case ATTACH_WEST:
            	this.setBlockBounds(0, 0, 0, 1, 1, width);
            	return;
        }
    }

	@Override
	public boolean onPlacedByItem(int itemID, int damage, EntityPlayer player, World world, int x, int y, int z, int side) 
	{
		int attach;
		
		// Every "break placed" has set attach and skips the yaw fallback; a plain break leaves the
		// switch and falls through to it.
		placed:
		{
	        switch (side)
	        {
	        	// Face 0 copies the wall side of a ladder directly above, so a column keeps facing
	        	// one way; otherwise the yaw decides.
	        	case 0:
	        		// Continue the ladder above.
	        		if (Block.blocksList[world.getBlockId(x, y + 1, z)] instanceof BetterBlockLadder)
	        		{
	        			attach = getAttach(world.getBlockMetadata(x, y + 1, z));
	        			break placed;
	        		}
	        		break;
	        		
	            case 1:
	            	// Continue the ladder below.
	        		if (Block.blocksList[world.getBlockId(x, y - 1, z)] instanceof BetterBlockLadder)
	        		{
	        			attach = getAttach(world.getBlockMetadata(x, y - 1, z));
	        			break placed;
	        		}
	        		break;
	            	
	            // Faces 2 to 5 map straight to a wall side, so a ladder clicked onto a wall hugs
	            // that wall.
	            case 2: 
	            	attach = ATTACH_EAST; 
	            	break placed;
	            
	            case 3: 
	            	attach = ATTACH_WEST; 
	            	break placed;
	            
	            case 4: 
	            	attach = ATTACH_NORTH; 
	            	break placed;
	            
	            case 5:
	            	attach = ATTACH_SOUTH; 
	            	break placed;
	            
	            default: 
	            	break;
	        }
	        
	        // Otherwise attach according to the direction the player is facing.
	        int directionXZ = MathHelper.floor_double(player.rotationYaw * 4F / 360.0F - 0.5) & 3;
			
			switch (directionXZ)
			{
				case 0: attach = ATTACH_SOUTH; break;
				case 1: attach = ATTACH_WEST; break;
				case 2: attach = ATTACH_NORTH; break;
				case 3: attach = ATTACH_EAST; break;
				
				// Unreachable after the mask, but it lets attach count as definitely assigned
				// below.
				default:
					throw new IllegalArgumentException(mod_BetterBlocks.ModName() + ": invalid directionXY(" + directionXZ + ")");
			}
		}
        
        // The packed metadata, not the item damage, goes into the damage argument of the base
        // placement.
        return super.onPlacedByItem(itemID, calcMetadata(attach, damage), player, world, x, y, z, side);
	}
	
	/**
     * Is this block (a) opaque and (b) a full 1m cube?  This determines whether or not to render the shared face of two
     * adjacent blocks and also whether the player can attach torches, redstone wire, etc to this block.
     */
    public final boolean renderAsNormalBlock()
    {
        return false;
    }

    /**
     * Returns the render type (model) used for this block.
     */
	@Override
    public final int getRenderType()
    {
        return modelID;
    }
	
	public static boolean render(RenderBlocks render, IBlockAccess access, int x, int y, int z, Block block)
	{
		// All lengths are in sixteenths of a block; rungs sit 1/16 from the wall inside the
		// 3/16-deep poles.
		int metadata = access.getBlockMetadata(x, y, z);
		
        float poleOffset = 2 / 16F;
        float poleWidth = 2 / 16F;
        float poleDepth = 3 / 16F;
        float rungYOffset = 2 / 16F;
        float rungYSpace = 4 / 16F;
        float rungOffset = 1 / 16F;
        float rungDepth = 1 / 16F;
        float rungHeight = 1 / 16F;
        
        float minX;
        float maxX;
        float minZ;
        float maxZ;
        
        boolean connectLeft, connectRight;
        
        renderMultiBlockBegin(access, block, x, y, z);
        
        aoEnabled = false;
        RenderTextureFlipX = 255;
        RenderTextureFlipY = 255;
        
        renderMultiBlockBegin(access, block, x, y, z);

        // Each case sets the rung depth, then checks both neighbours along the wall; a neighbour
        // joins only if it is one of these ladders with identical metadata, so the same material
        // and side.
        switch (getAttach(metadata))
        {
            case ATTACH_NORTH:
                connectLeft = Block.blocksList[access.getBlockId(x, y, z - 1)] instanceof BetterBlockLadder && access.getBlockMetadata(x, y, z - 1) == metadata;
                connectRight = Block.blocksList[access.getBlockId(x, y, z + 1)] instanceof BetterBlockLadder && access.getBlockMetadata(x, y, z + 1) == metadata;
                minX = 1 - rungOffset - rungDepth;
                maxX = 1 - rungOffset;

                // A joined side drops its pole and runs the rung to the block edge; an open side
                // draws a pole 2/16 to 4/16 in from the edge and starts the rung at 1/16.
                if (connectLeft)
                {
                	minZ = 0;
                }
                else
                {
                	minZ = rungOffset;
                	block.setBlockBounds(1 - poleDepth, 0, poleOffset, 1, 1, poleOffset + poleWidth);
                	renderMultiBlock(render, block, access, x, y, z);
                }

                if (connectRight)
                {
                	maxZ = 1;
                }
                else
                {
                	maxZ = 1 - rungOffset;
                	block.setBlockBounds(1 - poleDepth, 0, 1 - poleOffset - poleWidth, 1, 1, 1 - poleOffset);
                	renderMultiBlock(render, block, access, x, y, z);
                }

                break;

            case ATTACH_SOUTH:
                connectLeft = Block.blocksList[access.getBlockId(x, y, z - 1)] instanceof BetterBlockLadder && access.getBlockMetadata(x, y, z - 1) == metadata;
                connectRight = Block.blocksList[access.getBlockId(x, y, z + 1)] instanceof BetterBlockLadder && access.getBlockMetadata(x, y, z + 1) == metadata;
                minX = rungOffset;
                maxX = rungOffset + rungDepth;

                if (connectLeft)
                {
                	minZ = 0;
                }
                else
                {
                	minZ = rungOffset;
                	block.setBlockBounds(0, 0, poleOffset, poleDepth, 1, poleOffset + poleWidth);
                	renderMultiBlock(render, block, access, x, y, z);
                }

                if (connectRight)
                {
                	maxZ = 1;
                }
                else
                {
                	maxZ = 1 - rungOffset;
                	block.setBlockBounds(0, 0, 1 - poleOffset - poleWidth, poleDepth, 1, 1 - poleOffset);
                	renderMultiBlock(render, block, access, x, y, z);
                }

                break;

            case ATTACH_EAST:
                connectLeft = Block.blocksList[access.getBlockId(x - 1, y, z)] instanceof BetterBlockLadder && access.getBlockMetadata(x - 1, y, z) == metadata;
                connectRight = Block.blocksList[access.getBlockId(x + 1, y, z)] instanceof BetterBlockLadder && access.getBlockMetadata(x + 1, y, z) == metadata;
                minZ = 1 - rungOffset - rungDepth;
                maxZ = 1 - rungOffset;

                if (connectLeft)
                {
                	minX = 0;
                }
                else
                {
                	minX = rungOffset;
                	block.setBlockBounds(poleOffset, 0, 1 - poleDepth, poleOffset + poleWidth, 1, 1);
                	renderMultiBlock(render, block, access, x, y, z);
                }

                if (connectRight)
                {
                	maxX = 1;
                }
                else
                {
                	maxX = 1 - rungOffset;
                	block.setBlockBounds(1 - poleOffset - poleWidth, 0, 1 - poleDepth, 1 - poleOffset, 1, 1);
                	renderMultiBlock(render, block, access, x, y, z);
                }

                break;
                
            case ATTACH_WEST:
                connectLeft = Block.blocksList[access.getBlockId(x - 1, y, z)] instanceof BetterBlockLadder && access.getBlockMetadata(x - 1, y, z) == metadata;
                connectRight = Block.blocksList[access.getBlockId(x + 1, y, z)] instanceof BetterBlockLadder && access.getBlockMetadata(x + 1, y, z) == metadata;
                minZ = rungOffset;
                maxZ = rungOffset + rungDepth;

                if (connectLeft)
                {
                	minX = 0;
                }
                else
                {
                	minX = rungOffset;
                	block.setBlockBounds(poleOffset, 0, 0, poleOffset + poleWidth, 1, poleDepth);
                	renderMultiBlock(render, block, access, x, y, z);
                }

                if (connectRight)
                {
                	maxX = 1;
                }
                else
                {
                	maxX = 1 - rungOffset;
                	block.setBlockBounds(1 - poleOffset - poleWidth, 0, 0, 1 - poleOffset, 1, poleDepth);
                	renderMultiBlock(render, block, access, x, y, z);
                }

                break;

            // Unreachable after masking with 3, but it keeps minX, maxX, minZ and maxZ definitely
            // assigned for the rungs below.
            default:
            	return false;
        }
        
        // Four 1/16-tall rungs at y 2/16, 6/16, 10/16 and 14/16, four sixteenths apart, each
        // spanning the extent fixed above.
        block.setBlockBounds(minX, rungYOffset, minZ, maxX, rungYOffset + rungHeight, maxZ);
        renderMultiBlock(render, block, access, x, y, z);
        
        block.setBlockBounds(minX, rungYOffset + rungYSpace, minZ, maxX, rungYOffset + rungHeight + rungYSpace, maxZ);
        renderMultiBlock(render, block, access, x, y, z);
        
        block.setBlockBounds(minX, rungYOffset + rungYSpace * 2.0F, minZ, maxX, rungYOffset + rungHeight + rungYSpace * 2.0F, maxZ);
        renderMultiBlock(render, block, access, x, y, z);
        
        block.setBlockBounds(minX, rungYOffset + rungYSpace * 3.0F, minZ, maxX, rungYOffset + rungHeight + rungYSpace * 3.0F, maxZ);
        renderMultiBlock(render, block, access, x, y, z);
        
        renderMultiBlockFinish();
        return true;
	}

	@Override
	public final int getIconMetadata(int damage) 
	{
		// Icons use the ATTACH_NORTH layout; for example, damage 2 (stone) gives (8 + 2 + 2) & 15
		// = 12.
		return calcMetadata(ATTACH_NORTH, damage);
	}
	
	/**
	 * Draws a free-standing ladder centred on x = 0.5, with poles at z 1/16 to 2/16 and 14/16 to
	 * 15/16 and rungs spanning the full z depth at y 1/16, 5/16, 9/16 and 13/16.
	 */
	public static void renderInv(RenderBlocks render, Block block, int metadata)
	{
		float minX;
        float maxX;
        
        float poleOffset = 1/16F;
        float poleWidth = 1/16F;
        float poleDepth = 3/16F;
        
        float rungYOffset = 1/16F;
        float rungYSpace = 4 / 16F;
        float rungDepth = 1 / 16F;
        float rungHeight = 1 / 16F; // how tall each rung is
        
        float poleDepthHalf = 3 / 32F; // poleDepth / 2
        float rungDepthHalf = 1 / 32F; // rungDepth / 2
        
        // minX and maxX are both reset before each part, so no part inherits the previous part's
        // width; poles run 0.40625 to 0.59375 and rungs 0.46875 to 0.53125.
        maxX = minX = 0.5F - poleDepthHalf;
        maxX += poleDepth;
        block.setBlockBounds(minX, 0, poleOffset, maxX, 1, poleOffset + poleWidth);
        renderBlockOnInventory(render, block, metadata);
        
        maxX = minX = 0.5F - poleDepthHalf;
        maxX += poleDepth;
        block.setBlockBounds(minX, 0, 1 - poleOffset - poleWidth, maxX, 1, 1 - poleOffset);
        renderBlockOnInventory(render, block, metadata);
        
        maxX = minX = 0.5F - rungDepthHalf;
        maxX += rungDepth;
        block.setBlockBounds(minX, rungYOffset, 0, maxX, rungYOffset + rungHeight, 1);
        renderBlockOnInventory(render, block, metadata);
        
        maxX = minX = 0.5F - rungDepthHalf;
        maxX += rungDepth;
        block.setBlockBounds(minX, rungYOffset + rungYSpace, 0, maxX, rungYOffset + rungYSpace + rungHeight, 1);
        renderBlockOnInventory(render, block, metadata);
        
        maxX = minX = 0.5F - rungDepthHalf;
        maxX += rungDepth;
        block.setBlockBounds(minX, rungYOffset + rungYSpace * 2.0F, 0, maxX, rungYOffset + rungYSpace * 2.0F + rungHeight, 1);
        renderBlockOnInventory(render, block, metadata);
        
        maxX = minX = 0.5F - rungDepthHalf;
        maxX += rungDepth;
        block.setBlockBounds(minX, rungYOffset + rungYSpace * 3.0F, 0, maxX, rungYOffset + rungYSpace * 3.0F + rungHeight, 1);
        renderBlockOnInventory(render, block, metadata);
	}

	/**
	 * Wall-side values in the low two bits of metadata; render and setBlockBoundsBasedOnState give
	 * each its own face.
	 */
	private static final int ATTACH_NORTH = 0;
	private static final int ATTACH_SOUTH = 1;
	private static final int ATTACH_EAST  = 2;
	private static final int ATTACH_WEST  = 3;
	
	/**
	 * Indexed by material index; stands in for the ladder wherever the base class needs a block
	 * per metadata.
	 */
	private static final Block[] BlockBase = 
	{
		Block.planks,
		Block.ironBlock,
		Block.stone,
		Block.blockGold,
	};
	
	public static final String[] BlockNames = 
    {
        "Plank Ladder",
        "Iron Ladder",
        "Stone Ladder",
        "Gold Ladder"
    };
	
	/**
	 * Adds 2 plus the flipped side, then masks to four bits. Example: iron (1) on ATTACH_NORTH (0)
	 * gives 4 + 2 + 2 = 8. Gold (3) on ATTACH_SOUTH (1) gives 12 + 2 + 3 = 17, and 17 & 15 = 1.
	 */
	private static final int calcMetadata(int attach, int material)
	{
		return ((material << 2) + 2 + (attach ^ 2)) & 15;
	}

	private static final int getMaterial(int metadata) 
	{
		// Undoes the offset from calcMetadata: 8 gives (6 >> 2) & 3 = 1. The arithmetic shift
		// keeps wrapped values right, so 1 gives (-1 >> 2) & 3 = 3, the gold ladder.
		return ((metadata - 2) >> 2) & 3;
	}

	private static final int getAttach(int metadata)
	{
		// The low two bits survive calcMetadata's offset unchanged, so the side reads straight
		// back: 8 & 3 = 0 and 1 & 3 = 1.
		return metadata & 3;
	}
}
