/*
 * A plain holder of seven device id strings, one for each source. Each id is set through its own
 * setter and stays null until set. The class defines no getter, so these values cannot be read
 * back through it.
 */
package com.vivo.mobilead.antifraud.deviceid;

/** The device ids found in each source. */
public class DeviceInfo {
    private String prefixedId;
    private String externalId;
    private String constantId;
    private String listId;
    private String packageId;
    private String fileId;
    private String combinedId;

    public void setPrefixedId(String prefixedId) {
        this.prefixedId = prefixedId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setConstantId(String constantId) {
        this.constantId = constantId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setCombinedId(String combinedId) {
        this.combinedId = combinedId;
    }
}
