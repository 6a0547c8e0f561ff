import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener of the terminal canvas: a press on a layout key sends that key, a press inside
 * the screen sends a touch at screen coordinates. Nothing is sent while remote operation is
 * disabled.
 */
public class APFRMMLI extends MouseAdapter
{
	public void mousePressed(MouseEvent event)
	{
		APPFRAME frame = ((DRAWCANV)event.getSource()).m_appFrame;
		if (!frame.m_RemoteEnabled)
			return;
		// Keys are tested before the screen, so a press on a key that lies inside the screen area
		// sends only the key.
		for (int i = 0; i < frame.m_TermKeys.size(); i++)
		{
			TERMKEY key = (TERMKEY)frame.m_TermKeys.elementAt(i);
			if (key.AtKey(event.getX(), event.getY()))
			{
				key.m_Pressed = true;
				frame.SendFrames(CMDTYPE.Applet_KeyDown, key.m_name);
				return;
			}
		}
		int x = event.getX() - frame.m_ScreenMinX;
		int y = event.getY() - frame.m_ScreenMinY;
		// Coordinates are screen-relative. A press on the right or bottom edge itself, at width or
		// height, sends nothing.
		if (x >= 0 && x < frame.m_ScreenWidth && y >= 0 && y < frame.m_ScreenHeight)
			frame.SendFrames(CMDTYPE.Applet_TouchDown, x + " " + y);
	}

	public void mouseReleased(MouseEvent event)
	{
		// A release clears every key, and does so without the enabled check, so no key stays
		// pressed after remote operation is turned off.
		APPFRAME frame = ((DRAWCANV)event.getSource()).m_appFrame;
		for (int i = 0; i < frame.m_TermKeys.size(); i++)
			((TERMKEY)frame.m_TermKeys.elementAt(i)).m_Pressed = false;
	}
}
