package com.raldaren.orcania.perets.Interactions.InteractionsModels;

import com.badlogic.gdx.Preferences;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Interactions.InteractionView;
import com.raldaren.orcania.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.PeretsResult;

import java.util.concurrent.TimeUnit;

/**
 * Model that describes some kind of interaction event that we would like to notify the player
 * 
 */
public class InteractionModel extends PeretsResult
{
	private static String TAG = "InteractionModel";

	/**
	 * The number representing the type of this interaction
	 */
	public int								type;

	/**
	 * Flag for 'force' feature, meaning that even if an interaction is currently in progress, this interaction will still be shown.
	 */
	public boolean							forceShow;

	/**
	 * The date until which this interaction will not bother the operation of showing other interactions
	 */
	public long								inactiveDate;

	/**
	 * The last date that this interaction can be shown
	 */
	public long								showUntil;

	/**
	 * Whether interaction need to show popup (true) or only needed in app (false)
	 */
	public boolean							isToShowInApp;

	/**
	 * An object containing the event's details and displayed content
	 */
	public String							data;

	/**
	 * The number of hours before the event will expire again
	 */
	public Double							expiredInHours;

	/**
	 * The number of hours to show the event after expired
	 */
	public Double							showHours;

	/**
	 * Special interaction meta data
	 */
	public InteractionMetaData				metaData;

	// Preferences prefixes
	private final String					SHOW_PREFIX	= "ShowUntil";
	/**
	 * Each interaction keeps up to three preference entries, keyed by one of these prefixes
	 * followed by the type number, e.g. "Inactive3" for type 3.
	 */
	private final String					DATE_PREFIX	= "Inactive";
	private final String					DATA_PREFIX	= "Data";

	/**
	 * Only the three persisted fields are filled here. forceShow, isToShowInApp, expiredInHours,
	 * showHours and metaData keep their Java defaults, so validate() fails on a model built this
	 * way until expiredInHours and showHours are set.
	 */
	public InteractionModel(int type, Preferences prefs)
	{
		this.type = type;
		loadShowDate(prefs);
		loadDate(prefs);
		loadDataObject(prefs);
	}

	/**
	 * Returns null on any parse failure, after reporting the error, so callers must check the
	 * result.
	 */
	public static InteractionModel deserialize(String string)
	{
		InteractionModel result = null;
		try
		{
			result = GsonHelper.gson().fromJson(string, InteractionModel.class);
		}
		catch(Exception ex)
		{
			Logger.reportError(TAG, "Error getSerializedObject", ex);

			result = null;
		}
		return result;
	}

	/**
	 * Load's the interaction object
	 */
	private void loadDataObject(Preferences prefs)
	{
		// A missing entry loads as an empty string, not null.
		data = prefs.getString(DATA_PREFIX + type, "");
	}

	/**
	 * Load's the date from the preferences to weather interaction can be active
	 */
	private void loadDate(Preferences prefs)
	{
		// A missing entry loads as 0, which makes isActive() false.
		inactiveDate = prefs.getLong(DATE_PREFIX + type, 0);
	}

	/**
	 * Load's the date from the preferences to check if can be show
	 */
	private void loadShowDate(Preferences prefs)
	{
		// A missing entry loads as 0, which makes isCanShow() false.
		showUntil = prefs.getLong(SHOW_PREFIX + type, 0);
	}

	/**
	 * Delete interaction
	 */
	public void delete(Preferences prefs)
	{
		// Removes all three keys for this type and flushes at once, so the removal persists
		// without a separate flush.
		prefs.remove(SHOW_PREFIX + type);
		prefs.remove(DATE_PREFIX + type);
		prefs.remove(DATA_PREFIX + type);

		prefs.flush();
	}

	/**
	 * Deserialize the event object data.
	 * @param clazz - The T generic type to deserialize data to.
	 */
	@SuppressWarnings("unchecked")
	public <T> T getDataObject(Class<T> clazz)
	{
		// Any parse failure is swallowed and yields null, so every caller must handle null.
		T ds = null;
		try
		{
			ds = (T) GsonHelper.gson().fromJson(this.data, clazz);
		}
		catch(Exception e)
		{
		}
		return ds;
	}

	/**
	 * Gets the interaction id
	 */
	public String getId()
	{
		// Returns an empty string, never null, when data cannot be parsed or carries no id.
		String id = "";

		InteractionBaseModel baseInteraction = this.getDataObject(InteractionBaseModel.class);

		if(baseInteraction == null)
		{
			Logger.logMessage(TAG, "ERROR NO BASEINTERACTION CAST!!");
			id = "";
		}
		else if(baseInteraction.id == null)
		{
			Logger.logMessage(TAG, "ERROR NO ID FOR INTERACTION!!");
			id = "";
		}
		else
		{
			id = baseInteraction.id;
		}

		return id;
	}

	/**
	 * Save the parent model only as a big string
	 */
	public String getSerializedObject()
	{
		String result = "";
		try
		{
			result = GsonHelper.gson().toJson(this);
		}
		catch(Exception ex)
		{
			Logger.reportError(TAG, "Error getSerializedObject", ex);
		}
		return result;
	}
	
	/**
	 * The type number is an ordinal into InteractionType, so a number outside 0 to values().length
	 * - 1 throws ArrayIndexOutOfBoundsException.
	 */
	public InteractionType getType()
	{
		InteractionType result = (InteractionType.values()[type]);		
		return result;
	}
	
	public Integer getTypeNum()
	{
		return type;
	}

	/**
	 * @return True if the interaction is still active, false otherwise.
	 */
	public boolean isActive()
	{
		return this.inactiveDate > Perets.now();
	}

	/**
	 * @return check if can show - if show is allowed
	 */
	public boolean isCanShow()
	{
		return showUntil > Perets.now();
	}

	/**
	 * Save's everything to the preferences
	 */
	public void save(Preferences prefs)
	{
		// Writes the fields without flushing, then flushes once after all three.
		setDataObject(data, prefs);
		setDate(inactiveDate, prefs);
		setShowDate(showUntil, prefs);

		prefs.flush();
	}

	/**
	 * Set the data object to a specific string
	 * @param data The event data as a string
	 */
	public void setDataObject(String data, Preferences prefs)
	{
		prefs.putString(DATA_PREFIX + type, data);
	}

	/**
	 * Set the data object to a specific string
	 * @param data The event data as a string
	 */
	public void setDataObject(String data, boolean isFlush, Preferences prefs)
	{
		prefs.putString(DATA_PREFIX + type, data);
		if(isFlush)
		{
			prefs.flush();
		}
	}

	/**
	 * Set the inactive date
	 * @param period The time in milliseconds
	 */
	public void setDate(Long period, Preferences prefs)
	{
		prefs.putLong(DATE_PREFIX + type, period);
	}

	/**
	 * Set the inactive date
	 * @param period The time in milliseconds
	 */
	public void setDate(Long period, boolean isFlush, Preferences prefs)
	{
		prefs.putLong(DATE_PREFIX + type, period);
		if(isFlush)
		{
			prefs.flush();
		}
	}

	/**
	 * Set the last date to show the interaction
	 * @param period The time in milliseconds
	 */
	public void setShowDate(Long period, Preferences prefs)
	{
		prefs.putLong(SHOW_PREFIX + type, period);
	}

	/**
	 * Set the last date to show the interaction
	 * @param period The time in milliseconds
	 */
	public void setShowDate(Long period, boolean isFlush, Preferences prefs)
	{
		prefs.putLong(SHOW_PREFIX + type, period);
		if(isFlush)
		{
			prefs.flush();
		}
	}

	/**
	 * Show the interaction modal
	 */
	public void show()
	{
		InteractionView.showInteraction(this, false);
	}

	/**
	 * Gets the remaining time of the interaction so it can be shown
	 */
	public String timeLeft()
	{
		// A negative remainder shows this fixed zero text, which does not use the localized unit
		// labels.
		String res = "00h 00m 00s";

		long diff = this.showUntil - Perets.now();

		if(diff < 0)
		{
			res = "00h 00m 00s";
		}
		else
		{
			// Hours are not capped at 24, so 90061000 ms gives 25 hours, 1 minute and 1 second.
			long hours = TimeUnit.MILLISECONDS.toHours(diff);
			diff = diff - TimeUnit.HOURS.toMillis(hours);

			long minutes = TimeUnit.MILLISECONDS.toMinutes(diff);
			diff = diff - TimeUnit.MINUTES.toMillis(minutes);

			long seconds = TimeUnit.MILLISECONDS.toSeconds(diff);

			// The final formatted time
			StringBuilder builder = new StringBuilder(64);

			// Pads to two digits only below 10, so hours of 100 or more print with three digits.
			if(hours < 10)
				builder.append("0");

			builder.append(hours);
			builder.append(LocalizationManager.getCurrentData().HOUR + " ");

			if(minutes < 10)
				builder.append("0");

			builder.append(minutes);
			builder.append(LocalizationManager.getCurrentData().MINUTE + " ");

			if(seconds < 10)
				builder.append("0");

			builder.append(seconds);
			builder.append(LocalizationManager.getCurrentData().SECOND);

			res = builder.toString();
		}

		return res;
	}

	/**
	 * Fields are checked in order and only the first missing one is logged. The type-specific
	 * check runs only when data, expiredInHours and showHours are all present.
	 */
	public boolean validate()
	{
		boolean result = false;

		if(this.data == null)
		{
			Logger.logError(TAG, "Validation failed: No field data");
		}
		else if(this.expiredInHours == null)
		{
			Logger.logError(TAG, "Validation failed: No field expiredInHours");
		}
		else if(this.showHours == null)
		{
			Logger.logError(TAG, "Validation failed: No field showHours");
		}
		else if(specificValidation())
		{
			result = true;
		}

		return result;
	}

	private boolean specificValidation()
	{
		boolean result = false;

		try
		{
			// simple_push has no case and falls to default, so it never validates. A null data
			// object or a bad type number throws, and the catch turns that into false.
			switch(getType())
			{
			case prize:
				result = this.getDataObject(PrizePopupModel.class).validate();
				break;

			case generic:
				result = this.getDataObject(InteractionDataModel.class).validate();
				break;

			case pack_offer:
				result = this.getDataObject(PackOfferModel.class).validate();
				break;

			case rank_us:
				result = this.getDataObject(InteractionBaseModel.class).validate();
				break;

			case special_discount:
				result = this.getDataObject(InteractionSpecialDiscountModel.class).validate();
				break;

			// special_offer is checked with the same model as generic.
			case special_offer:
				result = this.getDataObject(InteractionDataModel.class).validate();
				break;

			case image_pop_up:
				result = this.getDataObject(ImagePopUpModel.class).validate();
				break;

			case inbox:
				result = this.getDataObject(InboxPopupModel.class).validate();
				break;

			default:
				break;
			}
		}
		catch(Exception ex)
		{
		}

		return result;
	}
}
