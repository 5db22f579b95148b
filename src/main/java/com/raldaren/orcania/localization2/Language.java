package com.raldaren.orcania.localization2;

import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.storage.PreferencesStore;

/**
 * Supported languages; the code must equal the value saved under "sp_lng" or the provider's code
 * for a match.
 */
public enum Language
{
	ENGLISH("en", "English", true),
	FRENCH("fr", "Français", true),
	RUSSIAN("ru", "Русский", true),
	UKRAINIAN("uk", "Українська", false),
	BELORUSSIAN("be", "Беларуская", false);

	private String languageCode;
	private String displayName;
	private boolean available;
	
	/**
	 * available is only stored here; detectLanguage and getSavedLanguage ignore it.
	 */
	private Language(String languageCode, String displayName, boolean available)
	{
		this.languageCode = languageCode;
		this.displayName = displayName;
		this.available = available;
	}
	
	public boolean isAvailable()
	{
		return available;
	}
	
	public String getCode()
	{
		return languageCode;
	}
	
	public String getDisplayName()
	{
		return displayName;
	}
	
	/**
	 * Detects the used language. The chosen (if any) language code will be used first, if none has been chosen then the device language will be used.
	 * @return {@link Language}
	 */
	public static Language detectLanguage()
	{
		//Detect current language according to user's selection (if any):
		String savedLng = PreferencesStore.getString("sp_lng");
		// The saved choice wins over the device language; the loop assumes
		// PreferencesStore.getString never returns null.
		for(Language l : Language.values())
		{
			if(savedLng.equals(l.getCode()))
			{
				return l;
			}
        }

		//Detect current language according to device's language:
		for(Language l : Language.values())
		{
			// The provider is asked again on every loop pass, and a device code with no matching
			// enum falls through to English.
			if(GameHolder.instance.getLanguageProvider().getLanguageCode().equals(l.getCode()))
			{
				return l;
			}
        }
		
		return Language.ENGLISH;
	}
	
	/**
	 * Unlike detectLanguage, this never looks at the device language and returns English when
	 * nothing valid is saved.
	 */
	public static Language getSavedLanguage()
	{
		String savedLng = PreferencesStore.getString("sp_lng");
		if (!savedLng.isEmpty())
		{
			for (Language l : Language.values())
			{
				if (savedLng.equals(l.getCode()))
				{
					return l;
				}
			}
		}
		return Language.ENGLISH;
	}
}
