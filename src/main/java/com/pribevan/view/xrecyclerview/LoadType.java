package com.pribevan.view.xrecyclerview;

/** LOAD: the first page, FLASH: pulled to refresh, MORE: the next page. */
public enum LoadType {
    LOAD, FLASH, MORE
}
