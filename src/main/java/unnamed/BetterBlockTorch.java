package unnamed;
import net.minecraft.src.*;

import java.util.Random;

/**
 * Torch that keeps its attachment side in metadata 1 to 5. Its box, particles and model are
 * shifted by fields read from the block it hangs on.
 */
public class BetterBlockTorch extends BetterBlock
{
	
	//Static Config.
	public static int		modelID						= 2;
	public static boolean	UseBetterTorches			= true;
	public static boolean	UseBetterRedstoneTorches	= true;
	
	//The possible metadata values for a torch block.
    public final static int META_ATTACHED_NORTH = 1;
    public final static int META_ATTACHED_SOUTH = 2;
    public final static int META_ATTACHED_EAST  = 3;
    public final static int META_ATTACHED_WEST  = 4;
    public final static int META_ATTACHED_BOTTOM= 5;
	
	//Called to make sure the config is filled with all the variables related to this.
	public final static void SetupConfig()
	{
		//Init config with the defaults.
		mod_BetterBlocks.SetupConfig("bBetter Blocks"	, "useBetterTorches"			, Boolean.toString(UseBetterTorches), null);
		mod_BetterBlocks.SetupConfig("bBetter Blocks"	, "useBetterRedstoneTorches"	, Boolean.toString(UseBetterRedstoneTorches), null);
	}
	
	//Called to generate all the booleans related to this.
	public final static void LoadConfig()
	{
		UseBetterTorches			= mod_BetterBlocks.GetBoolean("bBetter Blocks", "useBetterTorches"			, UseBetterTorches);
		UseBetterRedstoneTorches	= mod_BetterBlocks.GetBoolean("bBetter Blocks", "useBetterRedstoneTorches"	, UseBetterRedstoneTorches);
	}	
	
	//Called when the mod is loaded in order to replace the blocks correctly!
	public final static void Init(mod_BetterBlocks mod)
	{			
		// When better torches are off, modelID keeps its default of 2.
		if (UseBetterTorches)
		{
			//Get a unique ID for this block.
			modelID = ModLoader.getUniqueBlockModelID(mod, false);
		}
	}
	
	//Called when the mods are loaded to switch the blocks!
	public final static void ModsLoaded(mod_BetterBlocks mod)
	{		
		// RemoveBlock runs before RegisterBlock because the replacement takes torchWood.blockID and blockIndexInTexture as
		// its ID and TextureID.
		if (UseBetterTorches)
		{
			//Remove the base torch.
			mod_BetterBlocks.RemoveBlock(torchWood);
			
			//Register the replacement.
			ModLoader.RegisterBlock(new BetterBlockTorch(torchWood.blockID, torchWood.blockIndexInTexture).setBlockName("torch"));
			ModLoader.AddName(new ItemStack(torchWood.blockID, 1, 0), "Torch");
		}
		
		// The true flag goes with torchRedstoneActive and false with torchRedstoneIdle, and both are named notGate.
		if (UseBetterRedstoneTorches)
		{
			//Remove torches
			mod_BetterBlocks.RemoveBlock(torchRedstoneActive);		
			mod_BetterBlocks.RemoveBlock(torchRedstoneIdle);
			
			//Register the replacements.
			ModLoader.RegisterBlock(new BetterBlockRedstoneTorch(true,torchRedstoneActive.blockID, torchRedstoneActive.blockIndexInTexture).setBlockName("notGate"));
			ModLoader.RegisterBlock(new BetterBlockRedstoneTorch(false,torchRedstoneIdle.blockID, torchRedstoneIdle.blockIndexInTexture).setBlockName("notGate"));
			ModLoader.AddName(new ItemStack(torchRedstoneActive.blockID, 1, 0), "Redstone Torch");
			ModLoader.AddName(new ItemStack(torchRedstoneIdle.blockID, 1, 0), "Redstone Torch");
		}		
	}

	//Constructor - BetterBlockTorch
	public BetterBlockTorch(int ID, int TextureID)
	{
		super(ID, TextureID, Material.circuits);
		
		//Local
		setTickOnLoad(true);
		setHardness(0.0F);
		setLightValue(0.9375F);
		setStepSound(soundWoodFootstep);
	}

	//renderAsNormalBlock
	public final boolean renderAsNormalBlock()
	{
		return false;
	}

	//getRenderType
	@Override
	public final int getRenderType()
	{
		return modelID;
	}

	//isOpaqueCube
	@Override
	public final boolean isOpaqueCube()
	{
		return false;
	}

	//Called just before canPlaceBlockAt to check if the block can attach or not.
	@Override
	protected final boolean hasSupport(IBlockAccess world, int x, int y, int z)
	{
		int metadata = world.getBlockMetadata(x, y, z);
		// Maps the stored metadata to the side that checks only its own neighbour, so 1 gives 5
		// and 5 gives 1. Metadata 0 gives 6, which determinePlacement treats as any side.
		int side = 6 - metadata;
		return this.determinePlacement(world, x, y, z, side) != -1;
	}
	
	//getCollisionBoundingBox
	@Override
	public final AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z)
	{
		return null;
	}

	//canPlaceBlockAt
	@Override
	public final boolean canPlaceBlockAt(World world, int x, int y, int z)
	{
		// True when at least one neighbour can hold the torch.
		return this.determinePlacement(world, x, y, z, -1) > 0;
	}

	//onBlockPlaced
	@Override
	public final void onBlockPlaced(World world, int x, int y, int z, int side)
	{		
		int metadata = this.determinePlacement(world, x, y, z, side);
		
		// If no side fits, the metadata is left as it was.
		if (metadata > 0)
		{
			//Set metadata.
			world.setBlockMetadataWithNotify(x, y, z, metadata);
		}
	}

	//Called to get the torch to call the scheduled block tick for updating. ie spawning fire etc.
	@Override
	public void updateTick(World world, int x, int y, int z, Random random)	
	{
		super.updateTick(world, x, y, z, random);
		// Metadata 0 means no side was ever set, so pick one now and drop the torch if nothing
		// holds it.
		if (world.getBlockMetadata(x, y, z) == 0)
			onBlockAdded(world, x, y, z);
	}
	
	//Sets the attachment and drops the torch if it cannot stay.
	public void onBlockAdded(World world, int x, int y, int z)
	{
		int metadata = this.determinePlacement(world, x, y, z, -1);

		//Set metadata.
		if (metadata > 0)
			world.setBlockMetadataWithNotify(x, y, z, metadata);
		
		//Drop the torch as an item if it cannot stay.
		this.dropTorchIfCantStay(world, x, y, z);
	}
	
	//Torch - onBlockNeighbourChange
	@Override
	public void onNeighborBlockChange(World world, int x, int y, int z, int neighborBlockID)
	{
		// Still held on its stored side, so keep it.
		if (this.hasSupport(world, x, y, z))
			return;
		 
		 //Check if the torch can still attach on its current side.
		 int metadata = world.getBlockMetadata(x, y, z);
		 switch (metadata)
		 {
		 case META_ATTACHED_NORTH: if (determinePlacement(world,x, y, z, 5)==META_ATTACHED_NORTH) return; break;
		 case META_ATTACHED_SOUTH: if (determinePlacement(world,x, y, z, 4)==META_ATTACHED_SOUTH) return; break;
		 case META_ATTACHED_EAST: if (determinePlacement(world, x, y, z, 3)==META_ATTACHED_EAST) return; break;
		 case META_ATTACHED_WEST: if (determinePlacement(world, x, y, z, 2)==META_ATTACHED_WEST) return; break;
		 case META_ATTACHED_BOTTOM: if (determinePlacement(world, x, y, z, 1)==META_ATTACHED_BOTTOM) return; break;
		 }

	     // Drop it as an item with its current metadata, then set the block to 0.
	     dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z));
	     world.setBlockWithNotify(x, y, z, 0);
	}
	
	//Torch - collisionRayTrace
	@Override
	public final MovingObjectPosition collisionRayTrace(World world, int x, int y, int z, Vec3 start, Vec3 end)
	{
		// Only the low three bits count. Values 0, 6 and 7 fall to the default, standing box.
		int metadata = world.getBlockMetadata(x, y, z) & 7;
		float diameter = 0.3F;
        float radius = 0.15F;
        Block holder;
        float offset;

        switch (metadata)
        {
        // With maxY 1 the offset is 0 and the box spans 0.0 to 0.6 in height. With maxY 0.5 it spans
        // -0.5 to 0.1. Without a holder the offset is 0.
        default:
            holder = Block.blocksList[world.getBlockId(x, y - 1, z)];
            // The call on holder comes before its fields are read, so the offset uses their values
            // after it.
            if (holder != null) {
                holder.setBlockBoundsBasedOnState(world, x, y - 1, z);
                offset = -1.0F + (float) holder.maxY;
            } else {
                offset = 0;
            }
        	this.setBlockBounds(0.4F, offset + 0.0F, 0.4F, 0.6F, offset + 0.6F, 0.6F);
        	break;
        // With maxX 1 the offset is 0 and the box starts at 0.0. Smaller values stretch it back past
        // the block edge.
        case META_ATTACHED_NORTH:
            holder = Block.blocksList[world.getBlockId(x - 1, y, z)];
            if (holder != null) {
                holder.setBlockBoundsBasedOnState(world, x - 1, y, z);
                offset = 1 - (float) (holder.maxX);
            } else {
                offset = 0;
            }
        	this.setBlockBounds(0.0F - offset, 0.19999999F, 0.35F, 0.3F, 0.8F, 0.65F);
            break;
        case META_ATTACHED_SOUTH:
            holder = Block.blocksList[world.getBlockId(x + 1, y, z)];
            if (holder != null) {
                holder.setBlockBoundsBasedOnState(world, x + 1, y, z);
                offset = (float) (holder.minX);
            } else {
                offset = 0;
            }
        	this.setBlockBounds(0.7F, 0.19999999F, 0.35F, 1.0F + offset, 0.8F, 0.65F);
        	break;
        case META_ATTACHED_EAST:
            holder = Block.blocksList[world.getBlockId(x, y, z - 1)];
            if (holder != null) {
                holder.setBlockBoundsBasedOnState(world, x, y, z - 1);
                offset = 1 - (float) (holder.maxZ);
            } else {
                offset = 0;
            }
        	this.setBlockBounds(0.35F, 0.19999999F, 0.0F - offset, 0.65F, 0.8F, 0.3F);
            break;
        case META_ATTACHED_WEST:
            holder = Block.blocksList[world.getBlockId(x, y, z + 1)];
            if (holder != null) {
                holder.setBlockBoundsBasedOnState(world, x, y, z + 1);
                offset = (float) (holder.minZ);
            } else {
                offset = 0;
            }
        	this.setBlockBounds(0.35F, 0.19999999F, 0.7F, 0.65F, 0.8F, 1.0F + offset);
            break;
        }
        
		// The base ray trace tests against the box set just above.
		return super.collisionRayTrace(world, x, y, z, start, end);
	}
	
	//BetterBlockTorch - randomDisplayTick
	public void randomDisplayTick(World world, int x, int y, int z, Random random)
	{
		// The flame starts at 0.5, 0.7, 0.5 inside the block. Wall cases move it 0.27 toward the
		// wall and 0.22 up, so case 1 gives x + 0.23 and y + 0.92.
		int metadata = world.getBlockMetadata(x, y, z);

		double dX = x + 0.5D;
		double dY = y + 0.7D;
		double dZ = z + 0.5D;
		double dOffLow = 0.2199999988079071D;
		double dOffHigh = 0.27000001072883606D;
		Block holder;

		switch (metadata)
		{
		case 1:
			dX -= dOffHigh;
			dY += dOffLow;
			holder = Block.blocksList[world.getBlockId(x - 1, y, z)];
			if (holder != null) {
				holder.setBlockBoundsBasedOnState(world, x - 1, y, z);
				dX -= 1 - holder.maxX;
			}
			world.spawnParticle("smoke", dX, dY, dZ, 0.0D, 0.0D, 0.0D);
			world.spawnParticle("flame", dX, dY, dZ, 0.0D, 0.0D, 0.0D);
			break;

		case 2:
			dX += dOffHigh;
			dY += dOffLow;
			holder = Block.blocksList[world.getBlockId(x + 1, y, z)];
			if (holder != null) {
				holder.setBlockBoundsBasedOnState(world, x + 1, y, z);
				dX += holder.minX;
			}
			world.spawnParticle("smoke", dX, dY, dZ, 0.0D, 0.0D, 0.0D);
			world.spawnParticle("flame", dX, dY, dZ, 0.0D, 0.0D, 0.0D);
			break;

		case 3:
			dZ -= dOffHigh;
			dY += dOffLow;
			holder = Block.blocksList[world.getBlockId(x, y, z - 1)];
			if (holder != null) {
				holder.setBlockBoundsBasedOnState(world, x, y, z - 1);
				dZ -= 1 - holder.maxZ;
			}
			world.spawnParticle("smoke", dX, dY, dZ, 0.0D, 0.0D, 0.0D);
			world.spawnParticle("flame", dX, dY, dZ, 0.0D, 0.0D, 0.0D);
			break;

		case 4:
			dZ += dOffHigh;
			dY += dOffLow;
			holder = Block.blocksList[world.getBlockId(x, y, z + 1)];
			if (holder != null) {
				holder.setBlockBoundsBasedOnState(world, x, y, z + 1);
				dZ += holder.minZ;
			}
			world.spawnParticle("smoke", dX, dY, dZ, 0.0D, 0.0D, 0.0D);
			world.spawnParticle("flame", dX, dY, dZ, 0.0D, 0.0D, 0.0D);
			break;

		// Case 5 falls through into case 0, which only breaks. Metadata 0 or above 5 gives no
		// particles.
		case 5:
			holder = Block.blocksList[world.getBlockId(x, y - 1, z)];
			if (holder != null) {
				holder.setBlockBoundsBasedOnState(world, x, y - 1, z);
				dY -= 1 - holder.maxY;
			}
			world.spawnParticle("smoke", dX, dY, dZ, 0.0D, 0.0D, 0.0D);
			world.spawnParticle("flame", dX, dY, dZ, 0.0D, 0.0D, 0.0D);

		case 0:
			break;
		}
		return;
	}
	
	//renderBlockTorch
	public final static boolean render(RenderBlocks render, IBlockAccess access, int x, int y, int z, Block block)
	{
		int metadata = access.getBlockMetadata(x, y, z);
		double dX= 0F;
		double dZ= 0F;
		double dY= 0F;
		Tessellator tessellator = Tessellator.instance;
		float brightness = block.getAmbientOcclusionLightValue(access, x, y, z);
		Block holder;
		
		// A positive lightValue entry for this block replaces the computed brightness with 1.
		if (Block.lightValue[block.blockID] > 0)
		{
			brightness = 1;
		}
		tessellator.setColorOpaque_F(brightness, brightness, brightness);
		double angle = 0.4000000059604645D;
		double sideOffset = 0.09999999403953552D;
		double heightOffset = 0.20000000298023224D;

		dX = x;
		dZ = z;
		dY = y;
		
		switch (metadata) {
		case 1:
						
			holder = Block.blocksList[access.getBlockId(x - 1, y, z)];
			if (holder != null) {
				holder.setBlockBoundsBasedOnState(access, x - 1, y, z);
				dX -= 1 - holder.maxX;
			}
			render.renderTorchAtAngle(block, dX - sideOffset, dY + heightOffset, dZ, -angle, 0.0D);
			break;

		case 2:
			holder = Block.blocksList[access.getBlockId(x + 1, y, z)];
			if (holder != null) {
				holder.setBlockBoundsBasedOnState(access, x + 1, y, z);
				dX += holder.minX;
			}
			render.renderTorchAtAngle(block, dX + sideOffset, dY + heightOffset, dZ, angle, 0.0D);
			break;

		case 3:
			holder = Block.blocksList[access.getBlockId(x, y, z - 1)];
			if (holder != null) {
				holder.setBlockBoundsBasedOnState(access, x, y, z - 1);
				dZ -= 1 - holder.maxZ;
			}
			render.renderTorchAtAngle(block, dX, dY + heightOffset, dZ - sideOffset, 0.0D, -angle);
			break;

		case 4:
			holder = Block.blocksList[access.getBlockId(x, y, z + 1)];
			if (holder != null) {
				holder.setBlockBoundsBasedOnState(access, x, y, z + 1);
				dZ += holder.minZ;
			}
			render.renderTorchAtAngle(block, dX, dY + heightOffset, dZ + sideOffset, 0.0D, angle);
			break;

		// Covers 0, 5 and any other value. The torch is drawn upright and lowered by 1 - maxY of the
		// block below.
		default:
			holder = Block.blocksList[access.getBlockId(x, y - 1, z)];
			if (holder != null) {
				holder.setBlockBoundsBasedOnState(access, x, y - 1, z);
				dY -= 1 - holder.maxY;
			}
			render.renderTorchAtAngle(block, dX, dY, dZ, 0.0D, 0.0D);
			break;
		}
	
		return true;
	}
	
	//-------------------------
	//
	//	Private Methods
	//
	//-------------------------
	
	//Returns true if the block can stay. And if it cannot stay it will drop it as an item, and remove the block.
	private final boolean dropTorchIfCantStay(World world, int x, int y, int z)
	{
		//If the block cannot stay.
		if (!this.canPlaceBlockAt(world, x, y, z))
		{
			// The item drops with the current metadata before the block is cleared.
			this.dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z));
			world.setBlockWithNotify(x, y, z, 0);	
			return false;
		}
		return true;
	}
	
    //Determine the torches placement on a block! Either 1, 2, 3, 4, 5 or -1 depending on the validity of it.
    private final int determinePlacement(IBlockAccess access, int x, int y, int z, int side)
    {
    	// The cases fall through. With side -1 or any unknown side, every neighbour is tried and
    	// later matches overwrite earlier ones, so NORTH beats SOUTH, EAST, WEST and BOTTOM. A
    	// side of 1 to 5 checks only that neighbour and stops.
    	int metadata = -1;
        switch (side)
        {
        default:
        	side = -1;
        case -1:
        case 1:
            if (canBlockSupportAttachment(access, x, y - 1, z, 1))
                metadata = META_ATTACHED_BOTTOM;
            if(side > 0)break;
        case 2:
            if (canBlockSupportAttachment(access, x, y, z + 1, 2))
                metadata = META_ATTACHED_WEST;
            if(side > 0)break;
        case 3:
            if (canBlockSupportAttachment(access, x, y, z - 1, 3))
                metadata = META_ATTACHED_EAST;
            if(side > 0)break;
        case 4:
            if (canBlockSupportAttachment(access, x + 1, y, z, 4))
                metadata = META_ATTACHED_SOUTH;
            if(side > 0)break;
        case 5:
            if (canBlockSupportAttachment(access, x - 1, y, z, 5))
                metadata = META_ATTACHED_NORTH;
        }
        return metadata;
    }
}
