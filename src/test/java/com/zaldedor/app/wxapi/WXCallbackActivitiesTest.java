/*
 * Checks that each WeChat callback activity can be reached as WeChat reaches it, by an explicit
 * intent that names the app package and the class and must resolve through the manifest. It also
 * checks that once the activity is built and set up, it is already finishing.
 */
package com.zaldedor.app.wxapi;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXCallbackActivitiesTest {

    @Test
    public void weChatStartsEachCallbackActivityByItsName() {
        startByName(WXEntryActivity.class);
        startByName(WXPayEntryActivity.class);
    }

    private static void startByName(Class<? extends Activity> type) {
        // The package is written out rather than taken from the context, so the lookup returns
        // null if the manifest declares the activity under no such package.
        Intent intent = new Intent().setClassName("com.zaldedor.app", type.getName());
        assertNotNull(type.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        assertTrue(type.getName(), activity.isFinishing());
    }
}
