/*
 * Builds a new post from a title, a body and a horizontal strip of picked photos, held as URIs in
 * the adapter. Photos arrive from the gallery activity or through ImagePicker, and a long press
 * can remove them. When the activity posts a Marker event, each URI becomes a file path and the
 * post is sent through the PostSubmitter. Its progress, errors and completion return to
 * PostUploadCallback. Events are received only while the fragment is started.
 */
package com.norrolor.personal.wall;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norrolor.android.ImagePicker;
import com.norrolor.melritix.basemodule.model.Category;
import com.norrolor.melritix.h.contract.post.PostSubmitter;
import com.norrolor.melritix.h.contract.post.PostSubmitterImpl;
import com.norrolor.melritix.view.LoadingView;
import com.norrolor.melritix.web.EventBusUtil;
import com.norrolor.personal.GalleryActivity;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.R;
import com.norrolor.personal.adapter.UriImageAdapter;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.helper.ServiceController;
import com.norrolor.personal.wall.flags.Marker;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;

public class CreatePostFragment extends PageTrackFragment implements ImagePicker.PhotoListener {

    /**
     * Holds the selected photo URIs. Their order becomes the order of the paths passed to
     * submitPost.
     */
    UriImageAdapter adapter; // Image

    EditText titleEdit;
    private EditText contentEdit;
    TextView addButton;
    HListView photoList;
    private ImagePicker pickerHelper;
    /**
     * Shared with PostUploadCallback, which shows and dismisses it around the upload.
     */
    ProgressDialog progressDialog;
    private Category category;

    private TextWatcher titleWatcher = new TitleTextWatcher(CreatePostFragment.this);
    private View.OnClickListener addClickListener = new AddButtonClickListener(this);

    private PostSubmitter publisher;
    private LoadingView publishCallback = new PostUploadCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new UriImageAdapter(getActivity(), R.layout.listview_only_image, new ArrayList<Uri>());
        progressDialog = new ProgressDialog(getActivity());
        Bundle args = getArguments();
        // The arguments must carry category_object; the category ID read from it is sent with the
        // post.
        category = Category.deserialize(args.getString("category_object"));
        progressDialog.setMessage(getString(R.string.loading));
        // Not cancelable, so the user cannot close it while the upload is running.
        progressDialog.setCancelable(false);

        pickerHelper = ImagePicker.attachFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_post, container, false);
        titleEdit = (EditText) view.findViewById(R.id.edit_title);
        contentEdit = (EditText) view.findViewById(R.id.edit_box);
        addButton = (TextView) view.findViewById(R.id.add_button);
        photoList = (HListView) view.findViewById(R.id.hlistview);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Progress and results of submitPost are reported to publishCallback.
        publisher = new PostSubmitterImpl(publishCallback);

        addButton.setOnClickListener(addClickListener);
        photoList.setAdapter(adapter);
        photoList.setOnItemLongClickListener(new PhotoLongClickListener(this));
        titleEdit.addTextChangedListener(titleWatcher);
    }

    /**
     * Runs on the main thread when the submit button posts a Marker. Every URI is resolved through
     * UriPathResolver, which falls back to the URI's own path, so the list holds one entry per
     * photo. With no photos, an empty list is sent.
     */
    public void onEventMainThread(Marker marker) {
        ArrayList<String> resolvedUris = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Uri uri = adapter.getItem(i);
            resolvedUris.add(UriPathResolver.getPathFromUri(getActivity(), uri));
        }
        publisher.submitPost(category.getCategoryId(), titleEdit.getText().toString(), contentEdit.getText().toString(), resolvedUris);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to ImagePicker before the request codes below are checked.
        ImagePicker.attachFragment(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // When data is null, for example when the user backs out, nothing is added.
        if (data != null) {
            if (requestCode == 100) { //open gallery
                // The gallery returns its selection as a string list under extras. Each string is
                // parsed back to a Uri and added in order.
                if (data.getStringArrayListExtra("extras") != null) {
                    ArrayList<String> images = data.getStringArrayListExtra("extras");
                    for (String uri : images) {
                        addImage(Uri.parse(uri));
                    }
                }
            } else if (requestCode == 4903) {
                Uri resultUri = data.getData();
                adapter.add(resultUri);
            }
        }
    }

    /**
     * Notifying the adapter and updating visibility makes the strip appear once it holds at least
     * one photo.
     */
    private void addImage(Uri uri) {
        adapter.add(uri);
        adapter.notifyDataSetChanged();
        updatePhotoListVisibility();
    }

    final void showPhotoSourceDialog() {
        new AlertDialog.Builder(getActivity()).setItems(
                new String[]{getString(R.string.menu_photo_album)},
                new AlbumChoiceDialogListener(CreatePostFragment.this)).create().show();
    }

    final void openGallery() {
        Intent intent = new Intent(getActivity(), GalleryActivity.class);
        // Request code 100 is the one matched in onActivityResult.
        startActivityForResult(intent, 100);
        ServiceController.stopService(getActivity());
    }

    @Override
    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onPhotoSelected(Intent data) {
        adapter.add(data.getData());
        updatePhotoListVisibility();
    }

    @Override
    public void onPhotoCancelled() {

    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusUtil.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden on pause, stop and destroy so it does not stay open after the
        // screen leaves.
        AppUtils.hideKeyboard(getActivity(), titleEdit);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusUtil.unregister(this);
        AppUtils.hideKeyboard(getActivity(), titleEdit);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.hideKeyboard(getActivity(), contentEdit);
    }

    /**
     * Called after adds and removes. With no photos the strip is GONE, so it takes up no space.
     */
    final void updatePhotoListVisibility() {
        if (adapter.isEmpty()) {
            photoList.setVisibility(View.GONE);
        } else {
            photoList.setVisibility(View.VISIBLE);
        }
    }
}
