/*
 * Full-screen help dialog that renders an HTML help text, offers support contact by email or
 * phone, and shows a certificate page in a second WebView. The caller supplies all content as
 * strings in the fragment arguments; onCreateView copies them into fields, then initialize wires
 * the views and listeners and finally loads both WebViews. Two tab labels switch between the
 * support and certificate sections, and the back key or back image closes the dialog.
 */
package com.zallaza.Dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zallaza.Custom.Permission.CallPermission;
import com.zallaza.R;

public class Help_Dialog extends DialogFragment {
    View rootView;
    ImageView img_back,img_email,img_call;
    TextView txt_title,txt_help,txt_support,txt_certificate;
    WebView help_webView,page_webView;
    String Title,Support_email,Support_no,Help,Certificate;
    CallPermission callPermission;
    LinearLayout support_layout,certificate_layout;

    public static DialogFragment newInstance() {
        return new Help_Dialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME with the full-screen theme lets the dialog cover the whole screen without
        // a window frame.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_help_page, container, false);
        // Expects the caller to have set an arguments bundle with these five string keys; a
        // missing key leaves that field null.
        Title = getArguments().getString("title");
        Support_email = getArguments().getString("support_email");
        Support_no = getArguments().getString("support_no");
        Help = getArguments().getString("help");
        Certificate = getArguments().getString("certificate");
        callPermission = new CallPermission(getActivity());
        initialize();
        return rootView;
    }
    private void initialize() {
        // The root view must be focusable and focused, or the key listener below would never
        // receive the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Reacting only on ACTION_UP handles one back press once, and returning true
                // consumes it so the default handling does not also run.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
                {
                    dismiss();
                    return true;
                }
                return false;
            }
        } );
        img_back = rootView.findViewById(R.id.img_back);
        txt_title = rootView.findViewById(R.id.txt_title);
        help_webView = rootView.findViewById(R.id.help_webView);
        page_webView = rootView.findViewById(R.id.page_webView);
        support_layout = rootView.findViewById(R.id.support_layout);
        certificate_layout = rootView.findViewById(R.id.certificate_layout);
        txt_support = rootView.findViewById(R.id.txt_support);
        img_email = rootView.findViewById(R.id.img_email);
        img_call = rootView.findViewById(R.id.img_call);
        txt_certificate = rootView.findViewById(R.id.txt_certificate);
        txt_title.setText(Title);
        img_back.setOnClickListener(view -> {
            dismiss();
        });
        // This listener and the certificate one mirror each other: the tapped label turns white on
        // purple, the other turns black on light gray, and exactly one of the two section layouts
        // stays visible.
        txt_support.setOnClickListener(view -> {
            txt_support.setTextColor(getActivity().getResources().getColor(R.color.white));
            txt_support.setBackgroundColor(getActivity().getResources().getColor(R.color.purple_700));
            txt_certificate.setTextColor(getActivity().getResources().getColor(R.color.black));
            txt_certificate.setBackgroundColor(getActivity().getResources().getColor(R.color.light_gray));
            support_layout.setVisibility(View.VISIBLE);
            certificate_layout.setVisibility(View.GONE);
        });
        txt_certificate.setOnClickListener(view -> {
            txt_certificate.setTextColor(getActivity().getResources().getColor(R.color.white));
            txt_certificate.setBackgroundColor(getActivity().getResources().getColor(R.color.purple_700));
            txt_support.setTextColor(getActivity().getResources().getColor(R.color.black));
            txt_support.setBackgroundColor(getActivity().getResources().getColor(R.color.light_gray));
            certificate_layout.setVisibility(View.VISIBLE);
            support_layout.setVisibility(View.GONE);
        });
        img_email.setOnClickListener(view -> {
            try {
                // ACTION_VIEW with a mailto URI opens an email app addressed to the support
                // address, with a fixed subject and an empty body.
                Intent email = new Intent(Intent.ACTION_VIEW,Uri.parse("mailto:"+Support_email));
                email.putExtra(Intent.EXTRA_SUBJECT,"Report Query Issue");
                email.putExtra(Intent.EXTRA_TEXT,"");
                startActivity(email);
            } catch(ActivityNotFoundException e) {
                Toast.makeText(getActivity(), "There are no email installed on your device.", Toast.LENGTH_SHORT).show();
            }
        });
        img_call.setOnClickListener(view -> {
            // ACTION_CALL dials without user confirmation and needs the phone permission, so the
            // call goes ahead only when the permission check passes.
            if (callPermission.verifyCallPermission()) {
                proceedAfterPermission();
            } else {
                Toast.makeText(getActivity(), "Allow phone permission to make a call!", Toast.LENGTH_SHORT).show();
            }
        });
        // This CSS is prepended to the help HTML so the text is black on white and images shrink
        // to the view width instead of scrolling sideways.
        String Style = "<style> body{background:#ffffff; margin:2; padding:2} p{color:#000000;} img{display:inline; height:auto; max-width:100%;}</style>";
        help_webView.setHorizontalScrollBarEnabled(false);
        help_webView.loadDataWithBaseURL(null,Style+Help, "text/html", "utf-8",null);
        DisplayPages();
    }

    private void DisplayPages() {
        // The certificate argument is used as a URL to load, not as HTML markup.
        page_webView.loadUrl(Certificate);
        page_webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient makes links open inside this WebView instead of in an
        // external browser.
        page_webView.setWebViewClient(new WebViewClient());
    }

    private void proceedAfterPermission() {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        // The support number is appended to the tel: scheme to form the number that gets dialed.
        callIntent.setData(Uri.parse("tel:"+Support_no));
        startActivity(callIntent);
    }
}
