package com.norrolor.personal.util;

import android.content.Context;
import android.content.Intent;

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

    public static Intent createIntent(Context context, int moduleId) {
        Intent intent = new Intent();

        switch (moduleId) {
            case 0:
                intent = new Intent(context, CreateGuildActivity.class);
                break;
            case 3:
                intent = new Intent(context, PhotoAlbumActivity.class);
                break;
            case 4:
                intent = new Intent(context, VideoGalleryActivity.class);
                break;
            case 5:
                intent = new Intent(context, MusicActivity.class);
                break;
            case 6:
                intent = new Intent(context, ForumActivity.class);
                break;
            case 7:
                intent = new Intent(context, ActivityEventAcitivty.class);
                break;
            case 8:
                intent = new Intent(context, ChatroomMessageActivity.class);
                break;
            case 9:
                intent = new Intent(context, PersonaFriendsListActivity.class);
                break;
            case 13:
                intent = new Intent(context, WallActivity.class);
                break;
            case 14:
                intent = new Intent(context, PhotoOverlayActivity.class);
                break;
            case 15:
                intent = new Intent(context, UserActivity.class);
                break;
            case 16:
                intent = new Intent(context, ShanChenActivity.class);
                break;
            case 18:
                intent = new Intent(context, LuckyDrawActivity.class);
                intent = withLoginCheck(intent, context);
                break;
            case 19:
                intent = new Intent(context, CheckingActivity.class);
                intent = withLoginCheck(intent, context);
                break;
            case 20:
                intent = new Intent(context, PollingActivity.class);
                intent = withLoginCheck(intent, context);
                break;
            case 21:
                intent = new Intent(context, GuildActivity.class);
                intent = withLoginCheck(intent, context);
                break;
            case 22:
                intent = new Intent(context, TaskActivity.class);
                break;
            case 17:
                intent = new Intent(context, AppActivity1.class);
                intent.putExtra("", false);
                break;
            case 25:
                intent = new Intent(context, AppActivity1.class);
                intent.putExtra("", false);
                break;
            case 24:
                intent = new Intent(context, GameActivity.class);
                break;
            default:
                intent = null;
                break;
        }

        return intent;
    }

    public static Intent withLoginCheck(Intent intent, Context context) {
        boolean hasUserToken = TokenPrefs.hasUserAccessToken(context);
        if (!hasUserToken) {
            intent = new Intent(context, UserActivity.class);
            intent.putExtra("login_request", 2);
        }

        return intent;
    }
}
