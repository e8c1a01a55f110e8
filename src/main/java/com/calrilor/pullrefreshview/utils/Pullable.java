package com.calrilor.pullrefreshview.utils;

/**
 * A content view of PullRefreshLayout that tells whether it is scrolled to its top or bottom edge.
 */
public interface Pullable {

    /**
     * @return true when the content shows its first row at the top, so pulling down may refresh
     */
    boolean isGetTop();

    /**
     * @return true when the content shows its last row at the bottom, so pulling up may load more
     */
    boolean isGetBottom();
}
