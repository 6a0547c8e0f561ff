/*
 * Sends synthetic mouse and key events to the logged-in canvas and checks what TERMSIM prints,
 * including that nothing is sent while remote operation is off.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import org.junit.Rule;
import org.junit.Test;

public class InputTest
{
	@Rule
	public TERMPROC m_Terminal = new TERMPROC();

	static void Press(Component canvas, int x, int y) throws Exception
	{
		TERMPROC.Dispatch(canvas, new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, x, y, 1, false));
	}

	@Test
	public void KeysAndTouchesReachTheTerminal() throws Exception
	{
		DRAWCANV canvas = m_Terminal.Login().appFrame.m_Canvas;
		// Outside keys and screen: nothing is sent, so F1 comes next.
		Press(canvas, 20, 20);
		Press(canvas, 190, 725);
		assertEquals("APPL_KEYDOWN F1", m_Terminal.NextInput());
		TERMPROC.Dispatch(canvas, new KeyEvent(canvas, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
			KeyEvent.VK_ENTER, KeyEvent.CHAR_UNDEFINED));
		assertEquals("APPL_KEYDOWN ENTER", m_Terminal.NextInput());
		// Touches are sent relative to the screen's top left, so in this layout the screen starts
		// at 150, 60.
		Press(canvas, 250, 110);
		assertEquals("APPL_TOUCHDOWN 100 50", m_Terminal.NextInput());
	}

	@Test
	public void ViewOnlySendsNoKeys() throws Exception
	{
		// Typed before login so that the enable check already sees it, and the sleep gives TERMSIM
		// time to read it.
		m_Terminal.Type("enabled 0");
		Thread.sleep(500);
		TERMAPPL applet = m_Terminal.Login();
		Press(applet.appFrame.m_Canvas, 190, 725);
		applet.stop();
		// The F1 press sent nothing, so APPL_EXIT is the next command.
		assertEquals("APPL_EXIT", m_Terminal.NextInput());
	}
}
