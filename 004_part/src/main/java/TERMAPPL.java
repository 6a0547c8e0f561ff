/*
 * Applet that reads the control port and a background colour from page parameters, then sets up
 * its own look and loads a startup image from a resource. The terminal frame and authentication
 * frame are built separately by appInit. appRun marks the connection and shows that frame, so
 * appInit must have run first. On stop, the frame's control exit is called if connected, a live
 * screen thread is stopped and the frame is disposed.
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

public class TERMAPPL extends Applet {
    /**
     * Names passed to getParameter in usePageParams.
     */
    private final String TermCtrlPortParam =     "TermCtrlPort";
    private final String BackgroundParam = "Background";
    
        private int m_TermCtrlPort;
        public Color m_BackgroundColor;

        Label label1 = new Label();
        APPFRAME appFrame;
        Frame dummy_frame;
        Label label2 = new Label();
        Image m_Image;
        public boolean m_bTerminalConnected;
        
        public AUTFRAME m_AuthentFrame;
        
        // On leaving
        public void stop(){
		// appFrame stays null until appInit, so stopping before that does nothing.
		if(appFrame != null) {
			if(appFrame.m_parent.m_bTerminalConnected) {
                            appFrame.TermCtrlExit();
			}
			// The screen thread is stopped only if one exists and is alive, and this happens
			// before the frame is disposed.
			if(appFrame.m_ScrThread != null &&
				appFrame.m_ScrThread.isAlive()) {
				appFrame.m_ScrThread.stop();
			}
			appFrame.dispose();
		}
	}

        //Main App operation
	public void appRun(){
		// Uses appFrame directly, so calling this before appInit throws a NullPointerException.
		showStatus("Connected to terminal");
		m_bTerminalConnected = true;
		appFrame.initAppFrame();
		appFrame.show();
        }

	// Paint the applet
        public void paint(Graphics g){
		g.drawString("Terminal Interaction",6,13);
        	g.drawImage(m_Image, 23,17,this);
        }

	
        /**
         * Relies on m_BackgroundColor, so usePageParams must run first, as init does.
         */
        void initForm() {
 		m_bTerminalConnected = false;		
		setBackground(m_BackgroundColor);

		label1.setText("label1");
		setLayout(new BorderLayout());
		addMouseListener(new APPMOLIS());

        	// Startup screen
        	InputStream ris = this.getClass().getResourceAsStream("C60_012.jpg");
        	Toolkit lKit = Toolkit.getDefaultToolkit();
		if(ris != null)
		try(ris){
            		// The whole image is read, however many pieces it arrives in, and the stream
            		// closed. A missing resource leaves no startup image.
            		byte[] buffer = ris.readAllBytes();
            		// The Toolkit image may finish decoding after the first paint; drawing it with
            		// this applet as observer lets later updates repaint it.
            		m_Image = lKit.createImage(buffer);
        	}catch(IOException ioe){
			// startup image is optional
        	}
    	}
        
        //Construct the applet
        public TERMAPPL() {
        	// Empty; setup happens in init and appInit.
        	;
    	}
    	
    	public void appInit() {
		appFrame = new APPFRAME(this);
		appFrame.setName("TermAppFrame");
		
		// The authentication frame is given the new terminal frame and initialised right away.
		m_AuthentFrame = new AUTFRAME(appFrame);
		m_AuthentFrame.initFrame();
	}
  	
	// Read the HTML parameters	
	private void usePageParams() {
    		// Defaults apply only when a parameter is absent. Integer.decode reads "6001" as 6001,
    		// but a leading 0 means octal ("010" gives 8). A malformed value throws
    		// NumberFormatException out of init.
    		final String defaultPort = "6001";
    		final String defaultBackground = "00FF00";
    		String portStr, backgroundStr;
    		
    		portStr = getParameter(TermCtrlPortParam);
    		backgroundStr = getParameter(BackgroundParam);
    		
    		if(portStr == null)
    			m_TermCtrlPort = Integer.decode(defaultPort).intValue();
    		else
    			m_TermCtrlPort = Integer.decode(portStr).intValue();
    		
    		// The default "00FF00" gives red 0, green 255, blue 0.
    		if(backgroundStr == null)
    			m_BackgroundColor = stringToColor(defaultBackground);
    		else
    			m_BackgroundColor = stringToColor(backgroundStr);
	}
	public int GetTermCtrlPort(){
		return m_TermCtrlPort;
	}
	// When applet starts
	public void init() {
		usePageParams();
		initForm();
	}

    	private Color stringToColor(String s) {
        	// Each character pair is read as hexadecimal. A string under six characters throws
        	// StringIndexOutOfBoundsException, characters after the sixth are ignored, and a
        	// leading "#" fails to decode.
        	int rValue = Integer.decode("0x"+s.substring(0, 2)).intValue();
        	int gValue = Integer.decode("0x"+s.substring(2, 4)).intValue();
        	int bValue = Integer.decode("0x"+s.substring(4, 6)).intValue();
        	return new Color(rValue, gValue, bValue);
    	}

}
