/*
 * Robolectric tests of the web screen. Each test gets a fresh MainActivity, set up with the
 * landing URL in its MainActivity extra. The tests check the WebView's settings, link handling,
 * back navigation, full-screen custom views, the file chooser and its picker result, the
 * silent-push receiver and destruction. File-chooser result parsing is shadowed so that picker
 * answers can be turned into URIs.
 */
package hot.sizling.sizling;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebScreenTest.ShadowFileChooserParams.class)
public class WebScreenTest {
  /**
   * JUnit builds a new instance for every test, so these fields give each test its own activity,
   * taken through setup() to the resumed state.
   */
  private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
      new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("MainActivity", "https://landing.test/summer")).setup();
  private final FrameLayout frame = (FrameLayout) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
  private final CustomWebView webView = (CustomWebView) frame.getChildAt(0);
  private final ShadowWebView web = shadowOf(webView);

  /**
   * Fixed chooser parameters: open one file, images only, and createIntent gives a plain
   * GET_CONTENT intent.
   */
  private static final class Params extends WebChromeClient.FileChooserParams {
    public int getMode() { return MODE_OPEN; }
    public String[] getAcceptTypes() { return new String[] {"image/*"}; }
    public boolean isCaptureEnabled() { return false; }
    public CharSequence getTitle() { return null; }
    public String getFilenameHint() { return null; }
    public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT); }
  }

  /** A device's WebView provider reads the picker's answer; Robolectric has no provider. */
  @Implements(WebChromeClient.FileChooserParams.class)
  public static final class ShadowFileChooserParams {
    @Implementation
    public static Uri[] parseResult(int resultCode, Intent data) {
      // Returns the picked URI alone on RESULT_OK with data, and null on cancel or when data is
      // missing; the page callback receives that result.
      return resultCode == Activity.RESULT_OK && data != null ? new Uri[] {data.getData()} : null;
    }
  }

  @Test
  public void webScreenLoadsTheUrlFromTheIntent() {
    assertEquals(ContextCompat.getColor(webView.getContext(), R.color.colorPrimaryDark), web.getBackgroundColor());
    assertTrue(webView.getSettings().getJavaScriptEnabled());
    assertTrue(webView.getSettings().getDomStorageEnabled());
    assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, webView.getSettings().getMixedContentMode());
    assertEquals("https://landing.test/summer", web.getLastLoadedUrl());
  }

  @Test
  public void followedLinksLoadInTheSameWebView() {
    // Returning true tells the WebView that the client handled the URL, here by loading it in the
    // same view.
    assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, "https://landing.test/next"));
    assertEquals("https://landing.test/next", web.getLastLoadedUrl());
  }

  @Test
  public void backGoesBackInTheHistoryThenHome() {
    web.pushEntryToHistory("https://landing.test/first");
    web.pushEntryToHistory("https://landing.test/summer");
    // Two history entries let the first back press go back once; the test then expects the second
    // press to find no more history and start the home screen.
    controller.get().onBackPressed();
    assertEquals(1, web.getGoBackInvocations());
    controller.get().onBackPressed();
    Intent home = shadowOf(controller.get()).getNextStartedActivity();
    assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
  }

  @Test
  public void customViewShowsOverTheWebViewAndHides() {
    View video = new View(controller.get());
    web.getWebChromeClient().onShowCustomView(video, null);
    // The custom view is added over the WebView as the frame's second child and is removed from
    // the frame on hide.
    assertSame(video, frame.getChildAt(1));
    web.getWebChromeClient().onHideCustomView();
    assertNull(video.getParent());
  }

  @Test
  public void fileInputOpensAnImagePickerAndHandsOnThePick() {
    List<Uri[]> first = new ArrayList<>();
    List<Uri[]> second = new ArrayList<>();
    WebChromeClient chrome = web.getWebChromeClient();
    assertTrue(chrome.onShowFileChooser(webView, first::add, new Params()));
    // The second chooser opens while the first is still pending. The first callback is expected to
    // get null, which ends its request, and only the second one receives the pick.
    assertTrue(chrome.onShowFileChooser(webView, second::add, new Params()));
    assertArrayEquals(new Uri[][] {null}, first.toArray(new Uri[0][]));
    ShadowActivity.IntentForResult picker = shadowOf(controller.get()).getNextStartedActivityForResult();
    // The picker is started for a result with request code 3333, the same code that is passed back
    // to onActivityResult below.
    assertEquals(3333, picker.requestCode);
    assertEquals("image/*", picker.intent.getType());
    Uri photo = Uri.parse("content://photos/1");
    controller.get().onActivityResult(3333, Activity.RESULT_OK, new Intent().setData(photo));
    assertArrayEquals(new Uri[] {photo}, second.get(0));
  }

  @Test
  public void onApi21ThePickStillReachesThePage() {
    List<Uri[]> picked = new ArrayList<>();
    assertTrue(web.getWebChromeClient().onShowFileChooser(webView, picked::add, new Params()));
    Uri photo = Uri.parse("content://photos/2");
    // SDK_INT is lowered to 21 only around the result call, and the finally block sets it back so
    // that a failure can't leave it changed for later tests.
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 21);
    try {
      controller.get().onActivityResult(3333, Activity.RESULT_OK, new Intent().setData(photo));
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }
    assertArrayEquals(new Uri[] {photo}, picked.get(0));
  }

  @Test
  public void withoutAPickerAppTheChooserShowsError() {
    // With activity checking on, starting an intent that nothing resolves throws, as on a device
    // without a picker app; the chooser then reports false and shows the toast.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    ValueCallback<Uri[]> callback = uris -> { };
    assertFalse(web.getWebChromeClient().onShowFileChooser(webView, callback, new Params()));
    assertEquals("Error!", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void silentPushReachesTheReceiver() {
    Intent push = new Intent("hot.sizling.sizling.action.ymp.SILENT_PUSH_RECEIVE");
    // Resolves the action against the manifest's receivers and expects the first match to be
    // SilentPushReceiver.
    assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(push).get(0) instanceof SilentPushReceiver);
  }

  @Test
  public void leavingTheWebScreenDestroysTheWebView() {
    // Running the full lifecycle down to destroy is expected to call destroy on the WebView.
    controller.pause().stop().destroy();
    assertTrue(web.wasDestroyCalled());
  }
}
