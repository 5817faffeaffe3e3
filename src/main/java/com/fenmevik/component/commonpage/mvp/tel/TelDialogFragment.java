/*
 * Shows a list dialog of hotlines fetched from the server and dials the chosen one. The dialog is
 * created at once over an empty adapter; the request fills the adapter and a parallel list of
 * numbers on the main thread, so rows appear when the response arrives. The subscription is held
 * in request and disposed in onDestroy so its callback does not run once the fragment is gone.
 */
package com.fenmevik.component.commonpage.mvp.tel;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenmevik.component.commonpage.R;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonsdk.utils.ToastUtils;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;

/**
 * The hotline numbers from the server; tapping one opens the dialer with it.
 */
@Route(path = "/common_page/tel_dialog_fragment")
public class TelDialogFragment extends DialogFragment {

    interface TelApi {
        @GET("publish/clt/resource/portal/v1/hotline.jsp")
        Observable<BaseEntity<List<Hotline>>> getHotlines();
    }

    static class Hotline {
        String name;
        String tel;
    }

    private Disposable request;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // items holds the visible labels and tels the bare numbers at the same indices, so the
        // click position which picks the matching number.
        ArrayAdapter<String> items = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        List<String> tels = new ArrayList<>();
        request = ArmsUtils.obtainAppComponentFromContext(requireContext()).repositoryManager()
                .obtainRetrofitService(TelApi.class).getHotlines()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // On a failed code or missing data the server message is toasted and the
                    // dialog stays empty; a stream error toasts the generic loading error instead.
                    if (!entity.isSuccess() || entity.getData() == null) {
                        ToastUtils.showShort(entity.getMsg());
                        return;
                    }
                    for (Hotline hotline : entity.getData()) {
                        items.add(hotline.name + "  " + hotline.tel);
                        tels.add(hotline.tel);
                    }
                }, error -> ToastUtils.showShort(getString(R.string.loading_error)));
        // ACTION_DIAL only opens the dialer with the number filled in; no call is placed.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.commonpage_tel_title)
                .setAdapter(items, (dialog, which) ->
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tels.get(which)))))
                .create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        request.dispose();
    }
}
