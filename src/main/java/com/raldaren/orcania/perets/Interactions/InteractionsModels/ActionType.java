/*
 * Kinds of button action; ActionHelper.doAction gives only some of them their own case.
 */
package com.raldaren.orcania.perets.Interactions.InteractionsModels;

public enum ActionType
{
    GoToStore, GoToWarriorScreen, InviteAFriend, GoToEnergyMiner, GoToGoldSMiner, BuyItem, CollectPrize, OpenURL
}
