package io.swagger.client.model;

/** The preview app's properties for the version that asked. */
public class PreviewApplicationPropertiesDTO {
    public String minimumVersion;
    public String latestVersion;
    public Boolean updateRequired;

    /** Whether the asking version is too old and must be updated. */
    public boolean isUpdateRequired() {
        return Boolean.TRUE.equals(updateRequired);
    }
}
