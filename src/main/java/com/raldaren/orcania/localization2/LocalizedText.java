/*
 * Returns extra alphabet characters for the detected language. Russian, Ukrainian and Belorussian
 * get the Cyrillic upper- and lower-case letter pairs, and every other language gets an empty
 * string.
 */
package com.raldaren.orcania.localization2;

public class LocalizedText
{
	public static String getLanguageSpecificAlphabet()
	{
		String alphabet = "";
		
		switch (Language.detectLanguage())
		{
			case ENGLISH:
				alphabet = "";
				break;
			case UKRAINIAN:
			case BELORUSSIAN:
			case RUSSIAN:
				alphabet = getCyrillicAlphabet();
				break;
			default:
				alphabet = "";
				break;
		}
		
		return alphabet;
	}
	
	public static String getCyrillicAlphabetText()
	{
		return "" + getCyrillicAlphabet();
	}

	private static String getCyrillicAlphabet()
	{
		return "АаБбВвГгДдЕеЁёЖжЗзИиЙйКкЛлМмНнОоПпРрСсТтУуФфХхЦцЧчШшЩщЪъЫыЬьЭэЮюЯя";
	}
}
