package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.src.*;
import org.junit.Test;

public class SmokeTest
{
	@Test
	public void torchOnFloor() throws Exception
	{
		World world = Host.world();
		EntityPlayer player = Host.player(world, 0);
		assertTrue(Block.blocksList[50] instanceof BetterBlockTorch);
		assertTrue(Host.use(player, new ItemStack(Block.torchWood), 0, 63, 0, 1));
		assertEquals(50, world.getBlockId(0, 64, 0));
		File dir = Files.createTempDirectory("bb").toFile();
		assertTrue(Host.start(dir).contains("BetterBlocks v3.7"));
	}
}
