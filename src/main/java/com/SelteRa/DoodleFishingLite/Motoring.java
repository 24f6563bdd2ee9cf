/*
 * Runs the boat-driving screen of the game. OnEnterMotoring loads textures, buttons, music and a
 * looping motor sound. RenderMotoring then, each frame, steers and moves the boat, updates the
 * fish finder, camera and particles, and draws the world and dashboard. OnLeaveMotoring stops the
 * sound, clears buttons and particles and deletes textures. Most state is in MyApp statics; this
 * class keeps only the autopilot target and the steering-wheel angles. Touch handlers either latch
 * a pressed button, which RenderMotoring acts on once the fade finishes, or set the wheel angle,
 * the throttle or an autopilot target.
 */
package com.SelteRa.DoodleFishingLite;

import javax.microedition.khronos.opengles.GL10;

import android.media.MediaPlayer;

import com.SelteRa.DoodleFishingLite.Common.Sounds;
import com.SelteRa.DoodleFishingLite.Common.States;
import com.SelteRa.DoodleFishingLite.Common.Textures;

public class Motoring {
	/**
	 * World-space autopilot destination. A tap's offset from screen point (160,200) is added to
	 * the boat position, so a tap at (160,200) targets the boat itself; RenderMotoring places the
	 * camera with the same 160/200 offsets.
	 */
	int TargetX;
	int TargetY;
	static int counter=0;
	static int startcounter=0;
	boolean Autopilot = false;
	float DesiredRotation;
	float AutoSpeed;
	/**
	 * Wheel angle requested by the steering touch, from 45 at the left edge to -45 at the right;
	 * DrawDash eases CurrentWheelRotation toward it, and with autopilot off RenderMotoring turns
	 * the boat by CurrentWheelRotation.
	 */
	float WheelRotation;
	float CurrentWheelRotation;
	/**
	 * Flipped on every call, so the fish finder advances only on every second frame.
	 */
	boolean FishFinderUpdateSpeed;
	
	void UpdateFishFinder()
	//----------------------
	{
		// Flipping before the test makes each pair of calls produce exactly one sample.
		FishFinderUpdateSpeed = !FishFinderUpdateSpeed;
		
		if ( FishFinderUpdateSpeed )
		{
			// Shifts the 85-sample history left by one, so index 84 always holds the newest sample
			// and DrawDash draws the oldest at the left; both arrays need at least 85 entries.
			for ( int i = 0; i < 84; i++ )
			{
				MyApp.FishFinderDepth[i] = MyApp.FishFinderDepth[i+1];
				MyApp.FishFinderData[i] = MyApp.FishFinderData[i+1];
			}
			
			//What type of tile am I over
			byte c = MyApp.Level.GetTile((int)(MyApp.MyShip.Positionx/40), (int)(MyApp.MyShip.Positiony/40) );
			// The tile under the boat picks a base depth of 15, 20 or 10; after scaling by 3 and
			// adding 0 to 2, base 15 gives an actual depth of 45 to 47.
			if ( c == 0 || c == 1 || c == 2 || c == 12 || c == 14 || c == 24 || c == 25 || c == 26 || c == 36 || c == 37 || c == 48 || c == 49 )
				MyApp.FishFinderActualDepth = 15;
			else if ( c == 13 )
				MyApp.FishFinderActualDepth = 20;
			else
				MyApp.FishFinderActualDepth = 10;
			
			MyApp.FishFinderActualDepth *= 3;
			MyApp.FishFinderActualDepth += MyApp.RANDOM.nextInt(3);
			
			// The displayed depth moves only one unit per update toward the actual depth, so the
			// depth line slopes gradually instead of jumping.
			if ( MyApp.FishFinderDepth[84] > MyApp.FishFinderActualDepth )
				MyApp.FishFinderDepth[84]--;
			else if ( MyApp.FishFinderDepth[84] < MyApp.FishFinderActualDepth )
				MyApp.FishFinderDepth[84]++;
			
			// LastFish counts down between fish marks; no new fish is generated while it is above
			// zero.
			MyApp.LastFish--;
			MyApp.LastFishSound--;
			if ( MyApp.LastFish <= 0 )
			{
				// A fish value packs a depth that is a multiple of 10 with a type of 1 to 3 in the
				// low two bits. At actual depth 45, nextInt(4) gives depths 0 to 30, so a big fish
				// at 20 is stored as 23; DrawDash decodes it as type 3 at depth 20.
				byte prob = MyApp.Level.GetProbability((int)(MyApp.MyShip.Positionx/40), (int)(MyApp.MyShip.Positiony/40) );
				if ( prob > 80 )
					MyApp.FishFinderData[84] = MyApp.RANDOM.nextInt(MyApp.FishFinderActualDepth/10)*10 +3; //Big fish
				else if ( prob > 60 )
					MyApp.FishFinderData[84] = MyApp.RANDOM.nextInt(MyApp.FishFinderActualDepth/10)*10 +2; //Medium fish
				else if ( prob > 40 )
					MyApp.FishFinderData[84] = MyApp.RANDOM.nextInt(MyApp.FishFinderActualDepth/10)*10 +1; //Little fish
				else
					MyApp.FishFinderData[84] = 0;
			}
			else
				MyApp.FishFinderData[84] = 0;
			
			// A mark restarts the 14-update gap, so fish marks are at least 14 samples, or 28
			// frames, apart.
			if ( MyApp.FishFinderData[84] != 0 )
				MyApp.LastFish = 14;
			
			//Delay before the next ping
			if ( MyApp.FishFinderData[84] != 0 && MyApp.LastFishSound <= 0 )
				MyApp.LastFishSound = 14;
		}
	}
	
	//****************************************************************************************
    //* InputMotoring														 *
    //****************************************************************************************	
	public void InputMotoring(int positionx,int positiony)
	//--------------------------------------------------
	{
		// Touches are ignored while a fade is running.
		if ( MyApp.Fading == false )
		{
			//Did I select a menu item ?
			if ( MyApp.PressedMenu == -1 && MyApp.Buttons.SelectedButton != -1 )
			{
				// Only the first button press is latched; later presses cannot replace it until
				// PressedMenu is reset to -1.
				MyApp.PressedMenu = MyApp.Buttons.SelectedButton;
			}
			
			//Test for button press
			if ( MyApp.PressedMenu == 0 || MyApp.PressedMenu == 4 )
			{
				// Back (0) and cast (4) only start a fade-out; RenderMotoring leaves the state
				// once FadeFinished is set.
				MyApp.SoundEngine.playSound(Sounds.kSound_Click.ordinal());
				MyApp.FadeOut();
			}
			else//Choose a new direction and speed
			{
				// A tap in the view area between y 60 and 319 sets an autopilot target, but only
				// while no button is latched.
				if ( positiony < 319 && positiony > 60 && MyApp.PressedMenu  == -1  )
				{
					TargetX = (int) (positionx -160 +MyApp.MyShip.Positionx);
					TargetY = (int) (positiony -200 +MyApp.MyShip.Positiony);
					Autopilot = true;
				}
				
				// Steer buttons 2 and 3 are cleared straight away, so they never block later view
				// taps.
				if ( MyApp.PressedMenu == 2 || MyApp.PressedMenu == 3 )
					MyApp.PressedMenu = -1;
					
				// On release the requested wheel angle returns to 0, and DrawDash then eases the
				// wheel back to centre.
				WheelRotation = 0;
				MyApp.Buttons.SelectedButton = -1;
			}
		}
	}
	
	//****************************************************************************************
    //* OnEnterMotoring														 *
    //****************************************************************************************	
	void OnEnterMotoring()
	//--------------------
	{
		MyApp.AdSpace = 0;
		// Switching the state here routes later frame and input calls to the motoring handlers.
		MyApp._state = States.kState_Motoring;
		
		MyApp.LastCastMode=false;
		
		MyApp.LoadTexture(Textures.kTexture_BackButton.ordinal(),R.drawable.smallmenu);
		MyApp.LoadTexture(Textures.kTexture_BackButtonHi.ordinal(),R.drawable.smallmenuhi);
		
		MyApp.LoadTexture(Textures.kTexture_CastButton.ordinal(),R.drawable.cast);
		MyApp.LoadTexture(Textures.kTexture_CastButtonHi.ordinal(),R.drawable.casthi);

		MyApp.LoadTexture(Textures.kTexture_PrevButton.ordinal(),R.drawable.steerbutton);
		MyApp.LoadTexture(Textures.kTexture_NextButton.ordinal(),R.drawable.steerbutton);
		
		MyApp.LoadTexture(Textures.kTexture_FishFinderBottom.ordinal(),R.drawable.fishfinderbottom);
		MyApp.LoadTexture(Textures.kTexture_FishFinderTop.ordinal(),R.drawable.fishfindertop);
		MyApp.LoadTexture(Textures.kTexture_FishFinderDepth.ordinal(),R.drawable.fishfinderdepth);
		MyApp.LoadTexture(Textures.kTexture_FishFinderBigFish.ordinal(),R.drawable.bigfish);
		MyApp.LoadTexture(Textures.kTexture_FishFinderMediumFish.ordinal(),R.drawable.mediumfish);
		MyApp.LoadTexture(Textures.kTexture_FishFinderLittleFish.ordinal(),R.drawable.littlefish);
		
		MyApp.LoadTexture(Textures.kTexture_Dash.ordinal(),R.drawable.dash);
		MyApp.LoadTexture(Textures.kTexture_ThrottleBase.ordinal(),R.drawable.throttlebase);
		MyApp.LoadTexture(Textures.kTexture_ThrottleHandle.ordinal(),R.drawable.throttlehandle);
		MyApp.LoadTexture(Textures.kTexture_SteerButton.ordinal(),R.drawable.steerbutton);
		MyApp.LoadTexture(Textures.kTexture_SteeringWheel.ordinal(),R.drawable.boatwheel);
		
		MyApp.LoadTexture(Textures.kTexture_Bubbles.ordinal(),R.drawable.bubbles);
		MyApp.LoadTexture(Textures.kTexture_TimeBack.ordinal(),R.drawable.timeback);
		
		MyApp.Level.LoadTiles();
		
		//Use the boat texture
		MyApp.MyShip.Texture = Textures.kTexture_Boat.ordinal();
	
    	//Create menu buttons
		MyApp.Buttons.RemoveAllButtons();
		
		// Button IDs 0, 2, 3 and 4 are the values that the input handlers and RenderMotoring test
		// in PressedMenu.
		int x=1,y=-8;

		//Create a button and add it to the button list
		MyApp.Buttons.CreateButton( Textures.kTexture_BackButton.ordinal(), Textures.kTexture_BackButtonHi.ordinal(), x, y , 0);
		
		x=0;y=319+38;
		MyApp.Buttons.CreateButton( Textures.kTexture_PrevButton.ordinal(), Textures.kTexture_PrevButton.ordinal(), x, y , 2 );
		x=66;y=319+38;
		MyApp.Buttons.CreateButton( Textures.kTexture_NextButton.ordinal(), Textures.kTexture_NextButton.ordinal(), x, y , 3 );
		
	
		x=209;y=-8;
		MyApp.Buttons.CreateButton( Textures.kTexture_CastButton.ordinal(), Textures.kTexture_CastButtonHi.ordinal(), x, y , 4 );
		
		// Resets the frame clock, so the first dTime does not include time spent in the previous
		// state.
		MyApp._lastTime = System.nanoTime();
		
		// Clears any selection carried over from the previous screen so it cannot trigger an
		// action here.
		MyApp.PressedMenu = -1;
		
		MyApp.FadeIn();
		
		//Load and play music
		if (MyApp.mediaPlayer != null)
		{
			// The previous track is stopped and released before a new one is created, so only one
			// player holds the music.
			MyApp.mediaPlayer.stop();
			MyApp.mediaPlayer.release();
			MyApp.mediaPlayer = null;
		}
		MyApp.mediaPlayer = MediaPlayer. create(MyApp.context, R.raw.motoringmusic);
		
		// MediaPlayer.create returns null on failure, so playback is only started when a player
		// exists.
		if (MyApp.mediaPlayer != null )
		{
			MyApp.mediaPlayer.setLooping(false);
			MyApp.mediaPlayer.setVolume(MyApp.MusicVolume, MyApp.MusicVolume);
			MyApp.mediaPlayer.start();
		}
		
		//Motor streams
		MyApp.MotorStream = MyApp.SoundEngine.playLoopedSound(Sounds.kSound_Motor.ordinal());
		
		//Stop the ship
		MyApp.MyShip.ThrustSpeed = 0; 
		// The boat starts at rest every time this state is entered.
		MyApp.MyShip.DesiredThrust = 0;
		MyApp.MyShip.Velocityx = 0;
		MyApp.MyShip.Velocityy = 0;
		
		Autopilot = false;
		
		MyApp.StreamsStarted = true;
	}
	
	//****************************************************************************************
    //* OnLeaveMotoring														 *
    //****************************************************************************************
	void OnLeaveMotoring()
	//--------------------
	{
		//Delete menu buttons
		MyApp.Buttons.RemoveAllButtons();
		
		//Remove streams
		if ( MyApp.MotorStream != -1 )
        	MyApp.SoundEngine.stop(MyApp.MotorStream);
		// -1 marks the stream as stopped; RenderMotoring restarts the motor loop whenever it sees
		// this value.
		MyApp.MotorStream = -1;
		
	
		MyApp.Particles.RemoveAllParticles();
		
		MyApp.DeleteTexture( Textures.kTexture_Title.ordinal() );
		MyApp.DeleteTexture( Textures.kTexture_FishFinderBottom.ordinal() );
		MyApp.DeleteTexture( Textures.kTexture_FishFinderTop.ordinal() );
		MyApp.DeleteTexture( Textures.kTexture_FishFinderDepth.ordinal() );
		MyApp.DeleteTexture( Textures.kTexture_FishFinderBigFish.ordinal() );
		MyApp.DeleteTexture( Textures.kTexture_FishFinderMediumFish.ordinal() );
		MyApp.DeleteTexture( Textures.kTexture_FishFinderLittleFish.ordinal() );
		
		MyApp.DeleteTexture( Textures.kTexture_Dash.ordinal() );
		MyApp.DeleteTexture( Textures.kTexture_ThrottleBase.ordinal() );
		MyApp.DeleteTexture( Textures.kTexture_ThrottleHandle.ordinal() );
		MyApp.DeleteTexture( Textures.kTexture_SteerButton.ordinal() );
		MyApp.DeleteTexture( Textures.kTexture_SteeringWheel.ordinal() );
		
		MyApp.DeleteTexture( Textures.kTexture_Bubbles.ordinal() );
		
		MyApp.DeleteTexture( Textures.kTexture_BackButton.ordinal() );
		MyApp.DeleteTexture( Textures.kTexture_BackButtonHi.ordinal() );
		
		MyApp.DeleteTexture( Textures.kTexture_CastButton.ordinal() );
		MyApp.DeleteTexture( Textures.kTexture_CastButtonHi.ordinal() );
		
		MyApp.DeleteTexture( Textures.kTexture_PrevButton.ordinal() );
		MyApp.DeleteTexture( Textures.kTexture_NextButton.ordinal() );
		
		MyApp.DeleteTexture( Textures.kTexture_TimeBack.ordinal() );
		
		// All textures loaded on entry are deleted on leaving, including the tiles loaded by
		// LoadTiles.
		MyApp.DeleteTexture( Textures.kTexture_Tiles.ordinal() );
	}
	
	//****************************************************************************************
    //* RenderMotoring														 *
    //****************************************************************************************
    void RenderMotoring()
    //-------------------
    {
    	//Get time Delta since last update
		long time = System.nanoTime();
        // Seconds since the last frame; every speed below is scaled by it so movement does not
        // depend on the frame rate.
        float dTime = (time - MyApp._lastTime) / 1000000000.0f;
        MyApp._lastTime = time;
        
        if ( MyApp.MotorStream == -1 )
        {
	        //Motor streams
        	MyApp.MotorStream = MyApp.SoundEngine.playLoopedSound(Sounds.kSound_Motor.ordinal());
        }
		
        //Nudge waves
        MyApp.CurrentWave += 150 * dTime;
		// The wave counter rises by 150 per second and wraps at 110, so CurrentWave/10 selects one
		// of 12 caustic frames, 0 to 11.
		if ( MyApp.CurrentWave > 110 )
			MyApp.CurrentWave = 0;
		MyApp.CurrentWaveOffset += 0.4f*dTime;
		// Keeps the caustic offset within 0 to 1.
		while ( MyApp.CurrentWaveOffset > 1)
			MyApp.CurrentWaveOffset = MyApp.CurrentWaveOffset -1;
		
		//Keep track of fishing touney time left
		if ( MyApp.GameMode > 0 )
		{
			// In tournament modes the clock runs down; once under one second, the screen goes
			// straight to the results and skips this frame's drawing.
			MyApp.MyShip.Stat_TimeLeft -= dTime;
			if ( MyApp.MyShip.Stat_TimeLeft < 1 )
			{
				OnLeaveMotoring();
				MyApp.MyResults.OnEnterResults();
				return;
			}
		}
		
		if ( MyApp.FadeFinished == true )
		{
			MyApp.FadeFinished = false;
			
			// Acts on the latched button once the fade-out set off by InputMotoring has finished.
			switch ( MyApp.PressedMenu ) 
			{
				case 0:
					OnLeaveMotoring();
					MyApp.MyInGameMenu.OnEnterInGameMenu();
					return;
				case 1://unused
				case 2:
				case 3:
					return;
				case 4:
					OnLeaveMotoring();
					MyApp.MyFishing.OnEnterFishing();
					return;
				default:
					break;
			}
		}
		//Drive the boat on auto pilot
		if ( Autopilot == true )
		{
			// The vector from the target to the boat, passed to atan2; adding 90 converts the
			// angle to the boat's rotation convention.
			float x = MyApp.MyShip.Positionx - TargetX;
			float y = MyApp.MyShip.Positiony - TargetY;
			
			float radians = (float) Math.atan2(y, x);
			float degrees = (float) (radians/Math.PI) *180;
			DesiredRotation = 90+degrees;
			DesiredRotation -= MyApp.MyShip.Rotation;
			// Wrapping the difference to -180..180 picks the shorter turn: a difference of 270
			// becomes -90.
			if ( DesiredRotation > 180 )
				DesiredRotation -= 360;
			if ( DesiredRotation < -180 )
				DesiredRotation += 360;
			// Turns at 160 degrees per second, with a ±4 degree dead band so the boat does not
			// swing back and forth around its heading.
			float mdist = 4*dTime*40;
			if ( DesiredRotation < -4 )
				MyApp.MyShip.Rotation -= mdist;
			if ( DesiredRotation > 4 )
				MyApp.MyShip.Rotation += mdist;
			
			float dist = x*x + y*y;//distance squared
			if ( dist > 0 )
				dist = (float) Math.sqrt(dist);
			
			// Thrust equals the distance to the target, capped at 100, so the boat slows once it
			// is within 100 units.
			MyApp.MyShip.DesiredThrust = dist;
			
			if ( MyApp.MyShip.DesiredThrust > 100 )
				MyApp.MyShip.DesiredThrust = 100;
			
			// Motor pitch rises from 1 at no thrust to the cap of 2 at thrust 50; for example, a
			// thrust of 25 gives 1.5.
			float Pitch = 1+MyApp.MyShip.DesiredThrust*0.02f;
			if (Pitch > 2)
				Pitch = 2;
			if ( Pitch < 0.5 )
				Pitch = 0.5f;

			//Update pitch of stream
			if ( MyApp.MotorStream != -1 )
				MyApp.SoundEngine.setPitch(MyApp.MotorStream, Pitch);
		}
		else
			MyApp.MyShip.Rotation += -CurrentWheelRotation/10.5f*dTime*40;
		 
		//ramp up ship velocity
		if ( MyApp.MyShip.ThrustSpeed < MyApp.MyShip.DesiredThrust )
		{
			// Speed moves toward DesiredThrust at 40 per second in either direction and is clamped
			// so it never overshoots.
			MyApp.MyShip.ThrustSpeed += 40*dTime;
			if ( MyApp.MyShip.ThrustSpeed > MyApp.MyShip.DesiredThrust )
				MyApp.MyShip.ThrustSpeed = MyApp.MyShip.DesiredThrust;
		}
		
		//ramp down ship velocity
		if ( MyApp.MyShip.ThrustSpeed > MyApp.MyShip.DesiredThrust )
		{
			MyApp.MyShip.ThrustSpeed -= 40*dTime;
			if ( MyApp.MyShip.ThrustSpeed < MyApp.MyShip.DesiredThrust )
				MyApp.MyShip.ThrustSpeed = MyApp.MyShip.DesiredThrust;
		}
		
		//Slow boat down if no throttle input
		MyApp.MyShip.ThrustSpeed -= 20*dTime;
		// The constant drag of 20 per second is applied after the ramps, and speed is kept from
		// going negative.
		if ( MyApp.MyShip.ThrustSpeed < 0 )
			MyApp.MyShip.ThrustSpeed = 0;
		
		// The position before the move is saved so a move into a blocking tile can be undone.
		float px = MyApp.MyShip.Positionx;
		float py = MyApp.MyShip.Positiony;
		
		//Move ship based on velocity.
		MyApp.MyShip.Move(dTime);
		
		//Check boat collisions
		byte c = MyApp.Level.GetTile((int)(MyApp.MyShip.Positionx/40), (int)(MyApp.MyShip.Positiony/40) );
		// These tile codes block the boat: the move is reverted and all motion stops, and the hit
		// sound plays only above speed 30.
		if ( c == 3 || c == 4 || c == 5 || c == 7 || c == 15 || c == 17 || c == 27 || c == 28 || c == 29 || c == 31 || c == 8 )
		{
			if ( MyApp.MyShip.ThrustSpeed > 30 )
				MyApp.SoundEngine.playSound(Sounds.kSound_BoatHit.ordinal());
			MyApp.MyShip.Positionx = px;
			MyApp.MyShip.Positiony = py;
			MyApp.MyShip.ThrustSpeed = 0;
			MyApp.MyShip.Velocityx = 0;
			MyApp.MyShip.Velocityy = 0;
		}
		
		//Update fish finder
		UpdateFishFinder();
		
		//Make camera follow ship
		MyApp.CameraPositionX = (int)MyApp.MyShip.Positionx;
		MyApp.CameraPositionY = (int)MyApp.MyShip.Positiony;
		// The camera follows the boat, using the same 160/200 offsets as the tap-to-target
		// mapping.
		MyApp.CameraPositionX += 160;
		MyApp.CameraPositionY -= 200;
		MyApp.CameraRotation = 0;
		
		//Draw the world
		MyApp.Mygl.glPushMatrix();
		// Flips the Y axis for drawing the world; the outer push is undone after the boat is
		// drawn.
		MyApp.Mygl.glScalef(1, -1, 1);
		MyApp.Mygl.glPushMatrix();
		// Centres the level on the viewport before the tiles and caustics are drawn.
		MyApp.Mygl.glTranslatef( MyApp._ViewportHalfWidth, -MyApp._ViewportHalfHeight, 0);
		MyApp.Level.Draw( (int)MyApp.MyShip.Positionx, (int)MyApp.MyShip.Positiony+40, (byte)0 );
		
		int wavenum = (int) (MyApp.CurrentWave/10);
		if ( wavenum > 11 )
			wavenum = 11;
		if ( wavenum < 0 )
			wavenum = 0;
		
		
		// Caustic overlays are drawn only on screens taller than 900 pixels.
		if ( MyApp.ScreenHeight > 900 )
			MyApp.Level.DrawCaustic( (int)MyApp.MyShip.Positionx, (int)MyApp.MyShip.Positiony+40, Textures.kTexture_Caustic1.ordinal()+wavenum, MyApp.CurrentWaveOffset );
		
		MyApp.Mygl.glPopMatrix();
		
		//Throw bubbles out the back
		MyApp.BubbleDelay--;
		// A bubble is spawned every 5 frames, with alpha scaled from thrust 0 to 100 to 0 to 255,
		// so thrust 50 gives 127.5.
		if ( MyApp.BubbleDelay <= 0 )
		{
			Particle p = MyApp.Particles.CreateParticle( Textures.kTexture_Bubbles.ordinal(), (int)MyApp.MyShip.Positionx, (int)MyApp.MyShip.Positiony, 0, 0 );
			p.Life = 100;
			p.Scale = 1;
			p.Rotation = 0;
			
			p.Alpha = MyApp.MyShip.DesiredThrust/100*255;
			p.Rotation = MyApp.MyShip.Rotation;
			
			MyApp.BubbleDelay = 5;
		}
		MyApp.Particles.Update(dTime);
		MyApp.Particles.Draw();
		
		
		//Draw my boat
		MyApp.MyShip.Draw();

		MyApp.Mygl.glPopMatrix();
		
		//Draw the fishing touney time left
		if ( MyApp.GameMode == 1 || MyApp.GameMode == 3 )
				MyApp.RenderTimeLeft();
		
		//Draw the boat dash
		DrawDash();
		
		//Render Buttons and blend
		//--------
		MyApp.Buttons.Update(dTime);
		MyApp.Buttons.Draw();
		// Blending is left enabled after the buttons are drawn, for the fade that follows.
		MyApp.Mygl.glEnable (GL10.GL_BLEND);
		//--------
		
		//If fading do it last
		MyApp.UpdateFade(dTime);
    }
    
	//****************************************************************************************
    //* DrawDash															 *
    //****************************************************************************************
	void DrawDash()
	//-------------
	{
		int fishx, fishy, fishtype, fishDepth;
		fishx = 211;
		fishy = 55;
		MyApp._textures[Textures.kTexture_FishFinderBottom.ordinal()].drawAtPoint( fishx, fishy );
		
		//Draw depth line
		int texnum = Textures.kTexture_FishFinderDepth.ordinal();
		// Each of the 85 depth samples is drawn one pixel apart, starting at x = fishx - 63, and
		// at y = 85 minus its depth.
		for ( int i = 0; i < 85; i++ )
			MyApp._textures[texnum].drawAtPoint( (fishx-69)+i+6, (110-25) -MyApp.FishFinderDepth[i] );//draw dot at depth
		
		for ( int i = 0; i < 85; i++ )
		{
			// Splits the packed value made by UpdateFishFinder; a type of 0 draws nothing.
			fishtype = MyApp.FishFinderData[i] & 3;//Lowest 2 bits fish type
			fishDepth = MyApp.FishFinderData[i] & ~3;//remaining bits depth
			if ( fishtype == 1 )//little fish
				MyApp._textures[Textures.kTexture_FishFinderLittleFish.ordinal()].drawAtPoint( (fishx-69)+i+6, (110-25) -fishDepth );
			else if ( fishtype == 2 )//medium fish
				MyApp._textures[Textures.kTexture_FishFinderMediumFish.ordinal()].drawAtPoint( (fishx-69)+i+6, (110-25) -fishDepth );
			else if ( fishtype == 3 )//big fish
				MyApp._textures[Textures.kTexture_FishFinderBigFish.ordinal()].drawAtPoint( (fishx-69)+i+6, (110-25) -fishDepth );
		}
		
		//Draw fish finder Depth
		MyApp.Mygl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// Dividing by 3 undoes the depth scaling, so a depth of 45 is shown as 15 ft.
		String s1 = String.format("%d ft", (int)(MyApp.FishFinderDepth[84]/3.0f));
		MyApp.GameFont.DrawString( fishx-59, 86, s1, 0.7f, 18);
		
		MyApp.Mygl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
    	MyApp._textures[Textures.kTexture_Dash.ordinal()].drawAtPoint( 160, 65 );
    	MyApp._textures[Textures.kTexture_ThrottleBase.ordinal()].drawInRect( 296, 19, 10, 60 );
    	// The throttle handle moves from y 14 at no thrust to y 84 at thrust 100.
    	MyApp._textures[Textures.kTexture_ThrottleHandle.ordinal()].drawAtPoint( 300, (int)(14+MyApp.MyShip.DesiredThrust*70/100) );
    	
    	//Draw steering wheel
    	if ( CurrentWheelRotation > WheelRotation )
		{
			// The wheel moves at most 10 degrees per frame toward the requested angle and is
			// clamped at the target.
			CurrentWheelRotation -= 10;
			if ( CurrentWheelRotation < WheelRotation )
				CurrentWheelRotation = WheelRotation;
		}
		if ( CurrentWheelRotation < WheelRotation )
		{
			CurrentWheelRotation += 10;
			if ( CurrentWheelRotation > WheelRotation )
				CurrentWheelRotation = WheelRotation;
		}
    	
		MyApp.Mygl.glPushMatrix();
		// Rotates the wheel image about the dial centre at (65,65).
		MyApp.Mygl.glTranslatef(65, 65, 0);//Center point of dial
		MyApp.Mygl.glRotatef(CurrentWheelRotation, 0,0,1);
		MyApp._textures[Textures.kTexture_SteeringWheel.ordinal()].drawAtPoint( 0, 0 );
		MyApp.Mygl.glPopMatrix();
	}
	
	//****************************************************************************************
    //* InputHoldMotoring													 *
    //****************************************************************************************	
	void InputHoldMotoring(int positionx,int positiony)
	//-----------------------------------------------
	{
		if ( MyApp.Fading == false )
		{
			//Did I select a menu item ?
			if ( MyApp.PressedMenu == -1 && MyApp.Buttons.SelectedButton != -1 )
			{
				MyApp.PressedMenu = MyApp.Buttons.SelectedButton;
			}
			// The wheel zone spans x 0 to 143. It maps linearly from 45 degrees at the left to -45
			// at the right, so a touch near x 71 centres the wheel. Touching it turns off the
			// autopilot.
			if ( positiony > 337 && positiony < 480 && positionx > 0 && positionx < 143 )
			{
				float r = (float)positionx/143;
				
				WheelRotation = -((90*r)-45);
				Autopilot = false;
			}
			if ( positiony > 389 && positiony < 475 && positionx > 281 && positionx < 321 )
			{
				// The throttle strip maps y 475 to 0 and y 389 to 100, so y 432 gives 50; values
				// below 10 snap to 0.
				float thrust = ((475-positiony)/(float)86)*100;
				if ( thrust < 10 )
					thrust = 0;
				
				MyApp.MyShip.DesiredThrust = thrust;
				Autopilot = false;
				
				float Pitch = 1+0.02f*thrust;
				if (Pitch > 2)
					Pitch = 2;
				if ( Pitch < 0.5 )
					Pitch = 0.5f;

				//Update pitch of stream
				if ( MyApp.MotorStream != -1 )
					MyApp.SoundEngine.setPitch(MyApp.MotorStream, Pitch);
			}
			//Choose a new direction and speed
			else if ( positiony < 319 && positiony > 60 && MyApp.PressedMenu  == -1  )
			{
				// Same tap-to-target mapping as InputMotoring, but the boat position is truncated
				// to int before the offset is added.
				TargetX = (positionx -160 +(int)MyApp.MyShip.Positionx);
				TargetY = (positiony -200 +(int)MyApp.MyShip.Positiony);
				Autopilot = true;
			}
		}
	}
};
