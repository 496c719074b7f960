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
import net.minecraft.src.MovingObjectPosition;
import net.minecraft.src.Vec3;
import net.minecraft.src.World;

/**
 * Replaces the vanilla trapdoor with a hatch whose metadata packs the hinge side in bits 0-1, the
 * open flag in bit 2 (4) and the iron flag in bit 3 (8). Wood and iron hatches share one block ID.
 */
public class BetterBlockHatch extends BetterBlockSubType 
{
	private BetterBlockHatch(Block basedOn)
	{
		// Takes over the trapdoor's block ID and texture index.
		super(basedOn.blockID, basedOn.blockIndexInTexture, Material.wood);
		
		// A hardness of about 1.67.
		this.setHardness(50 / 30F);
		this.setResistance(15F);
		
		if (this.blockMaterial == Material.wood)
			this.setStepSound(Block.soundWoodFootstep);
		else
			this.setStepSound(Block.soundMetalFootstep);
		
		this.setBlockBoundsForItemRender();
	}
	
	public static boolean UseBetterHatches = true;
	
	public static final void SetupConfig()
	{
		mod_BetterBlocks.SetupConfig("bBetter Blocks", "useBetterHatches", Boolean.toString(UseBetterHatches), null);
	}
	
	public static final void LoadConfig()
	{
		UseBetterHatches = mod_BetterBlocks.GetBoolean("bBetter Blocks", "useBetterHatches", UseBetterHatches);
	}
	
	public static final void Init(mod_BetterBlocks mod)
	{
		
	}
	
	public static final void ModsLoaded(mod_BetterBlocks mod)
	{
		if (UseBetterHatches)
		{
			// The vanilla block is unregistered first so that the replacement can take over the
			// same ID.
			mod_BetterBlocks.RemoveBlock(Block.trapdoor);
			
			BetterBlockSubType hatch = new BetterBlockHatch(Block.trapdoor);
			ModLoader.RegisterBlock(hatch, BetterItemSubType.class);
				
			// Damage 0 is the wooden hatch and damage 1 the iron one, matching getSubType.
			ModLoader.AddName(new ItemStack(Block.trapdoor, 1, 0), hatch.getProperName(0));
			ModLoader.AddName(new ItemStack(Block.trapdoor, 1, 1), hatch.getProperName(1));

			// BetterBlocks - Adds the iron hatch.
			ModLoader.AddRecipe(new ItemStack(Block.trapdoor, 2, 1), new Object[] {
				"###", 
				"###", 
				Character.valueOf('#'), Item.ingotIron,
			});
		}
	}
	
	@Override
	protected final Block basedOn(int metadata) 
	{
		return isIron(metadata) ? Block.ironBlock : Block.planks;
	}
	
	@Override
	public String getProperName(int damage) 
	{
		// Any positive damage counts as iron, not only 1.
		return damage > 0 ? "Iron Hatch" : "Wooden Hatch";
	}
	
	@Override
	protected int getSubType(int metadata) 
	{
		return isIron(metadata) ? 1 : 0;
	}
	
	@Override
	public final AxisAlignedBB getCollisionBoundingBox(World world, int i, int j, int k)
    {
        // All hatches share one set of bounds, so they are reset from this position's metadata
        // before each query. Without this, a box left behind by another hatch would be used.
        this.setBlockBoundsBasedOnState(world, i, j, k);
        return super.getCollisionBoundingBox(world, i, j, k);
    }

    /**
     * Returns a bounding box from the pool of bounding boxes (this means this box can change after the pool has been
     * cleared to be reused)
     */
	@Override
    public final AxisAlignedBB getSelectedBoundingBox(World world, int i, int j, int k)
    {
        // Reset for the same reason as in getCollisionBoundingBox.
        this.setBlockBoundsBasedOnState(world, i, j, k);
        return super.getSelectedBoundingBox(world, i, j, k);
    }

    /**
     * Ray traces through the blocks collision from start vector to end vector returning a ray trace hit. Args: world,
     * x, y, z, startVec, endVec
     */
	@Override
    public final MovingObjectPosition collisionRayTrace(World world, int i, int j, int k, Vec3 start, Vec3 end)
    {
        // Reset for the same reason as in getCollisionBoundingBox.
        this.setBlockBoundsBasedOnState(world, i, j, k);
        return super.collisionRayTrace(world, i, j, k, start, end);
    }
	
	@Override
    public final void setBlockBoundsBasedOnState(final IBlockAccess access, int i, int j, int k)
    {
		int metadata = access.getBlockMetadata(i, j, k);
		// 3/24 = 0.125 of a block thick.
		float width = 3 / 24F;
		
		// An open hatch stands as a thin wall on its hinge side, while a closed one lies as a slab
		// along the bottom.
		if (isOpen(metadata))
        {
            switch (getHingeSide(metadata))
            {
                case HINGE_SOUTH:
                	this.setBlockBounds(1.0F-width, 0, 0, 1, 1, 1);
                    break;

                case HINGE_EAST:
                    this.setBlockBounds(0, 0, 0, 1, 1, width);
                    break;

                case HINGE_NORTH:
                	this.setBlockBounds(0, 0, 0, width, 1, 1);
                    break;

                case HINGE_WEST:
	                this.setBlockBounds(0, 0, 1.0F-width, 1, 1, 1);
	                break;
            }
        }
        else
        {
            this.setBlockBounds(0, 0, 0, 1, width, 1);
        }
    }
	
	/**
     * Returns true if the block has some kind of support.
     */
	@Override
	protected final boolean hasSupport(IBlockAccess access, int i, int j, int k)
    {
		// BetterBlocks - Allow any solid side above, or the solid top below as placement does, to attach.
		if (isBlockSideSolid(access, i, j + 1, k, 0) || isBlockSideSolid(access, i, j - 1, k, 1))
        {
			return true;
        }
		else
		{
			// Otherwise support must come from a neighbour chosen by the hinge side. Each side
			// number names the neighbour's face that touches this block; the last check in each
			// case looks at the top of the block diagonally below.
			int metadata = access.getBlockMetadata(i, j, k);
			switch (getHingeSide(metadata))
	        {
		        case HINGE_SOUTH:
		        	if (isBlockSideSolid(access, i, j, k - 1, 3))
		        		return true;
		        	if (isBlockSideSolid(access, i, j, k + 1, 2))
		        		return true;
		        	if (isBlockSideSolid(access, i + 1, j, k, 4))
		        		return true;
		        	if (isBlockSideSolid(access, i + 1, j - 1, k, 1))
		        		return true;
		        	break;
	
		        case HINGE_EAST:
		        	if (isBlockSideSolid(access, i - 1, j, k, 5))
		        		return true;
		        	if (isBlockSideSolid(access, i + 1, j, k, 4))
		        		return true;
		        	if (isBlockSideSolid(access, i, j, k - 1, 3))
		        		return true;
		        	if (isBlockSideSolid(access, i, j - 1, k - 1, 1))
		        		return true;
		        	break;
	
		        case HINGE_NORTH:
		        	if (isBlockSideSolid(access, i, j, k - 1, 3))
		        		return true;
		        	if (isBlockSideSolid(access, i, j, k + 1, 2))
		        		return true;
		        	if (isBlockSideSolid(access, i - 1, j, k, 5))
		        		return true;
		        	if (isBlockSideSolid(access, i - 1, j - 1, k, 1))
		        		return true;
		        	break;
	
		        case HINGE_WEST:
		        	if (isBlockSideSolid(access, i - 1, j, k, 5))
		        		return true;
		        	if (isBlockSideSolid(access, i + 1, j, k, 4))
		        		return true;
		        	if (isBlockSideSolid(access, i, j, k + 1, 2))
		        		return true;
		        	if (isBlockSideSolid(access, i, j - 1, k + 1, 1))
		        		return true;
		        	break;
	        }
		}
        // Hinge values are only 0..3, so reaching here means no checked face was solid.
        return false;
    }
	
	/**
     * Called when the block is left clicked; handled like a right click.
     */
	public final void onBlockClicked(World world, int i, int j, int k, EntityPlayer entityplayer)
    {
        onBlockActivated(world, i, j, k, entityplayer);
    }

    /**
     * Called upon block activation (right click on the block). Iron hatches can't be opened by hand.
     */
    public final boolean onBlockActivated(World world, int i, int j, int k, EntityPlayer entityplayer)
    {
        int metadata = world.getBlockMetadata(i, j, k);
        // Iron hatches ignore hand use but still return true, so the click counts as handled. They
        // only move through onNeighborBlockChange.
        if (isIron(metadata))
        {
            return true;
        }
        setHatchState(world, i, j, k, metadata, STATE_INVERT);
        return true;
    }
    
    /**
     * Lets the block know when one of its neighbor changes. Doesn't know which neighbor changed (coordinates passed are
     * their own) Args: x, y, z, neighbor blockID
     */
	@Override
    public final void onNeighborBlockChange(World world, int i, int j, int k, int id)
    {
        Block changeBlock = Block.blocksList[id];
        // Metadata is read before super runs, and setHatchState below works from that value.
        int metadata = world.getBlockMetadata(i, j, k);
        super.onNeighborBlockChange(world, i, j, k, id);
        // Air (a null entry) and neighbours that can't provide power never re-check power, so a change there
        // leaves the hatch as it is.
        if (changeBlock == null || !changeBlock.canProvidePower())
        {
            return;
        }
        // Power maps onto STATE_OPENED (1) or STATE_CLOSED (0). setHatchState does nothing when
        // the hatch is already in that state.
        int curState = world.isBlockIndirectlyPowered(i, j, k) ? STATE_OPENED : STATE_CLOSED;
        setHatchState(world, i, j, k, metadata, curState);
    }
	
	/**
     * Called when the block is placed in the world.
     */
	@Override
    public final boolean onPlacedByItem(int itemID, int damage, EntityPlayer player, World world, int x, int y, int z, int side)
	{
		// Yaw is measured in quarter turns, shifted back half a quarter. The & 3 keeps the result
		// in 0..3 even for negative or large yaw: yaw 0 gives floor(-0.5) = -1, which & 3 turns
		// into 3, and yaw 180 gives floor(1.5) = 1.
		int directionXZ = MathHelper.floor_double(player.rotationYaw * 4F / 360.0F - 0.5) & 3;
        boolean iron = damage > 0;
		// An occupied cell is left alone; only air and ground cover give way.
		int there = world.getBlockId(x, y, z);
		if (there != 0 && !Block.blocksList[there].blockMaterial.getIsGroundCover())
			return false;
		// This stays STATE_UNKNOWN when no required face is solid, and that blocks placement
		// below.
		int metadata = STATE_UNKNOWN;
		
		switch (directionXZ)
		{
			case 0:
				if (isBlockSideSolid(world, x, y - 1, z, 1) // top
					|| isBlockSideSolid(world, x - 1, y, z, 5)) // west
				{
					metadata = HINGE_NORTH;
				}
				break;
				
			case 1:
				if (isBlockSideSolid(world, x, y - 1, z, 1) // top
					|| isBlockSideSolid(world, x, y, z - 1, 3)) // north
				{
					metadata = HINGE_EAST;
				}
				break;
			
			case 2:
				if (isBlockSideSolid(world, x, y - 1, z, 1) // top
					|| isBlockSideSolid(world, x + 1, y, z, 4)) // east
				{
					metadata = HINGE_SOUTH;
				}
				break;
				
			case 3:
				// Facing 3 also accepts the top of the block below to the south.
				if (isBlockSideSolid(world, x, y - 1, z, 1) // top
					|| isBlockSideSolid(world, x, y, z + 1, 2) // south
					|| isBlockSideSolid(world, x, y - 1, z + 1, 1)) // below south
				{
					metadata = HINGE_WEST;
				}
				break;
				
			default:
				// Never reached, because directionXZ is masked to 0..3.
				throw mod_BetterBlocks.BadArg("directionXZ", directionXZ);
		}
		
		// -1 is STATE_UNKNOWN, so nothing is placed and false is returned.
		if (metadata == -1)
			return false;
		
		// The hinge side goes in bits 0-1 and iron in bit 3. A newly placed hatch is always
		// closed.
		world.setBlockAndMetadata(x, y, z, blockID, iron ? metadata | FLAG_IRON : metadata);
		
		return true;
	}
	
	@Override
    public final boolean isOpaqueCube()
    {
        return false;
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
        return this.blockModelID;
    }
    
    @Override
    public final void setBlockBoundsForItemRender()
    {
    	this.setBlockBounds(0, 0, 0, 1, 3 / 24F, 1);
    }
    
    @Override
    public final int getBlockTextureFromSideAndMetadata(int side, int metadata)
    {
    	// Iron hatches use the texture two slots before the wooden one.
    	return isIron(metadata) ? blockIndexInTexture - 2 : blockIndexInTexture;
    }

	@Override
	public final int getIconMetadata(int damage) 
	{
		// Any positive damage maps to the iron bit, so the icon uses the iron texture.
		return damage > 0 ? FLAG_IRON : 0;
	}

	private static final int FLAG_IRON = 8;
	private static final int FLAG_OPEN = 4;
	
	/**
	 * newState is STATE_CLOSED, STATE_OPENED or STATE_INVERT. STATE_INVERT always toggles; the
	 * other two return early when the hatch is already in that state.
	 */
	private void setHatchState(World world, int i, int j, int k, int metadata, int newState)
    {
        boolean isOpen = isOpen(metadata);
        if (newState != STATE_INVERT && isOpen == (newState == STATE_OPENED))
        {
            return;
        }
        // The sound follows the state before the toggle, so a closed hatch plays the opening
        // sound. Pitch ranges from 0.9 to 1.0.
        if (!isOpen)
        {
            world.playSoundEffect(i + 0.5, j + 0.5, k + 0.5, "random.door_open", 1.0F, (world.rand.nextFloat() * 0.1F) + 0.9F);
        }
        else
        {
        	world.playSoundEffect(i + 0.5, j + 0.5, k + 0.5, "random.door_close", 1.0F, (world.rand.nextFloat() * 0.1F) + 0.9F);
        }
        // XOR flips only the open bit and keeps the hinge side and iron flag.
        world.setBlockMetadata(i, j, k, metadata ^ FLAG_OPEN);
        world.markBlockRangeForRenderUpdate(i, j, k, i, j, k);
    }

    /**
     * Hinge values fill exactly the two low bits read by getHingeSide.
     */
    public static final int HINGE_SOUTH = 0;
    public static final int HINGE_EAST  = 1;
    public static final int HINGE_NORTH = 2;
    public static final int HINGE_WEST  = 3;
    
    /**
     * STATE_UNKNOWN doubles as the "no support found" marker in onPlacedByItem.
     */
    public static final int STATE_UNKNOWN = -1;
    public static final int STATE_CLOSED = 0;
    public static final int STATE_OPENED = 1;
    public static final int STATE_INVERT = 2;
    
    public static final int getHingeSide(int metadata)
    {
    	return metadata & 3;
    }
    
    public static final boolean isIron(int metadata)
    {
    	// This is the same bit as FLAG_IRON.
    	return (metadata & 8) == 8;
    }
    
    public static final boolean isOpen(int metadata)
    {
    	return (metadata & FLAG_OPEN) == FLAG_OPEN;
    }
}
