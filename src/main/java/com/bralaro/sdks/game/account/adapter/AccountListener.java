/*
 * Implemented by whoever shows the saved-account list; the row click listeners call it with the
 * MobUser bound to their row.
 */
package com.bralaro.sdks.game.account.adapter;

import com.bralaro.account.po.MobUser;

/**
 * Told which saved account a row's label or delete button was clicked for.
 */
public interface AccountListener {
    void onUserClick(MobUser user);

    void onDeleteClick(MobUser user);
}
