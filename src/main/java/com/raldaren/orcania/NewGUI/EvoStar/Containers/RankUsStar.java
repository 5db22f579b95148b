/*
 * One star of the rating row, switching between filled and empty textures and remembering which
 * one it shows. It starts filled, at half scale about its center, and the group is sized to the
 * scaled image so layout sees the visible size.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.assets.Assets;

public class RankUsStar extends Group
{
   private boolean isFull = true;
   private Image img;
   
   public RankUsStar()
   {
      this.img = new Image(Assets.Textures.starFilled);
      img.setOrigin(Align.center);
      img.setScale(0.5f);
      setSize(img.getWidth() * img.getScaleX(), img.getHeight() * img.getScaleY());
      img.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
      addActor(img);
   }
   
   public boolean isFull()
   {
      return isFull;
   }
   
   public void setAsEmpty()
   {
      // Each switch wraps the texture in a new drawable and updates the flag in step, and
      // getFullStarsCount relies on that flag.
      img.setDrawable(new TextureRegionDrawable(Assets.Textures.starEmpty));
      this.isFull = false;
   }
   
   public void setAsFull()
   {
      img.setDrawable(new TextureRegionDrawable(Assets.Textures.starFilled));
      this.isFull = true;
   }
}
