/*
 * Routes clicks on dialog buttons by the button's name. The event source must be a Button and its
 * parent the owning dialog, or the casts throw. Authentication buttons forward to their AUTFRAME,
 * and the other dialogs are disposed.
 */
import java.awt.Button;
import java.awt.Dialog;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class OKBMOLIS implements MouseListener
	
{
	public void mouseClicked(MouseEvent event)
	{
		boolean bInputOK = true;
   		Button but = (Button)event.getSource();
   		String evname = but.getName();

  		if(evname.equals("AuthentDlgOk"))
  		{
  			((AUTFRAME)but.getParent()).OnOk();
			}
		else if(evname.equals("AuthentDlgCancel"))
		{
			((AUTFRAME)but.getParent()).OnCancel();
		}
		else if(evname.equals("SetScrUpdIntervalDlgOk"))
		{
			Dialog dlg = (Dialog)but.getParent();
			// The interval dialog's parent must be the APPFRAME holding the text field and screen
			// thread.
			APPFRAME parent = (APPFRAME)dlg.getParent();
			try
			{
				Integer newInterval = new Integer(parent.m_tfEditScrUpdInterval.getText());
				// Accepted values are 1 to 86400 (24*60*60). Zero, negatives, larger values and
				// non-numbers are rejected.
				if (newInterval.intValue() <= 0 || newInterval.intValue() > 24*60*60)
					bInputOK = false;
				else
					{
					// The entered value is scaled by 50 before it reaches the thread, so 2 becomes
					// 100.
					parent.m_ScrThread.SetUpdateInterval(50 * newInterval.intValue());
					}
			}
			catch (NumberFormatException e)
			{
				bInputOK = false;
			}
			// The dialog is disposed before any retry, so bad input reopens a fresh dialog instead
			// of stacking a second one.
			dlg.dispose();
			if (!bInputOK)
			{
				parent.SetScreenUpdateInterval();
			}
		}
		else if(evname.equals("SetScrUpdIntervalDlgCancel"))
		{
			((Dialog)but.getParent()).dispose();
		}
		else if(evname.equals("AboutDlgOk"))
		{
			((Dialog)but.getParent()).dispose();
		}
	}
	public void mousePressed(MouseEvent event)
	{
	}
	public void mouseReleased(MouseEvent event)
	{
	}
	public void mouseEntered(MouseEvent event)
	{
	}
	public void mouseExited(MouseEvent event)
	{
	}
}
