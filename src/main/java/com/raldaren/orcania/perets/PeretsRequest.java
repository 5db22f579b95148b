package com.raldaren.orcania.perets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.perets.Results.PeretsResult;
import com.raldaren.orcania.perets.Results.PeretsUnreflectedResult;

/**
 * A class that handles all the actual requests to the Perets server
 * 
 */
public class PeretsRequest {

	public static void makeGetRequest(String url, final LoadingActionListener<PeretsResult> listener) {
		makeRequest(url, "GET", null, listener, true);
	}

	public static final String TAG = "PeretsRequest";

	/**
	 * Strings are sent as they are, so a caller can pass JSON it built itself; any other object is
	 * serialized by Gson, and null stays null (no body).
	 */
	private static String getBody(Object body) {
		String bodyStr = null;

		// Convert object to JSON string
		if (body != null) {
			if (body instanceof String) {
				bodyStr = (String) body;
			}
			else {
				bodyStr = GsonHelper.gson().toJson(body);
			}
		}

		return bodyStr;
	}

	/**
	 * Get a pre-configured Net.HttpRequest object, with our custom headers etc.
	 * 
	 * @return 
	 * 		Net.HttpRequest object
	 */
	private static Net.HttpRequest getHttpRequest(String url, String method, Object body, boolean isAuthenticated) {

		return getHttpRequest(url, method, getBody(body), isAuthenticated, Perets.getToken());

	}

	/**
	 * Get a pre-configured Net.HttpRequest object, with our custom headers etc.
	 * 
	 * @return
	 * 		Net.HttpRequest object
	 */
	public static Net.HttpRequest getHttpRequest(String url, String method, String body, boolean isAuthenticated, String token) {
		// Every request gets the default timeout, JSON content type and the "v" and "p" headers;
		// the token is sent only when isAuthenticated is true and the token is not null.
		Net.HttpRequest httpRequest = new Net.HttpRequest(method);

		httpRequest.setTimeOut(PeretsApiConfig.DEFAULT_REQUEST_TIMEOUT);

		// Set request properties according to the provided meta data
		httpRequest.setUrl(url);

		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setContent(body);

		if (isAuthenticated) {
			if (token != null) {
				// The token goes into Authorization exactly as given, with no scheme prefix added,
				// so the stored token must already carry any prefix the server expects.
				httpRequest.setHeader("Authorization", token);
			}

		}

		// The "v" header carries GameConstants.defaultScale converted to a string.
		httpRequest.setHeader("v", String.valueOf(GameConstants.defaultScale));

		httpRequest.setHeader("p", GameHolder.instance.getPlatformService().getPlatform());

		return httpRequest;
	}

	/**
	 * Get a pre-configured Net.HttpRequest object, with our custom headers etc.
	 * 
	 * @return 
	 * 		Net.HttpRequest object
	 */
	private static Net.HttpRequest getHttpRequest(String url, String method, boolean isAuthenticated) {

		// Sends an empty string body rather than null, unlike the Object overload, which passes
		// null when there is no body.
		return getHttpRequest(url, method, "", isAuthenticated, Perets.getToken());
	}

	/**
	 * Actually make the http request with the <code>httpRequest</code> object
	 * @param url
	 * 			url
	 * @param actionCompleteListener
	 * @param resultType
	 * @param httpRequest
	 * 			Net.HttpRequest
	 */
	@SuppressWarnings("unchecked")
	private static <T extends PeretsResult> void innerMakeRequest(final String url, final LoadingActionListener<T> actionCompleteListener, final Class<T> resultType, final Net.HttpRequest httpRequest) {
		// Results are delivered only for a status code of exactly 200; every other code, including
		// other 2xx codes, goes to onFail with the raw body as the error text.
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				T responseObject = null;
				
				String jsonFromServer = httpResponse.getResultAsString();
				Logger.logMessage(TAG, "URL: " + url + "(" + httpResponse.getStatus().getStatusCode() + "):\nGot JSON: " + jsonFromServer);
				// A non-200 status fails before any parsing, so the listener never sees a partly
				// built result from an error body.
				if (httpResponse.getStatus().getStatusCode() != 200) {
					if (actionCompleteListener != null) {
						actionCompleteListener.onFail(new PeretsError(httpResponse.getStatus().getStatusCode(), jsonFromServer));
					}
					return;
				}
				
				if (actionCompleteListener != null) {
					// PeretsUnreflectedResult skips Gson and just wraps the raw JSON string; every
					// other result type is mapped by Gson onto resultType's fields.
					if (resultType.equals(PeretsUnreflectedResult.class)) {
						// If the body is null this passes the still-null responseObject, so
						// onComplete can receive null on a 200 response.
						actionCompleteListener.onComplete((T)(jsonFromServer != null ? new PeretsUnreflectedResult(jsonFromServer) : responseObject));
					} else {
						// If the JSON does not fit resultType, Gson's exception is thrown from
						// inside this callback and neither onComplete nor onFail runs.
						actionCompleteListener.onComplete(jsonFromServer != null ? GsonHelper.gson().fromJson(jsonFromServer, resultType) : responseObject);
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				Logger.logMessage(TAG, "Error: " + t.getMessage());
				if (actionCompleteListener != null) {
					actionCompleteListener.onFail(new PeretsError(0, t.getMessage()));
				}
			}

			@Override
			public void cancelled() {
				Logger.logMessage(TAG, "CANCELED");
			}
		});
	}

	/**
	 * Make an HTTP request to the Perets server and send the response to the supplied listener 
	 * @param listener
	 * 			Listener for success/fail specifying parameter's class
	 * @param responseClazz
	 * 			The response class we expect
	 * @param endPoint
	 * 			The endpoint to request
	 */	
	@SuppressWarnings("unchecked")
	public static <T extends PeretsResult> void makeGetRequest(final LoadingActionListener<T> listener, final Class<T> responseClazz, final String endPoint) {
		makeGetRequest(endPoint, listener, responseClazz, true);
	}

	public static void makeGetRequest(final LoadingActionListener<String> listener, String url) {
		makeGetRequest(url, listener, true);
	}

	/**
	 * Make an HTTP request to the Perets server and send the response to the supplied listener 
	 * @param url
	 * 			The url we send the request to
	 * @param listener
	 * 			Listener for success/fail specifying parameter's class
	 * @param responseClazz
	 * 			The response class we expect
	 * @param isAuthenticated
	 * 			if the user is authenticated he may need to send the bearer token
	 */	
	public static <T extends PeretsResult> void makeGetRequest(String url, final LoadingActionListener<T> listener, final Class<T> responseClazz, boolean isAuthenticated) {
		// The token is read when the request is built, so a token that changes later does not
		// affect a request already sent.
		makeRequest(url, "GET", null, listener, responseClazz, isAuthenticated, Perets.getToken());
	}

	/**
	 * Make an HTTP request to the Perets server and send the response to the supplied listener 
	 * @param url
	 * 			The url we send the request to
	 * @param listener
	 * 			Listener for success/fail specifying parameter's class
	 * @param isAuthenticated
	 * 			if the user is authenticated he may need to send the bearer token           
	 */
	public static void makeGetRequest(String url, final LoadingActionListener<String> listener, boolean isAuthenticated) {
		makeRequest(url, "GET", null, listener, isAuthenticated, Perets.getToken());
	}

	public static void makePostRequest(String url, Object body, final LoadingActionListener<PeretsResult> listener) {
		makeRequest(url, "POST", body, listener, true);
	}

	/**
	 * Make an HTTP request to the Perets server and send the response to the supplied listener 
	 * @param url
	 * 			The url we send the request to
	 * @param body
	 * 			The content of the post request
	 * @param listener
	 * 			Listener for success/fail specifying parameter's class
	 * @param responseClazz
	 * 			The response class we expect
	 */
	public static <T extends PeretsResult> void makePostRequest(String url, Object body, final LoadingActionListener<T> listener, final Class<T> responseClazz) {
		makeRequest(url, "POST", body, listener, responseClazz, true, Perets.getToken());
	}

	/**
	 * Make an HTTP request to the Perets server and send the response to the supplied listener with explicit timeout value
	 * @param url
	 * 			The url we send the request to
	 * @param body
	 * 			The content of the post request
	 * @param listener
	 * 			Listener for success/fail specifying parameter's class
	 * @param responseClazz
	 * 			The response class we expect
	 * @param timeout
	 * 			Timeout for the request
	 */
	public static <T extends PeretsResult> void makePostRequest(String url, Object body, final LoadingActionListener<T> listener, final Class<T> responseClazz, int timeout) {
		makeRequest(url, "POST", body, listener, responseClazz, true, Perets.getToken(), timeout);
	}

	/**
	 * Make an HTTP request to the Perets server and send the response to the supplied listener 
	 * @param url
	 * 			The url we send the request to
	 * @param body
	 * 			The content of the post request
	 * @param listener
	 * 			Listener for success/fail specifying parameter's class
	 * @param responseClazz
	 * 			The response class we expect
	 */
	public static <T extends PeretsResult> void makePostRequest(String url, Object body, final LoadingActionListener<T> listener, final Class<T> responseClazz, boolean isAuthenticated) {
		makeRequest(url, "POST", body, listener, responseClazz, isAuthenticated, Perets.getToken());
	}

	/**
	 * Make an HTTP request to the Perets server and send the response to the supplied listener 
	 * @param url
	 * 			The url we send the request to
	 * @param body
	 * 			The content of the post request
	 * @param listener
	 * 			Listener for success/fail specifying parameter's class
	 * @param responseClazz
	 * 			The response class we expect
	 * @param isAuthenticated
	 * 			if the user is authenticated he may need to send the bearer token
	 * @param token 
	 * 			token for authentication
	 */
	public static <T extends PeretsResult> void makePostRequest(String url, Object body, final LoadingActionListener<PeretsResult> listener, @SuppressWarnings("rawtypes") Class responseClazz,
			boolean isAuthenticated, String token) {
		// The raw Class is passed on unchecked; if it does not match the listener's type, the
		// mismatch shows up only when the listener uses the result.
		makeRequest(url, "POST", body, listener, isAuthenticated, token, responseClazz);
	}

	/**
	 * Make ann HTTP request to the Perets server and send the response to the supplied listener 
	 * @param url
	 * 			The url we send the request to
	 * @param body
	 * 			The content of the post request
	 * @param listener
	 * 			Listener for success/fail
	 * @param isAuthenticated
	 * 			if the user is authenticated he may need to send the bearer token
	 */
	public static void makePostRequest(String url, Object body, final LoadingActionListener<PeretsResult> listener, boolean isAuthenticated) {
		makeRequest(url, "POST", body, listener, isAuthenticated);
	}

	/**
	 * Make ann HTTP request to the Perets server and send the response to the supplied listener 
	 * @param url
	 * 			The url we send the request to
	 * @param method
	 * 			The HTTP method
	 * @param body
	 * 			The content of the post request
	 * @param listener
	 * 			Listener for success/fail specifying parameter's class
	 * @param responseClazz
	 * 			The response class we expect
	 * @param isAuthenticated
	 * 			if the user is authenticated he may need to send the bearer token
	 * @param token 
	 * 			token for authentication
 	 */
	private static <T extends PeretsResult> void makeRequest(String url, String method, Object body, final LoadingActionListener<T> listener, final Class<T> responseClazz, boolean isAuthenticated, String token) {
		innerMakeRequest(url, listener, responseClazz, getHttpRequest(url, method, getBody(body), isAuthenticated, token));
	}
	/**
	 * Make ann HTTP request to the Perets server and send the response to the supplied listener 
	 * @param url
	 * 			The url we send the request to
	 * @param method
	 * 			The HTTP method
	 * @param body
	 * 			The content of the post request
	 * @param listener
	 * 			Listener for success/fail
	 * @param isAuthenticated
	 * 			if the user is authenticated he may need to send the bearer token
	 * @param token 
	 * 			token for authentication
	 * @param timeout
	 * 			Timeout for the request
	 */
	private static <T extends PeretsResult> void makeRequest(String url, String method, Object body, final LoadingActionListener<T> listener, final Class<T> responseClazz, boolean isAuthenticated, String token, int timeout) {
		Net.HttpRequest httpRequest = getHttpRequest(url, method, getBody(body), isAuthenticated, token);
		// Replaces the default timeout set in getHttpRequest; this has to come after that call or
		// the default would win.
		httpRequest.setTimeOut(timeout);

		innerMakeRequest(url, listener, responseClazz, httpRequest);
	}

	/**
	 * Make an HTTP request to the Perets server and send the response to the supplied listener 
	 * @param url
	 * 			The url we send the request to
	 * @param method
	 * 			The HTTP method to use
	 * @param body
	 * 			The content of the post request
	 * @param listener
	 * 			listener to send the result to
	 * @param isAuthenticated
	 * 			if the user is authenticated he may need to send the bearer token
	 */
	private static void makeRequest(String url, String method, Object body, final LoadingActionListener<PeretsResult> listener, boolean isAuthenticated) {
		// The listener is typed to PeretsResult, so the response is parsed as the base class and
		// any subclass fields are dropped.
		makeRequest(url, method, body, listener, PeretsResult.class, isAuthenticated, Perets.getToken());
	}

	/**
	 * Make an HTTP request to the Perets server and send the response to the supplied listener 
	 * @param url
	 * 			The url we send the request to
	 * @param method
	 * 			The HTTP method to use
	 * @param body
	 * 			The content of the post request
	 * @param actionCompleteListener
	 * 			listener to send the result to
	 * @param isAuthenticated
	 * 			if the user is authenticated he may need to send the bearer token
	 * @param token 
	 * 			The bearer token
	 */
	private static void makeRequest(final String url, String method, Object body, final LoadingActionListener<String> actionCompleteListener, boolean isAuthenticated, String token) {
		// String variant: a 200 response with a null body counts as a failure, unlike
		// innerMakeRequest, which passes null on to onComplete.
		Net.HttpRequest httpRequest = getHttpRequest(url, method, getBody(body), isAuthenticated, token);

		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String jsonFromServer = httpResponse.getResultAsString();

				Logger.logMessage(TAG, "URL: " + url + "(" + httpResponse.getStatus().getStatusCode() + "):\nGot JSON: " + jsonFromServer);
				if (httpResponse.getStatus().getStatusCode() == 200) {
					if (jsonFromServer == null) {
						if (actionCompleteListener != null) {
							actionCompleteListener.onFail(new PeretsError(httpResponse.getStatus().getStatusCode(), jsonFromServer));
						}
					}
					else {
						if (actionCompleteListener != null) {
							actionCompleteListener.onComplete(jsonFromServer);
						}
					}
				}
				else {
					if (actionCompleteListener != null) {
						actionCompleteListener.onFail(new PeretsError(httpResponse.getStatus().getStatusCode(), jsonFromServer));
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				Logger.logMessage(TAG, "Error: " + t.getMessage());
				if (actionCompleteListener != null) {
					actionCompleteListener.onFail(new PeretsError(0, t.getMessage()));
				}
			}

			@Override
			public void cancelled() {
				Logger.logMessage(TAG, "CANCELED");
			}
		});
	}

	/**
	 * Make an HTTP request to the Perets server and send the response to the supplied listener 
	 * @param url
	 * 			The url we send the request to
	 * @param method
	 * 			The HTTP method to use
	 * @param body
	 * 			The content of the post request
	 * @param listener
	 * 			listener to send the result to
	 * @param isAuthenticated
	 * 			if the user is authenticated he may need to send the bearer token
	 * @param token 
	 * 			The bearer token
	 */
	private static <T extends PeretsResult> void makeRequest(String url, String method, Object body, final LoadingActionListener<T> listener, boolean isAuthenticated, String token, Class<T> responseClazz) {
		makeRequest(url, method, body, listener, responseClazz, isAuthenticated, token);
	}
}
