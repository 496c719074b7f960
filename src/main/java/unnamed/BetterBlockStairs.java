/*
 * Defines stair blocks whose metadata packs a facing in bits 0–1 and one of four material variants
 * in bits 2–3. The type field picks a row of three tables that give each variant its base block,
 * base metadata and display name. The static SetupConfig, LoadConfig, Init and ModsLoaded methods
 * register config keys, read them back, create the optional new stair block IDs with names and
 * recipes, and swap the planks and cobblestone stair blocks for instances of this class. For each
 * position, getStairType combines the block's facing with those of adjacent stairs of this class
 * into a four-bit quadrant mask, and shouldInvertAt picks whether the full slab sits low or high.
 * Collision boxes and world rendering build the same shape from these two results, while textures
 * and drops come from the variant's base block.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.src.*;
import org.lwjgl.opengl.GL11;

public class BetterBlockStairs extends BetterBlockSubType
{
    /* Model ID - set in Init() to ModLoader.getUniqueBlockModelID(..) */
    public static int modelID = 10;
    
    /* If true, replace existing stair blocks with BetterBlockStairs instances. Set in LoadConfig(). */
    public static boolean UseBetterStairs = true;
    
    /* Block ID for custom stairs. Set to zero to disable.  Set in LoadConfig().*/
    public static int StairsMoreID1 = 115;
    public static int StairsMoreID2 = 116;
    public static int StairsWoolID1 = 117;
    public static int StairsWoolID2 = 118;
    public static int StairsWoolID3 = 119;
    public static int StairsWoolID4 = 120;
    
    /* If true, turn upside-down if below a solid block. Set in LoadConfig(). */
    public static boolean InvertBelowSolid = true;
    
    /* If true, turn upside-down if above a stairs block. Set in LoadConfig(). */
    public static boolean InvertAboveStairs = false;
    
    /* If true, form interior/exterior corners with neighboring stairs. Set in LoadConfig(). */
    public static boolean FormCorners = true;
    
    /* If this is true, render stone stairs as if they were made from half-blocks */
    public static boolean StoneLikeHalfBlock = false;
    
    /* Facing values stored in the low two bits of the metadata */
    public static final int META_UPTO_Xp = 0;
    public static final int META_UPTO_Xn = 1;
    public static final int META_UPTO_Zp = 2;
    public static final int META_UPTO_Zn = 3;
    
    /* Rendering 'type' values (for the various corners/sides/tops)  */
    private static final int EXTCOR_XpZn  = 1;
    private static final int EXTCOR_XpZp  = 2;
    private static final int NORMAL_Xpos  = 3;
    private static final int EXTCOR_XnZp  = 4;
    private static final int NORMAL_Zpos  = 6;
    private static final int INTCOR_XpZp  = 7;
    private static final int EXTCOR_XnZn  = 8;
    private static final int NORMAL_Zneg  = 9;
    private static final int INTCOR_XpZn  = 11;
    private static final int NORMAL_Xneg  = 12;
    private static final int INTCOR_XnZn  = 13;
    private static final int INTCOR_XnZp  = 14;
    
    /**
     * Registers every key with the field's current value as its default, so the defaults written
     * match the initial field values; nothing is read back here, that is LoadConfig's job.
     */
    public static final void SetupConfig()
    {
        mod_BetterBlocks.SetupConfig("bBetter Blocks", "useBetterStairs", Boolean.toString(UseBetterStairs), null);
        
        mod_BetterBlocks.SetupConfig("cMore Blocks", "stairsMoreID1", Integer.toString(StairsMoreID1),
            "BlockID for Obsidian, Snow, Gold, and Lapis stairs. Set to zero to disable.");
        mod_BetterBlocks.SetupConfig("cMore Blocks", "stairsMoreID2", Integer.toString(StairsMoreID2),
            "BlockID for Moss, Netherrack, Pine, and Birch stairs. Set to zero to disable.");
        mod_BetterBlocks.SetupConfig("cMore Blocks", "stairsWoolID1", Integer.toString(StairsWoolID1),
            "BlockID for White, Orange, Magenta, Light Blue Wool stairs. Set to zero to disable.");
        mod_BetterBlocks.SetupConfig("cMore Blocks", "stairsWoolID2", Integer.toString(StairsWoolID2),
            "BlockID for Yellow, Light Green, Pink, Gray Wool stairs. Set to zero to disable.");
        mod_BetterBlocks.SetupConfig("cMore Blocks", "stairsWoolID3", Integer.toString(StairsWoolID3),
            "BlockID for Light Gray, Cyan, Purple, Blue Wool stairs. Set to zero to disable.");
        mod_BetterBlocks.SetupConfig("cMore Blocks", "stairsWoolID4", Integer.toString(StairsWoolID4),
            "BlockID for Brown, Dark Green, Red, Black Wool stairs. Set to zero to disable.");
        
        mod_BetterBlocks.SetupSection("eBetter Stairs", "Setting all of the folowing to 'false' will make them work as they do in regular Minecraft.");
        mod_BetterBlocks.SetupConfig("eBetter Stairs", "stairsInvertBelowSolid", Boolean.toString(InvertBelowSolid),
            "Render upside-down if below a solid block.");
        mod_BetterBlocks.SetupConfig("eBetter Stairs", "stairsInvertAboveStairs", Boolean.toString(InvertAboveStairs),
            "Render upside-down when above another stair block.");
        mod_BetterBlocks.SetupConfig("eBetter Stairs", "stairsFormCorners", Boolean.toString(FormCorners),
            "Render with interior/exterior corners if possible.");
        mod_BetterBlocks.SetupConfig("eBetter Stairs", "stairsStoneLikeHalfBlock", Boolean.toString(StoneLikeHalfBlock),
            "Render stone stairs as if they were made from half-blocks.");
    }

    /**
     * Each field falls back to its current value when the key is absent. Init reads
     * UseBetterStairs and the stair IDs, so this has to run before Init for configured values to
     * take effect.
     */
    public static final void LoadConfig()
    {
        UseBetterStairs = mod_BetterBlocks.GetBoolean("bBetter Blocks", "useBetterStairs", UseBetterStairs);
        
        StairsMoreID1 = mod_BetterBlocks.GetBlockID("cMore Blocks", "stairsMoreID1", StairsMoreID1);
        StairsMoreID2 = mod_BetterBlocks.GetBlockID("cMore Blocks", "stairsMoreID2", StairsMoreID2);
        StairsWoolID1 = mod_BetterBlocks.GetBlockID("cMore Blocks", "stairsWoolID1", StairsWoolID1);
        StairsWoolID2 = mod_BetterBlocks.GetBlockID("cMore Blocks", "stairsWoolID2", StairsWoolID2);
        StairsWoolID3 = mod_BetterBlocks.GetBlockID("cMore Blocks", "stairsWoolID3", StairsWoolID3);
        StairsWoolID4 = mod_BetterBlocks.GetBlockID("cMore Blocks", "stairsWoolID4", StairsWoolID4);
        
        InvertBelowSolid = mod_BetterBlocks.GetBoolean("eBetter Stairs", "stairsInvertBelowSolid", InvertBelowSolid);
        InvertAboveStairs = mod_BetterBlocks.GetBoolean("eBetter Stairs", "stairsInvertAboveStairs", InvertAboveStairs);
        FormCorners = mod_BetterBlocks.GetBoolean("eBetter Stairs", "stairsFormCorners", FormCorners);
        StoneLikeHalfBlock = mod_BetterBlocks.GetBoolean("eBetter Stairs", "stairsStoneLikeHalfBlock", StoneLikeHalfBlock);
    }

    /**
     * modelID is only replaced when UseBetterStairs is set, and the new blocks are only created
     * when AddNewBlocks is set. Each ID group that is non-zero gets one block holding four
     * variants, their names and their recipes.
     */
    public static final void Init(mod_BetterBlocks mod)
    {
        if (UseBetterStairs)
        {
            // Without this call modelID keeps its initial value of 10, which getRenderType still
            // returns for every instance, including the new blocks.
            modelID = ModLoader.getUniqueBlockModelID(mod, true);
        }
        
        if (mod_BetterBlocks.AddNewBlocks)
        {
            // A zero ID skips the whole group, and the field is then overwritten with the ID the
            // block actually received, so the ItemStacks below use that value.
            if (StairsMoreID1 != 0)
            {
                // Row 2 of BlockBase and BlockNames covers obsidian, snow, gold and lapis, in
                // variant order 0–3.
                int type = 2;
                Block temp = new BetterBlockStairs(type, StairsMoreID1);
                StairsMoreID1 = temp.setBlockName("stairsMore1").blockID;
                ModLoader.RegisterBlock(temp, BetterItemSubType.class);
                
                // Item damage i is the variant index, so each of the four names attaches to the
                // matching variant.
                for (int i=0; i<BlockNames[type].length; i++)
                    ModLoader.AddName(new ItemStack(StairsMoreID1, 1, i), BlockNames[type][i]);

                // The staircase pattern uses six items and yields four stairs, i.e. 1.5 items per
                // stair.
                ModLoader.AddRecipe(new ItemStack(StairsMoreID1, 4, 1), new Object[] {"#  ", "## ", "###", '#', Item.snowball});
                ModLoader.AddRecipe(new ItemStack(StairsMoreID1, 4, 2), new Object[] {"#  ", "## ", "###", '#', Item.ingotGold});
                ModLoader.AddRecipe(new ItemStack(StairsMoreID1, 4, 3), new Object[] {"#  ", "## ", "###", '#', new ItemStack( Item.dyePowder, 1, 4)});
                // The storage-block recipes keep the 1.5-per-stair ratio: six gold blocks are 54
                // ingots and give 36 stairs, and six snow blocks are 24 snowballs and give 16.
                ModLoader.AddRecipe(new ItemStack(StairsMoreID1, 16, 1), new Object[] {"#  ", "## ", "###", '#', blockSnow});
                ModLoader.AddRecipe(new ItemStack(StairsMoreID1, 36, 2), new Object[] {"#  ", "## ", "###", '#', blockGold});
                ModLoader.AddRecipe(new ItemStack(StairsMoreID1, 36, 3), new Object[] {"#  ", "## ", "###", '#', blockLapis});
                
                // A reverse recipe turns one stair back into one base item, which is less than the
                // 1.5 items it cost.
                if (mod_BetterBlocks.AddReverseRecpies)
                {
                    ModLoader.AddRecipe(new ItemStack(Item.snowball, 1), new Object[] {"#", '#', new ItemStack(StairsMoreID1, 1, 1)});
                    ModLoader.AddRecipe(new ItemStack(Item.ingotGold, 1), new Object[] {"#", '#', new ItemStack(StairsMoreID1, 1, 2)});
                    ModLoader.AddRecipe(new ItemStack(Item.dyePowder, 1, 4), new Object[] {"#", '#', new ItemStack(StairsMoreID1, 1, 3)});
                }
                
                // Variant 0 is obsidian; its forward and reverse recipes follow the same pattern
                // as the others.
                ModLoader.AddRecipe(new ItemStack(StairsMoreID1, 4, 0), new Object[] {"#  ", "## ", "###", '#', obsidian});
                if (mod_BetterBlocks.AddReverseRecpies)
                    ModLoader.AddRecipe(new ItemStack(obsidian, 1), new Object[] {"#", '#', new ItemStack(StairsMoreID1, 1, 0)});
            }

            if (StairsMoreID2 != 0)
            {
                // Row 3 covers mossy cobblestone, netherrack and two wood variants that differ
                // only in base metadata.
                int type = 3;
                Block temp = new BetterBlockStairs(type, StairsMoreID2);
                StairsMoreID2 = temp.setBlockName("stairsMore2").blockID;
                ModLoader.RegisterBlock(temp, BetterItemSubType.class);

                for (int i=0; i<BlockNames[type].length; i++)
                    ModLoader.AddName(new ItemStack(StairsMoreID2, 1, i), BlockNames[type][i]);
                
                // Wood metadata 1 and 2 feed variants 2 and 3, which matches row 3 of
                // BlockBaseMeta, so the textures come from those wood subtypes.
                ModLoader.AddRecipe(new ItemStack(StairsMoreID2, 4, 2), new Object[] {"#  ", "## ", "###", '#', new ItemStack(wood, 1, 1)});
                ModLoader.AddRecipe(new ItemStack(StairsMoreID2, 4, 3), new Object[] {"#  ", "## ", "###", '#', new ItemStack(wood, 1, 2)});
                if (mod_BetterBlocks.AddReverseRecpies)
                {
                    ModLoader.AddRecipe(new ItemStack(wood, 1, 1), new Object[] {"#", '#', new ItemStack(StairsMoreID2, 1, 2)});
                    ModLoader.AddRecipe(new ItemStack(wood, 1, 2), new Object[] {"#", '#', new ItemStack(StairsMoreID2, 1, 3)});
                }

                ModLoader.AddRecipe(new ItemStack(StairsMoreID2, 4, 0), new Object[] {"#  ", "## ", "###", '#', cobblestoneMossy});
                ModLoader.AddRecipe(new ItemStack(StairsMoreID2, 4, 1), new Object[] {"#  ", "## ", "###", '#', netherrack});
                if (mod_BetterBlocks.AddReverseRecpies)
                {
                    ModLoader.AddRecipe(new ItemStack(cobblestoneMossy, 1), new Object[] {"#", '#', new ItemStack(StairsMoreID2, 1, 0)});
                    ModLoader.AddRecipe(new ItemStack(netherrack, 1), new Object[] {"#", '#', new ItemStack(StairsMoreID2, 1, 1)});
                }
            }

            if (StairsWoolID1 != 0)
            {
                // Wool groups pass Material.cloth, which also selects the cloth step sound in the
                // constructor.
                int type = 4;
                Block temp = new BetterBlockStairs(type, StairsWoolID1, Material.cloth);
                StairsWoolID1 = temp.setBlockName("stairsCloth1").blockID;
                ModLoader.RegisterBlock(temp, BetterItemSubType.class);

                for (int i=0; i<BlockNames[type].length; i++)
                    ModLoader.AddName(new ItemStack(StairsWoolID1, 1, i), BlockNames[type][i]);
                
                // Each variant i uses cloth metadata BlockBaseMeta[type][i]; for type 4 that is
                // 0–3. The one-stair-to-one-wool recipe is added here without checking
                // AddReverseRecpies.
                for (int i=0; i<BlockBaseMeta[type].length; i++)
                {
                    ModLoader.AddRecipe(new ItemStack(StairsWoolID1, 4, i), new Object[] {"#  ", "## ", "###", '#', new ItemStack(cloth, 1, BlockBaseMeta[type][i])});
                    ModLoader.AddRecipe(new ItemStack(cloth, 1, BlockBaseMeta[type][i]), new Object[] {"#", '#', new ItemStack(StairsWoolID1, 1, i)});
                }
            }            
            
            if (StairsWoolID2 != 0)
            {
                // Same as the group above but with row 5, which maps variants 0–3 to cloth
                // metadata 4–7.
                int type = 5;
                Block temp = new BetterBlockStairs(type, StairsWoolID2, Material.cloth);
                StairsWoolID2 = temp.setBlockName("stairsCloth2").blockID;
                ModLoader.RegisterBlock(temp, BetterItemSubType.class);

                for (int i=0; i<BlockNames[type].length; i++)
                    ModLoader.AddName(new ItemStack(StairsWoolID2, 1, i), BlockNames[type][i]);
                
                for (int i=0; i<BlockBaseMeta[type].length; i++)
                {
                    ModLoader.AddRecipe(new ItemStack(StairsWoolID2, 4, i), new Object[] {"#  ", "## ", "###", '#', new ItemStack(cloth, 1, BlockBaseMeta[type][i])});
                    ModLoader.AddRecipe(new ItemStack(cloth, 1, BlockBaseMeta[type][i]), new Object[] {"#", '#', new ItemStack(StairsWoolID2, 1, i)});
                }
            }            
            
            if (StairsWoolID3 != 0)
            {
                // Row 6 maps variants 0–3 to cloth metadata 8–11.
                int type = 6;
                Block temp = new BetterBlockStairs(type, StairsWoolID3, Material.cloth);
                StairsWoolID3 = temp.setBlockName("stairsCloth3").blockID;
                ModLoader.RegisterBlock(temp, BetterItemSubType.class);

                for (int i=0; i<BlockNames[type].length; i++)
                    ModLoader.AddName(new ItemStack(StairsWoolID3, 1, i), BlockNames[type][i]);
                
                for (int i=0; i<BlockBaseMeta[type].length; i++)
                {
                    ModLoader.AddRecipe(new ItemStack(StairsWoolID3, 4, i), new Object[] {"#  ", "## ", "###", '#', new ItemStack(cloth, 1, BlockBaseMeta[type][i])});
                    ModLoader.AddRecipe(new ItemStack(cloth, 1, BlockBaseMeta[type][i]), new Object[] {"#", '#', new ItemStack(StairsWoolID3, 1, i)});
                }
            }            
            
            if (StairsWoolID4 != 0)
            {
                // Row 7 maps variants 0–3 to cloth metadata 12–15.
                int type = 7;
                Block temp = new BetterBlockStairs(type, StairsWoolID4, Material.cloth);
                StairsWoolID4 = temp.setBlockName("stairsCloth4").blockID;
                ModLoader.RegisterBlock(temp, BetterItemSubType.class);

                for (int i=0; i<BlockNames[type].length; i++)
                    ModLoader.AddName(new ItemStack(StairsWoolID4, 1, i), BlockNames[type][i]);
                
                for (int i=0; i<BlockBaseMeta[type].length; i++)
                {
                    ModLoader.AddRecipe(new ItemStack(StairsWoolID4, 4, i), new Object[] {"#  ", "## ", "###", '#', new ItemStack(cloth, 1, BlockBaseMeta[type][i])});
                    ModLoader.AddRecipe(new ItemStack(cloth, 1, BlockBaseMeta[type][i]), new Object[] {"#", '#', new ItemStack(StairsWoolID4, 1, i)});
                }
            }            
        }
    }
    
    /**
     * When UseBetterStairs is set, the planks and cobblestone stairs are removed and re-registered
     * as this class under the same IDs, as types 0 and 1, with extra variants and recipes. The
     * final reverse recipes for variant 0 run either way.
     */
    public static final void ModsLoaded(mod_BetterBlocks mod)
    {
        if (UseBetterStairs)
        {
            mod_BetterBlocks.RemoveBlock(stairCompactPlanks);
            mod_BetterBlocks.RemoveBlock(stairCompactCobblestone);
    
            // The basedOn constructor reuses the old block's ID. The Block.stairCompact* fields
            // still hold the instances passed to RemoveBlock, but below only their blockID is
            // read, and that matches the new blocks.
            ModLoader.RegisterBlock(new BetterBlockStairs(stairCompactPlanks), BetterItemSubType.class);
            ModLoader.RegisterBlock(new BetterBlockStairs(stairCompactCobblestone), BetterItemSubType.class);
    
            // BlockNames rows 0 and 1 name the four variants of the planks and cobblestone stairs.
            for (int i=0; i<BlockNames[0].length; i++)
                ModLoader.AddName(new ItemStack(stairCompactPlanks.blockID, 1, i), BlockNames[0][i]);
            for (int i=0; i<BlockNames[1].length; i++)
                ModLoader.AddName(new ItemStack(stairCompactCobblestone.blockID, 1, i), BlockNames[1][i]);
            
            // Variant 1 of the planks stairs is made from wood metadata 0, as in row 0 of
            // BlockBase and BlockBaseMeta.
            ModLoader.AddRecipe(new ItemStack(stairCompactPlanks.blockID, 4, 1), new Object[] {"#  ", "## ", "###", '#', new ItemStack(wood, 1, 0)});
            if (mod_BetterBlocks.AddReverseRecpies)
                ModLoader.AddRecipe(new ItemStack(wood, 1, 0), new Object[] {"#", '#', new ItemStack(stairCompactPlanks.blockID, 1, 1)});
            
            ModLoader.AddRecipe(new ItemStack(stairCompactPlanks.blockID, 4, 2), new Object[] {"#  ", "## ", "###", '#', Item.ingotIron});
            ModLoader.AddRecipe(new ItemStack(stairCompactPlanks.blockID, 4, 3), new Object[] {"#  ", "## ", "###", '#', Item.diamond});
            ModLoader.AddRecipe(new ItemStack(stairCompactCobblestone.blockID, 4, 3), new Object[] {"#  ", "## ", "###", '#', Item.brick});
                        
            // Storage blocks give 36 stairs for iron and diamond (nine items each) and 16 for the
            // brick block, keeping 1.5 items per stair.
            ModLoader.AddRecipe(new ItemStack(stairCompactPlanks.blockID, 36, 2), new Object[] {"#  ", "## ", "###", '#', ironBlock});
            ModLoader.AddRecipe(new ItemStack(stairCompactPlanks.blockID, 36, 3), new Object[] {"#  ", "## ", "###", '#', blockDiamond});
            ModLoader.AddRecipe(new ItemStack(stairCompactCobblestone.blockID, 16, 3), new Object[] {"#  ", "## ", "###", '#', brick});
            
            if (mod_BetterBlocks.AddReverseRecpies)
            {
                ModLoader.AddRecipe(new ItemStack(Item.ingotIron, 1), new Object[] {"#", '#', new ItemStack(stairCompactPlanks.blockID, 1, 2)});
                ModLoader.AddRecipe(new ItemStack(Item.diamond, 1), new Object[] {"#", '#', new ItemStack(stairCompactPlanks.blockID, 1, 3)});
                ModLoader.AddRecipe(new ItemStack(Item.brick, 1), new Object[] {"#", '#', new ItemStack(stairCompactCobblestone.blockID, 1, 3)});
            }
            
            // The stone and sandstone recipes fill variants 1 and 2 of the cobblestone stairs.
            ModLoader.AddRecipe(new ItemStack(stairCompactCobblestone.blockID, 4, 1), new Object[] {"#  ", "## ", "###", '#', stone});
            ModLoader.AddRecipe(new ItemStack(stairCompactCobblestone.blockID, 4, 2), new Object[] {"#  ", "## ", "###", '#', sandstone});
            if (mod_BetterBlocks.AddReverseRecpies)
            {
                ModLoader.AddRecipe(new ItemStack(stone, 1), new Object[] {"#", '#', new ItemStack(stairCompactCobblestone.blockID, 1, 1)});
                ModLoader.AddRecipe(new ItemStack(sandstone, 1), new Object[] {"#", '#', new ItemStack(stairCompactCobblestone.blockID, 1, 2)});
            }
        }
        
        // This block runs even when UseBetterStairs is false. Damage 0 then refers to the
        // unreplaced blocks, and one stair gives back one plank or cobblestone.
        if (mod_BetterBlocks.AddReverseRecpies)
        {
            ModLoader.AddRecipe(new ItemStack(planks, 1), new Object[] {"#", '#', new ItemStack(stairCompactPlanks.blockID, 1, 0)});
            ModLoader.AddRecipe(new ItemStack(cobblestone, 1), new Object[] {"#", '#', new ItemStack(stairCompactCobblestone.blockID, 1, 0)});
        }
    }
    
    /**
     * Row index into BlockBase, BlockBaseMeta and BlockNames. It is 0 and 1 for the replaced
     * planks and cobblestone stairs and 2–7 for the new groups.
     */
    final public int type;
    
    /**
     * The hardness and resistance values are the same for every type and variant.
     */
    private BetterBlockStairs(int type, int blockID, Material material)
    {
        super(blockID, material);
        this.setHardness(1.3333334f);
        this.setResistance(10);
        // Only cloth gets the cloth sound; every other material, including the default
        // Material.wood, gets the stone sound.
        if (material == Material.cloth)
            this.setStepSound(soundClothFootstep);
        else this.setStepSound(soundStoneFootstep);
        this.type = type;
    }

    /**
     * Material.wood is used for all non-wool groups, obsidian and netherrack included.
     */
    private BetterBlockStairs(int type, int blockID) { this(type, blockID, Material.wood); }
    
    /**
     * Copies the ID and unlocalized name of the block it replaces.
     */
    private BetterBlockStairs(Block basedOn)
    {
        // Any block other than the planks stairs is treated as type 1.
        this(basedOn == Block.stairCompactPlanks ? 0 : 1, basedOn.blockID, Material.wood);
        // Keeps the text after the first "tile.", so "tile.abc" becomes "abc". The name must
        // contain "tile." or indexing [1] throws.
        this.setBlockName(basedOn.getBlockName().split("tile.", 2)[1]);
    }
    
    // Render on upper-hemisphere when below a solid piece
    // Render interior/exterior corners when facing neighbors

    @Override
    public final int idDropped(int metadata, Random random)
    {
        // metadata >> 2 is the variant. A snow variant drops a snowball item; every other variant
        // drops this block, and damageDropped supplies its variant.
        return BlockBase[type][metadata >> 2].blockID == Block.blockSnow.blockID ? Item.snowball.itemID : this.blockID;
    }

    @Override
    public final int damageDropped(int metadata)
    {
        // Facing bits are discarded, so metadata 6 (variant 1, facing 2) drops damage 1. For the
        // snow variant 0 is returned, matching the snowball from idDropped.
        return BlockBase[type][metadata >> 2].blockID == Block.blockSnow.blockID ? 0 : metadata >> 2;
    }

    @Override
    public final boolean isOpaqueCube()
    {
        // Not a full cube, so neighbouring blocks keep drawing the faces that touch it.
        return false;
    }

    @Override
    public final String getProperName(int damage)
    {
        // damage is the variant index 0–3 within this block's row.
        return BlockNames[type][damage];
    }

    @Override
    protected Block basedOn(int metadata)
    {
        // Returns the variant's base block from the upper two metadata bits.
        return BlockBase[type][metadata >> 2];
    }
    
    @Override
    public final int getMetadataFromItemDamage(int damage)
    {
        // Puts the item damage into bits 2–3 with facing 0; onBlockPlacedBy later ORs in the
        // facing while keeping these bits.
        return damage << 2;
    }
    
    @Override
    public final boolean isSolidSide(IBlockAccess access, int x, int y, int z, int side)
    {
        // Sides 2–5 are solid only when both stepped quadrants along that face are filled. For
        // example, the −Z face (side 2) needs quadrants 1 and 8, which NORMAL_Zneg 9 and the
        // interior corners 11 and 13 have.
        int stairType = getStairType(access, x,y,z);
        
        switch (side)
        {
            // The bottom is always reported solid and the top never is; stairType only affects the
            // four vertical sides.
            case 0: return true;
            
            case 1: return false;
            
            case 2: return (stairType & 9) == 9;
            case 3: return (stairType & 6) == 6;
            case 4: return (stairType & 12) == 12;
            case 5: return (stairType & 3) == 3;
            
            default: return false;
        }
    }
    
    @Override
    public final boolean canSupportAttachment(IBlockAccess access, int x, int y, int z, int side)
    {
        switch (side)
        {
            // The top never supports attachments; every other side does unless the stair is
            // inverted.
            case 0: return !shouldInvertAt(access, x,y,z);
            case 1: return false;
            case 2: return !shouldInvertAt(access, x,y,z);
            case 3: return !shouldInvertAt(access, x,y,z);
            case 4: return !shouldInvertAt(access, x,y,z);
            case 5: return !shouldInvertAt(access, x,y,z);
            default: return false;
        }
    }
    
    @Override
    public final void setBlockBoundsBasedOnState(IBlockAccess access, int x, int y, int z)
    {
        // A full cube for selection and ray tests. This also resets the shared bounds that
        // getCollidingBoundingBoxes and render leave set to a quadrant.
        this.setBlockBounds(0, 0, 0, 1, 1, 1);
    }

    @Override
    public void getCollidingBoundingBoxes(World world, int x, int y, int z, AxisAlignedBB box, ArrayList list)
    {
        int stairType = getStairType(world, x,y,z);
        
        float y1, y2;
        
        // The full-width half slab goes into the list first, bottom or top depending on inversion.
        // y1–y2 then hold the other half, where the step quadrants go.
        if (!shouldInvertAt(world, x,y,z))
        {

            this.setBlockBounds(0, 0, 0, 1, 0.5f, 1);
            super.getCollidingBoundingBoxes(world, x,y,z, box, list);
            y1 = 0.5f; y2 = 1;
        }
        else
        {
            this.setBlockBounds(0, 0.5f, 0, 1, 1, 1);
            super.getCollidingBoundingBoxes(world, x,y,z, box, list);
            y1 = 0; y2 = 0.5f;
        }
        
        // The setBlockBounds arguments are minX, minY, minZ, maxX, maxY, maxZ. Each case
        // reproduces the quadrants in the stairType mask, e.g. 3 gives x 0.5–1 over full z.
        switch (stairType)
        {
            // Normal X/Z                                                       
            case 3: this.setBlockBounds(.5f, y1, 0, 1, y2, 1); break;
            case 6: this.setBlockBounds(0, y1, .5f, 1, y2, 1); break;
            case 12: this.setBlockBounds(0, y1, 0, .5f, y2, 1); break;
            case 9: this.setBlockBounds(0, y1, 0, 1, y2, .5f); break;

            // Interior corners
            case 7:
                // Interior corners need two boxes: the half along the facing, then the single
                // quadrant beside it. For 7, that is the +X half plus the −X/+Z quadrant.
                this.setBlockBounds(.5f, y1, 0, 1, y2, 1); super.getCollidingBoundingBoxes(world, x,y,z, box, list); 
                this.setBlockBounds(0, y1, .5f, .5f, y2, 1); break;
            case 14: 
                this.setBlockBounds(0, y1, 0, .5f, y2, 1); super.getCollidingBoundingBoxes(world, x,y,z, box, list); 
                this.setBlockBounds(.5f, y1, .5f, 1, y2, 1); break;
            case 13: 
                this.setBlockBounds(0, y1, 0, .5f, y2, 1); super.getCollidingBoundingBoxes(world, x,y,z, box, list); 
                this.setBlockBounds(.5f, y1, 0, 1, y2, .5f); break;
            case 11: 
                this.setBlockBounds(.5f, y1, 0, 1, y2, 1); super.getCollidingBoundingBoxes(world, x,y,z, box, list); 
                this.setBlockBounds(0, y1, 0, .5f, y2, .5f); break;

            // Exterior Corners
            case 2: this.setBlockBounds(.5f, y1, .5f, 1, y2, 1); break;
            case 1: this.setBlockBounds(.5f, y1, 0, 1, y2, .5f); break;
            case 4: this.setBlockBounds(0, y1, .5f, .5f, y2, 1); break;
            case 8: this.setBlockBounds(0, y1, 0, .5f, y2, .5f); break;

            // getStairType only returns values listed above, so this case is not hit; it would
            // skip the second box.
            default: return;
        }
        
        // Adds the last box set by the switch.
        super.getCollidingBoundingBoxes(world, x,y,z, box, list);
    }
    
    @Override
    public final void onBlockPlacedBy(World world, int x, int y, int z, EntityLiving player)
    {
        // Divides the yaw into quarter turns rounded to the nearest one and wraps to 0–3. A yaw of
        // 90 gives floor(1.5) = 1, and −90 gives floor(−0.5) = −1, and −1 & 3 = 3, the same as
        // 270.
        int directionXZ = MathHelper.floor_double(player.rotationYaw * 4 / 360 + 0.5) & 3;
        // The & 12 keeps the variant bits set from the item damage and clears any facing.
        int metadata = (world.getBlockMetadata(x, y, z)) & 12;
        
        // Quarter 0 (yaw near 0) gives Zp, 1 gives Xn, 2 gives Zn, and 3 gives Xp.
        switch (directionXZ)
        {
            case 1: world.setBlockMetadata(x, y, z, META_UPTO_Xn | metadata); break;
            case 2: world.setBlockMetadata(x, y, z, META_UPTO_Zn | metadata); break;
            case 3: world.setBlockMetadata(x, y, z, META_UPTO_Xp | metadata); break;
            default: world.setBlockMetadata(x, y, z, META_UPTO_Zp | metadata); break;
        }
    }
    
    public final boolean renderAsNormalBlock()
    {
        return false;
    }

    @Override
    public final int getRenderType()
    {
        // Every instance, wool and replaced stairs included, reports the same model ID so render
        // handles it.
        return modelID;
    }
    
    @Override
    public final int getBlockTextureFromSideAndMetadata(int side, int metadata)
    {
        // Only variant 1 of type 1 is affected, and only when StoneLikeHalfBlock is set. It
        // returns the fixed texture index 6 for top and bottom and 5 for the sides.
        if (StoneLikeHalfBlock && type == 1  && (metadata >> 2 == 1))
        {
            switch (side)
            {
                case 0: case 1: return 6;
                default: return 5;
            }            
        }
        
        // Otherwise the base block supplies the texture for its own metadata, e.g. type 3 variant
        // 2 asks wood for metadata 1.
        return BlockBase[type][metadata >> 2].getBlockTextureFromSideAndMetadata(side, BlockBaseMeta[type][metadata >> 2]);
    }
    
    /**
     * Builds the same boxes as getCollidingBoundingBoxes, drawing each with renderMultiBlock
     * between renderMultiBlockBegin and renderMultiBlockFinish. The block's bounds are left at the
     * last box drawn.
     */
    public static final boolean render(RenderBlocks render, IBlockAccess access, int x, int y, int z, Block block)
    {
        int stairType = getStairType(access, x,y,z);
        
        float y1, y2;

        renderMultiBlockBegin(access, block, x,y,z);
        
        // Set after the begin call and before any box is drawn.
        RenderInterpolateAO = true;

        // The full slab is drawn first, then the stepped quadrants in the other half, in the same
        // order as the collision boxes.
        if (!shouldInvertAt(access, x,y,z))
        {

            block.setBlockBounds(0, 0, 0, 1, 0.5f, 1);
            renderMultiBlock(render,block,access, x,y,z);
            y1 = 0.5f; y2 = 1;
        }
        else
        {
            block.setBlockBounds(0, 0.5f, 0, 1, 1, 1);
            renderMultiBlock(render,block,access, x,y,z);
            y1 = 0; y2 = 0.5f;
        }
        
        // The cases must stay in step with getCollidingBoundingBoxes so that what is drawn matches
        // what collides.
        switch (stairType)
        {
            // Normal X/Z                                                       
            case 3: block.setBlockBounds(.5f, y1, 0, 1, y2, 1); renderMultiBlock(render,block,access, x,y,z); break;
            case 6: block.setBlockBounds(0, y1, .5f, 1, y2, 1); renderMultiBlock(render,block,access, x,y,z); break;
            case 12: block.setBlockBounds(0, y1, 0, .5f, y2, 1); renderMultiBlock(render,block,access, x,y,z); break;
            case 9: block.setBlockBounds(0, y1, 0, 1, y2, .5f); renderMultiBlock(render,block,access, x,y,z); break;

            // Interior corners
            case 7:
                // Interior corners draw two boxes, the facing half and then the extra quadrant,
                // like the collision code.
                block.setBlockBounds(.5f, y1, 0, 1, y2, 1); renderMultiBlock(render,block,access, x,y,z); 
                block.setBlockBounds(0, y1, .5f, .5f, y2, 1); renderMultiBlock(render,block,access, x,y,z); break;
            case 14: 
                block.setBlockBounds(0, y1, 0, .5f, y2, 1); renderMultiBlock(render,block,access, x,y,z);
                block.setBlockBounds(.5f, y1, .5f, 1, y2, 1); renderMultiBlock(render,block,access, x,y,z); break;
            case 13: 
                block.setBlockBounds(0, y1, 0, .5f, y2, 1); renderMultiBlock(render,block,access, x,y,z);
                block.setBlockBounds(.5f, y1, 0, 1, y2, .5f); renderMultiBlock(render,block,access, x,y,z); break;
            case 11: 
                block.setBlockBounds(.5f, y1, 0, 1, y2, 1); renderMultiBlock(render,block,access, x,y,z);
                block.setBlockBounds(0, y1, 0, .5f, y2, .5f); renderMultiBlock(render,block,access, x,y,z); break;

            // Exterior Corners
            case 2: block.setBlockBounds(.5f, y1, .5f, 1, y2, 1); renderMultiBlock(render,block,access, x,y,z); break;
            case 1: block.setBlockBounds(.5f, y1, 0, 1, y2, .5f); renderMultiBlock(render,block,access, x,y,z); break;
            case 4: block.setBlockBounds(0, y1, .5f, .5f, y2, 1); renderMultiBlock(render,block,access, x,y,z); break;
            case 8: block.setBlockBounds(0, y1, 0, .5f, y2, .5f); renderMultiBlock(render,block,access, x,y,z); break;
        }
        
        // The return value comes from renderMultiBlockFinish.
        return renderMultiBlockFinish();
    }

    /**
     * Draws a fixed stair shape for item display, whatever facing the block has when placed.
     */
    public static final void renderInv(RenderBlocks render, Block block, int damage)
    {
        Tessellator tessellator = Tessellator.instance;

        // Facing 0 with the variant in bits 2–3, so the texture lookup picks the right variant.
        int metadata = damage << 2;
        
        for (int pass=0; pass<2; pass++)
        {
            // Pass 0 is a full-height box over z 0–0.5 and pass 1 a lower half over z 0.5–1, which
            // together make one step.
            if (pass == 0)
                block.setBlockBounds(0, 0, 0, 1, 1, .5f);
            if (pass == 1)
                block.setBlockBounds(0, 0, .5f, 1, .5f, 1);
            
            // Centres the unit cube on the origin for drawing; the matching translate at the end
            // of the pass undoes it, so both passes start from the same transform.
            GL11.glTranslatef(-0.5F, -0.5F, -0.5F);
    
            tessellator.startDrawingQuads();
            tessellator.setNormal(0.0F, -1.0F, 0.0F);
            // Each face is drawn in its own quad batch with its normal, using the texture for that
            // side and metadata.
            render.renderBottomFace(block, 0, 0, 0, block.getBlockTextureFromSideAndMetadata(0, metadata));
            tessellator.draw();
    
            tessellator.startDrawingQuads();
            tessellator.setNormal(0.0F, 1.0F, 0.0F);
            render.renderTopFace(block, 0, 0, 0, block.getBlockTextureFromSideAndMetadata(1, metadata));
            tessellator.draw();
    
            tessellator.startDrawingQuads();
            tessellator.setNormal(0.0F, 0.0F, -1.0F);
            render.renderEastFace(block, 0, 0, 0, block.getBlockTextureFromSideAndMetadata(2, metadata));
            tessellator.draw();
    
            tessellator.startDrawingQuads();
            tessellator.setNormal(0.0F, 0.0F, 1.0F);
            render.renderWestFace(block, 0, 0, 0, block.getBlockTextureFromSideAndMetadata(3, metadata));
            tessellator.draw();
    
            tessellator.startDrawingQuads();
            tessellator.setNormal(-1.0F, 0.0F, 0.0F);
            render.renderNorthFace(block, 0, 0, 0, block.getBlockTextureFromSideAndMetadata(4, metadata));
            tessellator.draw();
            
            tessellator.startDrawingQuads();
            tessellator.setNormal(1.0F, 0.0F, 0.0F);
            render.renderSouthFace(block, 0, 0, 0, block.getBlockTextureFromSideAndMetadata(5, metadata));
            tessellator.draw();
    
            GL11.glTranslatef(0.5F, 0.5F, 0.5F);
        }
    }
    
    /**
     * Starts from the normal mask for the block's own facing. Adjacent stairs of this class can
     * turn it into a corner when FormCorners is set: interior corners are checked first, so they
     * win over exterior ones.
     */
    private static final int getStairType(IBlockAccess access, int x, int y, int z)
    {
        int facing = access.getBlockMetadata(x, y, z) & 3;
        
        // meta: 0=Xp, 1=Xn, 2=Zp, 3=Zn
        // Neighbor facings are -1 when the neighbor is not a stairs block
        
        int facingZneg = (Block.blocksList[access.getBlockId(x,y,z-1)] instanceof BetterBlockStairs) ? (access.getBlockMetadata(x, y, z-1) & 3) : -1;
        int facingZpos = (Block.blocksList[access.getBlockId(x,y,z+1)] instanceof BetterBlockStairs) ? (access.getBlockMetadata(x, y, z+1) & 3) : -1;
        int facingXpos = (Block.blocksList[access.getBlockId(x+1,y,z)] instanceof BetterBlockStairs) ? (access.getBlockMetadata(x+1, y, z) & 3) : -1;
        int facingXneg = (Block.blocksList[access.getBlockId(x-1,y,z)] instanceof BetterBlockStairs) ? (access.getBlockMetadata(x-1, y, z) & 3) : -1;
        
        switch (facing)
        {
            case META_UPTO_Xp:
                // For facing Xp the −X neighbour sits at the low side. If it faces Zp the result
                // is 7, the +X half plus the −X/+Z quadrant. If instead the +X neighbour faces Zp,
                // only quadrant 2 stays filled.
                if (FormCorners)
                {
                    // Interior corners
                    switch (facingXneg)
                    {
                        case META_UPTO_Zp: return INTCOR_XpZp; // 7
                        case META_UPTO_Zn: return INTCOR_XpZn; // 11
                    }
                    // Exterior corners
                    switch (facingXpos)
                    {
                        case META_UPTO_Zp: return EXTCOR_XpZp; // 2
                        case META_UPTO_Zn: return EXTCOR_XpZn; // 1
                    }
                }
                return NORMAL_Xpos;

            case META_UPTO_Xn:
                // Mirror of the Xp case: the +X neighbour decides the interior corner and the −X
                // neighbour the exterior one.
                if (FormCorners)
                {
                    // Interior corners
                    switch (facingXpos)
                    {
                        case META_UPTO_Zp: return INTCOR_XnZp; // 14
                        case META_UPTO_Zn: return INTCOR_XnZn; // 13
                    }
                    // Exterior corners
                    switch (facingXneg)
                    {
                        case META_UPTO_Zp: return EXTCOR_XnZp; // 4
                        case META_UPTO_Zn: return EXTCOR_XnZn; // 8
                    }
                }
                return NORMAL_Xneg;

            case META_UPTO_Zp: 
                // For Z facings the roles swap: the Z-neighbour on the low side decides interior
                // corners and the one on the high side decides exterior corners.
                if (FormCorners)
                {
                    // Interior corners
                    switch (facingZneg)
                    {
                        case META_UPTO_Xp: return INTCOR_XpZp; // 7
                        case META_UPTO_Xn: return INTCOR_XnZp; // 14
                    }
                    // Exterior corners
                    switch (facingZpos)
                    {
                        case META_UPTO_Xp: return EXTCOR_XpZp; // 2
                        case META_UPTO_Xn: return EXTCOR_XnZp; // 4
                    }
                }
                return NORMAL_Zpos;

            case META_UPTO_Zn:
                if (FormCorners)
                {
                    // Interior corners
                    switch (facingZpos)
                    {
                        case META_UPTO_Xp: return INTCOR_XpZn; // 11
                        case META_UPTO_Xn: return INTCOR_XnZn; // 13
                    }
                    // Exterior corners
                    switch (facingZneg)
                    {
                        case META_UPTO_Xp: return EXTCOR_XpZn; // 1
                        case META_UPTO_Xn: return EXTCOR_XnZn; // 8
                    }
                }
                return NORMAL_Zneg;
                
            // facing is masked to 0–3 and all four values have cases, so this throw is not
            // reached.
            default: throw new IllegalArgumentException(mod_BetterBlocks.ModName() + ": stairs with invalid facing");
        }
    }

    /**
     * Stairs at y-1 (this class or BlockStairs) invert these only when InvertAboveStairs is set.
     * A miss on that check still falls through to InvertBelowSolid, which inverts when the
     * bottom face (side 0) of the block at y+1 is solid. With both flags false the
     * stairs never invert.
     */
    private static final boolean shouldInvertAt(IBlockAccess access, int x, int y, int z)
    {
        if (InvertAboveStairs)
        {
            Block below = Block.blocksList[access.getBlockId(x, y-1, z)];
            if (below instanceof BetterBlockStairs || below instanceof BlockStairs)
                return true;
        }
        
        if (InvertBelowSolid)
        {
            // Asks about side 0 of the block above, the face resting on this one.
            return isBlockSideSolid(access, x,y+1,z, 0);
        }
        
        return false;
    }

    /**
     * Indexed [type][variant]. This gives the block that supplies textures through
     * getBlockTextureFromSideAndMetadata and decides the snow drop rule.
     */
    private static final Block[][] BlockBase = new Block[][]
    {
        { Block.planks      , Block.wood        , Block.ironBlock  , Block.blockDiamond}, // WOOD
        { Block.cobblestone , Block.stone       , Block.sandstone   , Block.brick},       // STONE
        { Block.obsidian    , Block.blockSnow   , Block.blockGold   , Block.blockLapis},         
        { Block.cobblestoneMossy , Block.netherrack , Block.wood    , Block.wood},
        { Block.cloth, Block.cloth, Block.cloth, Block.cloth},
        { Block.cloth, Block.cloth, Block.cloth, Block.cloth},
        { Block.cloth, Block.cloth, Block.cloth, Block.cloth},
        { Block.cloth, Block.cloth, Block.cloth, Block.cloth}
    };

    /**
     * The metadata passed to the base block for each [type][variant]. Wool row t maps variant i to
     * cloth metadata (t − 4) × 4 + i, e.g. row 5 variant 2 gives 6.
     */
    private static final int[][] BlockBaseMeta = new int[][]
    {
        { 0, 0, 0, 0}, // WOOD
        { 0, 0, 0, 0}, // STONE
        { 0, 0, 0, 0},
        { 0, 0, 1, 2},
        { 0, 1, 2, 3},
        { 4, 5, 6, 7},
        { 8, 9,10,11},
        {12,13,14,15}
        
    };
    
    /**
     * Indexed [type][variant] by getProperName and by the AddName loops. Row and column order must
     * match BlockBase and BlockBaseMeta.
     */
    public static final String[][] BlockNames = new String[][]
    {
        { "Plank Stairs", "Spruce Stairs", "Iron Stairs", "Diamond Stairs" },
        { "Cobble Stairs", "Stone Stairs", "Sandstone Stairs", "Brick Stairs" },
        { "Obsidian Stairs", "Snow Stairs", "Gold Stairs", "Lapis Stairs" },
        { "Moss Stairs", "Netherrack Stairs", "Pine Stairs", "Birch Stairs" },
        { "White Wool Stairs", "Orange Wool Stairs", "Magenta Wool Stairs" , "Light Blue Wool Stairs" },
        { "Yellow Wool Stairs", "Light Green Wool Stairs", "Pink Wool Stairs", "Gray Wool Stairs" },
        { "Light Gray Wool Stairs", "Cyan Wool Stairs", "Purple Wool Stairs", "Blue Wool Stairs" },
        { "Brown Wool Stairs", "Dark Green Wool Stairs", "Red Wool Stairs", "Black Wool Stairs" }
    };
}
