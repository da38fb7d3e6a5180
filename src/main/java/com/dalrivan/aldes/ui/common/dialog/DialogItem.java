/*
 * Pairs each dialog menu entry with a string resource id and a drawable resource id. It also maps
 * a DialogMode to the ordered entries shown for it.
 */
package com.dalrivan.aldes.ui.common.dialog;

import com.dalrivan.aldes.R;

public enum DialogItem {

    // Home dialog items
    RENAME(R.string.home_dialog_rename, R.drawable.ic_edit_black),
    INFO(R.string.home_dialog_more_information, R.drawable.ic_information),
    DELETE(R.string.general_delete, R.drawable.ic_delete),

    // Program dialog items
    EDIT(R.string.program_edit_button, R.drawable.ic_edit_black),
    RESET(R.string.program_reset_button, R.drawable.ic_delete);

    private int titleId;
    private int iconId;

    DialogItem(int titleId, int iconId) {
        this.titleId = titleId;
        this.iconId = iconId;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getIconId() {
        return iconId;
    }

    /**
     * Builds a new array on each call, so callers may change it. HOME gives RENAME, INFO, DELETE,
     * and PROGRAM gives EDIT, RESET.
     */
    public static DialogItem[] getItems(DialogAdapter.DialogMode mode) {
        switch (mode) {
            case HOME:
                return new DialogItem[] {RENAME, INFO, DELETE};

            case PROGRAM:
                return new DialogItem[] {EDIT, RESET};
        }

        // Reached only for a mode not named in the switch, and gives an empty list. A null mode
        // throws NullPointerException at the switch instead.
        return new DialogItem[]{};
    }
}
