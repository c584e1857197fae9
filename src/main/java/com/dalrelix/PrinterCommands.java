/*
 * Keeps two independent static byte queues, one for text and one for image data, each a fixed-size
 * ring buffer with push, pop and clear operations. Because the fields are static, every caller in
 * the process shares the same two queues.
 */
package com.dalrelix;

import android.util.Log;

public class PrinterCommands {

	private static int wordWriteIndex, wordReadIndex, wordCount;
	private static int imageWriteIndex, imageReadIndex, imageCount;

	private static final int WORD_BUFFER_SIZE = 4 * 1024;
	/**
	 * The image queue holds 12 * 1024 = 12288 bytes, three times the size of the 4096-byte text
	 * queue.
	 */
	private static final int IMAGE_BUFFER_SIZE = 12 * 1024;

	// Ring buffers for text and image data
	private static byte[] wordBuffer = new byte[WORD_BUFFER_SIZE];
	private static byte[] imageBuffer = new byte[IMAGE_BUFFER_SIZE];

	/**
	 * Stores one byte and wraps the write index; when 4096 bytes are already queued, the byte is
	 * not stored and the method returns false.
	 */
	public static boolean pushWordByte(byte tempchar) {
		if (wordCount >= WORD_BUFFER_SIZE) {
			Log.e("", "wordbuf overflow...");
			return false;
		}

		wordBuffer[wordWriteIndex++] = tempchar;
		wordWriteIndex = wordWriteIndex % WORD_BUFFER_SIZE;
		wordCount++;
		return true;
	}

	/**
	 * Moves the oldest text byte into ochar[0]; when the queue is empty it returns false and
	 * changes nothing.
	 */
	public static boolean popWordByte(byte[] ochar) {
		if (wordCount == 0) {
			return false;
		}

		ochar[0] = wordBuffer[wordReadIndex++];
		wordReadIndex = wordReadIndex % WORD_BUFFER_SIZE;
		wordCount--;
		return true;
	}

	/**
	 * Discards queued text by resetting the counters; the array itself is not cleared.
	 */
	public static void clearWordBuffer() {
		wordWriteIndex = 0;
		wordReadIndex = 0;
		wordCount = 0;
	}

	public static boolean pushImageByte(byte tempchar) {
		if (imageCount >= IMAGE_BUFFER_SIZE) {
			Log.e("", "imagebuf overflow...");
			return false;
		}

		imageBuffer[imageWriteIndex++] = tempchar;
		imageWriteIndex = imageWriteIndex % IMAGE_BUFFER_SIZE;
		imageCount++;
		return true;
	}

	public static boolean popImageByte(byte[] ochar) {
		if (imageCount == 0) {
			return false;
		}

		ochar[0] = imageBuffer[imageReadIndex++];
		imageReadIndex = imageReadIndex % IMAGE_BUFFER_SIZE;
		imageCount--;
		return true;
	}

	/**
	 * Free space in the image queue: after 100 pushes and no pops it is 12288 - 100 = 12188.
	 */
	public static int getImageBufferRemaining() {
		return IMAGE_BUFFER_SIZE - imageCount;
	}

	public static void clearImageBuffer() {
		imageWriteIndex = 0;
		imageReadIndex = 0;
		imageCount = 0;
	}
}
