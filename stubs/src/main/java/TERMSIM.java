// Stand-in for the terminal (a device), not part of the product.
//   java -cp stubs/target/classes TERMSIM <port> <password> <id> <width> <height> [P]
// Port 0 takes a free port; the port is printed. It logs in an applet by challenge and MD5
// response, keeps a 16-colour screen (one colour index a pixel) showing its id, writes each key it
// receives onto it, marks each touch with a cross, and sends the region changed since the last
// update. It prints every command it receives. Lines on its standard input set its state:
//   led <n> <value>, alarm 0|1, busy (the next update is delayed), enabled 0|1.

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.awt.image.IndexColorModel;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class TERMSIM
{
	static final int LINE = 16;
	static String m_Password, m_Id;
	static boolean m_Portrait, m_Busy, m_Enabled = true;
	static int m_Width, m_Height, m_TextX, m_TextY, m_Alarm;
	static int m_Leds[] = new int[8];
	// GraphicBlock TerminalMode CursorUpdate X1 Y1 X2 Y2 Colour Thickness
	static int m_Cursor[];
	static byte m_Pixels[];
	static Graphics2D m_Graphics;

	public static void main(String args[]) throws Exception
	{
		m_Password = args[1];
		m_Id = args[2];
		m_Width = Integer.parseInt(args[3]);
		m_Height = Integer.parseInt(args[4]);
		m_Portrait = args.length > 5 && args[5].equals("P");
		// Palette entry i is the grey i*17, so drawing in Colour(i) writes the index i.
		byte grey[] = new byte[16];
		for (int i = 0; i < 16; i++)
			grey[i] = (byte)(i * 17);
		BufferedImage screen = new BufferedImage(m_Width, m_Height, BufferedImage.TYPE_BYTE_INDEXED,
			new IndexColorModel(8, 16, grey, grey, grey));
		m_Pixels = ((DataBufferByte)screen.getRaster().getDataBuffer()).getData();
		m_Graphics = screen.createGraphics();
		m_Graphics.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 14));
		ClearScreen();

		ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
		System.out.println("TERMSIM listening on port " + server.getLocalPort());
		Thread console = new Thread(TERMSIM::ReadConsole);
		console.setDaemon(true);
		console.start();
		while (true)
		{
			Socket socket = server.accept();
			new Thread(() -> Serve(socket)).start();
		}
	}

	static Color Colour(int index)
	{
		return new Color(index * 17, index * 17, index * 17);
	}

	static void ClearScreen()
	{
		m_Graphics.setColor(Colour(1));
		m_Graphics.fillRect(0, 0, m_Width, m_Height);
		m_Graphics.setColor(Colour(15));
		m_Graphics.drawString(m_Id, 8, 8 + m_Graphics.getFontMetrics().getAscent());
		m_TextX = 8;
		m_TextY = 8 + 2 * LINE;
		m_Cursor = new int[] {0, 0, 1, m_TextX, m_TextY + 4, m_TextX + 8, m_TextY + 12, 15, 1};
	}

	static void ReadConsole()
	{
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		String line;
		try
		{
			while ((line = console.readLine()) != null)
			{
				String word[] = line.trim().split(" +");
				synchronized (TERMSIM.class)
				{
					if (word[0].equals("led"))
						m_Leds[Integer.parseInt(word[1]) - 1] = Integer.parseInt(word[2]);
					else if (word[0].equals("alarm"))
						m_Alarm = Integer.parseInt(word[1]);
					else if (word[0].equals("busy"))
						m_Busy = true;
					else if (word[0].equals("enabled"))
						m_Enabled = word[1].equals("1");
				}
			}
		}
		catch (IOException e)
		{
		}
	}

	static void Serve(Socket socket)
	{
		try (socket)
		{
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
			OutputStream out = socket.getOutputStream();
			String challenge = new BigInteger(64, new SecureRandom()).toString(16);
			Send(out, "CMD:CHALLENGE\nADATA:" + challenge + "\n");
			byte sent[] = null;
			String line;
			while ((line = in.readLine()) != null)
			{
				String command = line.substring(4);
				String data = "";
				if (command.equals("RESPONSE") || command.equals("APPL_KEYDOWN") || command.equals("APPL_TOUCHDOWN"))
					data = in.readLine().substring(6);
				System.out.println(command + " " + data);
				if (command.equals("RESPONSE"))
				{
					boolean accepted = data.equals(Md5Hex(challenge + m_Password));
					Send(out, accepted ? "CMD:ACCEPT\n" : "CMD:REJECT\n");
					if (!accepted)
						return;
				}
				else if (command.equals("APPL_GET_ID"))
					Send(out, "ADATA:" + m_Id + "\n");
				else if (command.equals("APPL_GET_ORIENT"))
					Send(out, m_Portrait ? "ADATA:P\n" : "ADATA:L\n");
				else if (command.equals("APPL_CHK_ENABLED"))
					Send(out, m_Enabled ? "CMD:ACCEPT\n" : "CMD:REJECT\n");
				else if (command.equals("APPL_KEYDOWN"))
					Type(data);
				else if (command.equals("APPL_TOUCHDOWN"))
					Touch(data.split(" "));
				else if (command.equals("APPL_SCRUPD_FULL"))
					sent = Update(out, null);
				else if (command.equals("APPL_SCR_UPDATE"))
					sent = Update(out, sent);
				else if (command.equals("APPL_EXIT"))
					return;
			}
		}
		catch (IOException e)
		{
		}
	}

	static void Send(OutputStream out, String frames) throws IOException
	{
		out.write(frames.getBytes(StandardCharsets.ISO_8859_1));
		out.flush();
	}

	static String Md5Hex(String text)
	{
		try
		{
			byte digest[] = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.ISO_8859_1));
			return String.format("%032x", new BigInteger(1, digest));
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new IllegalStateException(e);
		}
	}

	static synchronized void Type(String name)
	{
		FontMetrics metrics = m_Graphics.getFontMetrics();
		String text = name + " ";
		if (m_TextX + metrics.stringWidth(text) > m_Width)
		{
			m_TextX = 8;
			m_TextY += LINE;
		}
		if (m_TextY + LINE > m_Height)
			ClearScreen();
		m_Graphics.setColor(Colour(15));
		m_Graphics.drawString(text, m_TextX, m_TextY + metrics.getAscent());
		m_TextX += metrics.stringWidth(text);
		m_Cursor = new int[] {0, 0, 1, m_TextX, m_TextY + 4, m_TextX + 8, m_TextY + 12, 15, 1};
	}

	static synchronized void Touch(String point[])
	{
		int x = Integer.parseInt(point[0]);
		int y = Integer.parseInt(point[1]);
		m_Graphics.setColor(Colour(14));
		m_Graphics.drawLine(x - 4, y, x + 4, y);
		m_Graphics.drawLine(x, y - 4, x, y + 4);
		m_Cursor = new int[] {1, 1, 1, x - 6, y - 6, x + 6, y + 6, 12, 2};
	}

	/**
	 * Sends the region that differs from what was sent (all of it when nothing was), then the
	 * cursor data, and returns what is sent now.
	 */
	static synchronized byte[] Update(OutputStream out, byte sent[]) throws IOException
	{
		if (m_Busy)
		{
			m_Busy = false;
			Send(out, "CMD:APPL_DELAY_UPD\n");
			return sent;
		}
		int x1 = m_Width, y1 = m_Height, x2 = -1, y2 = -1;
		for (int y = 0; y < m_Height; y++)
			for (int x = 0; x < m_Width; x++)
				if (sent == null || sent[y * m_Width + x] != m_Pixels[y * m_Width + x])
				{
					x1 = Math.min(x1, x);
					y1 = Math.min(y1, y);
					x2 = Math.max(x2, x);
					y2 = Math.max(y2, y);
				}
		StringBuilder reply = new StringBuilder();
		if (x2 < 0)
			reply.append("CMD:APPL_NO_SCRDATA\n");
		else
		{
			reply.append("CMD:APPL_UPD_REGION\nADATA:" + x1 + " " + y1 + " " + (x2 - x1 + 1) + " " + (y2 - y1 + 1) + "\n");
			StringBuilder region = new StringBuilder();
			for (int y = y1; y <= y2; y++)
				for (int x = x1; x <= x2; x++)
					region.append((char)m_Pixels[y * m_Width + x]);
			for (int pos = 0; pos < region.length(); pos += 65535)
			{
				int len = Math.min(65535, region.length() - pos);
				reply.append("RDATA:").append((char)(len >> 8)).append((char)(len & 0xff)).append(region, pos, pos + len);
			}
			reply.append("CMD:APPL_SCRDATA_END\n");
		}
		reply.append("CMD:APPL_CURSOR_DATA\nADATA:");
		for (int value : m_Cursor)
			reply.append(value).append(' ');
		reply.append(m_Alarm);
		for (int value : m_Leds)
			reply.append(' ').append(value);
		Send(out, reply.append('\n').toString());
		return m_Pixels.clone();
	}
}
