/*
 * Tests the login dialog against TERMSIM. A wrong password keeps the dialog up with a refusal and
 * sends no session commands. The right password closes the dialog and starts the session in a
 * fixed order. Stopping sends APPL_EXIT, and an unreachable terminal gets its own message.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;

public class AccessTest
{
	@Rule
	public TERMPROC m_Terminal = new TERMPROC();

	@Test
	public void WrongPasswordKeepsDialogUntilTheRightOneAndStopExits() throws Exception
	{
		TERMAPPL applet = m_Terminal.Open();
		AUTFRAME login = TERMPROC.Login(applet, "wrong");
		assertTrue(login.isShowing());
		assertTrue(login.m_lMessage.getText().contains("refused"));
		assertTrue(m_Terminal.NextInput().startsWith("RESPONSE"));

		login.m_tfPassword.setText(TERMPROC.PASSWORD);
		TERMPROC.Click(login, "AuthentDlgOk");
		assertFalse(login.isShowing());
		assertTrue(applet.appFrame.isShowing());
		// No APPL_RUN came after the wrong password.
		assertTrue(m_Terminal.NextInput().startsWith("RESPONSE"));
		assertEquals("APPL_RUN", m_Terminal.NextInput());
		assertEquals("APPL_GET_ID", m_Terminal.NextInput());
		assertEquals("APPL_GET_ORIENT", m_Terminal.NextInput());
		assertEquals("APPL_CHK_ENABLED", m_Terminal.NextInput());

		applet.stop();
		assertEquals("APPL_EXIT", m_Terminal.NextInput());
		// The screen thread stops reading only once TERMSIM closes after APPL_EXIT, so the join
		// can wait up to 5 s.
		applet.appFrame.m_ScrThread.join(5000);
		assertFalse(applet.appFrame.m_ScrThread.isAlive());
	}

	@Test
	public void UnreachableTerminalIsSaidAndCancelCloses() throws Exception
	{
		// With TERMSIM killed, Connect fails and OnOk shows the unreachable message.
		m_Terminal.m_Process.destroy();
		m_Terminal.m_Process.waitFor();
		AUTFRAME login = TERMPROC.Login(m_Terminal.Open(), TERMPROC.PASSWORD);
		assertTrue(login.isShowing());
		assertTrue(login.m_lMessage.getText().contains("cannot be reached"));
		TERMPROC.Click(login, "AuthentDlgCancel");
		assertFalse(login.isShowing());
	}
}
