package com.example.common.qrcode.zxing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.example.common.utils.DensityUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * QR code pictures with the zxing core.
 */
public class ZXingUtils {

    /**
     * Encodes content as a 240dp square QR code with logo (may be null) in its middle, a fifth of
     * the code wide. The work runs on a background thread; the bitmap arrives on the main thread.
     */
    public static Observable<Bitmap> createCodePic(final String content, final Bitmap logo, Activity activity) {
        final int size = DensityUtil.dp2px(240);
        return Observable.fromCallable(() -> addLogo(createQRImage(content, size, size), logo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @return content as a black-on-white QR code of width x height pixels (error correction H,
     * so a middle logo still scans)
     */
    private static Bitmap createQRImage(String content, int width, int height) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static Bitmap addLogo(Bitmap code, Bitmap logo) {
        if (logo == null) {
            return code;
        }
        int logoSize = code.getWidth() / 5;
        int left = (code.getWidth() - logoSize) / 2;
        int top = (code.getHeight() - logoSize) / 2;
        Canvas canvas = new Canvas(code);
        canvas.drawBitmap(logo, null, new Rect(left, top, left + logoSize, top + logoSize), null);
        return code;
    }
}
