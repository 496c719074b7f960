package unnamed;

public class BetterItemAxe extends ta 
{
	private static uu secondaryEffectiveAgainst[] = { 
		uu.az,
		uu.aZ,
		uu.ba,
		uu.au,
		uu.aE,
		uu.aJ,
		uu.bl };
	
	/**
	 * The constructor overwrites this with material.b().
	 */
	private float efficiencyOnProperMaterial = 4F;

	//Constructor - BetterItemAxe - same as the base axe...
	public BetterItemAxe(int id, bu material) 
	{
		super(id, material);
		efficiencyOnProperMaterial = material.b();
	}

	/**
	 * Listed blocks are matched by identity and get material.b(). All others use the base axe
	 * rule.
	 */
	@Override
	public float a(iz itemStack, uu block)
	{
		for (uu b:secondaryEffectiveAgainst)
			if (b == block)
				return efficiencyOnProperMaterial;
		return super.a(itemStack, block);
	}
}
