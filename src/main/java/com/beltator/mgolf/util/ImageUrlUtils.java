/*
 * Builds sized image URLs by inserting a size suffix just before the file extension.
 */
package com.beltator.mgolf.util;

public class ImageUrlUtils {
	/**
	 * Inserts the size suffix for the given image type before the file
	 * extension of the url.
	 */
	public static String getSizedImageUrl(String url, int type) {
		String realUrl = "";
		// Null or empty input returns an empty string.
		if (StringUtils.isEmpty(url)) {
			return realUrl;
		}

		// The last dot splits the URL; with no dot extPos is -1 and substring throws.
		int extPos = url.lastIndexOf(".");
		String prefix = url.substring(0, extPos);
		String ext = url.substring(extPos, url.length());

		StringBuffer sb = new StringBuffer(prefix);

		// For example "pic/a.jpg" with type 3 becomes "pic/a_640_350.jpg"; types 1 to 5 add width
		// and height.
		switch (type) {
		case 1:
			sb.append("_").append("110").append("_")
					.append("110");
			sb.append(ext);
			break;
		case 2:
			sb.append("_").append("180").append("_")
					.append("180");
			sb.append(ext);
			break;
		case 3:
			sb.append("_").append("640")
					.append("_").append("350");
			sb.append(ext);
			break;
		case 4:
			sb.append("_").append("640")
					.append("_").append("395");
			sb.append(ext);
			break;
		case 5:
			sb.append("_").append("720")
					.append("_").append("350");
			sb.append(ext);
			break;
		// Types 6 and 7 add a single size, e.g. "pic/a_640.jpg".
		case 6:
			sb.append("_").append("640");
			sb.append(ext);
			break;
		case 7:
			sb.append("_").append("230");
			sb.append(ext);
			break;
		// no default.
		}
		realUrl = sb.toString();
		return realUrl;
	}
}
