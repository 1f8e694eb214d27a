/*
 * Declares what an analytics backend must provide: abstract hooks for application and activity
 * lifecycle, custom events, sign-in, payments, items and level progress. It also has native
 * methods for uploads, common parameters, page timing and an init callback, which have no Java
 * body. The static block runs when the class is first initialized, so its call comes before any
 * subclass is used.
 */
package analytics.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.util.krPFq;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import app.image.loader.screen.listener.callback.SuccessListener;

public abstract class AnalyticsBase {

   static {
      // Runs once, at class initialization, before any subclass constructor or native call here.
      krPFq.classes3Init0(690);
   }

   public abstract void applicationAttachBaseContext(Application application);

   public abstract void applicationOnCreate(Application application);

   public abstract void event(Context context, String eventName);

   public abstract void event(Context context, String eventName, HashMap<String, String> map);

   /**
    * Unlike the map-only event overload, this one carries an integer alongside the string
    * properties.
    */
   public abstract void eventValue(Context context, String eventName, HashMap<String, String> map, int number);

   public abstract void event(Context context, String eventName, String label);

   public abstract void onPause(Activity activity);

   public abstract void onResume(Activity activity);

   public abstract void profileSignIn(String userId, String provider);

   public abstract void profileSignIn(String userId);

   public abstract void profileSignOff();

   public abstract void pay(double cash, String source, int coin, double bonus, int type);

   public abstract void pay(double cash, double bonus, int type);

   public abstract void bonus(double coin, int type);

   public abstract void bonus(String item, int number, double price, int type);

   public abstract void use(String item, int number, double price);

   public abstract void buy(String item, int number, double price);

   public abstract void startLevel(String level);

   public abstract void failLevel(String level, String reason);

   public abstract void finishLevel(String level, String score);

   public abstract void setPlayerLevel(int level);

   public abstract void setDebugMode(boolean enable);

   /**
    * The only setup hook here that returns a result, a boolean, rather than void.
    */
   public abstract boolean init(Context context);

   public abstract void onCreate(Activity activity);

   public abstract void onDestroy(Activity activity);

   public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

   public abstract void setOpenGLContext(GL10 gl10);

   /**
    * The upload and parameter methods take Object-valued maps, while the abstract event methods
    * take String-valued ones.
    */
   public native void realTimeUpload(String eventName, HashMap<String, Object> params);

   public native void crashUpload(String crashName, HashMap<String, Object> params);

   public native void trackCommonParameter(Map<String, Object> map);

   public native void setAccountId(String accountId);

   public native void trackCustomParameter(String customName);

   public native void onPageStart(String pageName);

   public native void onPageEnd(String pageName);

   public native void setDNAnalyticsInitCallBack(SuccessListener successListener);

   public native void setFirstLaunchEvent(Context context, List<String> eventList);
}
