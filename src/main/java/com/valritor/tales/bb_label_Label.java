package com.valritor.tales;

import java.util.ArrayList;

/**
 * Text in a bitmap font. The node's size is the laid-out text's size times the scale; drawing
 * stretches the text to the node's current size.
 */
class bb_label_Label extends bb_sprite_Sprite{
	bb_bitmapfont_BitmapFont f_font=null;
	float f_scale=1.0f;
	/**
	 * 1 left, 2 centre, 3 right.
	 */
	int f_align=1;
	/**
	 * Wrap width in the node's units; 0 means lines break only at "\n".
	 */
	float f_maxWidth=.0f;
	ArrayList<String> f_lines=new ArrayList<String>();
	float f_textWidth=.0f;
	float f_textHeight=.0f;
	public bb_label_Label g_new(String t_text,bb_bitmapfont_BitmapFont t_font,float t_scale,int t_align,boolean t_a,boolean t_b,float t_maxWidth,float t_h){
		super.g_new3();
		f_font=t_font;
		f_scale=t_scale;
		f_align=t_align;
		f_maxWidth=t_maxWidth;
		m_setText(t_text);
		return this;
	}
	/**
	 * Lays the text out again and resizes the node to it.
	 */
	public void m_setText(String t_text){
		f_lines.clear();
		for(String t_paragraph : t_text.split("\n",-1)){
			if(f_maxWidth>0.0f){
				String t_line="";
				for(String t_word : t_paragraph.split(" ",-1)){
					String t_longer=t_line.length()==0 ? t_word : t_line+" "+t_word;
					if(t_line.length()>0 && f_font.m_GetTxtWidth(t_longer)*f_scale>f_maxWidth){
						f_lines.add(t_line);
						t_line=t_word;
					}else{
						t_line=t_longer;
					}
				}
				f_lines.add(t_line);
			}else{
				f_lines.add(t_paragraph);
			}
		}
		f_textWidth=.0f;
		for(String t_line2 : f_lines){
			f_textWidth=Math.max(f_textWidth,f_font.m_GetTxtWidth(t_line2));
		}
		f_textHeight=(float)(f_font.m_GetFontHeight())+(float)(f_lines.size()-1)*m_lineHeight();
		m_setSize(f_textWidth*f_scale,f_textHeight*f_scale,false,false);
	}
	/**
	 * Distance from one line's top to the next at scale 1.
	 */
	public float m_lineHeight(){
		return (float)(f_font.m_GetFontHeight())+f_font.f_kerning.f_y;
	}
	/**
	 * Tint in 0-255 per channel.
	 */
	public void m_setColor2(float[] t_rgb){
		m_setColor(t_rgb[0],t_rgb[1],t_rgb[2]);
	}
	/**
	 * Draws the text stretched to the node's current size, in the node's local space.
	 */
	public void m_drawContent(){
		bb_graphics.bb_graphics_Scale(m_width()/f_textWidth,m_height()/f_textHeight);
		for(int t_i=0;t_i<f_lines.size();t_i=t_i+1){
			String t_line=f_lines.get(t_i);
			float t_x=.0f;
			if(f_align==2){
				t_x=(f_textWidth-f_font.m_GetTxtWidth(t_line))*0.5f;
			}else if(f_align==3){
				t_x=f_textWidth-f_font.m_GetTxtWidth(t_line);
			}
			f_font.m_DrawText(t_line,t_x,(float)(t_i)*m_lineHeight());
		}
	}
}
