/*
 * Events CustomWebView's chrome client forwards to its host: a fullscreen view to show, its
 * removal, and file-chooser requests whose boolean is returned to WebView.
 */
package hot.sizling.sizling;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

public interface WebChromeListener {
  void onShowCustomView(View view);

  void onHideCustomView();

  boolean onFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
}
