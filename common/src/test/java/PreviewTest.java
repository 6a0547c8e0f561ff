import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.applet.Applet;
import java.awt.Image;
import java.awt.image.PixelGrabber;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import org.junit.After;
import org.junit.Test;

/**
 * Runs in every part: the applet shows its preview picture when its code base sends the picture
 * in pieces, as a network does, and starts without it when the code base lacks it.
 */
public class PreviewTest
{
	/**
	 * JUnit makes a new instance per test, so each test gets its own viewer, which Close disposes.
	 */
	private APPVIEW m_View = new APPVIEW(new String[0]);

	public PreviewTest() throws Exception
	{
	}

	/** The part's applet loaded from its code base, which sends resources 100 bytes at a time. */
	Applet OpenFrom(boolean withResources) throws Exception
	{
		URL classes = TERMAPPL.class.getProtectionDomain().getCodeSource().getLocation();
		// The platform loader as parent keeps the application class path out, so TERMAPPL and its
		// resources come through this loader.
		ClassLoader codeBase = new URLClassLoader(new URL[] {classes}, ClassLoader.getPlatformClassLoader())
		{
			public InputStream getResourceAsStream(String name)
			{
				// This gives null, as for a resource the code base lacks.
				if (!withResources)
					return null;
				return new FilterInputStream(super.getResourceAsStream(name))
				{
					public int read(byte b[], int off, int len) throws IOException
					{
						// Each read is capped at 100 bytes, so the applet must keep reading until
						// the stream ends.
						return super.read(b, off, Math.min(len, 100));
					}

					public int available() throws IOException
					{
						return Math.min(super.available(), 100);
					}
				};
			}
		};
		Applet applet = (Applet)codeBase.loadClass("TERMAPPL").getDeclaredConstructor().newInstance();
		applet.setStub(m_View);
		applet.init();
		return applet;
	}

	static Image Preview(Applet applet) throws Exception
	{
		java.lang.reflect.Field image = applet.getClass().getDeclaredField("m_Image");
		image.setAccessible(true);
		return (Image)image.get(applet);
	}

	static int[] Pixels(Image image) throws Exception
	{
		PixelGrabber grabber = new PixelGrabber(image, 0, 0, -1, -1, true);
		grabber.grabPixels(5000);
		return (int[])grabber.getPixels();
	}

	@Test
	public void PreviewArrivesWhole() throws Exception
	{
		assertArrayEquals(Pixels(Preview(m_View.m_applet)), Pixels(Preview(OpenFrom(true))));
	}

	@Test
	public void MissingPreviewIsSkipped() throws Exception
	{
		assertNull(Preview(OpenFrom(false)));
	}

	@After
	public void Close()
	{
		m_View.dispose();
	}
}
