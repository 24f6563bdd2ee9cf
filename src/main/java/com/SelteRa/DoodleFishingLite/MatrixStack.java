package com.SelteRa.DoodleFishingLite;

import android.opengl.Matrix;

// The same matrix GL builds for the modelview, kept on the CPU (column-major, each call multiplied on the right)
public class MatrixStack {

	private float mMatrix[] = new float[16];

	public void glLoadIdentity()
	{
		Matrix.setIdentityM(mMatrix, 0);
	}

	public void glTranslatef(float x, float y, float z)
	{
		Matrix.translateM(mMatrix, 0, x, y, z);
	}

	public void glRotatef(float angle, float x, float y, float z)
	{
		Matrix.rotateM(mMatrix, 0, angle, x, y, z);
	}

	public void glScalef(float x, float y, float z)
	{
		Matrix.scaleM(mMatrix, 0, x, y, z);
	}

	public void getMatrix(float[] m, int offset)
	{
		System.arraycopy(mMatrix, 0, m, offset, 16);
	}
}
