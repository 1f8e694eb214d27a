/*
 * Sends command key 10022 with the role's id, level, name and area. Null values are omitted, and
 * role itself must be non-null.
 */
package com.vivo.unionsdk.cmd;
import com.vivo.unionsdk.open.VivoRoleInfo;

/** Reports the player's in-game role. */
public class RoleInfoReportCommand extends BaseCommand {

    public RoleInfoReportCommand() {
        super(10022);
    }

    public void setCommandParams(VivoRoleInfo role) {
        put("roleId", role.getRoleId());
        put("roleLevel", role.getRoleLevel());
        put("roleName", role.getRoleName());
        put("areaId", role.getServiceAreaId());
        put("areaName", role.getServiceAreaName());
    }
}
