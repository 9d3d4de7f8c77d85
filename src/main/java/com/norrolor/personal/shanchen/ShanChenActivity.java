/*
 * Hosts ShanChenTabFragment under a toolbar whose title and subtitle can be changed by events. The
 * title starts from the "title_name" extra and the subtitle from the purchase_history string.
 * While started, the activity is registered with EventBusUtil: ValueHolder events replace the
 * title, and LabelHolder events replace or hide the subtitle. Subtitle taps go to
 * LoginGateClickListener, which is attached on each resume.
 */
package com.norrolor.personal.shanchen;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norrolor.personal.AppResources;
import com.norrolor.personal.BaseActivity;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.shanchen.model.LabelHolder;
import com.norrolor.personal.shanchen.model.ValueHolder;
import com.norrolor.personal.util.EventBusUtil;

public class ShanChenActivity extends BaseActivity {
    private TextView titleView13;
    private TextView subTitleView;
    private View.OnClickListener subTitleClickListener;

    public ShanChenActivity() {
        // Built once with the activity so that onResume reattaches the same instance each time.
        subTitleClickListener = new LoginGateClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.toolbar_activity);
        getWindow().setBackgroundDrawableResource(android.R.color.white);
        onAppForegrounded();
        Fragment fragment = new ShanChenTabFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(AppResources.IdRes.frameLayout, fragment).commit();
    }

    private void onAppForegrounded(){
        Toolbar toolbar = (Toolbar) findViewById(AppResources.IdRes.toolbar);
        titleView13 = (TextView) toolbar.findViewById(AppResources.IdRes.title);
        subTitleView = (TextView) toolbar.findViewById(AppResources.IdRes.sub_title);
        subTitleView.setText(getString(AppResources.StringIds.purchase_history));
        titleView13.setText(getIntent().getStringExtra("title_name"));
        toolbar.setTitle("");
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        // Attach it to the activity
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means events arrive only between
        // those calls, after onCreate has found the toolbar views.
        EventBusUtil.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBusUtil.unregister(this);
    }

    public void onEventMainThread(ValueHolder title) {
        titleView13.setText(title.getValue());
    }

    /**
     * The subtitle ends up visible with the new label when the label is non-empty, and gone when
     * it is null or empty.
     */
    public void onEventMainThread(LabelHolder labelHolder){
        subTitleView.setText(labelHolder.getLabel());
        subTitleView.setVisibility(View.VISIBLE);
        if(TextUtils.isEmpty(labelHolder.getLabel())){
            subTitleView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title view is only the anchor used to hide the keyboard each time the screen
        // resumes.
        AppUtils.hideKeyboard((Context) this, (View) titleView13);
        subTitleView.setOnClickListener(subTitleClickListener);
    }
}
