package com.fenmevik.component.commonservice.point;

/**
 * What a user did that earns points.
 */
public enum PointBehavior {
    ReadNews, ReadPaper, Share, Login
}
