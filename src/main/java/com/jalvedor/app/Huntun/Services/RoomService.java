/*
 * Retrofit declarations for room, mansion, restaurant and timeline calls, plus place-detail
 * lookups by id. POST methods send a request entity as the body; GET methods pass every input, API
 * keys included, as query parameters. Paths without a leading slash are resolved relative to the
 * base URL's path, while paths with one start again at the host root.
 */
package com.jalvedor.app.Huntun.Services;

import com.jalvedor.app.Huntun.Models.GooglePlaceDetail;
import com.jalvedor.app.Huntun.Models.POI.DianpingDetail;
import com.jalvedor.app.Huntun.Models.POI.POIDetail;
import com.jalvedor.app.Huntun.Models.ResturantList;
import com.jalvedor.app.Huntun.Models.RoomDetail;
import com.jalvedor.app.Huntun.Models.RoomList;
import com.jalvedor.app.Huntun.Models.RoomRadarData;
import com.jalvedor.app.Huntun.Models.Surround;
import com.jalvedor.app.Huntun.Models.Timeline;
import com.jalvedor.app.Huntun.Models.TimelineCalendar;
import com.jalvedor.app.Huntun.Models.TimelineResult;
import com.jalvedor.app.Huntun.Models.VirtualPhone;
import com.jalvedor.app.Huntun.Models.YunTuResponse;
import com.jalvedor.app.Huntun.RequestEntity.EmptyEntity;
import com.jalvedor.app.Huntun.RequestEntity.RequestByDate;
import com.jalvedor.app.Huntun.RequestEntity.RequestRegisterTimeline;
import com.jalvedor.app.Huntun.RequestEntity.RequestResturantListData;
import com.jalvedor.app.Huntun.RequestEntity.RequestRoomDetail;
import com.jalvedor.app.Huntun.RequestEntity.RequestRoomListOfMantions;
import com.jalvedor.app.Huntun.RequestEntity.RequestRoomRadar;
import com.jalvedor.app.Huntun.RequestEntity.RequestSurround;
import com.jalvedor.app.Huntun.RequestEntity.RequestTimeline;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface RoomService {

    @POST("/api/ar/surround")
    Observable<Surround> getMansionCoordinates(@Body RequestSurround requestBody);

    @GET("datasearch/id")
    Observable<YunTuResponse> getYunTuData(@Query("tableid")String tableId, @Query("_id")String _id, @Query("key")String appKey);

    @GET("maps/api/place/details/json")
    Observable<GooglePlaceDetail> getGoogleData(@Query("placeid")String placeId, @Query("key")String key);

    @GET("/v3/place/detail")
    Observable<POIDetail> getPOIDetail(@Query("id")String id, @Query("key")String key);

    @GET("/detail/get/detail")
    Observable<DianpingDetail> getDianpingDetail(@Query("id")String id);

    @POST("/api/room/list")
    Observable<RoomList> getRoomListByMansionIds(@Body RequestRoomListOfMantions requestBody);

    /**
     * Uses the relative form of the path that DataService.getARListByEntry declares as
     * /api/huntun/ar/list; the two resolve to the same URL only when the base URL has no path
     * segment.
     */
    @POST("api/huntun/ar/list")
    Observable<ResturantList> getResturantListData(@Body RequestResturantListData requestBody);

    @POST("/api/room/detail")
    Observable<RoomDetail> getRoomDetail(@Body RequestRoomDetail requestBody);

    @POST("/api/room/radar")
    Observable<RoomRadarData> getRoomRadar(@Body RequestRoomRadar requestBody);

    /**
     * Reuses the room detail request entity, so the same body that fetches a room also asks for
     * its virtual number.
     */
    @POST("/api/oauth/room/virtualNumber")
    Observable<VirtualPhone> getVirtualNumber(@Body RequestRoomDetail requestBody);

    /**
     * getTimeline and getTimelineByDate both yield a Timeline and differ only in path and request
     * entity.
     */
    @POST("/api/oauth/timeline/get")
    Observable<Timeline> getTimeline(@Body RequestTimeline requestBody);

    @POST("/api/oauth/timeline/date")
    Observable<Timeline> getTimelineByDate(@Body RequestByDate requestBody);

    /**
     * Takes no input, yet as a POST it still sends a body, here an EmptyEntity.
     */
    @POST("/api/oauth/timeline/calendar")
    Observable<TimelineCalendar> fetchTimelineCalendar(@Body EmptyEntity requestBody);

    @POST("/api/oauth/timeline/register")
    Observable<TimelineResult> registerTimeline(@Body RequestRegisterTimeline requestBody);
}
