/*
 * Encrypter for DES, keyed by the first 8 bytes of the phrase's SHA-256 digest.
 */
package com.game.encrype;

public class DESEncrypter extends Encrypter {
	public DESEncrypter( String strUniqueID )
	{
		super( "DES" , 8 , strUniqueID );
	}
}
