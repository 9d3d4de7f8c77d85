package com.norrolor.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;

/** The about-me card (AboutMeActivity, AboutMeFragment): the owner's profile as the app loaded it at start. */
public class AboutMeTest extends AppTestBase {

    @Test
    public void cardShowsNameAndAQrCodeOfTheShortLinkAndShares() throws Exception {
        startApp();
        // Nothing in the app starts this screen: it is started by an intent.
        AboutMeActivity card = Robolectric.buildActivity(AboutMeActivity.class, new Intent(RuntimeEnvironment.getApplication(), AboutMeActivity.class)).setup().get();
        assertEquals("", card.subtitleView.getText().toString());
        View view = card.getSupportFragmentManager().findFragmentById(R.id.frameLayout).getView();
        assertEquals("Lina Hart", ((TextView) view.findViewById(R.id.label_one)).getText().toString());

        Bitmap qr = ((BitmapDrawable) ((ImageView) view.findViewById(R.id.img1)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals(server.baseUrl() + "/app", link);

        // The share helper keeps its result listeners in static fields: none left from an earlier
        // screen, ours for the result.
        AtomicInteger shared = new AtomicInteger();
        new com.umeng.b.e_2().a((com.umeng.b.e_2.a_2) null);
        new com.umeng.b.e_2().a((com.umeng.b.e_2.b_2) (platform, code, entity) -> shared.set(code));
        try {
            view.findViewById(R.id.img_btn).performClick();
            runFor(500);
            assertEquals(200, shared.get());
        } finally {
            new com.umeng.b.e_2().a((com.umeng.b.e_2.b_2) null);
        }
    }
}
