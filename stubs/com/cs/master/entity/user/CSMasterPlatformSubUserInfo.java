/*
 * Stand-in for the CSMaster SDK (not the real SDK): the role a game reports, built field by field.
 */
package com.cs.master.entity.user;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class CSMasterPlatformSubUserInfo {

    private final Map<String, Object> fields;

    private CSMasterPlatformSubUserInfo(Map<String, Object> fields) {
        this.fields = fields;
    }

    @Override
    public String toString() {
        return "CSMasterPlatformSubUserInfo" + fields;
    }

    public static class Builder {

        private final Map<String, Object> fields = new LinkedHashMap<String, Object>();

        private Builder put(String name, Object value) {
            fields.put(name, value);
            return this;
        }

        public Builder setPower(int power) { return put("power", power); }

        public Builder setProfessionId(int professionId) { return put("professionId", professionId); }

        public Builder setProfession(String profession) { return put("profession", profession); }

        public Builder setGuildName(String guildName) { return put("guildName", guildName); }

        public Builder setGuildId(int guildId) { return put("guildId", guildId); }

        public Builder setGuildTitleId(int guildTitleId) { return put("guildTitleId", guildTitleId); }

        public Builder setGuildTitleName(String guildTitleName) { return put("guildTitleName", guildTitleName); }

        public Builder setGender(String gender) { return put("gender", gender); }

        public Builder setUserName(String userName) { return put("userName", userName); }

        public Builder setRoleName(String roleName) { return put("roleName", roleName); }

        public Builder setRoleId(String roleId) { return put("roleId", roleId); }

        public Builder setGameLevel(String gameLevel) { return put("gameLevel", gameLevel); }

        public Builder setZoneId(String zoneId) { return put("zoneId", zoneId); }

        public Builder setZoneName(String zoneName) { return put("zoneName", zoneName); }

        public Builder setBalance(String balance) { return put("balance", balance); }

        public Builder setRoleCTime(int roleCTime) { return put("roleCTime", roleCTime); }

        public Builder setVipLevel(String vipLevel) { return put("vipLevel", vipLevel); }

        public Builder setFriendsList(ArrayList<Map<String, Object>> friendsList) { return put("friendsList", friendsList); }

        public CSMasterPlatformSubUserInfo build() {
            return new CSMasterPlatformSubUserInfo(new LinkedHashMap<String, Object>(fields));
        }
    }
}
