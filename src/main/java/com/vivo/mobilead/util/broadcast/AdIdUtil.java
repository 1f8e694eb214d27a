/*
 * Assigns a freshly generated random identifier to an ad model's adUrl field in up to three tiers,
 * the last two tried only while the field is still empty, and applies the same rule to each
 * element of a list.
 */
package com.vivo.mobilead.util.broadcast;

import android.text.TextUtils;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdModel;

import java.util.List;
import java.util.UUID;

import app.codec.StringDecryptor;

public class AdIdUtil {

    /**
     * 生成一个UUID
     *
     * @return uuid
     */
    public static String generateUuid() {
        // Builds a random UUID string and strips every occurrence of a decoded substring, since
        // String.replace replaces all matches rather than just the first.
        String uuid = UUID.randomUUID().toString().replace(StringDecryptor.decryptString(new byte[]{}, 198), "");
        return uuid;
    }

    /**
     * 按广告配置和状态生成uuid
     *
     * @param adModel 广告模型
     */
    public static void fillAdIds(AdModel adModel) {
        // A null model or a null extra config returns at once, leaving adUrl untouched.
        if (adModel == null || adModel.getAdExtra() == null) {
            return;
        }
        AdConfig adConfig = adModel.getAdExtra();
        String newUrl = "";
        // 1.多样式或bid不为0时生成
        int imageStyle = adConfig.getImageStyle();
        int bidFloor = adConfig.getBidFloor();
        // This tier overwrites any existing adUrl, even a non-empty one; for example imageStyle 0
        // with bidFloor 5 still gets a new id.
        if (imageStyle != 0 || bidFloor != 0) {
            newUrl = generateUuid();
            adModel.setAdUrl(newUrl);
        }
        // 2.仍为空时按状态生成
        if (TextUtils.isEmpty(adModel.getAdUrl())) {
            int adCode = adModel.getAdStatus();
            // Only statuses 3, 4 and 5 qualify; any other status leaves the decision to the third
            // tier.
            if (adCode == 3 || adCode == 4 || adCode == 5) {
                newUrl = generateUuid();
                adModel.setAdUrl(newUrl);
            }
        }
        // 3.仍为空且配置为1时生成
        if (TextUtils.isEmpty(adModel.getAdUrl())) {
            if (adConfig.getBufferSize() == 1) {
                newUrl = generateUuid();
                adModel.setAdUrl(newUrl);
            }
        }
    }

    /**
     * 为所有广告列表填充adUrl
     *
     * @param adList 广告列表
     */
    public static void fillAdListIds(List<AdModel> adList) {
        // A null or empty list does nothing, and null elements are tolerated because fillAdIds
        // returns early on null.
        if (adList != null && !adList.isEmpty()) {
            for (AdModel adModel : adList) {
                fillAdIds(adModel);
            }
        }
    }
}
