// Stand-in for the Minecraft host class, written for this mod's build and tests.
package net.minecraft.src;

import net.minecraft.client.Minecraft;

public class GuiScreen extends Gui {
	public Minecraft mc;
	public int width, height;
	public FontRenderer fontRenderer;

	/** Glue: what Minecraft.displayGuiScreen does to a new screen (and a window resize) in the game. */
	public void setWorldAndResolution(Minecraft mc, int width, int height) {
		this.mc = mc;
		this.fontRenderer = mc.fontRenderer;
		this.width = width;
		this.height = height;
		initGui();
	}

	/** Glue: sets up the screen for its current size. */
	public void initGui() {
	}

	/** Glue: one frame of the screen. */
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
	}

	/**
	 * Empty here; the game's screen presses any button under the click.
	 */
	protected void mouseClicked(int x, int y, int button) {
	}

	public void onGuiClosed() {
	}
}
