/**
 * Builds and parses string frames made of a prefix ("CMD:", "ADATA:" or "RDATA:") and a payload,
 * kept whole in m_Frame. The frame type, command, total length and data offset are tracked
 * alongside it. One CreateFrame parses a received string, and the other builds an outgoing frame
 * from a type, payload and command. Both start with ClearFrame and call it again on failure, so a
 * failed call leaves an Empty frame with zero lengths. GetFrameData then slices the payload out
 * using the stored offset and total length.
 */
public class TCPFRAME 
{
private int m_FrameType = FRMTYPE.Empty;
private int m_CommandType = CMDTYPE.None;
private long m_lFrameLength;
private long m_lFrameDataLength;
private long m_lFrameDataOffset;
public StringBuffer m_Frame = new StringBuffer();

public static int ParseFrameType(String buff)
{
  // The prefixes cannot overlap, so the order of checks does not matter. Any other text, including
  // an empty string, gives Empty.
  if (buff.startsWith("CMD:"))
    return FRMTYPE.Command;
  else if (buff.startsWith("ADATA:"))
    return FRMTYPE.Text;
  else if (buff.startsWith("RDATA:"))
    return FRMTYPE.Raw;
  else
    return FRMTYPE.Empty;
}

public int GetCommandType() 
{
  return m_CommandType;
}

public String GetFrameData()
{
  // After ClearFrame the buffer, offset and length are all zero, so this returns an empty string.
  return (m_Frame.toString().substring((int)m_lFrameDataOffset,(int)m_lFrameLength));
}

public int GetFrameType() 
{
  return m_FrameType;
}

boolean CreateFrame(String buff)
{
  ClearFrame();

  m_lFrameLength = buff.length();
  switch (ParseFrameType(buff))
  {
    case FRMTYPE.Raw:
      m_FrameType = FRMTYPE.Raw;
      // An offset of 8 skips "RDATA:" plus two length characters. The data length is derived from
      // the total length, and those length characters are not read, so a 10-character frame yields
      // 2 data characters.
      m_lFrameDataOffset = 8;
      m_lFrameDataLength = m_lFrameLength - m_lFrameDataOffset;
    break;
    case FRMTYPE.Text:
      m_FrameType = FRMTYPE.Text;
      m_lFrameDataOffset = 6;
      m_lFrameDataLength = m_lFrameLength - m_lFrameDataOffset;
    break;
    case FRMTYPE.Command:
      m_lFrameDataOffset = 4;
      m_lFrameDataLength = m_lFrameLength - m_lFrameDataOffset;
      m_CommandType = CMDTYPE.None;

      // The command name runs from after "CMD:" to the end. An unknown name (None) leaves the frame
      // Empty, so it is rejected.
      m_CommandType  = CMDTYPE.StringToValue(buff.substring((int)m_lFrameDataOffset,(int)m_lFrameLength));

      m_FrameType = (m_CommandType != CMDTYPE.None) ? FRMTYPE.Command:FRMTYPE.Empty;
    break;

  }
  if (m_FrameType != FRMTYPE.Empty)
    {
    m_Frame.append(buff);
    return true;
    }

  ClearFrame();

  return false;
}

boolean CreateFrame (int TypeOfFrame, String buff, int TypeOfCommand)
{
  boolean bCreate = false;
  ClearFrame();

  switch (TypeOfFrame)
  {
  case FRMTYPE.Raw:
    m_FrameType = FRMTYPE.Raw;
    m_lFrameDataOffset = 8;
    m_lFrameDataLength = buff.length();
    if (m_lFrameDataLength > 0)
      {
      // The total length counts the 8-character header. For example, 300 payload characters give
      // 308, with length characters 1 and 44 (300 = 1*256 + 44).
      m_lFrameLength = m_lFrameDataOffset + m_lFrameDataLength;
      m_Frame.append("RDATA:");
      // two-byte data length, high byte first
      m_Frame.append((char)((m_lFrameDataLength & 0xff00) >> 8));
      m_Frame.append((char)(m_lFrameDataLength & 0xff));
      m_Frame.append(buff);
      bCreate = true;
      }

  break;
  case FRMTYPE.Text:
    m_FrameType = FRMTYPE.Text;
    m_lFrameDataOffset = 6;
    // The +1 counts the appended newline, so the check below always passes and empty text still
    // produces "ADATA:\n".
    m_lFrameDataLength = buff.length()+1;
    if (m_lFrameDataLength > 0)
      {
      m_lFrameLength = m_lFrameDataLength + m_lFrameDataOffset;
      m_Frame.append("ADATA:");
      m_Frame.append(buff);
      m_Frame.append('\n');
      bCreate = true;
      }
  break;
  case FRMTYPE.Command:
    m_FrameType = FRMTYPE.Command;
    m_lFrameDataOffset = 4;
    m_CommandType = TypeOfCommand;
    m_Frame.append("CMD:");

    String StrCmdType = CMDTYPE.ValueToString(TypeOfCommand);

    // A command with an empty name fails, and the "CMD:" already appended is discarded by
    // ClearFrame below.
    if (StrCmdType.length() > 0)
      {
      m_Frame.append(StrCmdType);
      m_Frame.append('\n');
      m_lFrameDataLength = StrCmdType.length() + 1;
      m_lFrameLength = m_lFrameDataOffset + m_lFrameDataLength;
      bCreate = true;
      }
  break;
  }//end switch

  // This also covers an unknown TypeOfFrame, which matches no case.
  if (bCreate != true)
    ClearFrame();

    return bCreate;
}// end of method

public int GetFrameDataLength()
{
  return (int)m_lFrameDataLength;
}

void ClearFrame()
{
    // A new buffer replaces the old one, so a StringBuffer obtained earlier from m_Frame keeps its
    // contents.
    m_Frame = new StringBuffer();
    m_FrameType = FRMTYPE.Empty;
    m_CommandType = CMDTYPE.None;
    m_lFrameDataLength = 0;
    m_lFrameLength = 0;
    m_lFrameDataOffset = 0;
}

}//end of class
