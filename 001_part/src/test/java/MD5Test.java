/*
 * Checks MD5 against known digests: Digest calls MD5Init, MD5Update and MD5Final in that order,
 * then prints the 16 digest chars as hex.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MD5Test
{
	static String Digest(String text)
	{
		MD5 md5 = new MD5();
		md5.MD5Init();
		md5.MD5Update(text);
		md5.MD5Final();
		StringBuilder hex = new StringBuilder();
		// Each digest char holds one byte value, so %02x gives two hex digits per char.
		for (char c : md5.mdctx_digest)
			hex.append(String.format("%02x", (int)c));
		return hex.toString();
	}

	@Test
	public void Rfc1321Digests()
	{
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", Digest(""));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Digest("abc"));
		assertEquals("57edf4a22be3c955ac49da2e2107b67a",
			Digest("12345678901234567890123456789012345678901234567890123456789012345678901234567890"));
	}
}
