import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;

/**
 * Runs in every part: its applet logs in to the terminal and shows its terminal window.
 */
public class LoginTest
{
	@Rule
	public TERMPROC m_Terminal = new TERMPROC();

	@Test
	public void LoginShowsTerminalWindow() throws Exception
	{
		// Login returns once TERMSIM prints APPL_CHK_ENABLED, or after 5 s with no output.
		TERMAPPL applet = m_Terminal.Login();
		assertTrue(applet.appFrame.isShowing());
		assertEquals(TERMPROC.ID, applet.appFrame.getTitle());
		applet.stop();
	}
}
