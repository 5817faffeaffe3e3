package com.pribevan.mvp.presenter;

/**
 * The presenter a BaseActivity hands to initView.
 */
public interface IBasePresenter {
}
