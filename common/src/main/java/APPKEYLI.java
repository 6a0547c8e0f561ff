import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key listener of the terminal canvas: a key whose name matches a layout key's, ignoring case,
 * sends that key, as a click on it would.
 */
public class APPKEYLI extends KeyAdapter
{
	public void keyPressed(KeyEvent event)
	{
		APPFRAME frame = ((DRAWCANV)event.getSource()).m_appFrame;
		if (!frame.m_RemoteEnabled)
			return;
		for (int i = 0; i < frame.m_TermKeys.size(); i++)
		{
			TERMKEY key = (TERMKEY)frame.m_TermKeys.elementAt(i);
			// Every matching layout key is sent, not only the first. getKeyText gives names such
			// as F1 or Enter.
			if (KeyEvent.getKeyText(event.getKeyCode()).equalsIgnoreCase(key.m_name))
				frame.SendFrames(CMDTYPE.Applet_KeyDown, key.m_name);
		}
	}
}
