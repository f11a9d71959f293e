// Stand-in for the Sina Weibo SDK 4.x (not served by any registry): an authorization error (the stand-in's
// authorization does not fail).
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {
}
