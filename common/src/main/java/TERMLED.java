/**
 * Holds a fixed position and a current integer value that starts at zero and that callers read and
 * set.
 */
public class TERMLED
{
	private int m_x;
	private int m_y;
	private int m_value;

	public int GetY() { return m_y; }
	public int GetVal()  {return m_value;}


	public TERMLED(int x1,int y1)
	{
	 m_x = x1;
	 m_y = y1;
	 m_value = 0;
	}

	public int GetX( ) { return m_x; }

        public void SetVal( int in_val) {m_value = in_val;}

}
