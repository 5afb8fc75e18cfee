// Plain stand-in for the analytics library, which can't be had here: it keeps what it is given and sends nothing.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

public final class YandexMetrica {
  public static YandexMetricaConfig activeConfig;
  public static Application autoTracked;

  public static void activate(Context context, YandexMetricaConfig config) {
    activeConfig = config;
  }

  public static void enableActivityAutoTracking(Application application) {
    autoTracked = application;
  }
}
