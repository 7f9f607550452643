/*
 * Stand-in for the game engine's side of JNI (the native library "DungeonGems110" is not rebuilt here).
 * stubs/engine/engine.c hands every native call to call(): it is recorded in order, printed, and the
 * non-void natives get an answer computed from their input. Tests and the start command read calls().
 */
package engine;

import android.os.Bundle;

import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

public final class EngineRecord {

    /** One native call: "Class.method" and its arguments (primitives boxed). */
    public static final class Call {
        public final String method;
        public final Object[] args;

        Call(String method, Object[] args) {
            this.method = method;
            this.args = args;
        }

        @Override
        public String toString() {
            return method + Arrays.deepToString(args);
        }
    }

    private static final List<Call> CALLS = new ArrayList<Call>();

    private EngineRecord() {
    }

    /** Called by engine.c for every native method. */
    public static Object call(String method, Object[] args) {
        if (method.equals("InAppBilling.nativeSendData") && args[0] != null) {
            args[0] = new Bundle((Bundle) args[0]); // a copy: the billing handlers clear and refill the bundle they pass
        }
        Call call = new Call(method, args);
        synchronized (CALLS) {
            CALLS.add(call);
        }
        System.out.println("engine: " + call);
        if (method.equals("InAppBilling.nativeSendData")) {
            return sendData((Bundle) args[0]);
        }
        if (method.equals("SignatureVerifier.gk")) {
            return publicKey((String) args[0]);
        }
        if (method.equals("SignatureVerifier.bq")) {
            return Integer.valueOf(0);
        }
        if (method.equals("SignatureVerifier.gn")) {
            return Long.valueOf(0);
        }
        if (method.equals("SignatureVerifier.in")) {
            return Boolean.FALSE;
        }
        return null;
    }

    public static List<Call> calls() {
        synchronized (CALLS) {
            return new ArrayList<Call>(CALLS);
        }
    }

    /** The calls of one "Class.method", in order. */
    public static List<Call> calls(String method) {
        List<Call> found = new ArrayList<Call>();
        for (Call call : calls()) {
            if (call.method.equals(method)) {
                found.add(call);
            }
        }
        return found;
    }

    public static void clear() {
        synchronized (CALLS) {
            CALLS.clear();
        }
    }

    /** A request {"O":0,"I":n} or {"O":5,"I":141} gets {"R": text}; a result bundle is only recorded. */
    private static Bundle sendData(Bundle request) {
        if (request == null || request.size() != 2 || !request.containsKey("O") || !request.containsKey("I")) {
            return null;
        }
        int op = request.getInt("O");
        int index = request.getInt("I");
        String value = op == 0 ? iabString(index) : (op == 5 && index == 141 ? "com.solsatra.android.ANMP.GloftFBHM.iab.InAppBilling" : null);
        if (value == null) {
            return null;
        }
        Bundle answer = new Bundle();
        answer.putString("R", value);
        return answer;
    }

    /**
     * The engine's string table that iab reads as InAppBilling.sendRequest(0, n): bundle keys,
     * catalogue attribute names, the banned-services list URL (system property "iab.bannedServicesUrl") and its salt.
     */
    public static String iabString(int n) {
        switch (n) {
            case 34:
                return "op";
            case 35:
                return "result";
            case 36:
                return "index";
            case 39:
                return "item";
            case 40:
                return "data";
            case 41:
                return "signature";
            case 42:
                return "order";
            case 44:
                return "details";
            case 45:
                return "skus";
            case 47:
                return "signatureCache";
            case 52:
                return "ids";
            case 53:
                return "extra";
            case 65:
                return "&lt;br&gt;";
            case 66:
                return "&amp;";
            case 71:
            case 73:
                return "uid";
            case 82:
                return "error";
            case 83:
                return "errorText";
            case 84:
                return "purchase";
            case 88:
                return "&quot;";
            case 92:
                return "permanent";
            case 106:
                return "store";
            case 137:
                return System.getProperty("iab.bannedServicesUrl", "http://iab.solsatra.com/ANMP/GloftFBHM/banned_services");
            case 138:
                return "#GloftFBHM";
            case 141:
                return "com.solsatra.android.ANMP.GloftFBHM.iab.InAppBilling";
            case 146:
                return ".iab.GMPActivity";
            case 152:
                return "nativeSendData";
            default:
                return "s" + n;
        }
    }

    /** SignatureVerifier.gk: a Base64 X.509 RSA key to a PublicKey, null when it is not one. */
    private static Object publicKey(String encoded) {
        try {
            byte[] der = Base64.getDecoder().decode(encoded);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
        } catch (Exception e) {
            return null;
        }
    }
}
