/*
 * Shows a 14-page help viewer. OnEnterTips loads the button textures and the image for
 * CurrentHelpPage, and InputTips turns any button press into a click and a fade-out. Once that
 * fade finishes, RenderTips either returns to the main menu or moves CurrentHelpPage one page back
 * or forward with wrap-around and reloads the page image. Every page image goes into the single
 * Title texture slot, so LoadHelpPage deletes the old one before loading the new. Shared state
 * lives in static MyApp fields.
 */
package com.SelteRa.DoodleFishingLite;

import javax.microedition.khronos.opengles.GL10;

public class Tips {	
	
	/**
	 * Zero-based page index, valid from 0 to 13; it is never reset here, so re-entering shows the
	 * page last viewed.
	 */
	public int CurrentHelpPage;
	
	public void InputTips(int positionx, int positiony)
	{
		if (MyApp.Fading == false)
		{
			MyApp.PressedMenu = MyApp.Buttons.SelectedButton;
			// Every button, including the page arrows, starts a fade-out; the page change itself
			// happens in RenderTips after that fade finishes.
			if (MyApp.PressedMenu != -1)
			{
				MyApp.SoundEngine.playSound(Common.Sounds.kSound_Click.ordinal());
				MyApp.FadeOut();			
			}
			MyApp.Buttons.SelectedButton = -1;						
		}		
	}	
	
	public void LoadHelpPage()
	{
		// Deletes first because every page loads into the same Title slot.
		MyApp.DeleteTexture(Common.Textures.kTexture_Title.ordinal());

		// Index i loads image tips(i+1); an index outside 0 to 13 loads nothing and leaves the
		// slot deleted.
		switch (CurrentHelpPage)
		{
			case 0:
				MyApp.LoadTexture(Common.Textures.kTexture_Title.ordinal(), R.drawable.tips1);	
				break;
			case 1:
				MyApp.LoadTexture(Common.Textures.kTexture_Title.ordinal(), R.drawable.tips2);
				break;
			case 2:
				MyApp.LoadTexture(Common.Textures.kTexture_Title.ordinal(), R.drawable.tips3);
				break;
			case 3:
				MyApp.LoadTexture(Common.Textures.kTexture_Title.ordinal(), R.drawable.tips4);
				break;
			case 4:
				MyApp.LoadTexture(Common.Textures.kTexture_Title.ordinal(), R.drawable.tips5);
				break;			
			case 5:
				MyApp.LoadTexture(Common.Textures.kTexture_Title.ordinal(), R.drawable.tips6);
				break;
			case 6:
				MyApp.LoadTexture(Common.Textures.kTexture_Title.ordinal(), R.drawable.tips7);
				break;
			case 7:
				MyApp.LoadTexture(Common.Textures.kTexture_Title.ordinal(), R.drawable.tips8);
				break;
			case 8:
				MyApp.LoadTexture(Common.Textures.kTexture_Title.ordinal(), R.drawable.tips9);
				break;
			case 9:
				MyApp.LoadTexture(Common.Textures.kTexture_Title.ordinal(), R.drawable.tips10);
				break;
			case 10:
				MyApp.LoadTexture(Common.Textures.kTexture_Title.ordinal(), R.drawable.tips11);
				break;
			case 11:
				MyApp.LoadTexture(Common.Textures.kTexture_Title.ordinal(), R.drawable.tips12);
				break;		
			case 12:
				MyApp.LoadTexture(Common.Textures.kTexture_Title.ordinal(), R.drawable.tips13);
				break;		
			case 13:
				MyApp.LoadTexture(Common.Textures.kTexture_Title.ordinal(), R.drawable.tips14);
				break;		
		}		
	}
	
	public void OnEnterTips()
	{
		MyApp._state = Common.States.kState_Tips;

		MyApp.LoadTexture(Common.Textures.kTexture_Title.ordinal(), R.drawable.tips1);
		MyApp.LoadTexture(Common.Textures.kTexture_BackButton.ordinal(), R.drawable.back);
		MyApp.LoadTexture(Common.Textures.kTexture_BackButtonHi.ordinal(), R.drawable.backhi);
		MyApp.LoadTexture(Common.Textures.kTexture_PrevButton.ordinal(), R.drawable.prev);
		MyApp.LoadTexture(Common.Textures.kTexture_PrevButtonHi.ordinal(), R.drawable.prevhi);
		MyApp.LoadTexture(Common.Textures.kTexture_NextButton.ordinal(), R.drawable.next);
		MyApp.LoadTexture(Common.Textures.kTexture_NextButtonHi.ordinal(), R.drawable.nexthi);
		
		// Deletes the tips1 image loaded above and loads the page for CurrentHelpPage in its
		// place.
		LoadHelpPage();
						
		MyApp.Buttons.RemoveAllButtons();		
		int x=0; int y=0;
		
		// Ids 0 back, 1 prev and 2 next are the values the switch in RenderTips acts on.
		x=0;y=0; MyApp.Buttons.CreateButton(Common.Textures.kTexture_BackButton.ordinal(), Common.Textures.kTexture_BackButtonHi.ordinal(), x, y, 0);	
		
		x=0;y=403; MyApp.Buttons.CreateButton(Common.Textures.kTexture_PrevButton.ordinal(), Common.Textures.kTexture_PrevButtonHi.ordinal(), x, y, 1);
		x=209;y=403; MyApp.Buttons.CreateButton(Common.Textures.kTexture_NextButton.ordinal(), Common.Textures.kTexture_NextButtonHi.ordinal(), x, y, 2);

		// Resets the frame clock so the first dTime does not include loading time.
		MyApp._lastTime = System.nanoTime();			
		MyApp.PressedMenu = -1;				
		MyApp.FadeIn();							
	}
	
	public void OnLeaveTips()
	{
		MyApp.Buttons.RemoveAllButtons();
		
		MyApp.DeleteTexture(Common.Textures.kTexture_Title.ordinal());		
		MyApp.DeleteTexture(Common.Textures.kTexture_BackButton.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_BackButtonHi.ordinal());		
		
		MyApp.DeleteTexture(Common.Textures.kTexture_PrevButton.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_PrevButtonHi.ordinal());		
		MyApp.DeleteTexture(Common.Textures.kTexture_NextButton.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_NextButtonHi.ordinal());		
	}					
	
	void RenderTips()
	{
		float dTime = 0;
		long time = System.nanoTime();
		dTime = (time - MyApp._lastTime) / (1000.0f*1000.0f*1000.0f);
		MyApp._lastTime = time;	
				
		if (MyApp.FadeFinished == true)
		{
			MyApp.FadeFinished = false;
			
			switch (MyApp.PressedMenu)
			{
				case 0:					
					OnLeaveTips();					
					MyApp.MyMainMenu.OnEnterMainMenu();
					return;
										
				case 1:
					// Wraps backward: from page 0 it goes to 13, the last of the 14 pages.
					CurrentHelpPage--;
					if (CurrentHelpPage < 0)
					{
						CurrentHelpPage = 13;
					}	
					LoadHelpPage();					
					return;							
					
				case 2:
					// Wraps forward: 13 goes back to 0.
					CurrentHelpPage++;
					if (CurrentHelpPage > 13)
					{
						CurrentHelpPage = 0;
					}	
					LoadHelpPage();					
					return;
				
				default:
					break;
			}						
		}				
		
		MyApp.Mygl.glDisable(GL10.GL_BLEND);		
		
		// Drawn at the screen's middle point (160, 240), not stretched over 0, 0, 320, 480 as the
		// other screens do.
		MyApp._textures[Common.Textures.kTexture_Title.ordinal()].drawAtPoint(160, 240);	
		
		MyApp.Buttons.Update(dTime);
		MyApp.Buttons.Draw();	
				
		// page numbers
		String text = String.format("%d / 14", CurrentHelpPage+1);		
		// CurrentHelpPage is zero-based, so index 0 shows as "1 / 14".
		MyApp.GameFont.DrawString(130, 40, text, 0.75f, 12.0f);
		
		MyApp.UpdateFade(dTime);
	}
}
