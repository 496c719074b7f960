package unnamed;

public class BetterItemSubType extends ck {

	protected final int placedBlockID;
	
	//Constructor - BetterItemSubType
	public BetterItemSubType(int ID, int placed)
	{
		super(ID);
		this.placedBlockID = placed;
		e(0);
		a(true);
	}
	
	//Constructor - BetterItemSubType - uses default block id.
	public BetterItemSubType(int ID)
	{
		// The block ID defaults to ID + 256, so item 100 places block 356.
		this(ID, ID + 256);
	}

	
	//I want to have a few blocks which are different on the item layer.
	@Override
	public final String a()
	{
		// Without a stack, the name uses subtype 0.
		IBetterBlockSubType block = (IBetterBlockSubType) uu.m[this.placedBlockID];
		
        return super.a()+"."+ block.getProperName(0);
	}
	
	//I want to have a few blocks which are different on the item layer.
	public final String a(iz stack)
	{
		IBetterBlockSubType block = (IBetterBlockSubType) uu.m[this.placedBlockID];
		
        // The name comes from the subtype given by stack.i().
        return super.a()+"."+ block.getProperName(stack.i());
	}
	
	//Needed so subtypes can be properly rendered.
	public final int b(int MetaData)
	{
		return ((IBetterBlockSubType) uu.m[this.placedBlockID]).getMetadataFromItemDamage(MetaData);
	}
	
	//placeBlock
	public final boolean a(iz item, gs player, fd world, int x, int y, int z, int side)
	{
		// placedBlockID must name a block that implements IBetterBlockSubType, or the cast fails.
		IBetterBlockSubType block = (IBetterBlockSubType)uu.m[this.placedBlockID];
		// An empty stack places nothing. Clicking a uu.aT block forces side 0, so the target
		// becomes the block below.
		if (item.a == 0)
		{
			return false;
		} 
		else if (world.a(x, y, z) == uu.aT.bn)
		{
			side = 0;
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
			item.c, 
			item.i(), 
			player, world, 
			x, y, z, side))
		{
			// One item is used up only when the block accepts the placement.
			item.a--;
			return true;
		}else
			return false;
		
	}
}
