/*
 * Replaces the stock bookshelf with a block whose metadata holds both a wood type and a facing, so
 * a placed shelf can show its book texture on only one pair of opposite sides. When
 * UseBetterBookshelves is set, ModsLoaded removes the existing block, registers the replacement
 * under the same ID, names the four item damages and adds three recipes. Placement writes facing
 * bits next to the type bits the item already set. The drop, attachment and texture methods read
 * those two fields back through getFacing and getType.
 */
package unnamed;
import net.minecraft.src.*;

// pretty basic, just a bookshelf that gives you a choice of the type of planks
// used

public class BetterBlockBookshelf extends BetterBlockSubType {

    /**
     * ModsLoaded acts on this flag, so LoadConfig has to run before ModsLoaded for a configured
     * value to take effect.
     */
    public static boolean UseBetterBookshelves = true;

    // CONFIGURATION

    public static final void SetupConfig() {
        mod_BetterBlocks.SetupConfig("bBetter Blocks", "useBetterBookshelves",
                Boolean.toString(UseBetterBookshelves), null);
    }

    public static final void LoadConfig() {
        // The current value is passed as the default, so the field keeps it when the key gives
        // nothing usable.
        UseBetterBookshelves = mod_BetterBlocks.GetBoolean("bBetter Blocks",
                "useBetterBookshelves", UseBetterBookshelves);
    }

    // INIT

    public static final void Init(mod_BetterBlocks mod) {
    }

    public static final void ModsLoaded(mod_BetterBlocks mod) {
        if (UseBetterBookshelves) {
            // The old block is removed before the replacement is registered, because the
            // replacement takes the same block ID (basedOn.blockID).
            mod_BetterBlocks.RemoveBlock(bookshelf);
            // Built from the block still held in bookshelf, copying its ID, texture index and
            // material; BetterItemSubType is given as the item class.
            ModLoader.RegisterBlock(new BetterBlockBookshelf(bookshelf),
                    BetterItemSubType.class);
            for (int i = 0; i < BlockNames.length; i++) {
                // Damages 0 to 3 take BlockNames in order, matching the TYPE_ constants: damage 0
                // is "Plank Bookshelf" and damage 3 is "Birch Bookshelf".
                ModLoader.AddName(new ItemStack(Block.bookshelf, 1, i),
                        BlockNames[i]);
            }
            // Each recipe puts six wood items of one damage in the top and bottom rows around
            // three books and yields three shelves. Wood damage 0 gives TYPE_SPRUCE, 1 gives
            // TYPE_PINE and 2 gives TYPE_BIRCH, and no TYPE_PLANKS recipe is added here.
            ModLoader.AddRecipe(new ItemStack(bookshelf, 3, TYPE_SPRUCE),
                    new Object[] { "###", "XXX", "###", Character.valueOf('#'),
                            new ItemStack(wood, 1, 0),
                            Character.valueOf('X'), Item.book });
            ModLoader.AddRecipe(new ItemStack(bookshelf, 3, TYPE_PINE),
                    new Object[] { "###", "XXX", "###", Character.valueOf('#'),
                            new ItemStack(wood, 1, 1),
                            Character.valueOf('X'), Item.book });
            ModLoader.AddRecipe(new ItemStack(bookshelf, 3, TYPE_BIRCH),
                    new Object[] { "###", "XXX", "###", Character.valueOf('#'),
                            new ItemStack(wood, 1, 2),
                            Character.valueOf('X'), Item.book });
        }
    }

    // INSTANCE

    protected BetterBlockBookshelf(Block basedOn) {
        this(basedOn.blockID, basedOn.blockIndexInTexture, basedOn.blockMaterial);
        setHardness(0.5F);
        setResistance(5.0F);
        // Keeps the text after the first "tile." match, so "tile.bookshelf" becomes "bookshelf"; a
        // name with no match leaves no second element and the index throws.
        setBlockName(basedOn.getBlockName().split("tile.", 2)[1]);
    }

    protected BetterBlockBookshelf(int blockID, int textureIndex, Material material) {
        super(blockID, textureIndex, material);
        setStepSound(soundWoodFootstep);
    }

    // type part of the metadata
    @Override
    public final int damageDropped(int metadata) {
        // Only the type bits survive a drop, so the facing is lost: metadata 10 (FACE_EW,
        // TYPE_PINE) drops damage 2.
        return getType(metadata);
    }

    // getProperName
    @Override
    public final String getProperName(int damage) {
        // Damage is used directly as an index, so only 0 to 3 are valid.
        return BlockNames[damage];
    }

    // basedOn
    @Override
    protected final Block basedOn(int metadata) {
        return getType(metadata) == TYPE_PLANKS ? planks : wood;
    }

    // onBlockPlacedBy
    @Override
    public final void onBlockPlacedBy(World world, int x, int y, int z,
            EntityLiving player) {
        // Turns yaw into a quadrant 0 to 3: yaw 90 gives 1.5, floor 1, so FACE_NS; yaw -90 gives
        // floor(-0.5) = -1, and & 3 makes it 3.
        int directionXZ = MathHelper.floor_double(player.rotationYaw * 4.0F / 360.0F + 0.5) & 3;
        // The item has already placed its type here; masking keeps the type and drops any facing
        // before calcMetadata adds the new one.
        int metadata = world.getBlockMetadata(x, y, z) & META_MASK_TYPE;
        switch (directionXZ) {
        case 1:
        case 3: // east west
            // FACE_NS puts the book texture on sides 4 and 5, and FACE_EW below puts it on sides 2
            // and 3.
            world.setBlockMetadata(x, y, z, calcMetadata(FACE_NS, metadata));
            break;
        case 0:
        case 2:
        default: // north south
            world.setBlockMetadata(x, y, z, calcMetadata(FACE_EW, metadata));
        }
    }

    // canSupportAttachment
    @Override
    public boolean canSupportAttachment(IBlockAccess access, int x, int y,
            int z, int side) {
        // Sides that show books refuse attachments. A FACE_ALL shelf, or any facing value without
        // a case, accepts them only on sides 0 and 1.
        switch (getFacing(access.getBlockMetadata(x, y, z))) {
        case FACE_NS:
            return side != 4 && side != 5;
        case FACE_EW:
            return side != 2 && side != 3;
        default:
            return side == 1 || side == 0;
        }
    }

    // getIconMetadata
    @Override
    public final int getIconMetadata(int damage) {
        // The inventory icon is drawn with FACE_NS and the item damage as type; calcMetadata keeps
        // only the damage's low two bits.
        return calcMetadata(FACE_NS, damage);
    }

    // texture for side and metadata
    @Override
    public final int getBlockTextureFromSideAndMetadata(int side, int metadata) {
        int facing = getFacing(metadata);
        // FACE_ALL shelves show the book texture on all four sides and texture 4 on top and
        // bottom.
        if (facing == FACE_ALL) {
            return (side == 1 || side == 0) ? 4 : blockIndexInTexture;
        } else {
            // A faced shelf gets a per-type texture on its two non-book sides, plus 21 on top and
            // bottom for the three log types and 4 for planks. For example, metadata 9 (FACE_EW,
            // TYPE_SPRUCE) shows books on sides 2 and 3 and texture 20 on sides 4 and 5.
            switch (getType(metadata)) {
            case TYPE_SPRUCE:
                switch (side) {
                case 2:
                case 3: // east west
                    return facing == FACE_EW ? blockIndexInTexture : 20;
                case 4:
                case 5: // north south
                    return facing == FACE_NS ? blockIndexInTexture : 20;
                }
                return 21;
            case TYPE_PINE:
                switch (side) {
                case 2:
                case 3: // east west
                    return facing == FACE_EW ? blockIndexInTexture : 116;
                case 4:
                case 5: // north south
                    return facing == FACE_NS ? blockIndexInTexture : 116;
                }
                return 21;
            case TYPE_BIRCH:
                switch (side) {
                case 2:
                case 3: // east west
                    return facing == FACE_EW ? blockIndexInTexture : 117;
                case 4:
                case 5: // north south
                    return facing == FACE_NS ? blockIndexInTexture : 117;
                }
                return 21;
            case TYPE_PLANKS:
            default:
                switch (side) {
                case 2:
                case 3: // east west
                    return facing == FACE_EW ? blockIndexInTexture : 4;
                case 4:
                case 5: // north south
                    return facing == FACE_NS ? blockIndexInTexture : 4;
                }
                return 4;
            }
        }
    }

    // METADATA

    private static final int META_SHIFT_FACE = 2;
    /**
     * Bits 0 and 1 hold the type and the bits from 2 up hold the facing, so calcMetadata(FACE_EW,
     * TYPE_BIRCH) is 2 << 2 | 3 = 11.
     */
    public static final int FACE_ALL = 0;
    public static final int FACE_NS = 1;
    public static final int FACE_EW = 2;

    private static final int META_MASK_TYPE = 3;
    public static final int TYPE_PLANKS = 0;
    public static final int TYPE_SPRUCE = 1;
    public static final int TYPE_PINE = 2;
    public static final int TYPE_BIRCH = 3;

    public static final int getFacing(int metadata) {
        // No mask is applied, so metadata 11 gives 2 (FACE_EW), and any value from 12 up gives a
        // facing with no named constant.
        return metadata >> META_SHIFT_FACE;
    }

    public static final int getType(int metadata) {
        return metadata & META_MASK_TYPE;
    }

    public static final int calcMetadata(int face, int type) {
        // The type is masked to two bits, so it cannot spill into the facing bits; the face itself
        // is not masked.
        return (face << META_SHIFT_FACE) | (type & META_MASK_TYPE);
    }

    /**
     * Indexed by type value, so the order must follow TYPE_PLANKS through TYPE_BIRCH.
     */
    private static final String[] BlockNames = { "Plank Bookshelf",
            "Spruce Bookshelf", "Pine Bookshelf", "Birch Bookshelf" };

}
