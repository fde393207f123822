package com.beltator.mgolf.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapFileLoader {

	/**
	 * Reads the image file; a missing or unreadable file gives null.
	 */
	public static Bitmap loadBitmap(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * Writes the bitmap to the file as JPEG, making its folders first.
	 */
	public static void saveBitmap(Bitmap bitmap, File file) throws IOException {
		// A file with no parent folder makes getParentFile null here. If mkdirs fails, the
		// FileOutputStream below throws FileNotFoundException.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		try {
			// The result of compress is not checked, so a failed encode leaves a partial or empty
			// file.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
		} finally {
			out.close();
		}
	}

	/**
	 * Re-encodes as JPEG and decodes again so the returned bitmap comes from data of at most 250
	 * KB where possible.
	 */
	public static Bitmap compressBitmap(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// Sizes use integer KB, so anything up to 256,999 bytes counts as 250 and passes. The loop
		// repeats quality 100, then tries 90, 80 ... 0. If even quality 0 is too large, that data
		// is kept.
		int options = 100;
		// Lower the JPEG quality step by step until the data is at most 250 KB or quality 0 is used
		while (baos.toByteArray().length / 1024 > 250 && options >= 0) {
			baos.reset();
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);
			options -= 10;
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		// JPEG has no alpha, so transparent pixels come back opaque.
		return BitmapFactory.decodeStream(isBm, null, null);
	}
}
