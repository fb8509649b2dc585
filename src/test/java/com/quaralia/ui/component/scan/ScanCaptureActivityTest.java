/*
 * Robolectric tests of the scan screen, reached from a search screen opened in scan mode. ZXing
 * draws a QR code into a PNG, the content resolver serves it under a media URI, and it is
 * delivered as the album pick, so decoding runs on a real picture without a camera. GraphicsMode
 * NATIVE gives Bitmap real pixels and real PNG encoding. A decoded code is answered to the search
 * screen, which puts it in its keyword box. A picture with no code leaves the scan screen open and
 * shows a toast.
 */
package com.quaralia.ui.component.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quaralia.app.R;
import com.quaralia.app.support.TestApplication;
import com.quaralia.ui.component.search.CommonSearchActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The scan screen, opened by a search screen asked to scan: a picked picture's QR code is answered to the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanCaptureActivityTest {
    /** The intent the search screen started the scan screen with. */
    private Intent scanIntent;

    /** A PNG picture of the text as a QR code, or plain white when text is null. */
    private static byte[] picture(String text) throws WriterException {
        // The picture is erased to white so that every pixel the code does not paint stays light.
        Bitmap bmp = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.WHITE);
        if (text != null) {
            // The matrix has the bitmap's 400x400 size, so each bit maps to one pixel, and each
            // set bit is painted black.
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
            for (int y = 0; y < 400; y++) {
                for (int x = 0; x < 400; x++) {
                    if (m.get(x, y)) {
                        bmp.setPixel(x, y, Color.BLACK);
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value, so the pixels stay exactly black and
        // white.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Opens the scan screen from a search screen, picks the picture from the album and returns the scan screen. */
    private ScanCaptureActivity scanPicked(CommonSearchActivity search, byte[] png) {
        // The search screen started the scan screen for a result during its setup; this reads that
        // request and checks its request code.
        ShadowActivity.IntentForResult scanStart = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(ScanCaptureActivity.REQUEST_CODE, scanStart.requestCode);
        ScanCaptureActivity scan = Robolectric.buildActivity(ScanCaptureActivity.class, scanStart.intent).setup().get();
        // The nav bar's right text opens the album picker through an ACTION_PICK intent.
        scan.findViewById(R.id.nbRightTv1).performClick();
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Any URI works here, as long as the content resolver has a stream registered for it.
        Uri uri = Uri.parse("content://media/external/images/media/1");
        // The scan screen gets these PNG bytes when it opens the URI.
        shadowOf(scan.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png));
        // Delivers the pick as if the user had chosen the picture. Decoding and its answer happen
        // within this call, because the tests check right after it returns.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // Kept so that the search screen's receiveResult matches the request it made itself.
        scanIntent = scanStart.intent;
        return scan;
    }

    private static CommonSearchActivity searchWithScan() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // setClass points the intent from getIntent at CommonSearchActivity. Set up with it, the
        // screen starts the scan screen, which scanPicked expects.
        Intent intent = CommonSearchActivity.getIntent("scan", true).setClass(host, CommonSearchActivity.class);
        return Robolectric.buildActivity(CommonSearchActivity.class, intent).setup().get();
    }

    @Test
    public void pickedQrPictureIsAnsweredToCaller() throws WriterException {
        CommonSearchActivity search = searchWithScan();
        ScanCaptureActivity scan = scanPicked(search, picture("https://example.org/item?id=42"));
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        Intent answer = shadowOf(scan).getResultIntent();
        // The decoded text comes back unchanged under SCAN_RESULT.
        assertEquals("https://example.org/item?id=42", answer.getStringExtra(ScanCaptureActivity.SCAN_RESULT));

        // The caller searches with what was scanned.
        shadowOf(search).receiveResult(scanIntent, Activity.RESULT_OK, answer);
        assertEquals("https://example.org/item?id=42", ((EditText) search.findViewById(R.id.et_keyword)).getText().toString());
        assertEquals("https://example.org/item?id=42", search.keyword);
        assertEquals(View.GONE, search.searchRecordView.getVisibility());
    }

    @Test
    public void pictureWithoutCodeIsRefusedAndScreenStays() throws WriterException {
        ScanCaptureActivity scan = scanPicked(searchWithScan(), picture(null));
        assertFalse(scan.isFinishing());
        // The failure is reported only by a toast with frm_scan_fail.
        assertEquals(scan.getString(R.string.frm_scan_fail), ShadowToast.getTextOfLatestToast());
    }
}
