/*
 * Stand-in for the CSMaster SDK (not the real SDK): the paying role, built field by field.
 */
package com.cs.master.entity.user;

import java.util.LinkedHashMap;
import java.util.Map;

public class CSMasterCpUserInfo {

    private final Map<String, Object> fields;

    private CSMasterCpUserInfo(Map<String, Object> fields) {
        this.fields = fields;
    }

    @Override
    public String toString() {
        return "CSMasterCpUserInfo" + fields;
    }

    public static class Builder {

        private final Map<String, Object> fields = new LinkedHashMap<String, Object>();

        private Builder put(String name, Object value) {
            fields.put(name, value);
            return this;
        }

        public Builder setRoleName(String roleName) { return put("roleName", roleName); }

        public Builder setRoleId(String roleId) { return put("roleId", roleId); }

        public Builder setUserName(String userName) { return put("userName", userName); }

        public Builder setGameLevel(String gameLevel) { return put("gameLevel", gameLevel); }

        public Builder setVipLevel(String vipLevel) { return put("vipLevel", vipLevel); }

        public Builder setZoneName(String zoneName) { return put("zoneName", zoneName); }

        public Builder setBalance(String balance) { return put("balance", balance); }

        public CSMasterCpUserInfo build() {
            return new CSMasterCpUserInfo(new LinkedHashMap<String, Object>(fields));
        }
    }
}
