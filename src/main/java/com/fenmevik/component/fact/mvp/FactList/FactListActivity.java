package com.fenmevik.component.fact.mvp.FactList;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenmevik.component.fact.mvp.MyFactList.MyFactListActivity;

/**
 * The tip-off list the home header's report button opens: the user's own list.
 */
@Route(path = "/news/news_activity_and_factlist_activity")
public class FactListActivity extends MyFactListActivity {
}
