package unnamed;
import net.minecraft.src.*;

public class BetterItemPlacer extends Item
{

	protected final int placedBlockID;
	
    //Constructor - BetterItemPlacer
	public BetterItemPlacer(int ID, int placed)
    {
        super(ID);
        this.placedBlockID = placed;
    }

	//onItemUse
	public final boolean onItemUse(ItemStack item, EntityPlayer player, World world, int x, int y, int z, int side)
	{
		// placedBlockID must name a block that implements IBetterBlock, or the cast fails.
		IBetterBlock block = (IBetterBlock)Block.blocksList[this.placedBlockID];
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

		// A side outside 0 to 5 leaves the coordinates unchanged.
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
