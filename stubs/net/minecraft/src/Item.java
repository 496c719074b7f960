// Stand-in for the Minecraft Beta 1.7.3 host class, written for this mod's build and tests.
package net.minecraft.src;

public class Item {
	/** Indexed by item id: 1-255 are the blocks' items, 256 and up the items made with Item(id). */
	public static final Item[] itemsList = new Item[32000];

	/**
	 * Seeds, redstone, reeds, buckets, snowballs, dye, cake and the repeater have their own
	 * classes in the game; here they are plain Items and keep the plain Item behavior, so for
	 * example redstone lays no wire and seeds plant nothing.
	 */
	public static final Item pickaxeSteel = new ItemPickaxe(1, EnumToolMaterial.IRON).setIconCoord(2, 6).setItemName("pickaxeIron");
	public static final Item axeSteel = new ItemAxe(2, EnumToolMaterial.IRON).setIconCoord(2, 7).setItemName("hatchetIron");
	public static final Item appleRed = new ItemFood(4).setIconCoord(10, 0).setItemName("apple");
	public static final Item coal = new Item(7).setHasSubtypes(true).setIconCoord(7, 0).setItemName("coal");
	public static final Item diamond = new Item(8).setIconCoord(7, 3).setItemName("emerald");
	public static final Item ingotIron = new Item(9).setIconCoord(7, 1).setItemName("ingotIron");
	public static final Item ingotGold = new Item(10).setIconCoord(7, 2).setItemName("ingotGold");
	public static final Item pickaxeWood = new ItemPickaxe(14, EnumToolMaterial.WOOD).setIconCoord(0, 6).setItemName("pickaxeWood");
	public static final Item axeWood = new ItemAxe(15, EnumToolMaterial.WOOD).setIconCoord(0, 7).setItemName("hatchetWood");
	public static final Item pickaxeStone = new ItemPickaxe(18, EnumToolMaterial.STONE).setIconCoord(1, 6).setItemName("pickaxeStone");
	public static final Item axeStone = new ItemAxe(19, EnumToolMaterial.STONE).setIconCoord(1, 7).setItemName("hatchetStone");
	public static final Item pickaxeDiamond = new ItemPickaxe(22, EnumToolMaterial.EMDIAMOND).setIconCoord(3, 6).setItemName("pickaxeDiamond");
	public static final Item axeDiamond = new ItemAxe(23, EnumToolMaterial.EMDIAMOND).setIconCoord(3, 7).setItemName("hatchetDiamond");
	public static final Item stick = new Item(24).setIconCoord(5, 3).setItemName("stick");
	public static final Item pickaxeGold = new ItemPickaxe(29, EnumToolMaterial.GOLD).setIconCoord(4, 6).setItemName("pickaxeGold");
	public static final Item axeGold = new ItemAxe(30, EnumToolMaterial.GOLD).setIconCoord(4, 7).setItemName("hatchetGold");
	public static final Item seeds = new Item(39).setIconCoord(9, 0).setItemName("seeds");
	public static final Item bread = new ItemFood(41).setIconCoord(9, 2).setItemName("bread");
	public static final Item porkRaw = new ItemFood(63).setIconCoord(7, 5).setItemName("porkchopRaw");
	public static final Item porkCooked = new ItemFood(64).setIconCoord(8, 5).setItemName("porkchopCooked");
	public static final Item appleGold = new ItemFood(66).setIconCoord(11, 0).setItemName("appleGold");
	public static final Item sign = new ItemSign(67).setIconCoord(10, 2).setItemName("sign");
	public static final Item doorWood = new ItemDoor(68, Material.wood).setIconCoord(11, 2).setItemName("doorWood");
	public static final Item bucketEmpty = new Item(69).setMaxStackSize(16).setIconCoord(10, 4).setItemName("bucket");
	public static final Item bucketWater = new Item(70).setMaxStackSize(1).setIconCoord(11, 4).setItemName("bucketWater");
	public static final Item bucketLava = new Item(71).setMaxStackSize(1).setIconCoord(12, 4).setItemName("bucketLava");
	public static final Item minecartEmpty = new ItemMinecart(72).setIconCoord(7, 8).setItemName("minecart");
	public static final Item saddle = new ItemSaddle(73).setIconCoord(8, 6).setItemName("saddle");
	public static final Item doorSteel = new ItemDoor(74, Material.iron).setIconCoord(12, 2).setItemName("doorIron");
	public static final Item redstone = new Item(75).setIconCoord(8, 3).setItemName("redstone");
	public static final Item snowball = new Item(76).setMaxStackSize(16).setIconCoord(14, 0).setItemName("snowball");
	public static final Item boat = new ItemBoat(77).setIconCoord(8, 8).setItemName("boat");
	public static final Item brick = new Item(80).setIconCoord(6, 1).setItemName("brick");
	public static final Item reed = new Item(82).setIconCoord(11, 1).setItemName("reeds");
	public static final Item book = new Item(84).setIconCoord(11, 3).setItemName("book");
	public static final Item minecartCrate = new ItemMinecart(86).setIconCoord(7, 9).setItemName("minecartChest");
	public static final Item minecartPowered = new ItemMinecart(87).setIconCoord(7, 10).setItemName("minecartFurnace");
	public static final Item fishRaw = new ItemFood(93).setIconCoord(9, 5).setItemName("fishRaw");
	public static final Item fishCooked = new ItemFood(94).setIconCoord(10, 5).setItemName("fishCooked");
	public static final Item dyePowder = new Item(95).setHasSubtypes(true).setIconCoord(14, 4).setItemName("dyePowder");
	public static final Item cake = new Item(98).setMaxStackSize(1).setIconCoord(13, 1).setItemName("cake");
	public static final Item bed = new ItemBed(99).setIconCoord(13, 2).setItemName("bed");
	public static final Item redstoneRepeater = new Item(100).setIconCoord(6, 5).setItemName("diode");
	public static final Item cookie = new ItemFood(101).setMaxStackSize(8).setIconCoord(12, 5).setItemName("cookie");

	public final int itemID;
	protected int maxStackSize = 64;
	private int maxDamage;
	private boolean hasSubtypes;
	protected int iconIndex;
	private String itemName;

	protected Item(int id) {
		itemID = 256 + id;
		if (itemsList[itemID] != null) {
			System.out.println("Item id conflict @ " + itemID + ": " + itemsList[itemID].getClass().getName() + " replaced");
		}
		itemsList[itemID] = this;
	}

	public Item setMaxStackSize(int size) {
		maxStackSize = size;
		return this;
	}

	public int getItemStackLimit() {
		return maxStackSize;
	}

	public Item setIconCoord(int column, int row) {
		iconIndex = column + row * 16;
		return this;
	}

	public Item setIconIndex(int index) {
		iconIndex = index;
		return this;
	}

	public int getIconIndex(ItemStack stack) {
		return iconIndex;
	}

	public Item setItemName(String name) {
		itemName = "item." + name;
		return this;
	}

	public String getItemName() {
		return itemName;
	}

	public String getItemNameIS(ItemStack stack) {
		return getItemName();
	}

	public Item setMaxDamage(int damage) {
		maxDamage = damage;
		return this;
	}

	public Item setHasSubtypes(boolean subtypes) {
		hasSubtypes = subtypes;
		return this;
	}

	public boolean getHasSubtypes() {
		return hasSubtypes;
	}

	/** The metadata a block placed from a stack with this damage gets. */
	public int getMetadata(int damage) {
		return 0;
	}

	/** A right click with this item on a block face; true when the click was used. */
	public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side) {
		return false;
	}

	public float getStrVsBlock(ItemStack stack, Block block) {
		return 1.0F;
	}

	public boolean canHarvestBlock(Block block) {
		return false;
	}
}
