/*
 * Base group for notification indicators: callers register components, and the group re-sums their
 * counts each time it acts and hands the total to the subclass's updateView. The polling action is
 * installed in the constructor, so it runs as the group is acted by its stage. Transform is turned
 * off, which is why subclasses scale their children instead of the group.
 */
package com.raldaren.orcania.perets.ClientNotifications.NotificationViews;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.NotificationComponent;

import java.util.ArrayList;

public abstract class NotificationView extends Group
{
    //====---------------------------------------------------- Members -----------------------------------------------====//
    
    ArrayList<NotificationComponent> m_notificationComponents = new ArrayList<NotificationComponent>();

    //====------------------------------------------------- Constructor ------------------------------------------------====//
    
    public NotificationView()
    {
        // The inner action returns false, so it never completes; the sequence stays on it and
        // update() runs on every act call, and the 250-second delay after it is not reached.
        this.addAction(
            Actions.forever
            (
                Actions.sequence
                (
                    new Action()
                    {
                        @Override
                        public boolean act(float i_f)
                        {
                            update();

                            return false;
                        }
                    },
                    Actions.delay(250f)
                )
            )
        );

        // Without transform, the group's own scale and rotation are ignored when its children are
        // drawn.
        this.setTransform(false);
    }

    //====------------------------------------------------- Set Methods ------------------------------------------------====//

    public void addComponent(NotificationComponent i_notificationComponent)
    {
        // No duplicate or null check; a component added twice is counted twice, and null entries
        // are skipped by update.
        m_notificationComponents.add(i_notificationComponent);
    }

    //====------------------------------------------------ Update Method -----------------------------------------------====//
    
    //Loop on all "registered" notification's components
    //Sum their returned counts and updates the view
    public void update()
    {
        int l_count = 0;

        for(NotificationComponent l_notificationComponent : m_notificationComponents)
        {
            // A component returning -1 counts as 1; otherwise update() is called a second time and
            // that second result is added. E.g. results 2, -1 and 0 give a total of 3.
            l_count = (l_notificationComponent != null ? ((l_notificationComponent.update() == -1 ? 1 : l_notificationComponent.update()) + l_count) : l_count);
        }

        updateView(l_count);
    }

    //====---------------------------------------------- NotificationView ----------------------------------------------====//
    
    protected abstract void updateView(int counter);
}
