/*
 * Robolectric tests of the app's start: the application's analytics and push setup, the splash
 * screen's background animation, and the request the splash sends to the init server. Before each
 * test a local init server starts on a free port, and its address goes into the system property
 * init.server. Tests steer the deferred link through deferred.link and the stored state through
 * the app's shared preferences, then read the outcome from the started intent, the preferences or
 * a toast.
 */
package hot.sizling.sizling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.push.YandexMetricaPush;

import initserver.InitServer;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private HttpServer server;
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void startServer() throws Exception {
    // Port 0 lets the system pick a free port; the expected URLs below start with the landing base
    // given here.
    server = InitServer.start(0, "https://landing.test");
    System.setProperty("init.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
  }

  @After
  public void stopServer() {
    server.stop(0);
    // The deferred link is cleared so that one test's link can't reach the next; init.server needs
    // no clearing, because each test's setup sets it again.
    System.clearProperty("deferred.link");
  }

  static String sliderImage(SplashActivity splash) {
    ImageView slider = splash.findViewById(R.id.slider);
    // Maps the drawable that the slider's background was created from back to its resource entry
    // name, such as bg1.
    return splash.getResources().getResourceEntryName(shadowOf(slider.getBackground()).getCreatedFromResId());
  }

  static ActivityController<SplashActivity> splash(String action) {
    Intent intent = new Intent(action).setClassName("hot.sizling.sizling", SplashActivity.class.getName());
    // Only create() runs here, so each caller decides whether to start and resume the activity.
    return Robolectric.buildActivity(SplashActivity.class, intent).create();
  }

  private SharedPreferences settings() {
    return app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE);
  }

  /** Lets the animations run frame by frame for the given time. */
  static void play(int millis) {
    // With the Choreographer paused, animation frames advance only as the looper is idled, one 16
    // ms step at a time. The count rounds up: play(1600) runs 100 steps, and play(3000) runs 188
    // steps, which is 3008 ms.
    ShadowChoreographer.setPaused(true);
    for (int i = 0; i < millis; i += 16) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }
  }

  /** Waits for the init answer, which Retrofit hands on from OkHttp's thread here. */
  static Intent nextStarted() throws InterruptedException {
    // Polls up to 100 times at 50 ms, about five seconds in all, and returns null if no activity
    // has started by then.
    for (int i = 0; i < 100; i++) {
      Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (started != null) return started;
      Thread.sleep(50);
    }
    return null;
  }

  @Test
  public void appStartActivatesAnalyticsAndPush() {
    assertEquals("YOUR_APPMETRICA_API_KEY", YandexMetrica.activeConfig.apiKey);
    assertSame(app, YandexMetrica.autoTracked);
    NotificationChannel channel = YandexMetricaPush.getDefaultNotificationChannel();
    assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance());
    assertTrue(channel.shouldShowLights());
    assertTrue(channel.shouldVibrate());
  }

  @Test
  public void splashAnimatesTheSliderThroughTheBackgrounds() {
    SplashActivity splash = splash(Intent.ACTION_MAIN).get();
    assertEquals("bg1", sliderImage(splash));
    play(1600);
    assertEquals("bg2", sliderImage(splash));
    play(3000);
    assertEquals("bg3", sliderImage(splash));
  }

  @Test
  public void pauseCancelsTheAnimationAndPushOpenStartsTheSame() {
    ActivityController<SplashActivity> controller = splash("com.yandex.metrica.push.action.OPEN");
    assertEquals("bg1", sliderImage(controller.get()));
    controller.start().resume().pause();
    // Five seconds of idling would have covered both background swaps, so bg1 staying shows that
    // pause stopped the animation.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
    assertEquals("bg1", sliderImage(controller.get()));
  }

  @Test
  public void firstRunKeepsTheDeferredLinkAndSendsItAsFbDeep() throws Exception {
    System.setProperty("deferred.link", "https://ads.test/promo/summer");
    SplashActivity splash = splash(Intent.ACTION_MAIN).get();
    Intent started = nextStarted();
    assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    String language = android.content.res.Resources.getSystem().getConfiguration().locale.getLanguage();
    // The server answers with landing + "/" + fbDeep + "?country=" + country. So this line expects
    // "summer", taken from the link, as fbDeep, and the system locale's language as country.
    assertEquals("https://landing.test/summer?country=" + language, started.getStringExtra("MainActivity"));
    assertTrue(splash.isFinishing());
    assertEquals("summer", settings().getString("post", null));
    // The first-run state is expected to be saved: post holds summer and init is true.
    assertTrue(settings().getBoolean("init", false));
  }

  @Test
  public void firstRunWithoutALinkSendsDefault() throws Exception {
    splash(Intent.ACTION_MAIN);
    assertTrue(nextStarted().getStringExtra("MainActivity").startsWith("https://landing.test/default?"));
    // Without a link the request asks for default, and init is not set to true.
    assertFalse(settings().getBoolean("init", false));
  }

  @Test
  public void laterRunsSkipTheLinkQuestion() throws Exception {
    settings().edit().putBoolean("init", true).putString("post", "spring").commit();
    System.setProperty("deferred.link", "https://ads.test/promo/summer");
    splash(Intent.ACTION_MAIN);
    // With init already true, the stored post value spring is sent and the new deferred link is
    // ignored.
    assertTrue(nextStarted().getStringExtra("MainActivity").startsWith("https://landing.test/spring?"));
  }

  @Test
  public void anotherAnswerLeavesTheAppOnTheSplash() throws Exception {
    CountDownLatch answered = new CountDownLatch(1);
    // The handler is swapped for one that answers 500 with no body and counts down once it has
    // replied.
    server.removeContext("/init.php");
    server.createContext("/init.php", exchange -> {
      exchange.sendResponseHeaders(500, -1);
      exchange.close();
      answered.countDown();
    });
    SplashActivity splash = splash(Intent.ACTION_MAIN).get();
    assertTrue(answered.await(5, TimeUnit.SECONDS));
    // The latch shows only that the reply was sent; the extra half second gives the client time to
    // handle it before the check that nothing started.
    Thread.sleep(500);
    assertNull(shadowOf(app).getNextStartedActivity());
    assertFalse(splash.isFinishing());
  }

  @Test
  public void anUnreachableServerShowsError() throws Exception {
    // Port 1 is expected to refuse the connection, so the request fails instead of getting an
    // answer.
    System.setProperty("init.server", "http://127.0.0.1:1/");
    SplashActivity splash = splash(Intent.ACTION_MAIN).get();
    // The main looper is idled on each pass so that a toast posted from the failure callback can
    // run; the loop allows up to 100 passes of 50 ms.
    for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals("Error!", ShadowToast.getTextOfLatestToast());
    assertFalse(splash.isFinishing());
  }
}
