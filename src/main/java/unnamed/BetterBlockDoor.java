/*
 * Replaces the game's wooden and iron door blocks with a two-block door whose metadata holds a
 * top-half flag, a swing flag and an orientation that combines hinge corner and facing. Whether
 * the door is open is read from the walls and doors around it, not stored as a fixed bit. The
 * static hooks SetupConfig, LoadConfig, Init and ModsLoaded decide whether the doors are swapped
 * in, reserve a render model, and register the blocks, items and a trapdoor recipe. Placement
 * picks a hinge corner from the player's yaw, wall support and any neighboring door, so two doors
 * can pair as a double door. Clicks on wooden doors and redstone changes both reach setDoorState,
 * which always works on the lower half. It reads the current state through getDoorState, plays a
 * sound and flips the swing bit on both halves; bounds, support and textures then follow the new
 * metadata.
 */
package unnamed;
import net.minecraft.src.*;

import java.util.Random;

/**
 * One instance exists per door material, and canUse is the only per-instance field declared here.
 */
public class BetterBlockDoor extends BetterBlock {
    /**
     * Init replaces this default with an id from ModLoader only when better doors are enabled;
     * otherwise the initial value stays.
     */
    public static int modelID = 7;

    /**
     * Replacement door items created in ModsLoaded; they stay null when UseBetterDoors is false.
     */
    public static Item itemDoorWood;
    public static Item itemDoorSteel;

    /**
     * Config switch set by LoadConfig; it gates Init and the block and item swap in ModsLoaded,
     * but not the trapdoor recipe.
     */
    public static boolean UseBetterDoors = true;
    /**
     * True only for wooden doors; onBlockActivated checks it, so iron doors ignore clicks and
     * change only through redstone.
     */
    private final boolean canUse;

    /**
     * Results of getDoorState (unknown, closed, opened) and requests to setDoorState; STATE_INVERT
     * is only ever a request, so it never equals a state that was read.
     */
    public static final int STATE_UNKNOWN = -1;
    public static final int STATE_CLOSED = 0;
    public static final int STATE_OPENED = 1;
    public static final int STATE_INVERT = 2;

    // The door hinges either right or left
    // and is facing one of the four sides
    /**
     * Door hinge positioned to the northeast.
     */
    public static final int DOOR_HINGE_NE = 0;
    /**
     * Door hinge positioned to the southeast.
     */
    public static final int DOOR_HINGE_SE = 1;
    /**
     * Door hinge positioned to the southwest.
     */
    public static final int DOOR_HINGE_SW = 2;
    /**
     * Door hinge positioned to the northwest.
     */
    public static final int DOOR_HINGE_NW = 3;

    /**
     * Facing values returned by getDoorFacing and used by setBlockBoundsBasedOnState to choose
     * which face of the cell the thin slab lies against.
     */
    public static final int DOOR_FACE_NORTH = 0;
    public static final int DOOR_FACE_EAST = 1;
    public static final int DOOR_FACE_SOUTH = 2;
    public static final int DOOR_FACE_WEST = 3;

    /**
     * Bit 8 marks the top half and bit 4 is the swing flag toggled on every open or close; the
     * mask 7 keeps the swing bit, so it selects one of the eight orientation values below.
     */
    public static final int META_DOOR_FLAG_TOP = 8;
    public static final int META_DOOR_FLAG_SWING = 4;
    public static final int META_DOOR_MASK = 7;

    /**
     * The low two bits give the hinge corner (0 NE, 1 SE, 2 SW, 3 NW). Adding the swing bit keeps
     * that corner but turns the facing one quarter, e.g. 0 NORTH_NE swings to 4 EAST_NE.
     */
    public static final int META_DOOR_NORTH_NE = 0;
    public static final int META_DOOR_EAST_SE = 1;
    public static final int META_DOOR_SOUTH_SW = 2;
    public static final int META_DOOR_WEST_NW = 3;
    public static final int META_DOOR_EAST_NE = 4;
    public static final int META_DOOR_SOUTH_SE = 5;
    public static final int META_DOOR_WEST_SW = 6;
    public static final int META_DOOR_NORTH_NW = 7;

    /**
     * Registers the useBetterDoors option, using the current value as its default; LoadConfig
     * reads it back.
     */
    public static final void SetupConfig() {
        mod_BetterBlocks.SetupConfig("bBetter Blocks", "useBetterDoors",
                Boolean.toString(UseBetterDoors), null);
    }

    /**
     * Overwrites UseBetterDoors from the config, passing the current value as the fallback.
     */
    public static final void LoadConfig() {
        UseBetterDoors = mod_BetterBlocks.GetBoolean("bBetter Blocks",
                "useBetterDoors", UseBetterDoors);
    }

    /**
     * Reserves a unique block model id only when doors are enabled, leaving the default otherwise.
     */
    public static final void Init(mod_BetterBlocks mod) {
        if (UseBetterDoors)
            modelID = ModLoader.getUniqueBlockModelID(mod, true);
    }

    /**
     * Swaps the vanilla wooden and iron door blocks for this class under the same block ids, then
     * replaces each door item with a placer bound to that block id.
     */
    public static final void ModsLoaded(mod_BetterBlocks mod) {
        if (UseBetterDoors) {
            mod_BetterBlocks.RemoveBlock(Block.doorWood);
            ModLoader.RegisterBlock(new BetterBlockDoor(doorWood));
            mod_BetterBlocks.RemoveItem(Item.doorWood);
            itemDoorWood = new BetterItemPlacer(68, Block.doorWood.blockID).setIconCoord(11, 2)
                    .setItemName("doorWood");

            mod_BetterBlocks.RemoveBlock(Block.doorSteel);
            ModLoader.RegisterBlock(new BetterBlockDoor(doorSteel));
            mod_BetterBlocks.RemoveItem(Item.doorSteel);
            itemDoorSteel = new BetterItemPlacer(74, Block.doorSteel.blockID)
                    .setIconCoord(12, 2).setItemName("doorIron");
            // A stack size of 0 leaves the door items their own size.
            if (mod_BetterBlocks.StackSizePlacable != 0) {
                itemDoorWood.setMaxStackSize(mod_BetterBlocks.StackSizePlacable);
                itemDoorSteel.setMaxStackSize(mod_BetterBlocks.StackSizePlacable);
            }
        }

        // One wooden door makes two trapdoors; this recipe is added whether or not better doors
        // are enabled.
        ModLoader.AddRecipe(new ItemStack(Block.trapdoor, 2), "#",
                '#', Item.doorWood);
    }

    /**
     * Copies the id, texture index and material from the vanilla door it replaces; the material
     * then decides wood or iron behavior throughout the class.
     */
    private BetterBlockDoor(Block basedOn) {
        super(basedOn.blockID, basedOn.blockIndexInTexture, basedOn.blockMaterial);
        // Strips the tile. prefix, e.g. tile.doorWood becomes doorWood. The name must contain the
        // pattern, or index 1 is out of range. split takes a regex, so the dot matches any
        // character.
        setBlockName(basedOn.getBlockName().split("tile.", 2)[1]);
        // Hardness 5/3 multiplies the base block's hardness in blockStrength. Resistance 15 gives
        // a factor of 1.5 in getExplosionResistance.
        setHardness(5.0F / 3.0F);
        setResistance(15.0F);

        // Wooden doors can be opened by hand and sound like wood; any other material is handled as
        // iron.
        if (blockMaterial == Material.wood) {
            canUse = true;
            setStepSound(Block.soundWoodFootstep);
        }
        else {
            canUse = false;
            setStepSound(Block.soundMetalFootstep);
        }

        disableStats();
    }

    @Override
    public final boolean isOpaqueCube() {
        // The door fills only a thin slab, so the game must not treat its cell as a full cube.
        return false;
    }

    @Override
    public final int idDropped(int metadata, Random random) {
        // No block id comes from the normal drop path; dropBlockAsItemWithChance spawns the door
        // item itself.
        return 0;
    }

    /**
     * The selection box of a door
     */
    @Override
    public final AxisAlignedBB getSelectedBoundingBox(World world, int x, int y, int z) {
        // Block bounds are fields of the one block instance shared by every door of this type, so
        // they are set for this position before the base class reads them.
        setBlockBoundsBasedOnState(world, x, y, z);
        return super.getSelectedBoundingBox(world, x, y, z);
    }

    @Override
    public final void setBlockBoundsBasedOnState(IBlockAccess access, int x, int y, int z) {
        // The door is a slab 3/16 thick that spans the whole cell along the other two axes.
        float width = 3.0F / 16.0F;

        // Facing comes from the low bits plus the swing flag, so opening or closing moves the slab
        // to the next face. For example, metadata 0 gives north (x from 0 to 0.1875) and metadata
        // 4 gives east (z from 0 to 0.1875).
        int facing = getDoorFacing(access.getBlockMetadata(x, y, z));
        switch (facing) {
            case DOOR_FACE_NORTH:
                setBlockBounds(0.0F, 0.0F, 0.0F, width, 1.0F, 1.0F);
                break;
            case DOOR_FACE_EAST:
                setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, width);
                break;
            case DOOR_FACE_SOUTH:
                setBlockBounds(1.0F - width, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
                break;
            case DOOR_FACE_WEST:
                setBlockBounds(0.0F, 0.0F, 1.0F - width, 1.0F, 1.0F, 1.0F);
                break;
        }
    }

    /**
     * Ray trace for direction of door
     */
    @Override
    public final MovingObjectPosition collisionRayTrace(World world, int x, int y, int z, Vec3 start, Vec3 end) {
        // The hit test reads the shared bounds, so, as in getSelectedBoundingBox, they must first
        // match this door's facing.
        setBlockBoundsBasedOnState(world, x, y, z);
        return super.collisionRayTrace(world, x, y, z, start, end);
    }

    @Override
    protected final boolean hasSupport(IBlockAccess access, int x, int y, int z) {
        int metadata = access.getBlockMetadata(x, y, z);
        int yPos;

        // Support is always judged at the lower half, so a top half looks one block down and both
        // halves give the same answer.
        if ((metadata & META_DOOR_FLAG_TOP) == META_DOOR_FLAG_TOP) {
            yPos = y - 1;
        }
        else {
            yPos = y;
        }

        // Bottom side always supports the door
        if (isBlockSideSolid(access, x, yPos - 1, z, 1))
            return true;

        // Otherwise the two walls touching the hinge corner count, at either height. Side 5 is the
        // +x face of the block at x-1, side 4 the -x face of x+1, side 3 the +z face of z-1, and
        // side 2 the -z face of z+1; each of these faces points at the door.
        switch (getDoorHingeCorner(metadata)) {
        case DOOR_HINGE_NE:
            if (isBlockSideSolid(access, x - 1, yPos, z, 5))
                return true;

            if (isBlockSideSolid(access, x - 1, yPos + 1, z, 5))
                return true;

            if (isBlockSideSolid(access, x, yPos, z - 1, 3))
                return true;

            if (isBlockSideSolid(access, x, yPos + 1, z - 1, 3))
                return true;
            break;

        case DOOR_HINGE_NW:
            if (isBlockSideSolid(access, x - 1, yPos, z, 5))
                return true;

            if (isBlockSideSolid(access, x - 1, yPos + 1, z, 5))
                return true;

            if (isBlockSideSolid(access, x, yPos, z + 1, 2))
                return true;

            if (isBlockSideSolid(access, x, yPos + 1, z + 1, 2))
                return true;
            break;

        case DOOR_HINGE_SE:
            if (isBlockSideSolid(access, x + 1, yPos, z, 4))
                return true;

            if (isBlockSideSolid(access, x + 1, yPos + 1, z, 4))
                return true;

            if (isBlockSideSolid(access, x, yPos, z - 1, 3))
                return true;

            if (isBlockSideSolid(access, x, yPos + 1, z - 1, 3))
                return true;
            break;

        case DOOR_HINGE_SW:
            if (isBlockSideSolid(access, x + 1, yPos, z, 4))
                return true;

            if (isBlockSideSolid(access, x + 1, yPos + 1, z, 4))
                return true;

            if (isBlockSideSolid(access, x, yPos, z + 1, 2))
                return true;

            if (isBlockSideSolid(access, x, yPos + 1, z + 1, 2))
                return true;
            break;
        }

        // Reached only when neither the floor nor any of the four wall cells for this corner
        // supports the door.
        return false;
    }

    /**
     * Is being able to place in a spot.
     *
     * True if the spot is empty or holds a block that may be replaced
     */
    @Override
    public final boolean canPlaceBlockAt(World world, int x, int y, int z) {
        // Only air (id 0) or a ground cover material may be replaced; onPlaceDoorAt checks this
        // for both cells of the door.
        int id = world.getBlockId(x, y, z);

        return id == 0 || blocksList[id].blockMaterial.getIsGroundCover();
    }

    /**
     * Explosion resistance scaled from planks or iron blocks.
     */
    @Override
    public final float getExplosionResistance(Entity entity) {
        // Takes the explosion resistance of planks or an iron block and scales it by
        // blockResistance / 10, which is 1.5 with the resistance of 15 set in the constructor.
        if (blockMaterial == Material.wood) {
            return Block.planks.getExplosionResistance(entity)
                    * (blockResistance / 10f);
        }
        else {
            return Block.ironBlock
                    .getExplosionResistance(entity)
                    * (blockResistance / 10f);
        }
    }

    @Override
    public final int getAbilityToCatchFire(IBlockAccess access, int x, int y, int z) {
        // Wooden doors catch fire with weight 20; iron doors never do.
        return blockMaterial == Material.wood ? 20 : 0;
    }

    /**
     * Mirrors the game's mining-speed formula for the base block, but divides by base hardness
     * times this door's 5/3, so a door takes 5/3 as long to break as planks or an iron block. A
     * negative base hardness means unbreakable and gives 0.
     */
    public final float blockStrength(EntityPlayer player) {
        Block basedOn;

        if (blockMaterial == Material.wood) {
            basedOn = Block.planks;
        }
        else {
            basedOn = Block.ironBlock;
        }

        if (basedOn.blockHardness < 0) {
            return 0.0F;
        }

        // Without a fitting tool progress uses the slow 1/100 rate; with one, the player's
        // strength against the base block sets the rate.
        if (!player.canHarvestBlock(basedOn)) {
            return 1.0F / (basedOn.blockHardness * blockHardness) / 100F;
        }
        else {
            return player.getCurrentPlayerStrVsBlock(basedOn)
                / (basedOn.blockHardness * blockHardness) / 30F;
        }
    }

    /**
     * Removes the other half of the door when one half is removed.
     */
    public void onBlockRemoval(World world, int x, int y, int z) {
        int metadata = world.getBlockMetadata(x, y, z);

        // The other half is removed only if it is this block and carries the opposite top flag, so
        // an unrelated block or door next to this one survives. Setting it to air with notify lets
        // its neighbors react.
        if ((metadata & META_DOOR_FLAG_TOP) == META_DOOR_FLAG_TOP) {
            if (world.getBlockId(x, y - 1, z) == blockID)
                if ((world.getBlockMetadata(x, y - 1, z) & META_DOOR_FLAG_TOP) != META_DOOR_FLAG_TOP)
                    world.setBlockWithNotify(x, y - 1, z, 0);
        }
        else {
            if (world.getBlockId(x, y + 1, z) == blockID)
                if ((world.getBlockMetadata(x, y + 1, z) & META_DOOR_FLAG_TOP) == META_DOOR_FLAG_TOP)
                    world.setBlockWithNotify(x, y + 1, z, 0);
        }
    }

    /**
     * Called whenever a neighboring block changes.
     */
    @Override
    public final void onNeighborBlockChange(World world, int x, int y, int z, int id) {
        // The base handler runs first. The door then reacts only when the changed block can
        // provide power, so ordinary block changes never toggle it.
        super.onNeighborBlockChange(world, x, y, z, id);
        Block changeBlock = Block.blocksList[id];

        if (changeBlock != null && changeBlock.canProvidePower()) {
            // For a lower half, power at either of its two cells opens the door and no power
            // closes it; only the else branch uses this value.
            boolean powered = world.isBlockIndirectlyPowered(x, y, z)
                    || world.isBlockIndirectlyPowered(x, y + 1, z);
            int metadata = world.getBlockMetadata(x, y, z);

            // A change at the top half sets the lower door from the power of either half.
            if ((metadata & META_DOOR_FLAG_TOP) == META_DOOR_FLAG_TOP) {
                // Both branches pass the lower half's coordinates and metadata, since setDoorState
                // rewrites y and y+1 from there.
                setDoorState(world, x, y - 1, z, world.getBlockMetadata(x, y - 1, z),
                        world.isBlockIndirectlyPowered(x, y - 1, z) || world.isBlockIndirectlyPowered(x, y, z) ? STATE_OPENED : STATE_CLOSED);
            }
            else {
                setDoorState(world, x, y, z, metadata, powered ? STATE_OPENED : STATE_CLOSED);
            }
        }
    }

    /**
     * Drops the door item of the block's material
     */
    @Override
    public final void dropBlockAsItemWithChance(World world, int x, int y, int z, int metadata, float chance) {
        // Nothing is spawned in a multiplayer world, nor when the random roll exceeds chance.
        if (world.multiplayerWorld) {
            return;
        }

        if (world.rand.nextFloat() > chance)
            return;

        // Each coordinate lands between 0.15 and 0.85 inside the cell; the offset is 0.15 stored
        // as a float and widened.
        double dX = x
                + (world.rand.nextFloat() * 0.7F + 0.15000000596046448D);
        double dY = y
                + (world.rand.nextFloat() * 0.7F + 0.15000000596046448D);
        double dZ = z
                + (world.rand.nextFloat() * 0.7F + 0.15000000596046448D);
        EntityItem entity;

        // One door item of the matching material is dropped.
        if (blockMaterial == Material.wood) {
            entity = new EntityItem(world, dX, dY, dZ, new ItemStack(
                    Item.doorWood, 1));
        }
        else {
            entity = new EntityItem(world, dX, dY, dZ, new ItemStack(
                    Item.doorSteel, 1));
        }

        // The 10-tick delay keeps the item from being picked up the instant it appears.
        entity.delayBeforeCanPickup = 10;
        world.spawnEntityInWorld(entity);
    }

    /**
     *  Called upon block activation (right click on the block.)
     */
    public final boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player) {
        // Iron doors never change here, yet returning true still marks the click as handled.
        if (!canUse) {
            return true;
        }

        int metadata = world.getBlockMetadata(x, y, z);

        // A click on the top half is forwarded to the lower half with that half's metadata, since
        // setDoorState always works from the lower cell upward.
        if ((metadata & META_DOOR_FLAG_TOP) == META_DOOR_FLAG_TOP) {
            setDoorState(world, x, y - 1, z, world.getBlockMetadata(x, y - 1, z), STATE_INVERT);
        }
        else {
            setDoorState(world, x, y, z, metadata, STATE_INVERT);
        }

        return true;
    }

    /**
     * A left click toggles the door just like a right click.
     */
    public void onBlockClicked(World world, int x, int y, int z, EntityPlayer player) {
        onBlockActivated(world, x, y, z, player);
    }

    /**
     * Places a block when user puts item down.
     */
    @Override
    public boolean onPlacedByItem(int itemID, int damage, EntityPlayer player, World world, int x, int y, int z, int side)
    {
        // Turns the yaw into a quadrant from 0 to 3; the -0.5 shifts the boundaries to 45 degrees
        // off the axes, and & 3 wraps negatives. For example, yaw 0 gives floor(-0.5) = -1 and -1
        // & 3 = 3, yaw 90 gives 0, and yaw 180 gives 1.
        int xz = MathHelper.floor_double(player.rotationYaw * 4F / 360F - 0.5D) & 3;

        // With side 0 the door is placed one block lower, so it spans y-1 and y.
        if (side == 0)
        {
            --y;
        }

        return onPlaceDoorAt(world, x, y, z, xz);
    }

    @Override
    public final int getBlockTextureFromSideAndMetadata(int side, int metadata) {
        // Each of the eight orientations sets the rotate and flip fields inherited from
        // BetterBlock before the index is returned. The swing bit is inside the mask, so a swung
        // door uses the values of its turned orientation.
        switch (metadata & META_DOOR_MASK) {
            case META_DOOR_NORTH_NE:
                RenderTextureRotate = 3;
                RenderTextureFlipX = 45;
                RenderTextureFlipY = 3;
                break;

            case META_DOOR_EAST_SE:
                RenderTextureFlipX = 56;
                RenderTextureFlipY = 1;
                break;

            case META_DOOR_SOUTH_SW:
                RenderTextureRotate = 3;
                RenderTextureFlipX = 30;
                break;

            case META_DOOR_WEST_NW:
                RenderTextureFlipX = 55;
                RenderTextureFlipY = 2;
                break;

            case META_DOOR_EAST_NE:
                RenderTextureFlipX = 7;
                RenderTextureFlipY = 1;
                break;

            case META_DOOR_SOUTH_SE:
                RenderTextureRotate = 3;
                RenderTextureFlipX = 34;
                RenderTextureFlipY = 2;
                break;

            case META_DOOR_WEST_SW:
                RenderTextureFlipX = 9;
                RenderTextureFlipY = 2;
                break;

            case META_DOOR_NORTH_NW:
                RenderTextureRotate = 3;
                RenderTextureFlipX = 17;
                break;
        }

        // The top half uses the texture one row above the block's own index, since the terrain
        // sheet is 16 cells wide.
        if ((metadata & META_DOOR_FLAG_TOP) == META_DOOR_FLAG_TOP)
            return blockIndexInTexture - 16;
        else
            return blockIndexInTexture;
    }

    public final boolean renderAsNormalBlock() {
        return false;
    }

    @Override
    public final int getRenderType() {
        return blockModelID;
    }

    /**
     * Adds one for the swing flag, so a swung door faces the next direction. The top flag never
     * reaches the low two bits: metadata 12 becomes 13, and 13 & 3 = 1, east.
     */
    private final int getDoorFacing(int metadata){
        if ((metadata & META_DOOR_FLAG_SWING) == META_DOOR_FLAG_SWING) {
            ++metadata;
        }

        return metadata & 3;
    }

    /**
     * The low two bits ignore the swing and top flags, so the hinge corner stays put when the door
     * swings.
     */
    private final int getDoorHingeCorner(int metadata) {
        // Corner which the door hinges upon
        return metadata & 3;
    }

    /**
     * Returns whether the door, hinged at the corner given
     * by its metadata, can close against the given side
     */
    private final boolean canDoorSealSide(int metadata, int side) {
        // Each hinge corner may close against one x side (4 or 5) and one z side (2 or 3).
        switch (getDoorHingeCorner(metadata))
        {
            case DOOR_HINGE_NE:
                return side == 4 || side == 2;
            case DOOR_HINGE_SE:
                return side == 5 || side == 2;
            case DOOR_HINGE_SW:
                return side == 5 || side == 3;
            case DOOR_HINGE_NW:
                return side == 4 || side == 3;
            default:
                return false;
        }
    }

    /**
     * Retrieves the current state of a door
     *
     * Returns STATE_UNKNOWN if the state can't
     * be determined from the surroundings
     */
    private int getDoorState(World world, int x, int y, int z, int metadata) {
        // The hinge and block cells lie on opposite sides along the door's length, and the handle
        // and back cells lie on opposite sides across it; each case fills them in for one
        // orientation.
        int hingeSide, handleSide;
        int hingeX, hingeZ, handleX, handleZ;
        int blockX, blockZ, backX, backZ;
        boolean hingeRight = true;

        // The first case of each pair sets hingeRight to false and falls through into its partner,
        // which differs only in which neighbor holds the hinge.
        switch (metadata & META_DOOR_MASK) {
            case META_DOOR_NORTH_NW:
                hingeRight = false;
            case META_DOOR_NORTH_NE:
                hingeX = x;
                blockX = x;

                if (hingeRight) {
                    hingeSide = 2;
                    hingeZ = z - 1;
                    blockZ = z + 1;
                }
                else {
                    hingeSide = 3;
                    hingeZ = z + 1;
                    blockZ = z - 1;
                }

                handleX = x - 1;
                handleZ = z;
                handleSide = 4;
                backX = x + 1;
                backZ = z;
                break;

            case META_DOOR_EAST_NE:
                hingeRight = false;
            case META_DOOR_EAST_SE:
                hingeZ = z;
                blockZ = z;

                if (hingeRight) {
                    hingeSide = 5;
                    hingeX = x + 1;
                    blockX = x - 1;
                }
                else {
                    hingeSide = 4;
                    hingeX = x - 1;
                    blockX = x + 1;
                }

                handleX = x;
                handleZ = z - 1;
                handleSide = 2;
                backX = x;
                backZ = z + 1;
                break;

            case META_DOOR_SOUTH_SE:
                hingeRight = false;
            case META_DOOR_SOUTH_SW:
                hingeX = x;
                blockX = x;

                if (hingeRight) {
                    hingeSide = 3;
                    hingeZ = z + 1;
                    blockZ = z - 1;
                }
                else {
                    hingeSide = 2;
                    hingeZ = z - 1;
                    blockZ = z + 1;
                }

                handleX = x + 1;
                handleZ = z;
                handleSide = 5;
                backX = x - 1;
                backZ = z;
                break;

            case META_DOOR_WEST_SW:
                hingeRight = false;
            case META_DOOR_WEST_NW:
                hingeZ = z;
                blockZ = z;

                if (hingeRight) {
                    hingeSide = 4;
                    hingeX = x - 1;
                    blockX = x + 1;
                }
                else {
                    hingeSide = 5;
                    hingeX = x + 1;
                    blockX = x - 1;
                }

                handleX = x;
                handleZ = z + 1;
                handleSide = 3;
                backX = x;
                backZ = z - 1;
                break;

            default:
                throw new IllegalArgumentException(mod_BetterBlocks.ModName()
                        + ": invalid door metadata(" + metadata + ")");
        }

        // Reads, at both heights, the faces of the hinge and handle cells that point at the door.
        boolean solidHingeBottom = isBlockSideSolid(world, hingeX, y, hingeZ, invertSide(hingeSide));
        boolean solidHingeTop = isBlockSideSolid(world, hingeX, y + 1, hingeZ, invertSide(hingeSide));
        boolean solidHandleBottom = isBlockSideSolid(world, handleX, y, handleZ, invertSide(handleSide));
        boolean solidHandleTop = isBlockSideSolid(world, handleX, y + 1, handleZ, invertSide(handleSide));

        // A full-height wall on exactly one side decides first: a handle wall means open and a
        // hinge wall means closed. For metadata 0 with solid blocks at (x, y, z-1) and (x, y+1,
        // z-1) and nothing at x-1, the result is closed.
        boolean solidHinge = solidHingeBottom && solidHingeTop;
        boolean solidHandle = solidHandleBottom && solidHandleTop;

        if (solidHandle && !solidHinge) {
            return STATE_OPENED;
        }

        if (solidHinge && !solidHandle) {
            return STATE_CLOSED;
        }

        // Weaker clues follow in order: a partial wall with no full wall opposite, then a lower
        // door in the block or back cell whose hinge fits, then a partial wall facing a full one,
        // then a door in the hinge or handle cell.
        if ((solidHandleBottom || solidHandleTop) && !solidHinge) {
            return STATE_OPENED;
        }
        else if ((solidHingeBottom || solidHingeTop) && !solidHandle) {
            return STATE_CLOSED;
        }
        else if (isLowerDoor(world, blockX, y, blockZ) && canDoorSealSide(metadata, handleSide)) {
            return STATE_CLOSED;
        }
        else if (isLowerDoor(world, backX, y, backZ) && canDoorSealSide(metadata, hingeSide)) {
            return STATE_OPENED;
        }
        else if ((solidHandleBottom || solidHandleTop) && solidHinge) {
            return STATE_OPENED;
        }
        else if ((solidHingeBottom || solidHingeTop) && solidHandle) {
            return STATE_CLOSED;
        }
        else if (isLowerDoor(world, hingeX, y, hingeZ) && canDoorSealSide(metadata, handleSide)) {
            return STATE_CLOSED;
        }
        else if (isLowerDoor(world, handleX, y, handleZ) && canDoorSealSide(metadata, hingeSide)) {
            return STATE_OPENED;
        }

        // With no clue the state is unknown, and setDoorState falls back to the swing flag.
        return STATE_UNKNOWN;
    }

    /**
     * Expects the lower half's position and metadata, and writes both halves.
     */
    private void setDoorState(World world, int x, int y, int z, int metadata, int stateIdentifier) {
        int state = getDoorState(world, x, y, z, metadata);
        // With no walls to read it from, a door swung by an earlier request counts as open.
        if (state == STATE_UNKNOWN && (metadata & META_DOOR_FLAG_SWING) == META_DOOR_FLAG_SWING)
            state = STATE_OPENED;

        // Nothing to do if the door already has the requested state,
        // or if its state is unknown and it should be closed
        if (state == STATE_UNKNOWN && stateIdentifier == STATE_CLOSED)
            return;

        // STATE_INVERT never equals a read state, so an invert request always goes through.
        if (state == stateIdentifier)
            return;

        // An invert request opens a door that is not open.
        if (stateIdentifier == STATE_OPENED || (stateIdentifier == STATE_INVERT && state != STATE_OPENED)) {
            // Pitch varies between 0.9 and 1.0.
            world.playSoundEffect(x + 0.5D, y + 0.5D, z + 0.5D, "random.door_open", 1.0F,
                    world.rand.nextFloat() * 0.1F + 0.9F);
        }
        else {
            world.playSoundEffect(x + 0.5D, y + 0.5D, z + 0.5D, "random.door_close", 1.0F,
                    world.rand.nextFloat() * 0.1F + 0.9F);
        }

        // Opening or closing flips the swing bit on both halves. The top flag is cleared on the
        // lower half and set on the upper, e.g. lower metadata 0 becomes 4 and the upper becomes
        // 12.
        world.setBlockMetadataWithNotify(x, y, z, (metadata ^ META_DOOR_FLAG_SWING)
                & ~META_DOOR_FLAG_TOP);
        world.setBlockMetadataWithNotify(x, y + 1, z, (metadata ^ META_DOOR_FLAG_SWING)
                | META_DOOR_FLAG_TOP);
        // Neighbors of both cells are notified and both cells are redrawn, since facing and bounds
        // follow the new metadata.
        world.notifyBlocksOfNeighborChange(x, y, z, world.getBlockId(x, y, z));
        world.notifyBlocksOfNeighborChange(x, y + 1, z, world.getBlockId(x, y + 1, z));
        world.markBlockRangeForRenderUpdate(x, y, z, x, y + 1, z);
    }

    private final boolean onPlaceDoorAt(World world, int x, int y, int z, int directionXY)
    {
        // Rejects y of 127 or above so the top half at y+1 stays at most 127, and requires both
        // cells to be replaceable.
        if (y >= 127 || !canPlaceBlockAt(world, x, y, z) || !canPlaceBlockAt(world, x, y + 1, z)) {
            return false;
        }

        int hingeCorner = -1;
        // The floor counts only as a fallback, when no wall decides the hinge.
        boolean supportBelow = isBlockSideSolid(world, x, y - 1, z, 1);
        int hingeLeft, hingeRight;
        boolean supportLeft1, supportLeft2, supportRight1, supportRight2;
        int blockX, blockZ;

        // For each yaw quadrant, gathers the left and right hinge candidates, their wall support
        // at both heights, and the unit offset to the cell beside the door. For example, quadrant
        // 0 offers SOUTH_SW (wall at z+1) and SOUTH_SE (wall at z-1), with the neighbor offset at
        // z-1.
        switch (directionXY) {
            case 0:
                hingeLeft = META_DOOR_SOUTH_SW;
                supportLeft1 = isBlockSideSolid(world, x, y, z + 1, 2);
                supportLeft2 = isBlockSideSolid(world, x, y + 1, z + 1, 2);

                hingeRight = META_DOOR_SOUTH_SE;
                supportRight1 = isBlockSideSolid(world, x, y, z - 1, 3);
                supportRight2 = isBlockSideSolid(world, x, y + 1, z - 1, 3);

                blockX = 0;
                blockZ = -1;
                break;

            case 1:
                hingeLeft = META_DOOR_WEST_NW;
                supportLeft1 = isBlockSideSolid(world, x - 1, y, z, 5);
                supportLeft2 = isBlockSideSolid(world, x - 1, y + 1, z, 5);

                hingeRight = META_DOOR_WEST_SW;
                supportRight1 = isBlockSideSolid(world, x + 1, y, z, 4);
                supportRight2 = isBlockSideSolid(world, x + 1, y + 1, z, 4);

                blockX = 1;
                blockZ = 0;
                break;

            case 2:
                hingeLeft = META_DOOR_NORTH_NE;
                supportLeft1 = isBlockSideSolid(world, x, y, z - 1, 3);
                supportLeft2 = isBlockSideSolid(world, x, y + 1, z - 1, 3);

                hingeRight = META_DOOR_NORTH_NW;
                supportRight1 = isBlockSideSolid(world, x, y, z + 1, 2);
                supportRight2 = isBlockSideSolid(world, x, y + 1, z + 1, 2);

                blockX = 0;
                blockZ = 1;
                break;

            case 3:
                hingeLeft = META_DOOR_EAST_SE;
                supportLeft1 = isBlockSideSolid(world, x + 1, y, z, 4);
                supportLeft2 = isBlockSideSolid(world, x + 1, y + 1, z, 4);

                hingeRight = META_DOOR_EAST_NE;
                supportRight1 = isBlockSideSolid(world, x - 1, y, z, 5);
                supportRight2 = isBlockSideSolid(world, x - 1, y + 1, z, 5);

                blockX = -1;
                blockZ = 0;
                break;

            default:
                throw new IllegalArgumentException(mod_BetterBlocks.ModName()
                        + ": invalid directionXY(" + directionXY + ")");
        }

        // A neighboring door hinged to the right makes this one a double door hinged to the left
        if (isLowerDoor(world, x + blockX, y, z + blockZ)) {
            int doorMeta = world.getBlockMetadata(x + blockX, y, z + blockZ);

            // Only a neighbor whose lower metadata exactly equals the right-hinged value pairs, so
            // a swung neighbor does not. Pairing still needs at least one left support or the
            // floor.
            if (doorMeta == hingeRight) {
                if (!supportLeft1 && !supportLeft2 && !supportBelow) {
                    return false;
                }

                hingeCorner = hingeLeft;
            }
        }

        // Checked only when the first side made no pair: a left-hinged door on the opposite side
        // makes this one right-hinged.
        if (hingeCorner == -1 && isLowerDoor(world, x - blockX, y, z - blockZ)) {
            int doorMeta = world.getBlockMetadata(x - blockX, y, z - blockZ);

            if (doorMeta == hingeLeft) {
                if (!supportRight1 && !supportRight2 && !supportBelow) {
                    return false;
                }

                hingeCorner = hingeRight;
            }
        }

        // No neighboring door decided it, so pick the side with the best support
        if (hingeCorner == -1) {
            // Full-height walls win, left first. With no left wall at all, any right wall wins, or
            // the floor alone gives a left hinge; a partial left wall without a full right wall
            // gives left.
            if (supportLeft1 && supportLeft2) {
                hingeCorner = hingeLeft;
            }
            else if (supportRight1 && supportRight2) {
                hingeCorner = hingeRight;
            }
            else if (!supportLeft1 && !supportLeft2) {
                if (!supportRight1 && !supportRight2) {
                    if (!supportBelow) {
                        return false;
                    }

                    hingeCorner = hingeLeft;
                }
                else {
                    hingeCorner = hingeRight;
                }
            }
            else {
                hingeCorner = hingeLeft;
            }
        }

        if (hingeCorner == -1) {
            return false;
        }

        // Writes the chosen orientation to the lower cell and the same value plus the top flag to
        // the upper cell.
        world.setBlockAndMetadataWithNotify(x, y, z, blockID, hingeCorner);
        world.setBlockAndMetadataWithNotify(x, y + 1, z, blockID, hingeCorner | META_DOOR_FLAG_TOP);

        return true;
    }
}
