/*
 * Retrofit declaration of one POST call that fetches splash screen data as an RxJava Observable.
 */
package com.jalvedor.app.Huntun.Services;

import com.jalvedor.app.Huntun.Models.SplashBean;
import com.jalvedor.app.Huntun.RequestEntity.RequestSplashData;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface SplashService {

    @POST("/m/v1/launchAd")
    Observable<SplashBean> getSplashData(@Body RequestSplashData requestBody);
}
