/*
 * Runs CodecHeader.readMpeg over MP3 and WMA input and checks the map of strings it returns:
 * sampling, bitrate, layer, playtime, version and frameratio. The ASF and MPEG inputs are built
 * byte by byte into temporary files, so each expected value can be traced back to the bytes
 * written.
 */
package com.evbenix.wmsp.fw.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Reads the encoding values of the sample files shipped in src/test/resources/codec (3 s of a
 * 440 Hz tone, encoded by an MP3 and a WMA encoder), of a hand-built ASF header and of hand-built
 * MPEG frames.
 */
public class CodecHeaderTest {
	/**
	 * Gives each test a fresh folder, which JUnit deletes afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A GUID in text form, in file byte order. */
	private static void putGuid(ByteBuffer b, String text) {
		// The first three groups go through the buffer's byte order, little-endian in the caller.
		// The last two groups, 16 hex digits in all, are written one byte at a time in text order,
		// so the buffer needs 16 bytes left.
		String[] p = text.split("-");
		b.putInt((int) Long.parseLong(p[0], 16));
		b.putShort((short) Integer.parseInt(p[1], 16));
		b.putShort((short) Integer.parseInt(p[2], 16));
		String rest = p[3] + p[4];
		for (int i = 0; i < 16; i += 2) {
			b.put((byte) Integer.parseInt(rest.substring(i, i + 2), 16));
		}
	}

	private File write(String name, byte[] data) throws IOException {
		File f = tmp.newFile(name);
		FileOutputStream out = new FileOutputStream(f);
		out.write(data);
		out.close();
		return f;
	}

	@Test
	public void readsSampleFiles() throws Exception {
		HashMap mp3 = new CodecHeader().readMpeg("src/test/resources/codec/sample.mp3");
		assertEquals("44100", mp3.get("sampling"));
		assertEquals("128", mp3.get("bitrate"));
		assertEquals("3", mp3.get("layer"));
		assertEquals("3", mp3.get("playtime"));

		HashMap wma = new CodecHeader().readMpeg("src/test/resources/codec/sample.wma");
		assertEquals("22050", wma.get("sampling"));
		assertEquals("32", wma.get("bitrate"));
		assertEquals("Windows Media Audio 2", wma.get("version"));
		assertEquals("1", wma.get("layer"));
		assertEquals("3", wma.get("playtime"));
	}

	@Test
	public void readsAsfHeader() throws Exception {
		// Four objects of 30, 40, 104 and 96 bytes, 270 in all. The header's size field repeats
		// that total, and its count field says 3 objects follow it.
		ByteBuffer b = ByteBuffer.allocate(30 + 40 + 104 + 96).order(ByteOrder.LITTLE_ENDIAN);
		putGuid(b, "75B22630-668E-11CF-A6D9-00AA0062CE6C"); // header object
		b.putLong(30 + 40 + 104 + 96).putInt(3).put((byte) 1).put((byte) 2);
		putGuid(b, "12345678-1234-1234-1234-123456789ABC"); // an object the reader skips
		// Its size of 40 covers the 24-byte GUID and size fields plus 16 filler bytes, so the
		// reader can step over it by size alone.
		b.putLong(40).put(new byte[16]);
		putGuid(b, "8CABDCA1-A947-11CF-8EE4-00C00C205365"); // file properties
		b.putLong(104).put(new byte[16]).putLong(0).putLong(0).putLong(0);
		// 218,000 ms times 10,000 gives 100-ns units. Taking off the 3000 ms preroll leaves the
		// expected playtime of 215 s.
		b.putLong((215000L + 3000L) * 10000L); // play duration, 100 ns units
		b.putLong(0).putLong(3000); // send duration, preroll in ms
		b.putInt(2).putInt(0).putInt(0).putInt(0);
		putGuid(b, "B7DC0791-A9B7-11CF-8EE6-00C00C205365"); // stream properties
		b.putLong(96);
		putGuid(b, "F8699E40-5B4D-11CF-A8FD-00805F5C442B"); // audio media
		// The 18 is the length of the audio format block that follows: format tag, channels,
		// sample rate, average bytes per second, block align, bits per sample and extra size.
		b.put(new byte[16]).putLong(0).putInt(18).putInt(0).putShort((short) 1).putInt(0);
		// 16000 bytes per second is 128 kbit/s, the bitrate expected below.
		b.putShort((short) 0x161).putShort((short) 2).putInt(44100).putInt(16000);
		b.putShort((short) 4).putShort((short) 16).putShort((short) 0);

		File f = write("test.wma", b.array());
		HashMap hs = new CodecHeader().readMpeg(f.getPath());
		assertEquals("44100", hs.get("sampling"));
		assertEquals("128", hs.get("bitrate"));
		assertEquals("Windows Media Audio 2", hs.get("version"));
		assertEquals("215", hs.get("playtime"));
		assertEquals("2", hs.get("layer"));
		assertEquals("0", hs.get("frameratio"));
	}

	@Test
	public void readsMpegFrame() throws Exception {
		// MPEG-1 Layer III, 128 kbps, 44.1 kHz, no padding: 417-byte frames
		byte[] data = new byte[417 * 3];
		// Puts the same four-byte header at offsets 0, 417 and 834, and the bytes between stay
		// zero. 417 is 144 × 128000 / 44100 = 417.96, cut down to a whole number.
		for (int i = 0; i < data.length; i += 417) {
			data[i] = (byte) 0xFF;
			data[i + 1] = (byte) 0xFB;
			data[i + 2] = (byte) 0x90;
			data[i + 3] = (byte) 0xC4;
		}
		HashMap hs = new CodecHeader().readMpeg(write("test.mp3", data).getPath());
		assertEquals("44100", hs.get("sampling"));
		assertEquals("128", hs.get("bitrate"));
		assertEquals("3", hs.get("layer"));
		// 38 matches 44,100 samples per second over the 1152 samples of a Layer III frame, 38.28,
		// cut down to a whole number.
		assertEquals("38", hs.get("frameratio"));
	}

	@Test(expected = IOException.class)
	public void mp3WithoutFrameFails() throws Exception {
		// A zero-length file holds no frame header, so readMpeg throws instead of returning a map.
		new CodecHeader().readMpeg(write("empty.mp3", new byte[0]).getPath());
	}
}
