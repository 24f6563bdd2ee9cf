/*
 * A sprite that moves by its velocity each update and fades out, drawn relative to the camera.
 */
package com.SelteRa.DoodleFishingLite;

import javax.microedition.khronos.opengles.GL10;

public class Particle extends Sprite
{
	public float Life;
	void Update(float ticks)
	{		
		PositionX+=VelocityX*ticks;
		PositionY+=VelocityY*ticks;
		// Alpha starts at 255 from CreateParticle, so it reaches zero after 2.55 time units, and
		// Life is then zeroed.
		Alpha=Alpha-100.0f*ticks;
		//remove particle when fully transparent
		if (Alpha<0.0f)
		{
			Alpha=0.0f;
			Life=0.0f;
		}
	}
	
	@Override
	public void Draw()
	{
		float posx,posy;
		//draw the particles
		posx=PositionX-(float)MyApp.CameraPositionX+320.0f;
		posy=PositionY-(float)MyApp.CameraPositionY-480.0f;

		MyApp.Mygl.glMatrixMode(GL10.GL_MODELVIEW);
		MyApp.Mygl.glPushMatrix();
		MyApp.Mygl.glTranslatef(posx, posy, 0);
		MyApp.Mygl.glRotatef(Rotation, 0.0f, 0.0f, 1.0f);
		MyApp._textures[Texture].drawAtPointColor(0, 0, 255, 255,255, (int)Alpha, Scale);
		MyApp.Mygl.glPopMatrix();

	}
}
