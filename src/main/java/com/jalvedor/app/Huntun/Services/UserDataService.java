/*
 * Retrofit declarations that load a user profile and save edited user data, each returning an
 * RxJava Observable.
 */
package com.jalvedor.app.Huntun.Services;

import com.jalvedor.app.Huntun.Models.ResultCodeMsg;
import com.jalvedor.app.Huntun.Models.UserProfile;
import com.jalvedor.app.Huntun.RequestEntity.EmptyEntity;
import com.jalvedor.app.Huntun.RequestEntity.RequestUserData;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface UserDataService {
    /**
     * No input is needed, but the POST still carries a body, so an EmptyEntity is sent.
     */
    @POST("/api/oauth/profile")
    Observable<UserProfile> getUserProfile(@Body EmptyEntity requestBody);

    @POST("/api/oauth/profile/save")
    Observable<ResultCodeMsg> saveUserData(@Body RequestUserData requestBody);
}
