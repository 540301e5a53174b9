/*
 * Converts between byte arrays and strings of hexadecimal digits, two digits per byte with the
 * high nibble first. toHex passes each byte to appendHexByte, which writes uppercase digits.
 * fromHex reads character pairs through parseHexPair, which accepts either case.
 */
package tahiti.util;

public class HexCodec {
	/**
	 * Masking with 0xf0 before the shift keeps sign extension out of the index: byte -1 gives
	 * (0xff&0xf0)>>4 = 15, so the output is "FF".
	 */
	private static void appendHexByte(byte b,StringBuffer sb){
		char[] hexChar={'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};

		int i1=(b&0xf0)>>4;
		int i2=b&0x0f;
		sb.append(hexChar[i1]);
		sb.append(hexChar[i2]);

	}

	/**
	 * Characters outside 0-9, a-f and A-F count as 0. For example, 'a','F' gives 160+15=175, which
	 * casts to byte -81.
	 */
	private static byte parseHexPair(char c1,char c2){

		int value1=0;
		if (c1>='0'&&c1<='9') value1=c1-'0';
		else
		if (c1>='a'&&c1<='f') value1=10+(c1-'a');
		else
		if (c1>='A'&&c1<='F') value1=10+(c1-'A');

		value1=value1<<4;

		int value2=0;
		if (c2>='0'&&c2<='9') value2=c2-'0';
		else
		if (c2>='a'&&c2<='f') value2=10+(c2-'a');
		else
		if (c2>='A'&&c2<='F') value2=10+(c2-'A');


		int sum=value2+value1;
		sum=sum&0xff;

		return (byte)sum;

	}

	public static String toHex(byte[] b){
		StringBuffer sb=new StringBuffer();
		for (byte xb:b){
			HexCodec.appendHexByte(xb,sb);
		}
		return sb.toString();
	}
	public static byte[] fromHex(String h){
		// An odd-length string drops its last character, because length/2 rounds down.
		byte[] b=new byte[h.length()/2];
		for (int i=0;i<b.length;i++){
			b[i]=HexCodec.parseHexPair(h.charAt(i*2),h.charAt(i*2+1));
		}
		return b;
	}

}
