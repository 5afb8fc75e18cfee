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

  private WebChromeListener listener;

  @SuppressLint("SetJavaScriptEnabled")
  private final void configureSettings() {
    WebSettings settings=getSettings();
    Intrinsics.checkExpressionValueIsNotNull(settings, "settings");
    settings.setJavaScriptEnabled(true);
    settings=getSettings();
    Intrinsics.checkExpressionValueIsNotNull(settings, "settings");
    settings.setDomStorageEnabled(true);
    settings=getSettings();
    Intrinsics.checkExpressionValueIsNotNull(settings, "settings");
    settings.setDatabaseEnabled(true);
    getSettings().setAppCacheEnabled(true);
    settings=getSettings();
    Intrinsics.checkExpressionValueIsNotNull(settings, "settings");
    settings.setLoadWithOverviewMode(true);
    settings=getSettings();
    Intrinsics.checkExpressionValueIsNotNull(settings, "settings");
    settings.setAllowFileAccess(true);
    if (Build.VERSION.SDK_INT >= 21) {
      settings=getSettings();
      Intrinsics.checkExpressionValueIsNotNull(settings, "settings");
      settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
      CookieManager cookieSettings=CookieManager.getInstance();
      cookieSettings.setAcceptThirdPartyCookies(this, true);
    } else {
      CookieManager firstCookieSettings =CookieManager.getInstance();
      firstCookieSettings.setAcceptCookie(true);
    }
    if (Build.VERSION.SDK_INT >= 16) {
      this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    } else {
      this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

  }

  private final void setup() {
    this.configureSettings();
    this.configureClients();
  }

  private final void configureClients() {
    this.setWebViewClient(new WebClient());
    this.setWebChromeClient(new WebChromeClient() {
      public void onHideCustomView() {
        super.onHideCustomView();
        WebChromeListener it = listener;
        if (it != null) {
          it.onHideCustomView();
        }

        ViewPropertyAnimator pvh = animate().setDuration(200L);
        pvh.alpha(1.0F);
        pvh.start();
      }

      @Override
      public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        ViewPropertyAnimator pvh = animate().setDuration(200L);
        pvh.alpha(0.0F);
        pvh.start();
        WebChromeListener webChromeListener = listener;
        if(webChromeListener!=null){
          webChromeListener.onShowCustomView(view);
        }

        super.onShowCustomView(view, requestedOrientation, callback);
      }

      public void onShowCustomView(View view, CustomViewCallback callback) {
        ViewPropertyAnimator pvh = animate().setDuration(200L);
        pvh.alpha(0.0F);
        pvh.start();
        WebChromeListener it = listener;
        if (it != null) {
          it.onShowCustomView(view);
        }
        super.onShowCustomView(view, callback);

      }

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

  public final void destroyWebView() {
    try {
      stopLoading();
      super.destroy();
    } catch (Exception e) {
    }
  }

  public final void setWebChromeListener(WebChromeListener webChromeListener) {
    Intrinsics.checkParameterIsNotNull(webChromeListener, "webChromeListener");
    listener = webChromeListener;
  }

  public CustomWebView(Context context) {
    super(context);
    Intrinsics.checkParameterIsNotNull(context, "context");
    setup();
  }

  public static final WebChromeListener getListener(CustomWebView customWebView) {
    return customWebView.listener;
  }
}
