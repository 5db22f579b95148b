package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.fight.calc.NumberFormatter;

/**
 * Bar actor with capacity limit and current capacity scalable bar
 */
public class BarContainer extends BaseContainer {

	/**
	 * A max capacity equal to this value turns off clamping of the current value.
	 */
	public static final double NO_CAPACITY_CODE = -1;

	//Variables
	BitmapFont regularFont;
	BitmapFont maxFont;
	
	
	//Values
	double maxCapacity;
	double currentCapacity;
	
	//Flags
	boolean showMaxCapacity;
	boolean alwaysFull;
	boolean isStorageBar;
	
	//Actors
	Image icon;
	
	
	Image baseBar = new Image(GameHolder.instance.resourceManager.barBackground);
	/**
	 * The fill shares the image of the base container, so scaling the fill also scales the frame
	 * image passed to the superclass.
	 */
	Image fill = base;
	
	Label textLbl;
	Label maxLbl;

	int filMultiple;

	
	public BarContainer()
	{
		this(GameHolder.instance.resourceManager.fontRegular, null, NO_CAPACITY_CODE, true, false, false);
	}
	
	/**
	 * Creates a bar that does not show the max capacity
	 * @param regularFont Font to be used for showing values under max
	 * @param maxFont Font to be used for value max
	 * @param maxCapacity Max capacity of bar
	 * @param alwaysFull Will make the bar full all the time
	 * @param shouldPrintMax Not used by the bar
	 * @param isStorageBar Use only for storage bars
	 */
	public BarContainer(BitmapFont regularFont, BitmapFont maxFont, double maxCapacity, boolean alwaysFull, boolean shouldPrintMax, boolean isStorageBar) 
	{
		this(regularFont, maxFont, maxCapacity, false, alwaysFull, shouldPrintMax, isStorageBar);
	}
	
	/**
	 * Creates a bar
	 * @param regularFont Font to be used for showing values under max
	 * @param maxFont Font to be used for value max
	 * @param maxCapacity Max capacity of bar
	 * @param showMaxCapacity Appends the max capacity to the text
	 * @param alwaysFull Will make the bar full all the time
	 * @param shouldPrintMax Not used by the bar
	 * @param isStorageBar Use only for storage bars, shows a MAX label when full
	 */
	public BarContainer(BitmapFont regularFont, BitmapFont maxFont, double maxCapacity, boolean showMaxCapacity, boolean alwaysFull,  boolean shouldPrintMax, boolean isStorageBar) 
	{
		super(new Image(GameHolder.instance.resourceManager.barFrame));
		
		textLbl = new Label("", new LabelStyle(regularFont, Color.WHITE));
		
		// Both images are shrunk to two thirds, so 300 by 60 becomes 200 by 40.
		baseBar.setSize(baseBar.getWidth() / 1.5f, baseBar.getHeight() / 1.5f);
		fill.setSize(fill.getWidth() / 1.5f, fill.getHeight() / 1.5f);

		textLbl.setPosition(baseBar.getWidth()/2, baseBar.getHeight()/2.5f, Align.center);
					
		addActor(baseBar);

		// The bar starts empty until setCurrentCapacity sets the real scale below.
		fill.setScaleX(0);
		
		this.maxCapacity = maxCapacity;
		this.showMaxCapacity = showMaxCapacity;
		this.alwaysFull = alwaysFull;
		this.isStorageBar = isStorageBar;
		this.regularFont = regularFont;
		this.maxFont = maxFont;
		
		if(this.isStorageBar)
		{
			maxLbl = new Label(LocalizationManager.getCurrentData().MAX, new LabelStyle(this.maxFont, Color.WHITE));
			// Uses this group's Y before it has been positioned, so the label sits 14 pixels under
			// the bar in local space.
			maxLbl.setPosition(baseBar.getX(Align.right)-12, this.getY(Align.bottom)-14, Align.bottom);
			
			addActor(maxLbl);
			
			maxLbl.setVisible(false);
		}
		
		addActor(textLbl);
		
		filMultiple = 1;
		
		// Runs last because it needs maxLbl and the fonts to be set already.
		setCurrentCapacity(0); 
		
	}
	
	private void setTextLbl(double currentCapacity)
	{
		StringBuilder str = new StringBuilder();
		
		str.append(NumberFormatter.format(currentCapacity));
		
		if(showMaxCapacity)
		{
			str.append("/" + NumberFormatter.format(maxCapacity));
		}
		
		//preserve  its Y for vertical alignment
		float y = textLbl.getY();
			
		textLbl.setText(str.toString());
		// This centres the text on the bar horizontally, based on the text's preferred width.
		textLbl.setPosition(baseBar.getWidth()/2 - textLbl.getPrefWidth()/2,0,Align.center);
		
		//set the y back for vertical alignment
		textLbl.setY(y);
	}
	
	/**
	 * Adds image to left side of bar
	 */
	public void addLeftIcon(Image icon)
	{
		icon.setPosition(0, baseBar.getHeight()/2, Align.center);
				
		this.icon = icon;
		addActor(icon);
	}
	
	/**
	 * Adds image to right side of bar
	 */
	public void addRightIcon(Image icon)
	{
		
		
		// The icon's X depends on the current scale, so this must be called after any scaling.
		icon.setPosition(baseBar.getWidth() * getScaleX()*0.9f, baseBar.getHeight()/2.2f, Align.center);
				
		this.icon = icon;
		addActor(icon);
	}
	
	/**
	 * flip the fill horizontally
	 */
	public void flipX() {
		baseBar.setOrigin(baseBar.getWidth()/2, baseBar.getHeight()/2);
		fill.setX(this.getWidth());
		filMultiple = -1;
		baseBar.setScaleX(-1);
	}
	
	/**
	 * Get current capacity
	 */
	public double getCurrentCapacity()
	{
		return currentCapacity;
	}
	
	/**
	 * Get icon
	 */
	public Image getIcon()
	{
		return icon;
	}
	
	/**
	 * Get textLbl
	 */
	public Label getLabel()
	{
		return textLbl;
	}
	
	
	/**
	 * Sets current capacity scalable  
	 */
	public void setCurrentCapacity(double currentCapacity)
	{
		//if max capacity is not sent - don't check for max capacity 
		if(maxCapacity == -1)
		{
			this.currentCapacity = currentCapacity;
		}
		else
		{
			this.currentCapacity = Math.min(currentCapacity, maxCapacity);
		}
			
		if(!alwaysFull)
		{
			// Example: 30 of 120 gives a scale of 0.25, or -0.25 when flipped. A max of zero gives
			// an infinite or NaN scale.
			fill.setScaleX((float) (this.currentCapacity / maxCapacity )* filMultiple);
		}
		else 
		{
			fill.setScaleX(1 * filMultiple);
		}
		
		
		if(this.isStorageBar)
		{
			// The MAX label shows only on exact equality, which clamping to the max guarantees
			// once the value reaches or passes it.
			if(this.currentCapacity == maxCapacity)
			{
				maxLbl.setVisible(true);
				
				if(maxFont != null && textLbl.getStyle().font != maxFont)
				{
				}
				
			}else
			{
				if(textLbl.getStyle().font != regularFont){
					setTextStyle(new LabelStyle(regularFont, Color.WHITE));
				}
				
				maxLbl.setVisible(false);
			}
		}
		
		setTextLbl(this.currentCapacity);
	}
	
	/**
	 * Sets the maximum capacity of bar
	 */
	public void setMaxCapacity(double maxCapacity)
	{
		this.maxCapacity = maxCapacity;
		setCurrentCapacity(getCurrentCapacity());
	}
	
	/**
	 * Set the style of textLbl
	 */
	public void setTextStyle(LabelStyle lblStyle)
	{
		textLbl.setStyle(lblStyle);
	}
}
