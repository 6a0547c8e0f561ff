import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.TextField;
import java.io.IOException;

/**
 * The password dialog. OK answers the terminal's challenge with the MD5 of the challenge and the
 * password; on ACCEPT the applet runs, else the dialog stays open for another try.
 */
public class AUTFRAME extends Dialog
{
	public APPFRAME m_parent;
	public TextField m_tfPassword = new TextField(16);
	public Label m_lMessage = new Label("Enter the password of the terminal", Label.CENTER);

	public AUTFRAME(APPFRAME parent)
	{
		super(parent, "Terminal login");
		m_parent = parent;
	}

	public void initFrame()
	{
		setLayout(new FlowLayout());
		add(new Label("Password:"));
		m_tfPassword.setEchoChar('*');
		add(m_tfPassword);
		add(m_lMessage);
		APPFRAME.AddButton(this, "OK", "AuthentDlgOk");
		APPFRAME.AddButton(this, "Cancel", "AuthentDlgCancel");
		setSize(260, 140);
		show();
	}

	public void OnOk()
	{
		try
		{
			// Each try opens a new connection, so the terminal sends a new challenge each time.
			m_parent.Connect();
			// CMD:CHALLENGE, then the challenge text
			m_parent.ReadFrame();
			MD5 md5 = new MD5();
			md5.MD5Init();
			md5.MD5Update(m_parent.ReadFrame().GetFrameData() + m_tfPassword.getText());
			md5.MD5Final();
			StringBuffer response = new StringBuffer();
			for (int i = 0; i < 16; i++)
				response.append(Integer.toHexString(0x100 | md5.mdctx_digest[i]).substring(1));
			m_parent.SendFrames(CMDTYPE.Response, response.toString());
			// Anything but ACCEPT, REJECT included, leaves the dialog open for another try.
			if (m_parent.ReadFrame().GetCommandType() == CMDTYPE.Accept)
			{
				dispose();
				m_parent.m_parent.appRun();
			}
			else
				m_lMessage.setText("Access refused by the terminal");
		}
		catch (IOException e)
		{
			m_lMessage.setText("The terminal cannot be reached");
		}
	}

	public void OnCancel()
	{
		dispose();
	}
}
