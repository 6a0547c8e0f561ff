/*
 * Marks an APPFRAME's image as loaded. When a call's flags equal ALLBITS alone, it sets
 * m_ImageLoaded, the flag DRAWCANV.paint waits on, and prints the reported size. Returning true
 * keeps updates coming.
 */
import java.awt.Image;
import java.awt.image.ImageObserver;

public class IMGOBSER implements ImageObserver {
  public APPFRAME m_parent;
    public IMGOBSER(APPFRAME parent)
     {
       m_parent = parent;
     }
    public boolean imageUpdate(Image img, int infoflags,
	   int x, int y, int width, int height)
    {
    if (infoflags == ImageObserver.ALLBITS)
      {
        System.out.println("Image - complete");
        m_parent.m_ImageLoaded = true;
        StringBuffer outMessage = new StringBuffer("width: ");
        outMessage.append(width);
        outMessage.append(" height: ");
        outMessage.append(height);
        System.out.println(outMessage.toString());
      }
    return true;
    }
}
