/*
 * An empty scene2d group that adds no members to Group.
 */
package com.raldaren.orcania.NewGUI.Controls;

import com.badlogic.gdx.scenes.scene2d.Group;

public class ResourceCollection extends Group
{
}
