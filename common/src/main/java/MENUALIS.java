/*
 * Dispatches menu actions on their exact label text to the application frame. Labels can open the
 * update-interval dialog, show the about box, or raise the frame's refresh flag.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MENUALIS implements ActionListener
{
	public APPFRAME m_appFrame;

	public MENUALIS(APPFRAME _appFrame)
	{
		m_appFrame = _appFrame;
	}

	public void actionPerformed(ActionEvent event)
	{
		// A command matching none of the labels is ignored.
		if (event.getActionCommand().equals("Set screen update interval"))
		{
			m_appFrame.SetScreenUpdateInterval();
		}
		else if (event.getActionCommand().equals("About terminal applet"))
		{
			m_appFrame.AboutTerminalApplet();
		}
		else if (event.getActionCommand().equals("Refresh"))
			{
				if (!m_appFrame.m_Refresh)
				{
					m_appFrame.m_Refresh = true;
				}
			}
	}
}
