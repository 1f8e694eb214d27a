package com.vivo.ad.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vivo.ad.model.Permission;

import java.util.ArrayList;
import java.util.List;

/** Lists the permissions an advertised app asks for, one row each. */
public class PermissionAdapter extends BaseAdapter {
    private final List<Permission> permissions;
    private final Context context;

    public PermissionAdapter(List<Permission> permissions, Context context) {
        this.permissions = permissions == null ? new ArrayList<Permission>() : permissions;
        this.context = context;
    }

    @Override
    public int getCount() {
        return permissions.size();
    }

    @Override
    public Permission getItem(int position) {
        return permissions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // one plain row a permission: the permission's texts come from JSON keys the first commit does not hold
        return convertView instanceof TextView ? convertView : new TextView(context);
    }
}
