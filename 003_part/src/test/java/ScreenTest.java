/*
 * Drives the logged-in terminal window as a user would. AwaitPixel repaints the canvas into an
 * image until a pixel shows a colour. Choose fires a Terminal menu item on the AWT thread, and
 * ShownDialog finds the dialog that item opened. Start logs in before each test, so each test
 * begins with the screen thread running.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class ScreenTest
{
	@Rule
	public TERMPROC m_Terminal = new TERMPROC();
	APPFRAME m_Frame;

	@Before
	public void Start() throws Exception
	{
		m_Frame = m_Terminal.Login().appFrame;
	}

	/** Waits up to 5 s for the canvas, painted into an image, to show the colour at x, y. */
	void AwaitPixel(int x, int y, int rgb) throws Exception
	{
		// The new image is black, so the loop paints at least once unless black is wanted; 100
		// tries of 50 ms give the 5 s.
		BufferedImage image = new BufferedImage(m_Frame.m_Canvas.getWidth(), m_Frame.m_Canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < 100 && (image.getRGB(x, y) & 0xFFFFFF) != rgb; i++)
		{
			Thread.sleep(50);
			m_Frame.m_Canvas.paint(image.getGraphics());
		}
		assertEquals(Integer.toHexString(rgb), Integer.toHexString(image.getRGB(x, y) & 0xFFFFFF));
	}

	/** Chooses a menu item as a user would, and returns the dialog it shows, if any. */
	Dialog Choose(String label) throws Exception
	{
		Menu menu = m_Frame.getMenuBar().getMenu(0);
		for (int i = 0; i < menu.getItemCount(); i++)
		{
			MenuItem item = menu.getItem(i);
			// invokeAndWait returns after the listener has run on the AWT thread, so the dialog
			// already shows when ShownDialog looks.
			if (item.getLabel().equals(label))
				EventQueue.invokeAndWait(() -> item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, label)));
		}
		return ShownDialog();
	}

	Dialog ShownDialog()
	{
		for (Window window : m_Frame.getOwnedWindows())
			if (window.isShowing())
				return (Dialog)window;
		return null;
	}

	@Test
	public void CanvasShowsScreenLedAndBell() throws Exception
	{
		AwaitPixel(m_Frame.m_ScreenMinX, m_Frame.m_ScreenMinY, m_Frame.color_map[1]);
		m_Terminal.Type("led 1 2");
		m_Terminal.Type("alarm 1");
		TERMLED led = (TERMLED)m_Frame.m_TermLeds.elementAt(0);
		AwaitPixel(led.GetX(), led.GetY(), 0xFF0000);
		AwaitPixel(m_Frame.m_ScreenMinX + m_Frame.m_ScreenWidth - 20, m_Frame.m_ScreenMinY + 10, 0xFFFF00);
	}

	@Test
	public void IntervalDialogSetsTicksAndReopensOnBadInput() throws Exception
	{
		Dialog dialog = Choose("Set screen update interval");
		m_Frame.m_tfEditScrUpdInterval.setText("2");
		TERMPROC.Click(dialog, "SetScrUpdIntervalDlgOk");
		// The field is in seconds and the thread counts 20 ms ticks, so 2 becomes 2 * 50 = 100.
		assertEquals(100, m_Frame.m_ScrThread.m_UpdateInterval);
		assertNull(ShownDialog());
		for (String bad : new String[] {"0", "abc"})
		{
			dialog = Choose("Set screen update interval");
			m_Frame.m_tfEditScrUpdInterval.setText(bad);
			TERMPROC.Click(dialog, "SetScrUpdIntervalDlgOk");
			assertEquals(100, m_Frame.m_ScrThread.m_UpdateInterval);
			Dialog reopened = ShownDialog();
			assertNotSame(dialog, reopened);
			TERMPROC.Click(reopened, "SetScrUpdIntervalDlgCancel");
			assertFalse(reopened.isShowing());
		}
	}

	@Test
	public void RefreshAsksForFullUpdate() throws Exception
	{
		// The first, full, update has come once the screen shows.
		AwaitPixel(m_Frame.m_ScreenMinX, m_Frame.m_ScreenMinY, m_Frame.color_map[1]);
		// 50 * 60 ticks are 60 s, which keeps regular updates out of the way while the refresh is
		// awaited.
		m_Frame.m_ScrThread.SetUpdateInterval(50 * 60);
		Thread.sleep(300);
		m_Terminal.m_Commands.clear();
		Choose("Refresh");
		// The full request comes within the 5 s poll, well before the 60 s interval, because
		// SCRUPDTH's wait ends as soon as m_Refresh is raised.
		assertEquals("APPL_SCRUPD_FULL", m_Terminal.m_Commands.poll(5, TimeUnit.SECONDS));
	}
}
