package com.zallaza.API;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zallaza.Application.AppControl;
import com.zallaza.Custom.Session_management;
import com.zallaza.R;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit service once. The server address is the string resource base_url, and every
 * request carries the signed-in user's token, read from the session store at the time of the call.
 */
public class APIClient {

    private static ApiInterface apiInterface;

    public static synchronized ApiInterface getAPIClient() {
        if (apiInterface == null) {
            final Context context = AppControl.getContext();

            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Context app = AppControl.getContext();
                        String token = new Session_management(app).getKey(app, "token");
                        Request.Builder request = chain.request().newBuilder();
                        if (!token.isEmpty()) {
                            request.header("Authorization", "Bearer " + token);
                        }
                        return chain.proceed(request.build());
                    })
                    .build();

            // Scalars first, so Call<String> gets the raw body.
            apiInterface = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.base_url))
                    .client(client)
                    // Answers are handled on the main thread, where the callbacks touch views.
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiInterface.class);
        }
        return apiInterface;
    }
}
