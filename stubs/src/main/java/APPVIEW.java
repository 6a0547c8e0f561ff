// Stand-in for the applet host (the part of a browser that runs applets), not part of the product.
// Runs the class TERMAPPL found on the class path in a window:
//   java -cp NNN_part/target/classes:stubs/target/classes APPVIEW [Name=Value ...]
// The arguments are the page parameters; host=NAME sets the host of the code base (localhost).

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class APPVIEW extends Frame implements AppletStub, AppletContext
{
	public Applet m_applet;
	private Map<String, String> m_params = new HashMap<>();

	public APPVIEW(String args[]) throws Exception
	{
		super("Applet viewer");
		for (String arg : args)
			m_params.put(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
		m_applet = (Applet)Class.forName("TERMAPPL").getDeclaredConstructor().newInstance();
		m_applet.setStub(this);
		add(m_applet);
		setSize(300, 240);
		m_applet.init();
		m_applet.start();
		setVisible(true);
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent event)
			{
				m_applet.stop();
				m_applet.destroy();
				System.exit(0);
			}
		});
	}

	public static void main(String args[]) throws Exception
	{
		new APPVIEW(args);
	}

	/**
	 * Always true here; a real applet host returns false once the applet is stopped.
	 */
	public boolean isActive()
	{
		return true;
	}

	public URL getDocumentBase()
	{
		return getCodeBase();
	}

	public URL getCodeBase()
	{
		try
		{
			return new URL("http://" + m_params.getOrDefault("host", "localhost") + "/");
		}
		catch (MalformedURLException e)
		{
			throw new IllegalArgumentException(e);
		}
	}

	public String getParameter(String name)
	{
		return m_params.get(name);
	}

	public AppletContext getAppletContext()
	{
		return this;
	}

	public void appletResize(int width, int height)
	{
	}

	public void showStatus(String status)
	{
		System.out.println("Status: " + status);
	}

	public AudioClip getAudioClip(URL url)
	{
		return null;
	}

	public Image getImage(URL url)
	{
		// Null here; a real host returns an Image.
		return null;
	}

	public Applet getApplet(String name)
	{
		return null;
	}

	public Enumeration<Applet> getApplets()
	{
		return null;
	}

	public void showDocument(URL url)
	{
	}

	public void showDocument(URL url, String target)
	{
	}

	public void setStream(String key, InputStream stream)
	{
	}

	public InputStream getStream(String key)
	{
		return null;
	}

	public Iterator<String> getStreamKeys()
	{
		return null;
	}
}
