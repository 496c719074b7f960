// Stand-in for the Minecraft Beta 1.7.3 host class, written for this mod's build and tests.
package net.minecraft.src;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * An in-memory world: y 0-127, x and z within +-30,000,000. Every cell holds a block id and a 4-bit metadata.
 * Sides are numbered 0 down (y-1), 1 up (y+1), 2 z-1, 3 z+1, 4 x-1, 5 x+1.
 */
public class World implements IBlockAccess {
	private static final int LIMIT = 30000000;
	private static final int[][] OFFSETS = {{0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}, {-1, 0, 0}, {1, 0, 0}};

	public Random rand = new Random();
	public boolean multiplayerWorld;
	public long worldTime;
	/** Entities spawned into the world, such as dropped items. */
	public final List<Entity> loadedEntityList = new ArrayList<>();
	/** Names of the sounds played, in order. */
	public final List<String> sounds = new ArrayList<>();
	/** Names of the particles spawned, in order. */
	public final List<String> particles = new ArrayList<>();
	/** Each render mark as {minX, minY, minZ, maxX, maxY, maxZ}. */
	public final List<int[]> renderUpdates = new ArrayList<>();

	/** id | meta << 8 for every non-empty cell. */
	private final Map<Long, Integer> cells = new HashMap<>();
	private final Map<Long, TileEntity> tileEntities = new HashMap<>();
	/** Cells whose block gives off light, to light their surroundings. */
	private final Map<Long, int[]> lightSources = new HashMap<>();
	private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
	private long tickCount;

	private record ScheduledTick(int x, int y, int z, int id, long time, long order) {
	}

	public World() {
	}

	private static boolean inBounds(int x, int y, int z) {
		return y >= 0 && y < 128 && x >= -LIMIT && x < LIMIT && z >= -LIMIT && z < LIMIT;
	}

	private static long key(int x, int y, int z) {
		return ((long) x << 38) | (((long) z & 0x3FFFFFFL) << 12) | (y & 0xFFF);
	}

	// Reading.

	public int getBlockId(int x, int y, int z) {
		return inBounds(x, y, z) ? cells.getOrDefault(key(x, y, z), 0) & 0xFF : 0;
	}

	public int getBlockMetadata(int x, int y, int z) {
		return inBounds(x, y, z) ? cells.getOrDefault(key(x, y, z), 0) >> 8 : 0;
	}

	public TileEntity getBlockTileEntity(int x, int y, int z) {
		// The game builds and stores a tile entity when one is first asked for at a container
		// block that has none, while this stub returns null.
		return tileEntities.get(key(x, y, z));
	}

	private Block blockAt(int x, int y, int z) {
		return Block.blocksList[getBlockId(x, y, z)];
	}

	public boolean isBlockOpaqueCube(int x, int y, int z) {
		Block block = blockAt(x, y, z);
		return block != null && block.isOpaqueCube();
	}

	public boolean isBlockNormalCube(int x, int y, int z) {
		Block block = blockAt(x, y, z);
		return block != null && block.blockMaterial.isOpaque() && block.renderAsNormalBlock();
	}

	/**
	 * Light level 0-15: an opaque cube holds only its own light; elsewhere it is 15 under open sky,
	 * else the brightest light source's level less its distance in steps.
	 */
	private int lightLevel(int x, int y, int z) {
		if (y >= 128) {
			return 15;
		}
		if (y < 0) {
			return 0;
		}
		int level = Block.lightValue[getBlockId(x, y, z)];
		if (isBlockOpaqueCube(x, y, z)) {
			return level;
		}
		boolean openSky = true;
		for (int above = y + 1; above < 128 && openSky; above++) {
			openSky = !isBlockOpaqueCube(x, above, z);
		}
		if (openSky) {
			return 15;
		}
		// The game spreads stored light cell by cell and opaque blocks stop it, while here light
		// is worked out on request from open sky and Manhattan distance, ignoring walls between.
		for (int[] source : lightSources.values()) {
			int distance = Math.abs(source[0] - x) + Math.abs(source[1] - y) + Math.abs(source[2] - z);
			level = Math.max(level, Block.lightValue[getBlockId(source[0], source[1], source[2])] - distance);
		}
		return level;
	}

	public float getLightBrightness(int x, int y, int z) {
		return brightness(lightLevel(x, y, z));
	}

	/** The brightness of a light level: 0.05 at 0 rising on a curve to 1.0 at 15. */
	static float brightness(int level) {
		float dark = 1.0F - level / 15.0F;
		return (1.0F - dark) / (dark * 3.0F + 1.0F) * 0.95F + 0.05F;
	}

	// Writing.

	/**
	 * Stores id and meta. The old block's removal hook runs with the new id in place but its own metadata still
	 * there; then the metadata is set and the new block's onBlockAdded runs (neither on a multiplayer client).
	 */
	private boolean setCell(int x, int y, int z, int id, int meta) {
		if (!inBounds(x, y, z)) {
			return false;
		}
		long k = key(x, y, z);
		int oldId = getBlockId(x, y, z);
		int oldMeta = getBlockMetadata(x, y, z);
		id &= 0xFF;
		meta &= 15;
		if (oldId == id && oldMeta == meta) {
			return false;
		}
		store(k, id, oldMeta);
		if (Block.lightValue[id] > 0) {
			lightSources.put(k, new int[] {x, y, z});
		} else {
			lightSources.remove(k);
		}
		Block oldBlock = Block.blocksList[oldId];
		if (oldBlock != null && !multiplayerWorld) {
			oldBlock.onBlockRemoval(this, x, y, z);
		}
		store(k, getBlockId(x, y, z), meta);
		Block newBlock = Block.blocksList[id];
		if (newBlock != null && getBlockId(x, y, z) == id && !multiplayerWorld) {
			newBlock.onBlockAdded(this, x, y, z);
		}
		return true;
	}

	private void store(long k, int id, int meta) {
		if (id == 0 && meta == 0) {
			cells.remove(k);
		} else {
			cells.put(k, id | meta << 8);
		}
	}

	/** Sets the block with metadata 0, without notifying neighbours. */
	public boolean setBlockId(int x, int y, int z, int id) {
		if (getBlockId(x, y, z) == (id & 0xFF) && inBounds(x, y, z)) {
			return false;
		}
		return setCell(x, y, z, id, 0);
	}

	public boolean setBlockAndMetadata(int x, int y, int z, int id, int meta) {
		return setCell(x, y, z, id, meta);
	}

	public boolean setBlockMetadata(int x, int y, int z, int meta) {
		if (!inBounds(x, y, z)) {
			return false;
		}
		store(key(x, y, z), getBlockId(x, y, z), meta & 15);
		return true;
	}

	public boolean setBlockWithNotify(int x, int y, int z, int id) {
		if (setBlockId(x, y, z, id)) {
			notifyBlockChange(x, y, z, id);
			return true;
		}
		return false;
	}

	public boolean setBlockAndMetadataWithNotify(int x, int y, int z, int id, int meta) {
		if (setBlockAndMetadata(x, y, z, id, meta)) {
			notifyBlockChange(x, y, z, id);
			return true;
		}
		return false;
	}

	public void setBlockMetadataWithNotify(int x, int y, int z, int meta) {
		if (setBlockMetadata(x, y, z, meta)) {
			notifyBlockChange(x, y, z, getBlockId(x, y, z));
		}
	}

	private void notifyBlockChange(int x, int y, int z, int id) {
		markBlockNeedsUpdate(x, y, z);
		notifyBlocksOfNeighborChange(x, y, z, id);
	}

	/** Tells the six neighbours that the block at x,y,z (now id) changed. */
	public void notifyBlocksOfNeighborChange(int x, int y, int z, int id) {
		notifyBlockOfNeighborChange(x - 1, y, z, id);
		notifyBlockOfNeighborChange(x + 1, y, z, id);
		notifyBlockOfNeighborChange(x, y - 1, z, id);
		notifyBlockOfNeighborChange(x, y + 1, z, id);
		notifyBlockOfNeighborChange(x, y, z - 1, id);
		notifyBlockOfNeighborChange(x, y, z + 1, id);
	}

	/** Tells the block at x,y,z that a neighbour changed to id. */
	public void notifyBlockOfNeighborChange(int x, int y, int z, int id) {
		Block block = blockAt(x, y, z);
		if (block != null && !multiplayerWorld) {
			block.onNeighborBlockChange(this, x, y, z, id);
		}
	}

	public void markBlockNeedsUpdate(int x, int y, int z) {
		renderUpdates.add(new int[] {x, y, z, x, y, z});
	}

	public void markBlockRangeForRenderUpdate(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
		renderUpdates.add(new int[] {minX, minY, minZ, maxX, maxY, maxZ});
	}

	/** Only a BlockContainer's cell takes a tile entity. */
	public void setBlockTileEntity(int x, int y, int z, TileEntity entity) {
		if (!(blockAt(x, y, z) instanceof BlockContainer)) {
			return;
		}
		entity.worldObj = this;
		entity.xCoord = x;
		entity.yCoord = y;
		entity.zCoord = z;
		tileEntities.put(key(x, y, z), entity);
	}

	public void removeBlockTileEntity(int x, int y, int z) {
		tileEntities.remove(key(x, y, z));
	}

	// Placement.

	/** Whether block id may go at x,y,z: the spot is free or soft (liquid, fire, snow layer) and the block accepts it. */
	public boolean canPlaceBlockOnSide(int id, int x, int y, int z, boolean ignoreBox, int side) {
		// ignoreBox is never read: the game also refuses a spot whose collision box meets an
		// entity, unless ignoreBox is set.
		Block block = Block.blocksList[id];
		Block there = blockAt(x, y, z);
		if (there != null && there.blockMaterial.isReplaceable()) {
			there = null;
		}
		return id > 0 && block != null && there == null && inBounds(x, y, z) && block.canPlaceBlockOnSide(this, x, y, z, side);
	}

	// Power.

	private boolean isBlockProvidingPowerTo(int x, int y, int z, int side) {
		Block block = blockAt(x, y, z);
		return block != null && block.isIndirectlyPoweringTo(this, x, y, z, side);
	}

	/** Strongly powered: a neighbour gives strong power toward x,y,z. */
	public boolean isBlockGettingPowered(int x, int y, int z) {
		for (int side = 0; side < 6; side++) {
			int[] o = OFFSETS[side];
			if (isBlockProvidingPowerTo(x + o[0], y + o[1], z + o[2], side)) {
				return true;
			}
		}
		return false;
	}

	/** Power the cell x,y,z passes to its neighbour on the given side: a normal cube passes on its strong power. */
	public boolean isBlockIndirectlyProvidingPowerTo(int x, int y, int z, int side) {
		if (isBlockNormalCube(x, y, z)) {
			return isBlockGettingPowered(x, y, z);
		}
		Block block = blockAt(x, y, z);
		return block != null && block.isPoweringTo(this, x, y, z, side);
	}

	public boolean isBlockIndirectlyPowered(int x, int y, int z) {
		if (isBlockGettingPowered(x, y, z)) {
			return true;
		}
		for (int side = 0; side < 6; side++) {
			int[] o = OFFSETS[side];
			if (isBlockIndirectlyProvidingPowerTo(x + o[0], y + o[1], z + o[2], side)) {
				return true;
			}
		}
		return false;
	}

	// Ticks.

	/** Runs the block's updateTick after delay ticks, if the same block is still there; a pending one for the same cell and id is kept instead. */
	public void scheduleBlockUpdate(int x, int y, int z, int id, int delay) {
		for (ScheduledTick tick : scheduledTicks) {
			if (tick.x() == x && tick.y() == y && tick.z() == z && tick.id() == id) {
				return;
			}
		}
		scheduledTicks.add(new ScheduledTick(x, y, z, id, worldTime + delay, tickCount++));
	}

	/** Advances one tick and runs the scheduled updates now due, earliest first. */
	public void tick() {
		// The game's tick does much more and caps the scheduled updates run each tick, while here
		// only the clock moves and every due update runs.
		worldTime++;
		List<ScheduledTick> due = new ArrayList<>();
		for (ScheduledTick tick : scheduledTicks) {
			if (tick.time() <= worldTime) {
				due.add(tick);
			}
		}
		scheduledTicks.removeAll(due);
		due.sort(Comparator.comparingLong(ScheduledTick::time).thenComparingLong(ScheduledTick::order));
		for (ScheduledTick tick : due) {
			int id = getBlockId(tick.x(), tick.y(), tick.z());
			if (id == tick.id() && id > 0 && Block.blocksList[id] != null) {
				Block.blocksList[id].updateTick(this, tick.x(), tick.y(), tick.z(), rand);
			}
		}
	}

	// Entities, sounds, particles.

	public boolean spawnEntityInWorld(Entity entity) {
		// The game refuses an entity other than a player whose chunk is not loaded, while this
		// stub always adds it and returns true.
		entity.worldObj = this;
		loadedEntityList.add(entity);
		return true;
	}

	public void playSoundEffect(double x, double y, double z, String name, float volume, float pitch) {
		// Only the name is kept, and position, volume and pitch are ignored.
		sounds.add(name);
	}

	public void spawnParticle(String name, double x, double y, double z, double motionX, double motionY, double motionZ) {
		// Only the name is kept, and position and motion are ignored.
		particles.add(name);
	}

	public boolean checkChunksExist(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
		// The game also checks that the chunks are loaded, while here any area within the height
		// and coordinate limits counts as present.
		return maxY >= 0 && minY < 128 && minX >= -LIMIT && maxX < LIMIT && minZ >= -LIMIT && maxZ < LIMIT;
	}

	// Boxes and rays.

	/** Collision boxes of the blocks near the given box that meet it (from one layer below, for tall boxes such as fences). */
	public List<AxisAlignedBB> getCollidingBoundingBoxes(Entity entity, AxisAlignedBB box) {
		// The game also adds the boxes of entities near the box, while this stub gives only block
		// boxes and ignores entity.
		ArrayList<AxisAlignedBB> list = new ArrayList<>();
		for (int x = MathHelper.floor_double(box.minX); x < MathHelper.floor_double(box.maxX + 1.0D); x++) {
			for (int z = MathHelper.floor_double(box.minZ); z < MathHelper.floor_double(box.maxZ + 1.0D); z++) {
				for (int y = MathHelper.floor_double(box.minY) - 1; y < MathHelper.floor_double(box.maxY + 1.0D); y++) {
					Block block = blockAt(x, y, z);
					if (block != null) {
						block.getCollidingBoundingBoxes(this, x, y, z, box, list);
					}
				}
			}
		}
		return list;
	}

	/** The first block along start-end that the segment hits (liquids are passed through), or null. */
	public MovingObjectPosition rayTraceBlocks(Vec3 start, Vec3 end) {
		double[] from = {start.xCoord, start.yCoord, start.zCoord};
		double[] delta = {end.xCoord - start.xCoord, end.yCoord - start.yCoord, end.zCoord - start.zCoord};
		int[] cell = new int[3];
		int[] step = new int[3];
		double[] next = new double[3];
		double[] across = new double[3];
		for (int a = 0; a < 3; a++) {
			cell[a] = MathHelper.floor_double(from[a]);
			step[a] = delta[a] > 0 ? 1 : delta[a] < 0 ? -1 : 0;
			across[a] = step[a] == 0 ? Double.MAX_VALUE : Math.abs(1.0D / delta[a]);
			next[a] = step[a] > 0 ? (cell[a] + 1 - from[a]) / delta[a]
				: step[a] < 0 ? (from[a] - cell[a]) / -delta[a] : Double.MAX_VALUE;
		}
		// The game stops after 200 steps, while this walk has no such limit and ends only past the
		// segment's end.
		while (true) {
			Block block = blockAt(cell[0], cell[1], cell[2]);
			if (block != null && !block.blockMaterial.getIsLiquid()) {
				MovingObjectPosition hit = block.collisionRayTrace(this, cell[0], cell[1], cell[2], start, end);
				if (hit != null) {
					return hit;
				}
			}
			int a = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
			if (next[a] > 1.0D) {
				return null;
			}
			cell[a] += step[a];
			next[a] += across[a];
		}
	}
}
