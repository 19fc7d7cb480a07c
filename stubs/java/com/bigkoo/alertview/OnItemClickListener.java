// Stand-in for the com.bigkoo alertview library (not served by any registry): click listener of
// AlertView; o is the AlertView, position the button index (destructive buttons first, then the
// others), -1 for the cancel button.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
