/*
 * Checks the mine page's my-code entry. It opens CusCodeActivity, whose code text is the logged-in
 * user's invite code and whose image is a QR code. The bitmap is read back pixel by pixel and
 * decoded with ZXing, and the decoded text must equal Constants.ShareDowlodUrl filled with the
 * invite code.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroro.jieyayouxuan.AppTest;
import com.braroro.jieyayouxuan.Constants;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.model.UserData;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;

import static org.junit.Assert.*;

public class CusCodeActivityTest extends AppTest {
    /** J29: "my code" from the mine page shows the QR image of the user's invite link, and the code. */
    @Test
    public void showsInviteCode() throws Exception {
        UserData u = loginAs(newPhone(), null);
        MainActivity m = start(MainActivity.class);
        click(m, R.id.tv_cus_mine);
        click(m, R.id.ll_my_code);
        // Tapping the entry only queues the Intent; the test starts the activity from it.
        Intent i = next(m);
        assertEquals(CusCodeActivity.class.getName(), i.getComponent().getClassName());
        CusCodeActivity a = start(CusCodeActivity.class, i);
        assertEquals(u.getInviteCode(), ((TextView) a.findViewById(R.id.tv_code)).getText().toString());
        assertEquals("我的二维码", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_code)).getDrawable()).getBitmap();
        // Holds the ARGB pixels in row-major order, the layout RGBLuminanceSource expects for a
        // width × height image.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // HybridBinarizer thresholds the luminance so QRCodeReader can find the code. decode
        // throws if no QR code is found, which fails the test.
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals(String.format(Constants.ShareDowlodUrl, u.getInviteCode()), link);
    }
}
