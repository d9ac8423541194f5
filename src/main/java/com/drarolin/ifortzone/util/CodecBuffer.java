/*
 * Output holder for codecs: a byte buffer and count of bytes written.
 */
package com.drarolin.ifortzone.util;

abstract class CodecBuffer {
	public byte[] buffer;
	public int count;
}
