/*
 * Holds one guild role, with its id, name and images, and maps integer codes to role types and
 * role rights. Guild.isContain uses RoleRight to read its own RoleRightList. deserilizeList and
 * toJson move roles to and from JSON through Gson, with field names as the keys.
 */
package com.norrolor.melritix.basemodule.guildmodel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class GuildRole {

    private String ImageUrl, ThumbnailUrl, RoleId, Name;

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getThumbnailUrl() {
        return ThumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        ThumbnailUrl = thumbnailUrl;
    }

    public String getRoleId() {
        return RoleId;
    }

    public void setRoleId(String roleId) {
        RoleId = roleId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * Writes each non-null field under its own name.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    public enum Type {
        GUILD_MASTER(1),
        VICE_GUILD_MASTER(2),
        MEMBER(3);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * Only codes 1 to 3 match a constant; any other code, such as 0 or 4, gives
         * VICE_GUILD_MASTER, so that result alone does not show that the code was 2.
         */
        public static Type convert(int value) {
            for (Type type : Type.values()) {
                if (type.value() == value)
                    return type;
            }
            return VICE_GUILD_MASTER;
        }
    }

    public enum RoleRight {

        NONE(0),
        PROMOTE_MEMBER(1),
        APPROVE_MEMBER(2),
        REJECT_MEMBER(3),
        KICK_MEMBER(4),
        PURCHASE(5);

        private final int value;

        RoleRight(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * Reads the value field directly instead of calling value(), with the same result. Unknown
         * codes, such as 6 or -1, give NONE, the same result as code 0.
         */
        public static RoleRight convert(int value) {
            for (RoleRight type : RoleRight.values()) {
                if (type.value == value)
                    return type;
            }
            return NONE;
        }
    }

    /**
     * The element type comes from the TypeToken's ArrayList<GuildRole>.
     */
    public static ArrayList<GuildRole> deserilizeList(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<GuildRole>>() {}.getType());
    }
}
