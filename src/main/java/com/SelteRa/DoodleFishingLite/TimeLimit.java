/*
 * Runs the time-limit screen, where the player picks a limit in steps of 5 before going on.
 * OnEnterTimeLimit loads the textures, builds four buttons with ids 0 to 3 and resets the limit.
 * InputTimeLimit turns the selected button id into a fade-out or a change of MyApp.TimeLimit.
 * RenderTimeLimit draws each frame and, once a fade has finished, acts on PressedMenu, leaving
 * through OnLeaveTimeLimit, which frees the same textures that entering loaded. All shared state
 * lives in static MyApp fields used by the other screens too.
 */
package com.SelteRa.DoodleFishingLite;

import javax.microedition.khronos.opengles.GL10;

public class TimeLimit {
	
	public void InputTimeLimit(int positionx, int positiony)
	{
		// Input is ignored while a fade runs, so PressedMenu keeps the id that started the fade
		// until RenderTimeLimit reads it.
		if (MyApp.Fading == false)
		{
			MyApp.PressedMenu = MyApp.Buttons.SelectedButton;
			// Ids 0 (back) and 1 (go) only start a fade-out; the screen change itself happens in
			// RenderTimeLimit once FadeFinished is true.
			if (MyApp.PressedMenu == 0)
			{
				MyApp.FadeOut();
			}
			
			if (MyApp.PressedMenu == 1)	
			{
				MyApp.FadeOut();			
			}
			
			if (MyApp.PressedMenu == 2)
			{
				// Steps down by 5 but never below 5: 10 becomes 5, and 5 stays 5; the click sound
				// plays either way.
				if (MyApp.TimeLimit > 5)
				{
					MyApp.TimeLimit-=5;
				}
				MyApp.SoundEngine.playSound(Common.Sounds.kSound_Click.ordinal());				
			}
			
			if (MyApp.PressedMenu == 3)
			{
				// Steps up by 5 to at most 60: 55 becomes 60, and 60 stays 60.
				if (MyApp.TimeLimit < 60)
				{
					MyApp.TimeLimit+=5;
				}
				MyApp.SoundEngine.playSound(Common.Sounds.kSound_Click.ordinal());				
			}
			
			// Clears the selection so the same press is not handled again on the next input call.
			MyApp.Buttons.SelectedButton = -1;						
		}		
	}	
	
	public void OnEnterTimeLimit()
	{
		MyApp._state = Common.States.kState_TimeLimit;

		MyApp.LoadTexture(Common.Textures.kTexture_Title.ordinal(), R.drawable.timelimitback);
		MyApp.LoadTexture(Common.Textures.kTexture_BackButton.ordinal(), R.drawable.back);
		MyApp.LoadTexture(Common.Textures.kTexture_BackButtonHi.ordinal(), R.drawable.backhi);
		MyApp.LoadTexture(Common.Textures.kTexture_GoButton.ordinal(), R.drawable.go);
		MyApp.LoadTexture(Common.Textures.kTexture_GoButtonHi.ordinal(), R.drawable.gohi);
		MyApp.LoadTexture(Common.Textures.kTexture_PrevButton.ordinal(), R.drawable.prev);
		MyApp.LoadTexture(Common.Textures.kTexture_PrevButtonHi.ordinal(), R.drawable.prevhi);
		MyApp.LoadTexture(Common.Textures.kTexture_NextButton.ordinal(), R.drawable.next);
		MyApp.LoadTexture(Common.Textures.kTexture_NextButtonHi.ordinal(), R.drawable.nexthi);
		
		MyApp.Buttons.RemoveAllButtons();		
		int x=0; int y=0;
		
		// The last argument is the id that comes back through SelectedButton: 0 back, 1 go, 2
		// prev, 3 next, matching the checks in InputTimeLimit and RenderTimeLimit.
		x=0;y=0; MyApp.Buttons.CreateButton(Common.Textures.kTexture_BackButton.ordinal(), Common.Textures.kTexture_BackButtonHi.ordinal(), x, y, 0);	
		
		x=105;y=403; MyApp.Buttons.CreateButton(Common.Textures.kTexture_GoButton.ordinal(), Common.Textures.kTexture_GoButtonHi.ordinal(), x, y, 1);
		x=0;y=403; MyApp.Buttons.CreateButton(Common.Textures.kTexture_PrevButton.ordinal(), Common.Textures.kTexture_PrevButtonHi.ordinal(), x, y, 2);
		x=209;y=403; MyApp.Buttons.CreateButton(Common.Textures.kTexture_NextButton.ordinal(), Common.Textures.kTexture_NextButtonHi.ordinal(), x, y, 3);

		// Resets the frame clock so the first dTime does not include time spent loading or on the
		// previous screen.
		MyApp._lastTime = System.nanoTime();			
		MyApp.PressedMenu = -1;				
		MyApp.FadeIn();				
	
		// Set on every entry, so a value chosen on an earlier visit is not kept.
		MyApp.TimeLimit = 15;		
	}
	
	public void OnLeaveTimeLimit()
	{		
		MyApp.Buttons.RemoveAllButtons();
		
		MyApp.DeleteTexture(Common.Textures.kTexture_Title.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_BackButton.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_BackButtonHi.ordinal());		
		MyApp.DeleteTexture(Common.Textures.kTexture_GoButton.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_GoButtonHi.ordinal());		
		MyApp.DeleteTexture(Common.Textures.kTexture_PrevButton.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_PrevButtonHi.ordinal());				
		MyApp.DeleteTexture(Common.Textures.kTexture_NextButton.ordinal());		
		MyApp.DeleteTexture(Common.Textures.kTexture_NextButtonHi.ordinal());				
	}					
	
	void RenderTimeLimit()
	{
				
		float dTime = 0;
		long time = System.nanoTime();
		// Nanoseconds to seconds: a gap of 16,666,667 ns gives about 0.0167.
		dTime = (time - MyApp._lastTime) / (1000.0f*1000.0f*1000.0f);
		MyApp._lastTime = time;	
				
		if (MyApp.FadeFinished == true)
		{
			MyApp.FadeFinished = false;
			
			// Case 2 returns without drawing or advancing the fade this frame; ids 3 and -1 fall
			// through to normal drawing.
			switch (MyApp.PressedMenu)
			{
				case 1:					
					MyApp.SoundEngine.playSound(Common.Sounds.kSound_Click.ordinal());									
					OnLeaveTimeLimit();					
					// Stores the limit times 60, so 15 becomes 900.
					MyApp.MyShip.Stat_TimeLeft = MyApp.TimeLimit * 60;
					MyApp.MyLakeSelection.OnEnterLakeSelection();
					return;
				case 0:					
					MyApp.SoundEngine.playSound(Common.Sounds.kSound_Click.ordinal());									
					OnLeaveTimeLimit();					
					MyApp.MyModeSelection.OnEnterModeSelection();
					return;
				case 2:
					return;
				default:
					break;
			}						
		}				
		
		// Blending is off for the opaque full-screen background and back on for the text and
		// buttons drawn over it.
		MyApp.Mygl.glDisable(GL10.GL_BLEND);		
		
		MyApp._textures[Common.Textures.kTexture_Title.ordinal()].drawInRect(0, 0, 320, 480);		
		MyApp.Mygl.glEnable(GL10.GL_BLEND);
		
		// centered horizontally on the 320 pixel wide screen
		String text = String.format("%d minutes", MyApp.TimeLimit);
		int len = text.length();
		// Assumes 16 pixels per character: "15 minutes" has 10 characters, 160 pixels wide, so x =
		// 160 - 80 = 80.
		MyApp.GameFont.DrawString((int)(160.0f - ((16.0f * (float)len * 1.0f)/2.0f)), 175, text, 1.0f, 16.0f);
		
		MyApp.Buttons.Update(dTime);
		MyApp.Buttons.Draw();	

		MyApp.UpdateFade(dTime);
	}
}
