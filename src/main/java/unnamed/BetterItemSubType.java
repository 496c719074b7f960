package unnamed;
import net.minecraft.src.*;

public class BetterItemSubType extends ItemBlock {

	protected final int placedBlockID;
	
	//Constructor - BetterItemSubType
	public BetterItemSubType(int ID, int placed)
	{
		super(ID);
		this.placedBlockID = placed;
		setMaxDamage(0);
		setHasSubtypes(true);
	}
	
	//Constructor - BetterItemSubType - uses default block id.
	public BetterItemSubType(int ID)
	{
		// The block ID defaults to ID + 256, so item 100 places block 356.
		this(ID, ID + 256);
	}

	
	//I want to have a few blocks which are different on the item layer.
	@Override
	public final String getItemName()
	{
		// Without a stack, the name uses subtype 0.
		IBetterBlockSubType block = (IBetterBlockSubType) Block.blocksList[this.placedBlockID];
		
        return super.getItemName()+"."+ block.getProperName(0);
	}
	
	//I want to have a few blocks which are different on the item layer.
	public final String getItemNameIS(ItemStack stack)
	{
		IBetterBlockSubType block = (IBetterBlockSubType) Block.blocksList[this.placedBlockID];
		
        // The name comes from the subtype given by stack.getItemDamage().
        return super.getItemName()+"."+ block.getProperName(stack.getItemDamage());
	}
	
	//Needed so subtypes can be properly rendered.
	public final int getMetadata(int MetaData)
	{
		return ((IBetterBlockSubType) Block.blocksList[this.placedBlockID]).getMetadataFromItemDamage(MetaData);
	}
	
	//onItemUse
	public final boolean onItemUse(ItemStack item, EntityPlayer player, World world, int x, int y, int z, int side)
	{
		// placedBlockID must name a block that implements IBetterBlockSubType, or the cast fails.
		IBetterBlockSubType block = (IBetterBlockSubType)Block.blocksList[this.placedBlockID];
		// An empty stack places nothing. A click on a snow layer counts as one on the top of the
		// block below, so the target is the snow layer's own cell.
		if (item.stackSize == 0)
		{
			return false;
		} 
		else if (world.getBlockId(x, y, z) == Block.snow.blockID)
		{
			side = 1;
			y--;
		}

		switch (side)
		{
		case 0:
			y--;
			break;
		case 1:
			y++;
			break;
		case 2:
			z--;
			break;
		case 3:
			z++;
			break;
		case 4:
			x--;
			break;
		case 5:
			x++;
		}

		if(block.onPlacedByItem(
			item.itemID, 
			item.getItemDamage(), 
			player, world, 
			x, y, z, side))
		{
			// One item is used up only when the block accepts the placement.
			item.stackSize--;
			return true;
		}else
			return false;
		
	}
}
