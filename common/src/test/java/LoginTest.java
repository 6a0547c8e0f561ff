import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs in every part: its applet logs in to the terminal and shows its terminal window.
 */
public class LoginTest
{
	TERMPROC m_Terminal;

	@Before
	public void Start() throws Exception
	{
		m_Terminal = new TERMPROC();
	}

	@After
	public void Stop()
	{
		m_Terminal.Close();
	}

	@Test
	public void LoginShowsTerminalWindow() throws Exception
	{
		TERMAPPL applet = m_Terminal.Login();
		assertTrue(applet.appFrame.isShowing());
		assertEquals(TERMPROC.ID, applet.appFrame.getTitle());
		applet.stop();
	}
}
