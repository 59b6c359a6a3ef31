/*
 * Checks under Robolectric that the activity's bridge local server answers a request for the
 * localhost root with a body containing nativeBridge.
 */
package ae.miroto.invest;

import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import java.lang.reflect.Proxy;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensBundledWebApp() throws Exception {
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { WebResourceRequest.class },
            (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse("http://localhost/") : Map.of());
        // Reads the whole intercepted response body into a string using the default charset.
        assertTrue(new String(Robolectric.setupActivity(MainActivity.class).getBridge().getLocalServer().shouldInterceptRequest(request).getData().readAllBytes()).contains("nativeBridge"));
    }
}
