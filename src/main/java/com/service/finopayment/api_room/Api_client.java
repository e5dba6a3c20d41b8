/*
 * Builds a Retrofit client for a fixed base URL, with Gson conversion and 120-second connect and
 * read timeouts. Each call to getRetrofitCLient builds a new OkHttpClient and Retrofit, stores the
 * Retrofit in the static field and returns it.
 */
package com.service.finopayment.api_room;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api_client {
    private static Retrofit retrofit=null;

    static HttpLoggingInterceptor httpLoggingInterceptor=new HttpLoggingInterceptor();

    //Retrofit builder getter
    public static Retrofit getRetrofitCLient()
    {
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // A new OkHttpClient is built on every call, so separate callers get separate connection
        // pools.
        OkHttpClient okHttpClient=new OkHttpClient.Builder().connectTimeout(120, TimeUnit.SECONDS).readTimeout(120, TimeUnit.SECONDS).build();


        retrofit=new Retrofit.Builder()
                .baseUrl("https://api.paysprint.in/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        return retrofit;
    }
}
