/*
 * Turns strings into QR code bitmaps or Base64 JPEG text, and reads the text back from a bitmap, a
 * local file, a URL or Base64 text. Each decode path first produces a Bitmap and then hands it to
 * the Bitmap overload of getQRCodePath, which decodes it with the ZXing QR reader and recycles it.
 * A URL is fetched on a lazily created single-thread EasyThread, and the calling thread blocks
 * until the download finishes. The downloaded image is passed back through the static bitmapByNet
 * field, which the caller reads and then clears.
 */
package com.quaralia.core.util.device;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.quaralia.core.util.easythread.EasyThread;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * 二维码工具类
 */
public class QRCodeUtil {
	/**
	 * 界面传入的串码生成图片
	 * 
	 * @param str 字符串
	 * @param format 二维码格式
	 * @param width 二维码宽度
	 * @param height 二维码高度
	 * @return Bitmap 生成的二维码
	 * @throws WriterException
	 */
	public static Bitmap createQRCode(String str, BarcodeFormat format, int width, int height)
			throws WriterException {
		// BitMatrix类型的二维矩阵图
		BitMatrix matrix;
		// 编码参数
		Hashtable<EncodeHintType, Object> hashtable = new Hashtable<EncodeHintType, Object>();
		// 设置边距为0
		hashtable.put(EncodeHintType.MARGIN, 0);
		// 创建一个二维码的Writer
		QRCodeWriter writer = new QRCodeWriter();
		// 将字符串转换成二维矩阵
		matrix = writer.encode(str, format, width, height, hashtable);
		// 宽度
		int w = matrix.getWidth();
		// 高度
		int h = matrix.getHeight();
		// 二维矩阵内容
		int[] pixels = new int[w * h];
		// 遍历二维矩阵，并将需要绘出颜色的位置赋值
		for(int y = 0; y < h; y++) {
			// Each matrix cell maps to one ARGB pixel in row-major order, so with w = 200 the cell
			// (3, 2) lands at index 2 * 200 + 3 = 403.
			for(int x = 0; x < w; x++) {
				// 如果原矩阵在此位置为真，则值赋为黑
				if(matrix.get(x, y)) {
					pixels[y * w + x] = 0xff000000;
					// 否则赋为白
				} else
					pixels[y * w + x] = 0xffffffff;
			}
		}
		// 通过内容以及颜色数组创建位图
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		// 将像素数组绘制到位图中
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		// 返回结果
		return bitmap;
	}

	/**
	 * 获取字符串的编码
	 * 
	 * @param str 字符串
	 * @param format 二维码格式
	 * @param width 二维码宽度
	 * @param height 二维码高度
	 * @return 二维码编码(base64)
	 * @throws WriterException
	 */
	public static String createQRCodeBase64(String str, BarcodeFormat format, int width, int height) throws WriterException {
		// The QR bitmap is recycled inside bitmapToBase64 once it has been compressed, so only the
		// string outlives this call.
		return bitmapToBase64(createQRCode(str, format, width, height));
	}

	/**
	 * 解析二维码图片中的字符串
	 * 
	 * @param bmp 二维码图片
	 * @return 二维码中的字符串
	 */
	public static String getQRCodePath(Bitmap bmp) {
		// A null bitmap gives an empty string, which is the same result as a failed decode, so
		// callers cannot tell the two apart.
		if(bmp == null) {
			return "";
		}
		String contents = "";
		Hashtable<DecodeHintType, String> hashtable = new Hashtable<DecodeHintType, String>();
		hashtable.put(DecodeHintType.CHARACTER_SET, "utf-8"); // 设置二维码内容的编码
		// The bitmap's ARGB pixels are copied into one int array, which RGBLuminanceSource turns
		// into grey levels for the binarizer.
		int[] pix = new int[bmp.getWidth() * bmp.getHeight()];
		bmp.getPixels(pix, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());

		RGBLuminanceSource source = new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), pix);
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
		QRCodeReader reader = new QRCodeReader();
		try {
			// Any of the three checked decode failures is only printed, and contents stays empty.
			contents = reader.decode(bitmap, hashtable).getText();
		}
		catch(NotFoundException e) {
			e.printStackTrace();
		}
		catch(ChecksumException e) {
			e.printStackTrace();
		}
		catch(FormatException e) {
			e.printStackTrace();
		}
		finally {
			reader.reset();
			// The bitmap is recycled on every path, including a failed decode, so a caller must
			// not draw or reuse the bitmap it passed in.
			bmp.recycle();
		}
		return contents;
	}

	/**
	 * 解析图片中的二维码中的字符串
	 * 
	 * @param path 二维码图片的路径或URL
	 * @return 二维码中的字符串
	 */
	public static String getQRCodePath(String path) {
		// An empty or null path returns null here, while an image that cannot be read returns an
		// empty string from the Bitmap overload.
		if(TextUtils.isEmpty(path)) {
			return null;
		}
		if(path.startsWith("http://") || path.startsWith("https://")) {
			// getBitmap blocks until the download has finished and leaves its result in
			// bitmapByNet, so the field is read only after the call returns.
			getBitmap(path);
			Bitmap bmp = bitmapByNet;
			if(bmp != null) {
				// The shared field is cleared so that a later failed download cannot hand back
				// this bitmap again.
				bitmapByNet = null;
			}
			return getQRCodePath(bmp);
		}
		else {
			Bitmap bmp;
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			// With inJustDecodeBounds set, this pass reads only the image size into opts and
			// decodes no pixels.
			BitmapFactory.decodeFile(path, opts);
			opts.inJustDecodeBounds = false;
			// The scale aims at an image about 200 pixels high; for example, a 1000-pixel-high
			// image gives 5, and a 150-pixel-high image gives 0, which is then raised to 1.
			final int be = (int) (opts.outHeight / (float) 200);
			if(be > 0) {
				opts.inSampleSize = be;
			}
			else {
				opts.inSampleSize = 1;
			}
			bmp = BitmapFactory.decodeFile(path, opts);
			return getQRCodePath(bmp);
		}
	}
	
	/**
	 * 解析图片中的二维码中的字符串
	 * 
	 * @param str 二维码图片的Base64编码
	 * @return 二维码中的字符串
	 */
	public static String getQRCodePathBase64(String str){
		Bitmap bmp=base64ToBitmap(str);
		return getQRCodePath(bmp);
	}
	
	/**
	 * 字符串转换成图片
	 * 
	 * @param string 字符串
	 * @return 图片
	 */
	private static Bitmap base64ToBitmap(String string) {
		// The input must be Base64 of an encoded image such as JPEG or PNG; if it cannot be
		// decoded into an image, decodeByteArray returns null and the caller gets an empty string.
		byte[] bt = Base64.decode(string, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(bt, 0, bt.length);

	}

	/**
	 * 图片转换成字符串
	 * 
	 * @param bm 图片
	 * @return 字符串
	 */
	private static String bitmapToBase64(Bitmap bm) {
		StringBuffer sb = new StringBuffer();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// Even at quality 100, JPEG is lossy, so the round trip through getQRCodePathBase64
			// relies on the decoder tolerating compression noise.
			bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			baos.flush();
			baos.close();
			byte[] byteArray = baos.toByteArray();
			sb.append(Base64.encodeToString(byteArray, Base64.NO_WRAP));
		}
		catch(IOException e) {
			e.printStackTrace();
		}
		finally {
			// The bitmap is recycled here even on an IOException, in which case the empty buffer
			// is returned.
			bm.recycle();
			System.gc();
		}
		return sb.toString();
	}

	/**
	 * This field holds a download result between the worker thread and the caller; it is written
	 * in both call() and getBitmap.
	 */
	private static Bitmap bitmapByNet;
	private static EasyThread easyThread;

	/**
	 * 从网络地址下载图片，结果保存在bitmapByNet中
	 * 
	 * @param path 图片的URL
	 */
	private static void getBitmap(final String path) {

		if(easyThread == null) {
			// The worker is built on the first download only and then reused by all later URL
			// decodes.
			easyThread = EasyThread.Builder.createSingle()
					.setPriority(10).build();
		}

		Future<Bitmap> future = easyThread.submit(new Callable<Bitmap>() {

			@Override
			public Bitmap call() throws Exception {
				URL url;
				Bitmap result = null;
				HttpURLConnection conn = null;
				url = new URL(path);
				conn = (HttpURLConnection) url.openConnection();
				try {
					// Only the connect phase is limited to 5000 ms; no read timeout is set.
					conn.setConnectTimeout(5 * 1000);
					conn.setRequestMethod("GET");

					// Any status other than HTTP 200 yields a null bitmap, which getQRCodePath
					// turns into an empty string.
					if(conn.getResponseCode() == 200) {
						InputStream inStream = conn.getInputStream();
						try {
							result = BitmapFactory.decodeStream(inStream);
						}
						finally {
							inStream.close();
						}
						bitmapByNet = result;
						return bitmapByNet;
					}
					return null;
				}
				finally {
					conn.disconnect();
				}
			}
		});
		try {
			// future.get() waits for the worker; if the task throws, the exception is printed and
			// bitmapByNet keeps whatever value it already had.
			bitmapByNet = future.get();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
