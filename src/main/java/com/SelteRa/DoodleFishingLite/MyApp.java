/*
 * A GLSurfaceView that is also its own renderer and serves as the game's hub. Static fields hold
 * every screen object, the shared fishing, fade and sound state, and the texture table, all of
 * which other classes read and write directly. MyAppInit builds these objects, reads the save and
 * installs the view as its own renderer. The GL thread then calls onSurfaceCreated to load
 * resources and re-enter the current state, onSurfaceChanged to set a fixed 320x480 orthographic
 * space, and onDrawFrame to draw the active screen. Touches are scaled into the same 320x480 space
 * and routed by _state to the current screen's handlers, and static helpers cover fades, starting
 * a lake, live-well totals and the time display.
 */
package com.SelteRa.DoodleFishingLite;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MyApp extends GLSurfaceView implements GLSurfaceView.Renderer
{
	/**
	 * Created in onSurfaceCreated, so it is null until the first surface exists, and it is rebuilt
	 * each time the surface is recreated.
	 */
	static GLFont 			GameFont;
	static boolean			LakeUnlocked;
	static Craft 			MyShip;
	static UnlockedLake		MyUnlockedLake;
	static InProgress		MyInProgress;
	static TackleBox		MyTackleBox;
	static Motoring			MyMotoring;
	static InGameMenu		MyInGameMenu;
	static Fishing			MyFishing;
	static OptionsScreen	MyOptions;
	static RPGSplash		MyRPGSplash;
	static Results			MyResults;
	static MainMenu 		MyMainMenu;
	static SaveGame 		MySaveGame;
	static Tips				MyTips;
	static Records			MyRecords;
	static ModeSelection	MyModeSelection;
	static TimeLimit		MyTimeLimit;
	static LakeSelection	MyLakeSelection;
	static boolean			PlayedTimesUp;
	static Run				MyActivity;
	/**
	 * Set by MyAppInit, and read by hasGLES20, LoadTexture, LoadSounds and the theme player, so
	 * MyAppInit must run before any of them.
	 */
	public static Context 	context;
	
	/**
	 * GL handle captured in onSurfaceCreated; LoadTexture and DeleteTexture issue GL calls through
	 * it, so they only work on the renderer thread after a surface has been created.
	 */
	static GL10 			Mygl;
	
	/**
	 * Half of the logical 320x480 space rather than of the real screen, so these are always 160
	 * and 240 once onSurfaceChanged has run.
	 */
	static float			_ViewportHalfWidth;
	static float			_ViewportHalfHeight;
	/**
	 * Reset to System.nanoTime() each time the surface is created.
	 */
	static long 			_lastTime;
	/**
	 * Real surface size in pixels, used by onTouchEvent to scale raw touch coordinates;
	 * onSurfaceChanged never stores a height of 0.
	 */
	static int 				ScreenWidth;
	static int 				ScreenHeight;
	static Random			RANDOM;
	static boolean			RecreateButtons;
	
	static float			_accelerometer[] = new float[3];
		
	/**
	 * Indexed by Common.Textures ordinals and sized to kNumTextures in MyAppInit; each slot gets a
	 * Texture2D object before any GL texture is loaded into it.
	 */
	static Texture2D 		_textures[];
	
	static float			CatchProbability;
	static float			FishEnergy;	
	static float			TimeInWater;
	/**
	 * Indexed by position, filled by MakeFishDatabase.
	 */
	static FishInfo 		FishDatabase[];
	static int				LastFish;
	static TiledMap			Level;
	static ButtonSystem 	Buttons;
	static ParticleSystem	Particles;
	static SoundManager		SoundEngine;
	/**
	 * Current screen; onSurfaceCreated, handleTap and renderScene each switch on it to pick which
	 * screen object's enter, input or render method runs.
	 */
	static Common.States   _state;
	/**
	 * StartFishing treats 1 as a tournament and sets TournamentInProgress; OnCreateProfile resets
	 * it to 0.
	 */
	static int				GameMode;
	static float 			RodPosition[];
	static float 			FishPosition[];
	static float 			RodPosition2[];
	static float 			Velocity[];
	static float 			LurePosition[];
	/**
	 * Both finder arrays get 85 entries in MyAppInit; StartFishing writes entry 84, the last one.
	 */
	static int 				FishFinderDepth[];
	static int 				FishFinderData[];
	static int 				FishFinderActualDepth;
	static boolean			FishFinderUpdateSpeed;
	static float 			RodUpAngle;
	static float 			RodSideAngle;
	static float 			CastingAngle;
	static float 			FishSize;
	static float 			FishScale;
	static float 			LureScale;
	static Common.FishType	FishType;
	static float 			FishXVelocity;
	static boolean			LureInWater;
	static boolean			FishOn;
	static float 			FishIdleTime;
	static float 			FishOrigIdleTime;
	static float 			NoFishTime;
	static float 			LureDepth;
	static float 			LastLureDepth;
	static float 			JigDepth;
	static float 			LastJigDepth;
	static boolean			Casting;
	static boolean			LastCastMode;
	static float			CastDistance;
	static float 			HookSetTime;
	static float 			RodHeightWhenStruck;
	static Common.FishState FishAction;
	static int 				FishRunTime;
	static boolean			Reeling;
	static float 			LineTension;
	static float 			ReelSpeed;
	static float			CurrentWheelRotation;
	static boolean			Fading;
	/**
	 * Runs from 0 to 1; FadeOut and FadeIn set the start value and the direction, and UpdateFade
	 * moves the value and clamps it.
	 */
	static float 			FadeValue;
	static float 			FadeDirection;
	static boolean			FadeFinished;
	static float 			CurrentWave;
	static float 			CurrentWaveOffset;
	static int 				CameraPositionX;
	static int 				CameraPositionY;
	static float 			CameraRotation;
	static boolean			HookSet;
	static int 				PressedMenu;
	static int 				ShowingTapCount;
	static float	 		PlayFishedOutTime;
	static int 				BubbleDelay;
	static float 			WheelRotation;
	static float 			SideRotation;
	static int 				PhotoPosX;
	static int 				PhotoPosY;
	static float 			PhotoRotation;
	static int 				DeviceRotation;
	static boolean			ShowingCatch;
	static float 			PullRotation;
	static boolean			SpoolOpen;
	static float 			ReelSlidePosition;
	static float 			FishJumpHeight;
	static float 			FishJumpTime;
	static int  			FishJumpAnim;
	static int 				FishJumpAnimFrame;
	static int 				FishJumpLineOffset;
	static boolean 			WoundUp;
	static float 			FishWeight;
	static float 			FishSpeed;
	/**
	 * Theme player, created once in onSurfaceCreated and then kept, because creation only happens
	 * while this is null.
	 */
	static MediaPlayer		mediaPlayer;
	static int				ShowLuck;
	static boolean			PlayingTheme		= false;
	static boolean			PlayingDrag;
	/**
	 * Indexed by MyShip.CurrentLake in StartFishing; its 15 entries repeat the same five fish
	 * types, so lakes 0, 5 and 10 share a type, as do lakes 1, 6 and 11, and so on.
	 */
	static Common.FishType	LakeFishType[]		= new Common.FishType[]
	{
		Common.FishType.kFish_LargemouthBass,
		Common.FishType.kFish_SmallmouthBass,
		Common.FishType.kFish_Walleye,
		Common.FishType.kFish_Pike,
		Common.FishType.kFish_Muskellunge,
		Common.FishType.kFish_LargemouthBass,
		Common.FishType.kFish_SmallmouthBass,
		Common.FishType.kFish_Walleye,
		Common.FishType.kFish_Pike,
		Common.FishType.kFish_Muskellunge,
		Common.FishType.kFish_LargemouthBass,
		Common.FishType.kFish_SmallmouthBass,
		Common.FishType.kFish_Walleye,
		Common.FishType.kFish_Pike,
		Common.FishType.kFish_Muskellunge,
	};		
	/**
	 * Same lake index as LakeFishType, and its 15 entries match the 15 lakes that OnCreateProfile
	 * sets up; StartFishing passes the chosen name to Level.Load.
	 */
	static String					LakeFilenames[] = new String[]
	{
		"Lake1.smp",
		"Lake2.smp",	
		"Lake3.smp",
		"Lake4.smp",
		"Lake5.smp",
		"Lake6.smp",
		"Lake7.smp",
		"Lake8.smp",	
		"Lake9.smp",
		"Lake10.smp",
		"Lake11.smp",	
		"Lake12.smp",
		"Lake13.smp",
		"Lake14.smp",
		"Lake15.smp",
	};		
	/**
	 * LoadSounds resets all three stream ids to -1 whenever it builds a new SoundManager.
	 */
	static int 				DragStream;
	static int 				MotorStream;
	static int 				ReelingStream;
	static boolean			StreamsStarted;
	static int 				LastFishSound;
	static int 				TimeLimit;
	static float			MusicVolume;
	static float			SoundVolume;
	static boolean			ShowingAd = false;
	/**
	 * Subtracted from the y of the top HUD in RenderTimeLeft, so the default 50 moves the time box
	 * from y 464 down to 414.
	 */
	static int				AdSpace = 50;
	
	/**
	 * Allocates one FishInfo per entry before kNumFish, then fills rows 0 to 17 by fixed index.
	 * Reordering Common.FishType therefore changes which fish gets which stats.
	 */
	public void MakeFishDatabase()
	{
		FishDatabase = new FishInfo[Common.FishType.kNumFish.ordinal()];

		// Every slot gets an object first, so the field writes below never go through a null
		// entry.
		for (int index=0;index<Common.FishType.kNumFish.ordinal();index++)
		{
			FishDatabase[index] = new FishInfo();
		}
		
		// Each block sets one row. Every row shares MaxEnergy 10, MaxRuns 6 and MaxRunStrength 10,
		// so the rows differ only in their weight and length ranges, jump height and scale.
		FishDatabase[0].MaxWeight 	= 2.0f;
		FishDatabase[0].MinWeight 	= 0.5f;
		FishDatabase[0].MaxLength 	= 12.0f;
		FishDatabase[0].MinLength 	= 4.0f;
		FishDatabase[0].MaxEnergy 	= 10.0f;	
		FishDatabase[0].MaxRuns      =  6.0f;
		FishDatabase[0].MaxRunStrength     =  10.0f;	
		FishDatabase[0].JumpHeight   = 1.0f;		
		FishDatabase[0].ScaleFactor   = 0.3f;	
		
		
		FishDatabase[1].MaxWeight 	= 1.5f;
		FishDatabase[1].MinWeight 	= 0.2f;
		FishDatabase[1].MaxLength 	= 12.0f;
		FishDatabase[1].MinLength 	= 4.0f;
		FishDatabase[1].MaxEnergy 	= 10.0f;	
		FishDatabase[1].MaxRuns      =  6.0f;
		FishDatabase[1].MaxRunStrength     =  10.0f;		
		FishDatabase[1].JumpHeight   = 1.0f;	
		FishDatabase[1].ScaleFactor   = 0.3f;

		FishDatabase[2].MaxWeight 	= 1.0f;
		FishDatabase[2].MinWeight 	= 0.2f;
		FishDatabase[2].MaxLength 	= 16.0f;
		FishDatabase[2].MinLength 	= 4.0f;
		FishDatabase[2].MaxEnergy 	= 10.0f;	
		FishDatabase[2].MaxRuns      =  6.0f;
		FishDatabase[2].MaxRunStrength     =  10.0f;	
		FishDatabase[2].JumpHeight   = 1.0f;
		FishDatabase[2].ScaleFactor   = 0.3f;
		
		FishDatabase[3].MaxWeight 	= 24.0f;
		FishDatabase[3].MinWeight 	= 0.5f;
		FishDatabase[3].MaxLength 	= 24.0f;
		FishDatabase[3].MinLength 	= 8.0f;
		FishDatabase[3].MaxEnergy 	= 10.0f;	
		FishDatabase[3].MaxRuns      =  6.0f;
		FishDatabase[3].MaxRunStrength     =  10.0f;	
		FishDatabase[3].JumpHeight   = 1.0f;
		FishDatabase[3].ScaleFactor   = 0.5f;	
		
		// Rows 4 and 5 are the heaviest, with maximums of 70 and 60. They are also the only rows
		// with JumpHeight 1.5 and ScaleFactor 1.0.
		FishDatabase[4].MaxWeight 	= 70.0f;
		FishDatabase[4].MinWeight 	= 5.0f;
		FishDatabase[4].MaxLength 	= 60.0f;
		FishDatabase[4].MinLength 	= 8.0f;
		FishDatabase[4].MaxEnergy 	= 10.0f;
		FishDatabase[4].MaxRuns      =  6.0f;
		FishDatabase[4].MaxRunStrength     =  10.0f;		
		FishDatabase[4].JumpHeight   = 1.5f;	
		FishDatabase[4].ScaleFactor   = 1.0f;	
		
		FishDatabase[5].MaxWeight 	= 60.0f;	
		FishDatabase[5].MinWeight 	= 5.0f;
		FishDatabase[5].MaxLength 	= 55.0f;
		FishDatabase[5].MinLength 	= 8.0f;
		FishDatabase[5].MaxEnergy 	= 10.0f;	
		FishDatabase[5].MaxRuns      =  6.0f;
		FishDatabase[5].MaxRunStrength     =  10.0f;	
		FishDatabase[5].JumpHeight   = 1.5f;
		FishDatabase[5].ScaleFactor   = 1.0f;

		FishDatabase[6].MaxWeight 	= 12.0f;	
		FishDatabase[6].MinWeight 	= 2.0f;
		FishDatabase[6].MaxLength 	= 28.0f;
		FishDatabase[6].MinLength 	= 8.0f;
		FishDatabase[6].MaxEnergy 	= 10.0f;	
		FishDatabase[6].MaxRuns      =  6.0f;
		FishDatabase[6].MaxRunStrength     =  10.0f;	
		FishDatabase[6].JumpHeight   = 1.0f;	
		FishDatabase[6].ScaleFactor   = 0.5f;	

		FishDatabase[7].MaxWeight 	= 24.0f;	
		FishDatabase[7].MinWeight 	= 5.0f;
		FishDatabase[7].MaxLength 	= 35.0f;	
		FishDatabase[7].MinLength 	= 8.0f;
		FishDatabase[7].MaxEnergy 	= 10.0f;	
		FishDatabase[7].MaxRuns      =  6.0f;
		FishDatabase[7].MaxRunStrength     =  10.0f;		
		FishDatabase[7].JumpHeight   = 1.0f;
		FishDatabase[7].ScaleFactor   = 0.7f;

		FishDatabase[8].MaxWeight 	= 24.0f;	
		FishDatabase[8].MinWeight 	= 0.5f;
		FishDatabase[8].MaxLength 	= 24.0f;	
		FishDatabase[8].MinLength 	= 8.0f;
		FishDatabase[8].MaxEnergy 	= 10.0f;	
		FishDatabase[8].MaxRuns      =  6.0f;
		FishDatabase[8].MaxRunStrength     =  10.0f;
		FishDatabase[8].JumpHeight   = 1.0f;	
		FishDatabase[8].ScaleFactor   = 0.7f;

		FishDatabase[9].MaxWeight 	= 24.0f;	
		FishDatabase[9].MinWeight 	= 0.5f;
		FishDatabase[9].MaxLength 	= 24.0f;	
		FishDatabase[9].MinLength 	= 8.0f;
		FishDatabase[9].MaxEnergy 	= 10.0f;	
		FishDatabase[9].MaxRuns      =  6.0f;
		FishDatabase[9].MaxRunStrength     =  10.0f;	
		FishDatabase[9].JumpHeight   = 1.0f;	
		FishDatabase[9].ScaleFactor   = 0.7f;

		FishDatabase[10].MaxWeight 	= 2.0f;	
		FishDatabase[10].MinWeight 	= 0.5f;
		FishDatabase[10].MaxLength 	= 12.0f;
		FishDatabase[10].MinLength 	= 4.0f;
		FishDatabase[10].MaxEnergy 	= 10.0f;	
		FishDatabase[10].MaxRuns      =  6.0f;
		FishDatabase[10].MaxRunStrength     =  10.0f;		
		FishDatabase[10].JumpHeight   = 1.0f;	
		FishDatabase[10].ScaleFactor   = 0.4f;

		FishDatabase[11].MaxWeight 	= 12.0f;	
		FishDatabase[11].MinWeight 	= 5.0f;	
		FishDatabase[11].MaxLength 	= 28.0f;		
		FishDatabase[11].MinLength 	= 8.0f;
		FishDatabase[11].MaxEnergy 	= 10.0f;	
		FishDatabase[11].MaxRuns      =  6.0f;
		FishDatabase[11].MaxRunStrength     =  10.0f;		
		FishDatabase[11].JumpHeight   = 1.0f;	
		FishDatabase[11].ScaleFactor   = 0.7f;	
		
		FishDatabase[12].MaxWeight 	= 12.0f;	
		FishDatabase[12].MinWeight 	= 5.0f;	
		FishDatabase[12].MaxLength 	= 28.0f;		
		FishDatabase[12].MinLength 	= 8.0f;
		FishDatabase[12].MaxEnergy 	= 10.0f;	
		FishDatabase[12].MaxRuns      =  6.0f;
		FishDatabase[12].MaxRunStrength     =  10.0f;		
		FishDatabase[12].JumpHeight   = 1.0f;	
		FishDatabase[12].ScaleFactor   = 0.4f;
		
		FishDatabase[13].MaxWeight 	= 12.0f;	
		FishDatabase[13].MinWeight 	= 5.0f;	
		FishDatabase[13].MaxLength 	= 28.0f;		
		FishDatabase[13].MinLength 	= 8.0f;
		FishDatabase[13].MaxEnergy 	= 10.0f;	
		FishDatabase[13].MaxRuns      =  6.0f;
		FishDatabase[13].MaxRunStrength     =  10.0f;		
		FishDatabase[13].JumpHeight   = 1.0f;	
		FishDatabase[13].ScaleFactor   = 0.4f;

		FishDatabase[14].MaxWeight 	= 12.0f;	
		FishDatabase[14].MinWeight 	= 5.0f;	
		FishDatabase[14].MaxLength 	= 28.0f;		
		FishDatabase[14].MinLength 	= 8.0f;
		FishDatabase[14].MaxEnergy 	= 10.0f;	
		FishDatabase[14].MaxRuns      =  6.0f;
		FishDatabase[14].MaxRunStrength     =  10.0f;		
		FishDatabase[14].JumpHeight   = 1.0f;	
		FishDatabase[14].ScaleFactor   = 0.4f;	
		
		FishDatabase[15].MaxWeight 	= 12.0f;	
		FishDatabase[15].MinWeight 	= 5.0f;	
		FishDatabase[15].MaxLength 	= 28.0f;		
		FishDatabase[15].MinLength 	= 8.0f;
		FishDatabase[15].MaxEnergy 	= 10.0f;	
		FishDatabase[15].MaxRuns      =  6.0f;
		FishDatabase[15].MaxRunStrength     =  10.0f;		
		FishDatabase[15].JumpHeight   = 1.0f;	
		FishDatabase[15].ScaleFactor   = 0.5f;	
		
		FishDatabase[16].MaxWeight 	= 12.0f;	
		FishDatabase[16].MinWeight 	= 5.0f;	
		FishDatabase[16].MaxLength 	= 28.0f;		
		FishDatabase[16].MinLength 	= 8.0f;
		FishDatabase[16].MaxEnergy 	= 10.0f;	
		FishDatabase[16].MaxRuns      =  6.0f;
		FishDatabase[16].MaxRunStrength     =  10.0f;		
		FishDatabase[16].JumpHeight   = 1.0f;	
		FishDatabase[16].ScaleFactor   = 0.5f;	
		
		FishDatabase[17].MaxWeight 	= 12.0f;	
		FishDatabase[17].MinWeight 	= 5.0f;	
		FishDatabase[17].MaxLength 	= 28.0f;		
		FishDatabase[17].MinLength 	= 8.0f;
		FishDatabase[17].MaxEnergy 	= 10.0f;	
		FishDatabase[17].MaxRuns      =  6.0f;
		FishDatabase[17].MaxRunStrength     =  10.0f;		
		FishDatabase[17].JumpHeight   = 1.0f;	
		FishDatabase[17].ScaleFactor   = 0.5f;	
	}

	/**
	 * Wraps Texture2D.loadGLTexture with the stored GL handle and context. idx is a
	 * Common.Textures ordinal, and textureres is a drawable resource id.
	 */
	public static void LoadTexture(int idx,int textureres)
	{
		_textures[idx].loadGLTexture(Mygl,context,textureres);
	}
	
	/**
	 * Frees the one GL texture name held at offset 0 of the slot's _name array; the Texture2D
	 * object stays in _textures and can be loaded again.
	 */
	public static void DeleteTexture(int idx)
	{
		Mygl.glDeleteTextures(1, _textures[idx]._name,0);		
	}
	
	/**
	 * GL textures belong to the GL context, so onSurfaceCreated calls this to refill the table
	 * each time a context is created, except while in the splash state.
	 */
	public static void LoadTextures()
   	{
		LoadTexture(Common.Textures.kFont_Regular.ordinal(),R.drawable.regularfont);
		LoadTexture(Common.Textures.kTexture_Boat.ordinal(),R.drawable.boat);
		LoadTexture(Common.Textures.kTexture_Caustic1.ordinal(),R.drawable.caustic1);
		LoadTexture(Common.Textures.kTexture_Caustic2.ordinal(),R.drawable.caustic2);
		LoadTexture(Common.Textures.kTexture_Caustic3.ordinal(),R.drawable.caustic3);
		LoadTexture(Common.Textures.kTexture_Caustic4.ordinal(),R.drawable.caustic4);
		LoadTexture(Common.Textures.kTexture_Caustic5.ordinal(),R.drawable.caustic5);
		LoadTexture(Common.Textures.kTexture_Caustic6.ordinal(),R.drawable.caustic6);
		LoadTexture(Common.Textures.kTexture_Caustic7.ordinal(),R.drawable.caustic7);
		LoadTexture(Common.Textures.kTexture_Caustic8.ordinal(),R.drawable.caustic8);
		LoadTexture(Common.Textures.kTexture_Caustic9.ordinal(),R.drawable.caustic9);
		LoadTexture(Common.Textures.kTexture_Caustic10.ordinal(),R.drawable.caustic10);
		LoadTexture(Common.Textures.kTexture_Caustic11.ordinal(),R.drawable.caustic11);
		LoadTexture(Common.Textures.kTexture_SmallLure1.ordinal(),R.drawable.smalllure1);	
		LoadTexture(Common.Textures.kTexture_SmallLure2.ordinal(),R.drawable.smalllure2);			
		LoadTexture(Common.Textures.kTexture_SmallLure3.ordinal(),R.drawable.smalllure3);		
		LoadTexture(Common.Textures.kTexture_SmallLure4.ordinal(),R.drawable.smalllure4);		
		LoadTexture(Common.Textures.kTexture_SmallLure5.ordinal(),R.drawable.smalllure5);		
		LoadTexture(Common.Textures.kTexture_SmallLure6.ordinal(),R.drawable.smalllure6);
		LoadTexture(Common.Textures.kTexture_Fish_BlackCrappie.ordinal(),R.drawable.black_crappie);
		LoadTexture(Common.Textures.kTexture_Fish_Bluegill.ordinal(),R.drawable.bluegill);
		LoadTexture(Common.Textures.kTexture_Fish_Carp.ordinal(),R.drawable.carp);
		LoadTexture(Common.Textures.kTexture_Fish_Catfish.ordinal(),R.drawable.catfish);
		LoadTexture(Common.Textures.kTexture_Fish_Sheephead.ordinal(),R.drawable.sheephead);
		LoadTexture(Common.Textures.kTexture_Fish_Rockbass.ordinal(),R.drawable.rockbass);
		LoadTexture(Common.Textures.kTexture_Fish_LargemouthBass.ordinal(),R.drawable.largemouth_bass);
		LoadTexture(Common.Textures.kTexture_Fish_LargemouthBass_Left.ordinal(),R.drawable.largemouth_bass_left);
		LoadTexture(Common.Textures.kTexture_Fish_LargemouthBass_Right.ordinal(),R.drawable.largemouth_bass_right);
		LoadTexture(Common.Textures.kTexture_Fish_LargemouthBass_Down.ordinal(),R.drawable.largemouth_bass_down);
		LoadTexture(Common.Textures.kTexture_Fish_Muskellunge.ordinal(),R.drawable.muskellunge);
		LoadTexture(Common.Textures.kTexture_Fish_Muskellunge_Left.ordinal(),R.drawable.muskellunge_left);		
		LoadTexture(Common.Textures.kTexture_Fish_Muskellunge_Down.ordinal(),R.drawable.muskellunge_down);	
		LoadTexture(Common.Textures.kTexture_Fish_Muskellunge_Right.ordinal(),R.drawable.muskellunge_right);		
		LoadTexture(Common.Textures.kTexture_Fish_Pike.ordinal(),R.drawable.pike);
		LoadTexture(Common.Textures.kTexture_Fish_Pike_Left.ordinal(),R.drawable.pike_left);
		LoadTexture(Common.Textures.kTexture_Fish_Pike_Right.ordinal(),R.drawable.pike_right);	
		LoadTexture(Common.Textures.kTexture_Fish_Pike_Down.ordinal(),R.drawable.pike_down);
		LoadTexture(Common.Textures.kTexture_Fish_SmallmouthBass.ordinal(),R.drawable.smallmouth_bass);
		LoadTexture(Common.Textures.kTexture_Fish_SmallmouthBass_Left.ordinal(),R.drawable.smallmouth_bass_left);
		LoadTexture(Common.Textures.kTexture_Fish_SmallmouthBass_Down.ordinal(),R.drawable.smallmouth_bass_down);
		LoadTexture(Common.Textures.kTexture_Fish_SmallmouthBass_Right.ordinal(),R.drawable.smallmouth_bass_right);
		LoadTexture(Common.Textures.kTexture_Fish_Walleye.ordinal(),R.drawable.walleye);
		LoadTexture(Common.Textures.kTexture_Fish_Perch.ordinal(),R.drawable.yellow_perch);
		LoadTexture(Common.Textures.kTexture_Fish_Boot.ordinal(),R.drawable.boot);
		LoadTexture(Common.Textures.kTexture_Fish_ToiletSeat.ordinal(),R.drawable.toiletseat);
		LoadTexture(Common.Textures.kTexture_Fish_TinCan.ordinal(),R.drawable.tincan);
		LoadTexture(Common.Textures.kTexture_Fish_ShoppingCart.ordinal(),R.drawable.shoppingcart);
		LoadTexture(Common.Textures.kTexture_Fish_SpareTire.ordinal(),R.drawable.tire);
		LoadTexture(Common.Textures.kTexture_Fish_TreeBranch.ordinal(),R.drawable.treebranch);
		// The fade slot is filled from R.drawable.guide; UpdateFade draws this slot as its
		// overlay.
		LoadTexture(Common.Textures.kTexture_Fade.ordinal(),R.drawable.guide);	
   	}

	/**
	 * Builds a new SoundManager on every call and registers each clip under its Common.Sounds
	 * ordinal, so later playback can look clips up by that enum.
	 */
	public static void LoadSounds()
	{		
		SoundEngine = new SoundManager();
		SoundEngine.initSounds(context);
		SoundEngine.addSound(Common.Sounds.kSound_Motor.ordinal(),R.raw.motor);
		SoundEngine.addSound(Common.Sounds.kSound_Reeling.ordinal(), R.raw.reeling);		
		SoundEngine.addSound(Common.Sounds.kSound_Drag.ordinal(), R.raw.drag);		
		SoundEngine.addSound(Common.Sounds.kSound_BoatHit.ordinal(), R.raw.boathit);
		SoundEngine.addSound(Common.Sounds.kSound_LureSplash1.ordinal(), R.raw.luresplash1);
		SoundEngine.addSound(Common.Sounds.kSound_FishJump1.ordinal(), R.raw.fishjump1);
		SoundEngine.addSound(Common.Sounds.kSound_FishJump2.ordinal(), R.raw.fishjump2);
		SoundEngine.addSound(Common.Sounds.kSound_ReleaseFish.ordinal(), R.raw.releasefish);
		SoundEngine.addSound(Common.Sounds.kSound_CloseSpool.ordinal(), R.raw.closespool);
		SoundEngine.addSound(Common.Sounds.kSound_Click.ordinal(), R.raw.clicks);
		SoundEngine.addSound(Common.Sounds.kSound_Practice.ordinal(), R.raw.practice);
		SoundEngine.addSound(Common.Sounds.kSound_LiveWell.ordinal(), R.raw.livewell);
		SoundEngine.addSound(Common.Sounds.kSound_SpinnerRattle.ordinal(), R.raw.spinnerrattle);
		SoundEngine.addSound(Common.Sounds.kSound_LureRattle.ordinal(), R.raw.lurerattle);
		SoundEngine.addSound(Common.Sounds.kSound_BrokeLine.ordinal(), R.raw.brokeline);
		SoundEngine.addSound(Common.Sounds.kSound_NiceFish.ordinal(), R.raw.nicefish);
		SoundEngine.addSound(Common.Sounds.kSound_Cast.ordinal(), R.raw.cast);	
		SoundEngine.addSound(Common.Sounds.kSound_LureRattle.ordinal(), R.raw.lurerattle);	
		
		// The ids of any earlier streams belonged to the SoundManager that was just replaced, so
		// they are reset here.
		MotorStream  	= -1;
		DragStream		= -1;
		ReelingStream	= -1;
	}	
	
	/**
	 * Writes fresh-profile defaults into MyShip. MyAppInit calls it right after creating the Craft
	 * and before MySaveGame.readGame() runs.
	 */
	void OnCreateProfile()
	{
		int i;
		// Covers 15 lakes: all are locked with no winnings and no trophies, then lake 0 is
		// unlocked below.
		for (i=0;i<15;i++)
		{
			MyShip.LakeLocked[i]	= true;
			MyShip.LakeWinnings[i] = 0;
			MyShip.LakeTrophy1[i]	= false;
			MyShip.LakeTrophy2[i]	= false;
			MyShip.LakeTrophy3[i]	= false;	
			MyShip.LakeTrophy4[i]	= false;				
		}
		MyShip.LakeLocked[0] 	= false;		// Unlock the first lake.
		MyShip.PlayedGuide 		= 0;	
		MyShip.LiveWellFishType = Common.FishType.kFish_LargemouthBass;
		
		// The live well has three slots, the same count that CalculateTotalWeight and StartFishing
		// loop over.
		for (i=0;i<3;i++)
		{
			MyShip.LiveWellFishWeight[i] = 0.0f;
			MyShip.LiveWellSlot[i] = false;
		}
		
		for (i=0;i<5;i++)
		{
			MyShip.RecordFish[i] = 0.0f;
		}
		
		MyShip.TournamentInProgress = 0;
		MyShip.CurrentLure = 0;
		MyShip.CurrentLake = 0;
		GameMode = 0;
		MyShip.Stat_TimeLeft = 0;
		MyShip.Rotation = 0.0f;
		// This is only a default position; StartFishing moves the boat to the lake's starting tile
		// when it places the boat.
		MyShip.Positionx = 600.0f;
		MyShip.Positiony = 600.0f;	
	}
	
	/**
	 * Returns true only on Honeycomb or later when the device reports OpenGL ES 2.0 or higher.
	 * reqGlEsVersion packs the major version into the upper 16 bits, so 0x20000 means 2.0.
	 */
	private boolean hasGLES20() 
	{
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
	    {
	        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	        ConfigurationInfo info = am.getDeviceConfigurationInfo();
	        return info.reqGlEsVersion >= 0x20000;
	    } 
	    else 
	    {
	        return false;
	    }
	}	
	/**
	 * Only passes to the superclass; nothing is set up here, so MyAppInit must be called before
	 * the view can render.
	 */
	public MyApp(Context ctx, AttributeSet attrs) 
	{
		super(ctx,attrs);
	}

	
	/**
	 * The order of steps matters. context and the texture table come first, MyShip must exist
	 * before OnCreateProfile, and the fish table and save data must be ready before setRenderer.
	 * setRenderer starts the GL thread, whose onSurfaceCreated reads all of this static state.
	 */
	public void MyAppInit(Context ctx)
	{
		context   = ctx;
		RANDOM    = new Random();	
		_textures = new Texture2D[Common.Textures.kNumTextures.ordinal()];
		
		for (int i = 0; i < _textures.length; i++)
		{
			_textures[i]=new Texture2D();
		}
		
		Buttons			= new ButtonSystem();
		Particles		= new ParticleSystem();			
		MyMainMenu 		= new MainMenu();
		MyTips			= new Tips();
		MyRecords		= new Records();
		MyOptions		= new OptionsScreen();
		MyModeSelection = new ModeSelection();
		MyTimeLimit		= new TimeLimit();
		MyLakeSelection = new LakeSelection();
		MyTackleBox		= new TackleBox();
		MyMotoring		= new Motoring();
		MyFishing		= new Fishing();
		MyRPGSplash		= new RPGSplash();
		MyInGameMenu	= new InGameMenu();
		MyResults		= new Results();
		MyUnlockedLake	= new UnlockedLake();
		MyInProgress	= new InProgress();
		MyShip			= new Craft();		
		OnCreateProfile();		
		RodPosition 	= new float[3];
		FishPosition 	= new float[3];
		RodPosition2 	= new float[3];
		LurePosition 	= new float[3];
		Velocity 		= new float[3];
		FishFinderDepth	= new int[85];
		FishFinderData					= new int[85];
		Level 								= new TiledMap();
		MakeFishDatabase();
		MySaveGame = new SaveGame();
		MySaveGame.readGame();
		
		// The false argument asks for a config with no depth buffer, which fits with depth testing
		// being disabled in onSurfaceCreated and onDrawFrame; GLSurfaceView requires this call
		// before setRenderer.
		setEGLConfigChooser(false);		
		// setPreserveEGLContextOnPause exists only from API 11, and hasGLES20 returns false below
		// that level, so older devices never reach the call.
		if (hasGLES20()) 
		{
			setPreserveEGLContextOnPause(true);
		}
	    // Set the renderer	    
	    setRenderer(this);
	    // Taking focus and staying focusable in touch mode lets the view receive input once it is
	    // shown.
	    requestFocus();
	    setFocusableInTouchMode(true); 
	}
	
	@Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) 
	{
		// Blending is additive: each drawn pixel is scaled by its alpha and added to what is
		// already on screen.
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.5f);
		gl.glClearDepthf(1.0f);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
		gl.glEnable(GL10.GL_BLEND);
		gl.glDisable( GL10.GL_DEPTH_TEST );
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);		
		// Stored before LoadTextures runs, because LoadTexture reads Mygl.
		Mygl = gl;
		
		// In kState_SplashMenu this call skips filling both the texture table and SoundEngine.
		if (_state != Common.States.kState_SplashMenu)
		{
			LoadTextures();
			LoadSounds();	
		}
		
		// The font texture is split into a 16x16 grid of 32-pixel glyph tiles, each 1/16 of the
		// texture in each direction, for 256 cells in all.
		GameFont 									= new GLFont();
		GameFont.Texture 							= Common.Textures.kFont_Regular.ordinal();
		Texture2D t									= _textures[GameFont.Texture];
		t.tilewidth 								= 32;
		t.tileheight 								= 32;
		t.tilescale 								= 1.0f;
		t.tileW 									= 1.0f / 16;
		t.tileH 									= 1.0f / 16;
		t.numTilesX 								= 16;
		t.numTilesY 								= 16;		
		_lastTime = System.nanoTime();
		
	   	// Re-enters the current screen after every surface creation, so the screen redoes its
	   	// setup against the new context. States with no case here, such as kState_Guide, do
	   	// nothing.
	   	switch(_state)
    	{        		
    		case kState_MainMenu 		: { MyMainMenu.OnEnterMainMenu();        	break; }
    		case kState_SplashMenu 		: { MyRPGSplash.OnEnterSplashMenu();        break; }
   			case kState_LakeSelection	: { MyLakeSelection.OnEnterLakeSelection(); break; }
			case kState_ModeSelection	: { MyModeSelection.OnEnterModeSelection(); break; }
			case kState_Motoring		: { MyMotoring.OnEnterMotoring();		    break; }
			case kState_TackleBox		: { MyTackleBox.OnEnterTackleBox();		    break; }
			case kState_InGameMenu		: { MyInGameMenu.OnEnterInGameMenu(); 		break; }
			case kState_Fishing			: { MyFishing.OnEnterFishing();				break; }
			case kState_Results			: { MyResults.OnEnterResults();				break; }
			case kState_TimeLimit		: { MyTimeLimit.OnEnterTimeLimit();			break; }			
			case kState_UnlockedLake	: { MyUnlockedLake.OnEnterUnlockedLake();	break; }
			case kState_InProgress		: { MyInProgress.OnEnterInProgress();		break; }
			case kState_OptionsMenu		: { MyOptions.OnEnterOptionsMenu();			break; }
			case kState_Tips			: { MyTips.OnEnterTips();					break; }
			case kState_Records			: { MyRecords.OnEnterRecords();				break; }
    	}
		
	   	// The theme starts only outside fishing, motoring, the guide and the in-game menu. Its
	   	// volume is half of MusicVolume, so a MusicVolume of 0.8 plays at 0.4 on each channel.
	   	if (_state != Common.States.kState_Fishing)
		{
			if (	_state != Common.States.kState_Motoring && 
					_state != Common.States.kState_Guide &&
					_state != Common.States.kState_InGameMenu)
			{		
				if (mediaPlayer == null)
				{
					mediaPlayer = MediaPlayer.create(context, R.raw.doodlefishingtheme);
					// MediaPlayer.create returns null when it cannot prepare the resource, in
					// which case no music plays and the next surface creation tries again.
					if(null != mediaPlayer) 
					{
						mediaPlayer.setLooping(true);
						mediaPlayer.setVolume(MusicVolume*0.5f, MusicVolume*0.5f);
						mediaPlayer.start();
					}
				}
			}
		}
	}
	
	@Override
	public void onDrawFrame(GL10 gl) 
	{
		// Blending is turned back on and depth testing off at the start of every frame, so state
		// left over from the previous frame's drawing does not carry into this one.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glEnable(GL10.GL_BLEND);
		gl.glDisable( GL10.GL_DEPTH_TEST );

		renderScene();	
	}

    // The onSurfaceChanged() method is called whenever the surface has changed. This
    // is called at least once when the surface is initialized.
	
	@Override
    public void onSurfaceChanged(GL10 gl, int width, int height) 
	{
		if (height == 0) { 						//Prevent A Divide By Zero By 
			height = 1; 						//Making Height Equal One 
		}
		// The real pixel size is kept only so onTouchEvent can scale touches; drawing ignores it
		// and always uses the 320x480 projection below.
		ScreenWidth  = width;
		ScreenHeight = height; 
		
		gl.glViewport(0, 0, width, height); 	//Reset The Current Viewport 
		gl.glMatrixMode(GL10.GL_PROJECTION); 	//Select The Projection Matrix 
		gl.glLoadIdentity(); 					//Reset The Projection Matrix 
		// Set clipping planes for a 2D scene.  
		gl.glOrthof(0, 320, 0, 480, -1000.0f, 1000.0f); // Set 0,0 as the BOTTOM LEFT
		// Computed from the logical size rather than from width and height, so screen objects can
		// place items at fixed logical positions on any device.
		_ViewportHalfWidth = 320 / 2.0f;
		_ViewportHalfHeight = 480 / 2.0f;
		
		gl.glMatrixMode(GL10.GL_MODELVIEW); 	//Select The Modelview Matrix 
		gl.glLoadIdentity(); 					//Reset The Modelview Matrix
	}	
	
	 @Override
	 public boolean onTouchEvent(MotionEvent event) 
     {
		 // Maps a raw pixel position to the 320x480 logical space by ratio; for example, on a
		 // 720x1280 screen a touch at 360,640 becomes 0.5,0.5 and then 160,240. Touch y still
		 // grows downward, while the projection puts y 0 at the bottom.
		 float x = event.getX();
         float y = event.getY();
         x /= (float)ScreenWidth;
         y /= (float)ScreenHeight;
     
         x *= 320.0f;
         y *= 480.0f;
                
         int positionx = (int)x;
         int positiony = (int)y;    

         // getAction() is compared whole, so only exact ACTION_MOVE and ACTION_UP events are
         // handled, and ACTION_DOWN does nothing here.
         if (event.getAction() == MotionEvent.ACTION_MOVE)
         {
             // Check to see if the touch event is inside
             switch(_state)
             {
                case kState_MainMenu 		: 
             	case kState_LakeSelection	:
             	case kState_ModeSelection	:
             	case kState_Motoring		:
                case kState_TackleBox		:
             	case kState_InGameMenu		:
             	case kState_Fishing			:
             	case kState_TakePhoto		:
             	case kState_Results			:
             	case kState_TimeLimit		:
             	case kState_InProgress		:
             	case kState_OptionsMenu		:
             	case kState_Tips 			:
             	case kState_Records			:
             	case kState_MultiplayerMode			:
             	case kState_MultiplayerShowClients 	:
             	case kState_MultiplayerChooseHost	: { Buttons.CheckHighlight(positionx,positiony);  break; }
             }         

             // Besides the highlight, three screens take continuous drag input: the options
             // slider, reeling while fishing and holding to motor.
             if (_state == Common.States.kState_OptionsMenu)
             {
            	 MyOptions.SlideOptionsMenu(positionx,positiony);
             }
             
             if (_state == Common.States.kState_Fishing)
             {
            	 MyFishing.ReelInput(positionx, positiony);
             }
             
	    	 if (_state == Common.States.kState_Motoring)
	            {
	           	 MyMotoring.InputHoldMotoring(positionx, positiony);
	            }            
         }
         
         // A tap takes effect on release: the highlight is first updated for the release point,
         // and then the screen's tap handler runs.
         if (event.getAction() == MotionEvent.ACTION_UP)
         {
             // Check to see if the touch event is inside
             Buttons.CheckHighlight(positionx,positiony); 
             handleTap(positionx,positiony);
         }
         // Returning true for every event, ACTION_DOWN included, keeps the later MOVE and UP
         // events of the gesture coming to this view.
         return true; 
     }
     
     /**
      * Routes a tap to the current screen's input method, then clears SelectedButton. Clearing
      * happens after the handler has run, so a selection cannot carry over into the next gesture.
      * States without a case ignore taps.
      */
     public void handleTap(int positionx,int positiony)
     {
    	 switch(_state)
         {
			 case kState_MainMenu 		: { MyMainMenu.InputMainMenu(positionx,positiony);          break;}	         
			 case kState_LakeSelection	: { MyLakeSelection.InputLakeSelection(positionx,positiony); break; }
			 case kState_ModeSelection	: { MyModeSelection.InputModeSelection(positionx,positiony); break; }			
			 case kState_Motoring		: { MyMotoring.InputMotoring(positionx,positiony);			 break; }
			 case kState_TackleBox		: { MyTackleBox.InputTackleBox(positionx,positiony);		 break; } 
			 case kState_InGameMenu		: { MyInGameMenu.InputInGameMenu(positionx,positiony);		 break; }
			 case kState_Fishing		: { MyFishing.InputFishing(positionx,positiony);			 break; }
			 case kState_Results		: { MyResults.InputResults(positionx,positiony);			 break; }
			 case kState_TimeLimit		: { MyTimeLimit.InputTimeLimit(positionx,positiony);		 break; }
			 case kState_UnlockedLake	: { MyUnlockedLake.InputUnlockedLake(positionx,positiony);	 break; }
			 case kState_InProgress		: { MyInProgress.InputInProgress(positionx,positiony);		 break; }
			 case kState_OptionsMenu	: { MyOptions.InputOptionsMenu(positionx,positiony);		 break; } 
			 case kState_Tips 			: { MyTips.InputTips(positionx,positiony);					 break; }
			 case kState_Records			: { MyRecords.InputRecords(positionx,positiony);			 break; }
         }      
    	 Buttons.SelectedButton = -1; 
     }
	 
	/**
	 * Called once per frame from onDrawFrame; states with no case here, such as kState_Guide or
	 * kState_TakePhoto, show only the cleared screen.
	 */
	public void renderScene()
	{		
		switch(_state)
		{
			case kState_MainMenu 		: { MyMainMenu.RenderMainMenu();           break; }	
			case kState_SplashMenu 		: { MyRPGSplash.RenderSplashMenu();        break; }	
			case kState_LakeSelection	: { MyLakeSelection.RenderLakeSelection(); break; }
			case kState_ModeSelection	: { MyModeSelection.RenderModeSelection(); break; }
			case kState_Motoring		: { MyMotoring.RenderMotoring();		   break; }
			case kState_TackleBox		: { MyTackleBox.RenderTackleBox();		   break; }
			case kState_InGameMenu		: { MyInGameMenu.RenderInGameMenu();	   break;}
			case kState_Fishing			: { MyFishing.RenderFishing();			   break;} 
			case kState_Results			: { MyResults.RenderResults();			   break; }
			case kState_TimeLimit		: { MyTimeLimit.RenderTimeLimit();		   break; }
			case kState_UnlockedLake	: { MyUnlockedLake.RenderUnlockedLake();   break; }
			case kState_InProgress		: { MyInProgress.RenderInProgress();	   break; }
			case kState_OptionsMenu		: { MyOptions.RenderOptionsMenu();		   break; }
			case kState_Tips			: { MyTips.RenderTips();				   break; }
			case kState_Records			: { MyRecords.RenderRecords();			   break; }
		}		
	}
	
	/**
	 * FadeOut moves FadeValue from 1 down to 0 and FadeIn moves it from 0 up to 1. Both clear
	 * FadeFinished, which UpdateFade sets again when the fade ends.
	 */
	public static void FadeOut()
	{
		Fading 		= true;
		FadeFinished = false;
		FadeDirection = -1.0f;
		FadeValue  = 1.0f;
	}
	
	public static void FadeIn()
	{
		Fading      = true;			
		FadeFinished= false;
		FadeDirection = 1.0f;
		FadeValue  = 0.0f;
	}
	
	/**
	 * Moves FadeValue by 4 times ticks in the fade direction, so a full fade takes ticks that add
	 * up to 0.25. For example, with ticks of 0.1 a fade-in goes 0, 0.4, 0.8, then 1.2, which is
	 * clamped to 1 on the third call.
	 */
	public static void UpdateFade(float ticks)
	{
		if (Fading)
		{
			FadeValue += (FadeDirection * ticks) * 4.0f;
			if (FadeDirection > 0.0f)
			{
				if (FadeValue > 1.0f)
				{
					FadeFinished = true;
					FadeValue = 1.0f;
					Fading = false;
				}
			}
			else
			{
				if (FadeValue < 0.0f)
				{
					FadeFinished = true;
					FadeValue = 0.0f;
					Fading = false;
				}
			}
			
			// The overlay strength is 1 minus FadeValue, so at FadeValue 1 nothing is drawn over
			// the scene. Drawing happens only while Fading is set, and the call that finishes the
			// fade still draws with the clamped value.
			_textures[Common.Textures.kTexture_Fade.ordinal()].FadeRect(160,240,1.0f-FadeValue);
		}
	}
	
	/**
	 * Loads the current lake's map and backgrounds, sets the live-well fish type for that lake and
	 * builds its fish probability, then enters Motoring and writes the save. MyShip.CurrentLake
	 * must be 0 to 14 to index both lake tables. With placeboat false, the live well and boat
	 * position are kept as they are.
	 */
	static void StartFishing(boolean placeboat)
	{
		// Generate level and all the finder data			
		Level.Load(LakeFilenames[MyShip.CurrentLake]);
		Level.CreateBackgrounds();
		MyShip.LiveWellFishType = LakeFishType[MyShip.CurrentLake];						
		Level.CreateFishProbability(MyShip.LiveWellFishType.ordinal());
		
		int i;
		// A fresh placement empties all three live-well slots, so catches from an earlier session
		// do not count toward the new total.
		if (placeboat == true)
		{
			for (i=0;i<3;i++)
			{
				MyShip.LiveWellSlot[i] = false;
				MyShip.LiveWellFishWeight[i] = 0.0f;
			}
		}
		
		for (i=0;i<3;i++)
		{
			FishFinderDepth[i] = 0;
			FishFinderData[i] = 0;
		}
		
		FishFinderDepth[84] = 10;
		
		if (GameMode == 1)
		{
			MyShip.TournamentInProgress = 1;
		}									
		
    	// The starting point is in tiles and is scaled by 40; for example, a start tile of 3,7
    	// puts the boat at 120,280.
    	if (placeboat == true)
    	{
			Point p = Level.FindStartingPoint();
    		MyShip.Positionx = p.x*40;
    		MyShip.Positiony = p.y*40;
    	}
    				
		// Cleared for the new session before Motoring is entered.
		PlayedTimesUp= false;
		MyMotoring.OnEnterMotoring();
		// The save is written last, so it already holds the new lake state, the cleared live well
		// and the boat's new position.
		MySaveGame.writeGame(); 
	}
	
	/**
	 * Sums only the slots marked occupied, so old weights left in empty slots are ignored. For
	 * example, slots of true 2.5, false 4.0 and true 1.0 give 3.5.
	 */
	public static float CalculateTotalWeight()
	{
		float total = 0.0f;
		
		for (int i=0;i<3;i++)
		{
			if (MyShip.LiveWellSlot[i] == true)
			{
				total += MyShip.LiveWellFishWeight[i];
			}
		}
		
		return total;
	}
	
	/**
	 * Stat_TimeLeft holds seconds, split into minutes and seconds; for example, 125.7 gives 2
	 * minutes and 125 % 60 = 5 seconds, shown as "02:05". Both the background and the text move
	 * down by AdSpace.
	 */
	public static void RenderTimeLeft()
	{                				
		_textures[Common.Textures.kTexture_TimeBack.ordinal()].drawAtPoint(160,464-AdSpace);
		
		String s1;
		int Minutes = (int)(MyShip.Stat_TimeLeft / 60.0f);
		Minutes = Minutes % 60;
		int Seconds = (int)(MyShip.Stat_TimeLeft);
		Seconds = Seconds % 60;		
		s1 = String.format("%02d:%02d", Minutes,Seconds);
 		GameFont.DrawString(123,459-AdSpace,s1,1.0f,18.0f);
	    return;
	}	
}
