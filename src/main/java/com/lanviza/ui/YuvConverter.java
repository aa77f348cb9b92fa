/*
 * Each pixel is converted with integer math whose coefficients are scaled by 1024, then clamped
 * and packed as opaque ARGB.
 */
package com.lanviza.ui;

/**
 * Converts a YUV 4:2:0 semi-planar frame (interleaved V/U after the Y plane) to ARGB pixels.
 */
public class YuvConverter {
	static public void yuvToRgb(int[] argb, byte[] yuv, int width, int height) {
		final int frameSize = width * height;

		for (int j = 0, yp = 0; j < height; j++) {
			// One chroma row serves two luma rows, and each V/U pair serves two columns.
			int uvp = frameSize + (j >> 1) * width, u = 0, v = 0;
			for (int i = 0; i < width; i++, yp++) {
				int y = (0xff & yuv[yp]) - 16;
				if (y < 0) y = 0;
				if ((i & 1) == 0) {
					v = (0xff & yuv[uvp++]) - 128;
					u = (0xff & yuv[uvp++]) - 128;
				}

				int y1192 = 1192 * y;
				int r = (y1192 + 1634 * v);
				int g = (y1192 - 833 * v - 400 * u);
				int b = (y1192 + 2066 * u);

				// 262143 is the 18-bit maximum, 255 after dropping 10 fraction bits; e.g. y byte
				// 116 gives 1192*100 = 119200, and 119200>>10 = 116.
				if (r < 0) r = 0;
				else if (r > 262143) r = 262143;
				if (g < 0) g = 0;
				else if (g > 262143) g = 262143;
				if (b < 0) b = 0;
				else if (b > 262143) b = 262143;

				// (r << 6) & 0xff0000 equals (r >> 10) << 16, and green and blue are shifted the
				// same way.
				argb[yp] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
			}
		}
	}
}
