/*
 * Referrer fields, each starting as an empty string, not null.
 */
package talreTor.request.model;

public class ReferrerModel {

    public String mediaSource = "";
    public String campaign = "";
    public String adSet = "";
    public String ad = "";
}
