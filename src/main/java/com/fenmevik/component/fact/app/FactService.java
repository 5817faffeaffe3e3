package com.fenmevik.component.fact.app;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.fact.mvp.FactList.entity.Tip;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The server calls of the tip-offs; the logged-in user goes with each request as its token.
 */
public interface FactService {

    /** The user's tip-offs, newest first, 10 a page (page from 1). */
    @GET("publish/clt/resource/portal/v1/tip_list.jsp")
    Observable<BaseEntity<List<Tip>>> getUserTips(@Query("page") int page);

    /** title, content, media (a JSON array of {name, type, data (base64)}) */
    @FormUrlEncoded
    @POST("publish/clt/resource/portal/v1/tip_submit.jsp")
    Observable<BaseEntity<Tip>> submitTip(@FieldMap Map<String, String> fields);
}
