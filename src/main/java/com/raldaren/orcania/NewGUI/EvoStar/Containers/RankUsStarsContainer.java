/*
 * A row of five stars spaced 10 apart, where tapping a star fills it and every star before it and
 * empties the rest. Each star gets its own gesture listener that holds its index.
 * getFullStarsCount then counts the filled stars, which is the tapped index plus one, or five
 * before any tap.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

public class RankUsStarsContainer extends HorizontalGroup
{
   public RankUsStarsContainer()
   {
      RankUsStar star1 = new RankUsStar();
      RankUsStar star2 = new RankUsStar();
      RankUsStar star3 = new RankUsStar();
      RankUsStar star4 = new RankUsStar();
      RankUsStar star5 = new RankUsStar();
      
      addActorAt(0, star1);
      // space sets a single gap for the whole group, so each repeated call sets the same 10.
      space(10);
      addActorAt(1, star2);
      space(10);
      addActorAt(2, star3);
      space(10);
      addActorAt(3, star4);
      space(10);
      addActorAt(4, star5);
      
      for (int i = 0; i < getChildren().size; i++)
      {
         // ii copies the loop index because the anonymous listener can only capture a final
         // variable, so each listener keeps its own index.
         final int ii = i;
         getChildren().get(i).addListener(new ActorGestureListener()
            {
               @Override
               public void touchUp(InputEvent event,
                             float x,
                             float y,
                             int pointer,
                             int button)
               {
                  for (int j = 0; j < getChildren().size; j++)
                  {
                     // Tapping the third star (ii = 2) fills indices 0 to 2 and empties 3 and 4,
                     // which gives a count of 3.
                     if(j <= ii){
                        ((RankUsStar)getChildren().get(j)).setAsFull();
                     }
                     else{
                        ((RankUsStar)getChildren().get(j)).setAsEmpty();
                     }
                  }
                  
                  super.touchUp(event, x, y, pointer, button);
               }
            }
         );
      }
      
      // pack sizes the group to its preferred size once all stars and the spacing are in.
      pack();
   }
   
   public int getFullStarsCount()
   {
      int ans = 0;
      
      for (int i = 0; i < getChildren().size; i++)
      {
         if(((RankUsStar)getChildren().get(i)).isFull()){
            ans++;
         }
      }
      
      return ans;
   }
}
