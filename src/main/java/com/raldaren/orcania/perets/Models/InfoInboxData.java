/*
 * Versioned result that holds the list of info inbox messages.
 */
package com.raldaren.orcania.perets.Models;

import java.util.ArrayList;

public class InfoInboxData extends VersionedData 
{
	public ArrayList<InfoInboxModel> messages;
}
