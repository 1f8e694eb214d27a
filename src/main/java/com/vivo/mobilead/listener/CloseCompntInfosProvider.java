package com.vivo.mobilead.listener;

import org.json.JSONArray;

/** A view with several close buttons, described for the anti-fraud click record. */
public interface CloseCompntInfosProvider {
    JSONArray getCloseCompntInfos();
}
