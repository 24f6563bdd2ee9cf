/*
 * Saves and loads game progress in a private SharedPreferences file. readGame fills MyApp statics
 * and MyApp.MyShip, and writeGame writes the same fields under the same keys. Settings (luck
 * display, volumes) are always handled, but ship data only when MyApp.MyShip is not null. Both
 * methods need MyApp.context to be set.
 */
package com.SelteRa.DoodleFishingLite;

import android.content.SharedPreferences;

public class SaveGame {
   public static final String PREFS_NAME = "DoodleFishingSav";

   public void readGame() {
      // Mode 0 is MODE_PRIVATE, so only this app can read the file.
      SharedPreferences settings = MyApp.context.getSharedPreferences(PREFS_NAME, 0);

      // The defaults given here apply on the first run, when a key has never been written.
      MyApp.ShowLuck = settings.getInt("ShowLuck", 1);

      MyApp.MusicVolume = settings.getFloat("MusicVolume", 1.0f);
      MyApp.SoundVolume = settings.getFloat("SoundVolume", 1.0f);

      Craft MyShip;

      if (MyApp.MyShip != null) {
         MyShip = MyApp.MyShip;

         MyShip.PlayedGuide = settings.getInt("PlayedGuide", 0);
         // The fish type is stored as an ordinal. Example: a stored 2 gives values()[2]. An
         // ordinal outside the current enum would throw.
         MyShip.LiveWellFishType = Common.FishType.values()[settings.getInt("LiveWellFishType", 0)];
         MyShip.CurrentLure = settings.getInt("CurrentLure", 0);
         MyShip.CurrentLake = settings.getInt("CurrentLake", 0);
         MyApp.GameMode = settings.getInt("GameMode", 0);
         MyShip.TournamentInProgress = settings.getInt("TournamentInProgress", 0);
         MyShip.Stat_TimeLeft = settings.getFloat("Stat_TimeLeft", 300.0f);
         MyShip.Positionx = settings.getFloat("Positionx", 0.0f);
         MyShip.Positiony = settings.getFloat("Positiony", 0.0f);
         MyShip.Rotation = settings.getFloat("Rotation", 0.0f);

         // Fifteen lakes with keys indexed 0 to 14, such as "LakeWinnings3" and "LakeTrophy2_3".
         // The ship's lake arrays need at least 15 entries. Lakes that were never saved default to
         // locked and have no trophies.
         for (int t = 0; t < 15; t++) {

            String winningsKey = String.format("LakeWinnings%d", t);
            String lockedKey = String.format("LakeLocked%d", t);
            String trophy1Key = String.format("LakeTrophy1_%d", t);
            String trophy2Key = String.format("LakeTrophy2_%d", t);
            String trophy3Key = String.format("LakeTrophy3_%d", t);
            String trophy4Key = String.format("LakeTrophy4_%d", t);

            MyShip.LakeWinnings[t] = settings.getInt(winningsKey, 0);
            MyShip.LakeLocked[t] = settings.getBoolean(lockedKey, true);
            MyShip.LakeTrophy1[t] = settings.getBoolean(trophy1Key, false);
            MyShip.LakeTrophy2[t] = settings.getBoolean(trophy2Key, false);
            MyShip.LakeTrophy3[t] = settings.getBoolean(trophy3Key, false);
            MyShip.LakeTrophy4[t] = settings.getBoolean(trophy4Key, false);

         }
         // Lake 0 is unlocked after the loop whatever was stored, so even a fresh save always has
         // a playable lake.
         MyShip.LakeLocked[0] = false;

         // set the livewell stuff

         for (int t = 0; t < 3; t++) {
            String weightKey = String.format("LiveWellFishWeight%d", t);
            MyShip.LiveWellFishWeight[t] = settings.getFloat(weightKey, 0.0f);
            String slotKey = String.format("LiveWellSlot%d", t);
            MyShip.LiveWellSlot[t] = settings.getBoolean(slotKey, false);
         }

         // Record fish

         for (int t = 0; t < 5; t++) {
            String str = String.format("RecordFish%d", t);
            MyShip.RecordFish[t] = settings.getFloat(str, 0.0f);
         }
      }

   }

   /**
    * Keys must match readGame exactly. A key renamed in only one method makes reads fall back to
    * their defaults.
    */
   public void writeGame() {
      // this will write all the craft data to a preference
      SharedPreferences settings = MyApp.context.getSharedPreferences(PREFS_NAME, 0);
      // The editor collects the puts, and nothing reaches storage until the commit at the end.
      SharedPreferences.Editor editor = settings.edit();

      editor.putInt("ShowLuck", MyApp.ShowLuck);

      editor.putFloat("MusicVolume", MyApp.MusicVolume);
      editor.putFloat("SoundVolume", MyApp.SoundVolume);

      Craft MyShip;
      if (MyApp.MyShip != null) {
         MyShip = MyApp.MyShip;

         // save the data
         editor.putInt("PlayedGuide", MyShip.PlayedGuide);
         // Saved as an ordinal, so reordering the FishType constants changes what old saves mean.
         editor.putInt("LiveWellFishType", MyShip.LiveWellFishType.ordinal());
         editor.putInt("CurrentLure", MyShip.CurrentLure);
         editor.putInt("CurrentLake", MyShip.CurrentLake);
         editor.putInt("GameMode", MyApp.GameMode);
         editor.putInt("TournamentInProgress", MyShip.TournamentInProgress);
         editor.putFloat("Stat_TimeLeft", MyShip.Stat_TimeLeft);
         editor.putFloat("Positionx", MyShip.Positionx);
         editor.putFloat("Positiony", MyShip.Positiony);
         editor.putFloat("Rotation", MyShip.Rotation);

         for (int t = 0; t < 15; t++) {

            String winningsKey = String.format("LakeWinnings%d", t);
            String lockedKey = String.format("LakeLocked%d", t);
            String trophy1Key = String.format("LakeTrophy1_%d", t);
            String trophy2Key = String.format("LakeTrophy2_%d", t);
            String trophy3Key = String.format("LakeTrophy3_%d", t);
            String trophy4Key = String.format("LakeTrophy4_%d", t);

            editor.putInt(winningsKey, MyShip.LakeWinnings[t]);
            editor.putBoolean(lockedKey, MyShip.LakeLocked[t]);
            editor.putBoolean(trophy1Key, MyShip.LakeTrophy1[t]);
            editor.putBoolean(trophy2Key, MyShip.LakeTrophy2[t]);
            editor.putBoolean(trophy3Key, MyShip.LakeTrophy3[t]);
            editor.putBoolean(trophy4Key, MyShip.LakeTrophy4[t]);

         }

         // set the livewell stuff

         for (int t = 0; t < 3; t++) {
            String weightKey = String.format("LiveWellFishWeight%d", t);
            editor.putFloat(weightKey, MyShip.LiveWellFishWeight[t]);
            String slotKey = String.format("LiveWellSlot%d", t);
            editor.putBoolean(slotKey, MyShip.LiveWellSlot[t]);
         }

         // Set record fish

         for (int t = 0; t < 5; t++) {
            String str = String.format("RecordFish%d", t);
            editor.putFloat(str, MyShip.RecordFish[t]);
         }

      }

      // this will write the info to a save file
      editor.commit();
   }

}
