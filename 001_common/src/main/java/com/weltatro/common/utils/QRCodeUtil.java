/*
 * Encodes text as a 300×300 pixel QR code in PNG format and returns it as a Base64 data URI that a
 * client can display directly. Failures are rethrown as unchecked exceptions.
 */
package com.weltatro.common.utils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Collections;

/**
 * 二维码工具类
 */
public class QRCodeUtil {

    /**
     * 二维码边长（像素）
     */
    private static final int SIZE = 300;

    /**
     * 生成文本的二维码图片
     *
     * @param text 文本（如支付链接）
     * @return data:image/png;base64,... 形式的图片，客户端可直接显示
     */
    public static String generateQRCode(String text) {
        try {
            // The UTF-8 character-set hint lets non-ASCII text such as Chinese be encoded.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            MatrixToImageWriter.writeToStream(matrix, "PNG", out);
            return "data:image/png;base64," + Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (WriterException | IOException e) {
            // Text too long for a QR code, or a failure writing the PNG, becomes an unchecked
            // exception, so the caller gets no fallback image.
            throw new IllegalStateException("生成二维码失败", e);
        }
    }
}
