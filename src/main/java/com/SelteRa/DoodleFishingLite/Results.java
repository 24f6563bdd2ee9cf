package com.SelteRa.DoodleFishingLite;

import javax.microedition.khronos.opengles.GL10;

public class Results 
{
	int[] LakeGoal={20000,25000,30000,35000,40000,45000,50000,55000,60000,65000,70000,75000,80000,85000,90000};
	String FirstPlace="You won $20,000 for 1st place!";
	String SecondPlace="You won $10,000 for 2nd place!";
	String ThirdPlace="You won $5,000 for 3rd place!";
	String[] AnglerNames={"Bert Liner","William Jive","Harry Sawchuck","Mary Lightning","Rob Speedler","Gabe Winnerman","Lucky Larry","Frank Footer","Roman Marlin","Grandpa Bruce","Sam Reelwright","Grandpa Pete"};
	/**
	 * Eight slots hold the seven AI anglers plus the player.
	 */
	float SortedResults[]=new float[8];
	String SortedNames[]=new String[8];
	/**
	 * Seven of the twelve names are used, so the name retry loop always finds a free one.
	 */
	boolean NamesUsed[]=new boolean[12];
	int place;
	float BiggestFish;
	
	Results()
	{
	}
	
	/**
	 * Moves entries pos through 6 down one slot and drops slot 7. When pos is 7, nothing moves and
	 * slot 7 is overwritten.
	 */
	void ShiftScores(int pos)
	{
		int i;
		
		if (pos<=6)
		{
			for (i=6;i>=pos;i--)
			{
				SortedNames[i+1]=new String(SortedNames[i]);
				SortedResults[i+1]=SortedResults[i];
			}
		}
	}
	
	/**
	 * The table is sorted from highest to lowest. The loop leaves l at the first slot whose score
	 * is at or below the new one, so a tie ranks the new entry first. For example, inserting 5
	 * into [9,5,0,...] gives l=1. The return value is the 0-based place.
	 */
	int InsertScore(float score, String name)
	{
		int i;
		int l;
		
		//look for where to add this score
		l=7;
		for (i=7;i>=0;i--)
		{
			if (score>=SortedResults[i])
				l=i;
		}
		
		ShiftScores(l);
		SortedNames[l]=new String(name);
		SortedResults[l]=score;
		return l;
	}
	
	void ClearScores()
	{
		int i;
		
		for (i=0;i<8;i++)
		{
			SortedResults[i]=0;
			// Empty slots get a blank name so the %-14s format has a string.
			SortedNames[i]=" ";
		}
	}
	
	public void InputResults(int positionx, int positiony)
	{
		//we should be looking out for a possible button click
		if (!MyApp.Fading)
		{
			MyApp.PressedMenu=MyApp.Buttons.SelectedButton;
			if(MyApp.PressedMenu!=-1)
			{
				//fade out to leave the results
				MyApp.FadeOut();
			}
			MyApp.Buttons.SelectedButton=-1;
		}
	}
	
	public void OnEnterResults()
	{
		int i;
		MyApp._state=Common.States.kState_Results;
		//done with the tournament
		MyApp.MyShip.TournamentInProgress=0;;
		//load title
		MyApp.LoadTexture(Common.Textures.kTexture_Title.ordinal(),R.drawable.resultsback);
		MyApp.LoadTexture(Common.Textures.kTexture_BackButton.ordinal(),R.drawable.back);
		MyApp.LoadTexture(Common.Textures.kTexture_BackButtonHi.ordinal(),R.drawable.backhi);
		MyApp.Buttons.RemoveAllButtons();
		
		int x=0;
		int y=0;
		
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_BackButton.ordinal(),Common.Textures.kTexture_BackButtonHi.ordinal(),x,y,0);

		//set last time
		MyApp._lastTime = System.nanoTime();
		MyApp.PressedMenu=-1;
		
		MyApp.FadeIn();
		
		float totalweight;
		float fsize,fsize2;
		float weight;
		FishInfo f;
		int namenum,fish;
		
		ClearScores();
		for (i=0;i<12;i++)
			NamesUsed[i]=false;
		BiggestFish=0.0f;
		//init ai anglers
		//use the data of the fish species in the live well
		f=MyApp.FishDatabase[MyApp.MyShip.LiveWellFishType.ordinal()];
		//for each angler
		for (i=0;i<7;i++)
		{
			//pick their weight of fish
			weight=0.0f;
			for (fish=0;fish<3;fish++)
			{
				// Lakes 0-4 use 0.2-0.5 of the weight range, lakes 5-9 use 0.35-0.75 and later
				// lakes use 0.5-1.0.
				if (MyApp.MyShip.CurrentLake<5)	{
					//pick a random size
					//0.2-0.5
					fsize=MyApp.RANDOM.nextFloat()*0.3f+0.2f;
				}
				else if (MyApp.MyShip.CurrentLake<10) {
					//0.35-0.75
					fsize=MyApp.RANDOM.nextFloat()*0.4f+0.35f;
				}
				else{
					//0.5-1.0
					fsize=MyApp.RANDOM.nextFloat()*0.5f+0.5f;
				}
				fsize2=MyApp.RANDOM.nextFloat();
				// Adds 0 to 1 on top of the scaled range. For example, Min 1, Max 5, fsize 0.5 and
				// fsize2 0.3 give 3.3.
				float w=(f.MinWeight + (f.MaxWeight - f.MinWeight)*fsize + fsize2);
				if (w>BiggestFish)
					BiggestFish=w;
				
				weight=weight+w;
			}
			//pick a name for this angler
			namenum=MyApp.RANDOM.nextInt(12);
			while(NamesUsed[namenum])
				namenum=MyApp.RANDOM.nextInt(12);
			NamesUsed[namenum]=true;
			InsertScore(weight,AnglerNames[namenum]);
		}
		//check player standings
		//figure out total weight of the players fish
		totalweight=MyApp.CalculateTotalWeight();
		// The player is inserted last, after seven AI scores into a zeroed table, so place is the
		// final rank.
		place=InsertScore(totalweight,"You");
		//add the trophy for beating the biggest fish
		for (i=0;i<3;i++)
		{
			// The fish trophy needs a filled slot strictly heavier than every AI fish.
			if(MyApp.MyShip.LiveWellFishWeight[i]>BiggestFish && MyApp.MyShip.LiveWellSlot[i])
				MyApp.MyShip.LakeTrophy4[MyApp.MyShip.CurrentLake]=true;
		}
		//add to winnings if place
		if (place==0)
		{
			MyApp.MyShip.LakeWinnings[MyApp.MyShip.CurrentLake]+=20000;
			MyApp.MyShip.LakeTrophy1[MyApp.MyShip.CurrentLake]=true;	//got 1st place trophy
		}
		else if (place==1)
		{
			MyApp.MyShip.LakeWinnings[MyApp.MyShip.CurrentLake]+=10000;
			MyApp.MyShip.LakeTrophy2[MyApp.MyShip.CurrentLake]=true;	//got 2nd place trophy
		}
		else if (place==2)
		{
			MyApp.MyShip.LakeWinnings[MyApp.MyShip.CurrentLake]+=5000;
			MyApp.MyShip.LakeTrophy3[MyApp.MyShip.CurrentLake]=true;	//got 3rd place trophy
		}
		else if (place<6)
			MyApp.MyShip.LakeWinnings[MyApp.MyShip.CurrentLake]+=500;

		// RenderResults reads this to choose the next screen.
		MyApp.LakeUnlocked=false;
		//save game
		MyApp.MySaveGame.writeGame();
		MyApp.Level.Free();
	}

	public void OnLeaveResults()
	{
		MyApp.Buttons.RemoveAllButtons();
		MyApp.DeleteTexture(Common.Textures.kTexture_Title.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_BackButton.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_BackButtonHi.ordinal());
	}

	void RenderResults()
	{
		long time = System.nanoTime();
		float dTime = (time - MyApp._lastTime) / 1000000000.0f;
		MyApp._lastTime = time;
		String s1;
		int i=0;
		int maxres;

		if (MyApp.FadeFinished)
		{
			MyApp.FadeFinished=false;
			//check what we need to be fading to past this fade, each menu needs a number.
			switch(MyApp.PressedMenu)
			{
				case 0:
					OnLeaveResults();
					if (MyApp.LakeUnlocked)
						MyApp.MyUnlockedLake.OnEnterUnlockedLake();
					else
						MyApp.MyMainMenu.OnEnterMainMenu();
					return;
			}
		}
		
		MyApp.Mygl.glDisable(GL10.GL_BLEND);
		//render title
		MyApp._textures[Common.Textures.kTexture_Title.ordinal()].drawInRect(0, 0, 320, 480);
		MyApp.Mygl.glEnable(GL10.GL_BLEND);

		maxres=8;
		for (i=0;i<maxres;i++)
		{
			// For example: "1. You            12.34".
			s1 = String.format("%d. %-14s %6.2f", i + 1, SortedNames[i], SortedResults[i]);
			MyApp.GameFont.DrawString(20, 310-i*20, s1 , 0.8f, 16.0f);
		}

		//gets 1st place trophy
		if (place==0)
		{
			MyApp.GameFont.DrawString(20, 110, FirstPlace , 0.62f, 16.0f);
		}
		//gets 2nd place trophy
		if (place==1)
		{
			MyApp.GameFont.DrawString(20, 110, SecondPlace , 0.62f, 16.0f);
		}
		//gets 3rd place trophy
		if (place==2)
		{
			MyApp.GameFont.DrawString(20, 110, ThirdPlace , 0.62f, 16.0f);
		}
		
		//render all buttons
		MyApp.Buttons.Update(dTime);
		MyApp.Buttons.Draw();

		MyApp.UpdateFade(dTime);
	}

}
