package hot.sizling.sizling;

import android.view.ViewPropertyAnimator;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import f.d.a.b_2;

public final class WebClient extends WebViewClient {
  WebClient() {
  }

  public void onPageFinished(WebView view, String url) {
    b_2.b(view, "view");
    b_2.b(url, "url");
    ViewPropertyAnimator propertyAnimator = view.animate().alpha(1.0F);
    propertyAnimator.setDuration(1000L);
    propertyAnimator.start();
  }

  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    b_2.b(view, "view");
    b_2.b(url, "url");
    view.loadUrl(url);
    return true;
  }
}
