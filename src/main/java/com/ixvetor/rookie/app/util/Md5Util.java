/*
 * Hashes a string with MD5 and returns the 16 digest bytes as 32 lowercase hex characters; the
 * request classes use it as their key.
 */
package com.ixvetor.rookie.app.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
	public static String toMd5(String inputstr){
		String result="";
		
		try {
			MessageDigest md5=MessageDigest.getInstance("MD5");
			md5.update(inputstr.getBytes());
			byte[] bytes=md5.digest();
			
			int index=0;
			StringBuffer md5buff=new StringBuffer("");
			
			for(int size=bytes.length;index<size;index++){
				int value=bytes[index];
				
				// Bytes are signed, so -1 becomes 255 ("ff"), and values under 16 get a leading
				// zero, so 10 gives "0a".
				if(value<0){
					value+=256;
				}
				
				if(value<16){
					md5buff.append("0");
				}
				
				md5buff.append(Integer.toHexString(value));
			}
			
			result=md5buff.toString();
			
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		
		return result;
	}
		
	
}
