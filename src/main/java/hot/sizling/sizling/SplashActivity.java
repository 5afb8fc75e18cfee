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

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.applinks.AppLinkData;
import com.google.firebase.iid.FirebaseInstanceId;

import f.d.a.b_2;

import h.r;
import h.s;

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
        b_2.a(view, "slider");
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
    b_2.a(intent, "intent");
    if (b_2.a((Object) intent.getAction(), (Object) "com.yandex.metrica.push.action.OPEN")) {
      Intent pushIntent = this.getIntent();
      b_2.a(pushIntent, "intent");
      pushIntent.getAction();
    }
    SharedPreferences prefs = this.getSharedPreferences(this.getString(R.string.app_name), Context.MODE_PRIVATE);
    b_2.a(prefs, "getSharedPreferences(get\u2026e), Context.MODE_PRIVATE)");
    this.settings = prefs;
    prefs = this.settings;
    if (prefs == null) {
      b_2.c("settings");
    }
    if (!prefs.getBoolean("init", false)) {
      AppLinkData.CompletionHandler onAppLinkData;
      onAppLinkData = new AppLinkData.CompletionHandler() {
        public final void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
          String deepLink;
          if (appLinkData != null) {
            Uri targetUri = appLinkData.a();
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
    s.b_2 builder=new s.b_2();
    builder.a("http://203.0.113.21/");
    builder.a(h.v.a.a_2.a());

    InitService service =builder.a().a(InitService.class);
    SharedPreferences prefs = this.settings;
    if (prefs == null) {
      b_2.c("settings");
    }
    String post = prefs.getString("post", "default");
    Resources system = Resources.getSystem();
    b_2.a(system, "Resources.getSystem()");
    Locale locale = system.getConfiguration().locale;
    b_2.a(locale, "Resources.getSystem().configuration.locale");
    String language = locale.getLanguage();
    b_2.a(language, "Resources.getSystem().co\u2026iguration.locale.language");
    FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
    b_2.a(instanceId, "FirebaseInstanceId.getInstance()");
    String id = instanceId.getId();
    b_2.a(id, "FirebaseInstanceId.getInstance().id");
    h.b_2<Data> request = service.fetchInit(post, language, id, Build.DEVICE + " " + Build.MODEL);
    request.a(new h.d_2<Data>() {
      public void a(h.b_2<Data> call, r<Data> response) {
        b_2.b(call, "call");
        b_2.b(response, "response");
        if (response.b() == 200) {
          Intent intent = new Intent(SplashActivity.this.getApplicationContext(), MainActivity.class);
          Class targetClass = MainActivity.class;
          Data data= response.a();
          Intent resultIntent = intent.putExtra(targetClass.getSimpleName(), data != null ? data.getUrl() : null);
          b_2.a(resultIntent, "Intent(applicationContex\u2026me, response.body()?.url)");
          SplashActivity.this.startActivity(resultIntent);
          SplashActivity.this.finish();
        }
      }

      public void a(h.b_2<Data> call, Throwable t) {
        b_2.b(call, "call");
        b_2.b(t, "t");
      }
    });
  }

  private final void startSliderAnimation() {
    ((ImageView) this.findCachedView(R.id.slider)).setBackgroundResource(R.drawable.bg1);
    final Point size = new Point();
    WindowManager windowManager = this.getWindowManager();
    b_2.a(windowManager, "windowManager");
    windowManager.getDefaultDisplay().getSize(size);
    ViewPropertyAnimator propertyAnimator1 = ((ImageView) this.findCachedView(R.id.slider)).animate();
    propertyAnimator1.setDuration(1000L);
    propertyAnimator1 = propertyAnimator1.translationX((float) size.x);
    propertyAnimator1 = propertyAnimator1.alpha(0.0f);
    propertyAnimator1.withEndAction(new Runnable() {
      public final void run() {
        ((ImageView) SplashActivity.this.findCachedView(R.id.slider)).setBackgroundResource(R.drawable.bg2);
        ImageView view = (ImageView) SplashActivity.this.findCachedView(R.id.slider);
        b_2.a(view, "slider");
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
      b_2.c("settings");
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
