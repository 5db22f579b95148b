package com.raldaren.orcania.perets.Interactions.InteractionsModels;

/**
 * The kinds of interaction events that can be displayed
 * 
 */
public enum InteractionType
{
	/**
	 * Order matters: InteractionModel.getType() maps the stored number to a constant by ordinal,
	 * so reordering or inserting constants changes what saved numbers mean.
	 */
	generic,
	special_offer,
	rank_us,
	pack_offer,
	image_pop_up,
	special_discount,
	prize,
	inbox,
	simple_push;
}
