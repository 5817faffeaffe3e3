/*
 * Shows the user's invite code, the points earned per invite, the invitee count and a paged list
 * of invitees. It also lets the user copy the code, share an invite link or save an image of the
 * code. initData injects the share service, sets up the toolbar and adapter, then calls getData,
 * which sends the code request and the list request for the current PAGE. Refresh resets PAGE to 1
 * and load-more raises it, while inviteeList decides when paging stops. savePic reads the
 * myInviteCode that the code request fills, renders a separate layout off screen and writes it as
 * an image on a worker thread.
 */
package com.fenmevik.component.mine.mvp.inviteCode;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonres.loadinglayout.LoadingLayout;
import com.fenmevik.component.commonsdk.http.Interceptor.BaseObserver;
import com.fenmevik.component.commonsdk.user.UserInfoContainer;
import com.fenmevik.component.commonsdk.user.entity.PersonalInfo;
import com.fenmevik.component.commonsdk.utils.NetUtils;
import com.fenmevik.component.commonsdk.utils.ToastUtils;
import com.fenmevik.component.commonsdk.utils.Utils;
import com.fenmevik.component.commonservice.commonpage.DispatchCommonPageService;
import com.fenmevik.component.mine.R;
import com.fenmevik.component.mine.R2;
import com.fenmevik.component.mine.app.DataService;
import com.fenmevik.component.mine.common_adapter.adapter.CommonAdapter;
import com.fenmevik.component.mine.mvp.inviteCode.entity.Invitee;
import com.fenmevik.component.mine.mvp.inviteCode.entity.MyInviteCode;
import com.fenmevik.component.mine.mvp.inviteCode.holder.MyInviteHistoryListHolder;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

@Route(path = "/mine/invite_code_activity")
public class InviteCodeActivity extends BaseActivity {
    /**
     * Filled by ARouter.inject in initData through this path; onViewClicked uses it to show the
     * share sheet.
     */
    @Autowired(name = "/common_page/service/dispatch_page")
    DispatchCommonPageService dispatchNewsDetailService;
    @BindView(R2.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.invite_code)
    AppCompatTextView inviteCode;
    @BindView(R2.id.invite_get_code)
    AppCompatTextView canGetCode;
    @BindView(R2.id.invite_people_number)
    AppCompatTextView numberOfPeople;

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R2.id.multiple_status_view)
    LoadingLayout multipleStatusView;

    /**
     * Assigned in setupActivityComponent; both requests in getData go through it.
     */
    DataService service;
    /**
     * Created in initAdapter before the first request, because inviteeList writes into it.
     */
    private CommonAdapter<Invitee, MyInviteHistoryListHolder> adapter;
    /**
     * Null until the first successful code response; savePic checks for null and then leaves the
     * code text in the image as the layout has it.
     */
    MyInviteCode myInviteCode;

    /**
     * PAGE is 1-based and sent as the "page" parameter. Page 1 replaces the list, and later pages
     * append. inviteeList sets isLoadMore to false at the last page, and a refresh sets it back.
     */
    int PAGE = 1;
    /**
     * Read by onLoadMore and stays true while full pages of 10 keep arriving.
     */
    boolean isLoadMore = true;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Takes the DataService from the app component reached through the base context.
        service = ArmsUtils.obtainAppComponentFromContext(getBaseContext()).repositoryManager().obtainRetrofitService(DataService.class);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns the layout resource id for this screen.
        return R.layout.mine_activity_invite_code;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Injection comes first so dispatchNewsDetailService is set before any share click.
        ARouter.getInstance().inject(this);
        // The toolbar's own title is blanked so the screen title shows only in tvTitle.
        toolbar.setTitle("");
        tvTitle.setText("邀请好友");
        setSupportActionBar(toolbar);
        // The adapter is attached before getData so the list callback always has somewhere to put
        // rows.
        initAdapter();


        getData();
        setOnRefreshLoadMoreListener();
        // Retry reloads with whatever PAGE currently holds, which is not necessarily page 1.
        multipleStatusView.setOnRetryClickListener(v -> getData());
    }


    void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = CommonAdapter.create(this, MyInviteHistoryListHolder.class)
                .attach(recyclerView);
    }

    /**
     * Sends two independent requests whose results reach the main thread in either order. Offline,
     * nothing is sent and the error state is shown. Failures leave the loading layout as it was.
     */
    final void getData() {
        // Connectivity is checked once, before sending; a connection lost after this point reaches
        // the observers' onFail instead.
        if (NetUtils.isConnected(Utils.getApp())) {
            // The network work runs on the IO scheduler and each result is delivered on the main
            // thread, where the views may be updated.
            service.getInvitationAndTotal()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseEntity<MyInviteCode>>() {
                        @Override
                        public void onSuccess(BaseEntity<MyInviteCode> myInviteCodeBaseEntity) {
                            if (myInviteCodeBaseEntity.isSuccess()) {
                                // Kept in a field so savePic can put the same code in the saved
                                // image.
                                myInviteCode=myInviteCodeBaseEntity.getData();
                                inviteCode.setText(myInviteCode.getInvitationCode());
                                canGetCode.setText("每成功邀请一位新用户注册并填写该邀请码可获得" + myInviteCode.getInvitationPoint() + "积分");
                                // An empty count is shown as 0 rather than as a blank field.
                                numberOfPeople.setText(TextUtils.isEmpty(myInviteCode.getUserCount())?"0": myInviteCode.getUserCount());
                            }
                        }

                        @Override
                        public void onFail(Throwable e) {

                        }
                    });
            Map<String, String> sentMap = new HashMap<>();
            // PAGE is sent as a string, so page 3 goes out as "3".
            sentMap.put("page", PAGE + "");
            service.queryMyInvitationList(sentMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseEntity<LinkedList<Invitee>>>() {
                        @Override
                        public void onSuccess(BaseEntity<LinkedList<Invitee>> baseEntity) {
                            if (baseEntity.isSuccess()) {
                                // Only a success response reaches inviteeList; a non-success
                                // status undoes the increment made by onLoadMore, so for example
                                // PAGE 3 goes back to 2.
                                inviteeList(baseEntity.getData());
                            } else if (PAGE > 1) {
                                PAGE--;
                            }
                        }

                        @Override
                        public void onFail(Throwable e) {
                            // A failed load-more page is asked for again on the next load-more.
                            if (PAGE > 1) PAGE--;
                        }
                    });

        } else {
            multipleStatusView.showError();
        }
    }

    /**
     * A null or empty page leaves the list and the loading state unchanged and ends load-more. A
     * page of fewer than 10 items counts as the last one. For example, 7 items stops further load-more.
     */
    public void inviteeList(LinkedList<Invitee> dto) {
        if (dto == null||dto.size()==0) {
            isLoadMore=false;
            return;
        }
        if (dto.size()<10){
            isLoadMore=false;
        }

        // Page 1 means a first load or a refresh, so old rows are dropped before the new ones are
        // added. Later pages accumulate, so page 2 after 10 rows gives 20.
        if (PAGE == 1)
            adapter.clear();
        adapter.addAll(dto);
        adapter.notifyDataSetChanged();
        // Content is shown only after at least one row has arrived.
        multipleStatusView.showContent();
    }


    /**
     * Both buttons share this handler, and the view id picks the action.
     */
    @OnClick({R2.id.copy_invite_code, R2.id.share_invite})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.copy_invite_code) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the trimmed text of the code view rather than myInviteCode, so whatever the
            // view currently shows is what gets copied.
            cmb.setText(inviteCode.getText().toString().trim()); //将内容放入剪贴板
            ToastUtils.showShort("复制成功");
        } else if (id == R.id.share_invite) {
            // The nickname is percent-encoded so characters such as spaces or & cannot break the
            // query, while the code is appended as the view shows it. The link, title and
            // description are then passed to the dispatch service, which shows the share UI on
            // this activity's fragment manager.
            String url = "http://news.example/invitateCode.html?nickname="
                    +Uri.encode(UserInfoContainer.getUser().getNickname())+"&code="
                    +inviteCode.getText().toString();
            //分享
            dispatchNewsDetailService.doShare(null,"",
                    this,
                    getSupportFragmentManager(),
                    url,
                    "邀好友，下载"+getResources().getString(R.string.global_app_name)+"拿积分好礼",
                    null,
                    null,"看"+getResources().getString(R.string.global_app_name)+"，拿积分好礼");
        }

    }

    /**
     * Wires pull-to-refresh and load-more to the paging fields that getData and inviteeList read.
     */
    private void setOnRefreshLoadMoreListener() {
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both are reset before getData so the request asks for page 1 and inviteeList
                // clears the old rows.
                PAGE = 1;
                isLoadMore = true;
                getData();
                // finishRefresh runs as soon as the requests are sent, so the indicator closes
                // without waiting for the responses.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉加载
                if (!isLoadMore) {
                    // Once a short page has been seen, load-more ends in the no-more-data state
                    // and PAGE stays unchanged until a refresh.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                // Raised before the request so getData sends the next page, for example going from
                // 1 to 2; the observers lower it again if that page fails.
                PAGE++;
                getData();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mine_menu_save_pic, menu);
        // Returning true shows the inflated save menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the toolbar's up arrow, and it acts like the back key.
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.save_to_pic) {
            // Writing to shared external storage needs this permission; without it the request
            // below asks the user, and onRequestPermissionsResult continues the save.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                savePic();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
        // The superclass still receives every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked; request code 1 from onOptionsItemSelected is the only
        // one this activity sends.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            savePic();
        }
    }

    //保存图片
    private void savePic() {

        // The screen width fixes the image width, while the image height comes from the layout's
        // content.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        final int width = metrics.widthPixels;
        final int height = metrics.heightPixels;
        // Inflated with no parent, so it is never shown on screen and has to be measured and laid
        // out by hand before it can be drawn.
        final View rootView = LayoutInflater.from(this).inflate(R.layout.mine_invite_save_picture, null, false);


        final AppCompatTextView userNameView = rootView.findViewById(R.id.userName);

        AppCompatTextView appIntroView = rootView.findViewById(R.id.app_intro);
        appIntroView.setText("看"+getResources().getString(R.string.global_app_name)+"，知晓天下事");
        PersonalInfo people = UserInfoContainer.getPeople();
        // Without a stored profile, the user name view keeps its layout text.
        if(people != null)
            userNameView.setText(people.getUser().getNickname() );

        final AppCompatTextView inviteCodeView = rootView.findViewById(R.id.inviteCode);
        if(myInviteCode!=null) {
            inviteCodeView.setText("" + myInviteCode.getInvitationCode());
        }
        rootView.layout(0, 0, width, height);

        // EXACTLY pins the width to the screen width, and AT_MOST lets the height follow the
        // content up to 10000 pixels. For example, on a 1080-pixel-wide screen a layout whose
        // content needs 1800 pixels measures 1080 by 1800.
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST);


        rootView.measure(measuredWidth, measuredHeight);
        // Laying out at the measured size sets getWidth and getHeight, which loadBitmapFromView
        // uses as the bitmap size.
        rootView.layout(0, 0, rootView.getMeasuredWidth(),rootView.getMeasuredHeight());
        // Drawing, compressing and writing the file run on a separate thread, so the main thread
        // is not held up.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = loadBitmapFromView(rootView);
                try {
                    // Only mounted external storage can be written; otherwise the else branch
                    // throws into the catch.
                    boolean sdCardExist = Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED);
                    if (sdCardExist) {
                        // The current time in milliseconds keeps names distinct between saves, and
                        // the name has no extension.
                        String file_name = "pic"
                                + System.currentTimeMillis();
                        File file;
                        // On one device brand the image goes into the camera folder; on all others
                        // it goes straight into DCIM.
                        if (Build.BRAND.equals("Xiaomi")) { // 小米手机
                            file = new File(Environment
                                    .getExternalStorageDirectory().getPath()
                                    + "/DCIM/Camera/" + file_name);
                        } else {
                            file = new File(Environment
                                    .getExternalStorageDirectory().getPath()
                                    + "/DCIM/" + file_name);
                        }
                        // An existing file with the same name is deleted, so the new image
                        // replaces it.
                        if (file.exists()) {
                            file.delete();
                        }
                        // Creates the DCIM folders when they are missing, since opening the stream
                        // would otherwise fail.
                        file.getParentFile().mkdirs();
                        Log.e("ssh",file.toString());
                        // try-with-resources closes the stream even if compress throws.
                        try (FileOutputStream out = new FileOutputStream(file)) {
                            // PNG is lossless, so the quality value 90 does not change the output.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                            out.flush();
                        }
                        // The success toast comes before the gallery insert, which copies the
                        // saved file into the system image store under the same name.
                        ToastUtils.showShort("保存成功!");
                        // 插入系统图库
                        MediaStore.Images.Media.insertImage(getContentResolver(),
                                file.getAbsolutePath(), file_name, null);
                    } else {
                        // When storage is not mounted, control goes to the catch below.
                        throw new Exception("创建文件失败!");
                    }
                } catch (Exception e) {
                    // Any failure, whether unmounted storage, a write error or the thrown
                    // exception, ends here with a failure toast.
                    e.printStackTrace();
                    ToastUtils.showShort("保存失败");
                }
                // Runs after both success and failure.
                rootView.destroyDrawingCache();
            }
        }).start();
    }

    /**
     * Draws a view that has already been laid out into a new bitmap of its current size.
     */
    private Bitmap loadBitmapFromView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        // ARGB_8888 uses 4 bytes per pixel, so a 1080 by 1800 image takes about 7.8 MB.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        /** 如果不设置canvas画布为白色，则生成透明 */
        v.layout(0, 0, w, h);
        // draw paints the view and all its children onto the canvas, and so into bmp.
        v.draw(c);
        return bmp;
    }

}
