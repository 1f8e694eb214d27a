package com.vivo.mobilead.unified.base.view;

import com.vivo.ad.model.AdModel;

import java.util.List;

/** The condition a template's dynamic attributes read: the ad and the resource types it carries. */
public class AdConditionBuilder {
    private AdModel adModel;
    private List<Integer> typeList;

    public AdConditionBuilder setAdModel(AdModel adModel) {
        this.adModel = adModel;
        return this;
    }

    public AdConditionBuilder setTypeList(List<Integer> typeList) {
        this.typeList = typeList;
        return this;
    }
}
