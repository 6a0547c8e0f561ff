/*
 * Runs the terminal applet's life cycle. init reads the page parameters, then builds the panel and
 * its preview image. appInit creates the APPFRAME and its AUTFRAME authentication frame. appRun
 * marks the terminal connected and shows the frame, and stop tears the frame down. appInit must
 * run before appRun, which uses appFrame, and stop skips all teardown while appFrame is still
 * null.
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

//  This class is used to control applet. Applet starts of this class. It creates
//  authentification dialog AUTFRAME.

public class TERMAPPL extends Applet
{
  private final String TermCtrlPortParam = "TermCtrlPort";
  private final String BackgroundParam = "Background";
      // default parameter values
  private final String DefaultTermCtrl = "6001";
  private final String DefaultBackgroundColor = "00FF00";
  private int m_TermCtrlPort;
  public Color m_BackgroundColor;
  Label label1 = new Label();
  APPFRAME appFrame;
  Frame dummy_frame;
  Label label2 = new Label();
  Image m_Image;

  /**
   * Set true by appRun and reset to false by initForm.
   */
  public boolean m_bTerminalConnected = false;

  public AUTFRAME m_AuthentFrame;

  public TERMAPPL()
  {
  }

  public void stop()
  {
    if(appFrame != null)
    {
      // Ends the terminal control session only when the frame's parent reports a connection, then
      // stops a live screen thread before disposing the frame.
      if(appFrame.m_parent.m_bTerminalConnected)
        appFrame.TermCtrlExit();
      if(appFrame.m_ScrThread != null && appFrame.m_ScrThread.isAlive())
        appFrame.m_ScrThread.stop();
      appFrame.dispose();
    }
  }

  public void appRun()
  {
    showStatus("Connected to terminal");
    m_bTerminalConnected = true;

    // The frame is initialised before it is shown, so its first display already has its state.
    appFrame.initAppFrame();

    appFrame.show();
  }

  public void paint(Graphics g)
  {
    g.drawString("Terminal Interaction", 6, 13);
    g.drawImage(m_Image,7,17,this);
  }

  void initForm()
  {
    m_bTerminalConnected = false;
    setBackground(m_BackgroundColor);
    label1.setText("label1");
    setLayout(new BorderLayout());
    addMouseListener(new APPMOLIS());
    // The preview image is read whole from a bundled resource, if there, and the stream closed.
    InputStream is = getClass().getResourceAsStream("E615_012.jpg");
    Toolkit tk = Toolkit.getDefaultToolkit();
    // A missing resource or a read error leaves m_Image null.
    if (is != null)
    try (is) {

        byte[] imgbytes = is.readAllBytes();
        m_Image = tk.createImage(imgbytes);
    } catch (IOException e) {
    }
  }

  public void appInit()
  {
    appFrame = new APPFRAME(this);
    appFrame.setName("TermAppFrame");
    m_AuthentFrame = new AUTFRAME(appFrame);
    m_AuthentFrame.initFrame();
  }

  private void usePageParams()
  {
    String TermCtrlParamVal, BackgroundParamVal;
    TermCtrlParamVal = getParameter(TermCtrlPortParam);
    BackgroundParamVal = getParameter(this.BackgroundParam);
       // set values to default if parameters are unspecified in HTML page
    if (TermCtrlParamVal == null)
      m_TermCtrlPort = Integer.decode(DefaultTermCtrl).intValue();
    else
      m_TermCtrlPort = Integer.decode(TermCtrlParamVal).intValue();

    if (BackgroundParamVal == null)
      m_BackgroundColor = stringToColor(DefaultBackgroundColor);
    else
      m_BackgroundColor = stringToColor(BackgroundParamVal);
  }

  public int GetTermCtrlPort()
  {
    return m_TermCtrlPort;
  }

  //Initialize the applet
   public void init()
   {
     // Parameters are read first because initForm sets the background from m_BackgroundColor.
     usePageParams();
     initForm();
   }

 /**
  * Takes the first six characters as RRGGBB hex pairs, so "00FF00" gives r=0, g=255, b=0. Extra
  * characters are ignored, fewer than six throw StringIndexOutOfBoundsException, and non-hex
  * digits throw NumberFormatException.
  */
 private Color stringToColor(String param)
 {

    int r = Integer.decode(new StringBuffer("0x").append(param.substring(0,2)).toString()).intValue();
    int g = Integer.decode(new StringBuffer("0x").append(param.substring(2,4)).toString()).intValue();
    int b = Integer.decode(new StringBuffer("0x").append(param.substring(4,6)).toString()).intValue();
    return new Color(r,g,b);
 }

}
