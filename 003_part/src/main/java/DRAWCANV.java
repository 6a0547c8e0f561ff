/*
 * Draws a terminal view onto an AWT component from state held by the owning APPFRAME: a background
 * image, a screen image placed at the screen origin, a cursor, LED indicators and an alarm symbol.
 * Until the frame reports its image as loaded, only a loading message is drawn. Focus is requested
 * once, on the first full paint. Overriding update to skip clearing means each repaint draws
 * straight over the previous frame.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

public class DRAWCANV extends Component
{
	public APPFRAME m_appFrame;
	public int m_maxWidth;
	public int m_maxHeight;
	public int cnt = 5;
	public Image m_offScreenImage;
	public boolean bRequestFocus = true;
	public boolean bPaintTerm = true;

	public DRAWCANV(APPFRAME appFrame)
	{
		m_appFrame = appFrame;
		addMouseListener(new APFRMMLI());
		setName("TerminalCanvas");
		addKeyListener(new APPKEYLI());
		// Fixed size reported by getPreferredSize, independent of the loaded images.
		m_maxWidth = 1102;
		m_maxHeight = 812;
	}

	public void paint(Graphics g)
	{
		if (!m_appFrame.m_ImageLoaded)
		{
			g.drawString("Loading image...", 20, 20);
			cnt = 0;
			cnt++;
			return;
		}
		if (bRequestFocus)
		{
			requestFocus();
			bRequestFocus = false;
		}
		g.drawImage(m_appFrame.m_Image, 0, -2, this);
		g.drawImage(m_appFrame.m_ScreenImage, m_appFrame.m_ScreenMinX, m_appFrame.m_ScreenMinY, this);
		// The outline is drawn once per unit of thickness, each pass one pixel further out on
		// every side; a thickness of 3 gives offsets 0, -1 and -2 with widths and heights grown by
		// 0, 2 and 4.
		if (m_appFrame.m_GraphicBlock == 1 && m_appFrame.m_TerminalMode == 1 && m_appFrame.m_CursorUpdate == 1)
		{
			g.setColor(new Color(m_appFrame.color_map[m_appFrame.m_CursorColor]));
			for (int i=0; (i < m_appFrame.m_CursorThickness); i++)
			{
				g.drawRect(m_appFrame.m_CursorX1+m_appFrame.m_ScreenMinX-i, m_appFrame.m_CursorY1+m_appFrame.m_ScreenMinY-i, m_appFrame.m_CursorX2-m_appFrame.m_CursorX1+i*2,m_appFrame.m_CursorY2-m_appFrame.m_CursorY1+i*2);
			}
		}
		if (m_appFrame.m_GraphicBlock==0 && m_appFrame.m_CursorUpdate == 1)
		{
			// XOR with 0xFFFFFF inverts the RGB of the mapped colour, so 0x00FF00 becomes
			// 0xFF00FF, filled as an 8 by 8 block at the cursor's top-left.
			g.setColor(new Color(m_appFrame.color_map[m_appFrame.m_CursorColor]^ 0xFFFFFF));
			g.fillRect(m_appFrame.m_ScreenMinX+m_appFrame.m_CursorX1,m_appFrame.m_ScreenMinY+m_appFrame.m_CursorY1, 8, 8);
		}
		for (int i=0; i < m_appFrame.m_TermLeds.size(); i++)
		{
			TERMLED ltermled = (TERMLED) m_appFrame.m_TermLeds.elementAt(i);
			// Values 1 and 3 draw a green dot and 2 a red dot; any other value draws nothing. Each
			// dot is 6 by 6, centred on the LED position.
			if ((ltermled.GetVal() == 1) || (ltermled.GetVal() == 3))
			{
				g.setColor(new Color(0x00FF00));
				g.fillRoundRect(ltermled.GetX()-3, ltermled.GetY()-3, 6, 6, 4,4);
			}
			else if (ltermled.GetVal() == 2)
			{
				g.setColor(new Color(0xFF0000));
				g.fillRoundRect(ltermled.GetX()-3, ltermled.GetY()-3, 6, 6, 4,4);
			}
		}

		if (m_appFrame.m_ShowAlmSym == 1)
		{
			// m_bellpix holds 32 by 32 pixels row by row, and entries of -1 are skipped so they
			// show through. The symbol sits 33 pixels in from the screen's right edge and 2 pixels
			// down.
			for (int j=0; j < 32; j++)
				for (int i=0; i < 32; i++)
				{
					if (m_appFrame.m_bellpix[i+j*32] != -1)
					{		
						g.setColor(new Color(m_appFrame.m_bellpix[i+j*32]));
						g.drawLine(m_appFrame.m_ScreenMinX+m_appFrame.m_ScreenWidth-33+i,m_appFrame.m_ScreenMinY+2+j,m_appFrame.m_ScreenMinX+m_appFrame.m_ScreenWidth-33+i+1,m_appFrame.m_ScreenMinY+2+j);
					}
				}
		}
	}

	public void update(Graphics g) {
		// to avoid screen flickering, do not clear drawing area
	}
	
	public Dimension getPreferredSize()
	{
		return new Dimension(m_maxWidth, m_maxHeight);
	}
}
