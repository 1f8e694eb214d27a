package com.vivo.mobilead.listener;

import org.json.JSONArray;
import org.json.JSONObject;

/** Gives the geometry of an ad view's components (the view, its buttons, its close button) for reporting. */
public interface AdCompntInfoProvider {
    JSONObject getAdCompntInfo();

    JSONArray getBtnCompntInfos();

    JSONObject getCloseCompntInfo();
}
