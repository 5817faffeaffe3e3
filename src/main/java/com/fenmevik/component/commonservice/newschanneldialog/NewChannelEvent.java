package com.fenmevik.component.commonservice.newschanneldialog;

import java.util.List;

/**
 * Posted by the channel dialog when it closes: the shown channels in their new order, and the
 * first channel added to them in this edit (empty when none was added).
 */
public class NewChannelEvent {
    public List<Channel> selectedDatas;
    public String firstAddChannelId;
}
