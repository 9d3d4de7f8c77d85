/*
 * Hosts the form for creating a forum post, which has a title, a description, a category spinner
 * and a horizontal strip of picked photos or videos. Categories arrive as a serialized list in the
 * fragment arguments and are filtered by the user's role. The spinner position indexes that
 * filtered list on submit. Picked media come back through onActivityResult into photoAdapter, and
 * isVideoSelected tells which kind the strip holds. Submitting, from the submit button or a Marker
 * event, sends the form through ForumController. CreateForumCallback then uploads the media, and
 * further video uploads follow VideoUploadedResult events while the fragment is registered between
 * onStart and onStop.
 */
package com.norrolor.personal;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norrolor.android.AgmoLog;
import com.norrolor.android.ImagePicker;
import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.Category;
import com.norrolor.melritix.basemodule.model.ScreenModel;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.personal.adapter.UriImageAdapter;
import com.norrolor.personal.controller.ForumController;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.helper.ServiceController;
import com.norrolor.personal.jobs.UploadVideoJob;
import com.norrolor.personal.menu.cache.MenuCache;
import com.norrolor.personal.results.VideoUploadedResult;
import com.norrolor.personal.util.EventBusUtil;
import com.norrolor.personal.wall.flags.Marker;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

public class CreateForumFragment extends PageTrackFragment implements ImagePicker.PhotoListener {
    EditText titleEdit;
    private EditText descriptionEdit;
    private Spinner categorySpinner;
    Button submitButton;
    TextView photoButton;
    private HListView photoList;
    /**
     * Holds the picked media URIs shown in photoList; several listeners and CreateForumCallback
     * read and change it directly.
     */
    UriImageAdapter photoAdapter;

    /**
     * Stays 0 until a selection is reported, which matches the first entry of filteredCategories.
     */
    int selectedCategoryIndex = 0;

    /**
     * Static, so every instance shares the list deserialized last in onCreate.
     */
    private static List<Category> categoryList;

    private List<Category> filteredCategories;
    ProgressDialog progressDialog;
    /**
     * True when the strip holds video; MediaChooserListener uses it before mixing kinds, and
     * CreateForumCallback uses it to choose the upload path.
     */
    boolean isVideoSelected = false;
    String forumId;
    /**
     * Position of the video being uploaded; CreateForumCallback queues item 0 and each upload
     * result advances it.
     */
    private int uploadIndex = 0;

    private View.OnClickListener clickListener = new ForumFormClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created in onCreate rather than onCreateView, so the picked media outlive
        // a rebuilt view.
        photoAdapter = new UriImageAdapter(getActivity(), R.layout.listview_only_image, new ArrayList<Uri>());
        // The arguments must carry a "categories" string; populateCategories iterates the
        // deserialized list.
        String data = this.getArguments().getString("categories");
        CreateForumFragment.categoryList = Category.deserilizeList(data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_forum, container, false);
        this.titleEdit = (EditText) view.findViewById(R.id.edit_text);
        this.descriptionEdit = (EditText) view.findViewById(R.id.edit_text_two);
        this.categorySpinner = (Spinner) view.findViewById(R.id.spinner);
        this.submitButton = (Button) view.findViewById(R.id.btn);
        this.photoButton = (TextView) view.findViewById(R.id.image_btn_two);
        this.photoList = (HListView) view.findViewById(R.id.hlistview);


        this.photoButton.setOnClickListener(this.clickListener);
        this.submitButton.setOnClickListener(this.clickListener);


        // Needs categorySpinner, so it runs only after the views are looked up.
        populateCategories();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.titleEdit.setHint(getString(R.string.title) + " :");
        this.photoList.setAdapter(photoAdapter);
        // Long-pressing an item asks for confirmation and then removes it.
        photoList.setOnItemLongClickListener(new RemoveItemListener(this));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Without an Intent there is nothing to read, so even the visibility refresh is skipped.
        if (data == null)
            return;
        // Request 100 is the GalleryActivity picker from openPhotoAlbum; the chosen URIs arrive as
        // strings under "extras", as GalleryActionModeCallback stores them.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                // Picking photos switches the strip back to photo mode.
                isVideoSelected = false;
                for (String path : data.getStringArrayListExtra("extras")) {
                    AgmoLog.logInfo("path = " + path);
                    Uri uri = Uri.parse(path);
                    photoAdapter.add(uri);
                    refreshPhotos();
                }
            }
        } else if (requestCode == 1122 /*if requestCode is specific to video stuff*/) {
            if (resultCode == Activity.RESULT_OK) {
                isVideoSelected = true;
                photoAdapter.add(data.getData());
            }
        } else if (requestCode == 177) {
            // This request adds the returned URI without checking the result code or changing the
            // media mode.
            photoAdapter.add(data.getData());
        } else {
            // Any other request code is passed on to ImagePicker attached to this fragment.
            ImagePicker.attachFragment(this).onActivityResult(requestCode, resultCode, data);
        }

        // Runs for every request code that reaches this point, so the strip is refreshed and shown
        // or hidden to match.
        updatePhotoListVisibility();
    }

    public void refreshPhotos() {
        this.photoAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the spinner from categoryList and drops the category named by the min_suo string
     * unless the user's Role is 1 or AppUser.APP_ADMIN. filteredCategories and categoryNames are
     * filled in step, so a spinner position indexes both. Example: with categories A, min_suo and
     * B and a user of another role, the spinner shows A and B, and position 1 selects B.
     */
    private void populateCategories() {
        AppUser user = UserCache.getUser(getActivity());
        String disallowedCategory = getActivity().getString(R.string.min_suo);
        List<String> categoryNames = new ArrayList<>();

        filteredCategories = new ArrayList<>();
        for (int i = 0; i < categoryList.size(); i++) {
            if (categoryList.get(i).CategoryName.equals(disallowedCategory)) {
                if (user.Role == 1 || user.Role == AppUser.APP_ADMIN) {
                    filteredCategories.add(categoryList.get(i));
                    categoryNames.add(categoryList.get(i).CategoryName);
                }
            } else {
                filteredCategories.add(categoryList.get(i));
                categoryNames.add(categoryList.get(i).CategoryName);
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_only_text_two, R.id.label_one, categoryNames);
        this.categorySpinner.setAdapter(adapter);
        this.categorySpinner.setOnItemSelectedListener(new CategorySelectedListener(this));
    }

    /**
     * Item order matters: MediaChooserListener treats index 0 as the photo album and index 1 as
     * the video album.
     */
    final void showMediaPicker() {
        new AlertDialog.Builder(getActivity()).setItems(new String[]{
                getString(R.string.menu_photo_album),
                getString(R.string.menu_video_album)
        }, new MediaChooserListener(this)).create().show();
    }

    /**
     * Asks before replacing media of the other kind; only "yes" runs DeleteConfirmListener, while
     * "no" leaves the strip as it is.
     */
    void showDeleteMediaDialog(boolean isVideoAlbum) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.delete_existing_media))
                .setPositiveButton(getString(R.string.yes), new DeleteConfirmListener(this, isVideoAlbum));
        builder.setNegativeButton(getString(R.string.no), null);
        builder.create().show();
    }

    final void openPhotoAlbum() {
        Intent intent = new Intent(getActivity(), GalleryActivity.class);
        startActivityForResult(intent, 100);
        // ServiceController.stopService is also called in onResume.
        ServiceController.stopService(getActivity());
    }

    final void openVideoAlbum() {
        // The system picker is limited to video types, and its result is handled under request
        // code 1122.
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.setType("video/*");
        startActivityForResult(intent, 1122);
    }

    public void submitForum() {
        // CreateForumCallback dismisses this dialog when the reply reaches its handler.
        this.progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.loading));
        // The spinner's category, or the menu cache's for screen id 6 when there is none.
        Category category = MenuCache.getCategoryByScreenId(getActivity(), ScreenModel.FORUM_VIEW_LAYOUT);
        if (!filteredCategories.isEmpty()) {
            category = filteredCategories.get(selectedCategoryIndex);
        }
        ForumController.createForum(getActivity(),
                new CreateForumCallback(this),
                this.titleEdit.getText().toString(),
                this.descriptionEdit.getText().toString(),
                "2",
                category.getCategoryId());
    }


    /**
     * For each upload result, the index advances and the next item is queued if one exists.
     * Example: with three videos, the callback queues item 0. The first result moves the index to
     * 1 and queues it, the second moves it to 2 and queues it, and the third moves it to 3, where
     * nothing is left.
     */
    public void onEventMainThread(VideoUploadedResult result) {
        this.uploadIndex++;
        if (photoAdapter.getCount() > uploadIndex) {
            String path = ImagePicker.getPathFromUri(MyApplication.getAppContext(), photoAdapter.getItem(uploadIndex));
            MyApplication.getInstance().getJobManager().addJob(new UploadVideoJob(forumId, path));
        }
    }

    @Override
    public void onPhotoSelected(Intent data) {
        if (data != null) {
            photoAdapter.addAll(data.getData());
        }
        updatePhotoListVisibility();
    }

    @Override
    public void onPhotoCancelled() {

    }

    /**
     * PostForumClickListener posts Marker events; the same blank-title check as the submit button
     * guards submitForum.
     */
    public void onEventMainThread(Marker marker) {
        if (!TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
            submitForum();
        } else {
            Toast.makeText(this.getActivity(), this.getActivity().getString(R.string.title_cannot_be_blank), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits Marker and upload-result handling to
        // the time the fragment is started.
        EventBusUtil.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard when the screen is left, using the title field's window.
        AppUtils.hideKeyboard(getActivity(), this.titleEdit);
    }

    @Override
    public void onResume() {
        super.onResume();
        updatePhotoListVisibility();
        ServiceController.stopService(getActivity());
    }

    /**
     * Refreshes the adapter first, then shows the strip only while it holds at least one item, so
     * an emptied strip collapses out of the layout.
     */
    final void updatePhotoListVisibility() {
        this.photoAdapter.notifyDataSetChanged();

        if (this.photoAdapter.getCount() > 0)
            this.photoList.setVisibility(View.VISIBLE);
        else
            this.photoList.setVisibility(View.GONE);
    }

    @Override
    public String getPageName() {
        return CreateForumFragment.class.getSimpleName();
    }
}
