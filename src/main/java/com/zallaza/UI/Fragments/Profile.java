/*
 * Shows the signed-in user's profile in a fragment of the Home activity, lets the user edit the
 * name, profile picture and cover picture, and starts KYC onboarding. Creating the view wires
 * every listener and then calls processMyProfile, whose response fills the screen through
 * DisplayProfile. The edit controls share three pieces of state: updateClick (whether edit mode is
 * on), defaultCharacter (the loaded name), and path1/path2 (the picked profile and cover image
 * files, with the text "false" meaning none). onActivityResult fills those paths.
 * processUpdateMyProfile then picks one of four upload calls based on which paths are set. The KYC
 * button needs a location fix, checks onboarding with the server, and then launches the onboarding
 * HostActivity with request code 999.
 */
package com.zallaza.UI.Fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zallaza.API.APIClient;
import com.zallaza.Custom.DialogLoader;
import com.zallaza.Custom.Permission.LocationPermission;
import com.zallaza.Custom.RealPathUtil;
import com.zallaza.Custom.Session_management;
import com.zallaza.Custom.Toaster;
import com.zallaza.Model.Profile_Model.ProfileData;
import com.zallaza.Model.Profile_Model.ProfileDetails;
import com.zallaza.Model.Profile_Model.ProfileInfo;
import com.zallaza.Model.Profile_Model.ProfileUpdate;
import com.zallaza.Model.Profile_Model.ValidateOnboardingData;
import com.zallaza.R;
import com.zallaza.UI.Activity.Home;
import com.zallaza.Utlity.GPS_Tracker;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.paysprint.onboardinglib.activities.HostActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Profile extends Fragment {
    View rootView;
    /**
     * Session values read once in onCreateView. User_email is filled later by DisplayProfile, and
     * defaultCharacter holds the loaded name that checkUpdate compares the edited text against.
     */
    String User_ID,User_Firm,User_Mobile,User_email,defaultCharacter;
    TextInputEditText et_name;
    TextView txt_phone,txt_userName,txt_firmName,txt_plan,txt_email,txt_father,txt_gender,txt_dob,txt_gst,txt_address,txt_pan,txt_adhar;
    RelativeLayout scrolldown_profileLayout;
    LinearLayout close_layout,edit_layout,update_layout,disable_layout,details_layout,gender_layout,gst_layout,kyc_layout;
    CardView card_camera,card_cover;
    Button btn_update_kyc;
    ShapeableImageView cover_img;
    CircleImageView profile_img,camera_profile;
    NestedScrollView scroll_view;
    Session_management session_management;
    DialogLoader dialogLoader;
    LocationPermission locationPermission;
    GPS_Tracker gps_tracker;
    /**
     * Coordinates from the last KYC tap. They are passed as strings to the onboarding activity, so
     * they hold whatever fix GPS_Tracker returned at that moment.
     */
    double GetLat,GetLng;
    private ProfileDetails profileDetails;
    private ProfileInfo profileInfo;
    /**
     * Parses the server's date of birth and re-formats it for display. For example, "1990-05-04"
     * becomes "Friday 04-May-1990" in an English locale.
     */
    SimpleDateFormat input1 = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat output1 = new SimpleDateFormat("EEEE dd-LLL-yyyy");
    /**
     * True only while edit mode is on. checkUpdate reads it to decide whether to toggle the action
     * buttons or to leave edit mode.
     */
    boolean updateClick = false;
    /**
     * path1 is the picked profile image file and path2 is the picked cover file. The literal
     * "false" marks "nothing picked", and both processUpdateMyProfile and checkUpdate test for
     * that text.
     */
    String path1 ="false",  path2="false";
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        ((Home) getActivity()).hideToolbar();
        dialogLoader = new DialogLoader(getActivity());
        session_management = new Session_management(getActivity());
        locationPermission = new LocationPermission(getActivity());
        // All three values are cast straight to String from the session map. They are read once,
        // so later session changes are not seen by this fragment.
        User_ID = (String) session_management.getUserDetails().get("user_id");
        User_Firm = (String) session_management.getUserDetails().get("firm_name");
        User_Mobile = (String) session_management.getUserDetails().get("mobile");

        // The root view must be focusable and focused, or it never receives the hardware back key
        // events handled below.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only on key release, so one press fires once. Leaving through back runs
                // the same exit path as closing edit mode, then hands navigation back to Home.
                // Returning true consumes the event so the default back handling does not also
                // run.
                if (event.getAction() == KeyEvent.ACTION_UP
                        && keyCode == KeyEvent.KEYCODE_BACK) {
                    updateClick =false;
                    checkUpdate();
                    ((Home)getActivity()).setnavigationback();
                    return true;
                }
                return false;
            }
        });

        close_layout = rootView.findViewById(R.id.close_layout);
        edit_layout=rootView.findViewById(R.id.edit_layout);
        disable_layout=rootView.findViewById(R.id.disable_layout);
        update_layout=rootView.findViewById(R.id.update_layout);
        scroll_view=rootView.findViewById(R.id.scroll_view);
        scrolldown_profileLayout=rootView.findViewById(R.id.scrolldown_profileLayout);
        details_layout=rootView.findViewById(R.id.details_layout);
        cover_img=rootView.findViewById(R.id.cover_img);
        profile_img=rootView.findViewById(R.id.profile_img);
        camera_profile=rootView.findViewById(R.id.camera_profile);
        card_camera=rootView.findViewById(R.id.card_camera);
        card_cover=rootView.findViewById(R.id.card_cover);
        et_name=rootView.findViewById(R.id.et_name);
        txt_phone=rootView.findViewById(R.id.txt_phone);
        gender_layout=rootView.findViewById(R.id.gender_layout);
        gst_layout=rootView.findViewById(R.id.gst_layout);
        txt_userName=rootView.findViewById(R.id.txt_userName);
        txt_firmName=rootView.findViewById(R.id.txt_firmName);
        txt_plan=rootView.findViewById(R.id.txt_plan);
        txt_email=rootView.findViewById(R.id.txt_email);
        txt_father=rootView.findViewById(R.id.txt_father);
        txt_gender=rootView.findViewById(R.id.txt_gender);
        txt_dob=rootView.findViewById(R.id.txt_dob);
        txt_gst=rootView.findViewById(R.id.txt_gst);
        txt_address=rootView.findViewById(R.id.txt_address);
        txt_pan=rootView.findViewById(R.id.txt_pan);
        txt_adhar=rootView.findViewById(R.id.txt_adhar);
        kyc_layout=rootView.findViewById(R.id.kyc_layout);
        btn_update_kyc=rootView.findViewById(R.id.btn_update_kyc);

        scroll_view.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = scroll_view.getScrollY();
                int scrollX = scroll_view.getScrollX();
                // show the compact profile header once scrolled past 50px
                if(scrollY > 50) {
                    scrolldown_profileLayout.setVisibility(View.VISIBLE);
                }
                else{
                    scrolldown_profileLayout.setVisibility(View.GONE);
                }
            }
        });

        // Closing drops edit mode without sending anything. The picked paths are cleared.
        close_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                card_cover.setVisibility(View.GONE);
                card_camera.setVisibility(View.GONE);
                close_layout.setVisibility(View.GONE);
                disable_layout.setVisibility(View.GONE);
                update_layout.setVisibility(View.GONE);
                edit_layout.setVisibility(View.VISIBLE);
                // Taking focusability away stops the name field from being edited outside edit
                // mode.
                et_name.setFocusable(false);
                updateClick =false;
                checkUpdate();
                Infogmsg("Profile Update", "Update later!");
            }
        });

        // Enters edit mode by showing the two picture cards, the close button and the disabled
        // update button. Setting updateClick before checkUpdate makes checkUpdate compare the name
        // rather than clear the paths. If the name still equals defaultCharacter, the disabled
        // button stays showing.
        edit_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                card_cover.setVisibility(View.VISIBLE);
                card_camera.setVisibility(View.VISIBLE);
                close_layout.setVisibility(View.VISIBLE);
                disable_layout.setVisibility(View.VISIBLE);
                update_layout.setVisibility(View.GONE);
                edit_layout.setVisibility(View.GONE);
                et_name.setFocusable(true);
                et_name.requestFocus();
                updateClick =true;
                checkUpdate();
                showKeybaord(rootView);
            }
        });

        // The disabled update button still takes taps. It leaves edit mode exactly like close
        // does, but shows a warning instead of an info message.
        disable_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeybaord(rootView);
                card_cover.setVisibility(View.GONE);
                card_camera.setVisibility(View.GONE);
                close_layout.setVisibility(View.GONE);
                disable_layout.setVisibility(View.GONE);
                update_layout.setVisibility(View.GONE);
                edit_layout.setVisibility(View.VISIBLE);
                et_name.setFocusable(false);
                updateClick =false;
                checkUpdate();
                Warningmsg("Profile Update", "Nothing to change yet!");
            }
        });

        // The update button appears only once the name differs from the loaded name or an image
        // has been picked. It hides the keyboard before the upload starts.
        update_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeybaord(rootView);
                processUpdateMyProfile();
            }
        });

        // This watcher also runs when DisplayProfile calls setText. Outside edit mode, that makes
        // checkUpdate reset the paths and show the bottom navigation.
        et_name.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // An empty name always forces the disabled button, even if an image was picked. Any
            // other length is checked against defaultCharacter by checkUpdate.
            public void afterTextChanged(Editable editable) {
                int namechange = editable.length();
                if (namechange == 0) {
                    disable_layout.setVisibility(View.VISIBLE);
                    update_layout.setVisibility(View.GONE);
                    et_name.setHint("Enter name*");
                } else {
                    checkUpdate();
                }
            }
        });

        card_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeybaord(rootView);
                // Both picker cards gate on the storage permission. When it is missing, the picker
                // is not opened on that tap; a request is made through the activity with code 1.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // Request code 10 marks a cover pick. onActivityResult stores its file in
                    // path2 and shows it in cover_img.
                    startActivityForResult(intent, 10);
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });

        card_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeybaord(rootView);
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // Request code 11 marks a profile picture pick. onActivityResult stores its
                    // file in path1 and shows it in profile_img.
                    startActivityForResult(intent, 11);
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });

        btn_update_kyc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // KYC starts only when the location permission check passes. A fresh GPS_Tracker is
               // created on each tap, so the coordinates are current for that tap.
               if (locationPermission.verifyLocationPermission()){
                   gps_tracker = new GPS_Tracker(getActivity());
                   GetLat=gps_tracker.getLatitude();
                   GetLng=gps_tracker.getLongitude();
                   // The fix counts as missing only when both coordinates print as "0.0". A fix
                   // with only one zero coordinate still goes on to processUpdateKYC.
                   if (String.valueOf(GetLat).equals("0.0") && String.valueOf(GetLng).equals("0.0")){
                       Errormsg("Error Msg", "Location not found");
                   }else {
                       processUpdateKYC();
                   }
               }else {
                   // Without permission, the helper is rebuilt and nothing else happens on this
                   // tap. The user must tap again after granting.
                   locationPermission = new LocationPermission(getActivity());
               }
            }
        });

        // The profile is fetched on every view creation. The details layout stays in its initial
        // state until DisplayProfile runs on a successful response.
        processMyProfile();

        return rootView;
    }

    /**
     * Syncs the action buttons with edit mode. In edit mode it toggles between the disabled button
     * and the update button. Outside edit mode it clears the picked image paths, hides the
     * keyboard and restores the host's bottom navigation.
     */
    private void checkUpdate() {
        if(updateClick){
            // Text equal to the name loaded by DisplayProfile counts as unchanged. Before the
            // profile loads, defaultCharacter is null, so equals is false and the update button
            // shows.
            if(et_name.getText().toString().toString().equals(defaultCharacter)){
                disable_layout.setVisibility(View.VISIBLE);
                update_layout.setVisibility(View.GONE);
            }else {
                disable_layout.setVisibility(View.GONE);
                update_layout.setVisibility(View.VISIBLE);
            }
        }else {
            // Resetting both paths to "false" means that after leaving edit mode, the next update
            // sends the name only, unless a new image is picked.
            path1 = "false";
            path2 = "false";
            hideKeybaord(rootView);
            ((Home)getActivity()).showBottomNavigation();
        }
    }

    private void hideKeybaord(View v) {
        // Uses the application window token of the passed view. Callers pass rootView, so the
        // keyboard is hidden for the whole window.
        InputMethodManager imm = ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE));
        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }

    private void showKeybaord(View v) {
        InputMethodManager imm = ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE));
        // Focus is requested first because the input method shows only for a focused view.
        v.requestFocus();
        imm.showSoftInput(v, 0);
    }

    /**
     * Loads the profile with a progress dialog. The dialog is hidden on every path, including a
     * network failure.
     */
    private void processMyProfile() {
        dialogLoader.showProgressDialog();
        Call<ProfileData> call = APIClient.getAPIClient().getMyProfile();
        call.enqueue(new Callback<ProfileData>() {
            @Override
            public void onResponse(Call<ProfileData> call, Response<ProfileData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // Status 1 means success. The nested profile_details object is kept separately
                    // because DisplayProfile reads both objects.
                    if (response.body().getStatus() == 1) {
                        profileInfo = response.body().getData();
                        profileDetails = profileInfo.getProfile_details();
                        String msg = response.body().getMessage();
                        DisplayProfile();
                    }else {
                        // Any other status is treated as an invalid session. The message is shown
                        // and the session is logged out.
                        String msg = response.body().getMessage();
                        Errormsg("Error Message", msg);
                        session_management.logoutSession();
                    }
                } else {
                    // An HTTP error only logs, so the screen stays in its pre-load state.
                    Log.e("response", response.message());
                }
            }

            @Override
            public void onFailure(Call<ProfileData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Chooses the upload by which of path1 and path2 are set. Every branch sends the trimmed name,
     * and every success handler leaves edit mode the same way. For example, picking only a cover
     * leaves path1 as "false" and sets path2, so the first branch runs.
     */
    private void processUpdateMyProfile() {
        dialogLoader.showProgressDialog();
        // Cover only: the name, an empty key_cover body and the cover file under the form field
        // "cover" go to getUpdateProfile2.
        if ( path1.equals("false") && !path2.equals("false")){
            RequestBody name = RequestBody.create(MediaType.parse("multipart/form-data"),et_name.getText().toString().trim());
            File file2 = new File(path2);
            RequestBody requestFile2 = RequestBody.create(MediaType.parse("multipart/form-data"), file2);
            // This empty part is sent alongside the image so the request carries the same number
            // of parts as the other upload calls.
            RequestBody key_cover = RequestBody.create(MediaType.parse("multipart/form-data"), "");
            MultipartBody.Part body2 = MultipartBody.Part.createFormData("cover", file2.getName(), requestFile2);
            Log.e("hit","profile");
            Call<ProfileUpdate> call = APIClient.getAPIClient().getUpdateProfile2(name, key_cover, body2);
            call.enqueue(new Callback<ProfileUpdate>() {
                @Override
                public void onResponse(Call<ProfileUpdate> call, Response<ProfileUpdate> response) {
                    dialogLoader.hideProgressDialog();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 1) {
                            card_cover.setVisibility(View.GONE);
                            card_camera.setVisibility(View.GONE);
                            close_layout.setVisibility(View.GONE);
                            update_layout.setVisibility(View.GONE);
                            edit_layout.setVisibility(View.VISIBLE);
                            et_name.setFocusable(false);
                            // Clearing updateClick before checkUpdate makes it reset path1/path2
                            // and show the bottom navigation. A later update then starts from
                            // "name only".
                            updateClick =false;
                            checkUpdate();
                            String msg = response.body().getMessage();
                            Successgmsg("Done", msg);
                        }else {
                            String msg = response.body().getMessage();
                            Errormsg("Error Message", msg);
                        }
                    } else {
                        Log.e("response", response.message());
                    }
                }

                @Override
                public void onFailure(Call<ProfileUpdate> call, Throwable t) {
                    dialogLoader.hideProgressDialog();
                }
            });
        }else if (!path1.equals("false") && path2.equals("false")){
            // Profile picture only: the file goes under the form field "profile_image", with an
            // empty body in the cover slot, to getUpdateProfile1.
            RequestBody name = RequestBody.create(MediaType.parse("multipart/form-data"),et_name.getText().toString().trim());
            File file1 = new File(path1);
            RequestBody requestFile1 = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
            RequestBody key_cover = RequestBody.create(MediaType.parse("multipart/form-data"), "");
            MultipartBody.Part body1 = MultipartBody.Part.createFormData("profile_image", file1.getName(), requestFile1);
            Log.e("hit","cover");
            Call<ProfileUpdate> call = APIClient.getAPIClient().getUpdateProfile1(name, body1, key_cover);
            call.enqueue(new Callback<ProfileUpdate>() {
                @Override
                public void onResponse(Call<ProfileUpdate> call, Response<ProfileUpdate> response) {
                    dialogLoader.hideProgressDialog();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 1) {
                            card_cover.setVisibility(View.GONE);
                            card_camera.setVisibility(View.GONE);
                            close_layout.setVisibility(View.GONE);
                            update_layout.setVisibility(View.GONE);
                            edit_layout.setVisibility(View.VISIBLE);
                            et_name.setFocusable(false);
                            updateClick =false;
                            checkUpdate();
                            String msg = response.body().getMessage();
                            Successgmsg("Done", msg);
                        }else {
                            String msg = response.body().getMessage();
                            Errormsg("Error Message", msg);
                        }
                    } else {
                        Log.e("response", response.message());
                    }
                }

                @Override
                public void onFailure(Call<ProfileUpdate> call, Throwable t) {
                    dialogLoader.hideProgressDialog();
                }
            });
        }else if (path1.equals("false") && path2.equals("false")){
            // Neither image picked: the name and two empty strings go as plain values to
            // getUpdateProfileName, with no multipart file.
            String name = et_name.getText().toString().trim();
            String key_profile = "";
            String key_cover = "";
            Call<ProfileUpdate> call = APIClient.getAPIClient().getUpdateProfileName(name, key_profile, key_cover);
            Log.e("hit","name");
            call.enqueue(new Callback<ProfileUpdate>() {
                @Override
                public void onResponse(Call<ProfileUpdate> call, Response<ProfileUpdate> response) {
                    dialogLoader.hideProgressDialog();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 1) {
                            card_cover.setVisibility(View.GONE);
                            card_camera.setVisibility(View.GONE);
                            close_layout.setVisibility(View.GONE);
                            update_layout.setVisibility(View.GONE);
                            edit_layout.setVisibility(View.VISIBLE);
                            et_name.setFocusable(false);
                            updateClick =false;
                            checkUpdate();
                            String msg = response.body().getMessage();
                            Successgmsg("Done", msg);
                        }else {
                            String msg = response.body().getMessage();
                            Errormsg("Error Message", msg);
                        }
                    } else {
                        Log.e("response", response.message());
                    }
                }

                @Override
                public void onFailure(Call<ProfileUpdate> call, Throwable t) {
                    dialogLoader.hideProgressDialog();
                }
            });
        }else {
            // Reached only when both paths are set. Both files go to getUpdateProfile, under
            // "profile_image" and "cover".
            File file1 = new File(path1);
            RequestBody requestFile1 = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
            File file2 = new File(path2);
            RequestBody requestFile2 = RequestBody.create(MediaType.parse("multipart/form-data"), file2);
            RequestBody name = RequestBody.create(MediaType.parse("multipart/form-data"),et_name.getText().toString().trim());
            MultipartBody.Part body1 = MultipartBody.Part.createFormData("profile_image", file1.getName(), requestFile1);
            MultipartBody.Part body2 = MultipartBody.Part.createFormData("cover", file2.getName(), requestFile2);
            Call<ProfileUpdate> call = APIClient.getAPIClient().getUpdateProfile(name, body1, body2);
            Log.e("hit","both");
            call.enqueue(new Callback<ProfileUpdate>() {
                @Override
                public void onResponse(Call<ProfileUpdate> call, Response<ProfileUpdate> response) {
                    dialogLoader.hideProgressDialog();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 1) {
                            card_cover.setVisibility(View.GONE);
                            card_camera.setVisibility(View.GONE);
                            close_layout.setVisibility(View.GONE);
                            update_layout.setVisibility(View.GONE);
                            edit_layout.setVisibility(View.VISIBLE);
                            et_name.setFocusable(false);
                            updateClick =false;
                            checkUpdate();
                            String msg = response.body().getMessage();
                            Successgmsg("Done", msg);
                        }else {
                            String msg = response.body().getMessage();
                            Errormsg("Error Message", msg);
                        }
                    } else {
                        Log.e("response", response.message());
                    }
                }

                @Override
                public void onFailure(Call<ProfileUpdate> call, Throwable t) {
                    dialogLoader.hideProgressDialog();
                }
            });
        }
    }

    /**
     * The four message helpers differ only in Toaster status: error, warning, info and success.
     */
    private void Errormsg(String msg_title,String msg_detail) {
        new Toaster.Builder(getActivity())
                .setTitle(msg_title)
                .setDescription(msg_detail)
                .setDuration(1)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    private void Warningmsg(String msg_title,String msg_detail) {
        new Toaster.Builder(getActivity())
                .setTitle(msg_title)
                .setDescription(msg_detail)
                .setDuration(1)
                .setStatus(Toaster.Status.WARNING)
                .show();
    }

    private void Infogmsg(String msg_title,String msg_detail) {
        new Toaster.Builder(getActivity())
                .setTitle(msg_title)
                .setDescription(msg_detail)
                .setDuration(1)
                .setStatus(Toaster.Status.INFO)
                .show();
    }

    private void Successgmsg(String msg_title,String msg_detail) {
        new Toaster.Builder(getActivity())
                .setTitle(msg_title)
                .setDescription(msg_detail)
                .setDuration(1)
                .setStatus(Toaster.Status.SUCCESS)
                .show();
    }

    /**
     * Fills the screen from profileInfo and profileDetails. It must run only after
     * processMyProfile has set both, since every line dereferences them.
     */
    private void DisplayProfile() {
        details_layout.setVisibility(View.VISIBLE);
        Glide.with(getActivity())
                .load(profileInfo.getProfile_cover())
                .placeholder(R.mipmap.ic_icon_foreground)
                .error(R.mipmap.ic_icon_foreground)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(cover_img);

        Glide.with(getActivity())
                .load(profileInfo.getProfile_image())
                .placeholder(R.mipmap.ic_icon_round)
                .error(R.mipmap.ic_icon_round)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(profile_img);

        // Stored before setText so that the text watcher's checkUpdate call compares against the
        // new name.
        defaultCharacter = profileInfo.getName();
        et_name.setText(profileInfo.getName());
        // The mobile number is shown with a fixed "+91 " prefix. For example, a stored
        // "9876543210" shows as "+91 9876543210".
        txt_phone.setText("+91 "+profileInfo.getMobile());
        txt_userName.setText(profileInfo.getUsername());
        txt_firmName.setText(profileInfo.getFirm_name());
        txt_plan.setText(profileInfo.getActive_plan());
        String s = profileInfo.getEmail_id();
        User_email = s;
        txt_email.setText(s);
        txt_father.setText(profileDetails.getFather_name());
        if(profileDetails.getGender() == null){
            gender_layout.setVisibility(View.GONE);
        }else {
            gender_layout.setVisibility(View.VISIBLE);
            txt_gender.setText(profileDetails.getGender());
        }

        Date filterDate = null;
        try {
            // A date that does not match yyyy-MM-dd leaves filterDate null, and txt_dob keeps its
            // previous text.
            filterDate = input1.parse(profileDetails.getDob());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (filterDate != null) {
            txt_dob.setText(output1.format(filterDate));
        }
        // Gender and GST rows are hidden only when the value is null. An empty string still shows
        // the row.
        if(profileDetails.getGst() == null){
            gst_layout.setVisibility(View.GONE);
        }else {
            gst_layout.setVisibility(View.VISIBLE);
            txt_gst.setText(profileDetails.getGst());
        }
        // Built as "address, city, state - pincode". A null part appears as the text "null".
        txt_address.setText(profileDetails.getAddress()+", "+profileDetails.getCity()+", "+profileDetails.getState()+" - "+profileDetails.getPincode());
        txt_pan.setText(profileDetails.getPan());
        txt_adhar.setText(profileDetails.getAadhar());
        // An onboarding status of "1" counts as done and hides the KYC section. Any other value
        // shows it. This line needs the status to be non-null.
        if (profileInfo.getOnboarding_status().equals("1")){
            kyc_layout.setVisibility(View.GONE);
        }else {
            kyc_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks with the server whether onboarding may start. It launches the onboarding screen only
     * when the status is 1, and shows the server message otherwise.
     */
    private void processUpdateKYC() {
        dialogLoader.showProgressDialog();
        Call<ValidateOnboardingData> call = APIClient.getAPIClient().getOnboarding();
        call.enqueue(new Callback<ValidateOnboardingData>() {
            @Override
            public void onResponse(Call<ValidateOnboardingData> call, Response<ValidateOnboardingData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        Intent intent = new Intent(getActivity(), HostActivity.class);
                        intent.putExtra("pId",  "YOUR_PARTNER_ID");
                        intent.putExtra("pApiKey", "YOUR_PARTNER_API_KEY");
                        // The merchant code is the session user id, and the coordinates are the
                        // ones captured on the KYC tap. User_email is set by DisplayProfile, so it
                        // is null if the profile never loaded.
                        intent.putExtra("mCode", User_ID);
                        intent.putExtra("mobile", User_Mobile);
                        intent.putExtra("lat", String.valueOf(GetLat));
                        intent.putExtra("lng",String.valueOf(GetLng));
                        intent.putExtra("firm",User_Firm);
                        intent.putExtra("email",User_email);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        // Request code 999 ties this launch to the first branch of
                        // onActivityResult.
                        startActivityForResult(intent, 999);
                    }else {
                        String msg = response.body().getMessage();
                        Errormsg("Response Message", msg);
                    }
                } else {
                    Log.e("response", response.message());
                }
            }

            @Override
            public void onFailure(Call<ValidateOnboardingData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Onboarding results are handled only when the result is RESULT_OK. Any other result code
        // for 999 does nothing.
        if (requestCode == 999) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // Only the message extra is shown to the user, under the app's full name as
                    // the title.
                    boolean resultBoolean = data.getBooleanExtra("status", false);
                    int resultCode_status = data.getIntExtra("response", 0);
                    String message = data.getStringExtra("message");
                    Successgmsg(getActivity().getResources().getString(R.string.app_fullname), message);
                    Log.e("Result", message);
                } else {
                    // With no data intent, the toast text is "" + null, which prints "null".
                    Toast.makeText(getActivity(), "" + data, Toast.LENGTH_LONG).show();
                    Log.d(" RESULTS", String.valueOf(data));
                }
            }
        }else if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            // A cover pick: the content Uri is turned into a file path, decoded and previewed at
            // once. The update button is shown directly, without comparing the name.
            path2 = "";
            Uri selectedImageUri = data.getData();
            path2 = RealPathUtil.getRealPath(getActivity(), selectedImageUri);
            Bitmap bm = BitmapFactory.decodeFile(path2);
            cover_img.setImageBitmap(bm);
            disable_layout.setVisibility(View.GONE);
            update_layout.setVisibility(View.VISIBLE);
        }else if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            // A profile picture pick, handled the same way as a cover pick, but stored in path1
            // and previewed in profile_img.
            path1 = "";
            Uri selectedImageUri = data.getData();
            path1 = RealPathUtil.getRealPath(getActivity(), selectedImageUri);
            Bitmap bm = BitmapFactory.decodeFile(path1);
            profile_img.setImageBitmap(bm);
            disable_layout.setVisibility(View.GONE);
            update_layout.setVisibility(View.VISIBLE);
        }else {
            // Reached when a picker (10 or 11) returns without RESULT_OK, and for any other
            // request code that reaches this fragment.
            Errormsg("Error Message", "No Image Selected!");
        }
    }
}
