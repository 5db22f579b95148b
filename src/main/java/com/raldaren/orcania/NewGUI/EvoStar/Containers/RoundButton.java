/*
 * Wraps an image in a group sized to the image after scaling, with the image scaled about its
 * center, centered in the group and optionally faded.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

public class RoundButton extends Group
{
   protected Image img1;
   
   public RoundButton(Image base, float scale)
   {
      this(base, scale, 1);
   }
   
   public RoundButton(Image base, float scale, float alpha)
   {
      this.img1 = base;
      img1.setOrigin(Align.center);
      img1.setScale(scale);
      // The alpha goes straight into the image's color; the default of 1 is fully opaque.
      img1.getColor().a = alpha;
      // For example, a 100 by 80 image at scale 0.5 gives a 50 by 40 group.
      setSize(img1.getWidth() * base.getScaleX(), img1.getHeight() * base.getScaleY());
      img1.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
      addActor(img1);
   }
}
