/*
 * Hosts a full-screen CustomWebView inside a FrameLayout and loads the URL passed in the launching
 * intent. As the web view's WebChromeListener, it stacks fullscreen custom views above the web
 * view in that frame and removes them on hide, and it answers file-chooser requests by launching
 * an image picker whose result returns through onActivityResult under request code 3333. Back
 * walks the web history and, when none is left, opens the home screen instead of finishing.
 * createCustomView must run in onCreate before anything reads webView.
 */
package hot.sizling.sizling;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends AppCompatActivity implements WebChromeListener {

  private FrameLayout customView;
  private CustomWebView webView;
  /**
   * Callback of the chooser request now open; held until onActivityResult answers it or a newer
   * request replaces it.
   */
  private ValueCallback<Uri[]> filePathCallback;
  private ValueCallback<Uri> fileCallback;

  static {
    new ConstructorMarker(null);
  }

  /**
   * This is the only place webView is assigned, so every later use depends on it having run.
   */
  private final void initWebView(ViewGroup viewGroup) {
    CustomWebView customWebView = new CustomWebView(this);
    customWebView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));
    customWebView.setWebChromeListener(this);
    webView = customWebView;
    if (webView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("webView");
    }
    viewGroup.addView(webView);
  }

  private final void showError(AppCompatActivity activity) {
    Toast.makeText(activity.getApplicationContext(), "Error!", Toast.LENGTH_LONG).show();
  }

  /**
   * The frame becomes the content view, with the web view as child 0 and custom views added after
   * it.
   */
  private final FrameLayout createCustomView() {
    customView = new FrameLayout(this);
    customView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    if (customView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("customView");
    }
    initWebView(customView);
    if (customView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("customView");
    }
    return customView;
  }

  private final String getTargetUrl() {
    // The extra key is this class's simple name, matching SplashActivity's putExtra; the result is
    // null when the intent lacks it.
    return getIntent().getStringExtra(MainActivity.class.getSimpleName());
  }

  @Override
  public boolean onFileChooser(ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
    Intrinsics.checkParameterIsNotNull(valueCallback, "filePathCallback");
    Intrinsics.checkParameterIsNotNull(fileChooserParams, "fileChooserParams");
    // An earlier callback still pending is answered with null, so that request ends with no files
    // before the new one takes its place.
    if (filePathCallback != null) {
      filePathCallback.onReceiveValue(null);
    }
    filePathCallback=valueCallback;
    Intent intent = fileChooserParams.createIntent();
    Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
    // Overrides whatever MIME type the page requested, limiting the picker to images.
    intent.setType("image/*");
    try {

      startActivityForResult(intent,3333);

    } catch (ActivityNotFoundException e) {
      // No activity can handle the intent: the pending callback is dropped, a toast is shown, and
      // false reports the request as not handled.
      filePathCallback = null;
      showError(this);
      return false;
    }
    return true;
  }

  @Override
  public void onHideCustomView() {
    if (customView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("customView");
    }
    // Removes the topmost child; with a custom view on top, that is the view added in
    // onShowCustomView, above the web view at index 0.
    customView.removeViewAt(customView.getChildCount() - 1);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 3333) {
      if ( filePathCallback!=null) {
        // parseResult needs API 21; on older versions the callback is cleared without an answer. A
        // cancelled picker makes parseResult give null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        }
        filePathCallback = null;
      }
    } else if (requestCode == 2222) {
      // The 2222 path answers fileCallback only when the result is RESULT_OK with data, and clears
      // the callback in every case.
      if (data != null && resultCode == RESULT_OK) {
        if (fileCallback != null) {
          fileCallback.onReceiveValue(data.getData());
        }
      }
      fileCallback = null;
    } else {
      // Any other request code shows the error toast before going to super.
      showError(this);
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onBackPressed() {
    if (webView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("webView");
    }
    if (webView.canGoBack()) {
      if (webView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("webView");
      }
      webView.goBack();
    } else {
      // Opens the home screen in a new task rather than finishing, so this activity stays in its
      // back stack.
      startActivity(new Intent("android.intent.action.MAIN").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
              .addCategory("android.intent.category.HOME"));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(createCustomView());
    if (webView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("webView");
    }
    webView.loadUrl(getTargetUrl());
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (webView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("webView");
    }
    webView.stopLoading();
    if (webView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("webView");
    }
    // Loading is stopped first, then destroyWebView stops again and destroys the view.
    webView.destroyWebView();
  }

  @Override
  public void onShowCustomView(View view) {
    if (customView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("customView");
    }
    // Appended after the web view, so it draws on top of it.
    customView.addView(view);
  }

  public static final class ConstructorMarker {
    private ConstructorMarker() {
    }

    public ConstructorMarker(DefaultConstructorMarker marker) {
      this();
    }
  }
}
