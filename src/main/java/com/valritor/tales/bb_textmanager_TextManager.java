package com.valritor.tales;

/**
 * UI texts, set in bbInit. The first index is the language (0 is English), the second the story.
 */
class bb_textmanager_TextManager{
	static String[][] g_STORY_TITLE;
	static String[][] g_NAME_NARRATOR;
	static String[] g_TEXT_ILLUSTRATED;
	static String[][] g_NAME_ILLUSTRATOR;
	static String[] g_TEXT_NARRATED;
	/**
	 * Indexed by the billing result code, 0 to 8.
	 */
	static String[] g_IAP_MSG;
}
