/*
 * Lists the three modes that FriendCommanderButton switches its label, icon and click between.
 */
package com.raldaren.orcania.NewGUI.EvoStar.TrainWarriorsScreen;

enum ButtonState
{
    CONNECT, INVITE, RELEASE
}
