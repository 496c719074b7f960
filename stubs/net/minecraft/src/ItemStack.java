// Stand-in for the Minecraft Beta 1.7.3 host class, written for this mod's build and tests.
package net.minecraft.src;

public class ItemStack {
	public int stackSize;
	public int itemID;
	private int itemDamage;

	public ItemStack(Block block) {
		this(block, 1);
	}

	public ItemStack(Block block, int size) {
		this(block, size, 0);
	}

	public ItemStack(Block block, int size, int damage) {
		this(block.blockID, size, damage);
	}

	public ItemStack(Item item) {
		this(item, 1);
	}

	public ItemStack(Item item, int size) {
		this(item, size, 0);
	}

	public ItemStack(Item item, int size, int damage) {
		this(item.itemID, size, damage);
	}

	public ItemStack(int id, int size, int damage) {
		itemID = id;
		stackSize = size;
		itemDamage = damage;
	}

	public ItemStack(NBTTagCompound tag) {
		readFromNBT(tag);
	}

	public Item getItem() {
		return Item.itemsList[itemID];
	}

	public int getItemDamage() {
		return itemDamage;
	}

	public int getMaxStackSize() {
		return getItem().getItemStackLimit();
	}

	public ItemStack splitStack(int count) {
		stackSize -= count;
		return new ItemStack(itemID, count, itemDamage);
	}

	/** A right click on a block face: the item's onItemUse decides what happens. */
	public boolean useItem(EntityPlayer player, World world, int x, int y, int z, int side) {
		// When onItemUse returns true, the game's ItemStack also adds one to the player's use
		// statistic for this item; this stub counts nothing.
		return getItem().onItemUse(this, player, world, x, y, z, side);
	}

	public String getItemName() {
		return getItem().getItemNameIS(this);
	}

	public float getStrVsBlock(Block block) {
		return getItem().getStrVsBlock(this, block);
	}

	public boolean canHarvestBlock(Block block) {
		return getItem().canHarvestBlock(block);
	}

	public NBTTagCompound writeToNBT(NBTTagCompound tag) {
		tag.setShort("id", (short) itemID);
		tag.setByte("Count", (byte) stackSize);
		tag.setShort("Damage", (short) itemDamage);
		return tag;
	}

	public void readFromNBT(NBTTagCompound tag) {
		itemID = tag.getShort("id");
		stackSize = tag.getByte("Count");
		itemDamage = tag.getShort("Damage");
	}
}
