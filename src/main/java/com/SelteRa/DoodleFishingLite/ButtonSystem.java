/*
 * Keeps a list of on-screen buttons, finds the one under a touch point, animates its scale and
 * draws it. CheckHighlight sets SelectedButton from a position, Update eases scales from that
 * choice, and Draw picks the highlight texture for it. All three match by ButtonNumber, so buttons
 * sharing a number highlight together.
 */
package com.SelteRa.DoodleFishingLite;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class ButtonSystem {
	/**
	 * ButtonNumber of the highlighted button, or -1 when none was under the last checked point.
	 */
	public int SelectedButton;
	
	ArrayList <GameButton> ButtonList  = new ArrayList<GameButton> ();
	ArrayList <GameButton> ButtonsToRemove = new ArrayList<GameButton> ();
		
	public ButtonSystem()
	{		
		SelectedButton = -1;
	}
	
	public void AddItem(GameButton newItem) {
		ButtonList.add(newItem);
	}
	
	public int GetNumButtons()
	{
		return ButtonList.size();
	}
	
	public void RemoveAllButtons() {
		ButtonList.clear();
	}  

	public GameButton CreateButton(int texture, int texturehi, int px, int py, int number)
	{
		GameButton newbutton = new GameButton();
		newbutton.PositionX = px;
		newbutton.PositionY = py;
		newbutton.Texture = texture;
		newbutton.TextureHi = texturehi;
		newbutton.ButtonNumber = number;
		newbutton.Visible = true;
		newbutton.Scale = 1.0f;
		
		AddItem(newbutton);
		
		return newbutton;
	}

	public GameButton GetButton(int number)
	{
		// Linear search returns the first button with a matching number, or null if none.
		for (int i = 0; i < ButtonList.size(); i++)
		{
			GameButton iButton = ButtonList.get(i);
			if (iButton.ButtonNumber == number)
				return iButton;
			
		}
		
		return null;
	}

	public void Draw() {
		MyApp.Mygl.glEnable(GL10.GL_BLEND);
		MyApp.Mygl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		for (int i = 0; i < ButtonList.size(); i++) {

			GameButton iButton = ButtonList.get(i);
			if (iButton.Visible == false)
				continue; // move on to next button
			
			Texture2D tex = MyApp._textures[iButton.Texture];

			int x = iButton.PositionX + tex._width / 2;
			// Flips the top-down button coordinate into bottom-up screen space against a fixed
			// 472, then adds half the texture size so x and y give its centre; e.g. PositionY 100
			// with height 40 gives y 352.
			int y = 472 - iButton.PositionY - tex._height / 2;
			
			if (SelectedButton == iButton.ButtonNumber)
				MyApp._textures[iButton.TextureHi].drawAtPointColor(x, y, 255, 255, 255, 255, iButton.Scale);
			else
				MyApp._textures[iButton.Texture].drawAtPointColor(x, y, 255, 255, 255, 255, iButton.Scale);

		}

	}
	
	public void CheckHighlight(int positionx, int positiony) {
		SelectedButton = -1;
		
		for (int i = 0; i < ButtonList.size(); i++) {

			GameButton iButton = ButtonList.get(i);

			Texture2D tex = MyApp._textures[iButton.Texture];

			int w = tex._width;
			int h = tex._height;
							
			// Bounds are strict and use the normal texture's size; if buttons overlap, the last
			// match in list order wins.
			if (positionx > iButton.PositionX
					&& positionx < iButton.PositionX + w
					&& positiony > iButton.PositionY
					&& positiony < iButton.PositionY + h
					&& iButton.Visible == true)
			{
				SelectedButton = iButton.ButtonNumber;
			}

		}

	}

	public void Update(float dTime) {

		for (int i = 0; i < ButtonList.size(); i++) {

			GameButton iButton = ButtonList.get(i);
			
			// The selected button grows by 2 per unit of dTime, capped at 1.1; others shrink by
			// 0.5 per unit back to exactly 1.0.
			if (SelectedButton == iButton.ButtonNumber)
			{
				iButton.Scale += 2.0f * dTime;
				if (iButton.Scale > 1.1f)
					iButton.Scale = 1.1f;
			}  
			else
			{
				if (iButton.Scale > 1.0f)
				{
					iButton.Scale -= 0.5f * dTime;
					if (iButton.Scale < 1.0f)
						iButton.Scale = 1.0f;
				}
			}
		}

	}
	
}
