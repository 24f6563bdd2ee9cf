/*
 * Holds a map of one-byte tile codes, with parallel damage and probability grids of the same size,
 * and renders the area around a world pixel position with OpenGL ES. Load reads the tile grid from
 * an asset and sizes every grid through Allocate. CreateBackgrounds and CreateFishProbability then
 * derive per-cell values from the tile codes. Draw fills the shared coordinates and vertices
 * arrays for an 18 by 18 window and submits them in one call, and DrawCaustic overlays a second
 * texture on the same window. LoadTiles must run before either draw method, because TileWidth and
 * TileHeight start at 0 and are used as divisors.
 */
package com.SelteRa.DoodleFishingLite;

import android.graphics.Point;

import java.io.DataInputStream;

import javax.microedition.khronos.opengles.GL10;

public class TiledMap
{
	int TileWidth;
	int TileHeight;    
	int TileScale;
	int TileTexture;
	/**
	 * Both draw loops run from -RADIUS to RADIUS-1 on each axis, so every frame covers 18 x 18 =
	 * 324 cells.
	 */
	static final int RADIUS=9;
	int ViewHalfWidth;
	int ViewHalfHeight;
	int MapWidth, MapHeight;

	byte[] MapData;
	byte[] DamageData;
	byte[] ProbabilityData;

	/**
	 * 324 tiles x 6 vertices x 2 floats = 3888 floats, rewritten in full by each Draw call.
	 */
	float[] coordinates = new float[RADIUS*2*RADIUS*2*2*6]; /* ie, u and v for 6 vertices per tile */
	/**
	 * 324 tiles x 6 vertices x 3 floats = 5832 floats.
	 */
	float[] vertices = new float[RADIUS*2*RADIUS*2*3*6];  /* ie, x, y and z for 6 vertices per tile */
	
    /**
     * Direct buffers handed to GL; their capacity matches the arrays, so each Draw copies the
     * whole array in.
     */
    private FastFloatBuffer vertexBuffer = new FastFloatBuffer(vertices.length);
    private FastFloatBuffer textureBuffer;

	TiledMap()
	{
		// The arrays are still all zero here; the copy only primes the buffers, and Draw
		// overwrites them before any drawing.
		vertexBuffer.put(vertices);
		vertexBuffer.position(0);

		textureBuffer = new FastFloatBuffer(coordinates.length);
		textureBuffer.put(coordinates);
		textureBuffer.position(0);
	}
		
	/**
	 * Index is row-major, y*MapWidth+x, with no range check here, so callers must stay inside the
	 * map; on a 10-wide map, (3,2) is index 23.
	 */
	public void SetTile(int x, int y, byte tile)
	{
		MapData[y*MapWidth+x]=tile;
	}
	
	byte GetTile(int x, int y)
	{
		return MapData[y*MapWidth+x];
	}
	
	void SetDamage(int x, int y, byte damage)
	{
		// Writes outside the map are dropped silently, so the derive loops can call this without
		// checks of their own.
		if (x<0 || y<0 || x>=MapWidth || y>=MapHeight) return;
		DamageData[y*MapWidth+x] = damage;
	}
	
	byte GetDamage(int x, int y)
	{
		return DamageData[y*MapWidth+x];
	}
	
	void SetProbability(int x, int y, byte prob)
	{
		if (x<0 || y<0 || x>=MapWidth || y>=MapHeight) return;
		ProbabilityData[y*MapWidth+x] = prob;
	}
	
	byte GetProbability(int x, int y)
	{
		return ProbabilityData[y*MapWidth+x];
	}
	
	/**
	 * Replaces all three grids with new zero-filled arrays, so earlier damage and probability
	 * values are lost.
	 */
	void Allocate(int width, int height)
	{
		MapData = new byte[width*height];
		MapWidth=width;
		MapHeight=height;
		DamageData = new byte[width*height];
		ProbabilityData = new byte[width*height];
	}
	
	/**
	 * Later matches overwrite earlier ones, so this returns the last cell holding tile 20 in
	 * row-major order, or (0,0) if there is none.
	 */
	Point FindStartingPoint()
	{
		int x,y;
		Point p = new Point();
		p.x=0;
		p.y=0;
		for (y=0;y<MapHeight;y++)
		{
			for (x=0;x<MapWidth;x++)
			{
				if (GetTile(x, y)==20)
				{
					p.x = x;
					p.y = y;
				}
			}
		}
		return p;
	}
	
	/**
	 * Sets 40-pixel tiles in a 12 x 12 atlas; tileW is one tile's share of the texture width, e.g.
	 * 40/512 = 0.078125 for a 512-pixel texture.
	 */
	void LoadTiles()
	{
		MyApp.LoadTexture(Common.Textures.kTexture_Tiles.ordinal(), R.drawable.fishtiles );
		
		Texture2D TileTexture = MyApp._textures[Common.Textures.kTexture_Tiles.ordinal()];
		TileTexture.tilewidth = 40;
		TileTexture.tileheight = 40;
		TileTexture.tilescale = 1.0f;
		TileWidth = 40;
		TileHeight = 40;
		TileScale = 1;
		TileTexture.tileW = 40 / (float)TileTexture.textureWidth;
		TileTexture.tileH = 40 / (float)TileTexture.textureHeight;
		TileTexture.numTilesX = 12;
		TileTexture.numTilesY = 12;
	}
		
	/**
	 * Expected layout: 7 signature bytes, a marker byte, the width and height, two skipped bytes,
	 * then width*height tile bytes. Any exception is swallowed, and the grids keep whatever state
	 * they had reached.
	 */
	void Load(String filename)
	{
		DataInputStream in;
		int b1,b2;
		int w,h;
		byte tempsig[] = new byte[7];
		try
		{
			in = new DataInputStream(MyApp.context.getResources().getAssets().open(filename));
			// The signature is read but not checked.
			in.read(tempsig, 0, 7);
			
			// a 66 marker means one byte per dimension, otherwise 16-bit little-endian
			if ((byte)in.readUnsignedByte()==66)
			{
				w = in.readUnsignedByte();
				h = in.readUnsignedByte();
			}
			else
			{
				b1 = in.readUnsignedByte();
				b2 = in.readUnsignedByte();
				// Low byte first, e.g. b1=44, b2=1 gives 1*256+44 = 300.
				w = (b2*256) + b1;
				b1 = in.readUnsignedByte();
				b2 = in.readUnsignedByte();
				h = (b2*256) + b1;
			}
			
			// two unused header bytes
			in.readByte();
			in.readByte();
			
			// The grids must exist before the tile bytes can be read into MapData.
			Allocate(w,h);
			// This is a single read call, so any cells it does not fill keep the zero set by
			// Allocate.
			in.read(MapData, 0, w*h);
			in.close();
		}
		catch (Exception e)
		{
		}
	}
	
	/**
	 * After this, every getter and setter throws a NullPointerException until Allocate or Load
	 * runs again.
	 */
	void Free()
	{
		MapData = null;
		DamageData = null;
		ProbabilityData = null;
	}
	
	/**
	 * Builds two triangles per cell of the 18 x 18 window around (wx,wy) and draws them in one
	 * glDrawArrays call, inside a pushed matrix rotated by the camera angle.
	 */
	void Draw(int wx, int wy, byte damage)
	{			
		int tw,th,ix,iy,xofs,yofs, numtiles;
		int cx,cy, mx,my;
		float x,y;
		float xplus,yplus;
		float xscale, yscale;
		float xoffs,yoffs;
		int basecoordinate,basevertex;

		tw = TileWidth * TileScale;
		th = TileHeight * TileScale;

		MyApp.Mygl.glPushMatrix();
		MyApp.Mygl.glRotatef(MyApp.CameraRotation, 0.0f, 0.0f, 1.0f);
		
		// Splits the world position into a cell index and a pixel offset within that cell, e.g.
		// wx=130 with tw=40 gives ix=3 and xofs=10.
		ix = wx / tw;
		iy = wy / th;
		xofs = wx % tw;
		yofs = wy % th;
		
		basecoordinate=0;
		basevertex=0;
		
		Texture2D TileTexture = MyApp._textures[Common.Textures.kTexture_Tiles.ordinal()];

		MyApp.Mygl.glBindTexture(GL10.GL_TEXTURE_2D, TileTexture._name[0]);
		MyApp.Mygl.glShadeModel(GL10.GL_SMOOTH);
		MyApp.Mygl.glEnable(GL10.GL_BLEND);
		MyApp.Mygl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		numtiles=0;

		// Half-texel inset keeps sampling inside each tile's atlas cell, e.g. 0.5/512 =
		// 0.0009765625.
		xoffs = 0.5f / (float)TileTexture._width;
		yoffs = 0.5f / (float)TileTexture._height;
	
		// Quad size comes from the texture's tile metrics; with the values LoadTiles sets, it
		// equals tw and th (40 x 1).
		xscale = TileTexture.tilewidth * TileTexture.tilescale;
		yscale = TileTexture.tileheight * TileTexture.tilescale;

		for (cy=-RADIUS; cy<RADIUS; cy++)
		{
			my = iy + cy;
			// The row's screen y is taken relative to the centre cell and shifted by the sub-tile
			// offset, so scrolling moves in pixels rather than whole tiles.
			y = cy * th;
			y -= yofs;
			yplus = y + yscale;
			for (cx=-RADIUS; cx<RADIUS; cx++)
			{
				byte Tile;
				float u,v,u2,v2;
				mx = ix + cx;
			
				// Cells outside the map are drawn as tile 13, so the window is always fully
				// covered.
				if (mx<0)
					Tile = 13;
				else if (my<0)
					Tile = 13;
				else if (mx>=MapWidth)
					Tile = 13;
				else if (my>=MapHeight)
					Tile = 13;
				else
					Tile = GetTile(mx,my) ;
				
				x = (cx*tw);
				x -= xofs;
				xplus = x + xscale;
				
				// Atlas cell from the tile code, e.g. tile 27 with 12 per row is column 3, row 2.
				int Tile_tilesX = (Tile % TileTexture.numTilesX);
				int Tile_tilesY = (Tile / TileTexture.numTilesX);
				
				u = TileTexture.tileW * (float)Tile_tilesX;
				v = TileTexture.tileH * (float)Tile_tilesY;
				u2 = u + TileTexture.tileW;
				v2 = v + TileTexture.tileH;
				
				u += xoffs;
				v += yoffs;
				u2 -= xoffs;
				v2 -= yoffs;
				
				// Two triangles, (u,v)(u2,v)(u,v2) and (u2,v)(u,v2)(u2,v2), in the same corner
				// order as the vertices below.
				coordinates[basecoordinate+0] = u;
				coordinates[basecoordinate+1] = v;
				coordinates[basecoordinate+2] = u2;
				coordinates[basecoordinate+3] = v;
				coordinates[basecoordinate+4] = u;
				coordinates[basecoordinate+5] = v2;

				coordinates[basecoordinate+6] = u2;
				coordinates[basecoordinate+7] = v;
				coordinates[basecoordinate+8] = u;
				coordinates[basecoordinate+9] = v2;
				coordinates[basecoordinate+10] = u2;
				coordinates[basecoordinate+11] = v2;
				basecoordinate+=12;
				
				vertices[basevertex+0] = x;
				vertices[basevertex+1] = y;
				vertices[basevertex+2] = 0; //fishing view doesnt need z!
				vertices[basevertex+3] = xplus;
				vertices[basevertex+4] = y;
				vertices[basevertex+5] = 0;
				vertices[basevertex+6] = x;
				vertices[basevertex+7] = yplus;
				vertices[basevertex+8] = 0;					

				vertices[basevertex+9] = xplus;
				vertices[basevertex+10] = y;
				vertices[basevertex+11] = 0;
				vertices[basevertex+12] = x;
				vertices[basevertex+13] = yplus;
				vertices[basevertex+14] = 0;
				vertices[basevertex+15] = xplus;
				vertices[basevertex+16] = yplus;
				vertices[basevertex+17] = 0;
				basevertex+=18;
				
				numtiles++;
			}
		}
	
		// The arrays are copied into the direct buffers only after the loop, then rewound so GL
		// reads from the start.
		textureBuffer.position(0);
		textureBuffer.put(coordinates);
		textureBuffer.position(0);

		vertexBuffer.position(0);
		vertexBuffer.put(this.vertices);
		vertexBuffer.position(0);

		MyApp.Mygl.glDisable(2929);
	    MyApp.Mygl.glEnableClientState (GL10.GL_VERTEX_ARRAY);
	    MyApp.Mygl.glEnableClientState (GL10.GL_TEXTURE_COORD_ARRAY);

	    MyApp.Mygl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer.mByteBuffer);
	    MyApp.Mygl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer.mByteBuffer);
	    
	    // numtiles is always 324 here, so 1944 vertices are drawn.
	    MyApp.Mygl.glDrawArrays(GL10.GL_TRIANGLES, 0, numtiles*6);
	    
	    MyApp.Mygl.glDisableClientState (GL10.GL_VERTEX_ARRAY);
	    MyApp.Mygl.glDisableClientState (GL10.GL_TEXTURE_COORD_ARRAY);

		MyApp.Mygl.glPopMatrix();
	}
	
	/**
	 * Highest alpha given to any corner of a caustic tile.
	 */
	static final float ALPHALEVEL = 0.125f;
	/**
	 * Walks the same window as Draw and picks four corner alphas per cell from its tile code:
	 * ALPHALEVEL on every corner by default, all zero for the four rubber codes, and mixed values
	 * for slopes and corners. It then passes them to drawCausticTile with a scrolling wave offset.
	 */
	void DrawCaustic(int wx, int wy, int texture, float waveoffset)
	{		
		int tw,th,x,y,xofs,yofs;
		int mx,my;
		int cx,cy;
		tw = TileWidth  * TileScale;
		th = TileHeight * TileScale;

		MyApp.Mygl.glEnable(GL10.GL_BLEND);
		// Source alpha times destination colour blends the caustic texture into the tiles already
		// drawn.
		MyApp.Mygl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_DST_COLOR);
		
		MyApp.Mygl.glPushMatrix();
		MyApp.Mygl.glRotatef(MyApp.CameraRotation, 0.0f, 0.0f, 1.0f);
		x = wx / tw;
		y = wy / th;
		xofs = wx % tw;
		yofs = wy % th;

		Texture2D TileTexture = MyApp._textures[texture];
		MyApp.Mygl.glBindTexture(GL10.GL_TEXTURE_2D, TileTexture._name[0]);
		MyApp.Mygl.glDisable(2929);
		// Repeat wrapping lets the wave offset scroll the texture coordinates past 1 without
		// clamping.
		MyApp.Mygl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		MyApp.Mygl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
		MyApp.Mygl.glEnable(GL10.GL_COLOR_MATERIAL);
	    MyApp.Mygl.glEnableClientState (GL10.GL_VERTEX_ARRAY);
	    MyApp.Mygl.glEnableClientState (GL10.GL_TEXTURE_COORD_ARRAY);
	    MyApp.Mygl.glEnableClientState (GL10.GL_COLOR_ARRAY);
		MyApp.Mygl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		// true only for the first tile, so drawCausticTile can do its one-time setup once per
		// call.
		boolean setup = true;
		for (cy=-RADIUS; cy<RADIUS; cy++)
		{
			for (cx=-RADIUS; cx<RADIUS; cx++)
			{
				byte c;
				float a00,a01,a10,a11;
				mx = x + cx;
				my = y + cy;
				if (mx<0)
					c = 13;
				else if (my<0)
					c = 13;
				else if (mx>=MapWidth)
					c = 13;
				else if (my>=MapHeight)
					c = 13;
				else
					c = GetTile(mx, my);

				if (c==3) /* ceiling left side */
				{
					a00=0;	a01=0;	a10=0;	a11=ALPHALEVEL;
				}
				else if (c==4) /* ceiling right side */
				{
					a00=0;	a01=0;	a10=ALPHALEVEL;	a11=ALPHALEVEL;
				}
				else if (c==5) /* downward facing slopes */
				{
					a00=0;	a01=0;	a10=ALPHALEVEL;	a11=0;
				}
				else if (c==15) /* upward facing slopes */
				{
					a00=0;	a01=ALPHALEVEL;	a10=0;	a11=ALPHALEVEL;
				}
				else if (c==17) /* left facing slopes */
				{
					a00=ALPHALEVEL;a01=0;	a10=ALPHALEVEL;	a11=0;
				}
				else if (c==27) /* right facing slope */
				{
					a00=0;	a01=ALPHALEVEL;	a10=0;	a11=0;
				}
				else if (c==28 ) /* bl inside corners */
				{
					a00=ALPHALEVEL;a01=ALPHALEVEL;a10=0;a11=0;
				}
				else if (c==29 ) /* tl inside corners */
				{
					a00=ALPHALEVEL;a01=0;	a10=0;	a11=0;
				}
				else if (c==39) /* br inside corners */
				{
					a00=0;	a01=ALPHALEVEL;a10=ALPHALEVEL;a11=ALPHALEVEL;
				}
				else if (c==40) /* tr inside corners */
				{
					a00=ALPHALEVEL;a01=0;	a10=ALPHALEVEL;a11=ALPHALEVEL;
				}
				else if (c==51) /* left outside corners  / upwards slopes */
				{
					a00=ALPHALEVEL;a01=ALPHALEVEL;a10=0;	a11=ALPHALEVEL;
				}
				else if (c==52) /* right outside corners / downwards slopes */
				{
					a00=ALPHALEVEL;a01=ALPHALEVEL;a10=ALPHALEVEL;a11=0;
				}
				/* rubber */
				else if (c==7  ||  c==31  ||  c==8  ||  c==50)
				{
					a00=0;a01=0;a10=0;	a11=0;
				}
				else
				{
					a00=ALPHALEVEL;a01=ALPHALEVEL;a10=ALPHALEVEL;a11=ALPHALEVEL;
				}
					
					
				TileTexture.drawCausticTile((cx*tw) - xofs, (cy*th) - yofs, a00,a01,a10,a11,waveoffset, setup);
				setup=false;
			}
		}
	    MyApp.Mygl.glPopMatrix();

		// Restores the blend function that Draw sets, so later drawing is not affected by this
		// pass.
		MyApp.Mygl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	    MyApp.Mygl.glDisableClientState (GL10.GL_VERTEX_ARRAY);
	    MyApp.Mygl.glDisableClientState (GL10.GL_TEXTURE_COORD_ARRAY);
	    MyApp.Mygl.glDisableClientState (GL10.GL_COLOR_ARRAY);
	}
	
	/**
	 * Sorts each tile code into a class 0 to 7 and stores it in DamageData; codes not listed, and
	 * code 13, get 0.
	 */
	void CreateBackgrounds()
	{
		int x,y;
		byte c;
		byte num;
		for (y=0; y<MapHeight; y++)
		{
			for (x=0; x<MapWidth; x++)
			{
				num=0;
				c = GetTile(x,y);
				if (c==13)
					num = 0;
				else if (c==18)
					num = 1;
				else if (c==30)
					num = 2;
				else if (c==6)
					num = 3;
				else if (c == 3 || c == 4 || c == 5 || c == 7 || c == 15 || c == 17 || c == 27 || c == 28 || c == 29)
					num = 4;
				else if (c == 0 || c == 1 || c == 2 || c == 12 || c == 14 || c == 16 || c == 24 || c == 25 || c == 26)
					num = 5;
				else if (c == 32)
					num = 6;
				else if (c == 19)
					num = 7; /* rubber on banks */
				SetDamage(x,y,num);
			}
		}
	}
	
	/**
	 * For fish types 3 to 7, each tile group gets a base value plus a random offset; for example
	 * wood with type 3 gives 75 + nextInt(25), which is 75 to 99. Any other fish type or tile code
	 * gives 0.
	 */
	void CreateFishProbability(int FishType)
	{
		int x,y;
		byte c;
		int num;
		for (y=0; y<MapHeight; y++)
		{
			for (x=0; x<MapWidth; x++)
			{
				num=0;
				c = GetTile(x,y);
				if (c==13) /* Black */
				{
					switch (FishType)
					{
						case 3 : num = 0; break;
						case 4 : num = 50 + MyApp.RANDOM.nextInt(50); break;
						case 5 : num = 50 + MyApp.RANDOM.nextInt(50); break;
						case 6 : num = 0; break;
						case 7 : num = 25 + MyApp.RANDOM.nextInt(50); break;
					}
				}
				else if (c==18) /* wood */
				{
					switch (FishType)
					{
						case 3 : num = 75 + MyApp.RANDOM.nextInt(25); break;
						case 4 : num = 50 + MyApp.RANDOM.nextInt(25); break;
						case 5 : num = 50 + MyApp.RANDOM.nextInt(25); break;
						case 6 : num = 25 + MyApp.RANDOM.nextInt(25); break;
						case 7 : num = 75 + MyApp.RANDOM.nextInt(25); break;
					}
				}
				else if (c==19) /* rubber */
				{
					switch (FishType)
					{
						case 3 : num = 0  + MyApp.RANDOM.nextInt(25); break;
						case 4 : num = 25 + MyApp.RANDOM.nextInt(25); break;
						case 5 : num = 50 + MyApp.RANDOM.nextInt(25); break;
						case 6 : num = 75 + MyApp.RANDOM.nextInt(25); break;
						case 7 : num = 75 + MyApp.RANDOM.nextInt(25); break;
					}
				}
				else if (c==30) /* pole */
				{
					switch (FishType)
					{
						case 3 : num = 75 + MyApp.RANDOM.nextInt(25); break;
						case 4 : num = 50 + MyApp.RANDOM.nextInt(25); break;
						case 5 : num = 50 + MyApp.RANDOM.nextInt(25); break;
						case 6 : num = 75 + MyApp.RANDOM.nextInt(25); break;
						case 7 : num = 75 + MyApp.RANDOM.nextInt(25); break;
					}
				}
				else if (c==32) /* Ladder */
				{
					switch (FishType)
					{
						case 3 : num = 75 + MyApp.RANDOM.nextInt(25); break;
						case 4 : num = 0  + MyApp.RANDOM.nextInt(25); break;
						case 5 : num = 0  + MyApp.RANDOM.nextInt(25); break;
						case 6 : num = 0  + MyApp.RANDOM.nextInt(25); break;
						case 7 : num = 0  + MyApp.RANDOM.nextInt(25); break;
					}
				}
				else if (c==6) /* Pier tile */
				{
					switch (FishType)
					{
						case 3 : num= 75 +  MyApp.RANDOM.nextInt(25); break;
						case 4 : num = 0 +  MyApp.RANDOM.nextInt(25); break;
						case 5 : num = 0 +  MyApp.RANDOM.nextInt(25); break;
						case 6 : num = 0 +  MyApp.RANDOM.nextInt(25); break;
						case 7 : num = 0 +  MyApp.RANDOM.nextInt(25); break;
					}
				}
				else if (c == 3 || c == 4 || c == 5 || c == 7 || c == 15 || c == 17 || c == 27 || c == 28 || c == 29) /* Corners */
				{
					switch (FishType)
					{
						case 3 : num = 25 + MyApp.RANDOM.nextInt(25); break;
						case 4 : num = 25 + MyApp.RANDOM.nextInt(25); break;
						case 5 : num = 25 + MyApp.RANDOM.nextInt(25); break;
						case 6 : num = 25 + MyApp.RANDOM.nextInt(25); break;
						case 7 : num = 25 + MyApp.RANDOM.nextInt(25); break;
					}
				}
				else if (c == 0 || c == 1 || c == 2 || c == 12 || c == 14 || c == 16 || c == 24 || c == 25 || c == 26)
				{
					switch (FishType)
					{
						case 3 : num = 50 + MyApp.RANDOM.nextInt(25); break;
						case 4 : num = 50 + MyApp.RANDOM.nextInt(25); break;
						case 5 : num = 50 + MyApp.RANDOM.nextInt(25); break;
						case 6 : num = 50 + MyApp.RANDOM.nextInt(25); break;
						case 7 : num = 50 + MyApp.RANDOM.nextInt(25); break;
					}
				}
				// The largest possible value is 99, so the byte cast keeps every stored value
				// non-negative.
				SetProbability(x,y,(byte)num);
			}
		}
	}
	
}
