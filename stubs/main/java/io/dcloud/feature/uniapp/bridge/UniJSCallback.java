// Stand-in for the uni-app runtime's UniJSCallback: the JavaScript callback that the runtime
// hands a module's method.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);
}
