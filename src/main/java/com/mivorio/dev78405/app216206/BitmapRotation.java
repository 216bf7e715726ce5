/*
 * Holds a bitmap and a rotation angle, and works out the width and height of the box that the
 * rotated image covers. The constructor stores the angle before it sets the bitmap, so
 * computeBounds sees it. Setting a null bitmap keeps the sizes computed before.
 */
package com.mivorio.dev78405.app216206;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class BitmapRotation
{
	int rotation;
	Bitmap bitmap;
	int width;
	int height;
	int rotatedWidth;
	int rotatedHeight;
	
	public BitmapRotation(Bitmap bitmap, int rotation)
	{
		this.rotation = rotation;
		// Angles of 360 or more wrap around, so 450 becomes 90; Java's % keeps the sign, so -90
		// stays -90.
		this.rotation = this.rotation % 360;
		setBitmap(bitmap);
	}
	
	public int getRotation()
	{
		return rotation % 360;
	}
	
	public void setBitmap(Bitmap bitmap)
	{
		this.bitmap = bitmap;
		if (this.bitmap == null)
			return;
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		
		computeBounds();
	}
	
	void computeBounds()
	{
		Matrix matrix = new Matrix();
		matrix.preTranslate(-width / 2, -height / 2);  // Put 0,0 at center
		matrix.postRotate(rotation);
		matrix.postTranslate(width / 2, width / 2);   // Translate back from the center
		
		RectF rect = new RectF(0, 0, width, height);
		// mapRect returns the axis-aligned box around the rotated corners, so a 100 by 50 bitmap
		// at 90 degrees gives 50 wide and 100 tall.
		matrix.mapRect(rect);      // Maps original rect into rotated rect
		rotatedWidth = (int)rect.width();
		rotatedHeight = (int)rect.height();
	}
}
