/*
 * Success callback that receives the typed response of a request.
 */
package talreTor.responseHandler;

public interface ISuccessHandler<T> {
    void handle(T response);
}
