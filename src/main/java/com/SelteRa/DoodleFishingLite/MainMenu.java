/*
 * Runs the title screen state. OnEnterMainMenu loads the menu textures. On the first entry in the
 * process it builds the upgrade prompt's Yes/No buttons, and after that the main menu buttons. It
 * also saves the game and starts looping music. InputMainMenu copies the touched button id into
 * MyApp.PressedMenu and starts a fade-out. RenderMainMenu runs every frame and, once that fade
 * finishes, acts on the id. It either leaves through OnLeaveMainMenu into another screen's OnEnter
 * method, or stays and opens an outside view. All shared state lives in MyApp statics.
 */
package com.SelteRa.DoodleFishingLite;

import javax.microedition.khronos.opengles.GL10;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;

import com.chartboost.sdk.Chartboost;

public class MainMenu {
	/**
	 * True while the upgrade prompt is shown in place of the title screen; the No button (id 5)
	 * clears it.
	 */
	boolean  ShowingUpgrade;

	
	/**
	 * Replaces every button with the prompt's two buttons, whose ids 4 (Yes) and 5 (No) are
	 * matched in RenderMainMenu.
	 */
	void MakeUpgradeButtons()
	{
		MyApp.Buttons.RemoveAllButtons();
		
		int x=0;
		int y=403;

	
        //Yes
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_Yes.ordinal(), Common.Textures.kTexture_Yes.ordinal(), x , y, 4);
        
	 // Yes and No share the row y=403, at x=0 and x=209.
	 x=209;
     y=403;

    
     //No
	MyApp.Buttons.CreateButton(Common.Textures.kTexture_No.ordinal(), Common.Textures.kTexture_No.ordinal(), x , y, 5);



		
	}
	
	static float SlideTime;
	/**
	 * Static, so the upgrade prompt is shown on only one OnEnterMainMenu per process and not on
	 * later returns to the menu.
	 */
	static boolean ShowedUpgrade=false;
	/**
	 * Left column starts with Standard at (80,267), then x=0 at y=315, 363, 411. The right column
	 * uses x=160 at the same three rows. Ids are the cases in RenderMainMenu, and Achievements
	 * uses 99.
	 */
	public void MakeMainMenuButtons()
	{
		MyApp.Buttons.RemoveAllButtons();
		 
		int x=80;
		int y=267;
		
		//Standard
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_MainButton1Hi.ordinal(), Common.Textures.kTexture_MainButton1Hi.ordinal(), x , y, 0);
		x=0;
		y+=48;
		
		//Options
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_MainButton2Hi.ordinal(), Common.Textures.kTexture_MainButton2Hi.ordinal(), x , y, 1);
		y+=48;
		
		//Hall Of Fame
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_MainButton3Hi.ordinal(), Common.Textures.kTexture_MainButton3Hi.ordinal(), x , y, 2);
		y+=48;
		
		//Help
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_MainButton4Hi.ordinal(), Common.Textures.kTexture_MainButton4Hi.ordinal(), x , y, 3);
		
		x=160;
		y=315;
		
		
		//More Games
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_MainButton5Hi.ordinal(), Common.Textures.kTexture_MainButton5Hi.ordinal(), x , y, 6);
		y+=48;
		
		//Achievements
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_MainButton6Hi.ordinal(), Common.Textures.kTexture_MainButton6Hi.ordinal(), x , y, 99);
		y+=48;
		
		//Upgrade
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_MainButton7Hi.ordinal(), Common.Textures.kTexture_MainButton7Hi.ordinal(), x , y, 7);
		
		
		// Clears the rebuild request so RenderMainMenu does not rebuild these buttons again on the
		// next frame.
		MyApp.RecreateButtons=false;
		
}
     
	/**
	 * Must run before RenderMainMenu, since it loads every texture that method and the buttons
	 * draw.
	 */
	public void OnEnterMainMenu()
	{
		
		MyApp._state=Common.States.kState_MainMenu;
		
		//Massive loading here
		MyApp.LoadTexture(Common.Textures.kTexture_Title.ordinal(), R.drawable.mainbackground);
		MyApp.LoadTexture(Common.Textures.kTexture_FloatingLogo.ordinal(), R.drawable.floatinglogo);
		MyApp.LoadTexture(Common.Textures.kTexture_MainButton1Hi.ordinal(), R.drawable.menu1new);
		MyApp.LoadTexture(Common.Textures.kTexture_MainButton2Hi.ordinal(), R.drawable.menu2new);
		MyApp.LoadTexture(Common.Textures.kTexture_MainButton3Hi.ordinal(), R.drawable.menu3new);
		MyApp.LoadTexture(Common.Textures.kTexture_MainButton4Hi.ordinal(), R.drawable.menu4new);
		MyApp.LoadTexture(Common.Textures.kTexture_MainButton5Hi.ordinal(), R.drawable.menu5new);
		MyApp.LoadTexture(Common.Textures.kTexture_MainButton6Hi.ordinal(), R.drawable.menu6new);
		MyApp.LoadTexture(Common.Textures.kTexture_MainButton7Hi.ordinal(), R.drawable.menu7new);

		MyApp.LoadTexture(Common.Textures.kTexture_UpgradeBack.ordinal(), R.drawable.liteupgradeandroid);
		MyApp.LoadTexture(Common.Textures.kTexture_Yes.ordinal(), R.drawable.yes);
		MyApp.LoadTexture(Common.Textures.kTexture_No.ordinal(), R.drawable.no);
		

		
		if (ShowedUpgrade==false)
		{
			ShowingUpgrade=true;
			MakeUpgradeButtons();
			ShowedUpgrade=true;

		}
		else
		{
			MakeMainMenuButtons();
		}
		
		// Resets the timer so the first frame's dTime does not include the texture loading time.
		MyApp.RecreateButtons=false;
		SlideTime=200.0f;
		MyApp._lastTime=System.nanoTime();
		// -1 means nothing pressed and matches no case in RenderMainMenu's switch.
		MyApp.PressedMenu=-1;
		MyApp.FadeIn();
		
		MyApp.MySaveGame.writeGame();
		
		
		
		//Music
		if (MyApp.mediaPlayer==null)
		{
			// Create a new looping media player
			MyApp.mediaPlayer=MediaPlayer.create(MyApp.context, R.raw.doodlefishingtheme);
			
			// MediaPlayer.create returns null when creation fails; music then simply stays off.
			if (MyApp.mediaPlayer!=null)
			{
				MyApp.mediaPlayer.setLooping(true);
				MyApp.mediaPlayer.setVolume(MyApp.MusicVolume, MyApp.MusicVolume);
	 			MyApp.mediaPlayer.start();
	 			
			}
		}
		
	}

	
	/**
	 * Frees the slots loaded on entry before another screen's OnEnter reloads shared slots such as
	 * kTexture_Title.
	 */
	public void OnLeaveMainMenu()
	{
		MyApp.Buttons.RemoveAllButtons();
		
		//Delete all main menu textures
		MyApp.DeleteTexture(Common.Textures.kTexture_Title.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_FloatingLogo.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_UpgradeBack.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_Yes.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_No.ordinal());
		
		MyApp.DeleteTexture(Common.Textures.kTexture_MainButton1Hi.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_MainButton2Hi.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_MainButton3Hi.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_MainButton4Hi.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_MainButton4Hi.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_MainButton5Hi.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_MainButton6Hi.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_MainButton7Hi.ordinal());
		
							
	}
	
	
	float floatRotater;
	/**
	 * dTime is seconds since the last frame; for example, a gap of 16,666,667 ns gives about
	 * 0.0167.
	 */
	void RenderMainMenu()
	{
		
			
		long time=System.nanoTime();
		float dTime=(time-MyApp._lastTime)/ (1000000000.0f);
		MyApp._lastTime=time;
		
		
		if (MyApp.RecreateButtons==true)
		{
			MakeMainMenuButtons();
		}
		
		// Presses act only after the fade-out ends. FadeFinished is cleared first so the chosen
		// action runs once.
		if(MyApp.FadeFinished==true)
		{
			
			MyApp.FadeFinished=false;
			switch(MyApp.PressedMenu)
			{
			// Upgrade (7) and Yes (4) both release the music and open the full game's store page.
			// NEW_TASK is needed because the activity is started from a Context. The break keeps
			// drawing the menu.
			case 7:
			case 4:
				{
					MyApp.SoundEngine.playSound(Common.Sounds.kSound_Click.ordinal());
					if (MyApp.mediaPlayer!=null)
					{
	                	MyApp.mediaPlayer.stop();
	                	MyApp.mediaPlayer.release();
	                	MyApp.mediaPlayer=null;
	                }
					
					Uri uriUrl = Uri.parse("market://details?id=com.SelteRa.DoodleFishing");//NOT LITE!!!
	                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
					launchBrowser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					MyApp.context.startActivity(launchBrowser);

				}
			break;
				
			// Screen-changing cases return at once, so nothing is drawn from textures
			// OnLeaveMainMenu just freed.
			case 0:
				MyApp.SoundEngine.playSound(Common.Sounds.kSound_Click.ordinal());
				 OnLeaveMainMenu();
				MyApp.MyModeSelection.OnEnterModeSelection();
			return;
				
			// No dismisses the prompt and builds the main menu buttons, skipping drawing for this
			// one frame.
			case 5:
				MyApp.SoundEngine.playSound(Common.Sounds.kSound_Click.ordinal());
				ShowingUpgrade=false;
				
				 MakeMainMenuButtons();
				 
				 return;
			
			case 1:
				MyApp.SoundEngine.playSound(Common.Sounds.kSound_Click.ordinal());
				 OnLeaveMainMenu();
				MyApp.MyOptions.OnEnterOptionsMenu();
			return;
			case 3:
				MyApp.SoundEngine.playSound(Common.Sounds.kSound_Click.ordinal());
				 OnLeaveMainMenu();
				 
				MyApp.MyTips.OnEnterTips();
			return;
			
			case 2:
				MyApp.SoundEngine.playSound(Common.Sounds.kSound_Click.ordinal());
				OnLeaveMainMenu();
				MyApp.MyRecords.OnEnterRecords();
			return;
			
			// Opens the Chartboost more-apps view and keeps drawing the menu.
			case 6:
				MyApp.SoundEngine.playSound(Common.Sounds.kSound_Click.ordinal());
				Chartboost.showMoreApps("Default");
			break;
			
			// Achievements stops the music and shows GameCircle only when its client exists.
			case 99:
				MyApp.SoundEngine.playSound(Common.Sounds.kSound_Click.ordinal());
				if (MyApp.mediaPlayer!=null)
				{
                	MyApp.mediaPlayer.stop();
                	MyApp.mediaPlayer.release();
                	MyApp.mediaPlayer=null;
                }
				
				if (Run.agsClient!=null)
					Run.agsClient.showGameCircle(null);
				
				return;
				
			}
			
			
		}
		
		
		
		// The 320x480 background is drawn opaque.
		MyApp.Mygl.glDisable(GL10.GL_BLEND);

		
		if (ShowingUpgrade)
		{
			MyApp._textures[Common.Textures.kTexture_UpgradeBack.ordinal()].drawInRect(0, 0, 320, 480);
		}
		else
		{
			MyApp._textures[Common.Textures.kTexture_Title.ordinal()].drawInRect(0, 0, 320, 480);
		}
		
if (!ShowingUpgrade)
{
		MyApp.Mygl.glPushMatrix();
		// The logo rocks by sin(floatRotater*0.1)*5 degrees, where floatRotater grows 30 per
		// second. The sine's argument therefore grows 3 rad/s, giving ±5 degrees with a period of
		// about 2.09 s.
		floatRotater+=30.0f*dTime;
		float s = (float)Math.sin(floatRotater*0.1f) * 5.0f;
		// Translating before rotating makes the logo pivot about (160,380). The push/pop keeps
		// that transform off the buttons.
		MyApp.Mygl.glTranslatef(160.0f, 380.0f, 0.0f);
		MyApp.Mygl.glRotatef(s, 0.0f, 0.0f, 1.0f);
		MyApp.Mygl.glEnable(GL10.GL_BLEND); 
		// This blend expects texture colours already multiplied by alpha.
		MyApp.Mygl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA );
		MyApp._textures[Common.Textures.kTexture_FloatingLogo.ordinal()].drawAtPoint(0, 0);
	
	
		MyApp.Mygl.glPopMatrix();
		
	}
		MyApp.Buttons.Update(dTime);
		MyApp.Buttons.Draw();
	
		MyApp.UpdateFade(dTime);

	}
	
    /**
     * The touch position is unused; the selection comes from Buttons.SelectedButton. Touches
     * during a fade are ignored so PressedMenu cannot change mid-fade. SelectedButton is reset so
     * the same press is not read twice.
     */
    public void InputMainMenu(int x, int y)
	{
			if (!MyApp.Fading)
			{
				MyApp.PressedMenu=MyApp.Buttons.SelectedButton;
					if (MyApp.PressedMenu!=-1)//a button was pressed
					{
						MyApp.FadeOut();
					}
				
				MyApp.Buttons.SelectedButton=-1;
				
			}
			
		
		
	}
}
