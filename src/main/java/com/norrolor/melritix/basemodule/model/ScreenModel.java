/*
 * Pairs a screen's ScreenId with its Name and defines int constants for screen and layout ids.
 * Gson skips static fields by default, so serialising an instance writes only ScreenId and Name.
 */
package com.norrolor.melritix.basemodule.model;

public class ScreenModel {

    public int ScreenId;
    public String Name;

    /**
     * Sits far above every other constant here, so it cannot clash with the ids below 100 or those
     * from 100 to 140.
     */
    public static final int FLOATING_BTN = 9999;

    public static final int GUILD_VIEW_LAYOUT = 0;
    public static final int PHOTO_VIEW_LAYOUT = 3;
    public static final int VIDEO_VIEW_LAYOUT = 4;
    public static final int MUSIC_VIEW_LAYOUT = 5;
    public static final int FORUM_VIEW_LAYOUT = 6;
    public static final int ACTIVITY_VIEW_LAYOUT = 7;
    public static final int CHATROOM_VIEW_LAYOUT = 8;
    public static final int ONE_TO_ONE_MESSSAGE_VIEW_LAYOUT = 9;
    public static final int CARD_VIEW_LAYOUT = 13;
    public static final int PHOTOOVERLY_VIEW_LAYOUT = 14;
    public static final int PROFILE_VIEW_LAYOUT = 15;
    public static final int SHAN_CHEN_LAYOUT = 16;
    public static final int FLAPPY_BIRD_GAME_LAYOUT = 17;
    public static final int LUCKY_DRAW_LAYOUT = 18;
    public static final int CHECK_IN_LAYOUT = 19;
    public static final int POLLING_LAYOUT = 20;
    public static final int GROUP_LAYOUT = 21;
    public static final int MISSION_LAYOUT = 22;
    public static final int GAME_LISTING = 24;
    public static final int GAME_AQUARIUM = 25;

    public static final int HOME = 100;
    public static final int EVENT = 110;
    public static final int NORMAL_LIST = 120;
    public static final int FOOTBALL_PLAYER_LIST = 121;
    public static final int TEAM_INFORMATION_LIST = 122;
    /**
     * Declared after TEAM_INFORMATION_LIST, but its value falls between EVENT and NORMAL_LIST. All
     * values in the class are distinct, so keep any new one distinct too.
     */
    public static final int EVENT_CACU = 111;
    public static final int CIRCLE = 130;
    public static final int VIDEO = 140;


}
