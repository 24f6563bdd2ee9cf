/*
 * Runs the play-mode choice screen with the same pattern as the main menu. OnEnterModeSelection
 * loads textures and builds Back (0), Just for fun (1) and Tournament (2). InputModeSelection
 * records the pressed id and starts a fade-out. Each frame, RenderModeSelection waits for that
 * fade to finish, sets MyApp.GameMode, and hands off to lake selection, time limit or the main
 * menu, leaving through OnLeaveModeSelection.
 */
package com.SelteRa.DoodleFishingLite;

import javax.microedition.khronos.opengles.GL10;

public class ModeSelection {
	
 

	
	/**
	 * Ignored while fading, and SelectedButton is reset so a press is handled once.
	 */
	public void InputModeSelection(int x, int y)
	{
			if (!MyApp.Fading)
			{
				MyApp.PressedMenu=MyApp.Buttons.SelectedButton;
				if (MyApp.PressedMenu!=-1)
				{
					MyApp.FadeOut();
				}
				
				MyApp.Buttons.SelectedButton=-1;
				
			}
	}
	
	


	
			
	/**
	 * Loads the mode background into the kTexture_Title slot that OnLeaveMainMenu freed.
	 */
	public void OnEnterModeSelection()
	{

		MyApp._state=Common.States.kState_ModeSelection;
		
	
		//Load the mode textures
		MyApp.LoadTexture(Common.Textures.kTexture_Title.ordinal(), R.drawable.modeselectionback);
		
		MyApp.LoadTexture(Common.Textures.kTexture_BackButton.ordinal(), R.drawable.back);
		MyApp.LoadTexture(Common.Textures.kTexture_BackButtonHi.ordinal(), R.drawable.backhi);
	

		MyApp.LoadTexture(Common.Textures.kTexture_GoButton.ordinal(), R.drawable.justforfun);
		MyApp.LoadTexture(Common.Textures.kTexture_GoButtonHi.ordinal(), R.drawable.justforfunhi);
		
		MyApp.LoadTexture(Common.Textures.kTexture_PrevButton.ordinal(), R.drawable.tournament);
		MyApp.LoadTexture(Common.Textures.kTexture_PrevButtonHi.ordinal(), R.drawable.tournamenthi);
		
		
		MyApp.LoadTexture(Common.Textures.kTexture_Menu1.ordinal(), R.drawable.fishaphoto);
		MyApp.LoadTexture(Common.Textures.kTexture_Menu1Hi.ordinal(), R.drawable.fishaphotohi);
		


		// Back sits at the top left (32,0), and the two mode buttons sit in a column at x=32,
		// y=220 and y=290.
		MyApp.Buttons.RemoveAllButtons();
		int x=32;
		int y=0;
		
		
		//Menu back
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_BackButton.ordinal(), Common.Textures.kTexture_BackButtonHi.ordinal(), x , y, 0);
		
		
		
		 x=32;
		 y=220;
		
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_GoButton.ordinal(), Common.Textures.kTexture_GoButtonHi.ordinal(), x , y, 1);//Just for fun
		
		 x=32;
		 y=290;
		
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_PrevButton.ordinal(), Common.Textures.kTexture_PrevButtonHi.ordinal(), x , y, 2);//Tournament

		
		


		// Resets the timer so the first frame's dTime excludes the loading time, and clears any
		// earlier press.
		MyApp._lastTime=System.nanoTime();
		MyApp.PressedMenu=-1;
	    MyApp.FadeIn();
	    
	}
	
	/**
	 * Must run before the next screen's OnEnter, which may reload the same texture slots.
	 */
	public void OnLeaveModeSelection()
	{
		MyApp.Buttons.RemoveAllButtons();
		
		//Delete the mode selection textures
		
		
		MyApp.DeleteTexture(Common.Textures.kTexture_Title.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_BackButton.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_BackButtonHi.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_GoButton.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_GoButtonHi.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_PrevButton.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_PrevButtonHi.ordinal());
		
							
	}
	
	
	
	void RenderModeSelection()
	{
		long time=System.nanoTime();
		float dTime=(time-MyApp._lastTime)/ (1000000000.0f);
		MyApp._lastTime=time;
	
		// Presses act once, after the fade-out ends; FadeFinished is cleared first.
		if(MyApp.FadeFinished)
		{
		
			MyApp.FadeFinished=false;
			switch(MyApp.PressedMenu)
			{
				
				
			// GameMode is set before the next screen's OnEnter runs: 0 for Just for fun, 1 for
			// Tournament.
			case 1:
				 MyApp.SoundEngine.playSound(Common.Sounds.kSound_Practice.ordinal());
				 MyApp.GameMode=0;
				 OnLeaveModeSelection();
					MyApp.MyLakeSelection.OnEnterLakeSelection();
				return;
			case 2:
			{
				MyApp.GameMode=1;
				 OnLeaveModeSelection();
				
		     	MyApp.MyTimeLimit.OnEnterTimeLimit();
				
			}
				
				return;
			case 3:
				MyApp.SoundEngine.playSound(Common.Sounds.kSound_Click.ordinal());
				 MyApp.GameMode=2;
				 OnLeaveModeSelection();
					MyApp.MyMainMenu.OnEnterMainMenu();
				return;
			case 0:
				MyApp.SoundEngine.playSound(Common.Sounds.kSound_Click.ordinal());
				OnLeaveModeSelection();
				MyApp.MyMainMenu.OnEnterMainMenu();
			return;
			
				
			}
		}
		
		
		
		MyApp.Mygl.glDisable(GL10.GL_BLEND);
		// The background fills the 320x480 screen with blending off, before the buttons are drawn
		// over it.
		MyApp._textures[Common.Textures.kTexture_Title.ordinal()].drawInRect(0, 0, 320, 480);
	
	
		
		MyApp.Buttons.Update(dTime);
		MyApp.Buttons.Draw();
	
		MyApp.UpdateFade(dTime);

	   
		

	}

	
	
}
