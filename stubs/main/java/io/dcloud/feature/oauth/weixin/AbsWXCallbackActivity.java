// Stand-in for the uni-app runtime's WeChat sign-in callback activity. No WeChat is here, so
// nobody is signed in: the activity starts and finishes.
package io.dcloud.feature.oauth.weixin;

import android.app.Activity;
import android.os.Bundle;

public class AbsWXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
