/*
 * Runs the fishing screen. Entering it loads textures, picks a background from the boat's map cell
 * and builds buttons. Each RenderFishing frame then advances the cast, reel, lure depth, strike
 * chance and fish fight, and draws the scene and HUD. Touch handlers ReelInput and InputFishing
 * set flags that the next frame consumes. Nearly all game state lives in static fields of MyApp,
 * so these methods share it through those fields rather than through arguments. OnEnterFishing
 * must run before frames are rendered, and OnLeaveFishing switches to the results state and frees
 * the textures it loaded.
 */
package com.SelteRa.DoodleFishingLite;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import com.SelteRa.DoodleFishingLite.Common.FishState;
import com.SelteRa.DoodleFishingLite.Common.FishType;
import com.SelteRa.DoodleFishingLite.Common.Sounds;
import com.SelteRa.DoodleFishingLite.Common.States;
import com.SelteRa.DoodleFishingLite.Common.Textures;

public class Fishing {
	
	/**
	 * Index into WaterHeights, also tested by the weed check; PickBackground sets it to the
	 * clamped map value, at most 7.
	 */
	int BackgroundNumber;
	float FishHigh;
	/**
	 * Depth change per second while reeling, indexed by MyShip.CurrentLure; negative values make
	 * the lure rise, e.g. lure 3 climbs 1 unit per second.
	 */
	float LureInfo_fReeling[] = {0.0f, 1.0f, 1.0f, -1.0f, -1.0f, 0.0f };
	/**
	 * Depth change per second when not reeling, multiplied by 1.5 in RenderFishing, so lure 0
	 * sinks 1.5 units per second and lure 1 rises 1.5.
	 */
	float LureInfo_fNotReeling[] = {1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 0.0f };
	/**
	 * Depth cap per lure, applied only while no fish is on; lure 5 is held at the surface and lure
	 * 2 at 5.
	 */
	int LureInfo_MaxDepth[] = {999, 999, 5, 999, 999, 0 };

	/**
	 * Selects the button set CreateFishingButtons builds: 0 gives back and motor, 1 gives release
	 * and possibly keep. InputFishing sets it back to 0 after a release or keep.
	 */
	int ButtonMode;
	
	private float vertices[];
	private float texture[];
	private float color[];
	
	/**
	 * Direct buffers in native byte order, as the GL10 pointer calls require; RenderLine
	 * overwrites the first six vertex floats and the color floats every frame.
	 */
	private FloatBuffer vertexBuffer, textureBuffer, colorBuffer;

	static final float kAwayTensionSpeed = 0.5f;
	/**
	 * Tension lost per second while not reeling in the non-fighting fish states; a jump doubles
	 * it.
	 */
	static final float kReleaseTensionSpeed = 20.0f;
	static float tensions = 0.0f;
	
	/**
	 * Toggled in DoFishAI each time a nibbling fish gets away.
	 */
	boolean SetHookToggle = false;
	
	/**
	 * Rod segment count shared by ComputeRodPosition and RenderPole; piece i bends by i/7 of the
	 * full side and pull rotations.
	 */
	static int kNumRodPieces = 7;
	/**
	 * Seconds accumulated by RenderFishing to drive the rod sway sine waves.
	 */
	static float r = 0.0f;
	/**
	 * Advanced by 1 per frame, not per second, so the background sway speed follows the frame
	 * rate.
	 */
	static float floatRotater = 0.0f;
	
	Vibrator vibrator;
	
	/**
	 * Set when the lure snags weeds. While it is true no strike can happen and the weed overlay is
	 * drawn; it clears when the lure leaves the water.
	 */
	boolean Weeds = false;
	
	/**
	 * Indexed by FishType ordinal for the catch screen, so its order must match that enum.
	 */
	String FishName[] = {"Black Crappie", "Bluegill", "Perch", "Largemouth Bass",
			"Muskellunge", "Pike", "Smallmouth Bass", "Walleye",
			"Carp", "Catfish", "Rock Bass", "Sheephead",
			"Old Boot", "Toilet Seat", "Soup Can", "Shopping Cart", "Old Tire", "Tree Branch"
	};

	String FishNameShort[] = {"Crappie", "Bluegill", "Perch", "Largemouth",
			"Musky", "Pike", "Smallmouth",
			"Walleye", "Carp", "Catfish",
			"Rock Bass", "Sheephead", "Old Boot",
			"Toilet Seat", "Soup Can", "Shopping Cart", "Old Tire", "Tree Branch"
	};

	// Caustic water height, indexed by BackgroundNumber
	float WaterHeights[] = { -1800.0f, 1950.0f,
			-310.0f, -280.0f,
			1980.0f, -70.0f,
			360.0f, -20.0f,
			-1110.0f, -1550.0f,
			-440.0f, 500.0f,
			530.0f, 1050.0f,
			-910.0f, -1260.0f,
			-1020.0f, 160.0f,
			-6690.0f, -3010.0f,
			-790.0f, 500.0f,
			-270.0f, -840.0f,
			4460.0f, -330.0f,
			-510.0f, -220.0f,
			4420.0f, -710.0f,
			-90.0f, 450.0f,
			-50.0f, -1210.0f,
			-2450.0f, 1740.0f,
			740.0f, -1250.0f,
			-2340.0f, -2800.0f
	};
	
	/**
	 * Background pictures, indexed by the map damage value that PickBackground clamps to at most
	 * 7.
	 */
	int PicNames[] = {
				R.drawable.open1,
				R.drawable.weeds1,
				R.drawable.logs1,
				R.drawable.lilypads1,	
				R.drawable.shore1,
				R.drawable.mediumshore1,
				R.drawable.dock1,
				R.drawable.rocks1,
	};
	
	/**
	 * Builds a unit quad, its texture coordinates and an all-white color array as float buffers,
	 * and looks up the vibrator through MyApp.context, so that context must be set before
	 * construction.
	 */
	public Fishing() {

		vertices = new float[]{-1.0f,-1.0f, 0.0f,
						1.0f, -1.0f, 0.0f,
						-1.0f, 1.0f, 0.0f,
						1.0f, 1.0f, 0.0f };
		
		texture = new float[] { 0.0f,0.0f,
				1.0f, 0.0f, 
				0.0f, 1.0f,
				1.0f, 1.0f };

		color = new float[] { 1.0f,1.0f,1.0f,1.0f,
				1.0f,1.0f,1.0f,1.0f,
				1.0f,1.0f,1.0f,1.0f,
				1.0f,1.0f,1.0f,1.0f
		};

		
		// Each float takes four bytes. Rewinding to position 0 after the put lets GL read from the
		// first element.
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(vertices.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		vertexBuffer = byteBuf.asFloatBuffer();
		vertexBuffer.put(vertices);
		vertexBuffer.position(0);

		byteBuf = ByteBuffer.allocateDirect(texture.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		textureBuffer = byteBuf.asFloatBuffer();
		textureBuffer.put(texture);
		textureBuffer.position(0);
		
		byteBuf = ByteBuffer.allocateDirect(color.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		colorBuffer = byteBuf.asFloatBuffer();
		colorBuffer.put(color);
		colorBuffer.position(0);
		
		vibrator = (Vibrator) MyApp.context.getSystemService(Context.VIBRATOR_SERVICE);
		
	}
	
	/**
	 * Returns 0 when any live-well slot is empty, because an empty slot counts as weight 0; with
	 * all three full it returns the lightest fish. E.g. slots {3.2, empty, 1.1} give 0 and {3.2,
	 * 2.0, 1.1} give 1.1. Callers compare this with FishWeight to decide whether the keep button
	 * appears.
	 */
	float FindLowestFishWeight() {
		float lowest = 9999;
		
		for(int i=0;i<3;i++) {
			float pw;
			if(MyApp.MyShip.LiveWellSlot[i] == true) {
				pw = MyApp.MyShip.LiveWellFishWeight[i];
			}
			else
				pw = 0;
				
			if(pw < lowest)
				lowest = pw;
		}

		
		return lowest;
	}
	
	/**
	 * Same scan as FindLowestFishWeight but returns the slot index. The strict comparison keeps
	 * the first minimum, so the first empty slot wins, and weights {2.0, 1.1, 1.1} give 1.
	 */
	int FindLowestFishWeightIndex() {
		float lowest = 9999;
		int lowestindex = 0;
		
		for(int i=0;i<3;i++) {
			float pw;
			if(MyApp.MyShip.LiveWellSlot[i] == true) {
				pw = MyApp.MyShip.LiveWellFishWeight[i];
			}
			else
				pw = 0;
				
			if(pw < lowest)
			{
				lowest = pw;
				lowestindex = i;
			}
		}

		
		return lowestindex;
	}
	
	/**
	 * Marks every slot empty; the weights stay in the array but are ignored, because both scans
	 * test LiveWellSlot first.
	 */
	void EmptyLiveWell() {
		for(int i=0;i<3;i++) {
			MyApp.MyShip.LiveWellSlot[i] = false;
		}
	}
	
	/**
	 * Replays RenderPole's transform chain on a software MatrixStack to find rod points without
	 * drawing. The matrix translation (elements 12 to 14) after piece 2 goes to RodPosition2, the
	 * point that reeling and the side bend pull toward. The tip, 31 units past the last piece,
	 * goes to RodPosition, where RenderLine starts the line. Any change to RenderPole's transforms
	 * must be copied here, or the line leaves the drawn rod.
	 */
	void ComputeRodPosition() {
		float modelview[] = new float[16];
		MatrixStack mModelView = new MatrixStack();
		mModelView.glLoadIdentity();		
		mModelView.glTranslatef(160.0f, -30.0f, 0.0f);
		mModelView.glRotatef(MyApp.RodSideAngle,0.0f, 0.0f, 1.0f);
		mModelView.glRotatef(MyApp.RodUpAngle * 70, 1.0f, 0.0f, 0.0f);
		mModelView.glScalef(2.0f, 1.0f, 1.0f);
		
		// Each piece shrinks x by a further 0.9, so the last piece is 2 × 0.9^7, about 0.96 wide,
		// against 1.8 for the first. The bend angles grow linearly: piece 0 gets none and piece 6
		// gets six sevenths.
		for(int i=0;i<kNumRodPieces;i++) {
			float Sr = MyApp.SideRotation*i/kNumRodPieces;
			float Pr = MyApp.PullRotation*i/kNumRodPieces;
		
			mModelView.glScalef(0.9f,1.0f,1.0f);
			mModelView.glRotatef(Sr,0.0f, 0.0f, 1.0f);
			mModelView.glRotatef(Pr,1.0f, 0.0f, 0.0f);
			mModelView.glTranslatef(5.0f*Sr*0.1f, 58.0f, -5.0f*Pr*0.1f);
				
			if(i==2) {
				mModelView.getMatrix(modelview, 0);
				MyApp.RodPosition2[0] = modelview[12];
				MyApp.RodPosition2[1] = modelview[13];
				MyApp.RodPosition2[2] = modelview[14];
			}
		}
		
		mModelView.glTranslatef(0.0f, 31.0f, 0.0f);
		mModelView.getMatrix(modelview, 0);
		MyApp.RodPosition[0] = modelview[12];
		MyApp.RodPosition[1] = modelview[13];
		MyApp.RodPosition[2] = modelview[14];
	}
	
	/**
	 * Reads the map value of the 40-unit grid cell under the boat and swaps the background texture
	 * for the matching picture; a boat at (130, 85) reads cell (3, 2).
	 */
	void PickBackground() {
		byte c = MyApp.Level.GetDamage((int)(MyApp.MyShip.Positionx / 40.0f), (int)(MyApp.MyShip.Positiony / 40.0f));
		
		// Values above 7 use the last picture, so PicNames is not overrun.
		if(c > 7)
			c = 7;
		
		MyApp.DeleteTexture(Textures.kTexture_Title.ordinal());
		MyApp.LoadTexture(Textures.kTexture_Title.ordinal(), PicNames[c]);
		BackgroundNumber = c;
	}
	
	/**
	 * PlayingDrag stops a second looped drag stream from starting while a fight calls this every
	 * frame.
	 */
	void PlayDrag()
	{
		if(MyApp.PlayingDrag == false)
		{
			MyApp.DragStream = MyApp.SoundEngine.playLoopedSound(Sounds.kSound_Drag.ordinal());
			MyApp.PlayingDrag = true;
		}
	}
	
	/**
	 * DragStream -1 marks that no stream is live, so stop is only called with a real stream id.
	 */
	void StopDrag()
	{
		if(MyApp.PlayingDrag == true)
		{
			MyApp.PlayingDrag = false;
			if(MyApp.DragStream != -1)
				MyApp.SoundEngine.stop(MyApp.DragStream);
			MyApp.DragStream = -1;
		}
			
	}
	
	/**
	 * MediaPlayer.create returns null when it cannot build a player, so playback starts only when
	 * it is not null.
	 */
	void StartMusic() {
		
		MyApp.mediaPlayer = MediaPlayer.create(MyApp.context, R.raw.doodlefishingtheme);
		if(MyApp.mediaPlayer != null) {
			MyApp.mediaPlayer.setLooping(true);
			MyApp.mediaPlayer.setVolume(MyApp.MusicVolume, MyApp.MusicVolume);
			MyApp.mediaPlayer.start();
		}		
	}
	
	/**
	 * Prepares the fishing screen. Returning from the photo state keeps the current fish and lure
	 * flags; any other entry clears them.
	 */
	void OnEnterFishing()
	{
		MyApp.AdSpace = 50;
		MyApp.MyActivity.showAd();
		MyApp.MyActivity.showFullAd();
		
		MyApp.RecreateButtons = false;
		
		// PickBackground below overwrites this with a value from 0 to 7.
		BackgroundNumber = 28;
		
		if(MyApp._state != States.kState_TakePhoto)
		{
			MyApp.FishOn = false;
			MyApp.LureInWater = false;
			MyApp.HookSet = false;
			
			
		}
		
		MyApp._state = States.kState_Fishing;
		MyApp.LastCastMode = true;
		MyApp.PlayingDrag = false;
		Weeds = false;
		
		PickBackground();
		
		// Mode 2 skips the theme here. It also gets no motor button and no background picture, and
		// RenderFishing fixes its strike probability at 100.
		if(MyApp.GameMode != 2) {
			StartMusic();
			MyApp.PlayingTheme = false;
		}
		
		MyApp.LoadTexture(Textures.kTexture_BackButton.ordinal(), R.drawable.smallmenu);
		MyApp.LoadTexture(Textures.kTexture_BackButtonHi.ordinal(), R.drawable.smallmenuhi);		
		MyApp.LoadTexture(Textures.kTexture_TakePicButton.ordinal(), R.drawable.takepic);
		MyApp.LoadTexture(Textures.kTexture_TakePicButtonHi.ordinal(), R.drawable.takepichi);
		MyApp.LoadTexture(Textures.kTexture_ReleaseButton.ordinal(), R.drawable.release);
		MyApp.LoadTexture(Textures.kTexture_ReleaseButtonHi.ordinal(), R.drawable.releasehi);
		MyApp.LoadTexture(Textures.kTexture_KeepButton.ordinal(), R.drawable.keep);
		MyApp.LoadTexture(Textures.kTexture_KeepButtonHi.ordinal(), R.drawable.keephi);
		MyApp.LoadTexture(Textures.kTexture_MotorButton.ordinal(), R.drawable.motor);
		MyApp.LoadTexture(Textures.kTexture_MotorButtonHi.ordinal(), R.drawable.motorhi);
		MyApp.LoadTexture(Textures.kTexture_ReelOverlay.ordinal(), R.drawable.reeloverlay);
		MyApp.LoadTexture(Textures.kTexture_ReelSlider.ordinal(), R.drawable.reelslider);
		MyApp.LoadTexture(Textures.kTexture_Rod.ordinal(), R.drawable.rod);
		MyApp.LoadTexture(Textures.kTexture_CatchOverlay.ordinal(), R.drawable.catchoverlay);
		MyApp.LoadTexture(Textures.kTexture_CastOverlay.ordinal(), R.drawable.castoverlay);
		MyApp.LoadTexture(Textures.kTexture_FishOn.ordinal(), R.drawable.fishon);
		MyApp.LoadTexture(Textures.kTexture_Strike.ordinal(), R.drawable.strike);
		MyApp.LoadTexture(Textures.kTexture_LineOut.ordinal(), R.drawable.lineout);
		MyApp.LoadTexture(Textures.kTexture_TotalWeight.ordinal(), R.drawable.totalweight);	
		MyApp.LoadTexture(Textures.kTexture_Luck.ordinal(), R.drawable.luck);
		MyApp.LoadTexture(Textures.kTexture_TensionBar.ordinal(), R.drawable.tensionbar);	
		MyApp.LoadTexture(Textures.kTexture_TensionMeter.ordinal(), R.drawable.tensionbar);	
		MyApp.LoadTexture(Textures.kTexture_LineTension.ordinal(), R.drawable.linetension);
		MyApp.LoadTexture(Textures.kTexture_FishIcon.ordinal(), R.drawable.fishicon);
		MyApp.LoadTexture(Textures.kTexture_Splash.ordinal(), R.drawable.splash);
		MyApp.LoadTexture(Textures.kTexture_LineDepth.ordinal(), R.drawable.linedepth);
		MyApp.LoadTexture(Textures.kTexture_TimeBack.ordinal(), R.drawable.timeback);
		MyApp.LoadTexture(Textures.kTexture_Weeds.ordinal(), R.drawable.weeds);
		
		// Button ids are 0 back, 2 release, 3 motor and 4 keep; InputFishing reads the selected
		// id.
		MyApp.Buttons.RemoveAllButtons();

		int x=0, y=0;

		// Re-entering while a catch is shown, as from the photo state, restores the release and
		// keep choice instead of the normal buttons.
		if(MyApp.ShowingCatch )
		{
			x = 209;
			y = 50;
			MyApp.Buttons.CreateButton(Textures.kTexture_ReleaseButton.ordinal(), Textures.kTexture_ReleaseButtonHi.ordinal(), x, y, 2);

			// Keep is offered only when the fish counts for the live well in this mode, and either
			// a slot is empty or the catch outweighs the lightest kept fish.
			if((MyApp.FishType == MyApp.MyShip.LiveWellFishType || MyApp.GameMode == 0 || MyApp.GameMode == 2) && FindLowestFishWeight() < MyApp.FishWeight)
			{
				x = 105;
				y = 120;
				MyApp.Buttons.CreateButton(Textures.kTexture_KeepButton.ordinal(), Textures.kTexture_KeepButtonHi.ordinal(), x, y, 4);
			}		
		}
		else
		{
			x=1; y=42;
			MyApp.Buttons.CreateButton(Textures.kTexture_BackButton.ordinal(), Textures.kTexture_BackButtonHi.ordinal(), x, y, 0);
			
			if(MyApp.GameMode != 2) {
				x=209; y=42;
				MyApp.Buttons.CreateButton(Textures.kTexture_MotorButton.ordinal(), Textures.kTexture_MotorButtonHi.ordinal(), x, y, 3);
			}
		}

		
		// Resetting the clock keeps the first frame's dTime from including time spent on other
		// screens.
		MyApp._lastTime = System.nanoTime();
		MyApp.PressedMenu = -1;
		
		MyApp.FadeIn();
		
		// Parks the lure at the default screen position, out of the water.
		MyApp.FishPosition[0] = 240;
		MyApp.FishPosition[1] = 200;
		MyApp.FishPosition[2] = -500;
		MyApp.LureInWater = false;
		
		if(MyApp.GameMode != 2)
		{

			// Cells below 10 start a 4 second NoFishTime countdown, which RenderFishing decrements
			// while no fish is on.
			int prob = MyApp.Level.GetProbability((int)(MyApp.MyShip.Positionx / 40.0f), (int)(MyApp.MyShip.Positiony / 40.0f));
			if(prob < 10)
			{
				MyApp.NoFishTime = 4.0f;		
			}
			else
				MyApp.NoFishTime = 0.0f;
		}
		
	}
	
	/**
	 * Touches with y above 400 drive the reel slider. The first such touch with the lure in the
	 * water starts the looped reeling sound and closes an open spool. Pitch runs from 0.75 at x 0
	 * to 1.0 at x 320, e.g. x 160 gives 0.875.
	 */
	void ReelInput(int positionx, int positiony)
	{	
		if(positiony > 400) {
			if(MyApp.LureInWater == true && MyApp.Reeling == false)
			{
				MyApp.ReelingStream = MyApp.SoundEngine.playLoopedSound(Sounds.kSound_Reeling.ordinal());
				MyApp.Reeling = true;
				
				if(MyApp.SpoolOpen == true)
				{
					MyApp.SoundEngine.playSound(Sounds.kSound_CloseSpool.ordinal());
					MyApp.SpoolOpen = false;	
				}
					
			}
			
			MyApp.ReelSlidePosition = positionx;
			
			if(MyApp.Reeling == true) {
				float pitch = 0.75f + ((float)positionx / 320.0f * 0.25f) ;
				if(MyApp.ReelingStream != -1)
					MyApp.SoundEngine.setPitch(MyApp.ReelingStream, pitch);
			}				
		}
		
		// A negative z tilt reading, with the lure out and no cast in flight, arms the cast that
		// the next InputFishing launches.
		if(MyApp._accelerometer[2] < 0.0f && MyApp.Casting == false && MyApp.LureInWater == false)
		{
			MyApp.WoundUp = true;
		}
	}
	
	/**
	 * Rebuilds the buttons from ButtonMode. RenderFishing calls it at the end of a frame when
	 * RecreateButtons is set, not straight from touch code.
	 */
	void CreateFishingButtons() {
		MyApp.Buttons.RemoveAllButtons();

		int x=0, y=0;
		
		if(ButtonMode == 0) {
			x=1; y=42;
			MyApp.Buttons.CreateButton(Textures.kTexture_BackButton.ordinal(), Textures.kTexture_BackButtonHi.ordinal(), x, y, 0);
			
			if(MyApp.GameMode != 2) {
				x=209; y=42;
				MyApp.Buttons.CreateButton(Textures.kTexture_MotorButton.ordinal(), Textures.kTexture_MotorButtonHi.ordinal(), x, y, 3);
			}
		}
		else if(ButtonMode == 1) {
			x = 209;
			y = 50;
			MyApp.Buttons.CreateButton(Textures.kTexture_ReleaseButton.ordinal(), Textures.kTexture_ReleaseButtonHi.ordinal(), x, y, 2);

			if((MyApp.FishType == MyApp.MyShip.LiveWellFishType || MyApp.GameMode == 0 || MyApp.GameMode == 2) && FindLowestFishWeight() < MyApp.FishWeight)
			{
				x = 105;
				y = 120;
				MyApp.Buttons.CreateButton(Textures.kTexture_KeepButton.ordinal(), Textures.kTexture_KeepButtonHi.ordinal(), x, y, 4);
			}		
		}
	}
	
	/**
	 * Acts on the button the button system selected, otherwise tries to launch an armed cast.
	 * Every call ends reeling and stops the reeling loop.
	 */
	void InputFishing(int positionx, int positiony)
	{
		if(MyApp.Fading == true)
			return;
		
		MyApp.PressedMenu = MyApp.Buttons.SelectedButton;
		
		// Back, button 1 and motor only start a fade. The screen change happens in RenderFishing
		// once FadeFinished is set, using PressedMenu.
		if(MyApp.PressedMenu == 0 || MyApp.PressedMenu == 1 || MyApp.PressedMenu == 3)
			MyApp.FadeOut();
		
		// Clears the selection so the same press is not handled twice.
		MyApp.Buttons.SelectedButton = -1;	
		
		if(MyApp.Reeling == true)
		{
			if(MyApp.ReelingStream != -1)
				MyApp.SoundEngine.stop(MyApp.ReelingStream);
		}
		MyApp.Reeling = false;
		MyApp.ReelingStream = -1;
		
		switch(MyApp.PressedMenu) 
		{
		// Release returns to the theme music and defers the button rebuild to the next frame.
		case 2:
			MyApp.ShowingCatch = false;
			MyApp.SoundEngine.playSound(Sounds.kSound_ReleaseFish.ordinal());
			if(MyApp.mediaPlayer != null) {
				MyApp.mediaPlayer.stop();
				MyApp.mediaPlayer.release();
				MyApp.mediaPlayer = null;
			}
			MyApp.mediaPlayer = MediaPlayer.create(MyApp.context, R.raw.doodlefishingtheme);
			if(MyApp.mediaPlayer != null) {
				MyApp.mediaPlayer.setLooping(true);
				MyApp.mediaPlayer.setVolume(MyApp.MusicVolume, MyApp.MusicVolume);
				MyApp.mediaPlayer.start();
			}		
			
			MyApp.RecreateButtons = true;
			ButtonMode = 0;
			
			break;
		case 4:
			MyApp.ShowingCatch = false;
			MyApp.SoundEngine.playSound(Sounds.kSound_LiveWell.ordinal());
			if(MyApp.mediaPlayer != null) {
				MyApp.mediaPlayer.stop();
				MyApp.mediaPlayer.release();
				MyApp.mediaPlayer = null;
			}
			MyApp.mediaPlayer = MediaPlayer.create(MyApp.context, R.raw.doodlefishingtheme);
			if(MyApp.mediaPlayer != null) {
				MyApp.mediaPlayer.setLooping(true);
				MyApp.mediaPlayer.setVolume(MyApp.MusicVolume, MyApp.MusicVolume);
				MyApp.mediaPlayer.start();
			}		
			
			// The kept fish goes into the first empty slot, or replaces the lightest fish when all
			// three are full; e.g. weights {2.0, 1.5, 3.0} with a 2.4 catch replace slot 1.
			int lowest = FindLowestFishWeightIndex();
			MyApp.MyShip.LiveWellFishWeight[lowest] = MyApp.FishWeight;
			MyApp.MyShip.LiveWellSlot[lowest] = true;
			
			MyApp.RecreateButtons = true;
			ButtonMode = 0;
			
			MyApp.MyShip.TotalWeight = MyApp.CalculateTotalWeight();
			break;
			
		default:
			// Cast strength comes from the device tilt: the z reading × 4, clamped to 0.4..1, so
			// 0.15 gives 0.6 and 0.05 gives 0.4.
			MyApp.CastingAngle = MyApp._accelerometer[2] * 4.0f;
			
			if(MyApp.WoundUp == true && MyApp.ShowingCatch == false)
			{
				if(MyApp.CastingAngle > 1.0f)
					MyApp.CastingAngle = 1.0f;
				if(MyApp.CastingAngle < 0.4f)
					MyApp.CastingAngle = 0.4f;
				
				MyApp.Casting = true;
				MyApp.WoundUp = false;
				
				MyApp.CastDistance = MyApp.CastingAngle;
				MyApp.FishPosition[1] = -1.0f;
				MyApp.LurePosition[0] = 0.0f;
				MyApp.LurePosition[1] = 0.0f;
				MyApp.LurePosition[2] = 0.0f;
				
				// After the strength is saved the launch angle is fixed at -0.5, giving an upward
				// speed of -10 and a forward speed of 10; only the sideways speed, 40 × the x
				// tilt, follows the device.
				MyApp.CastingAngle = -0.5f;
				
				MyApp.Velocity[0] = 40.0f * MyApp._accelerometer[0];
				MyApp.Velocity[1] = 20.0f * MyApp.CastingAngle;
				MyApp.Velocity[2] = 20.0f * -MyApp.CastingAngle;
				
				MyApp.SoundEngine.playSound(Sounds.kSound_Cast.ordinal());
			}

			break;
	
		}
	}
	
	
	/**
	 * Stops both looped sound streams and marks them -1; PlayingDrag is left as it is.
	 */
	void StopAllEffects() {
		if(MyApp.ReelingStream != -1)
			MyApp.SoundEngine.stop(MyApp.ReelingStream);
		if(MyApp.DragStream != -1)
			MyApp.SoundEngine.stop(MyApp.DragStream);
		MyApp.DragStream = -1;
		MyApp.ReelingStream = -1;
	}
	
	/**
	 * Switches to the results state, which makes RenderFishing return at once. Frees the music,
	 * sounds, particles and buttons, and each texture that OnEnterFishing or PickBackground
	 * loaded. Callers start the next screen after this returns.
	 */
	void OnLeaveFishing()
	{
		MyApp.ShowingAd = false;
		MyApp.MyActivity.hideAd();
		
		MyApp._state = States.kState_Results;
		
		MyApp.Buttons.RemoveAllButtons();
		MyApp.Particles.RemoveAllParticles();
		
		if(MyApp.mediaPlayer != null) {
			MyApp.mediaPlayer.stop();
			MyApp.mediaPlayer.release();
			MyApp.mediaPlayer = null;
		}	
		
		MyApp.PlayingTheme = false;
		
		StopAllEffects();
		
		MyApp.DeleteTexture(Textures.kTexture_Splash.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_Title.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_TensionBar.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_TensionMeter.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_LineTension.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_FishIcon.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_LineOut.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_TotalWeight.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_Luck.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_BackButton.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_MotorButton.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_MotorButtonHi.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_BackButtonHi.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_TakePicButton.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_TakePicButtonHi.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_ReleaseButton.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_ReleaseButtonHi.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_KeepButton.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_KeepButtonHi.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_ReelOverlay.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_ReelSlider.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_Rod.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_CatchOverlay.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_CastOverlay.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_FishOn.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_Strike.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_LineDepth.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_TimeBack.ordinal());
		MyApp.DeleteTexture(Textures.kTexture_Weeds.ordinal());
	}
	
	/**
	 * Draws one frame of the caustic water animation in a perspective projection, then restores
	 * the 320 by 480 orthographic projection and the identity modelview that the rest of
	 * RenderFishing draws in.
	 */
	void RenderCaustic() {

		float fovy=90.0f;
		float aspect = 4.0f/6.0f;
		float zNear = 10.0f;
		float zFar = 10000f;
		
		MyApp.Mygl.glMatrixMode(GL10.GL_PROJECTION);
		MyApp.Mygl.glLoadIdentity();
		
		float fW, fH;
		// With a 90 degree field of view, tan(45°) × 10 gives fW 10, and dividing by the 4/6
		// aspect gives fH 15, so the near plane spans 20 by 30 units.
		fW = (float) Math.tan( fovy / 180.0f * Math.PI / 2 ) * zNear;
		fH = fW / aspect;
		MyApp.Mygl.glFrustumf( -fW, fW, -fH, fH, zNear, zFar );

		MyApp.Mygl.glEnable(GL10.GL_BLEND);

		// CurrentWave cycles from 0 to 110, so this picks one of 12 consecutive caustic textures
		// starting at kTexture_Caustic1; those entries must stay contiguous in Textures.
		int wavenum = (int) (MyApp.CurrentWave / 10.0f);
		if(wavenum > 11)
			wavenum = 11;
		if(wavenum < 0)
			wavenum = 0;
		
		MyApp._textures[Textures.kTexture_Caustic1.ordinal()+wavenum].drawInRectAlphaWater(WaterHeights[BackgroundNumber], 0.2f);

		MyApp.Mygl.glMatrixMode(GL10.GL_PROJECTION);
		MyApp.Mygl.glLoadIdentity();
		
		MyApp.Mygl.glOrthof(0, 320, 0, 480, -1000,1000 );
		MyApp.Mygl.glMatrixMode(GL10.GL_MODELVIEW);
		MyApp.Mygl.glLoadIdentity();

	}
	
	/**
	 * Like RenderCaustic, but scissored to the band below the fish's screen y; it is drawn over a
	 * jumping fish.
	 */
	void RenderCaustic2() {

		float fovy=90.0f;
		float aspect = 4.0f/6.0f;
		float zNear = 10.0f;
		float zFar = 10000f;
		
		MyApp.Mygl.glMatrixMode(GL10.GL_PROJECTION);
		MyApp.Mygl.glLoadIdentity();
		
		float fW, fH;
		fW = (float) Math.tan( fovy / 180.0f * Math.PI / 2 ) * zNear;
		fH = fW / aspect;
		MyApp.Mygl.glFrustumf( -fW, fW, -fH, fH, zNear, zFar );

		MyApp.Mygl.glEnable(GL10.GL_BLEND);

		int wavenum = (int) (MyApp.CurrentWave / 10.0f);
		if(wavenum > 11)
			wavenum = 11;
		if(wavenum < 0)
			wavenum = 0;
		
		// The scissor box is in pixels, so the fish y in 480-unit space is scaled by the screen
		// height; a fish at 120 on an 800 pixel screen clips at 200 pixels.
		MyApp.Mygl.glScissor(0, 0, MyApp.ScreenWidth,  (int)(MyApp.FishPosition[1] * (MyApp.ScreenHeight / 480.0f)) );
		MyApp.Mygl.glEnable(GL10.GL_SCISSOR_TEST);
		
		MyApp._textures[Textures.kTexture_Caustic1.ordinal()+wavenum].drawInRectAlphaWater(WaterHeights[BackgroundNumber], 0.2f);

		MyApp.Mygl.glMatrixMode(GL10.GL_PROJECTION);
		MyApp.Mygl.glLoadIdentity();
		
		MyApp.Mygl.glOrthof(0, 320, 0, 480, -1000,1000 );
		MyApp.Mygl.glMatrixMode(GL10.GL_MODELVIEW);
		MyApp.Mygl.glLoadIdentity();

		// Scissor state is global, so it is switched off and reset to the full screen before
		// returning.
		MyApp.Mygl.glDisable(GL10.GL_SCISSOR_TEST);
		MyApp.Mygl.glScissor(0, 0, MyApp.ScreenWidth,  MyApp.ScreenHeight);
		
	}
	
	/**
	 * Draws the fishing line as one two-point line strip from the rod tip to the lure or fish,
	 * shifted by the jump offsets. It reuses the quad buffers: the first six vertex floats become
	 * the endpoints, and the color buffer takes white at alpha 0.625.
	 */
	void RenderLine() {
		
		float vertices[] = { MyApp.RodPosition[0],MyApp.RodPosition[1],MyApp.RodPosition[2], 
				MyApp.FishPosition[0] + MyApp.FishJumpLineOffset, MyApp.FishPosition[1] + MyApp.FishJumpHeight ,MyApp.FishPosition[2],  
				};
		
		vertexBuffer.put(vertices);
		vertexBuffer.position(0);
		
		float r,g,b,a;
		r=g=b=1.0f;
		a=0.625f;
		
		float colorArray[] = {r,g,b,a,r,g,b,a,
							  r,g,b,a,r,g,b,a};

		colorBuffer.put(colorArray);
		colorBuffer.position(0);
		
		// Texturing is off so the line uses only vertex colors. It is turned back on at the end
		// because the sprite drawing that follows expects it.
		MyApp.Mygl.glDisable(GL10.GL_TEXTURE_2D);
		MyApp.Mygl.glEnable(GL10.GL_BLEND);
		
		MyApp.Mygl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		MyApp.Mygl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		MyApp.Mygl.glEnableClientState(GL10.GL_COLOR_ARRAY);

		MyApp.Mygl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		MyApp.Mygl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		MyApp.Mygl.glColorPointer(4, GL10.GL_FLOAT, 0, colorBuffer);
		
		MyApp.Mygl.glDrawArrays(GL10.GL_LINE_STRIP, 0, 2);
		
		MyApp.Mygl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		MyApp.Mygl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		MyApp.Mygl.glDisableClientState(GL10.GL_COLOR_ARRAY);

		MyApp.Mygl.glEnable(GL10.GL_TEXTURE_2D);		
	}
	
	/**
	 * Draws the rod as seven textured pieces, each bent by its share of SideRotation and
	 * PullRotation. Push and pop leave the caller's matrix unchanged, and ComputeRodPosition must
	 * mirror these transforms.
	 */
	void RenderPole()
	{
		MyApp.Mygl.glPushMatrix();
		
		MyApp.Mygl.glTranslatef(160.0f, -30.0f, 0.0f);
		MyApp.Mygl.glRotatef(MyApp.RodSideAngle,0.0f, 0.0f, 1.0f);
		MyApp.Mygl.glRotatef(MyApp.RodUpAngle * 70, 1.0f, 0.0f, 0.0f);
		MyApp.Mygl.glScalef(2.0f, 1.0f, 1.0f);
		
		for(int i=0;i<kNumRodPieces;i++) {
			float Sr = MyApp.SideRotation*i/kNumRodPieces;
			float Pr = MyApp.PullRotation*i/kNumRodPieces;
		
			MyApp.Mygl.glScalef(0.9f,1.0f,1.0f);
			MyApp.Mygl.glRotatef(Sr,0.0f, 0.0f, 1.0f);
			MyApp.Mygl.glRotatef(Pr,1.0f, 0.0f, 0.0f);
			MyApp.Mygl.glTranslatef(5.0f*Sr*0.1f, 58.0f, -5.0f*Pr*0.1f);
				
			MyApp._textures[Textures.kTexture_Rod.ordinal()].drawAtPoint(0, 0);
		}
		
		MyApp.Mygl.glPopMatrix();
	}
	
	/**
	 * Ends the fight and switches the music back to the looping theme. It does not clear
	 * LureInWater; the callers that end the cast clear it themselves.
	 */
	void LoseFish() {
		StopDrag();
		MyApp.FishOn = false;
		MyApp.HookSet = false;	
		if(MyApp.mediaPlayer != null) {
			MyApp.mediaPlayer.stop();
			MyApp.mediaPlayer.release();
			MyApp.mediaPlayer = null;
		}
		MyApp.mediaPlayer = MediaPlayer.create(MyApp.context, R.raw.doodlefishingtheme);
		if(MyApp.mediaPlayer != null) {
			MyApp.mediaPlayer.setLooping(true);
			MyApp.mediaPlayer.setVolume(MyApp.MusicVolume, MyApp.MusicVolume);
			MyApp.mediaPlayer.start();
		}		
	}
	
	/**
	 * Advances the hooked fish by ticks seconds. FishEnergy drains one unit per second whatever
	 * the fish does, and the current FishAction moves the fish and changes LineTension. When an
	 * action's timer runs out a new random action is chosen. Afterwards, tension below 0 (slack)
	 * or above 100 (snapped) ends the fight.
	 */
	void DoFishAI(float ticks) {
		
		MyApp.FishEnergy -= ticks;
		
		boolean NewAction = false;
		switch(MyApp.FishAction) {
		// Before the hook is set, the player must raise the rod tip more than 60 units above its
		// lowest point since the strike, within FishIdleTime (1.5 s from FishStrike). The early
		// return skips the tension checks, so a nibbling fish cannot snap the line.
		case kFishState_Nibbling:
			
			MyApp.FishIdleTime -= ticks;
			
			// Tracks the lowest rod height, so a dip before the jerk still counts from the bottom.
			if(MyApp.RodPosition[1] < MyApp.RodHeightWhenStruck)
				MyApp.RodHeightWhenStruck = MyApp.RodPosition[1];
				
			if(MyApp.FishIdleTime < 0)
			{
				// A timeout lets the fish go without calling LoseFish, so the theme music is not
				// restarted here.
				MyApp.FishOn = false;
				SetHookToggle = !SetHookToggle;
			}
			else if(MyApp.RodPosition[1] > MyApp.RodHeightWhenStruck + 60) {
				// Setting the hook starts a 0.5 s dive, switches to the fight music, and shows the
				// fish-on banner for 2 s through HookSetTime.
				MyApp.FishAction = FishState.kFishState_Diving;
				MyApp.FishIdleTime = 0.5f;
				MyApp.HookSet = true;
				if(MyApp.mediaPlayer != null) {
					MyApp.mediaPlayer.stop();
					MyApp.mediaPlayer.release();
					MyApp.mediaPlayer = null;
				}
				MyApp.mediaPlayer = MediaPlayer.create(MyApp.context, R.raw.fightfish);
				if(MyApp.mediaPlayer != null) {
					MyApp.mediaPlayer.setLooping(true);
					MyApp.mediaPlayer.setVolume(MyApp.MusicVolume, MyApp.MusicVolume);
					MyApp.mediaPlayer.start();
				}		
				
				
				int rn = MyApp.RANDOM.nextInt(2);

				MyApp.HookSetTime = 2.0f;
							
			}
			
			StopDrag();
			
			return;
		// A tired fish never sets NewAction, so it stays tired; not reeling slowly drains the
		// tension.
		case kFishState_TiredOut:
			
			if(MyApp.Reeling == false)
				MyApp.LineTension -= kReleaseTensionSpeed * ticks;
			StopDrag();
			
			break;
		case kFishState_FightingLeft:
			
			// With FishSpeed 20 from FishStrike, a left run moves the fish 20 units per second
			// left and 4 farther out, and adds 8 tension per second while reeling.
			MyApp.FishPosition[0] -= MyApp.FishSpeed * ticks;
			MyApp.FishPosition[1] += MyApp.FishSpeed * ticks / 2.5f * 0.5f;
			
			MyApp.FishIdleTime -= ticks;
			if(MyApp.FishIdleTime < 0)
			{
				NewAction = true;
			}
			if(MyApp.Reeling == true)
				MyApp.LineTension += MyApp.FishSpeed * ticks / 2.5f;
			
			PlayDrag();
			
			break;
		case kFishState_FightingRight:
			
			// A right run moves 20 per second right and 8 farther out, and adds 4 tension per
			// second while reeling.
			MyApp.FishPosition[0] += MyApp.FishSpeed * ticks;
			MyApp.FishPosition[1] += MyApp.FishSpeed * ticks / 2.5f;
			
			MyApp.FishIdleTime -= ticks;
			if(MyApp.FishIdleTime < 0)
			{
				NewAction = true;
			}
			
			if(MyApp.Reeling == true)
				MyApp.LineTension += MyApp.FishSpeed * ticks / 2.5f * 0.5f;
			
			PlayDrag();
			
			break;
		case kFishState_FightingAway:
			
			// A straight-away run moves 10 units per second out and adds 5 tension per second
			// while reeling.
			MyApp.FishPosition[1] += MyApp.FishSpeed * ticks / 2.0f;
			
			MyApp.FishIdleTime -= ticks;
			if(MyApp.FishIdleTime < 0)
			{
				NewAction = true;
			}
			
			if(MyApp.Reeling == true)
				MyApp.LineTension += MyApp.FishSpeed * ticks / 2.0f * 0.5f;
				
			PlayDrag();
			break;
		case kFishState_Diving:
			
			// Diving pushes the lure one unit per second deeper. Not reeling bleeds 20 tension per
			// second, so from the starting 50 the line goes slack after 2.5 s.
			MyApp.LureDepth += ticks;
			
			MyApp.FishIdleTime -= ticks;
			if(MyApp.FishIdleTime < 0)
			{
				NewAction = true;
			}
			
			if(MyApp.Reeling == false)
				MyApp.LineTension -= kReleaseTensionSpeed * ticks;
			StopDrag();
			
			break;
		case kFishState_Jumping:

			// The frame counter runs from 0 to 11, one step per call. Dividing by 3, with 3 mapped
			// back to 1, gives the sprite sequence 0, 1, 2, 1.
			MyApp.FishJumpAnimFrame++;
			if(MyApp.FishJumpAnimFrame > 11)
				MyApp.FishJumpAnimFrame = 0;
			
			MyApp.FishJumpAnim = MyApp.FishJumpAnimFrame / 3;	
			
			if(MyApp.FishJumpAnim == 3)
				MyApp.FishJumpAnim = 1;
			
			FishInfo f = MyApp.FishDatabase[MyApp.FishType.ordinal()];
			// Both scales shrink with distance: for a fish at y 120, scale2 is 6000 / 160 = 37.5,
			// and with JumpHeight 1 the peak height is 8000 / 160 = 50.
			float scale = f.JumpHeight * (1.0f / (MyApp.FishPosition[1] + 40.0f)) * 8000.0f;
			float scale2 = (1.0f / (MyApp.FishPosition[1] + 40.0f)) * 6000.0f;
			
			MyApp.FishJumpHeight = (float)Math.sin(MyApp.FishJumpTime) * scale;
			
			// The jump follows half a sine wave. JumpTime grows by 2 per second and the jump ends
			// once it passes about pi, after roughly 1.57 s.
			MyApp.FishJumpTime += ticks * 2;
			
			if(MyApp.FishJumpTime > 3.14152f) {
				// Forcing the timer negative makes the check below choose a new action in this
				// same call.
				MyApp.FishIdleTime = -1;
				
				MyApp.SoundEngine.playSound(Sounds.kSound_FishJump2.ordinal());
				
				float jumpscale = 128.0f / (MyApp.FishPosition[1] + 40.0f);
				
				for(int i=0;i<10;i++) {
					int vx = (MyApp.RANDOM.nextInt(40) - 20);
					int vy = 0;
					int posx = (int)MyApp.FishPosition[0] - 320;
					int posy = (int)MyApp.FishPosition[1] + 480;
			
					Particle p = MyApp.Particles.CreateParticle(Textures.kTexture_Splash.ordinal(), posx, posy, vx, vy);
					p.Life = 100.0f;
					p.Scale = jumpscale;
					p.Rotation = 0;
					p.Alpha = 255.0f;
					p.Rotation = 0.0f;
				}
			}
			
			// The line end swings by a tenth of scale2 with the sprite frame, e.g. -3 or 3 at y
			// 120.
			if(MyApp.FishJumpAnim == 0)
				MyApp.FishJumpLineOffset = (int)(-0.1f * scale2);
			else if(MyApp.FishJumpAnim == 1)
				MyApp.FishJumpLineOffset = 0;
			else if(MyApp.FishJumpAnim == 2)
				MyApp.FishJumpLineOffset = (int)(0.1f * scale2);
			
			if(MyApp.FishIdleTime < 0)
			{
				NewAction = true;
			}
			
			// Not reeling during a jump bleeds tension twice as fast, 40 per second.
			if(MyApp.Reeling == false)
				MyApp.LineTension -= kReleaseTensionSpeed * ticks * 2;
			StopDrag();
			break;
		case kFishState_Confused:

			if(MyApp.DragStream != -1)	
				MyApp.SoundEngine.stop(MyApp.DragStream);
			MyApp.DragStream = -1;
			MyApp.PlayingDrag = false;			

				
			MyApp.FishIdleTime -= ticks;
			if(MyApp.FishIdleTime < 0)
			{
				NewAction = true;
			}
			
			if(MyApp.Reeling == false)
				MyApp.LineTension -= kReleaseTensionSpeed * ticks;
			StopDrag();
			
			break;
		}	
		if(NewAction == true)
		{
			// The new action lasts a whole number of seconds from 0 to FishRunTime/2 - 1, which is
			// 0 to 4 with the FishRunTime of 10 set by FishStrike.
			MyApp.FishIdleTime = MyApp.RANDOM.nextInt(MyApp.FishRunTime / 2);
			MyApp.FishOrigIdleTime = MyApp.FishIdleTime;
			StopDrag();
			
			// Once the energy is used up, the next action is always TiredOut.
			if(MyApp.FishEnergy < 0)
			{
				MyApp.FishAction = FishState.kFishState_TiredOut;
			}
			else 
			{
				// Six equally likely actions. For the types listed below a jump becomes a
				// straight-away run, so they run away twice as often.
				int action = MyApp.RANDOM.nextInt(6);
					
				// These types never jump; they pull away instead
				if(action == 4) {
					if(MyApp.FishType == Common.FishType.kFish_Perch ||
					   MyApp.FishType == Common.FishType.kFish_Walleye || 
					   MyApp.FishType == Common.FishType.kFish_BlackCrappie ||
					   MyApp.FishType == Common.FishType.kFish_Bluegill ||
					   MyApp.FishType == Common.FishType.kFish_Carp ||
					   MyApp.FishType == Common.FishType.kFish_Catfish ||
					   MyApp.FishType == Common.FishType.kFish_Rockbass ||
					   MyApp.FishType == Common.FishType.kFish_Sheephead ||
					   MyApp.FishType == Common.FishType.kFish_Boot ||
					   MyApp.FishType == Common.FishType.kFish_ToiletSeat ||
					   MyApp.FishType == Common.FishType.kFish_TinCan ||
					   MyApp.FishType == Common.FishType.kFish_ShoppingCart ||
					   MyApp.FishType == Common.FishType.kFish_SpareTire ||
					   MyApp.FishType == Common.FishType.kFish_TreeBranch
					  )
					action = 3;		
				
				}
				
				switch(action) {		
				case 0:
					
					MyApp.FishAction = FishState.kFishState_FightingLeft;
					
					vibrator.vibrate(500);
					break;
				case 1:
					
					MyApp.FishAction = FishState.kFishState_FightingRight;	
					
					vibrator.vibrate(500);
									
					break;			
				case 2:
					
					MyApp.FishAction = FishState.kFishState_Diving;
					
					break;
				case 3:
					
					MyApp.FishAction = FishState.kFishState_FightingAway;	
					
					vibrator.vibrate(500);
									
					break;	
				case 4:
					
					MyApp.FishAction = FishState.kFishState_Jumping;
					MyApp.FishJumpHeight = 0.0f;
					MyApp.FishJumpLineOffset = 0;
					MyApp.FishJumpTime = 0.0f;
					MyApp.SoundEngine.playSound(Sounds.kSound_FishJump1.ordinal());
									
					float jumpscale = 128.0f / (MyApp.FishPosition[1] + 40.0f);
					
					for(int i=0;i<10;i++) {
						int vx = (MyApp.RANDOM.nextInt(40) - 20);
						int vy = 0;
						int posx = (int)MyApp.FishPosition[0] - 320;
						int posy = (int)MyApp.FishPosition[1] + 480;
				
						Particle p = MyApp.Particles.CreateParticle(Textures.kTexture_Splash.ordinal(), posx, posy, vx, vy);
						p.Life = 100.0f;
						p.Scale = jumpscale;
						p.Rotation = 0;
						p.Alpha = 255.0f;
						p.Rotation = 0.0f;
					}
					
					break;
				case 5:
					MyApp.FishAction = FishState.kFishState_Confused;
					// A confused pause is half the drawn time but at least 0.5 s, so a draw of 3
					// gives 1.5 and a draw of 0 gives 0.5.
					MyApp.FishIdleTime /= 2.0f;
					if(MyApp.FishIdleTime < 0.5)
						MyApp.FishIdleTime = 0.5f;

					StopDrag();
					break;
				}
			}
		}
		
		// Slack line: the lure leaves the water and the fish is lost.
		if(MyApp.LineTension < 0)
		{
			MyApp.LineTension = 0;
			MyApp.LureInWater = false;
			LoseFish();
		}
		else if(MyApp.LineTension > 100)
		{
			// Too much tension snaps the line with a sound; the tension resets so the next cast
			// starts from 0.
			MyApp.SoundEngine.playSound(Sounds.kSound_BrokeLine.ordinal());
			
			MyApp.LineTension = 0.0f;
			MyApp.LureInWater = false;
			LoseFish();
		}
	}
	
	/**
	 * Hooks a new fish: picks its type, size, weight and energy, and starts it nibbling at tension
	 * 50. In modes 1 and 3, a bite from the target species lowers the map cell's probability.
	 */
	void FishStrike() {
		
		if(MyApp.SpoolOpen == true)
		{
			MyApp.SoundEngine.playSound(Sounds.kSound_CloseSpool.ordinal());
			MyApp.SpoolOpen = false;	
		}	
		
		MyApp.FishOn = true;
		MyApp.HookSet = false;
		MyApp.FishIdleTime = 1.5f;
		MyApp.FishSpeed = 20.0f;
		MyApp.FishRunTime = 10;
		
		if(MyApp.GameMode == 1 || MyApp.GameMode == 3) {
			// In modes 1 and 3, half the strikes are the live-well target type and half are any
			// type, so the target bites at least half the time.
			if((MyApp.RANDOM.nextInt(100) < 50))
				MyApp.FishType = FishType.values()[MyApp.RANDOM.nextInt(FishType.kNumFish.ordinal())];
			else
				MyApp.FishType = MyApp.MyShip.LiveWellFishType;
		}
		else
			MyApp.FishType = FishType.values()[MyApp.RANDOM.nextInt(FishType.kNumFish.ordinal())];
		
		FishInfo f = MyApp.FishDatabase[MyApp.FishType.ordinal()];
		
		MyApp.FishSize = MyApp.RANDOM.nextFloat();
		
		float FishSizeFloat = MyApp.RANDOM.nextFloat();
		
		// Weight spans the species range by FishSize, plus a further 0 to 1. E.g. MinWeight 1,
		// MaxWeight 5, size 0.5 and extra 0.3 give 3.3.
		MyApp.FishWeight = f.MinWeight + (f.MaxWeight - f.MinWeight) * MyApp.FishSize + FishSizeFloat;
		MyApp.FishScale = 0.1f + MyApp.FishSize * f.ScaleFactor;
		
		// Energy is 200 per 70 units of weight. A 3.3 fish gets about 9.4, and since DoFishAI
		// drains one per second it tires after about 9.4 s of fighting.
		float energyfactor = MyApp.FishWeight / 70.0f;
		MyApp.FishEnergy = 200.0f * energyfactor;
		
		MyApp.FishAction = FishState.kFishState_Nibbling;
		
		// DoFishAI's nibble check measures the rod lift from here; RodPosition still holds the
		// previous frame's ComputeRodPosition result.
		MyApp.RodHeightWhenStruck = MyApp.RodPosition[1];
		
		vibrator.vibrate(250);
		
		MyApp.LineTension = 50.0f;
		
		// In modes 1 and 3, hooking the target species lowers the chance at the boat's map cell by
		// an amount set by the species below.
		if( MyApp.FishType == MyApp.MyShip.LiveWellFishType && (MyApp.GameMode == 1 || MyApp.GameMode == 3) ) {
			
			int prob;
			
			if(MyApp.GameMode == 2)
				prob = 100;
			else
				prob = MyApp.Level.GetProbability((int)(MyApp.MyShip.Positionx / 40.0f), (int)(MyApp.MyShip.Positiony / 40.0f));
			
			switch(MyApp.FishType)
			{
				case kFish_BlackCrappie:
					break;
				case kFish_Bluegill:
					break;
				case kFish_Perch:
					break;
				case kFish_LargemouthBass:
					prob -= 25;
					break;
				case kFish_Muskellunge:
					prob -= 50;
				case kFish_Pike:
					prob -= 50;
				case kFish_SmallmouthBass:
					prob -= 10;
				case kFish_Walleye:
					prob -= 5;
					break;
				case kFish_Carp:
					break;
				case kFish_Catfish:
					break;
				case kFish_Rockbass:
					break;
				case kFish_Sheephead:
					break;
				default:
					break;
			}
			
			// Clamped at 0 so the byte written back cannot go negative.
			if(prob < 0)
				prob = 0;
			
			MyApp.Level.SetProbability((int)(MyApp.MyShip.Positionx / 40.0f), (int)(MyApp.MyShip.Positiony / 40.0f), (byte)prob);
			
			// A cell left under 25 starts the 5 s fished-out countdown.
			if(prob < 25)
				MyApp.PlayFishedOutTime = 5.0f;
		}
	}
	
	/**
	 * Clamps LineTension to 0..100. While a hooked fish is on, draws a bar whose height and color
	 * follow the tension: at 50 the bar is 54 units tall with red 127 and green 127, and it turns
	 * fully red at 100.
	 */
	void RenderLineTension() {
		
		if(MyApp.LineTension < 0)
			MyApp.LineTension = 0;
		if(MyApp.LineTension > 100)
			MyApp.LineTension = 100;
		
		if(MyApp.FishOn == true && MyApp.LureInWater == true && MyApp.HookSet == true)
		{
			MyApp._textures[Textures.kTexture_LineTension.ordinal()].drawAtPoint(285, 205);
			float t = MyApp.LineTension/100.0f;
			MyApp._textures[Textures.kTexture_TensionBar.ordinal()].drawInRectColor(275, 65, 20, (int)(t * 109.0f), (int)(t*255.0f), (int)((1.0f-t)*255f), 0, 255);
			MyApp._textures[Textures.kTexture_TensionMeter.ordinal()].drawAtPoint(289, 123);
		}

	}
	
	/**
	 * Draws one icon per occupied slot, up to three, filling leftward from x 88.
	 */
	void RenderFishInLiveWell() {
		
		int totalfish = 0;
		
		for(int i=0;i<3;i++) {
			if(MyApp.MyShip.LiveWellSlot[i] == true)
				totalfish ++;
		}
		
		if(totalfish > 0)
			MyApp._textures[Textures.kTexture_FishIcon.ordinal()].drawAtPoint(88, 71);
		if(totalfish > 1)
			MyApp._textures[Textures.kTexture_FishIcon.ordinal()].drawAtPoint(53, 71);
		if(totalfish > 2)
			MyApp._textures[Textures.kTexture_FishIcon.ordinal()].drawAtPoint(18, 71);
	}
	
	/**
	 * Runs one frame of the fishing screen. It measures dTime, handles the timer and finished
	 * fades, and updates jigging, the fish fight, reeling, lure depth, landing a fish and the
	 * strike chance. It then moves the cast and poses the rod, and draws the background, caustics,
	 * line, lure or catch, rod and HUD. Steps that leave the screen return at once, so nothing
	 * after them runs that frame.
	 */
	void RenderFishing() {
		
		float prob = 0.0f;
		float strikefactor = 1.0f;
		
		long time = System.nanoTime();
		// dTime is in seconds; a 16.7 ms gap between frames gives 0.0167.
		float dTime = (float)(time - MyApp._lastTime) / 1000000000.0f;
		
		MyApp._lastTime = time;
		
		// After OnLeaveFishing the state is results, so a frame that still reaches here draws
		// nothing.
		if(MyApp._state == States.kState_Results)
			return;
		
		// The wave advances 150 per second and wraps past 110, so the 12 caustic frames loop about
		// every 0.73 s.
		MyApp.CurrentWave += 150.0f * dTime;
		if(MyApp.CurrentWave > 110) {
			MyApp.CurrentWave = 0.0f;
		}
		
		if(MyApp.GameMode == 1 || MyApp.GameMode == 3) {
			MyApp.MyShip.Stat_TimeLeft -= dTime;
			if(MyApp.MyShip.Stat_TimeLeft < 0)
				MyApp.MyShip.Stat_TimeLeft = 0.0f;
			
			if(MyApp.PlayedTimesUp == false && MyApp.MyShip.Stat_TimeLeft < 60.0f) {
				MyApp.PlayedTimesUp = true;
			}
			
			// Under 1 s left ends the session: fishing is left and results entered directly,
			// without a fade.
			if(MyApp.MyShip.Stat_TimeLeft < 1.0f) {
				
				StopDrag();
				
				OnLeaveFishing();
				MyApp.MyResults.OnEnterResults();
				return;
			}
		}
		
		tensions += dTime;
		MyApp.LastLureDepth = MyApp.LureDepth;
		
		// The fade that InputFishing started has ended, and the button pressed then picks the next
		// screen; button 1 only leaves fishing.
		if(MyApp.FadeFinished == true) {
			
			MyApp.FadeFinished = false;
			
				switch(MyApp.PressedMenu) {
				
				case 0:
					OnLeaveFishing();
					MyApp.MyInGameMenu.OnEnterInGameMenu();
					return;
				case 1:
					OnLeaveFishing();
					return;
					
				case 3:
					OnLeaveFishing();
					MyApp.MyMotoring.OnEnterMotoring();
					return;			
				}
		}
			
		// The jump offsets are cleared each frame; only DoFishAI's jumping state sets them again
		// before drawing.
		MyApp.FishJumpHeight = 0.0f;
		MyApp.FishJumpLineOffset = 0;
		
		if(MyApp.ShowingCatch == false)
		{	
			// JigDepth maps rod tilt -0.8..1 to 0.8..8. Lifting from tilt 0 to 0.5 raises JigDepth
			// from 4 to 6, which pulls the lure up 1 unit and cuts tension by 10; lowering the rod
			// leaves depth alone and adds tension.
			MyApp.JigDepth = (MyApp.RodUpAngle+1.0f) * 4;
			
			if(MyApp.JigDepth > MyApp.LastJigDepth) {
				MyApp.LureDepth -= (MyApp.JigDepth - MyApp.LastJigDepth) * 0.5f;
			}	
			
			MyApp.LineTension += (MyApp.JigDepth - MyApp.LastJigDepth) * -5.0f;
			
			MyApp.LastJigDepth = MyApp.JigDepth;
			
			if(MyApp.FishOn == true)
			{
				DoFishAI(dTime);
				
				// A fish pulled off either side of the 320-wide screen, or beyond y 200, gets
				// away.
				if(MyApp.FishPosition[0] < 0 || MyApp.FishPosition[0] > 320 || MyApp.FishPosition[1] > 200)
				{
					LoseFish();		
				}
			}
			
			if(MyApp.FishOn == false)
			{
				if(MyApp.PlayFishedOutTime > 0)
				{
					MyApp.PlayFishedOutTime -= dTime;
				}
				
				if(MyApp.NoFishTime > 0)
				{
					MyApp.NoFishTime -= dTime;
				}
				
			}
			
			if(MyApp.Reeling == true)
			{
				// Slider x over 320 gives a 0..1 speed, and the lure comes in at 20 × that per
				// second, so slider 160 reels 10 units per second.
				MyApp.ReelSpeed = MyApp.ReelSlidePosition / 320.0f;
				
				MyApp.FishPosition[1] -= 0.5f * MyApp.ReelSpeed * dTime * 40.0f;
				
				// The lure slides a fixed share of the way toward the second rod point's x: 0.9%
				// without a fish and 0.5% with one, per frame rather than per second.
				float dx = MyApp.RodPosition2[0] - MyApp.FishPosition[0];
				
				if(MyApp.FishOn == false)
					MyApp.FishPosition[0] += 0.009f * dx;
				else
					MyApp.FishPosition[0] += 0.005f * dx;
				
				MyApp.LureDepth += LureInfo_fReeling[MyApp.MyShip.CurrentLure] * dTime;
			}
			else {
				MyApp.LureDepth += LureInfo_fNotReeling[MyApp.MyShip.CurrentLure] * dTime * 1.5f;
				MyApp.ReelSpeed = 0.0f;
			}
			
			if(MyApp.LureInWater) {
				// One small splash per frame marks the lure in the water; its scale shrinks with
				// distance as 8 / (y + 40).
				for(int i=0;i<1;i++) {
					int vx = 0;
					int vy = 0;
					int posx = (int)MyApp.FishPosition[0] - 320;
					int posy = (int)MyApp.FishPosition[1] + 480;
					
					float scale = 8.0f / (MyApp.FishPosition[1] + 40.0f);
			
					Particle p = MyApp.Particles.CreateParticle(Textures.kTexture_Splash.ordinal(), posx, posy, vx, vy);
					p.Life = 100.0f;
					p.Scale = scale;
					p.Rotation = 0;
					p.Alpha = 255.0f;
					p.Rotation = 0.0f;		
				}
			}
					
			// Depth limits, in order: the lure's own cap while no fish is on, a third of the
			// fish-finder reading at index 84, then the surface.
			if(MyApp.LureDepth > LureInfo_MaxDepth[MyApp.MyShip.CurrentLure] && MyApp.FishOn == false)
				MyApp.LureDepth = LureInfo_MaxDepth[MyApp.MyShip.CurrentLure];
			
			if(MyApp.LureDepth > MyApp.FishFinderDepth[84] / 3)
				MyApp.LureDepth = MyApp.FishFinderDepth[84] / 3;
			
			if(MyApp.LureDepth < 0.0f)
				MyApp.LureDepth = 0.0f;
			
			// The lure has reached the boat. It leaves the water, rattles by lure type, clears the
			// weed snag and stops the reel and drag sounds; with a fish on, this is a catch.
			if(MyApp.FishPosition[1] < 0.0f)
			{	
				MyApp.LureInWater = false;
				
				if(MyApp.MyShip.CurrentLure == 0)
					MyApp.SoundEngine.playSound(Sounds.kSound_SpinnerRattle.ordinal());
				else if(MyApp.MyShip.CurrentLure == 1 || MyApp.MyShip.CurrentLure == 2 || MyApp.MyShip.CurrentLure == 5)
					MyApp.SoundEngine.playSound(Sounds.kSound_LureRattle.ordinal());
				
				Weeds = false;
				
				if(MyApp.Reeling == true)
				{
					if(MyApp.ReelingStream != -1)
						MyApp.SoundEngine.stop(MyApp.ReelingStream);
				}
				StopDrag();
				MyApp.Reeling = false;
				MyApp.ReelingStream = -1;	
				
				if(MyApp.FishOn == true)
				{
					// Only the five species with a RecordFish slot update a record, and only when
					// the new weight beats it.
					switch(MyApp.FishType)
					{
					case kFish_BlackCrappie:
						break;
					case kFish_Perch:
						break;
					case kFish_Walleye:
						if(MyApp.MyShip.RecordFish[2] < MyApp.FishWeight)
							MyApp.MyShip.RecordFish[2] = MyApp.FishWeight;
						break;
					case kFish_Pike:
						if(MyApp.MyShip.RecordFish[1] < MyApp.FishWeight)
							MyApp.MyShip.RecordFish[1] = MyApp.FishWeight;
						break;
					case kFish_LargemouthBass:
						if(MyApp.MyShip.RecordFish[3] < MyApp.FishWeight)
							MyApp.MyShip.RecordFish[3] = MyApp.FishWeight;
						break;
					case kFish_Muskellunge:
						if(MyApp.MyShip.RecordFish[0] < MyApp.FishWeight)
							MyApp.MyShip.RecordFish[0] = MyApp.FishWeight;
						break;
					case kFish_SmallmouthBass:
						if(MyApp.MyShip.RecordFish[4] < MyApp.FishWeight)
							MyApp.MyShip.RecordFish[4] = MyApp.FishWeight;
						break;
					case kFish_Carp:
						break;
					case kFish_Rockbass:
						break;
					case kFish_Sheephead:
						break;
					case kFish_Bluegill:
						break;
					}

					MyApp.ShowingCatch = true;
					MyApp.HookSet = false;
					
					if(MyApp.mediaPlayer != null) {
						MyApp.mediaPlayer.stop();
						MyApp.mediaPlayer.release();
						MyApp.mediaPlayer = null;	
					}
					MyApp.mediaPlayer = MediaPlayer.create(MyApp.context, R.raw.caughtfish);
					if(MyApp.mediaPlayer != null) {
						MyApp.mediaPlayer.setLooping(false);
						MyApp.mediaPlayer.setVolume(MyApp.MusicVolume, MyApp.MusicVolume);
						MyApp.mediaPlayer.start();
					}
					
					// The nice-fish voice plays only for a catch that counts in this mode, with a
					// size above 0.2 and at most 0.5.
					if(MyApp.FishType != MyApp.MyShip.LiveWellFishType && MyApp.GameMode != 0 && MyApp.GameMode != 2)
					{
					}
					else
					{
						if(MyApp.FishSize > 0.9f)
						{
						}
						else if(MyApp.FishSize > 0.5)
						{
						}
						else if(MyApp.FishSize > 0.2)
						{
							MyApp.SoundEngine.playSound(Sounds.kSound_NiceFish.ordinal());
						}
					}
					
					
					switch(MyApp.FishType)
					{
					case kFish_BlackCrappie:	
						break;
					case kFish_Perch:
						break;
					case kFish_Walleye:
						// Scores are the weight in thousandths, so 3.25 reports 3250.
						Run.ReportScore((long)(MyApp.FishWeight * 1000.0f), "Walleye");
						break;
					case kFish_Pike:
						Run.ReportScore((long)(MyApp.FishWeight * 1000.0f), "Pike");
						break;
					case kFish_LargemouthBass:
						Run.ReportScore((long)(MyApp.FishWeight * 1000.0f), "LargemouthBass");
						break;
					case kFish_Muskellunge:
						Run.ReportScore((long)(MyApp.FishWeight * 1000.0f), "Musky");
						break;
					case kFish_SmallmouthBass:
						Run.ReportScore((long)(MyApp.FishWeight * 1000.0f), "SmallmouthBass");
						break;
					}
									
					MyApp.ShowingTapCount = 2;
					
					MyApp.Buttons.RemoveAllButtons();
					
					int x,y;
					
					x = 209;
					y = 50;
					
					MyApp.Buttons.CreateButton(Textures.kTexture_ReleaseButton.ordinal(), Textures.kTexture_ReleaseButtonHi.ordinal(), x, y, 2);
					
					// Same keep rule as in OnEnterFishing and CreateFishingButtons: the catch must
					// count for the live well and either find an empty slot or beat the lightest
					// fish.
					if(MyApp.FishType == MyApp.MyShip.LiveWellFishType || MyApp.GameMode == 0 || MyApp.GameMode == 2)
					{
						float lowest = FindLowestFishWeight();
						if(lowest < MyApp.FishWeight)
						{
							x = 105;
							y = 120;
							MyApp.Buttons.CreateButton(Textures.kTexture_KeepButton.ordinal(), Textures.kTexture_KeepButtonHi.ordinal(), x, y, 4);
						}				
					}
				}

				// Clearing FishOn after the catch block means the next frame sees the lure out of
				// the water with no fish.
				MyApp.FishOn = false;
			}
		
			// prob stays 0 while fading or without a level, so no strike can happen then.
			if(MyApp.Level != null) {
				if(MyApp.Fading == false) {
					if(MyApp.GameMode == 2)
						prob = 100.0f;
					else
						prob = MyApp.Level.GetProbability((int)(MyApp.MyShip.Positionx / 40.0f), (int)(MyApp.MyShip.Positiony / 40.0f));
				}
			}
			
			// In modes 1 and 3, how well the lure suits the target species scales the chance:
			// walleye on lure 5 gives 0, and smallmouth on lure 2 gives 1.
			if(MyApp.GameMode == 1 || MyApp.GameMode == 3) {
				switch(MyApp.MyShip.LiveWellFishType) {	
				
				case kFish_LargemouthBass:
					if(MyApp.MyShip.CurrentLure == 0) {
						strikefactor *= 1.0f;
					}
					else if(MyApp.MyShip.CurrentLure == 1) {
						strikefactor *= 0.3f;
					}
					else if(MyApp.MyShip.CurrentLure == 2) {
						strikefactor *= 0.7f;
					}
					else if(MyApp.MyShip.CurrentLure == 3) {
						strikefactor *= 0.3f;
					}
					else if(MyApp.MyShip.CurrentLure == 4) {
						strikefactor *= 0.4f;
					}
					else if(MyApp.MyShip.CurrentLure == 5) {
						strikefactor *= 1.0f;
					}
					break;
				case kFish_Pike:
				case kFish_Muskellunge:
					if(MyApp.MyShip.CurrentLure == 0) {
						strikefactor *= 1.0f;
					}
					else if(MyApp.MyShip.CurrentLure == 1) {
						strikefactor *= 0.8f;
					}
					else if(MyApp.MyShip.CurrentLure == 2) {
						strikefactor *= 0.1f;
					}
					else if(MyApp.MyShip.CurrentLure == 3) {
						strikefactor *= 0.2f;
					}
					else if(MyApp.MyShip.CurrentLure == 4) {
						strikefactor *= 0.4f;
					}
					else if(MyApp.MyShip.CurrentLure == 5) {
						strikefactor *= 0.9f;
					}
					break;
				case kFish_SmallmouthBass:
					if(MyApp.MyShip.CurrentLure == 0) {
						strikefactor *= 0.5f;
					}
					else if(MyApp.MyShip.CurrentLure == 1) {
						strikefactor *= 0.7f;
					}
					else if(MyApp.MyShip.CurrentLure == 2) {
						strikefactor *= 1.0f;
					}
					else if(MyApp.MyShip.CurrentLure == 3) {
						strikefactor *= 0.7f;
					}
					else if(MyApp.MyShip.CurrentLure == 4) {
						strikefactor *= 0.6f;
					}
					else if(MyApp.MyShip.CurrentLure == 5) {
						strikefactor *= 1.0f;
					}
					break;
				case kFish_Walleye:
					if(MyApp.MyShip.CurrentLure == 0) {
						strikefactor *= 0.3f;
					}
					else if(MyApp.MyShip.CurrentLure == 1) {
						strikefactor *= 0.7f;
					}
					else if(MyApp.MyShip.CurrentLure == 2) {
						strikefactor *= 0.1f;
					}
					else if(MyApp.MyShip.CurrentLure == 3) {
						strikefactor *= 0.8f;
					}
					else if(MyApp.MyShip.CurrentLure == 4) {
						strikefactor *= 1.0f;
					}
					else if(MyApp.MyShip.CurrentLure == 5) {
						strikefactor *= 0.0f;
					}
					break;
				}
			}
			
			if(MyApp.FishOn == false && MyApp.LureInWater == true) {
				
				// Strikes are possible only while the lure is inside the zone x 5..315 and y
				// 50..195.
				if(MyApp.FishPosition[0] > 5 && MyApp.FishPosition[0] < 315 && MyApp.FishPosition[1] < 195 && MyApp.FishPosition[1] > 50) {
					
					// Pike and musky want a fast retrieve and the other targets a slow one; the
					// wrong speed cuts the chance to a quarter.
					if(MyApp.MyShip.LiveWellFishType == FishType.kFish_Pike || MyApp.MyShip.LiveWellFishType == FishType.kFish_Muskellunge) {
						if(MyApp.ReelSpeed < 0.5)
							strikefactor = strikefactor * 0.25f;
					}
					else {
					
						if(MyApp.ReelSpeed > 0.5) {
							strikefactor = strikefactor * 0.25f;
						}
					}
					
					// A lure that sank this frame doubles the chance.
					if(MyApp.LureDepth > MyApp.LastLureDepth) {
						strikefactor = strikefactor * 2;
					}
					
					// A weed snag needs depth over 6, reeling, and BackgroundNumber from 14 to 17;
					// it then has a 20 in 8000 chance per frame.
					if(MyApp.LureDepth > 6 && 
						(BackgroundNumber >= 14 && BackgroundNumber <= 17) &&
						MyApp.Reeling) {
						int lucky = MyApp.RANDOM.nextInt(8000);
						if(lucky < 20)
							Weeds = true;				
					}
					
					if(Weeds == false) {
						// One roll per frame. With prob 80 and factor 1 the chance is 80 / 32000,
						// 0.25% per frame, about 14% per second at 60 frames per second. No strike
						// can happen in the first 2 s after landing.
						int lucky = MyApp.RANDOM.nextInt(32000);
						if(lucky < prob * strikefactor && MyApp.TimeInWater > 2.0f) {
							FishStrike();	
						}
					}
					else
						prob = 0.0f;
				}
				else
					prob = 0.0f;
			}
		}
		
		// Shown as the luck percentage, clamped to 0..100 when drawn.
		MyApp.CatchProbability = prob * strikefactor;

		if(MyApp.LureInWater)
			MyApp.TimeInWater += dTime;
		
		// Out of the water, the lure hangs 100 units below the rod tip from the previous
		// ComputeRodPosition.
		if(MyApp.LureInWater == false) {
			MyApp.FishPosition[0] = MyApp.RodPosition[0];
			MyApp.FishPosition[1] = MyApp.RodPosition[1] - 100;
		}
		
		// The cast flies in 3D with a gravity of 20 per second squared on y, and is projected to
		// the screen by dividing by z.
		if(MyApp.Casting) {
		
			MyApp.LurePosition[0] += MyApp.Velocity[0] * dTime;
			MyApp.LurePosition[1] += MyApp.Velocity[1] * dTime;
			MyApp.LurePosition[2] += MyApp.Velocity[2] * dTime;
			
			MyApp.Velocity[1] += 20.0f * dTime;
			
			// Where the lure lands depends on CastDistance. At 1 it lands at y 0 after about 1 s
			// with z near 10, projecting to screen y 200. At 0.4 it lands at y 7.2 after about 1.5
			// s with z near 14.8, projecting to about 83. A stronger cast therefore lands farther
			// out.
			if(MyApp.LurePosition[1] > 12 - MyApp.CastDistance * 12)
			{
				MyApp.Casting = false;
				MyApp.LureInWater = true;
				MyApp.SpoolOpen = true;
				
				MyApp.TimeInWater = 0.0f;
				MyApp.LureDepth = 0.0f;
				MyApp.SoundEngine.playSound(Sounds.kSound_LureSplash1.ordinal());	
			
				// The projection is screen x = x / z × 160 + 160 and y = -y / z × 240 + 200, so a
				// lure straight ahead at height 0 maps to (160, 200).
				MyApp.FishPosition[0] = MyApp.LurePosition[0] / MyApp.LurePosition[2] * 160 + 160;
				MyApp.FishPosition[1] = -MyApp.LurePosition[1] / MyApp.LurePosition[2] * 240 + 200;
				MyApp.FishPosition[2] = -500;
				
				for(int i=0;i<5;i++) {
					int vx = (MyApp.RANDOM.nextInt(40) - 20);
					int vy = 0;
					int posx = (int)MyApp.FishPosition[0] - 320;
					int posy = (int)MyApp.FishPosition[1] + 480;
			
					Particle p = MyApp.Particles.CreateParticle(Textures.kTexture_Splash.ordinal(), posx, posy, vx, vy);
					p.Life = 100.0f;
					p.Scale = 4.0f / MyApp.LurePosition[2];
					p.Rotation = 0;
					p.Alpha = 255.0f;
					p.Rotation = 0.0f;		
				}
			}
			MyApp.FishPosition[0] = MyApp.LurePosition[0] / MyApp.LurePosition[2] * 160 + 160;
			MyApp.FishPosition[1] = -MyApp.LurePosition[1] / MyApp.LurePosition[2] * 240 + 200;
			MyApp.FishPosition[2] = -500;
			
			// The flying lure shrinks as 1 / z, so it is half size at z 2.
			MyApp.LureScale = 1.0f * (1.0f / MyApp.LurePosition[2]);
		}
		else
			MyApp.LureScale = 1.0f;
			
		// Rod sway: with the lure out, the rod bobs ±2 degrees at 3 rad/s; with a fish on, it
		// shakes at 8 rad/s.
		r += dTime;
		if(MyApp.LureInWater == false) {
			MyApp.PullRotation = (float)Math.sin(r*3.0f) * 2.0f;
		}
		else {
			if(MyApp.FishOn == true)
				MyApp.PullRotation = (float)Math.sin(r*8.0f) * 2.0f;
			else
				MyApp.PullRotation = 0.0f;
		}
		
		if(MyApp.LureInWater == false) {
			MyApp.SideRotation = 0.0f;
		}
		else {
			if(MyApp.FishOn == true)
			{
				// With a fish on, the rod bends toward it: a 50 unit sideways offset gives a 10
				// degree bend, spread over the pieces.
				MyApp.SideRotation = (MyApp.RodPosition2[0] - MyApp.FishPosition[0]) / 5.0f;
			}
			else
				MyApp.SideRotation = 0.0f;
		}
		
		// Tilt drives the rod. The z reading plus 0.2, clamped to -0.8..1, is the up angle (× 70
		// degrees in the rod transform), and the x reading × -75 is the side angle in degrees.
		MyApp.RodUpAngle = MyApp._accelerometer[2] + 0.2f;
		
		if(MyApp.RodUpAngle < -0.8)
			MyApp.RodUpAngle = -0.8f;
		if(MyApp.RodUpAngle > 1.0)
			MyApp.RodUpAngle = 1.0f;
		MyApp.RodSideAngle = -MyApp._accelerometer[0] * 75.0f;
		
		MyApp.Mygl.glDisable(GL10.GL_BLEND);
		
		MyApp.Mygl.glPushMatrix();
		MyApp.Mygl.glTranslatef(0.0f,0.0f,1.0f);
		
		if(MyApp.GameMode != 2) {
		
			// The background rocks ±0.5 degrees around the screen center.
			floatRotater += 1.0f;
			float rotation = (float)Math.sin(floatRotater * 0.05f) * 0.5f;
	
			MyApp.Mygl.glTranslatef(160.0f, 240.0f, 0.0f);
			MyApp.Mygl.glRotatef(rotation,0.0f,0.0f,1.0f);
			MyApp.Mygl.glScalef(1.01f, 1.01f, 1.01f);
		
			MyApp._textures[Textures.kTexture_Title.ordinal()].drawAtPoint(0, 0);
		}
		
		MyApp.Mygl.glPopMatrix();
		
		if(MyApp.GameMode != 2) {
			RenderCaustic();
		}
		
		// Must run before RenderLine so the line starts at this frame's rod tip.
		ComputeRodPosition();
		
		// A jumping fish is drawn using textures +1 to +3 of the four per type; the type's first
		// texture is the still image used on the catch screen.
		if(MyApp.LureInWater == true && MyApp.FishOn == true && MyApp.FishAction == FishState.kFishState_Jumping) {
			MyApp.Mygl.glEnable(GL10.GL_BLEND);
			float scale = 1.0f * (1.0f / (MyApp.FishPosition[1] + 40.0f)) * MyApp.FishScale * 95;
			MyApp._textures[Textures.kTexture_Fish_BlackCrappie.ordinal() + (MyApp.FishType.ordinal() * 4)+MyApp.FishJumpAnim+1].drawSheet(MyApp.FishPosition[0], MyApp.FishPosition[1] + 10 + MyApp.FishJumpHeight, 0, scale);
		}
		
		MyApp.Particles.Update(dTime);
		MyApp.Particles.Draw();
		
		MyApp.Mygl.glDisable(GL10.GL_BLEND);
		
		// Drawn after the fish and particles, so the background clipped by the fish's y and the
		// caustics scissored below that y paint over it.
		if(MyApp.FishOn == true && MyApp.FishAction == FishState.kFishState_Jumping) {
			MyApp._textures[Textures.kTexture_Title.ordinal()].drawAtPointClip(160, 240, (int)MyApp.FishPosition[1]);
			
			if(MyApp.GameMode != 2) {
				RenderCaustic2();
			}
		}
		
		MyApp.CameraPositionX = 0;
		MyApp.CameraPositionY = 0;
		
		RenderLine();
		
		// With the lure out, either the current lure sprite hangs from the line or, on the catch
		// screen, the caught fish is drawn at twice its scale.
		if(MyApp.LureInWater == false) {
			if(MyApp.ShowingCatch == false) {
				MyApp._textures[Textures.kTexture_SmallLure1.ordinal() + MyApp.MyShip.CurrentLure].drawSheet(MyApp.FishPosition[0], MyApp.FishPosition[1] + 10, 0, MyApp.LureScale);
			}
			else {
				MyApp._textures[Textures.kTexture_Fish_BlackCrappie.ordinal() + (MyApp.FishType.ordinal()*4)].drawSheet(MyApp.FishPosition[0], MyApp.FishPosition[1] + 10, 0, MyApp.FishScale * 2.0f);
			}
		}
		
				
		if(MyApp.ShowingCatch == false)	{
			if(MyApp.LureInWater)
			{	
				MyApp._textures[Textures.kTexture_ReelOverlay.ordinal()].drawAtPoint(160,27);
				MyApp._textures[Textures.kTexture_ReelSlider.ordinal()].drawAtPoint((int)MyApp.ReelSlidePosition,28);	
			}
			else
				MyApp._textures[Textures.kTexture_CastOverlay.ordinal()].drawAtPoint(160,27);	
		}
		else {
			MyApp._textures[Textures.kTexture_CatchOverlay.ordinal()].drawAtPoint(160,27);
		}
		
		RenderPole();

		if(MyApp.ShowingCatch == false) {	
			
			MyApp._textures[Textures.kTexture_LineOut.ordinal()].drawAtPoint( 64, 363 );	
			
			if(MyApp.HookSet == false) {
				MyApp._textures[Textures.kTexture_LineDepth.ordinal()].drawAtPoint( 64, 317 );	
			}
			
			MyApp._textures[Textures.kTexture_TotalWeight.ordinal()].drawAtPoint( 256, 363 );
			
			if(MyApp.ShowLuck == 1)
				MyApp._textures[Textures.kTexture_Luck.ordinal()].drawAtPoint( 256, 317 );
		
			String  s1;
			
			if(MyApp.LureInWater)
			{
				// Line out is a quarter of the lure's screen y, combined with the depth by
				// Pythagoras, and the depth is capped at that quarter. E.g. y 120 and depth 10
				// give 30 and about 31.6, shown as " 32".
				float lout = 	MyApp.FishPosition[1] / 4.0f;
				if(lout < MyApp.LureDepth)
					MyApp.LureDepth = lout;
				float dist = (float) Math.sqrt((lout * lout + MyApp.LureDepth * MyApp.LureDepth));
				s1 = String.format( "%3.0f", dist);
			}
			else
				 s1 = String.format( "0.0");
			MyApp.GameFont.DrawString(40, 362, s1, 0.8f, 18.0f );
			
			if(MyApp.FishOn == false && MyApp.LureInWater)
			{
				s1 = String.format( "%3.0f ft", MyApp.LureDepth);
				MyApp.GameFont.DrawString(30, 315, s1, 0.8f, 18.0f );
			}
			
			MyApp.MyShip.TotalWeight = MyApp.CalculateTotalWeight();
			
			s1 = String.format( "%6.2f", MyApp.MyShip.TotalWeight);
			MyApp.GameFont.DrawString(220, 362, s1, 0.8f, 18.0f );
			
			if(MyApp.ShowLuck == 1) {		
				if(MyApp.CatchProbability > 100.0f)
					MyApp.CatchProbability = 100.0f;
				
				if(MyApp.CatchProbability < 0.0f)
					MyApp.CatchProbability = 0.0f;

				s1 = String.format( "%d%%", (int) (MyApp.CatchProbability));
				MyApp.GameFont.DrawString(220, 315, s1, 0.8f, 18.0f );
			}
		
			RenderFishInLiveWell();
			
			// Premultiplied-alpha blending for the overlays and banners drawn next.
			MyApp.Mygl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
			
			if(Weeds == true) {
				MyApp._textures[Textures.kTexture_Weeds.ordinal()].drawAtPoint(160,248);
			}
			
			if(MyApp.FishOn)
			{
				if(MyApp.HookSet)
				{	
					
					// The fish-on banner shows for 2 s after the hook is set; before that, the
					// strike banner shows while the fish nibbles.
					if(MyApp.HookSetTime > 0) {
						MyApp._textures[Textures.kTexture_FishOn.ordinal()].drawAtPoint(160,208);
						MyApp.HookSetTime -= dTime;
					}
				}
				else
				{
					MyApp._textures[Textures.kTexture_Strike.ordinal()].drawAtPoint(160,208);
				}
			}
		}
		else {
			String  s1 = String.format( "%6.2f lbs", MyApp.FishWeight);
			int len = s1.length();
			// Text is centered assuming 12 units per character: "  3.25 lbs" has 10 characters, so
			// it starts at x 100.
			MyApp.GameFont.DrawString((int)(160.0f - ((len * 12) * 1.0f)/2.0f), 32, s1, 0.8f, 18.0f );
			
			s1 = String.format( "%s", FishName[MyApp.FishType.ordinal()]);
			len = s1.length();
			MyApp.GameFont.DrawString((int)(160.0f - ((len * 12) * 1.0f)/2.0f), 16, s1, 0.8f, 18.0f );
		}
			
		if(MyApp.GameMode == 1 || MyApp.GameMode == 3)
			MyApp.RenderTimeLeft();
			
		RenderLineTension();

		MyApp.Buttons.Update(dTime);
		MyApp.Buttons.Draw();
		
		MyApp.UpdateFade(dTime);
		
		
		// With the lure out, no drag loop may keep playing, whatever state the fight ended in.
		if(MyApp.LureInWater == false)
		{
			if(MyApp.DragStream != -1)
				MyApp.SoundEngine.stop(MyApp.DragStream);
			MyApp.DragStream = -1;
			MyApp.PlayingDrag = false;
		}
		
		// Button rebuilds requested by InputFishing happen here, after this frame's button update
		// and draw.
		if(MyApp.RecreateButtons == true) {
			CreateFishingButtons();
			MyApp.RecreateButtons = false;
		}
			
		// Leaves the scissor off and set to the full screen for whatever draws next.
		MyApp.Mygl.glDisable(GL10.GL_SCISSOR_TEST);
		MyApp.Mygl.glScissor(0, 0, MyApp.ScreenWidth,  MyApp.ScreenHeight);
	}
}
