/*
 * Wraps a SoundPool. initSounds must run first. addSound links a caller index to a loaded sample,
 * and the play methods return a stream id that stop and setPitch take, with -1 meaning no stream.
 */
package com.SelteRa.DoodleFishingLite;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundManager {

   private SoundPool mSoundPool;
   private AudioManager mAudioManager;
   private Context mContext;
   private HashMap<Integer, Integer> mSoundPoolMap;

   public void initSounds(Context theContext) {
      mContext = theContext;
      // At most four sounds play at once, on the music audio stream.
      mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
      mSoundPoolMap = new HashMap<Integer, Integer>();
      mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
   }

   public void addSound(int index, int SoundID) {
      mSoundPoolMap.put(index, mSoundPool.load(mContext, SoundID, 1));
   }

   public int playSound(int index) {
      int streamId;
      float streamVolume = MyApp.SoundVolume;
      streamId = mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, 1f);
      return streamId;
   }

   public int playLoopedSound(int index) {
      int streamId;
      float streamVolume = MyApp.SoundVolume;

      // A loop value of -1 repeats forever, and the rate plays slightly above normal speed.
      streamId = mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, -1, 1.01f);
      return streamId;
   }

   /**
    * Takes a stream id returned by the play methods, not a sample index. -1 is ignored.
    */
   public void stop(int index) {
      if (index != -1)
         mSoundPool.stop(index);
   }

   public void setPitch(int index, float pitch) {
      if (index != -1)
         mSoundPool.setRate(index, pitch);
   }

}
