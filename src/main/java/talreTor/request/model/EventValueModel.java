/*
 * Body for event reports; a null value is sent as JSON null.
 */
package talreTor.request.model;

public class EventValueModel {

    public Integer value;

    public EventValueModel(Integer value) {
        this.value = value;
    }
}
