import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The terminal window. Owns the connection to the terminal, the layout of the running part
 * (terminal.txt), its picture, the screen image and the state the screen thread reads into it.
 */
public class APPFRAME extends Frame
{
	public TERMAPPL m_parent;
	public SCRUPDTH m_ScrThread;
	public TextField m_tfEditScrUpdInterval;
	// Raised until the next full screen update is received; the first update is a full one.
	public volatile boolean m_Refresh = true;
	public boolean m_ImageLoaded;
	// The picture holds its observer only weakly, so the frame keeps it for as long as it lives.
	private IMGOBSER m_ImageObserver = new IMGOBSER(this);
	public boolean m_RemoteEnabled;
	public boolean m_PortraitMode;
	public Image m_Image;
	public Image m_ScreenImage;
	public MemoryImageSource m_ScreenSource;
	public int m_ScreenPix[];
	public int m_ScreenMinX, m_ScreenMinY, m_ScreenWidth, m_ScreenHeight;
	public int m_ShowAlmSym;
	/**
	 * 32 by 32 is 1024 pixels, filled by the PixelGrabber in initAppFrame.
	 */
	public int m_bellpix[] = new int[32*32];
	public int m_GraphicBlock, m_TerminalMode, m_CursorUpdate;
	public int m_CursorX1, m_CursorY1, m_CursorX2, m_CursorY2;
	public int m_CursorColor, m_CursorThickness;
	public int color_map[] = {0x000000, 0x0000AA, 0x00AA00, 0x00AAAA, 0xAA0000, 0xAA00AA, 0xAA5500, 0xAAAAAA,
		0x555555, 0x5555FF, 0x55FF55, 0x55FFFF, 0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF};
	/**
	 * Keys are kept in terminal.txt order. When keys overlap, the first one listed gets the press.
	 */
	public Vector m_TermLeds = new Vector();
	public Vector m_TermKeys = new Vector();
	public DRAWCANV m_Canvas;

	private Socket m_Socket;
	private DataInputStream m_In;
	private OutputStream m_Out;

	public APPFRAME(TERMAPPL parent)
	{
		m_parent = parent;
	}

	/**
	 * Opens a new connection to the terminal on the applet's host, closing any earlier one.
	 */
	public void Connect() throws IOException
	{
		// Each login try reconnects, so an earlier socket is closed first.
		if (m_Socket != null)
			m_Socket.close();
		// The terminal is reached on the host the applet was loaded from.
		m_Socket = new Socket(m_parent.getCodeBase().getHost(), m_parent.GetTermCtrlPort());
		m_In = new DataInputStream(m_Socket.getInputStream());
		m_Out = m_Socket.getOutputStream();
	}

	/**
	 * Sends a command, followed by a text frame when text is given. Synchronized because the AWT
	 * thread and the screen thread both send; a failed send shows up in the next read.
	 */
	public synchronized void SendFrames(int command, String text)
	{
		TCPFRAME frame = new TCPFRAME();
		frame.CreateFrame(FRMTYPE.Command, "", command);
		// The command frame goes first, and both frames are written in a single call.
		StringBuffer frames = new StringBuffer(frame.m_Frame.toString());
		if (text != null)
		{
			frame.CreateFrame(FRMTYPE.Text, text, 0);
			frames.append(frame.m_Frame);
		}
		try
		{
			// ISO-8859-1 maps each char below 256 to one byte, so raw data passes through
			// unchanged.
			m_Out.write(frames.toString().getBytes("ISO-8859-1"));
			m_Out.flush();
		}
		catch (IOException e)
		{
		}
	}

	/**
	 * Reads one frame: a raw frame by its two length bytes, any other up to the newline, which is
	 * stripped.
	 */
	public TCPFRAME ReadFrame() throws IOException
	{
		StringBuffer buff = new StringBuffer();
		int c;
		// Non-raw frames end at a newline. readUnsignedByte throws EOFException once the terminal
		// closes.
		while ((c = m_In.readUnsignedByte()) != '\n')
		{
			buff.append((char)c);
			// This matches only when the first six bytes are RDATA:. Raw data may contain
			// newlines, so it is read by its length instead.
			if (buff.toString().equals("RDATA:"))
			{
				// Two length bytes, high byte first, giving 0 to 65535. readFully waits for all of
				// the data or throws EOFException.
				int len = m_In.readUnsignedShort();
				byte data[] = new byte[len];
				m_In.readFully(data);
				// The length is put back as two chars, high byte first, because TCPFRAME parses
				// them. For example, 303 becomes 0x01 0x2F.
				buff.append((char)(len >> 8)).append((char)(len & 0xff)).append(new String(data, "ISO-8859-1"));
				break;
			}
		}
		TCPFRAME frame = new TCPFRAME();
		frame.CreateFrame(buff.toString());
		return frame;
	}

	public void initAppFrame()
	{
		try
		{
			// Each query is followed by exactly one frame read. APPL_RUN gets no answer, so
			// nothing is read after it.
			SendFrames(CMDTYPE.Applet_Run, null);
			SendFrames(CMDTYPE.Applet_Get_ID, null);
			setTitle(ReadFrame().GetFrameData());
			SendFrames(CMDTYPE.Applet_Get_Orient, null);
			// Any answer other than "P" means landscape.
			m_PortraitMode = ReadFrame().GetFrameData().equals("P");
			SendFrames(CMDTYPE.Applet_Chk_Enabled, null);
			m_RemoteEnabled = (ReadFrame().GetCommandType() == CMDTYPE.Accept);

			// Layout lines are "screen x y w h", "key" with two words and four numbers, or "led x
			// y". Every line needs at least one token, and other kinds are skipped.
			BufferedReader layout = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("terminal.txt")));
			String line;
			while ((line = layout.readLine()) != null)
			{
				StringTokenizer item = new StringTokenizer(line);
				String kind = item.nextToken();
				if (kind.equals("screen"))
				{
					m_ScreenMinX = Integer.parseInt(item.nextToken());
					m_ScreenMinY = Integer.parseInt(item.nextToken());
					m_ScreenWidth = Integer.parseInt(item.nextToken());
					m_ScreenHeight = Integer.parseInt(item.nextToken());
				}
				else if (kind.equals("key"))
					m_TermKeys.addElement(new TERMKEY(item.nextToken(), item.nextToken(), Integer.parseInt(item.nextToken()),
						Integer.parseInt(item.nextToken()), Integer.parseInt(item.nextToken()), Integer.parseInt(item.nextToken())));
				else if (kind.equals("led"))
					m_TermLeds.addElement(new TERMLED(Integer.parseInt(item.nextToken()), Integer.parseInt(item.nextToken())));
			}

			// Reads the 32 by 32 bell picture into m_bellpix with a row stride of 32.
			new PixelGrabber(Toolkit.getDefaultToolkit().createImage(getClass().getResource("bell.gif")), 0, 0, 32, 32, m_bellpix, 0, 32).grabPixels();
		}
		catch (IOException | InterruptedException e)
		{
			m_parent.showStatus("Terminal connection lost");
		}
		m_Image = Toolkit.getDefaultToolkit().createImage(getClass().getResource("terminal.jpg"));
		prepareImage(m_Image, m_ImageObserver);

		// If the connection was lost before the layout was read, width and height are still 0 and
		// the screen image is empty.
		m_ScreenPix = new int[m_ScreenWidth * m_ScreenHeight];
		m_ScreenSource = new MemoryImageSource(m_ScreenWidth, m_ScreenHeight, m_ScreenPix, 0, m_ScreenWidth);
		// Being animated, the image picks up later newPixels calls after m_ScreenPix changes.
		m_ScreenSource.setAnimated(true);
		m_ScreenImage = createImage(m_ScreenSource);

		m_Canvas = new DRAWCANV(this);
		add(m_Canvas);

		MENUALIS menuListener = new MENUALIS(this);
		Menu menu = new Menu("Terminal");
		String items[] = {"Set screen update interval", "Refresh", "About terminal applet"};
		for (int i = 0; i < items.length; i++)
		{
			MenuItem item = new MenuItem(items[i]);
			item.addActionListener(menuListener);
			menu.add(item);
		}
		MenuBar menuBar = new MenuBar();
		menuBar.add(menu);
		setMenuBar(menuBar);
		pack();

		// Started last, once the image, the canvas and the menu exist.
		m_ScrThread = new SCRUPDTH(this);
		m_ScrThread.start();
	}

	/**
	 * Tells the terminal the session ends, and closes the sending side only: closing the socket
	 * while an update is still arriving would reset the connection before the terminal reads
	 * APPL_EXIT. The terminal then closes, which ends the screen thread's reads.
	 */
	public void TermCtrlExit()
	{
		SendFrames(CMDTYPE.Applet_Exit, null);
		try
		{
			m_Socket.shutdownOutput();
		}
		catch (IOException e)
		{
		}
	}

	public void SetScreenUpdateInterval()
	{
		Dialog dlg = new Dialog(this, "Set screen update interval");
		dlg.setLayout(new FlowLayout());
		dlg.add(new Label("Screen update interval (seconds):"));
		// Shown in seconds at 50 ticks per second, so 100 shows as 2. Integer division drops any
		// fraction.
		m_tfEditScrUpdInterval = new TextField(String.valueOf(m_ScrThread.m_UpdateInterval / 50), 6);
		dlg.add(m_tfEditScrUpdInterval);
		AddButton(dlg, "OK", "SetScrUpdIntervalDlgOk");
		AddButton(dlg, "Cancel", "SetScrUpdIntervalDlgCancel");
		dlg.pack();
		dlg.show();
	}

	public void AboutTerminalApplet()
	{
		Dialog dlg = new Dialog(this, "About terminal applet");
		dlg.setLayout(new FlowLayout());
		dlg.add(new Label("Terminal remote-control applet"));
		AddButton(dlg, "OK", "AboutDlgOk");
		dlg.pack();
		dlg.show();
	}

	/**
	 * Adds a button straight to the dialog, as OKBMOLIS takes the button's parent for its dialog.
	 */
	public static void AddButton(Dialog dlg, String label, String name)
	{
		Button button = new Button(label);
		button.setName(name);
		button.addMouseListener(new OKBMOLIS());
		dlg.add(button);
	}
}
