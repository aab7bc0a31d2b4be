// Stand-in for the uni-app runtime's UniModule, the base of native plugin modules; the runtime
// itself can't be had here. Only the members that the project's modules call.
package io.dcloud.feature.uniapp.common;

import android.content.Intent;

public class UniModule {

    /** The runtime hands each module the activity results it gets; the base takes none. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
