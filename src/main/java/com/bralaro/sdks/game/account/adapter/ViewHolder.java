/*
 * Holds one row's label and delete button so AccountAdapter can rebind them when a row view is
 * reused.
 */
package com.bralaro.sdks.game.account.adapter;

import android.widget.ImageButton;
import android.widget.TextView;

/**
 * The views of one account row, kept in the row's tag by AccountAdapter.
 */
class ViewHolder {
    TextView userIdText;
    ImageButton deleteButton;
}
