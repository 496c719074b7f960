/*
 * Keeps a ten-slot inventory whose first nine slots act as templates for a line of nine blocks.
 * extendBridge walks the cells next to the given position in one of six directions, and tryPlaceAt
 * turns each slot's item into a block through determineBlock, breaking or skipping whatever is
 * already there. retractBridge walks the same cells in the same order, and tryTakeFrom maps each
 * block back to an item with determineItem. A block that still matches its slot is removed and
 * remembered, while a changed or unmappable one costs the slot one unit; placing a block never
 * takes an item from its slot. The per-position arrays wasPlaced, placedBlockData and placedDamage
 * carry state from one extend to the next retract and back, and are saved with the items in NBT.
 */
package unnamed;

import java.util.Arrays;
import java.util.Random;
import net.minecraft.src.*;

public class BetterTileEntityBridge extends TileEntity implements IInventory {
	
	/**
	 * The ItemStacks that hold the items currently being used in the bridge
	 */
	private ItemStack[] bridgeItems;
	/**
	 * Set at the start of extendBridge and retractBridge, and cleared once a valid direction's
	 * walk has finished.
	 */
	public boolean updating;
	/**
	 * Whether or not blocks in the path of this bridge will be destroyed.
	 */
	public boolean destructive;
	
	/**
	 * One packed entry per bridge position, written on retract as blockID << 4 | metadata & 0xF;
	 * for id 35 with metadata 14 that is 35*16+14 = 574. The initial -1 shifts to -1, which never
	 * equals a block id above 0, so an unrecorded position always takes the fresh-placement branch
	 * in tryPlaceAt.
	 */
	private int[] placedBlockData;
	/**
	 * Item damage of the slot stack matched on the last retract, -1 until then; tryPlaceAt reuses
	 * the packed metadata only when this equals the slot's current damage.
	 */
	private int[] placedDamage;
	/**
	 * Set by each tryPlaceAt call to say whether its cell now holds the slot's block; retract only
	 * visits positions marked true, and tryTakeFrom leaves the flag as it is.
	 */
	private boolean[] wasPlaced;
	public int looksLike;
	
	
	
	/**
	 * Ten inventory slots back nine bridge positions, because the walks loop over
	 * wasPlaced.length; -1 marks the packed-block and damage entries as unrecorded, and new
	 * bridges start destructive.
	 */
	public BetterTileEntityBridge() {
		super();
		bridgeItems = new ItemStack[10];
		this.placedBlockData = new int[9];
		Arrays.fill(placedBlockData, -1);
		placedDamage = new int[9];
		Arrays.fill(placedDamage, -1);
		wasPlaced = new boolean[9];
		Arrays.fill(wasPlaced, false);
		looksLike = -1;
		destructive = true;
		updating = false;
	}
	
	
	
	/**
	 * Always consumes a single unit whatever quantity says; stacks of Item.bucketLava or Item.bucketWater are
	 * turned into Item.bucketEmpty instead of shrinking. An empty slot is left alone.
	 */
	public final void removeQuantityFrom( int slot, int quantity ) {
		ItemStack stack = bridgeItems[slot];
		if( stack == null ) {
			return;
		}
		if( stack.itemID == Item.bucketLava.itemID ) {
			stack.itemID = Item.bucketEmpty.itemID;
		} else if( stack.itemID == Item.bucketWater.itemID) {
			stack.itemID = Item.bucketEmpty.itemID;
		} else {
			stack.stackSize--;
			if( stack.stackSize <= 0 ) {
				bridgeItems[slot] = null;
			}
		}
	}
	
	
	
	/**
	 * Grows the slot by quantity up to the item's own maximum and ejects the rest at x,y,z as a
	 * new stack with the same id and damage; the slot must already hold a stack. Example: 60 of a
	 * 64-stack item plus 10 gives 70, so 6 are ejected and 64 remain.
	 */
	public final void addQuantityTo( int slot, int quantity, World w, int x, int y, int z ) {
		ItemStack stack = bridgeItems[slot];
		stack.stackSize += quantity;
		if( stack.stackSize > stack.getMaxStackSize() ) {
			int overflow = stack.stackSize - stack.getMaxStackSize();
			stack.stackSize = stack.getMaxStackSize();
			ejectStack(new ItemStack( stack.itemID, overflow, stack.getItemDamage() ), w, x, y, z );
		}
	}
	
	
	
	/**
	 * Spawns the stack as item entities at one random point inside the block at x,y,z, in chunks,
	 * draining the passed stack to size 0 in place; a null stack does nothing.
	 */
	public final void ejectStack( ItemStack stack, World w, int x, int y, int z ) {
		if( stack == null ) {
			return;
		}
		
		// Each offset is 0.1 to 0.9 of a block, which keeps the spawn point inside the cell.
		float fX = BetterBlockBridge.random.nextFloat() * 0.8F + 0.1F;
		float fY = BetterBlockBridge.random.nextFloat() * 0.8F + 0.1F;
		float fZ = BetterBlockBridge.random.nextFloat() * 0.8F + 0.1F;
		
		while (stack.stackSize > 0)
		{
			// nextInt(21) gives 0 to 20, so a chunk holds 10 to 30 items, capped by what is left;
			// 45 items might leave as 20 and then 25.
			int count = BetterBlockBridge.random.nextInt(21) + 10;

			if (count > stack.stackSize)
			{
				count = stack.stackSize;
			}

			stack.stackSize -= count;
			EntityItem ent = new EntityItem(w, x + fX, y + fY, z + fZ,
					new ItemStack(stack.itemID, count, stack.getItemDamage()));
			float spread = 0.05F;
			ent.motionX = (float)BetterBlockBridge.random.nextGaussian() * spread;
			ent.motionY = (float)BetterBlockBridge.random.nextGaussian() * spread + 0.2F;
			ent.motionZ = (float)BetterBlockBridge.random.nextGaussian() * spread;
			w.spawnEntityInWorld(ent);
		}
	}
	
	
	/**
	 * Ejects whatever stack the slot holds; an empty slot does nothing.
	 */
	public final void ejectStack( int slot, World w, int x, int y, int z ) {
		ejectStack( bridgeItems[slot], w, x, y, z );
	}
	
	/**
	 * Block id and metadata that determineBlock picks for a slot item; tryPlaceAt passes both to
	 * the world.
	 */
	private static class BlockInfo {
		public int id;
		public int metadata;
		/**
		 * @param metadata A metadata of -1 indicates an unassigned value.
		 */
		public BlockInfo( int id, int metadata ) {
			this.id = id;
			this.metadata = metadata;
		}
		public BlockInfo( int id ) {
			this.id = id;
			this.metadata = -1;
		}
		public BlockInfo( Block b ) {
			this.id = b.blockID;
			this.metadata = -1;
		}
		public BlockInfo( Block b, int metadata ) {
			this.id = b.blockID;
			this.metadata = metadata;
		}
	}
	
	
	
	/**
	 * Maps a slot item to the block the bridge places. A block item within Block.blocksList
	 * becomes that block, with metadata from its Item's getMetadata on the stack damage, and a
	 * fixed list of non-block items maps to their world blocks. Returns null for a null stack, ids
	 * of 0 or less, and anything unmatched.
	 */
	private static final BlockInfo determineBlock( ItemStack stack ) {
		if( stack != null && stack.itemID > 0 ) {
			if( stack.itemID < Block.blocksList.length ) {
				Block bl = Block.blocksList[stack.itemID];
				if( bl != null ) {
					// Container, hidden, ladder and hatch blocks are not placed as themselves;
					// their ids drop through to the item checks below.
					if( bl instanceof BlockContainer
						|| bl instanceof BetterBlockHidden
						|| bl instanceof BetterBlockLadder
						|| bl instanceof BetterBlockHatch
						) {
						// ignore Container blocks
					} else {
						return new BlockInfo(stack.itemID,Item.itemsList[stack.itemID].getMetadata(stack.getItemDamage()));
					}
				}
			}
			// An empty bucket maps to id 0, which tryPlaceAt handles by clearing the cell.
			if( stack.itemID == Item.bucketEmpty.itemID ) {
				return new BlockInfo(0); // air
			} else if( stack.itemID == Item.bucketLava.itemID ) {
				return new BlockInfo(Block.lavaMoving,0);
			} else if( stack.itemID == Item.bucketWater.itemID ) {
				return new BlockInfo(Block.waterMoving,0);
			} else if( stack.itemID == Item.diamond.itemID ) {
				return new BlockInfo(Block.diamondOre);
			} else if( stack.itemID == Item.coal.itemID ) {
				return new BlockInfo(Block.oreCoal);
			} else if( stack.itemID == Item.snowball.itemID ) {
				return new BlockInfo(Block.snow);
			} else if( stack.itemID == Item.redstone.itemID ) {
				return new BlockInfo(Block.redstoneWire);
			} else if( stack.itemID == Item.redstoneRepeater.itemID ) {
				return new BlockInfo(Block.redstoneRepeaterIdle);
			} else if( stack.itemID == Item.reed.itemID ) {
				return new BlockInfo(Block.reed);
			} else if( stack.itemID == Item.seeds.itemID ) {
				return new BlockInfo(Block.crops,0);
			}
		}
		return null; // error
	}
	
	/**
	 * Item id and damage that a retracted block turns back into; damage defaults to 0.
	 */
	private static class ItemInfo {
		public final int id;
		public final int damage;
		public ItemInfo( int id, int damage ) {
			this.id = id;
			this.damage = damage;
		}
		public ItemInfo( int id ) {
			this(id,0);
		}
		public ItemInfo( Item it ) {
			this(it.itemID,0);
		}
	}
	
	
	
	/**
	 * Reverses determineBlock for retract. Blocks placed from non-block items map back to those
	 * items, several blocks map to themselves rather than their usual drops, grass and tilled soil
	 * give dirt, and anything else uses the block's own idDropped and damageDropped. Null means
	 * there is no item to compare, and tryTakeFrom then consumes one unit from the slot.
	 */
	private static final ItemInfo determineItem( int blockID, int metadata, Random rand ) {
		if( blockID < 0 || blockID > Block.blocksList.length ) {
			return null;
		} else if( blockID == 0 ) {
			return new ItemInfo(Item.bucketEmpty);
		} else if( blockID == Block.glowStone.blockID ) {
			return new ItemInfo(Block.glowStone.blockID);
		} else if( blockID == Block.stone.blockID ) {
			return new ItemInfo(Block.stone.blockID);
		} else if( blockID == Block.stairDouble.blockID ) {
			// Double slabs keep their kind through damageDropped, so the retract match compares
			// the right damage.
			return new ItemInfo(Block.stairDouble.blockID,Block.stairDouble.damageDropped(metadata));
		} else if( BetterBlockSlab.SlabDoubleWoolID != 0
				&& blockID == BetterBlockSlab.SlabDoubleWoolID ) {
			return new ItemInfo(BetterBlockSlab.SlabDoubleWoolID,Block.blocksList[BetterBlockSlab.SlabDoubleWoolID].damageDropped(metadata));
		} else if( blockID == Block.grass.blockID ) {
			return new ItemInfo(Block.dirt.blockID);
		} else if( blockID == Block.glass.blockID ) {
			return new ItemInfo(Block.glass.blockID);
		} else if( blockID == Block.tilledField.blockID ) {
			return new ItemInfo(Block.dirt.blockID);
		} else if( blockID == Block.blockClay.blockID ) {
			return new ItemInfo(Block.blockClay.blockID);
		} else if( blockID == Block.gravel.blockID ) {
			return new ItemInfo(Block.gravel.blockID);
		} else if( blockID == Block.blockSnow.blockID ) {
			return new ItemInfo(Block.blockSnow.blockID);
		} else if( (blockID == Block.lavaMoving.blockID
				|| blockID == Block.lavaStill.blockID)
				&& metadata == 0 ) {
			// Pairs with determineBlock mapping Item.bucketLava to Block.lavaMoving metadata 0, so a placed and
			// retracted block matches the slot item again.
			return new ItemInfo(Item.bucketLava); // ensure sub-types aren't mixed up
		} else if( (blockID == Block.waterMoving.blockID
				|| blockID == Block.waterStill.blockID )
				&& metadata == 0 ) {
			return new ItemInfo(Item.bucketWater); // ensure sub-types aren't mixed up
		} else if( blockID == Block.diamondOre.blockID ) {
			return new ItemInfo(Item.diamond);
		} else if( blockID == Block.oreCoal.blockID ) {
			return new ItemInfo(Item.coal);
		} else if( blockID == Block.snow.blockID ) {
			return new ItemInfo(Item.snowball);
		} else if( blockID == Block.redstoneWire.blockID ) {
			return new ItemInfo(Item.redstone);
		} else if( blockID == Block.redstoneRepeaterIdle.blockID
				|| blockID == Block.redstoneRepeaterActive.blockID ) {
			return new ItemInfo(Item.redstoneRepeater); // ensure sub-types aren't mixed up
		} else if( blockID == Block.crops.blockID ) {
			// Crops, and ladders or trapdoors while the better variants are on, give null, so
			// retracting them costs the slot one unit and leaves the block in place.
			return null;
		} else if( BetterBlockLadder.UseBetterLadder
				&& blockID == Block.ladder.blockID ) {
			return null;
		} else if( BetterBlockHatch.UseBetterHatches
				&& blockID == Block.trapdoor.blockID ) {
			return null;
		} else if( blockID == Block.ice.blockID ) {
			return new ItemInfo(Block.ice.blockID);
		} else if( blockID == Block.reed.blockID ) {
			return new ItemInfo(Item.reed);
		} else {
			Block bl = Block.blocksList[blockID];
			if( bl instanceof BlockContainer
				|| bl instanceof BetterBlockHidden
				) {
				return null;
			}
			if( bl != null ) {
				// A NullPointerException from a block's drop lookup counts as no item instead of
				// escaping the retract walk.
				try {
					return new ItemInfo(bl.idDropped(metadata,rand),bl.damageDropped(metadata));
				} catch( NullPointerException ex ) {
					return null;
				}
			} else {
				return null;
			}
		}
	}
	
	
	
	/**
	 * Places the block for one slot at x,y,z and records in wasPlaced whether it did; side is the
	 * bridge direction, passed on to onBlockPlaced.
	 */
	private final void tryPlaceAt( int slot, World w, int x, int y, int z, int side ) {
		ItemStack stack = bridgeItems[slot];
		BlockInfo bi = determineBlock(stack);
		if( bi == null ) {
			wasPlaced[slot] = false;
			return;
		} else {
			int currentID = w.getBlockId(x,y,z);
			// PlaceEmpty must stay sorted for this search. Any other block is only replaced when
			// destructive and its hardness is from 0 (negative is unbreakable) to below 35,
			// otherwise the slot is marked unplaced.
			if( Arrays.binarySearch(PlaceEmpty,currentID) < 0 ) {
				if( destructive && Block.blocksList[currentID].blockHardness >= 0.0F && Block.blocksList[currentID].blockHardness < 35.0F ) {
					// Metadata is read before the cell is cleared, so the broken block drops as
					// the right item.
					int currentMetadata = w.getBlockMetadata(x,y,z);
					w.setBlockId(x,y,z,0);
					Block.blocksList[currentID].dropBlockAsItem( w, x, y, z, currentMetadata );
				} else {
					wasPlaced[slot] = false;
					return;
				}
			}
			// Air counts as placed, so retract later sees id 0, maps it to an empty bucket and, if
			// the slot still holds one, records the clear.
			if( bi.id == 0 ) {
				w.setBlockWithNotify(x,y,z,0);
				wasPlaced[slot] = true;
				return;
			} 
			if( ! Block.blocksList[bi.id].canPlaceBlockAt(w,x,y,z) ) {
				wasPlaced[slot] = false;
				return;
			}
			// Reusing the packed metadata keeps the block state from the last retract: a stored
			// 574 with slot block id 35 and matching damage places id 35 with metadata 574 & 0xF =
			// 14.
			if( placedBlockData[slot] >> 4 == bi.id // previously placed block(x,y,z) == new block(x,y,z)
					&& placedDamage[slot] == stack.getItemDamage() ) // and it's damage matches the target type
			{
				// place a block using the existing ID, with the stored metadata
				w.setBlockAndMetadata(x, y, z, bi.id, placedBlockData[slot] & 0xF);
			} else {
				// A fresh placement uses determineBlock's metadata and then lets the block react
				// to being placed on the given side.
				w.setBlockAndMetadata(x, y, z, bi.id, bi.metadata);
				Block.blocksList[bi.id].onBlockPlaced(w, x, y, z, side);
			}
			wasPlaced[slot] = true;
			return;
		}
	}
	
	
	
	/**
	 * Walks nine cells starting one step past x,y,z. Direction 0 to 5 steps -y, +y, -z, +z, -x or
	 * +x, and slot n goes to the cell n+1 steps away; with direction 5 from x = 10, slots 0 to 8
	 * fill x = 11 to 19. Any other direction throws IllegalArgumentException.
	 */
	public final void extendBridge(World w, int x, int y, int z, int direction) {
		updating = true;
		switch(direction) {
		case 0:
			y--;
			for( int slot = 0; slot < wasPlaced.length; y-- ) {
				tryPlaceAt(slot,w, x, y, z, direction );
				slot++;
			}
			break;
		case 1:
			y++;
			for( int slot = 0; slot < wasPlaced.length; y++ ) {
				tryPlaceAt(slot,w, x, y, z, direction );
				slot++;
			}
			break;
		case 2:
			z--;
			for( int slot = 0; slot < wasPlaced.length; z-- ) {
				tryPlaceAt(slot,w, x, y, z, direction );
				slot++;
			}
			break;
		case 3:
			z++;
			for( int slot = 0; slot < wasPlaced.length; z++ ) {
				tryPlaceAt(slot,w, x, y, z, direction );
				slot++;
			}
			break;
		case 4:
			x--;
			for( int slot = 0; slot < wasPlaced.length; x-- ) {
				tryPlaceAt(slot,w, x, y, z, direction );
				slot++;
			}
			break;
		case 5:
			x++;
			for( int slot = 0; slot < wasPlaced.length; x++ ) {
				tryPlaceAt(slot,w, x, y, z, direction );
				slot++;
			}
			break;
		default:
			throw new IllegalArgumentException(mod_BetterBlocks.ModName()+" INTERNAL ERROR: invalid bridge direction("+direction+")");
		}
		updating = false;
	}
	
	/**
	 * Acts only on positions that were placed and whose slot still holds a stack. If the block
	 * maps to the slot's item id and damage, the cell is cleared and the block id, metadata and
	 * damage are stored for the next extend; otherwise the block stays and the slot loses one
	 * unit.
	 */
	private final void tryTakeFrom( int slot, World w, int x, int y, int z, int side ) {
		if( wasPlaced[slot] && bridgeItems[slot] != null ) {
			int currentID = w.getBlockId(x,y,z);
			int currentMetadata = w.getBlockMetadata(x,y,z);
			ItemInfo ii = determineItem(currentID,currentMetadata, w.rand);
			if( ii == null ) {
				removeQuantityFrom(slot,1);
			} else {
				if( bridgeItems[slot].itemID == ii.id &&
						bridgeItems[slot].getItemDamage() == ii.damage
					) {
					if( currentID == Block.ice.blockID ) {
						w.setBlockId(x,y,z,0);
					}
					w.setBlockWithNotify(x,y,z,0);
					// Packing keeps only the low four metadata bits, the same range that
					// tryPlaceAt unpacks with & 0xF.
					placedBlockData[slot] = (currentID << 4) | (currentMetadata & 0xF);
					placedDamage[slot] = ii.damage;
				} else {
					removeQuantityFrom(slot,1);
				}
			}
			return;
		} else {
			return;
		}
	}
	
	
	
	/**
	 * Visits exactly the cells extendBridge used for the same position and direction, slot by
	 * slot, so each slot is checked against the block it placed.
	 */
	public final void retractBridge(World w, int x, int y, int z, int direction) {
		updating = true;
		switch(direction) {
		case 0:
			y--;
			for( int slot = 0; slot < wasPlaced.length; y-- ) {
				tryTakeFrom(slot,w, x, y, z, direction );
				slot++;
			}
			break;
		case 1:
			y++;
			for( int slot = 0; slot < wasPlaced.length; y++ ) {
				tryTakeFrom(slot,w, x, y, z, direction );
				slot++;
			}
			break;
		case 2:
			z--;
			for( int slot = 0; slot < wasPlaced.length; z-- ) {
				tryTakeFrom(slot,w, x, y, z, direction );
				slot++;
			}
			break;
		case 3:
			z++;
			for( int slot = 0; slot < wasPlaced.length; z++ ) {
				tryTakeFrom(slot,w, x, y, z, direction );
				slot++;
			}
			break;
		case 4:
			x--;
			for( int slot = 0; slot < wasPlaced.length; x-- ) {
				tryTakeFrom(slot,w, x, y, z, direction );
				slot++;
			}
			break;
		case 5:
			x++;
			for( int slot = 0; slot < wasPlaced.length; x++ ) {
				tryTakeFrom(slot,w, x, y, z, direction );
				slot++;
			}
			break;
		default:
			throw new IllegalArgumentException(mod_BetterBlocks.ModName()+" INTERNAL ERROR: invalid bridge direction("+direction+")");
		}
		updating = false;
	}
	
	/**
	 * Ten slots, one more than the number of bridge positions.
	 */
	public final int getSizeInventory()
	{
		return bridgeItems.length;
	}

	public final ItemStack getStackInSlot(int i)
	{
		return bridgeItems[i];
	}

	/**
	 * Removes up to j items: the whole stack when j covers it, otherwise a split of j; an empty
	 * slot gives null.
	 */
	public final ItemStack decrStackSize(int i, int j)
	{
		if (bridgeItems[i] != null)
		{
			if (bridgeItems[i].stackSize <= j)
			{
				ItemStack stack = bridgeItems[i];
				bridgeItems[i] = null;
				return stack;
			}

			ItemStack split = bridgeItems[i].splitStack(j);

			if (bridgeItems[i].stackSize == 0)
			{
				bridgeItems[i] = null;
			}

			return split;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Stores the given stack itself and trims it to 64 in place when it is larger.
	 */
	public final void setInventorySlotContents(int i, ItemStack itemstack)
	{
		bridgeItems[i] = itemstack;

		if (itemstack != null && itemstack.stackSize > getInventoryStackLimit())
		{
			itemstack.stackSize = getInventoryStackLimit();
		}
	}

	public final String getName()
	{
		return "Bridge";
	}

	public final int getInventoryStackLimit()
	{
		return 64;
	}
	
	/**
	 * Usable only while this is still the tile entity at its position and the player is within 8
	 * blocks of its centre, since 64 is 8 squared.
	 */
	@Override
	public boolean isUseableByPlayer(EntityPlayer player) {
		if (this.worldObj.getBlockTileEntity(this.xCoord, this.yCoord, this.zCoord) != this) {
			return false;
		}
		return player.getDistanceSq(this.xCoord + 0.5D, this.yCoord + 0.5D, this.zCoord + 0.5D) <= 64.0D;
	}

	
	/**
	 * Rebuilds the slots from scratch and ignores entries whose Slot byte is outside 0 to 9, then
	 * reads the per-position values under keys numbered 1 to 9, matching writeToNBT.
	 */
	@Override
	public final void readFromNBT( NBTTagCompound tag ) {
		super.readFromNBT( tag );
		
		NBTTagList listItems = tag.getTagList("Items");
		this.bridgeItems = new ItemStack[getSizeInventory()];

		for (int i = 0; i < listItems.tagCount(); ++i)
		{
			NBTTagCompound sub = (NBTTagCompound)listItems.tagAt(i);
			byte slot = sub.getByte("Slot");

			if (slot >= 0 && slot < this.bridgeItems.length)
			{
				this.bridgeItems[slot] = new ItemStack(sub);
			}
		}
		for( int i = 0; i < placedBlockData.length; i++ ) {
			placedBlockData[i] = tag.getInteger("PlacedBlockData"+(i+1));
		}
		
		for( int i = 0; i < placedDamage.length; i++ ) {
			placedDamage[i] = tag.getInteger("PlacedDamage"+(i+1));
		}
		
		for( int i = 0; i < wasPlaced.length; i++ ) {
			wasPlaced[i] = tag.getBoolean("WasPlaced"+(i+1));
		}
		
		this.destructive = tag.getBoolean("Destructive");
		
	}

	/**
	 * Writes only non-empty slots, each with its index as a Slot byte; looksLike and updating are
	 * not saved.
	 */
	@Override
	public final void writeToNBT( NBTTagCompound tag ) {
		super.writeToNBT( tag );
		
		NBTTagList list = new NBTTagList();

		for (int i = 0; i < this.bridgeItems.length; ++i)
		{
			if (this.bridgeItems[i] != null)
			{
				NBTTagCompound sub = new NBTTagCompound();
				sub.setByte("Slot", (byte)i);
				this.bridgeItems[i].writeToNBT(sub);
				list.appendTag(sub);
			}
		}
		tag.setTag("Items", list);
		
		for( int i = 0; i < placedBlockData.length; i++ ) {
			tag.setInteger("PlacedBlockData"+(i+1), placedBlockData[i]);
		}
		
		for( int i = 0; i < placedDamage.length; i++ ) {
			tag.setInteger("PlacedDamage"+(i+1), placedDamage[i]);
		}
		
		for( int i = 0; i < wasPlaced.length; i++ ) {
			tag.setBoolean("WasPlaced"+(i+1), wasPlaced[i]);
		}
		
		tag.setBoolean("Destructive", this.destructive);
		
	}
	
	// block IDs that the bridge may place into without destroying anything; sorted for binarySearch
	private static final int[] PlaceEmpty = new int[] { 0,
		Block.snow.blockID,
		Block.waterMoving.blockID,
		Block.waterStill.blockID,
		Block.lavaMoving.blockID,
		Block.lavaStill.blockID,
	};
	
	static {
		// Block ids are only known at class load, so the list is sorted here for the binarySearch
		// in tryPlaceAt; PlaceEmpty is declared above this block, so it is already built when the
		// sort runs.
		Arrays.sort( PlaceEmpty );
	}

}
