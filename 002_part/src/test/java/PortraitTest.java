import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import org.junit.Test;

public class PortraitTest
{
	@Test
	public void PortraitTerminalGetsPortraitCanvas() throws Exception
	{
		TERMPROC terminal = new TERMPROC("P");
		try
		{
			assertEquals(new Dimension(425, 566), terminal.Login().appFrame.m_Canvas.getSize());
		}
		finally
		{
			terminal.Close();
		}
	}
}
