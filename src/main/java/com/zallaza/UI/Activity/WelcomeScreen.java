/*
 * Shows a fullscreen onboarding slider with four image-and-text slides and a button that goes on
 * to Login. setupBannerSlider builds the slides from string and drawable resources and configures
 * the transition, indicator and timing.
 */
package com.zallaza.UI.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.zallaza.R;
import com.zallaza.Utlity.Slider.CustomOnboarding;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.HashMap;

public class WelcomeScreen extends AppCompatActivity {
    Button btn_start;
    PagerIndicator slider_indicator;
    SliderLayout img_slider;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome_screen);
        img_slider = findViewById(R.id.img_slider);
        slider_indicator = findViewById(R.id.slider_indicator);
        btn_start = findViewById(R.id.btn_start);

        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent HomeIntent = new Intent(WelcomeScreen.this, Login.class);
                startActivity(HomeIntent);
                // Finishing here means pressing Back on Login does not return to the welcome
                // slides.
                finish();
                overridePendingTransition(R.anim.slide_up, R.anim.slide_bottom);
            }
        });

        setupBannerSlider();
    }

    private void setupBannerSlider() {
        // The keys are the slide captions, so two captions with the same text would collapse into
        // one slide. The slides appear in the HashMap's iteration order, not in the order they are
        // put.
        HashMap<String, Integer> file_maps = new HashMap<String, Integer>();
        file_maps.put(getString(R.string.walk_1), R.drawable.onboarding_1);
        file_maps.put(getString(R.string.walk_2), R.drawable.onboarding_2);
        file_maps.put(getString(R.string.walk_3), R.drawable.onboarding_3);
        file_maps.put(getString(R.string.walk_4), R.drawable.onboarding_4);

        for (String name : file_maps.keySet()) {
            CustomOnboarding CustomOnboarding = new CustomOnboarding(WelcomeScreen.this);
            CustomOnboarding.description(name)
                    .image(file_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit);
            // Each slide carries its caption under "extra" in its own bundle.
            CustomOnboarding.bundle(new Bundle());
            CustomOnboarding.getBundle()
                    .putString("extra", name);
            img_slider.addSlider(CustomOnboarding);
        }
        img_slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        img_slider.setCustomIndicator(slider_indicator);
        img_slider.setCustomAnimation(new DescriptionAnimation());
        // Slides change automatically every 4000 ms.
        img_slider.setDuration(4000);
    }
}
