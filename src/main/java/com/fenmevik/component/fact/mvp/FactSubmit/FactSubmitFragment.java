/*
 * The tip-off form. initData builds a four-column grid of picked media ending in an add tile.
 * Tapping the tile opens the system picker, and onActivityResult inserts the chosen file, with a
 * video's length, just before the tile. submit checks the title, content and agreement, disables
 * the button, then on the io scheduler base64-encodes each picked file into a JSON array and posts
 * the fields through FactService. Success finishes the activity; failure shows a toast and
 * re-enables the button. The picker result and submit both rely on the add tile staying last in
 * the media list.
 */
package com.fenmevik.component.fact.mvp.FactSubmit;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonpage.mvp.webview.CommonWebViewActivity;
import com.fenmevik.component.commonres.base.adapter.BaseRecyclerAdapter;
import com.fenmevik.component.commonres.base.adapter.BaseViewHolder;
import com.fenmevik.component.commonsdk.utils.AppUtil;
import com.fenmevik.component.commonsdk.utils.ToastUtils;
import com.fenmevik.component.fact.R;
import com.fenmevik.component.fact.app.FactService;
import com.fenmevik.component.fact.mvp.FactSubmit.entity.MediaSelectorFile;
import com.fenmevik.component.fact.mvp.FactSubmit.holder.SubmitFactImgHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okio.Okio;

/**
 * The tip-off form: title, content, picked images and videos, the agreement; submit sends it all.
 */
public class FactSubmitFragment extends BaseFragment {

    /**
     * Request code checked in onActivityResult to recognise the picker's result.
     */
    private static final int PICK_MEDIA = 1;

    AppCompatEditText mFactTitle;
    AppCompatEditText mFactContent;
    RecyclerView recyclerView;
    AppCompatTextView mSubmitFact;
    AppCompatCheckBox agreement;

    /** The picked media, then the add tile last. */
    private final List<MediaSelectorFile> media = new ArrayList<>();
    private BaseRecyclerAdapter<MediaSelectorFile> adapter;
    private FactService service;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // The Retrofit service comes from the app component's repository manager; submit needs it,
        // so this must run before any submit.
        service = appComponent.repositoryManager().obtainRetrofitService(FactService.class);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fact_fragment_submit, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The add tile: a placeholder with path "default" that stays last. The click listener
        // finds it by that path, and submit leaves it out by its position.
        media.add(new MediaSelectorFile("default", false, 0));
        // The adapter shares the media list itself, so changes to the list show after
        // notifyDataSetChanged.
        adapter = new BaseRecyclerAdapter<MediaSelectorFile>(media) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.fact_item_submit_img;
            }

            @Override
            public BaseViewHolder<MediaSelectorFile> getHolder(View v, int viewType) {
                return new SubmitFactImgHolder(v);
            }

            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder<MediaSelectorFile> holder, int position) {
                super.onBindViewHolder(holder, position);
                ((SubmitFactImgHolder) holder).delete.setOnClickListener(v -> {
                    // The position is read when the click happens, so it matches the item even
                    // after earlier removals have shifted the list.
                    media.remove(holder.getAdapterPosition());
                    notifyDataSetChanged();
                });
            }
        };
        adapter.setOnItemClickListener(position -> {
            // Only the add tile opens the picker; taps on picked files do nothing.
            if ("default".equals(media.get(position).path)) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                        .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                startActivityForResult(pick, PICK_MEDIA);
            }
        });
        // Four tiles per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled picks and results without a URI.
        if (requestCode != PICK_MEDIA || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // The intent's type is tried first and the content resolver's second; if both are null,
        // the file is treated as an image.
        String type = data.getType() != null ? data.getType() : requireContext().getContentResolver().getType(uri);
        boolean isVideo = type != null && type.startsWith("video");
        long duration = 0;
        if (isVideo) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(requireContext(), uri);
                // extractMetadata returns the length in milliseconds as a string; if this step,
                // setDataSource or the parsing throws, the duration stays 0.
                duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                retriever.release();
            } catch (Exception e) {
                // length unknown: shown as 00:00
            }
        }
        // Inserting at size - 1 keeps the add tile last: with [a, tile], the new file b goes to
        // index 1, giving [a, b, tile].
        media.add(media.size() - 1, new MediaSelectorFile(uri.toString(), isVideo, duration));
        adapter.notifyDataSetChanged();
    }

    /**
     * Dispatches clicks by view id: submit, the phone dialog fetched through ARouter, or the
     * agreement page.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_submit_fact) {
            submit();
        } else if (id == R.id.fact_call_phoneId) {
            ((DialogFragment) ARouter.getInstance()
                    .build("/common_page/tel_dialog_fragment")
                    .navigation()).show(getChildFragmentManager(), "TEL");
        } else if (id == R.id.tv_agreement) {
            // Opens the agreement in the common web view. The URL ends in the version name and
            // code from AppUtil, so each release gets its own page, and the type marks the page as
            // the privacy kind.
            ARouter.getInstance()
                    .build("/common_page/common_page_webview_activity")
                    .withString("id", "")
                    .withString("url", "http://news.media.example/agreement/" + AppUtil.getAppVersionAndCode())
                    .withString("type", CommonWebViewActivity.privacy)
                    .withString("title", "用户协议")
                    .navigation();
        }
    }

    /** Refused while the title or content is empty or the agreement is unchecked. */
    private void submit() {
        // Trimmed, so a title or content made only of spaces counts as empty.
        String title = String.valueOf(mFactTitle.getText()).trim();
        String content = String.valueOf(mFactContent.getText()).trim();
        // The checks run in order, and only the first failing one is shown as a toast.
        if (title.isEmpty()) {
            ToastUtils.showShort(getString(R.string.fact_need_title));
        } else if (content.isEmpty()) {
            ToastUtils.showShort(getString(R.string.fact_need_content));
        } else if (!agreement.isChecked()) {
            ToastUtils.showShort(getString(R.string.fact_need_agreement));
        } else {
            // A copy of every item except the add tile, so later edits to media don't change what
            // is sent.
            List<MediaSelectorFile> picked = new ArrayList<>(media.subList(0, media.size() - 1));
            // Disabled while the request runs so a second tap can't send the tip twice; both
            // failure paths re-enable it.
            mSubmitFact.setEnabled(false);
            // fromCallable delays reading and encoding the files until subscription, so that work
            // runs on the io scheduler with the request rather than on the main thread. An
            // exception while reading reaches the error handler.
            Observable.fromCallable(() -> fields(title, content, picked))
                    .flatMap(service::submitTip)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(entity -> {
                        // Only a successful reply closes the form.
                        if (entity.isSuccess()) {
                            ToastUtils.showShort(getString(R.string.fact_submitted));
                            requireActivity().finish();
                        } else {
                            // Shows the server's message for a refused tip and lets the user try
                            // again.
                            ToastUtils.showShort(entity.getMsg());
                            mSubmitFact.setEnabled(true);
                        }
                    }, error -> {
                        ToastUtils.showShort(getString(R.string.fact_submit_failed));
                        mSubmitFact.setEnabled(true);
                    });
        }
    }

    /** The form fields; each picked file goes as {name, type, data (base64)} in "media". */
    private Map<String, String> fields(String title, String content, List<MediaSelectorFile> picked) throws Exception {
        JsonArray files = new JsonArray();
        for (MediaSelectorFile file : picked) {
            Uri uri = Uri.parse(file.path);
            // try-with-resources closes each stream; a file that can't be opened throws and fails
            // the whole submit.
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
                JsonObject o = new JsonObject();
                o.addProperty("name", uri.getLastPathSegment());
                o.addProperty("type", file.isVideo ? "video" : "image");
                // Reads the whole file into memory and encodes it without line breaks, so one JSON
                // string holds it; base64 makes it a third larger, so 3 MB becomes 4 MB.
                o.addProperty("data", Base64.encodeToString(Okio.buffer(Okio.source(in)).readByteArray(), Base64.NO_WRAP));
                files.add(o);
            }
        }
        Map<String, String> fields = new HashMap<>();
        fields.put("title", title);
        fields.put("content", content);
        // The array goes as a JSON string in one form field; with no picked files it is "[]".
        fields.put("media", files.toString());
        return fields;
    }
}
