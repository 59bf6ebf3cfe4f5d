/*
 * Draws a QR code for a text into a bitmap with ZXing and can overlay a centered logo.
 * createQRCodeBitmap renders the module matrix to pixels, then hands the bitmap to addLogo, which
 * paints onto it in place.
 */
package com.sh.teammanager.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成工具类
 */
public class QRCodeUtil {

	/**
	 * 生成size×size像素的黑白二维码，logo不为null时按logoPercent（二维码边长的比例，0到1之间）缩放后画在正中。
	 * 使用最高纠错等级H，中间被logo遮住的部分仍可识别。内容为空或生成失败时返回null。
	 * 例如 (url, 800, head, 0.2f) 得到800像素的二维码，中间是160像素宽的头像。
	 */
	public static Bitmap createQRCodeBitmap(String content, int size, Bitmap logo, float logoPercent) {
		if (StringUtils.isEmpty(content) || size <= 0) {
			return null;
		}
		Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
		// A quiet zone one module wide around the code.
		hints.put(EncodeHintType.MARGIN, 1);
		BitMatrix matrix;
		try {
			matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
		} catch (WriterException e) {
			e.printStackTrace();
			return null;
		}
		// ZXing may return a matrix larger than size when the content needs more modules, so the
		// bitmap follows the matrix, not the requested size.
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Row-major order: in an 800-wide matrix, x 3 and y 2 land at index 1603.
				pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		// createBitmap with a config gives a mutable bitmap, which addLogo's Canvas needs.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		if (logo != null && logoPercent > 0 && logoPercent < 1) {
			addLogo(bitmap, logo, logoPercent);
		}
		return bitmap;
	}

	/**
	 * 按比例把logo画在二维码中心，logo保持原宽高比
	 */
	private static void addLogo(Bitmap qrCode, Bitmap logo, float logoPercent) {
		int logoWidth = logo.getWidth();
		int logoHeight = logo.getHeight();
		if (logoWidth <= 0 || logoHeight <= 0) {
			return;
		}
		int drawWidth = (int) (qrCode.getWidth() * logoPercent);
		// Height follows the logo's ratio: at 800 pixels and 0.2, a 100×50 logo is drawn 160×80,
		// with its corner at 320, 360.
		int drawHeight = drawWidth * logoHeight / logoWidth;
		int left = (qrCode.getWidth() - drawWidth) / 2;
		int top = (qrCode.getHeight() - drawHeight) / 2;
		Canvas canvas = new Canvas(qrCode);
		canvas.drawBitmap(logo, null, new Rect(left, top, left + drawWidth, top + drawHeight), null);
	}
}
