package com.game.encrype;

/**
 * A stored value whose checksum doesn't match it: it was changed outside PreferencesManager.
 */
public class InvalidChecksumException extends Exception {
	private static final long serialVersionUID = 1L;
}
