package com.pribevan.xsb_news.presenter;

import com.pribevan.application.NewsApplication;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.request.NewsSearchRequest;

/**
 * The search screen's requests; the answers go to the screen's @MvpNetResult methods: code 1 hot
 * articles, 2 recommended keywords, 3 search results (with the LoadType).
 */
public class NewsSearchPresenter {
    private final Object view;

    public NewsSearchPresenter(Object view) {
        this.view = view;
    }

    public void getHotSearch() {
        CreateTaskFactory.createTask(view, NewsApplication.getApi().getHotSearch(), 1);
    }

    public void getKeyWordSearch() {
        CreateTaskFactory.createTask(view, NewsApplication.getApi().getKeyWordSearch(), 2);
    }

    public void getKeyWordSearchResult(NewsSearchRequest request, LoadType loadType) {
        CreateTaskFactory.createTask(view, NewsApplication.getApi().getKeyWordSearchResult(request), 3, loadType);
    }
}
