/*
 * Keeps a direct, native-order byte buffer and a float view of the same memory, so floats written
 * through the view can be passed to GL as bytes.
 */
package com.SelteRa.DoodleFishingLite;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class FastFloatBuffer {

	// direct, native order: handed straight to glVertexPointer and glTexCoordPointer
	public ByteBuffer mByteBuffer;
	private FloatBuffer mFloatBuffer;

	public FastFloatBuffer(int capacity)
	{
		mByteBuffer = ByteBuffer.allocateDirect(capacity * 4).order(ByteOrder.nativeOrder());
		mFloatBuffer = mByteBuffer.asFloatBuffer();
	}

	public void put(float[] src)
	{
		mFloatBuffer.put(src);
	}

	public void position(int newPosition)
	{
		mFloatBuffer.position(newPosition);
		// The views keep separate positions, so both move together, at 4 bytes per float.
		mByteBuffer.position(newPosition * 4);
	}
}
