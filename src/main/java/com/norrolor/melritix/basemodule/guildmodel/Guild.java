/*
 * Holds one guild record that Gson reads and writes, with field names as the JSON keys:
 * deserialize and toList build records, and toString writes one back. The nested enums turn
 * integer codes into named states, and each convert falls back to a default constant when a code
 * is unknown. isContain checks the raw codes in RoleRightList against GuildRole.RoleRight.
 * GuildItemComparator sorts lists by the isAddButton flag.
 */
package com.norrolor.melritix.basemodule.guildmodel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Guild {

    /**
     * Only GuildItemComparator reads this flag. Because it is a public field, toString writes it
     * and deserialize fills it from an "isAddButton" key; it stays false when that key is missing.
     */
    public boolean isAddButton = false;

    private String Description;
    public String Name, ImageUrl, CreateDate, UpdatedDate, ThumbnailUrl, GroupId, LevelImageUrl;
    public int GroupStatus;
    public boolean IsApprove, IsGroupAdmin;

    public List<UserList> UserList;
    /**
     * Holds raw integer codes, not enum constants; isContain converts each one through
     * GuildRole.RoleRight.convert when it checks the list.
     */
    public ArrayList<Integer> RoleRightList;
    public ArrayList<GuildRole> RoleList;

    public ArrayList<String> BadgesList;

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getUpdatedDate() {
        return UpdatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        UpdatedDate = updatedDate;
    }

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

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
    }

    public int getGroupStatus() {
        return GroupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        GroupStatus = groupStatus;
    }

    public boolean isApprove() {
        return IsApprove;
    }

    public void setIsApprove(boolean isApprove) {
        IsApprove = isApprove;
    }

    public boolean isGroupAdmin() {
        return IsGroupAdmin;
    }

    public void setIsGroupAdmin(boolean isGroupAdmin) {
        IsGroupAdmin = isGroupAdmin;
    }

    public ArrayList<GuildRole> getRoleList() {
        return RoleList;
    }

    public void setRoleList(ArrayList<GuildRole> roleList) {
        RoleList = roleList;
    }

    public ArrayList<Integer> getRoleRightList() {
        return RoleRightList;
    }

    public void setRoleRightList(ArrayList<Integer> roleRightList) {
        RoleRightList = roleRightList;
    }

    public String getLevelImageUrl() {
        return LevelImageUrl;
    }

    public void setLevelImageUrl(String levelImageUrl) {
        LevelImageUrl = levelImageUrl;
    }

    public ArrayList<String> getBadgesList() {
        return BadgesList;
    }

    public void setBadgesList(ArrayList<String> badgesList) {
        BadgesList = badgesList;
    }

    public boolean isAddButton() {
        return isAddButton;
    }

    public void setIsAddButton(boolean isAddButton) {
        this.isAddButton = isAddButton;
    }

    @Override
    public String toString() {
        // Returns the whole object as JSON rather than a short label, and leaves out null fields.
        return new Gson().toJson(this);
    }

    public static Guild deserialize(String json) {
        return new Gson().fromJson(json, Guild.class);
    }

    /**
     * Gives the same ArrayList<Guild> shape as toList, but takes its type from its own TypeToken
     * rather than from toList's.
     */
    @Deprecated
    public static ArrayList<Guild> deserilizeList(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<Guild>>() {}.getType());
    }

    public enum MemberType {

        ALL(0),
        APPROVED(1),
        PENDING(2);

        private final int value;

        MemberType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * Scans all three constants; any unknown code, such as 5, gives ALL, the same result as
         * code 0.
         */
        public static MemberType convert(int value) {
            for (MemberType type : MemberType.values()) {
                if (type.value() == value) {
                    return type;
                }
            }
            return ALL;
        }
    }

    // Orders add-button items before regular guilds
    public static class GuildItemComparator implements Comparator<Guild> {

        @Override
        public int compare(Guild o1, Guild o2) {
            if (o2.isAddButton == o1.isAddButton) {
                return 0;
            }
            // When only o2 is the add button this returns -1, so o1, the regular guild, sorts
            // first. Only the add-button item gives -1 or 1; two regular guilds or two add buttons
            // compare equal and keep their order in a stable sort.
            return o2.isAddButton ? -1 : 1;
        }
    }

    public enum GroupStatusType {

        PENDING(0),
        APPROVED(1),
        GROUPUSER_PENDING(2),
        GROUP_USER_JOINED(3),
        ALL(4);

        private final int value;

        GroupStatusType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * Unknown codes, such as 9, fall back to ALL, which here has code 4, not 0 as in
         * MemberType.
         */
        public static GroupStatusType convert(int value) {
            for (GroupStatusType type : GroupStatusType.values()) {
                if (type.value() == value)
                    return type;
            }
            return ALL;
        }
    }

    /**
     * RoleRightList must not be null, and an empty list gives false. Codes with no constant map to
     * NONE, so isContain(NONE) is true for a list such as [7] as well as for [0]. For [2, 4],
     * checking KICK_MEMBER converts 2 to APPROVE_MEMBER, then 4 to KICK_MEMBER, and returns true.
     */
    public boolean isContain(GuildRole.RoleRight right) {

        boolean result = false;
        for (int i = 0; i < RoleRightList.size(); i++) {
            if (GuildRole.RoleRight.convert(RoleRightList.get(i)) == right) {
                result = true;
                break;
            }
        }

        return result;
    }

    public static ArrayList<Guild> toList(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<Guild>>() {}.getType());
    }
}
