/*
 * WeChat login callback activity; all behavior comes from AbsWXCallbackActivity.
 */
package com.zaldedor.app.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {

}
