package com.valritor.tales;

// Observer for in-app purchase actions
// Handles GUI changes based on purchase responses
class bb_scene_library_IAPObserver extends BillingObserver
{
	
	//reference to library to access UI elements
	bb_scene_library_LibraryScene f_libraryScene = null;
	
	@Override
	public void onPurchaseResult(int responseCode, String itemID, int quantity, String userData) {
		if (responseCode == 0) {
			f_libraryScene.f_popupMessage.m_show2("THANK YOU", "The book is added to your library", 1, 2, 3000);
			f_libraryScene.m_unlockItem(itemID);
		} else if (responseCode != 3 && responseCode != 1) {
			f_libraryScene.f_popupMessage.m_show2("PURCHASE ERROR", bb_textmanager_TextManager.g_IAP_MSG[responseCode], 0, 1, 3000);
		}
		
		f_libraryScene.m_removeSpinnerFrom(itemID);
		
	}
	
	public bb_scene_library_IAPObserver g_new(bb_scene_library_LibraryScene lib) {
		this.f_libraryScene = lib;
		return this;
	}
	
	public bb_scene_library_IAPObserver g_new2() {
		return this;
	}
}
