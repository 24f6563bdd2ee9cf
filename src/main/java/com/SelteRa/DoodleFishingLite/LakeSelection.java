/*
 * Lets the player pick one of 15 lakes, indexed by MyShip.CurrentLake. Prev and Next change that
 * index immediately during input, clamped to 0..14, without a fade. Back and Go start a fade-out
 * and are carried out in the render pass. Each frame the render pass draws the lake's earned
 * trophies, name, target fish, and winnings against its goal. It also swaps the Go button's images
 * for a lock image when the lake is locked.
 */
package com.SelteRa.DoodleFishingLite;

import android.opengl.GLES11;

import com.SelteRa.DoodleFishingLite.Common.Sounds;
import com.SelteRa.DoodleFishingLite.Common.States;
import com.SelteRa.DoodleFishingLite.Common.Textures;

public class LakeSelection
{
	/**
	 * Kept so the render pass can change this button's textures each frame.
	 */
	GameButton gobutton;
	
	/**
	 * Must stay the same length (15) as LakeGoal and LakeFishType, matching the upper clamp of 14
	 * in input.
	 */
	String LakeNames[]={
			"Mosquito Lake",
			"Deer Lake",
			"Beaver Lake",
			"Cedar Lake",
			"Buffalo Lake",
			"Camping Lake",
			"Volcano Lake",
			"Cold Lake",
			"Swan Lake",
			"Grand Lake",
			"Fox Lake",
			"Frog Lake",
			"Island Lake",
			"Princess Lake",
			"Musky Lake"};
	
	
	/**
	 * The money target for each lake, rising by 5000 from 20000 to 90000, shown beside
	 * LakeWinnings.
	 */
	int LakeGoal[]={
			20000,
			25000,
			30000,
			35000,
			40000,
			45000,
			50000,
			55000,
			60000,
			65000,
			70000,
			75000,
			80000,
			85000,
			90000};
	
	
	/**
	 * Indexes into FishName. Only values 3 to 7 appear, so lake 0 maps to "Largemouth Bass" and
	 * lake 4 to "Walleye".
	 */
	int LakeFishType[]={3,6,7,5,4,3,6,7,5,4,3,6,7,5,4};
	
	
	String FishName[]={
			"Black Crappie",
			"Bluegill",
			"Perch",
			"Largemouth Bass",
			"Muskellunge",
			"Pike",
			"Smallmouth Bass",
			"Walleye",
			"Carp",
			"Catfish",
			"Rock Bass",
			"Sheephead"
			};
	
	
	public void InputLakeSelection(int positionx, int positiony)
	{
    	if (!MyApp.Fading)
    	{
	    	MyApp.PressedMenu=MyApp.Buttons.SelectedButton;
	    	
	    	// Back and Go only start a fade. Their effect happens in the render pass after the
	    	// fade finishes.
	    	if (MyApp.PressedMenu==0) //Back
	    	{
	        	MyApp.FadeOut();
	    	}
	    	
	    	if (MyApp.PressedMenu==1) //Go
	    	{
	        	MyApp.FadeOut();
	    	}
	    	
		   
	    	// Prev and Next act at once with no fade. At lake 0, Prev still clicks but the index
	    	// stays.
	    	if (MyApp.PressedMenu==2) //Previous
	    	{
	    		MyApp.SoundEngine.playSound(Sounds.kSound_Click.ordinal());
	    		if (MyApp.MyShip.CurrentLake>0)
	    			MyApp.MyShip.CurrentLake--;
	    		
	    	}
	    	
	    	if (MyApp.PressedMenu==3) //Next
	    	{
	    		MyApp.SoundEngine.playSound(Sounds.kSound_Click.ordinal());
	    		// 14 is the last valid index of the 15-entry lake arrays.
	    		if (MyApp.MyShip.CurrentLake<14)
	    			MyApp.MyShip.CurrentLake++;
	    		
	    	}

	    	// Consumes the press so a single tap moves one lake.
	    	MyApp.Buttons.SelectedButton=-1;
    	}
	}
    

    public void OnEnterLakeSelection()
    {
    	MyApp._state=States.kState_LakeSelection;
    	
    	
        MyApp.LoadTexture(Textures.kTexture_Title.ordinal(),R.drawable.lakeselectionback);
        
        MyApp.LoadTexture(Textures.kTexture_BackButton.ordinal(),R.drawable.back);
        MyApp.LoadTexture(Textures.kTexture_BackButtonHi.ordinal(),R.drawable.backhi);

        MyApp.LoadTexture(Textures.kTexture_GoButton.ordinal(),R.drawable.go);
        MyApp.LoadTexture(Textures.kTexture_GoButtonHi.ordinal(),R.drawable.gohi);
        
        MyApp.LoadTexture(Textures.kTexture_PrevButton.ordinal(),R.drawable.prev);
        MyApp.LoadTexture(Textures.kTexture_PrevButtonHi.ordinal(),R.drawable.prevhi);
        
        MyApp.LoadTexture(Textures.kTexture_NextButton.ordinal(),R.drawable.next);
        MyApp.LoadTexture(Textures.kTexture_NextButtonHi.ordinal(),R.drawable.nexthi);
        
        
        MyApp.LoadTexture(Textures.kTexture_GoldTrophy.ordinal(),R.drawable.goldtrophy);
        MyApp.LoadTexture(Textures.kTexture_SilverTrophy.ordinal(),R.drawable.silvertrophy);
        MyApp.LoadTexture(Textures.kTexture_BronzeTrophy.ordinal(),R.drawable.bronzetrophy);
        MyApp.LoadTexture(Textures.kTexture_BigFishAward.ordinal(),R.drawable.biggestfish);
        
        MyApp.LoadTexture(Textures.kTexture_Locked.ordinal(),R.drawable.locked);
        
        
        MyApp.Buttons.RemoveAllButtons();
 
        int x;
    	int y;

    	//***************************** Back ***************************** 
    	
        x=0;
        y=0;
        // Button ids here match the values tested in input and in the render switch: Back 0, Go 1,
        // Prev 2, Next 3.
        MyApp.Buttons.CreateButton(Textures.kTexture_BackButton.ordinal(), Textures.kTexture_BackButtonHi.ordinal(), x,y, 0);

      //***************************** Go ***************************** 
        
        x=105;
        y=403;
        // CreateButton's return value is stored so the Go images can be replaced later.
        gobutton=MyApp.Buttons.CreateButton(Textures.kTexture_GoButton.ordinal(), Textures.kTexture_GoButtonHi.ordinal(), x,y, 1);

      //***************************** Prev ***************************** 
        
        x=0;
        y=403;
        MyApp.Buttons.CreateButton(Textures.kTexture_PrevButton.ordinal(), Textures.kTexture_PrevButtonHi.ordinal(), x,y, 2);

      //***************************** Next ***************************** 
        
        x=209;
        y=403;
        MyApp.Buttons.CreateButton(Textures.kTexture_NextButton.ordinal(), Textures.kTexture_NextButtonHi.ordinal(), x,y, 3);
        
        
    	// Prevents the first frame's dTime from counting the time spent loading these textures.
    	MyApp._lastTime = System.nanoTime();
    	MyApp.PressedMenu=-1;
    	MyApp.FadeIn();
    }
    
    
    public void OnLeaveLakeSelection()
    {
        MyApp.Buttons.RemoveAllButtons();
        MyApp.DeleteTexture(Textures.kTexture_Title.ordinal());
        
        MyApp.DeleteTexture(Textures.kTexture_GoldTrophy.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_SilverTrophy.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_BronzeTrophy.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_BigFishAward.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_Locked.ordinal());
        

        MyApp.DeleteTexture(Textures.kTexture_BackButton.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_BackButtonHi.ordinal());
 
        MyApp.DeleteTexture(Textures.kTexture_GoButton.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_GoButtonHi.ordinal());

        MyApp.DeleteTexture(Textures.kTexture_PrevButton.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_PrevButtonHi.ordinal());

        MyApp.DeleteTexture(Textures.kTexture_NextButton.ordinal());
        MyApp.DeleteTexture(Textures.kTexture_NextButtonHi.ordinal());

    }
    
    void RenderLakeSelection()
    {
    	long time=System.nanoTime();
    	// Converts elapsed nanoseconds to seconds for button and fade updates.
    	float dTime=(time-MyApp._lastTime)/1000000000.0f;
    	MyApp._lastTime=time;
    	
        if (MyApp.FadeFinished)
        {
        	// Cleared before dispatch so the chosen transition runs once.
        	MyApp.FadeFinished=false;
        	switch (MyApp.PressedMenu)
        	{
	        	case 0:
	                MyApp.SoundEngine.playSound(Sounds.kSound_Click.ordinal());
		            OnLeaveLakeSelection();
		        	MyApp.MyModeSelection.OnEnterModeSelection();
	        		return;
	        		
	        	case 1:
		            MyApp.SoundEngine.playSound(Sounds.kSound_Click.ordinal());
		            // On a locked lake the press ends with a click and the method returns; the
		            // screen is not left.
		            if (!MyApp.MyShip.LakeLocked[MyApp.MyShip.CurrentLake])
		            {
		            	OnLeaveLakeSelection();
		            	MyApp.StartFishing(true);
		            }
	        		return;
	        	// Id 2 returns without drawing this frame, while id 3 breaks out and the frame is
	        	// drawn as usual.
	        	case 2:
	        		return;
	        	case 3:
	        		break;
        	}

        }

        MyApp.Mygl.glDisable (GLES11.GL_BLEND);
        
    	MyApp._textures[Textures.kTexture_Title.ordinal()].drawInRect( 0,0,320,480);
    	
        // Blending is enabled after the opaque background for the trophies, text and buttons drawn
        // afterwards.
        MyApp.Mygl.glEnable(GLES11.GL_BLEND);
    	
        
        // Each of the four per-lake award flags draws its image at y=152, at x 42, 122, 202 and
        // 280.
        if (MyApp.MyShip.LakeTrophy1[MyApp.MyShip.CurrentLake])
        	MyApp._textures[Textures.kTexture_GoldTrophy.ordinal()].drawAtPoint(42, 152);
        
        if (MyApp.MyShip.LakeTrophy2[MyApp.MyShip.CurrentLake])
        	MyApp._textures[Textures.kTexture_SilverTrophy.ordinal()].drawAtPoint(122, 152);

        if (MyApp.MyShip.LakeTrophy3[MyApp.MyShip.CurrentLake])
        	MyApp._textures[Textures.kTexture_BronzeTrophy.ordinal()].drawAtPoint(202, 152);

        if (MyApp.MyShip.LakeTrophy4[MyApp.MyShip.CurrentLake])
        	MyApp._textures[Textures.kTexture_BigFishAward.ordinal()].drawAtPoint(280, 152);

              
        // Centers text on x=160 assuming about 10 units per character, using length minus one. For
        // "Deer Lake" (9 characters), len is 8 and x = 160 - 40 = 120.
        String DrawText=String.format("%s",LakeNames[MyApp.MyShip.CurrentLake]);
    	int len=DrawText.length()-1;
    	MyApp.GameFont.DrawString((int)(160-((len*10)*1.0f/2.0f)), 310, DrawText, 0.7f, 15.0f);
    	
    	
        DrawText=String.format("Target Fish: %s",FishName[LakeFishType[MyApp.MyShip.CurrentLake]]);
    	len=DrawText.length()-1;
    	MyApp.GameFont.DrawString((int)(160-((len*10)*1.0f/2.0f)), 290, DrawText, 0.7f, 15.0f);
    	
    	
        // Winnings of 1500 on lake 0 would read "Winnings: $1500 / $20000".
        DrawText=String.format("Winnings: $%d / $%d",MyApp.MyShip.LakeWinnings[MyApp.MyShip.CurrentLake],LakeGoal[MyApp.MyShip.CurrentLake]);
    	len=DrawText.length()-1;
    	MyApp.GameFont.DrawString((int)(160-((len*10)*1.0f/2.0f)), 270, DrawText, 0.7f, 15.0f);
    	
    	
        DrawText=String.format("Trophies:");
    	len=DrawText.length()-1;
    	// Uses 12 units per character at scale 1.0. "Trophies:" gives len 8 and x = 160 - 48 =
    	// 112.
    	MyApp.GameFont.DrawString((int)(160-((len*12)*1.0f/2.0f)), 220, DrawText, 1.0f, 15.0f);
    	
    	// Lake 0 never shows this notice, even when its lock flag is set.
    	if ((MyApp.MyShip.CurrentLake>0)&&(MyApp.MyShip.LakeLocked[MyApp.MyShip.CurrentLake]))
    	{
    		
	    	DrawText=String.format("Only in full version");
	        len=DrawText.length();
	    	// Centered differently, around 175 with the full length. 20 characters give 175 -
	    	// 280*0.5/2 = 105.
	    	MyApp.GameFont.DrawString((int)(175-((len*14)*0.5f/2.0f)), 85, DrawText, 0.5f, 14.0f);
    	}
    	
    	// Retexturing every frame means a lake change from Prev or Next shows the lock image
    	// immediately. A locked Go button uses the lock image for both its normal and highlighted
    	// states.
    	if (MyApp.MyShip.LakeLocked[MyApp.MyShip.CurrentLake])
    	{
    		gobutton.Texture=Textures.kTexture_Locked.ordinal();
    		gobutton.TextureHi=Textures.kTexture_Locked.ordinal();
    	}
    	else
    	{
    		gobutton.Texture=Textures.kTexture_GoButton.ordinal();
    		gobutton.TextureHi=Textures.kTexture_GoButtonHi.ordinal();
    		
    	}
    	
        // Buttons are updated and drawn after the text, then the fade advances with the same
        // dTime.
        MyApp.Buttons.Update(dTime);	
        MyApp.Buttons.Draw();
        
        MyApp.UpdateFade(dTime);
    }
    
    
}
