/**
 * Frame type codes Empty, Raw, Text and Command are consecutive ints 0 to 3, and valid accepts
 * exactly that range.
 */
public class FRMTYPE 
{
public final static int Empty = 0;
public final static int Raw = 1;
public final static int Text = 2;
public final static int Command = 3;

  public static boolean valid(int type)
  {
    if ( (type >= Empty) && (type <= Command) )
    	return true;
    else
    	return false;
  }

}
