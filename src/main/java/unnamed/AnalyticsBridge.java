/*
 * Registers a WebView message listener for attestation requests and passes an "attest" message on
 * to AttestationSender as a parameter map. It also holds a block cipher over 32-bit words: bytes
 * are packed little-endian into ints, every round updates each word through mix from its
 * neighbours and a 16-byte key, and the words are unpacked again. As a ComponentProvider it hands
 * its container to the analytics connector registrar.
 */
package unnamed;

import android.util.Log;
import android.webkit.WebView;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONObject;

public final class AnalyticsBridge implements ComponentProvider {
    public static final AnalyticsBridge INSTANCE = new AnalyticsBridge();

    /**
     * Without web message listener support this returns quietly; registration errors are logged,
     * not thrown.
     */
    public static void addAttestationListener(WebView webView) {
        SlotHolder holder = new SlotHolder(webView, new AnalyticsBridge());
        WebView view = (WebView) holder.primary;

        if (!App.isFeatureSupported("WEB_MESSAGE_LISTENER")) {
            return;
        }

        String listenerName = "omidJsAttestationListener";


        try {
            WebViewBridge.removeWebMessageListener(view, listenerName);

            WebViewBridge.addWebMessageListener(view, listenerName, new HashSet<String>(Arrays.asList("*")), new ListenerHolder(holder, 8));
        } catch (Exception e) {
            Log.e("OMIDLIB", "Error adding WebView listener", e);
        }

    }

    /**
     * Types other than "attest" are ignored; a missing key makes org.json throw, and that, like
     * any later failure, is only logged.
     */
    public static void handleAttestationMessage(String type, JSONObject jsonObject) {
        if (!"attest".equals(type)) {
            return;
        }

        try {
            String mechanism = jsonObject.getString("mechanism");

            String version = jsonObject.getString("version");
            JSONObject attestationArgs = jsonObject.getJSONObject("attestationArgs");

           HashMap params = AttestationArgsParser.toMap(attestationArgs);

            // Put after conversion, so it replaces any "version" key inside attestationArgs.
            params.put("version", version);

            AssetDataSourceFactory transform = new AssetDataSourceFactory(params);

            AttestationSender.send(AppContext.instance.context.getApplicationContext(), mechanism, transform);

        } catch (Exception e) {
            Log.e("OMIDLIB", "Error processing attestation request", e);
        }
    }


    /**
     * Output is the input rounded up to whole ints, at least two: 5 bytes come back as 8, and 3
     * bytes also come back as 8. Empty input is returned as is.
     */
    public static byte[] xteaEncrypt(byte[] data, byte[] key) {
        if (data.length == 0) {
            return data;
        }
        int[] intData = bytesToInts(data);

        // Keys are fitted to 16 bytes, zero-padded after their own bytes if shorter or cut to
        // their first 16 if longer.
        if (key.length != 16) {
            byte[] newKey = new byte[16];

            if (key.length < 16) {
                System.arraycopy(key, 0, newKey, 0, key.length);
            } else {
                System.arraycopy(key, 0, newKey, 0, 16);
            }

            key = newKey;
        }


        int[] intKey = bytesToInts(key);

        if (intData.length != 0) {

            if (intData.length <= 1) {
                intData = new int[]{intData[0], 0};
            }
            int n = intData.length;

            int z = 0, y = intData[n - 1], sum, e, p, q;
            // Fewer words get more rounds: 2 words give 6 + 26 = 32 rounds, 13 words give 6 + 4 =
            // 10.
            q = 6 + 52 / n;
            for (sum = 0; q-- > 0;) {
                sum += 0x9e3779b9;
                e = (sum >>> 2) & 3;

                for (p = 0; p < n; p++) {
                    z = intData[(p+1) % n];
                    // Each word mixes its right neighbour, wrapping to word 0 after the last, with
                    // the word just updated; the call hands these two to mix as its y and z in
                    // swapped order.
                    y = intData[p] += mix(sum, z, y, p, intKey, e);
                }
            }
        }

        return intsToBytes(intData);
    }

    public static byte[] xteaDecrypt(byte[] byteData) {

        byte[] byteKey;
        try {
            byteKey = "".getBytes("UTF-8");

            if(byteData.length == 0) {
                return byteData;
            }

            int[] intData = bytesToInts(byteData);

            if (byteKey.length != 16) {
                byte[] newKey = new byte[16];

                if (byteKey.length < 16) {
                    System.arraycopy(byteKey, 0, newKey, 0, byteKey.length);
                } else {
                    System.arraycopy(byteKey, 0, newKey, 0, 16);
                }

                byteKey = newKey;
            }


            int[] intKey = bytesToInts(byteKey);

            if(intData.length != 0) {
                int n = intData.length, z = intData[0], y, sum, e, p, q;
                q = 6 + 52 / n;
                // Starts from the sum encryption ended with (q additions, int overflow wrapping)
                // and steps down to zero, so the rounds run backwards.
                for (sum = q * 0x9e3779b9; sum != 0; sum -= 0x9e3779b9) {
                    e = (sum >>> 2) & 3;

                    // Words are restored from last to first, each from its left neighbour (the
                    // last word for word 0) and the current value of the word to its right,
                    // wrapping to word 0 for the last.
                    for (p = n - 1; p >= 0; p--) {
                        y = intData[p > 0 ? p - 1 : n - 1];
                        z = intData[p] -= mix(sum, z, y, p, intKey, e);
                    }
                }
            }
            return intsToBytes(intData);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * Rounds the int count up and masks with 255 against sign extension: bytes {1, 2, 3, 4, 5}
     * give 0x04030201 and 0x00000005.
     */
    public static int[] bytesToInts(byte[] byteArray) {
        int len = ((byteArray.length & 3) == 0 ? (byteArray.length >>> 2) : ((byteArray.length >>> 2) + 1));

        int[] intArray = new int[len];

        for (int i = 0, n = byteArray.length; i < n; ++i)
            intArray[i >>> 2] |= (byteArray[i] & 255) << ((i & 3) << 3);

        return intArray;
    }


    /**
     * Always 4 bytes per int, so zero padding added when packing stays in the output.
     */
    public static byte[] intsToBytes(int[] intArray) {
        byte[] byteArray = new byte[intArray.length << 2];
        for (int i = 0, n = byteArray.length; i < n; ++i)
            byteArray[i] = (byte) (intArray[i >>> 2] >>> ((i & 3) << 3));

        return byteArray;
    }

    /**
     * The key word is chosen by the low two bits of p XORed with e.
     */
    public static int mix(int sum, int y, int z, int p, int[] k, int e) {
        return (((z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4)) ^ ((sum ^ y) + (k[p & 3 ^ e] ^ z)));
    }

    @Override
    public Object getComponents(DependencyContainer container) {

        return AnalyticsConnectorRegistrar.zza(container);
    }
}
