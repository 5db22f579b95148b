package com.raldaren.orcania.billing;

/**
 * Part of the plain stand-in for Google Play in-app billing, not the billing client: the outcome
 * of a billing call, with Play's response code (0 is success).
 */
public class IabResult
{
	private final int response;
	private final String message;

	public IabResult(int response, String message)
	{
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess()
	{
		return response == 0;
	}

	public boolean isFailure()
	{
		return !isSuccess();
	}

	@Override
	public String toString()
	{
		return "IabResult: " + message + " (response: " + response + ")";
	}
}
