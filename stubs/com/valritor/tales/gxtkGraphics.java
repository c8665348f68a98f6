/*
 * Draws into an in-memory ARGB bitmap through a Canvas whose shared Paint and Matrix persist
 * between calls; SetColor multiplies drawn pixels by the colour and drops the filter for white.
 */
package com.valritor.tales;

// Stand-in for the Monkey runtime's native layer: the graphics device, drawing into a
// screen-sized Bitmap through a Canvas.

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import java.io.IOException;
import java.io.InputStream;

class gxtkGraphics
{
	Bitmap bitmap;
	Canvas canvas;
	Paint paint=new Paint(Paint.FILTER_BITMAP_FLAG);
	Matrix matrix=new Matrix();

	gxtkGraphics(int width,int height){
		bitmap=Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);
		canvas=new Canvas(bitmap);
	}
	int Width(){
		return bitmap.getWidth();
	}
	int Height(){
		return bitmap.getHeight();
	}
	gxtkSurface LoadSurface(String path){
		try(InputStream in=MonkeyGame.activity.getAssets().open(path)){
			Bitmap b=BitmapFactory.decodeStream(in);
			return b!=null ? new gxtkSurface(b) : null;
		}catch(IOException e){
			return null;
		}
	}
	void Cls(float r,float g,float b){
		bitmap.eraseColor(Color.rgb((int)r,(int)g,(int)b));
	}
	void SetAlpha(float alpha){
		paint.setAlpha((int)(alpha*255+.5f));
	}
	void SetColor(float r,float g,float b){
		if(r==255 && g==255 && b==255){
			paint.setColorFilter(null);
		}else{
			paint.setColorFilter(new LightingColorFilter(Color.rgb((int)r,(int)g,(int)b),0));
		}
	}
	void SetMatrix(float ix,float iy,float jx,float jy,float tx,float ty){
		matrix.setValues(new float[]{ix,jx,tx,iy,jy,ty,0,0,1});
		canvas.setMatrix(matrix);
	}
	void DrawSurface(gxtkSurface surf,int srcX,int srcY,int srcW,int srcH,float x,float y,float w,float h){
		canvas.drawBitmap(surf.bitmap,new Rect(srcX,srcY,srcX+srcW,srcY+srcH),new RectF(x,y,x+w,y+h),paint);
	}
}
