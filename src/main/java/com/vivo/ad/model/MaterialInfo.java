/*
 * Reads a material type from JSON and uses it to parse exactly one nested object into the matching
 * material class. getMaterial returns that object as an ActionConfig, so the type set at
 * construction decides both which field is filled and which field is read back.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.codec.StringDecryptor;

import org.json.JSONObject;

public class MaterialInfo implements Serializable {
    private int materialType;

    private AdMaterialInfo2 imageMaterial;
    private TypedActionConfig videoMaterial;
    private AdRuleInfo textMaterial;

    public MaterialInfo(JSONObject object) {
        this.materialType = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 139), object, 0);
        parseByType(object);
    }

    /**
     * Type 1 fills imageMaterial; 2 through 5 fill videoMaterial, passing the type on so
     * TypedActionConfig can pick its default label; 6 fills textMaterial. Any other value,
     * including the fallback 0, leaves all three null.
     */
    private void parseByType(JSONObject object) {
        switch (materialType) {
            case 1:
                JSONObject imgObj = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[]{}, 139), object);
                imageMaterial = new AdMaterialInfo2(imgObj);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                JSONObject videoObj = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[]{}, 86), object);
                videoMaterial = new TypedActionConfig(videoObj, materialType);
                break;
            case 6:
                JSONObject textObj = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[]{}, 144), object);
                textMaterial = new AdRuleInfo(textObj);
                break;
        }
    }

    /**
     * Uses the same grouping as parseByType, so changing the type later to a group that was not
     * parsed returns null; for example, parsed as 1 and then set to 6 gives the unset
     * textMaterial.
     */
    public ActionConfig getMaterial() {
        switch (materialType) {
            case 1:
                return imageMaterial;
            case 2:
            case 3:
            case 4:
            case 5:
                return videoMaterial;
            case 6:
                return textMaterial;
            default:
                return null;
        }
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    public int getMaterialType() {
        // Values outside 0 to 6 read back as 0, so a stored 9 reports 0, the same as a missing
        // type key.
        return materialType >= 0 && materialType <= 6 ? materialType : 0;
    }
}
