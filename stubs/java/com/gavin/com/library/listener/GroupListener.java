// Stand-in for the Gavin StickyDecoration library (not served by any registry): the group of a position.
package com.gavin.com.library.listener;

public interface GroupListener {
    String getGroupName(int position);
}
