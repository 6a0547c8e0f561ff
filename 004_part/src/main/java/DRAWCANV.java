/*
 * Paints the terminal picture from state held in an APPFRAME: a placeholder text until its image
 * has loaded, then the background image, the screen image, a cursor and the LEDs. The cursor is an
 * outline when the graphic-block, terminal-mode and cursor-update flags are all 1, or a dot when
 * graphic-block is 0 and cursor-update is 1. Mouse and key listeners are attached at construction.
 * Keyboard focus is requested on the first paint after loading.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

public class DRAWCANV extends Component {
	public APPFRAME        m_appFrame;
	public int             	m_maxWidth;
	public int			m_maxHeight;
	public Image           	m_offScreenImage;

	/**
	 * Starts true so focus is requested on the first paint after the image loads, then cleared so
	 * later repaints leave focus alone.
	 */
	public boolean bRequestFocus;
	public int cnt = 5;
        public boolean bPaintTerm  = true;

        
        public DRAWCANV(APPFRAME parent) {
        	bRequestFocus		= true;
        	m_appFrame 		= parent;
        
                addMouseListener(new APFRMMLI());
                setName("TerminalCanvas");
                addKeyListener(new APPKEYLI());
        
                // These are the dimensions getPreferredSize reports to the layout.
                m_maxWidth=400;
                m_maxHeight=413;
        }

        // Paint the TERMINAL image and the leds
        public void paint(Graphics g) {

            // Until the frame's image is loaded only the placeholder text is drawn, with no cursor
            // or LEDs.
            if(!m_appFrame.m_ImageLoaded) {
                g.drawString("Loading image...",20,20);
                cnt = 0;
		cnt++;
            } else {
		if (bRequestFocus) {
			requestFocus();
			bRequestFocus=false;
		}
            	g.drawImage(m_appFrame.m_Image, 0,-2, this);
                
            	// Drawn after the background so it overlays it; cursor coordinates below are
            	// offset by the same ScreenMinX and ScreenMinY.
            	g.drawImage(m_appFrame.m_ScreenImage, m_appFrame.m_ScreenMinX, m_appFrame.m_ScreenMinY, this);
            
            	// Width and height are the corner differences, so CursorX1 10 and CursorX2 18 give
            	// width 8 at x ScreenMinX + 10.
            	if ((m_appFrame.m_GraphicBlock == 1) &&
               	(m_appFrame.m_TerminalMode == 1) &&
                 	(m_appFrame.m_CursorUpdate == 1)){

              		// draw cursor line frame at CursorX1
                	g.setColor(
				new Color(m_appFrame.color_map[0])
			);
                	g.drawRect(
				m_appFrame.m_CursorX1 + m_appFrame.m_ScreenMinX,
                   		m_appFrame.m_CursorY1 + m_appFrame.m_ScreenMinY,
                   		m_appFrame.m_CursorX2 - m_appFrame.m_CursorX1,
                   		m_appFrame.m_CursorY2 - m_appFrame.m_CursorY1);
            	}
            	// This dot always has a fixed 8 by 8 size and ignores CursorX2 and CursorY2.
            	if ((m_appFrame.m_GraphicBlock == 0) &&
               	(m_appFrame.m_CursorUpdate == 1)){
              		// draw cursor dot at CursorX1
                	g.setColor(new Color(0x000000));
                	g.fillRect(
				m_appFrame.m_ScreenMinX + m_appFrame.m_CursorX1,
                   		m_appFrame.m_ScreenMinY + m_appFrame.m_CursorY1,
                   		8, 8);
            	}
            	// A value of 1 or 3 draws green and 2 draws red; any other value draws nothing.
            	// Each 5 by 5 mark starts 2 pixels left and up, so it is centred on GetX and GetY.
            	for(int i = 0; i < m_appFrame.m_TermLeds.size(); i++){
                	TERMLED ltermled = (TERMLED)m_appFrame.m_TermLeds.elementAt(i);
                	if( (ltermled.GetVal() == 1) ||
                    		(ltermled.GetVal() == 3)){
                    			g.setColor(new Color(0x00ff00));
                   			 g.fillRoundRect(ltermled.GetX() - 2,
							ltermled.GetY() - 2,
							5,5,
							3,3);
				}
				else if(ltermled.GetVal() == 2){
					g.setColor(new Color(0xff0000));
					g.fillRoundRect(ltermled.GetX() - 2,
							ltermled.GetY() - 2,
							5,5,
							3,3);
				}

            	}
            }      
        } // paint

	// Prevents flicker
	public void update(Graphics g) {
    	}

	// Set the default size
	public Dimension getPreferredSize() {
    		return new Dimension(m_maxWidth, m_maxHeight);
	}

} // DRAWCANV
