package com.fenmevik.component.mine.app;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.mine.mvp.inviteCode.entity.Invitee;
import com.fenmevik.component.mine.mvp.inviteCode.entity.MyInviteCode;
import com.fenmevik.component.mine.mvp.login.entity.UserLoginBean;

import io.reactivex.Observable;

import java.util.LinkedList;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The server calls of the mine module. The logged-in user goes with each request as its token.
 */
public interface DataService {
    String V1 = "publish/clt/resource/portal/v1/";

    /** mobile, passwd */
    @FormUrlEncoded
    @POST(V1 + "user_login.jsp")
    Observable<BaseEntity<UserLoginBean>> login(@FieldMap Map<String, String> map);

    /** mobile, passwd */
    @FormUrlEncoded
    @POST(V1 + "user_register.jsp")
    Observable<BaseEntity<Object>> register(@FieldMap Map<String, String> map);

    /** mobile, passwd (the new one) */
    @FormUrlEncoded
    @POST(V1 + "user_reset_password.jsp")
    Observable<BaseEntity<Object>> resetPassword(@FieldMap Map<String, String> map);

    /** sns_id, sns_token, sns_type */
    @FormUrlEncoded
    @POST(V1 + "user_oauth_login.jsp")
    Observable<BaseEntity<UserLoginBean>> oauthLogin(@FieldMap Map<String, String> map);

    /** sns_id, sns_type, token, userId, mobile, passwd */
    @FormUrlEncoded
    @POST(V1 + "user_bind_mobile.jsp")
    Observable<BaseEntity<UserLoginBean>> bindMobile(@FieldMap Map<String, String> map);

    /** session_id: the user of that session */
    @GET(V1 + "user_info.jsp")
    Observable<BaseEntity<UserLoginBean>> getUserInfo(@QueryMap Map<String, String> map);

    /** The tip-off hotline and mail: "tel", "mail". */
    @GET(V1 + "mine_contact.jsp")
    Observable<BaseEntity<Map<String, String>>> getContact();

    @GET(V1 + "invitation_total.jsp")
    Observable<BaseEntity<MyInviteCode>> getInvitationAndTotal();

    /** page (from 1), 10 a page */
    @GET(V1 + "invitation_list.jsp")
    Observable<BaseEntity<LinkedList<Invitee>>> queryMyInvitationList(@QueryMap Map<String, String> map);
}
