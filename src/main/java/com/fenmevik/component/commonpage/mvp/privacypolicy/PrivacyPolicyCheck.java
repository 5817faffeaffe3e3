/*
 * Runs a one-shot check at launch: fetches the policy on an I/O thread, compares its version on
 * the main thread with the one stored in UserConfigUtil, and shows the dialog only if the server's
 * version is higher. The entity goes to the dialog through Bundle arguments, which the fragment
 * keeps when it is recreated.
 */
package com.fenmevik.component.commonpage.mvp.privacypolicy;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.fenmevik.component.commonpage.mvp.privacypolicy.bean.PrivacyEntity;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonsdk.utils.save.UserConfigUtil;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;

/**
 * At launch: asks the server for the privacy policy and shows PrivacyPolicyDialog when its version
 * is newer than the one the user agreed to.
 */
public class PrivacyPolicyCheck {

    interface PrivacyApi {
        @GET("publish/clt/resource/portal/v1/privacy_policy.jsp")
        Observable<BaseEntity<PrivacyEntity>> getPrivacyPolicy();
    }

    public static void check(FragmentActivity activity) {
        ArmsUtils.obtainAppComponentFromContext(activity).repositoryManager()
                .obtainRetrofitService(PrivacyApi.class).getPrivacyPolicy()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    PrivacyEntity privacy = entity.getData();
                    // Equal or lower versions skip the dialog, e.g. server 3 against stored 3; a
                    // finishing activity or a saved fragment state also skips it, since show()
                    // commits a transaction that throws once state is saved.
                    if (privacy == null || privacy.getPrivacy_version() <= UserConfigUtil.getPrivacyVersion()
                            || activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) {
                        return;
                    }
                    Bundle args = new Bundle();
                    args.putParcelable("privacy", privacy);
                    PrivacyPolicyDialog dialog = new PrivacyPolicyDialog();
                    dialog.setArguments(args);
                    dialog.show(activity.getSupportFragmentManager(), "privacy");
                }, error -> Log.w("PrivacyPolicy", "no policy", error));
    }
}
