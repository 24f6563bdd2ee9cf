/*
 * Runs the tackle box screen, where the player steps through six lure images and then returns to
 * the in-game menu. OnEnterTackleBox loads the current lure and the button textures, registers
 * four buttons with ids 0 to 3 and fades in. InputTackleBox stores the pressed id in
 * MyApp.PressedMenu and starts a fade out. RenderTackleBox, run each frame, acts on that id once
 * MyApp.FadeFinished is set, then draws the lure and updates the buttons and the fade. All state
 * lives on MyApp and MyApp.MyShip, and CurrentLure selects both the lure texture loaded and the
 * slot drawn.
 */
package com.SelteRa.DoodleFishingLite;

import javax.microedition.khronos.opengles.GL10;

import com.SelteRa.DoodleFishingLite.Common.Sounds;
import com.SelteRa.DoodleFishingLite.Common.States;
import com.SelteRa.DoodleFishingLite.Common.Textures;

public class TackleBox {
		
	/**
	 * Deletes only the texture for the current CurrentLure, so it must run before CurrentLure
	 * changes; a value outside 0 to 5 matches no case and deletes nothing.
	 */
	void FreeLure()
	{
		switch(MyApp.MyShip.CurrentLure)
		{
		case 0:
		MyApp.DeleteTexture(Textures.kTexture_Lure1.ordinal());
		break;
		case 1:
		MyApp.DeleteTexture(Textures.kTexture_Lure2.ordinal());
		break;
		case 2:
		MyApp.DeleteTexture(Textures.kTexture_Lure3.ordinal());
		break;
		case 3:
		MyApp.DeleteTexture(Textures.kTexture_Lure4.ordinal());
		break;
		case 4:
		MyApp.DeleteTexture(Textures.kTexture_Lure5.ordinal());
		break;
		case 5:
		MyApp.DeleteTexture(Textures.kTexture_Lure6.ordinal());
		break;
		}
	}
	
	/**
	 * Counterpart of FreeLure: loads the drawable for CurrentLure into that lure's texture slot,
	 * which RenderTackleBox then draws.
	 */
	void LoadLure()
	{
		switch(MyApp.MyShip.CurrentLure)
		{
		case 0:
		MyApp.LoadTexture(Textures.kTexture_Lure1.ordinal(), R.drawable.lure1);
		break;
		case 1:
		MyApp.LoadTexture(Textures.kTexture_Lure2.ordinal(), R.drawable.lure2);
		break;
		case 2:
		MyApp.LoadTexture(Textures.kTexture_Lure3.ordinal(), R.drawable.lure3);
		break;
		case 3:
		MyApp.LoadTexture(Textures.kTexture_Lure4.ordinal(), R.drawable.lure4);
		break;
		case 4:
		MyApp.LoadTexture(Textures.kTexture_Lure5.ordinal(), R.drawable.lure5);
		break;
		case 5:
		MyApp.LoadTexture(Textures.kTexture_Lure6.ordinal(), R.drawable.lure6);
		break;
		}
	}
	
	public void InputTackleBox(int positionx,int positiony)
	{
		// Presses are ignored while a fade runs, so a second press cannot overwrite PressedMenu
		// before RenderTackleBox has acted on it.
		if(!MyApp.Fading)
		{
			MyApp.PressedMenu = MyApp.Buttons.SelectedButton;
			// Prev (2) and next (3) also only start a fade out; the lure is swapped in
			// RenderTackleBox once that fade finishes.
			if(MyApp.PressedMenu>1)
			{
				MyApp.SoundEngine.playSound(Sounds.kSound_Click.ordinal());
				MyApp.FadeOut();
			}
			//when we press back
			if(MyApp.PressedMenu==0)
			{
				MyApp.SoundEngine.playSound(Sounds.kSound_Click.ordinal());
				MyApp.FadeOut();
			}
			//when we press go
			if(MyApp.PressedMenu==1)
			{
				MyApp.SoundEngine.playSound(Sounds.kSound_SpinnerRattle.ordinal());
				MyApp.FadeOut();
			}
			
			// Cleared so the same press is not read again on the next input.
			MyApp.Buttons.SelectedButton=-1;
		}
	}
	
	public void OnEnterTackleBox()
	{
		MyApp._state = States.kState_TackleBox;
		
		LoadLure();
		
		MyApp.LoadTexture(Textures.kTexture_Title.ordinal(),R.drawable.gamemenuback);
		MyApp.LoadTexture(Textures.kTexture_BackButton.ordinal(),R.drawable.back);
		MyApp.LoadTexture(Textures.kTexture_BackButtonHi.ordinal(),R.drawable.backhi);
		
		MyApp.LoadTexture(Textures.kTexture_GoButton.ordinal(),R.drawable.use);
		MyApp.LoadTexture(Textures.kTexture_GoButtonHi.ordinal(),R.drawable.usehi);
		
		MyApp.LoadTexture(Textures.kTexture_PrevButton.ordinal(),R.drawable.prev);
		MyApp.LoadTexture(Textures.kTexture_PrevButtonHi.ordinal(),R.drawable.prevhi);
		
		MyApp.LoadTexture(Textures.kTexture_NextButton.ordinal(),R.drawable.next);
		MyApp.LoadTexture(Textures.kTexture_NextButtonHi.ordinal(),R.drawable.nexthi);
		
		MyApp.Buttons.RemoveAllButtons();
		int x;
		int y;
		 
		// The last argument is the button id that InputTackleBox reads back and RenderTackleBox
		// switches on: 0 back, 1 use, 2 prev, 3 next.
		x = 0;y=0;
		MyApp.Buttons.CreateButton(Textures.kTexture_BackButton.ordinal(),Textures.kTexture_BackButtonHi.ordinal(),x,y,0);
		x = 105;y=403;
		MyApp.Buttons.CreateButton(Textures.kTexture_GoButton.ordinal(),Textures.kTexture_GoButtonHi.ordinal(),x,y,1);
		x = 0;y=403;
		MyApp.Buttons.CreateButton(Textures.kTexture_PrevButton.ordinal(),Textures.kTexture_PrevButtonHi.ordinal(),x,y,2);
		x = 209;y=403;
		MyApp.Buttons.CreateButton(Textures.kTexture_NextButton.ordinal(),Textures.kTexture_NextButtonHi.ordinal(),x,y,3);
		
		// Restarts the frame clock so the first dTime in RenderTackleBox does not include the time
		// spent loading textures.
		MyApp._lastTime = System.nanoTime();
		// With -1, a finished fade falls to the default case in RenderTackleBox until a button is
		// pressed.
		MyApp.PressedMenu=-1;
		MyApp.FadeIn();
		
	}
	
	public void OnLeaveTackleBox()
	{
		MyApp.Buttons.RemoveAllButtons();
        MyApp.DeleteTexture(Textures.kTexture_Title.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_BackButton.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_BackButtonHi.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_GoButton.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_GoButtonHi.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_PrevButton.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_PrevButtonHi.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_NextButton.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_NextButtonHi.ordinal());
	}
	
	void RenderTackleBox()
	{
		long time = System.nanoTime();
		// Nanoseconds to seconds, e.g. 16,666,667 ns gives about 0.0167 s.
		float dTime = (float)(time-MyApp._lastTime) / 1000000000.0f;
		MyApp._lastTime = time;
		
		if(MyApp.FadeFinished)
		{
			// Cleared first so the chosen action runs only once per fade.
			MyApp.FadeFinished = false;
			switch(MyApp.PressedMenu)
			{
				case 0:
					OnLeaveTackleBox();
					MyApp.MyInGameMenu.OnEnterInGameMenu();
					return;
				
				case 1:
					OnLeaveTackleBox();
					MyApp.MyInGameMenu.OnEnterInGameMenu();
					return;
				
				case 2:
					// Fading stays true during the swap, so InputTackleBox ignores presses while
					// the lure texture is being replaced.
					MyApp.Fading = true;
					FreeLure();
					// Wraps backwards: lure 0 goes to -1 and is set to 5.
					MyApp.MyShip.CurrentLure--;
					if (MyApp.MyShip.CurrentLure<0)
					{
						MyApp.MyShip.CurrentLure=5;
					}
					LoadLure();	
					MyApp.Fading = false;
					return;
				
				case 3:
					MyApp.Fading = true;
					FreeLure();
					// Wraps forwards: lure 5 goes to 6 and is set to 0.
					MyApp.MyShip.CurrentLure++;	
					if (MyApp.MyShip.CurrentLure>5)
					{
						MyApp.MyShip.CurrentLure=0;
					}
					LoadLure();
					MyApp.Fading = false;
					return;
				
				default:
				break;
			}
		}
		
		MyApp.Mygl.glDisable(GL10.GL_BLEND);
		// The slot is the ordinal of kTexture_Lure1 plus CurrentLure, e.g. lure 2 draws slot
		// Lure1+2, stretched over the 320x480 area.
		MyApp._textures[Textures.kTexture_Lure1.ordinal()+MyApp.MyShip.CurrentLure].drawInRect(0,0,320,480);
		
		MyApp.Buttons.Update(dTime);
		
		MyApp.Buttons.Draw();
		
		MyApp.UpdateFade(dTime);
		
	}

}
