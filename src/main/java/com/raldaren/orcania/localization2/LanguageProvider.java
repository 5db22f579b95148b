/*
 * Supplies a device language code; Language.detectLanguage compares it with each language's code.
 */
package com.raldaren.orcania.localization2;

public interface LanguageProvider 
{
	String getLanguageCode();
}
