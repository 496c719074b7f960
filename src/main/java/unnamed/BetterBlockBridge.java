/*
 * Adds an iron block that reacts to redstone: when power arrives it calls its tile entity's
 * extendBridge, and when power goes away it calls retractBridge, along the direction it faces.
 * Init registers the block, its tile entity, a recipe and a chat message, but only when new blocks
 * are enabled and the configured ID is nonzero. Metadata holds the facing in its low bits, using
 * the same numbers as block sides, and an extended flag in bit 3. Placement, clicking, redstone
 * changes and texturing all read or write these two fields. Slot 9 of the tile entity's inventory
 * picks a block whose textures the bridge borrows, and right-clicking opens a GUI for that
 * inventory unless the bridge is extended.
 */
package unnamed;
import net.minecraft.src.*;

import java.util.Random;

public class BetterBlockBridge extends BlockContainer implements IBetterBlock {

    /**
     * Zero disables the block; otherwise Init overwrites this field with the ID the created block
     * actually got.
     */
    public static int ConfigBlockID = 128;

    // CONFIGURATION

    public static final void SetupConfig() {
        mod_BetterBlocks.SetupConfig("cNew Blocks", "bridgeBlockID",
                Integer.toString(ConfigBlockID),
                "BlockID for bridge blocks. Set to zero to disable.");
    }

    public static final void LoadConfig() {
        ConfigBlockID = mod_BetterBlocks.GetBlockID("cNew Blocks",
                "bridgeBlockID", ConfigBlockID);
    }

    // INIT

    public static final void Init(mod_BetterBlocks mod) {
        if (mod_BetterBlocks.AddNewBlocks && ConfigBlockID != 0) {
            Block temp = new BetterBlockBridge(ConfigBlockID);
            // setBlockName returns the block itself, so its blockID can be read back into
            // ConfigBlockID in the same statement.
            ConfigBlockID = temp.setBlockName("bridgeBlock").blockID;
            ModLoader.RegisterBlock(temp);
            ModLoader.AddName(temp, "Bridge");
            ModLoader.AddRecipe(new ItemStack(temp), new Object[] { "###",
                    "#-*", "###", Character.valueOf('#'), Item.ingotIron,
                    Character.valueOf('-'), Block.dispenser,
                    Character.valueOf('*'), Item.diamond });
            // Registers the class that getBlockEntity creates for every bridge.
            ModLoader.RegisterTileEntity(BetterTileEntityBridge.class,
                    "BridgeBlock");
            // Both chat messages in this class send this key.
            ModLoader.AddLocalization("mod_BetterBlocks.tile.bridge.extended",
                    "Cannot interact with bridge while extended.");
        }
    }

    public static final void ModsLoaded(mod_BetterBlocks mod) {
    }

    // INSTANCE

    protected BetterBlockBridge(int blockID) {
        super(blockID, Material.iron);
        setStepSound(soundMetalFootstep);
        setHardness(3.5F);
        setResistance(15.0F);
    }

    // getBlockEntity
    protected final TileEntity getBlockEntity() {
        // Each bridge gets its own tile entity, which holds the inventory, the updating flag and
        // the extend and retract calls used below.
        return new BetterTileEntityBridge();
    }

    // blockStrength
    public final float blockStrength(EntityPlayer player) {
        // Mining speed follows the iron block's harvest rules and is divided by the product of
        // both hardnesses, then by 100 when the player can't harvest iron and by 30 when they can.
        if (!player.canHarvestBlock(ironBlock)) {
            return 1.0F / (ironBlock.blockHardness * blockHardness) / 100F;
        } else {
            return player.getCurrentPlayerStrVsBlock(ironBlock)
                    / (ironBlock.blockHardness * blockHardness) / 30F;
        }
    }

    // isSolidSide
    @Override
    public final boolean isSolidSide(IBlockAccess access, int x, int y, int z,
            int side) {
        return true;
    }

    // canSupportAttachment
    @Override
    public final boolean canSupportAttachment(IBlockAccess access, int x,
            int y, int z, int side) {
        return true;
    }

    // getExplosionResistance
    @Override
    public final float getExplosionResistance(IBlockAccess access, int x,
            int y, int z, Entity entity) {
        // Delegates to the entity-only overload, so the position has no effect on the result.
        return getExplosionResistance(entity);
    }

    // getAbilityToCatchFire
    @Override
    public int getAbilityToCatchFire(IBlockAccess access, int x, int y, int z) {
        // Returning zero here and in getChanceToEncourageFire keeps fire from catching on or
        // spreading through a bridge.
        return 0;
    }

    // getChanceToEncourageFire
    @Override
    public int getChanceToEncourageFire(IBlockAccess access, int x, int y,
            int z) {
        return 0;
    }

    // onBlockRemoval
    @Override
    public final void onBlockRemoval(World world, int x, int y, int z) {
        // The tile entity at this position must be a BetterTileEntityBridge for the cast and the
        // calls below.
        BetterTileEntityBridge entity = (BetterTileEntityBridge) world.getBlockTileEntity(x, y, z);
        int metadata = world.getBlockMetadata(x, y, z);
        // An extended bridge is retracted first, with the flag cleared so retractBridge gets the
        // facing alone. Only after that is the inventory ejected and super.onBlockRemoval called.
        if ((metadata & META_FLAG_EXTENDED) == META_FLAG_EXTENDED) {
            entity.retractBridge(world, x, y, z,
                    metadata & ~META_FLAG_EXTENDED);
        }
        for (int slot = 0; slot < entity.getSizeInventory(); slot++) {
            entity.ejectStack(slot, world, x, y, z);
        }
        super.onBlockRemoval(world, x, y, z);
    }

    // turns the bridge to face the clicked side
    public final void onBlockClicked(World world, int x, int y, int z,
            EntityPlayer player) {
        if (mod_BetterBlocks.BetterInteraction) {
            ItemStack holding = player.inventory.mainInventory[player.inventory.currentItem];
            // With BetterInteraction on, holding an ItemTool leaves the bridge unturned.
            if (holding != null && holding.getItem() instanceof ItemTool) {
                return;
            }
        }
        // Extended bridges cannot be turned. This check and its message come before the
        // world.multiplayerWorld check.
        if ((world.getBlockMetadata(x, y, z) & META_FLAG_EXTENDED) == META_FLAG_EXTENDED) {
            player.addChatMessage("mod_BetterBlocks.tile.bridge.extended");
            return;
        }
        if (world.multiplayerWorld) {
            return;
        }
        // Side numbers 0 to 5 equal the META_FACE_ values, so the clicked side becomes the facing
        // directly, and the extended flag is known to be clear at this point.
        int side = ModLoader.getMinecraftInstance().objectMouseOver.sideHit;
        world.setBlockMetadata(x, y, z, side);
        world.markBlockNeedsUpdate(x, y, z);
    }

    // onBlockActivated
    public final boolean onBlockActivated(World world, int x, int y, int z,
            EntityPlayer player) {
        if (mod_BetterBlocks.BetterInteraction) {
            ItemStack holding = player.inventory.mainInventory[player.inventory.currentItem];
            // Holding any stack whose ID is below blocksList.length returns false without opening the GUI.
            if (holding != null && holding.itemID < Block.blocksList.length) {
                // The click is reported as not handled, and the GUI stays closed.
                return false;
            }
        }
        boolean extended = (world.getBlockMetadata(x, y, z) & META_FLAG_EXTENDED) == META_FLAG_EXTENDED;
        // In debugging mode the GUI opens even while the bridge is extended.
        if (!mod_BetterBlocks.Debugging && extended) {
            player.addChatMessage("mod_BetterBlocks.tile.bridge.extended");
            return true;
        }
        // On a multiplayer world the method returns true without opening a GUI.
        if (world.multiplayerWorld) {
            return true;
        }
        BetterTileEntityBridge entity = (BetterTileEntityBridge) world
                .getBlockTileEntity(x, y, z);
        ModLoader.OpenGUI(player, new BetterGuiBridge(player.inventory,
                entity, x, y, z));
        return true;
    }

    // onBlockPlacedBy
    @Override
    public final void onBlockPlacedBy(World world, int x, int y, int z,
            EntityLiving player) {
        // The -0.5 offset shifts the quadrant number: yaw 0 gives floor(-0.5) = -1, and & 3 makes
        // it 3, which is META_FACE_EAST; yaw 90 gives 0.5, floor 0, which is META_FACE_SOUTH.
        int directionXZ = MathHelper.floor_double(player.rotationYaw * 4.0F / 360.0F - 0.5) & 3;
        int metadata;
        switch (directionXZ) {
        case 0:
            metadata = META_FACE_SOUTH;
            break;
        case 1:
            metadata = META_FACE_WEST;
            break;
        case 2:
            metadata = META_FACE_NORTH;
            break;
            case 3:
                metadata = META_FACE_EAST;
                break;
            // The & 3 above limits directionXZ to 0 to 3, so this branch is never reached.
            default:
                throw new IllegalArgumentException(mod_BetterBlocks.ModName() + ": invalid directionXY(" + directionXZ + ")");
        }
        // Writing the whole value also leaves the extended flag clear.
        world.setBlockMetadata(x, y, z, metadata);
    }

    // onNeighborBlockChange
    @Override
    public final void onNeighborBlockChange(World world, int x, int y, int z,
            int changerID) {
        BetterTileEntityBridge entity = (BetterTileEntityBridge) world
                .getBlockTileEntity(x, y, z);
        // While the tile entity's updating flag is set, neighbour changes return here, before any
        // metadata is read or written.
        if (entity.updating) {
            return;
        }
        int metadata = world.getBlockMetadata(x, y, z);
        int facing = metadata & ~META_FLAG_EXTENDED;
        // Power at the bridge or at the block above it both count.
        boolean shouldBePowered = world.isBlockIndirectlyPowered(x, y, z)
                || world.isBlockIndirectlyPowered(x, y + 1, z);
        boolean powered = (metadata & META_FLAG_EXTENDED) == META_FLAG_EXTENDED;
        // Only a change in power state does anything. The tile entity does its work before the
        // flag is written, and the facing it is given never includes the flag. If the power state
        // is unchanged, the method returns without a render update.
        if (!powered && shouldBePowered) {
            entity.extendBridge(world, x, y, z, facing);
            world.setBlockMetadata(x, y, z, metadata | META_FLAG_EXTENDED);
        } else if (powered && !shouldBePowered) {
            entity.retractBridge(world, x, y, z, facing);
            world.setBlockMetadata(x, y, z, metadata & ~META_FLAG_EXTENDED);
        } else {
            return;
        }
        // Marks a ten-block run from the bridge along its facing for redraw: north and south run
        // along x, east and west along z, top and bottom along y.
        switch (facing) {
        case META_FACE_TOP:
            world.markBlockRangeForRenderUpdate(x, y, z, x, y + 10, z);
            break;
        case META_FACE_BOTTOM:
            world.markBlockRangeForRenderUpdate(x, y, z, x, y - 10, z);
            break;
        case META_FACE_NORTH:
            world.markBlockRangeForRenderUpdate(x, y, z, x - 10, y, z);
            break;
        case META_FACE_SOUTH:
            world.markBlockRangeForRenderUpdate(x, y, z, x + 10, y, z);
            break;
        case META_FACE_EAST:
            world.markBlockRangeForRenderUpdate(x, y, z, x, y, z - 10);
            break;
        case META_FACE_WEST:
            world.markBlockRangeForRenderUpdate(x, y, z, x, y, z + 10);
            break;
        }
    }

    // onPlacedByItem
    @Override
    public final boolean onPlacedByItem(int itemID, int damage,
            EntityPlayer player, World world, int x, int y, int z, int side) {
        return false;
    }

    // getIconMetadata
    @Override
    public final int getIconMetadata(int damage) {
        // Metadata 3 means facing side 3 with the flag clear, so the icon shows texture 24 on side
        // 3 and 22 on the other sides.
        return 3;
    }

    // render type
    public final int getRenderType() {
        // Uses the render type ID held in BetterBlock.blockModelID.
        return BetterBlock.blockModelID;
    }

    // getBlockLook
    private final Block getBlockLook(IBlockAccess access, int x, int y, int z) {
        BetterTileEntityBridge entity = (BetterTileEntityBridge) access.getBlockTileEntity(x, y, z);
        ItemStack stackLook = entity
                .getStackInSlot(9);
        // Slot 9 holds the look stack. An empty slot, an ID at or above blocksList.length, or a
        // null blocksList entry falls back to the bridge's own textures.
        if (stackLook != null && stackLook.itemID < blocksList.length) {
            return blocksList[stackLook.itemID];
        }
        return null;
    }

    // getLookTexture
    @Override
    public final int getIcon(IBlockAccess access, int x, int y, int z,
            int side) {
        Block block = getBlockLook(access, x, y, z);
        if (block == null) {
            // With no look block, textures come from the bridge's own facing and extended state.
            return getBlockTextureFromSideAndMetadata(side, access.getBlockMetadata(x, y, z));
        }
        // Otherwise the look block's texture for this side is used, with no metadata passed and
        // without regard to the bridge's state.
        return block.getBlockTextureFromSide(side);
    }

    // texture for side and metadata
    @Override
    public final int getBlockTextureFromSideAndMetadata(int side, int metadata) {
        // The facing side always shows 24, and the other sides show 23 when extended and 22 when
        // not. For example, metadata 13 (flag 8 plus META_FACE_SOUTH) gives 24 on side 5 and 23 on
        // side 2.
        if ((metadata & ~META_FLAG_EXTENDED) == side) {
            return 24;
        } else if ((metadata & META_FLAG_EXTENDED) == META_FLAG_EXTENDED) {
            return 23;
        } else {
            return 22;
        }
    }

    public static final Random random = new Random();

    // METADATA

    public static final int META_FLAG_EXTENDED = 0x8;
    /**
     * Facing values are side numbers 0 to 5 and fill the low three bits, and META_FLAG_EXTENDED
     * (8) sits above them, so an extended bridge facing north has metadata 12.
     */
    public static final int META_FACE_TOP = 1;
    public static final int META_FACE_BOTTOM = 0;
    public static final int META_FACE_EAST = 2;
    public static final int META_FACE_WEST = 3;
    public static final int META_FACE_NORTH = 4;
    public static final int META_FACE_SOUTH = 5;

}
