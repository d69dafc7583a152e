/*
 * Covers changing the account's phone number across two screens. ChangePhoneActivity proves the
 * current number with an image captcha and an SMS code, then starts ChangeNewPhoneActivity, which
 * does the same for the new number and changes it. The test server keeps its codes keyed by area
 * code followed by number, so 86 and 13800000001 give 8613800000001. Each wrong code is picked to
 * differ from the real one, and refusals are checked through the toasts the screens show.
 */
package com.sk.weichat.ui.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.ServerTestCase;
import com.sk.weichat.ui.base.CoreManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ChangePhoneActivityTest extends ServerTestCase {

    /**
     * setText on TextView also fills EditText fields, which extend TextView.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void stepOneProvesTheCurrentNumber() {
        // The area code comes in as an int extra; the same value is expected on the intent for the
        // next step.
        ChangePhoneActivity activity = Robolectric.buildActivity(ChangePhoneActivity.class,
                new Intent().putExtra("mobilePrefix", 86)).setup().get();
        // The first step fills in the signed-in user's number by itself.
        assertEquals("13800000001", ((TextView) activity.findViewById(R.id.phone_numer_edit)).getText().toString());
        // The captcha image loading shows the server has issued a captcha, so the captcha is read
        // only after that.
        waitFor(() -> ((ImageView) activity.findViewById(R.id.image_iv)).getDrawable() != null);
        String captcha = server.captcha("8613800000001");

        // 1111 if the real captcha is 0000, else 0000, so the typed code can never match.
        type(activity, R.id.image_tv, captcha.equals("0000") ? "1111" : "0000");
        click(activity, R.id.send_again_btn);
        waitForToast("Wrong image code");

        type(activity, R.id.image_tv, captcha);
        click(activity, R.id.send_again_btn);
        waitForToast(activity.getString(R.string.verification_code_send_success));
        String sms = server.smsCode("8613800000001");

        // The same choice for the six-digit SMS code.
        type(activity, R.id.auth_code_edit, sms.equals("000000") ? "111111" : "000000");
        click(activity, R.id.login_btn);
        waitForToast("Wrong SMS code");

        type(activity, R.id.auth_code_edit, sms);
        click(activity, R.id.login_btn);
        ShadowActivity shadow = shadowOf(activity);
        // Step one finishes and starts the second screen, passing the area code on.
        waitFor(activity::isFinishing);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(ChangeNewPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(86, next.getIntExtra("mobilePrefix", 0));
    }

    @Test
    public void stepTwoSetsTheNewNumber() {
        ChangeNewPhoneActivity activity = Robolectric.buildActivity(ChangeNewPhoneActivity.class,
                new Intent().putExtra("mobilePrefix", 86)).setup().get();
        type(activity, R.id.phone_numer_edit, "13900000009");
        // The new number's captcha is requested only by the refresh click, so the wait is for the
        // server to hold one under 8613900000009.
        click(activity, R.id.image_iv_refresh);
        waitFor(() -> server.captcha("8613900000009") != null);
        type(activity, R.id.image_tv, server.captcha("8613900000009"));
        click(activity, R.id.send_again_btn);
        waitForToast(activity.getString(R.string.verification_code_send_success));
        type(activity, R.id.auth_code_edit, server.smsCode("8613900000009"));
        click(activity, R.id.login_btn);
        waitFor(activity::isFinishing);
        waitForToast("Phone number changed");
        // The server stores the number with its area code, while the local user keeps it without.
        assertEquals("8613900000009", server.account("10001").telephone);
        assertEquals("13900000009", CoreManager.getInstance(activity).getSelf().getTelephoneNoAreaCode());
    }

    @Test
    public void stepOneKeysTheCaptchaOnTheGivenAreaCodeAndChecksTheNumber() {
        ChangePhoneActivity activity = Robolectric.buildActivity(ChangePhoneActivity.class,
                new Intent().putExtra("mobilePrefix", 852)).setup().get();
        assertEquals("+852", ((TextView) activity.findViewById(R.id.tv_prefix)).getText().toString());
        // The captcha is keyed by 852 here, the area code that was passed in.
        waitFor(() -> server.captcha("85213800000001") != null);
        // Clearing the filled-in number makes the login click stop at the empty-number check.
        type(activity, R.id.phone_numer_edit, "");
        click(activity, R.id.login_btn);
        waitForToast(activity.getString(R.string.hint_input_phone_number));
    }

    @Test
    public void mistakesAreRefusedBeforeAnyRequest() {
        // Built without extras, so no area code is passed in.
        ChangeNewPhoneActivity activity = Robolectric.buildActivity(ChangeNewPhoneActivity.class).setup().get();
        click(activity, R.id.image_iv_refresh);
        waitForToast(activity.getString(R.string.tip_phone_number_empty_request_verification_code));
        click(activity, R.id.login_btn);
        waitForToast(activity.getString(R.string.hint_input_phone_number));

        // A seven-digit number is refused with the eleven-digit message.
        type(activity, R.id.phone_numer_edit, "1380000");
        type(activity, R.id.image_tv, "1234");
        click(activity, R.id.send_again_btn);
        waitForToast(activity.getString(R.string.Input_11_phoneNumber));

        // the area-code picker answers 110 with the picked code
        click(activity, R.id.tv_prefix);
        // The screen starts the picker for a result, and the picker is built from that exact
        // intent.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        SelectPrefixActivity picker = Robolectric.buildActivity(SelectPrefixActivity.class, pick).setup().get();
        // The picker's list is taken as the first child of its content view.
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // Position 1 gives +852 here.
        shadowOf(list).performItemClick(1);
        assertEquals(110, shadowOf(picker).getResultCode());
        Intent answer = shadowOf(picker).getResultIntent();
        // Robolectric does not pass the picker's result back by itself, so the test hands it to
        // the screen with the same intent and code.
        shadowOf(activity).receiveResult(pick, 110, answer);
        assertEquals("+852", ((TextView) activity.findViewById(R.id.tv_prefix)).getText().toString());
    }
}
