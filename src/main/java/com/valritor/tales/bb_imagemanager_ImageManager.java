/*
 * getCached and removeFromCache go through the shared image pool, which must exist before their
 * first call. The colour and black-and-white page loaders bypass the pool, so each call loads a
 * new image, named by the tables indexed by story and page.
 */
package com.valritor.tales;

/**
 * Loads images from the assets' images/ folder, caching the ones asked for by bare file name.
 */
class bb_imagemanager_ImageManager{
	static bb_imagepool_ImagePool g_imagePool;
	static float[] g_COLOR_BLACK;
	static String[] g_COVER_IMG_ID;
	static String[][] g_COLOR_IMG_ID;
	static String[][] g_BW_IMG_ID;
	public static bb_graphics_Image g_getCached(String t_fileName){
		return g_imagePool.m_getImage("images/"+t_fileName);
	}
	public static void g_removeFromCache(String t_fileName){
		// Only the pool's reference is dropped; the next getCached loads the image again.
		g_imagePool.m_removeImage("images/"+t_fileName);
	}
	public static bb_graphics_Image g_loadColorImage(int t_storyIndex,int t_pageIndex){
		return bb_graphics.bb_graphics_LoadImage("images/"+g_COLOR_IMG_ID[t_storyIndex][t_pageIndex],1,bb_graphics_Image.g_DefaultFlags);
	}
	public static bb_graphics_Image g_loadBWImage(int t_storyIndex,int t_pageIndex){
		return bb_graphics.bb_graphics_LoadImage("images/"+g_BW_IMG_ID[t_storyIndex][t_pageIndex],1,bb_graphics_Image.g_DefaultFlags);
	}
}
