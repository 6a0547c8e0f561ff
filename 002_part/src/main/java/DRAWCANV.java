/*
 * Draws the terminal view for an APPFRAME. Until the frame's m_ImageLoaded flag is set it shows
 * only a loading text. After that, each paint lays down the background image, then the screen
 * image at the frame's screen origin, then, when m_ShowAlmSym is 1, a 32x32 bell near the screen's
 * top right corner.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

//  This class serves for drawing image on the screen.

public class DRAWCANV extends Component {
    public APPFRAME m_appFrame;
    public  int m_maxWidth;
    public  int m_maxHeight;
    public Image m_offScreenImage;
    public boolean bRequestFocus = true;
    public int cnt = 5;
    public boolean bPaintTerm = true;
    public int m_TermImgXPosOffset = 0;

    public DRAWCANV(APPFRAME appFrame) {
        super();
        m_appFrame = appFrame;
        addMouseListener(new APFRMMLI());
        setName("TerminalCanvas");
        addKeyListener(new APPKEYLI());
        // Portrait gives 425x566 and landscape 568x420, and getPreferredSize reports these to the
        // layout.
        if(m_appFrame.m_PortraitMode)
            {
              m_maxWidth = 425;
              m_maxHeight = 566;
            }
        else
            {
              m_maxWidth = 568;
              m_maxHeight = 420;
            }
     }


    public void paint(Graphics g) {
        Color bellcolor;

        if(!m_appFrame.m_ImageLoaded)
        {
            g.drawString("Loading image...",20,20);
            cnt = 0;
            cnt++;
            return;
        }

        // Focus is asked for once, on the first paint after loading, so the key listener receives
        // keys; clearing the flag stops the request from repeating.
        if(bRequestFocus)
        {
            requestFocus();
            bRequestFocus = false;
        }
        g.drawImage(m_appFrame.m_Image,m_TermImgXPosOffset,-2,this);
        g.drawImage(m_appFrame.m_ScreenImage,m_appFrame.m_ScreenMinX,m_appFrame.m_ScreenMinY,this);

        // 32x32 alarm bell symbol in the top right corner of the screen area
        if(m_appFrame.m_ShowAlmSym == 1)
        {
            for(int y = 0;y < 32;y++)
                for(int x = 0;x < 32;x++)
                {
                   // Entries of -1 are skipped, leaving the screen image visible there; the others
                   // are RGB colors stored row by row, 32 to a row.
                   if(m_appFrame.m_bellpix[y*32+x] != -1)
                   {
                      bellcolor = new Color(m_appFrame.m_bellpix[y*32+x]);
                      g.setColor(bellcolor);
                      // The bell's left edge is 33 pixels inside the screen's right edge, so x =
                      // 31 lands at ScreenMinX + ScreenWidth - 2 and y = 0 at ScreenMinY + 2.
                      g.drawLine(m_appFrame.m_ScreenMinX + m_appFrame.m_ScreenWidth - 33 + x,
                                 m_appFrame.m_ScreenMinY + 2 + y,
                                 m_appFrame.m_ScreenMinX + m_appFrame.m_ScreenWidth - 33 + x + 1,
                                 m_appFrame.m_ScreenMinY + 2 + y);
        }
      }
    }
  }

  /**
   * Left empty, so a call to update draws nothing; all drawing goes through paint.
   */
  public void update(Graphics g) {
  }

    public Dimension getPreferredSize() {
        return new Dimension(m_maxWidth, m_maxHeight);
    }
}
