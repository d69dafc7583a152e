/*
 * Checks the receipt code screen by reading the QR image back from its ImageView, decoding it with
 * ZXing and parsing the text as JSON. The decoded payload is compared with what the screen shows
 * at each stage. An amount is first set through ReceiptSetMoneyActivity and then kept across a
 * rebuild of the fragment's view. Bob pays the code through the server, the amount is cleared, and
 * the code is finally saved as a picture.
 */
package com.sk.weichat.pay.new_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sk.weichat.R;
import com.sk.weichat.ServerTestCase;
import com.sk.weichat.pay.ReceiptSetMoneyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.wallet.databinding.SharePreUtil;

/**
 * NATIVE graphics mode makes Robolectric draw real pixels, which the QR decoding in qrCode needs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReceiptFragmentTest extends ServerTestCase {

    /**
     * Returns the parsed JSON as Object so it can be compared with JSON.parseObject output;
     * fastjson's JSONObject compares by map contents, so key order doesn't matter.
     */
    private static Object qrCode(ReceiptActivity activity) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.rp_qr_code_iv)).getDrawable()).getBitmap();
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // getPixels fills one ARGB int per pixel, row by row, the layout RGBLuminanceSource takes.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return JSON.parseObject(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, height, pixels)))).getText());
    }

    private static String text(ReceiptActivity activity, int id) {
        TextView view = activity.findViewById(id);
        // Null stands for a hidden view, so the assertNull checks below mean a field is not shown,
        // not that it is empty.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void receiptCodeCarriesTheSetAmountUntilCleared() throws Exception {
        // The code carries this stored wallet id, as the first expectation shows.
        SharePreUtil.getInstance(app).setWalletId("w-10001");
        ActivityController<ReceiptActivity> controller = Robolectric.buildActivity(ReceiptActivity.class).setup();
        ReceiptActivity activity = controller.get();
        // With no amount set, the payload holds only the user id, name and wallet id.
        assertEquals(JSON.parseObject("{userId:'10001',userName:'Alice',walletId:'w-10001'}"), qrCode(activity));
        assertNull(text(activity, R.id.rp_money_tv));
        assertEquals("Set amount", text(activity, R.id.rp_set_money_tv));

        activity.findViewById(R.id.rl_set_money).performClick();
        // The click only starts the form; the test builds the form from that intent itself.
        Intent setMoney = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReceiptSetMoneyActivity.class.getName(), setMoney.getComponent().getClassName());
        ReceiptSetMoneyActivity form = Robolectric.buildActivity(ReceiptSetMoneyActivity.class, setMoney).setup().get();
        ((TextView) form.findViewById(R.id.rp_money_edit)).setText("12.50");
        ((TextView) form.findViewById(R.id.rp_desc_edit)).setText("Lunch");
        form.findViewById(R.id.rp_sure_btn).performClick();
        assertTrue(form.isFinishing());

        // The pause and resume play the return from the form, after which the code carries the
        // money and description.
        controller.pause().resume();
        assertEquals(JSON.parseObject("{userId:'10001',userName:'Alice',walletId:'w-10001',money:'12.50',description:'Lunch'}"),
                qrCode(activity));
        assertEquals("￥12.50", text(activity, R.id.rp_money_tv));
        assertEquals("Lunch", text(activity, R.id.rp_desc_tv));
        assertEquals("Clear amount", text(activity, R.id.rp_set_money_tv));
        // the code's view is rebuilt while the screen stays, as on a back stack
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment fragment = fragments.findFragmentById(android.R.id.content);
        // commitNow runs each transaction at once, so the fragment's view is torn down and rebuilt
        // before the next assertion, and the amount must survive outside the view.
        fragments.beginTransaction().detach(fragment).commitNow();
        fragments.beginTransaction().attach(fragment).commitNow();
        assertEquals("￥12.50", text(activity, R.id.rp_money_tv));
        // Bob's phone pays the code: the app's chat intake brings the notice and the tip shows
        JSONObject code = (JSONObject) qrCode(activity);
        // Bob's call uses the user id and money decoded from the code itself.
        call("/payReceiptCode", "token-10002", "toUserId", code.getString("userId"), "money", code.getString("money"));
        waitForToast("Payment received: ￥12.50");

        activity.findViewById(R.id.rl_set_money).performClick();
        // With an amount set, the same row clears it and starts no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // After clearing, money and description stay in the payload as empty strings rather than
        // being dropped.
        assertEquals(JSON.parseObject("{userId:'10001',userName:'Alice',walletId:'w-10001',money:'',description:''}"), qrCode(activity));
        assertNull(text(activity, R.id.rp_money_tv));
        assertNull(text(activity, R.id.rp_desc_tv));
        assertEquals("Set amount", text(activity, R.id.rp_set_money_tv));

        activity.findViewById(R.id.rl_save_receipt_code).performClick();
        File[] saved = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // One click must give exactly one saved file.
        assertEquals(1, saved.length);
        assertEquals("Saved to " + saved[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        // decodeFile returns null for a file that is not an image, so this shows that a real
        // picture was written.
        assertNotNull(BitmapFactory.decodeFile(saved[0].getAbsolutePath()));

        controller.destroy();
    }
}
