/*
 * Draws the user's invite link as a 400×400 QR code bitmap and shows the invite code as text. The
 * link is built by formatting Constants.ShareDowlodUrl with the invite code.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroro.jieyayouxuan.Constants;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 我的二维码：本人邀请链接（与分享的相同）的二维码，下面是邀请码
 */
public class CusCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cus_code);
        ((TextView) findViewById(R.id.tv_title)).setText("我的二维码");
        ((TextView) findViewById(R.id.tv_code)).setText(MyApplication.userData.getInviteCode());
        String url = String.format(Constants.ShareDowlodUrl, MyApplication.userData.getInviteCode());
        try {
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 400, 400);
            // The matrix is copied into an ARGB pixel array row by row at index y*width+x, so with
            // width 400 the module at x=3, y=2 lands at 803. Set modules become black, the rest
            // white.
            int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            ((ImageView) findViewById(R.id.iv_code)).setImageBitmap(
                    Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888));
        } catch (WriterException e) {
            // If encoding fails, no bitmap is set and the image view keeps what the layout gives
            // it.
            e.printStackTrace();
        }
    }
}
