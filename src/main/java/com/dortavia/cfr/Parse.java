/*
 * Reads and writes little-endian integers and length-prefixed strings at given offsets in a byte
 * buffer. Each setter returns the number of bytes it wrote, so callers can advance their offset by
 * that amount.
 */
package com.dortavia.cfr;

public class Parse {
	private static Parse m_Instance= new Parse();
	public static Parse GetInstance() {
		return m_Instance;
	}

	public int SetChar( byte cCh, byte []data, int len)
	{
		data[len] = cCh;
		return 1;
	}
	public byte GetChar(byte [] data, int len)
	{
		byte c = (byte)(data[len]&0xFF); 
		return c;
	}
	/**
	 * Writes the low byte first. For example, 513 (0x0201) becomes 01 02 00 00, and 4 is returned.
	 */
	public int SetInteger(int val, byte[] data, int idx) {

		data[idx + 0] = (byte) (val >> 0);
		data[idx + 1] = (byte) (val >> 8);
		data[idx + 2] = (byte) (val >> 16);
		data[idx + 3] = (byte) (val >> 24);

		return 4;
	}
	
	public int GetInteger(byte[] data, int idx) {
		int[] buff = new int[4];
		int value = 0;
		
		// Each byte is masked to 0–255 before shifting, so a byte such as 0xFF adds 255 instead of
		// sign-extending. For example, 01 02 00 00 reads as 513.
		for(int i=0; i<4; i++) {
			buff[i] = data[idx+i] & 0xFF;
			value += buff[i]<<(8*i);
		}
		return value;
	}
	
	public int SetLong(long val, byte[] data, int idx) {
		data[idx + 0] = (byte) (val >> 0);
		data[idx + 1] = (byte) (val >> 8);
		data[idx + 2] = (byte) (val >> 16);
		data[idx + 3] = (byte) (val >> 24);
		data[idx + 4] = (byte) (val >> 32);
		data[idx + 5] = (byte) (val >> 40);
		data[idx + 6] = (byte) (val >> 48);
		data[idx + 7] = (byte) (val >> 56);
		return 8;
	}
	
	public long GetLong(byte[] data, int idx) {
		long[] buff = new long[8];
		long value = 0;
		
		for(int i=0; i<8; i++) {
			// The cast to long comes before the shift, so bytes at positions 4–7 reach bits 32–63
			// instead of wrapping within an int.
			buff[i] = (long)(data[idx+i] & 0xFF);
			value += buff[i]<<(8*i);
		}
		return value;
	}

	public short GetShort(byte[] data, int idx) {
		int[] buff = new int[2];
		int value = 0;
		
		for(int i=0; i<2; i++) {
			buff[i] = data[idx+i] & 0xFF;
			value += buff[i]<<(8*i);
		}
		// The two bytes are combined unsigned, and the short cast then restores the sign. For
		// example, FF FF gives -1.
		return (short)value;
	}

	public int SetShort(short val, byte[] data, int len) {
		data[len] = (byte)val;
		data[len+1] = (byte)(val>>8);
		return 2;
	}
	
	/**
	 * Reads a 2-byte length followed by that many bytes, decoded with the platform default
	 * charset.
	 */
	public String GetString(byte[] data, int idx) {
		byte[] szStr = new byte[2048];
		int ilen, istart;
		ilen = GetShort(data, idx);
		istart = idx + 2;
		// The length is clamped to 0, to the 2048-byte scratch buffer and to the bytes left in
		// data, so a bad prefix yields a shorter string instead of reading past the array.
		if (ilen < 0) {
			ilen = 0;
		}
		if (ilen > szStr.length) {
			ilen = szStr.length;
		}
		if (ilen > data.length - istart) {
			ilen = Math.max(0, data.length - istart);
		}
		for (int ii = 0; ii < ilen; ii++) {
			szStr[ii] = data[istart++];
		}

		return new String(szStr, 0, ilen);
	}


	/**
	 * Writes the encoded byte count, not the character count, as the prefix, and returns that
	 * count plus 2.
	 */
	public int SetString(String szString, byte[] data, int idx) 
	{
		byte szTemp[];
		int ilen;
		szTemp = szString.getBytes();
		ilen = idx;

		data[ilen++] = (byte) (szTemp.length >> 0);
		data[ilen++] = (byte) (szTemp.length >> 8);

		for (int ii = 0; ii < szTemp.length; ii++) {
			data[ilen++] = szTemp[ii];
		}

		return szTemp.length + 2;
	}
}
