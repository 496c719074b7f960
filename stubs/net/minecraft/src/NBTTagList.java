// Stand-in for the Minecraft Beta 1.7.3 host class, written for this mod's build and tests.
package net.minecraft.src;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
	private final List<NBTBase> tags = new ArrayList<>();

	public NBTTagList() {
	}

	public void appendTag(NBTBase tag) {
		tags.add(tag);
	}

	public NBTBase tagAt(int index) {
		return tags.get(index);
	}

	public int tagCount() {
		return tags.size();
	}

	@Override
	public byte getType() {
		return 9;
	}
}
