/*
 * Encodes a byte stream as text, one line at a time. encodeStream reads up to bytesPerLine() bytes
 * with readBytes, calls encodeLinePrefix, then calls encodeAtom for each bytesPerAtom() chunk,
 * where the last chunk may be shorter. It calls encodeLineEnd only after a full line and finishes
 * with encodeBufferEnd. Subclasses supply the sizes and the atom encoding. encode runs all of this
 * over in-memory streams and returns the text as ISO-8859-1.
 */
package com.bravonor.adsdk.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

public abstract class BaseEncoder {
	public PrintStream out;

	public void setOutput(OutputStream out) {
		this.out = new PrintStream(out);
	}

	abstract public int bytesPerAtom();

	abstract public int bytesPerLine();

	public void encodeBufferEnd(OutputStream o) {
	}

	public void encodeLinePrefix(OutputStream o, int linesize) {
	}

	public void encodeLineEnd(OutputStream o) {
		// This writes through the shared out field rather than o, so setOutput must run first;
		// encodeStream does that.
		out.println();
	}

	abstract public void encodeAtom(OutputStream outStream,
			byte[] data, int offset, int len) throws IOException;

	/**
	 * Fills data from index 0 and returns how many bytes arrived before end of stream, so a short
	 * count marks the last line.
	 */
	public int readBytes(InputStream is, byte[] data)
			throws IOException {
		for (int i = 0; i < data.length; i++) {
			int c = is.read();

			if (c == -1) {
				return i;
			} else {
				data[i] = (byte) c;
			}
		}

		return data.length;
	}

	public void encodeStream(InputStream inStream, OutputStream outStream)
			throws IOException {
		int j;
		int numBytes;
		byte[] tmpbuffer = new byte[bytesPerLine()];

		setOutput(outStream);

		while (true) {
			numBytes = readBytes(inStream, tmpbuffer);

			if (numBytes == 0) {
				break;
			}

			encodeLinePrefix(outStream, numBytes);

			for (j = 0; j < numBytes; j = j + bytesPerAtom()) {
				if ((j + bytesPerAtom()) <= numBytes) {
					encodeAtom(outStream, tmpbuffer, j, bytesPerAtom());
				} else {
					// With 5 bytes read and 3 bytes per atom, the atoms start at 0 (3 bytes) and
					// at 3 (2 bytes).
					encodeAtom(outStream, tmpbuffer, j, (numBytes) - j);
				}
			}

			// With 57-byte lines, 60 input bytes give one full line plus a 3-byte final line with
			// no line end. Exactly 57 bytes make a second read that returns 0.
			if (numBytes < bytesPerLine()) {
				break;
			} else {
				encodeLineEnd(outStream);
			}
		}

		encodeBufferEnd(outStream);
	}

	public String encode(byte[] input) {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		ByteArrayInputStream inStream = new ByteArrayInputStream(input);

		try {
			encodeStream(inStream, outStream);

			return outStream.toString("8859_1");
		} catch (Exception e) {
			throw new Error("CharacterEncoder.encode internal error");
		}
	}
}
