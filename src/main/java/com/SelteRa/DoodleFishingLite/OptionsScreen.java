/*
 * Runs the options menu, where the player sets the sound and music volumes. Entering loads its
 * textures, makes one back button and starts a fade-in. Touches either select the button or drag
 * one of two volume sliders. Each frame draws the background, the sliders and the buttons, then
 * advances the fade. A button press only starts a fade-out; the render step leaves the screen,
 * saves the game and enters the main menu once MyApp.FadeFinished reports the fade is done.
 */
package com.SelteRa.DoodleFishingLite;

import javax.microedition.khronos.opengles.GL10;

public class OptionsScreen
{
	
	void CreateOptionsButtons()
	{
		// Clears buttons left over from the previous screen so that only the back button can be
		// hit here.
		MyApp.Buttons.RemoveAllButtons();
		
		int x=0;
		int y=0;
		// The 0 passed last matches case 0 in RenderOptionsMenu, which leaves for the main menu.
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_BackButton.ordinal(),Common.Textures.kTexture_BackButtonHi.ordinal(),x,y,0);
	}
	
	public void InputOptionsMenu(int positionx, int positiony)
	{
	    	//we should be looking out for a possible button click
			if (!MyApp.Fading)
				{
				// SelectedButton is -1 when nothing was hit, so only a real selection plays the
				// click and starts the fade.
				MyApp.PressedMenu=MyApp.Buttons.SelectedButton;
				if(MyApp.PressedMenu!=-1)
				{
					//play a click sound
					MyApp.SoundEngine.playSound(Common.Sounds.kSound_Click.ordinal());
					MyApp.FadeOut();
				}
				// Clears the selection so the same press is not handled again on the next touch.
				MyApp.Buttons.SelectedButton=-1;
				}
	}
	
	void SlideOptionsMenu(int positionx, int positiony)
	{
		if (!MyApp.Fading)
		{
			// The touch band runs from x 24 to 300, but the volume maps from x 64 to 248, so
			// touches at either end must be clamped; for example x 156 gives (156-64)/184 = 0.5.
			if (positionx>24 && positionx<300 && positiony>197 && positiony<232)
			{
				//keep the volume between 0 and 1
				MyApp.SoundVolume=(float)(positionx-64)/184.0f;
				if(MyApp.SoundVolume<0.0f){MyApp.SoundVolume=0.0f;}
				if(MyApp.SoundVolume>1.0f){MyApp.SoundVolume=1.0f;}
				
			}
			if (positionx>24 && positionx<300 && positiony>294 && positiony<329)
			{
				//set the music volume in the game
				MyApp.MusicVolume=(float)(positionx-64)/184.0f;
				if(MyApp.MusicVolume<0.0f){MyApp.MusicVolume=0.0f;}
				if(MyApp.MusicVolume>1.0f){MyApp.MusicVolume=1.0f;}
				// The player gets half of the slider value, so a full slider plays music at 0.5.
				if (MyApp.mediaPlayer != null)
					MyApp.mediaPlayer.setVolume(MyApp.MusicVolume*0.5f, MyApp.MusicVolume*0.5f);
			}
		}
	}
	public void OnEnterOptionsMenu()
	{
		
		MyApp._state=Common.States.kState_OptionsMenu;
		//load title
		MyApp.LoadTexture(Common.Textures.kTexture_Title.ordinal(),R.drawable.optionsback);
		MyApp.LoadTexture(Common.Textures.kTexture_BackButton.ordinal(),R.drawable.back);
		MyApp.LoadTexture(Common.Textures.kTexture_BackButtonHi.ordinal(),R.drawable.backhi);
		MyApp.LoadTexture(Common.Textures.kTexture_Slider.ordinal(),R.drawable.slider);

		CreateOptionsButtons();
		//set last time
		MyApp._lastTime = System.nanoTime();
		MyApp.PressedMenu=-1;	
		MyApp.FadeIn();
	}
	
	public void OnLeaveOptionsMenu()
	{
		MyApp.Buttons.RemoveAllButtons();
		MyApp.DeleteTexture(Common.Textures.kTexture_Title.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_BackButton.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_BackButtonHi.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_Slider.ordinal());
		MyApp.MySaveGame.writeGame();
	}
	
	void RenderOptionsMenu()
	{
		long time = System.nanoTime();
		// Nanoseconds are converted to seconds for the button and fade updates.
		float dTime = (time - MyApp._lastTime) / 1000000000.0f;
		MyApp._lastTime = time;

		if (MyApp.FadeFinished)
		{
			// The flag is consumed so that the screen switch runs only once per fade.
			MyApp.FadeFinished=false;
			//check what we need to be fading to past this fade, each menu needs a number.
			switch(MyApp.PressedMenu)
			{
				case 0:
					OnLeaveOptionsMenu();
					MyApp.MyMainMenu.OnEnterMainMenu();
					// Returning skips drawing with the textures that OnLeaveOptionsMenu has just
					// deleted.
					return;
			}
		}
		
		MyApp.Mygl.glDisable(GL10.GL_BLEND);
		//render title
		MyApp._textures[Common.Textures.kTexture_Title.ordinal()].drawInRect(0, 0, 320, 480);
		MyApp.Mygl.glEnable(GL10.GL_BLEND);

		//render slides
		MyApp._textures[Common.Textures.kTexture_Slider.ordinal()].drawAtPoint((int)(64+184.0f*MyApp.SoundVolume), 260);
		MyApp._textures[Common.Textures.kTexture_Slider.ordinal()].drawAtPoint((int)(64+184.0f*MyApp.MusicVolume), 171);

		
		
		
		
		//render all buttons
		MyApp.Buttons.Update(dTime);
		MyApp.Buttons.Draw();

		MyApp.UpdateFade(dTime);
	}
}
