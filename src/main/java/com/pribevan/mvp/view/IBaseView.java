package com.pribevan.mvp.view;

/**
 * A page that a presenter or a request reports to: progress while it loads, then done or the error.
 */
public interface IBaseView {
    void showProgressDialog(String msg);

    void disMissProgress();

    void disMissProgressError(String errorMsg, int netRequestCode);
}
