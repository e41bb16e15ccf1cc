/*
 * Retrofit declaration of two POST endpoints for an AR item list and a shop detail; each sends a
 * request entity as the body and emits the parsed response through an RxJava Observable.
 */
package com.jalvedor.app.Huntun.Services;

import com.jalvedor.app.Huntun.Models.ARItemList;
import com.jalvedor.app.Huntun.Models.ShopDetail;
import com.jalvedor.app.Huntun.RequestEntity.RequestARList;
import com.jalvedor.app.Huntun.RequestEntity.RequestShopDetail;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface DataService {
    @POST("/api/huntun/ar/list")
    Observable<ARItemList> getARListByEntry(@Body RequestARList requestARList);

    @POST("/api/huntun/ar/detail")
    Observable<ShopDetail> getShopDetail(@Body RequestShopDetail shopDetail);
}
