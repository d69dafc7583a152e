/*
 * Robolectric checks of four helpers. Network exceptions map to string resources. The crypt
 * manager hands out a proxy around its Java implementation. The pass-through converter returns its
 * input unchanged. The toast helper cancels its earlier toast, whereas the plain showToast
 * extension does not.
 */
package app.wallet.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.Toast;

import com.fenretix.crypt.core.CryptService;
import com.fenretix.crypt.sdk.CryptManager;
import com.sk.weichat.R;
import com.welmebex.wepay.net.exception.NetErrorType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void netErrorTypeMapsEachFailureToItsMessage() {
        NetErrorType net = NetErrorType.INSTANCE;
        // Each exception class has its own message resource. An unmapped exception, here
        // IllegalStateException, falls back to the unknown-error message.
        assertEquals(context.getString(R.string.connection_time_out), net.getErrorMessage(new SocketTimeoutException(), context));
        assertEquals(context.getString(R.string.unknown_host), net.getErrorMessage(new UnknownHostException(), context));
        assertEquals(context.getString(R.string.no_network), net.getErrorMessage(new ConnectException(), context));
        assertEquals(context.getString(R.string.unknown_err), net.getErrorMessage(new IllegalStateException(), context));
    }

    @Test
    public void cryptManagerProxiesTheImplementation() {
        CryptService service = CryptManager.INSTANCE.getStandard();
        // The object is a reflection proxy, yet toString is forwarded to the wrapped object, so
        // its text names the Java implementation class.
        assertTrue(Proxy.isProxyClass(service.getClass()));
        assertTrue(service.toString().startsWith("com.fenretix.crypt.core.java.CryptServiceJavaImpl@"));
    }

    @Test
    public void passThroughConverterKeepsValues() {
        PassThroughConverter converter = new PassThroughConverter();
        assertTrue(converter.supports(String.class));
        // supports is true for a class and false for null. convert returns the very same instance,
        // with or without a target type.
        assertFalse(converter.supports(null));
        Object value = new Object();
        assertSame(value, converter.convert(value));
        assertSame(value, converter.convert(value, Integer.class));
    }

    @Test
    public void toastHelperKeepsOneToast() {
        ToastHelper.INSTANCE.showToast(context, "first");
        Toast first = ShadowToast.getLatestToast();
        ToastHelper.INSTANCE.showToast(context, "second");
        assertEquals("second", ShadowToast.getTextOfLatestToast());
        // Showing the second toast cancels the first. A toast from ToastKt.showToast stays
        // uncancelled.
        assertTrue(org.robolectric.Shadows.shadowOf(first).isCancelled());
        ToastKt.showToast(context, "plain");
        assertEquals("plain", ShadowToast.getTextOfLatestToast());
        assertFalse(org.robolectric.Shadows.shadowOf(ShadowToast.getLatestToast()).isCancelled());
    }
}
