/*
 * Describes a design analytics event stamped with the logged in user's id and session. The
 * single-argument constructor records a value of 0, the other records the caller's value, and both
 * set area to empty. Perets.LoggedInUser must be set before either constructor runs.
 */
package com.raldaren.orcania.perets.Models.GameAnalytics;

import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.Perets;

public class DesignModel
{

    public DesignModel(String event_id) 
    {
        this.user_id = Perets.LoggedInUser._id;
        this.session_id = Perets.LoggedInUser.clientSessionId;
        this.event_id = event_id;
        this.value = 0;
        this.area = ""; 
    }
    
    public DesignModel(String event_id , float value) 
    {
        this.user_id = Perets.LoggedInUser._id;
        this.session_id = Perets.LoggedInUser.clientSessionId;
        this.event_id = event_id;
        this.value = value;
        this.area = "";
    }

    public String user_id = "";
    public String session_id = "";
    public String event_id = "";
    private float value = 1; 
    /**
     * Neither constructor sets x, y or z, so they keep these defaults.
     */
    private double x = 1;
    private double y = 2;
    private double z = 3;
    public String area = ""; 
    private String build = String.valueOf(GameConstants.defaultScale);
}
