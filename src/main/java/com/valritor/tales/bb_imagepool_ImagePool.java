package com.valritor.tales;

import java.util.HashMap;

/**
 * Images by path, each loaded on first request and kept until removed.
 */
class bb_imagepool_ImagePool{
	HashMap<String,bb_graphics_Image> f_images=new HashMap<String,bb_graphics_Image>();
	public bb_imagepool_ImagePool g_new(){
		return this;
	}
	public bb_graphics_Image m_getImage(String t_path){
		bb_graphics_Image t_image=f_images.get(t_path);
		if(t_image==null){
			t_image=bb_graphics.bb_graphics_LoadImage(t_path,1,bb_graphics_Image.g_DefaultFlags);
			f_images.put(t_path,t_image);
		}
		return t_image;
	}
	public void m_removeImage(String t_path){
		f_images.remove(t_path);
	}
}
