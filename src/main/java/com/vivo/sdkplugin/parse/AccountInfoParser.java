/*
 * Converts a JSON response into an AccountInfo. It takes one nested object from the response and
 * copies seven fields from it: code, message, type, name, token, level and flag. Integer fields
 * are read with JsonParser.getInt and text fields with JsonParser.getString.
 */
package com.vivo.sdkplugin.parse;

import com.vivo.sdkplugin.model.AccountInfo;
import com.vivo.unionsdk.request.DataParser;
import com.vivo.unionsdk.request.DataResult;
import com.vivo.unionsdk.utils.JsonParser;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

public class AccountInfoParser extends DataParser {
    @Override // com.vivo.unionsdk.request.DataParser
    public DataResult parseData(JSONObject json) {
        AccountInfo accountInfo = new AccountInfo();
        JSONObject dataJson = JsonParser.getJSONObject(json, ByteCodec.decode(new byte[0], 91));
        // When the nested object is absent, no setter runs and the AccountInfo keeps its default
        // field values.
        if (dataJson != null) {
            accountInfo.setCode(JsonParser.getInt(dataJson, StringDecryptor.decryptString(new byte[0], 212)));
            accountInfo.setMessage(JsonParser.getString(dataJson, ByteCodec.decode(new byte[0], 227)));
            accountInfo.setType(JsonParser.getInt(dataJson, StringDecryptor.decryptString(new byte[0], 225)));
            accountInfo.setName(JsonParser.getString(dataJson, ByteCodec.decode(new byte[0], 177)));
            accountInfo.setToken(JsonParser.getString(dataJson, ByteCodec.decode(new byte[0], 0)));
            accountInfo.setLevel(JsonParser.getInt(dataJson, ByteCodec.decode(new byte[0], 134)));
            accountInfo.setFlag(JsonParser.getInt(dataJson, StringDecryptor.decryptString(new byte[0], 12)));
        }
        // A new AccountInfo is returned on both paths, so callers never get null from this method.
        return accountInfo;
    }
}
