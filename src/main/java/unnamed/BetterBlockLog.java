/*
 * Replaces the wood block with a subtype block whose metadata keeps a wood type in the low two
 * bits and a facing in the bits above, so logs can lie along an axis. SetupConfig and LoadConfig
 * manage the UseBetterLogs flag, which ModsLoaded checks before it swaps the registered block and
 * names each subtype. Placement writes the facing from the clicked side. Texture lookup reads that
 * facing back to pick an index per side and to set rotation or flip values. Removal marks the
 * leaves around the block for a decay check.
 */
package unnamed;
import net.minecraft.src.*;

public class BetterBlockLog extends BetterBlockSubType {

    /**
     * ModsLoaded reads this flag; when it is false, the original wood block stays registered.
     */
    public static boolean UseBetterLogs = true;
    /**
     * Bits 0-1 hold the type and the higher bits hold the facing; e.g. FACE_NS with TYPE_BIRCH
     * packs to (1 << 2) | 2 = 6.
     */
    public static final int META_SHIFT_FACING = 2;
    public static final int FACE_VERT = 0;
    public static final int FACE_NS = 1;
    public static final int FACE_EW = 2;
    public static final int META_MASK_TYPE = 3;
    public static final int TYPE_SPRUCE = 0;
    public static final int TYPE_PINE = 1;
    public static final int TYPE_BIRCH = 2;

    public static final void SetupConfig() {
        mod_BetterBlocks.SetupConfig("bBetter Blocks", "useBetterLogs", Boolean.toString(UseBetterLogs), null);
    }

    public static final void LoadConfig() {
        // The current value of the flag is passed as the default for this key.
        UseBetterLogs = mod_BetterBlocks.GetBoolean("bBetter Blocks", "useBetterLogs", UseBetterLogs);
    }

    public static final void Init(mod_BetterBlocks mod) {
    }

    public static final void ModsLoaded(mod_BetterBlocks mod) {
        if (UseBetterLogs) {
            // The replacement is built with wood's blockID, so the existing block is removed
            // before it is registered. ItemStacks are then named for damages 0 to 2, one for each
            // BlockNames entry.
            mod_BetterBlocks.RemoveBlock(wood);
            ModLoader.RegisterBlock(new BetterBlockLog(wood), BetterItemSubType.class);
            for (int i = 0; i < BlockNames.length; i++) {
                ModLoader.AddName(new ItemStack(wood.blockID, 1, i), BlockNames[i]);
            }
        }
    }

    private BetterBlockLog(Block basedOn) {
        super(basedOn.blockID, basedOn.blockIndexInTexture, Material.wood);
        setHardness(basedOn.blockHardness);
        setResistance(basedOn.blockResistance);
        // Keeps what follows the prefix, e.g. "tile.log" gives "log".
        setBlockName(basedOn.getBlockName().split("tile.", 2)[1]);
        setStepSound(soundWoodFootstep);
    }

    /**
     * Get the type of subtype this block spawns(metadata bits)
     */
    @Override
    protected final int getSubType(int metadata) {
        return getType(metadata);
    }

    @Override
    public final String getProperName(int damage) {
        // Only the low two bits choose the name, so any facing bits in the damage value are
        // ignored.
        return BlockNames[damage & META_MASK_TYPE];
    }

    /**
     * Get the base block this block is based on
     */
    @Override
    protected final Block basedOn(int metadata) {
        return wood;
    }

    /**
     * Uses coordinates instead of metadata
     */
    @Override
    protected final Block basedOn(IBlockAccess access, int x, int y, int z) {
        return wood;
    }

    @Override
    public final void onBlockPlaced(World world, int x, int y, int z, int side) {
        // The existing metadata is passed as the type, and calcMetadata masks it to two bits,
        // which discards any earlier facing.
        int meta = world.getBlockMetadata(x, y, z);
        switch (side) {
            case 0:
            case 1: //bottom and top
                world.setBlockMetadataWithNotify(x, y, z, calcMetadata(FACE_VERT, meta));
                return;

            // Sides 2 and 3 store FACE_EW and sides 4 and 5 store FACE_NS; any other side value
            // leaves the metadata unchanged.
            case 2:
            case 3: //north and south
                world.setBlockMetadataWithNotify(x, y, z, calcMetadata(FACE_EW, meta));
                return;

            case 4:
            case 5: //east and west
                world.setBlockMetadataWithNotify(x, y, z, calcMetadata(FACE_NS, meta));
                return;
        }
    }

    // Flags nearby leaves so that they check for decay
    public final void onBlockRemoval(World world, int x, int y, int z) {
        byte radius = 4;
        // Chunks are checked one block beyond the scan radius, so every lookup in the 9x9x9 cube
        // falls inside the range already checked.
        int max = radius + 1;
        if (world.checkChunksExist(x - max, y - max, z - max, x + max, y + max, z + max)) {
            for (int xOff = -radius; xOff <= radius; xOff++) {
                for (int yOff = -radius; yOff <= radius; yOff++) {
                    for (int zOff = -radius; zOff <= radius; zOff++) {
                        int blockID = world.getBlockId(x + xOff, y + yOff, z + zOff);
                        if (blockID == Block.leaves.blockID) {
                            int metadata = world.getBlockMetadata(x + xOff, y + yOff, z + zOff);
                            // Bit 8 is set only when it is clear, so leaves that are already
                            // flagged are not notified again.
                            if ((metadata & 8) == 0) {
                                world.setBlockMetadataWithNotify(x + xOff, y + yOff, z + zOff, metadata | 8);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final int getBlockTextureFromSideAndMetadata(int side, int metadata) {
        // Each branch may set RenderTextureRotate and flip values as a side effect. Facing 1
        // returns 21 on sides 4 and 5, facing 2 returns it on sides 2 and 3, and any other facing
        // returns it on sides 0 and 1. Every other face falls through to the type lookup below.
        switch (getFacing(metadata)) {
            case 1:
                switch (side) {
                    case 0:
                        RenderTextureRotate = 1;
                        break;
                    case 1:
                        RenderTextureRotate = 2;
                        // The flip gets the same value as the rotation just set.
                        RenderTextureFlipY = RenderTextureRotate;
                        break;
                    case 2:
                        RenderTextureRotate = 4;
                        RenderTextureFlipX = RenderTextureRotate;
                        break;
                    case 3:
                        RenderTextureRotate = 8;
                        RenderTextureFlipY = RenderTextureRotate;
                        break;
                    case 5:
                        RenderTextureRotate = 32;
                        RenderTextureFlipY = RenderTextureRotate;
                        return 21;
                    default: //4
                        RenderTextureRotate = 16;
                        RenderTextureFlipY = RenderTextureRotate;
                        return 21;
                }
                break;
            case 2:
                switch (side) {
                    case 0:
                        RenderTextureFlipX = 1;
                        break;
                    case 1:
                        break;
                    case 5:
                        RenderTextureRotate = 32;
                        RenderTextureFlipX = RenderTextureRotate;
                        break;
                    case 4:
                        RenderTextureRotate = 16;
                        RenderTextureFlipY = RenderTextureRotate;
                        break;
                    default:
                        return 21;
                }
                break;
            default: {
                switch (side) {
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        break;
                    default:
                        return 21;
                }
            }

        }

        // Type 1 gives 116, type 2 gives 117, and types 0 and 3 give 20.
        switch (metadata & META_MASK_TYPE) {

            case 1:
                return 116;

            case 2:
                return 117;

            default:
                return 20;

        }
    }

    public static final int getFacing(int metadata) {
        // No mask is applied, so every bit above the type bits counts; e.g. metadata 6 gives
        // facing 1.
        return metadata >> META_SHIFT_FACING;
    }

    public static final int getType(int metadata) {
        return metadata & META_MASK_TYPE;
    }

    public static final int calcMetadata(int facing, int type) {
        // Only the type is masked; e.g. calcMetadata(FACE_EW, 5) masks 5 to 1 and returns (2 << 2)
        // | 1 = 9.
        return (facing << META_SHIFT_FACING) | (type & META_MASK_TYPE);
    }

    public static final String BlockNames[] = {
        "Spruce Log",
        "Pine Log",
        "Birch Log"
    };

}
