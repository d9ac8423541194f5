/*
 * Encodes bytes to Base64 text by sizing an output buffer exactly, then letting the encoder fill
 * it.
 */
package com.drarolin.ifortzone.util;

import java.io.UnsupportedEncodingException;

public class Base64{

	private Base64() {
	}

	public static String encode(byte input[]) {
		try {
			int inLen = input.length;
			Base64Encoder enc = new Base64Encoder();
			// Four output characters per full 3-byte group; with padding, 4 bytes give 4 plus a
			// padded group of 4, so 8. Line breaks add one or two bytes per 57-byte input line.
			int maxOutLen = (inLen / 3) * 4;
			if (enc.padding) {
				if (inLen % 3 > 0) {
					maxOutLen += 4;
				}
			} else {
				switch (inLen % 3) {
				case 1:
					maxOutLen += 2;
					break;

				case 2:
					maxOutLen += 3;
					break;
				}
			}
			if (enc.breakLines && inLen > 0) {
				int linesCount = (inLen - 1) / 57 + 1;
				int newlineCount = enc.crlf ? 2 : 1;
				maxOutLen += linesCount * newlineCount;
			}
			enc.buffer = new byte[maxOutLen];
			enc.process(input, inLen);
			assert enc.count == maxOutLen;
			return new String(enc.buffer, "US-ASCII");
		} catch (UnsupportedEncodingException e) {
			throw new AssertionError(e);
		}
	}

}
