package com.vivo.mobilead.model;

/** One candidate's answer in a bidding round: its token, price, status and the server's detail. */
public class AdItem {
    public String token;
    public String bidId;
    public int status;
    public int code;
    public String message;
    public String source;
    public String label;
    public String value;
    public String detail;
    public String requestTag;
    public int price;
    public String materialId;
    public int adType;
}
