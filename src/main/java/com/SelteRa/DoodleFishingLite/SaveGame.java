package com.SelteRa.DoodleFishingLite;

import android.content.SharedPreferences;

public class SaveGame {
   public static final String PREFS_NAME = "DoodleFishingSav";

   public void readGame() {
      SharedPreferences settings = MyApp.context.getSharedPreferences(PREFS_NAME, 0);

      String theName = String.format("ShowLuck");
      MyApp.ShowLuck = settings.getInt(theName, 1);

      MyApp.MusicVolume = settings.getFloat("MusicVolume", 1.0f);
      MyApp.SoundVolume = settings.getFloat("SoundVolume", 1.0f);

      Craft MyShip;

      if (MyApp.MyShip != null) {
         MyShip = MyApp.MyShip;

         MyShip.PlayedGuide = settings.getInt("PlayedGuide", 0);
         MyShip.LiveWellFishType = Common.FishType.values()[settings.getInt("LiveWellFishType", 0)];
         MyShip.CurrentLure = settings.getInt("CurrentLure", 0);
         MyShip.CurrentLake = settings.getInt("CurrentLake", 0);
         MyApp.GameMode = settings.getInt("GameMode", 0);
         MyShip.TournamentInProgress = settings.getInt("TournamentInProgress", 0);
         MyShip.Stat_TimeLeft = settings.getFloat("Stat_TimeLeft", 300.0f);
         MyShip.Positionx = settings.getFloat("Positionx", 0.0f);
         MyShip.Positiony = settings.getFloat("Positiony", 0.0f);
         MyShip.Rotation = settings.getFloat("Rotation", 0.0f);

         for (int t = 0; t < 15; t++) {

            String str = String.format("LakeWinnings%d", t);
            String str2 = String.format("LakeLocked%d", t);
            String str3 = String.format("LakeTrophy1_%d", t);
            String str4 = String.format("LakeTrophy2_%d", t);
            String str5 = String.format("LakeTrophy3_%d", t);
            String str6 = String.format("LakeTrophy4_%d", t);

            MyShip.LakeWinnings[t] = settings.getInt(str, 0);
            MyShip.LakeLocked[t] = settings.getBoolean(str2, true);
            MyShip.LakeTrophy1[t] = settings.getBoolean(str3, false);
            MyShip.LakeTrophy2[t] = settings.getBoolean(str4, false);
            MyShip.LakeTrophy3[t] = settings.getBoolean(str5, false);
            MyShip.LakeTrophy4[t] = settings.getBoolean(str6, false);

         }
         MyShip.LakeLocked[0] = false;

         // set the livewell stuff

         for (int t = 0; t < 3; t++) {
            String str = String.format("LiveWellFishWeight%d", t);
            float fl = settings.getFloat(str, 0.0f);
            MyShip.LiveWellFishWeight[t] = fl;
            String str2 = String.format("LiveWellSlot%d", t);
            MyShip.LiveWellSlot[t] = settings.getBoolean(str2, false);
         }

         // Record fish

         for (int t = 0; t < 5; t++) {
            String str = String.format("RecordFish%d", t);
            float fl = settings.getFloat(str, 0.0f);
            MyShip.RecordFish[t] = fl;
         }
      }

   }

   public void writeGame() {
      // this will write all the craft data to a preference
      SharedPreferences settings = MyApp.context.getSharedPreferences(PREFS_NAME, 0);
      SharedPreferences.Editor editor = settings.edit();

      editor.putInt("ShowLuck", MyApp.ShowLuck);

      editor.putFloat("MusicVolume", MyApp.MusicVolume);
      editor.putFloat("SoundVolume", MyApp.SoundVolume);

      Craft MyShip;
      if (MyApp.MyShip != null) {
         MyShip = MyApp.MyShip;

         // save the data
         editor.putInt("PlayedGuide", MyShip.PlayedGuide);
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

            String str = String.format("LakeWinnings%d", t);
            String str2 = String.format("LakeLocked%d", t);
            String str3 = String.format("LakeTrophy1_%d", t);
            String str4 = String.format("LakeTrophy2_%d", t);
            String str5 = String.format("LakeTrophy3_%d", t);
            String str6 = String.format("LakeTrophy4_%d", t);

            editor.putInt(str, MyShip.LakeWinnings[t]);
            editor.putBoolean(str2, MyShip.LakeLocked[t]);
            editor.putBoolean(str3, MyShip.LakeTrophy1[t]);
            editor.putBoolean(str4, MyShip.LakeTrophy2[t]);
            editor.putBoolean(str5, MyShip.LakeTrophy3[t]);
            editor.putBoolean(str6, MyShip.LakeTrophy4[t]);

         }

         // set the livewell stuff

         for (int t = 0; t < 3; t++) {
            String str = String.format("LiveWellFishWeight%d", t);
            editor.putFloat(str, MyShip.LiveWellFishWeight[t]);
            String str2 = String.format("LiveWellSlot%d", t);
            editor.putBoolean(str2, MyShip.LiveWellSlot[t]);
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
