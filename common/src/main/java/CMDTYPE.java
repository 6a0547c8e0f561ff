//  Command codes of the terminal remote protocol.

public class CMDTYPE
{
  /**
   * Codes are contiguous from 0, which valid relies on; StringToValue and ValueToString must
   * name each new constant.
   */
  public static final int None = 0;
  public static final int Challenge = 1;
  public static final int Response = 2;
  public static final int Accept = 3;
  public static final int Reject = 4;
  /**
   * Wire names shorten the constant names, so Applet_Run is sent as "APPL_RUN" and
   * Applet_ScreenUpdate as "APPL_SCR_UPDATE".
   */
  public static final int Applet_Run = 5;
  public static final int Applet_ScreenUpdate = 6;
  public static final int Applet_ScrData_End = 7;
  public static final int Applet_KeyDown = 8;
  public static final int Applet_Cursor_Data = 9;
  public static final int Applet_TouchDown = 10;
  public static final int Applet_No_ScrData = 11;
  public static final int Applet_ScrUpd_Full = 12;
  public static final int Applet_Upd_Region = 13;
  public static final int Applet_Delay_Upd = 14;
  public static final int Applet_Chk_Enabled = 15;
  public static final int Applet_Get_ID = 16;
  public static final int Applet_Exit = 17;
  public static final int Applet_Get_Orient = 18;

  /**
   * Holds no state; every member is static.
   */
  public CMDTYPE()
  {
  }

  /**
   * Returns the code whose wire name equals s exactly, with case counting. "APPL_EXIT" gives 17,
   * while "appl_exit" or any unknown text stays None. A null s throws NullPointerException.
   */
  public static int StringToValue(String s)
  {
    int i = None;
    // compareTo returning 0 means the strings are equal, so each test is an exact match; the names
    // are distinct, so at most one branch can match.
    if(s.compareTo("CHALLENGE") == 0)
      i = Challenge;
    else
    if(s.compareTo("RESPONSE") == 0)
      i = Response;
    else
    if(s.compareTo("ACCEPT") == 0)
      i = Accept;
    else
    if(s.compareTo("REJECT") == 0)
      i = Reject;
    else
    if(s.compareTo("APPL_RUN") == 0)
      i = Applet_Run;
    else
    if(s.compareTo("APPL_SCR_UPDATE") == 0)
      i = Applet_ScreenUpdate;
    else
    if(s.compareTo("APPL_SCRDATA_END") == 0)
      i = Applet_ScrData_End;
    else
    if(s.compareTo("APPL_KEYDOWN") == 0)
      i = Applet_KeyDown;
    else
    if(s.compareTo("APPL_CURSOR_DATA") == 0)
      i = Applet_Cursor_Data;
    else
    if(s.compareTo("APPL_TOUCHDOWN") == 0)
      i = Applet_TouchDown;
    else
    if(s.compareTo("APPL_NO_SCRDATA") == 0)
      i = Applet_No_ScrData;
    else
    if(s.compareTo("APPL_SCRUPD_FULL") == 0)
      i = Applet_ScrUpd_Full;
    else
    if(s.compareTo("APPL_UPD_REGION") == 0)
      i = Applet_Upd_Region;
    else
    if(s.compareTo("APPL_DELAY_UPD") == 0)
      i = Applet_Delay_Upd;
    else
    if(s.compareTo("APPL_CHK_ENABLED") == 0)
      i = Applet_Chk_Enabled;
    else
    if(s.compareTo("APPL_GET_ID") == 0)
      i = Applet_Get_ID;
    else
    if(s.compareTo("APPL_EXIT") == 0)
      i = Applet_Exit;
    else
    if(s.compareTo("APPL_GET_ORIENT") == 0)
      i = Applet_Get_Orient;
    // Unknown names and the empty string both come back as None (0), the same value ValueToString
    // maps to an empty string.
    return i;
  }

  /**
   * Accepts 0 to 18 inclusive, so 18 is valid while -1 and 19 are not.
   */
  public static boolean valid(int i)
  {
    return i >= None && i <= Applet_Get_Orient;
  }

  /**
   * Reverses StringToValue for codes 1 to 18. None and any code outside the switch keep the empty
   * string, so ValueToString(6) is "APPL_SCR_UPDATE" and ValueToString(42) is "".
   */
  public static String ValueToString(int i)
  {
    String s = "";
    switch(i)
    {
    case Challenge:
      s = "CHALLENGE";
      break;

    case Response:
      s = "RESPONSE";
      break;

    case Accept:
      s = "ACCEPT";
      break;

    case Reject:
      s = "REJECT";
      break;

    case Applet_Run:
      s = "APPL_RUN";
      break;

    case Applet_ScreenUpdate:
      s = "APPL_SCR_UPDATE";
      break;

    case Applet_ScrData_End:
      s = "APPL_SCRDATA_END";
      break;

    case Applet_KeyDown:
      s = "APPL_KEYDOWN";
      break;

    case Applet_Cursor_Data:
      s = "APPL_CURSOR_DATA";
      break;

    case Applet_TouchDown:
      s = "APPL_TOUCHDOWN";
      break;

    case Applet_No_ScrData:
      s = "APPL_NO_SCRDATA";
      break;

    case Applet_ScrUpd_Full:
      s = "APPL_SCRUPD_FULL";
      break;

    case Applet_Upd_Region:
      s = "APPL_UPD_REGION";
      break;

    case Applet_Delay_Upd:
      s = "APPL_DELAY_UPD";
      break;

    case Applet_Chk_Enabled:
      s = "APPL_CHK_ENABLED";
      break;

    case Applet_Get_ID:
      s = "APPL_GET_ID";
      break;

    case Applet_Exit:
      s = "APPL_EXIT";
      break;

    case Applet_Get_Orient:
      s = "APPL_GET_ORIENT";
      break;
    }
    return s;
  }
}
