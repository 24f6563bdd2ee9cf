package com.SelteRa.DoodleFishingLite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

public class Texture2D {

	int		_name[] = new int[1];
	int		_width, _height;					// the image, in pixels
	int		textureWidth, textureHeight;		// the GL texture: the image padded to powers of two
	float	_maxS, _maxT;						// where the image ends in the texture
	
	// tile sheets (font, map tiles)
	int		tilewidth, tileheight;
	float	tilescale;
	float	tileW, tileH;
	int		numTilesX, numTilesY;

	static FastFloatBuffer vertexBuffer = new FastFloatBuffer(4*3);
	static FastFloatBuffer coordBuffer = new FastFloatBuffer(4*2);
	static FastFloatBuffer colorBuffer = new FastFloatBuffer(4*4);
	
	static int PowerOfTwo(int size)
	{
		int p = 1;
		while (p < size)
			p *= 2;
		return p;
	}
	
	public void loadGLTexture(GL10 gl, Context context, int resource)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resource, options);
		
		_width = bitmap.getWidth();
		_height = bitmap.getHeight();
		textureWidth = PowerOfTwo(_width);
		textureHeight = PowerOfTwo(_height);
		_maxS = _width / (float)textureWidth;
		_maxT = _height / (float)textureHeight;
		
		if (textureWidth != _width || textureHeight != _height)
		{
			Bitmap padded = Bitmap.createBitmap(textureWidth, textureHeight, Bitmap.Config.ARGB_8888);
			new Canvas(padded).drawBitmap(bitmap, 0, 0, null);
			bitmap.recycle();
			bitmap = padded;
		}
		
		gl.glGenTextures(1, _name, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, _name[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();
	}
	
	static void Fill(FastFloatBuffer buffer, float... values)
	{
		buffer.position(0);
		buffer.put(values);
		buffer.position(0);
	}
	
	// one textured triangle strip of four corners: lower left, lower right, upper left, upper right
	void DrawStrip(float vertices[], float coordinates[])
	{
		GL10 gl = MyApp.Mygl;
		Fill(vertexBuffer, vertices);
		Fill(coordBuffer, coordinates);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, _name[0]);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer.mByteBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, coordBuffer.mByteBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}
	
	// the texture part s0..s1, t0..t1 over the rectangle x0..x1, y0..y1 (t0 at the bottom)
	void DrawQuad(float x0, float y0, float x1, float y1, float s0, float t0, float s1, float t1)
	{
		DrawStrip(new float[] { x0, y0, 0, x1, y0, 0, x0, y1, 0, x1, y1, 0 },
				  new float[] { s0, t0, s1, t0, s0, t1, s1, t1 });
	}
	
	// the image's top row is row 0 of the texture, so the bottom of the screen rectangle takes _maxT
	public void drawInRect(float x, float y, float w, float h)
	{
		DrawQuad(x, y, x + w, y + h, 0, _maxT, _maxS, 0);
	}
	
	public void drawInRectColor(float x, float y, float w, float h, int r, int g, int b, int a)
	{
		MyApp.Mygl.glColor4f(r / 255.0f, g / 255.0f, b / 255.0f, a / 255.0f);
		drawInRect(x, y, w, h);
		MyApp.Mygl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
	}
	
	public void drawAtPoint(float x, float y)
	{
		drawInRect(x - _width / 2.0f, y - _height / 2.0f, _width, _height);
	}
	
	public void drawSheet(float x, float y, int frame, float scale)
	{
		// one frame to a texture: frame 0 is the whole image
		float w = _width * scale;
		float h = _height * scale;
		drawInRect(x - w / 2.0f, y - h / 2.0f, w, h);
	}
	
	public void drawAtPointColor(float x, float y, int r, int g, int b, int a, float scale)
	{
		MyApp.Mygl.glColor4f(r / 255.0f, g / 255.0f, b / 255.0f, a / 255.0f);
		drawSheet(x, y, 0, scale);
		MyApp.Mygl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
	}
	
	// only the part of the image below the screen height clip
	public void drawAtPointClip(float x, float y, int clip)
	{
		float bottom = y - _height / 2.0f;
		float top = Math.min(clip, y + _height / 2.0f);
		if (top <= bottom)
			return;
		
		float t = _maxT * (y + _height / 2.0f - top) / _height;
		DrawQuad(x - _width / 2.0f, bottom, x + _width / 2.0f, top, 0, _maxT, _maxS, t);
	}
	
	public void drawCharacter(float x, float y, int c, float scale)
	{
		float u = tileW * (c % numTilesX);
		float v = tileH * (c / numTilesX);
		float w = tilewidth * tilescale * scale;
		float h = tileheight * tilescale * scale;
		DrawQuad(x - w / 2.0f, y - h / 2.0f, x + w / 2.0f, y + h / 2.0f, u, v + tileH, u + tileW, v);
	}
	
	// black over the whole 320x480 screen
	public void FadeRect(float x, float y, float alpha)
	{
		GL10 gl = MyApp.Mygl;
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glColor4f(0.0f, 0.0f, 0.0f, alpha);
		DrawQuad(x - 160, y - 240, x + 160, y + 240, 0, 0, 0, 0);
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		gl.glEnable(GL10.GL_TEXTURE_2D);
	}
	
	// one map tile with an alpha at each corner (aXY: X along x, Y along y); the caller has enabled
	// the vertex, texture and colour arrays and bound this texture, repeating
	public void drawCausticTile(float x, float y, float a00, float a01, float a10, float a11, float waveoffset, boolean setup)
	{
		GL10 gl = MyApp.Mygl;
		float size = MyApp.Level.TileWidth * MyApp.Level.TileScale;
		
		if (setup)
		{
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer.mByteBuffer);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, coordBuffer.mByteBuffer);
			gl.glColorPointer(4, GL10.GL_FLOAT, 0, colorBuffer.mByteBuffer);
		}
		
		Fill(vertexBuffer, x, y, 0, x + size, y, 0, x, y + size, 0, x + size, y + size, 0);
		Fill(coordBuffer, waveoffset, waveoffset, 1 + waveoffset, waveoffset, waveoffset, 1 + waveoffset, 1 + waveoffset, 1 + waveoffset);
		Fill(colorBuffer, 1, 1, 1, a00, 1, 1, 1, a10, 1, 1, 1, a01, 1, 1, 1, a11);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
	
	static final float WATER_SIZE = 10000.0f;
	static final float WATER_REPEAT = 100.0f;
	
	// a flat plane at the height given, from the near plane of the caller's perspective to its far plane
	public void drawInRectAlphaWater(float height, float alpha)
	{
		GL10 gl = MyApp.Mygl;
		float w = MyApp.CurrentWaveOffset;
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, _name[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		gl.glColor4f(1.0f, 1.0f, 1.0f, alpha);
		DrawStrip(new float[] { -WATER_SIZE, height, -10, WATER_SIZE, height, -10, -WATER_SIZE, height, -WATER_SIZE, WATER_SIZE, height, -WATER_SIZE },
				  new float[] { w, w, WATER_REPEAT + w, w, w, WATER_REPEAT + w, WATER_REPEAT + w, WATER_REPEAT + w });
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}
}
