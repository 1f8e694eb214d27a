package com.vivo.mobilead.model;

/** The buying models a report URL is decorated for. */
public class AdModel {
    public static final class Type {
        public static final com.vivo.mobilead.model.ad.AdModel DIRECT = com.vivo.mobilead.model.ad.AdModel.DIRECT;
        public static final com.vivo.mobilead.model.ad.AdModel PARTNER = com.vivo.mobilead.model.ad.AdModel.PARTNER;
    }
}
