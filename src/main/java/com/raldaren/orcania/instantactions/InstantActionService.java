package com.raldaren.orcania.instantactions;

import com.raldaren.orcania.perets.LoadingActionListener;

/**
 * Platform hook that decides whether each InstantActionType may run, runs it, and records whether
 * it was used.
 */
public interface InstantActionService
{
	/**
	 * Used to check if this user is able to Apply this Instant action if he wanted to
	 * @param	type - the type of the action you want to check permission for
	 * @return	boolean value, true - user can receive the action, otherwise false
	 */
	boolean canApplyInstantAction(InstantActionType type);
	
	/**
	 * Used to perform the desired Instant action
	 * @param	type		- the type of the action you want to perform
	 * @param	callback	- perform this callback when the action completed
	 * @return	int result code
	 */
	int performInstantAction(InstantActionType type, LoadingActionListener<Boolean> callback);

	/**
	 * Used to check if this type of Instant Action was already used in the past
	 * @param type
	 * @return boolean
	 */
	boolean isInstantActionUsed(InstantActionType type);
}
