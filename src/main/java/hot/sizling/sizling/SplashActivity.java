/*
 * Plays a three-stage splash animation while deciding which URL MainActivity will open. On first
 * launch, with "init" not set in preferences, it asks the Facebook SDK for deferred app link data,
 * stores the link's last path segment as "post", and then calls the server; later launches call
 * the server at once. The request sends the stored link or "default", the device language, the
 * Firebase instance ID and the device and model names; an HTTP 200 reply starts MainActivity with
 * the returned URL and finishes this activity. The slider animation goes bg1 sliding right, bg2
 * fading in then sliding left, then bg3 fading in.
 */
package hot.sizling.sizling;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.applinks.AppLinkData;
import com.google.firebase.iid.FirebaseInstanceId;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.HashMap;
import java.util.Locale;

public final class SplashActivity extends AppCompatActivity {

  /**
   * Raw map from view id to View, filled lazily by findCachedView.
   */
  private HashMap viewCache;
  private SharedPreferences settings;

  /**
   * Second stage: fades the slider in over 500 ms, then starts slideOutSlider with the same
   * distance.
   */
  private final void fadeInSlider(final float distance) {
    ViewPropertyAnimator animator = findCachedView(R.id.slider).animate();
    animator.setDuration(500L);
    animator = animator.alpha(1.0f);
    animator.withEndAction(new Runnable() {
      public final void run() {
        SplashActivity.slideOutSliderFrom(SplashActivity.this, distance);
      }
    });
    animator.start();
  }

  /**
   * Third stage: moves the slider left by distance and fades it out over 1000 ms, then swaps to
   * bg3, resets the offset and fades it in over 500 ms; the chain stops there.
   */
  private final void slideOutSlider(float distance) {
    ViewPropertyAnimator animator = this.findCachedView(R.id.slider).animate();
    animator.setDuration(1000L);
    animator = animator.translationX(-distance);
    animator = animator.alpha(0.0f);
    animator.withEndAction(new Runnable() {
      public final void run() {
        SplashActivity.this.findCachedView(R.id.slider).setBackgroundResource(R.drawable.bg3);
        View view = SplashActivity.this.findCachedView(R.id.slider);
        Intrinsics.checkExpressionValueIsNotNull(view, "slider");
        view.setTranslationX(0.0f);
        ViewPropertyAnimator animator = SplashActivity.this.findCachedView(R.id.slider).animate();
        animator.setDuration(500L);
        animator = animator.alpha(1.0f);
        animator.start();
      }
    });
    animator.start();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    startSliderAnimation();
    Intent intent = this.getIntent();
    Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
    if (Intrinsics.areEqual(intent.getAction(), "com.yandex.metrica.push.action.OPEN")) {
      Intent pushIntent = this.getIntent();
      Intrinsics.checkExpressionValueIsNotNull(pushIntent, "intent");
      pushIntent.getAction();
    }
    // Private preferences file named after the app name string; kept in a field because the app
    // link callback reads it through getSettings.
    SharedPreferences prefs = this.getSharedPreferences(this.getString(R.string.app_name), Context.MODE_PRIVATE);
    Intrinsics.checkExpressionValueIsNotNull(prefs, "getSharedPreferences(get\u2026e), Context.MODE_PRIVATE)");
    this.settings = prefs;
    prefs = this.settings;
    if (prefs == null) {
      Intrinsics.throwUninitializedPropertyAccessException("settings");
    }
    // "init" is set only when a deep link arrives, so a launch with no link leaves it false and
    // the next launch asks the Facebook SDK again.
    if (!prefs.getBoolean("init", false)) {
      AppLinkData.CompletionHandler onAppLinkData;
      onAppLinkData = new AppLinkData.CompletionHandler() {
        public final void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
          String deepLink;
          if (appLinkData != null) {
            Uri targetUri = appLinkData.getTargetUri();
            // Only the last path segment is kept; a target URI with path /campaign/abc stores
            // "abc".
            deepLink = targetUri != null ? targetUri.getLastPathSegment() : null;
          } else {
            deepLink = null;
          }
          if (deepLink != null) {
            SplashActivity.getSettings(SplashActivity.this).edit().putString("post", deepLink).apply();
            SplashActivity.getSettings(SplashActivity.this).edit().putBoolean("init", true).apply();
          }
          // The server is called whether or not a link was found; without one, "post" reads as
          // "default".
          SplashActivity.fetchInitFrom(SplashActivity.this);
        }
      };
      AppLinkData.fetchDeferredAppLinkData(this, onAppLinkData);
    } else {
      this.loadInitialData();
    }
  }

  private final void loadInitialData() {
    Retrofit.Builder builder=new Retrofit.Builder();
    // Base URL comes from the "init.server" system property, with a built-in fallback when it is
    // unset.
    builder.baseUrl(System.getProperty("init.server", "http://203.0.113.21/"));
    builder.addConverterFactory(GsonConverterFactory.create());

    InitService service =builder.build().create(InitService.class);
    SharedPreferences prefs = this.settings;
    if (prefs == null) {
      Intrinsics.throwUninitializedPropertyAccessException("settings");
    }
    String post = prefs.getString("post", "default");
    Resources system = Resources.getSystem();
    Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
    // Locale comes from system resources, so this is the device language, such as "en", sent in
    // the field named country.
    Locale locale = system.getConfiguration().locale;
    Intrinsics.checkExpressionValueIsNotNull(locale, "Resources.getSystem().configuration.locale");
    String language = locale.getLanguage();
    Intrinsics.checkExpressionValueIsNotNull(language, "Resources.getSystem().co\u2026iguration.locale.language");
    FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
    Intrinsics.checkExpressionValueIsNotNull(instanceId, "FirebaseInstanceId.getInstance()");
    String id = instanceId.getId();
    Intrinsics.checkExpressionValueIsNotNull(id, "FirebaseInstanceId.getInstance().id");
    // Device and model are joined by one space into the manufacturer field.
    Call<Data> request = service.fetchInit(post, language, id, Build.DEVICE + " " + Build.MODEL);
    request.enqueue(new Callback<Data>() {
      public void onResponse(Call<Data> call, Response<Data> response) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(response, "response");
        // Only an exact 200 moves on; other codes such as 404 or 500 do nothing, leaving the
        // splash up with no toast. An empty body passes a null URL extra.
        if (response.code() == 200) {
          Intent intent = new Intent(SplashActivity.this.getApplicationContext(), MainActivity.class);
          Data data= response.body();
          Intent resultIntent = intent.putExtra(MainActivity.class.getSimpleName(), data != null ? data.getUrl() : null);
          Intrinsics.checkExpressionValueIsNotNull(resultIntent, "Intent(applicationContex\u2026me, response.body()?.url)");
          SplashActivity.this.startActivity(resultIntent);
          SplashActivity.this.finish();
        }
      }

      // On a network or conversion failure a toast is posted through runOnUiThread and the splash
      // stays open.
      public void onFailure(Call<Data> call, Throwable t) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(t, "t");
        SplashActivity.this.runOnUiThread(new Runnable() {
          public final void run() {
            Toast.makeText(SplashActivity.this.getApplicationContext(), "Error!", Toast.LENGTH_LONG).show();
          }
        });
      }
    });
  }

  /**
   * First stage: sets bg1, measures display width, and after a 500 ms delay slides the slider
   * right by that width while fading out over 1000 ms; the end action swaps to bg2, resets the
   * offset and starts fadeInSlider with the width as distance.
   */
  private final void startSliderAnimation() {
    this.findCachedView(R.id.slider).setBackgroundResource(R.drawable.bg1);
    final Point size = new Point();
    WindowManager windowManager = this.getWindowManager();
    Intrinsics.checkExpressionValueIsNotNull(windowManager, "windowManager");
    windowManager.getDefaultDisplay().getSize(size);
    ViewPropertyAnimator animator = this.findCachedView(R.id.slider).animate();
    animator.setDuration(1000L);
    animator = animator.translationX(size.x);
    animator = animator.alpha(0.0f);
    animator.withEndAction(new Runnable() {
      public final void run() {
        SplashActivity.this.findCachedView(R.id.slider).setBackgroundResource(R.drawable.bg2);
        View view = SplashActivity.this.findCachedView(R.id.slider);
        Intrinsics.checkExpressionValueIsNotNull(view, "slider");
        view.setTranslationX(0.0f);
        SplashActivity.fadeInSliderFrom(SplashActivity.this, size.x);
      }
    });
    animator.setStartDelay(500L);
    animator.start();
  }

  /**
   * The int id is boxed as the map key; a null lookup, for an id never seen or one stored as null,
   * falls back to findViewById and stores the result.
   */
  public View findCachedView(int id) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View view = (View) this.viewCache.get(id);
    View targetView = null;
    if (view == null) {
      targetView = findViewById(id);
      viewCache.put(id, targetView);
    } else {
      targetView = view;
    }
    return targetView;
  }


  @Override
  protected void onPause() {
    super.onPause();
    // withEndAction runs only when an animation ends normally, so cancelling here stops the slider
    // chain at its current stage.
    findCachedView(R.id.slider).animate().cancel();
  }

  /**
   * Static accessors let the anonymous callbacks reach private members; getSettings throws if
   * settings has not yet been assigned in onCreate.
   */
  public static final SharedPreferences getSettings(SplashActivity splashActivity) {
    SharedPreferences settings = splashActivity.settings;
    if (settings == null) {
      Intrinsics.throwUninitializedPropertyAccessException("settings");
    }
    return settings;
  }

  public static final void fadeInSliderFrom(SplashActivity splashActivity, float distance) {
    splashActivity.fadeInSlider(distance);
  }

  public static final void slideOutSliderFrom(SplashActivity splashActivity, float distance) {
    splashActivity.slideOutSlider(distance);
  }

  public static final void fetchInitFrom(SplashActivity splashActivity) {
    splashActivity.loadInitialData();
  }
}
