/*
 * Retrofit interface for two POST endpoints under /square. Every argument is sent as a URL query
 * parameter, and each call returns the raw JSON body as an RxJava Observable.
 */
package com.melnenix.Control.pm;

import rx.Observable;

import com.google.gson.JsonObject;

import retrofit.http.POST;
import retrofit.http.Query;

public interface WebService {
    /**
     * pageNo and pageSize are sent as longs, and type as text.
     */
    @POST("/square/getImageList.do")
    public abstract Observable<JsonObject> getSquareImage(@Query("pageNo") long pageLoadIndex, @Query("pageSize")
    long pageLoadSize, @Query("type") String type);

    @POST("/square/shareImgToSquare")
    public abstract Observable<JsonObject> shareToSquare(@Query("imageId") long imageId, @Query("describe") String
            describe, @Query("rating") int rating, @Query("isOnSale") int onSale, @Query("price") float
                                                                       price);
}
