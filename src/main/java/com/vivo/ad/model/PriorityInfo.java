/*
 * Reads an id, a priority and a label from JSON and makes the records sortable by priority alone.
 * The id and label play no part in the order.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

public class PriorityInfo implements Comparable<PriorityInfo>, Serializable {

    private int id;
    private int priority;
    private String label;

    public PriorityInfo(JSONObject json) {
        id = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 82), json);
        priority = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 168), json);
        label = JsonParserUtil.getString(ByteCodec.decode(new byte[]{}, 205), json);
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public int compareTo(PriorityInfo another) {
        // Worked example: priorities 3 and 5 give 3 - 5 = -2, so an ascending sort puts the 3
        // first. Equal priorities give 0 whatever the ids.
        return this.getPriority() - another.getPriority();
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecryptor.decryptString(new byte[]{}, 0)).append(id).append(ByteCodec.decode(new byte[]{}, 168)).append(priority).append('\'').append(ByteCodec.decode(new byte[]{}, 93)).append(label).append('\'').append('}');
        return sb.toString();
    }
}
