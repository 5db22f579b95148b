/*
 * Tags a currency spend with what it paid for. Each constructor fills one category field and
 * leaves the others null, while stat and form have no constructor and are set directly. toString
 * checks the fields in a fixed order and reports the first non-null one, so a model with several
 * categories set is labelled by the earliest in that order.
 */
package com.raldaren.orcania.perets.Models;

import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Scrolls;

public class CurrencyUsageModel {

	public String stat;

	public enum FillResource {
		gold, stones, food;

		/**
		 * Parse a string and return the corresponding enum
		 * 
		 * @param label
		 *            to convert to enum
		 * @return corresponding enum, null if not found any
		 */
		public static FillResource fromLabel(String label) {
			// The match is exact and case-sensitive on the constant name, so "food" gives food,
			// while "Food" or a null label gives null.
			FillResource resource = null;

			for (FillResource enumElement : FillResource.values()) {
				if (enumElement.name().equals(label)) {
					resource = enumElement;
					break;
				}
			}

			return resource;
		}

	}
	
	public enum Misc
	{
		openChest
	}
	
	public FillResource resource;
	
	public CurrencyUsageModel(FillResource _resource) {
		super();
		resource = _resource;
	}
	
	public Misc misc;
	
	public CurrencyUsageModel(Misc _misc) {
		super();
		misc = _misc;
	}
	
	public Warriors warriors;
	public enum Warriors
	{
		FinishCreation
	}
	
	public CurrencyUsageModel(Warriors _warriors) {
		super();
		warriors = _warriors;
	}
	
	public BuildingType building;
	
	public CurrencyUsageModel(BuildingType _building) {
		super();
		building = _building;
	}
	
	public Scrolls scroll;
	
	public CurrencyUsageModel(Scrolls _s) {
		super();
		scroll = _s;
	}

	public Integer revive;
	
	public CurrencyUsageModel(Integer _r) {
		super();
		revive = _r;
	}

	public Form form;
	public enum Form
	{
		transformation
	}
	
	@Override
	public String toString() {
		// misc is not among the checked fields, so a model built only from a Misc prints "--".
		// Only warriors appends its value, as in "warriorsFinishCreation".
		return 
				form != null ? "form" :
				stat != null ? "stat" : 
				warriors != null ? "warriors" + warriors.toString() : 
				building != null ? "fortress" : 
				resource != null ? "resource" : 
				scroll != null ? "scroll" : 
				revive != null ? "revive" :
				"--";
	};

}
