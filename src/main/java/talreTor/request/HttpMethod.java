/*
 * HTTP verbs a JsonRequest may use; the constant's name becomes the request method.
 */
package talreTor.request;

enum HttpMethod {
    GET,
    POST
}
