// Stand-in for JPush JMessage IM (not served by any registry): the result of an IM call; 0 is success.
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
