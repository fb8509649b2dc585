/*
 * Renders text as a QR code bitmap with ZXing and can paint a logo over its centre.
 * createQRCodeBitmap encodes the text into a module matrix at the requested size and maps each
 * cell to a pixel colour. A dark cell takes either the foreground colour or the matching pixel of
 * a scaled picture, and the result is copied into an ARGB bitmap. addLogo then draws that bitmap
 * on a fresh canvas and scales the logo about the centre to a set share of the code's width and
 * height.
 */
package com.quaralia.app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 二维码工具类
 */
public class QRCodeUtil {

    /**
     * 创建一个静态的二维码
     *
     * @param content             二维码要显示的内容
     * @param widthSize           二维码的宽
     * @param heightSize          二维码的高
     * @param characterSet        二维码的字符编码
     * @param errorCorrectionCode 二维码的错误修正级别
     * @param margin              二维码的边框大小
     * @param fgColor             二维码的色彩
     * @param bgColor             二维码的背景色
     * @param logo                二维码需要添加的Logo图,可为null
     * @param logoPercent         二维码里面logo图所占的比例
     * @param bgBitmap            二维码的自定义色彩图,可为null
     * @return 二维码的Bitmap
     */
    public static Bitmap createQRCodeBitmap(String content, int widthSize, int heightSize, String characterSet, String errorCorrectionCode, String margin, int fgColor, int bgColor, Bitmap logo, float logoPercent, Bitmap bgBitmap) {
        // Empty content or a negative size returns null before any encoding starts.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        if ((widthSize < 0) || (heightSize < 0)) {
            return null;
        }
        try {
            // 自定义编码二维码的相关参数
            Hashtable<EncodeHintType, String> encodeParam = new Hashtable<>();
            // Each hint is set only when its string is non-empty; otherwise ZXing's own default
            // applies.
            if (!TextUtils.isEmpty(characterSet)) {
                // 设置二维码字符编码
                encodeParam.put(EncodeHintType.CHARACTER_SET, characterSet);
            }
            // 设置二维码的错误修正级别
            if (!TextUtils.isEmpty(errorCorrectionCode)) {
                encodeParam.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionCode);
            }
            // 设置二维码的边框大小
            if (!TextUtils.isEmpty(margin)) {
                encodeParam.put(EncodeHintType.MARGIN, margin);
            }
            // BitMatrix构造二维码数据
            BitMatrix bitmatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthSize, heightSize, encodeParam);
            // 设置了自定义图
            if (bgBitmap != null) {
                // 对自定义图进行宽高适配
                bgBitmap = Bitmap.createScaledBitmap(bgBitmap, widthSize, heightSize, false);
            }
            // 创建二维码的像素点位图
            int[] pixels = new int[widthSize * heightSize];
            // 行高遍历二维码的数据构建二维码
            for (int y = 0; y < heightSize; ++y) {
                // Only the requested width and height are read from the matrix.
                for (int x = 0; x < widthSize; ++x) {
                    // 获取该点是应该被染色(表达二维码的深色部分),还是留白(表达二维码的浅色部分)
                    if (bitmatrix.get(x, y)) {
                        if (bgBitmap != null) {
                            // Pixels are stored row by row: with width 300, the cell at x=10, y=2
                            // goes to index 2*300+10 = 610. Dark cells copy the scaled picture's
                            // colour at the same point, so the picture shows through the dark
                            // modules.
                            pixels[(y * widthSize) + x] = bgBitmap.getPixel(x, y);
                        } else {
                            // 二维码深色部分,染色
                            pixels[(y * widthSize) + x] = fgColor;
                        }
                    } else {
                        // 二维码浅色部分,留白
                        pixels[(y * widthSize) + x] = bgColor;
                    }
                }
            }
            // 创建二维码Bitmap,并配置相关属性
            Bitmap qrcode = Bitmap.createBitmap(widthSize, heightSize, Bitmap.Config.ARGB_8888);
            // 为二维码设置像素点数据
            qrcode.setPixels(pixels, 0, widthSize, 0, 0, widthSize, heightSize);
            // The logo step returns a new bitmap rather than drawing into qrcode.
            if (logo != null) {
                return addLogo(qrcode, logo, logoPercent);
            }
            return qrcode;
        } catch (WriterException e) {
            // Only encoding errors are caught here; they are printed and the method returns null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 在绘制好的二维码上添加Logo
     *
     * @param qrcode      二维码图片
     * @param logo        二维条码中部的图标
     * @param logoPercent 二维码中部图标占二维码的比例
     * @return 二维条码
     */
    private static Bitmap addLogo(Bitmap qrcode, Bitmap logo, float logoPercent) {
        if (qrcode == null) {
            return null;
        }
        if (logo == null) {
            return qrcode;
        }
        // logo大小调整为二维码的1/5;
        if ((logoPercent < 0f) || (logoPercent > 1f)) {
            logoPercent = 0.2f;
        }
        // 二维码的宽高
        int qrCodeWidth = qrcode.getWidth();
        int qrCodeHeight = qrcode.getHeight();
        // logo的宽高
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        // 生成一个新的二维码画布,并绘制
        Bitmap newQRCode = Bitmap.createBitmap(qrCodeWidth, qrCodeHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newQRCode);
        canvas.drawBitmap(qrcode, 0, 0, null);
        // 在绘制的二维码上添加logo
        canvas.scale(qrCodeWidth * logoPercent / logoWidth, qrCodeHeight * logoPercent / logoHeight, qrCodeWidth / 2, qrCodeHeight / 2);
        canvas.drawBitmap(logo, qrCodeWidth / 2 - logoWidth / 2, qrCodeHeight / 2 - logoHeight / 2, null);
        return newQRCode;
    }

}
