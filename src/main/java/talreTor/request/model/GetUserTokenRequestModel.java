/*
 * Body for the token request; the field names become the JSON keys, and the referrer is nested as
 * an object or null.
 */
package talreTor.request.model;

public class GetUserTokenRequestModel {

    public String appToken;
    public String externalId;
    public ReferrerModel referrer;

    public GetUserTokenRequestModel(String appToken, String externalId, ReferrerModel referrer) {
        this.appToken = appToken;
        this.externalId = externalId;
        this.referrer = referrer;
    }
}
