package unnamed;

import org.lwjgl.opengl.GL11;

public class BetterGuiBridge extends id
{
	private BetterTileEntityBridge bridge;
	private int x, y, z;

	//Constructor - BetterGuiBridge
	public BetterGuiBridge(ix playeInv, BetterTileEntityBridge bridge, int x, int y, int z)
	{
		super(new BetterContainerBridge(playeInv, bridge));
		this.bridge = bridge;
		i = 154;
		
		this.x = x;
		this.y = y;
		this.z = z;
	}

	//Called to draw the foreground layer of this GUI.
	protected final void k()
	{
		g.b(this.bridge.c(), 8, 6, 0x404040);
		g.b("Inventory", 8, 60, 0x404040);
		g.b("Destructive", 37, 18, 0x404040);
	}

	//Called to draw the background layer of this GUI.
	protected final void a(float f)
	{
		int image = b.p.b("/BetterGui/bridge.png");
		GL11.glColor4f(1, 1, 1, 1);
		b.p.b(image);
		// This must match the centring in mouseClicked, since the checkbox at +27, +17 is
		// hit-tested there.
		int x = (c - a) / 2;
		int y = (d - i) / 2;
		
		b(x, y, 0, 0, a, i);
		
		b(x, y, 0, 0, a, i);
		
		// The 9x9 checkbox image is read from source y 11 when destructive and from y 1 otherwise.
		if (bridge.destructive == true)
		{
			b(x + 27, y + 17, 177, 11, 9, 9);
		}else
		{
			b(x + 27, y + 17, 177, 1, 9, 9);
		}
	}
	
	//mouseClicked
	@Override
	protected final void a(int x, int y, int button)
	{
		super.a(x, y, button);
		// Buttons 0 and 1 both toggle. The hit area is 9 pixels from offset 27, 17, the same as
		// the drawn checkbox.
		if(button == 0 || button == 1)
		{
	        int centerX = (c - a) / 2;
	        int centerY = (d - i) / 2;
	        
	        //Check if within radio button.
	        if((centerX +  27) <= x && x < (centerX+ 27+9) && (centerY + 17) <= y && y < (centerY + 17+9))
	        {	
	        	//Toggle.
	        	bridge.destructive = !bridge.destructive;
	        }
		}
	}
	
	//Passes the bridge position to the world.
	public final void h()
	{
		ModLoader.getMinecraftInstance().f.j(x,y,z);
	}
}
