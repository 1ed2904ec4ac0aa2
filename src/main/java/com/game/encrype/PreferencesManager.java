/*
 * Keeps string, int and boolean values as encrypted, checksummed entries, written both to a
 * properties file on external storage (when it can be written) and to two SharedPreferences files
 * named mName and mName + "::key". A save gets a phrase key, encrypts it with mKeyEncrypter, pads
 * the value, encrypts it with mEncrypter keyed from that phrase, and hashes padded text,
 * getUniqueID() and ciphertext. A read reloads the file, uses it when all three entries exist, and
 * otherwise falls back to SharedPreferences; a hash mismatch raises InvalidChecksumException.
 * mEncrypter's key is replaced on every save and read, so that key is state shared by all calls.
 */
package com.game.encrype;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;

public class PreferencesManager {
	protected Context mContext ;
	
	private String mName ;
	private int currentAlgorithm ;
	
	private Encrypter mEncrypter ;
	
	private SHAEncrypter mSHA ;
		

	/**
	 * Encrypts only the per-value phrase keys; it is a separate instance so its key stays built
	 * from the unique ID while mEncrypter's key changes per value.
	 */
	private Encrypter mKeyEncrypter ;
	
	/**
	 * Stays null until reloadProperties loads the file, and is set back to null if loading throws;
	 * each file-backed branch checks this first.
	 */
	private Properties mPropertiesValue ;
	
	private File mFileData ;
	
	private String mstrPackageName = null ;
	
	// Padding wrapped around every stored value before encryption
	private final String KEY_16 = "miibijANBgkqhka" ;
	private final String KEY_32 = "miibijANBgkqhkiG9w0BAQEFAAOCAQ9" ;
	
	private String mKeyFirst = "miibijANBgkqhka" ;
	private String mKeyLast = "miibijANBgkqhkiG9w0BAQEFAAOCAQ9" ;
	
	/**
	 * MD5 of "35", thirteen Build fields and ANDROID_ID, written as uppercase hex: 16 digest bytes
	 * give 32 characters, with a leading zero for values up to 0xF, so byte 0x0A becomes "0A".
	 */
	protected String getDeviceID()
	{
		String m_szDevIDShort = "35" + Build.BOARD + Build.BRAND + Build.CPU_ABI + Build.DEVICE + Build.DISPLAY + Build.HOST + Build.ID + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT + Build.TAGS + Build.TYPE + Build.USER;
		
		String m_szAndroidID   = Settings.Secure.getString( mContext.getContentResolver(), Settings.Secure.ANDROID_ID );
		String m_szLongID =  m_szDevIDShort + m_szAndroidID;
    	MessageDigest m = null ;
		try {
			m = MessageDigest.getInstance( "MD5" );
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}    	
    	m.update( m_szLongID.getBytes(), 0, m_szLongID.length() );    	
    	byte p_md5Data[] = m.digest();    	
    	String m_szUniqueID = new String();    	
    	for (int i=0;i<p_md5Data.length;i++) {        		
    		// Masking turns a negative byte such as -1 into 255, so toHexString gives "ff" rather
    		// than eight digits.
    		int b =  (0xFF & p_md5Data[i]);         
    		if (b <= 0xF)
    			m_szUniqueID += "0";         
    		m_szUniqueID += Integer.toHexString(b);     
    	}   
    	m_szUniqueID = m_szUniqueID.toUpperCase();     
    	return m_szUniqueID;
	}
	/**
	 * Because the left operand is a String, each + appends one digit (a field length mod 10)
	 * instead of adding, giving 15 characters; a BRAND of length 6 adds "6", a MODEL of length 12
	 * adds "2". Every checksum includes this string, so a change in any of these lengths makes
	 * stored values fail with InvalidChecksumException.
	 */
	protected String getUniqueID()
	{
		String m_szDevIDShort = "35" + 
				Build.BOARD.length() % 10 + 
				Build.BRAND.length() % 10 + 
				Build.CPU_ABI.length() % 10 + 
				Build.DEVICE.length() % 10 + 
				Build.DISPLAY.length() % 10 + 
				Build.HOST.length() % 10 + 
				Build.ID.length() % 10 + 
				Build.MANUFACTURER.length() % 10 + 
				Build.MODEL.length() % 10 + 
				Build.PRODUCT.length() % 10 + 
				Build.TAGS.length() % 10 + 
				Build.TYPE.length() % 10 + 
				Build.USER.length() % 10; 
		return m_szDevIDShort;
	}
	
	/**
	 * The given ID only keys the encrypters; checksums still use getUniqueID().
	 */
	public PreferencesManager( Context ctx , String strPackageName , String name , int algorithm , String strUniqueID )
	{
		mContext = ctx ;
		mName = name ;
		currentAlgorithm = algorithm ;
		mstrPackageName = strPackageName ;
		
		initAlgorithm( strUniqueID );
		reloadProperties() ;
	}    
	
	public PreferencesManager( Context ctx , String strPackageName , String name , int algorithm )
    {
        mContext = ctx ;
        mName = name ;
        currentAlgorithm = algorithm ;
        mstrPackageName = strPackageName ;
        
        initAlgorithm( getUniqueID() );
        reloadProperties() ;
    }
	
	
	
	/**
	 * Values other than 1, 2 and 3 leave both encrypters null, so saveValue then throws
	 * NullPointerException.
	 */
	protected void initAlgorithm( String strUniqueID )
	{
		// 1 = DES, 2 = AES, 3 = Blowfish
		switch( currentAlgorithm )
		{
			case 1 :
				mEncrypter = new DESEncrypter( strUniqueID ) ;
				mKeyEncrypter = new DESEncrypter( strUniqueID ) ;
				break ;
			case 3 :
				mEncrypter = new BlowfishEncrypter( strUniqueID ) ;
				mKeyEncrypter = new BlowfishEncrypter( strUniqueID ) ;
				break ;
			case 2 :
				mEncrypter = new AESEncrypter( strUniqueID ) ;
				mKeyEncrypter = new AESEncrypter( strUniqueID ) ;
				break ;
			default :
				break ;
		}
		
		mSHA = new SHAEncrypter() ;
	}
	
	
	/**
	 * Without a readable encrypted entry, falls back to a plain int stored under the same key, but
	 * only when no phrase key exists for it.
	 */
	public int getIntValue( String key , int intDefault ) throws InvalidChecksumException
	{
		String strValue = getStringValue( key , null ) ;
		
		int intReturn ;
		if ( strValue == null )
		{
			SharedPreferences prefs_phrase = mContext.getSharedPreferences( mName + "::key" ,  0 ) ;
			SharedPreferences prefs = mContext.getSharedPreferences( mName ,  0 ) ;
			
			String keyEncodePhrase = prefs_phrase.getString( key , null ) ;
			if ( keyEncodePhrase == null )
			{
				intReturn = prefs.getInt( key , intDefault ) ;
			}
			else
			{
				// A phrase exists but getStringValue gave null, so the entry is treated as
				// unreadable rather than as a plain int.
				intReturn = intDefault ;
			}
		}
		else
		{
			// Values are saved as decimal text by saveValue(String, int); non-numeric text makes
			// parseInt throw NumberFormatException.
			intReturn = Integer.parseInt( strValue ) ;
		}
		
		return intReturn ;
	}
	
	public void saveValue( String key , int intValue  )
	{
		saveValue( key , String.valueOf( intValue ) ) ;
	}
	
	public boolean getBooleanValue( String key , boolean blnDefault ) throws InvalidChecksumException
	{
		String strValue = getStringValue( key , null ) ;
		
		boolean blnReturn ;
		if ( strValue == null )
		{
			blnReturn = blnDefault ;
		}
		else
		{
			// Any text other than exactly "true" reads as false.
			blnReturn = strValue.equals("true") ;	
		}
		
		return blnReturn ;
	}
	
	public void saveValue( String key , boolean blnValue )
	{
		String strValue ;
		if ( blnValue )
			strValue = "true" ;
		else strValue = "false" ;
		saveValue( key , strValue ) ;
	}
	
	/**
	 * The file is reloaded on every call so values written by other instances are seen. If the
	 * file holds phrase, value and sum but the plaintext is too short, the default is returned
	 * without consulting SharedPreferences.
	 */
	public String getStringValue( String key , String strDefault ) throws InvalidChecksumException
	{
		String keyEncodePhrase = null ;
		String keyPhrase = null , strEncodeValue = null , strGetCheckSumValue = null , strPaddedValue = null , strValue = null ;
		
		String strCheckSumValue = null ;
		
		reloadProperties() ;
		if ( mPropertiesValue != null )
		{
			keyEncodePhrase = (String)mPropertiesValue.get(key+"::phrase");
			if( keyEncodePhrase != null ) 
				keyPhrase = mKeyEncrypter.decrypt( keyEncodePhrase );
			
			strEncodeValue = (String)mPropertiesValue.get( key);
			strGetCheckSumValue = (String)mPropertiesValue.get( key + "::sum") ;
			
			
			if ( keyEncodePhrase != null  && keyPhrase != null && strEncodeValue != null && strGetCheckSumValue != null )
			{	
				mEncrypter.setKey( mEncrypter.createKey( keyPhrase ) );
				strPaddedValue = mEncrypter.decrypt( strEncodeValue ) ;
				// Both paddings total 15 + 31 = 46 characters; shorter text would make substring
				// throw. A saved "42" decrypts to 48 characters, and substring(15, 17) returns
				// "42".
				if ( strPaddedValue != null && strPaddedValue.length() >= ( KEY_16.length() + KEY_32.length() ) )
				{
					strValue = strPaddedValue.substring(KEY_16.length(), strPaddedValue.length() - KEY_32.length() );
					
					// Changing the ciphertext, the stored sum, or the build fields behind
					// getUniqueID() changes this hash and leads to the exception.
					strCheckSumValue = mSHA.generateHash( strPaddedValue + ":::" + getUniqueID() + ":::" + strEncodeValue );
					if ( strCheckSumValue != null && strCheckSumValue.equals( strGetCheckSumValue ) )
					{	
						return strValue ;
					}
					else
					{
						throw new InvalidChecksumException() ;
					}
				}
				return strDefault ;
			}
		}
		
		SharedPreferences prefs_phrase = mContext.getSharedPreferences( mName + "::key" , 0 ) ;
		SharedPreferences prefs = mContext.getSharedPreferences( mName , 0 ) ;
		
		keyEncodePhrase = prefs_phrase.getString( key , null ) ;
		if ( keyEncodePhrase != null )
		{
			keyPhrase = mKeyEncrypter.decrypt( keyEncodePhrase ) ;
		    
		    if( keyPhrase != null )
		    {
				strEncodeValue = prefs.getString(key, null );
				
				if ( strEncodeValue != null )
				{
			    	mEncrypter.setKey( mEncrypter.createKey( keyPhrase ) );
			    	strPaddedValue = mEncrypter.decrypt( strEncodeValue ) ;
			    	if ( strPaddedValue != null && strPaddedValue.length() >= ( KEY_16.length() + KEY_32.length() ) )
			    	{	
				    	strValue = strPaddedValue.substring(KEY_16.length(), strPaddedValue.length() - KEY_32.length() );
				    	
				    	strCheckSumValue = mSHA.generateHash( strPaddedValue + ":::" + getUniqueID() + ":::" + strEncodeValue );
				    	
				    	// A missing sum entry is compared as strDefault.
				    	strGetCheckSumValue = prefs.getString(key + "::sum", strDefault );
				    	if ( strCheckSumValue != null && strCheckSumValue.equals( strGetCheckSumValue ) )
				    	{	
				    		return strValue ;
				    	}
				    	else
				    	{
				    		throw new InvalidChecksumException() ;
				    	}
			    	}
				}
		    }
		}
		
		return strDefault ;
	}
	
	
	
	/**
	 * Writes the file entries before SharedPreferences; an IOException from the file is rethrown
	 * as UncheckedIOException, and SharedPreferences are then left unwritten.
	 */
	public void saveValue( String key , String strValue  )
	{
		String keyPhrase = mEncrypter.generatePhraseKey() ;
		String keyEncodePhrase = mKeyEncrypter.encrypt( keyPhrase );
		
		// The key must be set from this call's phrase before encrypting, since a previous call
		// left a different key on mEncrypter.
		mEncrypter.setKey( mEncrypter.createKey( keyPhrase ) );
		
		String strPaddedValue = KEY_16 + strValue + KEY_32;
		
		String strEncodeValue = mEncrypter.encrypt( strPaddedValue );
		
		String strCheckSumValue = mSHA.generateHash( strPaddedValue + ":::" + getUniqueID() + ":::" + strEncodeValue );
		
		// Uses the Properties last loaded by the constructor or a read; it is not reloaded here,
		// so storeProperties rewrites the file from that copy.
		if ( mPropertiesValue != null )
		{
			try
			{
				mPropertiesValue.setProperty( key + "::phrase" , keyEncodePhrase);
				mPropertiesValue.setProperty( key , strEncodeValue );
				mPropertiesValue.setProperty( key + "::sum" , strCheckSumValue );
				storeProperties() ;
			} catch ( IOException e )
			{
				throw new UncheckedIOException( e ) ;
			}
		}
		saveValueToPreference( key , keyEncodePhrase , strEncodeValue , strCheckSumValue ) ;
	}
	
	/**
	 * The phrase goes into the "::key" file and the ciphertext and sum into the main file; commit
	 * writes each synchronously, phrase first.
	 */
	private void saveValueToPreference( String key , String keyEncodePhrase , String strEncodeValue , String strCheckSumValue )
	{
		SharedPreferences prefs_phrase = mContext.getSharedPreferences( mName + "::key" ,0);
		SharedPreferences.Editor prefs_phrase_edit = prefs_phrase.edit() ;  
		prefs_phrase_edit.putString(key, keyEncodePhrase);
	    
		SharedPreferences prefs = mContext.getSharedPreferences( mName , 0 );
	    SharedPreferences.Editor pref_edit = prefs.edit() ;  
	    pref_edit.putString(key, strEncodeValue);
	    pref_edit.putString(key + "::sum", strCheckSumValue);
	    
	    prefs_phrase_edit.commit() ;
	    pref_edit.commit() ;
	}
	
	
	private boolean hasDataDir()
	{
		File root = Environment.getDataDirectory() ;
		if ( root.exists() && root.canWrite() )
		{
			return true ;
		}
		return false ;
	}
	
	private File getDataFile()
	{
		// Builds the system data directory path followed by package name and mName with a
		// ".properties" suffix.
		return new File( Environment.getDataDirectory()
                + "/"+ mstrPackageName + "/" + mName + ".properties" ) ;
	}
	
	private boolean hasExternalStorage()
	{
		File root = Environment.getExternalStorageDirectory() ;
		if ( root.exists() && root.canWrite() )
		{
			return true ;
		}
		return false ;
	}
	
	private File getExternalFile()
	{
		// For package "pkg" and name "scores", this is the external storage root followed by
		// "/data/pkg/scores.properties".
		return new File( Environment.getExternalStorageDirectory()
                + "/data/"+ mstrPackageName + "/" + mName + ".properties" ) ;
	}
	
	/**
	 * Removes the same three entries that saveValue writes, from the file first and then from both
	 * SharedPreferences files; a file IOException stops before SharedPreferences change.
	 */
	public void clearData( String key )
	{
		if ( mPropertiesValue != null )
		{
			try
			{
				mPropertiesValue.remove(key + "::phrase");
				mPropertiesValue.remove( key );
				mPropertiesValue.remove( key + "::sum");
				storeProperties() ;
			} catch ( IOException e )
			{
				throw new UncheckedIOException( e ) ;
			}
		}
		
		SharedPreferences prefs_phrase = mContext.getSharedPreferences( mName + "::key" ,0);
		SharedPreferences.Editor prefs_phrase_edit = prefs_phrase.edit() ;  
		prefs_phrase_edit.remove(key);
	    
		SharedPreferences prefs = mContext.getSharedPreferences( mName , 0 );
	    SharedPreferences.Editor pref_edit = prefs.edit() ;  
	    pref_edit.remove(key);
	    pref_edit.remove(key + "::sum");
	    
	    prefs_phrase_edit.commit() ;
	    pref_edit.commit() ;
	}
	
	private void storeProperties() throws IOException
	{
		// Rewrites the whole file from the in-memory Properties, with no header comment.
		try ( FileOutputStream out = new FileOutputStream(mFileData) ) {
			mPropertiesValue.store( out , null);
		}
	}
	
	/**
	 * Only external storage is used; when it is not writable, mFileData and mPropertiesValue keep
	 * their previous values. A missing file is created empty, and if creation fails the method
	 * returns without loading.
	 */
	public void reloadProperties()
	{
		if ( hasExternalStorage() )
		{
			mFileData = getExternalFile() ;
			if ( !mFileData.exists() )
			{
				try
				{
					mFileData.getParentFile().mkdirs() ;
					mFileData.createNewFile() ;
					
					
				} catch ( Exception e )
				{
					e.printStackTrace() ;
					return ;
				}
			}
			
			if ( mFileData.exists() )
			{
				// A fresh Properties object is loaded each time, so entries removed from the file
				// by others also disappear from memory.
				mPropertiesValue = new Properties();
			    try ( FileInputStream in = new FileInputStream(mFileData) ) {
				  mPropertiesValue.load(in);
			    } catch (Exception e ) {
			      mPropertiesValue= null ;
			    }
			}
		}
	}
	
	
}
