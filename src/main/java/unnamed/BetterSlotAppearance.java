package unnamed;
import net.minecraft.src.*;

/**
 * A slot that holds a single block item at a time.
 */
public class BetterSlotAppearance extends Slot {

	//Constructor - BetterSlotAppearance
	public BetterSlotAppearance(IInventory inventory, int index, int x, int y)
	{
		super(inventory, index, x, y);
	}
	
	//getSlotStackLimit
	public final int getSlotStackLimit()
	{
		return 1;
	}
	
	//is Item Valid
	public final boolean isItemValid(ItemStack itemStack)
	{	
		
		// Rejects null stacks, IDs past blocksList, empty entries and blocks whose isOpaqueCube() is false, such as
		// BetterBlockTorch.
		if(itemStack == null || itemStack.itemID >= Block.blocksList.length)
			return false;
		
		Block block = Block.blocksList[itemStack.itemID];
		
		if (block == null)
		{
			return false;
		}
		
		//Is it an opaque cube?
		
		if (block.isOpaqueCube() == false)
		{
			return false;
		}
		
		
		return true;
	}
}
