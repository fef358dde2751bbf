/*
 * Small string checks for emptiness, phone numbers, display width and character mix.
 */
package com.ixvetor.rookie.app.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtil {
	public static boolean isEmpty(String inputstr){
		boolean result=false;
		
		// Only null or "" count as empty; a single space does not.
		if(inputstr==null||"".equals(inputstr))
			result=true;
		
		return result;
	}
	
	public static boolean isMobilePhone(String phoneno){
		// Eleven digits, starting with 1 and then 3, 4, 5, 7 or 8: 13812345678 passes and
		// 16812345678 fails.
		String regex="^[1][34578][0-9]{9}$";
		
		Pattern pattern=Pattern.compile(regex);
		Matcher matcher=pattern.matcher(phoneno);
		
		return matcher.matches();
	}
	
	public static int getByteLength(String inputstr){
		int result=0;
		
		if(!isEmpty(inputstr)){
			int index=0;
			int length=inputstr.length();
			
			while(index<length){
				int value=Character.codePointAt(inputstr, index);
				
				// Counts per char index: code points above 255 add 2, so "a中" gives 3.
				if(value<0||value>255){
					result+=2;
				}else{
					result+=1;
				}
				
				index++;
			}
		}
		
		return result;
	}
	
	public static boolean hasMixedCharTypes(String inputstr){
		boolean result=true;
		
		boolean hasDigital=false;
		boolean hasLetters=false;
		boolean hasOtherSymblos=false;
		
		for(int i=0;i<inputstr.length();i++){
			if(Character.isDigit(inputstr.charAt(i))){
				hasDigital=true;
			}else if(Character.isLetter(inputstr.charAt(i))){
				hasLetters=true;
			}else{
				hasOtherSymblos=true;
			}
		}
		
		// True for any two of digits, letters and other characters: "abc1" is true, while "abc"
		// and "" are false.
		if((hasDigital&&hasLetters)||(hasDigital&&hasOtherSymblos)||(hasLetters&&hasOtherSymblos))
			result=true;
		else
			result=false;
		
		return result;
	}
}
