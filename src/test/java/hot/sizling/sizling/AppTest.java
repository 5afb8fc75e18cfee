package hot.sizling.sizling;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

  static String sliderImage(SplashActivity splash) {
    ImageView slider = splash.findViewById(R.id.slider);
    return splash.getResources().getResourceEntryName(shadowOf(slider.getBackground()).getCreatedFromResId());
  }

  @Test
  public void launcherShowsTheSlider() {
    System.setProperty("init.server", "http://127.0.0.1:9/");
    Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("hot.sizling.sizling", SplashActivity.class.getName());
    assertEquals("bg1", sliderImage(Robolectric.buildActivity(SplashActivity.class, intent).create().get()));
  }
}
