/* Stand-in for AndroidX Core's NotificationCompat.Builder, over android.app.Notification.Builder. */
package notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public final class NotificationBuilder {
  public static final int MAX_TEXT_LENGTH = 5 * 1024;
  public final Context context;
  public final String channelId;
  /** Holds the icon and flags until build(). */
  public final Notification notification = new Notification();
  public CharSequence contentTitle;
  public CharSequence contentText;
  public PendingIntent contentIntent;

  public NotificationBuilder(Context context, String channelId) {
    this.context = context;
    this.channelId = channelId;
  }

  public static CharSequence limitCharSequenceLength(CharSequence text) {
    return text != null && text.length() > MAX_TEXT_LENGTH ? text.subSequence(0, MAX_TEXT_LENGTH) : text;
  }

  public void setFlag(int flag) {
    notification.flags |= flag;
  }

  public Notification build() {
    Notification built = new Notification.Builder(context, channelId)
        .setSmallIcon(notification.icon)
        .setContentTitle(contentTitle)
        .setContentText(contentText)
        .setContentIntent(contentIntent)
        .build();
    built.flags |= notification.flags;
    return built;
  }
}
