/**
 * Hashes the chars of strings, taking each char as one byte. Call MD5Init, then MD5Update any
 * number of times, then MD5Final. The 16 digest bytes land in mdctx_digest, one per char.
 */
public class MD5 {

	//
	// MD5 context, used by MD5Init, MD5Update, and
	// MD5Final 

	// number of _bits_ handled mod 2^64 
	private long []mdctx_i=new long[2];

	/**
	 * The four chaining words A, B, C and D, each held as an unsigned 32-bit value in a long.
	 */
	private long []mdctx_buf=new long[4];

	// scratch buffer  
	private char []mdctx_in=new char[64];

	// MD5Final() result 
	public char []mdctx_digest=new char[16];

	/**
	 * Standard MD5 padding: one 1 bit (0x80) followed by zeros. MD5Final takes 1 to 64 entries of
	 * it.
	 */
	static char []PADDING = {0x80,0,0,0,0,0,0,0,
		0,0,0,0,0,0,0,0,
		0,0,0,0,0,0,0,0,
		0,0,0,0,0,0,0,0,
		0,0,0,0,0,0,0,0,
		0,0,0,0,0,0,0,0,
		0,0,0,0,0,0,0,0,
		0,0,0,0,0,0,0,0};

	// F, G, H and I are basic MD5 functions.

	public long I(long x, long y, long z)
	{
		return y ^ (x | (~z));
	}

	public long F(long x, long y, long z)
	{
		return (( (x) & (y) ) | ( (~x) & (z) ) );
	}

	public long G(long x, long y, long z)
	{
		return  (( (x) & (z) ) | ( (y) & (~z) ) );
	}

	public long H(long x, long y, long z)
	{
		return x ^ y ^ z;
	}

	// ROTATE_LEFT rotates x left n bits. 

	public int ROTATE_LEFT(int x,int n)
	{return (x << (n)) | (x >>> (32-n));}

	public void MD5Init()
	{
		// Must run before the first MD5Update, and again before reusing the object for a new hash.
		mdctx_i[1] = mdctx_i[0] = 0;
		// These are the standard MD5 initial values. The L suffix keeps the values with the top
		// bit set positive rather than sign-extended.
		mdctx_buf[0] = 0x67452301;
		mdctx_buf[1] = 0xefcdab89L;
		mdctx_buf[2] = 0x98badcfeL;
		mdctx_buf[3] = 0x10325476;
	}

	//
	// 
	// MD5 transformation for one MD5 block. The MD5 block is
	// considered to be a LONG Word consisting of 16 LONG .  Use
	// 4 rounds,each consisting of 16 operations. Constants
	// are (4294967296 * abs(sin(i+1)))
	//
	public void Transform(long block[])
	{

		// to store A, B, C and D.

		long A, B, C, D;
		// Processes one 64-byte block given as 16 words and folds the result into mdctx_buf.
		A = mdctx_buf[0]; 
		B = mdctx_buf[1];
		C = mdctx_buf[2];
		D = mdctx_buf[3];

		// Round 1
		A = FF (A, B, C, D, block[0], 7,  0xd76aa478L);
		D = FF (D, A, B, C, block[1], 12, 0xe8c7b756L);
		C = FF (C, D, A, B, block[2], 17, 0x242070db);
		B = FF (B, C, D, A, block[3], 22, 0xc1bdceeeL);
		A = FF (A, B, C, D, block[4], 7,  0xf57c0fafL);
		D = FF (D, A, B, C, block[5], 12, 0x4787c62a);
		C = FF (C, D, A, B, block[6], 17, 0xa8304613L);
		B = FF (B, C, D, A, block[7], 22, 0xfd469501L);
		A = FF (A, B, C, D, block[8], 7,  0x698098d8);
		D = FF (D, A, B, C, block[9], 12, 0x8b44f7afL);
		C = FF (C, D, A, B, block[10], 17, 0xffff5bb1L);
		B = FF (B, C, D, A, block[11], 22, 0x895cd7beL);
		A = FF (A, B, C, D, block[12], 7,  0x6b901122);
		D = FF (D, A, B, C, block[13], 12, 0xfd987193L);
		C = FF (C, D, A, B, block[14], 17, 0xa679438eL);
		B = FF (B, C, D, A, block[15], 22, 0x49b40821);

		// Round 2
		A = GG (A, B, C, D, block[1], 5,  0xf61e2562L);
		D = GG (D, A, B, C, block[6], 9,  0xc040b340L);
		C = GG (C, D, A, B, block[11], 14, 0x265e5a51);
		B = GG (B, C, D, A, block[0], 20, 0xe9b6c7aaL);
		A = GG (A, B, C, D, block[5], 5,  0xd62f105dL);
		D = GG (D, A, B, C, block[10], 9,  0x02441453);
		C = GG (C, D, A, B, block[15], 14, 0xd8a1e681L);
		B = GG (B, C, D, A, block[4], 20, 0xe7d3fbc8L);
		A = GG (A, B, C, D, block[9], 5,  0x21e1cde6);
		D = GG (D, A, B, C, block[14], 9,  0xc33707d6L);
		C = GG (C, D, A, B, block[3], 14, 0xf4d50d87L);
		B = GG (B, C, D, A, block[8], 20, 0x455a14ed);
		A = GG (A, B, C, D, block[13], 5,  0xa9e3e905L);
		D = GG (D, A, B, C, block[2], 9,  0xfcefa3f8L);
		C = GG (C, D, A, B, block[7], 14, 0x676f02d9);
		B = GG (B, C, D, A, block[12], 20, 0x8d2a4c8aL);

		// Round 3
		A = HH (A, B, C, D, block[5], 4,  0xfffa3942L);
		D = HH (D, A, B, C, block[8], 11, 0x8771f681L);
		C = HH (C, D, A, B, block[11], 16, 0x6d9d6122);
		B = HH (B, C, D, A, block[14], 23, 0xfde5380cL);
		A = HH (A, B, C, D, block[1], 4,  0xa4beea44L);
		D = HH (D, A, B, C, block[4], 11, 0x4bdecfa9);
		C = HH (C, D, A, B, block[7], 16, 0xf6bb4b60L);
		B = HH (B, C, D, A, block[10], 23, 0xbebfbc70L);
		A = HH (A, B, C, D, block[13], 4,  0x289b7ec6);
		D = HH (D, A, B, C, block[0], 11, 0xeaa127faL);
		C = HH (C, D, A, B, block[3], 16, 0xd4ef3085L);
		B = HH (B, C, D, A, block[6], 23, 0x04881d05);
		A = HH (A, B, C, D, block[9], 4,  0xd9d4d039L);
		D = HH (D, A, B, C, block[12], 11, 0xe6db99e5L);
		C = HH (C, D, A, B, block[15], 16, 0x1fa27cf8);
		B = HH (B, C, D, A, block[2], 23, 0xc4ac5665L);

		// Round 4
		A = II (A, B, C, D, block[0], 6,  0xf4292244L);
		D = II (D, A, B, C, block[7], 10, 0x432aff97);
		C = II (C, D, A, B, block[14], 15, 0xab9423a7L);
		B = II (B, C, D, A, block[5], 21, 0xfc93a039L);
		A = II (A, B, C, D, block[12], 6,  0x655b59c3);
		D = II (D, A, B, C, block[3], 10, 0x8f0ccc92L);
		C = II (C, D, A, B, block[10], 15, 0xffeff47dL);
		B = II (B, C, D, A, block[1], 21, 0x85845dd1L);
		A = II (A, B, C, D, block[8], 6,  0x6fa87e4f);
		D = II (D, A, B, C, block[15], 10, 0xfe2ce6e0L);
		C = II (C, D, A, B, block[6], 15, 0xa3014314L);
		B = II (B, C, D, A, block[13], 21, 0x4e0811a1);
		A = II (A, B, C, D, block[4], 6,  0xf7537e82L);
		D = II (D, A, B, C, block[11], 10, 0xbd3af235L);
		C = II (C, D, A, B, block[2], 15, 0x2ad7d2bb);
		B = II (B, C, D, A, block[9], 21, 0xeb86d391L);


		// Then perform the following additions. (That is increment each
		// of the four registers by the value it had before this block
		// was started.)
		mdctx_buf[0] += A;
		mdctx_buf[1] += B;
		mdctx_buf[2] += C;
		mdctx_buf[3] += D;

	}

	//
	// 
	// Update context to reflect the concatenation of another buffer full  of bytes.

	public void MD5Update(String inBuf  )
	{

		long [] block=new long[16];

		long inLen = inBuf.length(); 

		// Update number of bits
		long i=((mdctx_i[0] >> 3) & 0x3F);
		if ( ((mdctx_i[0] + inLen) << 3) < mdctx_i[0] )
			mdctx_i[1]++;
		mdctx_i[0] += (inLen << 3);
		mdctx_i[1] += (inLen >> 29);

		long j=0;
		while (inLen-- > 0) 
		{
			(mdctx_in[(int)i++]) = inBuf.charAt ((int)j++);

			// Each full 64-char block is transformed at once. Leftover chars stay in mdctx_in for
			// the next call or for MD5Final.
			if (i == 64) 
			{
				// Pack the 64 buffered chars into 16 little-endian words
				int k=0;
				for (k = 0; k < 16; k ++) 
				{
					// Chars are packed low byte first, so "abcd" gives 0x64636261. Each char must
					// be at most 0xFF to fit its 8-bit slot.
					block[k]=(long)(mdctx_in[k*4+3])<<24 |
					(long)(mdctx_in[k*4+2])<<16 |
					(long)(mdctx_in[k*4+1])<<8 |
					(long)(mdctx_in[k*4]);
				}
				Transform (block);
				i = 0;
			}
		}
	}

	//
	// Final wrapup - pad to 56 bytes mod 64 with the bit pattern 
	// 1 0*, then add the count of bits processed

		public void MD5Final( )
		{
		long[] block=new long[16];
		int i=0;
		long buffered_len=0; // number of bytes already in the current block
		long pad_len= 0; // number of _bytes_ being padded

		// The bit count is taken before padding, because MD5Update adds the padding to it.
		block[14] = mdctx_i[0];
		block[15] = mdctx_i[1];

		buffered_len = (mdctx_i[0] >> 3) & 0x3F;
		// Pad to 56 mod 64, leaving 8 bytes for the bit count. With 10 chars buffered the pad is
		// 46; with 60 buffered it is 60, which spills into a second block.
		if (buffered_len < 56) 
			pad_len = 56 - buffered_len;
		else 
			pad_len = 120 - buffered_len;

		// pad_len is always between 1 and 64, so it stays within PADDING.
		MD5Update(new String(PADDING,0,(int)pad_len));

	// Read in padded context->in to block.
	
	i=0;
		// After padding exactly 56 chars are buffered. Words 0 to 13 come from them, and words 14
		// and 15 already hold the count.
		for(;i<14;i++)
		block[i]= 
		((long)(mdctx_in[i*4+3]))<<24 |
		((long)(mdctx_in[i*4+2]))<<16 |
		((long)(mdctx_in[i*4+1]))<<8  |
		((long)(mdctx_in[i*4]));

	// Transform final block, to get final checksum
	
	Transform (block);

	// store buffer in digest
	
	i=0;
	int j=0;
		for(;i<4;)
	{
		// Each word is stored low byte first, starting with A.
		mdctx_digest[j]= (char)(mdctx_buf[i] & 0xFF);
		mdctx_digest[j+1]= (char)((mdctx_buf[i] >> 8) & 0xFF);
		mdctx_digest[j+2]= (char)((mdctx_buf[i] >> 16) & 0xFF);
		mdctx_digest[j+3]= (char)((mdctx_buf[i] >> 24) & 0xFF);
	j+=4;
		i++;
		}
		
	}

	/**
	 * One step computes b + rotl(a + F(b,c,d) + x + ac, s). A single subtraction of mod suffices
	 * while both addends are below 2^32. toHexString reads the int as unsigned, so parseLong
	 * yields 0 to 2^32-1.
	 */
	public long FF(long a,long b,long c,long d,long x,long s,long ac)
	{
		long sum;
long mod = 4294967296l;
	sum = a +  F(b,c,d) ;
	sum = sum >= mod ? sum - mod : sum;
	sum = sum + x;
		sum = sum >= mod ? sum - mod : sum;
	sum = sum + ac;
		sum = sum >= mod ? sum - mod : sum;
	sum = ROTATE_LEFT((int)(sum) , (int)(s));
    sum = (Long.parseLong(Integer.toHexString((int)sum),16)) + b ;
		sum = sum >= mod ? sum - mod : sum;

	return sum;

	}

	public long GG(long a,long b,long c,long d,long x,long s,long ac)
	{
		long sum;
long mod = 4294967296l;
	sum = a + G(b,c,d) ;
	sum = sum >= mod ? sum - mod : sum;
	sum = sum + x;
		sum = sum >= mod ? sum - mod : sum;
	sum = sum + ac;
		sum = sum >= mod ? sum - mod : sum;
	sum = ROTATE_LEFT((int)sum , (int)s);
    sum = (Long.parseLong(Integer.toHexString((int)sum),16)) + b ;
		sum = sum >= mod ? sum - mod : sum;
	return sum;
	}

	public long HH(long a,long b,long c,long d,long x,long s,long ac)
	{
		long sum;
long mod = 4294967296l;
	sum = a + H(b,c,d) ;
	sum = sum >= mod ? sum - mod : sum;
	sum = sum + x;
		sum = sum >= mod ? sum - mod : sum;
	sum = sum + ac;
		sum = sum >= mod ? sum - mod : sum;
	sum = ROTATE_LEFT((int)sum , (int)s);
    sum = (Long.parseLong(Integer.toHexString((int)sum),16)) + b ;
		sum = sum >= mod ? sum - mod : sum;
	return sum;
	}

	public long II(long a,long b,long c,long d,long x,long s,long ac)
	{
		long sum;
		long mod = 4294967296l;
		sum = a + I(b,c,d) ;
		sum = sum >= mod ? sum - mod : sum;
		sum = sum + x;
		sum = sum >= mod ? sum - mod : sum;
		sum = sum + ac;
		sum = sum >= mod ? sum - mod : sum;
		sum = ROTATE_LEFT((int)sum , (int)s);
		sum = (Long.parseLong(Integer.toHexString((int)sum),16)) + b ;
		sum = sum >= mod ? sum - mod : sum;
		return sum;
	}
	
	}
