/*
 * Immutable holder for a device model id. LoginStateObserver fills it from the "modelId" key.
 */
package model;

public final class DeviceModel {
    public final String modelId;

    public DeviceModel(String modelId) {
        this.modelId = modelId;
    }

    public final String getModelId() {
        return modelId;
    }
}
