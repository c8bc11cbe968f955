/* Stand-in for the map settings SDK's user store (outside SDK): keeps the signed-in user's facts it is handed. */
package com.maprepo.settinguserinfo;

public class UserSettings {
    private static final UserSettings INSTANCE = new UserSettings();
    private final UserInfo userInfo = new UserInfo();

    public static UserSettings getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public static class UserInfo {
        private String userId = "";

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId == null ? "" : userId;
        }
    }
}
