/*
 * Shows one full-screen image until input arrives; any input sets PressedMenu to 0, and once a
 * fade has finished RenderUnlockedLake frees the image and enters the main menu.
 */
package com.SelteRa.DoodleFishingLite;

import javax.microedition.khronos.opengles.GL10;

public class UnlockedLake {
	
	public void InputUnlockedLake(int positionx, int positiony)
	{
		
		// Any touch counts, since there are no buttons, and no fade-out is started here, so
		// leaving waits until FadeFinished is true.
		MyApp.PressedMenu = 0;

	}

	public void OnEnterUnlockedLake()
	{
		MyApp._state = Common.States.kState_UnlockedLake;
		
		MyApp.LoadTexture(Common.Textures.kTexture_Title.ordinal(), R.drawable.unlockedlake);
		MyApp._lastTime = System.nanoTime();
		MyApp.PressedMenu = -1;
		MyApp.FadeIn();							
	}
	
	public void OnLeaveUnlockedLake()
	{
		MyApp.DeleteTexture(Common.Textures.kTexture_Title.ordinal());						
	}

	void RenderUnlockedLake()
	{
				
		float dTime = 0;
		long time = System.nanoTime();
		dTime = (time - MyApp._lastTime) / (1000.0f*1000.0f*1000.0f);
		// Converts nanoseconds to seconds for the fade update.
		MyApp._lastTime = time;
				
		if (MyApp.FadeFinished == true)
		{
			if (MyApp.PressedMenu == 0)
			{
				MyApp.FadeFinished = false;
				OnLeaveUnlockedLake();
				MyApp.MyMainMenu.OnEnterMainMenu();
				return;				
			}			
		}				
		
		MyApp.Mygl.glDisable(GL10.GL_BLEND);		
		
		MyApp._textures[Common.Textures.kTexture_Title.ordinal()].drawInRect(0, 0, 320, 480);		
				
		MyApp.UpdateFade(dTime);
	}	
}
