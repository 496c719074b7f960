/*
 * Defines the wool slab and the double wool slab, both imitating wool through BetterBlockSubType,
 * with the colour stored unchanged as metadata. SetupConfig and LoadConfig fix the two IDs. Init
 * then registers the blocks with BetterItemSubType items, names for all sixteen colours and the
 * crafting recipes; an ID of 0, or AddNewBlocks turned off, leaves a block out. Placement goes
 * through onPlacedByItem, which joins a slab onto a matching slab below by turning the lower one
 * into the double slab.
 */
package unnamed;

import java.util.Random;

import net.minecraft.src.*;

/**
 * Wool slabs in the sixteen colours, the metadata and item damage being the colour. A slab placed
 * on a slab of the same colour joins it into the double wool slab of that colour, a full block
 * that breaks back into two slabs.
 */
public class BetterBlockSlab extends BetterBlockSubType
{
	/* Block IDs for the wool slab and the double wool slab. Set to zero to disable. Set in LoadConfig(). */
	public static int SlabWoolID = 113;
	/**
	 * Read by onPlacedByItem, and SlabWoolID by the double slab's idDropped, so both must hold the
	 * registered IDs before any slab is placed or broken.
	 */
	public static int SlabDoubleWoolID = 114;
	
	public static final void SetupConfig()
	{
		mod_BetterBlocks.SetupConfig("cMore Blocks", "slabWoolID", Integer.toString(SlabWoolID),
			"BlockID for Wool slabs of all colours. Set to zero to disable.");
		mod_BetterBlocks.SetupConfig("cMore Blocks", "slabDoubleWoolID", Integer.toString(SlabDoubleWoolID),
			"BlockID for double Wool slabs (two slabs placed on each other). Set to zero to disable.");
	}
	
	public static final void LoadConfig()
	{
		SlabWoolID = mod_BetterBlocks.GetBlockID("cMore Blocks", "slabWoolID", SlabWoolID);
		SlabDoubleWoolID = mod_BetterBlocks.GetBlockID("cMore Blocks", "slabDoubleWoolID", SlabDoubleWoolID);
	}
	
	public static final void Init(mod_BetterBlocks mod)
	{
		if (mod_BetterBlocks.AddNewBlocks && SlabWoolID != 0)
		{
			BetterBlockSlab slab = new BetterBlockSlab(SlabWoolID, false);
			// Stored back so that the names, recipes and idDropped below use the block's own ID.
			SlabWoolID = slab.setBlockName("slabCloth").blockID;
			ModLoader.RegisterBlock(slab, BetterItemSubType.class);
			
			for (int i=0; i<ColourNames.length; i++)
			{
				ModLoader.AddName(new ItemStack(SlabWoolID, 1, i), slab.getProperName(i));
				// Three wool of one colour in a row make six slabs of that colour, the colour
				// carried in the item damage i.
				ModLoader.AddRecipe(new ItemStack(SlabWoolID, 6, i), new Object[] {"###", '#', new ItemStack(Block.cloth, 1, i)});
				// The reverse recipe turns two slabs stacked vertically back into one wool of
				// their colour.
				if (mod_BetterBlocks.AddReverseRecpies)
					ModLoader.AddRecipe(new ItemStack(Block.cloth, 1, i), new Object[] {"#", "#", '#', new ItemStack(SlabWoolID, 1, i)});
			}
			
			if (SlabDoubleWoolID != 0)
			{
				// Registered with an item so that a bridge can take the double slab back whole.
				BetterBlockSlab slabDouble = new BetterBlockSlab(SlabDoubleWoolID, true);
				SlabDoubleWoolID = slabDouble.setBlockName("slabClothDouble").blockID;
				ModLoader.RegisterBlock(slabDouble, BetterItemSubType.class);
				
				for (int i=0; i<ColourNames.length; i++)
					ModLoader.AddName(new ItemStack(SlabDoubleWoolID, 1, i), slabDouble.getProperName(i));
			}
		}
		else
		{
			// Only slabs make the double slab. The bridge reads this ID, so it must not name a
			// block that was never added.
			SlabDoubleWoolID = 0;
		}
	}
	
	public static final void ModsLoaded(mod_BetterBlocks mod)
	{
	}
	
	/* True for the double wool slab, a full block; false for the slab, the bottom half of a block. */
	private final boolean isDouble;
	
	private BetterBlockSlab(int blockID, boolean isDouble)
	{
		super(blockID, Block.cloth.blockIndexInTexture, Material.cloth);
		this.isDouble = isDouble;
		// The Block constructor filled this in before isDouble was set.
		Block.opaqueCubeLookup[blockID] = isDouble;
		// The slab spans 0 to 0.5 in y; the double slab keeps the full-cube bounds.
		if (!isDouble)
			this.setBlockBounds(0, 0, 0, 1, 0.5f, 1);
		this.setHardness(0.8f);
		this.setStepSound(soundClothFootstep);
	}
	
	@Override
	public final boolean isOpaqueCube()
	{
		// This answer and renderAsNormalBlock follow isDouble, matching what the constructor wrote
		// into opaqueCubeLookup.
		return isDouble;
	}
	
	@Override
	public final boolean renderAsNormalBlock()
	{
		return isDouble;
	}
	
	@Override
	public final boolean isSolidSide(IBlockAccess access, int x, int y, int z, int side)
	{
		// The slab covers only the bottom face of its cell whole.
		return isDouble || side == 0;
	}
	
	@Override
	public final boolean canSupportAttachment(IBlockAccess access, int x, int y, int z, int side)
	{
		// As for the vanilla slab in canBlockSupportAttachment, things attach on every side.
		return true;
	}
	
	@Override
	public final String getProperName(int damage)
	{
		// damage must be a colour from 0 to 15, or the array lookup throws.
		return isDouble ? "Double " + ColourNames[damage] + " Wool Slab" : ColourNames[damage] + " Wool Slab";
	}
	
	@Override
	protected final Block basedOn(int metadata)
	{
		return Block.cloth;
	}
	
	@Override
	public final int getBlockTextureFromSideAndMetadata(int side, int metadata)
	{
		// The metadata is the wool colour.
		return Block.cloth.getBlockTextureFromSideAndMetadata(side, metadata);
	}
	
	@Override
	public final int idDropped(int metadata, Random random)
	{
		// The double slab breaks back into its two slabs, of its colour (damageDropped).
		return isDouble ? SlabWoolID : blockID;
	}
	
	@Override
	public final int quantityDropped(int metadata, Random random)
	{
		// Together with idDropped and damageDropped, a colour 14 double slab drops two colour 14
		// slabs.
		return isDouble ? 2 : 1;
	}
	
	@Override
	public final boolean onPlacedByItem(int itemID, int damage, EntityPlayer player, World world, int x, int y, int z, int side)
	{
		// A slab that would land right above a slab of its colour joins it instead.
		if (!isDouble && SlabDoubleWoolID != 0
			&& world.getBlockId(x, y - 1, z) == blockID
			&& world.getBlockMetadata(x, y - 1, z) == damage
			&& world.canPlaceBlockOnSide(blockID, x, y, z, false, side))
		{
			// Example: placing a colour 14 slab above a colour 14 slab turns the lower cell into a
			// colour 14 double slab, while the target cell stays as it was. A slab placed on a
			// double slab never joins, because the cell below must hold this slab's ID.
			world.setBlockAndMetadataWithNotify(x, y - 1, z, SlabDoubleWoolID, damage);
			world.playSoundEffect(x + 0.5F, y - 0.5F, z + 0.5F, this.stepSound.getPlaceSound(), (this.stepSound.getVolume() + 1.0F) / 2.0F, this.stepSound.getPitch() * 0.8F);
			// Returning without calling super places nothing in the target cell; the sound comes
			// from the centre of the lower cell.
			return true;
		}
		return super.onPlacedByItem(itemID, damage, player, world, x, y, z, side);
	}
	
	/* Indexed by wool colour (cloth metadata), named as the wool stairs are. */
	private static final String[] ColourNames =
	{
		"White", "Orange", "Magenta", "Light Blue",
		"Yellow", "Light Green", "Pink", "Gray",
		"Light Gray", "Cyan", "Purple", "Blue",
		"Brown", "Dark Green", "Red", "Black"
	};
}
