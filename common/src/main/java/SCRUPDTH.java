import java.io.IOException;
import java.util.StringTokenizer;

/**
 * The screen thread: every interval it asks the terminal for a screen update and reads the reply
 * into the frame's screen image, cursor, LEDs and alarm flag. Ends when the connection does.
 */
public class SCRUPDTH extends Thread
{
	public APPFRAME m_appFrame;
	// The interval in ticks of 20 ms, so 50 ticks are one second.
	public int m_UpdateInterval = 50;

	public SCRUPDTH(APPFRAME appFrame)
	{
		m_appFrame = appFrame;
	}

	/**
	 * The value is in ticks of 20 ms. A value of 0 or less skips the wait, so requests go back to
	 * back.
	 */
	public void SetUpdateInterval(int ticks)
	{
		m_UpdateInterval = ticks;
	}

	public void run()
	{
		try
		{
			while (true)
			{
				// A raised m_Refresh ends the wait early.
				for (int tick = 0; tick < m_UpdateInterval && !m_appFrame.m_Refresh; tick++)
					sleep(20);
				boolean full = m_appFrame.m_Refresh;
				m_appFrame.m_Refresh = false;
				m_appFrame.SendFrames(full ? CMDTYPE.Applet_ScrUpd_Full : CMDTYPE.Applet_ScreenUpdate, null);
				TCPFRAME frame = m_appFrame.ReadFrame();
				if (frame.GetCommandType() == CMDTYPE.Applet_Delay_Upd)
				{
					// The terminal is busy: this round is skipped, a full update stays due.
					m_appFrame.m_Refresh |= full;
					continue;
				}
				if (frame.GetCommandType() == CMDTYPE.Applet_Upd_Region)
				{
					StringTokenizer region = new StringTokenizer(m_appFrame.ReadFrame().GetFrameData());
					int x = Integer.parseInt(region.nextToken());
					int y = Integer.parseInt(region.nextToken());
					int width = Integer.parseInt(region.nextToken());
					int height = Integer.parseInt(region.nextToken());
					// Raw frames hold the region row by row, one colour index a byte.
					int pos = 0;
					// The first frame that is not raw ends the region and is consumed here. Both
					// paths then reach the cursor command next.
					while ((frame = m_appFrame.ReadFrame()).GetFrameType() == FRMTYPE.Raw)
					{
						String data = frame.GetFrameData();
						// pos keeps counting across frames, so with width 10, pos 23 lands on row
						// y+2, column x+3. The top byte makes each pixel opaque.
						for (int i = 0; i < data.length(); i++, pos++)
							m_appFrame.m_ScreenPix[(y + pos / width) * m_appFrame.m_ScreenWidth + x + pos % width] =
								0xFF000000 | m_appFrame.color_map[data.charAt(i)];
					}
					m_appFrame.m_ScreenSource.newPixels(x, y, width, height);
				}
				// CMD:APPL_CURSOR_DATA, then its text frame
				m_appFrame.ReadFrame();
				StringTokenizer cursor = new StringTokenizer(m_appFrame.ReadFrame().GetFrameData());
				// These ten values come in a fixed order. Too few makes nextToken throw, and the
				// catch below does not handle that.
				m_appFrame.m_GraphicBlock = Integer.parseInt(cursor.nextToken());
				m_appFrame.m_TerminalMode = Integer.parseInt(cursor.nextToken());
				m_appFrame.m_CursorUpdate = Integer.parseInt(cursor.nextToken());
				m_appFrame.m_CursorX1 = Integer.parseInt(cursor.nextToken());
				m_appFrame.m_CursorY1 = Integer.parseInt(cursor.nextToken());
				m_appFrame.m_CursorX2 = Integer.parseInt(cursor.nextToken());
				m_appFrame.m_CursorY2 = Integer.parseInt(cursor.nextToken());
				m_appFrame.m_CursorColor = Integer.parseInt(cursor.nextToken());
				m_appFrame.m_CursorThickness = Integer.parseInt(cursor.nextToken());
				m_appFrame.m_ShowAlmSym = Integer.parseInt(cursor.nextToken());
				// Extra LED values are dropped, and missing ones leave the remaining LEDs as they
				// were.
				for (int i = 0; i < m_appFrame.m_TermLeds.size() && cursor.hasMoreTokens(); i++)
					((TERMLED)m_appFrame.m_TermLeds.elementAt(i)).SetVal(Integer.parseInt(cursor.nextToken()));
				m_appFrame.m_Canvas.repaint();
			}
		}
		catch (IOException | InterruptedException e)
		{
			// The connection is closed: the thread ends.
		}
	}
}
