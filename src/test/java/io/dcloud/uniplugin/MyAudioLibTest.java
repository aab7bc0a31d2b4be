/*
 * Tests MyAudioLib's JavaScript-facing methods on a module created from the class name registered
 * in the app's assets. decodeMp3 gets a bundled MP3 tone, once as Base64 text and once as an array
 * of byte values, and must answer the same JSON both times. Its error answers are checked for null
 * options, a missing buffer, undecodable Base64 and non-MP3 bytes. The sample sync and async
 * functions are checked, and so is onActivityResult, which logs only for its own request code.
 */
package io.dcloud.uniplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyAudioLibTest {

    private MyAudioLib module;

    /** Creates the module as the runtime does: from its registration in the app's assets. */
    @Before
    public void createFromRegistry() throws Exception {
        // Creating the module through UniAppExample.registeredClass means a name missing from the
        // registry fails every test here with ClassNotFoundException. A name pointing at another
        // class fails them with ClassCastException.
        module = (MyAudioLib) Class.forName(UniAppExample.registeredClass("MyAudioLib"))
                .getDeclaredConstructor().newInstance();
    }

    private static byte[] tone() throws Exception {
        try (InputStream in = MyAudioLibTest.class.getResourceAsStream("tone.mp3")) {
            // getResourceAsStream gives null when tone.mp3 is not beside this class on the
            // classpath, so each test using the tone then fails with NullPointerException.
            return in.readAllBytes();
        }
    }

    private static JSONObject options(Object buffer) {
        JSONObject options = new JSONObject();
        // The key is "base64" whether the value is a string or a JSONArray, and the tests expect
        // decodeMp3 to take both under it.
        options.put("base64", buffer);
        return options;
    }

    /** tone.mp3: 0.2 s of a 440 Hz sine at amplitude 0.5, stereo, 22050 Hz. */
    @Test
    public void decodeMp3GivesTheTonesWaveform() throws Exception {
        JSONObject res = JSON.parseObject(module.decodeMp3(options(Base64.encodeToString(tone(), Base64.NO_WRAP))));
        assertEquals(22050, res.getIntValue("sampleRate"));
        assertEquals(2, res.getIntValue("channels"));
        JSONArray audio = res.getJSONArray("audioData");
        // The tone lasts 0.2 s of interleaved stereo, which is 2 × 22050 / 5 = 8820 values. Only a
        // lower bound is checked, so extra decoded samples still pass.
        assertTrue(audio.size() >= 2 * 22050 / 5);
        // An even count means whole stereo frames, each with one left and one right value.
        assertEquals(0, audio.size() % 2);
        float peak = 0;
        for (int i = 0; i < audio.size(); i++) {
            peak = Math.max(peak, Math.abs(audio.getFloatValue(i)));
        }
        // Samples are expected as floats scaled to -1..1, so the sine's amplitude of 0.5 shows as
        // the peak; 0.08 leaves room for MP3 loss.
        assertEquals(0.5, peak, 0.08);
    }

    @Test
    public void decodeMp3TakesAnArrayOfByteValuesAlike() throws Exception {
        byte[] mp3 = tone();
        List<Object> values = new ArrayList<>();
        for (byte b : mp3) {
            // The mask turns a signed byte such as -1 into 255, so the array holds values from 0
            // to 255.
            values.add(b & 0xff);
        }
        // Whole answer strings are compared, so both input forms must give identical JSON, field
        // order included.
        assertEquals(module.decodeMp3(options(Base64.encodeToString(mp3, Base64.NO_WRAP))),
                module.decodeMp3(options(new JSONArray(values))));
    }

    @Test
    public void decodeMp3AnswersItsErrors() {
        assertEquals("options is null", JSON.parseObject(module.decodeMp3(null)).getString("error"));
        assertEquals("missing buffer", JSON.parseObject(module.decodeMp3(new JSONObject())).getString("error"));
        // The space and "!" are outside the Base64 alphabet, so the failure comes from reading the
        // buffer, before any MP3 decoding.
        assertTrue(JSON.parseObject(module.decodeMp3(options("not base64!"))).getString("error")
                .startsWith("invalid buffer: "));
        // This is valid Base64 of plain text, so the bytes decode but hold no MP3 audio, and the
        // error must come from the decoding step.
        String notMp3 = Base64.encodeToString("just some text, no audio".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        assertTrue(JSON.parseObject(module.decodeMp3(options(notMp3))).getString("error")
                .startsWith("decode failed: "));
    }

    @Test
    public void testSyncFuncAnswersSuccess() {
        assertEquals("success", module.testSyncFunc().getString("code"));
    }

    @Test
    public void testAsyncFuncHandsItsCallbackSuccess() {
        List<Object> handed = new ArrayList<>();
        module.testAsyncFunc(new JSONObject(), handed::add);
        assertEquals(1, handed.size());
        assertEquals("success", ((JSONObject) handed.get(0)).getString("code"));
        // A null callback must be tolerated, because the test fails if this call throws.
        module.testAsyncFunc(new JSONObject(), null);
    }

    @Test
    public void onActivityResultLogsTheRespondOfItsOwnRequestOnly() {
        Intent data = new Intent().putExtra("respond", "picked");
        // REQUEST_CODE + 1 stands for any other request, and the module must log nothing under its
        // tag for it.
        module.onActivityResult(MyAudioLib.REQUEST_CODE + 1, 0, data);
        assertTrue(ShadowLog.getLogsForTag("MyAudioLib").isEmpty());
        module.onActivityResult(MyAudioLib.REQUEST_CODE, 0, data);
        assertEquals(1, ShadowLog.getLogsForTag("MyAudioLib").size());
        // The single log line must end with the respond extra carried by the intent.
        assertTrue(ShadowLog.getLogsForTag("MyAudioLib").get(0).msg.endsWith("picked"));
    }
}
