/*
 * Encrypter for AES, keyed by the first 16 bytes of the phrase's SHA-256 digest.
 */
package com.game.encrype;

public class AESEncrypter extends Encrypter {
	public AESEncrypter( String strUniqueID )
	{
		super( "AES" , 16 , strUniqueID );
	}
}
