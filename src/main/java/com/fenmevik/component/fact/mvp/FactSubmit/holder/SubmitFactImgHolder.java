/*
 * Fills one cell for a MediaSelectorFile. A path of "default" shows the add icon with the delete
 * button hidden; any other path loads that image with EasyGlide and shows delete. A video overlay
 * with a formatted duration appears only when isVideo is set.
 */
package com.fenmevik.component.fact.mvp.FactSubmit.holder;

import androidx.appcompat.widget.AppCompatImageButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenmevik.component.commonres.base.adapter.BaseViewHolder;
import com.fenmevik.component.commonsdk.utils.date.DateUtils;
import com.fenmevik.component.fact.R;
import com.fenmevik.component.fact.R2;
import com.fenmevik.component.fact.mvp.FactSubmit.entity.MediaSelectorFile;

import me.bzcoder.easyglide.EasyGlide;

public class SubmitFactImgHolder extends BaseViewHolder<MediaSelectorFile>  {


    @BindView(R2.id.img)
    ImageView img;
    @BindView(R2.id.delete)
    public AppCompatImageButton delete;
    @BindView(R2.id.isVideo)
    RelativeLayout isVideo;
    @BindView(R2.id.duration)
    TextView duration;


    public SubmitFactImgHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void setData(final MediaSelectorFile object, int position) {
        // The path must not be null, because equals is called on it. The literal "default" marks
        // the add-media tile.
        if(object.path.equals("default")){
            img.setImageResource(R.drawable.ico_factimg_add);
            // INVISIBLE keeps the button's space in the layout, so placeholder and image cells
            // stay the same size.
            delete.setVisibility(View.INVISIBLE);
        }else{
            EasyGlide.loadImage(img.getContext(), object.path,img);
            delete.setVisibility(View.VISIBLE);
        }

        // The overlay's visibility is set on both branches because a recycled holder may still
        // show the state of an earlier item.
        if(!object.isVideo){
            isVideo.setVisibility(View.GONE);
        }else{
            isVideo.setVisibility(View.VISIBLE);
            duration.setText(DateUtils.videoDuration(object.duration));

        }


    }


}
