/*
 * Draws text from a font texture one character at a time, moving x by space times scale, truncated
 * to int, per character. DrawString blends with a zero source factor so glyphs only darken what
 * lies beneath, then restores normal alpha blending; DrawString2 uses normal alpha blending
 * throughout.
 */
package com.SelteRa.DoodleFishingLite;

import javax.microedition.khronos.opengles.GL10;

public class GLFont extends Sprite {

	void DrawCharacter(int x, int y, int c, float scale)
	{
		MyApp._textures[Texture].drawCharacter(x,y,c, scale);
	}

	void DrawString(int x, int y, String s, float scale, float space)
	{		
		MyApp.Mygl.glBlendFunc(GL10.GL_ZERO, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		for (int i =0; i < s.length(); i++) {
			Character tmp = s.charAt(i);
			DrawCharacter(x,y,tmp, scale);
			x += (space * scale);
		}	
		
		MyApp.Mygl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}

	void DrawString2(int x, int y, String s, float scale, float space)
	{		
		MyApp.Mygl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		for (int i =0; i < s.length(); i++) {
			Character tmp = s.charAt(i);
			DrawCharacter(x,y,tmp, scale);
			x += (space * scale);
		}	
		
		MyApp.Mygl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}
}
