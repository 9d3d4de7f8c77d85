/*
 * Lists forum chat rooms in an endless list that starts with a local "official room" row, and lets
 * a signed-in user create a room. The fragment holds the adapter, list, empty view, dialog fields,
 * progress dialog and photo URI in package-visible fields, and small listener classes
 * (ChatroomPageCallback, CreateRoomConfirmListener, ForumRoomCreatedCallback,
 * EndlessLoadMoreListener) read and drive them. onResume reloads the first page, reaching the list
 * end asks loadPage for more, and the dialog's OK button runs fetchRoom, whose callback reloads
 * the list and uploads any chosen photo. addOfficialRoom must run before loadPage, because paging
 * reads chatroomAdapter.
 */
package com.norrolor.personal;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norrolor.android.ImagePicker;
import com.norrolor.android.UserSession;
import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.personalmodel.Chatroom;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.adapter.ChatroomListAdapter;
import com.norrolor.personal.chatroom.ChatroomMessageActivity;
import com.norrolor.personal.controller.ForumApi;
import com.norrolor.personal.controller.UrlConstants;
import com.norrolor.personal.widget.EndlessListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChatroomListFragment extends PageTrackFragment implements ImagePicker.PhotoListener {

    ChatroomListAdapter chatroomAdapter;

    ImagePicker photoPicker;

    TextView emptyView;
    EndlessListView listView;

    Uri photoUri;

    ImageButton photoButton;
    EditText titleEdit;

    ProgressDialog progressDialog;

    /**
     * Static, so one value is shared by every instance; onPhotoSelected passes it to uploadPhoto.
     */
    public static String forumId;

    /**
     * The base ends in "?" so that UploadService can append the query parameters directly after
     * it.
     */
    private String photoUploadUrl = UrlConstants.contentBaseUrl + "Forum/Photo?";

    /**
     * One listener instance lasts for the fragment's life and is attached again each time
     * addOfficialRoom builds a new adapter.
     */
    private final EndlessListView.LoadMoreListener loadMoreListener = new EndlessLoadMoreListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The picker is attached before the views are built because addOfficialRoom hands it to
        // the adapter.
        photoPicker = ImagePicker.attachFragment(this);
        View view = inflater.inflate(AppResources.LayoutRes.endless_list_view, container, false);
        listView = (EndlessListView) view.findViewById(AppResources.IdRes.listView1);
        listView.setBackgroundColor(getActivity().getResources().getColor(AppResources.Color2.background_wall_background));
        emptyView = (TextView) view.findViewById(AppResources.IdRes.empty);
        listView.setEmptyView(emptyView);
        listView.setSelector(AppResources.Drawable2.photo_list_selector);
        addOfficialRoom();
        setHasOptionsMenu(true);
        return view;
    }

    /**
     * Builds a new adapter holding only the official room, whose title joins two app strings and
     * whose creator shows the current user's photo and name. Because the adapter is replaced, any
     * rows loaded earlier are dropped, and paging is switched back on so the list asks for the
     * next page.
     */
    final void addOfficialRoom() {
        //Empty list
        ArrayList<Chatroom> chatrooms = new ArrayList<>();
        //Add official room
        Chatroom officialRoom = new Chatroom();
        officialRoom.Title = getActivity().getString(AppResources.StringIds.app_name) + getActivity().getString(AppResources.StringIds.official_chat_room);
        officialRoom.Creator = new AppUser();
        officialRoom.Creator.ImageUrl = UserSession.getUser(getActivity()).ProfilePhotoUrl;
        officialRoom.Creator.Name = UserSession.getUser(getActivity()).Name;

        chatrooms.add(officialRoom);
        chatroomAdapter = new ChatroomListAdapter(getActivity(), chatrooms, photoPicker);
        listView.setAdapter(chatroomAdapter);
        listView.setHasMorePage(true);
        listView.setOnLoadMoreListener(loadMoreListener);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The "new room" menu is inflated only when a non-empty access token is stored.
        if (!TextUtils.isEmpty(TokenPrefs.getUserAccessToken(getActivity()))) {
            inflater.inflate(AppResources.MenuRes.new_room, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        if (item.getItemId() == AppResources.IdRes.newRoom) {
            showCreateRoomDialog();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded to the ImagePicker attached to this fragment before the default
        // handling runs.
        ImagePicker.attachFragment(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showCreateRoomDialog() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogLayout = inflater.inflate(AppResources.LayoutRes.chatroom_create_dialog, null);
        photoButton = (ImageButton) dialogLayout.findViewById(AppResources.IdRes.photo_button);
        // The photo button is hidden, so the dialog collects only a title, though its click
        // listener is still attached below.
        photoButton.setVisibility(View.GONE);
        titleEdit = (EditText) dialogLayout.findViewById(AppResources.IdRes.edit_text);
        photoButton.setOnClickListener(new CreateRoomPhotoClickListener(this));
        // OK hands off to CreateRoomConfirmListener, which reads titleEdit; Cancel just closes the
        // dialog.
        new AlertDialog.Builder(getActivity()).setView(dialogLayout).setTitle(AppResources.StringIds.info)
                .setNegativeButton(AppResources.StringIds.cancel, null).setPositiveButton(android.R.string.ok, new CreateRoomConfirmListener(this)).show();
    }

    @Override
    public void onDestroy() {
        // The progress dialog is dismissed here so its window does not outlive the activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    void fetchRoom(final String forumTitle) {
        // The dialog is not indeterminate and can be cancelled by the user; it is stored so that
        // ForumRoomCreatedCallback and onDestroy can dismiss it.
        progressDialog = ProgressDialog.show(getActivity(), "", getString(AppResources.StringIds.loading), false, true);
        ForumApi.getForum(getActivity(), new ForumRoomCreatedCallback(this), forumTitle);
    }

    /**
     * Does nothing until a photo has been picked; otherwise it resolves the URI to a file path and
     * starts the upload with forumId as an extra query parameter.
     */
    final void uploadPhoto(String forumId) {
        if (photoUri != null) {
            String path = ImagePicker.getPathFromUri(getActivity(), photoUri);
            Map<String, Object> extraParams = new HashMap<>();
            extraParams.put("forumId", forumId);
            UploadPicService.start(getActivity(), path, TokenPrefs.getUserAccessToken(getActivity()), photoUploadUrl, extraParams);
        }
    }

    @Override
    public void onResume() {
        // Every resume reloads from offset 0, which through ChatroomPageCallback rebuilds the list
        // from the official room.
        loadPage(true);
        super.onResume();
    }

    void loadPage(boolean refresh) {
        emptyView.setText(AppResources.StringIds.loading);
        // The offset subtracts 1 because the adapter count includes the local official room.
        // Example: the official room plus 20 fetched rooms make 21 rows, so the next request
        // starts at offset 20 and asks for 20 more.
        int offset = 0;
        if (!refresh) {
            offset = chatroomAdapter.getCount() - 1;
        }
        ForumApi.getForumList(getActivity(), new ChatroomPageCallback(this, refresh), offset, 20);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView.setOnItemClickListener(new ItemClickGuard(this));

        // Long-click handling is installed only for users with a stored access token.
        if (!TextUtils.isEmpty(TokenPrefs.getUserAccessToken(getActivity()))) {
            setupLongClick();
        }
    }

    /**
     * Starts ChatroomMessageActivity with an intent that carries no extras.
     */
    final void onItemClick(AdapterView<?> parent, int position) {

        Intent intent = new Intent(getActivity(), ChatroomMessageActivity.class);
        startActivity(intent);
    }

    private void setupLongClick() {
        listView.setOnItemLongClickListener(new ChatroomLongClickListener(this));
    }

    @Override
    public String getPageName() {
        return "ChatListFragment";
    }

    @Override
    public void onPhotoSelected(Intent intent) {
        // The URI is kept so that ForumRoomCreatedCallback can also upload it once a room has been
        // created.
        photoUri = intent.getData();
        // The preview goes to the create dialog's photo button, which exists only once that
        // dialog has been shown.
        if (photoButton != null) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(photoUri.toString(), photoButton);
        }
        uploadPhoto(ChatroomListFragment.forumId);
    }

    @Override
    public void onPhotoCancelled() {

    }
}
