/*
 * Encodes len bytes into the inherited buffer starting at count, turning each three input bytes
 * into four alphabet characters. The tail is padded, and lines break after every 19 groups (76
 * characters). The group counter restarts with each call.
 */
package com.drarolin.ifortzone.util;

/**
 * Base64 encoder for Base64.encode: padded, a line break after each 76 output characters and at
 * the end, "\n" unless crlf is set.
 */
final class Base64Encoder extends CodecBuffer {
	private static final byte[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();
	private static final int LINE_GROUPS = 19;

	public boolean padding = true;
	public boolean breakLines = true;
	public boolean crlf = false;

	public void process(byte[] input, int len) {
		int groups = LINE_GROUPS;
		int i = 0;
		for (; i + 3 <= len; i += 3) {
			// Bytes 01 02 03 give v = 0x010203 and indexes 0, 16, 8 and 3, which encode to AQID.
			int v = ((input[i] & 0xff) << 16) | ((input[i + 1] & 0xff) << 8) | (input[i + 2] & 0xff);
			put(ALPHABET[(v >> 18) & 0x3f]);
			put(ALPHABET[(v >> 12) & 0x3f]);
			put(ALPHABET[(v >> 6) & 0x3f]);
			put(ALPHABET[v & 0x3f]);
			if (breakLines && --groups == 0) {
				newline();
				groups = LINE_GROUPS;
			}
		}
		int rest = len - i;
		// One leftover byte 01 gives AQ==. Two leftover bytes give three characters and one '='.
		// Without padding, the '=' signs are left off.
		if (rest > 0) {
			int v = (input[i] & 0xff) << 16;
			if (rest == 2) {
				v |= (input[i + 1] & 0xff) << 8;
			}
			put(ALPHABET[(v >> 18) & 0x3f]);
			put(ALPHABET[(v >> 12) & 0x3f]);
			if (rest == 2) {
				put(ALPHABET[(v >> 6) & 0x3f]);
			} else if (padding) {
				put((byte) '=');
			}
			if (padding) {
				put((byte) '=');
			}
		}
		// A closing break is written only after a partial line or a tail. 57 input bytes end
		// exactly on the break written in the loop, and empty input writes nothing.
		if (breakLines && len > 0 && (groups != LINE_GROUPS || rest > 0)) {
			newline();
		}
	}

	private void newline() {
		if (crlf) {
			put((byte) '\r');
		}
		put((byte) '\n');
	}

	private void put(byte b) {
		buffer[count++] = b;
	}
}
