/*
 * Drives the splash for five seconds in 100 ms steps and prints each new background, then waits
 * for the next screen. If none starts, it prints any toast; otherwise it builds that activity from
 * the same intent and prints the URL its WebView loaded.
 */
package hot.sizling.sizling;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The app's start under Robolectric, its host here (see the README): prints what the screens show. */
@RunWith(RobolectricTestRunner.class)
public class Start {
  @Test
  public void run() throws InterruptedException {
    SplashActivity splash = AppTest.splash(Intent.ACTION_MAIN).start().resume().get();
    String shown = null;
    // Runs 50 steps of 100 ms; a name is printed only when it differs from the one printed last.
    for (int i = 0; i < 5000; i += 100) {
      if (!AppTest.sliderImage(splash).equals(shown)) {
        shown = AppTest.sliderImage(splash);
        System.out.println("splash shows " + shown);
      }
      AppTest.play(100);
    }
    Intent next = AppTest.nextStarted();
    if (next == null) {
      String toast = ShadowToast.getTextOfLatestToast();
      System.out.println("the app stays on the splash" + (toast == null ? "" : ", showing " + toast));
      return;
    }
    MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    // The WebView is found as the first child of the first view inside the content frame.
    ViewGroup frame = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
    System.out.println("opened " + next.getComponent().getShortClassName() + ", its WebView loaded "
        + shadowOf((WebView) frame.getChildAt(0)).getLastLoadedUrl());
  }
}
