/*
 * Hashes text with SHA-256 and returns the Base64 form with DEFAULT flags, which end the text with
 * a line break; any exception yields null instead of propagating.
 */
package com.game.encrype;

import android.util.Base64;

import java.security.MessageDigest;

public class SHAEncrypter {
	private MessageDigest md;
	 
	SHAEncrypter() {
	    try {
	            md = MessageDigest.getInstance("SHA-256");
	    } catch(Exception e) {
	    	
	    }
	}
	
	public String generateHash( String str )
	{
		String hash = null ;
		byte[] digest;
		try {
		    // The text is encoded as UTF-8, and digest() resets the MessageDigest for the next
		    // call.
		    md.update(str.getBytes("UTF8"));
		    digest = md.digest();
		    hash = Base64.encodeToString(digest , Base64.DEFAULT );
		} catch (Exception e) {
			
		}
		
	    return hash;
	}
	
	public String generateHash( )
	{
		String hash = null ;
		byte[] digest;
		try {
		    digest = md.digest();
		    hash = Base64.encodeToString(digest , Base64.DEFAULT );
		} catch (Exception e) {
			
		}
		
	    return hash;
	}
}
