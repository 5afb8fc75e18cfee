// Plain stand-in for the push library, which can't be had here: init creates its default
// notification channel with the NotificationManager (API 26 and up); no push is received.
package com.yandex.metrica.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public final class YandexMetricaPush {
  private static NotificationChannel channel;

  public static void init(Context context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      channel = new NotificationChannel("yandex_metrica_push", "Push", NotificationManager.IMPORTANCE_LOW);
      context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }
  }

  public static NotificationChannel getDefaultNotificationChannel() {
    return channel;
  }
}
