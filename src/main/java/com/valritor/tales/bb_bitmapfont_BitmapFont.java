package com.valritor.tales;

import java.util.Arrays;

/**
 * A bitmap font read from a description file whose glyphs are rectangles of one page image.
 */
class bb_bitmapfont_BitmapFont{
	bb_bitmapchar_BitMapChar[] f_faceChars=new bb_bitmapchar_BitMapChar[0];
	int f_height=0;
	bb_drawingpoint_DrawingPoint f_kerning=(new bb_drawingpoint_DrawingPoint()).g_new();
	/**
	 * Reads the lines "page <image path>", "height <px>" and
	 * "char <code> <x> <y> <w> <h> <xoff> <yoff> <advance>".
	 */
	public static bb_bitmapfont_BitmapFont g_Load(String t_fontDescriptionFilePath,boolean t_dynamicLoad){
		return (new bb_bitmapfont_BitmapFont()).g_new(t_fontDescriptionFilePath);
	}
	public bb_bitmapfont_BitmapFont g_new(String t_fontDescriptionFilePath){
		bb_graphics_Image t_page=null;
		for(String t_line : bb_app.bb_app_LoadString(t_fontDescriptionFilePath).split("\n")){
			String[] t_f=t_line.trim().split(" ");
			if(t_f[0].equals("page")){
				t_page=bb_graphics.bb_graphics_LoadImage(t_f[1],1,bb_graphics_Image.g_DefaultFlags);
			}else if(t_f[0].equals("height")){
				f_height=Integer.parseInt(t_f[1]);
			}else if(t_f[0].equals("char")){
				int t_code=Integer.parseInt(t_f[1]);
				bb_bitmapchar_BitMapChar t_char=(new bb_bitmapchar_BitMapChar()).g_new();
				t_char.f_drawingMetrics.f_drawingOffset.f_x=(float)Integer.parseInt(t_f[6]);
				t_char.f_drawingMetrics.f_drawingOffset.f_y=(float)Integer.parseInt(t_f[7]);
				t_char.f_drawingMetrics.f_drawingWidth=(float)Integer.parseInt(t_f[8]);
				t_char.f_image=t_page.m_GrabImage(Integer.parseInt(t_f[2]),Integer.parseInt(t_f[3]),Integer.parseInt(t_f[4]),Integer.parseInt(t_f[5]),1,bb_graphics_Image.g_DefaultFlags);
				t_char.f_image.m_SetHandle(-t_char.f_drawingMetrics.f_drawingOffset.f_x,-t_char.f_drawingMetrics.f_drawingOffset.f_y);
				if(t_code>=f_faceChars.length){
					f_faceChars=Arrays.copyOf(f_faceChars,t_code+1);
				}
				f_faceChars[t_code]=t_char;
			}
		}
		return this;
	}
	/**
	 * x is added to every glyph advance and y to every line height.
	 */
	public void m_Kerning2(bb_drawingpoint_DrawingPoint t_value){
		f_kerning=t_value;
	}
	public int m_GetFontHeight(){
		return f_height;
	}
	/**
	 * Null for characters the font has no glyph for.
	 */
	public bb_bitmapchar_BitMapChar m_GetChar(int t_code){
		if(t_code<f_faceChars.length){
			return f_faceChars[t_code];
		}
		return null;
	}
	/**
	 * Width of one line at scale 1, kerning included.
	 */
	public float m_GetTxtWidth(String t_text){
		float t_width=.0f;
		for(int t_i=0;t_i<t_text.length();t_i=t_i+1){
			bb_bitmapchar_BitMapChar t_char=m_GetChar(t_text.charAt(t_i));
			if(t_char!=null){
				t_width+=t_char.f_drawingMetrics.f_drawingWidth+f_kerning.f_x;
			}
		}
		return t_width;
	}
	/**
	 * Draws one line at scale 1 with (x,y) the pen start on the line's top edge.
	 */
	public void m_DrawText(String t_text,float t_x,float t_y){
		for(int t_i=0;t_i<t_text.length();t_i=t_i+1){
			bb_bitmapchar_BitMapChar t_char=m_GetChar(t_text.charAt(t_i));
			if(t_char!=null){
				bb_graphics.bb_graphics_DrawImage(t_char.f_image,t_x,t_y);
				t_x+=t_char.f_drawingMetrics.f_drawingWidth+f_kerning.f_x;
			}
		}
	}
}
