/*
 * Acts as the uni-app runtime for one call from the command line: it either starts a named
 * activity by explicit intent, or creates a module by its registered name and calls one method,
 * printing the outcome. The activity property wins over module and method. Options come from a
 * JSON file. onActivityResult reads request code, result code and respond from them, while an
 * annotated method gets them for each JSONObject parameter and a printing callback for each
 * UniJSCallback. MyAudioLibTest reuses registeredClass to create modules.
 */
package io.dcloud.uniplugin;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Does the uni-app runtime's part: creates a registered module and calls one of its methods, or
 * starts an activity of the app as WeChat does. Run it with
 * mvn -q test -Dtest=UniAppExample -Dmodule=MyAudioLib -Dmethod=NAME [-Doptions=FILE], or
 * mvn -q test -Dtest=UniAppExample -Dactivity=CLASS.
 */
@RunWith(RobolectricTestRunner.class)
public class UniAppExample {

    @Test
    public void run() throws Exception {
        // Sends the modules' Log output to standard output, so it appears among the printed
        // results.
        ShadowLog.stream = System.out;
        String activity = System.getProperty("activity");
        if (activity != null) {
            startActivity(activity);
            return;
        }
        String name = System.getProperty("module");
        String methodName = System.getProperty("method");
        String optionsFile = System.getProperty("options");
        // Without -Doptions the options stay null, so onActivityResult needs the file. Other
        // methods then receive null for their JSONObject parameters.
        JSONObject options = optionsFile == null ? null
                : JSON.parseObject(new String(Files.readAllBytes(Paths.get(optionsFile)), StandardCharsets.UTF_8));
        Object module = Class.forName(registeredClass(name)).getDeclaredConstructor().newInstance();

        // This is handled before the loop because it carries no UniJSMethod annotation and takes
        // an Intent that the loop would not build.
        if ("onActivityResult".equals(methodName)) {
            Intent data = new Intent();
            // The respond extra is added only when present. fastjson's getIntValue gives 0 for a
            // missing requestCode or resultCode.
            if (options.containsKey("respond")) {
                data.putExtra("respond", options.getString("respond"));
            }
            ((UniModule) module).onActivityResult(
                    options.getIntValue("requestCode"), options.getIntValue("resultCode"), data);
            return;
        }
        // getMethods lists public methods, inherited ones included. The first annotated method
        // with a matching name is invoked, so overloads are not told apart.
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.isAnnotationPresent(UniJSMethod.class)) {
                Class<?>[] types = method.getParameterTypes();
                Object[] args = new Object[types.length];
                // Parameters of any other type are left null.
                for (int i = 0; i < types.length; i++) {
                    if (types[i] == JSONObject.class) {
                        args[i] = options;
                    } else if (types[i] == UniJSCallback.class) {
                        args[i] = (UniJSCallback) data -> System.out.println("callback: " + data);
                    }
                }
                // Method.invoke gives null for a void method, which prints as "returned: null".
                System.out.println("returned: " + method.invoke(module, args));
                return;
            }
        }
        // Reached when no public method of that name carries the annotation.
        throw new NoSuchMethodException(name + "." + methodName + " has no @UniJSMethod");
    }

    /** Reads the runtime's registry of native plugins from the app's assets. */
    static String registeredClass(String name) throws Exception {
        // Expects "nativePlugins" to be an array of groups, each with a "plugins" array of entries
        // holding "name" and "class". The first entry whose name matches wins.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("dcloud_uniplugins.json")) {
            for (Object group : JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONArray("nativePlugins")) {
                for (Object plugin : ((JSONObject) group).getJSONArray("plugins")) {
                    if (name.equals(((JSONObject) plugin).getString("name"))) {
                        return ((JSONObject) plugin).getString("class");
                    }
                }
            }
        }
        // Reached when no group lists the name.
        throw new ClassNotFoundException("no plugin registered as " + name);
    }

    @SuppressWarnings("unchecked")
    private static void startActivity(String className) throws Exception {
        Intent intent = new Intent().setClassName("com.zaldedor.app", className);
        System.out.println("resolved by the manifest: "
                + (RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0) != null));
        // The activity is built and set up even when the manifest lookup printed false, so the
        // output shows both whether it is declared and whether it finishes on start.
        Activity started = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(className), intent).setup().get();
        System.out.println("finished: " + started.isFinishing());
    }
}
