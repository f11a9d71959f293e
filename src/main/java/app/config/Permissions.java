/*
 * Holds the custom permission name for receiving push messages.
 */
package app.config;

public final class Permissions {
  public static final class PushPermission {
    public static final String JPUSH_MESSAGE = "com.landemex.android.permission.JPUSH_MESSAGE";
  }
}
