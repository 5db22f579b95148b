/*
 * Wraps a libGDX HttpRequest whose constructor fixes the method, the full URL (server base plus
 * path), a timeout, a JSON content type and, except for the token path, the shared token as
 * Authorization header. POST bodies are serialized with Gson, keeping null fields. sendRequest
 * hands the request to Gdx.net and routes the reply: status 200 goes to the success handler parsed
 * into the given Type, any other status passes the raw body to the error handler, a missing status
 * or a cancellation passes false, and a failure passes the Throwable.
 */
package talreTor.request;

import talreTor.Config;
import talreTor.responseHandler.IErrorHandler;
import talreTor.responseHandler.ISuccessHandler;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

public class JsonRequest<T> {

    private static final String TAG = "talreTor.JsonRequest";
    private Net.HttpRequest _httpRequest;
    /**
     * Shared by all requests and read when a request is built, so a request built earlier keeps
     * the token it had then.
     */
    public static String token;

    public JsonRequest(String url) {
        this(url, HttpMethod.GET, null);
    }


    /**
     * With both handlers null the reply is ignored, so the null Type is never used for parsing.
     */
    public void sendRequest() {
        sendRequest(null, null, null);
    }

    private JsonRequest(String url, HttpMethod method, Object body) {
        _httpRequest = new Net.HttpRequest(method.name());
        _httpRequest.setUrl(Config.APPMAN_SERVER_URL + url);
        // libGDX takes this in milliseconds, so requests time out after 5 seconds.
        _httpRequest.setTimeOut(5000);
        _httpRequest.setHeader("Content-Type", "application/json");

        // The token path is matched by string equality on the relative path; it gets no
        // Authorization header, because no token exists before it returns.
        if (!url.equals(Config.APPMAN_GET_USER_TOKEN)) {
            _httpRequest.setHeader("Authorization", JsonRequest.token);
        }

        if (method == HttpMethod.POST) {
            _httpRequest.setContent(getJsonRequest(body));
        }
    }

    public JsonRequest(String url, Object body) {
        this(url, HttpMethod.POST, body);
    }

    /**
     * Serializes the body with null fields kept, reparses it and prints it compactly; for example
     * a null event value gives {"value":null}. A null body or any exception gives an empty string.
     */
    private String getJsonRequest(Object body) {
        String formattedJson = "";

        JsonParser parser = new JsonParser();
        JsonElement json;

        try {
            if (body != null) {
                GsonBuilder gson = new GsonBuilder();
                gson.serializeNulls();
                json = parser.parse(gson.create().toJson(body));

                // Any JSON kind other than an array, such as a bare string, makes getAsJsonObject
                // throw, and the catch then leaves the body empty.
                if (json.isJsonArray()) {
                    JsonArray jsonArray = json.getAsJsonArray();
                    formattedJson = jsonArray.toString();
                } else {
                    JsonObject jsonObject = json.getAsJsonObject();
                    formattedJson = jsonObject.toString();
                }
            }
        } catch (Exception e) {
            // serialization failure leaves the body empty
        }

        return formattedJson;
    }

    public void sendRequest(final Type itemsClass, final ISuccessHandler<T> successHandler, final IErrorHandler errorHandler) {

        Gdx.net.sendHttpRequest(_httpRequest, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {

                String jsonResponse = httpResponse.getResultAsString();

                // A reply without a status is treated like a cancellation.
                if (httpResponse.getStatus() != null) {
                    if (httpResponse.getStatus().getStatusCode() == 200) {
                        if (successHandler != null) {
                            // An empty (null) body reaches the success handler as null instead of
                            // being parsed.
                            successHandler.handle(jsonResponse != null ? new Gson().fromJson(jsonResponse, itemsClass) : null);
                        }
                    } else {
                        if (errorHandler != null) {
                            errorHandler.handle(jsonResponse);
                        }
                    }
                } else if (errorHandler != null) {
                    // Error handlers receive a String, a Throwable or Boolean false, so they must
                    // handle Object.
                    errorHandler.handle(false);
                }
            }

            @Override
            public void failed(Throwable t) {
                if (errorHandler != null) {
                    errorHandler.handle(t);
                }
            }

            @Override
            public void cancelled() {
                if (errorHandler != null) {
                    errorHandler.handle(false);
                }
            }
        });
    }
}
