// Plain stand-in for the deferred app-link service, which can't be had here: it asks no server and
// answers with the link that the run was given in the system property "deferred.link" (none by default).
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

public class AppLinkData {
  private final Uri targetUri;

  private AppLinkData(Uri targetUri) {
    this.targetUri = targetUri;
  }

  public Uri getTargetUri() {
    return targetUri;
  }

  public static void fetchDeferredAppLinkData(Context context, CompletionHandler handler) {
    String link = System.getProperty("deferred.link");
    handler.onDeferredAppLinkDataFetched(link == null ? null : new AppLinkData(Uri.parse(link)));
  }

  public interface CompletionHandler {
    void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
  }
}
