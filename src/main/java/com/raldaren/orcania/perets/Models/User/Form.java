/*
 * Holds a character's look: a hair style, five colors and a transformation level. cpy and
 * applyWhatsNotNull allocate new Color objects, so later edits to one form leave the other alone,
 * while the copy constructor and setFormLook share the source's Color instances.
 */
package com.raldaren.orcania.perets.Models.User;

import com.badlogic.gdx.graphics.Color;

public class Form {
	public String hairStyle;
	public Color bodyColor;
	public Color hairColor;
	public Color eyesInColor;
	public Color eyesOutColor;
	public Color auraColor;
	public Integer transformationLevel;
	
	public Form(){
		
	}
	
	/**
	 * The source must be non-null; its Color objects are shared, not copied.
	 */
	public Form(Form form) {
		initiateForm(form.hairStyle, form.bodyColor, form.hairColor, form.eyesInColor, form.eyesOutColor, form.auraColor, form.transformationLevel); 
	}
	
	private void initiateForm(String _hairStyle, Color _bodyColor, Color _hairColor, Color _iEyesColor, Color _oEyesColor, Color _auraColor, Integer transformationIndex){
		hairStyle 	= _hairStyle;		
		hairColor	= _hairColor;		
		bodyColor	= _bodyColor;		
		eyesInColor = _iEyesColor;
		eyesOutColor = _oEyesColor;
		auraColor	= _auraColor;
		transformationLevel = transformationIndex;
	}

	/**
	 * Merges only the non-null fields of the source and leaves the rest as they are; a null source
	 * changes nothing.
	 */
	public void applyWhatsNotNull(Form form) {
		if (form != null){
			if (form.transformationLevel != null) 	transformationLevel = form.transformationLevel;
			if (form.hairStyle != null)         	hairStyle = form.hairStyle;
			if (form.bodyColor != null)          	bodyColor = new Color(form.bodyColor);
			if (form.hairColor != null)          	hairColor = new Color(form.hairColor);
			if (form.eyesInColor != null)       	eyesInColor = new Color(form.eyesInColor);
			if (form.eyesOutColor != null)       	eyesOutColor = new Color(form.eyesOutColor);
			if (form.auraColor != null)          	auraColor = new Color(form.auraColor);
		}
	}

	// Creates a copy of the form
	public Form cpy() {
		Form formCpy = new Form();
		
		formCpy.hairStyle 		= this.hairStyle;
		formCpy.bodyColor		= this.bodyColor != null ? new Color(this.bodyColor) : null;
		formCpy.hairColor		= this.hairColor != null ? new Color(this.hairColor) : null;		
		formCpy.eyesInColor		= this.eyesInColor != null ? new Color(this.eyesInColor) : null;
		formCpy.eyesOutColor	= this.eyesOutColor != null ? new Color(this.eyesOutColor) : null;
		formCpy.auraColor		= this.auraColor != null ? new Color(this.auraColor) : null;
		formCpy.transformationLevel = this.transformationLevel;
		 
		return formCpy;
	}

	public void initiateForm() {
		// Defaults are opaque white for every color, transformation level 1 and hair style "15".
		initiateForm("15", new Color(1,1,1,1),	new Color(1,1,1,1),	new Color(1,1,1,1),	new Color(1,1,1,1),	new Color(1,1,1,1), 1);
	}

	/**
	 * Copies only the look: transformationLevel stays as it was, and a null field in the source
	 * clears the matching field here.
	 */
	public void setFormLook(Form form) {
		hairStyle = form.hairStyle; 
		bodyColor = form.bodyColor;
		hairColor = form.hairColor;
		eyesInColor = form.eyesInColor;
		eyesOutColor = form.eyesOutColor;
		auraColor = form.auraColor;
	}
}
