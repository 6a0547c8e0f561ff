import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.rules.ExternalResource;

/**
 * Test helper: a TERMSIM process with the screen size of the part's layout, whose printout is read
 * command by command, and the part's applet under APPVIEW, used as a user would.
 */
public class TERMPROC extends ExternalResource
{
	public static final String PASSWORD = "secret";
	public static final String ID = "T-TEST";
	public Process m_Process;
	public BlockingQueue<String> m_Commands = new LinkedBlockingQueue<>();
	public int m_Port;
	public APPVIEW m_View;
	private String m_Orientation;

	/** A rule: TERMSIM runs for each test, in portrait orientation with "P". */
	public TERMPROC(String... options)
	{
		// Landscape "L" is used unless a first option is given; later options are ignored.
		m_Orientation = options.length > 0 ? options[0] : "L";
	}

	protected void before() throws Exception
	{
		BufferedReader layout = new BufferedReader(new InputStreamReader(TERMPROC.class.getResourceAsStream("/terminal.txt")));
		// The first line of terminal.txt is split on spaces, and its fourth and fifth words give
		// the width and height.
		String screen[] = layout.readLine().split(" ");
		String classes = new File(TERMSIM.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		String command[] = {System.getProperty("java.home") + "/bin/java", "-cp", classes, "TERMSIM", "0", PASSWORD, ID,
			screen[3], screen[4], m_Orientation};
		m_Process = new ProcessBuilder(command).redirectErrorStream(true).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(m_Process.getInputStream()));
		// TERMSIM's first line is its listening message, and stripping the non-digits leaves the
		// port.
		m_Port = Integer.parseInt(out.readLine().replaceAll("\\D", ""));
		// Reading starts after the port line, so m_Commands holds only later printout. As a daemon
		// thread, it does not keep the JVM alive.
		Thread reader = new Thread(() ->
		{
			try
			{
				for (String line; (line = out.readLine()) != null; )
					m_Commands.add(line.trim());
			}
			catch (Exception e)
			{
			}
		});
		reader.setDaemon(true);
		reader.start();
	}

	/** Types a line on TERMSIM's standard input. */
	public void Type(String line) throws Exception
	{
		OutputStream in = m_Process.getOutputStream();
		in.write((line + "\n").getBytes());
		in.flush();
	}

	/** The next command TERMSIM prints other than a screen update request, or null after 5 s. */
	public String NextInput() throws Exception
	{
		String command;
		do
			command = m_Commands.poll(5, TimeUnit.SECONDS);
		while (command != null && command.startsWith("APPL_SCR"));
		return command;
	}

	/** Starts the part's applet under APPVIEW, pointed at this TERMSIM. */
	public TERMAPPL Open() throws Exception
	{
		m_View = new APPVIEW(new String[] {"TermCtrlPort=" + m_Port});
		return (TERMAPPL)m_View.m_applet;
	}

	/** Clicks the applet, enters the password and clicks OK in the login dialog. */
	public static AUTFRAME Login(TERMAPPL applet, String password) throws Exception
	{
		Click(applet);
		AUTFRAME login = applet.m_AuthentFrame;
		login.m_tfPassword.setText(password);
		Click(login, "AuthentDlgOk");
		return login;
	}

	/** Logs in with the right password and skips what TERMSIM printed of it. */
	public TERMAPPL Login() throws Exception
	{
		TERMAPPL applet = Open();
		Login(applet, PASSWORD);
		String command;
		do
			command = NextInput();
		while (command != null && !command.equals("APPL_CHK_ENABLED"));
		return applet;
	}

	/**
	 * This clicks every Button with this name directly in the container, not in nested ones. If
	 * none match, nothing happens.
	 */
	public static void Click(Container container, String name) throws Exception
	{
		for (Component component : container.getComponents())
			if (component instanceof Button && name.equals(component.getName()))
				Click(component);
	}

	public static void Click(Component component) throws Exception
	{
		Dispatch(component, new MouseEvent(component, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false));
	}

	public static void Dispatch(Component component, AWTEvent event) throws Exception
	{
		// invokeAndWait runs the dispatch on the event thread and returns once it has been
		// handled.
		EventQueue.invokeAndWait(() -> component.dispatchEvent(event));
	}

	protected void after()
	{
		m_Process.destroy();
		if (m_View != null)
			m_View.dispose();
	}
}
