/*
 * Exposes native calls to uni-app JavaScript. Two test methods answer with a code of success.
 * decodeMp3 takes MP3 bytes from the options object, runs them through Mp3Decoder and returns the
 * samples, sample rate and channel count as a JSON string. Activity results that carry
 * REQUEST_CODE and a respond extra are logged.
 */
package io.dcloud.uniplugin;

import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.io.IOException;

public class MyAudioLib extends UniModule {
    String TAG = "MyAudioLib";

    /**
     * Runs on the UI thread. The callback is optional and, when given, is invoked once with a
     * success object.
     */
    @UniJSMethod(uiThread = true)
    public void testAsyncFunc(JSONObject options, UniJSCallback callback) {
        Log.e(TAG, "MyAudioLib testAsyncFunc--" + options);
        if (callback != null) {
            JSONObject data = new JSONObject();
            data.put("code", "success");
            callback.invoke(data);
        }
    }

    @UniJSMethod(uiThread = false)
    public JSONObject testSyncFunc() {
        JSONObject data = new JSONObject();
        data.put("code", "success");
        return data;
    }

    /**
     * 将 MP3 二进制数据解码为 PCM Float32 样本（JSON 返回）。
     */
    @UniJSMethod(uiThread = false)
    public String decodeMp3(JSONObject options) {
        if (options == null) {
            return errorJson("options is null");
        }
        // Only the base64 key is read, but its value may still be a number array or byte array,
        // which toByteArray accepts before looking at the type.
        Object buffer = options.get("base64");
        if (buffer == null) {
            return errorJson("missing buffer");
        }
        byte[] bytes;
        try {
            // Passing base64 as the type means a string value is always Base64-decoded here, so
            // hex detection is not reached. Bad input becomes error JSON.
            bytes = toByteArray(buffer, "base64");
        } catch (Exception e) {
            return errorJson("invalid buffer: " + e.getMessage());
        }

        try {
            Mp3Decoder.Result decoded = Mp3Decoder.decode(bytes);
            JSONArray pcmArray = new JSONArray(decoded.pcm.length);
            for (float f : decoded.pcm) {
                pcmArray.add(f);
            }
            JSONObject res = new JSONObject();
            res.put("audioData", pcmArray);
            res.put("sampleRate", decoded.sampleRate);
            res.put("channels", decoded.channels);
            return res.toJSONString();
        } catch (IOException e) {
            return errorJson("decode failed: " + e.getMessage());
        }
    }

    /**
     * Failures handled in decodeMp3 come back in this shape, an object with a single error field.
     */
    private static String errorJson(String msg) {
        JSONObject err = new JSONObject();
        err.put("error", msg);
        return err.toJSONString();
    }

    /**
     * The value's runtime type is checked first. A string is decoded by the given type, and a
     * null, empty or unrecognized type falls back to detectEncoding.
     */
    private static byte[] toByteArray(Object value, String type) {
        if (value instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) value;
            byte[] out = new byte[jsonArray.size()];
            for (int i = 0; i < jsonArray.size(); i++) {
                // Each element is narrowed to a byte, so 255 and -1 both become -1.
                out[i] = (byte) jsonArray.getIntValue(i);
            }
            return out;
        }
        if (value instanceof byte[]) {
            return (byte[]) value;
        }

        String str = String.valueOf(value);
        String mode = type == null || type.isEmpty() ? detectEncoding(str) : type;
        switch (mode) {
            case "hex":
                return hexToBytes(str);
            case "base64":
                return Base64.decode(str, Base64.DEFAULT);
            case "bytes":
            default:
                break;
        }

        // Reached for the bytes type or any unrecognized type.
        String detected = detectEncoding(str);
        if ("hex".equals(detected)) {
            return hexToBytes(str);
        }
        return Base64.decode(str, Base64.DEFAULT);
    }

    private static String detectEncoding(String value) {
        String s = value.trim();
        // Hex wins whenever the trimmed text is all hex digits of even length, so cafe is read as
        // 2 hex bytes even though it is also valid Base64.
        boolean isHex = s.matches("^[0-9a-fA-F]+$") && (s.length() % 2 == 0);
        return isHex ? "hex" : "base64";
    }

    private static byte[] hexToBytes(String hex) {
        String s = hex.trim();
        int len = s.length();
        if ((len & 1) != 0) {
            throw new IllegalArgumentException("hex length must be even");
        }
        byte[] out = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            int high = Character.digit(s.charAt(i), 16);
            int low = Character.digit(s.charAt(i + 1), 16);
            // For example, 1f gives high 1 and low 15, so the byte is 16 + 15 = 31.
            out[i / 2] = (byte) ((high << 4) + low);
        }
        return out;
    }

    public static int REQUEST_CODE = 1000;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with this request code and a respond extra are handled here; everything
        // else goes to the superclass.
        if (requestCode == REQUEST_CODE && data != null && data.hasExtra("respond")) {
            String result = data.getStringExtra("respond");
            Log.e(TAG, "原生页面返回----" + result);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
