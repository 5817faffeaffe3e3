/*
 * Row holder for CommonAdapter: its ViewGroup constructor, the one CommonAdapter calls by
 * reflection, inflates the invitee row, and setData writes an Invitee's nickname and created_at
 * text unchanged.
 */
package com.fenmevik.component.mine.mvp.inviteCode.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenmevik.component.mine.R;
import com.fenmevik.component.mine.common_adapter.adapter.CommonAdapter;
import com.fenmevik.component.mine.mvp.inviteCode.entity.Invitee;

/**
 * One invitee: the nickname and the day they registered.
 */
public class MyInviteHistoryListHolder extends CommonAdapter.Holder<Invitee> {

    private final TextView name;
    private final TextView time;

    public MyInviteHistoryListHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row to the list itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_item_invitee, parent, false));
        name = itemView.findViewById(R.id.invitee_name);
        time = itemView.findViewById(R.id.invitee_time);
    }

    @Override
    public void setData(Invitee item, int position) {
        name.setText(item.getNickname());
        time.setText(item.getCreated_at());
    }
}
