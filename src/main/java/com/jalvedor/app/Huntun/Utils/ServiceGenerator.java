package com.jalvedor.app.Huntun.Utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalvedor.app.Huntun.Services.AccessToken;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services that return RxJava Observables of Gson-parsed models. Only fields
 * marked @Expose are read and written. When the system property Const.SERVER_URL_PROPERTY is set,
 * its URL is used instead of both BASE_URL and any custom endpoint.
 */
public class ServiceGenerator {

    private static final Gson gson = new GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .create();

    public static <S> S createService(Class<S> serviceClass) {
        return createService(serviceClass, null);
    }

    /**
     * A null token sends no Authorization header.
     */
    public static <S> S createService(Class<S> serviceClass, final AccessToken token) {
        return create(serviceClass, Const.BASE_URL, token);
    }

    public static <S> S createServiceWithCustomEndpoint(Class<S> serviceClass, String baseUrl) {
        return create(serviceClass, baseUrl, null);
    }

    private static <S> S create(Class<S> serviceClass, String baseUrl, final AccessToken token) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        if (token != null) {
            httpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request().newBuilder()
                            .header("Authorization", token.getTokenType() + " " + token.getAccessToken())
                            .build();
                    return chain.proceed(request);
                }
            });
        }

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(Const.SERVER_URL_PROPERTY, baseUrl))
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}
