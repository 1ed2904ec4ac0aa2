/*
 * Encrypter for Blowfish, keyed by 16 bytes cut from the phrase's SHA-256 digest.
 */
package com.game.encrype;

public class BlowfishEncrypter extends Encrypter {
	public BlowfishEncrypter( String strUniqueID )
	{
		super( "Blowfish" , 16 , strUniqueID );
	}
}
