// Stand-in for the Minecraft Beta 1.7.3 host class, written for this mod's build and tests.
package net.minecraft.src;

import java.util.HashMap;
import java.util.Map;

public class TileEntity {
	private static final Map<String, Class<? extends TileEntity>> nameToClass = new HashMap<>();
	private static final Map<Class<? extends TileEntity>, String> classToName = new HashMap<>();

	public World worldObj;
	public int xCoord, yCoord, zCoord;

	/** Registers the id saved with this class; an id already given to another class is refused. */
	public static void addMapping(Class<? extends TileEntity> cls, String id) {
		// The game refuses any id already registered, even for the same class, while here the same
		// class may register again.
		Class<? extends TileEntity> old = nameToClass.get(id);
		if (old != null && old != cls) {
			throw new IllegalArgumentException("Duplicate tile entity id: " + id);
		}
		nameToClass.put(id, cls);
		classToName.put(cls, id);
	}

	/** Builds the tile entity registered under the tag's "id" and loads it; null for an unknown id. */
	public static TileEntity createAndLoadEntity(NBTTagCompound tag) {
		Class<? extends TileEntity> cls = nameToClass.get(tag.getString("id"));
		if (cls == null) {
			return null;
		}
		TileEntity entity;
		// The game prints a failure here and returns null, while this stub throws.
		try {
			entity = cls.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot create tile entity " + cls.getName(), e);
		}
		entity.readFromNBT(tag);
		return entity;
	}

	public void readFromNBT(NBTTagCompound tag) {
		xCoord = tag.getInteger("x");
		yCoord = tag.getInteger("y");
		zCoord = tag.getInteger("z");
	}

	public void writeToNBT(NBTTagCompound tag) {
		String id = classToName.get(getClass());
		if (id == null) {
			throw new IllegalStateException(getClass().getName() + " has no tile entity id");
		}
		tag.setString("id", id);
		tag.setInteger("x", xCoord);
		tag.setInteger("y", yCoord);
		tag.setInteger("z", zCoord);
	}

	public void onInventoryChanged() {
	}
}
