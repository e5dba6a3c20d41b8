/*
 * Shows a web page from the arguments "URL", "Title" and "encode" inside the Home activity, with
 * the bottom navigation hidden. The title decides the request type: "Bus Booking" sends a POST
 * with encoded data, and every other title loads the URL with a plain GET.
 */
package com.zallaza.UI.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zallaza.Custom.DialogLoader;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;

public class WebView_Fragment extends Fragment {

    String URL,Screen_Title,Encode;
    View rootView;
    DialogLoader dialogLoader;
    WebView webview;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_web_view, container, false);
        setHasOptionsMenu(true);

        // The arguments bundle must be set. Title must not be null, because equals is called on it
        // below.
        URL=getArguments().getString("URL");
        Screen_Title=getArguments().getString("Title");
        Encode=getArguments().getString("encode");
        dialogLoader=new DialogLoader(getActivity());

        ((Home)getActivity()).hideBottomNavigation();
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(Screen_Title);

        webview=(WebView)rootView.findViewById(R.id.webview);




        // The bus page is posted with the server's encdata as its form body; CMS loads its URL.
        // Both keep JavaScript on and links inside this WebView.
        if(Screen_Title.equals("Bus Booking"))
        {
            // The POST body is the text "encdata=" followed by Encode, turned into bytes with the
            // platform default charset.
            webview.postUrl(URL, ("encdata=" + Encode).getBytes());
            webview.getSettings().setJavaScriptEnabled(true);
            webview.setWebViewClient(new WebViewClient());
        }
        else
        {
            webview.loadUrl(URL);
            webview.getSettings().setJavaScriptEnabled(true);
            webview.setWebViewClient(new WebViewClient());
        }




        return rootView;

    }


    /**
     * Hides the host activity's scan and support menu items. setHasOptionsMenu above is needed for
     * this to run.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem item1 = menu.findItem(R.id.nav_scan);
        MenuItem item2 = menu.findItem(R.id.nav_support);

        item1.setVisible(false);
        item2.setVisible(false);
    }

}
