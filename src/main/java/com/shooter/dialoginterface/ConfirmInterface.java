package com.shooter.dialoginterface;

/**
 * The two answers of a yes/no dialog shown by the platform.
 */
public interface ConfirmInterface
{
	void yes();
	void no();
}
