package com.norrolor.personal;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norrolor.android.ImageLoader;
import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.personalmodel.Banner;
import com.norrolor.personal.controller.BannerApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Home's top carousel: one page per banner from Banner/List.
 */
public class BannerFragment extends PageTrackFragment {

    private final List<Banner> banners = new ArrayList<Banner>();
    private ViewPager pager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pager = new ViewPager(getActivity());
        pager.setAdapter(adapter);
        BannerApi.loadBanners(getActivity(), new ResponseListener<List<Banner>>() {
            @Override
            public void onSuccess(Exception exception, List<Banner> obj) {
                showBanners(obj);
            }

            @Override
            public void onFailure(Exception exception, List<Banner> obj) {
                showBanners(obj);
            }
        });
        return pager;
    }

    // A null list (an error) keeps the banners already shown.
    private void showBanners(List<Banner> list) {
        if (list != null && isAdded()) {
            banners.clear();
            banners.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getPageName() {
        return "BannerFragment";
    }

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setContentDescription(banners.get(position).Title);
            ImageLoader.loadCachedImage(image, banners.get(position).ImageUrl, true);
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };
}
