/**
 * Holds a named, typed key on the terminal picture as a rectangle from m_x1,m_y1 to m_x2,m_y2.
 * AtKey includes the edges, so a point exactly on m_x2 still counts as a hit.
 */
public class TERMKEY
{
	private int m_x1;
	private int m_x2;
	private int m_y1;
	private int m_y2;
	public String m_name;
	public String m_KeyType;
	public boolean m_Pressed;
	
	public TERMKEY(String kname, String ktype, int kx1, int kx2, int ky1, int ky2)
	{
	 m_name = kname;
	 m_x1 = kx1;
	 m_x2 = kx2;
	 m_y1 = ky1;
	 m_y2 = ky2;
	 m_KeyType = ktype;
	 m_Pressed = false;
	}

	public boolean AtKey( int x, int y )
	{
	 boolean RetVal = false;
	 if( (x >= m_x1) && (x <= m_x2) && (y >= m_y1  ) && (y <= m_y2 ) )
	  {
	   RetVal = true;
          }
	 return RetVal;
        }
}
