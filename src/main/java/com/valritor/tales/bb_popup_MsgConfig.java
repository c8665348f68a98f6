/*
 * Holds one message's id, header, body text, type code and delay in milliseconds. g_new sets all
 * five together, while g_new2 keeps the defaults.
 */
package com.valritor.tales;

class bb_popup_MsgConfig{
	int f_id=0;
	String f_hdr="";
	String f_msg="";
	int f_type=0;
	int f_delayMs=0;
	public bb_popup_MsgConfig g_new(int id,String hdr,String msg,int type,int delayMs){
		this.f_id=id;
		this.f_hdr=hdr;
		this.f_msg=msg;
		this.f_type=type;
		this.f_delayMs=delayMs;
		return this;
	}
	public bb_popup_MsgConfig g_new2(){
		return this;
	}
	public bb_popup_MsgConfig(){
	}
}
