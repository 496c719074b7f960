package unnamed;

/**
 * A slot that holds a single block item at a time.
 */
public class BetterSlotAppearance extends gp {

	//Constructor - BetterSlotAppearance
	public BetterSlotAppearance(lw inventory, int index, int x, int y)
	{
		super(inventory, index, x, y);
	}
	
	//getSlotStackLimit
	public final int d()
	{
		return 1;
	}
	
	//is Item Valid
	public final boolean b(iz itemStack)
	{	
		
		// Rejects null stacks, IDs past uu.m, empty entries and blocks whose c() is false, such as
		// BetterBlockTorch.
		if(itemStack == null || itemStack.c >= uu.m.length)
			return false;
		
		uu block = uu.m[itemStack.c];
		
		if (block == null)
		{
			return false;
		}
		
		//Renders as a normal block?
		
		if (block.c() == false)
		{
			return false;
		}
		
		
		return true;
	}
}
