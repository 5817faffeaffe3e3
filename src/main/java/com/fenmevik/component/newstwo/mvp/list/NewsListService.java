/*
 * Retrofit endpoints of the news module: channel navigation, top adverts, saving a channel's sort
 * value, a channel's news list, and a government-affairs list at an address given by the caller.
 */
package com.fenmevik.component.newstwo.mvp.list;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.newstwo.mvp.list.entity.GovAffairListBean;
import com.fenmevik.component.newstwo.mvp.list.entity.NewsListEntity;
import com.fenmevik.component.newstwo.mvp.navigation.entity.AdvertTopBean;
import com.fenmevik.component.newstwo.mvp.navigation.entity.MenuEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface NewsListService {

    @GET("publish/clt/resource/portal/v1/navigation.jsp")
    Observable<BaseEntity<List<MenuEntity>>> getNewsNavigation(@Query("type") String type);

    @GET("publish/clt/resource/portal/v1/advert_top.jsp")
    Observable<BaseEntity<List<AdvertTopBean>>> advertTop();

    /**
     * Sent as form fields, so both id and sort travel as strings.
     */
    @FormUrlEncoded
    @POST("publish/clt/resource/portal/v1/navigation_sort.jsp")
    Observable<BaseEntity> sort(@Field("id") String id, @Field("sort") String sort);

    @GET("publish/clt/resource/portal/v1/news_list.jsp")
    Observable<BaseEntity<NewsListEntity>> getNewsList(@Query("id") String id, @Query("classify_id") int classifyId);

    @GET
    Observable<BaseEntity<GovAffairListBean>> getGovAffairList(@Url String pageUrl, @QueryMap Map<String, String> map);
}
