/*
 * Shows a splash image for about three seconds and loads the game's textures and sounds behind it.
 * It then fades out to the in-progress tournament screen or to the main menu. Input is ignored on
 * this screen.
 */
package com.SelteRa.DoodleFishingLite;

import javax.microedition.khronos.opengles.GL10;

public class RPGSplash
{
	float DelayTimer=0.0f;
	boolean GameLoaded=false;
	int TimesRendered=0;
	
	public void InputSplashMenu(int positionx, int positiony)
	{
	}
	
	public void OnEnterSplashMenu()
	{
		MyApp._state=Common.States.kState_SplashMenu;

		//load title
		MyApp.LoadTexture(Common.Textures.kTexture_Credits.ordinal(),R.drawable.rpgsplash);

		MyApp._lastTime = System.nanoTime();
		MyApp.PressedMenu=-1;
		GameLoaded=false;

		// This counts down in seconds, using the dTime from RenderSplashMenu.
		DelayTimer=3.0f;
	}
	
	public void OnLeaveSplashMenu()
	{
		MyApp.DeleteTexture(Common.Textures.kTexture_Credits.ordinal());
		LoadGame();
	}
	
	public void LoadGame()
	{
		if (!GameLoaded)
		{
			//load all textures
			MyApp.LoadTextures();
			//load all sounds from list
			MyApp.LoadSounds();
			GameLoaded=true;
		}
	}
	
	void RenderSplashMenu()
	{
		long time = System.nanoTime();
		float dTime = (time - MyApp._lastTime) / 1000000000.0f;
		MyApp._lastTime = time;
		
		// PressedMenu becomes 0 only when the delay runs out, so the switch waits for that fade.
		if (MyApp.FadeFinished && MyApp.PressedMenu==0)
		{
			MyApp.FadeFinished=false;
			OnLeaveSplashMenu();
			if (MyApp.MyShip.TournamentInProgress==1)
				MyApp.MyInProgress.OnEnterInProgress();
			else
				MyApp.MyMainMenu.OnEnterMainMenu();
		}
		else
		{
			if (DelayTimer>0.0f)
			{
				DelayTimer-=dTime;
				if (DelayTimer<0.0f)
				{
					MyApp.FadeOut();
					MyApp.PressedMenu=0;
				}
			}
			MyApp.Mygl.glDisable(GL10.GL_BLEND);
			//render title
			MyApp._textures[Common.Textures.kTexture_Credits.ordinal()].drawInRect(0, 0, 320, 480);
			MyApp.UpdateFade(dTime);
			TimesRendered++;
			// Loading waits until more than five frames have rendered, so the splash is shown
			// first. GameLoaded keeps the load to one run, even though OnLeaveSplashMenu also
			// calls LoadGame.
			if (TimesRendered>5)
			{
				LoadGame();
			}
		}
	}
}
