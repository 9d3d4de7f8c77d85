/*
 * Maps a ScreenModel module id to an Intent for the activity that handles that module. Lucky draw,
 * check-in, polling and group are routed through withLoginCheck. Without a stored access token,
 * that check sends the user to UserActivity instead. Any id that no case matches gives null, so
 * callers must check the result before starting it.
 */
package com.norrolor.personal.util;

import android.content.Context;
import android.content.Intent;

import com.norrolor.melritix.basemodule.model.ScreenModel;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.MusicActivity;
import com.norrolor.personal.PhotoOverlayActivity;
import com.norrolor.personal.activityevent.ActivityEventAcitivty;
import com.norrolor.personal.chatroom.ChatroomMessageActivity;
import com.norrolor.personal.checking.CheckingActivity;
import com.norrolor.personal.forum.ForumActivity;
import com.norrolor.personal.game.GameActivity;
import com.norrolor.personal.group.CreateGuildActivity;
import com.norrolor.personal.group.GuildActivity;
import com.norrolor.personal.luckydraw.LuckyDrawActivity;
import com.norrolor.personal.personalmessage.PersonaFriendsListActivity;
import com.norrolor.personal.photoalbum.PhotoAlbumActivity;
import com.norrolor.personal.polling.PollingActivity;
import com.norrolor.personal.shanchen.ShanChenActivity;
import com.norrolor.personal.task.TaskActivity;
import com.norrolor.personal.usermodule.UserActivity;
import com.norrolor.personal.video.VideoGalleryActivity;
import com.norrolor.personal.wall.WallActivity;
import com.jx.AppActivity1;

public class ActivityIntents {

    /**
     * The empty Intent created first is always replaced, by a built intent or, in the default
     * case, by null.
     */
    public static Intent createIntent(Context context, int moduleId) {
        Intent intent = new Intent();

        // A case without withLoginCheck opens its activity whether or not a token is stored.
        switch (moduleId) {
            case ScreenModel.GUILD_VIEW_LAYOUT:
                intent = new Intent(context, CreateGuildActivity.class);
                break;
            case ScreenModel.PHOTO_VIEW_LAYOUT:
                intent = new Intent(context, PhotoAlbumActivity.class);
                break;
            case ScreenModel.VIDEO_VIEW_LAYOUT:
                intent = new Intent(context, VideoGalleryActivity.class);
                break;
            case ScreenModel.MUSIC_VIEW_LAYOUT:
                intent = new Intent(context, MusicActivity.class);
                break;
            case ScreenModel.FORUM_VIEW_LAYOUT:
                intent = new Intent(context, ForumActivity.class);
                break;
            case ScreenModel.ACTIVITY_VIEW_LAYOUT:
                intent = new Intent(context, ActivityEventAcitivty.class);
                break;
            case ScreenModel.CHATROOM_VIEW_LAYOUT:
                intent = new Intent(context, ChatroomMessageActivity.class);
                break;
            case ScreenModel.ONE_TO_ONE_MESSSAGE_VIEW_LAYOUT:
                intent = new Intent(context, PersonaFriendsListActivity.class);
                break;
            case ScreenModel.CARD_VIEW_LAYOUT:
                intent = new Intent(context, WallActivity.class);
                break;
            case ScreenModel.PHOTOOVERLY_VIEW_LAYOUT:
                intent = new Intent(context, PhotoOverlayActivity.class);
                break;
            case ScreenModel.PROFILE_VIEW_LAYOUT:
                intent = new Intent(context, UserActivity.class);
                break;
            case ScreenModel.SHAN_CHEN_LAYOUT:
                intent = new Intent(context, ShanChenActivity.class);
                break;
            case ScreenModel.LUCKY_DRAW_LAYOUT:
                intent = new Intent(context, LuckyDrawActivity.class);
                // The login check runs after the target intent is built, so the result is either
                // that intent unchanged or a replacement that drops it.
                intent = withLoginCheck(intent, context);
                break;
            case ScreenModel.CHECK_IN_LAYOUT:
                intent = new Intent(context, CheckingActivity.class);
                intent = withLoginCheck(intent, context);
                break;
            case ScreenModel.POLLING_LAYOUT:
                intent = new Intent(context, PollingActivity.class);
                intent = withLoginCheck(intent, context);
                break;
            case ScreenModel.GROUP_LAYOUT:
                intent = new Intent(context, GuildActivity.class);
                intent = withLoginCheck(intent, context);
                break;
            case ScreenModel.MISSION_LAYOUT:
                intent = new Intent(context, TaskActivity.class);
                break;
            // Both game cases build the same intent, with the same target and the same extra; only
            // the module id differs.
            case ScreenModel.FLAPPY_BIRD_GAME_LAYOUT:
                intent = new Intent(context, AppActivity1.class);
                intent.putExtra("", false);
                break;
            case ScreenModel.GAME_AQUARIUM:
                intent = new Intent(context, AppActivity1.class);
                intent.putExtra("", false);
                break;
            case ScreenModel.GAME_LISTING:
                intent = new Intent(context, GameActivity.class);
                break;
            // A null return tells callers the id has no screen here.
            default:
                intent = null;
                break;
        }

        return intent;
    }

    /**
     * With a token stored, the same intent object comes back untouched. Without one, a new
     * UserActivity intent carrying login_request 2 is returned, and the given intent and any
     * extras on it are discarded.
     */
    public static Intent withLoginCheck(Intent intent, Context context) {
        boolean hasUserToken = TokenPrefs.hasUserAccessToken(context);
        if (!hasUserToken) {
            intent = new Intent(context, UserActivity.class);
            intent.putExtra("login_request", 2);
        }

        return intent;
    }
}
