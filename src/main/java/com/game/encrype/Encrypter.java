package com.game.encrype;

import android.util.Base64;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * A javax.crypto cipher keyed from a phrase. Encrypted text travels as a String in Base64, as
 * SHAEncrypter encodes; a text that can't be encrypted or decrypted gives null.
 */
public abstract class Encrypter {
	private final String mAlgorithm;
	private final int mKeyLength;
	private SecretKey mKey;
	private final SecureRandom mRandom = new SecureRandom();

	/**
	 * Keyed from strUniqueID until setKey gives another key.
	 */
	protected Encrypter( String algorithm , int keyLength , String strUniqueID )
	{
		mAlgorithm = algorithm ;
		mKeyLength = keyLength ;
		setKey( createKey( strUniqueID ) );
	}

	/**
	 * The first keyLength bytes of the phrase's SHA-256 digest.
	 */
	public SecretKey createKey( String phrase )
	{
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest( phrase.getBytes("UTF8") );
			return new SecretKeySpec( digest , 0 , mKeyLength , mAlgorithm );
		} catch (Exception e) {
			return null ;
		}
	}

	public void setKey( SecretKey key )
	{
		mKey = key ;
	}

	public String generatePhraseKey()
	{
		return new BigInteger( 130 , mRandom ).toString( 32 );
	}

	public String encrypt( String str )
	{
		try {
			byte[] bytes = getCipher( Cipher.ENCRYPT_MODE ).doFinal( str.getBytes("UTF8") );
			return Base64.encodeToString( bytes , Base64.DEFAULT );
		} catch (Exception e) {
			return null ;
		}
	}

	public String decrypt( String str )
	{
		try {
			byte[] bytes = getCipher( Cipher.DECRYPT_MODE ).doFinal( Base64.decode( str , Base64.DEFAULT ) );
			return new String( bytes , "UTF8" );
		} catch (Exception e) {
			return null ;
		}
	}

	private Cipher getCipher( int mode ) throws Exception
	{
		Cipher cipher = Cipher.getInstance( mAlgorithm + "/ECB/PKCS5Padding" );
		cipher.init( mode , mKey );
		return cipher ;
	}
}
