/*
 * Shows a bridge's screen: the container pairs the player inventory with the bridge, the
 * background draws the panel and a 9 by 9 toggle reflecting the bridge's destructive flag, and a
 * left or right click inside that toggle flips the flag. On close, the client world marks the
 * bridge's block for update at the coordinates kept by the constructor.
 */
package unnamed;
import net.minecraft.src.*;

import org.lwjgl.opengl.GL11;

public class BetterGuiBridge extends GuiContainer
{
	private BetterTileEntityBridge bridge;
	private int x, y, z;

	//Constructor - BetterGuiBridge
	public BetterGuiBridge(InventoryPlayer playeInv, BetterTileEntityBridge bridge, int x, int y, int z)
	{
		super(new BetterContainerBridge(playeInv, bridge));
		this.bridge = bridge;
		ySize = 154;
		
		this.x = x;
		this.y = y;
		this.z = z;
	}

	//Called to draw the foreground layer of this GUI.
	protected final void drawGuiContainerForegroundLayer()
	{
		fontRenderer.drawString(this.bridge.getName(), 8, 6, 0x404040);
		fontRenderer.drawString("Inventory", 8, 60, 0x404040);
		fontRenderer.drawString("Destructive", 37, 18, 0x404040);
	}

	//Called to draw the background layer of this GUI.
	protected final void drawGuiContainerBackgroundLayer(float f)
	{
		int image = mc.renderEngine.getTexture("/BetterGui/bridge.png");
		GL11.glColor4f(1, 1, 1, 1);
		mc.renderEngine.bindTexture(image);
		// mouseClicked uses the same centering, so the toggle's hit box matches where it is drawn.
		int x = (width - xSize) / 2;
		int y = (height - ySize) / 2;
		
		drawTexturedModalRect(x, y, 0, 0, xSize, ySize);
		
		drawTexturedModalRect(x, y, 0, 0, xSize, ySize);
		
		if (bridge.destructive == true)
		{
			drawTexturedModalRect(x + 27, y + 17, 177, 11, 9, 9);
		}else
		{
			drawTexturedModalRect(x + 27, y + 17, 177, 1, 9, 9);
		}
	}
	
	//mouseClicked
	@Override
	protected final void mouseClicked(int x, int y, int button)
	{
		super.mouseClicked(x, y, button);
		if(button == 0 || button == 1)
		{
	        int centerX = (width - xSize) / 2;
	        int centerY = (height - ySize) / 2;
	        
	        //Check if within radio button.
	        if((centerX +  27) <= x && x < (centerX+ 27+9) && (centerY + 17) <= y && y < (centerY + 17+9))
	        {	
	        	//Toggle.
	        	bridge.destructive = !bridge.destructive;
	        }
		}
	}
	
	//Passes the bridge position to the world.
	public final void onGuiClosed()
	{
		super.onGuiClosed();
		ModLoader.getMinecraftInstance().theWorld.markBlockNeedsUpdate(x,y,z);
	}
}
