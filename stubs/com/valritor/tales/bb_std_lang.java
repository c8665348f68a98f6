package com.valritor.tales;

// Stand-in for the Monkey runtime's native layer: the language helpers the translated code calls.
class bb_std_lang
{
	static void print(String str){
		System.out.println(str);
	}
	static void error(String err){
		throw new RuntimeException(err);
	}
	static int arrayLength(Object[] arr){
		return arr.length;
	}
	static int arrayLength(int[] arr){
		return arr.length;
	}
	static Object[] resizeArray(Object[] arr,int len){
		return java.util.Arrays.copyOf(arr,len);
	}
	static String replace(String str,String find,String rep){
		return str.replace(find,rep);
	}
	static String fromChars(int[] chars){
		char[] chrs=new char[chars.length];
		for(int i=0;i<chars.length;i++){
			chrs[i]=(char)chars[i];
		}
		return new String(chrs);
	}
}
