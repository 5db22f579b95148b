/*
 * Keeps a list of notification views so they can be refreshed together; updateViews calls update()
 * on each non-null view in insertion order, on top of each view's own per-act refresh.
 */
package com.raldaren.orcania.perets.ClientNotifications.NotificationViews;

import java.util.ArrayList;

public class NotificationViewBulk
{
    ArrayList<NotificationView> m_views = new ArrayList<NotificationView>();

    //====---------------------------------------------------- Add View ------------------------------------------------====//
    
    public void addView(NotificationView i_notificationView)
    {
        m_views.add(i_notificationView);
    }

    //====------------------------------------------------ Update Views -----------------------------------------------====//
    
    public void updateViews()
    {
        for(NotificationView l_notificationView : m_views)
        {
            if(l_notificationView != null)
            {
                l_notificationView.update();
            }
        }
    }
}
