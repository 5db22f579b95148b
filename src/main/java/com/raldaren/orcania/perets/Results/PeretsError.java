/*
 * Immutable pair of an int status code and a message, both set once in the constructor.
 * MyUserDataListener compares the code against 200.
 */
package com.raldaren.orcania.perets.Results;

/**
 * Failure passed to IPeretsActionCompleteListener.onFail: the server's status code and message.
 */
public class PeretsError
{
	private final int    statusCode;
	private final String message;

	public PeretsError(int statusCode, String message)
	{
		this.statusCode = statusCode;
		this.message    = message;
	}

	public int getStatusCode()
	{
		return statusCode;
	}

	public String getMessage()
	{
		return message;
	}
}
