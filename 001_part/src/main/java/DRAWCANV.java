/*
 * Paints a terminal view on a component. Until the frame reports its image loaded, it shows a
 * loading message. After that it draws the frame's full image, then the screen image at the screen
 * origin, and, when the frame's flag equals 1, a 32x32 symbol near the screen's top-right corner.
 * The key and mouse listeners are attached in the constructor. update is overridden so each
 * repaint draws straight over the old content.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

public class DRAWCANV extends Component
{
public int cnt=5;

public APPFRAME m_appFrame;

public int m_maxWidth;
public int m_maxHeight;
public boolean bPaintTerm=true;
public Image m_offScreenImage;
public boolean bRequestFocus=true;

public DRAWCANV(APPFRAME appFrame)
	{
	this.m_appFrame = appFrame;
	this.addMouseListener(new APFRMMLI());
	this.setName("TerminalCanvas");
	addKeyListener(new APPKEYLI());
	// A fixed preferred size is reported by getPreferredSize, whatever the loaded image's size.
	m_maxWidth = 851;
	m_maxHeight = 724;	
	}


// Overridden so the component is not cleared before painting
public void update (Graphics g)
{
}


public void paint(Graphics g)
{
   if (!m_appFrame.m_ImageLoaded) 
   	{
		g.drawString("Loading image...",20,20);
		cnt=0;
		cnt++;
      }
   else
      {
      // Focus is requested once, on the first paint after loading, so key events reach this
      // canvas.
      if (bRequestFocus)
          {
          requestFocus();
          bRequestFocus =false;
          }
      
      // Draw whole image
      g.drawImage(m_appFrame.m_Image,0,-2,this);

      // Draw terminal screen 
      g.drawImage(m_appFrame.m_ScreenImage,m_appFrame.m_ScreenMinX,
                        m_appFrame.m_ScreenMinY,this);

      // Draw the 32x32 alarm symbol in the top right corner of the screen
      if (m_appFrame.m_ShowAlmSym == 1)
      	{
      	for (int j=0; j<32; j ++)
        	for (int i=0; i<32; i ++)
          	{
          	int pix = m_appFrame.m_bellpix[i + 32*j];
          	// A value of -1 marks a transparent pixel, which keeps the screen image below it.
          	if (pix != -1)
          	 	{
               g.setColor(new Color(pix));
               // Each pixel is a line from x to x+1. For i 0..31, x runs from ScreenWidth-33 to
               // ScreenWidth-2 past the screen origin, and y starts 2 below the screen top.
               g.drawLine(m_appFrame.m_ScreenMinX + m_appFrame.m_ScreenWidth - 33 + i, m_appFrame.m_ScreenMinY + 2 + j,
               		       m_appFrame.m_ScreenMinX + m_appFrame.m_ScreenWidth - 33 + i + 1, m_appFrame.m_ScreenMinY + 2 + j);
               }
    			}
         }
      }
      
}//main paint method

public Dimension getPreferredSize()
{
return new Dimension(m_maxWidth,m_maxHeight);
}

}
