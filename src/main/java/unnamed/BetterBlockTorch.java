package unnamed;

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
		// RemoveBlock runs before RegisterBlock because the replacement takes ar.bn and ar.bm as
		// its ID and TextureID.
		if (UseBetterTorches)
		{
			//Remove the base torch.
			mod_BetterBlocks.RemoveBlock(ar);
			
			//Register the replacement.
			ModLoader.RegisterBlock(new BetterBlockTorch(ar.bn, ar.bm).a("torch"));
			ModLoader.AddName(new iz(ar.bn, 1, 0), "Torch");
		}
		
		// The true flag goes with aR and false with aQ, and both are named notGate.
		if (UseBetterRedstoneTorches)
		{
			//Remove torches
			mod_BetterBlocks.RemoveBlock(aR);		
			mod_BetterBlocks.RemoveBlock(aQ);
			
			//Register the replacements.
			ModLoader.RegisterBlock(new BetterBlockRedstoneTorch(true,aR.bn, aR.bm).a("notGate"));
			ModLoader.RegisterBlock(new BetterBlockRedstoneTorch(false,aQ.bn, aQ.bm).a("notGate"));
			ModLoader.AddName(new iz(aR.bn, 1, 0), "Redstone Torch");
			ModLoader.AddName(new iz(aQ.bn, 1, 0), "Redstone Torch");
		}		
	}

	//Constructor - BetterBlockTorch
	public BetterBlockTorch(int ID, int TextureID)
	{
		super(ID, TextureID, ln.o);
		
		//Local
		b(true);
		c(0.0F);
		a(0.9375F);
		a(e);
	}

	//isOpaqueCube
	public final boolean d()
	{
		return false;
	}

	//getRenderType
	@Override
	public final int b()
	{
		return modelID;
	}

	//renderAsNormalBlock
	@Override
	public final boolean c()
	{
		return false;
	}

	//Called just before canPlaceBlockAt to check if the block can attach or not.
	@Override
	protected final boolean hasSupport(xp world, int x, int y, int z)
	{
		int metadata = world.e(x, y, z);
		// Maps the stored metadata to the side that checks only its own neighbour, so 1 gives 5
		// and 5 gives 1. Metadata 0 gives 6, which determinePlacement treats as any side.
		int side = 6 - metadata;
		return this.determinePlacement(world, x, y, z, side) != -1;
	}
	
	//getAABBFromPool
	@Override
	public final eq e(fd world, int x, int y, int z)
	{
		return null;
	}

	//canPlaceBlockAt
	@Override
	public final boolean a(fd world, int x, int y, int z)
	{
		// True when at least one neighbour can hold the torch.
		return this.determinePlacement(world, x, y, z, -1) > 0;
	}

	//onBlockPlaced
	@Override
	public final void e(fd world, int x, int y, int z, int side)
	{		
		int metadata = this.determinePlacement(world, x, y, z, side);
		
		// If no side fits, the metadata is left as it was.
		if (metadata > 0)
		{
			//Set metadata.
			world.d(x, y, z, metadata);
		}
	}

	//Called to get the torch to call the scheduled block tick for updating. ie spawning fire etc.
	@Override
	public void a(fd world, int x, int y, int z, Random random)	
	{
		super.a(world, x, y, z, random);
		// Metadata 0 means no side was ever set, so pick one now and drop the torch if nothing
		// holds it.
		if (world.e(x, y, z) == 0)
			c(world, x, y, z);
	}
	
	//Sets the attachment and drops the torch if it cannot stay.
	public void c(fd world, int x, int y, int z)
	{
		int metadata = this.determinePlacement(world, x, y, z, -1);

		//Set metadata.
		if (metadata > 0)
			world.d(x, y, z, metadata);
		
		//Drop the torch as an item if it cannot stay.
		this.dropTorchIfCantStay(world, x, y, z);
	}
	
	//Torch - onBlockNeighbourChange
	@Override
	public void b(fd world, int x, int y, int z, int neighborBlockID)
	{
		// Still held on its stored side, so keep it.
		if (this.hasSupport(world, x, y, z))
			return;
		 
		 //Check if the torch can still attach on its current side.
		 int metadata = world.e(x, y, z);
		 switch (metadata)
		 {
		 case META_ATTACHED_NORTH: if (determinePlacement(world,x, y, z, 5)==META_ATTACHED_NORTH) return; break;
		 case META_ATTACHED_SOUTH: if (determinePlacement(world,x, y, z, 4)==META_ATTACHED_SOUTH) return; break;
		 case META_ATTACHED_EAST: if (determinePlacement(world, x, y, z, 3)==META_ATTACHED_EAST) return; break;
		 case META_ATTACHED_WEST: if (determinePlacement(world, x, y, z, 2)==META_ATTACHED_WEST) return; break;
		 case META_ATTACHED_BOTTOM: if (determinePlacement(world, x, y, z, 1)==META_ATTACHED_BOTTOM) return; break;
		 }

	     // Drop it as an item with its current metadata, then set the block to 0.
	     g(world, x, y, z, world.e(x, y, z));
	     world.f(x, y, z, 0);
	}
	
	//Torch - collisionRayTrace
	@Override
	public final vf a(fd world, int x, int y, int z, bt vec3d, bt vec3d1)
	{
		// Only the low three bits count. Values 0, 6 and 7 fall to the default, standing box.
		int metadata = world.e(x, y, z) & 7;
		float diameter = 0.3F;
        float radius = 0.15F;
        uu holder;
        float offset;

        switch (metadata)
        {
        // With bw 1 the offset is 0 and the box spans 0.0 to 0.6 in height. With bw 0.5 it spans
        // -0.5 to 0.1. Without a holder the offset is 0.
        default:
            holder = uu.m[world.a(x, y - 1, z)];
            // The call on holder comes before its fields are read, so the offset uses their values
            // after it.
            if (holder != null) {
                holder.a((xp) world, x, y - 1, z);
                offset = -1.0F + (float) holder.bw;
            } else {
                offset = 0;
            }
        	this.a(0.4F, offset + 0.0F, 0.4F, 0.6F, offset + 0.6F, 0.6F);
        	break;
        // With bv 1 the offset is 0 and the box starts at 0.0. Smaller values stretch it back past
        // the block edge.
        case META_ATTACHED_NORTH:
            holder = uu.m[world.a(x - 1, y, z)];
            if (holder != null) {
                holder.a((xp) world, x - 1, y, z);
                offset = 1 - (float) (holder.bv);
            } else {
                offset = 0;
            }
        	this.a(0.0F - offset, 0.19999999F, 0.35F, 0.3F, 0.8F, 0.65F);
            break;
        case META_ATTACHED_SOUTH:
            holder = uu.m[world.a(x + 1, y, z)];
            if (holder != null) {
                holder.a((xp) world, x + 1, y, z);
                offset = (float) (holder.bs);
            } else {
                offset = 0;
            }
        	this.a(0.7F, 0.19999999F, 0.35F, 1.0F + offset, 0.8F, 0.65F);
        	break;
        case META_ATTACHED_EAST:
            holder = uu.m[world.a(x, y, z - 1)];
            if (holder != null) {
                holder.a((xp) world, x, y, z - 1);
                offset = 1 - (float) (holder.bx);
            } else {
                offset = 0;
            }
        	this.a(0.35F, 0.19999999F, 0.0F - offset, 0.65F, 0.8F, 0.3F);
            break;
        case META_ATTACHED_WEST:
            holder = uu.m[world.a(x, y, z + 1)];
            if (holder != null) {
                holder.a((xp) world, x, y, z + 1);
                offset = (float) (holder.bu);
            } else {
                offset = 0;
            }
        	this.a(0.35F, 0.19999999F, 0.7F, 0.65F, 0.8F, 1.0F + offset);
            break;
        }
        
		// The base ray trace tests against the box set just above.
		return super.a(world, x, y, z, vec3d, vec3d1);
	}
	
	//BetterBlockTorch - randomDisplayTick
	public void b(fd world, int x, int y, int z, Random random)
	{
		// The flame starts at 0.5, 0.7, 0.5 inside the block. Wall cases move it 0.27 toward the
		// wall and 0.22 up, so case 1 gives x + 0.23 and y + 0.92.
		int metadata = world.e(x, y, z);

		double dX = (double) x + 0.5D;
		double dY = (double) y + 0.7D;
		double dZ = (double) z + 0.5D;
		double dOffLow = 0.2199999988079071D;
		double dOffHigh = 0.27000001072883606D;
		uu holder;

		switch (metadata)
		{
		case 1:
			dX -= dOffHigh;
			dY += dOffLow;
			holder = uu.m[world.a(x - 1, y, z)];
			if (holder != null) {
				holder.a((xp) world, x - 1, y, z);
				dX -= 1 - holder.bv;
			}
			world.a("smoke", dX, dY, dZ, 0.0D, 0.0D, 0.0D);
			world.a("flame", dX, dY, dZ, 0.0D, 0.0D, 0.0D);
			break;

		case 2:
			dX += dOffHigh;
			dY += dOffLow;
			holder = uu.m[world.a(x + 1, y, z)];
			if (holder != null) {
				holder.a((xp) world, x + 1, y, z);
				dX += holder.bs;
			}
			world.a("smoke", dX, dY, dZ, 0.0D, 0.0D, 0.0D);
			world.a("flame", dX, dY, dZ, 0.0D, 0.0D, 0.0D);
			break;

		case 3:
			dZ -= dOffHigh;
			dY += dOffLow;
			holder = uu.m[world.a(x, y, z - 1)];
			if (holder != null) {
				holder.a((xp) world, x, y, z - 1);
				dZ -= 1 - holder.bx;
			}
			world.a("smoke", dX, dY, dZ, 0.0D, 0.0D, 0.0D);
			world.a("flame", dX, dY, dZ, 0.0D, 0.0D, 0.0D);
			break;

		case 4:
			dZ += dOffHigh;
			dY += dOffLow;
			holder = uu.m[world.a(x, y, z + 1)];
			if (holder != null) {
				holder.a((xp) world, x, y, z + 1);
				dZ += holder.bu;
			}
			world.a("smoke", dX, dY, dZ, 0.0D, 0.0D, 0.0D);
			world.a("flame", dX, dY, dZ, 0.0D, 0.0D, 0.0D);
			break;

		// Case 5 falls through into case 0, which only breaks. Metadata 0 or above 5 gives no
		// particles.
		case 5:
			holder = uu.m[world.a(x, y - 1, z)];
			if (holder != null) {
				holder.a((xp) world, x, y - 1, z);
				dY -= 1 - holder.bw;
			}
			world.a("smoke", dX, dY, dZ, 0.0D, 0.0D, 0.0D);
			world.a("flame", dX, dY, dZ, 0.0D, 0.0D, 0.0D);

		case 0:
			break;
		}
		return;
	}
	
	//renderBlockTorch
	public final static boolean render(cv render, xp access, int x, int y, int z, uu block)
	{
		int metadata = access.e(x, y, z);
		double dX= 0F;
		double dZ= 0F;
		double dY= 0F;
		nw tessellator = nw.a;
		float brightness = block.d(access, x, y, z);
		uu holder;
		
		// A positive uu.s entry for this block replaces the computed brightness with 1.
		if (uu.s[block.bn] > 0)
		{
			brightness = 1;
		}
		tessellator.a(brightness, brightness, brightness);
		double angle = 0.4000000059604645D;
		double sideOffset = 0.09999999403953552D;
		double heightOffset = 0.20000000298023224D;

		dX = x;
		dZ = z;
		dY = y;
		
		switch (metadata) {
		case 1:
						
			holder = uu.m[access.a(x - 1, y, z)];
			if (holder != null) {
				holder.a(access, x - 1, y, z);
				dX -= 1 - holder.bv;
			}
			render.a(block, dX - sideOffset, dY + heightOffset, dZ, -angle, 0.0D);
			break;

		case 2:
			holder = uu.m[access.a(x + 1, y, z)];
			if (holder != null) {
				holder.a(access, x + 1, y, z);
				dX += holder.bs;
			}
			render.a(block, dX + sideOffset, dY + heightOffset, dZ, angle, 0.0D);
			break;

		case 3:
			holder = uu.m[access.a(x, y, z - 1)];
			if (holder != null) {
				holder.a(access, x, y, z - 1);
				dZ -= 1 - holder.bx;
			}
			render.a(block, dX, dY + heightOffset, dZ - sideOffset, 0.0D, -angle);
			break;

		case 4:
			holder = uu.m[access.a(x, y, z + 1)];
			if (holder != null) {
				holder.a(access, x, y, z + 1);
				dZ += holder.bu;
			}
			render.a(block, dX, dY + heightOffset, dZ + sideOffset, 0.0D, angle);
			break;

		// Covers 0, 5 and any other value. The torch is drawn upright and lowered by 1 - bw of the
		// block below.
		default:
			holder = uu.m[access.a(x, y - 1, z)];
			if (holder != null) {
				holder.a(access, x, y - 1, z);
				dY -= 1 - holder.bw;
			}
			render.a(block, dX, dY, dZ, 0.0D, 0.0D);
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
	private final boolean dropTorchIfCantStay(fd world, int x, int y, int z)
	{
		//If the block cannot stay.
		if (!this.a(world, x, y, z))
		{
			// The item drops with the current metadata before the block is cleared.
			this.g(world, x, y, z, world.e(x, y, z));
			world.f(x, y, z, 0);	
			return false;
		}
		return true;
	}
	
    //Determine the torches placement on a block! Either 1, 2, 3, 4, 5 or -1 depending on the validity of it.
    private final int determinePlacement(xp access, int x, int y, int z, int side)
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
