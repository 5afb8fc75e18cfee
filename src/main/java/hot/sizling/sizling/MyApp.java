/*
 * At process start, activates AppMetrica with its API key, turns on automatic activity tracking
 * and initializes AppMetrica Push. On Android 8 and later it then sets the push library's default
 * notification channel to default importance with lights and vibration.
 */
package hot.sizling.sizling;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;
import com.yandex.metrica.push.YandexMetricaPush;

import kotlin.jvm.internal.Intrinsics;

public final class MyApp extends Application {
  @Override
  public void onCreate() {
    super.onCreate();

    YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(
            "YOUR_APPMETRICA_API_KEY").build();
    Intrinsics.checkExpressionValueIsNotNull(config, "YandexMetricaConfig.newC\u2026APPMETRICA_API_KEY\").build()");
    YandexMetrica.activate(getApplicationContext(), config);
    YandexMetrica.enableActivityAutoTracking(this);
    YandexMetricaPush.init(getApplicationContext());
    NotificationChannel channel= YandexMetricaPush.getDefaultNotificationChannel();
    // NotificationChannel exists only from API 26, and the library may return no channel, so both
    // are checked.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      if(channel!=null){
        channel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
        channel.enableLights(true);
        channel.enableVibration(true);
      }
    }

  }
}
