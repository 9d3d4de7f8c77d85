/*
 * Header that shows banners in an image slider and hides itself when there are none. initViews
 * inflates the layout, hides the profile-image block and caches the slider. Each setBanners call
 * rebuilds the slides from the list and resets the transition, indicator, description animation
 * and duration.
 */
package com.norrolor.personal.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.melritix.basemodule.personalmodel.Banner;
import com.norrolor.personal.AppResources;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Wall header view showing the banners in a slider.
 */
public class WallHeaderView extends RelativeLayout {

    private ImageView backgroundImageView;
    private ImageView profileImageView;

    private TextView descriptionView;

    private SliderLayout slider;
    

    public WallHeaderView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {

        LayoutInflater.from(context).inflate(AppResources.LayoutRes.wall_header, this);

        backgroundImageView = (ImageView) findViewById(AppResources.IdRes.profileImageBg);
        profileImageView = (ImageView) findViewById(AppResources.IdRes.profileImage);
        findViewById(AppResources.IdRes.profileImageRoot).setVisibility(View.GONE);
        descriptionView = (TextView) findViewById(AppResources.IdRes.description);
        
        slider = (SliderLayout) findViewById(AppResources.IdRes.slider);
    }

    public void setBanners(ArrayList<Banner> banners) {
        
        
        // A null or empty list hides the whole header, and the existing slides stay in place.
        if (banners == null || banners.isEmpty()) {
            
            setVisibility(View.GONE);
            
        }
        else {

            setVisibility(View.VISIBLE);
            
            // Keyed by BannerId, so banners sharing an ID collapse into one slide that carries the
            // last one's image.
            HashMap<String, String> imageMap = new HashMap<String, String>();
            
            for (Banner banner: banners) {
                imageMap.put(banner.BannerId, banner.ImageUrl);
            }
            
            // Old slides are cleared first, so repeated calls replace the slides rather than
            // adding to them.
            slider.removeAllSliders();
            
            // HashMap iteration order is unspecified, so slides need not appear in list order.
            for(String bannerId : imageMap.keySet()){
                
                TextSliderView sliderView = new TextSliderView(getContext());
                sliderView
                    .description(bannerId)
                    .image(imageMap.get(bannerId))
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop);
                
                // Each slide's bundle holds its banner ID under "extra", and the ID is also the
                // slide's description text.
                sliderView.getBundle().putString("extra", bannerId);

                slider.addSlider(sliderView);
                
            } 
            
            slider.setPresetTransformer(SliderLayout.Transformer.Fade);
            slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            slider.setCustomAnimation(new DescriptionAnimation());
            // 4000 ms is passed to the slider's setDuration.
            slider.setDuration(4000L);

        }

    }

}
