package com.evbenix.wmsp.pmws.common;

/**
 * 원본 이미지를 지정한 width, height 이내로 비율을 유지하며 축소하여 JPG로 저장합니다.
 * 실제 작업은 Thumbnail.make가 합니다.
 */
public class NewImageResize {

	/**
	 * Returns true when the resized image was written, false on any failure (the cause is
	 * printed), so callers need not catch.
	 */
	public static boolean startResizeImage(String srcFileName, String destFileName, int width, int height) {
		try {
			// The result of make is passed through, so false can also come back without any
			// exception.
			return new Thumbnail().make(srcFileName, destFileName, width, height);
		} catch (Exception e) {
			System.err.println("NewImageResize.startResizeImage() error : " + e.toString());
			return false;
		}
	}
}
