/*
 * Plain data for one button, read and written by the button system.
 */
package com.SelteRa.DoodleFishingLite;

public class GameButton {

	public int PositionX, PositionY;
	public int Texture,TextureHi; 
	public int ButtonNumber;
	public boolean Visible;
	public float Scale;
	
}
