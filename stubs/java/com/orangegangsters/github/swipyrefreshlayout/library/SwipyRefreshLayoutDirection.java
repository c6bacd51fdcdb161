// Stand-in for SwipyRefreshLayoutDirection of the SwipyRefreshLayout library
// (com.github.orangegangsters:swipy), which is not served here.
package com.orangegangsters.github.swipyrefreshlayout.library;

/** The edge a refresh is pulled from: TOP, BOTTOM, or BOTH edges allowed. */
public enum SwipyRefreshLayoutDirection {
    TOP,
    BOTTOM,
    BOTH
}
