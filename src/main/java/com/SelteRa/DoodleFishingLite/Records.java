/*
 * Shows the player's five record fish weights over a background, with one back button. It follows
 * the same enter, input, render and leave pattern as the other menus, with the shared state held
 * in MyApp.
 */
package com.SelteRa.DoodleFishingLite;

import javax.microedition.khronos.opengles.GL10;

public class Records
{
	public void InputRecords(int positionx, int positiony)
	{
		//we should be looking out for a possible button click
		if (!MyApp.Fading)
		{
			// A selected button plays a click and starts a fade-out; RenderRecords acts on the
			// press once the fade finishes.
			MyApp.PressedMenu=MyApp.Buttons.SelectedButton;
			if(MyApp.PressedMenu!=-1)
			{
				//play a click sound
				MyApp.SoundEngine.playSound(Common.Sounds.kSound_Click.ordinal());
				MyApp.FadeOut();
			}
			MyApp.Buttons.SelectedButton=-1;
		}
	}
	public void OnEnterRecords()
	{
		MyApp._state=Common.States.kState_Records;
		//load title
		MyApp.LoadTexture(Common.Textures.kTexture_Title.ordinal(),R.drawable.recordsback);
		MyApp.LoadTexture(Common.Textures.kTexture_BackButton.ordinal(),R.drawable.back);
		MyApp.LoadTexture(Common.Textures.kTexture_BackButtonHi.ordinal(),R.drawable.backhi);

		MyApp.Buttons.RemoveAllButtons();
		
		int x=0;
		int y=0;
		
		// The 0 passed last matches case 0 in RenderRecords, which returns to the main menu.
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_BackButton.ordinal(),Common.Textures.kTexture_BackButtonHi.ordinal(),x,y,0);

		//set last time
		MyApp._lastTime = System.nanoTime();
		MyApp.PressedMenu=-1;
		
		MyApp.FadeIn();
	}
	
	public void OnLeaveRecords()
	{
		MyApp.Buttons.RemoveAllButtons();
		MyApp.DeleteTexture(Common.Textures.kTexture_Title.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_BackButton.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_BackButtonHi.ordinal());
	}
	
	void RenderRecords()
	{
		long time = System.nanoTime();
		float dTime = (time - MyApp._lastTime) / 1000000000.0f;
		MyApp._lastTime = time;
		int i=0;

		// The flag is consumed once, and the return skips drawing with the textures that were just
		// deleted.
		if (MyApp.FadeFinished)
		{
			MyApp.FadeFinished=false;
			//check what we need to be fading to past this fade, each menu needs a number.
			switch(MyApp.PressedMenu)
			{
				case 0:
					OnLeaveRecords();
					MyApp.MyMainMenu.OnEnterMainMenu();
					return;
			}
		}
		
		MyApp.Mygl.glDisable(GL10.GL_BLEND);
		//render title
		MyApp._textures[Common.Textures.kTexture_Title.ordinal()].drawInRect(0, 0, 320, 480);

		// Reads RecordFish entries 0 to 4, one row each, from y 300 down in steps of 68: 300, 232,
		// 164, 96 and 28.
		for (i=0;i<5;i++)
		{
			String s1;

			// A weight of 3.5 prints as "  3.50 lbs", a six-character number with two decimals.
			s1=String.format("%6.2f lbs",MyApp.MyShip.RecordFish[i]);

			MyApp.GameFont.DrawString(200, 300-i*68, s1 , 1.0f, 12.0f);
		}

		//render all buttons
		MyApp.Buttons.Update(dTime);
		MyApp.Buttons.Draw();

		MyApp.UpdateFade(dTime);

	}
	
}
