/*
 * Body holding one property value; a null value becomes JSON null.
 */
package talreTor.request.model;

public class SetPropertyValueModel {

    public String value;

    public SetPropertyValueModel(String value) {
        this.value = value;
    }
}
