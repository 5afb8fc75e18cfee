/*
 * WebViewClient that fades the page to full opacity over 1000 ms whenever a page finishes and
 * loads every overridden URL inside the same view.
 */
package hot.sizling.sizling;

import android.view.ViewPropertyAnimator;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.Intrinsics;

public final class WebClient extends WebViewClient {
  WebClient() {
  }

  public void onPageFinished(WebView view, String url) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    Intrinsics.checkParameterIsNotNull(url, "url");
    ViewPropertyAnimator propertyAnimator = view.animate().alpha(1.0F);
    propertyAnimator.setDuration(1000L);
    propertyAnimator.start();
  }

  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    Intrinsics.checkParameterIsNotNull(url, "url");
    // Loading the URL here and returning true makes WebView skip its default handling, so every
    // link, whatever its scheme, loads in this view.
    view.loadUrl(url);
    return true;
  }
}
