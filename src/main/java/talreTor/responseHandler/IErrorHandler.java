/*
 * Error callback; the error arrives as a plain Object.
 */
package talreTor.responseHandler;

public interface IErrorHandler {
    void handle(Object error);
}
