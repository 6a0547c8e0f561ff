/*
 * Applet that reads page parameters for a control port and background colour, loads an embedded
 * image, and paints a title above that image. init must run usePageParams before initForm, because
 * initForm applies the colour that usePageParams sets. appInit builds the APPFRAME and an
 * AUTFRAME, appRun marks the terminal as connected and shows the frame, and stop sends an exit if
 * connected, stops a live screen thread and disposes the frame.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.InputStream;

public class TERMAPPL extends Applet 
{
	private final String TermCtrlPortParam = "TermCtrlPort";					/* Порт для связи с сервером */
	private final String BackgroundParam = "Background";					/* Цвет фона */
	private int m_TermCtrlPort;
	public Color m_BackgroundColor;

	Label label1 = new Label();
	APPFRAME appFrame;
	Frame dummy_frame;
	Label label2 = new Label();
	Image   m_Image;
	public  boolean m_bTerminalConnected;
	public  AUTFRAME m_AuthentFrame;

	public void appInit()
	{
		appFrame = new APPFRAME(this);
		appFrame.setName("TermAppFrame");
		m_AuthentFrame = new AUTFRAME(appFrame);
		m_AuthentFrame.initFrame();
	}

	public void appRun()
	{
        showStatus("Connected to terminal");
		m_bTerminalConnected = true;
		appFrame.initAppFrame();
		appFrame.show();
	}
	public void stop()
	{
        // appFrame is still null if appInit never ran, and then stop does nothing.
        if (appFrame != null)
        {
        	if (appFrame.m_parent.m_bTerminalConnected)
                appFrame.TermCtrlExit();
			if ((appFrame.m_ScrThread!= null) && (appFrame.m_ScrThread.isAlive()))
				appFrame.m_ScrThread.stop();
	        appFrame.dispose();
		}
	}


	public void paint(Graphics g) {
		g.drawString("Terminal Interaction", 6, 13);
		g.drawImage(m_Image, 11,17,this);
	}

	void initForm()
	{
		// Stays false until appRun sets it.
		m_bTerminalConnected = false;
		setBackground(m_BackgroundColor);
		label1.setText("label1");
		setLayout(new BorderLayout());
		addMouseListener(new APPMOLIS());
		// Whole resource is read, if there, and the stream closed.
		InputStream inp = getClass().getResourceAsStream("C90_012.jpg");
		Toolkit lToolkit = Toolkit.getDefaultToolkit();
		if (inp != null)
		try (inp)
        {
			byte[] img_buff = inp.readAllBytes();
			m_Image = lToolkit.createImage(img_buff);
        }
        catch (IOException x_ioe)
        {
    		// m_Image stays unset
        }
	}

	private void usePageParams()
	{
		String port_str, default_color, background_str;

		default_color = "00FF00";

		port_str = getParameter(TermCtrlPortParam);
		background_str = getParameter(BackgroundParam);

		// Integer.decode also accepts 0x hex or leading-zero octal, so "0x1771" gives 6001 as
		// well; a malformed value throws NumberFormatException out of init.
		if (port_str == null) {
			m_TermCtrlPort = Integer.decode("6001");
		} else {
			m_TermCtrlPort = Integer.decode(port_str);
		}
		// With no parameter, "00FF00" gives green, (0, 255, 0).
		if (background_str == null) {
			background_str = default_color;
			m_BackgroundColor = stringToColor(background_str);
		} else {
			m_BackgroundColor = stringToColor(background_str);
		}
	}

	public int GetTermCtrlPort()
	{
		return m_TermCtrlPort;
	}

	public void init()
	{
		usePageParams();
		initForm();
	}

	/**
	 * Takes the first six characters as RRGGBB hex pairs with no prefix, adding "0x" to each pair
	 * before decoding; "1A2B3C" gives r=26, g=43, b=60. A string shorter than six characters
	 * throws StringIndexOutOfBoundsException.
	 */
	private Color stringToColor(String s)
	{
		int r,g,b;
		String t;
		t = new StringBuffer().append("0x").append(s.substring(0,2)).toString();
		r = Integer.decode(t).intValue();
		t = new StringBuffer().append("0x").append(s.substring(2,4)).toString();
		g = Integer.decode(t).intValue();
		t = new StringBuffer().append("0x").append(s.substring(4,6)).toString();
		b = Integer.decode(t).intValue();
		return new Color(r,g,b);
	}

}
