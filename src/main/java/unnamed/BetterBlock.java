/*
 * Provides a base block type that controls placement support, dropping when a neighbour changes
 * and per-side solidity, plus a static face renderer with its own ambient-occlusion shading.
 * Rendering runs either through renderStandardBlock in one pass, or through renderMultiBlockBegin,
 * any number of renderMultiBlock calls and then renderMultiBlockFinish, which must come in that
 * order. Both paths read the static RenderSideMask, RenderTextureFlipX, RenderTextureFlipY and
 * RenderTextureRotate fields, which hold one bit per side, and clear them when done. With ambient
 * occlusion on, aoCalculateGeneral samples neighbour light and opacity into statics, and the
 * per-face calculators turn these into four corner colours in aoColorSides. The six render*Face
 * methods then each emit one quad from those colours. The static helpers at the end classify
 * neighbouring blocks as solid, supporting, door, fence, trapdoor or gate.
 */
package unnamed;
import net.minecraft.src.*;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

/**
 * The instance half holds block behaviour; the static half is a renderer that takes any Block as a
 * parameter, so its state belongs to no single instance.
 */
public abstract class BetterBlock extends Block implements IBetterBlock {

	protected BetterBlock(int blockID, Material material) {
		super(blockID, material);
	}

	protected BetterBlock(int blockID, int textureIndex, Material material) {
		super(blockID, textureIndex, material);
	}
	
	/**
	 * Reports every side as solid exactly when the whole block is an opaque cube, ignoring side
	 * and position; a subclass with a partial shape must override this to answer per side.
	 * shouldSideBeRendered and isBlockSideSolid call it on neighbouring mod blocks.
	 */
	@Override
	public boolean isSolidSide(IBlockAccess access, int x, int y, int z, int side) {
		return isOpaqueCube();
	}
	
	/**
	 * Defaults to the solidity answer for the same side, so anything solid there can carry an
	 * attachment; canBlockSupportAttachment reaches this method for mod blocks.
	 */
	@Override
	public boolean canSupportAttachment(IBlockAccess blockAccess, int x, int y, int z, int side) {
		return isSolidSide(blockAccess, x, y, z, side);
	}
	
	/**
	 * This position-aware variant ignores the position and defers to the inherited entity-only
	 * resistance.
	 */
	@Override
	public float getExplosionResistance(IBlockAccess access, int x, int y, int z, Entity entity) {
		return getExplosionResistance(entity);
	}

	/**
	 * By default, mod blocks neither spread fire nor feed it: both fire values are zero at every
	 * position.
	 */
	@Override
	public int getChanceToEncourageFire(IBlockAccess access, int x, int y, int z) {
		return  0;
	}

	@Override
	public int getAbilityToCatchFire(IBlockAccess access, int x, int y, int z) {
		return 0;
	}
	
	/**
	 * Hook for subclasses that need something to rest on; the default accepts every position.
	 * canPlaceBlockAt and onNeighborBlockChange both consult it, so overriding it governs
	 * placement and later breaking together.
	 */
	protected boolean hasSupport(IBlockAccess world, int i, int j, int k) {
		
		return true;
	}
	
	@Override
	public boolean canPlaceBlockAt(World world, int i, int j, int k)
	{
		// The base class check runs first, so hasSupport only decides for spots that the base
		// already accepts.
		boolean place = super.canPlaceBlockAt(world, i, j, k);
		if (!place) {
			return false;
		}
		return hasSupport(world, i, j, k);
	}
	
	@Override
	public void onNeighborBlockChange(World world, int x, int y, int z, int blockID)
	{
		// Support is re-checked whenever any neighbour changes. A block that has lost support
		// drops as an item with its current metadata and is replaced by id 0; only a supported
		// block passes the change on to the base class.
		if (!hasSupport(world, x, y, z)) {
            // Metadata is read as an argument before the next line clears the block, so the drop
            // reflects the block as it was.
            this.dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z));
            world.setBlockWithNotify(x, y, z, 0);
		} else {
			super.onNeighborBlockChange(world, x, y, z, blockID);
		}
	}
	 
    /**
     * Places the block from an item: the damage value becomes the metadata, then the placement
     * callbacks run and the place sound plays.
     */
    @Override
    public boolean onPlacedByItem(int itemID, int damage, EntityPlayer player, World world, int x, int y, int z, int side)
    {
        // The clicked side and a literal false are passed unchanged to the world's placement
        // check.
        if (world.canPlaceBlockOnSide(this.blockID, x, y, z, false, side))
        {
            // The callbacks and the sound run only when the world accepts the new id and metadata.
            if (world.setBlockAndMetadataWithNotify(x, y, z, this.blockID, damage))
            {
                // The callback that receives the clicked side runs before the one that receives
                // the player.
                this.onBlockPlaced(world, x, y, z, side);
                onBlockPlacedBy(world, x, y, z, player);
                // The sound comes from the block centre. Volume is the mean of the step volume and
                // 1, and pitch is 80 percent of the step pitch: a step sound of volume 0.5 and
                // pitch 1.0 plays at volume 0.75 and pitch 0.8.
                world.playSoundEffect(x + 0.5F, y + 0.5F, z + 0.5F, this.stepSound.getPlaceSound(), (this.stepSound.getVolume() + 1.0F) / 2.0F, this.stepSound.getPitch() * 0.8F);
            }

            // Returns true once the side check passes, even if the world then refused the block.
            return true;
        }
        else
        {
            return false;
        }
    }

	/**
	 * The item's damage value is used unchanged as the metadata for its icon.
	 */
	@Override
	public int getIconMetadata(int i) {
		return i;
	}	

	/**
	 * A single render type shared by every BetterBlock subclass; each instance reports whatever
	 * value is stored here, which is 0 until something assigns it.
	 */
	public static int blockModelID = 0;
	
	public int getRenderType() {
		
		return blockModelID;
	}
	
	/**
	 * Draws a face when the block's bounds stop short of the cell edge on that side, since the
	 * neighbour can't cover such a face; otherwise the neighbour decides. x, y and z name the
	 * neighbour's cell, as the renderers below pass them. Because the method is final, this one
	 * rule holds for every subclass.
	 */
	@Override
	public final boolean shouldSideBeRendered(IBlockAccess blockAccess, int x, int y, int z, int side) {
		// Sides are numbered 0 bottom, 1 top, 2 z-negative, 3 z-positive, 4 x-negative and 5
		// x-positive. A slab with maxY 0.5 asked about side 1 returns true here without looking at
		// the block above.
		if (side == 0 && minY > 0.0) {
			return true;
		} else if (side == 1 && maxY < 1.0) {
			return true;
		} else if (side == 2 && minZ > 0.0) {
			return true;
		} else if (side == 3 && maxZ < 1.0) {
			return true;
		} else if (side == 4 && minX > 0.0) {
			return true;
		} else if (side == 5 && maxX < 1.0) {
			return true;
		} else {
			// Otherwise the neighbour at the given coordinates decides: a mod block by its own
			// side facing this one, any other block by being an opaque cube.
			Block neighbor = Block.blocksList[blockAccess.getBlockId(x, y, z)];
			return !(neighbor instanceof IBetterBlock ? ((IBetterBlock)neighbor).isSolidSide(blockAccess, x, y, z, invertSide(side)) : blockAccess.isBlockOpaqueCube(x, y, z));
		}
	}
	
	/**
	 * When true, each face's corner colours are resampled at the block's actual bounds instead of
	 * at the full cell corners. Begin and Finish clear it while ambient occlusion is on, so a
	 * multi-part caller sets it between the two calls.
	 */
	public static boolean RenderInterpolateAO = false;
	
	/**
	 * Bit 1 << side selects culling. A face whose bit is set is drawn only if shouldSideBeRendered
	 * passes; a face whose bit is clear is always drawn. Mask 1 checks only the bottom against its
	 * neighbour, and mask 63 checks all six faces.
	 */
	public static int RenderSideMask = 0;
	/**
	 * Per-side bits in the same layout. Each set bit mirrors the texture by replacing a bound b
	 * with 1 - b along one of the face's axes; which texture axis this affects depends on that
	 * side's rotate bit.
	 */
	public static int RenderTextureFlipX = 0;
	/**
	 * Does the same as RenderTextureFlipX for the face's other axis.
	 */
	public static int RenderTextureFlipY = 0;
	/**
	 * Per-side bits that swap which block axis drives u and which drives v, then reassign the UVs
	 * across the four vertices.
	 */
	public static int RenderTextureRotate = 0;
	
	/**
	 * True only during an ambient-occlusion pass. The face renderers read it to choose between
	 * per-vertex colours and the single colour already set on the tessellator.
	 */
	public static boolean aoEnabled = false;
	/**
	 * Accumulates across renderMultiBlock calls until renderMultiBlockFinish reports it and clears
	 * it.
	 */
	private static boolean renderedSomething = false;
	/**
	 * Block tint components in the range 0 to 1, unpacked from colorMultiplier at the start of
	 * each pass and then scaled by every face shade.
	 */
	private static float colorRed = 0.0F;
	private static float colorGreen = 0.0F;
	private static float colorBlue = 0.0F;
	
	/**
	 * First step of a multi-part render. It stores the tint and, with ambient occlusion on,
	 * samples the neighbourhood once for every following renderMultiBlock call, always at the
	 * coordinates given here.
	 */
	public static final void renderMultiBlockBegin(IBlockAccess blockAccess, Block block, int x, int y, int z) {
		
		int colorMult = block.colorMultiplier(blockAccess, x, y, z);
		// Unpacks a 0xRRGGBB value: for 0x80FF00, red is 128/255 ≈ 0.502, green 1.0 and blue 0.0.
		colorRed = (colorMult >> 16 & 255) / 255.0F;
		colorGreen = (colorMult >> 8 & 255) / 255.0F;
		colorBlue = (colorMult & 255) / 255.0F;
		
		// With ambient occlusion off, aoEnabled keeps the false left by the last finish, so the
		// following calls use flat shading.
		if (Minecraft.isAmbientOcclusionEnabled()) {
			aoEnabled = true;
			RenderInterpolateAO = false;
			aoCalculateGeneral(blockAccess, block, x, y, z);
		}
	}
	
	/**
	 * Draws one part between Begin and Finish, taking each face from the block's bounds at the
	 * moment of the call.
	 */
	public static final void renderMultiBlock(RenderBlocks render, Block block, IBlockAccess blockAccess, int x, int y, int z) {
		if (aoEnabled) {
			// The draw call sits to the left of ||, so it runs even after something has been
			// drawn; in the other order, short-circuiting would skip every later part.
			renderedSomething = renderMultiBlockAO(render, block, blockAccess, x, y, z) || renderedSomething;
		} else {
			renderedSomething = renderBlockNorm(render, block, blockAccess, x, y, z) || renderedSomething;
		}
	}
	
	/**
	 * Ends a multi-part render. It clears the ambient-occlusion state so the next Begin recomputes
	 * every face, resets all per-side bits, and returns whether any part drew a face.
	 */
	public static final boolean renderMultiBlockFinish() {
		if (aoEnabled) {
			aoEnabled = false;
			RenderInterpolateAO = false;
			
			// Without clearing these flags, the next block would reuse this block's corner
			// colours.
			calculateBottomDone = false;
			calculateTopDone = false;
			calculateEastDone = false;
			calculateWestDone = false;
			calculateNorthDone = false;
			calculateSouthDone = false;
		}
		
		// The per-side bits are cleared so that the next block starts with every face drawn
		// unconditionally, unflipped and unrotated.
		RenderSideMask = 0;
		RenderTextureFlipX = 0;
		RenderTextureFlipY = 0;
		RenderTextureRotate = 0;
		// The flag is read before it is cleared so the result survives the reset.
		boolean result = renderedSomething;
		renderedSomething = false;
		return result;
	}
	
	/**
	 * One-shot render of the block's current bounds with no Begin or Finish. It chooses
	 * ambient-occlusion or flat shading from the game setting, then clears the per-side bits.
	 * RenderInterpolateAO is not touched, so it keeps whatever value the caller left.
	 */
	public static final boolean renderStandardBlock(RenderBlocks render, Block block, IBlockAccess blockAccess, int x, int y, int z) {
		
		int colorMult = block.colorMultiplier(blockAccess, x, y, z);
		
		colorRed = (colorMult >> 16 & 255) / 255.0F;
		colorGreen = (colorMult >> 8 & 255) / 255.0F;
		colorBlue = (colorMult & 255) / 255.0F;
		
		boolean result = false;
		
		// The game's ambient-occlusion setting is read fresh for each block.
		aoEnabled = Minecraft.isAmbientOcclusionEnabled();
		if (aoEnabled) {
			result = renderSingleBlockAO(render, block, blockAccess, x, y, z);
			// Cleared at once so that no face drawn after this pass takes per-vertex colours from
			// these corners.
			aoEnabled = false;
		} else {
			aoEnabled = false;
			result = renderBlockNorm(render, block, blockAccess, x, y, z);
		}
		
		RenderSideMask = 0;
		RenderTextureFlipX = 0;
		RenderTextureFlipY = 0;
		RenderTextureRotate = 0;
		
		return result;
	}
	
	/**
	 * Light at the six directly adjacent cells, filled by aoCalculateGeneral. Each face calculator
	 * uses the value on its own side as the fourth term of every corner average.
	 */
	private static float lightValueXNeg = 0.0F;
	private static float lightValueYNeg = 0.0F;
	private static float lightValueZNeg = 0.0F;
	private static float lightValueXPos = 0.0F;
	private static float lightValueYPos = 0.0F;
	private static float lightValueZPos = 0.0F;
	
	/**
	 * Opacity of the twelve cells that share an edge with this block, named by their two offsets;
	 * true means Block.opaqueCubeLookup marks that block id as an opaque cube. The face
	 * calculators use these flags to decide whether a corner samples its diagonal cell.
	 */
	private static boolean aoLightXposYpos = false;
	private static boolean aoLightXposYneg = false;
	private static boolean aoLightXposZpos = false;
	private static boolean aoLightXposZneg = false;
	
	private static boolean aoLightXnegYpos = false;
	private static boolean aoLightXnegYneg = false;
	private static boolean aoLightXnegZneg = false;
	private static boolean aoLightXnegZpos = false;
	
	private static boolean aoLightYposZpos = false;
	private static boolean aoLightYposZneg = false;
	
	private static boolean aoLightYnegZpos = false;
	private static boolean aoLightYnegZneg = false;
	
	/**
	 * Must run before any aoCalculate*Face method, since they read these statics. It samples the
	 * six face neighbours for light and the twelve edge neighbours for opacity.
	 */
	private static final void aoCalculateGeneral(IBlockAccess blockAccess, Block block, int x, int y, int z) {
		lightValueXNeg = block.getAmbientOcclusionLightValue(blockAccess, x - 1, y, z);
		lightValueYNeg = block.getAmbientOcclusionLightValue(blockAccess, x, y - 1, z);
		lightValueZNeg = block.getAmbientOcclusionLightValue(blockAccess, x, y, z - 1);
		lightValueXPos = block.getAmbientOcclusionLightValue(blockAccess, x + 1, y, z);
		lightValueYPos = block.getAmbientOcclusionLightValue(blockAccess, x, y + 1, z);
		lightValueZPos = block.getAmbientOcclusionLightValue(blockAccess, x, y, z + 1);
		
		// Opacity comes from a table indexed by block id, so each lookup is a single array read.
		aoLightXposYpos = Block.opaqueCubeLookup[blockAccess.getBlockId(x + 1, y + 1, z)];
		aoLightXposYneg = Block.opaqueCubeLookup[blockAccess.getBlockId(x + 1, y - 1, z)];
		aoLightXposZpos = Block.opaqueCubeLookup[blockAccess.getBlockId(x + 1, y, z + 1)];
		aoLightXposZneg = Block.opaqueCubeLookup[blockAccess.getBlockId(x + 1, y, z - 1)];
		
		aoLightXnegYpos = Block.opaqueCubeLookup[blockAccess.getBlockId(x - 1, y + 1, z)];
		aoLightXnegYneg = Block.opaqueCubeLookup[blockAccess.getBlockId(x - 1, y - 1, z)];
		aoLightXnegZneg = Block.opaqueCubeLookup[blockAccess.getBlockId(x - 1, y, z - 1)];
		aoLightXnegZpos = Block.opaqueCubeLookup[blockAccess.getBlockId(x - 1, y, z + 1)];
		
		aoLightYposZpos = Block.opaqueCubeLookup[blockAccess.getBlockId(x, y + 1, z + 1)];
		aoLightYposZneg = Block.opaqueCubeLookup[blockAccess.getBlockId(x, y + 1, z - 1)];
		
		aoLightYnegZpos = Block.opaqueCubeLookup[blockAccess.getBlockId(x, y - 1, z + 1)];
		aoLightYnegZneg = Block.opaqueCubeLookup[blockAccess.getBlockId(x, y - 1, z - 1)];
	}
	
	/**
	 * Computes the four corner colours of the bottom face into aoColorSides[0]. It samples the
	 * four cells around the one below, fills each corner from its diagonal cell or from a side
	 * cell, averages each corner's four cells, and scales the tint shaded by 0.5.
	 */
	private static final void aoCalculateBottomFace(IBlockAccess blockAccess, Block block, int x, int y, int z) {
		// Samples are taken in the layer beneath, which is the layer the bottom face looks into.
		y--;
		
		float lightValueXneg = block.getAmbientOcclusionLightValue(blockAccess, x - 1, y, z);
		float lightValueZneg = block.getAmbientOcclusionLightValue(blockAccess, x, y, z - 1);
		float lightValueZpos = block.getAmbientOcclusionLightValue(blockAccess, x, y, z + 1);
		float lightValueXpos = block.getAmbientOcclusionLightValue(blockAccess, x + 1, y, z);
	
		float lightValueXnegZneg, lightValueXnegZpos, lightValueXposZneg, lightValueXposZpos;
		
		// When neither edge cell beside this corner is opaque, the corner reuses the x-negative
		// side value; otherwise the diagonal cell's own light is read.
		if (!aoLightYnegZneg && !aoLightXnegYneg) {
			lightValueXnegZneg = lightValueXneg;
		} else {
			lightValueXnegZneg = block.getAmbientOcclusionLightValue(blockAccess, x - 1, y, z - 1);
		}
		
		if (!aoLightYnegZpos && !aoLightXnegYneg) {
			lightValueXnegZpos = lightValueXneg;
		} else {
			lightValueXnegZpos = block.getAmbientOcclusionLightValue(blockAccess, x - 1, y, z + 1);
		}
		
		if (!aoLightYnegZneg && !aoLightXposYneg) {
			lightValueXposZneg = lightValueXpos;
		} else {
			lightValueXposZneg = block.getAmbientOcclusionLightValue(blockAccess, x + 1, y, z - 1);
		}
		
		if (!aoLightYnegZpos && !aoLightXposYneg) {
			lightValueXposZpos = lightValueXpos;
		} else {
			lightValueXposZpos = block.getAmbientOcclusionLightValue(blockAccess, x + 1, y, z + 1);
		}
		
		y++;
		
		// Each corner averages its diagonal cell, its two side cells and the cell directly below.
		// With values 1.0, 1.0, 0.2 and 0.6, the corner gets 2.8 / 4 = 0.7.
		float multTL = (lightValueXnegZpos + lightValueXneg + lightValueZpos + lightValueYNeg) / 4.0F;
		float multTR = (lightValueZpos + lightValueYNeg + lightValueXposZpos + lightValueXpos) / 4.0F;
		float multBR = (lightValueYNeg + lightValueZneg + lightValueXpos + lightValueXposZneg) / 4.0F;
		float multBL = (lightValueXneg + lightValueXnegZneg + lightValueYNeg + lightValueZneg) / 4.0F;
		
		// Every component is reset before the multiply, because mult scales in place and would
		// otherwise compound the previous block's values. A red tint of 1.0 at shade 0.5 with a
		// corner value of 0.7 yields 0.35.
		ColorSet clr = aoColorSides[0];
		clr.setRed(colorRed * 0.5F);
		clr.setGreen(colorGreen * 0.5F);
		clr.setBlue(colorBlue * 0.5F);
		
		// Corner names match the vertices that renderBottomFace colours: topLeft is the
		// x-negative, z-positive corner.
		clr.topLeft.mult(multTL);
		clr.bottomLeft.mult(multBL);
		clr.bottomRight.mult(multBR);
		clr.topRight.mult(multTR);
	}
	
	/**
	 * Follows the bottom-face scheme one layer up and writes aoColorSides[1] at full tint, with no
	 * shade factor.
	 */
	private static final void aoCalculateTopFace(IBlockAccess blockAccess, Block block, int x, int y, int z) {
		y++;
		
		float lightValueXneg = block.getAmbientOcclusionLightValue(blockAccess, x - 1, y, z);
		float lightValueXpos = block.getAmbientOcclusionLightValue(blockAccess, x + 1, y, z);
		float lightValueZneg = block.getAmbientOcclusionLightValue(blockAccess, x, y, z - 1);
		float lightValueZpos = block.getAmbientOcclusionLightValue(blockAccess, x, y, z + 1);
		
		float lightValueXnegZneg, lightValueXnegZpos, lightValueXposZneg, lightValueXposZpos;
		
		if (!aoLightYposZneg && !aoLightXnegYpos) {
			lightValueXnegZneg = lightValueXneg;
		} else {
			lightValueXnegZneg = block.getAmbientOcclusionLightValue(blockAccess, x - 1, y, z - 1);
		}
		
		if (!aoLightYposZneg && !aoLightXposYpos) {
			lightValueXposZneg = lightValueXpos;
		} else {
			lightValueXposZneg = block.getAmbientOcclusionLightValue(blockAccess, x + 1, y, z - 1);
		}
		
		if (!aoLightYposZpos && !aoLightXnegYpos) {
			lightValueXnegZpos = lightValueXneg;
		} else {
			lightValueXnegZpos = block.getAmbientOcclusionLightValue(blockAccess, x - 1, y, z + 1);
		}
		
		if (!aoLightYposZpos && !aoLightXposYpos) {
			lightValueXposZpos = lightValueXpos;
		} else {
			lightValueXposZpos = block.getAmbientOcclusionLightValue(blockAccess, x + 1, y, z + 1);
		}
		
		y--;
		
		// Corner names follow the vertex order of renderTopFace: here topRight is the x-negative,
		// z-positive corner and topLeft is the x-positive, z-positive one.
		float multTR = (lightValueXnegZpos + lightValueXneg + lightValueZpos + lightValueYPos) / 4.0F;
		float multTL = (lightValueZpos + lightValueYPos + lightValueXposZpos + lightValueXpos) / 4.0F;
		float multBL = (lightValueYPos + lightValueZneg + lightValueXpos + lightValueXposZneg) / 4.0F;
		float multBR = (lightValueXneg + lightValueXnegZneg + lightValueYPos + lightValueZneg) / 4.0F;
		
		ColorSet clr = aoColorSides[1];
		clr.setRed(colorRed);
		clr.setGreen(colorGreen);
		clr.setBlue(colorBlue);
		
		clr.topLeft.mult(multTL);
		clr.bottomLeft.mult(multBL);
		clr.bottomRight.mult(multBR);
		clr.topRight.mult(multTR);
	}
	
	/**
	 * Computes corner colours for the z-negative face into aoColorSides[2], sampling the layer at
	 * z - 1 and shading by 0.8.
	 */
	private static final void aoCalculateEastFace(IBlockAccess blockAccess, Block block, int x, int y, int z) {
		z--;
		
		float lightValueXneg = block.getAmbientOcclusionLightValue(blockAccess, x - 1, y, z);
		float lightValueYneg = block.getAmbientOcclusionLightValue(blockAccess, x, y - 1, z);
		float lightValueYpos = block.getAmbientOcclusionLightValue(blockAccess, x, y + 1, z);
		float lightValueXpos = block.getAmbientOcclusionLightValue(blockAccess, x + 1, y, z);
		
		float lightValueXnegYneg, lightValueXnegYpos, lightValueXposYneg, lightValueXposYpos;
		
		if (!aoLightXnegZneg && !aoLightYnegZneg) {
			lightValueXnegYneg = lightValueXneg;
		} else {
			lightValueXnegYneg = block.getAmbientOcclusionLightValue(blockAccess, x - 1, y - 1, z);
		}
		
		if (!aoLightXnegZneg && !aoLightYposZneg) {
			lightValueXnegYpos = lightValueXneg;
		} else {
			lightValueXnegYpos = block.getAmbientOcclusionLightValue(blockAccess, x - 1, y + 1, z);
		}
		
		if (!aoLightXposZneg && !aoLightYnegZneg) {
			lightValueXposYneg = lightValueXpos;
		} else {
			lightValueXposYneg = block.getAmbientOcclusionLightValue(blockAccess, x + 1, y - 1, z);
		}
		
		if (!aoLightXposZneg && !aoLightYposZneg) {
			lightValueXposYpos = lightValueXpos;
		} else {
			lightValueXposYpos = block.getAmbientOcclusionLightValue(blockAccess, x + 1, y + 1, z);
		}
		
		z++;
		
		// renderEastFace reads these corners through a remap, so topLeft here, the x-negative,
		// y-positive corner, lands on that method's topRight vertex.
		float multTL = (lightValueXneg + lightValueXnegYpos + lightValueZNeg + lightValueYpos) / 4.0F;
		float multBL = (lightValueZNeg + lightValueYpos + lightValueXpos + lightValueXposYpos) / 4.0F;
		float multBR = (lightValueYneg + lightValueZNeg + lightValueXposYneg + lightValueXpos) / 4.0F;
		float multTR = (lightValueXnegYneg + lightValueXneg + lightValueYneg + lightValueZNeg) / 4.0F;
		
		ColorSet clr = aoColorSides[2];
		clr.setRed(colorRed * 0.8F);
		clr.setGreen(colorGreen * 0.8F);
		clr.setBlue(colorBlue * 0.8F);
		
		clr.topLeft.mult(multTL);
		clr.bottomLeft.mult(multBL);
		clr.bottomRight.mult(multBR);
		clr.topRight.mult(multTR);
	}
	
	/**
	 * Computes corner colours for the z-positive face into aoColorSides[3], sampling the layer at
	 * z + 1 and shading by 0.8. The names match renderWestFace's vertices, with topLeft as the
	 * x-negative, y-positive corner.
	 */
	private static final void aoCalculateWestFace(IBlockAccess blockAccess, Block block, int x, int y, int z) {
		z++;
		
		float lightValueXneg = block.getAmbientOcclusionLightValue(blockAccess, x - 1, y, z);
		float lightValueXpos = block.getAmbientOcclusionLightValue(blockAccess, x + 1, y, z);
		float lightValueYneg = block.getAmbientOcclusionLightValue(blockAccess, x, y - 1, z);
		float lightValueYpos = block.getAmbientOcclusionLightValue(blockAccess, x, y + 1, z);
		
		float lightValueXnegYneg, lightValueXnegYpos, lightValueXposYneg, lightValueXposYpos;
		
		if (!aoLightXnegZpos && !aoLightYnegZpos) {
			lightValueXnegYneg = lightValueXneg;
		} else {
			lightValueXnegYneg = block.getAmbientOcclusionLightValue(blockAccess, x - 1, y - 1, z);
		}
		
		if (!aoLightXnegZpos && !aoLightYposZpos) {
			lightValueXnegYpos = lightValueXneg;
		} else {
			lightValueXnegYpos = block.getAmbientOcclusionLightValue(blockAccess, x - 1, y + 1, z);
		}
		
		if (!aoLightXposZpos && !aoLightYnegZpos) {
			lightValueXposYneg = lightValueXpos;
		} else {
			lightValueXposYneg = block.getAmbientOcclusionLightValue(blockAccess, x + 1, y - 1, z);
		}
		
		if (!aoLightXposZpos && !aoLightYposZpos) {
			lightValueXposYpos = lightValueXpos;
		} else {
			lightValueXposYpos = block.getAmbientOcclusionLightValue(blockAccess, x + 1, y + 1, z);
		}
		
		z--;
		
		float multTL = (lightValueXneg + lightValueXnegYpos + lightValueZPos + lightValueYpos) / 4.0F;
		float multTR = (lightValueZPos + lightValueYpos + lightValueXpos + lightValueXposYpos) / 4.0F;
		float multBR = (lightValueYneg + lightValueZPos + lightValueXposYneg + lightValueXpos) / 4.0F;
		float multBL = (lightValueXnegYneg + lightValueXneg + lightValueYneg + lightValueZPos) / 4.0F;
		
		ColorSet clr = aoColorSides[3];
		clr.setRed(colorRed * 0.8F);
		clr.setGreen(colorGreen * 0.8F);
		clr.setBlue(colorBlue * 0.8F);
		
		clr.topLeft.mult(multTL);
		clr.bottomLeft.mult(multBL);
		clr.bottomRight.mult(multBR);
		clr.topRight.mult(multTR);
	}
	
	/**
	 * Computes corner colours for the x-negative face into aoColorSides[4], sampling the layer at
	 * x - 1 and shading by 0.6. Here the side cells lie along y and z, and the direct neighbour
	 * term is lightValueXNeg.
	 */
	private static final void aoCalculateNorthFace(IBlockAccess blockAccess, Block block, int x, int y, int z) {
		x--;
		
		float lightValueYneg = block.getAmbientOcclusionLightValue(blockAccess, x, y - 1, z);
		float lightValueZneg = block.getAmbientOcclusionLightValue(blockAccess, x, y, z - 1);
		float lightValueZpos = block.getAmbientOcclusionLightValue(blockAccess, x, y, z + 1);
		float lightValueYpos = block.getAmbientOcclusionLightValue(blockAccess, x, y + 1, z);
		
		float lightValueYnegZneg, lightValueYnegZpos, lightValueYposZneg, lightValueYposZpos;
		
		// As on the other faces, a corner reuses a z side value when neither edge cell is opaque.
		if (!aoLightXnegYneg && !aoLightXnegZneg) {
			lightValueYnegZneg = lightValueZneg;
		} else {
			lightValueYnegZneg = block.getAmbientOcclusionLightValue(blockAccess, x, y - 1, z - 1);
		}
		
		if (!aoLightXnegYneg && !aoLightXnegZpos) {
			lightValueYnegZpos = lightValueZpos;
		} else {
			lightValueYnegZpos = block.getAmbientOcclusionLightValue(blockAccess, x, y - 1, z + 1);
		}
		
		if (!aoLightXnegYpos && !aoLightXnegZneg) {
			lightValueYposZneg = lightValueZneg;
		} else {
			lightValueYposZneg = block.getAmbientOcclusionLightValue(blockAccess, x, y + 1, z - 1);
		}
		
		if (!aoLightXnegYpos && !aoLightXnegZpos) {
			lightValueYposZpos = lightValueZpos;
		} else {
			lightValueYposZpos = block.getAmbientOcclusionLightValue(blockAccess, x, y + 1, z + 1);
		}
		
		x++;
		
		// topLeft is the y-positive, z-positive corner, matching renderNorthFace's first vertex.
		float multTR = (lightValueYneg + lightValueYnegZpos + lightValueXNeg + lightValueZpos) / 4.0F;
		float multTL = (lightValueXNeg + lightValueZpos + lightValueYpos + lightValueYposZpos) / 4.0F;
		float multBL = (lightValueZneg + lightValueXNeg + lightValueYposZneg + lightValueYpos) / 4.0F;
		float multBR = (lightValueYnegZneg + lightValueYneg + lightValueZneg + lightValueXNeg) / 4.0F;
		
		ColorSet clr = aoColorSides[4];
		clr.setRed(colorRed * 0.6F);
		clr.setGreen(colorGreen * 0.6F);
		clr.setBlue(colorBlue * 0.6F);
		
		clr.topLeft.mult(multTL);
		clr.bottomLeft.mult(multBL);
		clr.bottomRight.mult(multBR);
		clr.topRight.mult(multTR);
	}
	
	/**
	 * Computes corner colours for the x-positive face into aoColorSides[5], sampling at x + 1 and
	 * shading by 0.6. topLeft is the y-negative, z-positive corner, matching renderSouthFace.
	 */
	private static final void aoCalculateSouthFace(IBlockAccess blockAccess, Block block, int x, int y, int z) {
		x++;
		
		float lightValueYneg = block.getAmbientOcclusionLightValue(blockAccess, x, y - 1, z);
		float lightValueZneg = block.getAmbientOcclusionLightValue(blockAccess, x, y, z - 1);
		float lightValueZpos = block.getAmbientOcclusionLightValue(blockAccess, x, y, z + 1);
		float lightValueYpos = block.getAmbientOcclusionLightValue(blockAccess, x, y + 1, z);
		
		float lightValueYnegZneg, lightValueYnegZpos, lightValueYposZneg, lightValueYposZpos;
		
		if (!aoLightXposYneg && !aoLightXposZneg) {
			lightValueYnegZneg = lightValueZneg;
		} else {
			lightValueYnegZneg = block.getAmbientOcclusionLightValue(blockAccess, x, y - 1, z - 1);
		}
		
		if (!aoLightXposYneg && !aoLightXposZpos) {
			lightValueYnegZpos = lightValueZpos;
		} else {
			lightValueYnegZpos = block.getAmbientOcclusionLightValue(blockAccess, x, y - 1, z + 1);
		}
		
		if (!aoLightXposYpos && !aoLightXposZneg) {
			lightValueYposZneg = lightValueZneg;
		} else {
			lightValueYposZneg = block.getAmbientOcclusionLightValue(blockAccess, x, y + 1, z - 1);
		}
		
		if (!aoLightXposYpos && !aoLightXposZpos) {
			lightValueYposZpos = lightValueZpos;
		} else {
			lightValueYposZpos = block.getAmbientOcclusionLightValue(blockAccess, x, y + 1, z + 1);
		}

		x--;
		
		float multTL = (lightValueYneg + lightValueYnegZpos + lightValueXPos + lightValueZpos) / 4.0F;
		float multTR = (lightValueXPos + lightValueZpos + lightValueYpos + lightValueYposZpos) / 4.0F;
		float multBR = (lightValueZneg + lightValueXPos + lightValueYposZneg + lightValueYpos) / 4.0F;
		float multBL = (lightValueYnegZneg + lightValueYneg + lightValueZneg + lightValueXPos) / 4.0F;
		
		ColorSet clr = aoColorSides[5];
		clr.setRed(colorRed * 0.6F);
		clr.setGreen(colorGreen * 0.6F);
		clr.setBlue(colorBlue * 0.6F);
		
		clr.topLeft.mult(multTL);
		clr.bottomLeft.mult(multBL);
		clr.bottomRight.mult(multBR);
		clr.topRight.mult(multTR);
	}

	/**
	 * Mark which faces already hold corner colours in the current multi-part pass;
	 * renderMultiBlockFinish clears them.
	 */
	private static boolean calculateBottomDone = false;
	private static boolean calculateTopDone = false;
	private static boolean calculateEastDone = false;
	private static boolean calculateWestDone = false;
	private static boolean calculateNorthDone = false;
	private static boolean calculateSouthDone = false;
	
	/**
	 * Ambient-occlusion drawing for one part of a multi-part render. Each face's corner colours
	 * are computed the first time any part draws that face, and later parts reuse the corners
	 * computed at that first call's coordinates.
	 */
	private static final boolean renderMultiBlockAO(RenderBlocks render, Block block, IBlockAccess blockAccess, int x, int y, int z) {
		boolean renderedSomething = false;
		
		// Each face tests its own bit, as described at RenderSideMask; with the bit clear, the
		// face is drawn without asking the neighbour. y - 1 is the neighbour's cell, matching
		// shouldSideBeRendered's convention.
		if ((RenderSideMask & 1) != 1 || block.shouldSideBeRendered(blockAccess, x, y - 1, z, 0)) {
			if (!calculateBottomDone) {
				aoCalculateBottomFace(blockAccess, block, x, y, z);
				calculateBottomDone = true;
			}
			
			renderBottomFace(render, block, x, y, z, block.getIcon(blockAccess, x, y, z, 0));
			renderedSomething = true;
		}
		
		if ((RenderSideMask & 2) != 2 || block.shouldSideBeRendered(blockAccess, x, y + 1, z, 1)) {
			if (!calculateTopDone) {
				aoCalculateTopFace(blockAccess, block, x, y, z);
				calculateTopDone = true;
			}
			
			renderTopFace(render, block, x, y, z, block.getIcon(blockAccess, x, y, z, 1));
			renderedSomething = true;
		}
		
		if ((RenderSideMask & 4) != 4 || block.shouldSideBeRendered(blockAccess, x, y, z - 1, 2)) {
			if (!calculateEastDone) {
				aoCalculateEastFace(blockAccess, block, x, y, z);
				calculateEastDone = true;
			}
			
			renderEastFace(render, block, x, y, z, block.getIcon(blockAccess, x, y, z, 2));
			renderedSomething = true;
		}
		
		if ((RenderSideMask & 8) != 8 || block.shouldSideBeRendered(blockAccess, x, y, z + 1, 3)) {
			if (!calculateWestDone) {
				aoCalculateWestFace(blockAccess, block, x, y, z);
				calculateWestDone = true;
			}
			
			renderWestFace(render, block, x, y, z, block.getIcon(blockAccess, x, y, z, 3));
			renderedSomething = true;
		}
		
		if ((RenderSideMask & 16) != 16 || block.shouldSideBeRendered(blockAccess, x - 1, y, z, 4)) {
			if (!calculateNorthDone) {
				aoCalculateNorthFace(blockAccess, block, x, y, z);
				calculateNorthDone = true;
			}
			
			renderNorthFace(render, block, x, y, z, block.getIcon(blockAccess, x, y, z, 4));
			renderedSomething = true;
		}
		
		if ((RenderSideMask & 32) != 32 || block.shouldSideBeRendered(blockAccess, x + 1, y, z, 5)) {
			if (!calculateSouthDone) {
				aoCalculateSouthFace(blockAccess, block, x, y, z);
				calculateSouthDone = true;
			}
			
			renderSouthFace(render, block, x, y, z, block.getIcon(blockAccess, x, y, z, 5));
			renderedSomething = true;
		}
		
		return renderedSomething;
	}
	
	/**
	 * Ambient-occlusion drawing without the multi-part cache. It samples the neighbourhood and
	 * recomputes each drawn face's corners on every call, then clears the per-side bits itself.
	 */
	private static final boolean renderSingleBlockAO(RenderBlocks render, Block block, IBlockAccess blockAccess, int x, int y, int z) {
		boolean renderedSomething = false;
		
		aoCalculateGeneral(blockAccess, block, x, y, z);
		
		if ((RenderSideMask & 1) != 1 || block.shouldSideBeRendered(blockAccess, x, y - 1, z, 0)) {
			aoCalculateBottomFace(blockAccess, block, x, y, z);
			renderBottomFace(render, block, x, y, z, block.getIcon(blockAccess, x, y, z, 0));
			renderedSomething = true;
		}
		
		if ((RenderSideMask & 2) != 2 || block.shouldSideBeRendered(blockAccess, x, y + 1, z, 1)) {
			aoCalculateTopFace(blockAccess, block, x, y, z);
			renderTopFace(render, block, x, y, z, block.getIcon(blockAccess, x, y, z, 1));
			renderedSomething = true;
		}
		
		if ((RenderSideMask & 4) != 4 || block.shouldSideBeRendered(blockAccess, x, y, z - 1, 2)) {
			aoCalculateEastFace(blockAccess, block, x, y, z);
			renderEastFace(render, block, x, y, z, block.getIcon(blockAccess, x, y, z, 2));
			renderedSomething = true;
		}
		
		if ((RenderSideMask & 8) != 8 || block.shouldSideBeRendered(blockAccess, x, y, z + 1, 3)) {
			aoCalculateWestFace(blockAccess, block, x, y, z);
			renderWestFace(render, block, x, y, z, block.getIcon(blockAccess, x, y, z, 3));
			renderedSomething = true;
		}
		
		if ((RenderSideMask & 16) != 16 || block.shouldSideBeRendered(blockAccess, x - 1, y, z, 4)) {
			aoCalculateNorthFace(blockAccess, block, x, y, z);
			renderNorthFace(render, block, x, y, z, block.getIcon(blockAccess, x, y, z, 4));
			renderedSomething = true;
		}
		
		if ((RenderSideMask & 32) != 32 || block.shouldSideBeRendered(blockAccess, x + 1, y, z, 5)) {
			aoCalculateSouthFace(blockAccess, block, x, y, z);
			renderSouthFace(render, block, x, y, z, block.getIcon(blockAccess, x, y, z, 5));
			renderedSomething = true;
		}
		
		RenderSideMask = 0;
		RenderTextureFlipX = 0;
		RenderTextureFlipY = 0;
		RenderTextureRotate = 0;
		
		return renderedSomething;
	}
	
	/**
	 * Flat shading: each drawn face gets one colour, the tint times a fixed face shade times the
	 * light of the neighbour it faces, set on the tessellator before the quad is emitted.
	 * aoEnabled must be false here so that the face renderer adds vertices without overriding that
	 * colour.
	 */
	private static final boolean renderBlockNorm(RenderBlocks render, Block block, IBlockAccess blockAccess, int x, int y, int z) {
		Tessellator tessellator = Tessellator.instance;
		boolean renderedSomething = false;
		
		// Face shades are 0.5 for the bottom, 1.0 for the top, 0.8 for the z faces and 0.6 for the
		// x faces, the same factors the ambient-occlusion calculators apply.
		float halfLight = 0.5F;
		float fullLight = 1.0F;
		float sideLight = 0.8F;
		float darkSideLight = 0.6F;
		
		float topRed = fullLight * colorRed;
		float topGreen = fullLight * colorGreen;
		float topBlue = fullLight * colorBlue;
		
		float bottomRed = halfLight * colorRed;
		float sideRed = sideLight * colorRed;
		float darkSideRed = darkSideLight * colorRed;
		
		float bottomGreen = halfLight * colorGreen;
		float sideGreen = sideLight * colorGreen;
		float darkSideGreen = darkSideLight * colorGreen;
		
		float bottomBlue = halfLight * colorBlue;
		float sideBlue = sideLight * colorBlue;
		float darkSideBlue = darkSideLight * colorBlue;
		
		// Light of the block's own cell, used instead of the neighbour's when a face sits inside
		// the cell.
		float centerLight = block.getAmbientOcclusionLightValue(blockAccess, x, y, z);
		
		if ((RenderSideMask & 1) != 1 || block.shouldSideBeRendered(blockAccess, x, y - 1, z, 0)) {
			float bottomLight = block.getAmbientOcclusionLightValue(blockAccess, x, y - 1, z);
			// The bottom face always takes the light from below, even when minY is above 0. With a
			// tint of 1.0 and a light of 0.9, red is 0.5 × 0.9 = 0.45.
			tessellator.setColorOpaque_F(bottomRed * bottomLight, bottomGreen * bottomLight, bottomBlue * bottomLight);
			renderBottomFace(render, block, x, y, z, block.getIcon(blockAccess, x, y, z, 0));
			renderedSomething = true;
		}
		
		if ((RenderSideMask & 2) != 2 || block.shouldSideBeRendered(blockAccess, x, y + 1, z, 1)) {
			float topLight = block.getAmbientOcclusionLightValue(blockAccess, x, y + 1, z);
			
			// The top face switches to the centre light only when it is below full height and its
			// material isn't opaque; an opaque partial block still takes the light from above.
			if (block.maxY != 1.0D && !block.blockMaterial.isOpaque()) {
				topLight = centerLight;
			}
			
			tessellator.setColorOpaque_F(topRed * topLight, topGreen * topLight, topBlue * topLight);
			renderTopFace(render, block, x, y, z, block.getIcon(blockAccess, x, y, z, 1));
			renderedSomething = true;
		}
		
		if ((RenderSideMask & 4) != 4 || block.shouldSideBeRendered(blockAccess, x, y, z - 1, 2)) {
			float eastLight = block.getAmbientOcclusionLightValue(blockAccess, x, y, z - 1);
			
			// A z-negative face set back from the cell edge faces into this cell, so it takes the
			// centre light; each side below tests its own bound the same way. With a tint of 1.0
			// and a light of 0.8, red is 0.8 × 0.8 = 0.64.
			if (block.minZ > 0.0D) {
				eastLight = centerLight;
			}
			
			tessellator.setColorOpaque_F(sideRed * eastLight, sideGreen * eastLight, sideBlue * eastLight);
			renderEastFace(render, block, x, y, z, block.getIcon(blockAccess, x, y, z, 2));
			renderedSomething = true;
		}
		
		if ((RenderSideMask & 8) != 8 || block.shouldSideBeRendered(blockAccess, x, y, z + 1, 3)) {
			float westLight = block.getAmbientOcclusionLightValue(blockAccess, x, y, z + 1);
			
			if (block.maxZ < 1.0D) {
				westLight = centerLight;
			}
			
			tessellator.setColorOpaque_F(sideRed * westLight, sideGreen * westLight, sideBlue * westLight);
			renderWestFace(render, block, x, y, z, block.getIcon(blockAccess, x, y, z, 3));
			renderedSomething = true;
		}
		
		if ((RenderSideMask & 16) != 16 || block.shouldSideBeRendered(blockAccess, x - 1, y, z, 4)) {
			float northLight = block.getAmbientOcclusionLightValue(blockAccess, x - 1, y, z);
			
			if (block.minX > 0.0D) {
				northLight = centerLight;
			}
			
			tessellator.setColorOpaque_F(darkSideRed * northLight, darkSideGreen * northLight, darkSideBlue * northLight);
			renderNorthFace(render, block, x, y, z, block.getIcon(blockAccess, x, y, z, 4));
			renderedSomething = true;
		}
		
		if ((RenderSideMask & 32) != 32 || block.shouldSideBeRendered(blockAccess, x + 1, y, z, 5)) {
			float southLight = block.getAmbientOcclusionLightValue(blockAccess, x + 1, y, z);
			
			if (block.maxX < 1.0D) {
				southLight = centerLight;
			}
			
			tessellator.setColorOpaque_F(darkSideRed * southLight, darkSideGreen * southLight, darkSideBlue * southLight);
			renderSouthFace(render, block, x, y, z, block.getIcon(blockAccess, x, y, z, 5));
			renderedSomething = true;
		}
		
		return renderedSomething;
	}
	
	/**
	 * Mutable RGB triple; the ambient-occlusion code rewrites the same instances on every pass
	 * instead of allocating new ones.
	 */
	private static class Color {
		public float r;
		public float g;
		public float b;
		
		public Color() {
			this.r = 0.0F;
			this.g = 0.0F;
			this.b = 0.0F;
		}
		
		public Color(float r, float g, float b) {
			this.r = r;
			this.g = g;
			this.b = b;
		}
		
		/**
		 * Scales all three components in place, so callers must reset them first or the values
		 * compound.
		 */
		public final void mult(float mult) {
			r *= mult;
			g *= mult;
			b *= mult;
		}
	}
	
	/**
	 * Four corner colours for one face, each named after the vertex it colours in the face
	 * renderers.
	 */
	private static class ColorSet {
		public Color topLeft;
		public Color topRight;
		public Color bottomLeft;
		public Color bottomRight;
		
		public ColorSet() {
			this.topLeft = new Color();
			this.topRight = new Color();
			this.bottomLeft = new Color();
			this.bottomRight = new Color();
		}
		
		/**
		 * Writes one component to all four corners, giving each face a uniform base before the
		 * per-corner multiply.
		 */
		public final void setRed(float r) {
			this.topLeft.r = r;
			this.topRight.r = r;
			this.bottomLeft.r = r;
			this.bottomRight.r = r;
		}
		
		public final void setGreen(float g) {
			this.topLeft.g = g;
			this.topRight.g = g;
			this.bottomLeft.g = g;
			this.bottomRight.g = g;
		}
		
		public final void setBlue(float b) {
			this.topLeft.b = b;
			this.topRight.b = b;
			this.bottomLeft.b = b;
			this.bottomRight.b = b;
		}
	}
	
	/**
	 * Holds one corner set per side index 0 to 5, written by the aoCalculate*Face methods and read
	 * by the matching render*Face method. The sets are shared by all callers, so one pass must
	 * finish before another starts.
	 */
	private static ColorSet[] aoColorSides = {
		new ColorSet(), new ColorSet(), new ColorSet(), new ColorSet(), new ColorSet(), new ColorSet()
	};
	
	/**
	 * Blends linearly from clr1 at scale 0 to clr2 at scale 1, clamped to 0..1. For reds of 0.2
	 * and 0.6 at scale 0.25, the result is 0.2 + 0.4 × 0.25 = 0.3.
	 */
	private static final void interpolateColorLinear(Color result, Color clr1, Color clr2, float scale) {
		float r = clr1.r + (clr2.r - clr1.r) * scale;
		float g = clr1.g + (clr2.g - clr1.g) * scale;
		float b = clr1.b + (clr2.b - clr1.b) * scale;
		
		// Clamping applies to every interpolated result, including the east face's remapped
		// corners.
		result.r = Math.max(Math.min(r, 1.0F), 0.0F);
		result.g = Math.max(Math.min(g, 1.0F), 0.0F);
		result.b = Math.max(Math.min(b, 1.0F), 0.0F);
	}
	
	/**
	 * Scratch rows for interpolateColorBilinear; these shared statics are overwritten on every
	 * call.
	 */
	private static final Color interpolateColor1 = new Color();
	private static final Color interpolateColor2 = new Color();
	
	/**
	 * Scratch corner set that receives interpolated or remapped colours before a face is emitted.
	 * Each face overwrites it, so its values are valid only until the next face.
	 */
	private static final ColorSet colorSetTemp = new ColorSet();
	
	/**
	 * Blends along x across the top row and across the bottom row, then along y from the bottom
	 * row (y 0) to the top row (y 1). At x 0 and y 1 the result is the topLeft corner; at 0.5, 0.5
	 * it is the mean of all four corners.
	 */
	private static final void interpolateColorBilinear(Color result, ColorSet corners, double x, double y) {
		interpolateColorLinear(interpolateColor1, corners.topLeft, corners.topRight, (float)x);
		interpolateColorLinear(interpolateColor2, corners.bottomLeft, corners.bottomRight, (float)x);
		interpolateColorLinear(result, interpolateColor2, interpolateColor1, (float)y);
	}
	
	/**
	 * Emits the bottom quad at y + minY across the block's x and z bounds. Texture coordinates
	 * come from the chosen atlas tile and the side's rotate and flip bits, and corner colours are
	 * added when ambient occlusion is on. The caller must have started a tessellator batch, and
	 * the aoColorSides[0] corners must be current when aoEnabled is true.
	 */
	public static final void renderBottomFace(RenderBlocks render, Block block, double x, double y, double z, int textureIndex)
	{
		Tessellator tessellator = Tessellator.instance;
        // A non-negative override texture from the renderer replaces this face's own index; the
        // value is fetched through mod_BetterBlocks.getPrivateValue on every call.
        int overrideTexture = (Integer)mod_BetterBlocks.getPrivateValue(RenderBlocks.class, render, "d", "overrideBlockTexture");

        if (overrideTexture >= 0)
        {
            textureIndex = overrideTexture;
        }

        // The index picks a 16-pixel tile in a 256-pixel sheet of 16 by 16 tiles: index 37 gives
        // column 5, so texX is 80, and row 2, so texY is 32.
        double texX = (textureIndex & 15) << 4;
        double texY = textureIndex & 240;
        
        double texX1, texX2, texY1, texY2;
        
        // With the rotate bit set, u runs along z and v along x, with v reversed from maxX to
        // minX, which turns the texture by a quarter.
        if ((RenderTextureRotate & 1) == 1) {
        	if ((RenderTextureFlipY & 1) == 1) {
        		texX1 = (texX + (1.0F - block.minZ) * 16.0D - 0.05D) / 256.0D;
                texX2 = (texX + (1.0F - block.maxZ) * 16.0D + 0.05D) / 256.0D;
        	} else {
        		texX1 = (texX + block.minZ * 16.0D + 0.05D) / 256.0D;
                texX2 = (texX + block.maxZ * 16.0D - 0.05D) / 256.0D;
        	}
        	
        	if ((RenderTextureFlipX & 1) == 1) {
        		texY1 = (texY + (1.0F - block.maxX) * 16.0D + 0.05D) / 256.0D;
                texY2 = (texY + (1.0F - block.minX) * 16.0D - 0.05D) / 256.0D;
        	} else {
            	texY1 = (texY + block.maxX * 16.0D - 0.05D) / 256.0D;
                texY2 = (texY + block.minX * 16.0D + 0.05D) / 256.0D;
        	}
        } else {
        	// Flipping replaces each bound b with 1 - b, mirroring the tile: bounds of 0.25 to
        	// 0.75 map to pixels 11.95 and 4.05 of the tile.
        	if ((RenderTextureFlipX & 1) == 1) {
        		texX1 = (texX + (1.0F - block.minX) * 16.0D - 0.05D) / 256.0D;
                texX2 = (texX + (1.0F - block.maxX) * 16.0D + 0.05D) / 256.0D;
        	} else {
        		// Each edge moves 0.05 pixel inward, which keeps samples off the neighbouring
        		// tile. For texX 80, minX 0 and maxX 1, u runs from 80.05 / 256 to 95.95 / 256.
        		texX1 = (texX + block.minX * 16.0D + 0.05D) / 256.0D;
                texX2 = (texX + block.maxX * 16.0D - 0.05D) / 256.0D;
        	}
        	
        	if ((RenderTextureFlipY & 1) == 1) {
            	texY1 = (texY + (1.0F - block.minZ) * 16.0D - 0.05D) / 256.0D;
                texY2 = (texY + (1.0F - block.maxZ) * 16.0D + 0.05D) / 256.0D;
        	} else {
            	texY1 = (texY + block.minZ * 16.0D + 0.05D) / 256.0D;
                texY2 = (texY + block.maxZ * 16.0D - 0.05D) / 256.0D;
        	}
        }
        
        // Face corners in world space; the bottom face lies on the block's lower bound.
        double x1 = x + block.minX;
        double x2 = x + block.maxX;
        y = y + block.minY;
        double z1 = z + block.minZ;
        double z2 = z + block.maxZ;
        
        if (aoEnabled) {
        	ColorSet aoClr;
        	
        	// Interpolation samples the stored full-cell corners at the block's actual bounds, so
        	// a part covering x 0.25 to 0.75 takes colours from the middle of the face rather than
        	// from its cell corners.
        	if (RenderInterpolateAO) {
        		aoClr = colorSetTemp;
            	
            	ColorSet corners = aoColorSides[0];
            	// topLeft sits at (minX, maxZ); a maxZ of 1 selects the top row, which holds the
            	// stored z-positive corners.
            	interpolateColorBilinear(aoClr.topLeft, corners, block.minX, block.maxZ);
            	interpolateColorBilinear(aoClr.bottomLeft, corners, block.minX, block.minZ);
            	interpolateColorBilinear(aoClr.bottomRight, corners, block.maxX, block.minZ);
            	interpolateColorBilinear(aoClr.topRight, corners, block.maxX, block.maxZ);
        	} else {
        		aoClr = aoColorSides[0];
        	}
        	
	        // The rotated branch keeps the vertex order and the colour of each vertex; only the
	        // texture coordinate each vertex takes changes.
	        if ((RenderTextureRotate & 1) == 1) {
	        	tessellator.setColorOpaque_F(aoClr.topLeft.r, aoClr.topLeft.g, aoClr.topLeft.b);
		        tessellator.addVertexWithUV(x1, y, z2, texX2, texY2);
		        
		        tessellator.setColorOpaque_F(aoClr.bottomLeft.r, aoClr.bottomLeft.g, aoClr.bottomLeft.b);
		        tessellator.addVertexWithUV(x1, y, z1, texX1, texY2);
		        
		        tessellator.setColorOpaque_F(aoClr.bottomRight.r, aoClr.bottomRight.g, aoClr.bottomRight.b);
		        tessellator.addVertexWithUV(x2, y, z1, texX1, texY1);
		        
		        tessellator.setColorOpaque_F(aoClr.topRight.r, aoClr.topRight.g, aoClr.topRight.b);
		        tessellator.addVertexWithUV(x2, y, z2, texX2, texY1);	        	
	        } else {	        
	        	tessellator.setColorOpaque_F(aoClr.topLeft.r, aoClr.topLeft.g, aoClr.topLeft.b);
		        tessellator.addVertexWithUV(x1, y, z2, texX1, texY2);
		        
		        tessellator.setColorOpaque_F(aoClr.bottomLeft.r, aoClr.bottomLeft.g, aoClr.bottomLeft.b);
		        tessellator.addVertexWithUV(x1, y, z1, texX1, texY1);
		        
		        tessellator.setColorOpaque_F(aoClr.bottomRight.r, aoClr.bottomRight.g, aoClr.bottomRight.b);
		        tessellator.addVertexWithUV(x2, y, z1, texX2, texY1);
		        
		        tessellator.setColorOpaque_F(aoClr.topRight.r, aoClr.topRight.g, aoClr.topRight.b);
		        tessellator.addVertexWithUV(x2, y, z2, texX2, texY2);
	        }
        } else {
	        // On the flat path there is no per-vertex colour, so the colour already on the
	        // tessellator covers the whole quad.
	        if ((RenderTextureRotate & 1) == 1) {
		        tessellator.addVertexWithUV(x1, y, z2, texX2, texY2);
		        tessellator.addVertexWithUV(x1, y, z1, texX1, texY2);
		        tessellator.addVertexWithUV(x2, y, z1, texX1, texY1);
		        tessellator.addVertexWithUV(x2, y, z2, texX2, texY1);        	
	        } else {	        
		        tessellator.addVertexWithUV(x1, y, z2, texX1, texY2);
		        tessellator.addVertexWithUV(x1, y, z1, texX1, texY1);
		        tessellator.addVertexWithUV(x2, y, z1, texX2, texY1);
		        tessellator.addVertexWithUV(x2, y, z2, texX2, texY2);
	        }
        }
    }

    /**
     * Emits the top quad at y + maxY. It mirrors renderBottomFace but uses side bit 2 for rotate
     * and flip and takes its corners from aoColorSides[1].
     */
    public static final void renderTopFace(RenderBlocks render, Block block, double x, double y, double z, int textureIndex)
    {
    	Tessellator tessellator = Tessellator.instance;
        int overrideTexture = (Integer)mod_BetterBlocks.getPrivateValue(RenderBlocks.class, render, "d", "overrideBlockTexture");

        if (overrideTexture >= 0)
        {
            textureIndex = overrideTexture;
        }

        double texX = (textureIndex & 15) << 4;
        double texY = textureIndex & 240;
        
        double texX1, texX2, texY1, texY2;
        
        // When rotated, u follows z from maxZ down to minZ, the reverse of the bottom face, and v
        // follows x.
        if ((RenderTextureRotate & 2) == 2) {
        	if ((RenderTextureFlipY & 2) == 2) {
        		texX1 = (texX + (1.0F - block.maxZ) * 16.0D + 0.05D) / 256.0D;
                texX2 = (texX + (1.0F - block.minZ) * 16.0D - 0.05D) / 256.0D;
        	} else {
        		texX1 = (texX + block.maxZ * 16.0D - 0.05D) / 256.0D;
                texX2 = (texX + block.minZ * 16.0D + 0.05D) / 256.0D;
        	}
        	
        	if ((RenderTextureFlipX & 2) == 2) {
        		texY1 = (texY + (1.0F - block.minX) * 16.0D - 0.05D) / 256.0D;
                texY2 = (texY + (1.0F - block.maxX) * 16.0D + 0.05D) / 256.0D;
        	} else {
            	texY1 = (texY + block.minX * 16.0D + 0.05D) / 256.0D;
                texY2 = (texY + block.maxX * 16.0D - 0.05D) / 256.0D;
        	}
        } else {
        	if ((RenderTextureFlipX & 2) == 2) {
        		texX1 = (texX + (1.0F - block.minX) * 16.0D - 0.05D) / 256.0D;
                texX2 = (texX + (1.0F - block.maxX) * 16.0D + 0.05D) / 256.0D;
        	} else {
        		texX1 = (texX + block.minX * 16.0D + 0.05D) / 256.0D;
                texX2 = (texX + block.maxX * 16.0D - 0.05D) / 256.0D;
        	}
        	
        	if ((RenderTextureFlipY & 2) == 2) {
            	texY1 = (texY + (1.0F - block.minZ) * 16.0D - 0.05D) / 256.0D;
                texY2 = (texY + (1.0F - block.maxZ) * 16.0D + 0.05D) / 256.0D;
        	} else {
            	texY1 = (texY + block.minZ * 16.0D + 0.05D) / 256.0D;
                texY2 = (texY + block.maxZ * 16.0D - 0.05D) / 256.0D;
        	}
        }
        
        double x1 = x + block.minX;
        double x2 = x + block.maxX;
        y = y + block.maxY;
        double z1 = z + block.minZ;
        double z2 = z + block.maxZ;
        
        if (aoEnabled) {
        	ColorSet aoClr;
        	
        	if (RenderInterpolateAO) {
        		aoClr = colorSetTemp;
            	
            	ColorSet corners = aoColorSides[1];
            	// The stored top corners put x-positive on the left, so the x parameter is 1 -
            	// bound: a maxX of 1 gives 0, the left column.
            	interpolateColorBilinear(aoClr.topLeft, corners, 1.0 - block.maxX, block.maxZ);
            	interpolateColorBilinear(aoClr.bottomLeft, corners, 1.0 - block.maxX, block.minZ);
            	interpolateColorBilinear(aoClr.bottomRight, corners, 1.0 - block.minX, block.minZ);
            	interpolateColorBilinear(aoClr.topRight, corners, 1.0 - block.minX, block.maxZ);
        	} else {
        		aoClr = aoColorSides[1];
        	}
        	
	        if ((RenderTextureRotate & 2) == 2) {
	        	tessellator.setColorOpaque_F(aoClr.topLeft.r, aoClr.topLeft.g, aoClr.topLeft.b);
		        tessellator.addVertexWithUV(x2, y, z2, texX1, texY2);
		        
		        tessellator.setColorOpaque_F(aoClr.bottomLeft.r, aoClr.bottomLeft.g, aoClr.bottomLeft.b);
		        tessellator.addVertexWithUV(x2, y, z1, texX2, texY2);
		        
		        tessellator.setColorOpaque_F(aoClr.bottomRight.r, aoClr.bottomRight.g, aoClr.bottomRight.b);
		        tessellator.addVertexWithUV(x1, y, z1, texX2, texY1);
		        
		        tessellator.setColorOpaque_F(aoClr.topRight.r, aoClr.topRight.g, aoClr.topRight.b);
		        tessellator.addVertexWithUV(x1, y, z2, texX1, texY1);
	        } else {	        
	        	tessellator.setColorOpaque_F(aoClr.topLeft.r, aoClr.topLeft.g, aoClr.topLeft.b);
		        tessellator.addVertexWithUV(x2, y, z2, texX2, texY2);
		        
		        tessellator.setColorOpaque_F(aoClr.bottomLeft.r, aoClr.bottomLeft.g, aoClr.bottomLeft.b);
		        tessellator.addVertexWithUV(x2, y, z1, texX2, texY1);
		        
		        tessellator.setColorOpaque_F(aoClr.bottomRight.r, aoClr.bottomRight.g, aoClr.bottomRight.b);
		        tessellator.addVertexWithUV(x1, y, z1, texX1, texY1);
		        
		        tessellator.setColorOpaque_F(aoClr.topRight.r, aoClr.topRight.g, aoClr.topRight.b);
		        tessellator.addVertexWithUV(x1, y, z2, texX1, texY2);
	        }
        } else {
        	if ((RenderTextureRotate & 2) == 2) {
		        tessellator.addVertexWithUV(x2, y, z2, texX1, texY2);
		        tessellator.addVertexWithUV(x2, y, z1, texX2, texY2);
		        tessellator.addVertexWithUV(x1, y, z1, texX2, texY1);
		        tessellator.addVertexWithUV(x1, y, z2, texX1, texY1);
        	} else {        
		        tessellator.addVertexWithUV(x2, y, z2, texX2, texY2);
		        tessellator.addVertexWithUV(x2, y, z1, texX2, texY1);
		        tessellator.addVertexWithUV(x1, y, z1, texX1, texY1);
		        tessellator.addVertexWithUV(x1, y, z2, texX1, texY2);
		    }
        }
    }

    /**
     * Emits the z-negative quad at z + minZ, using side bit 4 and aoColorSides[2]. Unlike the
     * other faces, its corners always pass through colorSetTemp, whether interpolated or remapped.
     */
    public static final void renderEastFace(RenderBlocks render, Block block, double x, double y, double z, int textureIndex)
    {
    	Tessellator tessellator = Tessellator.instance;
        int overrideTexture = (Integer)mod_BetterBlocks.getPrivateValue(RenderBlocks.class, render, "d", "overrideBlockTexture");

        if (overrideTexture >= 0)
        {
            textureIndex = overrideTexture;
        }

        double texX = (textureIndex & 15) << 4;
        double texY = textureIndex & 240;
        
        double texX1, texX2, texY1, texY2;
        
        if ((RenderTextureRotate & 4) == 4) {
        	if ((RenderTextureFlipY & 4) == 4) {
        		texX1 = (texX + block.minY * 16.0D + 0.05D) / 256.0D;
                texX2 = (texX + block.maxY * 16.0D - 0.05D) / 256.0D;
        	} else {
        		texX1 = (texX + (1.0F - block.minY) * 16.0D - 0.05D) / 256.0D;
                texX2 = (texX + (1.0F - block.maxY) * 16.0D + 0.05D) / 256.0D;
        	}
        	
        	if ((RenderTextureFlipX & 4) == 4) {
        		texY1 = (texY + block.maxX * 16.0D - 0.05D) / 256.0D;
                texY2 = (texY + block.minX * 16.0D + 0.05D) / 256.0D;
        	} else {
            	texY1 = (texY + (1.0F - block.maxX) * 16.0D + 0.05D) / 256.0D;
                texY2 = (texY + (1.0F - block.minX) * 16.0D - 0.05D) / 256.0D;
        	}
        } else {
        	if ((RenderTextureFlipX & 4) == 4) {
        		texX1 = (texX + block.maxX * 16.0D - 0.05D) / 256.0D;
                texX2 = (texX + block.minX * 16.0D + 0.05D) / 256.0D;
        	} else {
        		// Unflipped, u runs from 1 - maxX to 1 - minX, so the vertices at maxX take the
        		// smaller u.
        		texX1 = (texX + (1.0F - block.maxX) * 16.0D + 0.05D) / 256.0D;
                texX2 = (texX + (1.0F - block.minX) * 16.0D - 0.05D) / 256.0D;
        	}
        	
        	if ((RenderTextureFlipY & 4) == 4) {
            	texY1 = (texY + block.maxY * 16.0D - 0.05D) / 256.0D;
                texY2 = (texY + block.minY * 16.0D + 0.05D) / 256.0D;
        	} else {
            	// v is measured from the top: for a full block, y2 gets texY + 0.05 and y1 gets
            	// texY + 15.95 pixels.
            	texY1 = (texY + (1.0F - block.maxY) * 16.0D + 0.05D) / 256.0D;
                texY2 = (texY + (1.0F - block.minY) * 16.0D - 0.05D) / 256.0D;
        	}
        }
        
        double x1 = x + block.minX;
        double x2 = x + block.maxX;
        double y1 = y + block.minY;
        double y2 = y + block.maxY;
        z = z + block.minZ;
        
        if (aoEnabled) {
        	ColorSet aoClr;
        	
        	if (RenderInterpolateAO) {
        		aoClr = colorSetTemp;
            	
            	ColorSet corners = aoColorSides[2];
            	// With interpolation, the mapped parameters are also mirrored, using 1 - bound on
            	// both axes.
            	interpolateColorBilinear(aoClr.topLeft, corners, 1.0 - block.maxY, 1.0 - block.maxX);
            	interpolateColorBilinear(aoClr.bottomLeft, corners, 1.0 - block.minY, 1.0 - block.maxX);
            	interpolateColorBilinear(aoClr.bottomRight, corners, 1.0 - block.minY, 1.0 - block.minX);
            	interpolateColorBilinear(aoClr.topRight, corners, 1.0 - block.maxY, 1.0 - block.minX);
        	} else {
        		aoClr = colorSetTemp;
        		
        		// The same mirrored corners, each at its own vertex.
        		ColorSet corners = aoColorSides[2];
        		// Traced through interpolateColorBilinear, (0, 0) yields the stored bottomLeft,
        		// the x-positive, y-positive corner, which is where this topLeft vertex (x2, y2)
        		// sits. Likewise (1, 0) gives bottomRight, (1, 1) gives topRight and (0, 1) gives
        		// topLeft, each clamped to 0..1.
        		interpolateColorBilinear(aoClr.topLeft, corners, 0.0, 0.0);
        		interpolateColorBilinear(aoClr.bottomLeft, corners, 1.0, 0.0);
        		interpolateColorBilinear(aoClr.bottomRight, corners, 1.0, 1.0);
        		interpolateColorBilinear(aoClr.topRight, corners, 0.0, 1.0);
        	}
        	
	        if ((RenderTextureRotate & 4) == 4) {
	        	tessellator.setColorOpaque_F(aoClr.topLeft.r, aoClr.topLeft.g, aoClr.topLeft.b);
		        tessellator.addVertexWithUV(x2, y2, z, texX2, texY1);
		        
		        tessellator.setColorOpaque_F(aoClr.bottomLeft.r, aoClr.bottomLeft.g, aoClr.bottomLeft.b);
		        tessellator.addVertexWithUV(x2, y1, z, texX1, texY1);
		        
		        tessellator.setColorOpaque_F(aoClr.bottomRight.r, aoClr.bottomRight.g, aoClr.bottomRight.b);
		        tessellator.addVertexWithUV(x1, y1, z, texX1, texY2);
		        
		        tessellator.setColorOpaque_F(aoClr.topRight.r, aoClr.topRight.g, aoClr.topRight.b);
		        tessellator.addVertexWithUV(x1, y2, z, texX2, texY2);
	        } else {
	        	tessellator.setColorOpaque_F(aoClr.topLeft.r, aoClr.topLeft.g, aoClr.topLeft.b);
		        tessellator.addVertexWithUV(x2, y2, z, texX1, texY1);
		        
		        tessellator.setColorOpaque_F(aoClr.bottomLeft.r, aoClr.bottomLeft.g, aoClr.bottomLeft.b);
		        tessellator.addVertexWithUV(x2, y1, z, texX1, texY2);
		        
		        tessellator.setColorOpaque_F(aoClr.bottomRight.r, aoClr.bottomRight.g, aoClr.bottomRight.b);
		        tessellator.addVertexWithUV(x1, y1, z, texX2, texY2);
		        
		        tessellator.setColorOpaque_F(aoClr.topRight.r, aoClr.topRight.g, aoClr.topRight.b);
		        tessellator.addVertexWithUV(x1, y2, z, texX2, texY1);
	        }
        } else {
	        if ((RenderTextureRotate & 4) == 4) {
		        tessellator.addVertexWithUV(x2, y2, z, texX2, texY1);
		        tessellator.addVertexWithUV(x2, y1, z, texX1, texY1);
		        tessellator.addVertexWithUV(x1, y1, z, texX1, texY2);
		        tessellator.addVertexWithUV(x1, y2, z, texX2, texY2);
	        } else {
		        tessellator.addVertexWithUV(x2, y2, z, texX1, texY1);
		        tessellator.addVertexWithUV(x2, y1, z, texX1, texY2);
		        tessellator.addVertexWithUV(x1, y1, z, texX2, texY2);
		        tessellator.addVertexWithUV(x1, y2, z, texX2, texY1);
	        }
        }
    }

    /**
     * Emits the z-positive quad at z + maxZ with side bit 8, using the aoColorSides[3] corners
     * directly when not interpolating.
     */
    public static final void renderWestFace(RenderBlocks render, Block block, double x, double y, double z, int textureIndex)
    {
    	Tessellator tessellator = Tessellator.instance;
        int overrideTexture = (Integer)mod_BetterBlocks.getPrivateValue(RenderBlocks.class, render, "d", "overrideBlockTexture");

        if (overrideTexture >= 0)
        {
            textureIndex = overrideTexture;
        }

        double texX = (textureIndex & 15) << 4;
        double texY = textureIndex & 240;
        
        double texX1, texX2, texY1, texY2;
        
        if ((RenderTextureRotate & 8) == 8) {
        	if ((RenderTextureFlipY & 8) == 8) {
        		texX1 = (texX + block.minY * 16.0D + 0.05D) / 256.0D;
                texX2 = (texX + block.maxY * 16.0D - 0.05D) / 256.0D;
        	} else {
        		texX1 = (texX + (1.0F - block.minY) * 16.0D - 0.05D) / 256.0D;
                texX2 = (texX + (1.0F - block.maxY) * 16.0D + 0.05D) / 256.0D;
        	}
        	
        	if ((RenderTextureFlipX & 8) == 8) {
        		texY1 = (texY + (1.0F - block.minX) * 16.0D - 0.05D) / 256.0D;
                texY2 = (texY + (1.0F - block.maxX) * 16.0D + 0.05D) / 256.0D;
        	} else {
            	texY1 = (texY + block.minX * 16.0D + 0.05D) / 256.0D;
                texY2 = (texY + block.maxX * 16.0D - 0.05D) / 256.0D;
        	}
        } else {
        	if ((RenderTextureFlipX & 8) == 8) {
        		texX1 = (texX + (1.0F - block.minX) * 16.0D - 0.05D) / 256.0D;
                texX2 = (texX + (1.0F - block.maxX) * 16.0D + 0.05D) / 256.0D;
        	} else {
        		texX1 = (texX + block.minX * 16.0D + 0.05D) / 256.0D;
                texX2 = (texX + block.maxX * 16.0D - 0.05D) / 256.0D;
        	}
        	
        	if ((RenderTextureFlipY & 8) == 8) {
            	texY1 = (texY + block.maxY * 16.0D - 0.05D) / 256.0D;
                texY2 = (texY + block.minY * 16.0D + 0.05D) / 256.0D;
        	} else {
            	texY1 = (texY + (1.0F - block.maxY) * 16.0D + 0.05D) / 256.0D;
                texY2 = (texY + (1.0F - block.minY) * 16.0D - 0.05D) / 256.0D;
        	}
        }
        
        double x1 = x + block.minX;
        double x2 = x + block.maxX;
        double y1 = y + block.minY;
        double y2 = y + block.maxY;
        z = z + block.maxZ;
        
        if (aoEnabled) {
        	ColorSet aoClr;
        	
        	if (RenderInterpolateAO) {
        		aoClr = colorSetTemp;
            	
            	ColorSet corners = aoColorSides[3];
            	// Parameters map straight from the bounds, with topLeft at (minX, maxY), so a full
            	// block reads the stored corners unchanged apart from clamping.
            	interpolateColorBilinear(aoClr.topLeft, corners, block.minX, block.maxY);
            	interpolateColorBilinear(aoClr.bottomLeft, corners, block.minX, block.minY);
            	interpolateColorBilinear(aoClr.bottomRight, corners, block.maxX, block.minY);
            	interpolateColorBilinear(aoClr.topRight, corners, block.maxX, block.maxY);
        	} else {
        		aoClr = aoColorSides[3];
        	}
        	
	        if ((RenderTextureRotate & 8) == 8) {
	        	tessellator.setColorOpaque_F(aoClr.topLeft.r, aoClr.topLeft.g, aoClr.topLeft.b);
		        tessellator.addVertexWithUV(x1, y2, z, texX2, texY1);
		        
		        tessellator.setColorOpaque_F(aoClr.bottomLeft.r, aoClr.bottomLeft.g, aoClr.bottomLeft.b);
		        tessellator.addVertexWithUV(x1, y1, z, texX1, texY1);
		        
		        tessellator.setColorOpaque_F(aoClr.bottomRight.r, aoClr.bottomRight.g, aoClr.bottomRight.b);
		        tessellator.addVertexWithUV(x2, y1, z, texX1, texY2);
		        
		        tessellator.setColorOpaque_F(aoClr.topRight.r, aoClr.topRight.g, aoClr.topRight.b);
		        tessellator.addVertexWithUV(x2, y2, z, texX2, texY2);
	        } else {
	        	tessellator.setColorOpaque_F(aoClr.topLeft.r, aoClr.topLeft.g, aoClr.topLeft.b);
		        tessellator.addVertexWithUV(x1, y2, z, texX1, texY1);
		        
		        tessellator.setColorOpaque_F(aoClr.bottomLeft.r, aoClr.bottomLeft.g, aoClr.bottomLeft.b);
		        tessellator.addVertexWithUV(x1, y1, z, texX1, texY2);
		        
		        tessellator.setColorOpaque_F(aoClr.bottomRight.r, aoClr.bottomRight.g, aoClr.bottomRight.b);
		        tessellator.addVertexWithUV(x2, y1, z, texX2, texY2);
		        
		        tessellator.setColorOpaque_F(aoClr.topRight.r, aoClr.topRight.g, aoClr.topRight.b);
		        tessellator.addVertexWithUV(x2, y2, z, texX2, texY1);
	        }
        } else {
	        if ((RenderTextureRotate & 8) == 8) {
		        tessellator.addVertexWithUV(x1, y2, z, texX2, texY1);
		        tessellator.addVertexWithUV(x1, y1, z, texX1, texY1);
		        tessellator.addVertexWithUV(x2, y1, z, texX1, texY2);
		        tessellator.addVertexWithUV(x2, y2, z, texX2, texY2);	        	
	        } else {	        
		        tessellator.addVertexWithUV(x1, y2, z, texX1, texY1);
		        tessellator.addVertexWithUV(x1, y1, z, texX1, texY2);
		        tessellator.addVertexWithUV(x2, y1, z, texX2, texY2);
		        tessellator.addVertexWithUV(x2, y2, z, texX2, texY1);
	        }
        }
    }

    /**
     * Emits the x-negative quad at x + minX with side bit 16 and corners from aoColorSides[4];
     * unless rotated, u follows z and v measures y from the top.
     */
    public static final void renderNorthFace(RenderBlocks render, Block block, double x, double y, double z, int textureIndex)
    {
    	Tessellator tessellator = Tessellator.instance;
        int overrideTexture = (Integer)mod_BetterBlocks.getPrivateValue(RenderBlocks.class, render, "d", "overrideBlockTexture");

        if (overrideTexture >= 0)
        {
            textureIndex = overrideTexture;
        }

        double texX = (textureIndex & 15) << 4;
        double texY = textureIndex & 240;
        
        double texX1, texX2, texY1, texY2;
        
        if ((RenderTextureRotate & 16) == 16) {
        	if ((RenderTextureFlipY & 16) == 16) {
        		texX1 = (texX + block.minY * 16.0D + 0.05D) / 256.0D;
                texX2 = (texX + block.maxY * 16.0D - 0.05D) / 256.0D;
        	} else {
        		texX1 = (texX + (1.0F - block.minY) * 16.0D - 0.05D) / 256.0D;
                texX2 = (texX + (1.0F - block.maxY) * 16.0D + 0.05D) / 256.0D;
        	}
        	
        	if ((RenderTextureFlipX & 16) == 16) {
        		texY1 = (texY + (1.0F - block.minZ) * 16.0D - 0.05D) / 256.0D;
                texY2 = (texY + (1.0F - block.maxZ) * 16.0D + 0.05D) / 256.0D;
        	} else {
            	texY1 = (texY + block.minZ * 16.0D + 0.05D) / 256.0D;
                texY2 = (texY + block.maxZ * 16.0D - 0.05D) / 256.0D;
        	}
        } else {
        	if ((RenderTextureFlipX & 16) == 16) {
        		texX1 = (texX + (1.0F - block.minZ) * 16.0D - 0.05D) / 256.0D;
                texX2 = (texX + (1.0F - block.maxZ) * 16.0D + 0.05D) / 256.0D;
        	} else {
        		texX1 = (texX + block.minZ * 16.0D + 0.05D) / 256.0D;
                texX2 = (texX + block.maxZ * 16.0D - 0.05D) / 256.0D;
        	}
        	
        	if ((RenderTextureFlipY & 16) == 16) {
            	texY1 = (texY + block.maxY * 16.0D - 0.05D) / 256.0D;
                texY2 = (texY + block.minY * 16.0D + 0.05D) / 256.0D;
        	} else {
            	texY1 = (texY + (1.0F - block.maxY) * 16.0D + 0.05D) / 256.0D;
                texY2 = (texY + (1.0F - block.minY) * 16.0D - 0.05D) / 256.0D;
        	}
        }
        
        x = x + block.minX;
        double y1 = y + block.minY;
        double y2 = y + block.maxY;
        double z1 = z + block.minZ;
        double z2 = z + block.maxZ;
        
        if (aoEnabled) {
        	ColorSet aoClr;
        	
        	if (RenderInterpolateAO) {
        		aoClr = colorSetTemp;
            	
            	ColorSet corners = aoColorSides[4];
            	// The stored north corners have y-positive on the left, hence 1 - maxY as the x
            	// parameter, while z serves as the y parameter.
            	interpolateColorBilinear(aoClr.topLeft, corners, 1.0 - block.maxY, block.maxZ);
            	interpolateColorBilinear(aoClr.bottomLeft, corners, 1.0 - block.maxY, block.minZ);
            	interpolateColorBilinear(aoClr.bottomRight, corners, 1.0 - block.minY, block.minZ);
            	interpolateColorBilinear(aoClr.topRight, corners, 1.0 - block.minY, block.maxZ);
        	} else {
        		aoClr = aoColorSides[4];
        	}
        	
	        if ((RenderTextureRotate & 16) == 16) {
	        	tessellator.setColorOpaque_F(aoClr.topLeft.r, aoClr.topLeft.g, aoClr.topLeft.b);
		        tessellator.addVertexWithUV(x, y2, z2, texX2, texY2);
		        
		        tessellator.setColorOpaque_F(aoClr.bottomLeft.r, aoClr.bottomLeft.g, aoClr.bottomLeft.b);
		        tessellator.addVertexWithUV(x, y2, z1, texX2, texY1);
		        
		        tessellator.setColorOpaque_F(aoClr.bottomRight.r, aoClr.bottomRight.g, aoClr.bottomRight.b);
		        tessellator.addVertexWithUV(x, y1, z1, texX1, texY1);
		        
		        tessellator.setColorOpaque_F(aoClr.topRight.r, aoClr.topRight.g, aoClr.topRight.b);
		        tessellator.addVertexWithUV(x, y1, z2, texX1, texY2);
	        } else {
	        	tessellator.setColorOpaque_F(aoClr.topLeft.r, aoClr.topLeft.g, aoClr.topLeft.b);
		        tessellator.addVertexWithUV(x, y2, z2, texX2, texY1);
		        
		        tessellator.setColorOpaque_F(aoClr.bottomLeft.r, aoClr.bottomLeft.g, aoClr.bottomLeft.b);
		        tessellator.addVertexWithUV(x, y2, z1, texX1, texY1);
		        
		        tessellator.setColorOpaque_F(aoClr.bottomRight.r, aoClr.bottomRight.g, aoClr.bottomRight.b);
		        tessellator.addVertexWithUV(x, y1, z1, texX1, texY2);
		        
		        tessellator.setColorOpaque_F(aoClr.topRight.r, aoClr.topRight.g, aoClr.topRight.b);
		        tessellator.addVertexWithUV(x, y1, z2, texX2, texY2);
	        }
        } else {
	        if ((RenderTextureRotate & 16) == 16) {
		        tessellator.addVertexWithUV(x, y2, z2, texX2, texY2);
		        tessellator.addVertexWithUV(x, y2, z1, texX2, texY1);
		        tessellator.addVertexWithUV(x, y1, z1, texX1, texY1);
		        tessellator.addVertexWithUV(x, y1, z2, texX1, texY2);	        	
	        } else {	        
		        tessellator.addVertexWithUV(x, y2, z2, texX2, texY1);
		        tessellator.addVertexWithUV(x, y2, z1, texX1, texY1);
		        tessellator.addVertexWithUV(x, y1, z1, texX1, texY2);
		        tessellator.addVertexWithUV(x, y1, z2, texX2, texY2);
	        }
        }
    }

    /**
     * Emits the x-positive quad at x + maxX with side bit 32 and corners from aoColorSides[5]; u
     * runs from 1 - maxZ, so the vertices at maxZ take the smaller u.
     */
    public static final void renderSouthFace(RenderBlocks render, Block block, double x, double y, double z, int textureIndex)
    {
    	Tessellator tessellator = Tessellator.instance;
        int overrideTexture = (Integer)mod_BetterBlocks.getPrivateValue(RenderBlocks.class, render, "d", "overrideBlockTexture");

        if (overrideTexture >= 0)
        {
            textureIndex = overrideTexture;
        }

        double texX = (textureIndex & 15) << 4;
        double texY = textureIndex & 240;
        
        double texX1, texX2, texY1, texY2;
        
        if ((RenderTextureRotate & 32) == 32) {
        	if ((RenderTextureFlipY & 32) == 32) {
        		texX1 = (texX + block.minY * 16.0D + 0.05D) / 256.0D;
                texX2 = (texX + block.maxY * 16.0D - 0.05D) / 256.0D;
        	} else {
        		texX1 = (texX + (1.0F - block.minY) * 16.0D - 0.05D) / 256.0D;
                texX2 = (texX + (1.0F - block.maxY) * 16.0D + 0.05D) / 256.0D;
        	}
        	
        	if ((RenderTextureFlipX & 32) == 32) {
        		texY1 = (texY + block.maxZ * 16.0D - 0.05D) / 256.0D;
                texY2 = (texY + block.minZ * 16.0D + 0.05D) / 256.0D;
        	} else {
            	texY1 = (texY + (1.0F - block.maxZ) * 16.0D + 0.05D) / 256.0D;
                texY2 = (texY + (1.0F - block.minZ) * 16.0D - 0.05D) / 256.0D;
        	}
        } else {
        	if ((RenderTextureFlipX & 32) == 32) {
        		texX1 = (texX + block.maxZ * 16.0D - 0.05D) / 256.0D;
                texX2 = (texX + block.minZ * 16.0D + 0.05D) / 256.0D;
        	} else {
        		texX1 = (texX + (1.0F - block.maxZ) * 16.0D + 0.05D) / 256.0D;
                texX2 = (texX + (1.0F - block.minZ) * 16.0D - 0.05D) / 256.0D;
        	}
        	
        	if ((RenderTextureFlipY & 32) == 32) {
            	texY1 = (texY + block.maxY * 16.0D - 0.05D) / 256.0D;
                texY2 = (texY + block.minY * 16.0D + 0.05D) / 256.0D;
        	} else {
            	texY1 = (texY + (1.0F - block.maxY) * 16.0D + 0.05D) / 256.0D;
                texY2 = (texY + (1.0F - block.minY) * 16.0D - 0.05D) / 256.0D;
        	}
        }
        
        x = x + block.maxX;
        double y1 = y + block.minY;
        double y2 = y + block.maxY;
        double z1 = z + block.minZ;
        double z2 = z + block.maxZ;
        
        if (aoEnabled) {
        	ColorSet aoClr;
        	
        	if (RenderInterpolateAO) {
        		aoClr = colorSetTemp;
            	
            	ColorSet corners = aoColorSides[5];
            	// The stored south corners have y-negative on the left and z-positive on top, so
            	// the bounds map directly, with topLeft at (minY, maxZ).
            	interpolateColorBilinear(aoClr.topLeft, corners, block.minY, block.maxZ);
            	interpolateColorBilinear(aoClr.bottomLeft, corners, block.minY, block.minZ);
            	interpolateColorBilinear(aoClr.bottomRight, corners, block.maxY, block.minZ);
            	interpolateColorBilinear(aoClr.topRight, corners, block.maxY, block.maxZ);
        	} else {
        		aoClr = aoColorSides[5];
        	}
        	
	        if ((RenderTextureRotate & 32) == 32) {
	        	tessellator.setColorOpaque_F(aoClr.topLeft.r, aoClr.topLeft.g, aoClr.topLeft.b);
		        tessellator.addVertexWithUV(x, y1, z2, texX1, texY1);
		        
		        tessellator.setColorOpaque_F(aoClr.bottomLeft.r, aoClr.bottomLeft.g, aoClr.bottomLeft.b);
		        tessellator.addVertexWithUV(x, y1, z1, texX1, texY2);
		        
		        tessellator.setColorOpaque_F(aoClr.bottomRight.r, aoClr.bottomRight.g, aoClr.bottomRight.b);
		        tessellator.addVertexWithUV(x, y2, z1, texX2, texY2);
		        
		        tessellator.setColorOpaque_F(aoClr.topRight.r, aoClr.topRight.g, aoClr.topRight.b);
		        tessellator.addVertexWithUV(x, y2, z2, texX2, texY1);
        	} else {
	        	tessellator.setColorOpaque_F(aoClr.topLeft.r, aoClr.topLeft.g, aoClr.topLeft.b);
		        tessellator.addVertexWithUV(x, y1, z2, texX1, texY2);
		        
		        tessellator.setColorOpaque_F(aoClr.bottomLeft.r, aoClr.bottomLeft.g, aoClr.bottomLeft.b);
		        tessellator.addVertexWithUV(x, y1, z1, texX2, texY2);
		        
		        tessellator.setColorOpaque_F(aoClr.bottomRight.r, aoClr.bottomRight.g, aoClr.bottomRight.b);
		        tessellator.addVertexWithUV(x, y2, z1, texX2, texY1);
		        
		        tessellator.setColorOpaque_F(aoClr.topRight.r, aoClr.topRight.g, aoClr.topRight.b);
		        tessellator.addVertexWithUV(x, y2, z2, texX1, texY1);
	        }
        } else {
	        if ((RenderTextureRotate & 32) == 32) {
		        tessellator.addVertexWithUV(x, y1, z2, texX1, texY1);
		        tessellator.addVertexWithUV(x, y1, z1, texX1, texY2);
		        tessellator.addVertexWithUV(x, y2, z1, texX2, texY2);
		        tessellator.addVertexWithUV(x, y2, z2, texX2, texY1);
	        } else {
		        tessellator.addVertexWithUV(x, y1, z2, texX1, texY2);
		        tessellator.addVertexWithUV(x, y1, z1, texX2, texY2);
		        tessellator.addVertexWithUV(x, y2, z1, texX2, texY1);
		        tessellator.addVertexWithUV(x, y2, z2, texX1, texY1);
	        }
        }
    }
    
    /**
     * Draws the block as an item, with flat shading and no per-vertex colour. Each face goes in
     * its own tessellator batch with its own normal, centred on the origin for the item transform,
     * and the per-side bits are cleared afterwards.
     */
    public static final void renderBlockOnInventory(RenderBlocks render, Block block, int metadata)
    {
        Tessellator tessellator = Tessellator.instance;
        // Forces the face renderers onto their flat path so that no stale corner colours are
        // applied.
        aoEnabled = false;
        // The bounds are reset to the item shape before any face reads them.
        block.setBlockBoundsForItemRender();
        
        // Shifts the unit cell so its centre sits at the origin; the matching translate after the
        // faces restores the matrix.
        GL11.glTranslatef(-0.5F, -0.5F, -0.5F);
        
        tessellator.startDrawingQuads();
        // The normal is set per batch, which is why every face gets its own startDrawingQuads and
        // draw.
        tessellator.setNormal(0.0F, -1.0F, 0.0F);
        // Textures come from side and metadata rather than world position, since no world is
        // involved here.
        renderBottomFace(render, block, 0.0D, 0.0D, 0.0D, block.getBlockTextureFromSideAndMetadata(0, metadata));
        tessellator.draw();
        
        tessellator.startDrawingQuads();
        tessellator.setNormal(0.0F, 1.0F, 0.0F);
        renderTopFace(render, block, 0.0D, 0.0D, 0.0D, block.getBlockTextureFromSideAndMetadata(1, metadata));
        tessellator.draw();
        
        tessellator.startDrawingQuads();
        tessellator.setNormal(0.0F, 0.0F, -1.0F);
        renderEastFace(render, block, 0.0D, 0.0D, 0.0D, block.getBlockTextureFromSideAndMetadata(2, metadata));
        tessellator.draw();
        
        tessellator.startDrawingQuads();
        tessellator.setNormal(0.0F, 0.0F, 1.0F);
        renderWestFace(render, block, 0.0D, 0.0D, 0.0D, block.getBlockTextureFromSideAndMetadata(3, metadata));
        tessellator.draw();
        
        tessellator.startDrawingQuads();
        tessellator.setNormal(-1.0F, 0.0F, 0.0F);
        renderNorthFace(render, block, 0.0D, 0.0D, 0.0D, block.getBlockTextureFromSideAndMetadata(4, metadata));
        tessellator.draw();
        
        tessellator.startDrawingQuads();
        tessellator.setNormal(1.0F, 0.0F, 0.0F);
        renderSouthFace(render, block, 0.0D, 0.0D, 0.0D, block.getBlockTextureFromSideAndMetadata(5, metadata));
        tessellator.draw();
        
        GL11.glTranslatef(0.5F, 0.5F, 0.5F);
        
        RenderSideMask = 0;
        RenderTextureFlipX = 0;
        RenderTextureFlipY = 0;
        RenderTextureRotate = 0;
    }
    
	/**
	 * Reports whether the block in the given cell presents a solid face on the given side. Empty
	 * ids give false, mod blocks answer through isSolidSide, and the listed vanilla blocks follow
	 * fixed rules.
	 */
	public static final boolean isBlockSideSolid(IBlockAccess blockAccess, int x, int y, int z, int side)
	{
		int blockID = blockAccess.getBlockId(x, y, z);
		Block block = Block.blocksList[blockID];
		
		// An id with no registered Block, including empty space, is never solid.
		if (block == null) {
			return false;
		} else if (block instanceof IBetterBlock) {
			return ((IBetterBlock)block).isSolidSide(blockAccess, x, y, z, side);
		} else {
			// For stairSingle only side 0 counts as solid; for glass every side is solid. Any other block
			// without IBetterBlock falls back to isOpaqueCube, so every side gets the same answer.
			if (blockID == stairSingle.blockID) {
				switch (side) {
					case 0:
						return true;
					default:
						return false;
				}
			} else if (blockID == glass.blockID) {
				return true;
			} else {
				return block.isOpaqueCube();
			}
		}
	}
    
	/**
	 * Reports whether the cell can hold something attached to the given side. The dispatch order
	 * matches isBlockSideSolid, with its own list of vanilla exceptions.
	 */
	public static final boolean canBlockSupportAttachment(IBlockAccess blockAccess, int x, int y, int z, int side)
	{
		int blockID = blockAccess.getBlockId(x, y, z);
		Block block = Block.blocksList[blockID];
		
		if (block == null) {
			return false;
		} else if (block instanceof IBetterBlock) {
			return ((IBetterBlock)block).canSupportAttachment(blockAccess, x, y, z, side);
		} else {
			// Cobblestone and plank stairs support an attachment on every side except 1. Slab, glass
			// and fence support one on every side.
			if (blockID == stairCompactCobblestone.blockID || blockID == stairCompactPlanks.blockID) {
				// Side 1 is the only side these stairs refuse.
				switch (side) {
					case 0:
					case 2:
					case 3:
					case 4:
					case 5:
						return true;
					default:
						return false;
				}
			} else if (blockID == stairSingle.blockID || blockID == glass.blockID || blockID == fence.blockID) {
				return true;
			} else {
				return block.isOpaqueCube();
			}
		}
	}
	
	/**
	 * True for the lower half of a wooden or iron door, judged by metadata, or for a
	 * BetterBlockHidden whose metadata-aware determineType reports a lower hidden door. False for
	 * everything else, including empty cells.
	 */
	public static final boolean isLowerDoor(IBlockAccess blockAccess, int x, int y, int z) {
		int blockID = blockAccess.getBlockId(x, y, z);
		int metadata = blockAccess.getBlockMetadata(x, y, z);
		
		if (blockID == Block.doorWood.blockID || blockID == Block.doorSteel.blockID) {
			// metadata bit 8 marks the upper half of a door
			return (metadata & BetterBlockDoor.META_DOOR_FLAG_TOP) != BetterBlockDoor.META_DOOR_FLAG_TOP;
		}
		
		// The id is read a second time here; both reads see the same cell.
		Block block = Block.blocksList[blockAccess.getBlockId(x, y, z)];
		
		if (block == null) {
		    return false;
		} else if (block instanceof BetterBlockHidden) {
			return ((BetterBlockHidden)block).determineType(blockAccess, x, y, z, metadata) == BetterBlockHidden.TYPE_HIDDENDOOR_LOWER;
		}
		
		return false;
	}
	
	/**
	 * The answer comes from the id alone, with no check of the block's class.
	 */
	public static final boolean isFence(IBlockAccess blockAccess, int x, int y, int z) {
		int blockID = blockAccess.getBlockId(x, y, z);
		
		// Only the fence block id counts as a fence.
		if (blockID == fence.blockID) {
			return true;
		}
		
		return false;
	}

	/**
	 * True only for a BetterBlockHidden whose position-only determineType, which takes no metadata
	 * argument, reports TYPE_TRAPDOOR.
	 */
	public static final boolean isTrapdoor(IBlockAccess blockAccess, int x, int y, int z) {
		Block block = Block.blocksList[blockAccess.getBlockId(x, y, z)];
		
		if (block == null) {
    		return false;
		} else if (!(block instanceof BetterBlockHidden)) {
			return false;
		}
		
		return ((BetterBlockHidden)block).determineType(blockAccess, x, y, z) == BetterBlockHidden.TYPE_TRAPDOOR;
	}
	
	/**
	 * Applies the same test as isTrapdoor, but against TYPE_GATE.
	 */
	public static final boolean isGate(IBlockAccess blockAccess, int x, int y, int z) {
		Block block = Block.blocksList[blockAccess.getBlockId(x, y, z)];
		
		if (block == null) {
    		return false;
		} else if (block instanceof BetterBlockHidden) {
			return ((BetterBlockHidden)block).determineType(blockAccess, x, y, z) == BetterBlockHidden.TYPE_GATE;
		}
		
		return false;
	}
	
	/**
	 * Returns the opposite side on the same axis: odd sides step down and even sides step up,
	 * pairing 0 with 1, 2 with 3 and 4 with 5, so 3 gives 2 and 4 gives 5.
	 */
	public static final int invertSide(int side) {
		return (side & 1) == 1 ? side - 1 : side + 1;
	}
	
}
