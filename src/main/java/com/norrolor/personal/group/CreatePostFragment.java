/*
 * Builds the post form: a title, a body and a horizontal strip of picked images held in
 * imageAdapter. The add button starts a system content picker, and its result replaces the strip's
 * contents; a long press on an image asks whether to remove it. A Marker event on the bus starts
 * the post by queuing a CreateGroupJob behind a progress dialog. A GroupMarker event then shows a
 * success dialog that finishes the activity, and an ErrorResult closes the progress dialog and
 * shows a toast. Bus events reach it only between onStart and onStop, where it registers and
 * unregisters.
 */
package com.norrolor.personal.group;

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
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.web.EventBusUtil;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.adapter.UriImageAdapter;
import com.norrolor.personal.group.jobs.CreateGroupJob;
import com.norrolor.personal.group.model.GroupMarker;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.util.ToastUtil;
import com.norrolor.personal.wall.TitleTextWatcher;
import com.norrolor.personal.wall.UriPathResolver;
import com.norrolor.personal.wall.flags.Marker;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;

public class CreatePostFragment extends PageTrackFragment implements ImagePicker.PhotoListener {

    private EditText titleInput;
    private EditText contentInput;
    /**
     * Package-private because ImageLongClickListener and RemoveImageListener read and change it
     * directly.
     */
    UriImageAdapter imageAdapter;
    TextView addButton;
    private HListView imageList;
    private ProgressDialog progressDialog;

    private ImagePicker imagePicker;

    private TextWatcher titleWatcher = new TitleTextWatcher(this);
    private View.OnClickListener addClickListener = new AddImageClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created once in onCreate, so the picked images survive a rebuild of the view;
        // onViewCreated attaches it to each new list.
        this.imageAdapter = new UriImageAdapter(getActivity(), AppResources.LayoutRes.listview_only_image, new ArrayList<Uri>());

        this.progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(this.getString(AppResources.StringIds.loading));
        // Not cancelable, so it stays up until a GroupMarker or ErrorResult event dismisses it.
        progressDialog.setCancelable(false);

        this.imagePicker = ImagePicker.attachFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.fragment_create_post, container, false);

        this.titleInput = (EditText) view.findViewById(AppResources.IdRes.edit_title);
        this.contentInput = (EditText) view.findViewById(AppResources.IdRes.edit_box);
        this.addButton = (TextView) view.findViewById(AppResources.IdRes.add_button);
        this.imageList = (HListView) view.findViewById(AppResources.IdRes.hlistview);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.addButton.setOnClickListener(addClickListener);
        this.imageList.setAdapter(this.imageAdapter);
        this.imageList.setOnItemLongClickListener(new ImageLongClickListener(this));

        this.titleInput.addTextChangedListener(this.titleWatcher);
    }

    /**
     * Runs when a Marker event arrives on the bus, and turns the current form into a
     * CreateGroupJob.
     */
    public void onEventMainThread(Marker marker) {

        ArrayList<String> filePaths = new ArrayList<String>();

        for (int i = 0; i < imageAdapter.getCount(); i++) {
            // Converts each picked content URI into a file path for the job.
            String path = UriPathResolver.getPathFromUri(getActivity(), imageAdapter.getItem(i));
            filePaths.add(path);
        }

        // Makes sure index 0 exists, so get(0) below works even when no image was picked, and the
        // job then gets an empty path.
        if (filePaths.isEmpty()) {
            filePaths.add("");
        }

        //post group
        progressDialog.show();
        // Only the first path is sent: with two images picked, the second is not posted. The job
        // gets the title and body as they are typed, with no trimming.
        MyApplication.getInstance().getJobManager().addJob(new CreateGroupJob(titleInput.getText().toString(),
                contentInput.getText().toString(), 0, filePaths.get(0)));
    }

    public void onEventMainThread(GroupMarker groupMarker) {
        this.progressDialog.dismiss();
        // Not cancelable, so the only way out is the button, and FinishOnClickListener closes the
        // whole activity.
        AlertDialog d = new AlertDialog.Builder(this.getActivity()).setTitle(this.getString(AppResources.StringIds.created_successfully))
                .setCancelable(false)
                .setMessage(this.getString(AppResources.StringIds.created_successfully_guild))
                .setPositiveButton(this.getString(AppResources.StringIds.yes), new FinishOnClickListener(this)).create();
        d.show();
    }

    public void onEventMainThread(ErrorResult errorResult) {
        this.progressDialog.dismiss();
        ToastUtil.showError(errorResult.getError(), getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ImagePicker.attachFragment(this).onActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            // Request 100 comes from pickImage and replaces the strip with the single chosen
            // image; request 4903 adds the image to what is already there.
            if (requestCode == 100) {
                setImage(data.getData());
            } else if (requestCode == 4903) {
                imageAdapter.add(data.getData());
            }
        }
    }

    /**
     * Replaces the strip's contents with one image, then refreshes the list and its visibility.
     */
    private void setImage(Uri path) {
        this.imageAdapter.clear();
        this.imageAdapter.add(path);
        this.imageAdapter.notifyDataSetChanged();
        updateImageListVisibility();
    }

    final void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 100);
    }

    @Override
    public void onPhotoSelected(Intent data) {
        this.imageAdapter.clear();
        this.imageAdapter.add(data.getData());
        updateImageListVisibility();
    }

    @Override
    public void onPhotoCancelled() {
        //not implemented
    }

    @Override
    public void onStart() {
        super.onStart();

        // From here until onStop the fragment receives the bus events handled by the
        // onEventMainThread methods above.
        EventBusUtil.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden in onPause, onStop and onDestroy, so it does not stay open after
        // the form leaves the screen.
        AppUtils.hideKeyboard(getActivity(), titleInput);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBusUtil.unregister(this);

        AppUtils.hideKeyboard(getActivity(), titleInput);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.hideKeyboard(getActivity(), contentInput);
    }

    /**
     * GONE when there are no images, so the empty strip takes no space in the layout.
     */
    final void updateImageListVisibility() {
        if (imageAdapter.isEmpty()) {
            this.imageList.setVisibility(View.GONE);
        } else {
            this.imageList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }
}
