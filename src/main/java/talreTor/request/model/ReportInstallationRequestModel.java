/*
 * Installation body; the field names become the JSON keys, and this is the only report sent
 * without a token check.
 */
package talreTor.request.model;

public class ReportInstallationRequestModel {

    public String appToken;
    public String device;
    public ReferrerModel referrer;

    public ReportInstallationRequestModel(String appToken, String device, ReferrerModel referrer) {
        this.appToken = appToken;
        this.device = device;
        this.referrer = referrer;
    }
}
