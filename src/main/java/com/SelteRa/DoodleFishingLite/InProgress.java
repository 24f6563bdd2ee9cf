/*
 * Runs a two-button screen: id 0 continues and id 1 abandons. It follows the same press, fade-out,
 * then dispatch pattern as the other menus. Continuing leaves the screen and calls
 * StartFishing(false). Abandoning clears the tournament flag, saves, and returns to the main menu.
 * The click sound plays when the fade ends, not at the moment of the press.
 */
package com.SelteRa.DoodleFishingLite;

import android.opengl.GLES11;

import com.SelteRa.DoodleFishingLite.Common.Sounds;
import com.SelteRa.DoodleFishingLite.Common.States;
import com.SelteRa.DoodleFishingLite.Common.Textures;

public class InProgress
{
	
	public void InputInProgress(int positionx, int positiony)
	{
    	// Presses are ignored while fading, so the pending choice cannot change mid-transition.
    	if (!MyApp.Fading)
    	{
	    	MyApp.PressedMenu=MyApp.Buttons.SelectedButton;
	    	if (MyApp.PressedMenu!=-1)
	    	{
	    		// No sound here; each render case plays the click itself.
	    		MyApp.FadeOut();
	    	}
	    	// Consumes the selection so one tap is handled once.
	    	MyApp.Buttons.SelectedButton=-1;
    	}
	}
    

    public void OnEnterInProgress()
    {
    	MyApp._state=States.kState_InProgress;
    	
        MyApp.LoadTexture(Textures.kTexture_Title.ordinal(),R.drawable.inprogressback);
        MyApp.LoadTexture(Textures.kTexture_Menu1.ordinal(),R.drawable.continuegame);
        MyApp.LoadTexture(Textures.kTexture_Menu1Hi.ordinal(),R.drawable.continuehi);
        MyApp.LoadTexture(Textures.kTexture_Menu2.ordinal(),R.drawable.abandon);
        MyApp.LoadTexture(Textures.kTexture_Menu2Hi.ordinal(),R.drawable.abandonhi);
        
        MyApp.Buttons.RemoveAllButtons();
        
        // Buttons sit at x=32, with id 0 at y=250 and id 1 at y=330.
        int x=32;
        int y=250;
        MyApp.Buttons.CreateButton(Textures.kTexture_Menu1.ordinal(), Textures.kTexture_Menu1Hi.ordinal(), x,y, 0);
        
        x=32;
        y=330;
        MyApp.Buttons.CreateButton(Textures.kTexture_Menu2.ordinal(), Textures.kTexture_Menu2Hi.ordinal(), x,y, 1);
        
    	// Prevents the first dTime from counting texture-loading time.
    	MyApp._lastTime = System.nanoTime();
    	MyApp.PressedMenu=-1;
    	MyApp.FadeIn();
    }
    
    public void OnLeaveInProgress()
    {
        MyApp.Buttons.RemoveAllButtons();
        MyApp.DeleteTexture(Textures.kTexture_Title.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_Menu1.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_Menu1Hi.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_Menu2.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_Menu2Hi.ordinal());
    }
    
    void RenderInProgress()
    {
    	long time=System.nanoTime();
    	// Converts elapsed nanoseconds to seconds for button and fade updates.
    	float dTime=(time-MyApp._lastTime)/1000000000.0f;
    	MyApp._lastTime=time;
    	
        if (MyApp.FadeFinished)
        {
        	// Cleared before the switch so the chosen transition fires only once.
        	MyApp.FadeFinished=false;
        	switch (MyApp.PressedMenu)
        	{
	        	case 0:
		            MyApp.SoundEngine.playSound(Sounds.kSound_Click.ordinal());
	                OnLeaveInProgress();
	                // Passes false, whereas lake selection passes true for its Go button.
	                MyApp.StartFishing(false);
	        		return;
	        	case 1:
		            MyApp.SoundEngine.playSound(Sounds.kSound_Click.ordinal());
	                // The flag is cleared before writeGame, so the saved state already records it
	                // as cleared.
	                MyApp.MyShip.TournamentInProgress=0;
	                MyApp.MySaveGame.writeGame();
	                OnLeaveInProgress();
	                MyApp.MyMainMenu.OnEnterMainMenu();
	        		return;
        	}

        }

        MyApp.Mygl.glDisable (GLES11.GL_BLEND);
        
    	// Draws the opaque background before the buttons.
    	MyApp._textures[Textures.kTexture_Title.ordinal()].drawInRect( 0,0,320,480);
    	
        //Draw the buttons
        MyApp.Buttons.Update(dTime);
        MyApp.Buttons.Draw();
        
        MyApp.UpdateFade(dTime);
    }
    
}
