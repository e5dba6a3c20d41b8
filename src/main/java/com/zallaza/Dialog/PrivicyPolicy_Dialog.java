/*
 * Shows a full-screen dialog with a title and an HTML page, both taken from the fragment arguments
 * "title" and "content". The HTML is rendered in a WebView after a small inline stylesheet is
 * prepended to it. The dialog closes from either the back icon or the hardware back key.
 */
package com.zallaza.Dialog;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zallaza.R;

public class PrivicyPolicy_Dialog extends DialogFragment {

    View rootView;
    WebView page_webView;
    String content,Title;
    ImageView img_back;
    TextView txt_title;

    /**
     * The caller must attach a Bundle with "title" and "content" before showing it, because
     * onCreateView reads both keys.
     */
    public static DialogFragment newInstance() {
        return new PrivicyPolicy_Dialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_legal_page, container, false);

        Title = getArguments().getString("title");
        content = getArguments().getString("content");

        // The root view must be focusable and hold focus, or its key listener would not receive
        // the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // The listener acts only on ACTION_UP, so one back press dismisses the dialog
                // once. Returning true consumes the event, while every other key returns false and
                // passes on.
                if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    //Back button was pressed
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        img_back=rootView.findViewById(R.id.img_back);
        txt_title=rootView.findViewById(R.id.txt_title);
        page_webView=rootView.findViewById(R.id.page_webView);

        txt_title.setText(Title);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        DisplayPages();
        return rootView;
    }

    private void DisplayPages() {
        // Sets a white background, black paragraph text and images scaled down to the page width,
        // so wide pictures do not force sideways scrolling.
        String styleSheet = "<style> body{background:#ffffff; margin:2; padding:2} p{color:#000000;} img{display:inline; height:auto; max-width:100%;}</style>";

        page_webView.setHorizontalScrollBarEnabled(false);
        // Passes a null base URL and history URL and loads the string as UTF-8 HTML, with the
        // stylesheet placed ahead of the content.
        page_webView.loadDataWithBaseURL (null,styleSheet + content, "text/html", "utf-8", null);
    }
}
