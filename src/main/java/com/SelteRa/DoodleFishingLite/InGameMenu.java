/*
 * Runs the in-game menu screen. Entering it saves the game, loads a background and three button
 * image pairs, and creates buttons with ids 4, 3 and 0. Input only records which button was
 * pressed and starts a fade-out. The render pass acts on that choice once MyApp.FadeFinished is
 * set. Every exit path calls OnLeaveInGameMenu before entering the next screen, which releases the
 * textures that entry loaded.
 */
package com.SelteRa.DoodleFishingLite;

import android.opengl.GLES11;

import com.SelteRa.DoodleFishingLite.Common.Sounds;
import com.SelteRa.DoodleFishingLite.Common.States;
import com.SelteRa.DoodleFishingLite.Common.Textures;

public class InGameMenu 
{

    public void InputInGameMenu(int positionx, int positiony)
    {
    	// Input is ignored while a fade runs, so a second tap cannot overwrite PressedMenu while a
    	// transition is under way.
    	if (!MyApp.Fading)
    	{
	    	// A value of -1 means no button was hit. Any other value is an id passed to
	    	// CreateButton below (4, 3 or 0).
	    	MyApp.PressedMenu=MyApp.Buttons.SelectedButton;
	    	if (MyApp.PressedMenu!=-1)
	    	{
	            MyApp.SoundEngine.playSound(Sounds.kSound_Click.ordinal());
	            MyApp.FadeOut();
	    	}
	        // Clearing the selection consumes the press, so the next input event does not read the
	        // same button again.
	        MyApp.Buttons.SelectedButton=-1;
    	}
    }
    
    public void OnEnterInGameMenu()
    {
    	MyApp._state=States.kState_InGameMenu;
        MyApp.MySaveGame.writeGame();
        MyApp.LoadTexture(Textures.kTexture_Title.ordinal(),R.drawable.gamemenuback);
        MyApp.LoadTexture(Textures.kTexture_Menu1.ordinal(),R.drawable.endtrip);
        MyApp.LoadTexture(Textures.kTexture_Menu1Hi.ordinal(),R.drawable.endtriphi);

        MyApp.LoadTexture(Textures.kTexture_Menu4.ordinal(),R.drawable.tacklebox);
        MyApp.LoadTexture(Textures.kTexture_Menu4Hi.ordinal(),R.drawable.tackleboxhi);
        
        MyApp.LoadTexture(Textures.kTexture_Menu5.ordinal(),R.drawable.resume);
        MyApp.LoadTexture(Textures.kTexture_Menu5Hi.ordinal(),R.drawable.resumehi);
        
        MyApp.Buttons.RemoveAllButtons();
        
        // All buttons share x=32 and are spaced 80 apart: id 4 at y=210, id 3 at y=290, id 0 at
        // y=370.
        int x=32;
        int y=210;
        MyApp.Buttons.CreateButton(Textures.kTexture_Menu5.ordinal(), Textures.kTexture_Menu5Hi.ordinal(), x,y, 4);
        
        y+=80;
        MyApp.Buttons.CreateButton(Textures.kTexture_Menu4.ordinal(), Textures.kTexture_Menu4Hi.ordinal(), x,y, 3);
        
        y+=80;
        MyApp.Buttons.CreateButton(Textures.kTexture_Menu1.ordinal(), Textures.kTexture_Menu1Hi.ordinal(), x,y, 0);
        
    	// Resetting the timestamp keeps the first frame's dTime from including the time spent
    	// saving and loading textures.
    	MyApp._lastTime = System.nanoTime();
    	// With -1 no switch case matches, so rendering just draws until a press sets an id.
    	MyApp.PressedMenu=-1;
    	MyApp.FadeIn();
    }
    
    public void OnLeaveInGameMenu()
    {
        MyApp.Buttons.RemoveAllButtons();
        MyApp.DeleteTexture(Textures.kTexture_Title.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_Menu1.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_Menu1Hi.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_Menu4.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_Menu4Hi.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_Menu5.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_Menu5Hi.ordinal());

    }
    
	void RenderInGameMenu()
	{
		
    	long time=System.nanoTime();
    	// Converts nanoseconds to seconds; for example, 16,666,667 ns gives about 0.0167 s.
    	float dTime=(time-MyApp._lastTime)/1000000000.0f;
    	MyApp._lastTime=time;
    	
        // A choice is acted on only after the fade-out ends. FadeFinished is cleared first so the
        // transition runs once.
        if (MyApp.FadeFinished)
        {
        	MyApp.FadeFinished=false;
        	switch (MyApp.PressedMenu)
        	{
	        	case 0:
	                // The tournament flag is cleared before either branch. GameMode 1 goes to
	                // results; other modes save and return to the main menu, and Level is freed
	                // unless GameMode is 2.
	                MyApp.MyShip.TournamentInProgress=0;
	                OnLeaveInGameMenu();
	                if (MyApp.GameMode==1)
	                {
	                	MyApp.MyResults.OnEnterResults();
	                }
	                else
	                {
	                	MyApp.MySaveGame.writeGame();
	                   	if(MyApp.GameMode!=2)
		                	MyApp.Level.Free();
	                    
	                	MyApp.MyMainMenu.OnEnterMainMenu();	
	                }
	        		return;
	        	// Ids 1 and 2 are never created on this screen. Returning here only skips drawing
	        	// for one frame.
	        	case 1:
	        		return;
	        	case 2:
	        		return;
	        	case 3:
	        		
	                OnLeaveInGameMenu();
	                MyApp.MyTackleBox.OnEnterTackleBox();
	        		return;

	        	case 4:
	        		
		            OnLeaveInGameMenu();
		            // LastCastMode picks the screen to resume: fishing when true, motoring
		            // otherwise.
		            if (MyApp.LastCastMode)
		            	MyApp.MyFishing.OnEnterFishing();
		            else
		            	MyApp.MyMotoring.OnEnterMotoring();
	        		return;
        	}

        }

        // The background fills the full 320x480 area with blending off.
        MyApp.Mygl.glDisable (GLES11.GL_BLEND);
        
    	MyApp._textures[Textures.kTexture_Title.ordinal()].drawInRect( 0,0,320,480);
    	
        //Draw the buttons
        MyApp.Buttons.Update(dTime);
        MyApp.Buttons.Draw();
        
        // The fade advances after the buttons are drawn, using the same dTime.
        MyApp.UpdateFade(dTime);
	}
}
