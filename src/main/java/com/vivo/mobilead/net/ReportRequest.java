package com.vivo.mobilead.net;

/** Sends one tracking URL by GET; true when the server took it. */
public class ReportRequest extends BaseRequest {

    public ReportRequest() {
        super(1, null, null);
    }

    private String url;

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Object parseResponse(NetResponse response) {
        return Boolean.TRUE;
    }

    public boolean send(String url) {
        this.url = url;
        try {
            return Boolean.TRUE.equals(new AdHttpExecutor(this).execute());
        } catch (AdRequestException e) {
            return false;
        }
    }
}
