import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener of the applet: a click opens the terminal's login.
 */
public class APPMOLIS extends MouseAdapter
{
	/**
	 * Every click calls appInit again.
	 */
	public void mouseClicked(MouseEvent event)
	{
		((TERMAPPL)event.getSource()).appInit();
	}
}
