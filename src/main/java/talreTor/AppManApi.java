/*
 * Turns each call into one JsonRequest built from a Config path and a request model. getUserToken
 * stores the token returned by the server in the static JsonRequest.token, which later requests
 * put into their Authorization header. Every other method except reportInstallationRequest sends
 * nothing while that token is null. Only getUserToken passes results to callers; the rest send
 * without handlers and ignore the outcome.
 */
package talreTor;

import talreTor.request.JsonRequest;
import talreTor.request.model.EventValueModel;
import talreTor.request.model.GetUserTokenRequestModel;
import talreTor.request.model.ReferrerModel;
import talreTor.request.model.ReportInstallationRequestModel;
import talreTor.request.model.ReportPurchaseRequestModel;
import talreTor.request.model.SetPropertyValueModel;
import talreTor.response.GetUserTokenResponse;
import talreTor.responseHandler.IErrorHandler;
import talreTor.responseHandler.ISuccessHandler;

import com.google.gson.reflect.TypeToken;

class AppManApi {

    /**
     * Only the token call reads its response, parsing it as GetUserTokenResponse and then wrapping
     * the caller's handlers.
     */
    void getUserToken(String appToken, String externalId, ReferrerModel model, final ISuccessHandler successHandler, final IErrorHandler errorHandler) {

        new JsonRequest(Config.APPMAN_GET_USER_TOKEN, new GetUserTokenRequestModel(appToken, externalId, model))
                .sendRequest(new TypeToken<GetUserTokenResponse>() {
                }.getType(), new ISuccessHandler<GetUserTokenResponse>() {
                    @Override
                    public void handle(GetUserTokenResponse response) {
                        // The token is stored before the caller's handler runs, so reports made
                        // inside that handler already pass the token check.
                        JsonRequest.token = response.token;
                        successHandler.handle(response);
                    }
                }, new IErrorHandler() {
                    @Override
                    public void handle(Object o) {
                        errorHandler.handle(o);
                    }
                });
    }

    /**
     * The name is placed into the path, so name "level" gives "users/overwrite/level", with the
     * value in the body.
     */
    void overwriteProperty(String name, String value) {
        if (JsonRequest.token != null) {
            new JsonRequest(String.format(Config.APPMAN_OVERWRITE_PROPERTY, name), new SetPropertyValueModel(value)).sendRequest();
        }
    }

    /**
     * A null value is allowed and is sent as JSON null.
     */
    void reportEvent(String name, Integer value) {
        if (JsonRequest.token != null) {
            new JsonRequest(String.format(Config.APPMAN_REPORT_EVENT, name), new EventValueModel(value)).sendRequest();
        }
    }

    /**
     * Unlike its neighbours, this is sent whether or not a token has been received.
     */
    public void reportInstallationRequest(ReportInstallationRequestModel reportInstallationRequestModel) {
        new JsonRequest(Config.APPMAN_REPORT_INSTALLATION, reportInstallationRequestModel).sendRequest();
    }

    void reportPurchase(int cents, ECurrency currency) {
        if (JsonRequest.token != null) {
            new JsonRequest(Config.APPMAN_REPORT_PURCHASE, new ReportPurchaseRequestModel(cents, currency)).sendRequest();
        }
    }

    /**
     * Spend reuses the purchase body and differs only in the endpoint path.
     */
    public void reportSpend(int cents, ECurrency currency) {
        if (JsonRequest.token != null) {
            new JsonRequest(Config.APPMAN_REPORT_SPEND, new ReportPurchaseRequestModel(cents, currency)).sendRequest();
        }
    }

    void setProperty(String name, String value) {
        if (JsonRequest.token != null) {
            new JsonRequest(String.format(Config.APPMAN_SET_PROPERTY, name), new SetPropertyValueModel(value)).sendRequest();
        }
    }

    void setReferrer(String model) {
        if (JsonRequest.token != null) {
            // Uses the one-argument GET constructor, so the referrer travels only in the path and
            // no body is sent.
            new JsonRequest(String.format(Config.APPMAN_SET_REFERRER, model)).sendRequest();
        }
    }
}
