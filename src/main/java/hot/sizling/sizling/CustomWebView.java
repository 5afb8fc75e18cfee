/*
 * Wraps WebView so that at construction it turns on JavaScript, DOM storage, database, app cache,
 * file access and cookies, then installs WebClient and a chrome client that forwards fullscreen
 * custom views and file-chooser requests to one WebChromeListener. While a custom view is shown
 * the web view fades to transparent, and it fades back when the view is hidden. The host must call
 * setWebChromeListener for those forwards to reach it. destroyWebView stops loading and destroys
 * the view in one step.
 */
package hot.sizling.sizling;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

public final class CustomWebView extends WebView {

  /**
   * The only receiver of custom-view and file-chooser events; it stays null until
   * setWebChromeListener runs, so every forward checks it first.
   */
  private WebChromeListener listener;

  @SuppressLint("SetJavaScriptEnabled")
  private final void configureSettings() {
    WebSettings settings=getSettings();
    Intrinsics.checkExpressionValueIsNotNull(settings, "settings");
    settings.setJavaScriptEnabled(true);
    settings.setDomStorageEnabled(true);
    settings.setDatabaseEnabled(true);
    settings.setAppCacheEnabled(true);
    settings.setLoadWithOverviewMode(true);
    settings.setAllowFileAccess(true);
    // Mixed-content mode and per-view third-party cookies need API 21; older versions only get
    // general cookie acceptance.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
      CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
    } else {
      CookieManager.getInstance().setAcceptCookie(true);
    }
    // Hardware layer from API 16 up, software layer below it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    } else {
      this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

  }

  /**
   * Runs once from the constructor, with settings applied before the clients are installed.
   */
  private final void setup() {
    this.configureSettings();
    this.configureClients();
  }

  private final void configureClients() {
    this.setWebViewClient(new WebClient());
    this.setWebChromeClient(new WebChromeClient() {
      // The listener removes the custom view, then alpha animates from 0 back to 1 over 200 ms,
      // undoing the fade in onShowCustomView.
      public void onHideCustomView() {
        super.onHideCustomView();
        WebChromeListener webChromeListener = listener;
        if (webChromeListener != null) {
          webChromeListener.onHideCustomView();
        }

        ViewPropertyAnimator animator = animate().setDuration(200L);
        animator.alpha(1.0F);
        animator.start();
      }

      @Override
      public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        ViewPropertyAnimator animator = animate().setDuration(200L);
        animator.alpha(0.0F);
        animator.start();
        WebChromeListener webChromeListener = listener;
        if(webChromeListener!=null){
          webChromeListener.onShowCustomView(view);
        }

        super.onShowCustomView(view, requestedOrientation, callback);
      }

      // Same fade and forward for the two-argument overload, without the null checks.
      public void onShowCustomView(View view, CustomViewCallback callback) {
        ViewPropertyAnimator animator = animate().setDuration(200L);
        animator.alpha(0.0F);
        animator.start();
        WebChromeListener webChromeListener = listener;
        if (webChromeListener != null) {
          webChromeListener.onShowCustomView(view);
        }
        super.onShowCustomView(view, callback);

      }

      // Returns the listener's answer; with no listener it returns true, claiming the request
      // without ever calling filePathCallback.
      public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        Intrinsics.checkParameterIsNotNull(webView, "webView");
        Intrinsics.checkParameterIsNotNull(filePathCallback, "filePathCallback");
        Intrinsics.checkParameterIsNotNull(fileChooserParams, "fileChooserParams");
        boolean handled;
        WebChromeListener listener = CustomWebView.this.listener;
        if (listener != null) {
          handled = listener.onFileChooser(filePathCallback, fileChooserParams);
        } else {
          handled = true;
        }

        return handled;
      }
    });
  }

  /**
   * Any exception from stopping or destroying is swallowed, so teardown in onDestroy cannot crash
   * the activity.
   */
  public final void destroyWebView() {
    try {
      stopLoading();
      super.destroy();
    } catch (Exception e) {
    }
  }

  /**
   * Replaces any earlier listener; a null argument is rejected by the Intrinsics check.
   */
  public final void setWebChromeListener(WebChromeListener webChromeListener) {
    Intrinsics.checkParameterIsNotNull(webChromeListener, "webChromeListener");
    listener = webChromeListener;
  }

  public CustomWebView(Context context) {
    super(context);
    Intrinsics.checkParameterIsNotNull(context, "context");
    setup();
  }

  /**
   * Static accessor for the private listener field.
   */
  public static final WebChromeListener getListener(CustomWebView customWebView) {
    return customWebView.listener;
  }
}
