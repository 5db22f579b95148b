package com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories;

/**
 * Event carrying the new text for a tab title.
 */
public class ChangeTabTitleTextEvent
{
    /**
     * The text is stored as given, null included.
     */
    public ChangeTabTitleTextEvent(String tabTitleText)
    {

        this.titleText = tabTitleText;

    }

    public String getTitleText()
    {
        return titleText;
    }

    private String titleText;
}
