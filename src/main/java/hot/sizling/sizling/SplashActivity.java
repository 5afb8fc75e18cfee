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
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.applinks.AppLinkData;
import com.google.firebase.iid.FirebaseInstanceId;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.HashMap;
import java.util.Locale;

public final class SplashActivity extends AppCompatActivity {

  private HashMap viewCache;
  private SharedPreferences settings;

  private final void fadeInSlider(final float duration) {
    ViewPropertyAnimator propertyAnimator1 = ((ImageView) findCachedView(R.id.slider)).animate();
    propertyAnimator1.setDuration(500L);
    propertyAnimator1 = propertyAnimator1.alpha(1.0f);
    propertyAnimator1.withEndAction(new Runnable() {
      public final void run() {
        SplashActivity.slideOutSliderFrom(SplashActivity.this, duration);
      }
    });
    propertyAnimator1.start();
  }

  private final void slideOutSlider(float duration) {
    ViewPropertyAnimator propertyAnimator1 = ((ImageView) this.findCachedView(R.id.slider)).animate();
    propertyAnimator1.setDuration(1000L);
    propertyAnimator1 = propertyAnimator1.translationX(-duration);
    propertyAnimator1 = propertyAnimator1.alpha(0.0f);
    propertyAnimator1.withEndAction(new Runnable() {
      public final void run() {
        ((ImageView) SplashActivity.this.findCachedView(R.id.slider)).setBackgroundResource(R.drawable.bg3);
        ImageView view = (ImageView) SplashActivity.this.findCachedView(R.id.slider);
        Intrinsics.checkExpressionValueIsNotNull(view, "slider");
        view.setTranslationX(0.0f);
        ViewPropertyAnimator propertyAnimator1 = ((ImageView) SplashActivity.this.findCachedView(R.id.slider)).animate();
        propertyAnimator1.setDuration(500L);
        propertyAnimator1 = propertyAnimator1.alpha(1.0f);
        propertyAnimator1.start();
      }
    });
    propertyAnimator1.start();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    startSliderAnimation();
    Intent intent = this.getIntent();
    Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
    if (Intrinsics.areEqual((Object) intent.getAction(), (Object) "com.yandex.metrica.push.action.OPEN")) {
      Intent pushIntent = this.getIntent();
      Intrinsics.checkExpressionValueIsNotNull(pushIntent, "intent");
      pushIntent.getAction();
    }
    SharedPreferences prefs = this.getSharedPreferences(this.getString(R.string.app_name), Context.MODE_PRIVATE);
    Intrinsics.checkExpressionValueIsNotNull(prefs, "getSharedPreferences(get\u2026e), Context.MODE_PRIVATE)");
    this.settings = prefs;
    prefs = this.settings;
    if (prefs == null) {
      Intrinsics.throwUninitializedPropertyAccessException("settings");
    }
    if (!prefs.getBoolean("init", false)) {
      AppLinkData.CompletionHandler onAppLinkData;
      onAppLinkData = new AppLinkData.CompletionHandler() {
        public final void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
          String deepLink;
          if (appLinkData != null) {
            Uri targetUri = appLinkData.getTargetUri();
            deepLink = targetUri != null ? targetUri.getLastPathSegment() : null;
          } else {
            deepLink = null;
          }
          if (deepLink != null) {
            SplashActivity.getSettings(SplashActivity.this).edit().putString("post", deepLink).apply();
            SplashActivity.getSettings(SplashActivity.this).edit().putBoolean("init", true).apply();
          }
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
    Locale locale = system.getConfiguration().locale;
    Intrinsics.checkExpressionValueIsNotNull(locale, "Resources.getSystem().configuration.locale");
    String language = locale.getLanguage();
    Intrinsics.checkExpressionValueIsNotNull(language, "Resources.getSystem().co\u2026iguration.locale.language");
    FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
    Intrinsics.checkExpressionValueIsNotNull(instanceId, "FirebaseInstanceId.getInstance()");
    String id = instanceId.getId();
    Intrinsics.checkExpressionValueIsNotNull(id, "FirebaseInstanceId.getInstance().id");
    retrofit2.Call<Data> request = service.fetchInit(post, language, id, Build.DEVICE + " " + Build.MODEL);
    request.enqueue(new retrofit2.Callback<Data>() {
      public void onResponse(retrofit2.Call<Data> call, Response<Data> response) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(response, "response");
        if (response.code() == 200) {
          Intent intent = new Intent(SplashActivity.this.getApplicationContext(), MainActivity.class);
          Class targetClass = MainActivity.class;
          Data data= response.body();
          Intent resultIntent = intent.putExtra(targetClass.getSimpleName(), data != null ? data.getUrl() : null);
          Intrinsics.checkExpressionValueIsNotNull(resultIntent, "Intent(applicationContex\u2026me, response.body()?.url)");
          SplashActivity.this.startActivity(resultIntent);
          SplashActivity.this.finish();
        }
      }

      public void onFailure(retrofit2.Call<Data> call, Throwable t) {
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

  private final void startSliderAnimation() {
    ((ImageView) this.findCachedView(R.id.slider)).setBackgroundResource(R.drawable.bg1);
    final Point size = new Point();
    WindowManager windowManager = this.getWindowManager();
    Intrinsics.checkExpressionValueIsNotNull(windowManager, "windowManager");
    windowManager.getDefaultDisplay().getSize(size);
    ViewPropertyAnimator propertyAnimator1 = ((ImageView) this.findCachedView(R.id.slider)).animate();
    propertyAnimator1.setDuration(1000L);
    propertyAnimator1 = propertyAnimator1.translationX((float) size.x);
    propertyAnimator1 = propertyAnimator1.alpha(0.0f);
    propertyAnimator1.withEndAction(new Runnable() {
      public final void run() {
        ((ImageView) SplashActivity.this.findCachedView(R.id.slider)).setBackgroundResource(R.drawable.bg2);
        ImageView view = (ImageView) SplashActivity.this.findCachedView(R.id.slider);
        Intrinsics.checkExpressionValueIsNotNull(view, "slider");
        view.setTranslationX(0.0f);
        SplashActivity.fadeInSliderFrom(SplashActivity.this, (float) size.x);
      }
    });
    propertyAnimator1.setStartDelay(500L);
    propertyAnimator1.start();
  }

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
    ((ImageView) findCachedView(R.id.slider)).animate().cancel();
  }

  public static final SharedPreferences getSettings(SplashActivity splashActivity) {
    SharedPreferences settings = splashActivity.settings;
    if (settings == null) {
      Intrinsics.throwUninitializedPropertyAccessException("settings");
    }
    return settings;
  }

  public static final void fadeInSliderFrom(SplashActivity splashActivity, float duration) {
    splashActivity.fadeInSlider(duration);
  }

  public static final void slideOutSliderFrom(SplashActivity splashActivity, float duration) {
    splashActivity.slideOutSlider(duration);
  }

  public static final void fetchInitFrom(SplashActivity splashActivity) {
    splashActivity.loadInitialData();
  }
}
