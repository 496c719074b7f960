// Stand-in for the Minecraft Beta 1.7.3 host class, written for this mod's build and tests.
package net.minecraft.src;

import java.util.HashMap;
import java.util.Map;

/** Values keep their Java type (Byte, Short, Integer, String, NBTBase); reading one as another type fails as in the game. */
public class NBTTagCompound extends NBTBase {
	/**
	 * Values stay Java objects in memory; the game's compound holds NBT tags and can be written to
	 * a stream.
	 */
	private final Map<String, Object> values = new HashMap<>();

	public NBTTagCompound() {
	}

	public void setTag(String key, NBTBase tag) {
		values.put(key, tag);
	}

	public void setByte(String key, byte value) {
		values.put(key, value);
	}

	public void setShort(String key, short value) {
		values.put(key, value);
	}

	public void setInteger(String key, int value) {
		values.put(key, value);
	}

	public void setString(String key, String value) {
		values.put(key, value);
	}

	public void setBoolean(String key, boolean value) {
		setByte(key, (byte) (value ? 1 : 0));
	}

	public byte getByte(String key) {
		return values.containsKey(key) ? (Byte) values.get(key) : 0;
	}

	public short getShort(String key) {
		return values.containsKey(key) ? (Short) values.get(key) : 0;
	}

	public int getInteger(String key) {
		return values.containsKey(key) ? (Integer) values.get(key) : 0;
	}

	public String getString(String key) {
		return values.containsKey(key) ? (String) values.get(key) : "";
	}

	public boolean getBoolean(String key) {
		return getByte(key) != 0;
	}

	public NBTTagList getTagList(String key) {
		return values.containsKey(key) ? (NBTTagList) values.get(key) : new NBTTagList();
	}

	@Override
	public byte getType() {
		return 10;
	}
}
