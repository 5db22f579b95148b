/*
 * Callback interface that receives a single ReferrerModel.
 */
package talreTor.request.model;

public interface ReferrerReadyListener {
    void onReferrerModelReceived(ReferrerModel referrerModel);
}
