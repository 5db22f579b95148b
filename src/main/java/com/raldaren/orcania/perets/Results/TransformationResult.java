package com.raldaren.orcania.perets.Results;

import com.raldaren.orcania.perets.Models.User.Form;

/**
 * The result of a start transformation action
 */
public class TransformationResult extends PeretsResult
{
	public Form newForm;
	public Long transformationFinishTime;
	/**
	 * Boxed, so it can be null as well as true or false.
	 */
	public Boolean transformationInProgress;
    public Form previousTransformationForm;
}
