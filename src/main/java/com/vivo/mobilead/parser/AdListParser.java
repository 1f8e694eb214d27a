/*
 * Turns an ad-list response for one ad space into a list of AdModel objects, one per array element
 * and in array order. Any status other than 1 becomes an AdRequestException built from
 * ErrorMessages. Null input or a missing array becomes error 402121. All failures leave through
 * sneakyThrow.
 */
package com.vivo.mobilead.parser;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.net.AdRequestException;
import com.vivo.mobilead.unified.base.error.ErrorMessages;
import com.vivo.mobilead.unified.exitFloat.UnifiedVivoExitFloadAdManager;
import com.vivo.mobilead.util.VADLog;
import com.vivo.ad.model.AdModel;

import java.util.ArrayList;
import java.util.List;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdListParser extends ResponseParser {

    private int adSpaceType;
    private int adSpaceId;

    public AdListParser(int adSpaceType, int adSpaceId) {
        this.adSpaceType = adSpaceType;
        this.adSpaceId = adSpaceId;
    }

    @Override
    public Object parse(JSONObject jsonObject) throws JSONException {
        try {
            if (jsonObject != null) {
                int code = JsonParserUtil.getInt(StringDecryptor.decrypt(new byte[]{}, 102), jsonObject);
                String msg = JsonParserUtil.getString(StringDecryptor.decrypt(new byte[]{}, 111), jsonObject);

                VADLog.d(ByteCodec.decode(new byte[]{}, 103)
                        , (StringDecryptor.decrypt(new byte[]{}, 212) + code + ByteCodec.decode(new byte[]{}, 189) + msg));
                // Status 1 is success; a success without an array drops out of this branch to the
                // 402121 error below.
                if (code == 1) {
                    JSONArray jsonArray = JsonParserUtil.getJSONArray(ByteCodec.decode(new byte[]{}, 247)
                            , jsonObject);
                    List<AdModel> adModels = new ArrayList<>();
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // An element that is not an object makes getJSONObject throw, which
                            // aborts the whole list.
                            AdModel adModel = new AdModel(jsonArray.getJSONObject(i));
                            adModels.add(adModel);
                        }
                        return adModels;
                    }
                } else {
                    // Only status 20240401 on space type 5 with id 43 also marks the exit-float
                    // manager as having no ad before the error is thrown.
                    if (code == 20240401 && adSpaceType == 5 && adSpaceId == 43) {
                        UnifiedVivoExitFloadAdManager.from().setHasAd(false);
                    }
                    throw new AdRequestException(ErrorMessages.parseLevel(code), ErrorMessages.getMessage(code, msg));
                }

            }
            throw new AdRequestException(402121, ByteCodec.decode(new byte[]{}, 229));
        } catch (Throwable t) {
            // Rethrown unchanged, not wrapped, so callers see the checked AdRequestException even
            // though parse only declares JSONException.
            throw sneakyThrow(t);
        }
    }

    /**
     * Rethrows any throwable, checked or not, without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so any
        // throwable passes; the return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }

}
