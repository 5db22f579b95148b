/*
 * Static entry points that forward each call to one AppManApi, created on first use and then
 * shared by every method here. initUserAnalytics fetches the user token; until it succeeds, every
 * report and property call except reportInstallation is dropped silently. Overloads fill in
 * defaults: a null event value, or the non-overwriting property call.
 */
package talreTor;

import talreTor.request.model.ReferrerModel;
import talreTor.request.model.ReportInstallationRequestModel;
import talreTor.responseHandler.IErrorHandler;
import talreTor.responseHandler.ISuccessHandler;

public class AppMan {

    private static AppManApi _appManApiInstance;

    /**
     * Lazily creates the single instance, so no AppManApi is built until the first call.
     */
    private static AppManApi getAppManApiInstance() {
        if (_appManApiInstance == null) {
            _appManApiInstance = new AppManApi();
        }
        return _appManApiInstance;
    }

    public static void initUserAnalytics(String appToken, String externalId, ReferrerModel referrer, ISuccessHandler successHandler, IErrorHandler errorHandler) {

        getAppManApiInstance().getUserToken(appToken, externalId, referrer, successHandler, errorHandler);

    }

    public static void reportEvent(String name) {

        // The value goes out as an explicit JSON null, because the request serializer keeps null
        // fields.
        reportEvent(name, null);
    }

    public static void reportEvent(String name, Integer value) {

        getAppManApiInstance().reportEvent(name, value);
    }

    public static void reportInstallation(ReportInstallationRequestModel reportInstallationRequestModel) {

        getAppManApiInstance().reportInstallationRequest(reportInstallationRequestModel);
    }

    public static void reportPurchase(int cents, ECurrency currency) {

        getAppManApiInstance().reportPurchase(cents, currency);
    }

    public static void reportSpend(int cents, ECurrency currency) {
        getAppManApiInstance().reportSpend(cents, currency);
    }

    public static void setProperty(String name, String value) {
        setProperty(name, value, false);
    }

    /**
     * The flag only picks the endpoint: true posts to the overwrite path, false to the set path,
     * each with the same body.
     */
    public static void setProperty(String name, String value, boolean overwrite) {
        if (overwrite) {
            getAppManApiInstance().overwriteProperty(name, value);
        } else {
            getAppManApiInstance().setProperty(name, value);
        }
    }

    public static void setReferrer(String model) {

        getAppManApiInstance().setReferrer(model);
    }
}
