//  Command codes of the terminal remote protocol.

public class CMDTYPE
{
  /**
   * Codes are contiguous from 0; StringToValue, valid and ValueToString all hard-code this
   * numbering and must be kept in step with these constants.
   */
  public static final int None = 0;
  public static final int Challenge = 1;
  public static final int Response = 2;
  public static final int Accept = 3;
  public static final int Reject = 4;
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

  public CMDTYPE()
  {
  }

  /**
   * Maps a protocol command name to its code; matching is exact and case-sensitive. Any unknown
   * name yields 0 (None), as does a null-free empty string; a null argument throws.
   */
  public static int StringToValue(String s)
  {
    int i = 0;
    if(s.compareTo("CHALLENGE") == 0)
      i = 1;
    else
    if(s.compareTo("RESPONSE") == 0)
      i = 2;
    else
    if(s.compareTo("ACCEPT") == 0)
      i = 3;
    else
    if(s.compareTo("REJECT") == 0)
      i = 4;
    else
    if(s.compareTo("APPL_RUN") == 0)
      i = 5;
    else
    if(s.compareTo("APPL_SCR_UPDATE") == 0)
      i = 6;
    else
    if(s.compareTo("APPL_SCRDATA_END") == 0)
      i = 7;
    else
    if(s.compareTo("APPL_KEYDOWN") == 0)
      i = 8;
    else
    if(s.compareTo("APPL_CURSOR_DATA") == 0)
      i = 9;
    else
    if(s.compareTo("APPL_TOUCHDOWN") == 0)
      i = 10;
    else
    if(s.compareTo("APPL_NO_SCRDATA") == 0)
      i = 11;
    else
    if(s.compareTo("APPL_SCRUPD_FULL") == 0)
      i = 12;
    else
    if(s.compareTo("APPL_UPD_REGION") == 0)
      i = 13;
    else
    if(s.compareTo("APPL_DELAY_UPD") == 0)
      i = 14;
    else
    if(s.compareTo("APPL_CHK_ENABLED") == 0)
      i = 15;
    else
    if(s.compareTo("APPL_GET_ID") == 0)
      i = 16;
    else
    if(s.compareTo("APPL_EXIT") == 0)
      i = 17;
    else
    if(s.compareTo("APPL_GET_ORIENT") == 0)
      i = 18;
    return i;
  }

  /**
   * Accepts 0..18 inclusive, so None counts as valid; widen the upper bound when a command code is
   * added after Applet_Get_Orient.
   */
  public static boolean valid(int i)
  {
    return i >= 0 && i <= 18;
  }

  /**
   * Inverse of StringToValue for codes 1..18; 0 and any out-of-range code return an empty string,
   * so StringToValue(ValueToString(0)) gives 0 again.
   */
  public static String ValueToString(int i)
  {
    // Left empty for codes without a name so callers never receive null.
    String s = "";
    switch(i)
    {
    case 1: // '\001'
      s = "CHALLENGE";
      break;

    case 2: // '\002'
      s = "RESPONSE";
      break;

    case 3: // '\003'
      s = "ACCEPT";
      break;

    case 4: // '\004'
      s = "REJECT";
      break;

    case 5: // '\005'
      s = "APPL_RUN";
      break;

    case 6: // '\006'
      s = "APPL_SCR_UPDATE";
      break;

    case 7: // '\007'
      s = "APPL_SCRDATA_END";
      break;

    case 8: // '\b'
      s = "APPL_KEYDOWN";
      break;

    case 9: // '\t'
      s = "APPL_CURSOR_DATA";
      break;

    case 10: // '\n'
      s = "APPL_TOUCHDOWN";
      break;

    case 11: // '\013'
      s = "APPL_NO_SCRDATA";
      break;

    case 12: // '\f'
      s = "APPL_SCRUPD_FULL";
      break;

    case 13: // '\r'
      s = "APPL_UPD_REGION";
      break;

    case 14: // '\016'
      s = "APPL_DELAY_UPD";
      break;

    case 15: // '\017'
      s = "APPL_CHK_ENABLED";
      break;

    case 16: // '\020'
      s = "APPL_GET_ID";
      break;

    case 17: // '\021'
      s = "APPL_EXIT";
      break;

    case 18: // '\022'
      s = "APPL_GET_ORIENT";
      break;
    }
    return s;
  }
}
