/*
 * Shows a full-screen dialog that displays a web page whose address and header title come from the
 * fragment arguments. The back icon closes it, and links open inside the same WebView.
 */
package com.zallaza.Dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zallaza.R;

public class WebView_Dialog extends DialogFragment {

    View rootView;
    String WebViewType, URL, Screen_Title, AccountType;

    ImageView img_back;
    TextView txt_title;
    WebView webview;

    /**
     * The caller must attach the "URL" and "Title" arguments, because onCreateView reads them from
     * getArguments() without a null check.
     */
    public static DialogFragment newInstance() {
        DialogFragment frag = new WebView_Dialog();
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_web_view, container, false);

        //get data
        WebViewType = getArguments().getString("webviewType");
        URL = getArguments().getString("URL");
        Screen_Title = getArguments().getString("Title");
        AccountType = getArguments().getString("type");

        img_back = rootView.findViewById(R.id.img_back);
        txt_title = rootView.findViewById(R.id.txt_title);
        webview = rootView.findViewById(R.id.webview);

        txt_title.setText(Screen_Title);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The settings and client are applied right after the load call, before the page arrives.
        // A plain WebViewClient keeps links inside this WebView instead of handing them to a
        // browser app.
        webview.loadUrl(URL);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient());

        return rootView;
    }
}
