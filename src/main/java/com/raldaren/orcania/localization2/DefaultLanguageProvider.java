/*
 * Returns the first two characters of the default locale's string form, for example "en" from
 * "en_US".
 */
package com.raldaren.orcania.localization2;

import java.util.Locale;

public class DefaultLanguageProvider implements LanguageProvider 
{
	@Override
	public String getLanguageCode() 
	{
		String lang = Locale.getDefault().toString();
		if(lang != null && !lang.isEmpty())
		{
			lang = lang.substring(0, 2);
		}
		else
		{
			lang = "";
		}
		
		return lang;
	}
}
