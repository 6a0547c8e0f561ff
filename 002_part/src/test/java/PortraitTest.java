/*
 * Logs in to a TERMSIM started in portrait orientation and checks that the canvas then measures
 * 425 by 566.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import org.junit.Rule;
import org.junit.Test;

public class PortraitTest
{
	@Rule
	public TERMPROC m_Terminal = new TERMPROC("P");

	@Test
	public void PortraitTerminalGetsPortraitCanvas() throws Exception
	{
		assertEquals(new Dimension(425, 566), m_Terminal.Login().appFrame.m_Canvas.getSize());
	}
}
