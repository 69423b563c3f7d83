/*
 * Builds the Retrofit instances for the three backends the app talks to: the main API, the tan
 * service and the CDN. Each getter uses the same OkHttp setup, with BASIC logging, 60-second read
 * and connect timeouts, and Gson JSON conversion, and differs only in its base URL.
 */
package com.valtatix.news.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Every getter builds a new client and Retrofit on each call; the static field only holds the last
 * one built.
 * The bases come from the system properties news.api.url, news.tan.url and news.cdn.url, with the
 * service's own addresses as defaults.
 */
public class RetrofitFactory {

  /**
   * This field is overwritten by whichever getter ran last, so reading it does not tell which base
   * it targets.
   */
  private static Retrofit retrofit;

  public static Retrofit getMainRetrofit() {
    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
    // BASIC logs only the request and response lines, not headers or bodies, so header values such
    // as accessToken are not written to the log.
    interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

    OkHttpClient client = new OkHttpClient.Builder()
        .addInterceptor(interceptor)
        .readTimeout(60, TimeUnit.SECONDS)
        .connectTimeout(60, TimeUnit.SECONDS)
        .build();


    retrofit = new Retrofit.Builder()
        .baseUrl(System.getProperty("news.api.url", "https://api.streaming.example"))
        .addConverterFactory(GsonConverterFactory.create())
        .client(client)
        .build();

    return retrofit;
  }

  public static Retrofit getTanRetrofit() {
    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
    interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

    OkHttpClient client = new OkHttpClient.Builder()
        .addInterceptor(interceptor)
        .readTimeout(60, TimeUnit.SECONDS)
        .connectTimeout(60, TimeUnit.SECONDS)
        .build();


    retrofit = new Retrofit.Builder()
        .baseUrl(System.getProperty("news.tan.url", "https://api.streaming.example/tan/"))
        .addConverterFactory(GsonConverterFactory.create())
        .client(client)
        .build();

    return retrofit;
  }

  public static Retrofit getCdnRetrofit() {
    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
    interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

    OkHttpClient client = new OkHttpClient.Builder()
        .addInterceptor(interceptor)
        .readTimeout(60, TimeUnit.SECONDS)
        .connectTimeout(60, TimeUnit.SECONDS)
        .build();


    retrofit = new Retrofit.Builder()
        .baseUrl(System.getProperty("news.cdn.url", "https://cdn.jwplayer.com"))
        .addConverterFactory(GsonConverterFactory.create())
        .client(client)
        .build();

    return retrofit;
  }
}
