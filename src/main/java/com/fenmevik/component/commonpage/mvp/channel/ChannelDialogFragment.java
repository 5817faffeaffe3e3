/*
 * Lets the user edit channels in a dialog built from plain views. selected and unSelected come
 * from the arguments and are changed in place, and every change rebuilds the whole list through
 * render. Tapping a shown channel posts its id on one EventBus tag and closes the dialog. Closing
 * it in any way posts the shown list and the first channel added on another tag.
 */
package com.fenmevik.component.commonpage.mvp.channel;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenmevik.component.commonpage.R;
import com.fenmevik.component.commonservice.newschanneldialog.Channel;
import com.fenmevik.component.commonservice.newschanneldialog.NewChannelEvent;

import java.util.ArrayList;
import java.util.Collections;

import org.simple.eventbus.EventBus;

/**
 * Channel editing: the shown channels (open one, move it up, remove it) and the hidden ones (add
 * one). A picked channel is posted at once; the shown channels in their order when it closes.
 */
@Route(path = "/common_page/common_page_channel_dialog_fragment")
public class ChannelDialogFragment extends DialogFragment {

    private ArrayList<Channel> selected;
    private ArrayList<Channel> unSelected;
    /**
     * Id of the first hidden channel added in this dialog; later additions do not replace it, and
     * it stays null if nothing was added.
     */
    private String firstAddChannelId;
    private LinearLayout list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both lists must be in the arguments, since render iterates over them without a null
        // check.
        selected = getArguments().getParcelableArrayList("dataSelected");
        unSelected = getArguments().getParcelableArrayList("dataUnSelected");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(requireContext());
        list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        render();
        return scroll;
    }

    private void render() {
        // The list is rebuilt from scratch each time, so every listener works on the current state
        // of the lists.
        list.removeAllViews();
        add(list, getString(R.string.commonpage_channel_done), v -> dismiss());
        add(list, getString(R.string.commonpage_channel_mine), null);
        for (Channel channel : selected) {
            LinearLayout row = new LinearLayout(requireContext());
            list.addView(row);
            // The name takes the row's spare width (weight 1), which pushes the two buttons to the
            // row's end.
            add(row, channel.getChannelName(), v -> {
                EventBus.getDefault().post(channel.getChannelId(), "commonpage/haved_verpager_page_pass_channel_id");
                dismiss();
            }).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            add(row, getString(R.string.commonpage_channel_up), v -> {
                // Moves the channel up by swapping it with the entry before it; for example,
                // [A,B,C] with up on C gives [A,C,B]. The first entry stays where it is.
                int i = selected.indexOf(channel);
                if (i > 0) {
                    Collections.swap(selected, i, i - 1);
                }
                render();
            });
            add(row, getString(R.string.commonpage_channel_remove), v -> {
                // The last shown channel cannot be removed; a removed channel goes to the front of
                // the hidden list.
                if (selected.size() > 1) {
                    selected.remove(channel);
                    channel.setChannelSelect(false);
                    unSelected.add(0, channel);
                }
                render();
            });
        }
        add(list, getString(R.string.commonpage_channel_more), null);
        for (Channel channel : unSelected) {
            add(list, "+ " + channel.getChannelName(), v -> {
                unSelected.remove(channel);
                channel.setChannelSelect(true);
                // An added channel goes to the end of the shown list.
                selected.add(channel);
                if (TextUtils.isEmpty(firstAddChannelId)) {
                    firstAddChannelId = channel.getChannelId();
                }
                render();
            });
        }
    }

    /**
     * Adds a padded text view to parent; with a null listener the view is only a label.
     */
    private TextView add(LinearLayout parent, String text, View.OnClickListener click) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        view.setPadding(24, 16, 24, 16);
        if (click != null) {
            view.setOnClickListener(click);
        }
        parent.addView(view);
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs for the done button, for a channel tap and for any other dismissal, so the list is
        // posted even when nothing changed.
        super.onDismiss(dialog);
        NewChannelEvent event = new NewChannelEvent();
        event.selectedDatas = selected;
        event.firstAddChannelId = firstAddChannelId;
        EventBus.getDefault().post(event, "commonpage/haved_verpager_page_pass_all_data");
    }
}
