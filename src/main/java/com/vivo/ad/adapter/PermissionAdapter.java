package com.vivo.ad.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.Permission;

import java.util.ArrayList;
import java.util.List;

/** Lists the permissions an advertised app asks for: each row its name and what it is for. */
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
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : null;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.addView(new TextView(context));
            row.addView(new TextView(context));
        }
        Permission permission = getItem(position);
        ((TextView) row.getChildAt(0)).setText(permission.getTitle());
        ((TextView) row.getChildAt(1)).setText(permission.getDescribe());
        return row;
    }
}
