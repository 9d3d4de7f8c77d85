/*
 * Holds one guild setting as an id, a name and a string value, and Type maps the setting ids 1 to
 * 4 to named settings.
 */
package com.norrolor.melritix.basemodule.guildmodel;

public class GuildSetting {

    private int SettingId;
    private String SettingName, Value;

    public int getSettingId() {
        return SettingId;
    }

    public void setSettingId(int settingId) {
        SettingId = settingId;
    }

    public String getSettingName() {
        return SettingName;
    }

    public void setSettingName(String settingName) {
        SettingName = settingName;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public enum Type {

        GROUPLIMIT(1),
        LEAVEGROUP(2),
        REJOINGROUP(3),
        GROUPCREATESTATUS(4);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * Any id that is not 1 to 4, such as 0 or 7, falls back to GROUPCREATESTATUS, so that
         * result alone does not show that the id was 4.
         */
        public static Type convert(int value) {
            for (Type type : Type.values()) {
                if (type.value() == value)
                    return type;
            }
            return GROUPCREATESTATUS;
        }
    }
}
