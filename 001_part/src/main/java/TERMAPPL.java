/*
 * Applet that reads its page parameters for a terminal control port and a background colour, loads
 * a terminal picture from the class path, and paints it under a caption. init must read the
 * parameters before initForm, because initForm applies the colour. appInit builds the interaction
 * frame and the authentication frame. appRun then marks the terminal connected and shows the
 * frame, so it needs appInit to have run first. stop undoes this: it exits the terminal link if
 * connected, stops the frame's screen thread if alive, and disposes the frame.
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
	private final String TermCtrlPortParam      = "TermCtrlPort";
	private final String BackgroundParam        = "Background";

	private int    m_TermCtrlPort;
	
	public   Color  m_BackgroundColor;
	Label label1 = new Label();

// 'Terminal Interaction Frame
	APPFRAME appFrame;
	
	Frame dummy_frame;
	Label label2 = new Label();


	Image m_Image;
	public boolean m_bTerminalConnected;
	public AUTFRAME m_AuthentFrame;

	public TERMAPPL()
	{
	}

	public void stop()
	{

// Close the application frame

         if( appFrame != null )
          {
           // The exit request is only sent while connected, a state that appRun sets to true and
           // initForm resets to false.
           if( appFrame.m_parent.m_bTerminalConnected )
            {
             appFrame.TermCtrlExit();
            }
           if( appFrame.m_ScrThread != null  )
	    {
	     if( appFrame.m_ScrThread.isAlive() )
              {
               appFrame.m_ScrThread.stop();
	      }
	    }	
          appFrame.dispose();
          }
 	}


	/**
	 * appFrame must already exist from appInit, or the calls below fail on null.
	 */
	public void appRun()
	{

	 showStatus("Connected to terminal");
	 m_bTerminalConnected = true;
	
	 appFrame.initAppFrame();
	 appFrame.show();


	}

	public void paint(java.awt.Graphics g)
	{
	  g.drawString("Terminal Interaction",6,13);
	  // m_Image stays null when the picture was not found or could not be read.
	  g.drawImage( m_Image, 15,17,this);
	}

	void initForm()
	{
	  m_bTerminalConnected = false;
	  setBackground(m_BackgroundColor);
	  label1.setText("label1");
	  this.setLayout(new BorderLayout());
	  this.addMouseListener(new APPMOLIS());


// Load the terminal picture

          java.io.InputStream istream;
          // Loads the terminal picture from the class path; a missing resource gives null here,
          // and the applet then shows no picture.
          istream = getClass().getResourceAsStream("C91_012.jpg");
          java.awt.Toolkit  tk;
          tk = Toolkit.getDefaultToolkit();
          if (istream != null)
          try(istream){
              // The whole stream is read, however many pieces it arrives in, and then closed.
              byte[] buffer = istream.readAllBytes();

              m_Image = tk.createImage(buffer);
             }
	   catch(java.io.IOException ex)
            {
	    }

	}

	public void appInit()
	{

	 appFrame = new APPFRAME( this );
	 appFrame.setName("TermAppFrame");

	// Create and initialize the authentication frame
         m_AuthentFrame = new AUTFRAME(appFrame);
         m_AuthentFrame.initFrame();


	}

	private void usePageParams()
	{

	 final String TermCtrlPortDefault          = "6001";
	 final String BackgroundDefault            = "00FF00";

	 String temp_port_str;
	 String temp_background_str;

	 temp_port_str = getParameter(TermCtrlPortParam);
	 temp_background_str = getParameter(BackgroundParam);
	 
	// Integer.decode takes decimal, 0x-prefixed hex or leading-zero octal, so the default "6001"
	// gives port 6001. A non-numeric parameter throws NumberFormatException.
	if (temp_port_str == null)
		m_TermCtrlPort = Integer.decode(TermCtrlPortDefault).intValue();
	else
		m_TermCtrlPort = Integer.decode(temp_port_str).intValue();

// Set the color of the background
	if (temp_background_str == null)  
	  m_BackgroundColor = stringToColor(BackgroundDefault);
	else
	  m_BackgroundColor = stringToColor(temp_background_str);

	}

	public int GetTermCtrlPort()
	{
	 return m_TermCtrlPort;
	}

	public void init()
	{
	  //Get the page params first
		usePageParams();
		// Runs after usePageParams because it sets the background from m_BackgroundColor.
		initForm();
	}

	private Color stringToColor(String temp_param)
	{
		int red_val, green_val, blue_val;
		// Expects six hex digits in RRGGBB order, so the default "00FF00" gives red 0, green 255
		// and blue 0. Fewer than six characters throw StringIndexOutOfBoundsException.
		red_val   = Integer.decode("0x" + temp_param.substring(0,2)).intValue();
		green_val = Integer.decode("0x" + temp_param.substring(2,4)).intValue();
		blue_val  = Integer.decode("0x" + temp_param.substring(4,6)).intValue();
		
		return new Color(red_val, green_val, blue_val);

	}




}
