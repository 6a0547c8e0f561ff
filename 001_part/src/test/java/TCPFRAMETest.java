import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TCPFRAMETest
{
	/** Builds a frame and reads it back as the applet's reader hands it on: without its newline. */
	static TCPFRAME ReadBack(int type, String data, int command)
	{
		TCPFRAME built = new TCPFRAME();
		assertTrue(built.CreateFrame(type, data, command));
		String wire = built.m_Frame.toString();
		TCPFRAME read = new TCPFRAME();
		assertTrue(read.CreateFrame(type == FRMTYPE.Raw ? wire : wire.substring(0, wire.length() - 1)));
		assertEquals(type, read.GetFrameType());
		return read;
	}

	@Test
	public void FramesReadBackAsBuilt()
	{
		assertEquals(CMDTYPE.Applet_Get_Orient, ReadBack(FRMTYPE.Command, "", CMDTYPE.Applet_Get_Orient).GetCommandType());
		assertEquals("T-1 terminal", ReadBack(FRMTYPE.Text, "T-1 terminal", 0).GetFrameData());
		// 303 bytes: length bytes 0x01 0x2F, high byte first
		String raw = "\0\u0001\u000f" + "x".repeat(300);
		TCPFRAME built = new TCPFRAME();
		built.CreateFrame(FRMTYPE.Raw, raw, 0);
		assertEquals("RDATA:\u0001\u002f", built.m_Frame.substring(0, 8));
		assertEquals(raw, ReadBack(FRMTYPE.Raw, raw, 0).GetFrameData());
	}

	@Test
	public void UnknownCommandIsRefused()
	{
		TCPFRAME frame = new TCPFRAME();
		assertFalse(frame.CreateFrame("CMD:APPL_REBOOT"));
		assertEquals(FRMTYPE.Empty, frame.GetFrameType());
		assertFalse(frame.CreateFrame(FRMTYPE.Command, "", 99));
	}
}
