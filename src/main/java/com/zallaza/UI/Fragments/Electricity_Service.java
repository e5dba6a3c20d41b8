/*
 * Inflates the electricity layout into the container and returns it, with no data loading,
 * broadcast receiver or menu changes of its own.
 */
package com.zallaza.UI.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zallaza.R;

public class Electricity_Service extends Fragment {


    public Electricity_Service() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_electricity_service, container, false);
    }

}
