/*
 * Hosts the game's OpenGL view (MyApp) in an Android activity and ties it to the activity
 * lifecycle. onCreate makes the window fullscreen, sets up the view, picks either the splash state
 * or the saved state, and lays a hidden banner ad over the game. Resume, pause and destroy start
 * and stop the accelerometer, music, looping sounds, the ad SDKs and the Amazon games client, and
 * pause and destroy save progress. Accelerometer samples are remapped to the screen rotation and
 * smoothed into MyApp._accelerometer, which is shared with the game code.
 */
package com.SelteRa.DoodleFishingLite;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.amazon.ags.api.AGResponseCallback;
import com.amazon.ags.api.AGResponseHandle;
import com.amazon.ags.api.AmazonGamesCallback;
import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.AmazonGamesFeature;
import com.amazon.ags.api.AmazonGamesStatus;
import com.amazon.ags.api.leaderboards.LeaderboardsClient;
import com.amazon.ags.api.leaderboards.SubmitScoreResponse;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.EnumSet;

public class Run extends ChartboostActivity implements AccelerometerListener {

   static final int SHOW_RESULT = 0;
   static final int POST_SCORE = 1;

   static int _submitStatus;

   private MyApp iFishing;

   private StartAppAd startAppAd = new StartAppAd(this);

   private static final String AD_UNIT_ID = "YOUR_ADMOB_AD_UNIT_ID";

   /**
    * Static so hideAd and showAd reach the banner. Each onCreate replaces it, so it must not be
    * used before the first onCreate.
    */
   public static AdView adView;
   /**
    * Static toggle that picks the next interstitial network: false means Chartboost. It keeps its
    * value across activity recreation.
    */
   static boolean AdType = false;

   @Override
   public void onBackPressed() {
      // back key is ignored
   }

   /**
    * Turns the ordinal saved by onSaveInstanceState back into a state through values(), so the
    * States enum order must match the order used when the state was saved. A missing key reads as
    * 0, which gives the first constant. Textures and sounds are then reloaded through MyApp.
    */
   void RestoreGame(Bundle savedInstanceState) {
      MyApp._state = Common.States.values()[savedInstanceState.getInt("_state")];
      MyApp.MyTips.CurrentHelpPage = savedInstanceState.getInt("CurrentHelpPage");

      // reload the textures
      MyApp.LoadTextures();
      // reload sounds
      MyApp.LoadSounds();
   }

   // .........................
   // Leaderboards
   // .........................

   static AmazonGamesClient agsClient;

   /**
    * agsClient is set while the games service is ready and cleared when it stops, so ReportScore
    * can check it.
    */
   AmazonGamesCallback callback = new AmazonGamesCallback() {
      @Override
      public void onServiceNotReady(AmazonGamesStatus status) {

         // Service is no longer ready to use
         agsClient = null;
      }

      @Override
      public void onServiceReady(AmazonGamesClient amazonGamesClient) {
         agsClient = amazonGamesClient;
      }
   };

   // We will request access to the leaderboards feature in this game
   EnumSet<AmazonGamesFeature> myGameFeatures = EnumSet.of(
   AmazonGamesFeature.Leaderboards);

   /**
    * Does nothing if the service is not ready or no leaderboards client is returned. Otherwise the
    * score is submitted asynchronously and the result reaches the callback later.
    */
   public static void ReportScore(long score, String LeaderboardID) {
      if (agsClient != null) {
         LeaderboardsClient lbClient = agsClient.getLeaderboardsClient();
         if (lbClient != null) {
            AGResponseHandle<SubmitScoreResponse> handle = lbClient.submitScore(LeaderboardID, score);

            handle.setCallback(new AGResponseCallback<SubmitScoreResponse>() {
               @Override
               public void onComplete(SubmitScoreResponse result) {
                  result.isError();
               }
            });
         }
      }
   }

   /**
    * The change is posted to the UI thread because views may only be changed there, so this can be
    * called from any thread once onCreate has set adView.
    */
   public void hideAd() {
      runOnUiThread(new Runnable() {
         public void run() {
            // tell the adview it isnt enabled.
            adView.setEnabled(false);
            adView.setVisibility(View.GONE);
         }
      });
   }

   /**
    * Shows the banner again and requests a fresh ad each time it is called.
    */
   public void showAd() {
      runOnUiThread(new Runnable() {
         public void run() {
            adView.setEnabled(true);
            adView.setVisibility(View.VISIBLE);

            AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
            adView.loadAd(adRequest);
         }
      });
   }

   /**
    * MyApp.ShowingAd is checked and then set, so further calls do nothing while it stays true.
    * Example: with AdType false, Chartboost shows and AdType becomes true, so the next call that
    * gets past the check uses StartApp.
    */
   public void showFullAd() {
      runOnUiThread(new Runnable() {
         public void run() {
            if (!MyApp.ShowingAd) {
               // A Chartboost interstitial is cached on every call, so one is prepared ahead of
               // Chartboost's next turn.
               Chartboost.cacheInterstitial("Default");

               // alternate between Chartboost and StartApp interstitials
               if (!AdType) {
                  Chartboost.showInterstitial("Default");
               } else {
                  startAppAd.showAd();
                  // Loads the next StartApp ad straight after showing the current one.
                  startAppAd.loadAd();
               }

               AdType = !AdType;

               MyApp.ShowingAd = true;
            }
         }
      });
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      
      Chartboost.startWithAppId(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
      super.onCreate(savedInstanceState);
      getWindow().setFlags(
      WindowManager.LayoutParams.FLAG_FULLSCREEN,
      WindowManager.LayoutParams.FLAG_FULLSCREEN);
      
      // Start StartApp
      StartAppSDK.init(this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID", false); 
      
      // Show over the lock screen and keep the screen on
      Window win = getWindow();
      // Lets the game appear over the lock screen and wake the display, and keeps the screen on
      // during play.
      win.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
      win.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

      // Set the view
      setContentView(R.layout.main);

      // Find out exactly how much memory this device has
      ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
      ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
      activityManager.getMemoryInfo(memoryInfo);

      // grab the custom opengl view (iFishing)
      iFishing = (MyApp) findViewById(R.id.gl);
      // The view is initialised with the application context, then given this activity through a
      // static field so game code can call back into it.
      iFishing.MyAppInit(this.getApplicationContext());
      MyApp.MyActivity = this;

      // A fresh launch goes to the splash menu. A recreated activity goes back to its saved state.
      if (savedInstanceState == null) {
         MyApp._state = Common.States.kState_SplashMenu;
      } else {
         RestoreGame(savedInstanceState);
      }

      // The banner sits in a vertical layout pinned to the top, which is added to the in-game
      // frame so it floats over the game view.
      LinearLayout ll = new LinearLayout(this);
      ll.setOrientation(LinearLayout.VERTICAL);
      ll.setGravity(Gravity.TOP);

      // add the banner ad
      adView = new AdView(this);
      adView.setAdSize(AdSize.BANNER);
      adView.setAdUnitId(AD_UNIT_ID);

      FrameLayout layout = (FrameLayout) findViewById(R.id.InGameLayout);

      ll.addView(adView);
      layout.addView(ll);

      AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
      adView.loadAd(adRequest);
      // Because hideAd only posts its work, the load starts first and the banner stays hidden
      // until showAd is called.
      hideAd();
      
   }
   @Override
   protected void onResume() {
      super.onResume();
      Chartboost.onResume(this);
      
      if (startAppAd != null)
         startAppAd.onResume(); // StartApp
      
      if (AccelerometerManager.isSupported()) {
         AccelerometerManager.startListening(this);
      }
      
      // Called on every resume, paired with the release in onPause, so the games client reconnects
      // each time the activity returns.
      AmazonGamesClient.initialize(this, callback, myGameFeatures);

      // Resets the timer to now so the next elapsed time is measured from the resume, not from
      // before the pause.
      MyApp._lastTime = System.nanoTime();
      if (MyApp.mediaPlayer != null)
         MyApp.mediaPlayer.start();

      iFishing.onResume();
   }

   /**
    * Stops each looping stream that is still active and sets its id back to -1, the marker for no
    * stream, so a later call does not stop an old id again.
    */
   void StopStreams() {
      if (iFishing != null)
         if (MyApp.StreamsStarted) {
            if (MyApp.MotorStream != -1) {
               MyApp.SoundEngine.stop(MyApp.MotorStream);
               MyApp.MotorStream = -1;
            }
            if (MyApp.DragStream != -1) {
               MyApp.SoundEngine.stop(MyApp.DragStream);
               MyApp.DragStream = -1;
            }
            if (MyApp.ReelingStream != -1) {
               MyApp.SoundEngine.stop(MyApp.ReelingStream);
               MyApp.ReelingStream = -1;
            }
         }
   }

   /**
    * Order matters: sounds and music stop, progress is saved, the games client is released only if
    * it is connected, and the GL view pauses last.
    */
   @Override
   protected void onPause() {
      super.onPause();
      Chartboost.onPause(this);
      
      if (startAppAd != null)
         startAppAd.onPause(); // StartApp
      
      StopStreams();
      if (AccelerometerManager.isListening()) {
         AccelerometerManager.stopListening();
      }
      // pause is for saving so save, allso try to free up as many resource as
      // possible
      // stop all sounds...

      if (MyApp.mediaPlayer != null)
         if (MyApp.mediaPlayer.isPlaying()) {
            MyApp.mediaPlayer.pause();
         }

      // Progress is written on every pause, so it is already stored if the process is killed while
      // in the background.
      MyApp.MySaveGame.writeGame();
      if (agsClient != null) {
         AmazonGamesClient.release();
      }

      iFishing.onPause();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      Chartboost.onDestroy(this);
      // destroy is always called even if we go home, in saying that we still
      // need to release all resources

      StopStreams();

      // The player is released and set to null, so the null check in onResume skips restarting it.
      if (MyApp.mediaPlayer != null) {
         if (MyApp.mediaPlayer.isPlaying()) {
            MyApp.mediaPlayer.stop();
         }
         MyApp.mediaPlayer.release();
         MyApp.mediaPlayer = null;
      }

      if (AccelerometerManager.isListening()) {
         AccelerometerManager.stopListening();
      }

      MyApp.MySaveGame.writeGame();

   }

   @Override
   public void onAccelerationChanged(float x, float y, float z) {
      // _accelerometer
      if (iFishing != null) {

         // The rotation is read on every sample, so the axis mapping follows the device turning
         // while the game runs.
         WindowManager windowMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
         MyApp.DeviceRotation = windowMgr.getDefaultDisplay().getRotation();

         float axis_X;
         float axis_Y;
         float axis_Z = z;

         // Maps device axes to screen axes. Example: at ROTATION_90, a device reading x=3, y=4
         // becomes axis_X=-4, axis_Y=3. An unknown rotation gives zero tilt on X and Y.
         switch (MyApp.DeviceRotation) {
            case Surface.ROTATION_0:
               axis_X = x;
               axis_Y = y;
               break;

            case Surface.ROTATION_90:
               axis_X = -y;
               axis_Y = x;
               break;

            case Surface.ROTATION_180:
               axis_X = -x;
               axis_Y = -y;
               break;

            case Surface.ROTATION_270:
               axis_X = y;
               axis_Y = -x;
               break;
            default:
               axis_X = 0;
               axis_Y = 0;
               break;
         }

         // Low-pass filter: new = 0.9 × old + 0.1 × sample, where the sample is scaled by gravity.
         // Example: axis_X held at -9.80665 gives a sample of 1.0, so from 0 the value goes 0.1,
         // then 0.19, and moves toward 1.0.
         MyApp._accelerometer[0] = (MyApp._accelerometer[0] * 0.9f) + ((-axis_X / SensorManager.GRAVITY_EARTH) * 0.1f);
         MyApp._accelerometer[1] = (MyApp._accelerometer[1] * 0.9f) + ((axis_Y / SensorManager.GRAVITY_EARTH) * 0.1f);
         // The Z sample is shifted by -0.3, so a device lying flat (z equal to gravity) settles at
         // 0.7.
         MyApp._accelerometer[2] = (MyApp._accelerometer[2] * 0.9f) + (((axis_Z / SensorManager.GRAVITY_EARTH) - 0.3f) * 0.1f);
      }
   }

   @Override
   public void onShake(float force) {

   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      switch (requestCode) {
         case SHOW_RESULT:

            break;
         case POST_SCORE:

            break;
      }
   }

   /**
    * Only the game state ordinal and the help page go into the bundle. The rest of the progress
    * goes through SaveGame.
    */
   @Override
   public void onSaveInstanceState(Bundle state) {
      super.onSaveInstanceState(state);
      state.putInt("_state", MyApp._state.ordinal());
      state.putInt("CurrentHelpPage", MyApp.MyTips.CurrentHelpPage);
   }

   /**
    * Android calls this only when there is saved state. It runs the same restore as onCreate,
    * which also reloads textures and sounds.
    */
   @Override
   public void onRestoreInstanceState(Bundle savedInstanceState) {
      if (savedInstanceState == null) {
         MyApp._state = Common.States.kState_SplashMenu;
      } else {
         RestoreGame(savedInstanceState);
      }
   }

}
