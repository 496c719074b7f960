package unnamed;

public class BetterItemPickaxe extends au {

	private static uu secondaryEffectiveAgainst[] = { 
		uu.aO,
		uu.aP,
		uu.aq,
		uu.am,
		uu.aI,
		uu.Q,
		uu.aD,
		uu.aC };
	
	/**
	 * The constructor overwrites this with material.b().
	 */
	private float efficiencyOnProperMaterial = 4F;

	//Constructor - BetterItemPickaxe - same as the base pickaxe...
	public BetterItemPickaxe(int id, bu material) 
	{
		super(id, material);
		efficiencyOnProperMaterial = material.b();
	}

	/**
	 * Listed blocks are matched by identity and get material.b(). All others use the base pickaxe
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
