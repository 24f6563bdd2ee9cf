/*
 * A game object drawn with GL at a camera-relative position, rotated about the screen axis, scaled
 * and faded by Alpha.
 */
package com.SelteRa.DoodleFishingLite;

import javax.microedition.khronos.opengles.GL10;

public class Sprite {

   public int Texture;

   public int ItemType;

   public float PositionX;
   public float PositionY;

   public float VelocityX;
   public float VelocityY;

   public float Rotation;
   public float Scale;
   public float SpinSpeed;

   public float Alpha;

   public void Draw() {

      float posx = PositionX - MyApp.CameraPositionX;
      // Flips the Y axis about 472. Example: PositionY 100 with CameraPositionY 0 gives a drawn Y
      // of 372.
      float posy = 472 - (PositionY - MyApp.CameraPositionY);

      MyApp.Mygl.glMatrixMode(GL10.GL_MODELVIEW);
      
      // Push and pop keep this sprite's translate and rotate from affecting later draws.
      MyApp.Mygl.glPushMatrix();
      MyApp.Mygl.glTranslatef(posx, posy, 0);
     
      MyApp.Mygl.glRotatef(Rotation, 0.0f, 0.0f, 1.0f); // Rotate about the new axis.

      MyApp._textures[Texture].drawAtPointColor(0, 0, 255, 255, 255, (int) Alpha, Scale);
      MyApp.Mygl.glPopMatrix();

   }
}
