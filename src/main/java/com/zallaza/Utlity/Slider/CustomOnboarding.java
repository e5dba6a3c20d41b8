/*
 * Builds each onboarding slide's view from the onboarding_slide layout, filling in the description
 * text and leaving the image to the slider base class.
 */
package com.zallaza.Utlity.Slider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.zallaza.R;

/**
 * Welcome screen slide: the image with its description below it.
 */
public class CustomOnboarding extends BaseSliderView {

    public CustomOnboarding(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        // With no parent given, the layout root's own layout params are ignored.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.onboarding_slide, null);
        ImageView img_slide = view.findViewById(R.id.img_slide);
        TextView txt_description = view.findViewById(R.id.description_layout);
        txt_description.setText(getDescription());
        // Left to the base class: loading the slide's image into img_slide and wiring its click
        // events.
        bindEventAndShow(view, img_slide);
        return view;
    }
}
